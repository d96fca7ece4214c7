/*
 * Stores each paragraph-properties child of a list style in its own level field as the parser
 * attaches it, choosing the field by element id.
 */
package unnamed;

/**
 * A text list style (bodyStyle, titleStyle, otherStyle, notesStyle, defaultTextStyle, lstStyle):
 * the default paragraph properties and those of the nine outline levels. LevelStyles merges them
 * over a parent's levels.
 */
public final class TextListStyleElement extends XmlElement2 {
    /**
     * level0 holds the default paragraph properties (defPPr), and levelN holds outline level N; a
     * field stays null when its child never arrives.
     */
    public TextParagraphProperties level0;
    public TextParagraphProperties level1;
    public TextParagraphProperties level2;
    public TextParagraphProperties level3;
    public TextParagraphProperties level4;
    public TextParagraphProperties level5;
    public TextParagraphProperties level6;
    public TextParagraphProperties level7;
    public TextParagraphProperties level8;
    public TextParagraphProperties level9;

    public TextListStyleElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        // Only slot 0 children are matched, and ids 1429 to 1435 map in order to levels 2 through
        // 8, so 1432 sets level5. A repeated child replaces the earlier one, and a handler that is
        // not a TextParagraphProperties throws ClassCastException.
        if (depth == 0) {
            switch (context.getElementId()) {
                case 851: // defPPr
                    this.level0 = (TextParagraphProperties) child;
                    return;
                case 1428: // lvl1pPr
                    this.level1 = (TextParagraphProperties) child;
                    return;
                case 1429:
                    this.level2 = (TextParagraphProperties) child;
                    return;
                case 1430:
                    this.level3 = (TextParagraphProperties) child;
                    return;
                case 1431:
                    this.level4 = (TextParagraphProperties) child;
                    return;
                case 1432:
                    this.level5 = (TextParagraphProperties) child;
                    return;
                case 1433:
                    this.level6 = (TextParagraphProperties) child;
                    return;
                case 1434:
                    this.level7 = (TextParagraphProperties) child;
                    return;
                case 1435:
                    this.level8 = (TextParagraphProperties) child;
                    return;
                case 1436: // lvl9pPr
                    this.level9 = (TextParagraphProperties) child;
                    return;
            }
        }
        // The switch has no default, so ids it does not list reach XmlElement2 here, as do all
        // children of other slots.
        super.attachChild(depth, context, child);
    }
}
