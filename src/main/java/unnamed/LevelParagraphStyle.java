package unnamed;

/**
 * Resolved paragraph settings for one list level. The public fields are filled by defaults, by
 * copying, or by merging an element's values over a parent's.
 */
public final class LevelParagraphStyle
{
    public String alignment;
    public int indentLevel;
    public Boolean bold;
    public String typeface;
    public String color;
    public float lineSpacing;
    public int lineSpacingUnit;
    public float spacingBefore;
    public int spacingBeforeUnit;
    public float spacingAfter;
    public int spacingAfterUnit;
    public int bulletSize;
    public int bulletColor;
    public Boolean hidden;
    public String label;
    public SchemeColor fill;

    public SrgbColorElement outline;
    public SchemeColor bulletFill;
    public SrgbColorElement bulletOutline;
    public int marginLeft;
    public int spaceBefore;
    public int fontSize;
    public int paraRefId = -1;
    public int indent;

    //------------------------------------------------------------------------------
    // private stuff
    //------------------------------------------------------------------------------
    private Boolean bulletOn;
    private Boolean rtl;
    private Boolean wrap;
    private String fontScheme;
    
    private boolean fillSet = false;
    private boolean outlineSet = false;

    //------------------------------------------------------------------------------
    // constructors
    //------------------------------------------------------------------------------
    LevelParagraphStyle()
    {
        this.alignment = "l"; // the default value
        this.indentLevel = 0;
        this.bulletOn = new Boolean(true);
        this.fontScheme = "base";
        this.rtl = new Boolean(false);
        // These defaults seed every level of a root LevelStyles, so the merging constructor falls
        // back to them when nothing is set anywhere.
        this.indent = -342900;
        this.wrap = new Boolean(true);
        this.marginLeft = 347663;
        this.spaceBefore = 0;
        this.fontSize = 1800;
        this.bold = new Boolean(false);
        this.typeface = null;
        this.color = "";

        this.lineSpacing = 0;
        this.lineSpacingUnit = 0;
        this.spacingBefore = 0;
        this.spacingBeforeUnit = 0;
        this.spacingAfter = 0;
        this.spacingAfterUnit = 0;
        this.bulletSize = 0;
        this.bulletColor = 0;
        this.hidden = new Boolean(false);

        this.paraRefId = -1;
    }

    //------------------------------------------------------------------------------
    // copy constructor
    //------------------------------------------------------------------------------
    LevelParagraphStyle(LevelParagraphStyle p)
    {
        // The copy is shallow, so fill, outline, label and the other object fields are shared with
        // p. fillSet and outlineSet are not copied and stay false.
        this.alignment = p.alignment;
        this.indentLevel = p.indentLevel;
        this.bulletOn = p.bulletOn;
        this.fontScheme = p.fontScheme;
        this.rtl = p.rtl;
        this.indent = p.indent;
        this.wrap = p.wrap;
        this.marginLeft = p.marginLeft;
        this.spaceBefore = p.spaceBefore;
        this.fontSize = p.fontSize;
        this.bold = p.bold;
        this.typeface = p.typeface;
        this.color = p.color;

        this.lineSpacing = p.lineSpacing;
        this.lineSpacingUnit = p.lineSpacingUnit;
        this.spacingBefore = p.spacingBefore;
        this.spacingBeforeUnit = p.spacingBeforeUnit;
        this.spacingAfter = p.spacingAfter;
        this.spacingAfterUnit = p.spacingAfterUnit;
        this.bulletSize = p.bulletSize;
        this.bulletColor = p.bulletColor;
        this.hidden = p.hidden;
        this.label = p.label;
        this.fill = p.fill;
        this.outline = p.outline;
        this.bulletFill = p.bulletFill;
        this.bulletOutline = p.bulletOutline;

        this.paraRefId = p.paraRefId;
    }

    //------------------------------------------------------------------------------
    // inherit setting: values from the element, otherwise from the parent
    //------------------------------------------------------------------------------
    LevelParagraphStyle(TextParagraphProperties ap, LevelParagraphStyle os)
    {
        // fill in the properties
        if(ap.alignment != null) this.alignment = ap.alignment.getXmlValue();
        else this.alignment  = os.alignment;

        // ap and os must be non-null. Each field comes from ap when present, otherwise from os.
        // parseInt throws NumberFormatException if defaultTabSize is not a decimal integer.
        if(ap.defaultTabSize != null) this.indentLevel = Integer.parseInt(ap.defaultTabSize);
        else this.indentLevel = os.indentLevel;

        if(ap.eaLineBreak != null) this.bulletOn = ap.eaLineBreak;
        else this.bulletOn = os.bulletOn;

        if(ap.fontAlignment != null) this.fontScheme = ap.fontAlignment.getXmlValue();
        else this.fontScheme = os.fontScheme;

        if(ap.hangingPunctuation != null) this.rtl = ap.hangingPunctuation;
        else this.rtl = os.rtl;

        if(ap.indent != null) this.indent = ap.indent;
        else this.indent = os.indent;

        if(ap.latinLineBreak != null) this.wrap = ap.latinLineBreak;
        else this.wrap = os.wrap;

        // A margin of 0 on the element counts as unset, so the parent's margin is kept.
        if(ap.marginLeft != null && ap.marginLeft != 0) this.marginLeft = ap.marginLeft;
        else this.marginLeft = os.marginLeft;

        if(ap.marginRight != null) this.spaceBefore = ap.marginRight;
        else this.spaceBefore  = os.spaceBefore;

        if(ap.defaultRunProperties != null && ap.defaultRunProperties.kern != null) this.paraRefId = ap.defaultRunProperties.kern;
        else this.paraRefId = os.paraRefId;

        if(ap.defaultRunProperties != null && ap.defaultRunProperties.size != null) this.fontSize = ap.defaultRunProperties.size;
        else this.fontSize = os.fontSize;

        // An empty label is treated as unset, and the parent's label is kept.
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.label != null && ap.defaultRunProperties.label.value != null &&
        	!ap.defaultRunProperties.label.value.equals("")) this.label = ap.defaultRunProperties.label.value;
        else this.label = os.label;
        
        // a fill set here clears the outline
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.style != null && ap.defaultRunProperties.style.fillStyle != null)
        {
            this.fill = ap.defaultRunProperties.style.fillStyle;
            this.fillSet = true;
        }
        else this.fill = os.fill;

        // an outline set here clears the fill
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.style != null && ap.defaultRunProperties.style.lineStyle != null)
        {
            this.outline = ap.defaultRunProperties.style.lineStyle;
            this.outlineSet = true;
        }
        else this.outline = os.outline;

        // The clearing runs only after both values are read, so a fill set on this element drops
        // an outline inherited from os, and the other way round.
        if(this.fillSet && !this.outlineSet) this.outline = null;
        if(this.outlineSet && !this.fillSet) this.fill = null;        

        // bold becomes true whenever noBullet is present, whatever its value.
        if(ap.noBullet != null) this.bold = new Boolean(true);
        else this.bold = os.bold;

        if(ap.bulletFont != null) this.typeface = ap.bulletFont.value;
        else this.typeface = os.typeface;

        if(ap.bulletChar != null) this.color = ap.bulletChar.value;
        else this.color = os.color;

        // overwrite fill colour
        if(ap.bulletColor != null && ap.bulletColor.lightRig != null)
            this.bulletFill = ap.bulletColor.lightRig;
        else this.bulletFill = os.bulletFill;
        
        if(ap.bulletColor != null && ap.bulletColor.material != null)
            this.bulletOutline = ap.bulletColor.material;
        else this.bulletOutline = os.bulletOutline;

        if(ap.bulletSizePercent != null && ap.bulletSizePercent.number != null) this.bulletSize = ap.bulletSizePercent.number;
        else this.bulletSize = os.bulletSize;

        if(ap.bulletSizePoints != null && ap.bulletSizePoints.number != null) this.bulletColor = ap.bulletSizePoints.number;
        else this.bulletColor = os.bulletColor;

        // Float.parseFloat throws on a null or non-numeric amount. The same holds for the two
        // spacing amounts below.
        if(ap.spaceBefore != null && ap.spaceBefore.stringValueChild != null)
            this.lineSpacing = Float.parseFloat(ap.spaceBefore.stringValueChild.value);
        else this.lineSpacing = os.lineSpacing;

        if(ap.spaceBefore != null && ap.spaceBefore.intValueChild != null)
            this.lineSpacingUnit = ap.spaceBefore.intValueChild.value;
        else this.lineSpacingUnit = os.lineSpacingUnit;

        if(ap.spaceAfter != null && ap.spaceAfter.stringValueChild != null)
            this.spacingBefore = Float.parseFloat(ap.spaceAfter.stringValueChild.value);
        else this.spacingBefore = os.spacingBefore;

        if(ap.spaceAfter != null && ap.spaceAfter.intValueChild != null)
            this.spacingBeforeUnit = ap.spaceAfter.intValueChild.value;
        else this.spacingBeforeUnit = os.spacingBeforeUnit;

        if(ap.lineSpacing != null && ap.lineSpacing.stringValueChild != null)
            this.spacingAfter = Float.parseFloat(ap.lineSpacing.stringValueChild.value);
        else this.spacingAfter = os.spacingAfter;

        if(ap.lineSpacing != null && ap.lineSpacing.intValueChild != null)
            this.spacingAfterUnit = ap.lineSpacing.intValueChild.value;
        else this.spacingAfterUnit = os.spacingAfterUnit;
     
        // Only an explicit true overrides. A false on the element still falls back to os.hidden.
        if(ap.defaultRunProperties != null && ap.defaultRunProperties.bold != null && ap.defaultRunProperties.bold)
            this.hidden = new Boolean(true);
        else this.hidden = os.hidden;
    }
}
