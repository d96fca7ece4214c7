/*
 * Supplies its discovery action from a string resource, so onBind answers only intents carrying
 * that action.
 */
package com.syveza.print.discovery;

public class DELLPRINTDiscoveryService extends PrinterDiscoveryService {
    @Override
    protected final String getDiscoveryAction() {
        return getString(R.string.DELLPRINTDiscoveryService_action);
    }
}
