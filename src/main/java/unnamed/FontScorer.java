/*
 * Computes a penalty for how far a candidate's properties are from a reference, as the sum of
 * independent terms that are each zero on a match, so lower totals mean closer matches. The
 * weights set the priority: a missing code page costs 65000, a class 1 mismatch 15000, and family
 * and face name mismatches 11000 and 9500 plus alias misses. Panose differences cost 8000 to 9050,
 * while width, aspect and two flag bits add small amounts.
 */
package unnamed;

import java.util.Locale;

public final class FontScorer {


    public static final int score(
        final FontProperties font,
        final FontProperties fallback,
        final String[] patches1,
        final String[] patches2) {
        return scoreCodePage(font, fallback) + scoreClass(font, fallback) +
        scoreNames(font, fallback, patches1, patches2) +
        scoreWidth(font, fallback) + scoreAspect(font, fallback) +
        scoreItalic(font, fallback) + scoreOblique(font, fallback);
    }

    /**
     * Alias lists count only when the primary family or face name already differs. Then the fourth
     * argument of score is searched for the font's family (10000 if absent) and the third for its
     * face name (9250 if absent). For example, a differing family, a matching face and no aliases
     * give 11000 + 0 + 10000 + 9250 = 30250 before panose.
     */
    private static final int scoreNames(
        final FontProperties font,
        final FontProperties fallback,
        final String[] patches1,
        final String[] patches2) {
        int score = 0;

        score += scoreFamily(font, fallback);
        score += scoreSubfamily(font, fallback);

        if (score > 0) {
            score += scoreAlternateFamily(font, patches2);
            score += scoreAlternateSubfamily(font, patches1);
        }

        score += scorePanose(font, fallback);

        return score;
    }

    private static final int scoreCodePage(
        final FontProperties font,
        final FontProperties fallback) {
        boolean supported = false;
        // Only the font's first code page is checked, and the fallback must list it; an empty
        // fallback list always costs 65000.
        byte codePage = font.getCodePages()[0];

        // code page 1 stands for the default locale's charset
        if (codePage == 1) {
            final Locale locale = Locale.getDefault();

            final CharsetResolver resolver =
                new CharsetResolver(
                    locale.getLanguage(), locale.getCountry());
            codePage = resolver.getCharsetId();
        }

        final byte[] codePages = fallback.getCodePages();

        for (int i = 0; !supported && (i < codePages.length); i++) {
            if (codePage == codePages[i]) {
                supported = true;
            }
        }

        return supported ? 0 : 65000;
    }

    private static final int scoreClass(
        final FontProperties font,
        final FontProperties fallback) {
        int score = 0;

        // A mismatch costs 1 for class 0, 15000 for class 1 and 350 for class 2; any other font
        // class costs nothing.
        switch (font.fontClass) {
            case 0:

                score = (fallback.fontClass != 0)
                    ? 1 : 0;

                break;
            case 1:

                score =
                    (fallback.fontClass != 1)
                    ? 15000 : 0;

                break;
            case 2:
                score =
                    (fallback.fontClass != 2) ? 350
                    : 0;

                break;
        }

        return score;
    }

    private static final int compareNames(
        final String name1,
        final String name2) {
        // Ignores spaces, hyphens and case, so "Sans-Serif" equals "sans serif"; a null on either
        // side gives -1, which the callers count as a mismatch.
        return ((name1 != null) && (name2 != null))
        ? name1.replace(" ", "").replace("-", "")
        .compareToIgnoreCase(
            name2.replace(" ", "").replace("-", ""))
            : -1;
    }

    private static final int scoreFamily(
        final FontProperties font,
        final FontProperties fallback) {
        return (compareNames(font.familyName, fallback.familyName) != 0)
        ? 11000 : 0;
    }

    private static final int scoreSubfamily(
        final FontProperties font,
        final FontProperties fallback) {
        return (compareNames(font.faceName, fallback.faceName) != 0)
        ? 9500 : 0;
    }

    private static final int scoreAlternateFamily(
        final FontProperties font,
        final String[] patches1) {
        boolean match = false;

        if (patches1 != null) {
            for (int i = 0; (i < patches1.length) && !match; i++) {
                match =
                    compareNames(patches1[i], font.familyName) == 0;
            }
        }

        return match ? 0 : 10000;
    }

    private static final int scoreAlternateSubfamily(
        final FontProperties font,
        final String[] patches2) {
        boolean match = false;

        if (patches2 != null) {
            for (int i = 0; (i < patches2.length) && !match; i++) {
                match =
                    compareNames(patches2[i], font.faceName) == 0;
            }
        }

        return match ? 0 : 9250;
    }

    private static final int scorePanose(
        final FontProperties font,
        final FontProperties fallback) {
        int score = 0;

        // A font panose of 0 scores 0, and a fallback panose of 0 costs 8000. Otherwise, different
        // values cost 9000 when both lie inside or both lie outside the range 4 to 5, and 9050
        // when only one does.
        if (font.panose != 0) {
            if (fallback.panose == 0) {
                score = 8000;
            } else if (font.panose != fallback.panose) {
                final boolean fontMono =
                    (font.panose >= 4) && (font.panose <= 5);
                final boolean patchMono =
                    (fallback.panose >= 4) && (fallback.panose <= 5);
                score = (fontMono == patchMono) ? 9000 : 9050;
            }
        }

        return score;
    }

    private static final int scoreWidth(
        final FontProperties font,
        final FontProperties fallback) {
        // Scores 50 per unit of difference in the xHeight-to-em ratio, truncated: 500/1000 against
        // 450/1000 gives about 50 × 0.05, which truncates to 2. A font xHeight of 0 scores 0.
        return (font.xHeight != 0)
        ? (int) (50 *
                Math.abs(
                    ((float) font.xHeight / Math.max(font.unitsPerEm, 1)
                // Math.max avoids a division by zero
                    ) -
                    ((float) fallback.xHeight / Math.max(
                            fallback.unitsPerEm,
                            1))))
                    : 0;
    }

    private static final int scoreAspect(
        final FontProperties font,
        final FontProperties fallback) {
        // height / width is integer division before the cast, so ratios truncate: 1000/600 gives 1
        // and 1000/400 gives 2, costing 100 × 1 × 30 = 3000. Any zero dimension scores 0.
        return (
            (font.width != 0) &&
                (font.height != 0) &&
                (fallback.width != 0) &&
                (fallback.height != 0))
        ? (int) (100.0f *
                    Math.abs(
                        ((float) (font.height /
                                font.width) -
                            (float) (fallback
                                .height / fallback
                                .width))) *
                        30)
                        : 0;
    }

    private static final int scoreItalic(
        final FontProperties font,
        final FontProperties fallback) {
        // Costs 4 when the lowest bit of flags differs.
        return ((font.flags & 1) !=
        (fallback.flags & 1))
        ? 4 : 0;
    }

    private static final int scoreOblique(
        final FontProperties font,
        final FontProperties fallback) {
        // Costs 3 when bit 0x20 of flags differs.
        return ((font.flags & 0x20) !=
        (fallback.flags & 0x20))
        ? 3 : 0;
    }
}
