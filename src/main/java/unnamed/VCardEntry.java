/*
 * Answers string-keyed property lookups over one ContactData as an AbstractPropertySource.
 * getProperty sends a key, by exact match or by prefix, to a helper for its kind. For phones,
 * emails, addresses, orgs and IMs, a bare kind key such as "EMAIL" gives the entry count as text,
 * and a typed key such as "EMAIL_HOME" gives the value of the current entry of that type;
 * unmatched keys fall back to label strings. Multi-valued keys are walked with a cursor per key in
 * indexes: getProperty reads at the cursor, and exists, bounded by countProperty, moves it forward
 * and clears it at the end.
 */
package unnamed;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

public final class VCardEntry extends AbstractPropertySource {
    /**
     * Held by reference and only read here, so changes made to the contact later show up in the
     * next lookup.
     */
    private final ContactData data;
    // Current value index per multi-valued property key.
    private final TreeMap indexes = new TreeMap();

    public VCardEntry(ContactData contact) {
        data = contact;
    }

    /**
     * Checks run in order, so a key ending in "_STRING" goes to NativeBridge.convertString before
     * any other rule, even one that starts with "EMAIL". A key that matches a kind prefix but no
     * typed key, such as "EMAIL_LABEL" or "ADDRESSES_LABEL", still reaches getPropertyString
     * through that helper's last line. Counts come back as decimal text and a zero count as "", so
     * two addresses give "2".
     */
    @Override
    public final String getProperty(String key) {
        if (key.endsWith("_STRING")) {
            return NativeBridge.convertString(1128350548, key);
        }

        if (key.compareTo("NAME") == 0) {
            // Only the name goes through TextTruncate.truncate, with a limit of 128; notes further
            // down are returned as stored.
            return TextTruncate.truncate(this.data.name, 128);
        }
        if (key.startsWith("TELEPHONE")) {
            return telephoneProperty(key);
        }
        if (key.startsWith("EMAIL")) {
            return emailProperty(key);
        }
        if (key.startsWith("ADDRESS")) {
            return addressProperty(key);
        }
        if (key.startsWith("ORG")) {
            return orgProperty(key);
        }
        // "IM" is tested after the longer prefixes, and it also catches keys such as "IMAGE",
        // which pass through imProperty to the label fallback and end as "".
        if (key.startsWith("IM")) {
            return imProperty(key);
        }
        // Nickname and website keys take no type suffix; the value at the key's cursor is returned
        // whatever the entry's type byte.
        if (key.compareTo("NICKNAME") == 0) {
            return nicknameProperty();
        }
        if (key.compareTo("WEBSITE") == 0) {
            return websiteProperty();
        }
        // Only birthdays with type 3 count here, both for the value and for the count behind the
        // cursor.
        if (key.compareTo("BIRTHDAY") == 0) {
            return birthdayProperty(getIndex("BIRTHDAY"));
        }
        // A sum over three lists: nicknames plus websites plus type-3 birthdays, so 1 + 2 + 0
        // gives "3".
        if (key.compareTo("PERSONAL_INFO") == 0) {
            int n = countPersonalInfo();
            return n > 0 ? Integer.toString(n) : "";
        }
        if (key.compareTo("NOTES") == 0) {
            // Returned as stored, so it is null when the field was never set.
            return this.data.notes;
        }
        // Anything not routed above is treated as a label key.
        return getPropertyString(key);
    }

    /**
     * Gives the number of values exists may step through for a key, using the same routing as
     * getProperty so the cursor never passes the last value the getter can reach. NAME and NOTES
     * report 1, so exists never advances them; unknown keys report 0.
     */
    private int countProperty(String key) {
        int k0 = key.compareTo("NAME");
        if (k0 == 0) {
            return 1;
        }

        if (key.startsWith("TELEPHONE")) {
            return countTelephones(key);
        }
        if (key.startsWith("EMAIL")) {
            return countEmails(key);
        }
        if (key.startsWith("ADDRESS")) {
            return countAddresses(key);
        }
        if (key.startsWith("ORG")) {
            return countOrgs(key);
        }
        if (key.startsWith("IM")) {
            return countIms(key);
        }
        if (key.compareTo("NICKNAME") == 0) {
            return this.data.nicknames.size();
        }
        if (key.compareTo("WEBSITE") == 0) {
            return this.data.websites.size();
        }
        if (key.compareTo("BIRTHDAY") == 0) {
            return countBirthdays();
        }
        if (key.compareTo("PERSONAL_INFO") == 0) {
            return countPersonalInfo();
        }
        if (key.compareTo("NOTES") == 0) {
            return 1;
        }
        return 0;
    }

    // Maps a label key to its localized string id; unknown keys give "".
    private static String getPropertyString(String key) {
        // An unmatched key leaves resId at -1, and the test after the chain turns that into ""
        // without calling NativeBridge.
        int resId = -1;
        // Ids come in groups: 1; 11 to 20 for phone and email labels; 30; 40 to 48 for messaging
        // services; 50 to 54 for personal info labels. For example "SKYPE_LABEL" gives 47 and
        // "NOTES_LABEL" gives 54.
        int k0 = key.compareTo("CONTACTS_LABEL");
        if (k0 == 0) {
            resId = 1;
        } else {
            k0 = key.compareTo("PHONE_NUMBER_LABEL");
            if (k0 == 0) {
                resId = 11;
            } else {
                k0 = key.compareTo("HOME_LABEL");
                if (k0 == 0) {
                    resId = 12;
                } else {
                    k0 = key.compareTo("MOBILE_LABEL");
                    if (k0 == 0) {
                        resId = 13;
                    } else {
                        k0 = key.compareTo("WORK_LABEL");
                        if (k0 == 0) {
                            resId = 14;
                        } else {
                            k0 = key.compareTo("WORK_FAX_LABEL");
                            if (k0 == 0) {
                                resId = 15;
                            } else {
                                k0 = key.compareTo("HOME_FAX_LABEL");
                                if (k0 == 0) {
                                    resId = 16;
                                } else {
                                    k0 = key.compareTo("PAGER_LABEL");
                                    if (k0 == 0) {
                                        resId = 17;
                                    } else {
                                        k0 = key.compareTo("OTHER_LABEL");
                                        if (k0 == 0) {
                                            resId = 18;
                                        } else {
                                            k0 = key.compareTo("CUSTOM_LABEL");
                                            if (k0 == 0) {
                                                resId = 19;
                                            } else {
                                                k0 = key.compareTo("EMAIL_LABEL");
                                                if (k0 == 0) {
                                                    resId = 20;
                                                } else {
                                                    k0 = key.compareTo("ADDRESSES_LABEL");
                                                    if (k0 == 0) {
                                                        resId = 30;
                                                    } else {
                                                        k0 = key.compareTo("INSTANT_MESSAGING_LABEL");
                                                        if (k0 == 0) {
                                                            resId = 40;
                                                        } else {
                                                            k0 = key.compareTo("PERSONAL_INFORMATION_LABEL");
                                                            if (k0 == 0) {
                                                                resId = 50;
                                                            } else {
                                                                k0 = key.compareTo("AIM_LABEL");
                                                                if (k0 == 0) {
                                                                    resId = 41;
                                                                } else {
                                                                    k0 = key.compareTo("GOOGLE_TALK_LABEL");
                                                                    if (k0 == 0) {
                                                                        resId = 42;
                                                                    } else {
                                                                        k0 = key.compareTo("ICQ_LABEL");
                                                                        if (k0 == 0) {
                                                                            resId = 43;
                                                                        } else {
                                                                            k0 = key.compareTo("JABBER_LABEL");
                                                                            if (k0 == 0) {
                                                                                resId = 44;
                                                                            } else {
                                                                                k0 = key.compareTo("MSN_LABEL");
                                                                                if (k0 == 0) {
                                                                                    resId = 45;
                                                                                } else {
                                                                                    k0 = key.compareTo("QQ_LABEL");
                                                                                    if (k0 == 0) {
                                                                                        resId = 46;
                                                                                    } else {
                                                                                        k0 = key.compareTo("SKYPE_LABEL");
                                                                                        if (k0 == 0) {
                                                                                            resId = 47;
                                                                                        } else {
                                                                                            k0 = key.compareTo("YAHOO_LABEL");
                                                                                            if (k0 == 0) {
                                                                                                resId = 48;
                                                                                            } else {
                                                                                                k0 = key.compareTo("BIRTHDAY_LABEL");
                                                                                                if (k0 == 0) {
                                                                                                    resId = 51;
                                                                                                } else {
                                                                                                    k0 = key.compareTo("NICKNAME_LABEL");
                                                                                                    if (k0 == 0) {
                                                                                                        resId = 52;
                                                                                                    } else {
                                                                                                        k0 = key.compareTo("WEBSITE_LABEL");
                                                                                                        if (k0 == 0) {
                                                                                                            resId = 53;
                                                                                                        } else {
                                                                                                            k0 = key.compareTo("NOTES_LABEL");
                                                                                                            if (k0 == 0) {
                                                                                                                resId = 54;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (resId >= 0) {
            return NativeBridge.lookupString(1128350548, resId);
        }
        return "";
    }

    /**
     * Contacts serve no files; every name returns null.
     */
    @Override
    public final File getFile(String name) {
        return null;
    }

    /**
     * Only "CONTACT_PHOTO" is known, and it returns the stored photo, which can itself be null;
     * any other key returns null.
     */
    @Override
    public final ImageData getResource(String key) {
        int k0 = key.compareTo("CONTACT_PHOTO");
        if (k0 == 0) {
            return this.data.photo;
        }
        return null;
    }

    /**
     * The cursor is read with the full key, so "TELEPHONE_HOME" and "TELEPHONE_WORK" keep separate
     * positions. The three aggregate keys return counts. The nine typed keys map in order to type
     * codes 0 to 8. Other keys starting with TELEPHONE fall back to label lookup.
     */
    private String telephoneProperty(String key) {
        int index = getIndex(key);
        // Aggregate keys ignore the cursor: "TELEPHONE" counts every phone, "TELEPHONE_FAX" counts
        // types 3 and 4, and "TELEPHONE_PHONE" counts the other seven types.
        if ((key.compareTo("TELEPHONE") == 0) || (key.compareTo("TELEPHONE_PHONE") == 0) || (key.compareTo("TELEPHONE_FAX") == 0)) {
            int n = countPhoneLike(key);
            return n > 0 ? Integer.toString(n) : "";
        }
        if (key.compareTo("TELEPHONE_WORK") == 0) {
            return findPhone(0, index);
        }
        if (key.compareTo("TELEPHONE_HOME") == 0) {
            return findPhone(1, index);
        }
        if (key.compareTo("TELEPHONE_MOBILE") == 0) {
            return findPhone(2, index);
        }
        if (key.compareTo("TELEPHONE_WORK_FAX") == 0) {
            return findPhone(3, index);
        }
        if (key.compareTo("TELEPHONE_HOME_FAX") == 0) {
            return findPhone(4, index);
        }
        if (key.compareTo("TELEPHONE_PAGER") == 0) {
            return findPhone(5, index);
        }
        if (key.compareTo("TELEPHONE_MAIN") == 0) {
            return findPhone(6, index);
        }
        if (key.compareTo("TELEPHONE_OTHER") == 0) {
            return findPhone(7, index);
        }
        if (key.compareTo("TELEPHONE_CUSTOM") == 0) {
            return findPhone(8, index);
        }
        return getPropertyString(key);
    }

    /**
     * Uses the same key-to-type table as telephoneProperty, so exists stops right after the last
     * number findPhone can return; unknown keys count 0.
     */
    private int countTelephones(String key) {
        int n = 0;
        if ((key.compareTo("TELEPHONE") == 0) || (key.compareTo("TELEPHONE_PHONE") == 0) || (key.compareTo("TELEPHONE_FAX") == 0)) {
            n = countPhoneLike(key);
        } else if (key.compareTo("TELEPHONE_WORK") == 0) {
            n = countPhonesOfType(0);
        } else if (key.compareTo("TELEPHONE_HOME") == 0) {
            n = countPhonesOfType(1);
        } else if (key.compareTo("TELEPHONE_MOBILE") == 0) {
            n = countPhonesOfType(2);
        } else if (key.compareTo("TELEPHONE_WORK_FAX") == 0) {
            n = countPhonesOfType(3);
        } else if (key.compareTo("TELEPHONE_HOME_FAX") == 0) {
            n = countPhonesOfType(4);
        } else if (key.compareTo("TELEPHONE_PAGER") == 0) {
            n = countPhonesOfType(5);
        } else if (key.compareTo("TELEPHONE_MAIN") == 0) {
            n = countPhonesOfType(6);
        } else if (key.compareTo("TELEPHONE_OTHER") == 0) {
            n = countPhonesOfType(7);
        } else if (key.compareTo("TELEPHONE_CUSTOM") == 0) {
            n = countPhonesOfType(8);
        }
        return n;
    }

    /**
     * A phone whose type byte lies outside 0 to 8 counts toward "TELEPHONE" but toward neither
     * "TELEPHONE_FAX" nor "TELEPHONE_PHONE". For example, types [0, 3, 9] give 3, 1 and 1.
     */
    private int countPhoneLike(String key) {
        int n = this.data.phones.size();

        if (key.compareTo("TELEPHONE") == 0) {
            return n;
        }

        int count;
        if (key.compareTo("TELEPHONE_FAX") == 0) {
            count = 0;
            for (int i = 0; i < n; i++) {
                PhoneEntry phone = (PhoneEntry) this.data.phones.get(i);
                if ((phone.type == 3) || (phone.type == 4)) {
                    count++;
                }
            }
            return count;
        }
        if (key.compareTo("TELEPHONE_PHONE") == 0) {
            count = 0;
            for (int i = 0; i < n; i++) {
                PhoneEntry phone = (PhoneEntry) this.data.phones.get(i);
                if ((phone.type == 8) || (phone.type == 1) || (phone.type == 2) || (phone.type == 7) || (phone.type == 5) || (phone.type == 6) || (phone.type == 0)) {
                    count++;
                }
            }
            return count;
        }
        // Reached only for a key other than the three aggregates, and both callers check for those
        // three before calling.
        return 0;
    }

    /**
     * Walks the phones in list order, counting only those of the given type, and returns the
     * number of the index-th match, or "" when fewer match. For example, phones [home a, work b,
     * home c] with type 1 and index 1 return c.
     */
    private String findPhone(int type, int index) {
        int count = 0;
        for (int i = 0; i < this.data.phones.size(); i++) {
            PhoneEntry phone = (PhoneEntry) this.data.phones.get(i);
            if (phone.type == type) {
                if (index == count) {
                    return phone.number;
                }
                count++;
            }
        }
        return "";
    }

    /**
     * Counts the same matches findPhone walks, so any index below this count finds an entry.
     */
    private int countPhonesOfType(int type) {
        int count = 0;
        for (int i = 0; i < this.data.phones.size(); i++) {
            PhoneEntry phone = (PhoneEntry) this.data.phones.get(i);
            if (phone.type == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * Has the same shape as telephoneProperty, with four type codes, and keeps a cursor for each
     * full key. "EMAIL_LABEL" also starts with "EMAIL" and is resolved by the label fallback at
     * the end.
     */
    private String emailProperty(String key) {
        int index = getIndex(key);

        if (key.compareTo("EMAIL") == 0) {
            int n = this.data.emails.size();
            return n > 0 ? Integer.toString(n) : "";
        }

        if (key.compareTo("EMAIL_WORK") == 0) {
            return findEmail(0, index);
        }
        if (key.compareTo("EMAIL_HOME") == 0) {
            return findEmail(1, index);
        }
        if (key.compareTo("EMAIL_OTHER") == 0) {
            return findEmail(2, index);
        }
        if (key.compareTo("EMAIL_CUSTOM") == 0) {
            return findEmail(3, index);
        }
        return getPropertyString(key);
    }

    /**
     * Follows emailProperty's key table, so exists advances only while findEmail has another
     * match.
     */
    private int countEmails(String key) {
        int n = 0;
        if (key.compareTo("EMAIL") == 0) {
            n = this.data.emails.size();
        } else if (key.compareTo("EMAIL_WORK") == 0) {
            n = countEmailsOfType(0);
        } else if (key.compareTo("EMAIL_HOME") == 0) {
            n = countEmailsOfType(1);
        } else if (key.compareTo("EMAIL_OTHER") == 0) {
            n = countEmailsOfType(2);
        } else if (key.compareTo("EMAIL_CUSTOM") == 0) {
            n = countEmailsOfType(3);
        }
        return n;
    }

    /**
     * Returns the value of the index-th email of the type, in list order, or "" when fewer match;
     * a stored null value comes back as null.
     */
    private String findEmail(int type, int index) {
        int count = 0;
        for (int i = 0; i < this.data.emails.size(); i++) {
            EmailEntry e = (EmailEntry) this.data.emails.get(i);
            if (e.type == type) {
                if (index == count) {
                    return e.value;
                }
                count++;
            }
        }
        return "";
    }

    private int countEmailsOfType(int type) {
        int count = 0;
        for (int i = 0; i < this.data.emails.size(); i++) {
            EmailEntry e = (EmailEntry) this.data.emails.get(i);
            if (e.type == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * "ADDRESS" returns the total count, and typed keys go through findAddress, which formats
     * structured entries. "ADDRESSES_LABEL" also starts with "ADDRESS" and reaches the label
     * fallback.
     */
    private String addressProperty(String key) {
        int index = getIndex(key);

        if (key.compareTo("ADDRESS") == 0) {
            int n = this.data.addresses.size();
            return n > 0 ? Integer.toString(n) : "";
        }

        if (key.compareTo("ADDRESS_WORK") == 0) {
            return findAddress(0, index);
        }
        if (key.compareTo("ADDRESS_HOME") == 0) {
            return findAddress(1, index);
        }
        if (key.compareTo("ADDRESS_OTHER") == 0) {
            return findAddress(2, index);
        }
        if (key.compareTo("ADDRESS_CUSTOM") == 0) {
            return findAddress(3, index);
        }
        return getPropertyString(key);
    }

    /**
     * Kept in step with addressProperty's types 0 to 3, so the cursor limit matches what
     * findAddress can return.
     */
    private int countAddresses(String key) {
        int n = 0;
        if (key.compareTo("ADDRESS") == 0) {
            n = this.data.addresses.size();
        } else if (key.compareTo("ADDRESS_WORK") == 0) {
            n = countAddressesOfType(0);
        } else if (key.compareTo("ADDRESS_HOME") == 0) {
            n = countAddressesOfType(1);
        } else if (key.compareTo("ADDRESS_OTHER") == 0) {
            n = countAddressesOfType(2);
        } else if (key.compareTo("ADDRESS_CUSTOM") == 0) {
            n = countAddressesOfType(3);
        }
        return n;
    }

    /**
     * Picks the index-th address of the type the same way findPhone picks a phone, then formats
     * it. A StructuredAddress becomes up to three lines: PO box with extended address, street with
     * locality, region with postal code. Each line joins its two parts with ", " and is written
     * only when at least one of its parts is non-null.
     */
    private String findAddress(int type, int index) {
        int count = 0;
        for (int i = 0; i < this.data.addresses.size(); i++) {
            AddressEntry addr = (AddressEntry) this.data.addresses.get(i);
            // Entries of other types are skipped without counting; matching entries before the
            // wanted position only raise count.
            if (addr.type != type) continue;
            if (index != count) {
                count++;
                continue;
            }
            if ((addr instanceof StructuredAddress)) {
                StructuredAddress sa = (StructuredAddress) addr;
                StringBuffer sb = new StringBuffer();
                // Set once a line has been written, so a newline goes between lines but never at
                // the start.
                boolean needNewline = false;

                // Parts are tested only for null, so an empty string counts as present: street ""
                // with locality "Town" yields ", Town".
                if ((sa.poBox != null) || (sa.extendedAddress != null)) {
                    if (sa.poBox != null) {
                        sb.append(sa.poBox);
                    }
                    if (sa.extendedAddress != null) {
                        if (sa.poBox != null) {
                            sb.append(", ");
                        }
                        sb.append(sa.extendedAddress);
                    }
                    needNewline = true;
                }

                // For example, street "1 Main St", locality "Springfield" and postal code "12345",
                // with the rest null, give "1 Main St, Springfield\n12345".
                if ((sa.street != null) || (sa.locality != null)) {
                    if (needNewline) {
                        sb.append("\n");
                    }
                    if (sa.street != null) {
                        sb.append(sa.street);
                    }
                    if (sa.locality != null) {
                        if (sa.street != null) {
                            sb.append(", ");
                        }
                        sb.append(sa.locality);
                    }
                    needNewline = true;
                }

                if ((sa.region != null) || (sa.postalCode != null)) {
                    if (needNewline) {
                        sb.append("\n");
                    }
                    if (sa.region != null) {
                        sb.append(sa.region);
                    }
                    if (sa.postalCode != null) {
                        if (sa.region != null) {
                            sb.append(", ");
                        }
                        sb.append(sa.postalCode);
                    }
                }

                // The unstructured text is used only when no part was set; if that is also null,
                // the result is "".
                if ((sb.length() == 0) && (sa.value != null)) {
                    sb.append(sa.value);
                }

                return sb.toString();
            }
            // A plain entry returns its text as stored, which can be null.
            return addr.value;
        }

        // Fewer matching entries than index + 1.
        return "";
    }

    private int countAddressesOfType(int type) {
        int count = 0;
        for (int i = 0; i < this.data.addresses.size(); i++) {
            AddressEntry addr = (AddressEntry) this.data.addresses.get(i);
            if (addr.type == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * Nine services, from IM_AIM to IM_CUSTOM, map in order to type codes 0 to 8, and the bare
     * "IM" key returns the count.
     */
    private String imProperty(String key) {
        int index = getIndex(key);
        if (key.compareTo("IM") == 0) {
            int n = this.data.ims.size();
            return n > 0 ? Integer.toString(n) : "";
        }
        if (key.compareTo("IM_AIM") == 0) {
            return findIm(0, index);
        }
        if (key.compareTo("IM_GOOGLE_TALK") == 0) {
            return findIm(1, index);
        }
        if (key.compareTo("IM_ICQ") == 0) {
            return findIm(2, index);
        }
        if (key.compareTo("IM_JABBER") == 0) {
            return findIm(3, index);
        }
        if (key.compareTo("IM_MSN") == 0) {
            return findIm(4, index);
        }
        if (key.compareTo("IM_QQ") == 0) {
            return findIm(5, index);
        }
        if (key.compareTo("IM_SKYPE") == 0) {
            return findIm(6, index);
        }
        if (key.compareTo("IM_YAHOO") == 0) {
            return findIm(7, index);
        }
        if (key.compareTo("IM_CUSTOM") == 0) {
            return findIm(8, index);
        }
        return getPropertyString(key);
    }

    /**
     * Must list the same nine keys as imProperty, or exists would stop early or step past the last
     * handle.
     */
    private int countIms(String key) {
        int n = 0;
        if (key.compareTo("IM") == 0) {
            n = this.data.ims.size();
        } else if (key.compareTo("IM_AIM") == 0) {
            n = countImsOfType(0);
        } else if (key.compareTo("IM_GOOGLE_TALK") == 0) {
            n = countImsOfType(1);
        } else if (key.compareTo("IM_ICQ") == 0) {
            n = countImsOfType(2);
        } else if (key.compareTo("IM_JABBER") == 0) {
            n = countImsOfType(3);
        } else if (key.compareTo("IM_MSN") == 0) {
            n = countImsOfType(4);
        } else if (key.compareTo("IM_QQ") == 0) {
            n = countImsOfType(5);
        } else if (key.compareTo("IM_SKYPE") == 0) {
            n = countImsOfType(6);
        } else if (key.compareTo("IM_YAHOO") == 0) {
            n = countImsOfType(7);
        } else if (key.compareTo("IM_CUSTOM") == 0) {
            n = countImsOfType(8);
        }
        return n;
    }

    /**
     * Returns the name of the index-th IM entry of the type, or "" when fewer match.
     */
    private String findIm(int type, int index) {
        int count = 0;
        for (int i = 0; i < this.data.ims.size(); i++) {
            ImEntry im = (ImEntry) this.data.ims.get(i);
            if (im.type == type) {
                if (index == count) {
                    return im.name;
                }
                count++;
            }
        }
        return "";
    }

    private int countImsOfType(int type) {
        int count = 0;
        for (int i = 0; i < this.data.ims.size(); i++) {
            ImEntry im = (ImEntry) this.data.ims.get(i);
            if (im.type == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * Company and title keys share type codes 0 work, 1 other and 2 custom, and read the two
     * fields of the same entry. "ORG_COMPANY" and "ORG_TITLE" ignore type and index the whole list
     * by position through orgValueAt. So with orgs [other X, work Y], ORG_COMPANY at index 0 gives
     * X's company, while ORG_COMPANY_WORK gives Y's.
     */
    private String orgProperty(String key) {
        int index = getIndex(key);

        if (key.compareTo("ORG") == 0) {
            int n = this.data.orgs.size();
            return n > 0 ? Integer.toString(n) : "";
        }

        if (key.compareTo("ORG_COMPANY_WORK") == 0) {
            return findOrg(0, false, index);
        }
        if (key.compareTo("ORG_COMPANY_OTHER") == 0) {
            return findOrg(1, false, index);
        }
        if (key.compareTo("ORG_COMPANY_CUSTOM") == 0) {
            return findOrg(2, false, index);
        }
        if (key.compareTo("ORG_COMPANY") == 0) {
            return orgValueAt(false, index);
        }

        if (key.compareTo("ORG_TITLE_WORK") == 0) {
            return findOrg(0, true, index);
        }
        if (key.compareTo("ORG_TITLE_OTHER") == 0) {
            return findOrg(1, true, index);
        }
        if (key.compareTo("ORG_TITLE_CUSTOM") == 0) {
            return findOrg(2, true, index);
        }
        if (key.compareTo("ORG_TITLE") == 0) {
            return orgValueAt(true, index);
        }

        return getPropertyString(key);
    }

    /**
     * "ORG_COMPANY" and "ORG_TITLE" count every org, to match orgValueAt's indexing by position. A
     * typed title key counts the same entries as the company key of that type, because both read
     * one OrgEntry.
     */
    private int countOrgs(String key) {
        int n = 0;
        if ((key.compareTo("ORG") == 0) || (key.compareTo("ORG_COMPANY") == 0) || (key.compareTo("ORG_TITLE") == 0)) {
            n = this.data.orgs.size();
        } else if (key.compareTo("ORG_COMPANY_WORK") == 0) {
            n = countOrgsOfType(0);
        } else if (key.compareTo("ORG_COMPANY_OTHER") == 0) {
            n = countOrgsOfType(1);
        } else if (key.compareTo("ORG_COMPANY_CUSTOM") == 0) {
            n = countOrgsOfType(2);
        } else if (key.compareTo("ORG_TITLE_WORK") == 0) {
            n = countOrgsOfType(0);
        } else if (key.compareTo("ORG_TITLE_OTHER") == 0) {
            n = countOrgsOfType(1);
        } else if (key.compareTo("ORG_TITLE_CUSTOM") == 0) {
            n = countOrgsOfType(2);
        }
        return n;
    }

    /**
     * Picks the index-th org of the type and returns its title or its company; a null field comes
     * back as null, not "".
     */
    private String findOrg(int type, boolean isTitle, int index) {
        int count = 0;
        for (int i = 0; i < this.data.orgs.size(); i++) {
            OrgEntry o = (OrgEntry) this.data.orgs.get(i);
            if (o.type == type) {
                if (index == count) {
                    return isTitle ? o.title : o.company;
                }
                count++;
            }
        }
        return "";
    }

    private int countOrgsOfType(int type) {
        int count = 0;
        for (int i = 0; i < this.data.orgs.size(); i++) {
            OrgEntry o = (OrgEntry) this.data.orgs.get(i);
            if (o.type == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * Indexes the full list by position; an index at or past the size gives "" instead of an
     * exception.
     */
    private String orgValueAt(boolean isTitle, int index) {
        String value = "";
        if (this.data.orgs.size() > index) {
            OrgEntry o = (OrgEntry) this.data.orgs.get(index);
            value = isTitle ? o.title : o.company;
        }
        return value;
    }

    /**
     * Includes only type-3 birthdays, to match birthdayProperty.
     */
    private int countPersonalInfo() {
        return this.data.nicknames.size() + this.data.websites.size() + countBirthdays();
    }

    /**
     * Reads the nickname at the NICKNAME cursor, which exists only ever sets below the list size
     * it sees at that call; an empty list returns "" without reading the list.
     */
    private String nicknameProperty() {
        int index = getIndex("NICKNAME");
        return this.data.nicknames.size() > 0 ? ((NicknameEntry) this.data.nicknames.get(index)).name : "";
    }

    /**
     * Works like nicknameProperty, for the url of the website at the WEBSITE cursor.
     */
    private String websiteProperty() {
        int index = getIndex("WEBSITE");
        return this.data.websites.size() > 0 ? ((WebsiteEntry) this.data.websites.get(index)).url : "";
    }

    /**
     * Finds the index-th birthday of type 3 in list order and reformats its yyyy-MM-dd date in the
     * default locale's long style (getDateInstance(1) is DateFormat.LONG). For example,
     * "1990-04-07" becomes "April 7, 1990" under US English.
     */
    private String birthdayProperty(int index) {
        int count = 0;
        for (int i = 0; i < this.data.birthdays.size(); i++) {
            BirthdayEntry birthday = (BirthdayEntry) this.data.birthdays.get(i);
            if (birthday.type != 3) continue;
            if (index == count) {
                try {
                    // SimpleDateFormat is lenient by default, so out-of-range fields roll over
                    // ("1990-13-01" parses as January 1, 1991), and any text after the day is
                    // ignored.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = df.parse(birthday.date);
                    DateFormat locale = DateFormat.getDateInstance(1);
                    return locale.format(d);
                } catch (ParseException e) {
                    ApplicationLog.logException(e);
                    return birthday.date;
                }
            }
            count++;
        }

        // No type-3 birthday at that position.
        return "";
    }

    /**
     * Counts type 3 only, matching birthdayProperty; birthdays of other types are seen by no key.
     */
    private int countBirthdays() {
        int count = 0;
        for (int i = 0; i < this.data.birthdays.size(); i++) {
            BirthdayEntry birthday = (BirthdayEntry) this.data.birthdays.get(i);
            if (birthday.type == 3) {
                count++;
            }
        }
        return count;
    }

    /**
     * Always false; stepping through values goes through exists for each key.
     */
    @Override
    public final boolean next() {
        return false;
    }

    // Advances the index of the given key; returns false and clears it once no further value exists.
    @Override
    public final boolean exists(String key) {
        boolean more = false;
        int index = getIndex(key);
        int n = countProperty(key);

        // For example, with three work numbers, the first call moves the cursor from 0 to 1 and
        // returns true, and the second moves it from 1 to 2. The third finds 3 > 3 false, drops
        // the entry and returns false, so the next getProperty reads index 0 again. A caller
        // therefore reads a value, then calls exists to decide whether to read another.
        if (n > index + 1) {
            this.indexes.put(key, index + 1);
            more = true;
        } else {
            this.indexes.remove(key);
        }

        return more;
    }

    /**
     * A missing key and a null entry both read as 0, so a new key and a key cleared by exists
     * start at the first value. Keys are stored exactly as passed, so "EMAIL_HOME" and
     * "EMAIL_WORK" have separate cursors.
     */
    private int getIndex(String name) {
        if (this.indexes.containsKey(name)) {
            Integer y = (Integer) this.indexes.get(name);
            if (y != null) {
                return y.intValue();
            }
        }
        return 0;
    }
}
