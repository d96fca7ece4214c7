package com.syveza.directoffice.emitter;

/**
 * Ties the office emitter to the print engine. Its class object is the lock under which the
 * driver font data (unnamed.DriverDataStore) is built and reset.
 */
public final class PrintEngineGlue {
    private PrintEngineGlue() {
    }
}
