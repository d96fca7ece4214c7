/*
 * Reads one picked contact from the ContactsContract provider into a ContactData. It covers
 * phones, emails, structured addresses, IMs, organizations, nicknames, websites, events and a
 * note. extract must call loadContactId first: that method stores the contact _ID in the inherited
 * sourceName field, chooses dataUri (the profile entity table for a profile contact, otherwise the
 * Data table), attaches the photo, and throws IOException when the picked URI yields no row. Every
 * loader after loadDisplayName then queries dataUri for rows with that contact id and one MIME
 * type. Most of them translate each row's type constant into the app's numeric code.
 */
package com.syveza.printApp;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContactsEntity;

import java.io.IOException;

import unnamed.BirthdayEntry;
import unnamed.ContactData;
import unnamed.ContactExtractor;
import unnamed.DeviceCompat;
import unnamed.EmailEntry;
import unnamed.ImEntry;
import unnamed.ImageData;
import unnamed.NicknameEntry;
import unnamed.OrgEntry;
import unnamed.PhoneEntry;
import unnamed.Sdk5PhotoStream;
import unnamed.StructuredAddress;
import unnamed.WebsiteEntry;

public class ContactExtractorSdk5 extends ContactExtractor
{ 
    /**
     * Set true by loadContactId when the profile API is available and the picked id is a profile
     * id.
     */
    protected boolean isProfile;
    /**
     * The table that every loader after loadDisplayName queries. It stays null until loadContactId
     * runs, so calling those loaders earlier would hand query a null URI.
     */
    protected Uri dataUri;

    @Override
    public final Intent getPickContactIntent()
    {
        // Picking from ContactsContract.Contacts returns a single contact's URI, which
        // loadContactId and loadDisplayName query directly.
        return new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI);
    }

    @Override
    public final ContactData extract(ContentResolver cResolver, Uri uri) throws IOException
    {
        ContactData contact = new ContactData();
        // This function provides sourceName and dataUri
        loadContactId(contact, cResolver, uri);
        // Reads DISPLAY_NAME from the picked uri itself, so unlike the loaders after it, it needs
        // neither sourceName nor dataUri.
        loadDisplayName(contact, cResolver, uri);
        loadPhones(contact, cResolver);
        loadEmails(contact, cResolver);
        loadAddresses(contact, cResolver);
        loadMessengers(contact, cResolver);
        loadOrganizations(contact, cResolver);
        loadNicknames(contact, cResolver);
        loadWebsites(contact, cResolver);
        loadEvents(contact, cResolver);
        loadNote(contact, cResolver);
        return contact;
    }

    /**
     * Resolves the picked uri to a contact id, then chooses the data table, then loads the photo.
     * The photo URI is rebuilt from the numeric id, so it can only be built after the id is known.
     */
    private void loadContactId(ContactData contact, ContentResolver cResolver, Uri uri)
            throws IOException
    {
        final String[] idProjection = new String[] { Contacts._ID };
        Cursor cursor = cResolver.query(uri, idProjection, null, null, null);
        // Cleared first so that an id left over from an earlier extract call cannot pass the null
        // check below when this query returns no row.
        sourceName = null;
        if (cursor.moveToFirst())
        {
            sourceName = cursor.getString(cursor.getColumnIndex(Contacts._ID));
        }
        cursor.close();

        if (sourceName == null)
        {
            throw new IOException("Invalid Person ID");
        }

        // Long.valueOf throws NumberFormatException if _ID is not numeric.
        long contactIdNum = Long.valueOf(sourceName);
        // Both checks must hold for the profile branch; && short-circuits, so isProfileId is not
        // called when DeviceCompat reports the profile API as unavailable.
        if (DeviceCompat.isProfileApiAvailable() && ContactsContract.isProfileId(contactIdNum))
        {
            isProfile = true;
            dataUri = RawContactsEntity.PROFILE_CONTENT_URI;
        }
        else
        {
            dataUri = ContactsContract.Data.CONTENT_URI;
        }
        // Example: id 42 gives Contacts.CONTENT_URI with /42 appended; the photo stream is opened
        // on this rebuilt URI rather than on the picked uri.
        Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactIdNum);

        Sdk5PhotoStream ps = new Sdk5PhotoStream(this, cResolver, contactUri);
        if (ps.hasStream())
        {
            contact.photo = ImageData.fromStream(ps);
        }
    }

    /**
     * Static because it reads only the picked uri. getString(0) works because DISPLAY_NAME is the
     * only projected column. With no row, contact.name is left as it was.
     */
    private static void loadDisplayName(ContactData contact, ContentResolver cResolver, Uri uri)
    {
        final String[] nameProjection = new String[] {Contacts.DISPLAY_NAME};

        // Retrieve basic info
        Cursor cursor = cResolver.query(uri,
                nameProjection,
                null,
                null,
                null);
    
        if (cursor.moveToFirst())
        {
            contact.name = cursor.getString(0);
        }
        cursor.close();
    }

    /**
     * StructuredName.MIMETYPE here and in the loaders below is only the shared mimetype column
     * name, so the filter is contact id plus the note MIME type. Only the first note row is read;
     * later note rows are ignored, and a null NOTE leaves contact.notes unchanged.
     */
    private void loadNote(ContactData contact, ContentResolver cResolver)
    {
        final String[] noteMimeTypes = new String[] {
                sourceName, CommonDataKinds.Note.CONTENT_ITEM_TYPE
        };
        Cursor cursor = cResolver.query(dataUri,
                    null,
                    RawContactsEntity.CONTACT_ID
                            + " = ? AND "
                            + StructuredName.MIMETYPE
                            + " = ?",
                        noteMimeTypes,
                        null);
        if (cursor.moveToFirst())
        {
            // The null projection returns every column, so the NOTE column is present to look up.
            int index = cursor.getColumnIndex(CommonDataKinds.Note.NOTE);
            String content = cursor.getString(index);
            if (content != null)
                contact.notes = content.toString();
        }
        cursor.close();
    }

    /**
     * Uses a null projection and sorts by Phone.TYPE ascending, so entries come out grouped by
     * provider type code. The number is read from DATA1, the column that Phone.NUMBER names.
     */
    private void loadPhones(ContactData contact, ContentResolver cResolver)
    {
        final String phones[] = new String[] {
                sourceName, Phone.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                phones, Phone.TYPE + " ASC");
        // moveToFirst then getCount passes, each ending in moveToNext, visit every row once; an
        // empty cursor adds nothing. The loaders below walk their cursors the same way.
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {                
                PhoneEntry pe = new PhoneEntry();
                pe.number = cursor.getString(cursor.getColumnIndex(RawContactsEntity.DATA1));
                // Uses the same codes as the legacy reader, plus TYPE_MAIN as 6; types without a
                // case, such as TYPE_ASSISTANT, keep PhoneEntry's initial type.
                switch (cursor.getInt(cursor.getColumnIndex(Phone.TYPE)))
                {
                case Phone.TYPE_CUSTOM:
                    pe.type = 8;
                    break;
                case Phone.TYPE_FAX_HOME:
                    pe.type = 4;
                    break;
                case Phone.TYPE_FAX_WORK:
                    pe.type = 3;
                    break;
                case Phone.TYPE_HOME:
                    pe.type = 1;
                    break;
                case Phone.TYPE_MOBILE:
                    pe.type = 2;
                    break;
                case Phone.TYPE_PAGER:
                    pe.type = 5;
                    break;
                case Phone.TYPE_WORK:
                    pe.type = 0;
                    break;
                case Phone.TYPE_OTHER:
                    pe.type = 7;
                    break;
                case Phone.TYPE_MAIN:
                    pe.type = 6;
                    break;
                }
                contact.phones.add(pe);
                cursor.moveToNext();
            }
        }
        cursor.close();        
    }

    /**
     * The address comes from DATA1, the column Email.ADDRESS names. The codes are WORK 0, HOME 1,
     * OTHER 2, CUSTOM 3, and TYPE_MOBILE has no case, so it keeps EmailEntry's initial type.
     */
    private void loadEmails(ContactData contact, ContentResolver cResolver)
    {
        final String emails[] = new String[] {
                sourceName, Email.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                emails, Email.TYPE + " ASC");
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                EmailEntry em = new EmailEntry();
                em.value = cursor.getString(cursor.getColumnIndex(RawContactsEntity.DATA1));
                switch (cursor.getInt(cursor.getColumnIndex(Email.TYPE)))
                {
                case Email.TYPE_HOME:
                    em.type = 1;
                    break;
                case Email.TYPE_CUSTOM:
                    em.type = 3;
                    break;
                case Email.TYPE_WORK:
                    em.type = 0;
                    break;
                case Email.TYPE_OTHER:
                    em.type = 2;
                    break;
                }
                contact.emails.add(em);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Builds a StructuredAddress from the separate StructuredPostal columns rather than from one
     * formatted string; the type codes match loadEmails.
     */
    private void loadAddresses(ContactData contact, ContentResolver cResolver)
    {
        final String addresses[] = new String[] {
                sourceName, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                addresses, CommonDataKinds.StructuredPostal.TYPE + " ASC");
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                StructuredAddress am = new StructuredAddress();
                am.poBox = cursor.getString(cursor.getColumnIndex(CommonDataKinds.StructuredPostal.POBOX));
                am.extendedAddress
                        = cursor.getString(cursor.getColumnIndex(CommonDataKinds.StructuredPostal.STREET));
                am.street = cursor.getString(cursor.getColumnIndex(CommonDataKinds.StructuredPostal.CITY));
                am.locality = cursor.getString(cursor.getColumnIndex(CommonDataKinds.StructuredPostal.REGION));
                am.postalCode = cursor.getString(cursor.getColumnIndex(CommonDataKinds.StructuredPostal.POSTCODE));
                am.region = cursor.getString(cursor.getColumnIndex(CommonDataKinds.StructuredPostal.COUNTRY));
                switch (cursor.getInt(cursor.getColumnIndex(CommonDataKinds.StructuredPostal.TYPE)))
                {
                case CommonDataKinds.StructuredPostal.TYPE_HOME:
                    am.type = 1;
                    break;
                case CommonDataKinds.StructuredPostal.TYPE_CUSTOM:
                    am.type = 3;
                    break;
                case CommonDataKinds.StructuredPostal.TYPE_WORK:
                    am.type = 0;
                    break;
                case CommonDataKinds.StructuredPostal.TYPE_OTHER:
                    am.type = 2;
                    break;
                }
                contact.addresses.add(am);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * The protocol, not Im.TYPE, picks the code: it is read from DATA5, the column Im.PROTOCOL
     * names, and PROTOCOL_CUSTOM maps to 8. There is no default branch, so any other protocol
     * keeps ImEntry's initial type. The rows are still sorted by Im.TYPE.
     */
    private void loadMessengers(ContactData contact, ContentResolver cResolver)
    {
        final String messengers[] = new String[] {
                sourceName, Im.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                messengers, Im.TYPE + " ASC");
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                ImEntry im = new ImEntry();
                im.name = cursor.getString(cursor.getColumnIndex(RawContactsEntity.DATA1));
                switch (cursor.getInt(cursor.getColumnIndex(CommonDataKinds.Im.DATA5)))
                {
                case Im.PROTOCOL_AIM:
                    im.type = 0;
                    break;
                case Im.PROTOCOL_GOOGLE_TALK:
                    im.type = 1;
                    break;
                case Im.PROTOCOL_ICQ:
                    im.type = 2;
                    break;
                case Im.PROTOCOL_JABBER:
                    im.type = 3;
                    break;
                case Im.PROTOCOL_MSN:
                    im.type = 4;
                    break;
                case Im.PROTOCOL_QQ:
                    im.type = 5;
                    break;
                case Im.PROTOCOL_SKYPE:
                    im.type = 6;
                    break;
                case Im.PROTOCOL_YAHOO:
                    im.type = 7;
                    break;
                case Im.PROTOCOL_CUSTOM:
                    im.type = 8;
                    break;
                }
                contact.ims.add(im);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * The company comes from DATA1, the column Organization.COMPANY names, and the title is read
     * by its own column name. Unlike loadNicknames and the loaders after it, rows with an empty
     * company are still added.
     */
    private void loadOrganizations(ContactData contact, ContentResolver cResolver)
    {
        final String organizations[] = new String[] {
                sourceName, Organization.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                organizations, Organization.TYPE + " ASC");
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                OrgEntry oe =  new OrgEntry();
                oe.company = cursor.getString(cursor.getColumnIndex(RawContactsEntity.DATA1));
                oe.title =  cursor.getString(cursor.getColumnIndex(Organization.TITLE));

                switch (cursor.getInt(cursor.getColumnIndex(Organization.TYPE)))
                {
                case Organization.TYPE_WORK:
                    oe.type = 0;
                    break;
                case Organization.TYPE_OTHER:
                    oe.type = 1;
                    break;
                case Organization.TYPE_CUSTOM:
                    oe.type = 2;
                    break;
                }
                contact.orgs.add(oe);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Each row is read and mapped (CUSTOM 0, DEFAULT 1, OTHER_NAME 2, MAINDEN_NAME 3, SHORT_NAME
     * 4, INITIALS 5), but a row whose DATA1 is null or "" is then dropped, so only non-empty
     * nicknames reach the contact.
     */
    private void loadNicknames(ContactData contact, ContentResolver cResolver)
    {
        final String nicknames[] = new String[] {
                sourceName, Nickname.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                nicknames, Nickname.TYPE + " ASC");
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                NicknameEntry nm =  new NicknameEntry();
                nm.name = cursor.getString(cursor.getColumnIndex(RawContactsEntity.DATA1));

                switch (cursor.getInt(cursor.getColumnIndex(Nickname.TYPE)))
                {
                case Nickname.TYPE_CUSTOM:
                    nm.type = 0;
                    break;
                case Nickname.TYPE_DEFAULT:
                    nm.type = 1;
                    break;
                case Nickname.TYPE_OTHER_NAME:
                    nm.type = 2;
                    break;
                case Nickname.TYPE_MAINDEN_NAME:
                    nm.type = 3;
                    break;
                case Nickname.TYPE_SHORT_NAME:
                    nm.type = 4;
                    break;
                case Nickname.TYPE_INITIALS:
                    nm.type = 5;
                    break;
                }

                if (nm.name != null && nm.name.length() > 0)
                    contact.nicknames.add(nm);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Like loadNicknames, this skips rows with a null or empty URL from DATA1. TYPE_HOMEPAGE
     * through TYPE_OTHER map to 0 to 6, and TYPE_CUSTOM maps to 7.
     */
    private void loadWebsites(ContactData contact, ContentResolver cResolver)
    {
        final String websites[] = new String[] {
                sourceName, Website.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                websites, Website.TYPE + " ASC");
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                WebsiteEntry we =  new WebsiteEntry();
                we.url = cursor.getString(cursor.getColumnIndex(RawContactsEntity.DATA1));

                switch (cursor.getInt(cursor.getColumnIndex(Website.TYPE)))
                {
                case Website.TYPE_CUSTOM:
                    we.type = 7;
                    break;
                case Website.TYPE_HOMEPAGE:
                    we.type = 0;
                    break;
                case Website.TYPE_BLOG:
                    we.type = 1;
                    break;
                case Website.TYPE_PROFILE:
                    we.type = 2;
                    break;
                case Website.TYPE_HOME:
                    we.type = 3;
                    break;
                case Website.TYPE_WORK:
                    we.type = 4;
                    break;
                case Website.TYPE_FTP:
                    we.type = 5;
                    break;
                case Website.TYPE_OTHER:
                    we.type = 6;
                    break;
                }

                if (we.url != null && we.url.length() > 0)
                    contact.websites.add(we);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Every Event row becomes a BirthdayEntry, not only birthdays; the type code tells them apart:
     * CUSTOM 0, ANNIVERSARY 1, OTHER 2, BIRTHDAY 3. The date is kept as the raw DATA1 string with
     * no parsing, and empty dates are dropped.
     */
    private void loadEvents(ContactData contact, ContentResolver cResolver)
    {
        final String events[] = new String[] {
                sourceName, Event.CONTENT_ITEM_TYPE
        };

        Cursor cursor = cResolver.query(dataUri,
            null,
            RawContactsEntity.CONTACT_ID
                    + " = ? AND "
                    + StructuredName.MIMETYPE + " = ?",
                events, Event.TYPE + " ASC");
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                BirthdayEntry bd =  new BirthdayEntry();
                bd.date = cursor.getString(cursor.getColumnIndex(RawContactsEntity.DATA1));

                switch (cursor.getInt(cursor.getColumnIndex(Event.TYPE)))
                {
                case Event.TYPE_CUSTOM:
                    bd.type = 0;
                    break;
                case Event.TYPE_ANNIVERSARY:
                    bd.type = 1;
                    break;
                case Event.TYPE_BIRTHDAY:
                    bd.type = 3;
                    break;
                case Event.TYPE_OTHER:
                    bd.type = 2;
                    break;
                }

                if (bd.date != null && bd.date.length() > 0)
                    contact.birthdays.add(bd);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }
}
