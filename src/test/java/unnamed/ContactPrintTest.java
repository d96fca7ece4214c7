/*
 * Checks the contact path end to end in a Robolectric app. A vCard file, or a row of a stub
 * contacts provider, is read through ContactsSource from an ACTION_SEND intent and becomes contact
 * XML. That XML is then rendered by ContactsFormatHandler and read back as document text. pimcOf
 * yields the XML; printed writes it to a temp file and returns the rendered text. Provider tests
 * first register the nested Contacts provider under the contacts authority, so the content URIs
 * resolve to its in-memory rows.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Print a contact: a .vcf file or a row of the contacts provider becomes the .pimc XML that is printed. */
@RunWith(RobolectricTestRunner.class)
public class ContactPrintTest {

    /**
     * Reads stream 0 of ContactsSource fully as UTF-8. The URI and MIME type travel in an
     * ACTION_SEND intent, and provider URIs pass a null type. A read failure, such as a file
     * holding no vCard, comes out as the IOException.
     */
    private static String pimcOf(Uri uri, String type) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_SEND).setDataAndType(uri, type);
        try (InputStream in = new ContactsSource(uri, intent, context).openStream(0)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The page printed for a contact: its .pimc XML rendered by the contacts formatter (type 14). */
    private static String printed(Uri uri, String type) throws Exception {
        // The formatter takes a path, so the XML goes through a temp file first.
        File pimc = File.createTempFile("contact", ".pimc");
        Files.write(pimc.toPath(), pimcOf(uri, type).getBytes(StandardCharsets.UTF_8));
        return TestFiles.docxText(new ContactsFormatHandler().convert(pimc.getPath(), new DefaultJobSettings(), null, null));
    }

    /**
     * The home block expected from both sources: the street, then city and region, then country
     * and postcode. The vCard ADR value ;;12 St James Sq;London;Greater London;SW1Y 4JH;UK and the
     * provider's data4, data7, data8, data9 and data10 columns must both come out as this text.
     */
    private static final String HOME_ADDRESS = "Home: 12 St James Sq\nLondon, Greater London\nUK, SW1Y 4JH\n";

    @Test
    public void vcardPrintsItsFieldsWithLabels() throws Exception {
        File vcf = File.createTempFile("contact", ".vcf");
        // Written as ISO-8859-1 with CRLF line ends; the card has two mobile numbers and only a
        // work e-mail.
        Files.write(vcf.toPath(), ("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Ada Lovelace\r\nTEL;TYPE=CELL:+44 20 7946 0000\r\n"
                + "TEL;TYPE=CELL:+44 20 7946 0001\r\nEMAIL;TYPE=WORK:ada@engines.example\r\n"
                + "ADR;TYPE=HOME:;;12 St James Sq;London;Greater London;SW1Y 4JH;UK\r\nEND:VCARD\r\n").getBytes(StandardCharsets.ISO_8859_1));
        String text = printed(Uri.fromFile(vcf), "text/x-vcard");
        assertTrue(text, text.startsWith("Ada Lovelace\n"));
        // Both TYPE=CELL numbers print as Mobile, in file order, under one Phone heading.
        assertTrue(text, text.contains("Phone\nMobile: +44 20 7946 0000\nMobile: +44 20 7946 0001\n"));
        // The E-mail section shows an empty Home entry before Work even though the card has only a
        // work address.
        assertTrue(text, text.contains("E-mail\nHome: \nWork: ada@engines.example\n"));
        assertTrue(text, text.contains(HOME_ADDRESS));
    }

    @Test
    public void providerAddressPrintsAsAVcardAddressDoes() throws Exception {
        // The provider's street, city, region, postcode and country fill the fields a vCard's ADR parts fill.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // No MIME type is given, so the content URI of contact 7 alone must lead to the provider
        // rows.
        String text = printed(Uri.parse("content://com.android.contacts/contacts/7"), null);
        assertTrue(text, text.startsWith("Grace Hopper\n") && text.contains("Mobile: 555-0100\n"));
        assertTrue(text, text.contains(HOME_ADDRESS));
    }

    @Test
    public void contactXmlWithAPhotoWithoutDataStillPrints() throws Exception {
        File pimc = File.createTempFile("contact", ".pimc");
        // An empty Photo element with no image data must not stop the rest of the contact from
        // printing.
        Files.write(pimc.toPath(), ("<ContactData xmlns=\"http://vendor.example/pim/contacts\"><Name value=\"Ada Lovelace\"/><Photo/>"
                + "<Telephone><Mobile value=\"+44 20 7946 0000\"/></Telephone></ContactData>").getBytes(StandardCharsets.UTF_8));
        String text = TestFiles.docxText(new ContactsFormatHandler().convert(pimc.getPath(), new DefaultJobSettings(), null, null));
        assertTrue(text, text.startsWith("Ada Lovelace\n") && text.contains("Mobile: +44 20 7946 0000\n"));
    }

    @Test
    public void vcardFileBecomesContactXml() throws Exception {
        File vcf = File.createTempFile("contact", ".vcf");
        Files.write(vcf.toPath(), ("BEGIN:VCARD\r\nVERSION:3.0\r\nN:Lovelace;Ada;;;\r\nFN:Ada Lovelace\r\n"
                + "TEL;TYPE=CELL:+44 20 7946 0000\r\nEMAIL;TYPE=HOME:ada@example.org\r\nORG:Analytical Engines\r\n"
                + "END:VCARD\r\n").getBytes(StandardCharsets.ISO_8859_1));
        String xml = pimcOf(Uri.fromFile(vcf), "text/x-vcard");
        assertTrue(xml, xml.contains("Ada Lovelace"));
        assertTrue(xml, xml.contains("+44 20 7946 0000"));
        assertTrue(xml, xml.contains("ada@example.org"));
        assertTrue(xml, xml.contains("Analytical Engines"));

        // An empty .vcf holds no BEGIN:VCARD, so reading it must throw IOException; reaching fail
        // means it was accepted.
        File empty = File.createTempFile("empty", ".vcf");
        try {
            pimcOf(Uri.fromFile(empty), "text/x-vcard");
            fail("a file without a vCard is refused");
        } catch (IOException expected) {
        }
    }

    @Test
    public void contactsProviderRowBecomesContactXml() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        String xml = pimcOf(Uri.parse("content://com.android.contacts/contacts/7"), null);
        assertTrue(xml, xml.contains("Grace Hopper"));
        assertTrue(xml, xml.contains("555-0100"));
        assertTrue(xml, xml.contains("Compilers first"));
        // 555-0199 belongs to contact 8 in the same data table, so its absence shows the rows read
        // were limited to contact 7.
        assertTrue(xml, !xml.contains("555-0199"));
    }

    /** The contacts provider with the test's own rows: contact 7 and a phone of another contact. */
    public static class Contacts extends ContentProvider {
        /**
         * An in-memory SQLite database, since create is given a null factory; it lives as long as
         * the provider, and data lookups in query read it.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Mirrors the ContactsContract.Data columns a reader may project; every column is text
            // except is_primary and the data15 blob.
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id TEXT, raw_contact_id TEXT, mimetype TEXT,"
                    + " is_primary INTEGER, data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data5 TEXT, data6 TEXT, data7 TEXT,"
                    + " data8 TEXT, data9 TEXT, data10 TEXT, data15 BLOB)");
            // Contact 7 gets a name, a phone whose data2 of 2 is the mobile type and a note;
            // contact 8 gets only a phone, which must stay out of contact 7's output.
            db.execSQL("INSERT INTO data (contact_id, raw_contact_id, mimetype, data1, data2) VALUES"
                    + " ('7', '7', 'vnd.android.cursor.item/name', 'Grace Hopper', 'Grace'),"
                    + " ('7', '7', 'vnd.android.cursor.item/phone_v2', '555-0100', '2'),"
                    + " ('7', '7', 'vnd.android.cursor.item/note', 'Compilers first', null),"
                    + " ('8', '8', 'vnd.android.cursor.item/phone_v2', '555-0199', '2')");
            // A separate insert with its own column list: data2 1 is the home type, data4 the
            // street, data7 the city, data8 the region, data9 the postcode and data10 the country.
            db.execSQL("INSERT INTO data (contact_id, raw_contact_id, mimetype, data2, data4, data7, data8, data9, data10) VALUES"
                    + " ('7', '7', 'vnd.android.cursor.item/postal-address_v2', '1', '12 St James Sq', 'London', 'Greater London',"
                    + " 'SW1Y 4JH', 'UK')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            java.util.List<String> path = uri.getPathSegments();
            // Data and raw-contact-entity lookups pass the caller's projection, selection,
            // arguments and order straight to the table, so the caller's selection is what filters
            // by contact.
            if (path.get(0).equals("data") || path.get(0).equals("raw_contact_entities")) {
                return db.query("data", projection, selection, args, null, null, sortOrder);
            }
            // Only contacts/7 exists: one row with _id and display_name filled and every other
            // requested column null. Without a projection, the row has just those two columns.
            if (path.get(0).equals("contacts") && path.size() == 2 && path.get(1).equals("7")) {
                String[] columns = projection != null ? projection : new String[] {"_id", "display_name"};
                MatrixCursor cursor = new MatrixCursor(columns);
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    row[i] = columns[i].equals("_id") ? "7" : columns[i].equals("display_name") ? "Grace Hopper" : null;
                }
                cursor.addRow(row);
                return cursor;
            }
            // Any other URI gets an empty cursor with the requested columns, so the caller sees no
            // match rather than an error.
            return new MatrixCursor(projection != null ? projection : new String[] {"_id"});
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
