package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves as the base class for print drivers. Used to cache and
 * resolve fonts to be used by the selected print driver.
 */

public abstract class AbstractFontPrinter implements PrintDriver{
    /**
     * Filled lazily from getMediaSizes() by whichever method needs it first; every reader checks
     * for null.
     */
    private FontSlot[] fontEntries;
    /**
     * Holds lookupGlyph results per descriptor and code point, at most 64 entries, least recently
     * used dropped first.
     */
    private final Map fallbackCache = new LruCache();
    /**
     * Passed to every FontCollection.lookupFont call, so substitution results are kept for the
     * life of this driver.
     */
    private final TreeMap substitutionCache = new TreeMap(new FontRequestComparator());
    /**
     * Cached in place of a failed lookup and recognised by identity. A plain null could not be
     * stored, because get returns null for absent keys.
     */
    private static final FallbackGlyph noFontSentinel = new FallbackGlyph(null, null, 0);
    private static PrintDriverFactory fontFactory;
    public static String fontPath;
    
    /**
     * Both resolutions stay at 96 until setResolution changes them.
     */
    protected float horizontalResolution = 96.0f;
    protected float verticalResolution = 96.0f;
    protected final HashMap namedRecords = new HashMap();
    protected final HashMap blendedRecords = new HashMap();
    protected List fontSummary = new ArrayList();
    protected List availableFontNames = new ArrayList();
    protected boolean abortPending;
    protected boolean jobAborted;
    protected PrintOutput printStream;
    protected ShortDataSource[] fontCache;
    protected PaperSizeCatalog papers;
    
    /**
     * Operation to be called when cancelling a print job. This method
     * ensures that the current print task is stopped and all output is
     * aborted.
     * 
     * @exception IOException if ending the job fails
     */

    @Override
    public void abortJob() throws IOException{
        // Runs once: jobAborted is set even when there is no open stream. endJob(true) is called
        // only for a stream not already aborted.
        if (!jobAborted) {
            if (printStream != null && ! printStream.isAborted()) {
                abortPending = true;
                endJob(true);
            }
            jobAborted = true;
        }
    }
    
    /**
     * Implemented to free the fonts and font data used during the
     * printing operation.
     */

    @Override
    public void close() {
        // Only entries are cleared; the array keeps its length because findFont and nextFontId
        // depend on fontCache.length.
        if (fontCache != null) {
            for (int i = 0; i < fontCache.length; i++) {
                fontCache[i] = null;
            }
        }
        if (namedRecords.size() > 0) {
            Iterator fonts = namedRecords.values().iterator();
            FontReference label;
            File tempFile;
            while (fonts.hasNext()) {
                label = (FontReference) fonts.next();
                ((FontInstance) label.spec).release();
                // For named records the reference name is the cached font file, which is deleted
                // here. Files of blended records are not deleted.
                tempFile = new File(label.name);
                if (tempFile.exists() && !tempFile.isDirectory()) {
                    tempFile.delete();
                }
            }
            namedRecords.clear();
        }
        if (blendedRecords.size() > 0) {
            Iterator fonts = blendedRecords.values().iterator();
            while (fonts.hasNext()) {
                ((FontInstance) ((FontReference) fonts.next()).spec).release();
            }
            blendedRecords.clear();
        }
        // The lists are logged once at close and then emptied, so the next job starts fresh.
        if (availableFontNames.size() > 0) {
            Iterator fonts = availableFontNames.iterator();
            ApplicationLog.logInfo( "[Available fonts on the device]");
            while (fonts.hasNext()) {
                ApplicationLog.logInfo( "  " + (String) fonts.next());
            }
            availableFontNames.clear();
        }
        if (fontSummary.size() > 0) {
            Iterator fonts = fontSummary.iterator();
            ApplicationLog.logInfo( "[Font summary]");
            while (fonts.hasNext()) {
                ApplicationLog.logInfo( "  " + (String) fonts.next());
            }
            fontSummary.clear();
        }
        // A failing close is logged, and printStream is set to null either way.
        if (printStream != null) {
            try {
                printStream.close();
            } catch (Throwable err) {
                ApplicationLog.logException(err);
            }
            printStream = null;
        }
    }
    
    /**
     * Initializes the font file registry, loading the font lists found in the class
     * path.
     */

    public static synchronized void init(){
        loadFontLists();
    }

    /**
     * Return a cached or new font glyph using the font and unicode code point supplied.
     * The fallback fonts of the supplied font are tried in order; if none of them
     * can render the code point, null is returned.
     * 
     * @param inKey font definition used in determining a suitable font to
     * use for the supplied unicode code point
     * @param inCode Unicode code point
     * 
     * @return FallbackGlyph object for the supplied unicode code point, or null
     */

    @Override
    public final FallbackGlyph lookupGlyph(FontKey inKey, int inCode) {

        FontDescriptor loggingFontKey = (FontDescriptor) inKey;
        // The key holds the caller's descriptor by reference, so that descriptor must not change
        // after this call.
        FallbackGlyphKey cacheKey = new FallbackGlyphKey(loggingFontKey, inCode);
        FallbackGlyph glyph = (FallbackGlyph)fallbackCache.get(cacheKey);
        if (glyph == null) {
            int[] idList = loggingFontKey.fallbackIds;
            if (idList != null) {
                for (int i = 0; i < idList.length; i++) {
                    try {
                        // A clone is changed below, so neither the caller's key nor the cache key
                        // is touched.
                        FontDescriptor descriptor = (FontDescriptor) loggingFontKey.clone();
                        // Mode 0 selects the font purely by slotIndex.
                        descriptor.mode = 0;
                        descriptor.slotIndex = idList[i];
                        StyleData size = findFont(descriptor);
                        ShortDataSource font = size.getDetails();
                        if (((StyleDataImpl)size).accepts(font, inCode)) {
                            // XXX: fontEntries should already be set by findFont
                            if (fontEntries == null) {
                                fontEntries = getMediaSizes();
                            }
                            FontProperties props = fontEntries[idList[i]].getProperties();
                            glyph = new FallbackGlyph(font, new FontData(descriptor, props), inCode);
                            fallbackCache.put(cacheKey, glyph);
                            break;
                        }
                    } catch (FontException fontException) {
                        ApplicationLog.logException(fontException);
                    }
                }
                if (glyph == null) {
                    // The miss is cached so later calls for the same descriptor and code point
                    // skip the search. With no fallback ids nothing is cached.
                    fallbackCache.put(cacheKey, noFontSentinel);
                }
            } else {
                ApplicationLog.logWarning( "null fontPreferences in getFallbackFont");
            }
        } else if (glyph == noFontSentinel) {
            glyph = null;
        }
        return glyph;
    }
    
    /**
     * Return the page width for the selected orientation.
     * 
     * @param pageDesc Paper size descriptor
     * @param isLandscape Flag signaling a landscape orientation
     * 
     * @return page width
     */

    @Override
    public float computeScaleX(PaperEntry pageDesc, boolean isLandscape) {

        return isLandscape
                ? (float) pageDesc.landscapeBox.outerRect.width
                : pageDesc.portraitBox.outerRect.width;
    }
    
    /**
     * Return the page height for the selected orientation.
     * 
     * @param pageDesc Paper size descriptor
     * @param isLandscape Flag signaling a landscape orientation
     * 
     * @return page height
     */

    @Override
    public float computeScaleY(PaperEntry pageDesc, boolean isLandscape) {

        return isLandscape
                ? (float) pageDesc.landscapeBox.outerRect.height
                : pageDesc.portraitBox.outerRect.height;
    }
    
    /**
     * Return the horizontal resolution at which the document will be printed.
     * 
     * @return horizontal resolution of the output device
     */

    @Override
    public final float getX() {
        return horizontalResolution;
    }
    
    /**
     * Return the vertical resolution at which the document will be printed.
     * 
     * @return vertical resolution of the output device
     */

    @Override
    public final float getY() {
        return verticalResolution;
    }
    
    /**
     * Update x-axis and y-axis resolution values.
     * 
     * @param x horizontal resolution of the target device
     * @param y vertical resolution of the target device
     */

    @Override
    public final void setResolution(float x, float y) {
        horizontalResolution = x;
        verticalResolution = y;
    }
    
    /**
     * Resolve the required paper size suitable for the supplied codes.
     * 
     * @param paperSpecs code definitions used to determine the closest paper setting
     */

    @Override
    public final void writeCodes(short[] paperSpecs) {
        // Always rebuilds the catalog. getDeviceTable builds one with null specs only when none
        // exists yet.
        papers = getPapers();
        papers.selectPapers(paperSpecs);
    }
    
    /**
     * Return the paper size catalog describing the dimensions of every page in the
     * document being printed.
     * 
     * @return PaperSizeCatalog object
     */

    @Override
    public final PaperSizeCatalog getDeviceTable() {
        if (papers == null) {
            papers = getPapers();
            papers.selectPapers(null);
        }
        return papers;
    }
    
    /**
     * Return the printer stream used to output print data to the supplied
     * output stream. The target output will differ based on the selected
     * printer driver.
     * 
     * @return PrintOutput stream available
     */

    @Override
    public final PrintOutput getPrintStream() {
        return printStream;
    }
    
    private static void loadFontLists() {
        try {
            // A missing or unreadable list is ignored, and each list is loaded independently of
            // the others.
            FontManager.loadFontFiles(new FontResourceList("/com/syveza/additionalFonts/", "FontList.dat"));
        } catch (Exception e) {
        }
        // The other two lists are loaded only when the environment is not restricted.
        if (!AppEnvironment.isRestricted()) {
            try {
                FontManager.loadFontFiles(new FontResourceList("/com/zoran/zmps/conversion/resources/fonts/Multimaster/", "FontList.dat"));
            } catch (Exception e) {
            }
            try {
                FontManager.loadFontFiles(new FontResourceList("/com/zoran/zmps/conversion/resources/fonts/Pfr/", "FontList.dat"));
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Records a summary line for the supplied font and, once, the list of fonts
     * available on the device. Used for debugging and log file generation.
     * 
     * @param size font style whose font face and typeface are logged
     */

    private void logFontInfo(StyleData size) {
        // All work, including the lazy fill of fontEntries, happens only when debug logging is on.
        if (ApplicationLog.isDebugEnabled()) {
            ShortDataSource font = size.getDetails();
            FontDescriptor loggingFontKey = (FontDescriptor) size.getSettings();
            String fontName = loggingFontKey.faceName;
            boolean isFace = true;
            // The face name is preferred. isFace also decides which substituted name is compared
            // and logged below.
            if (fontName == null) {
                fontName = loggingFontKey.familyName;
                isFace = false;
            }
            String replacementName = fontName.replace(" ", "-");
            StringBuffer name = new StringBuffer();
            for (int i = 0; i < replacementName.length(); i++) {
                char thisChar = replacementName.charAt(i);
                if ((int)thisChar < 0x7F) {
                    name.append(thisChar);
                }
                else {
                    name.append(String.format("\\u%04x", ((int)thisChar) & 0xFFFF));
                }
            }
            StringBuffer logEntry = new StringBuffer(isFace ? "Face: " : "Family: ");
            logEntry.append(name.toString().replace(" ", "-"));
            // XXX: fontEntries should already be set by the caller
            if (fontEntries == null) {
                fontEntries = getMediaSizes();
            }
            // The requested and substituted names are compared without case and before escaping,
            // so "arial" against "Arial" is not marked as substituted.
            if (loggingFontKey.slotIndex >= 0 && loggingFontKey.slotIndex < fontEntries.length) {
                FontProperties props = fontEntries[loggingFontKey.slotIndex].getProperties();
                String substitutedName = (isFace ? props.faceName : props.familyName).replace(" ", "-");
                logEntry.append(" -> ");
                logEntry.append(substitutedName);
                if (replacementName.compareToIgnoreCase(substitutedName) != 0) {
                    logEntry.append(" (Substituted)");
                }
            }
            else if (loggingFontKey.mode == 3 && font instanceof FontInstance) {
                logEntry.append(" -> ");
                logEntry.append(isFace ? ((FontInstance)font).getFaceName() : ((FontInstance)font).getFamilyName());
                logEntry.append(" (Blended: w=" + loggingFontKey.blend.getWeight() + ", o=" + loggingFontKey.blend.getOffset() + ", s=" + loggingFontKey.blend.getScale() + ")");
            }
            else {
                logEntry.append("[Embeded]");
            }
            String fontInfo = logEntry.toString();
            // Duplicates are skipped, so the summary has one line per distinct mapping.
            if (!fontSummary.contains(fontInfo)) {
                fontSummary.add(fontInfo);
            }
            // Built once per job; startJob and close empty it.
            if (availableFontNames.size() == 0) {
                for (int i = 0; i < fontEntries.length; i++) {
                    FontProperties props = fontEntries[i].getProperties();
                    availableFontNames.add(props.familyName.replace(" ", "-") + " (family name), " +
                                           props.faceName.replace(" ", "-") +" (face name)");
                }
            }
        }
    }
    
    /**
     * Used to set the text being drawn to the output stream.
     * 
     * @param text object describing the text to be drawn
     */

    @Override
    public final void setTextElement(TextElement text) {
        // Decompose text into runs that use different fonts.
        List textParts = TextSegment.split(text, this);
        int segmentCount = textParts.size();
        StyleData font = text.getStyle();
        // getLineHeight and getBaseline act as the pen x and y in this method. Both are restored
        // in the finally block.
        float savedX = text.getLineHeight();
        float savedY = text.getBaseline();
        StyleData newSize = null;
        StyleData originalSize = font;
        ShortDataSource originalFont = originalSize.getDetails();
        int index = 0;
        
        logFontInfo(originalSize);
        
        try {
            newSize = font;
            for (Iterator iterator = textParts.iterator(); iterator.hasNext();) {
                // For each run...
                TextSegment arrangement = (TextSegment) iterator.next();
                ShortDataSource newFont = arrangement.getSpec();
                // Fonts are compared by identity. A run on another font is drawn with a slot-based
                // style whose slot is newFont.getLength().
                if (newFont != originalFont) {
                    // Switch fonts temporarily...
                    try {
                        FontDescriptor loggingFontKey = (FontDescriptor) ((FontDescriptor) originalSize.getSettings()).clone();
                        loggingFontKey.mode = 0;
                        loggingFontKey.slotIndex = newFont.getLength();
                        newSize = findFont(loggingFontKey);
                        // The mode and scale are copied from the original so the substituted run
                        // looks the same size.
                        newSize.setMode(originalSize.getMode());
                        newSize.setScale(originalSize.getMinY());
                        newSize.setData(arrangement.getLayout());
                    }
                    catch (FontException fontException) {
                        // On failure newSize keeps its previous value, so the run is drawn with
                        // that style.
                        ApplicationLog.logException(fontException);
                    }
                    text.setStyle(newSize);
                }
                else {
                    text.setStyle(originalSize);
                }
                text.setFont(arrangement.getText());
                drawRun(text);
                // Advance the position by the width of the text being drawn.
                if (index++ < segmentCount) {
                    text.setSize(text.getLineHeight() + text.getWidth(), text.getBaseline());
                }
            }
        }
        finally {
            // We must reset the position and style back to their original values.
            if (newSize != originalSize) {
                text.setStyle(originalSize);
            }
            text.setSize(savedX, savedY);
        }
    }
    
    /**
     * Used to draw the text using the supplied settings.
     * 
     * @param text object describing the text to be drawn
     */

    protected void drawRun(TextElement text) {
        StyleData font = text.getStyle();
        int index;
        // An embedded font is drawn by the subclass in one call. Other fonts are drawn glyph by
        // glyph.
        if (isFontEmbedded(font.getDetails().getLength())) {
            drawPlainRun(text);
        }
        else {
            TextStyle glyph = text.getFont();
            index = glyph.length();
            // A single glyph is drawn with no advance, and an empty run draws nothing.
            if (index == 1) {
                drawGlyph(text);
            }
            else if (index != 0) {
                float savedX = text.getLineHeight();
                float savedY = text.getBaseline();
                PathNode node = text.getNode();
                for (int i = 0; i < index; i++) {
                    int glyphIndex = glyph.getCode(i);
                    text.setFont(new TextStyle(glyphIndex));
                    drawGlyph(text);
                    if (node instanceof ImageShape) {
                        ImageData img = ((ImageShape)node).getImage();
                        img.close();
                        img.open();
                    }
                    // Each glyph advances the pen by its own width from the style. The start
                    // position and the full text are restored after the loop.
                    final float charWidth = font.getFloatAt(glyphIndex);
                    text.setSize(text.getLineHeight() + charWidth, text.getBaseline());
                }
                text.setSize(savedX, savedY);
                text.setFont(glyph);
            }
        }
    }
    
    private void drawGlyph(TextElement glyph) {
        StyleData size = glyph.getStyle();
        if (size != null) {
            ShortDataSource font = size.getDetails();
            FontData face = (FontData) size.getData();
            AffineMatrix matrix = glyph.getTransform();
            AffineMatrix clone = new AffineMatrix(matrix);
            // The translation is dropped, so the point is mapped by the scale, rotation and shear
            // only.
            clone.tx = 0.0;
            clone.ty = 0.0;
            // Converts points to device pixels: 12 pt at 96 dpi gives 12 * 96 / 72 = 16.
            float requestedSize = (size.getMinX() * horizontalResolution) / 72.0f;
            float[] coords = new float[2];
            coords[0] = glyph.getLineHeight();
            coords[1] = glyph.getBaseline() + size.getMaxX();
            clone.transformPoint(coords);
            
            GraphicsPath path = ((FontInstance)font).buildPath(glyph, coords[0], coords[1], requestedSize, face);
            if (path != null) {
                try {
                    // A failing path write is logged and the glyph is skipped.
                    setPath(path);
                } catch (RuntimeException e) {
                    ApplicationLog.logException(e);
                }
            }
        }
    }
    
    private StyleData createFontInstance(ShortDataSource font,
                                                    FontDescriptor loggingFontKey, FontSlot mediaSize, FontData face) {
        return new StyleDataImpl(this, font, loggingFontKey, mediaSize, face);
    }
    
    private FontLookupResult findFontMatch(FontDescriptor loggingFontKey) {
        return FontCollection.lookupFont(fontEntries, loggingFontKey, getX(), substitutionCache);
    }
    
    private boolean matchesAlias(String familyName, int mediaIndex) {
        // Check aliases
        boolean matchFound = false;
        // mediaIndex must be a valid index into fontEntries.
        String[] aliases = fontEntries[mediaIndex].getAliases();
        if (aliases == null) {
            return matchFound;
        }
        for (int i = 0; i < aliases.length; i++) {
            // Spaces in aliases become hyphens and case is ignored, so "Times New Roman" matches
            // "times-new-roman".
            if (aliases[i].replace(" ", "-").equalsIgnoreCase(familyName)) {
                matchFound = true;
                break;
            }
        }
        return matchFound;
    }
    
    /**
     * Load and build the requested spec.
     */

    @Override
    public final StyleData loadFont(FontKey primaryKey) throws FontException {
        if (fontEntries == null) {
            fontEntries = getMediaSizes();
        }

        // The name patch and the mode changes below apply only to this clone.
        FontDescriptor loggingFontKey = (FontDescriptor) ((FontDescriptor) primaryKey).clone();
        
        // Perform the replacement

        if (loggingFontKey.familyName != null) {
            loggingFontKey.familyName = FontManager.patchName(loggingFontKey.familyName);
        }
        
        // Find the default mediaSize (that specified in or implied by the
        // primary key). The resultant key is built using the primary
        // or substitution family/face names, but the new mediaSize ID.
        
        int[] fontIds = null;
        
        // Mode 0 selects by slot, mode 2 needs a face name, and mode 3 needs a family name and a
        // blend. Any other mode is rejected.
        switch (loggingFontKey.mode) {
            case 0:
            {
                FontLookupResult result = findFontMatch(loggingFontKey);
                int topId = result.getPrimaryIndex();
                loggingFontKey.slotIndex = topId;
                // Only the best match is kept as a fallback.
                fontIds = result.getTopIds(1);
                break;
            }
            case 2:
            {
                if (loggingFontKey.faceName == null) {
                    throw new IllegalArgumentException();
                }
                FontLookupResult result = findFontMatch(loggingFontKey);
                fontIds = result.getAllIds();
                break;
            }
            case 3:
            {
                if (loggingFontKey.familyName == null || loggingFontKey.blend == null) {
                    throw new IllegalArgumentException();
                }
                FontLookupResult result = findFontMatch(loggingFontKey);
                int topId = result.getPrimaryIndex();
                // A family that names an alias of the best slot is served as a plain slot font, so
                // no blended font is built.
                if (matchesAlias(loggingFontKey.familyName, topId)) {
                    loggingFontKey.mode = 0;
                    loggingFontKey.blend = null;
                    loggingFontKey.slotIndex = topId;
                    fontIds = result.getTopIds(1);
                }
                else {
                    fontIds = result.getAllIds();
                }
                break;
            }
            default:
                throw new IllegalArgumentException();
        }
        // Set before findFont, which computes fallback ids only when they are null.
        loggingFontKey.fallbackIds = fontIds;

        StyleData instance = findFont(loggingFontKey);
        instance.setScale(loggingFontKey.scale);
        return instance;
    }
    
    /**
     * To be used to search the available font records for the requested specs.
     * 
     * @param inKey table of contents entry describing the font requested
     * 
     * @return StyleData instance used to lookup individual glyph data
     * @exception FontException if the requested font slot does not exist
     */

    @Override
    public final StyleData findFont(FontKey inKey) throws FontException {

        ShortDataSource font;
        FontSlot mediaSize = null;
        FontData face;
        // Must run before fontCache is read below.
        prepareFonts();
        FontDescriptor loggingFontKey = (FontDescriptor) ((FontDescriptor) inKey).clone();
        FontCollection fontSelector = getFontSelector();
        if (loggingFontKey.mode == 0) {
            int fontId = loggingFontKey.slotIndex;
            
            // Ids at or past fontCache.length raise FontException. fontEntries is indexed with the
            // same id.
            if (fontId >= fontCache.length) {
                throw new FontException();
            }
            if (fontEntries == null) {
                fontEntries = getMediaSizes();
            }
            mediaSize = fontEntries[fontId];

            FontProperties props = mediaSize.getProperties();
            // A missing family name is taken from the slot's properties.
            if (loggingFontKey.familyName == null) {
                loggingFontKey.familyName = props.familyName;
            }

            if (loggingFontKey.fallbackIds == null) {
                FontLookupResult findResult = FontCollection.lookupFont(fontEntries, loggingFontKey, getX(), substitutionCache);
                loggingFontKey.fallbackIds = findResult.getAllIds();
            }
            
            font = fontCache[fontId];
            if (font == null) {
                if (isFontEmbedded(fontId)) {
                    font = createEmbeddedFont(fontId);
                } else {
                    font = new FontInstance(this, loggingFontKey, fontSelector.getFace(fontId));
                    ((FontInstance)font).setAliases(mediaSize.getAliases());
                }
            }
            // Cached so later requests for this slot reuse the same instance.
            fontCache[fontId] = font;

            face = new FontData(loggingFontKey, props);
        }
        else if (loggingFontKey.mode == 3) {
            // Blended and named fonts are cached by key string until close clears them.
            String cacheKey = loggingFontKey.getKey();
            String fileName;

            FontReference ref = (FontReference) blendedRecords.get(cacheKey);
            if (ref == null) {
                // New ids start past the slot range; nextFontId gives the example numbers.
                loggingFontKey.slotIndex = nextFontId();
                fileName = FontManager.getCacheDir() + loggingFontKey.blend.getCacheKey() + ".ps";
                font = new FontInstance(loggingFontKey, fileName, getFontSelector());
                ref = new FontReference(font, fileName);
                blendedRecords.put(cacheKey, ref);
            }
            else {
                font = ref.spec;
            }
            // A zero variant means no FontData is attached.
            if (loggingFontKey.variant != 0) {
                face = new FontData(loggingFontKey, ((FontInstance) ref.spec).getProperties());
            }
            else {
                face = null;
            }
        }
        else if (loggingFontKey.mode == 2) {
            String cacheKey = loggingFontKey.getKey();
            FontReference ref = (FontReference) namedRecords.get(cacheKey);
            String fileName;
            
            if (ref == null) {
                loggingFontKey.slotIndex = nextFontId();
                fileName = FontManager.cacheFont(loggingFontKey);
                FontInstance ppi = new FontInstance(loggingFontKey, fileName, getFontSelector());
                ref = new FontReference(ppi, fileName);
                namedRecords.put(cacheKey, ref);
                font = ppi;
            }
            else {
                font = ref.spec;
            }
            if (loggingFontKey.variant != 0) {
                face = new FontData(loggingFontKey, ((FontInstance)ref.spec).getProperties());
            }
            else {
                face = null;
            }
            if (loggingFontKey.mode == 2) {
                // A named font gets a slot built from its own properties. A blended font gets no
                // slot.
                mediaSize = new FontSlot();
                mediaSize.setProperties(((FontInstance)ref.spec).getProperties());
            }
        }
        else {
            throw new IllegalArgumentException("Unsupported font type: " + loggingFontKey.mode);
        }
        return createFontInstance(font, loggingFontKey, mediaSize, face);
    }
    
    private int nextFontId() {
        // With 20 cache slots, 2 blended and 1 named font, the next id is 23. Ids restart once
        // close empties both maps.
        return fontCache.length + blendedRecords.size() + namedRecords.size();
    }
    
    protected abstract void endJob(boolean abort) throws IOException;
    protected abstract void drawPlainRun(TextElement inString);
    public abstract boolean isFontEmbedded(int inNdx);
    protected abstract ShortDataSource createEmbeddedFont(int inNdx);
    protected abstract PaperSizeCatalog getPapers();
    protected abstract void prepareFonts();
    public abstract TextSegment createRunIterator();
    public abstract FontCollection getFontSelector();
    
    /**
     * Sets the global printer factory implementation to be used to create PrintDriver
     * instances.
     * 
     * @param factory The printer factory to be used to create print driver instances.
     */
    
    public static final void setFontFactory(PrintDriverFactory factory){
        fontFactory = factory;
    }
    
    /**
     * Create a new print driver instance via the registered global 
     * printer factory implementation.
     * 
     * @return Newly instantiated PrintDriver, or null if no factory is set.
     * @see setFontFactory
     */
    
    public static final PrintDriver createDefaultStream() {
        // Null until setFontFactory has been called with a factory.
        return fontFactory == null ? null : fontFactory.createPrinter();
    }

    /**
     * Creates a print driver instance to be used for empty pages.
     */
    
    public static final PrintDriver createBlankStream() {
        return new RasterPrintDriver(null, 100, 100);
    }
    
    /**
     * Creates a PostScriptGraphics print driver.
     */
    
    public static final PrintDriver createCompressedStream() {
        return new PostScriptGraphics(3, true);
    }
    
    /**
     * Creates a print driver writing to the given output file.
     *@param filePath path to the output file.
     */
    
    public static final PrintDriver createNamedStream(String filePath) {
        return new PclXlRenderer(filePath);
    }
    
    
    /**
     * Creates an EmfPrintJob print driver.
     */
    
    public static final PrintDriver createSimpleStream() {
        return new EmfPrintJob();
    }
    
    protected static final boolean isSequentialJpeg(ImageData input) {
        // The && guards the cast, so only format 1 inputs are treated as JpegImageReader.
        return (input.getFormat() == 1 &&
                ((JpegImageReader)input).getFrameMarker() < 0xC2);
    }

    @Override
    public void startJob(DriverPrintJob inJobData) {
         // The logged lists are reset at the start of each job.
         ShadingPaint.reset();
         fontSummary.clear();
         availableFontNames.clear();
    }
}
