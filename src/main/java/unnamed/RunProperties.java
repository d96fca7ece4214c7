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
    public BorderProperties blockProps;
    public OnOffElement twelfthElement;
    public OnOffElement thirteenthElement;
    public OnOffElement fourteenthElement;

    public OnOffElement eighteenthElement;
    public OnOffElement nineteenthElement;
    public OnOffElement twentiethElement;
    public RunColorElement tableProps;
    public TextCombineHandler cellProps;
    public TypedValueElementC rowProps;
    public TypeValueElement runProps;
    public OnOffElement twentyFirstElement;

    public IdAndValElement textProps;
    public HighlightElement highlight;
    public OnOffElement twentySecondElement;

    public OnOffElement twentyThirdElement;
    public TextValueElement shadingProps;
    public Lang tabProps;
    public OnOffElement twentyFourthElement;

    public NoValueElement sectProps;
    public FontSettings bordersProps;
    public WordStringElement frameProps;
    public OnOffElement twentyFifthElement;
    public ShadingElement lockProps;

    public OnOffElement twentySixthElement;
    public StringValueElement spacingProps;
    public OnOffElement twentySeventhElement;

    public TextValueElement firstShadingProps;
    public TextValueElement secondShadingProps;
    public UnderlineElement contextualProps;
    public OnOffElement twentyEighthElement;
    public ValTypeElement framePrProps;

    public NamespacedValueParser numberingProps;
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
                    blockProps = (BorderProperties) child;
                    return;
                case 616:
                    fourthElement = (OnOffElement) child;
                    return;
                case 701:
                    tableProps = (RunColorElement) child;
                    return;
                case 763:
                    thirteenthElement = (OnOffElement) child;
                    return;
                case 969:
                    twelfthElement = (OnOffElement) child;
                    return;
                case 977:
                    cellProps = (TextCombineHandler) child;
                    return;
                case 979:
                    rowProps = (TypedValueElementC) child;
                    return;
                case 991:
                    runProps = (TypeValueElement) child;
                    return;
                case 1001:
                    twentyFirstElement = (OnOffElement) child;
                    return;
                case 1082:
                    textProps = (IdAndValElement) child;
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
                    shadingProps = (TextValueElement) child;
                    return;
                case 1336:
                    tabProps = (Lang) child;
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
                    sectProps = (NoValueElement) child;
                    return;
                case 1796:
                    bordersProps = (FontSettings) child;
                    return;
                case 1804:
                    frameProps = (WordStringElement) child;
                    return;
                case 1893:
                    eighteenthElement = (OnOffElement) child;
                    return;
                case 1964:
                    twentyFifthElement = (OnOffElement) child;
                    return;
                case 1972:
                    lockProps = (ShadingElement) child;
                    return;
                case 2034:
                    twentySixthElement = (OnOffElement) child;
                    return;
                case 2043:
                    nineteenthElement = (OnOffElement) child;
                    return;
                case 2069:
                    spacingProps = (StringValueElement) child;
                    return;
                case 2076:
                    twentySeventhElement = (OnOffElement) child;
                    return;
                case 2116:
                    twentiethElement = (OnOffElement) child;
                    return;
                case 2168:
                    firstShadingProps = (TextValueElement) child;
                    return;
                case 2169:
                    secondShadingProps = (TextValueElement) child;
                    return;
                case 2306:
                    contextualProps = (UnderlineElement) child;
                    return;
                case 2355:
                    twentyEighthElement = (OnOffElement) child;
                    return;
                case 2361:
                    framePrProps = (ValTypeElement) child;
                    return;
                case 2374:
                    numberingProps = (NamespacedValueParser) child;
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
