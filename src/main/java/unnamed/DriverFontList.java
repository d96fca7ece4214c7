/*
 * Builds the font list offered for one driver class: the driver's runs are grouped by family into
 * DriverFont entries holding regular, italic, bold and bold-italic variants, the built-in fonts
 * are appended, driver families lacking a regular variant are dropped, and fonts with no metrics
 * of their own then receive copies of a fixed substitute's metrics. The array is computed once in
 * the constructor and returned as-is by getFonts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class DriverFontList {
    // Fonts without metrics of their own borrow those of the mapped font.
    private static HashMap fontSubstitutes = new HashMap<>();
    private final FontEntry[] fonts;

    static {
        fontSubstitutes.put("Bookman-Old-Style", "Bodoni-MT");
        fontSubstitutes.put("Century-Gothic", "Arial-Narrow");
        fontSubstitutes.put("Century-Schoolbook", "Cambria");
        fontSubstitutes.put("Palatino-Linotype", "Constantia");
    }

    /**
     * Substitutes are applied after the list is complete, so a substitute can come from either
     * driver or built-in fonts.
     */
    DriverFontList(Class driverClass, FontEntry[] builtinFonts) {
        fonts = buildFontList(driverClass, builtinFonts);
        applySubstitutes();
    }

    private static FontEntry[] buildFontList(Class driverClass, FontEntry[] builtinFonts) {
        int i = 0;
        DriverFontSet info = DriverRegistry.getDriverInfo(driverClass);
        ArrayList list = new ArrayList<>();
        HashMap byFamily = new HashMap<>();
        ArrayList seenIds = new ArrayList<>();
        // Only the first run for each face name counts; runs are grouped by family name, and
        // families enter the list in the order of their first run.
        for (DriverRun entry : info.runs) {
            if (!seenIds.contains(entry.getFaceName())) {
                seenIds.add(entry.getFaceName());
                String family = entry.getFamilyName();
                FontProperties descriptor = entry.getFace();
                DriverFont driverFont = (DriverFont) byFamily.get(family);
                if (driverFont == null) {
                    driverFont = new DriverFont(family);
                    byFamily.put(family, driverFont);
                    list.add(driverFont);
                }
                // Flags 1, 32 and 33 fill the italic, bold and bold-italic slots; any other value
                // fills the regular slot.
                switch (descriptor.flags) {
                    case 1:
                        driverFont.setItalic(new FontVariant(descriptor, entry.getIndex()));
                        break;
                    case 32:
                        driverFont.setBold(new FontVariant(descriptor, entry.getIndex()));
                        break;
                    case 33:
                        driverFont.setBoldItalic(new FontVariant(descriptor, entry.getIndex()));
                        break;
                    default:
                        driverFont.setRegular(new FontVariant(descriptor, entry.getIndex()));
                        break;
                }
            }
        }
        byFamily.clear();
        seenIds.clear();
        for (FontEntry font : builtinFonts) {
            // Built-in fonts without metrics are always kept, those with metrics only when the
            // driver info is enabled; all follow the driver families in the list.
            if (font.getMetrics() == null || info.enabled) {
                list.add(font);
            }
        }
        // Driver fonts without a regular variant are dropped.
        ArrayList incomplete = new ArrayList<>();
        // i starts at 0 from its declaration; built-in entries pass untouched since only
        // DriverFont entries are checked.
        for (; i < list.size(); i++) {
            FontEntry font = (FontEntry) list.get(i);
            if (font instanceof DriverFont) {
                DriverFont driverFont = (DriverFont) font;
                if (!driverFont.hasRegular()) {
                    incomplete.add(driverFont);
                }
            }
        }
        if (incomplete.size() > 0) {
            if (ApplicationLog.isDebugEnabled()) {
                ApplicationLog.debug("Missing regular encodings");
                Iterator iterator = incomplete.iterator();
                while (iterator.hasNext()) {
                    ApplicationLog.debug("\tRemoving " + ((DriverFont) iterator.next()).getName());
                }
            }
            list.removeAll(incomplete);
        }
        return (FontEntry[]) list.toArray(new FontEntry[list.size()]);
    }

    public final FontEntry[] getFonts() {
        return fonts;
    }

    /**
     * For each pair, finds the first case-insensitive match of both names; only when both exist,
     * the named font has no metrics and the substitute has some, is the named font's slot
     * replaced. No substitute is itself a key, so the unordered HashMap iteration does not change
     * the result.
     */
    private void applySubstitutes() {
        for (String name : (Set<String>) fontSubstitutes.keySet()) {
            String substituteName = (String) fontSubstitutes.get(name);
            int fontIndex = -1;
            int substituteIndex = -1;
            for (int i = 0; i < fonts.length; i++) {
                String fontName = fonts[i].getName();
                if (fontIndex == -1 && fontName.compareToIgnoreCase(name) == 0) {
                    fontIndex = i;
                }
                if (substituteIndex == -1 && fontName.compareToIgnoreCase(substituteName) == 0) {
                    substituteIndex = i;
                }
                if (fontIndex != -1 && substituteIndex != -1) {
                    break;
                }
            }
            if (fontIndex != -1 && substituteIndex != -1) {
                FontEntry font = fonts[fontIndex];
                if (font.getMetrics() == null) {
                    FontStyleMetrics metrics = fonts[substituteIndex].getMetrics();
                    if (metrics != null) {
                        font.getName();
                        short regularWeight = metrics.regularWeight;
                        short boldWeight = metrics.boldWeight;
                        short italicWeight = metrics.italicWeight;
                        short boldItalicWeight = metrics.boldItalicWeight;
                        short stretch = metrics.stretch;
                        float[] boundingBox = metrics.boundingBox;
                        boolean fixedPitch = metrics.fixedPitch;
                        boolean serif = metrics.serif;
                        boolean symbolic = metrics.symbolic;
                        boolean embedded = metrics.embedded;
                        int familyClass = metrics.familyClass;
                        int flags = metrics.flags;
                        // The metrics object is new, but its boundingBox array is the substitute's
                        // own, shared by reference.
                        FontStyleMetrics copiedMetrics = new FontStyleMetrics(regularWeight, boldWeight, italicWeight,
                                boldItalicWeight, stretch, boundingBox, fixedPitch, serif, symbolic, embedded,
                                familyClass, flags);
                        // The named entry must be a FontRecord or this cast throws
                        // ClassCastException. The record from copy() gets its source, cache and
                        // character map cleared, loaded and embedded set false, and the
                        // substitute's metrics, then takes the named font's slot.
                        FontRecord record = ((FontRecord) font).copy();
                        record.sourcePath = null;
                        record.sourceData = null;
                        record.glyphCache = null;
                        record.charMap = null;
                        record.embedded = false;
                        record.loaded = false;
                        record.metrics = copiedMetrics;
                        fonts[fontIndex] = record;
                    }
                }
            }
        }
    }
}
