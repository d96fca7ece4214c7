package unnamed;

/**
 * Factory for creating node handlers based on type ID.
 * Each method returns null for a type ID it does not handle.
 */
public final class NodeFactory {

    /**
     * Returns a new handler on every call, so callers never share an instance between records. The
     * type ID comes from the context, not from recordIndex. Any ID not listed, including negative
     * ones, yields null rather than an exception, so every caller must check for null.
     */
    private static ElementHandler createStandardNode(int recordIndex, ParseContext context) {
        // Java rejects a repeated case label at compile time, so each ID can appear at most once
        // per method. The ascending order has no effect on which arm runs. A new ID can go
        // anywhere, though keeping the order makes clashes easier to spot.
        return switch (context.getTypeId()) {
            case 0           -> new XmlElement2(recordIndex, context);
            case 3           -> new XmlElement2(recordIndex, context);
            case 7           -> new TypedNodeA(recordIndex, context);
            case 8           -> new TypedNodeB(recordIndex, context);
            case 13          -> new TypedNodeA(recordIndex, context);
            case 14          -> new XmlElement2(recordIndex, context);
            case 15          -> new XmlElement2(recordIndex, context);
            case 16          -> new XmlElement2(recordIndex, context);
            case 20          -> new XmlElement2(recordIndex, context);
            case 21          -> new XmlElement2(recordIndex, context);
            case 25          -> new XmlElement2(recordIndex, context);
            case 30          -> new XmlElement2(recordIndex, context);
            case 32          -> new TypedNodeA(recordIndex, context);
            case 33          -> new TypedNodeA(recordIndex, context);
            case 34          -> new TypedNodeA(recordIndex, context);
            case 35          -> new XmlElement2(recordIndex, context);
            case 36          -> new XmlElement2(recordIndex, context);
            case 37          -> new TypedNodeA(recordIndex, context);
            case 38          -> new XmlElement2(recordIndex, context);
            case 39          -> new XmlElement2(recordIndex, context);
            case 42          -> new XmlElement2(recordIndex, context);
            case 43          -> new XmlElement2(recordIndex, context);
            case 46          -> new XmlElement2(recordIndex, context);
            case 48          -> new TypedNodeA(recordIndex, context);
            case 51          -> new XmlElement2(recordIndex, context);
            case 56          -> new XmlElement2(recordIndex, context);
            case 57          -> new TypedNodeA(recordIndex, context);
            case 59          -> new XmlElement2(recordIndex, context);
            case 68          -> new XmlElement2(recordIndex, context);
            case 77          -> new XmlElement2(recordIndex, context);
            case 78          -> new XmlElement2(recordIndex, context);
            case 79          -> new TypedNodeA(recordIndex, context);
            case 80          -> new TypedNodeA(recordIndex, context);
            case 81          -> new TypedNodeA(recordIndex, context);
            case 82          -> new XmlElement2(recordIndex, context);
            case 83          -> new XmlElement2(recordIndex, context);
            case 85          -> new XmlElement2(recordIndex, context);
            case 87          -> new XmlElement2(recordIndex, context);
            case 101         -> new XmlElement2(recordIndex, context);
            case 102         -> new XmlElement2(recordIndex, context);
            case 104         -> new XmlElement2(recordIndex, context);
            case 105         -> new XmlElement2(recordIndex, context);
            // From 109 onward this table mixes several single-use classes, C through G, among the
            // XmlElement2 entries. A class change here affects only that one ID.
            case 109         -> new TypedNodeC(recordIndex, context);
            case 113         -> new XmlElement2(recordIndex, context);
            case 117         -> new XmlElement2(recordIndex, context);
            case 119         -> new XmlElement2(recordIndex, context);
            case 120         -> new TypedNodeD(recordIndex, context);
            case 121         -> new XmlElement2(recordIndex, context);
            case 122         -> new TypedNodeE(recordIndex, context);
            case 209         -> new TypedNodeA(recordIndex, context);
            case 210         -> new XmlElement2(recordIndex, context);
            case 212         -> new XmlElement2(recordIndex, context);
            case 213         -> new XmlElement2(recordIndex, context);
            case 215         -> new XmlElement2(recordIndex, context);
            case 216         -> new XmlElement2(recordIndex, context);
            case 221         -> new XmlElement2(recordIndex, context);
            case 234         -> new XmlElement2(recordIndex, context);
            case 238         -> new TypedNodeF(recordIndex, context);
            case 239         -> new XmlElement2(recordIndex, context);
            case 240         -> new TypedNodeG(recordIndex, context);
            case 241         -> new XmlElement2(recordIndex, context);
            case 242         -> new XmlElement2(recordIndex, context);
            case 243         -> new XmlElement2(recordIndex, context);
            case 304         -> new XmlElement2(recordIndex, context);
            case 308         -> new XmlElement2(recordIndex, context);
            case 309         -> new XmlElement2(recordIndex, context);
            case 310         -> new XmlElement2(recordIndex, context);
            case 313         -> new TypedNodeA(recordIndex, context);
            case 314         -> new XmlElement2(recordIndex, context);
            case 317         -> new XmlElement2(recordIndex, context);
            case 323         -> new XmlElement2(recordIndex, context);
            case 325         -> new XmlElement2(recordIndex, context);
            case 328         -> new TypedNodeA(recordIndex, context);
            case 329         -> new XmlElement2(recordIndex, context);
            case 330         -> new XmlElement2(recordIndex, context);
            // Null here marks an ID this table does not handle. Another table may still accept the
            // same ID, as 117, 211, 515 and 2359 show.
            default          -> null;
        };
    }

    /**
     * Several IDs overlap with other tables: 117 with createStandardNode, and 211, 515 and 2359
     * with the extended tables. Only 211 resolves to a different class elsewhere.
     */
    private static ElementHandler createLeafNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 5           -> new XmlElement2(recordIndex, context);
            case 6           -> new XmlElement2(recordIndex, context);
            case 22          -> new XmlElement2(recordIndex, context);
            case 23          -> new XmlElement2(recordIndex, context);
            case 31          -> new XmlElement2(recordIndex, context);
            case 47          -> new LeafTypedNode(recordIndex, context);
            case 52          -> new XmlElement2(recordIndex, context);
            case 69          -> new TypedNodeV(recordIndex, context);
            case 70          -> new TypedNodeV(recordIndex, context);
            case 72          -> new XmlElement2(recordIndex, context);
            case 74          -> new XmlElement2(recordIndex, context);
            case 75          -> new XmlElement2(recordIndex, context);
            case 88          -> new XmlElement2(recordIndex, context);
            case 90          -> new XmlElement2(recordIndex, context);
            case 95          -> new XmlElement2(recordIndex, context);
            case 96          -> new XmlElement2(recordIndex, context);
            case 112         -> new XmlElement2(recordIndex, context);
            // 117 also appears in createStandardNode, also as XmlElement2. Both tables give the
            // same class for it.
            case 117         -> new XmlElement2(recordIndex, context);
            case 118         -> new XmlElement2(recordIndex, context);
            case 207         -> new XmlElement2(recordIndex, context);
            // Type 211 maps to TypedNodeW here but to TypedNodeJ in createExtendedNode. The class
            // chosen for an ID therefore depends on which table the caller consults, and moving an
            // ID between tables can change the handler it gets.
            case 211         -> new TypedNodeW(recordIndex, context);
            case 224         -> new XmlElement2(recordIndex, context);
            case 233         -> new XmlElement2(recordIndex, context);
            case 237         -> new XmlElement2(recordIndex, context);
            case 305         -> new XmlElement2(recordIndex, context);
            case 311         -> new TypedNodeX(recordIndex, context);
            case 312         -> new XmlElement2(recordIndex, context);
            case 327         -> new XmlElement2(recordIndex, context);
            // 515 also appears in both extended tables, always as XmlElement2.
            case 515         -> new XmlElement2(recordIndex, context);
            // 2359 maps to TypedNodeO here and in both extended tables, so the three stay
            // consistent only if all are edited together.
            case 2359        -> new TypedNodeO(recordIndex, context);
            default          -> null;
        };
    }

    /**
     * This table and createAltExtendedNode share most IDs with the same classes. Only this one
     * handles 211 and 1761, and only the alt table handles 2352 and 2357. A change to a shared ID
     * has to be made in both, or the two tables start disagreeing.
     */
    private static ElementHandler createExtendedNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 211         -> new TypedNodeJ(recordIndex, context);
            case 425         -> new TypedNodeK(recordIndex, context);
            case 515         -> new XmlElement2(recordIndex, context);
            case 534         -> new XmlElement2(recordIndex, context);
            case 559         -> new XmlElement2(recordIndex, context);
            case 686         -> new XmlElement2(recordIndex, context);
            case 809         -> new XmlElement2(recordIndex, context);
            case 832         -> new TextNode(recordIndex, context);
            case 848         -> new XmlElement2(recordIndex, context);
            case 1002        -> new TypedNodeL(recordIndex, context);
            case 1028        -> new XmlElement2(recordIndex, context);
            case 1065        -> new TextNode(recordIndex, context);
            case 1268        -> new XmlElement2(recordIndex, context);
            case 1269        -> new XmlElement2(recordIndex, context);
            case 1270        -> new XmlElement2(recordIndex, context);
            case 1271        -> new XmlElement2(recordIndex, context);
            case 1298        -> new XmlElement2(recordIndex, context);
            case 1418        -> new XmlElement2(recordIndex, context);
            case 1419        -> new XmlElement2(recordIndex, context);
            case 1575        -> new TypedNodeM(recordIndex, context);
            case 1607        -> new XmlElement2(recordIndex, context);
            case 1634        -> new XmlElement2(recordIndex, context);
            case 1635        -> new XmlElement2(recordIndex, context);
            case 1761        -> new TypedNodeN(recordIndex, context);
            case 1791        -> new XmlElement2(recordIndex, context);
            case 1792        -> new XmlElement2(recordIndex, context);
            case 2105        -> new XmlElement2(recordIndex, context);
            case 2113        -> new XmlElement2(recordIndex, context);
            case 2312        -> new XmlElement2(recordIndex, context);
            case 2313        -> new XmlElement2(recordIndex, context);
            case 2314        -> new XmlElement2(recordIndex, context);
            case 2315        -> new XmlElement2(recordIndex, context);
            case 2317        -> new XmlElement2(recordIndex, context);
            case 2359        -> new TypedNodeO(recordIndex, context);
            case 2373        -> new TypedNodeP(recordIndex, context);
            default          -> null;
        };
    }

    /**
     * Same mapping as createExtendedNode for every shared ID, but it returns null for 211 and
     * 1761. It adds 2352 (XmlElement2) and 2357 (TypedNodeT).
     */
    private static ElementHandler createAltExtendedNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 425         -> new TypedNodeK(recordIndex, context);
            case 515         -> new XmlElement2(recordIndex, context);
            case 534         -> new XmlElement2(recordIndex, context);
            case 559         -> new XmlElement2(recordIndex, context);
            case 686         -> new XmlElement2(recordIndex, context);
            case 809         -> new XmlElement2(recordIndex, context);
            case 832         -> new TextNode(recordIndex, context);
            case 848         -> new XmlElement2(recordIndex, context);
            case 1002        -> new TypedNodeL(recordIndex, context);
            case 1028        -> new XmlElement2(recordIndex, context);
            case 1065        -> new TextNode(recordIndex, context);
            case 1268        -> new XmlElement2(recordIndex, context);
            case 1269        -> new XmlElement2(recordIndex, context);
            case 1270        -> new XmlElement2(recordIndex, context);
            case 1271        -> new XmlElement2(recordIndex, context);
            case 1298        -> new XmlElement2(recordIndex, context);
            case 1418        -> new XmlElement2(recordIndex, context);
            case 1419        -> new XmlElement2(recordIndex, context);
            case 1575        -> new TypedNodeM(recordIndex, context);
            case 1607        -> new XmlElement2(recordIndex, context);
            case 1634        -> new XmlElement2(recordIndex, context);
            case 1635        -> new XmlElement2(recordIndex, context);
            case 1791        -> new XmlElement2(recordIndex, context);
            case 1792        -> new XmlElement2(recordIndex, context);
            case 2105        -> new XmlElement2(recordIndex, context);
            case 2113        -> new XmlElement2(recordIndex, context);
            case 2312        -> new XmlElement2(recordIndex, context);
            case 2313        -> new XmlElement2(recordIndex, context);
            case 2314        -> new XmlElement2(recordIndex, context);
            case 2315        -> new XmlElement2(recordIndex, context);
            case 2317        -> new XmlElement2(recordIndex, context);
            case 2352        -> new XmlElement2(recordIndex, context);
            case 2357        -> new TypedNodeT(recordIndex, context);
            case 2359        -> new TypedNodeO(recordIndex, context);
            case 2373        -> new TypedNodeP(recordIndex, context);
            default          -> null;
        };
    }

    /**
     * Handles exactly three IDs. Each maps to its own class, and no other table in this factory
     * lists any of them.
     */
    private static ElementHandler createSpecialNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 831         -> new TypedNodeQ(recordIndex, context);
            case 1932        -> new TypedNodeR(recordIndex, context);
            case 1933        -> new TypedNodeS(recordIndex, context);
            default          -> null;
        };
    }

    /**
     * Handles exactly two IDs, neither of which appears in any other table here. Everything else
     * returns null.
     */
    private static ElementHandler createLegacyNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 366         -> new TypedNodeH(recordIndex, context);
            case 646         -> new TypedNodeI(recordIndex, context);
            default          -> null;
        };
    }
}
