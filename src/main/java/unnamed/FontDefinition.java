/*
 * Describes one font family as four FontFace2 faces (regular, bold, italic and bold italic) plus
 * naming fields that the emitter reads when it picks a face. PostScriptEmitter.lookupFont copies a
 * table entry and calls bindEmitter on the copy. bindEmitter may attach a TrueType file to the
 * regular face and then make all four face fields the same object. Width and glyph-map setters
 * must run before the first getMetrics call. That call loads glyph name tables once, then fills
 * missing bold, italic and bold italic maps from the other faces.
 */
package unnamed;

import java.io.IOException;

/** Font descriptor grouping the regular, bold, italic and bold italic
 * faces of a font family.
 */
public class FontDefinition implements FontFace3
{
    public String   baseFontName;
    public String   displayName;
    public boolean  hasKerning;

    /** Font file handle for glyph name tables. */
    private FontFile nameTable;

    public String   cmapName;
    public String   fileName;

    /**
     * Stays -1 until PostScriptEmitter.lookupFont stores the entry's position in its FontTable
     * array; copy carries it over.
     */
    public int      fontIndex = -1;
    
    // Instance data:
    private PostScriptEmitter   emitter = null;
    /**
     * Set at the start of the first getMetrics call, so the one-time loading and fallback work
     * runs once per instance; copy does not carry it, so a copy starts unset.
     */
    private boolean             initialized = false;
    
    /** Regular face. */
    protected FontFace2         regularFace = null;
    /** Bold face. */
    protected FontFace2         boldFace = null;
    /** Italic face. */
    protected FontFace2         italicFace = null;
    /** Bold italic face. */
    protected FontFace2         boldItalicFace = null;
    
    //===--------------------------------------------------------------------
    // Public data:
    //

    /** The family name. */
    public String       familyName;
    
    /** TrueType file name, if any. */
    public String       ttfFileName;
    
    /**
     * Holds the constructor's postRegularName, not the regular face name; in the emitter's Type 42
     * bold italic case a non-empty value selects the "-B" suffix.
     */
    public String       regularName;
    public String       italicName;
    public String       boldItalicName;
    
    private double size;
    public boolean      useTrueType;
    /**
     * Returned by getDescriptor; bindEmitter sets it to null once a TrueType file is attached.
     */
    public TextBoxSettings  styleInfo;

    public FontDefinition() {}

    /**
     * Face names go into the face objects, while the post names go into the string fields; the
     * bold face gets only its face name, with no post name.
     */
    public FontDefinition (
            String familyName,
            String regularName,             // Regular face name.
            String ttfFileName,             // TrueType file name (if any).
            String boldName,                // Bold face name.
            String postRegularName,
            String italicName,              // Italic face name.
            String postItalicName,
            String boldItalicName,          // Bold italic face name.
            String postBIName,
            double size,
            boolean useTrueType,
            TextBoxSettings style)
    {
        // Each face starts as its own object with no glyph map or widths, so each setter affects
        // only its own face until bindEmitter may alias them.
        this.regularFace =  new FontFace2 (null, null);
        this.boldFace =     new FontFace2 (null, null);
        this.italicFace =   new FontFace2 (null, null);
        this.boldItalicFace =   new FontFace2 (null, null);

        this.familyName =       familyName;
        this.regularFace.fontName =     regularName;
        this.ttfFileName =      ttfFileName;
        this.boldFace.fontName =        boldName;
        this.regularName =      postRegularName;
        this.italicFace.fontName =      italicName;
        this.italicName =       postItalicName;
        this.boldItalicFace.fontName =  boldItalicName;
        this.boldItalicName =   postBIName;

        this.size =             size;
        this.useTrueType =      useTrueType;
        this.styleInfo =        style;
    }

    /** Prepare the descriptor for use with the given emitter.
     * 
     * When enabled, looks up a TrueType file for the regular face (trying
     * custom substitutions and fallbacks) and attaches it through the emitter.
     */
    public final void bindEmitter (PostScriptEmitter p)
    {
        MetricsStream ttf;
        String ttfName;

        // The emitter is kept even when validation is off, and copy hands it on to the new
        // instance.
        emitter = p;

        if (ConversionConfig.validateOutput) {
            if (ttfFileName != null && !ttfFileName.equals("")) {
                ttfName = ttfFileName;
                String barename = familyName;
                String subDst;
                FontFiles fontFiles;

                FontFace2 mr = regularFace;

                // The configured file is looked up directly only with writeIndex on; otherwise ttf
                // starts null and the substitution path below is always tried.
                if (ConversionConfig.writeIndex)
                    ttf = FontDefinition.findTrueTypeFile (ttfName);
                else
                    ttf = null;
                if (ttf == null) {
                    // Substitutions are keyed by family name plus "_r", so family "Foo" asks both
                    // tables for "Foo_r"; if neither has an entry, no other file is tried and
                    // nothing is attached.
                    subDst = FontFileTable.lookupName (barename + "_r");
                    fontFiles = FontFileTable.getFontFiles (barename + "_r");
                    if ((subDst != null) || (fontFiles != null)) {
                        // Attempts run in order: the custom substitution, then the primary file
                        // (only with compressOutput), then the fallback file, then a fixed
                        // last-resort file; each later step runs only while ttf is still null.
                        if ((subDst != null) && ((ttf = FontDefinition.findTrueTypeFile(subDst)) != null)) {
                            ttfName = subDst;
                            DebugLog.logString (1, "Using custom substitution %s=>" + subDst + "\n",
                                barename + "_r");
                        }
                        if ((ttf == null) && ConversionConfig.compressOutput) {
                            if ((fontFiles != null) && (fontFiles.primaryFile != null) && (! fontFiles.primaryFile.equals(""))) {
                                ttfName = fontFiles.primaryFile;
                                ttf = FontDefinition.findTrueTypeFile (ttfName);
                            }
                        }
                        if (ttf == null) {
                            if ((fontFiles != null) && (fontFiles.fallbackFile != null) && (!fontFiles.fallbackFile.equals(""))) {
                                ttfName =   fontFiles.fallbackFile;
                                ttf = FontDefinition.findTrueTypeFile (ttfName);
                            }
                        }
                        if (ttf == null) {
                            ttfName =   "DroidSansFull.ttf";
                            ttf = FontDefinition.findTrueTypeFile (ttfName);
                        }
                    }
                }
                if (ttf != null) {
                    // ttfName must contain a dot. "Foo.ttf" gives "Foo-42" and the glyph table
                    // name "Foo-42-glyphs"; for "Foo.ttf#2" the index is kept, giving "Foo#2-42".
                    String bareName = ttfName.substring (0, ttfName.indexOf('.'));
                    int i = ttfName.indexOf ("#");
                    subDst = (i >= 0 ? bareName + ttfName.substring (i) : bareName) + "-42";
                    String ttfName_gly = subDst + "-glyphs";
                    // A null handle leaves the face name, useTrueType and styleInfo untouched.
                    mr.ttfHandle = emitter.openTTFontFile (ttf, ttfName, mr, ttfName_gly, subDst);
                    if (mr.ttfHandle != null) {
                        mr.fontName = subDst;
                        useTrueType = true;
                        styleInfo = null;
                        String message = "Attaching TTF " + familyName + " =>\n  %s\n";
                        DebugLog.logString (1, message, ttf.sourceName);
                    }
                }
            }
            // This test sits outside the file lookup, so a regular face whose handle came through
            // copy also triggers it; afterwards a call such as setBoldWidths changes the regular
            // face too.
            if (regularFace.ttfHandle != null) {
                boldFace = regularFace;
                italicFace = regularFace;
                boldItalicFace = regularFace;
            }
        }
    }

    /** TrueType file lookup below "fonts/TrueType/".
     * For a file with an index, the file name before the hash symbol is used.
     */
    private static MetricsStream findTrueTypeFile (String ttf)
    {
        // An index after "#" is dropped. For example, "Foo.ttf#2" opens "fonts/TrueType/Foo.ttf".
        // A file that cannot be read yields null.
        int hashIndex = ttf.indexOf ("#");
        String ttfFileName = ttf;
        if (hashIndex >= 0)
            ttfFileName = ttf.substring (0, hashIndex);
        MetricsStream sttf = null;
        try {
            sttf = MetricsStream.open ("fonts/TrueType/" + ttfFileName);
        }
        catch (SeekableDataException x) {
            // leave sttf as null.
        }
        
        return sttf;
    }

    /**
     * Face names are passed as null because the four faces are replaced right after with copies of
     * this instance's faces, which carry their own names and TrueType handles.
     */
    public final FontDefinition copy()
    {
        FontDefinition b = new FontDefinition (familyName, null,
                    ttfFileName,                
                    null, regularName, 
                    null, italicName,
                    null, boldItalicName,
                    size, useTrueType, styleInfo);
        // FontFace2.copy shares the glyph map and widths objects, so names that getMetrics loads
        // on either instance are seen by both. nameTable and initialized are not copied, so the
        // copy runs its one-time setup again.
        b.regularFace = regularFace.copy();
        b.boldFace = boldFace.copy();
        b.italicFace = italicFace.copy();
        b.boldItalicFace = boldItalicFace.copy();
        b.hasKerning = hasKerning;
        b.fontIndex = fontIndex;
        b.emitter = emitter;
        
        return b;
    }
    
    @Override
    public final String getName()
    {
        return familyName;
    }

    /**
     * Calling this before the first getMetrics makes registerGlyphNames read from this file
     * instead of building a default one.
     */
    @Override
    public final void setFontFile (FontFile f)
    {
        nameTable = f;
    }

    @Override
    public final FontMetricsTable getMetrics (boolean bold, boolean italic)
    {
        // All four faces are registered before any fallback, so a face that borrows another face's
        // map never loads names under its own key.
        if (! initialized) {
            initialized = true;
            registerGlyphNames (regularFace, "_r");
            registerGlyphNames (boldFace, "_b");
            registerGlyphNames (italicFace, "_i");
            registerGlyphNames (boldItalicFace, "_bi");

            // Bold italic is filled while bold and italic still hold only their own maps, so it
            // prefers a real bold or italic map over the regular one. With only regular and italic
            // maps set, bold italic takes italic's map and bold takes regular's.
            if (boldItalicFace.glyphMap == null) {
                if (boldFace.glyphMap != null) {
                    boldItalicFace.glyphMap = boldFace.glyphMap;
                    boldItalicFace.widths = boldFace.widths;
                } else if (italicFace.glyphMap != null) {
                    boldItalicFace.glyphMap = italicFace.glyphMap;
                    boldItalicFace.widths = italicFace.widths;
                } else {
                    boldItalicFace.glyphMap = regularFace.glyphMap;
                    boldItalicFace.widths = regularFace.widths;
                }
            }

            // Faces without their own glyph map fall back to the regular face.
            if (boldFace.glyphMap == null) {
                // Map and widths are always copied as a pair, so a face never mixes one face's
                // glyph map with another face's widths.
                boldFace.glyphMap = regularFace.glyphMap;
                boldFace.widths = regularFace.widths;
            }

            if (italicFace.glyphMap == null) {
                italicFace.glyphMap = regularFace.glyphMap;
                italicFace.widths = regularFace.widths;
            }
            
            if (hasKerning) {
                CidFontInfo regularFont = regularFace.glyphMap;
                CidFontInfo boldFont = boldFace.glyphMap;
                CidFontInfo italicFont = italicFace.glyphMap;
                CidFontInfo boldItalicFont = boldItalicFace.glyphMap;
            }

        }

        return (bold)
               ? ((italic)
                  ? boldItalicFace
                  : boldFace)
               : ((italic)
                  ? italicFace
                  : regularFace);
    }

    /**
     * These setters and the map setters below must run before the first getMetrics call. A map set
     * without widths is never registered, yet the fallback step still counts it as present.
     */
    public final void setRegularWidths (FontMetrics w) { regularFace.widths = w; }
    public final void setBoldWidths (FontMetrics w) {
        boldFace.widths = w; }
    public final void setItalicWidths (FontMetrics w) {
        italicFace.widths = w; }
    public final void setBoldItalicWidths (FontMetrics w) {
        boldItalicFace.widths = w; }

    public final void setRegularMap (CidFontInfo g) { regularFace.glyphMap = g; }
    public final void setBoldMap (CidFontInfo g) { boldFace.glyphMap = g; }
    public final void setItalicMap (CidFontInfo g) { italicFace.glyphMap = g; }
    public final void setBoldItalicMap (CidFontInfo g) { boldItalicFace.glyphMap = g; }

    /**
     * Loads glyph tables only for a face that has both a map and widths and whose map has no names
     * yet. A map shared through copy is therefore loaded once.
     */
    private void registerGlyphNames (FontFace2 metrics, String variant)
    {
        // Keys combine the family, the variant and a table suffix; for family "Foo" and variant
        // "_b" the widths come from "Foo_b_w".
        String name = familyName + variant;

        CidFontInfo glyphMap = metrics.glyphMap;
        FontMetrics t = metrics.widths;
        if (glyphMap != null && t != null && glyphMap.glyphNames == null) {
            // The default name table is built on first need, and its "glyphNames" strings are
            // loaded into ResourceRegistry; a table supplied through setFontFile skips that load.
            if (nameTable == null) {
                nameTable = new FontFile (NameTableFactory.create());
                ResourceRegistry.loadStrings (nameTable.readChars("glyphNames"));
            }
            glyphMap.glyphNames = nameTable.readChars (name + "_us");
            glyphMap.glyphCodes = nameTable.readChars (name + "_ue");
            glyphMap.glyphData = nameTable.readChars (name + "_dl");
            glyphMap.glyphFlags = nameTable.readChars (name + "_os");
            // Replaces the face's widths array, which FontFace2 indexes by glyph position, with
            // the table's array.
            t.widths = nameTable.readShorts (name + "_w");
        }
    }

    public boolean hasRegularWidths()
    {
        // PostScriptEmitter.lookupFont uses this to skip families that have no regular widths.
        return (regularFace.widths != null);
    }

    @Override
    public final double getSize() { return size; }
    @Override
    public final TextBoxSettings getDescriptor() { return styleInfo; }
}
