package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a SmartArt diagram saved without its drawing part (dsp:drawing). The layout definition
 * gives each presentation point, by its layout node name, an algorithm and a shape type; every
 * presentation point that presents a data point with text becomes one shape holding that text.
 * The shapes are equal squares in a row, or in a column when the root layout node runs from the
 * top (linDir fromT), centred in the diagram's frame. Their fill, line and text colours come from
 * the diagram's colour definitions by style label. The frame arrives in millimetres, so hasDrawing
 * (whether the frame was given in twips) is not needed here.
 */
final class NoDrawingLayout implements ElementListener {
    private static final double TWIPS_PER_MM = 1440.0D / 25.4D;
    // twips between two shapes, and between the shapes and the frame
    private static final int GAP = 240;

    private final DiagramLayout layout;
    private DiagramLayoutInfo layoutInfo;
    private DiagramLayoutIndex registry;

    NoDrawingLayout(DiagramLayout layout, PackagePart layoutPart, PackagePart dataPart, boolean hasDrawing) {
        this.layout = layout;
        if (layoutPart != null) {
            SaxContentHandler parser = new SaxContentHandler();
            parser.enableLenientMode();
            parser.addEndHandler(this, 4, ParseContext.forCode(1346));
            parser.parseSource(layoutPart);
        }
        if (this.registry != null && layout.dataLayout != null && layout.dataLayout.rootNode != null) {
            this.draw();
        }
    }

    @Override
    public final void onStart(SaxContentHandler parser) {
        DebugLog.log(11, "NoDrawingLayout: Unknown Element\n");
    }

    @Override
    public final void onEnd(SaxContentHandler parser) {
        StackEntry entry = parser.getAncestor();
        if (entry.identifier.getDepth() == 1346) {
            this.layoutInfo = (DiagramLayoutInfo) entry.handler;
            this.registry = new DiagramLayoutIndex(this.layoutInfo);
        } else {
            DebugLog.log(11, "NoDrawingLayout: Unknown Element\n");
        }
    }

    private void draw() {
        // presentation points that show a data point's text, in data order
        List shapes = new ArrayList();
        List texts = new ArrayList();
        List types = new ArrayList();
        for (Object object : this.layout.dataLayout.rootNode.children) {
            XPathContext node = (XPathContext) object;
            PresentationPointElement point = node.xmlNode;
            if (point == null || point.type != PresentationType.PRES || point.connectionSite == null) {
                continue;
            }
            LayoutInfo info = this.registry.lookup(point.connectionSite.name);
            if (info == null || info.shapeType == null) {
                continue;
            }
            String text = null;
            for (Object owner : node.owners) {
                PresentationPointElement source = ((XPathContext) owner).xmlNode;
                if (source != null && (source.type == null || source.type == PresentationType.NODE)) {
                    text = getText(source);
                    break;
                }
            }
            if (text == null) {
                continue;
            }
            shapes.add(point);
            texts.add(text);
            types.add(info.shapeType);
        }
        int count = shapes.size();
        if (count == 0) {
            return;
        }
        boolean vertical = false;
        if (this.layoutInfo.rootNode != null && this.layoutInfo.rootNode.name != null) {
            LayoutInfo rootInfo = this.registry.lookup(this.layoutInfo.rootNode.name);
            vertical = rootInfo != null && "fromT".equals(rootInfo.direction);
        }

        int left = (int) (this.layout.marginLeft * TWIPS_PER_MM);
        int top = (int) (this.layout.marginTop * TWIPS_PER_MM);
        int width = (int) (this.layout.marginRight * TWIPS_PER_MM);
        int height = (int) (this.layout.marginBottom * TWIPS_PER_MM);
        OfficeShape frame = new OfficeShape();
        frame.setLeft(left);
        frame.setTop(top);
        frame.setRight(left + width);
        frame.setBottom(top + height);
        DrawingGroup group = new DrawingGroup(frame);
        group.groupLeft = left;
        group.groupTop = top;
        group.groupRight = left + width;
        group.groupBottom = top + height;
        this.layout.context.appendDrawingGroup(group);
        // the shapes below are placed in the group's own space, from 0,0
        group.groupLeft = 0;
        group.groupTop = 0;
        group.groupRight = width;
        group.groupBottom = height;
        group.resetScaleX();
        group.resetScaleY();

        // For example, a row 10000 wide with 3 shapes gives size (10000 - 4 * 240) / 3 = 3013.
        int along = vertical ? height : width;
        int across = vertical ? width : height;
        int size = Math.min((along - (count + 1) * GAP) / count, across - 2 * GAP);
        if (size <= 0) {
            this.layout.context.appendEndDrawingGroup();
            throw new SeekableDataException("Bogus Diagram logic");
        }
        int start = (along - count * size - (count - 1) * GAP) / 2;
        for (int i = 0; i < count; i++) {
            PresentationPointElement point = (PresentationPointElement) shapes.get(i);
            int offset = start + i * (size + GAP);
            int x = vertical ? (width - size) / 2 : offset;
            int y = vertical ? offset : (height - size) / 2;
            drawShape(point, (String) types.get(i), (String) texts.get(i), x, y, size, count);
        }
        this.layout.context.appendEndDrawingGroup();
    }

    private void drawShape(PresentationPointElement point, String shapeType, String text, int x, int y, int size,
            int count) {
        OfficeShape shape = new OfficeShape();
        shape.shapeType = GeometryMapper.toGeometry(shapeType);
        shape.isCustomGeometry = shape.shapeType >= GeometryMapper.FIRST_EXTENDED;
        shape.textAlignment = 4;
        shape.fillText = true;
        shape.setLeft(x);
        shape.setTop(y);
        shape.setRight(x + size);
        shape.setBottom(y + size);

        int textColor = 0;
        String label = point.connectionSite.siteId;
        ColorStyle style = label != null ? this.layout.axisLayout.getColorStyleByName(label, count) : null;
        if (style != null) {
            int fill = resolve(this.layout.axisLayout.nextFillColor(style), style.fillIndex);
            if (fill != -1) {
                shape.fillStyle.color = fill;
                shape.fillStyle.setFillEnabled(true);
            }
            int line = resolve(this.layout.axisLayout.nextLineColor(style), style.lineColorIndex);
            if (line != -1) {
                shape.lineStyle.color = line;
                shape.lineStyle.hidden = false;
            }
            int color = resolve(this.layout.axisLayout.nextTextFillColor(style), -1);
            if (color != -1) {
                textColor = color;
            }
        }

        DebugLog.logString(11, ">DrawingItem [Diagram] type=%s\n", shapeType);
        DrawingShape renderer = new DrawingShape(shape);
        this.layout.context.appendDrawingItem(renderer);
        this.layout.context.appendParagraph(new Paragraph());
        RunStyle cellStyle = new RunStyle(this.layout.context.target);
        cellStyle.fontSize = 36;
        cellStyle.setFontName(ThemeAndFontParser.getMinorFont(null));
        if (cellStyle.getFontName() == null || cellStyle.getFontName().equals("")) {
            cellStyle.setFontName("Times New Roman");
        }
        cellStyle.fontColor = textColor;
        cellStyle.color = textColor;
        this.layout.context.appendText(text, cellStyle);
        this.layout.context.appendEndParagraph();
        this.layout.context.appendEndDrawingItem();
    }

    // a scheme colour from the colour definitions, or the colour they computed, or -1
    private int resolve(SchemeColor color, int computed) {
        if (color == null) {
            return computed;
        }
        int rgb = ThemeColor.resolveColorIndex(color, this.layout.theme, this.layout.style, this.layout.axis,
                this.layout.visible, this.layout.frame);
        if (rgb != -1 && color.transforms != null) {
            rgb = ThemeColor.applyTransforms(new ArrayList(color.transforms), rgb);
        }
        return rgb;
    }

    // the text of a data point (dgm:t): its paragraphs' runs, one line per paragraph
    private static String getText(PresentationPointElement point) {
        if (point.extension == null || point.extension.tabStops == null) {
            return null;
        }
        StringBuffer text = new StringBuffer();
        for (Object paragraph : point.extension.tabStops) {
            if (!(paragraph instanceof TextParagraphElement) || ((TextParagraphElement) paragraph).children == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('\n');
            }
            for (Object run : ((TextParagraphElement) paragraph).children) {
                if (run instanceof TextRunElement && ((TextRunElement) run).name != null) {
                    text.append(((TextRunElement) run).name);
                }
            }
        }
        return text.length() > 0 ? text.toString() : null;
    }
}
