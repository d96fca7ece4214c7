/*
 * Reads a vCard from a content URI and turns its first card into ContactData. The whole stream is
 * read as ISO-8859-1 text and parsed into a container. Each property of the first entry is
 * dispatched by name to a handler from a static table. Handlers write into one shared VCardResult,
 * so the order of properties matters where handlers replace or reorder entries.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;

public final class VCardExtractor extends ContactExtractor {
    /**
     * Property names map to stateless handlers built once per class load, and one handler can
     * serve several names.
     */
    private static HashMap propertyHandlers = new HashMap();

    static {
        // FN and N share a handler, so both write through the same name logic.
        NameHandler name = new NameHandler((byte) 0);
        propertyHandlers.put("FN", name);
        propertyHandlers.put("N", name);
        propertyHandlers.put("NOTE", new NoteHandler((byte) 0));
        propertyHandlers.put("TEL", new PhoneHandler((byte) 0));
        propertyHandlers.put("ADR", new AddressHandler((byte) 0));
        propertyHandlers.put("EMAIL", new EmailHandler((byte) 0));
        // All instant-messaging property names share one handler.
        InstantMessagingHandler im = new InstantMessagingHandler((byte) 0);
        propertyHandlers.put("X-AIM", im);
        propertyHandlers.put("X-GOOGLE-TALK", im);
        propertyHandlers.put("X-ICQ", im);
        propertyHandlers.put("X-JABBER", im);
        propertyHandlers.put("X-MSN", im);
        propertyHandlers.put("X-QQ", im);
        propertyHandlers.put("X-YAHOO", im);
        propertyHandlers.put("X-SKYPE", im);
        propertyHandlers.put("X-SKYPE-USERNAME", im);
        propertyHandlers.put("ORG", new OrganizationHandler((byte) 0));
        propertyHandlers.put("TITLE", new TitleHandler((byte) 0));
        propertyHandlers.put("URL", new WebsiteHandler((byte) 0));
        NicknameHandler nickname = new NicknameHandler((byte) 0);
        propertyHandlers.put("NICKNAME", nickname);
        propertyHandlers.put("X-NICKNAME", nickname);
        propertyHandlers.put("BDAY", new BirthdayHandler((byte) 0));
        propertyHandlers.put("PHOTO", new PhotoHandler((byte) 0));
    }

    @Override
    public final ContactData extract(ContentResolver contentResolver, Uri uri) throws IOException {
        // ISO-8859-1 maps every byte to one character, so no input is rejected while reading.
        BufferedReader stream = new BufferedReader(new InputStreamReader(contentResolver.openInputStream(uri), "iso-8859-1"));
        StringBuffer vCardInput = new StringBuffer();
        try {
            // readLine strips terminators, so every line is rejoined with "\n" whatever the file
            // used.
            for (String line = stream.readLine(); line != null; line = stream.readLine()) {
                vCardInput.append(line);
                vCardInput.append("\n");
            }
        } finally {
            // The stream closes even when reading fails.
            stream.close();
        }
        // The container is given ISO-8859-1 and UTF-8 as its two charsets.
        VCardContainer vCardContainer = new VCardContainer("iso-8859-1", "UTF-8");
        VCardParseException exception = null;
        boolean success = false;
        try {
            success = new VCardTextParser().parse(vCardInput.toString(), "iso-8859-1", vCardContainer);
        } catch (VCardParseException e) {
            exception = e;
        }
        // A false result, a parse exception or zero entries all become one IOException, with the
        // parser's exception as cause when there was one.
        if (!success || vCardContainer.entries.isEmpty()) {
            IOException ioException = new IOException("Unabled to parse vCard");
            if (exception != null) {
                ioException.initCause(exception);
            }
            throw ioException;
        }
        VCardResult contactData = new VCardResult((byte) 0);
        // Only the first card is used; later cards are ignored.
        Iterator it = vCardContainer.entries.get(0).properties.iterator();
        while (it.hasNext()) {
            VCardProperty property = (VCardProperty) it.next();
            // Lookup uses the exact property name, so names missing from the table are only
            // logged.
            VCardPropertyHandler handler = (VCardPropertyHandler) propertyHandlers.get(property.name);
            if (handler != null) {
                handler.handle(contactData, property);
            } else {
                ApplicationLog.debug("Ignoring vCard entry: " + property.toString());
            }
        }
        return contactData;
    }

    @Override
    public final Intent getPickContactIntent() {
        // Picking a contact does not go through this extractor, so this logs an error and returns
        // null.
        ApplicationLog.error("ContractExtractorVCard.getPickContactIntent() should not be called");
        return null;
    }
}
