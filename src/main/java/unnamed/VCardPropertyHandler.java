package unnamed;

/**
 * Stores one vCard property into the contact being built (VCardExtractor's handler table).
 */
interface VCardPropertyHandler {

    void handle(VCardResult result, VCardProperty property);
}
