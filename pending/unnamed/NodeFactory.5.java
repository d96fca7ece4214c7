package unnamed;

/**
 * Maps a parse context's numeric type id to the element class that handles it. The class is final,
 * so the mapping cannot be extended by subclassing. A new id needs a new case in the switch below.
 */
public final class NodeFactory {

    // Picks the element implementation for the context's type id; unknown ids yield null.
    private static ElementHandler createElement(int tagId, ParseContext context) {
        // Declared as XmlElement2 rather than ElementHandler. Every class constructed below must
        // therefore be XmlElement2 or a subtype, and XmlElement2 must itself be an ElementHandler
        // for the return to compile. A handler outside that hierarchy cannot be added without
        // changing this declaration.
        XmlElement2 element;
        // Only the type id chooses the class. tagId goes to the constructor unchanged and never
        // affects which case runs. Each call builds a fresh instance, so no element is shared
        // between calls. Many ids share one implementation class, so a change inside a shared
        // class alters every id routed to it. Case order carries no meaning: Java requires
        // distinct constant labels, so a duplicated id fails to compile instead of shadowing an
        // earlier case.
        switch (context.getTypeId()) {
            case 336:
                element = new Type336Element(tagId, context);
                return element;

            case 337:
                element = new Type337Element(tagId, context);
                return element;

            // Type384Element is the most widely shared class here. Besides 384 it handles 385,
            // 860, 877, 884, 1199, 1238, 1240, 1242, 1244, 1398, 1476, 1541, 1560, 1601, 1628,
            // 1727, 1987, 2035, 2117 through 2120, 2141, 2149, 2283, 2411 and 2432 through 2434.
            case 384:
                element = new Type384Element(tagId, context);
                return element;

            case 385:
                element = new Type384Element(tagId, context);
                return element;

            // Type412Element also serves 743, 756, 840, 841, 1014, 1132, 1341, 1508, 1509, 1542,
            // 1686, 1953, 2052, 2171, 2430 and 2431.
            case 412:
                element = new Type412Element(tagId, context);
                return element;

            case 423:
                element = new Type423Element(tagId, context);
                return element;

            case 424:
                element = new Type424Element(tagId, context);
                return element;

            case 468:
                element = new Type468Element(tagId, context);
                return element;

            case 472:
                element = new Type472Element(tagId, context);
                return element;

            case 473:
                element = new Type473Element(tagId, context);
                return element;

            // Type478Element also serves 665, 1006 and 1952.
            case 478:
                element = new Type478Element(tagId, context);
                return element;

            // Type532Element also serves 717, 718, 1512 and 1515.
            case 532:
                element = new Type532Element(tagId, context);
                return element;

            case 533:
                element = new Type533Element(tagId, context);
                return element;

            case 537:
                element = new Type537Element(tagId, context);
                return element;

            case 538:
                element = new Type538Element(tagId, context);
                return element;

            case 550:
                element = new Type550Element(tagId, context);
                return element;

            case 551:
                element = new Type551Element(tagId, context);
                return element;

            case 552:
                element = new Type552Element(tagId, context);
                return element;

            case 555:
                element = new Type555Element(tagId, context);
                return element;

            case 556:
                element = new Type556Element(tagId, context);
                return element;

            case 557:
                element = new Type557Element(tagId, context);
                return element;

            // Type580Element also serves 591 and 1802. Type581Element, just below, also serves
            // 1803.
            case 580:
                element = new Type580Element(tagId, context);
                return element;

            case 581:
                element = new Type581Element(tagId, context);
                return element;

            case 591:
                element = new Type580Element(tagId, context);
                return element;

            case 665:
                element = new Type478Element(tagId, context);
                return element;

            case 717:
                element = new Type532Element(tagId, context);
                return element;

            case 718:
                element = new Type532Element(tagId, context);
                return element;

            case 719:
                element = new Type719Element(tagId, context);
                return element;

            case 740:
                element = new Type740Element(tagId, context);
                return element;

            case 743:
                element = new Type412Element(tagId, context);
                return element;

            case 753:
                element = new Type753Element(tagId, context);
                return element;

            case 756:
                element = new Type412Element(tagId, context);
                return element;

            case 764:
                element = new Type764Element(tagId, context);
                return element;

            // From 795 to 802 the ids alternate: odd ids go to Type719Element, as 719 does, and
            // even ids go to Type796Element. Moving one of these ids to the other class breaks
            // that alternation.
            case 795:
                element = new Type719Element(tagId, context);
                return element;

            case 796:
                element = new Type796Element(tagId, context);
                return element;

            case 797:
                element = new Type719Element(tagId, context);
                return element;

            case 798:
                element = new Type796Element(tagId, context);
                return element;

            case 799:
                element = new Type719Element(tagId, context);
                return element;

            case 800:
                element = new Type796Element(tagId, context);
                return element;

            case 801:
                element = new Type719Element(tagId, context);
                return element;

            case 802:
                element = new Type796Element(tagId, context);
                return element;

            case 810:
                element = new Type810Element(tagId, context);
                return element;

            case 814:
                element = new Type814Element(tagId, context);
                return element;

            case 840:
                element = new Type412Element(tagId, context);
                return element;

            case 841:
                element = new Type412Element(tagId, context);
                return element;

            // Type850Element also serves 1324.
            case 850:
                element = new Type850Element(tagId, context);
                return element;

            // Type859Element also serves 866, 975, 1050, 1377, 1576, 2138 and 2148.
            case 859:
                element = new Type859Element(tagId, context);
                return element;

            case 860:
                element = new Type384Element(tagId, context);
                return element;

            // Type861Element also serves 1294, 1511 and 1514. Type862Element, just below, also
            // serves 863 and 1297.
            case 861:
                element = new Type861Element(tagId, context);
                return element;

            case 862:
                element = new Type862Element(tagId, context);
                return element;

            case 863:
                element = new Type862Element(tagId, context);
                return element;

            case 866:
                element = new Type859Element(tagId, context);
                return element;

            case 877:
                element = new Type384Element(tagId, context);
                return element;

            case 884:
                element = new Type384Element(tagId, context);
                return element;

            case 955:
                element = new Type955Element(tagId, context);
                return element;

            case 975:
                element = new Type859Element(tagId, context);
                return element;

            case 1006:
                element = new Type478Element(tagId, context);
                return element;

            case 1014:
                element = new Type412Element(tagId, context);
                return element;

            // Type1015Element also serves 1133.
            case 1015:
                element = new Type1015Element(tagId, context);
                return element;

            case 1020:
                element = new Type1020Element(tagId, context);
                return element;

            case 1021:
                element = new Type1021Element(tagId, context);
                return element;

            case 1048:
                element = new Type1048Element(tagId, context);
                return element;

            case 1050:
                element = new Type859Element(tagId, context);
                return element;

            case 1051:
                element = new Type1051Element(tagId, context);
                return element;

            case 1086:
                element = new Type1086Element(tagId, context);
                return element;

            case 1132:
                element = new Type412Element(tagId, context);
                return element;

            case 1133:
                element = new Type1015Element(tagId, context);
                return element;

            case 1156:
                element = new Type1156Element(tagId, context);
                return element;

            case 1157:
                element = new Type1157Element(tagId, context);
                return element;

            case 1190:
                element = new Type1190Element(tagId, context);
                return element;

            case 1191:
                element = new Type1191Element(tagId, context);
                return element;

            case 1199:
                element = new Type384Element(tagId, context);
                return element;

            case 1238:
                element = new Type384Element(tagId, context);
                return element;

            case 1240:
                element = new Type384Element(tagId, context);
                return element;

            case 1242:
                element = new Type384Element(tagId, context);
                return element;

            case 1244:
                element = new Type384Element(tagId, context);
                return element;

            case 1294:
                element = new Type861Element(tagId, context);
                return element;

            case 1297:
                element = new Type862Element(tagId, context);
                return element;

            // Type1299Element also serves 1378 and 1531.
            case 1299:
                element = new Type1299Element(tagId, context);
                return element;

            // Type1301Element also serves 1303, 1334, 1737, 1739, 1797 and 2408.
            case 1301:
                element = new Type1301Element(tagId, context);
                return element;

            case 1303:
                element = new Type1301Element(tagId, context);
                return element;

            case 1324:
                element = new Type850Element(tagId, context);
                return element;

            case 1334:
                element = new Type1301Element(tagId, context);
                return element;

            case 1341:
                element = new Type412Element(tagId, context);
                return element;

            case 1377:
                element = new Type859Element(tagId, context);
                return element;

            case 1378:
                element = new Type1299Element(tagId, context);
                return element;

            case 1379:
                element = new Type1379Element(tagId, context);
                return element;

            case 1380:
                element = new Type1380Element(tagId, context);
                return element;

            case 1381:
                element = new Type1381Element(tagId, context);
                return element;

            case 1382:
                element = new Type1382Element(tagId, context);
                return element;

            case 1398:
                element = new Type384Element(tagId, context);
                return element;

            case 1442:
                element = new Type1442Element(tagId, context);
                return element;

            case 1443:
                element = new Type1443Element(tagId, context);
                return element;

            case 1469:
                element = new Type1469Element(tagId, context);
                return element;

            case 1474:
                element = new Type1474Element(tagId, context);
                return element;

            case 1476:
                element = new Type384Element(tagId, context);
                return element;

            case 1478:
                element = new Type1478Element(tagId, context);
                return element;

            case 1479:
                element = new Type1479Element(tagId, context);
                return element;

            case 1480:
                element = new Type1480Element(tagId, context);
                return element;

            case 1481:
                element = new Type1481Element(tagId, context);
                return element;

            case 1508:
                element = new Type412Element(tagId, context);
                return element;

            case 1509:
                element = new Type412Element(tagId, context);
                return element;

            case 1511:
                element = new Type861Element(tagId, context);
                return element;

            case 1512:
                element = new Type532Element(tagId, context);
                return element;

            // Type1513Element also serves 1516.
            case 1513:
                element = new Type1513Element(tagId, context);
                return element;

            case 1514:
                element = new Type861Element(tagId, context);
                return element;

            case 1515:
                element = new Type532Element(tagId, context);
                return element;

            case 1516:
                element = new Type1513Element(tagId, context);
                return element;

            case 1521:
                element = new Type1521Element(tagId, context);
                return element;

            case 1530:
                element = new Type1530Element(tagId, context);
                return element;

            case 1531:
                element = new Type1299Element(tagId, context);
                return element;

            case 1532:
                element = new Type1532Element(tagId, context);
                return element;

            case 1541:
                element = new Type384Element(tagId, context);
                return element;

            case 1542:
                element = new Type412Element(tagId, context);
                return element;

            case 1560:
                element = new Type384Element(tagId, context);
                return element;

            case 1576:
                element = new Type859Element(tagId, context);
                return element;

            case 1598:
                element = new Type1598Element(tagId, context);
                return element;

            case 1599:
                element = new Type1599Element(tagId, context);
                return element;

            case 1600:
                element = new Type1600Element(tagId, context);
                return element;

            case 1601:
                element = new Type384Element(tagId, context);
                return element;

            case 1602:
                element = new Type1602Element(tagId, context);
                return element;

            case 1628:
                element = new Type384Element(tagId, context);
                return element;

            case 1678:
                element = new Type1678Element(tagId, context);
                return element;

            case 1679:
                element = new Type1679Element(tagId, context);
                return element;

            case 1686:
                element = new Type412Element(tagId, context);
                return element;

            case 1690:
                element = new Type1690Element(tagId, context);
                return element;

            case 1691:
                element = new Type1691Element(tagId, context);
                return element;

            case 1696:
                element = new Type1696Element(tagId, context);
                return element;

            case 1727:
                element = new Type384Element(tagId, context);
                return element;

            // Type1732Element also serves 2362.
            case 1732:
                element = new Type1732Element(tagId, context);
                return element;

            case 1737:
                element = new Type1301Element(tagId, context);
                return element;

            case 1739:
                element = new Type1301Element(tagId, context);
                return element;

            case 1759:
                element = new Type1759Element(tagId, context);
                return element;

            case 1774:
                element = new Type1774Element(tagId, context);
                return element;

            case 1790:
                element = new Type1790Element(tagId, context);
                return element;

            case 1797:
                element = new Type1301Element(tagId, context);
                return element;

            case 1799:
                element = new Type1799Element(tagId, context);
                return element;

            case 1802:
                element = new Type580Element(tagId, context);
                return element;

            case 1803:
                element = new Type581Element(tagId, context);
                return element;

            case 1805:
                element = new Type1805Element(tagId, context);
                return element;

            case 1806:
                element = new Type1806Element(tagId, context);
                return element;

            case 1896:
                element = new Type1896Element(tagId, context);
                return element;

            case 1904:
                element = new Type1904Element(tagId, context);
                return element;

            case 1905:
                element = new Type1905Element(tagId, context);
                return element;

            case 1906:
                element = new Type1906Element(tagId, context);
                return element;

            case 1907:
                element = new Type1907Element(tagId, context);
                return element;

            case 1908:
                element = new Type1908Element(tagId, context);
                return element;

            case 1909:
                element = new Type1909Element(tagId, context);
                return element;

            case 1910:
                element = new Type1910Element(tagId, context);
                return element;

            case 1911:
                element = new Type1911Element(tagId, context);
                return element;

            case 1936:
                element = new Type1936Element(tagId, context);
                return element;

            case 1952:
                element = new Type478Element(tagId, context);
                return element;

            case 1953:
                element = new Type412Element(tagId, context);
                return element;

            case 1987:
                element = new Type384Element(tagId, context);
                return element;

            case 2006:
                element = new Type2006Element(tagId, context);
                return element;

            case 2035:
                element = new Type384Element(tagId, context);
                return element;

            case 2052:
                element = new Type412Element(tagId, context);
                return element;

            case 2117:
                element = new Type384Element(tagId, context);
                return element;

            case 2118:
                element = new Type384Element(tagId, context);
                return element;

            case 2119:
                element = new Type384Element(tagId, context);
                return element;

            case 2120:
                element = new Type384Element(tagId, context);
                return element;

            case 2124:
                element = new Type2124Element(tagId, context);
                return element;

            case 2138:
                element = new Type859Element(tagId, context);
                return element;

            case 2141:
                element = new Type384Element(tagId, context);
                return element;

            case 2148:
                element = new Type859Element(tagId, context);
                return element;

            case 2149:
                element = new Type384Element(tagId, context);
                return element;

            case 2165:
                element = new Type2165Element(tagId, context);
                return element;

            case 2170:
                element = new Type2170Element(tagId, context);
                return element;

            case 2171:
                element = new Type412Element(tagId, context);
                return element;

            case 2283:
                element = new Type384Element(tagId, context);
                return element;

            case 2304:
                element = new Type2304Element(tagId, context);
                return element;

            // This is the only id that gets the base XmlElement2 itself rather than a subclass. It
            // runs with whatever behaviour the base class provides, and changes to XmlElement2
            // reach it directly as well as through every subclass above.
            case 2352:
                element = new XmlElement2(tagId, context);
                return element;

            case 2362:
                element = new Type1732Element(tagId, context);
                return element;

            case 2408:
                element = new Type1301Element(tagId, context);
                return element;

            case 2411:
                element = new Type384Element(tagId, context);
                return element;

            case 2430:
                element = new Type412Element(tagId, context);
                return element;

            case 2431:
                element = new Type412Element(tagId, context);
                return element;

            case 2432:
                element = new Type384Element(tagId, context);
                return element;

            case 2433:
                element = new Type384Element(tagId, context);
                return element;

            case 2434:
                element = new Type384Element(tagId, context);
                return element;

            // Any id without a case here, including one added to the parser but not yet mapped,
            // yields null rather than an exception. Callers must check the result for null before
            // using it, or an unmapped id will surface later as a NullPointerException far from
            // this switch.
            default:
                element = null;
                return element;
        }
    }

}
