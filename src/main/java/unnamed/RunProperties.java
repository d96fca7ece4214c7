package unnamed;

/**
 * Uses the same one-field-per-id layout as ContentContainer. Several ids that ContentContainer
 * drops (477, 701, 977, 979, 991, 1082, 1246 and 1734) are stored here under their own types.
 */
public final class RunProperties extends XmlElement2 {
    public RunProperties(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * Field ordinals do not match ContentContainer's for the same id. Here 969 fills
     * twelfthElement and 763 fills thirteenthElement, while ContentContainer puts them in
     * eleventhElement and fourthElement.
     */
    public OnOffElement firstElement;
    public OnOffElement secondElement;
    public OnOffElement fourthElement;
    public OnOffElement fifthElement;
    public BorderProperties border;
    public OnOffElement twelfthElement;
    public OnOffElement thirteenthElement;
    public OnOffElement fourteenthElement;

    public OnOffElement eighteenthElement;
    public OnOffElement nineteenthElement;
    public OnOffElement twentiethElement;
    public RunColorElement color;
    public TextCombineHandler eastAsianLayout;
    public TypedValueElementC effect;
    public TypeValueElement emphasisMark;
    public OnOffElement twentyFirstElement;

    public IdAndValElement fitText;
    public HighlightElement highlight;
    public OnOffElement twentySecondElement;

    public OnOffElement twentyThirdElement;
    public TextValueElement kerning;
    public Lang lang;
    public OnOffElement twentyFourthElement;

    public NoValueElement position;
    public FontSettings fonts;
    public WordStringElement style;
    public OnOffElement twentyFifthElement;
    public ShadingElement shading;

    public OnOffElement twentySixthElement;
    public StringValueElement spacing;
    public OnOffElement twentySeventhElement;

    public TextValueElement size;
    public TextValueElement complexScriptSize;
    public UnderlineElement underline;
    public OnOffElement twentyEighthElement;
    public ValTypeElement verticalAlign;

    public NamespacedValueParser textScale;
    public OnOffElement twentyNinthElement;

    /**
     * Routes namespace-35 children by id into typed fields. A child of the wrong type makes the
     * cast throw ClassCastException, and a repeated id overwrites the earlier child. Unlisted ids
     * go to the superclass.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 455:
                    firstElement = (OnOffElement) child;
                    return;
                case 456:
                    secondElement = (OnOffElement) child;
                    return;
                case 477:
                    border = (BorderProperties) child;
                    return;
                case 616:
                    fourthElement = (OnOffElement) child;
                    return;
                case 701:
                    color = (RunColorElement) child;
                    return;
                case 763:
                    thirteenthElement = (OnOffElement) child;
                    return;
                case 969:
                    twelfthElement = (OnOffElement) child;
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
                    twentyFirstElement = (OnOffElement) child;
                    return;
                case 1082:
                    fitText = (IdAndValElement) child;
                    return;
                case 1246:
                    highlight = (HighlightElement) child;
                    return;
                case 1267:
                    fourteenthElement = (OnOffElement) child;
                    return;
                case 1272:
                    twentySecondElement = (OnOffElement) child;
                    return;
                case 1286:
                    twentyThirdElement = (OnOffElement) child;
                    return;
                case 1328:
                    kerning = (TextValueElement) child;
                    return;
                case 1336:
                    lang = (Lang) child;
                    return;
                case 1552:
                    twentyFourthElement = (OnOffElement) child;
                    return;
                // ContentContainer stores 1598, but it is dropped here. createChild builds 1800 as
                // RunPropertiesRevisionElement, and it is then discarded without reaching the superclass.
                case 1598:
                case 1800:
                    // Accepted but not stored
                    return;
                case 1638:
                    fifthElement = (OnOffElement) child;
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
                    eighteenthElement = (OnOffElement) child;
                    return;
                case 1964:
                    twentyFifthElement = (OnOffElement) child;
                    return;
                case 1972:
                    shading = (ShadingElement) child;
                    return;
                case 2034:
                    twentySixthElement = (OnOffElement) child;
                    return;
                case 2043:
                    nineteenthElement = (OnOffElement) child;
                    return;
                case 2069:
                    spacing = (StringValueElement) child;
                    return;
                case 2076:
                    twentySeventhElement = (OnOffElement) child;
                    return;
                case 2116:
                    twentiethElement = (OnOffElement) child;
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
                    twentyEighthElement = (OnOffElement) child;
                    return;
                case 2361:
                    verticalAlign = (ValTypeElement) child;
                    return;
                case 2374:
                    textScale = (NamespacedValueParser) child;
                    return;
                case 2380:
                    twentyNinthElement = (OnOffElement) child;
                    return;
                // Ids without a case, such as 861 or 1294, leave the switch and reach the
                // superclass.
                default:
            }
        }

        super.attachChild(childNamespace, context, child);
    }

    /**
     * Only 1800 gets a dedicated handler. The typed children routed in attachChild are all created
     * by the superclass.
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
