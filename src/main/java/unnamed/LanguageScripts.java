/*
 * Maps a language tag to a four-letter script code, or null when no rule matches.
 */
package unnamed;

// looks up script for lang tag
public final class LanguageScripts {

    /**
     * Rules are tested top to bottom and are case-sensitive. ja, ko, ar, he and th match by prefix
     * with any region, so "ja-JP" gives "Jpan". Bare "ja" returns null, as does "zh-HK", since zh
     * needs an exact match.
     */
    public static String scriptForLanguage (final String lang) {

        String _script = null;

        if (lang.startsWith ("ja-")) {

            _script = "Jpan";

        } else if (lang.startsWith ("ko-")) {

            _script = "Hang";

        } else if (lang.compareTo ("zh-CN") == 0) {

            _script = "Hans";

        } else if (lang.compareTo ("zh-TW") == 0) {

            _script = "Hant";

        } else if (lang.startsWith ("ar-")) {

            _script = "Arab";

        } else if (lang.startsWith ("he-")) {

            _script = "Hebr";

        } else if (lang.startsWith ("th-")) {

            _script = "Thai";
        }

        return _script;
    }
}
