/*
 * Turns a color name into a packed RGB value in two stages. First, a chain of case-insensitive
 * alias checks rewrites alternative spellings onto one map key: grey forms, dk and lt prefixes,
 * the med and medium forms, cyan and magenta. Then the static colorIndexes map turns that key into
 * an index from 1 to 139, and a switch on the index passes the matching red, green and blue
 * components to ThemeColor.packRgb. The map is filled once in the static initializer and only read
 * afterwards, so nameToRgb keeps no state between calls. Any name with no map entry after aliasing
 * yields 0. Map values and switch cases are tied by number, so a color added to one must be added
 * to the other.
 */
package unnamed;

import java.util.HashMap;

/**
 * Has only static members and no instance fields; nameToRgb is the one method, and it reads the
 * shared map built below.
 */
public final class NamedColors {

    /**
     * Declared as a raw HashMap, so get returns Object and the caller must cast the result to
     * Integer, as nameToRgb does. Keys are camelCase names matched case-sensitively, and each
     * value is the switch case in nameToRgb that holds that color's components.
     */
    private static final HashMap colorIndexes;
    static {
        // Runs once when the class is initialized, before any call to nameToRgb can read the map;
        // the type arguments here do not carry over to the raw field type. Each of the 139 puts
        // uses a distinct key and a distinct value, so no entry overwrites another and every index
        // from 1 to 139 appears exactly once.
        colorIndexes = new HashMap<String,Integer>(139);
        // Keys run alphabetically with values counting up from 1, which makes a color's case easy
        // to find in the switch; the map itself does not depend on that order.
        colorIndexes.put("aliceBlue",1);
        colorIndexes.put("antiqueWhite",2);
        colorIndexes.put("aqua",3);
        colorIndexes.put("aquamarine",4);
        colorIndexes.put("azure",5);
        colorIndexes.put("beige",6);
        colorIndexes.put("bisque",7);
        colorIndexes.put("black",8);
        colorIndexes.put("blanchedAlmond",9);
        colorIndexes.put("blue",10);
        colorIndexes.put("blueViolet",11);
        colorIndexes.put("brown",12);
        colorIndexes.put("burlyWood",13);
        colorIndexes.put("cadetBlue",14);
        colorIndexes.put("chartreuse",15);
        colorIndexes.put("chocolate",16);
        colorIndexes.put("coral",17);
        colorIndexes.put("cornflowerBlue",18);
        colorIndexes.put("cornsilk",19);
        colorIndexes.put("crimson",20);
        colorIndexes.put("darkBlue",21);
        colorIndexes.put("darkCyan",22);
        colorIndexes.put("darkGoldenrod",23);
        colorIndexes.put("darkGray",24);
        colorIndexes.put("darkGreen",25);
        colorIndexes.put("darkKhaki",26);
        colorIndexes.put("darkMagenta",27);
        colorIndexes.put("darkOliveGreen",28);
        colorIndexes.put("darkOrange",29);
        colorIndexes.put("darkOrchid",30);
        colorIndexes.put("darkRed",31);
        colorIndexes.put("darkSalmon",32);
        colorIndexes.put("darkSeaGreen",33);
        colorIndexes.put("darkSlateBlue",34);
        colorIndexes.put("darkSlateGray",35);
        colorIndexes.put("darkTurquoise",36);
        colorIndexes.put("darkViolet",37);
        colorIndexes.put("deepPink",38);
        colorIndexes.put("deepSkyBlue",39);
        colorIndexes.put("dimGray",40);
        // A separate key with its own index, not an alias of darkSeaGreen. Case 41 returns (143,
        // 188, 139), while darkSeaGreen at 33 returns (143, 188, 143).
        colorIndexes.put("dkSeaGreen",41);
        colorIndexes.put("dodgerBlue",42);
        colorIndexes.put("firebrick",43);
        colorIndexes.put("floralWhite",44);
        colorIndexes.put("forestGreen",45);
        colorIndexes.put("fuchsia",46);
        colorIndexes.put("gainsboro",47);
        colorIndexes.put("ghostWhite",48);
        colorIndexes.put("gold",49);
        colorIndexes.put("goldenrod",50);
        colorIndexes.put("gray",51);
        colorIndexes.put("green",52);
        colorIndexes.put("greenYellow",53);
        colorIndexes.put("honeydew",54);
        colorIndexes.put("hotPink",55);
        colorIndexes.put("indianRed",56);
        colorIndexes.put("indigo",57);
        colorIndexes.put("ivory",58);
        colorIndexes.put("khaki",59);
        colorIndexes.put("lavender",60);
        colorIndexes.put("lavenderBlush",61);
        colorIndexes.put("lawnGreen",62);
        colorIndexes.put("lemonChiffon",63);
        colorIndexes.put("lightBlue",64);
        colorIndexes.put("lightCoral",65);
        colorIndexes.put("lightCyan",66);
        colorIndexes.put("lightGoldenrodYellow",67);
        colorIndexes.put("lightGray",68);
        colorIndexes.put("lightGreen",69);
        colorIndexes.put("lightPink",70);
        colorIndexes.put("lightSalmon",71);
        colorIndexes.put("lightSeaGreen",72);
        colorIndexes.put("lightSkyBlue",73);
        colorIndexes.put("lightSlateGray",74);
        colorIndexes.put("lightSteelBlue",75);
        colorIndexes.put("lightYellow",76);
        colorIndexes.put("lime",77);
        colorIndexes.put("limeGreen",78);
        colorIndexes.put("linen",79);
        colorIndexes.put("maroon",80);
        // The keys for these two colors use the short med form, unlike mediumOrchid and the rest.
        // nameToRgb rewrites mediumAquamarine and mediumBlue onto them, while medOrchid and the
        // like are rewritten the other way.
        colorIndexes.put("medAquamarine",81);
        colorIndexes.put("medBlue",82);
        colorIndexes.put("mediumOrchid",83);
        colorIndexes.put("mediumPurple",84);
        colorIndexes.put("mediumSeaGreen",85);
        colorIndexes.put("mediumSlateBlue",86);
        colorIndexes.put("mediumSpringGreen",87);
        colorIndexes.put("mediumTurquoise",88);
        colorIndexes.put("mediumVioletRed",89);
        colorIndexes.put("midnightBlue",90);
        colorIndexes.put("mintCream",91);
        colorIndexes.put("mistyRose",92);
        colorIndexes.put("moccasin",93);
        colorIndexes.put("navajoWhite",94);
        colorIndexes.put("navy",95);
        colorIndexes.put("oldLace",96);
        colorIndexes.put("olive",97);
        colorIndexes.put("oliveDrab",98);
        colorIndexes.put("orange",99);
        colorIndexes.put("orangeRed",100);
        colorIndexes.put("orchid",101);
        colorIndexes.put("paleGoldenrod",102);
        colorIndexes.put("paleGreen",103);
        colorIndexes.put("paleTurquoise",104);
        colorIndexes.put("paleVioletRed",105);
        colorIndexes.put("papayaWhip",106);
        colorIndexes.put("peachPuff",107);
        colorIndexes.put("peru",108);
        colorIndexes.put("pink",109);
        colorIndexes.put("plum",110);
        colorIndexes.put("powderBlue",111);
        colorIndexes.put("purple",112);
        colorIndexes.put("red",113);
        colorIndexes.put("rosyBrown",114);
        colorIndexes.put("royalBlue",115);
        colorIndexes.put("saddleBrown",116);
        colorIndexes.put("salmon",117);
        colorIndexes.put("sandyBrown",118);
        colorIndexes.put("seaGreen",119);
        colorIndexes.put("seaShell",120);
        colorIndexes.put("sienna",121);
        colorIndexes.put("silver",122);
        colorIndexes.put("skyBlue",123);
        colorIndexes.put("slateBlue",124);
        colorIndexes.put("slateGray",125);
        colorIndexes.put("snow",126);
        colorIndexes.put("springGreen",127);
        colorIndexes.put("steelBlue",128);
        colorIndexes.put("tan",129);
        colorIndexes.put("teal",130);
        colorIndexes.put("thistle",131);
        colorIndexes.put("tomato",132);
        colorIndexes.put("turquoise",133);
        colorIndexes.put("violet",134);
        colorIndexes.put("wheat",135);
        colorIndexes.put("white",136);
        colorIndexes.put("whiteSmoke",137);
        colorIndexes.put("yellow",138);
        // Last entry; 139 matches both the initial capacity passed above and the highest case in
        // the switch.
        colorIndexes.put("yellowGreen",139);
    }

    /**
     * Returns the packRgb result for a known name and 0 otherwise. A null argument throws
     * NullPointerException at the first equalsIgnoreCase call, since that is invoked on the name
     * itself. Only the alias checks ignore case; the final map lookup is exact. So "CYAN" and
     * "DkRed" resolve, but "Red" or "DARKRED" find no key and return 0.
     */
    public static int nameToRgb
        (String name0) {
        // Copies the parameter into a local that the alias checks may reassign, while name0 keeps
        // the caller's original value.
        String name = name0;

        // map alternative spellings onto the keys of colorIndexes
        if (name.equalsIgnoreCase("cyan")) {
            // Each check is a separate if, not else-if, so later checks test the already rewritten
            // name. No target here matches any later alias, and no input matches two aliases, so
            // at most one rewrite takes effect and the order of checks does not change the
            // outcome.
            name = "aqua";

        }
        if (name.equalsIgnoreCase("dkBlue")) {
            name = "darkBlue";
        }
        if (name.equalsIgnoreCase("dkCyan")) {
            name = "darkCyan";
        }
        if (name.equalsIgnoreCase("dkGoldenrod")) {
            name = "darkGoldenrod";
        }
        // Several spellings can fold onto one key. Here darkGrey, dkGray and dkGrey, in any letter
        // case, all become darkGray, which the map sends to index 24 and RGB (169, 169, 169).
        if (name.equalsIgnoreCase("darkGrey") ||
            name.equalsIgnoreCase("dkGray") ||
            name.equalsIgnoreCase("dkGrey")) {
            name = "darkGray";
        }
        if (name.equalsIgnoreCase("dkGreen")) {
            name = "darkGreen";
        }
        if (name.equalsIgnoreCase("dkKhaki")) {
            name = "darkKhaki";
        }
        if (name.equalsIgnoreCase("dkMagenta")) {
            name = "darkMagenta";
        }
        if (name.equalsIgnoreCase("dkOliveGreen")) {
            name = "darkOliveGreen";
        }
        if (name.equalsIgnoreCase("dkOrange")) {
            name = "darkOrange";
        }
        if (name.equalsIgnoreCase("dkOrchid")) {
            name = "darkOrchid";
        }
        if (name.equalsIgnoreCase("dkRed")) {
            name = "darkRed";
        }
        if (name.equalsIgnoreCase("dkSalmon")) {
            name = "darkSalmon";
        }
        if (name.equalsIgnoreCase("dkSlateBlue")) {
            name = "darkSlateBlue";
        }
        // darkSlateGrey, dkSlateGrey and dkSlateGray all land on darkSlateGray, index 35, which
        // returns (47, 79, 79).
        if (name.equalsIgnoreCase("dkSlateGrey") ||
            name.equalsIgnoreCase("dkSlateGray") ||
            name.equalsIgnoreCase("darkSlateGrey")) {
            name = "darkSlateGray";
        }
        if (name.equalsIgnoreCase("dkTurquoise")) {
            name = "darkTurquoise";
        }
        if (name.equalsIgnoreCase("dkViolet")) {
            name = "darkViolet";
        }
        if (name.equalsIgnoreCase("dimGrey")) {
            name = "dimGray";
        }
        // Magenta has no key of its own; it shares fuchsia's index 46 and therefore (255, 0, 255).
        if (name.equalsIgnoreCase("magenta")) {
            name = "fuchsia";
        }
        // Only the whole word grey, ignoring case, is rewritten here. Compound spellings such as
        // slateGrey or dimGrey depend on their own checks.
        if (name.equalsIgnoreCase("grey")) {
            name = "gray";
        }
        if (name.equalsIgnoreCase("ltBlue")) {
            name = "lightBlue";
        }
        if (name.equalsIgnoreCase("ltCoral")) {
            name = "lightCoral";
        }
        if (name.equalsIgnoreCase("ltCyan")) {
            name = "lightCyan";
        }
        if (name.equalsIgnoreCase("ltGoldenrodYellow")) {
            name = "lightGoldenrodYellow";
        }
        // Example: "ltgray" matches ignoring case, becomes lightGray, maps to index 68 and returns
        // packRgb(211, 211, 211).
        if (name.equalsIgnoreCase("ltGrey") ||
            name.equalsIgnoreCase("lightGrey") ||
            name.equalsIgnoreCase("ltGray")) {
            name = "lightGray";
        }
        if (name.equalsIgnoreCase("ltGreen")) {
            name = "lightGreen";
        }
        if (name.equalsIgnoreCase("ltPink")) {
            name = "lightPink";
        }
        if (name.equalsIgnoreCase("ltSalmon")) {
            name = "lightSalmon";
        }
        if (name.equalsIgnoreCase("ltSeaGreen")) {
            name = "lightSeaGreen";
        }
        if (name.equalsIgnoreCase("ltSkyBlue")) {
            name = "lightSkyBlue";
        }
        if (name.equalsIgnoreCase("lightSlateGrey") ||
            name.equalsIgnoreCase("ltSlateGrey") ||
            name.equalsIgnoreCase("ltSlateGray")) {
            name = "lightSlateGray";
        }
        if (name.equalsIgnoreCase("ltSteelBlue")) {
            name = "lightSteelBlue";
        }
        if (name.equalsIgnoreCase("ltYellow")) {
            name = "lightYellow";
        }
        // Here the rewrite runs from the long form to the short key, because colorIndexes stores
        // medAquamarine and medBlue rather than the medium spellings.
        if (name.equalsIgnoreCase("mediumAquamarine")) {
            name = "medAquamarine";
        }
        if (name.equalsIgnoreCase("mediumBlue")) {
            name = "medBlue";
        }
        if (name.equalsIgnoreCase("medOrchid")) {
            name = "mediumOrchid";
        }
        if (name.equalsIgnoreCase("medPurple")) {
            name = "mediumPurple";
        }
        if (name.equalsIgnoreCase("medSeaGreen")) {
            name = "mediumSeaGreen";
        }
        if (name.equalsIgnoreCase("medSlateBlue")) {
            name = "mediumSlateBlue";
        }
        if (name.equalsIgnoreCase("medSpringGreen")) {
            name = "mediumSpringGreen";
        }
        if (name.equalsIgnoreCase("medTurquoise")) {
            name = "mediumTurquoise";
        }
        if (name.equalsIgnoreCase("medVioletRed")) {
            name = "mediumVioletRed";
        }
        // Last alias check. A name that reaches the lookup unchanged must already be spelled
        // exactly like a map key, including letter case.
        if (name.equalsIgnoreCase("slateGrey")) {
            name = "slateGray";
        }

        // The cast is needed because the raw map returns Object. Every value put by the static
        // block is an Integer, so the cast holds for every stored entry.
        Integer index = (Integer) colorIndexes.get(name);
        // A miss happens for unknown names, and also for key names written in another letter case,
        // since HashMap compares keys with equals, not equalsIgnoreCase.
        if (index == null) {
            return 0;
        }
        // Each case passes components between 0 and 255 to packRgb. A case number must equal the
        // value stored for that color's key in colorIndexes.
        switch (index.intValue()) {
        // Example: "aliceBlue" looks up index 1 and returns packRgb(240, 248, 255).
        case 1:
            return ThemeColor.packRgb(240, 248, 255);
        case 2:
            return ThemeColor.packRgb(250, 235, 215);
        // Index 3 is reached both by aqua and by cyan, which the alias checks rewrote to aqua.
        case 3:
            return ThemeColor.packRgb(0, 255, 255);
        case 4:
            return ThemeColor.packRgb(127, 255, 212);
        case 5:
            return ThemeColor.packRgb(240, 255, 255);
        case 6:
            return ThemeColor.packRgb(245, 245, 220);
        case 7:
            return ThemeColor.packRgb(255, 228, 196);
        // Black is index 8 and is reached only through the exact key black; no alias check
        // rewrites to it.
        case 8:
            return ThemeColor.packRgb(0, 0, 0);
        case 9:
            return ThemeColor.packRgb(255, 235, 205);
        case 10:
            return ThemeColor.packRgb(0, 0, 255);
        case 11:
            return ThemeColor.packRgb(138, 43, 226);
        case 12:
            return ThemeColor.packRgb(165, 42, 42);
        case 13:
            return ThemeColor.packRgb(222, 184, 135);
        case 14:
            return ThemeColor.packRgb(95, 158, 160);
        case 15:
            return ThemeColor.packRgb(127, 255, 0);
        case 16:
            return ThemeColor.packRgb(210, 105, 30);
        case 17:
            return ThemeColor.packRgb(255, 127, 80);
        case 18:
            return ThemeColor.packRgb(100, 149, 237);
        case 19:
            return ThemeColor.packRgb(255, 248, 220);
        case 20:
            return ThemeColor.packRgb(220, 20, 60);
        case 21:
            return ThemeColor.packRgb(0, 0, 139);
        case 22:
            return ThemeColor.packRgb(0, 139, 139);
        case 23:
            return ThemeColor.packRgb(184, 134, 11);
        case 24:
            return ThemeColor.packRgb(169, 169, 169);
        case 25:
            return ThemeColor.packRgb(0, 100, 0);
        case 26:
            return ThemeColor.packRgb(189, 183, 107);
        case 27:
            return ThemeColor.packRgb(139, 0, 139);
        case 28:
            return ThemeColor.packRgb(85, 107, 47);
        case 29:
            return ThemeColor.packRgb(255, 140, 0);
        case 30:
            return ThemeColor.packRgb(153, 50, 204);
        case 31:
            return ThemeColor.packRgb(139, 0, 0);
        case 32:
            return ThemeColor.packRgb(233, 150, 122);
        case 33:
            return ThemeColor.packRgb(143, 188, 143);
        case 34:
            return ThemeColor.packRgb(72, 61, 139);
        case 35:
            return ThemeColor.packRgb(47, 79, 79);
        case 36:
            return ThemeColor.packRgb(0, 206, 209);
        case 37:
            return ThemeColor.packRgb(148, 0, 211);
        case 38:
            return ThemeColor.packRgb(255, 20, 147);
        case 39:
            return ThemeColor.packRgb(0, 191, 255);
        case 40:
            return ThemeColor.packRgb(105, 105, 105);
        case 41:
            return ThemeColor.packRgb(143, 188, 139);
        case 42:
            return ThemeColor.packRgb(30, 144, 255);
        case 43:
            return ThemeColor.packRgb(178, 34, 34);
        case 44:
            return ThemeColor.packRgb(255, 250, 240);
        case 45:
            return ThemeColor.packRgb(34, 139, 34);
        case 46:
            return ThemeColor.packRgb(255, 0, 255);
        case 47:
            return ThemeColor.packRgb(220, 220, 220);
        case 48:
            return ThemeColor.packRgb(248, 248, 255);
        case 49:
            return ThemeColor.packRgb(255, 215, 0);
        case 50:
            return ThemeColor.packRgb(218, 165, 32);
        case 51:
            return ThemeColor.packRgb(128, 128, 128);
        case 52:
            return ThemeColor.packRgb(0, 128, 0);
        case 53:
            return ThemeColor.packRgb(173, 255, 47);
        case 54:
            return ThemeColor.packRgb(240, 255, 240);
        case 55:
            return ThemeColor.packRgb(255, 105, 180);
        case 56:
            return ThemeColor.packRgb(205, 92, 92);
        case 57:
            return ThemeColor.packRgb(75, 0, 130);
        case 58:
            return ThemeColor.packRgb(255, 255, 240);
        case 59:
            return ThemeColor.packRgb(240, 230, 140);
        case 60:
            return ThemeColor.packRgb(230, 230, 250);
        case 61:
            return ThemeColor.packRgb(255, 240, 245);
        case 62:
            return ThemeColor.packRgb(124, 252, 0);
        case 63:
            return ThemeColor.packRgb(255, 250, 205);
        case 64:
            return ThemeColor.packRgb(173, 216, 230);
        case 65:
            return ThemeColor.packRgb(240, 128, 128);
        case 66:
            return ThemeColor.packRgb(224, 255, 255);
        case 67:
            return ThemeColor.packRgb(250, 250, 210);
        case 68:
            return ThemeColor.packRgb(211, 211, 211);
        case 69:
            return ThemeColor.packRgb(144, 238, 144);
        case 70:
            return ThemeColor.packRgb(255, 182, 193);
        case 71:
            return ThemeColor.packRgb(255, 160, 122);
        case 72:
            return ThemeColor.packRgb(32, 178, 170);
        case 73:
            return ThemeColor.packRgb(135, 206, 250);
        // Example trace: "ltSlateGrey" is rewritten to lightSlateGray, the map yields 74, and this
        // case returns packRgb(119, 136, 153).
        case 74:
            return ThemeColor.packRgb(119, 136, 153);
        case 75:
            return ThemeColor.packRgb(176, 196, 222);
        case 76:
            return ThemeColor.packRgb(255, 255, 224);
        case 77:
            return ThemeColor.packRgb(0, 255, 0);
        case 78:
            return ThemeColor.packRgb(50, 205, 50);
        case 79:
            return ThemeColor.packRgb(250, 240, 230);
        case 80:
            return ThemeColor.packRgb(128, 0, 0);
        case 81:
            return ThemeColor.packRgb(102, 205, 170);
        case 82:
            return ThemeColor.packRgb(0, 0, 205);
        case 83:
            return ThemeColor.packRgb(186, 85, 211);
        case 84:
            return ThemeColor.packRgb(147, 112, 219);
        case 85:
            return ThemeColor.packRgb(60, 179, 113);
        case 86:
            return ThemeColor.packRgb(123, 104, 238);
        case 87:
            return ThemeColor.packRgb(0, 250, 154);
        case 88:
            return ThemeColor.packRgb(72, 209, 204);
        case 89:
            return ThemeColor.packRgb(199, 21, 133);
        case 90:
            return ThemeColor.packRgb(25, 25, 112);
        case 91:
            return ThemeColor.packRgb(245, 255, 250);
        case 92:
            return ThemeColor.packRgb(255, 228, 225);
        case 93:
            return ThemeColor.packRgb(255, 228, 181);
        case 94:
            return ThemeColor.packRgb(255, 222, 173);
        case 95:
            return ThemeColor.packRgb(0, 0, 128);
        case 96:
            return ThemeColor.packRgb(253, 245, 230);
        case 97:
            return ThemeColor.packRgb(128, 128, 0);
        case 98:
            return ThemeColor.packRgb(107, 142, 35);
        case 99:
            return ThemeColor.packRgb(255, 165, 0);
        case 100:
            return ThemeColor.packRgb(255, 69, 0);
        case 101:
            return ThemeColor.packRgb(218, 112, 214);
        case 102:
            return ThemeColor.packRgb(238, 232, 170);
        case 103:
            return ThemeColor.packRgb(152, 251, 152);
        case 104:
            return ThemeColor.packRgb(175, 238, 238);
        case 105:
            return ThemeColor.packRgb(219, 112, 147);
        case 106:
            return ThemeColor.packRgb(255, 239, 213);
        case 107:
            return ThemeColor.packRgb(255, 218, 185);
        case 108:
            return ThemeColor.packRgb(205, 133, 63);
        case 109:
            return ThemeColor.packRgb(255, 192, 203);
        case 110:
            return ThemeColor.packRgb(221, 160, 221);
        case 111:
            return ThemeColor.packRgb(176, 224, 230);
        case 112:
            return ThemeColor.packRgb(128, 0, 128);
        case 113:
            return ThemeColor.packRgb(255, 0, 0);
        case 114:
            return ThemeColor.packRgb(188, 143, 143);
        case 115:
            return ThemeColor.packRgb(65, 105, 225);
        case 116:
            return ThemeColor.packRgb(139, 69, 19);
        case 117:
            return ThemeColor.packRgb(250, 128, 114);
        case 118:
            return ThemeColor.packRgb(244, 164, 96);
        case 119:
            return ThemeColor.packRgb(46, 139, 87);
        case 120:
            return ThemeColor.packRgb(255, 245, 238);
        case 121:
            return ThemeColor.packRgb(160, 82, 45);
        case 122:
            return ThemeColor.packRgb(192, 192, 192);
        case 123:
            return ThemeColor.packRgb(135, 206, 235);
        case 124:
            return ThemeColor.packRgb(106, 90, 205);
        case 125:
            return ThemeColor.packRgb(112, 128, 144);
        case 126:
            return ThemeColor.packRgb(255, 250, 250);
        case 127:
            return ThemeColor.packRgb(0, 255, 127);
        case 128:
            return ThemeColor.packRgb(70, 130, 180);
        case 129:
            return ThemeColor.packRgb(210, 180, 140);
        case 130:
            return ThemeColor.packRgb(0, 128, 128);
        case 131:
            return ThemeColor.packRgb(216, 191, 216);
        case 132:
            return ThemeColor.packRgb(255, 99, 71);
        case 133:
            return ThemeColor.packRgb(64, 224, 208);
        case 134:
            return ThemeColor.packRgb(238, 130, 238);
        case 135:
            return ThemeColor.packRgb(245, 222, 179);
        case 136:
            return ThemeColor.packRgb(255, 255, 255);
        case 137:
            return ThemeColor.packRgb(245, 245, 245);
        case 138:
            return ThemeColor.packRgb(255, 255, 0);
        // Highest case, for yellowGreen. A new color needs a put with a new value in the static
        // block and a case with that same number here.
        case 139:
            return ThemeColor.packRgb(154, 205, 50);
        // Reached only if a map value has no matching case. With values 1 to 139 and cases 1 to
        // 139 all present, every successful lookup returns inside the switch.
        default:
            break;
        }
        // Shared fallback for an unmatched index, giving the same result as a name with no map
        // entry.
        return 0;
    }

}
