/*
 * Loads a colors definition part and hands out cached ColorStyle objects that step through a style
 * label's fill, line and text fill color lists. The constructor empties the static cache and
 * parses the part before any lookup. getFirstColorStyle and getColorStyleByName pick a label, and
 * getColorStyle returns a cached style for a key or has createColorStyle build one, resolving the
 * first two colors of each list through ThemeColor. The next* methods then advance a style's
 * counter and either return a listed SchemeColor (REPEAT) or compute a blended color (SPAN in HSV,
 * CYCLE on raw bytes). The cache and its count are static, so they are shared by every instance,
 * and resetStyles rewinds all counters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class ColorStyles implements ElementListener {
    /**
     * Number of cached styles. It moves with the Vector's size because the constructor clears both
     * and createColorStyle adds to both, and the loops use it as their bound.
     */
    private static int styleCount = 0;
    /**
     * Cache of every ColorStyle built, in creation order. Being static, it is shared by all
     * instances.
     */
    private static Vector colorStyles = new Vector();
    /**
     * Converts between packed RGB and HSV ints for spanColor.
     */
    private PictureColorizer colorizer = new PictureColorizer();
    private ColorsDefinitionElement colorsDef;
    /**
     * Supplies the theme, style and frame that ThemeColor.resolveColorIndex needs.
     */
    private DiagramLayout context;

    ColorStyles(DiagramLayout layout, PackagePart colorsPart) {
        this.context = layout;
        // Clearing the static cache here means lookups only find styles built since the newest
        // ColorStyles was made.
        ColorStyles.colorStyles.removeAllElements();
        ColorStyles.styleCount = 0;
        SaxContentHandler parser = new SaxContentHandler();
        parser.enableLenientMode();
        // Only the end of element code 707 is handled. onEnd stores it as colorsDef, which
        // every lookup below needs, and until then colorsDef is null.
        parser.addEndHandler(this, 4, ParseContext.forCode(707));
        parser.parseSource(colorsPart);
    }

    /**
     * Rewinds the fill, line and text fill counters of every cached style, so REPEAT starts again
     * at the first listed color and SPAN or CYCLE at blend step 0. Resolved colors and counts
     * stay.
     */
    public static void resetStyles() {
        if(!ColorStyles.colorStyles.isEmpty()) {
            ColorStyle style = (ColorStyle)ColorStyles.colorStyles.elementAt(0);
            for(int i = 0; i < ColorStyles.styleCount; ++i) {
                style = (ColorStyle)ColorStyles.colorStyles.elementAt(i);
                style.textFillCounter = 0;
                style.lineCounter = 0;
                style.fillCounter = 0;
            }
        }
    }

    /**
     * Builds a ColorStyle for one style label and caches it. index becomes styleIndex, the step
     * count that spanColor and cycleColor blend over. Each of the four lists gets the same
     * treatment: the method is defaulted, the count is taken and the first two colors are
     * resolved.
     */
    private ColorStyle createColorStyle(String name, ColorsStyleLabelElement namedStyle, int index) {
        ColorStyle style = new ColorStyle();
        style.name = name;
        style.styleLabel = namedStyle;
        style.styleIndex = index;
        style.effectCount = 0;
        DebugLog.logString(11, "Adding color style %s\n", namedStyle.name);
        // A null method is set to SPAN on the shared ColorsStyleLabelElement itself, because the next* methods
        // call equals on it without a null check.
        if(namedStyle.effectColors.method == null) {
            namedStyle.effectColors.method = RepeatMode.SPAN;
        }
        // A present list needs at least one color, since get(0) is read without a size check. An
        // absent list leaves the count at 0.
        if(namedStyle.effectColors.children != null) {
            List colors = namedStyle.effectColors.children;
            style.effectCount = colors.size();
            RepeatMode method = namedStyle.effectColors.method;
            // A count mismatch is only logged and building goes on. Only colors A and B are
            // resolved, whatever the count.
            if(style.effectCount != 2 && !method.equals(RepeatMode.REPEAT)) {
                DebugLog.log(11, "Effect color method is SPAN or CYCLE with other than two colors!\n");
            }
            SchemeColor colorA = (SchemeColor)colors.get(0);
            // With one color, A and B are the same entry, so any blend between them stays that
            // color. With three or more, B is the second, and later colors are reached only by
            // REPEAT.
            SchemeColor colorB = (SchemeColor)colors.get(style.effectCount == 1 ? 0 : 1);
            ThemeColor.resolveColorIndex(colorA, this.context.theme, this.context.style, null, false, this.context.frame);
            ThemeColor.resolveColorIndex(colorB, this.context.theme, this.context.style, null, false, this.context.frame);
            StringBuilder message = new StringBuilder("EFFECT num=%d meth=");
            message.append(method.getValue());
            message.append(" colA=");
            message.append(colorA.schemeColor.getCode());
            message.append(" colB=");
            message.append(colorB.schemeColor.getCode());
            message.append("\n");
            DebugLog.logInt(11, message.toString(), style.effectCount);
            ThemeColor.logTransforms(((ArrayList)colorA.transforms));
        }
        style.fillCounter = 0;
        style.fillCount = 0;
        if(namedStyle.fillColors.method == null) {
            namedStyle.fillColors.method = RepeatMode.SPAN;
        }
        if(namedStyle.fillColors.children != null) {
            List colors = namedStyle.fillColors.children;
            style.fillCount = colors.size();
            RepeatMode method = namedStyle.fillColors.method;
            if(style.fillCount != 2 && !method.equals(RepeatMode.REPEAT)) {
                DebugLog.log(11, "Fill color method is SPAN or CYCLE with other than 2 colors!\n");
            }
            SchemeColor colorA = (SchemeColor)colors.get(0);
            SchemeColor colorB = (SchemeColor)colors.get(style.fillCount == 1 ? 0 : 1);
            // The resolved int colors are what spanColor and cycleColor mix. The SchemeColor
            // objects themselves are what REPEAT hands back.
            style.fillColorA = ThemeColor.resolveColorIndex(colorA, this.context.theme, this.context.style, null, false, this.context.frame);
            style.fillColorB = ThemeColor.resolveColorIndex(colorB, this.context.theme, this.context.style, null, false, this.context.frame);
            StringBuilder message = new StringBuilder("FILL num=%d meth=");
            message.append(method.getValue());
            message.append(" colA=");
            message.append(colorA.schemeColor.getCode());
            message.append(" colB=");
            message.append(colorB.schemeColor.getCode());
            message.append("\n");
            DebugLog.logInt(11, message.toString(), style.fillCount);
            ThemeColor.logTransforms(((ArrayList)colorA.transforms));
        }
        style.lineCounter = 0;
        style.lineCount = 0;
        if(namedStyle.lineColors.method == null) {
            namedStyle.lineColors.method = RepeatMode.SPAN;
        }
        if(namedStyle.lineColors.children != null) {
            List colors = namedStyle.lineColors.children;
            style.lineCount = colors.size();
            RepeatMode method = namedStyle.lineColors.method;
            if(style.lineCount != 2 && !method.equals(RepeatMode.REPEAT)) {
                DebugLog.log(11, "Line color method is SPAN or CYCLE with othern than 2 colors!\n");
            }
            SchemeColor colorA = (SchemeColor)colors.get(0);
            SchemeColor colorB = (SchemeColor)colors.get(style.lineCount == 1 ? 0 : 1);
            style.lineColorA = ThemeColor.resolveColorIndex(colorA, this.context.theme, this.context.style, null, false, this.context.frame);
            style.lineColorB = ThemeColor.resolveColorIndex(colorB, this.context.theme, this.context.style, null, false, this.context.frame);
            StringBuilder message = new StringBuilder("LIN num=%d meth=");
            message.append(method.getValue());
            message.append(" colA=");
            message.append(colorA.schemeColor.getCode());
            message.append(" colB=");
            message.append(colorB.schemeColor.getCode());
            message.append("\n");
            DebugLog.logInt(11, message.toString(), style.lineCount);
            ThemeColor.logTransforms(((ArrayList)colorA.transforms));
        }
        style.textFillCounter = 0;
        style.textFillCount = 0;
        if(namedStyle.textFillColors.method == null) {
            namedStyle.textFillColors.method = RepeatMode.SPAN;
        }
        if(namedStyle.textFillColors.children != null) {
            List colors = namedStyle.textFillColors.children;
            style.textFillCount = colors.size();
            RepeatMode method = namedStyle.textFillColors.method;
            if(style.textFillCount != 2 && !method.equals(RepeatMode.REPEAT)) {
                DebugLog.log(11, "Text fill color method is SPAN or CYCLE with other than 2 colors!\n");
            }
            SchemeColor colorA = (SchemeColor)colors.get(0);
            SchemeColor colorB = (SchemeColor)colors.get(style.textFillCount == 1 ? 0 : 1);
            style.textFillColorA = ThemeColor.resolveColorIndex(colorA, this.context.theme, this.context.style, null, false, this.context.frame);
            style.textFillColorB = ThemeColor.resolveColorIndex(colorB, this.context.theme, this.context.style, null, false, this.context.frame);
            StringBuilder message = new StringBuilder("TXFILL num=%d meth=");
            message.append(method.getValue());
            message.append(" colA=");
            message.append(colorA.schemeColor.getCode());
            message.append(" colB=");
            message.append(colorB.schemeColor.getCode());
            message.append("\n");
            DebugLog.logInt(11, message.toString(), style.textFillCount);
            ThemeColor.logTransforms(((ArrayList)colorA.transforms));
        }
        // Adding and counting together keeps styleCount equal to the cache size.
        ColorStyles.colorStyles.add(style);
        ++ColorStyles.styleCount;
        return style;
    }

    /**
     * Returns the cached style whose name equals name exactly, or builds a new one. On a hit,
     * namedStyle and index are ignored, so the style keeps the label and step count it was first
     * built with.
     */
    private ColorStyle getColorStyle(String name, ColorsStyleLabelElement namedStyle, int index) {
        ColorStyle result;
        if(!ColorStyles.colorStyles.isEmpty()) {
            ColorStyle style = (ColorStyle)ColorStyles.colorStyles.elementAt(0);
            int i = 0;
            for(; i < ColorStyles.styleCount; ++i) {
                style = (ColorStyle)ColorStyles.colorStyles.elementAt(i);
                if(style.name.equals(name)) {
                    DebugLog.logString(11, "Retrieving color style %s\n", namedStyle.name);
                    break;
                }
            }
            // i reaches styleCount only when the loop ran to its end without a match.
            result = i == ColorStyles.styleCount ? this.createColorStyle(name, namedStyle, index) : style;
        }
        else {
            result = this.createColorStyle(name, namedStyle, index);
        }
        return result;
    }

    /**
     * Keeps the element-707 container as colorsDef; any other end element is only logged.
     */
    @Override  // unnamed.ElementListener
    public final void onEnd(SaxContentHandler parser) {
        StackEntry entry = parser.getAncestor();
        if(entry.identifier.getDepth() == 707) {
            ColorsDefinitionElement container = (ColorsDefinitionElement)entry.handler;
            DebugLog.log(11, "Processing ColorTransform\n");
            this.colorsDef = container;
            return;
        }
        DebugLog.log(11, "DiagramData: Unknown Element\n");
    }

    @Override  // unnamed.ElementListener
    public final void onStart(SaxContentHandler parser) {
        parser.getAncestor().identifier.getDepth();
        DebugLog.log(11, "DiagramData: Unknown Element\n");
    }

    /**
     * Returns the first SchemeColor child in the text list of a style whose name matches ignoring
     * case. The outer loop does not stop on a match, so the last matching style wins. Returns null
     * when no style matches or no child is a SchemeColor.
     */
    final SchemeColor findTextColor(String name) {
        SchemeColor color = null;
        for(int i = 0; i < this.colorsDef.styleLabels.size(); ++i) {
            ColorsStyleLabelElement namedStyle = (ColorsStyleLabelElement)this.colorsDef.styleLabels.get(i);
            if(name.equalsIgnoreCase(namedStyle.name) && namedStyle.textFillColors != null && namedStyle.textFillColors.children != null) {
                for(int j = 0; j < namedStyle.textFillColors.children.size(); ++j) {
                    if(((XmlElement2)namedStyle.textFillColors.children.get(j)) instanceof SchemeColor) {
                        color = (SchemeColor)namedStyle.textFillColors.children.get(j);
                        break;
                    }
                }
            }
        }
        return color;
    }

    /**
     * Takes the first label whose whole name matches the regex pattern through String.matches; for
     * example, pattern a.* matches label abc but not xabc. The cache key is the pattern, not the
     * label name, so repeated calls with one pattern share a style. Returns null when no label
     * matches.
     */
    final ColorStyle getColorStyleByName(String pattern, int index) {
        ColorStyle style = null;
        for(int i = 0; i < this.colorsDef.styleLabels.size(); ++i) {
            ColorsStyleLabelElement namedStyle = (ColorsStyleLabelElement)this.colorsDef.styleLabels.get(i);
            if(namedStyle.name.matches(pattern)) {
                style = this.getColorStyle(pattern, namedStyle, index);
                break;
            }
        }
        return style;
    }

    /**
     * Uses the first label under its own name with step count 1, and needs at least one label.
     * With count 1, spanColor and cycleColor both return colorA, so SPAN and CYCLE give color A on
     * every call.
     */
    final ColorStyle getFirstColorStyle() {
        ColorsStyleLabelElement namedStyle = (ColorsStyleLabelElement)this.colorsDef.styleLabels.get(0);
        return this.getColorStyle(namedStyle.name, namedStyle, 1);
    }

    /**
     * Advances the style's fill sequence by one. Under REPEAT it returns the next listed
     * SchemeColor. Under SPAN or CYCLE it returns null and leaves the blended color in fillIndex.
     * Any other method leaves the style untouched.
     */
    public final SchemeColor nextFillColor(ColorStyle style) {
        SchemeColor color = null;
        RepeatMode method = style.styleLabel.fillColors.method;
        if(method.equals(RepeatMode.REPEAT)) {
            color = (SchemeColor)style.styleLabel.fillColors.children.get(style.fillCounter);
            // A fillIndex of -1 means the returned SchemeColor carries the color, not the index.
            style.fillIndex = -1;
            ++style.fillCounter;
            // Wraps so the list repeats: with three colors, calls return children 0, 1, 2, 0, 1.
            if(style.fillCounter == style.fillCount) {
                style.fillCounter = 0;
            }
        }
        else if(method.equals(RepeatMode.SPAN)) {
            // styleIndex serves as the step count. The counter is not wrapped, so calls past the
            // count extrapolate, with the byte masking in the blend method.
            style.fillIndex = this.spanColor(style.fillColorA, style.fillColorB, style.fillCounter, style.styleIndex);
            ++style.fillCounter;
        }
        else if(method.equals(RepeatMode.CYCLE)) {
            style.fillIndex = ColorStyles.cycleColor(style.fillColorA, style.fillColorB, style.fillCounter, style.styleIndex);
            ++style.fillCounter;
        }
        return color;
    }

    /**
     * Same walk as nextFillColor over the line list, with lineColorIndex as the index result and
     * -1 after a REPEAT color.
     */
    public final SchemeColor nextLineColor(ColorStyle style) {
        SchemeColor color = null;
        RepeatMode method = style.styleLabel.lineColors.method;
        if(method.equals(RepeatMode.REPEAT)) {
            color = (SchemeColor)style.styleLabel.lineColors.children.get(style.lineCounter);
            style.lineColorIndex = -1;
            ++style.lineCounter;
            if(style.lineCounter == style.lineCount) {
                style.lineCounter = 0;
            }
        }
        else if(method.equals(RepeatMode.SPAN)) {
            style.lineColorIndex = this.spanColor(style.lineColorA, style.lineColorB, style.lineCounter, style.styleIndex);
            ++style.lineCounter;
        }
        else if(method.equals(RepeatMode.CYCLE)) {
            style.lineColorIndex = ColorStyles.cycleColor(style.lineColorA, style.lineColorB, style.lineCounter, style.styleIndex);
            ++style.lineCounter;
        }
        return color;
    }

    /**
     * Same walk over the text fill list. REPEAT returns the listed SchemeColor and wraps at
     * textFillCount, while SPAN and CYCLE return null and advance the counter.
     */
    public final SchemeColor nextTextFillColor(ColorStyle style) {
        SchemeColor color = null;
        RepeatMode method = style.styleLabel.textFillColors.method;
        if(method.equals(RepeatMode.REPEAT)) {
            color = (SchemeColor)style.styleLabel.textFillColors.children.get(style.textFillCounter);
            ++style.textFillCounter;
            if(style.textFillCounter == style.textFillCount) {
                style.textFillCounter = 0;
            }
        }
        else if(method.equals(RepeatMode.SPAN)) {
            this.spanColor(style.textFillColorA, style.textFillColorB, style.textFillCounter, style.styleIndex);
            ++style.textFillCounter;
        }
        else if(method.equals(RepeatMode.CYCLE)) {
            ColorStyles.cycleColor(style.textFillColorA, style.textFillColorB, style.textFillCounter, style.styleIndex);
            ++style.textFillCounter;
        }
        return color;
    }

    // Interpolates linearly between the two colors in HSV space over count steps.
    private int spanColor(int colorA, int colorB, int index, int count) {
        // Fewer than two steps leaves nothing to blend, and count - 1 would be zero as a divisor,
        // so colorA comes back unchanged.
        if(count >= 2) {
            int hsvA = this.colorizer.rgbToHsv(colorA);
            int hsvB = this.colorizer.rgbToHsv(colorB);
            // Each HSV int packs three 8-bit channels, split here into low, middle and high bytes.
            int lowA = hsvA & 0xFF;
            int midA = hsvA >> 8 & 0xFF;
            int highA = hsvA >> 16 & 0xFF;
            double highDiff = (double)((hsvB >> 16 & 0xFF) - highA);
            double midDiff = (double)((hsvB >> 8 & 0xFF) - midA);
            double lowDiff = (double)((hsvB & 0xFF) - lowA);
            // Each channel is A + index * (B - A) / (count - 1), cut to an int and masked to a
            // byte. For example, with count 5 and a high byte going from 0 to 200, index 2 gives
            // 100, index 4 gives 200, and index 6 gives 300 & 0xFF = 44.
            int hsv = (((int)(highA + index * (highDiff / (count - 1))) & 0xFF) << 16) + (((int)(midA + midDiff / (count - 1) * index) & 0xFF) << 8) + ((int)(lowA + lowDiff / (count - 1) * index) & 0xFF);
            return this.colorizer.hsvToRgb(hsv);
        }
        return colorA;
    }

    // Goes from colorA to colorB over the first half of the steps and back again over the second half.
    private static int cycleColor(int colorA, int colorB, int index, int count) {
        int lowA = colorA & 0xFF;
        int midA = colorA >> 8 & 0xFF;
        int highA = colorA >> 16 & 0xFF;
        int lowB = colorB & 0xFF;
        int midB = colorB >> 8 & 0xFF;
        int highB = colorB >> 16 & 0xFF;
        int half = count / 2;
        // half is 0 for a count of 0 or 1, and colorA is then returned unchanged. Otherwise the
        // result is rebuilt from three bytes, so any bits of colorA above the low 24 are dropped.
        if(half != 0) {
            double lowStep = ((double)(lowB - lowA)) / half;
            double midStep = ((double)(midB - midA)) / half;
            double highStep = ((double)(highB - highA)) / half;
            // For example, with count 4 (half 2), a low byte going from 0 to 100 and a step of 50,
            // indexes 0, 1, 2, 3 and 4 give 0, 50, 100, 50 and 0, and index 5 gives -50 & 0xFF =
            // 206.
            colorA = (((index < half ? (int)(highA + index * highStep) : (int)(highB - (index - half) * highStep)) & 0xFF) << 16) + (((index < half ? (int)(midA + index * midStep) : (int)(midB - (index - half) * midStep)) & 0xFF) << 8) + ((index < half ? (int)(lowStep * index + lowA) : (int)(lowB - lowStep * (index - half))) & 0xFF);
        }
        return colorA;
    }
}
