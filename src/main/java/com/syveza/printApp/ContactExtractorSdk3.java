/*
 * Reads one picked contact from the legacy android.provider.Contacts provider into a ContactData.
 * extract calls the loaders in a fixed order. loadNameAndId fills the name and stores the person
 * row's _ID in the inherited sourceName field. The email, address, messenger and organization
 * loaders then use that id as their PERSON_ID selection argument, so they must run after it.
 * Phones are read from the phones subdirectory of the picked URI instead. Each list loader walks
 * its cursor row by row, turns the provider's type constant into the app's numeric type code,
 * appends an entry to the matching list on the contact, and closes the cursor.
 */
package com.syveza.printApp;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;

import unnamed.AddressEntry;
import unnamed.ContactData;
import unnamed.ContactExtractor;
import unnamed.EmailEntry;
import unnamed.ImEntry;
import unnamed.ImageData;
import unnamed.OrgEntry;
import unnamed.PhoneEntry;
import unnamed.Sdk3PhotoStream;

/**
 * Declares no fields of its own; the loaders share state only through the inherited sourceName.
 */
public class ContactExtractorSdk3 extends ContactExtractor 
{
    @Override
    public final Intent getPickContactIntent()
    {
        // Picking from People.CONTENT_URI yields a single person's URI, which is the form extract
        // expects as its uri argument.
        return new Intent(Intent.ACTION_PICK, Contacts.People.CONTENT_URI);
    }

    @Override
    public final ContactData extract(ContentResolver cResolver, Uri uri)
    {
        ContactData contact = new ContactData();
        // Must come first: it sets sourceName, which loadEmails through loadOrganizations put into
        // their PERSON_ID filters, while loadPhones works from uri alone.
        loadNameAndId(contact, cResolver, uri);
        loadPhones(contact, cResolver, uri);
        loadEmails(contact, cResolver);
        loadAddresses(contact, cResolver);
        loadMessengers(contact, cResolver);
        loadOrganizations(contact, cResolver);
        return contact;
    }

    /**
     * Reads the integer after a literal "pre:" prefix, so "pre:5" gives 5. A null value or one
     * without the prefix gives -1, which matches none of the protocol cases in loadMessengers and
     * lands in its default branch. A prefix followed by non-digits, such as "pre:x", makes
     * Integer.parseInt throw NumberFormatException.
     */
    private static int parsePrefixedInt(String strWithPrefix)
    {
        final int prefixLength = 4; // strlen("pre:")
        if (strWithPrefix != null && strWithPrefix.startsWith("pre:"))
        {
            return Integer.parseInt(strWithPrefix.substring(prefixLength));
        }
        else
        {
            return -1;
        }
    }

    /**
     * Reads NAME and _ID from the first row at uri. With no row, contact.name and sourceName are
     * left as they were, so the later PERSON_ID queries use whatever sourceName already held. The
     * photo is attached only when Sdk3PhotoStream reports a stream.
     */
    private void loadNameAndId(ContactData contact, ContentResolver cResolver, Uri uri)
    {
        // Retrieve basic info
        final String[] nameProjection = new String[] {Contacts.People.NAME, Contacts.People._ID};
        Cursor cursor = cResolver.query(uri, nameProjection, null, null, null);
    
        if (cursor.moveToFirst())
        {
            contact.name = cursor.getString(cursor.getColumnIndex(Contacts.People.NAME));   
            // Kept on the extractor rather than the contact because the later loaders read it as
            // their person id.
            this.sourceName = cursor.getString(cursor.getColumnIndex(Contacts.People._ID));
        }
        cursor.close();

        // Built from this extractor, the resolver and the person URI; contact.photo stays unset
        // when hasStream is false.
        Sdk3PhotoStream ps = new Sdk3PhotoStream(this, cResolver, uri);
        if (ps.hasStream())
        {
            contact.photo = ImageData.fromStream(ps);
        }
    }

    /**
     * Static because it filters by path rather than by sourceName: it appends the phones
     * CONTENT_DIRECTORY segment to uri, so a person URI ending in /7 becomes one ending in
     * /7/phones.
     */
    private static void loadPhones(ContactData contact, ContentResolver cResolver, Uri uri)
    {    
        final String[] phonesProjection = new String[] {
                Contacts.People.Phones.NUMBER,
                Contacts.People.Phones.TYPE
        };
        Cursor cursor = cResolver.query(Uri.withAppendedPath(uri, Contacts.People.Phones.CONTENT_DIRECTORY),
                phonesProjection,
                null,
                null,
                null);
        if (cursor.moveToFirst())
        {
            // moveToFirst has already placed the cursor on row 0, and each pass ends with
            // moveToNext, so the loop visits every row once; an empty cursor skips the block and
            // adds nothing.
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                PhoneEntry pe = new PhoneEntry();
                pe.number = cursor.getString(cursor.getColumnIndex(Contacts.People.Phones.NUMBER));
                // Maps provider phone types to the app's codes, e.g. TYPE_MOBILE becomes 2 and
                // TYPE_WORK becomes 0; a type with no case leaves pe.type at whatever PhoneEntry
                // starts with.
                switch (cursor.getInt(cursor.getColumnIndex(Contacts.People.Phones.TYPE)))
                {
                case Contacts.People.Phones.TYPE_CUSTOM:
                    pe.type = 8;
                    break;
                case Contacts.People.Phones.TYPE_FAX_HOME:
                    pe.type = 4;
                    break;
                case Contacts.People.Phones.TYPE_FAX_WORK:
                    pe.type = 3;
                    break;
                case Contacts.People.Phones.TYPE_HOME:
                    pe.type = 1;
                    break;
                case Contacts.People.Phones.TYPE_MOBILE:
                    pe.type = 2;
                    break;
                case Contacts.People.Phones.TYPE_PAGER:
                    pe.type = 5;
                    break;
                case Contacts.People.Phones.TYPE_WORK:
                    pe.type = 0;
                    break;
                case Contacts.People.Phones.TYPE_OTHER:
                    pe.type = 7;
                    break;
                }
                contact.phones.add(pe);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Selects ContactMethods rows whose PERSON_ID equals sourceName and whose KIND is KIND_EMAIL.
     * The kind goes in as its decimal string because selection arguments are strings. It relies on
     * loadNameAndId having run first.
     */
    private void loadEmails(ContactData contact, ContentResolver cResolver)
    {
        final String personId = sourceName;
        final String[] selArgs = {personId, String.valueOf(Contacts.KIND_EMAIL)};
        final String[] cmProjection = new String[] {
                Contacts.ContactMethods.TYPE,
                Contacts.ContactMethods.DATA
        };
        Cursor cursor = cResolver.query(Contacts.ContactMethods.CONTENT_URI,
                cmProjection,
                Contacts.ContactMethods.PERSON_ID + " = ? AND " + Contacts.ContactMethods.KIND + " = ?",
                selArgs,
                null);
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                EmailEntry ea = new EmailEntry();
                ea.value = cursor.getString(cursor.getColumnIndex(Contacts.People.ContactMethods.DATA));
                // Email codes: WORK 0, HOME 1, OTHER 2, CUSTOM 3; an unmatched type leaves ea.type
                // as EmailEntry set it.
                switch (cursor.getInt(cursor.getColumnIndex(Contacts.People.ContactMethods.TYPE)))
                {
                case Contacts.ContactMethods.TYPE_HOME:
                    ea.type = 1;
                    break;
                case Contacts.ContactMethods.TYPE_CUSTOM:
                    ea.type = 3;
                    break;
                case Contacts.ContactMethods.TYPE_WORK:
                    ea.type = 0;
                    break;
                case Contacts.ContactMethods.TYPE_OTHER:
                    ea.type = 2;
                    break;
                }
                contact.emails.add(ea);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Same query shape as loadEmails but with KIND_POSTAL. Each address arrives as one DATA
     * string, stored whole in AddressEntry.value, and takes the same 0 to 3 type codes as emails.
     */
    private void loadAddresses(ContactData contact, ContentResolver cResolver)
    {
        final String personId = sourceName;
        final String[] selArgs = {personId, String.valueOf(Contacts.KIND_POSTAL)};
        final String[] cmProjection = new String[] {
                Contacts.ContactMethods.TYPE,
                Contacts.ContactMethods.DATA
        };
        Cursor cursor = cResolver.query(Contacts.ContactMethods.CONTENT_URI,
                cmProjection,
                Contacts.ContactMethods.PERSON_ID + " = ? AND " + Contacts.ContactMethods.KIND + " = ?",
                selArgs,
                null);
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                AddressEntry ae = new AddressEntry();
                ae.value = cursor.getString(cursor.getColumnIndex(Contacts.People.ContactMethods.DATA));
                switch (cursor.getInt(cursor.getColumnIndex(Contacts.People.ContactMethods.TYPE)))
                {
                case Contacts.ContactMethods.TYPE_HOME:
                    ae.type = 1;
                    break;
                case Contacts.ContactMethods.TYPE_CUSTOM:
                    ae.type = 3;
                    break;
                case Contacts.ContactMethods.TYPE_WORK:
                    ae.type = 0;
                    break;
                case Contacts.ContactMethods.TYPE_OTHER:
                    ae.type = 2;
                    break;
                }
                contact.addresses.add(ae);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Passes a null projection so that every column comes back, including AUX_DATA, which holds
     * the protocol in the "pre:<n>" form that parsePrefixedInt reads.
     */
    private void loadMessengers(ContactData contact, ContentResolver cResolver)
    {
        final String personId = sourceName;
        final String[] selArgs = {personId, String.valueOf(Contacts.KIND_IM)};
        Cursor cursor = cResolver.query(Contacts.ContactMethods.CONTENT_URI,
                    null,
                    Contacts.ContactMethods.PERSON_ID + " = ? AND " 
                        + Contacts.ContactMethods.KIND + " = ?",
                    selArgs,
                    null);
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                ImEntry ie = new ImEntry();
                ie.name = cursor.getString(cursor.getColumnIndex(Contacts.People.ContactMethods.DATA));
                final int prefix = parsePrefixedInt(cursor
                        .getString(cursor
                                .getColumnIndex(Contacts.People.ContactMethods.AUX_DATA)));
                // Unlike the other loaders this switch has a default, so every IM row gets a code:
                // the eight listed protocols map to 0 through 7, and anything else, including the
                // -1 from parsePrefixedInt, maps to 8.
                switch (prefix)
                {
                case Contacts.ContactMethods.PROTOCOL_AIM:
                    ie.type = 0;
                    break;
                case Contacts.ContactMethods.PROTOCOL_GOOGLE_TALK:
                    ie.type = 1;
                    break;
                case Contacts.ContactMethods.PROTOCOL_ICQ:
                    ie.type = 2;
                    break;
                case Contacts.ContactMethods.PROTOCOL_JABBER:
                    ie.type = 3;
                    break;
                case Contacts.ContactMethods.PROTOCOL_MSN:
                    ie.type = 4;
                    break;
                case Contacts.ContactMethods.PROTOCOL_QQ:
                    ie.type = 5;
                    break;
                case Contacts.ContactMethods.PROTOCOL_SKYPE:
                    ie.type = 6;
                    break;
                case Contacts.ContactMethods.PROTOCOL_YAHOO:
                    ie.type = 7;
                    break;
                default:
                    ie.type = 8;
                    break;
                }
                contact.ims.add(ie);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }

    /**
     * Queries the Organizations table rather than ContactMethods and filters only by PERSON_ID
     * equal to sourceName. Company and title are copied as read and may be null. The codes are
     * WORK 0, OTHER 1, CUSTOM 2.
     */
    private void loadOrganizations(ContactData contact, ContentResolver cResolver)
    {
        final String[] orgsProjection = new String[] {
                Contacts.Organizations.TYPE,
                Contacts.Organizations.COMPANY,
                Contacts.Organizations.TITLE
        };
        final String personId = sourceName;
        final String[] selArgs = {personId};
        Cursor cursor = cResolver .query(
                Contacts.Organizations.CONTENT_URI,
                orgsProjection,
                Contacts.Organizations.PERSON_ID + " = ?",
                selArgs,
                null);
        if (cursor.moveToFirst())
        {
            for (int i = 0; i < cursor.getCount(); ++i)
            {
                OrgEntry oe = new OrgEntry();
                oe.company = cursor.getString(cursor.getColumnIndex(Contacts.Organizations.COMPANY));
                oe.title =  cursor.getString(cursor.getColumnIndex(Contacts.Organizations.TITLE));

                switch (cursor.getInt(cursor.getColumnIndex(Contacts.ContactMethods.TYPE)))
                {
                case Contacts.Organizations.TYPE_WORK:
                    oe.type = 0;
                    break;
                case Contacts.Organizations.TYPE_OTHER:
                    oe.type = 1;
                    break;
                case Contacts.Organizations.TYPE_CUSTOM:
                    oe.type = 2;
                    break;
                }
                contact.orgs.add(oe);
                cursor.moveToNext();
            }
        }
        cursor.close();
    }
}
