/*
 * Holds the resolved paragraph formatting for one outline level. The no-argument constructor
 * supplies fixed defaults, and the copy constructor duplicates a style field by field. The third
 * constructor builds a child style by taking each property from a TextParagraphProperties element
 * where present and from a parent style otherwise. Chaining it level over level yields the
 * effective settings. Fill and outline colours are treated as alternatives when only one is set on
 * the element.
 */
package unnamed;

public final class LevelParagraphStyle
{
    public String alignment;
    public int defaultTabSize;
    public Boolean noBullet;
    public String bulletFont;
    public String bulletChar;
    public float spacingBefore;
    public int spacingBeforeUnit;
    public float spacingAfter;
    public int spacingAfterUnit;
    public float lineSpacing;
    public int lineSpacingUnit;
    public int bulletSize;
    public int bulletSizePoints;
    public Boolean bold;
    public String label;
    public SchemeColor fill;

    public SrgbColorElement outline;
    public SchemeColor bulletFill;
    public SrgbColorElement bulletOutline;
    public int marginLeft;
    public int marginRight;
    public int fontSize;
    /**
     * Starts at -1 here and in the default constructor; the inheriting constructor keeps the
     * parent's value unless the element's default run properties give a kern.
     */
    public int kern = -1;
    public int indent;

    //------------------------------------------------------------------------------
    // private stuff
    //------------------------------------------------------------------------------
    private Boolean eaLineBreak;
    private Boolean hangingPunctuation;
    private Boolean latinLineBreak;
    private String fontAlignment;
    
    /**
     * Records whether this element, not the parent, supplied a fill or an outline; only the
     * inheriting constructor sets these flags, and they decide which inherited colour gets
     * dropped.
     */
    private boolean fillSet = false;
    private boolean outlineSet = false;

    //------------------------------------------------------------------------------
    // constructors
    //------------------------------------------------------------------------------
    LevelParagraphStyle()
    {
        // label, fill, outline, bulletFill and bulletOutline are left null here, so a style built
        // from defaults has no label or colours until an element supplies them.
        this.alignment = "l"; // the default value
        this.defaultTabSize = 0;
        this.eaLineBreak = new Boolean(true);
        this.fontAlignment = "base";
        this.hangingPunctuation = new Boolean(false);
        this.indent = -342900;
        this.latinLineBreak = new Boolean(true);
        this.marginLeft = 347663;
        this.marginRight = 0;
        this.fontSize = 1800;
        this.noBullet = new Boolean(false);
        this.bulletFont = null;
        this.bulletChar = "";

        this.spacingBefore = 0;
        this.spacingBeforeUnit = 0;
        this.spacingAfter = 0;
        this.spacingAfterUnit = 0;
        this.lineSpacing = 0;
        this.lineSpacingUnit = 0;
        this.bulletSize = 0;
        this.bulletSizePoints = 0;
        this.bold = new Boolean(false);

        this.kern = -1;
    }

    //------------------------------------------------------------------------------
    // copy constructor
    //------------------------------------------------------------------------------
    LevelParagraphStyle(LevelParagraphStyle p)
    {
        // Assigns each field directly, so the copy shares the same Boolean, String and colour
        // objects as p; the private fillSet and outlineSet flags are not copied and stay false.
        this.alignment = p.alignment;
        this.defaultTabSize = p.defaultTabSize;
        this.eaLineBreak = p.eaLineBreak;
        this.fontAlignment = p.fontAlignment;
        this.hangingPunctuation = p.hangingPunctuation;
        this.indent = p.indent;
        this.latinLineBreak = p.latinLineBreak;
        this.marginLeft = p.marginLeft;
        this.marginRight = p.marginRight;
        this.fontSize = p.fontSize;
        this.noBullet = p.noBullet;
        this.bulletFont = p.bulletFont;
        this.bulletChar = p.bulletChar;

        this.spacingBefore = p.spacingBefore;
        this.spacingBeforeUnit = p.spacingBeforeUnit;
        this.spacingAfter = p.spacingAfter;
        this.spacingAfterUnit = p.spacingAfterUnit;
        this.lineSpacing = p.lineSpacing;
        this.lineSpacingUnit = p.lineSpacingUnit;
        this.bulletSize = p.bulletSize;
        this.bulletSizePoints = p.bulletSizePoints;
        this.bold = p.bold;
        this.label = p.label;
        this.fill = p.fill;
        this.outline = p.outline;
        this.bulletFill = p.bulletFill;
        this.bulletOutline = p.bulletOutline;

        this.kern = p.kern;
    }

    //------------------------------------------------------------------------------
    // inherit setting: values from the element, otherwise from the parent
    //------------------------------------------------------------------------------
    LevelParagraphStyle(TextParagraphProperties ap, LevelParagraphStyle os)
    {
        // fill in the properties
        if(ap.alignment != null) this.alignment = ap.alignment.getXmlValue();
        else this.alignment  = os.alignment;

        // Throws NumberFormatException if the attribute text is not a plain integer, e.g. "720"
        // gives 720 but "1.5" fails.
        if(ap.defaultTabSize != null) this.defaultTabSize = Integer.parseInt(ap.defaultTabSize);
        else this.defaultTabSize = os.defaultTabSize;

        if(ap.eaLineBreak != null) this.eaLineBreak = ap.eaLineBreak;
        else this.eaLineBreak = os.eaLineBreak;

        if(ap.fontAlignment != null) this.fontAlignment = ap.fontAlignment.getXmlValue();
        else this.fontAlignment = os.fontAlignment;

        if(ap.hangingPunctuation != null) this.hangingPunctuation = ap.hangingPunctuation;
        else this.hangingPunctuation = os.hangingPunctuation;

        if(ap.indent != null) this.indent = ap.indent;
        else this.indent = os.indent;

        if(ap.latinLineBreak != null) this.latinLineBreak = ap.latinLineBreak;
        else this.latinLineBreak = os.latinLineBreak;

        // A left margin of 0 counts as unset: with ap.marginLeft = 0 and a parent margin of
        // 347663, the child keeps 347663, so a level cannot reset the margin to zero this way.
        if(ap.marginLeft != null && ap.marginLeft != 0) this.marginLeft = ap.marginLeft;
        else this.marginLeft = os.marginLeft;

        if(ap.marginRight != null) this.marginRight = ap.marginRight;
        else this.marginRight  = os.marginRight;

        // Kern, size and label come from the element's default run properties; each needs both
        // that block and its own value to be non-null, otherwise the parent's value carries over.
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.kern != null) this.kern = ap.defaultRunProperties.kern;
        else this.kern = os.kern;

        if(ap.defaultRunProperties != null && ap.defaultRunProperties.size != null) this.fontSize = ap.defaultRunProperties.size;
        else this.fontSize = os.fontSize;

        // An empty label string is treated like a missing one and falls back to the parent's
        // label.
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.label != null && ap.defaultRunProperties.label.value != null &&
        	!ap.defaultRunProperties.label.value.equals("")) this.label = ap.defaultRunProperties.label.value;
        else this.label = os.label;
        
        // a fill set here clears the outline
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.style != null && ap.defaultRunProperties.style.schemeColor != null)
        {
            this.fill = ap.defaultRunProperties.style.schemeColor;
            this.fillSet = true;
        }
        else this.fill = os.fill;

        // an outline set here clears the fill
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.style != null && ap.defaultRunProperties.style.srgbColor != null)
        {
            this.outline = ap.defaultRunProperties.style.srgbColor;
            this.outlineSet = true;
        }
        else this.outline = os.outline;

        // Example: the element gives only a scheme colour, so fillSet is true and outlineSet
        // false; the fill is taken and the outline inherited from the parent is cleared to null.
        // If both colours are given, both are kept; if neither is given, both are inherited
        // unchanged.
        if(this.fillSet && !this.outlineSet) this.outline = null;
        if(this.outlineSet && !this.fillSet) this.fill = null;        

        // noBullet becomes true whenever buNone is present, whatever its value.
        if(ap.noBullet != null) this.noBullet = new Boolean(true);
        else this.noBullet = os.noBullet;

        // Bullet font and character take the element's value field, which may itself be null and
        // then replaces a non-null parent value.
        if(ap.bulletFont != null) this.bulletFont = ap.bulletFont.value;
        else this.bulletFont = os.bulletFont;

        if(ap.bulletChar != null) this.bulletChar = ap.bulletChar.value;
        else this.bulletChar = os.bulletChar;

        // overwrite fill colour
        if(ap.bulletColor != null && ap.bulletColor.schemeColor != null)
            this.bulletFill = ap.bulletColor.schemeColor;
        else this.bulletFill = os.bulletFill;
        
        // Scheme and sRGB bullet colours are inherited independently; unlike the run fill and
        // outline, setting one here does not clear the other.
        if(ap.bulletColor != null && ap.bulletColor.srgbColor != null)
            this.bulletOutline = ap.bulletColor.srgbColor;
        else this.bulletOutline = os.bulletOutline;

        // Percentage and point bullet sizes are likewise independent, so both may be non-zero at
        // once.
        if(ap.bulletSizePercent != null && ap.bulletSizePercent.number != null) this.bulletSize = ap.bulletSizePercent.number;
        else this.bulletSize = os.bulletSize;

        if(ap.bulletSizePoints != null && ap.bulletSizePoints.number != null) this.bulletSizePoints = ap.bulletSizePoints.number;
        else this.bulletSizePoints = os.bulletSizePoints;

        // Each spacing amount and its unit are read from separate children. The string child is
        // parsed with Float.parseFloat, which throws on non-numeric text, and the int child gives
        // the unit. Either one can come from the element while the other comes from the parent.
        if(ap.spaceBefore != null && ap.spaceBefore.stringValueChild != null)
            this.spacingBefore = Float.parseFloat(ap.spaceBefore.stringValueChild.value);
        else this.spacingBefore = os.spacingBefore;

        if(ap.spaceBefore != null && ap.spaceBefore.intValueChild != null)
            this.spacingBeforeUnit = ap.spaceBefore.intValueChild.value;
        else this.spacingBeforeUnit = os.spacingBeforeUnit;

        if(ap.spaceAfter != null && ap.spaceAfter.stringValueChild != null)
            this.spacingAfter = Float.parseFloat(ap.spaceAfter.stringValueChild.value);
        else this.spacingAfter = os.spacingAfter;

        if(ap.spaceAfter != null && ap.spaceAfter.intValueChild != null)
            this.spacingAfterUnit = ap.spaceAfter.intValueChild.value;
        else this.spacingAfterUnit = os.spacingAfterUnit;

        if(ap.lineSpacing != null && ap.lineSpacing.stringValueChild != null)
            this.lineSpacing = Float.parseFloat(ap.lineSpacing.stringValueChild.value);
        else this.lineSpacing = os.lineSpacing;

        if(ap.lineSpacing != null && ap.lineSpacing.intValueChild != null)
            this.lineSpacingUnit = ap.lineSpacing.intValueChild.value;
        else this.lineSpacingUnit = os.lineSpacingUnit;
     
        // Only an explicit true overrides. A false on the element still falls back to os.bold.
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.bold != null && ap.defaultRunProperties.bold)
            this.bold = new Boolean(true);
        else this.bold = os.bold;
    }
}
