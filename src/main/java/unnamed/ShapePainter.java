package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints DrawingML properties onto a shape: init names the shape, the part it comes from and the
 * theme, colour map and style table its colours resolve against; the apply and parse methods then
 * turn colours, fills and lines into the shape's FillStyle and LineFormat.
 */
public final class ShapePainter {
    private final CommandBuffer document;
    private PackagePart part;
    private OfficeShape shape;
    private ThemeHandler theme;
    private ColorMappingElement colorScheme;
    private SingleChildHolder styles;
    private boolean useStyles;
    private ColorSchemeMappingElement docColorMap;
    /** First and last paragraph index of the text body last parsed. */
    int firstIndex = -1;
    int lastIndex = -1;
    /** The style level (fillRef index) of the style references last applied; -1 for none. */
    private int currentLevel = -1;

    public ShapePainter(CommandBuffer document) {
        this.document = document;
    }

    /**
     * Names the shape the following calls paint, and what its colours resolve against: the
     * theme, the colour map of the master, the style table and whether it is preferred, and the
     * document's colour map.
     */
    public final void init(PackagePart part, OfficeShape shape, ThemeHandler theme, ColorMappingElement colorScheme,
            SingleChildHolder styles, boolean useStyles, ColorSchemeMappingElement docColorMap) {
        this.part = part;
        this.shape = shape;
        this.theme = theme;
        this.colorScheme = colorScheme;
        this.styles = styles;
        this.useStyles = useStyles;
        this.docColorMap = docColorMap;
    }

    /** The line style of the shape being painted. */
    public final LineFormat getLineStyle() {
        return this.shape.lineStyle;
    }

    /**
     * Fills with a pattern (pattFill): its foreground and background colours become the fill's
     * two colours. The pattern's bits are not drawn; the fill is solid in the foreground colour.
     */
    public final void applyLineFill(PatternFillElement pattFill, boolean useStyles, SingleChildHolder styles,
            SchemeColor placeholder, int index) {
        FillStyle fill = this.shape.fillStyle;
        fill.fillType = 0;
        if (pattFill.primary != null) {
            DrawingColorElement fg = pattFill.primary;
            int rgb = resolveColor(fg.presetColor, fg.schemeColor, fg.scrgbColor, fg.srgbColor, fg.systemColor, placeholder, index,
                    Boolean.FALSE, Boolean.valueOf(useStyles), styles);
            if (rgb != -1) {
                fill.color = rgb;
            }
        }
        if (pattFill.secondary != null) {
            DrawingColorElement bg = pattFill.secondary;
            int rgb = resolveColor(bg.presetColor, bg.schemeColor, bg.scrgbColor, bg.srgbColor, bg.systemColor, placeholder, index,
                    Boolean.FALSE, Boolean.valueOf(useStyles), styles);
            if (rgb != -1) {
                fill.color2 = rgb;
            }
        }
        fill.setFillEnabled(true);
    }

    /** The fill of the shape being painted. */
    public final FillStyle getBodyStyle() {
        return this.shape.fillStyle;
    }

    /**
     * The colour one of a colour choice's kinds gives (preset, scheme, scRGB, sRGB or system
     * colour), with its transforms applied. A scheme colour phClr takes placeholder's colour. -1
     * when none is given or the theme has none.
     */
    public final int resolveColor(PresetColorElement preset, SchemeColor scheme, ScRgbColor scRgb, SrgbColorElement sRgb,
            SystemColorElement system, SchemeColor placeholder, int index, Boolean isText, Boolean useStyles,
            SingleChildHolder styles) {
        int rgb = -1;
        List transforms = null;
        if (scheme != null) {
            if (scheme.schemeColor == SchemeColorValue.PH_CLR && placeholder != null) {
                rgb = resolveColor(null, placeholder, null, null, null, null, index, isText, useStyles, styles);
                transforms = scheme.transforms;
            } else if (this.theme != null) {
                rgb = ThemeColor.resolveColorIndex(scheme, this.theme, this.colorScheme,
                        styles != null ? styles : this.styles,
                        useStyles != null ? useStyles.booleanValue() : this.useStyles, this.docColorMap);
            }
        } else if (sRgb != null && sRgb.rgbColor != null) {
            rgb = sRgb.rgbColor.toRgb();
            transforms = sRgb.transforms;
        } else if (scRgb != null) {
            // scRGB components are given in thousandths of a percent.
            rgb = ThemeColor.packRgb(scRgb.red * 255 / 100000, scRgb.green * 255 / 100000, scRgb.blue * 255 / 100000);
            transforms = scRgb.transforms;
        } else if (system != null && system.rgbColor != null) {
            rgb = system.rgbColor.toRgb();
            transforms = system.children;
        } else if (preset != null && preset.format != null) {
            rgb = NamedColors.nameToRgb(preset.format.value);
            transforms = preset.children;
        }
        if (rgb != -1 && transforms != null) {
            rgb = ThemeColor.applyTransforms(new ArrayList(transforms), rgb);
        }
        return rgb;
    }

    private int resolveColor(ColorChoice color, boolean useStyles, SingleChildHolder styles, SchemeColor placeholder,
            int index) {
        if (color == null) {
            return -1;
        }
        return resolveColor(color.presetColor, color.schemeColor, color.scRgbColor, color.srgbColor, color.systemColor,
                placeholder, index, Boolean.FALSE, Boolean.valueOf(useStyles), styles);
    }

    /** Fills the shape with one colour (solidFill). */
    public final void applySolidFill(ColorChoice solidFill, boolean useStyles, SingleChildHolder styles,
            SchemeColor placeholder, int index) {
        int rgb = resolveColor(solidFill, useStyles, styles, placeholder, index);
        FillStyle fill = this.shape.fillStyle;
        fill.fillType = 0;
        if (rgb != -1) {
            fill.color = rgb;
        }
        fill.setFillEnabled(true);
    }

    /**
     * Fills with a gradient (gradFill): its stops, in order of position, become the fill's stop
     * colours and positions, the first and last the fill's two colours; a linear gradient keeps
     * its angle.
     */
    public final void parseGradFill(GradientFillElement gradFill, boolean useStyles, SingleChildHolder styles,
            SchemeColor placeholder, int index, FillStyle fill) {
        List stops = gradFill.handle != null ? gradFill.handle.entries : null;
        if (stops == null || stops.isEmpty()) {
            return;
        }
        fill.stopCount = stops.size();
        fill.stopColors = new int[fill.stopCount];
        fill.stopPositions = new int[fill.stopCount];
        for (int i = 0; i < fill.stopCount; i++) {
            PositionedEntry stop = (PositionedEntry) stops.get(i);
            fill.stopColors[i] = resolveColor(stop.contour, stop.lightRig, stop.bevel, stop.material, stop.scene,
                    placeholder, index, Boolean.FALSE, Boolean.valueOf(useStyles), styles);
            // Positions are given in thousandths of a percent.
            fill.stopPositions[i] = stop.position != null ? Integer.parseInt(stop.position) : 0;
        }
        fill.color = fill.stopColors[0];
        fill.color2 = fill.stopColors[fill.stopCount - 1];
        if (gradFill.path != null) {
            fill.fillType = 5;
        } else {
            fill.fillType = 7;
            if (gradFill.connection != null && gradFill.connection.angle != null) {
                fill.angle = (gradFill.connection.angle.intValue() / 60000) << 16;
            }
        }
        fill.shadingDirty = true;
        fill.setFillEnabled(true);
    }

    /**
     * Takes shape properties (spPr) into the shape: position and size from xfrm as given (EMU, or
     * a group's child units; the callers convert), rotation and flips, the fill (solid, gradient,
     * none, or the enclosing group's) and the line. Returns whether xfrm placed the shape.
     */
    public final boolean parseShapeProps(ShapePropertiesElement spPr, PackagePart part, boolean isUnitType,
            SchemeColor placeholder, FillStyle groupFill, int index, boolean addTextDefaults, boolean isPicture) {
        boolean placed = false;
        ShapeTransform xfrm = spPr.transform;
        if (xfrm != null) {
            if (xfrm.offset != null) {
                if (xfrm.offset.x != null) {
                    this.shape.setLeft((int) Long.parseLong(xfrm.offset.x));
                }
                if (xfrm.offset.y != null) {
                    this.shape.setTop((int) Long.parseLong(xfrm.offset.y));
                }
                placed = true;
            }
            if (xfrm.extent != null) {
                this.shape.setRight(this.shape.getLeft(0) + (int) xfrm.extent.width);
                this.shape.setBottom(this.shape.getTop(0) + (int) xfrm.extent.height);
            }
            if (xfrm.rotation != null) {
                // 60000ths of a degree, made 16.16 degrees.
                this.shape.setRotation((int) (xfrm.rotation.longValue() * 65536 / 60000));
            }
            if (xfrm.flipH != null) {
                this.shape.flipH = xfrm.flipH.booleanValue();
            }
            if (xfrm.flipV != null) {
                this.shape.flipV = xfrm.flipV.booleanValue();
            }
        }
        if (spPr.outline != null && spPr.outline.preset != null) {
            // prstGeom: a DrawingML preset, drawn from the preset shape definitions.
            this.shape.shapeType = GeometryMapper.toGeometry(spPr.outline.preset.getValue());
            this.shape.isCustomGeometry = true;
            // avLst: the shape's own adjust values, which OfficeShape keeps over the preset's (GuideTable.restoreState).
            if (spPr.outline.geometry != null && spPr.outline.geometry.formulas != null) {
                for (Object gd : spPr.outline.geometry.formulas) {
                    setAdjust(this.shape.geometry, (FormulaElement) gd);
                }
            }
        }
        if (spPr.colorChoice != null) {
            applySolidFill(spPr.colorChoice, this.useStyles, this.styles, placeholder, index);
        } else if (spPr.shapeEffect != null) {
            parseGradFill(spPr.shapeEffect, this.useStyles, this.styles, placeholder, index, this.shape.fillStyle);
        } else if (spPr.emptyFill != null) {
            this.shape.fillStyle.setFillEnabled(false);
        } else if (spPr.lightRig != null && groupFill != null) {
            this.shape.fillStyle = groupFill.copy();
        }
        if (spPr.effectContainer != null) {
            parseLineProps(spPr.effectContainer, this.useStyles, true, placeholder, index, this.shape.lineStyle);
        }
        return placed;
    }

    /** An avLst guide, "adj" or "adjN" with fmla "val V", into the adjust slot (guideLeft ... guideSpanY) it names. */
    private static void setAdjust(GuideTable table, FormulaElement gd) {
        if (gd.name == null || !gd.name.startsWith("adj") || gd.formula == null || !gd.formula.trim().startsWith("val ")) {
            return;
        }
        int slot;
        int value;
        try {
            slot = gd.name.length() == 3 ? 0 : Integer.parseInt(gd.name.substring(3)) - 1;
            value = Integer.parseInt(gd.formula.trim().substring(4).trim());
        } catch (NumberFormatException e) {
            return;
        }
        switch (slot) {
            case 0: table.guideLeft = value; break;
            case 1: table.guideTop = value; break;
            case 2: table.guideRight = value; break;
            case 3: table.guideBottom = value; break;
            case 4: table.guideMidX = value; break;
            case 5: table.guideMidY = value; break;
            case 6: table.guideEdgeX = value; break;
            case 7: table.guideEdgeY = value; break;
            case 8: table.guideSpanX = value; break;
            case 9: table.guideSpanY = value; break;
            default: break;
        }
    }

    /**
     * Applies a shape's style references (p:style): the theme's fill and line styles its fillRef
     * and lnRef select, with the reference's colour standing for phClr. The fillRef index is kept
     * as the current level.
     */
    public final void parseLineStyles(ShapeStyleElement style) {
        if (style == null) {
            return;
        }
        StyleMatrixReference fillRef = style.secondColorChoice;
        if (fillRef != null) {
            int idx = (int) fillRef.index;
            this.currentLevel = idx;
            List list = ThemeColor.getFormatSchemeList(idx, this.theme);
            Object entry = null;
            if (list != null && idx > 1000) {
                entry = list.get(idx % 10 - 1);
            } else if (list != null && idx > 0 && idx < 999) {
                entry = list.get(idx - 1);
            }
            if (entry instanceof GradientFillElement) {
                parseGradFill((GradientFillElement) entry, false, null, fillRef.fillStyle, -1, this.shape.fillStyle);
            } else if (entry instanceof ColorChoice) {
                applySolidFill((ColorChoice) entry, false, null, fillRef.fillStyle, -1);
            }
        }
        StyleMatrixReference lnRef = style.thirdColorChoice;
        if (lnRef != null && lnRef.index > 0 && this.theme != null && this.theme.themeElements != null
                && this.theme.themeElements.namedHandler != null && this.theme.themeElements.namedHandler.lineList != null
                && this.theme.themeElements.namedHandler.lineList.children != null
                && lnRef.index <= this.theme.themeElements.namedHandler.lineList.children.size()) {
            LineElement line = (LineElement) this.theme.themeElements.namedHandler.lineList.children.get((int) lnRef.index - 1);
            parseLineProps(line, false, true, lnRef.fillStyle, -1, this.shape.lineStyle);
        }
    }

    public final int getCurrentLevel() {
        return this.currentLevel;
    }

    /**
     * Fills with a picture (blipFill): the image part its blip embeds, found through the
     * relationships of part, becomes the shape's image data and the fill a picture fill.
     */
    public final void parseBlipFill(ImageProperties blipFill, PackagePart part, boolean isShape, boolean isPicture,
            boolean isBackground, SchemeColor placeholder, FillStyle fill, OfficeShape target) {
        if (blipFill.blip == null || blipFill.blip.embedId == null || part == null) {
            return;
        }
        PackagePart image = part.getRelatedPartById(new RelationshipKey(blipFill.blip.embedId));
        if (image == null) {
            return;
        }
        byte[] data;
        try (java.io.InputStream in = image.getInputStream()) {
            data = in.readAllBytes();
        } catch (java.io.IOException e) {
            DebugLog.log(2, "blipFill: cannot read " + image.getName() + "\n");
            return;
        }
        target.imageWriter = new ImageWriter(target);
        target.imageWriter.rawData = data;
        target.imageWriter.dataLength = data.length;
        // The image source puts the shape on SlideContentParser.sendShape's image path (BlipImage, which
        // plays metafiles); a picture is a picture frame there (75, an MSO shape type, not a DrawingML
        // preset), drawn by BlipImage alone.
        target.imageWriter.source = new StreamByteSource(image);
        if (isPicture) {
            target.shapeType = 75;
            target.isCustomGeometry = false;
        }
        fill.fillType = 3;
        fill.setFillEnabled(true);
    }

    /**
     * Draws the chart a graphic frame holds: the chart part its c:chart refers to is read and
     * converted into shapes where the frame's xfrm puts it (EMU, made twips).
     */
    public final void drawChart(SlideGraphicFrameElement frame, PackagePart part, ThemeHandler theme, ColorMappingElement colorScheme) {
        if (frame.header == null || frame.header.extension == null || frame.header.extension.children == null) {
            return;
        }
        for (Object item : frame.header.extension.children) {
            if (!(item instanceof RelationshipReference) || ((RelationshipReference) item).id == null) {
                continue;
            }
            PackagePart chartPart = part.getRelatedPartById(new RelationshipKey(((RelationshipReference) item).id));
            if (chartPart == null) {
                continue;
            }
            ChartDrawingParser parser = new ChartDrawingParser(null, this.document, theme, colorScheme);
            ShapeTransform xfrm = frame.footer;
            if (xfrm != null && xfrm.offset != null && xfrm.extent != null) {
                parser.chart.left = (int) (Long.parseLong(xfrm.offset.x) / 635);
                parser.chart.top = (int) (Long.parseLong(xfrm.offset.y) / 635);
                parser.chart.width = (int) (xfrm.extent.width / 635);
                parser.chart.height = (int) (xfrm.extent.height / 635);
                parser.chart.locationSet = true;
            }
            parser.parseDrawing(chartPart);
            sendChart(parser.chart);
        }
    }

    /**
     * Converts a parsed chart placed at its left/top/width/height (twips) and sends what it drew,
     * as XlsSheetParser does for a sheet's chart: the chart's frame as a drawing group holding its
     * shapes and its labels (text items), and the legend as a group inside it.
     */
    private void sendChart(ChartConverter chart) {
        if (!chart.locationSet || !chart.setLocation(chart.left, chart.left + chart.width, chart.top, chart.top + chart.height, false)) {
            return;
        }
        chart.convert();
        if (chart.hasError) {
            return;
        }
        this.document.appendDrawingGroup(chart.frame);
        sendChartItems(chart, chart.drawables, chart.labels);
        if (chart.extraItem != null && chart.extraItem.textStyle != null) {
            this.document.appendDrawingGroup(chart.extraItem.textStyle);
            sendChartItems(chart, chart.extraItem.textRuns, chart.extraItem.layoutItems);
            this.document.appendEndDrawingGroup();
        }
        this.document.appendEndDrawingGroup();
    }

    /** The chart's shapes (ChartHolder) as drawing items, then its labels (SeriesLabel) as text items. */
    private void sendChartItems(ChartConverter chart, java.util.Vector shapes, java.util.Vector labels) {
        for (int i = 0; shapes != null && i < shapes.size(); i++) {
            OfficeShape item = ((ChartHolder) shapes.get(i)).textOptions;
            if (item != null && chart.isWithinBounds(item)) {
                this.document.appendDrawingItem(new DrawingShape(item));
                this.document.appendEndDrawingItem();
            }
        }
        for (int i = 0; labels != null && i < labels.size(); i++) {
            SeriesLabel label = (SeriesLabel) labels.get(i);
            OfficeShape item = chart.buildShape(label);
            // A box past the chart's side (a category's step about an outer tick) narrows about its centre to fit, so its label stays.
            int over = Math.max(Math.max(chart.left - item.getLeft(0), item.getRight(0) - chart.width), 0);
            item.setLeft(item.getLeft(0) + over);
            item.setRight(item.getRight(0) - over);
            if (label.text == null || !chart.isWithinBounds(item)) {
                continue;
            }
            this.document.appendDrawingItem(new DrawingShape(item));
            Paragraph paragraph = new Paragraph();
            paragraph.hasFirstLineIndent = true;
            paragraph.alignMode = (short) label.alignment;
            this.document.appendParagraph(paragraph);
            RunStyle style = label.style != null ? label.style : chart.getDefaultStyle();
            style.color = label.textColor;
            this.document.appendText(label.text, style);
            this.document.appendEndParagraph();
            this.document.appendEndDrawingItem();
        }
    }

    /**
     * Sends a text body to the document, after the drawing item it belongs to: each paragraph
     * (a:p) with its alignment, each run (a:r) with its size, typeface and colour. The paragraphs
     * are the body's, or, without a body, the shape's (tabStops).
     */
    public final void parseTextBody(TextBodyElement body, DrawingShape drawing, TextListStyleElement listStyle, TextShape shape,
            CommandBuffer document, int slideIndex, String layoutName, boolean inTable, TableCellTextStyleElement runProps,
            Object unused, int level, int rightSpan, String title, SchemeColor placeholder) {
        List paragraphs = body != null ? body.tabStops : shape != null ? shape.tabStops : null;
        if (paragraphs == null) {
            return;
        }
        // The shape's drawing item, held back by the caller for its text, opens before the text
        // (the caller ends it); a table cell's text has none.
        if (drawing != null && !inTable) {
            document.appendDrawingItem(drawing);
        }
        this.firstIndex = 0;
        this.lastIndex = paragraphs.size() - 1;
        for (int i = 0; i < paragraphs.size(); i++) {
            TextParagraphElement p = (TextParagraphElement) paragraphs.get(i);
            Paragraph paragraph = new Paragraph();
            if (p.styleRef != null && p.styleRef.alignment != null) {
                // Alignment as the layout numbers it: 1 left, 2 centre, 3 right, 4 justified.
                switch (p.styleRef.alignment) {
                    case CTR:
                        paragraph.alignMode = 2;
                        break;
                    case R:
                        paragraph.alignMode = 3;
                        break;
                    case JUST:
                        paragraph.alignMode = 4;
                        break;
                    default:
                        paragraph.alignMode = 1;
                        break;
                }
            }
            document.appendParagraph(paragraph);
            // The paragraph's level style: the list style over the placeholder's it copies (getLayoutFor);
            // a master's or layout's own shape has its levels merged already.
            int lvl = p.styleRef != null && p.styleRef.level != null ? p.styleRef.level.intValue() : 0;
            LevelParagraphStyle levelStyle = shape == null ? null : listStyle == null && shape.layoutRef != null
                    ? shape.layoutRef.getLevel(lvl) : shape.getLayoutFor(listStyle, lvl);
            if (p.children != null) {
                for (int j = 0; j < p.children.size(); j++) {
                    Object child = p.children.get(j);
                    if (child instanceof TextRunElement && ((TextRunElement) child).name != null) {
                        TextRunElement run = (TextRunElement) child;
                        document.appendText(run.name, runStyle(run.properties, levelStyle, placeholder, runProps));
                    }
                }
            }
            document.appendEndParagraph();
        }
    }

    /**
     * The character style of run properties (rPr): size (18 points when not given), typeface, colour,
     * weight; the paragraph's level style (defRPr of the list styles) and a table cell's text style
     * (tcTxStyle of its table style) give the size, colour and weight the run does not.
     */
    private RunStyle runStyle(TextRunPropertiesElement rPr, LevelParagraphStyle level, SchemeColor placeholder, TableCellTextStyleElement cellText) {
        RunStyle style = new RunStyle();
        style.fontSize = 36;
        if (level != null) {
            // Hundredths of a point, made half points; LevelParagraphStyle keeps defRPr's b in bold,
            // its scheme colour in fill and its RGB colour in outline.
            style.fontSize = level.fontSize / 50;
            style.bold = level.bold.booleanValue();
            int rgb = resolveColor(null, level.fill, null, level.outline, null, placeholder, -1, Boolean.FALSE,
                    Boolean.valueOf(this.useStyles), this.styles);
            if (rgb != -1) {
                style.color = rgb;
            }
        }
        if (cellText != null) {
            style.bold = cellText.bold == OnOffDefault.ON;
            int rgb = resolveColor(cellText.solidFill, cellText.gradientFill, cellText.blipFill, cellText.patternFill,
                    cellText.groupFill, placeholder, -1, Boolean.FALSE, Boolean.valueOf(this.useStyles), this.styles);
            if (rgb != -1) {
                style.color = rgb;
            }
        }
        if (rPr != null) {
            if (rPr.bold != null) {
                style.bold = rPr.bold.booleanValue();
            }
            if (rPr.size != null) {
                // Hundredths of a point, made half points.
                style.fontSize = rPr.size.intValue() / 50;
            }
            if (rPr.label != null && rPr.label.value != null) {
                style.setFontName(rPr.label.value);
            }
            if (rPr.style != null) {
                int rgb = resolveColor(rPr.style, this.useStyles, this.styles, placeholder, -1);
                if (rgb != -1) {
                    style.color = rgb;
                }
            }
        }
        return style;
    }

    /** Takes a line's width and colour (ln) into the line style. */
    public final void parseLineProps(LineElement line, boolean useStyles, boolean isShape, SchemeColor placeholder,
            int index, LineFormat style) {
        if (line.widthEmu != null) {
            style.width = line.widthEmu.intValue();
        }
        if (line.solidFill != null) {
            int rgb = resolveColor(line.solidFill, useStyles, this.styles, placeholder, index);
            if (rgb != -1) {
                style.color = rgb;
            }
            style.hidden = false;
        }
    }

    /**
     * Reads a worksheet's drawing part (xdr:wsDr) or its legacy VML part. With drawPass false it
     * only measures: it returns {first row, first column, last row, last column} the anchors
     * cover (all 0 when none). With drawPass true it draws each anchored shape, picture and chart
     * in a box placed at its cells; for the VML part, the pictures of the OLE objects whose shape
     * ids oleShapeIds names. hasDrawing and hasVml tell which of the two parts the sheet has.
     */
    public final int[] parseDrawings(PackagePart part, ThemeHandler theme, XlsxSheetParser sheet, SectionLayout layout,
            String[] oleShapeIds, boolean drawPass, boolean hasDrawing, boolean hasVml) {
        int[] bounds = new int[4];
        if (part == null) {
            return bounds;
        }
        if (part.getName().toLowerCase().endsWith(".vml")) {
            parseVmlDrawing(part, sheet, oleShapeIds, drawPass, bounds);
            return bounds;
        }
        final XmlElement2[] root = new XmlElement2[1];
        SaxContentHandler parser = new SaxContentHandler();
        parser.enableLenientMode();
        // 2418 is xdr:wsDr, whose anchors WorksheetDrawingElement keeps in document order.
        parser.addEndHandler(new ElementListener() {
            public void onStart(SaxContentHandler sch) {
            }

            public void onEnd(SaxContentHandler sch) {
                root[0] = (XmlElement2) sch.getAncestor().handler;
            }
        }, 7, ParseContext.byId(2418));
        parser.parseSource(part);
        if (!(root[0] instanceof WorksheetDrawingElement) || ((WorksheetDrawingElement) root[0]).children == null) {
            return bounds;
        }
        boolean first = true;
        for (Object anchor : ((WorksheetDrawingElement) root[0]).children) {
            CellAnchorMarker from = null;
            CellAnchorMarker to = null;
            ExtentElement ext = null;
            PointElement pos = null;
            Object[] items;
            if (anchor instanceof TwoCellAnchor) {
                TwoCellAnchor a = (TwoCellAnchor) anchor;
                from = a.from;
                to = a.to;
                items = new Object[] {a.shape, a.picture, a.graphicFrame, a.groupShape, a.connectionShape};
            } else if (anchor instanceof OneCellAnchorElement) {
                OneCellAnchorElement a = (OneCellAnchorElement) anchor;
                from = a.from;
                ext = a.extent;
                items = new Object[] {a.shape, a.picture, a.graphicFrame, a.groupShape, a.connectionShape};
            } else if (anchor instanceof AbsoluteAnchorElement) {
                AbsoluteAnchorElement a = (AbsoluteAnchorElement) anchor;
                pos = a.point;
                ext = a.extent;
                items = new Object[] {a.shape, a.picture, a.graphicFrame, a.groupShape, a.connectionShape};
            } else {
                continue;
            }
            if (!drawPass) {
                if (from != null) {
                    CellAnchorMarker end = to != null ? to : from;
                    if (first) {
                        bounds[0] = from.height;
                        bounds[1] = from.width;
                        first = false;
                    }
                    bounds[0] = Math.min(bounds[0], from.height);
                    bounds[1] = Math.min(bounds[1], from.width);
                    bounds[2] = Math.max(bounds[2], end.height);
                    bounds[3] = Math.max(bounds[3], end.width);
                }
                continue;
            }
            // The box in twips from the page edge: cells and EMU offsets through the sheet.
            int left;
            int top;
            if (from != null) {
                left = sheet.scaleWidth(from.width, (int) parseEmu(from.name), false);
                top = sheet.scaleHeight(from.height, (int) parseEmu(from.title), false);
            } else if (pos != null) {
                left = (int) (parseEmu(pos.x) / 635);
                top = (int) (parseEmu(pos.y) / 635);
            } else {
                continue;
            }
            int right;
            int bottom;
            if (to != null) {
                right = sheet.scaleWidth(to.width, (int) parseEmu(to.name), false);
                bottom = sheet.scaleHeight(to.height, (int) parseEmu(to.title), false);
            } else if (ext != null) {
                right = left + (int) (ext.width / 635);
                bottom = top + (int) (ext.height / 635);
            } else {
                continue;
            }
            for (Object item : items) {
                if (item != null) {
                    drawAnchored(item, part, theme, left, top, right, bottom);
                }
            }
        }
        return bounds;
    }

    private static long parseEmu(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Draws one anchored element (sp, pic, graphicFrame, grpSp or cxnSp) in a box at left/top/right/bottom (twips). */
    private void drawAnchored(Object item, PackagePart part, ThemeHandler theme, int left, int top, int right, int bottom) {
        if (item instanceof DrawingGraphicFrameElement) {
            Wrapper graphic = ((DrawingGraphicFrameElement) item).wrapper;
            if (graphic != null) {
                // Like a shape, the chart is drawn in a box at its anchor, the chart at the box's origin.
                this.document.appendBox(anchorBox(left, top, right, bottom));
                drawChartFrame(graphic.extension, part, theme, 0, 0, right - left, bottom - top);
                this.document.appendEndBox();
            }
            return;
        }
        if (item instanceof DrawingGroupShape) {
            List children = ((DrawingGroupShape) item).children;
            if (children == null) {
                return;
            }
            // The children's xfrm rectangles (in the group's child units) together span the
            // group; each is mapped into the same share of the anchor box.
            long[] span = {Long.MAX_VALUE, Long.MAX_VALUE, Long.MIN_VALUE, Long.MIN_VALUE};
            for (Object child : children) {
                ShapeTransform xfrm = transformOf(child);
                if (xfrm != null && xfrm.offset != null && xfrm.extent != null) {
                    long x = parseEmu(xfrm.offset.x);
                    long y = parseEmu(xfrm.offset.y);
                    span[0] = Math.min(span[0], x);
                    span[1] = Math.min(span[1], y);
                    span[2] = Math.max(span[2], x + xfrm.extent.width);
                    span[3] = Math.max(span[3], y + xfrm.extent.height);
                }
            }
            double sx = span[2] > span[0] ? (right - left) / (double) (span[2] - span[0]) : 0.0;
            double sy = span[3] > span[1] ? (bottom - top) / (double) (span[3] - span[1]) : 0.0;
            for (Object child : children) {
                ShapeTransform xfrm = transformOf(child);
                if (xfrm == null || xfrm.offset == null || xfrm.extent == null) {
                    continue;
                }
                int l = left + (int) ((parseEmu(xfrm.offset.x) - span[0]) * sx);
                int t = top + (int) ((parseEmu(xfrm.offset.y) - span[1]) * sy);
                drawAnchored(child, part, theme, l, t, l + (int) (xfrm.extent.width * sx), t + (int) (xfrm.extent.height * sy));
            }
            return;
        }
        ShapePropertiesElement spPr;
        ShapeStyleElement style;
        TextBodyElement body = null;
        ImageProperties blipFill = null;
        if (item instanceof DrawingShapeElement) {
            spPr = ((DrawingShapeElement) item).textBodyProps;
            style = ((DrawingShapeElement) item).textBody;
            body = ((DrawingShapeElement) item).frame;
        } else if (item instanceof PictureShapeElement) {
            spPr = ((PictureShapeElement) item).textBodyProps;
            style = ((PictureShapeElement) item).textBody;
            blipFill = ((PictureShapeElement) item).nonVisualProps;
        } else if (item instanceof DrawingConnectionShapeElement) {
            spPr = ((DrawingConnectionShapeElement) item).bounds;
            style = ((DrawingConnectionShapeElement) item).pictureElement;
        } else {
            return;
        }
        Box box = anchorBox(left, top, right, bottom);
        OfficeShape target = new OfficeShape();
        // As a slide's shapes (TextShape): no line unless its ln or style gives one.
        target.lineStyle.hidden = true;
        init(part, target, theme, this.colorScheme, null, false, null);
        parseLineStyles(style);
        if (spPr != null) {
            parseShapeProps(spPr, part, false, null, null, -1, body != null, blipFill != null);
        }
        if (blipFill != null) {
            parseBlipFill(blipFill, part, false, true, false, null, target.fillStyle, target);
        }
        // The anchor, not xfrm, places a sheet's drawing: the shape fills its box.
        target.setLeft(0);
        target.setTop(0);
        target.setRight(right - left);
        target.setBottom(bottom - top);
        if (target.shapeType == 0) {
            target.shapeType = 1;
        }
        this.document.appendBox(box);
        DrawingShape drawing = new DrawingShape(target);
        this.document.appendDrawingItem(drawing);
        if (body != null) {
            parseTextBody(body, null, null, null, this.document, 0, null, false, null, null, 0, 0, null, null);
        }
        this.document.appendEndDrawingItem();
        this.document.appendEndBox();
    }

    /** A box placed at left/top (twips from the page edge), right - left wide and bottom - top high. */
    private static Box anchorBox(int left, int top, int right, int bottom) {
        Box box = new Box();
        box.position.x = left;
        box.position.y = top;
        box.setWidth(right - left);
        box.setHeight(bottom - top);
        // It stands where its anchor puts it (not in the text flow, not relative to it).
        box.wrapType = TextWrapMode.INFRONTOFTEXT;
        return box;
    }

    private static ShapeTransform transformOf(Object item) {
        ShapePropertiesElement spPr = item instanceof DrawingShapeElement ? ((DrawingShapeElement) item).textBodyProps
                : item instanceof PictureShapeElement ? ((PictureShapeElement) item).textBodyProps
                : item instanceof DrawingConnectionShapeElement ? ((DrawingConnectionShapeElement) item).bounds : null;
        if (spPr != null) {
            return spPr.transform;
        }
        return item instanceof DrawingGraphicFrameElement ? ((DrawingGraphicFrameElement) item).shapeTransform : null;
    }

    /** Converts the chart a graphicData's c:chart names, placed at left/top with the given size (twips). */
    private void drawChartFrame(GraphicDataElement graphicData, PackagePart part, ThemeHandler theme, int left, int top,
            int width, int height) {
        if (graphicData == null || graphicData.children == null) {
            return;
        }
        for (Object item : graphicData.children) {
            if (!(item instanceof RelationshipReference) || ((RelationshipReference) item).id == null) {
                continue;
            }
            PackagePart chartPart = part.getRelatedPartById(new RelationshipKey(((RelationshipReference) item).id));
            if (chartPart == null) {
                continue;
            }
            ChartDrawingParser parser = new ChartDrawingParser(null, this.document, theme, this.colorScheme);
            parser.chart.left = left;
            parser.chart.top = top;
            parser.chart.width = width;
            parser.chart.height = height;
            parser.chart.locationSet = true;
            parser.parseDrawing(chartPart);
            sendChart(parser.chart);
        }
    }

    /**
     * The legacy VML part of a sheet: each v:shape's x:ClientData/x:Anchor gives left column,
     * left offset, top row, top offset, right column, right offset, bottom row, bottom offset
     * (offsets in pixels). Measuring takes every anchor; drawing draws the picture (v:imagedata)
     * of the shapes whose o:spid ("_x0000_s1025") ends in one of oleShapeIds.
     */
    private void parseVmlDrawing(final PackagePart part, final XlsxSheetParser sheet, final String[] oleShapeIds,
            final boolean drawPass, final int[] bounds) {
        final java.util.ArrayList<String[]> shapes = new java.util.ArrayList<String[]>();
        try (java.io.InputStream in = part.getInputStream()) {
            org.xml.sax.XMLReader reader = XmlReaders.newReader();
            reader.setContentHandler(new org.xml.sax.helpers.DefaultHandler() {
                private String[] current;
                private StringBuilder text;

                @Override
                public void startElement(String uri, String localName, String qName, org.xml.sax.Attributes attrs) {
                    if ("shape".equals(localName)) {
                        String spid = attrs.getValue("urn:schemas-microsoft-com:office:office", "spid");
                        current = new String[] {spid != null ? spid : attrs.getValue("id"), null, null};
                    } else if ("imagedata".equals(localName) && current != null) {
                        current[2] = attrs.getValue("urn:schemas-microsoft-com:office:office", "relid");
                        if (current[2] == null) {
                            current[2] = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
                        }
                    } else if ("Anchor".equals(localName)) {
                        text = new StringBuilder();
                    }
                }

                @Override
                public void characters(char[] ch, int start, int length) {
                    if (text != null) {
                        text.append(ch, start, length);
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) {
                    if ("Anchor".equals(localName) && current != null && text != null) {
                        current[1] = text.toString();
                        text = null;
                    } else if ("shape".equals(localName) && current != null) {
                        shapes.add(current);
                        current = null;
                    }
                }
            });
            reader.parse(new org.xml.sax.InputSource(in));
        } catch (Exception e) {
            DebugLog.log(2, "VML drawing: " + e + "\n");
            return;
        }
        boolean first = true;
        for (String[] shape : shapes) {
            if (shape[1] == null) {
                continue;
            }
            String[] parts = shape[1].split(",");
            if (parts.length < 8) {
                continue;
            }
            int[] a = new int[8];
            for (int i = 0; i < 8; i++) {
                a[i] = (int) parseEmu(parts[i]);
            }
            if (!drawPass) {
                if (first) {
                    bounds[0] = a[2];
                    bounds[1] = a[0];
                    first = false;
                }
                bounds[0] = Math.min(bounds[0], a[2]);
                bounds[1] = Math.min(bounds[1], a[0]);
                bounds[2] = Math.max(bounds[2], a[6]);
                bounds[3] = Math.max(bounds[3], a[4]);
                continue;
            }
            if (shape[2] == null || oleShapeIds == null || shape[0] == null) {
                continue;
            }
            boolean isOle = false;
            for (String id : oleShapeIds) {
                if (id != null && shape[0].endsWith("s" + id)) {
                    isOle = true;
                }
            }
            PackagePart image = isOle ? part.getRelatedPartById(new RelationshipKey(shape[2])) : null;
            if (image == null) {
                continue;
            }
            byte[] data;
            try (java.io.InputStream in = image.getInputStream()) {
                data = in.readAllBytes();
            } catch (java.io.IOException e) {
                continue;
            }
            int left = sheet.scaleWidth(a[0], a[1], true);
            int top = sheet.scaleHeight(a[2], a[3], true);
            int right = sheet.scaleWidth(a[4], a[5], true);
            int bottom = sheet.scaleHeight(a[6], a[7], true);
            Box box = new Box();
            box.position.x = left;
            box.position.y = top;
            box.setWidth(right - left);
            box.setHeight(bottom - top);
            box.anchorX = 1;
            box.anchorY = 1;
            OfficeShape target = new OfficeShape();
            target.shapeType = 1;
            target.setRight(right - left);
            target.setBottom(bottom - top);
            target.lineStyle.hidden = true;
            target.imageWriter = new ImageWriter(target);
            target.imageWriter.rawData = data;
            target.imageWriter.dataLength = data.length;
            target.fillStyle.fillType = 3;
            target.fillStyle.setFillEnabled(true);
            this.document.appendBox(box);
            this.document.appendDrawingItem(new DrawingShape(target));
            this.document.appendEndDrawingItem();
            this.document.appendEndBox();
        }
    }
}
