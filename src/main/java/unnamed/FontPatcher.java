package unnamed;

/**
 * Cleans requested font names: patchName drops a subset prefix ("ABCDEF+Name" gives "Name") and
 * turns '-' and '_' into spaces; findSubstitute finds the slot whose family or alias matches the
 * cleaned name.
 */
public class FontPatcher {

    public FontPatcher() {
    }

    public static String patchName(String name) {
        if (name == null) {
            return null;
        }
        String patched = name;
        if (patched.length() > 7 && patched.charAt(6) == '+' && patched.substring(0, 6).matches("[A-Z]{6}")) {
            patched = patched.substring(7);
        }
        return patched.replace('-', ' ').replace('_', ' ').trim();
    }

    /** The index of the slot matching faceName (by family, face or alias, ignoring case and spaces), or -1. */
    public int findSubstitute(String faceName, short flags, FontSlot[] slots) {
        if (faceName == null || slots == null) {
            return -1;
        }
        String wanted = squeeze(patchName(faceName));
        for (int i = 0; i < slots.length; i++) {
            FontProperties info = slots[i].getProperties();
            if (info != null && (wanted.equals(squeeze(info.faceName)) || wanted.equals(squeeze(info.familyName)))) {
                return i;
            }
            if (matchesAny(wanted, slots[i].getFamilyAliases()) || matchesAny(wanted, slots[i].getFaceAliases())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matchesAny(String wanted, String[] names) {
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                if (wanted.equals(squeeze(names[i]))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String squeeze(String name) {
        return name == null ? "" : name.replace(" ", "").replace("-", "").toLowerCase();
    }
}
