/*
 * Acts as a container whose recognised depth-zero children are all discarded: attachChild returns
 * early for a long fixed list of element ids, so none of them are stored or passed on. Ids outside
 * the list, and children at any non-zero depth, go to the base attachChild. createChild supplies a
 * ListElement for ids 488 and 1824, which collects that child's own children, but both ids are in
 * the discard list, so those lists are dropped once attached here. The class has no fields, so
 * after parsing it retains nothing from its children.
 */
package unnamed;

final public class PresetShapeDefinitionsElement extends XmlElement2 {
    public PresetShapeDefinitionsElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        // The depth test comes first, so an id from the list at a non-zero depth is not discarded
        // here but reaches super.attachChild.
        if (depth == 0) {
            // recognised children that are not kept
            switch (ctx.getElementId()) {
                // Ids are grouped by fall-through: every case label shares the single return
                // below, so adding an id to the discard set needs only a new label.
                case 344:
                case 345:
                case 346:
                case 347:
                case 348:
                case 349:
                case 351:
                case 352:
                case 353:
                case 354:
                case 355:
                case 356:
                case 357:
                case 358:
                case 359:
                case 360:
                case 361:
                case 362:
                case 419:
                case 481:
                case 482:
                case 483:
                case 484:
                case 485:
                case 486:
                // 488 is also built as a ListElement in createChild; removing it from this list
                // would send that ListElement to the base attachChild.
                case 488:
                case 516:
                case 539:
                case 540:
                case 541:
                case 553:
                case 554:
                case 610:
                case 611:
                case 612:
                case 614:
                case 652:
                case 654:
                case 655:
                case 661:
                case 664:
                case 667:
                case 673:
                case 674:
                case 751:
                case 752:
                case 765:
                case 768:
                case 769:
                case 770:
                case 771:
                case 772:
                case 773:
                case 774:
                case 775:
                case 847:
                case 872:
                case 876:
                case 948:
                case 949:
                case 950:
                case 952:
                case 953:
                case 987:
                case 988:
                case 989:
                case 1090:
                case 1091:
                case 1092:
                case 1093:
                case 1094:
                case 1095:
                case 1096:
                case 1097:
                case 1098:
                case 1099:
                case 1100:
                case 1101:
                case 1102:
                case 1103:
                case 1104:
                case 1105:
                case 1106:
                case 1107:
                case 1108:
                case 1109:
                case 1110:
                case 1111:
                case 1112:
                case 1113:
                case 1114:
                case 1115:
                case 1116:
                case 1117:
                case 1118:
                case 1123:
                case 1149:
                case 1160:
                case 1168:
                case 1169:
                case 1215:
                case 1231:
                case 1233:
                case 1234:
                case 1252:
                case 1254:
                case 1308:
                case 1309:
                case 1357:
                case 1358:
                case 1359:
                case 1360:
                case 1361:
                case 1362:
                case 1363:
                case 1364:
                case 1365:
                case 1366:
                case 1367:
                case 1376:
                case 1385:
                case 1388:
                case 1467:
                case 1468:
                case 1470:
                case 1471:
                case 1472:
                case 1473:
                case 1510:
                case 1555:
                case 1559:
                case 1565:
                case 1609:
                case 1667:
                case 1676:
                case 1701:
                case 1704:
                case 1725:
                case 1726:
                case 1730:
                case 1779:
                case 1780:
                // Like 488, 1824 gets a ListElement from createChild before being discarded here.
                case 1824:
                case 1856:
                case 1857:
                case 1861:
                case 1862:
                case 1863:
                case 1864:
                case 1872:
                case 1873:
                case 1874:
                case 1875:
                case 1892:
                case 2041:
                case 2047:
                case 2048:
                case 2049:
                case 2050:
                case 2081:
                case 2090:
                case 2091:
                case 2092:
                case 2093:
                case 2094:
                case 2095:
                case 2096:
                case 2097:
                case 2098:
                case 2099:
                case 2112:
                case 2121:
                case 2147:
                case 2162:
                case 2230:
                case 2284:
                case 2288:
                case 2324:
                case 2325:
                case 2327:
                case 2328:
                case 2345:
                case 2364:
                case 2379:
                case 2389:
                case 2390:
                case 2391:
                    // Returning before the base call is what discards the child; a label removed
                    // from the list falls through to super.attachChild instead.
                    return;
            }
        }
        // Any id not named above reaches here, such as 350, which sits between the listed ids 349
        // and 351.
        super.attachChild(depth, ctx, h);
    }
    /**
     * Only two ids get a special handler; every other id and depth gets whatever the base factory
     * creates.
     */
    @Override public final ElementHandler createChild(int _d, ParseContext ctx) {
        if (_d == 0) {
            switch (ctx.getElementId()) {
                case 488:
                    // The ListElement records every grandchild handler in arrival order regardless
                    // of id, because its attachChild never checks depth or id.
                    return new ListElement(_d, ctx);
                case 1824:
                    return new ListElement(_d, ctx);
            }
        }
        return super.createChild(_d, ctx);
    }
}
