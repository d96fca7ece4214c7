/*
 * Turns a language code, and for Chinese also a country code, into a packed code-page value when
 * the object is built, then maps that value to a one-byte charset ID on request. The low byte of
 * codePage selects the language group. For Chinese only, the second byte selects the regional
 * variant. The static codePageToCharsetId maps a numeric code page straight to a byte ID and
 * shares no state with any instance. Inputs it does not recognise fall through to an ID of 0.
 */
package unnamed;

public final class CharsetResolver {
    /**
     * This default stays when the language matches no branch; 9 has no case in getCharsetId, so
     * such resolvers yield 0.
     */
    private int codePage = 9;

    public CharsetResolver(String languageCode, String countryCode) {
        // Matching is exact and case-sensitive through compareTo, so "HU" keeps the default; a
        // null languageCode throws NullPointerException here.
        if (languageCode.compareTo("hu") == 0) {
            codePage = 14;
        } else if (languageCode.compareTo("hr") == 0) {
            codePage = 26;
        } else if (languageCode.compareTo("pl") == 0) {
            codePage = 21;
        } else if (languageCode.compareTo("cs") == 0) {
            codePage = 5;
        } else if (languageCode.compareTo("sl") == 0) {
            codePage = 36;
        } else if (languageCode.compareTo("sk") == 0) {
            codePage = 27;
        } else if (languageCode.compareTo("ro") == 0) {
            codePage = 24;
        } else if (languageCode.compareTo("ja") == 0) {
            codePage = 17;
        } else if (languageCode.compareTo("ko") == 0) {
            codePage = 18;
        } else if (languageCode.compareTo("ar") == 0) {
            codePage = 1;
        } else if (languageCode.compareTo("et") == 0) {
            codePage = 37;
        } else if (languageCode.compareTo("lv") == 0) {
            codePage = 38;
        } else if (languageCode.compareTo("lt") == 0) {
            codePage = 39;
        } else if (languageCode.compareTo("zh") == 0) {
            // countryCode is read only on this branch, so it may be null for every other language.
            // An unmatched country leaves 4 alone, which gives secondary byte 0 and ID 0.
            codePage = 4;
            if (countryCode.compareTo("HK") == 0) {
                // ORing sets bits 8 and up without touching the low byte: 4 | 3072 = 3076, whose
                // second byte is 12.
                codePage |= 3072;
            } else if (countryCode.compareTo("SG") == 0) {
                codePage |= 4096;
            } else if (countryCode.compareTo("CN") == 0) {
                codePage |= 2048;
            } else if (countryCode.compareTo("TW") == 0) {
                codePage |= 1024;
            } else if (countryCode.compareTo("MO") == 0) {
                codePage |= 5120;
            }
        } else if (languageCode.compareTo("el") == 0) {
            codePage = 8;
        } else if (languageCode.compareTo("he") == 0) {
            codePage = 13;
        } else if (languageCode.compareTo("ru") == 0) {
            codePage = 25;
        } else if (languageCode.compareTo("th") == 0) {
            codePage = 30;
        } else if (languageCode.compareTo("tr") == 0) {
            codePage = 31;
        } else if (languageCode.compareTo("vi") == 0) {
            codePage = 42;
        }
    }

    public final byte getCharsetId() {
        int result = 0;
        // Example: 3076 splits into primary 3076 & 0xFF = 4 and secondary (3076 >> 8) & 0xFF = 12,
        // which resolves to 136.
        int primaryCodePage = codePage & 0xFF;
        int secondaryCodePage = (codePage >> 8) & 0xFF;

        switch (primaryCodePage) {
            case 1:
                result = 178;
                break;
            case 4:
                // Secondary values come from the country ORs: TW gives 4, CN 8, HK 12, SG 16 and
                // MO 20; any other value leaves result at 0.
                switch (secondaryCodePage) {
                    case 4:
                    case 12:
                    case 20:
                        result = 136;
                        break;
                    case 8:
                    case 16:
                        result = 134;
                }
                break;
            case 5:
            case 14:
            case 21:
            case 24:
            case 26:
            case 27:
            case 36:
                result = 238;
                break;
            case 8:
                result = 161;
                break;
            case 13:
                result = 177;
                break;
            case 17:
                result = 128;
                break;
            case 18:
                result = 129;
                break;
            case 25:
                result = 204;
                break;
            case 30:
                result = 222;
                break;
            case 31:
                result = 162;
                break;
            case 37:
            case 38:
            case 39:
                result = 186;
                break;
            case 42:
                result = 163;
        }

        // Values above 127 wrap on the cast, so 238 comes back as -18; callers that need the
        // unsigned value must mask it with 0xFF.
        return (byte) result;
    }

    /**
     * Needs no instance; code pages not listed, including 0 and negatives, return 0.
     */
    public static final byte codePageToCharsetId(int codePage) {
        int result = 0;

        switch (codePage) {
            case 874:
                result = 222;
                break;
            case 932:
                result = 128;
                break;
            case 936:
                result = 134;
                break;
            case 949:
                result = 129;
                break;
            case 950:
                result = 136;
                break;
            case 1250:
                result = 238;
                break;
            case 1251:
                result = 204;
                break;
            case 1253:
                result = 161;
                break;
            case 1254:
                result = 162;
                break;
            case 1255:
                result = 177;
                break;
            case 1256:
                result = 178;
                break;
            case 1257:
                result = 186;
                break;
            case 1361:
                result = 130;
        }

        return (byte) result;
    }
}
