/*
 * Loads font faces from the cache directories and keeps them in load order, with one slot of
 * properties per face, to answer two queries: the best face for a font request and a face able to
 * draw a given character. loadFontPaths fills faces, keeping one face per distinct family name,
 * and slotList. The slots array is then built lazily, either from slotList with alias patches by
 * getSlots or straight from the faces by findFace, whichever runs first, and it stays fixed until
 * delete. findFace ranks the slots through lookupFont, memoizes each ranking per request in
 * matchCache, and stores the best index and the preference order on the returned face's
 * descriptor; findFallback later walks that order. The directories, alias rules, rank table and
 * patcher all come from FontManager's static state.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public final class FontCollection {
    /**
     * Loaded faces in load order; an index into this list is the face index used by findFace,
     * findFallback and getFace, and insertFont keeps it aligned with slotList.
     */
    private final java.util.List faces = new ArrayList();
    /**
     * Holds one slot per face, in the same order as faces; loadFontPaths appends to it, insertFont
     * inserts into it, and getSlots copies it into the slots array.
     */
    private final java.util.List slotList = new ArrayList();
    /**
     * Family names of every face kept by loadFace, checked so that any later face whose family is
     * already loaded is rejected.
     */
    private final java.util.List faceNames = new ArrayList();
    /**
     * Ranking results keyed by request; requests the comparator considers equal share one entry,
     * and entries live until delete.
     */
    private final java.util.TreeMap matchCache =
        new java.util.TreeMap(new FontRequestComparator());
    /**
     * Array handed to lookupFont; it stays null until first built, and later changes to faces or
     * slotList do not reach it until delete resets it.
     */
    private FontSlot[] slots;

    public final FontFace findFace(final FontKey key) {
        // The key is cloned so that the best index and preference order can be written onto the
        // copy without touching the caller's key.
        final FontDescriptor request = (FontDescriptor) ((FontDescriptor) key).clone();
        buildSlots();

        // A dpi of 72 makes createInfo's scale factor exactly 1.
        final FontLookupResult font =
            lookupFont(slots, request, 72.0F, matchCache);
        request.faceIndex = font.getBestIndex();
        request.fontPreferences = font.getPreferences();

        // The best face's file name plus the completed descriptor define the returned face; the
        // preference order it carries is what findFallback walks.
        return new FontFace(
            this, ((FontFace) faces.get(request.faceIndex)).getFileName(), request);
    }

    public final FontFace createFace(final String face) {
        return new FontFace(this, face, 0);
    }

    /**
     * Builds slots straight from each face's properties, without alias patches; it does nothing
     * once slots exists, including when getSlots built it first.
     */
    private void buildSlots() {
        if (slots == null) {
            slots = new FontSlot[faces.size()];
            int slot = 0;

            FontFace face;

            for (
                final java.util.Iterator iter = faces.iterator();
                iter.hasNext();
                ) {
                face = (FontFace) iter.next();

                final FontProperties info = face.getProperties();

                final FontSlot fontSlot = new FontSlot();
                fontSlot.setProperties(info);
                slots[slot++] = fontSlot;
            }
        }
    }

    /**
     * Works in three stages and stops at the first hit. First, the root descriptor's preferred
     * faces are tried in order for the character itself. Second, each character of the name
     * FontManager reports for this character is tried, first on the root and then on each
     * preferred face. Third, the root is returned with the original character. For example, if
     * preference 0 cannot show the character but preference 1 can, the result wraps face 1 with a
     * descriptor copy whose faceIndex is 1 and fontType 0.
     */
    public final FontFallback findFallback(
        final FontFace root,
        final int unicodeChar) {
        FontFallback fallback = null;

        final FontDescriptor request = root.getDescriptor();
        final int[] fontPreferences = request.fontPreferences;

        if (fontPreferences != null) {
            for (
                int e = 0, elen = fontPreferences.length;
                e < elen && fallback == null;
                e++) {
                final int face = fontPreferences[e];

                final FontDescriptor copy =
                    (FontDescriptor) request.clone();
                // Each candidate gets its own clone, so the root descriptor keeps its type and
                // face index.
                copy.fontType = 0;
                copy.faceIndex = face;

                final FontFace child = (FontFace) faces.get(face);

                if (child.canDisplay(unicodeChar)) {
                    final FontProperties info = child.getProperties();
                    fallback =
                        new FontFallback(
                            child,
                            new FontMatch(copy, info),
                            unicodeChar);
                }
            }
        } else {
            // Without preferences, the first stage and the per-preference retries below are
            // skipped; the root is still checked against the reported name.
            ApplicationLog.error("null fontPreferences in getFallbackFont");
        }

        if (fallback == null) {
            final String name = FontManager.findFontNameForChar(
                    request,
                    unicodeChar);

            if (name != null) {
                for (int c = 0, len = name.length(); c < len; c++) {
                    final char face3 = name.charAt(c);

                    // The root keeps its own match, but the fallback carries the substitute
                    // character rather than the requested one.
                    if (
                        root.canDisplay(face3)) {
                        fallback =
                            new FontFallback(
                                root, root.getMatch(), face3);

                        break;
                    } else if (fontPreferences != null) {
                        for (
                            int pref = 0, preflen = fontPreferences.length;
                            pref < preflen;
                            pref++) {
                            final int face4 =
                                fontPreferences[pref];

                            final FontDescriptor copy2 =
                                (FontDescriptor) request.clone();
                            copy2.fontType = 0;
                            copy2.faceIndex = face4;

                            final FontFace child =
                                (FontFace) faces.get(face4);

                            if (child.canDisplay(face3)) {
                                final FontProperties info =
                                    child.getProperties();
                                fallback =
                                    new FontFallback(
                                        child,
                                        new FontMatch(copy2, info),
                                        face3);

                                break;
                            }
                        }
                    }

                    // Leaves the outer character loop once either the root or a preferred face has
                    // produced a match.
                    if (fallback != null) {
                        break;
                    }
                }
            }
        }

        // If nothing matched, the root is returned with the original character and its own match.
        return (fallback == null)
        ? new FontFallback(root, root.getMatch(), unicodeChar)
        : fallback;
    }

    /**
     * Each ';'-separated entry is a file suffix scanned in every cache directory. An empty string
     * still yields one empty suffix, which matches every readable file. Afterwards a slot is
     * appended for every face that slotList does not yet mirror, in face order.
     */
    public final void loadFontPaths(final String fontPaths) {
        final String[] pathArray = fontPaths.split(";");

        // A string made only of separators, such as ";", splits into a zero-length array because
        // trailing empty strings are dropped, so scanning is skipped; slots are still appended
        // below.
        if (pathArray.length > 0) {
            // getCacheDirs returns a copy, so directories added during the scan do not affect this
            // loop.
            final List directories = FontManager.getCacheDirs();

            for (int d = 0; d < pathArray.length; d++) {
                scanDirectory(directories, pathArray[d]);
            }
        }

        for (
            final java.util.Iterator front = faces.listIterator(slotList.size());
            front.hasNext();
            ) {
            final FontFace face = (FontFace) front.next();
            final FontProperties info = face.getProperties();

            final FontSlot fontSlot = new FontSlot();
            fontSlot.setProperties(info);
            slotList.add(fontSlot);
        }
    }

    /**
     * Loads every file in each directory that the suffix filter accepts; a directory that
     * listFiles cannot read yields null and is skipped.
     */
    private final void scanDirectory(
        final List directories,
        final String suffix) {
        java.util.Iterator iter;
        String dirName;
        File directory;

        iter = directories.iterator();

        while (iter.hasNext()) {
            dirName = (String) iter.next();
            directory = new File(dirName);

            final File[] files2 = directory.listFiles(
                    new ExtensionFileFilter(suffix));

            if (files2 != null) {
                for (int e = 0; e < files2.length; e++) {
                    final File temp = files2[e];
                    final String file = PathNormalizer.normalizeAbsolutePath(
                            temp.getAbsolutePath());

                    // Any Throwable from one file is logged and the scan moves on to the next
                    // file, so one failing font does not stop the others from loading.
                    try {
                        loadFontFile(file);
                    } catch (final Throwable uhoh) {
                        ApplicationLog.warn(
                            "Font engine failed when processing " + file);
                    }
                }
            }
        }
    }

    /**
     * Member 0 is loaded first, and its face count decides how many further members are tried; if
     * member 0 is rejected or fails, none of the others are attempted.
     */
    private void loadFontFile(final String file) {
        final FontFace font = loadFace(file, 0);

        if (font != null) {
            for (int m = 1, faces = font.getFaceCount(); m < faces; m++) {
                loadFace(file, m);
            }
        }
    }

    /**
     * Returns null when construction throws an Exception, when the family name is already loaded,
     * or when the face reports itself as excluded; a rejected face is deleted before it is
     * dropped. A kept face is appended to faces and its family to faceNames, so the first file
     * loaded for a family wins.
     */
    private FontFace loadFace(final String file, final int member) {
        FontFace font;

        try {
            font = new FontFace(this, file, member);
        } catch (final Exception uhoh) {
            ApplicationLog.error("Failed to load " + file);
            font = null;
        }

        String family;

        if (font != null) {
            family = font.getFamilyName();

            if (faceNames.contains(family) || font.isExcluded()) {
                font.delete();
                font = null;
            } else {
                faces.add(font);
                faceNames.add(family);
            }
        }

        return font;
    }

    /**
     * Inserts a placeholder face and its slot at the same index, so faces and slotList stay
     * aligned, and shifts the entries at and after fontIdx up by one; fontIdx must lie between 0
     * and the current size. An already built slots array is left unchanged, and the family is not
     * recorded in faceNames.
     */
    public final void insertFont(final FontProperties info, int fontIdx) {
        final FontSlot fontSlot = new FontSlot();
        fontSlot.setProperties(info);
        slotList.add(fontIdx, fontSlot);
        faces.add(fontIdx, new FontFace(this));
    }

    /**
     * Builds slots from slotList and applies the alias rules once; a later call returns the
     * existing array, and if findFace built slots first, that array is returned without patches.
     */
    public final FontSlot[] getSlots() {
        if (slots == null) {
            try {
                slots =
                    (FontSlot[]) slotList.toArray(
                        new FontSlot[slotList.size()]);
            } catch (final ClassCastException uhoh) {
                ApplicationLog.logException(uhoh);
            }

            applyNamePatches();
        }

        return slots;
    }

    /**
     * For every slot and every rule that has a name, a case-sensitive match of the rule name
     * against the slot's family name merges the rule's family aliases into the slot. A match
     * against the slot's face name merges the rule's face aliases instead. When either matched,
     * the rule's overrides are applied to the slot's properties. A slot that matches several rules
     * is patched by each of them in rule order.
     */
    private void applyNamePatches() {
        final FontNameRule[] fallbacks = FontManager.getFallbacks();

        if (
            (fallbacks != null) && (fallbacks.length > 0) && (slots != null)
                && (slots.length > 0)) {
            for (int s = 0; s < slots.length; s++) {
                final FontProperties info = slots[s].getProperties();

                for (int count = 0; count < fallbacks.length; count++) {
                    final String patchFace =
                        fallbacks[count].getName();

                    if (patchFace != null) {
                        boolean changed = false;

                        if (info.familyName.equals(patchFace)) {
                            slots[s].setFamilyAliases(
                                mergeNames(
                                    patchFace,
                                    slots[s].getFamilyAliases(),
                                    fallbacks[count].getFamilyAliases()));
                            changed = true;
                        }

                        if (info.faceName.equals(patchFace)) {
                            slots[s].setFaceAliases(
                                mergeNames(
                                    patchFace,
                                    slots[s].getFaceAliases(),
                                    fallbacks[count].getFaceAliases()));
                            changed = true;
                        }

                        if (changed) {
                            info.applyOverrides(fallbacks[count].getOverrides());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the sorted union of both alias arrays, with duplicates removed and any entry equal
     * to the name itself (ignoring case) left out. For example, name "Sans" with existing {"sans",
     * "Grotesk"} and additional {"Grotesk", "Neo"} gives {"Grotesk", "Neo"}. Ordering and
     * duplicate removal are case-sensitive.
     */
    private static final String[] mergeNames(
        final String family,
        final String[] families,
        final String[] additional) {
        final TreeSet table = new TreeSet();

        if (families != null) {
            for (int f = 0; f < families.length; f++) {
                if (!family.equalsIgnoreCase(families[f])) {
                    table.add(families[f]);
                }
            }
        }

        if (additional != null) {
            for (int a = 0; a < additional.length; a++) {
                if (!family.equalsIgnoreCase(additional[a])) {
                    table.add(additional[a]);
                }
            }
        }

        return (String[]) table.toArray(new String[table.size()]);
    }

    /**
     * The cache is consulted by request alone, so a cached ranking is returned even when a
     * different slot array is passed. On a miss, the request is turned into reference properties,
     * the slots are sorted against them and the result is stored. A null cache means the ranking
     * is recomputed on every call.
     */
    public static FontLookupResult lookupFont(
        final FontSlot[] slots,
        final FontDescriptor request,
        final float dpi,
        final java.util.TreeMap cache) {
        final FontPatcher patcher = FontManager.getPatcher();
        FontLookupResult font = null;

        if (cache != null) {
            font = (FontLookupResult) cache.get(request);
        }

        if (font == null) {
            FontProperties info;

            // Only font types 0 and 3 carry their own class, panose and flags
            if (
                (request.fontType != 0)
                    && (request.fontType != 3)) {
                // The code page is forced to 1, class and panose to 0 and flags to 64, so only the
                // names, weight and size come from the request.
                info =
                    createInfo(
                        request.familyName,
                        request.faceName,
                        (byte) 1,
                        (byte) 0,
                        (byte) 0,
                        (short) 64,
                        request.weight,
                        request.emSize,
                        dpi);
            } else {
                info =
                    createInfo(
                        request.familyName,
                        request.faceName,
                        request.codePage,
                        request.fontClass,
                        request.panose,
                        request.flags,
                        request.weight,
                        request.emSize,
                        dpi);
            }

            font = new FontLookupResult(sortSlots(slots, info, patcher));

            if (cache != null) {
                cache.put(request, font);
            }
        }

        return font;
    }

    private static final FontProperties createInfo(
        final String family,
        final String face,
        final byte type,
        final byte fontClass,
        final byte panose,
        final short flags,
        final int weight,
        final float emSize,
        final float dpi) {
        final FontProperties info = new FontProperties();
        info.setCodePage(type);

        info.familyName = family;
        info.faceName = face;
        info.fontClass = fontClass;
        info.panose = panose;
        info.flags = flags;
        info.unitsPerEm = 1000;

        // The numerator is zero, so width and xHeight end up 0. For an emSize of 12, the stretch
        // is 1000 × 0/12 = 0; an emSize of 0 gives NaN, which the narrowing casts also turn into
        // 0.
        final float stretch = info.unitsPerEm * ((float) 0 / emSize);

        // Dividing dpi by 72 gives the scale factor; findFace passes 72, which gives 1.
        final float size = dpi / 72.0f;
        info.width = (int) (stretch / size);
        info.height = info.unitsPerEm;

        // x-height
        final float xtn = info.unitsPerEm * ((float) 0 / emSize);
        info.xHeight = (short) (xtn / size);

        // Weights outside 0 to 1000 become -1: for example, 1200 gives -1, while 400 stays 400.
        if ((weight >= 0) && (weight <= 1000)) {
            info.weightClass = (short) weight;
        } else {
            info.weightClass = -1;
        }

        if (info.familyName != null) {
            final String oldName = info.familyName;

            // Drops everything up to and including the last '+', and then hyphens become spaces,
            // so "XY+Serif-Bold" becomes "Serif Bold".
            while (info.familyName.contains("+")) {
                info.familyName =
                    info.familyName.substring(info.familyName.indexOf('+') + 1);
            }

            info.familyName = info.familyName.replace("-", " ");

            if (ApplicationLog.isDebugEnabled()) {
                ApplicationLog.debug(
                    "Patched name: " + oldName + " to: " + info.familyName);
            }
        }

        // The face name gets the same '+' and hyphen cleanup, without debug logging.
        if (info.faceName != null) {
            while (info.faceName.contains("+")) {
                info.faceName =
                    info.faceName.substring(info.faceName.indexOf('+') + 1);
            }

            info.faceName = info.faceName.replace("-", " ");
        }

        return info;
    }

    /**
     * A patcher index above 0 swaps the reference to that slot's properties; a result of 0 or less
     * keeps the requested properties. The slots then enter a set ordered by FontRankComparator
     * with the rank table, so iteration follows rank. If the comparator ranks two slots as equal,
     * only the first one added is kept.
     */
    private static SortedSet sortSlots(
        final FontSlot[] slots,
        final FontProperties info,
        final FontPatcher patcher) {
        FontProperties patchInfo = info;

        if (patcher != null) {
            final int patch =
                patcher.findSubstitute(info.faceName, info.flags, slots);

            if (patch > 0) {
                final FontSlot slot = slots[patch];
                patchInfo = slot.getProperties();
            }
        }

        final SortedSet table =
            new TreeSet(
                new FontRankComparator(
                    patchInfo,
                    FontManager.getNameMapper()));

        int i = 0;

        for (int s = 0; s < slots.length; s++) {
            final FontSlot slot = slots[s];

            // The index is written onto the shared slot objects themselves, so the sorted set
            // still reports each slot's array position.
            slot.setIndex(i);
            table.add(slot);
            i++;
        }

        return table;
    }

    /**
     * Deletes every face, then empties all lists, the cache and the slots array, so the collection
     * can be reloaded from scratch.
     */
    public final void delete() {
        FontFace font;

        for (
            final java.util.Iterator psi = faces.iterator();
            psi.hasNext();
            ) {
            font = (FontFace) psi.next();
            font.delete();
        }

        faces.clear();
        slotList.clear();
        matchCache.clear();
        faceNames.clear();
        slots = null;
    }

    /**
     * Returns the face at the given index in load order, including placeholders from insertFont;
     * an index out of range throws IndexOutOfBoundsException.
     */
    public final FontFace getFace(final int faceIdx) {
        return (FontFace) faces.get(faceIdx);
    }
}
