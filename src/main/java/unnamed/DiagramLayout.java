/*
 * Collects the parts, theme, styles, margins and title settings for one diagram, then drives its
 * layout from the constructor. It builds three handlers in a fixed order, each given this object
 * while construction is still under way, so every field they may read is assigned first. After
 * they have run, it checks the drawing field and either builds from it or converts the margins and
 * hands the diagram to the no-drawing layout.
 */
package unnamed;

public final class DiagramLayout
{
    PackagePart parentPart;
    PackagePart drawingPart;
    /**
     * Holds "NULL" when no data part is given, and is otherwise used only in the debug log.
     */
    String layoutName;
    /**
     * Stored as given until the no-drawing path divides the four margins by 36000.
     */
    double marginLeft;
    double marginTop;
    double marginRight;
    double marginBottom;
    CommandBuffer context;
    ColorMappingElement style;
    ColorSchemeMappingElement frame;
    SingleChildHolder axis;
    PackagePart drawing;
    ThemeHandler theme;
    boolean visible;
    String title;
    DiagramWholeElement titleBlock;
    DiagramBackgroundElement legend;
    DiagramDataHandler labelLayout;
    ColorStyles axisLayout;
    DataModelHandler dataLayout;
    boolean hasDrawing;

    public DiagramLayout(PackagePart p1, CommandBuffer s1, ThemeHandler s2, ColorMappingElement s3, ColorSchemeMappingElement t1, PackagePart layout_part, PackagePart data_part, PackagePart color_part, PackagePart style_part, int margin_left, int margin_top, int margin_right, int margin_bottom, 
            boolean p2, SingleChildHolder s4, boolean auto_title, 
            String text)
    {
        context = s1;
        theme = s2;
        drawingPart = p1;
        style = s3;
        frame = t1;
        axis = s4;
        visible = auto_title;
        title = text;
        drawing = null;
        legend = null;
        titleBlock = null;
        hasDrawing = p2;
        parentPart = layout_part;
        // Negative left and top margins are raised to 0, while right and bottom are stored as
        // given.
        if(margin_left < 0)
            margin_left = 0;
        if(margin_top < 0)
            margin_top = 0;
        marginLeft = margin_left;
        marginTop = margin_top;
        marginRight = margin_right;
        marginBottom = margin_bottom;
        layoutName = "NULL";
        if(data_part != null)
            layoutName = data_part.getFileName();
        DebugLog.logString(11, "))Diagram layout=%s\n", layoutName);
        // Paired with the -4 below, so log lines written while the handlers are built are
        // indented; the two calls must stay balanced.
        DebugLog.addIndent(11, 4);
        // The handlers get this before the constructor finishes, which is why the fields above are
        // assigned before these calls.
        labelLayout = new DiagramDataHandler(this, color_part);
        axisLayout = new ColorStyles(this, style_part);
        dataLayout = new DataModelHandler(this, layout_part, p1);
        // drawing is read only after the three handlers have run with this object.
        if(drawing != null)
            new DiagramBuilder(this, drawing);
        if(drawing == null)
        {
            System.out.println("No drawing part");
            // margins are converted from EMU
            marginLeft = margin_left / 36000D;
            marginTop = margin_top / 36000D;
            marginRight = margin_right / 36000D;
            marginBottom = margin_bottom / 36000D;
            // NoDrawingLayout reads the converted margins through this object, so the conversion
            // must come before it.
            new NoDrawingLayout(this, data_part, layout_part, hasDrawing);
        }
        DebugLog.addIndent(11, -4);
        DebugLog.log(11, "========\n");
    }
}
