/*
 * Holds one color style's running state: for fill, line and text fill, two resolved colors, a list
 * size and a call counter.
 */
package unnamed;

public final class ColorStyle {
    int effectCount;
    int fillColorA;
    int fillColorB;
    int fillCount;
    int fillCounter;
    int fillIndex;
    int lineColorA;
    int lineColorB;
    int lineColorIndex;
    int lineCount;
    int lineCounter;
    String name;
    int styleIndex;
    int textFillColorA;
    int textFillColorB;
    int textFillCount;
    int textFillCounter;
    ColorsStyleLabelElement styleLabel;

    public ColorStyle() {
    }
}
