package unnamed;

/**
 * Holds one reference per recognised namespace-35 child, keyed by element id. A field stays null
 * until its child arrives, and a repeat of the same id replaces the earlier child.
 */
public final class ContentContainer extends XmlElement2 {
    public ContentContainer(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    /**
     * The ordinal in each field name does not follow element id order: 969 fills eleventhElement
     * and 1598 fills ninthElement. Look up the id in attachChild before relying on a field.
     */
    public ValElement2 firstElement;
    public ValElement2 secondElement;
    public ValElement2 thirdElement;
    public ValElement2 fourthElement;
    public ValElement2 fifthElement;
    public ValElement2 sixthElement;
    public ValElement2 seventhElement;
    public ValElement2 eighthElement;
    public ValElement2 ninthElement;
    public ValElement2 tenthElement;
    public ValElement2 eleventhElement;
    public ValElement2 twelfthElement;
    public ValElement2 thirteenthElement;

    public TextValueElement shadingProps;
    public Lang tabProps;
    public ValElement2 fourteenthElement;

    public FontSettings bordersProps;
    public ValueElement5 frameProps;
    public ValElement2 fifteenthElement;
    public ValElement2 sixteenthElement;
    public ColorElement lockProps;

    public StringValueElement spacingProps;
    public ValElement2 seventeenthElement;
    public ValElement2 eighteenthElement;

    public TextValueElement firstShadingProps;
    public TextValueElement secondShadingProps;
    public UnderlineElement contextualProps;
    public ValElement2 nineteenthElement;
    public ValTypeElement framePrProps;

    public NamespacedValueParser numberingProps;
    public ValElement2 twentiethElement;

    /**
     * Routes namespace-35 children by element id into their field. Each cast throws
     * ClassCastException if the child is not of the field's type. Ids not listed, and every other
     * namespace, fall through to the superclass.
     */
    @Override
    public final void attachChild(int childNamespace,
                                  ParseContext context, ElementHandler child) {
        if (childNamespace == 35) {
            switch (context.getElementId()) {
                case 455:
                    firstElement = (ValElement2) child;
                    return;
                case 456:
                    secondElement = (ValElement2) child;
                    return;
                // These ids end the call without storing or delegating, so the superclass never
                // sees them. 861, 1294, 1511 and 1514 are the ones createChild builds as
                // RevisionInfoParser.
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
                    thirdElement = (ValElement2) child;
                    return;
                case 763:
                    fourthElement = (ValElement2) child;
                    return;
                case 969:
                    eleventhElement = (ValElement2) child;
                    return;
                case 1001:
                    twelfthElement = (ValElement2) child;
                    return;
                case 1267:
                    thirteenthElement = (ValElement2) child;
                    return;
                case 1272:
                    seventhElement = (ValElement2) child;
                    return;
                case 1286:
                    eighthElement = (ValElement2) child;
                    return;
                case 1328:
                    shadingProps = (TextValueElement) child;
                    return;
                case 1336:
                    tabProps = (Lang) child;
                    return;
                case 1552:
                    fourteenthElement = (ValElement2) child;
                    return;
                case 1598:
                    ninthElement = (ValElement2) child;
                    return;
                case 1638:
                    tenthElement = (ValElement2) child;
                    return;
                case 1796:
                    bordersProps = (FontSettings) child;
                    return;
                case 1804:
                    frameProps = (ValueElement5) child;
                    return;
                case 1893:
                    fifteenthElement = (ValElement2) child;
                    return;
                case 1964:
                    sixteenthElement = (ValElement2) child;
                    return;
                case 1972:
                    lockProps = (ColorElement) child;
                    return;
                case 2034:
                    fifthElement = (ValElement2) child;
                    return;
                case 2043:
                    sixthElement = (ValElement2) child;
                    return;
                case 2069:
                    spacingProps = (StringValueElement) child;
                    return;
                case 2076:
                    seventeenthElement = (ValElement2) child;
                    return;
                case 2116:
                    eighteenthElement = (ValElement2) child;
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
                    nineteenthElement = (ValElement2) child;
                    return;
                case 2361:
                    framePrProps = (ValTypeElement) child;
                    return;
                case 2374:
                    numberingProps = (NamespacedValueParser) child;
                    return;
                case 2380:
                    twentiethElement = (ValElement2) child;
                    return;
                // Unlisted ids leave the switch and reach the superclass call below.
                default:
            }
        }

        super.attachChild(childNamespace, context, child);
    }

    /**
     * Only the four ids below get a dedicated handler. Everything else, including every id
     * attachChild stores in a field, is created by the superclass.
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
