package unnamed;

/**
 * A text list style (bodyStyle, titleStyle, otherStyle, notesStyle, defaultTextStyle, lstStyle):
 * the default paragraph properties and those of the nine outline levels. LevelStyles merges them
 * over a parent's levels.
 */
public final class ColorHandler extends XmlElement2 {
    public ParagraphProperties3 level0;
    public ParagraphProperties3 level1;
    public ParagraphProperties3 level2;
    public ParagraphProperties3 level3;
    public ParagraphProperties3 level4;
    public ParagraphProperties3 level5;
    public ParagraphProperties3 level6;
    public ParagraphProperties3 level7;
    public ParagraphProperties3 level8;
    public ParagraphProperties3 level9;

    public ColorHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        if (depth == 0) {
            switch (context.getElementId()) {
                case 851: // defPPr
                    this.level0 = (ParagraphProperties3) child;
                    return;
                case 1428: // lvl1pPr
                    this.level1 = (ParagraphProperties3) child;
                    return;
                case 1429:
                    this.level2 = (ParagraphProperties3) child;
                    return;
                case 1430:
                    this.level3 = (ParagraphProperties3) child;
                    return;
                case 1431:
                    this.level4 = (ParagraphProperties3) child;
                    return;
                case 1432:
                    this.level5 = (ParagraphProperties3) child;
                    return;
                case 1433:
                    this.level6 = (ParagraphProperties3) child;
                    return;
                case 1434:
                    this.level7 = (ParagraphProperties3) child;
                    return;
                case 1435:
                    this.level8 = (ParagraphProperties3) child;
                    return;
                case 1436: // lvl9pPr
                    this.level9 = (ParagraphProperties3) child;
                    return;
            }
        }
        super.attachChild(depth, context, child);
    }
}
