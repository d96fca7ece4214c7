/*
 * Stores the children of one run-properties element in named public fields, one per namespace-35
 * element id, with each field's type fixed by the cast for that id. RunPropertiesDefaultElement
 * and WordRunElement keep a RunProperties for their child id 1799, and ContentContainer and
 * FormerRunProperties accept nearly the same id set. createChild supplies a
 * RunPropertiesRevisionElement for id 1800, which attachChild then drops. Every other child is
 * created by XmlElement2, and other namespaces or unlisted ids go back to it in attachChild.
 */
package unnamed;

public final class RunProperties extends XmlElement2 {
    public RunProperties(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * Each field is named after the w:rPr child it holds (bold is b, complexScriptBold is bCs,
     * doubleStrike is dstrike, complexScript is cs, rightToLeft is rtl, and so on).
     * ContentContainer keeps the same ids in ordinal fields: 969 (dstrike) in eleventhElement and
     * 763 (cs) in fourthElement.
     */
    public OnOffElement bold;
    public OnOffElement complexScriptBold;
    public OnOffElement caps;
    public OnOffElement outline;
    /**
     * Id 477. Unlike most fields here this is not an OnOffElement, so the child for 477 must be a
     * BorderProperties or the cast in attachChild fails.
     */
    public BorderProperties border;
    public OnOffElement doubleStrike;
    public OnOffElement complexScript;
    public OnOffElement italic;

    public OnOffElement rightToLeft;
    public OnOffElement snapToGrid;
    public OnOffElement strike;
    public RunColorElement color;
    public TextCombineHandler eastAsianLayout;
    /**
     * effect (979) and emphasisMark (991) use different handler classes, TypedValueElementC and
     * TypeValueElement, so swapping them breaks the casts.
     */
    public TypedValueElementC effect;
    public TypeValueElement emphasisMark;
    public OnOffElement emboss;

    /**
     * fitText is id 1082 and highlight is id 1246, and ContentContainer drops both.
     */
    public IdAndValElement fitText;
    public HighlightElement highlight;
    public OnOffElement complexScriptItalic;

    public OnOffElement imprint;
    public TextValueElement kerning;
    public Lang lang;
    public OnOffElement noProof;

    public NoValueElement position;
    public FontSettings fonts;
    public WordStringElement style;
    public OnOffElement shadow;
    public ShadingElement shading;

    public OnOffElement smallCaps;
    public StringValueElement spacing;
    public OnOffElement specVanish;

    /**
     * size (2168) and complexScriptSize (2169) share the TextValueElement type with kerning
     * (1328).
     */
    public TextValueElement size;
    public TextValueElement complexScriptSize;
    public UnderlineElement underline;
    public OnOffElement vanish;
    public ValTypeElement verticalAlign;

    /**
     * textScale (2374) is the only NamespacedValueParser field.
     */
    public NamespacedValueParser textScale;
    public OnOffElement webHidden;

    /**
     * A child whose id has a case returns without calling super.attachChild, and a second child
     * with the same id overwrites the field, so only the last one survives. Fields are declared in
     * a different order from the cases, and the case label alone decides which field is set: id
     * 1267 fills italic and id 1272 fills complexScriptItalic.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        // Only namespace 35 is dispatched by id. A child from any other namespace goes straight to
        // the base class, even if its id number matches a case.
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 455:
                    bold = (OnOffElement) child;
                    return;
                case 456:
                    complexScriptBold = (OnOffElement) child;
                    return;
                case 477:
                    border = (BorderProperties) child;
                    return;
                case 616:
                    caps = (OnOffElement) child;
                    return;
                case 701:
                    color = (RunColorElement) child;
                    return;
                case 763:
                    complexScript = (OnOffElement) child;
                    return;
                case 969:
                    doubleStrike = (OnOffElement) child;
                    return;
                case 977:
                    eastAsianLayout = (TextCombineHandler) child;
                    return;
                case 979:
                    effect = (TypedValueElementC) child;
                    return;
                case 991:
                    emphasisMark = (TypeValueElement) child;
                    return;
                case 1001:
                    emboss = (OnOffElement) child;
                    return;
                case 1082:
                    fitText = (IdAndValElement) child;
                    return;
                case 1246:
                    highlight = (HighlightElement) child;
                    return;
                case 1267:
                    italic = (OnOffElement) child;
                    return;
                case 1272:
                    complexScriptItalic = (OnOffElement) child;
                    return;
                case 1286:
                    imprint = (OnOffElement) child;
                    return;
                case 1328:
                    kerning = (TextValueElement) child;
                    return;
                case 1336:
                    lang = (Lang) child;
                    return;
                case 1552:
                    noProof = (OnOffElement) child;
                    return;
                // ContentContainer stores 1598, but it is dropped here. createChild builds 1800 as
                // RunPropertiesRevisionElement, and it is then discarded without reaching the superclass.
                case 1598:
                case 1800:
                    // Accepted but not stored
                    return;
                case 1638:
                    outline = (OnOffElement) child;
                    return;
                case 1734:
                    position = (NoValueElement) child;
                    return;
                case 1796:
                    fonts = (FontSettings) child;
                    return;
                case 1804:
                    style = (WordStringElement) child;
                    return;
                case 1893:
                    rightToLeft = (OnOffElement) child;
                    return;
                case 1964:
                    shadow = (OnOffElement) child;
                    return;
                case 1972:
                    shading = (ShadingElement) child;
                    return;
                case 2034:
                    smallCaps = (OnOffElement) child;
                    return;
                case 2043:
                    snapToGrid = (OnOffElement) child;
                    return;
                case 2069:
                    spacing = (StringValueElement) child;
                    return;
                case 2076:
                    specVanish = (OnOffElement) child;
                    return;
                case 2116:
                    strike = (OnOffElement) child;
                    return;
                case 2168:
                    size = (TextValueElement) child;
                    return;
                case 2169:
                    complexScriptSize = (TextValueElement) child;
                    return;
                case 2306:
                    underline = (UnderlineElement) child;
                    return;
                case 2355:
                    vanish = (OnOffElement) child;
                    return;
                case 2361:
                    verticalAlign = (ValTypeElement) child;
                    return;
                case 2374:
                    textScale = (NamespacedValueParser) child;
                    return;
                case 2380:
                    webHidden = (OnOffElement) child;
                    return;
                default:
            }
        }

        // Handles other namespaces and unlisted ids, such as 861 or 1294, which ContentContainer
        // and FormerRunProperties accept but this class does not.
        super.attachChild(childNamespace, context, child);
    }

    /**
     * Only 1800 gets a dedicated handler here. The ids that ContentContainer builds a
     * RevisionInfoParser for are created by XmlElement2 instead.
     */
    @Override
    public final ElementHandler createChild(
            int childNamespace, ParseContext context) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 1800:
                    return new RunPropertiesRevisionElement(childNamespace, context);
            }
        }

        return super.createChild(childNamespace, context);
    }
}
