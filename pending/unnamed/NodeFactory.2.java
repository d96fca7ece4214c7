package unnamed;

/**
 * Factory that creates the element handler matching the element type of a
 * parse context.
 */
public final class NodeFactory {

    /**
     * Create an element handler based on the element type of the context.
     *
     * @param index The element index passed on to the handler
     * @param context The parse context
     * @return A handler for the element, or null if the type has none
     */
    private static ElementHandler createHandler(int index, ParseContext context) {
        // Every path through the switch, including default, assigns this variable, so it is always
        // definitely assigned at the return.
        XmlElement2 handler;

        // Use the element type to determine which handler to create
        switch (context.getElementType()) {

            // Each case ends in break, and dropping one would fall through so the next case's
            // handler replaces this one. Case labels must stay unique, so a new type needs a value
            // not already listed. Every handler receives index and context unchanged.
            case 368:
                handler = new Element368Handler(index, context);
                break;

            case 369:
                handler = new Element369Handler(index, context);
                break;

            case 375:
                handler = new Element375Handler(index, context);
                break;

            case 407:
                handler = new Element407Handler(index, context);
                break;

            case 409:
                handler = new Element409Handler(index, context);
                break;

            case 491:
                handler = new Element491Handler(index, context);
                break;

            case 576:
                handler = new Element576Handler(index, context);
                break;

            case 619:
                handler = new Element619Handler(index, context);
                break;

            case 621:
                handler = new Element621Handler(index, context);
                break;

            case 641:
                handler = new Element641Handler(index, context);
                break;

            case 643:
                handler = new Element643Handler(index, context);
                break;

            case 663:
                handler = new Element663Handler(index, context);
                break;

            case 676:
                handler = new Element676Handler(index, context);
                break;

            case 707:
                handler = new Element707Handler(index, context);
                break;

            case 708:
                handler = new Element708Handler(index, context);
                break;

            case 709:
                handler = new Element709Handler(index, context);
                break;

            case 736:
                handler = new Element736Handler(index, context);
                break;

            case 737:
                handler = new Element737Handler(index, context);
                break;

            case 805:
                handler = new Element805Handler(index, context);
                break;

            case 806:
                handler = new Element806Handler(index, context);
                break;

            case 823:
                handler = new Element823Handler(index, context);
                break;

            case 868:
                handler = new Element868Handler(index, context);
                break;

            case 880:
                handler = new Element880Handler(index, context);
                break;

            case 980:
                handler = new Element980Handler(index, context);
                break;

            case 990:
                handler = new Element990Handler(index, context);
                break;

            case 1036:
                handler = new Element1036Handler(index, context);
                break;

            // Type 1067 has no handler class of its own and reuses the one built for type 980.
            // Types 1384, 2295, 2297 and 2298 map to that same class, so a change to it affects
            // all six types.
            case 1067:
                handler = new Element980Handler(index, context);
                break;

            case 1084:
                handler = new Element1084Handler(index, context);
                break;

            case 1135:
                handler = new Element1135Handler(index, context);
                break;

            case 1245:
                handler = new Element1245Handler(index, context);
                break;

            case 1259:
                handler = new Element1259Handler(index, context);
                break;

            case 1279:
                handler = new Element1279Handler(index, context);
                break;

            case 1346:
                handler = new Element1346Handler(index, context);
                break;

            case 1347:
                handler = new Element1347Handler(index, context);
                break;

            case 1348:
                handler = new Element1348Handler(index, context);
                break;

            case 1349:
                handler = new Element1349Handler(index, context);
                break;

            // Another type that reuses the type 980 handler, alongside 1067 and the 2295 to 2298
            // group.
            case 1384:
                handler = new Element980Handler(index, context);
                break;

            case 1631:
                handler = new Element1631Handler(index, context);
                break;

            case 1668:
                handler = new Element1668Handler(index, context);
                break;

            case 1738:
                handler = new Element1738Handler(index, context);
                break;

            case 1740:
                handler = new Element1740Handler(index, context);
                break;

            case 1741:
                handler = new Element1741Handler(index, context);
                break;

            case 1766:
                handler = new Element1766Handler(index, context);
                break;

            case 1771:
                handler = new Element1771Handler(index, context);
                break;

            case 1773:
                handler = new Element1773Handler(index, context);
                break;

            case 1834:
                handler = new Element1834Handler(index, context);
                break;

            case 1844:
                handler = new Element1844Handler(index, context);
                break;

            case 1900:
                handler = new Element1900Handler(index, context);
                break;

            case 1901:
                handler = new Element1901Handler(index, context);
                break;

            // Type 1912 reuses the handler built for type 676, as does type 2126 further down, so
            // both follow any change made to that class.
            case 1912:
                handler = new Element676Handler(index, context);
                break;

            case 1929:
                handler = new Element1929Handler(index, context);
                break;

            case 1935:
                handler = new Element1935Handler(index, context);
                break;

            case 1937:
                handler = new Element1937Handler(index, context);
                break;

            case 1965:
                handler = new Element1965Handler(index, context);
                break;

            case 2061:
                handler = new Element2061Handler(index, context);
                break;

            case 2065:
                handler = new Element2065Handler(index, context);
                break;

            case 2084:
                handler = new Element2084Handler(index, context);
                break;

            case 2125:
                handler = new Element2125Handler(index, context);
                break;

            // Shares the type 676 handler with type 1912 instead of having a dedicated class.
            case 2126:
                handler = new Element676Handler(index, context);
                break;

            case 2127:
                handler = new Element2127Handler(index, context);
                break;

            case 2128:
                handler = new Element2128Handler(index, context);
                break;

            case 2129:
                handler = new Element2129Handler(index, context);
                break;

            case 2130:
                handler = new Element2130Handler(index, context);
                break;

            case 2167:
                handler = new Element2167Handler(index, context);
                break;

            case 2170:
                handler = new Element2170Handler(index, context);
                break;

            case 2258:
                handler = new Element2258Handler(index, context);
                break;

            // Types 2295, 2297 and 2298 all reuse the type 980 handler. Type 2296 has no case and
            // falls to default, returning null.
            case 2295:
                handler = new Element980Handler(index, context);
                break;

            case 2297:
                handler = new Element980Handler(index, context);
                break;

            case 2298:
                handler = new Element980Handler(index, context);
                break;

            case 2299:
                handler = new Element2299Handler(index, context);
                break;

            // Type 2356 reuses the handler for type 1740 rather than one of its own, so it behaves
            // exactly like that type.
            case 2356:
                handler = new Element1740Handler(index, context);
                break;

            case 2393:
                handler = new Element2393Handler(index, context);
                break;

            // Any type not listed here yields null, so callers must check the result before use.
            // Supporting a new type means adding a case above this one.
            default:
                handler = null;
                break;
        }

        return handler;
    }
}
