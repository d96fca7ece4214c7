/*
 * Turns one vCard URL property into a WebsiteEntry and appends it to result.websites, typed from
 * its HOME or WORK type.
 */
package unnamed;

/**
 * URL.
 */
final class WebsiteHandler implements VCardPropertyHandler {
    private WebsiteHandler() {
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    WebsiteHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        WebsiteEntry website = new WebsiteEntry();
        // As ContactExtractorSdk5: 0 homepage, 3 home, 4 work.
        if (property.types.contains("HOME")) {
            // HOME is tested first, so a property carrying both HOME and WORK gets 3.
            website.type = 3;
        } else if (property.types.contains("WORK")) {
            website.type = 4;
        } else {
            website.type = 0;
        }
        website.url = property.value;
        result.websites.add(website);
    }
}
