/*
 * Sorts the children of a holder element into three private lists by element id. Id 365 goes to
 * bodyItems, 426 to rowItems and 2038 to cellItems. Each list is created only when its first child
 * arrives. Three switches run in order, for tags 16, 27 and 35. One id under 16, one under 27 and
 * a long list under 35 are absorbed without being kept. Everything else goes to XmlElement2.
 * createChild adds specific classes for ids 1131 and 1013, but both ids are also on the absorbed
 * list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListHolderElement extends XmlElement2 {
    /**
     * Each of the three lists is null until its first matching child is attached, and it keeps
     * children in arrival order.
     */
    private List cellItems;
    private List rowItems;
    private List bodyItems;


    public ListHolderElement(int eventType, ParseContext ctx) {
        super(eventType, ctx);
    }


    @Override
    public final void attachChild(int tagId, ParseContext childCtx, ElementHandler result) {
        // Only id 1474 is absorbed under tag 16. Other ids under 16 skip the two later switches,
        // whose tags cannot match, and reach super.attachChild.
        switch(tagId) {
            case 16:
                switch(childCtx.getElementId()) {
                    case 1474:
                        return;
                }
                break;
        }
        switch(tagId) {
            case 27:
                // Only id 1931 is absorbed under tag 27.
                switch(childCtx.getElementId()) {
                    case 1931:
                        return;
                }
                break;
        }
        switch(tagId) {
            case 35:
                switch(childCtx.getElementId()) {
                    case 365:
                        // The cast assumes the handler built for 365 is an ActiveWritingStyleElement; any
                        // other type throws ClassCastException.
                        ActiveWritingStyleElement bodyItem = (ActiveWritingStyleElement) result;
                        if (bodyItems == null) {
                            bodyItems = new ArrayList();
                        }
                        bodyItems.add(bodyItem);
                        return;
                    // Every id in this run returns without storing the handler. Among them are
                    // 1131 and 1013, whose ItemCollector and EndnotePropertiesElement from
                    // createChild are therefore dropped here after parsing.
                    case 379:
                    case 400:
                    case 401:
                    case 427:
                    case 441:
                    case 442:
                    case 528:
                    case 529:
                    case 530:
                    case 546:
                    case 547:
                    case 618:
                    case 645:
                    case 669:
                    case 683:
                    case 722:
                    case 734:
                    case 849:
                    case 854:
                    case 855:
                    case 889:
                    case 891:
                    case 892:
                    case 901:
                    case 905:
                    case 906:
                    case 907:
                    case 909:
                    case 910:
                    case 915:
                    case 920:
                    case 921:
                    case 926:
                    case 927:
                    case 944:
                    case 946:
                    case 947:
                    case 956:
                    case 957:
                    case 958:
                    case 959:
                    case 997:
                    case 998:
                    case 1013:
                    case 1029:
                    case 1131:
                    case 1136:
                    case 1143:
                    case 1210:
                    case 1224:
                    case 1239:
                    case 1243:
                    case 1266:
                    case 1280:
                    case 1392:
                    case 1397:
                    case 1445:
                    case 1504:
                    case 1549:
                    case 1550:
                    case 1553:
                    case 1750:
                    case 1751:
                    case 1753:
                    case 1755:
                    case 1760:
                    case 1821:
                    case 1840:
                    case 1841:
                    case 1851:
                    case 1889:
                    case 1916:
                    case 1917:
                    case 1918:
                    case 1920:
                    case 1921:
                    case 1922:
                    case 1966:
                    case 1992:
                    case 2004:
                    case 2115:
                    case 2132:
                    case 2133:
                    case 2134:
                    case 2135:
                    case 2146:
                    case 2247:
                    case 2281:
                    case 2330:
                    case 2340:
                    case 2367:
                    case 2417:
                    case 2435:
                        return;
                    case 426:
                        // The cast needs the inherited factory to return a WordStringElement for
                        // id 426. For example, children 426, 2038 and 426 leave two entries in
                        // rowItems and one in cellItems, while bodyItems stays null.
                        WordStringElement rowItem = (WordStringElement) result;
                        if (rowItems == null) {
                            rowItems = new ArrayList();
                        }
                        rowItems.add(rowItem);
                        return;
                    case 2038:
                        // The cast needs the handler built for id 2038 to be a NamespaceInfo.
                        NamespaceInfo cellItem = (NamespaceInfo) result;
                        if (cellItems == null) {
                            cellItems = new ArrayList();
                        }
                        cellItems.add(cellItem);
                        return;
                }
                break;
        }

        super.attachChild(tagId, childCtx, result);
    }

    @Override
    public final ElementHandler createChild(int tagId, ParseContext childCtx) {
        // Only ids 1131 and 1013 under tag 35 get specific classes here. The types cast for 365,
        // 426 and 2038 must come from XmlElement2's createChild.
        if (tagId == 35) {
            switch(childCtx.getElementId()) {
                case 1131:
                    return new ItemCollector(tagId, childCtx);
                case 1013:
                    return new EndnotePropertiesElement(tagId, childCtx);
            }
        }

        return super.createChild(tagId, childCtx);
    }


}
