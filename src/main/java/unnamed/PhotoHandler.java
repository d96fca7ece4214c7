package unnamed;

import android.util.Base64;

/**
 * PHOTO with base64 data.
 */
final class PhotoHandler implements VCardPropertyHandler {
    private PhotoHandler() {
    }

    PhotoHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        // Only embedded (base64) photos are read; a photo given by URL is skipped.
        if (!"B".equals(property.encoding) && !"BASE64".equals(property.encoding)) {
            ApplicationLog.debug("Ignoring vCard photo that is not embedded");
            return;
        }
        try {
            byte[] data = Base64.decode(property.value, Base64.DEFAULT);
            result.photo = ImageData.fromSource(new ByteArraySource(data));
        } catch (IllegalArgumentException e) {
            ApplicationLog.logException(e);
        }
    }
}
