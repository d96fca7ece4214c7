package unnamed;

/**
 * ORG: the company of the contact's organisation entry.
 */
final class OrganizationHandler implements VCardPropertyHandler {
    private OrganizationHandler() {
    }

    OrganizationHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        // ORG is company;unit;...: the company is the first component.
        result.getOrCreatePhone().company = property.values.isEmpty() ? property.value : property.values.get(0);
    }
}
