package unnamed;

/**
 * Maps numeric type codes to element objects. The choice of class depends only on the type code
 * read from the context. The factory method is static, so it needs no instance of this class.
 */
public final class NodeFactory {

    public byte[] data;

    /**
     * Builds the element object for one parsed entry, choosing the class from the context's type
     * code. Every call constructs a new object, and nothing is cached, so two calls with the same
     * code give two distinct instances. Exceptions thrown by a constructor are not caught here and
     * reach the caller unchanged.
     */
    private static ElementHandler createElement2(int index,
            ParseContext context) {
        // This variable is declared as XmlElement2 even though the method returns ElementHandler.
        // Every class constructed below must therefore be assignable to XmlElement2, and
        // XmlElement2 must be assignable to ElementHandler. A class outside that hierarchy cannot
        // be added as a case without changing this declaration.
        XmlElement2 element2;
        // The type code is read once from the context, and it alone decides which class is built.
        // The index is passed unchanged to whichever constructor runs. A null context fails here
        // with a NullPointerException before any element is created. Because this switch is on an
        // int, every label must be a distinct compile-time constant, so adding a label for a code
        // that is already handled will not compile.
        switch (context.getTypeCode()) {
        // 41 is the lowest labelled code, so every value below it, including zero and negatives,
        // gives null.
        case 41:
            element2 = new Element41(index,context);
            // Each branch assigns once and then breaks. Removing a break would fall through into
            // the next case, construct a second object, overwrite element2, and return the object
            // meant for the following code.
            break;
        case 97:
            element2 = new Element97(index,context);
            break;
        case 98:
            element2 = new Element98(index,context);
            break;
        // Codes 123 through 206 all build Element123, with one label per code. A class's numeric
        // suffix is no guide to which codes reach it: here 124 to 206 reuse the class named for
        // 123, and several other classes below are shared the same way.
        case 123:
            element2 = new Element123(index,context);
            break;
        case 124:
            element2 = new Element123(index,context);
            break;
        case 125:
            element2 = new Element123(index,context);
            break;
        case 126:
            element2 = new Element123(index,context);
            break;
        case 127:
            element2 = new Element123(index,context);
            break;
        case 128:
            element2 = new Element123(index,context);
            break;
        case 129:
            element2 = new Element123(index,context);
            break;
        case 130:
            element2 = new Element123(index,context);
            break;
        case 131:
            element2 = new Element123(index,context);
            break;
        case 132:
            element2 = new Element123(index,context);
            break;
        case 133:
            element2 = new Element123(index,context);
            break;
        case 134:
            element2 = new Element123(index,context);
            break;
        case 135:
            element2 = new Element123(index,context);
            break;
        case 136:
            element2 = new Element123(index,context);
            break;
        case 137:
            element2 = new Element123(index,context);
            break;
        case 138:
            element2 = new Element123(index,context);
            break;
        case 139:
            element2 = new Element123(index,context);
            break;
        case 140:
            element2 = new Element123(index,context);
            break;
        case 141:
            element2 = new Element123(index,context);
            break;
        case 142:
            element2 = new Element123(index,context);
            break;
        case 143:
            element2 = new Element123(index,context);
            break;
        case 144:
            element2 = new Element123(index,context);
            break;
        case 145:
            element2 = new Element123(index,context);
            break;
        case 146:
            element2 = new Element123(index,context);
            break;
        case 147:
            element2 = new Element123(index,context);
            break;
        case 148:
            element2 = new Element123(index,context);
            break;
        case 149:
            element2 = new Element123(index,context);
            break;
        case 150:
            element2 = new Element123(index,context);
            break;
        case 151:
            element2 = new Element123(index,context);
            break;
        case 152:
            element2 = new Element123(index,context);
            break;
        case 153:
            element2 = new Element123(index,context);
            break;
        case 154:
            element2 = new Element123(index,context);
            break;
        case 155:
            element2 = new Element123(index,context);
            break;
        case 156:
            element2 = new Element123(index,context);
            break;
        case 157:
            element2 = new Element123(index,context);
            break;
        case 158:
            element2 = new Element123(index,context);
            break;
        case 159:
            element2 = new Element123(index,context);
            break;
        case 160:
            element2 = new Element123(index,context);
            break;
        case 161:
            element2 = new Element123(index,context);
            break;
        case 162:
            element2 = new Element123(index,context);
            break;
        case 163:
            element2 = new Element123(index,context);
            break;
        case 164:
            element2 = new Element123(index,context);
            break;
        case 165:
            element2 = new Element123(index,context);
            break;
        case 166:
            element2 = new Element123(index,context);
            break;
        case 167:
            element2 = new Element123(index,context);
            break;
        case 168:
            element2 = new Element123(index,context);
            break;
        case 169:
            element2 = new Element123(index,context);
            break;
        case 170:
            element2 = new Element123(index,context);
            break;
        case 171:
            element2 = new Element123(index,context);
            break;
        case 172:
            element2 = new Element123(index,context);
            break;
        case 173:
            element2 = new Element123(index,context);
            break;
        case 174:
            element2 = new Element123(index,context);
            break;
        case 175:
            element2 = new Element123(index,context);
            break;
        case 176:
            element2 = new Element123(index,context);
            break;
        case 177:
            element2 = new Element123(index,context);
            break;
        case 178:
            element2 = new Element123(index,context);
            break;
        case 179:
            element2 = new Element123(index,context);
            break;
        case 180:
            element2 = new Element123(index,context);
            break;
        case 181:
            element2 = new Element123(index,context);
            break;
        case 182:
            element2 = new Element123(index,context);
            break;
        case 183:
            element2 = new Element123(index,context);
            break;
        case 184:
            element2 = new Element123(index,context);
            break;
        case 185:
            element2 = new Element123(index,context);
            break;
        case 186:
            element2 = new Element123(index,context);
            break;
        case 187:
            element2 = new Element123(index,context);
            break;
        case 188:
            element2 = new Element123(index,context);
            break;
        case 189:
            element2 = new Element123(index,context);
            break;
        case 190:
            element2 = new Element123(index,context);
            break;
        case 191:
            element2 = new Element123(index,context);
            break;
        case 192:
            element2 = new Element123(index,context);
            break;
        case 193:
            element2 = new Element123(index,context);
            break;
        case 194:
            element2 = new Element123(index,context);
            break;
        case 195:
            element2 = new Element123(index,context);
            break;
        case 196:
            element2 = new Element123(index,context);
            break;
        case 197:
            element2 = new Element123(index,context);
            break;
        case 198:
            element2 = new Element123(index,context);
            break;
        case 199:
            element2 = new Element123(index,context);
            break;
        case 200:
            element2 = new Element123(index,context);
            break;
        case 201:
            element2 = new Element123(index,context);
            break;
        case 202:
            element2 = new Element123(index,context);
            break;
        case 203:
            element2 = new Element123(index,context);
            break;
        case 204:
            element2 = new Element123(index,context);
            break;
        case 205:
            element2 = new Element123(index,context);
            break;
        case 206:
            element2 = new Element123(index,context);
            break;
        // 225 sits inside the gap between the two Element123 runs and is the only labelled code
        // from 207 to 243. It builds Element225, not Element123. Codes 207 to 224 and 226 to 243
        // reach the default and give null.
        case 225:
            element2 = new Element225(index,context);
            break;
        // Codes 244 through 303 form a second run that again builds Element123. Any edit to how
        // Element123 is constructed applies to both runs, 123 to 206 and 244 to 303, at the same
        // time.
        case 244:
            element2 = new Element123(index,context);
            break;
        case 245:
            element2 = new Element123(index,context);
            break;
        case 246:
            element2 = new Element123(index,context);
            break;
        case 247:
            element2 = new Element123(index,context);
            break;
        case 248:
            element2 = new Element123(index,context);
            break;
        case 249:
            element2 = new Element123(index,context);
            break;
        case 250:
            element2 = new Element123(index,context);
            break;
        case 251:
            element2 = new Element123(index,context);
            break;
        case 252:
            element2 = new Element123(index,context);
            break;
        case 253:
            element2 = new Element123(index,context);
            break;
        case 254:
            element2 = new Element123(index,context);
            break;
        case 255:
            element2 = new Element123(index,context);
            break;
        case 256:
            element2 = new Element123(index,context);
            break;
        case 257:
            element2 = new Element123(index,context);
            break;
        case 258:
            element2 = new Element123(index,context);
            break;
        case 259:
            element2 = new Element123(index,context);
            break;
        case 260:
            element2 = new Element123(index,context);
            break;
        case 261:
            element2 = new Element123(index,context);
            break;
        case 262:
            element2 = new Element123(index,context);
            break;
        case 263:
            element2 = new Element123(index,context);
            break;
        case 264:
            element2 = new Element123(index,context);
            break;
        case 265:
            element2 = new Element123(index,context);
            break;
        case 266:
            element2 = new Element123(index,context);
            break;
        case 267:
            element2 = new Element123(index,context);
            break;
        case 268:
            element2 = new Element123(index,context);
            break;
        case 269:
            element2 = new Element123(index,context);
            break;
        case 270:
            element2 = new Element123(index,context);
            break;
        case 271:
            element2 = new Element123(index,context);
            break;
        case 272:
            element2 = new Element123(index,context);
            break;
        case 273:
            element2 = new Element123(index,context);
            break;
        case 274:
            element2 = new Element123(index,context);
            break;
        case 275:
            element2 = new Element123(index,context);
            break;
        case 276:
            element2 = new Element123(index,context);
            break;
        case 277:
            element2 = new Element123(index,context);
            break;
        case 278:
            element2 = new Element123(index,context);
            break;
        case 279:
            element2 = new Element123(index,context);
            break;
        case 280:
            element2 = new Element123(index,context);
            break;
        case 281:
            element2 = new Element123(index,context);
            break;
        case 282:
            element2 = new Element123(index,context);
            break;
        case 283:
            element2 = new Element123(index,context);
            break;
        case 284:
            element2 = new Element123(index,context);
            break;
        case 285:
            element2 = new Element123(index,context);
            break;
        case 286:
            element2 = new Element123(index,context);
            break;
        case 287:
            element2 = new Element123(index,context);
            break;
        case 288:
            element2 = new Element123(index,context);
            break;
        case 289:
            element2 = new Element123(index,context);
            break;
        case 290:
            element2 = new Element123(index,context);
            break;
        case 291:
            element2 = new Element123(index,context);
            break;
        case 292:
            element2 = new Element123(index,context);
            break;
        case 293:
            element2 = new Element123(index,context);
            break;
        case 294:
            element2 = new Element123(index,context);
            break;
        case 295:
            element2 = new Element123(index,context);
            break;
        case 296:
            element2 = new Element123(index,context);
            break;
        case 297:
            element2 = new Element123(index,context);
            break;
        case 298:
            element2 = new Element123(index,context);
            break;
        case 299:
            element2 = new Element123(index,context);
            break;
        case 300:
            element2 = new Element123(index,context);
            break;
        case 301:
            element2 = new Element123(index,context);
            break;
        case 302:
            element2 = new Element123(index,context);
            break;
        case 303:
            element2 = new Element123(index,context);
            break;
        case 381:
            element2 = new Element381(index,context);
            break;
        case 402:
            element2 = new Element402(index,context);
            break;
        // Code 435 builds XmlElement2 itself rather than one of the numbered classes. Codes 1030,
        // 1031, 1078, 1079, 1144 to 1146, 1610, 1611, 1618, 1948, 2107, 2346, 2349 and 2352 do the
        // same, so they all get identical behaviour from one class.
        case 435:
            element2 = new XmlElement2(index,context);
            break;
        case 436:
            element2 = new Element436(index,context);
            break;
        case 440:
            element2 = new Element440(index,context);
            break;
        case 444:
            element2 = new Element444(index,context);
            break;
        // Element455 is shared by seven codes: 455, 726, 1037, 1267, 1638, 1964 and 2116. Giving
        // any one of them different behaviour needs its own class in that branch here, not a
        // change to Element455.
        case 455:
            element2 = new Element455(index,context);
            break;
        // Element493 is shared by 493, 701, 1056 and 2172.
        case 493:
            element2 = new Element493(index,context);
            break;
        case 502:
            element2 = new Element502(index,context);
            break;
        case 531:
            element2 = new Element531(index,context);
            break;
        case 536:
            element2 = new Element536(index,context);
            break;
        case 545:
            element2 = new Element545(index,context);
            break;
        // Element549 is shared by nine codes: 549, 873, 1005, 1253, 1356, 1860, 2100, 2269 and
        // 2363. It is the most widely reused numbered class in this switch apart from Element123.
        case 549:
            element2 = new Element549(index,context);
            break;
        case 555:
            element2 = new Element555(index,context);
            break;
        case 578:
            element2 = new Element578(index,context);
            break;
        case 594:
            element2 = new Element594(index,context);
            break;
        case 595:
            element2 = new Element595(index,context);
            break;
        case 596:
            element2 = new Element596(index,context);
            break;
        case 597:
            element2 = new Element597(index,context);
            break;
        case 598:
            element2 = new Element598(index,context);
            break;
        case 600:
            element2 = new Element600(index,context);
            break;
        case 602:
            element2 = new Element602(index,context);
            break;
        case 603:
            element2 = new Element603(index,context);
            break;
        case 604:
            element2 = new Element604(index,context);
            break;
        case 605:
            element2 = new Element605(index,context);
            break;
        case 606:
            element2 = new Element606(index,context);
            break;
        case 607:
            element2 = new Element607(index,context);
            break;
        case 623:
            element2 = new Element623(index,context);
            break;
        case 628:
            element2 = new Element628(index,context);
            break;
        case 629:
            element2 = new Element629(index,context);
            break;
        case 630:
            element2 = new Element630(index,context);
            break;
        case 631:
            element2 = new Element631(index,context);
            break;
        case 632:
            element2 = new Element632(index,context);
            break;
        case 633:
            element2 = new Element633(index,context);
            break;
        case 634:
            element2 = new Element634(index,context);
            break;
        case 635:
            element2 = new Element635(index,context);
            break;
        case 636:
            element2 = new Element636(index,context);
            break;
        case 637:
            element2 = new Element637(index,context);
            break;
        case 638:
            element2 = new Element638(index,context);
            break;
        case 639:
            element2 = new Element639(index,context);
            break;
        case 647:
            element2 = new Element647(index,context);
            break;
        case 649:
            element2 = new Element649(index,context);
            break;
        case 650:
            element2 = new Element650(index,context);
            break;
        case 656:
            element2 = new Element656(index,context);
            break;
        case 693:
            element2 = new Element693(index,context);
            break;
        case 694:
            element2 = new Element694(index,context);
            break;
        case 696:
            element2 = new Element696(index,context);
            break;
        case 697:
            element2 = new Element697(index,context);
            break;
        case 698:
            element2 = new Element698(index,context);
            break;
        case 699:
            element2 = new Element699(index,context);
            break;
        // 701 builds Element493, the same class as 493, 1056 and 2172.
        case 701:
            element2 = new Element493(index,context);
            break;
        case 702:
            element2 = new Element702(index,context);
            break;
        case 703:
            element2 = new Element703(index,context);
            break;
        case 706:
            element2 = new Element706(index,context);
            break;
        case 710:
            element2 = new Element710(index,context);
            break;
        case 714:
            element2 = new Element714(index,context);
            break;
        case 715:
            element2 = new Element715(index,context);
            break;
        case 716:
            element2 = new Element716(index,context);
            break;
        case 720:
            element2 = new Element720(index,context);
            break;
        // 726 reuses Element455 and behaves as 455 does.
        case 726:
            element2 = new Element455(index,context);
            break;
        case 727:
            element2 = new Element727(index,context);
            break;
        case 728:
            element2 = new Element728(index,context);
            break;
        case 729:
            element2 = new Element729(index,context);
            break;
        case 732:
            element2 = new Element732(index,context);
            break;
        case 733:
            element2 = new Element733(index,context);
            break;
        case 735:
            element2 = new Element735(index,context);
            break;
        case 746:
            element2 = new Element746(index,context);
            break;
        case 747:
            element2 = new Element747(index,context);
            break;
        case 748:
            element2 = new Element748(index,context);
            break;
        case 786:
            element2 = new Element786(index,context);
            break;
        case 787:
            element2 = new Element787(index,context);
            break;
        case 788:
            element2 = new Element788(index,context);
            break;
        case 789:
            element2 = new Element789(index,context);
            break;
        case 790:
            element2 = new Element790(index,context);
            break;
        case 791:
            element2 = new Element791(index,context);
            break;
        case 792:
            element2 = new Element792(index,context);
            break;
        case 793:
            element2 = new Element793(index,context);
            break;
        case 810:
            element2 = new Element810(index,context);
            break;
        case 818:
            element2 = new Element818(index,context);
            break;
        case 820:
            element2 = new Element820(index,context);
            break;
        case 821:
            element2 = new Element821(index,context);
            break;
        case 822:
            element2 = new Element822(index,context);
            break;
        case 825:
            element2 = new Element825(index,context);
            break;
        case 826:
            element2 = new Element826(index,context);
            break;
        case 829:
            element2 = new Element829(index,context);
            break;
        case 830:
            element2 = new Element830(index,context);
            break;
        case 838:
            element2 = new Element838(index,context);
            break;
        case 842:
            element2 = new Element842(index,context);
            break;
        case 844:
            element2 = new Element844(index,context);
            break;
        case 845:
            element2 = new Element845(index,context);
            break;
        case 846:
            element2 = new Element846(index,context);
            break;
        case 857:
            element2 = new Element857(index,context);
            break;
        case 858:
            element2 = new Element858(index,context);
            break;
        case 865:
            element2 = new Element865(index,context);
            break;
        // 873 reuses Element549.
        case 873:
            element2 = new Element549(index,context);
            break;
        case 875:
            element2 = new Element875(index,context);
            break;
        case 878:
            element2 = new Element878(index,context);
            break;
        case 879:
            element2 = new Element879(index,context);
            break;
        case 882:
            element2 = new Element882(index,context);
            break;
        case 955:
            element2 = new Element955(index,context);
            break;
        case 960:
            element2 = new Element960(index,context);
            break;
        case 971:
            element2 = new Element971(index,context);
            break;
        case 972:
            element2 = new Element972(index,context);
            break;
        case 974:
            element2 = new Element974(index,context);
            break;
        case 975:
            element2 = new Element975(index,context);
            break;
        // 1005 reuses Element549.
        case 1005:
            element2 = new Element549(index,context);
            break;
        case 1017:
            element2 = new Element1017(index,context);
            break;
        // 1030 and 1031 build XmlElement2 directly, like 435.
        case 1030:
            element2 = new XmlElement2(index,context);
            break;
        case 1031:
            element2 = new XmlElement2(index,context);
            break;
        case 1035:
            element2 = new Element1035(index,context);
            break;
        case 1036:
            element2 = new Element1036(index,context);
            break;
        // 1037 reuses Element455.
        case 1037:
            element2 = new Element455(index,context);
            break;
        case 1039:
            element2 = new Element1039(index,context);
            break;
        case 1041:
            element2 = new Element1041(index,context);
            break;
        case 1042:
            element2 = new Element1042(index,context);
            break;
        case 1043:
            element2 = new Element1043(index,context);
            break;
        case 1048:
            element2 = new Element1048(index,context);
            break;
        // 1053 reuses Element647, so it shares the class with 647.
        case 1053:
            element2 = new Element647(index,context);
            break;
        // 1056 reuses Element493.
        case 1056:
            element2 = new Element493(index,context);
            break;
        case 1057:
            element2 = new Element1057(index,context);
            break;
        case 1058:
            element2 = new Element1058(index,context);
            break;
        case 1060:
            element2 = new Element1060(index,context);
            break;
        case 1061:
            element2 = new Element1061(index,context);
            break;
        case 1062:
            element2 = new Element1062(index,context);
            break;
        case 1063:
            element2 = new Element1063(index,context);
            break;
        case 1064:
            element2 = new Element1064(index,context);
            break;
        case 1066:
            element2 = new Element1066(index,context);
            break;
        case 1073:
            element2 = new Element1073(index,context);
            break;
        case 1074:
            element2 = new Element1074(index,context);
            break;
        case 1075:
            element2 = new Element1075(index,context);
            break;
        case 1076:
            element2 = new Element1076(index,context);
            break;
        // 1078 and 1079 build XmlElement2 directly.
        case 1078:
            element2 = new XmlElement2(index,context);
            break;
        case 1079:
            element2 = new XmlElement2(index,context);
            break;
        case 1124:
            element2 = new Element1124(index,context);
            break;
        case 1127:
            element2 = new Element1127(index,context);
            break;
        case 1139:
            element2 = new Element1139(index,context);
            break;
        case 1141:
            element2 = new Element1141(index,context);
            break;
        // 1144, 1145 and 1146 build XmlElement2 directly.
        case 1144:
            element2 = new XmlElement2(index,context);
            break;
        case 1145:
            element2 = new XmlElement2(index,context);
            break;
        case 1146:
            element2 = new XmlElement2(index,context);
            break;
        case 1154:
            element2 = new Element1154(index,context);
            break;
        case 1158:
            element2 = new Element1158(index,context);
            break;
        case 1159:
            element2 = new Element1159(index,context);
            break;
        case 1161:
            element2 = new Element1161(index,context);
            break;
        case 1173:
            element2 = new Element1173(index,context);
            break;
        case 1189:
            element2 = new Element1189(index,context);
            break;
        case 1192:
            element2 = new Element1192(index,context);
            break;
        case 1193:
            element2 = new Element1193(index,context);
            break;
        case 1194:
            element2 = new Element1194(index,context);
            break;
        case 1195:
            element2 = new Element1195(index,context);
            break;
        case 1196:
            element2 = new Element1196(index,context);
            break;
        case 1198:
            element2 = new Element1198(index,context);
            break;
        case 1226:
            element2 = new Element1226(index,context);
            break;
        case 1227:
            element2 = new Element1227(index,context);
            break;
        case 1230:
            element2 = new Element1230(index,context);
            break;
        // 1253 reuses Element549.
        case 1253:
            element2 = new Element549(index,context);
            break;
        case 1264:
            element2 = new Element1264(index,context);
            break;
        case 1265:
            element2 = new Element1265(index,context);
            break;
        // 1267 reuses Element455.
        case 1267:
            element2 = new Element455(index,context);
            break;
        case 1273:
            element2 = new Element1273(index,context);
            break;
        case 1274:
            element2 = new Element1274(index,context);
            break;
        case 1281:
            element2 = new Element1281(index,context);
            break;
        case 1282:
            element2 = new Element1282(index,context);
            break;
        case 1288:
            element2 = new Element1288(index,context);
            break;
        case 1293:
            element2 = new Element1293(index,context);
            break;
        case 1310:
            element2 = new Element1310(index,context);
            break;
        case 1321:
            element2 = new Element1321(index,context);
            break;
        case 1322:
            element2 = new Element1322(index,context);
            break;
        case 1325:
            element2 = new Element1325(index,context);
            break;
        case 1332:
            element2 = new Element1332(index,context);
            break;
        case 1333:
            element2 = new Element1333(index,context);
            break;
        // 1356 reuses Element549.
        case 1356:
            element2 = new Element549(index,context);
            break;
        case 1369:
            element2 = new Element1369(index,context);
            break;
        // 1370 reuses Element1369, so 1369 and 1370 share one class.
        case 1370:
            element2 = new Element1369(index,context);
            break;
        case 1412:
            element2 = new Element1412(index,context);
            break;
        case 1442:
            element2 = new Element1442(index,context);
            break;
        case 1447:
            element2 = new Element1447(index,context);
            break;
        case 1455:
            element2 = new Element1455(index,context);
            break;
        case 1457:
            element2 = new Element1457(index,context);
            break;
        case 1482:
            element2 = new Element1482(index,context);
            break;
        case 1483:
            element2 = new Element1483(index,context);
            break;
        case 1484:
            element2 = new Element1484(index,context);
            break;
        case 1485:
            element2 = new Element1485(index,context);
            break;
        case 1488:
            element2 = new Element1488(index,context);
            break;
        case 1489:
            element2 = new Element1489(index,context);
            break;
        case 1490:
            element2 = new Element1490(index,context);
            break;
        case 1491:
            element2 = new Element1491(index,context);
            break;
        case 1492:
            element2 = new Element1492(index,context);
            break;
        case 1493:
            element2 = new Element1493(index,context);
            break;
        case 1494:
            element2 = new Element1494(index,context);
            break;
        case 1495:
            element2 = new Element1495(index,context);
            break;
        case 1518:
            element2 = new Element1518(index,context);
            break;
        case 1519:
            element2 = new Element1519(index,context);
            break;
        case 1520:
            element2 = new Element1520(index,context);
            break;
        case 1522:
            element2 = new Element1522(index,context);
            break;
        case 1523:
            element2 = new Element1523(index,context);
            break;
        case 1528:
            element2 = new Element1528(index,context);
            break;
        case 1529:
            element2 = new Element1529(index,context);
            break;
        case 1533:
            element2 = new Element1533(index,context);
            break;
        // 1534 reuses Element971, as does 1613.
        case 1534:
            element2 = new Element971(index,context);
            break;
        case 1578:
            element2 = new Element1578(index,context);
            break;
        case 1579:
            element2 = new Element1579(index,context);
            break;
        case 1606:
            element2 = new Element1606(index,context);
            break;
        // 1608 reuses Element1533, so it shares the class with 1533.
        case 1608:
            element2 = new Element1533(index,context);
            break;
        // 1610 and 1611 build XmlElement2 directly.
        case 1610:
            element2 = new XmlElement2(index,context);
            break;
        case 1611:
            element2 = new XmlElement2(index,context);
            break;
        // 1613 reuses Element971, the same class as 971 and 1534.
        case 1613:
            element2 = new Element971(index,context);
            break;
        case 1617:
            element2 = new Element1617(index,context);
            break;
        // 1618 builds XmlElement2 directly.
        case 1618:
            element2 = new XmlElement2(index,context);
            break;
        case 1620:
            element2 = new Element1620(index,context);
            break;
        case 1621:
            element2 = new Element1621(index,context);
            break;
        case 1622:
            element2 = new Element1622(index,context);
            break;
        case 1624:
            element2 = new Element1624(index,context);
            break;
        case 1625:
            element2 = new Element1625(index,context);
            break;
        case 1626:
            element2 = new Element1626(index,context);
            break;
        // 1638 reuses Element455.
        case 1638:
            element2 = new Element455(index,context);
            break;
        case 1640:
            element2 = new Element1640(index,context);
            break;
        case 1647:
            element2 = new Element1647(index,context);
            break;
        case 1654:
            element2 = new Element1654(index,context);
            break;
        case 1656:
            element2 = new Element1656(index,context);
            break;
        case 1657:
            element2 = new Element1657(index,context);
            break;
        case 1658:
            element2 = new Element1658(index,context);
            break;
        case 1659:
            element2 = new Element1659(index,context);
            break;
        case 1660:
            element2 = new Element1660(index,context);
            break;
        case 1661:
            element2 = new Element1661(index,context);
            break;
        case 1662:
            element2 = new Element1662(index,context);
            break;
        case 1663:
            element2 = new Element1663(index,context);
            break;
        case 1669:
            element2 = new Element1669(index,context);
            break;
        case 1670:
            element2 = new Element1670(index,context);
            break;
        case 1674:
            element2 = new Element1674(index,context);
            break;
        case 1692:
            element2 = new Element1692(index,context);
            break;
        case 1697:
            element2 = new Element1697(index,context);
            break;
        case 1706:
            element2 = new Element1706(index,context);
            break;
        case 1707:
            element2 = new Element1707(index,context);
            break;
        case 1708:
            element2 = new Element1708(index,context);
            break;
        case 1709:
            element2 = new Element1709(index,context);
            break;
        case 1710:
            element2 = new Element1710(index,context);
            break;
        case 1711:
            element2 = new Element1711(index,context);
            break;
        case 1712:
            element2 = new Element1712(index,context);
            break;
        case 1713:
            element2 = new Element1713(index,context);
            break;
        case 1716:
            element2 = new Element1716(index,context);
            break;
        case 1717:
            element2 = new Element1717(index,context);
            break;
        case 1719:
            element2 = new Element1719(index,context);
            break;
        case 1721:
            element2 = new Element1721(index,context);
            break;
        case 1722:
            element2 = new Element1722(index,context);
            break;
        case 1746:
            element2 = new Element1746(index,context);
            break;
        case 1752:
            element2 = new Element1752(index,context);
            break;
        case 1762:
            element2 = new Element1762(index,context);
            break;
        case 1763:
            element2 = new Element1763(index,context);
            break;
        case 1764:
            element2 = new Element1764(index,context);
            break;
        case 1782:
            element2 = new Element1782(index,context);
            break;
        case 1783:
            element2 = new Element1783(index,context);
            break;
        case 1784:
            element2 = new Element1784(index,context);
            break;
        case 1785:
            element2 = new Element1785(index,context);
            break;
        case 1786:
            element2 = new Element1786(index,context);
            break;
        case 1787:
            element2 = new Element1787(index,context);
            break;
        case 1788:
            element2 = new Element1788(index,context);
            break;
        case 1790:
            element2 = new Element1790(index,context);
            break;
        // 1795 reuses Element1529, so it shares the class with 1529.
        case 1795:
            element2 = new Element1529(index,context);
            break;
        case 1798:
            element2 = new Element1798(index,context);
            break;
        case 1799:
            element2 = new Element1799(index,context);
            break;
        case 1809:
            element2 = new Element1809(index,context);
            break;
        case 1812:
            element2 = new Element1812(index,context);
            break;
        case 1813:
            element2 = new Element1813(index,context);
            break;
        case 1814:
            element2 = new Element1814(index,context);
            break;
        case 1815:
            element2 = new Element1815(index,context);
            break;
        case 1816:
            element2 = new Element1816(index,context);
            break;
        case 1817:
            element2 = new Element1817(index,context);
            break;
        case 1818:
            element2 = new Element1818(index,context);
            break;
        case 1819:
            element2 = new Element1819(index,context);
            break;
        case 1820:
            element2 = new Element1820(index,context);
            break;
        case 1828:
            element2 = new Element1828(index,context);
            break;
        case 1829:
            element2 = new Element1829(index,context);
            break;
        case 1848:
            element2 = new Element1848(index,context);
            break;
        case 1849:
            element2 = new Element1849(index,context);
            break;
        case 1852:
            element2 = new Element1852(index,context);
            break;
        case 1853:
            element2 = new Element1853(index,context);
            break;
        case 1855:
            element2 = new Element1855(index,context);
            break;
        // 1860 reuses Element549.
        case 1860:
            element2 = new Element549(index,context);
            break;
        case 1866:
            element2 = new Element1866(index,context);
            break;
        case 1867:
            element2 = new Element1867(index,context);
            break;
        case 1878:
            element2 = new Element1878(index,context);
            break;
        // 1879 reuses Element694, so it shares the class with 694.
        case 1879:
            element2 = new Element694(index,context);
            break;
        case 1880:
            element2 = new Element1880(index,context);
            break;
        case 1881:
            element2 = new Element1881(index,context);
            break;
        // 1882 reuses Element698, so it shares the class with 698.
        case 1882:
            element2 = new Element698(index,context);
            break;
        case 1883:
            element2 = new Element1883(index,context);
            break;
        case 1885:
            element2 = new Element1885(index,context);
            break;
        case 1886:
            element2 = new Element1886(index,context);
            break;
        case 1890:
            element2 = new Element1890(index,context);
            break;
        case 1903:
            element2 = new Element1903(index,context);
            break;
        case 1927:
            element2 = new Element1927(index,context);
            break;
        case 1928:
            element2 = new Element1928(index,context);
            break;
        case 1934:
            element2 = new Element1934(index,context);
            break;
        // 1948 builds XmlElement2 directly.
        case 1948:
            element2 = new XmlElement2(index,context);
            break;
        case 1950:
            element2 = new Element1950(index,context);
            break;
        case 1958:
            element2 = new Element1958(index,context);
            break;
        case 1959:
            element2 = new Element1959(index,context);
            break;
        case 1960:
            element2 = new Element1960(index,context);
            break;
        case 1961:
            element2 = new Element1961(index,context);
            break;
        // 1964 reuses Element455.
        case 1964:
            element2 = new Element455(index,context);
            break;
        case 1971:
            element2 = new Element1971(index,context);
            break;
        case 1973:
            element2 = new Element1973(index,context);
            break;
        case 1974:
            element2 = new Element1974(index,context);
            break;
        case 1975:
            element2 = new Element1975(index,context);
            break;
        case 1976:
            element2 = new Element1976(index,context);
            break;
        case 1977:
            element2 = new Element1977(index,context);
            break;
        case 1978:
            element2 = new Element1978(index,context);
            break;
        case 1979:
            element2 = new Element1979(index,context);
            break;
        case 1980:
            element2 = new Element1980(index,context);
            break;
        case 1981:
            element2 = new Element1981(index,context);
            break;
        case 1982:
            element2 = new Element1982(index,context);
            break;
        case 1983:
            element2 = new Element1983(index,context);
            break;
        case 1984:
            element2 = new Element1984(index,context);
            break;
        case 1985:
            element2 = new Element1985(index,context);
            break;
        case 1986:
            element2 = new Element1986(index,context);
            break;
        // 2007 reuses Element1310, as does 2233.
        case 2007:
            element2 = new Element1310(index,context);
            break;
        case 2012:
            element2 = new Element2012(index,context);
            break;
        case 2013:
            element2 = new Element2013(index,context);
            break;
        case 2037:
            element2 = new Element2037(index,context);
            break;
        case 2038:
            element2 = new Element2038(index,context);
            break;
        case 2039:
            element2 = new Element2039(index,context);
            break;
        case 2040:
            element2 = new Element2040(index,context);
            break;
        case 2054:
            element2 = new Element2054(index,context);
            break;
        case 2055:
            element2 = new Element2055(index,context);
            break;
        case 2056:
            element2 = new Element2056(index,context);
            break;
        case 2085:
            element2 = new Element2085(index,context);
            break;
        // 2100 reuses Element549.
        case 2100:
            element2 = new Element549(index,context);
            break;
        case 2104:
            element2 = new Element2104(index,context);
            break;
        // 2107 builds XmlElement2 directly.
        case 2107:
            element2 = new XmlElement2(index,context);
            break;
        // 2116 reuses Element455.
        case 2116:
            element2 = new Element455(index,context);
            break;
        case 2136:
            element2 = new Element2136(index,context);
            break;
        case 2168:
            element2 = new Element2168(index,context);
            break;
        case 2170:
            element2 = new Element2170(index,context);
            break;
        // 2172 reuses Element493.
        case 2172:
            element2 = new Element493(index,context);
            break;
        case 2175:
            element2 = new Element2175(index,context);
            break;
        case 2176:
            element2 = new Element2176(index,context);
            break;
        case 2177:
            element2 = new Element2177(index,context);
            break;
        case 2179:
            element2 = new Element2179(index,context);
            break;
        case 2180:
            element2 = new Element2180(index,context);
            break;
        case 2181:
            element2 = new Element2181(index,context);
            break;
        case 2182:
            element2 = new Element2182(index,context);
            break;
        case 2184:
            element2 = new Element2184(index,context);
            break;
        case 2185:
            element2 = new Element2185(index,context);
            break;
        case 2186:
            element2 = new Element2186(index,context);
            break;
        // 2233 reuses Element1310, the same class as 1310 and 2007.
        case 2233:
            element2 = new Element1310(index,context);
            break;
        case 2236:
            element2 = new Element2236(index,context);
            break;
        case 2237:
            element2 = new Element2237(index,context);
            break;
        case 2239:
            element2 = new Element2239(index,context);
            break;
        // 2268 reuses Element1154, so it shares the class with 1154.
        case 2268:
            element2 = new Element1154(index,context);
            break;
        // 2269 reuses Element549.
        case 2269:
            element2 = new Element549(index,context);
            break;
        case 2270:
            element2 = new Element2270(index,context);
            break;
        // 2272 reuses Element603, so it shares the class with 603.
        case 2272:
            element2 = new Element603(index,context);
            break;
        case 2273:
            element2 = new Element2273(index,context);
            break;
        case 2274:
            element2 = new Element2274(index,context);
            break;
        // 2275 reuses Element2054, so it shares the class with 2054.
        case 2275:
            element2 = new Element2054(index,context);
            break;
        case 2276:
            element2 = new Element2276(index,context);
            break;
        case 2290:
            element2 = new Element2290(index,context);
            break;
        case 2306:
            element2 = new Element2306(index,context);
            break;
        case 2320:
            element2 = new Element2320(index,context);
            break;
        case 2341:
            element2 = new Element2341(index,context);
            break;
        case 2344:
            element2 = new Element2344(index,context);
            break;
        // 2346, 2349 and 2352 build XmlElement2 directly.
        case 2346:
            element2 = new XmlElement2(index,context);
            break;
        case 2349:
            element2 = new XmlElement2(index,context);
            break;
        case 2352:
            element2 = new XmlElement2(index,context);
            break;
        // 2353 reuses Element628, so it shares the class with 628.
        case 2353:
            element2 = new Element628(index,context);
            break;
        case 2354:
            element2 = new Element2354(index,context);
            break;
        case 2361:
            element2 = new Element2361(index,context);
            break;
        // 2363 reuses Element549.
        case 2363:
            element2 = new Element549(index,context);
            break;
        case 2371:
            element2 = new Element2371(index,context);
            break;
        case 2372:
            element2 = new Element2372(index,context);
            break;
        case 2381:
            element2 = new Element2381(index,context);
            break;
        case 2382:
            element2 = new Element2382(index,context);
            break;
        case 2383:
            element2 = new Element2383(index,context);
            break;
        case 2384:
            element2 = new Element2384(index,context);
            break;
        case 2385:
            element2 = new Element2385(index,context);
            break;
        case 2386:
            element2 = new Element2386(index,context);
            break;
        case 2399:
            element2 = new Element2399(index,context);
            break;
        case 2400:
            element2 = new Element2400(index,context);
            break;
        case 2401:
            element2 = new Element2401(index,context);
            break;
        case 2402:
            element2 = new Element2402(index,context);
            break;
        case 2403:
            element2 = new Element2403(index,context);
            break;
        case 2404:
            element2 = new Element2404(index,context);
            break;
        // 2419 reuses Element1519, so it shares the class with 1519.
        case 2419:
            element2 = new Element1519(index,context);
            break;
        case 2422:
            element2 = new Element2422(index,context);
            break;
        case 2424:
            element2 = new Element2424(index,context);
            break;
        case 2425:
            element2 = new Element2425(index,context);
            break;
        // 2426 is the highest labelled code; any larger value gives null.
        case 2426:
            element2 = new Element2426(index,context);
            break;
        // The default branch is what makes element2 definitely assigned on every path. Without it
        // the compiler would reject the read at the return, because a switch with no default does
        // not cover every int.
        default:
            // Any code without a label ends here, and the method returns null instead of throwing.
            // That covers negative values, zero, codes below 41, the gaps between labels such as
            // 207 to 224, and anything above 2426. Callers must check for null before using the
            // result, because nothing here reports which code was not recognised.
            element2 = null;
        }
        // The declared return type is ElementHandler, so callers see only that type. Members
        // specific to XmlElement2 or a numbered class need a cast, and the cast must match what
        // the code maps to above.
        return element2;
    }
}
