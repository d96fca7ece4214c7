package unnamed;

/**
 * The other names of a font family, from the font manager's name rules (FontNameRule, set with
 * FontManagerConfig): for a family name in the form FontMapper uses (lower case, words joined by
 * '-'), the rule's own name in that form where the name is one of its family or face aliases.
 */
public final class FontNameAlias {

    private FontNameAlias() {
    }

    /** The name the family is known by, or null when no rule names it. */
    public static String getAlias(String name) {
        FontNameRule[] rules = FontManager.getFallbacks();
        if (rules == null || name == null) {
            return null;
        }
        for (int r = 0; r < rules.length; r++) {
            String target = rules[r].getName();
            if (target != null && (matches(name, rules[r].getFamilyAliases()) || matches(name, rules[r].getFaceAliases()))) {
                return normalize(target);
            }
        }
        return null;
    }

    private static boolean matches(String name, String[] aliases) {
        if (aliases != null) {
            for (int i = 0; i < aliases.length; i++) {
                if (aliases[i] != null && normalize(aliases[i]).equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String normalize(String family) {
        return family.replace(' ', '-').toLowerCase();
    }
}
