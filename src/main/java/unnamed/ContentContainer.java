/*
 * Receives the parsed children of one element and keeps most namespace-35 children in typed public
 * fields, chosen by the context's element id. Every id stored here except 1598 is also stored by
 * RunProperties, though often under ordinal or unrelated names, and several ids RunProperties
 * keeps are dropped here. createChild builds a RevisionInfoParser for ids 861, 1294, 1511 and
 * 1514, and attachChild then discards those same children. Any other namespace, or an id with no
 * case, falls through to XmlElement2.
 */
package unnamed;

public final class ContentContainer extends XmlElement2 {
    public ContentContainer(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * The ordinal names do not follow id order: 455 fills firstElement and 456 fills
     * secondElement, but 616 fills thirdElement, 763 fourthElement, 2034 fifthElement and 2043
     * sixthElement. RunProperties keeps these ids as bold, complexScriptBold, caps, complexScript,
     * smallCaps and snapToGrid.
     */
    public OnOffElement firstElement;
    public OnOffElement secondElement;
    public OnOffElement thirdElement;
    public OnOffElement fourthElement;
    public OnOffElement fifthElement;
    public OnOffElement sixthElement;
    public OnOffElement seventhElement;
    public OnOffElement eighthElement;
    /**
     * Filled from id 1598, which RunProperties accepts but does not store.
     */
    public OnOffElement ninthElement;
    public OnOffElement tenthElement;
    public OnOffElement eleventhElement;
    public OnOffElement twelfthElement;
    public OnOffElement thirteenthElement;

    /**
     * This field receives id 1328, the child RunProperties stores as kerning. In the same way,
     * tabProps takes 1336 (lang), bordersProps 1796 (fonts), frameProps 1804 (style) and lockProps
     * 1972 (shading).
     */
    public TextValueElement shadingProps;
    public Lang tabProps;
    public OnOffElement fourteenthElement;

    public FontSettings bordersProps;
    public WordStringElement frameProps;
    public OnOffElement fifteenthElement;
    public OnOffElement sixteenthElement;
    public ShadingElement lockProps;

    public StringValueElement spacingProps;
    public OnOffElement seventeenthElement;
    public OnOffElement eighteenthElement;

    /**
     * These take ids 2168 and 2169, which RunProperties keeps as size and complexScriptSize.
     * contextualProps takes 2306 (underline), framePrProps 2361 (verticalAlign) and numberingProps
     * 2374 (textScale).
     */
    public TextValueElement firstShadingProps;
    public TextValueElement secondShadingProps;
    public UnderlineElement contextualProps;
    public OnOffElement nineteenthElement;
    public ValTypeElement framePrProps;

    public NamespacedValueParser numberingProps;
    public OnOffElement twentiethElement;

    /**
     * Each cast throws ClassCastException if the handler for that id has another type. A repeated
     * child with the same id replaces the earlier one in its field, and a child whose id has a
     * case never reaches super.attachChild.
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
                // RunProperties keeps these ids as border, color, eastAsianLayout, effect,
                // emphasisMark, fitText, highlight and position. Here they are dropped, along with
                // the revision ids and 1800.
                case 477:
                case 701:
                case 861:
                case 977:
                case 979:
                case 991:
                case 1082:
                case 1246:
                case 1294:
                case 1511:
                case 1514:
                case 1734:
                case 1800:
                    // Accepted but not stored
                    return;
                case 616:
                    thirdElement = (OnOffElement) child;
                    return;
                case 763:
                    fourthElement = (OnOffElement) child;
                    return;
                case 969:
                    eleventhElement = (OnOffElement) child;
                    return;
                case 1001:
                    twelfthElement = (OnOffElement) child;
                    return;
                case 1267:
                    thirteenthElement = (OnOffElement) child;
                    return;
                case 1272:
                    seventhElement = (OnOffElement) child;
                    return;
                case 1286:
                    eighthElement = (OnOffElement) child;
                    return;
                case 1328:
                    shadingProps = (TextValueElement) child;
                    return;
                case 1336:
                    tabProps = (Lang) child;
                    return;
                case 1552:
                    fourteenthElement = (OnOffElement) child;
                    return;
                case 1598:
                    ninthElement = (OnOffElement) child;
                    return;
                case 1638:
                    tenthElement = (OnOffElement) child;
                    return;
                case 1796:
                    bordersProps = (FontSettings) child;
                    return;
                case 1804:
                    frameProps = (WordStringElement) child;
                    return;
                case 1893:
                    fifteenthElement = (OnOffElement) child;
                    return;
                case 1964:
                    sixteenthElement = (OnOffElement) child;
                    return;
                case 1972:
                    lockProps = (ShadingElement) child;
                    return;
                case 2034:
                    fifthElement = (OnOffElement) child;
                    return;
                case 2043:
                    sixthElement = (OnOffElement) child;
                    return;
                case 2069:
                    spacingProps = (StringValueElement) child;
                    return;
                case 2076:
                    seventeenthElement = (OnOffElement) child;
                    return;
                case 2116:
                    eighteenthElement = (OnOffElement) child;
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
                    nineteenthElement = (OnOffElement) child;
                    return;
                case 2361:
                    framePrProps = (ValTypeElement) child;
                    return;
                case 2374:
                    numberingProps = (NamespacedValueParser) child;
                    return;
                case 2380:
                    twentiethElement = (OnOffElement) child;
                    return;
                default:
            }
        }

        // Reached for other namespaces and for namespace-35 ids without a case above, so the base
        // class decides what happens to those children.
        super.attachChild(childNamespace, context, child);
    }

    /**
     * Only the four revision ids get a dedicated handler here. Every other child is created by
     * XmlElement2, so the casts in attachChild rely on the base class producing the expected
     * types.
     */
    @Override
    public final ElementHandler createChild(
            int childNamespace, ParseContext context) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 861:
                    return new RevisionInfoParser(childNamespace, context);
                case 1294:
                    return new RevisionInfoParser(childNamespace, context);
                case 1511:
                    return new RevisionInfoParser(childNamespace, context);
                case 1514:
                    return new RevisionInfoParser(childNamespace, context);
            }
        }

        return super.createChild(childNamespace, context);
    }
}
