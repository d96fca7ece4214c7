package com.syveza.printApp;

import com.syveza.content.PrintableProvider;

/**
 * Provides a custom "printable provider" registered under this app's
 * authority.
 * 
 */
public class DellPrintableProvider extends PrintableProvider {

    static {
        // Runs once at class load, before any instance of this provider exists.
        PrintableProvider.setAuthority("com.syveza.dellprint.printableprovider");
    }

}
