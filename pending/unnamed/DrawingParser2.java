package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints DrawingML properties onto a shape: init names the shape, the part it comes from and the
 * theme, colour map and style table its colours resolve against; the apply and parse methods then
 * turn colours, fills and lines into the shape's FillStyle and LineStyle2.
 */
public final class DrawingParser2 {
    private final CommandBuffer document;
    private PackagePart part;
    private Shape3 shape;
    private ShapeStyleHandler theme;
    private ColorScheme colorScheme;
    private SingleChildHolder styles;
    private boolean useStyles;
    private DocumentElement docColorMap;
    /** First and last paragraph index of the text body last parsed. */
    int firstIndex = -1;
    int lastIndex = -1;
    /** The style level (fillRef index) of the style references last applied; -1 for none. */
    private int currentLevel = -1;

    public DrawingParser2(CommandBuffer document) {
        this.document = document;
    }

    /**
     * Names the shape the following calls paint, and what its colours resolve against: the
     * theme, the colour map of the master, the style table and whether it is preferred, and the
     * document's colour map.
     */
    public final void init(PackagePart part, Shape3 shape, ShapeStyleHandler theme, ColorScheme colorScheme,
            SingleChildHolder styles, boolean useStyles, DocumentElement docColorMap) {
        this.part = part;
        this.shape = shape;
        this.theme = theme;
        this.colorScheme = colorScheme;
        this.styles = styles;
        this.useStyles = useStyles;
        this.docColorMap = docColorMap;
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
    public final int resolveColor(ChildListElement5 preset, FillStyle2 scheme, GlowEffect2 scRgb, LineStyle3 sRgb,
            SoftEdgeEffect system, FillStyle2 placeholder, int index, Boolean isText, Boolean useStyles,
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
        }
        if (rgb != -1 && transforms != null) {
            rgb = ThemeColor.applyTransforms(new ArrayList(transforms), rgb);
        }
        return rgb;
    }

    private int resolveColor(ColorChoice color, boolean useStyles, SingleChildHolder styles, FillStyle2 placeholder,
            int index) {
        if (color == null) {
            return -1;
        }
        return resolveColor(color.childList, color.fillStyle, color.glowEffect, color.lineStyle, color.softEdgeEffect,
                placeholder, index, Boolean.FALSE, Boolean.valueOf(useStyles), styles);
    }

    /** Fills the shape with one colour (solidFill). */
    public final void applySolidFill(ColorChoice solidFill, boolean useStyles, SingleChildHolder styles,
            FillStyle2 placeholder, int index) {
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
    public final void parseGradFill(TransformElement2 gradFill, boolean useStyles, SingleChildHolder styles,
            FillStyle2 placeholder, int index, FillStyle fill) {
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
    public final boolean parseShapeProps(LineProperties spPr, PackagePart part, boolean isUnitType,
            FillStyle2 placeholder, FillStyle groupFill, int index, boolean addTextDefaults, boolean isPicture) {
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

    /**
     * Applies a shape's style references (p:style): the theme's fill and line styles its fillRef
     * and lnRef select, with the reference's colour standing for phClr. The fillRef index is kept
     * as the current level.
     */
    public final void parseLineStyles(PictureElement style) {
        if (style == null) {
            return;
        }
        ColorChoice2 fillRef = style.secondColorChoice;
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
            if (entry instanceof TransformElement2) {
                parseGradFill((TransformElement2) entry, false, null, fillRef.fillStyle, -1, this.shape.fillStyle);
            } else if (entry instanceof ColorChoice) {
                applySolidFill((ColorChoice) entry, false, null, fillRef.fillStyle, -1);
            }
        }
        ColorChoice2 lnRef = style.thirdColorChoice;
        if (lnRef != null && lnRef.index > 0 && this.theme != null && this.theme.lineRef != null
                && this.theme.lineRef.namedHandler != null && this.theme.lineRef.namedHandler.lineList != null
                && this.theme.lineRef.namedHandler.lineList.children != null
                && lnRef.index <= this.theme.lineRef.namedHandler.lineList.children.size()) {
            LineElement line = (LineElement) this.theme.lineRef.namedHandler.lineList.children.get((int) lnRef.index - 1);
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
            boolean isBackground, FillStyle2 placeholder, FillStyle fill, Shape3 target) {
        if (blipFill.blip == null || blipFill.blip.embedId == null || part == null) {
            return;
        }
        PackagePart image = part.getRelatedPartById(new RelationshipId2(blipFill.blip.embedId));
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
        fill.fillType = 3;
        fill.setFillEnabled(true);
    }

    /**
     * Draws the chart a graphic frame holds: the chart part its c:chart refers to is read and
     * converted into shapes where the frame's xfrm puts it (EMU, made twips).
     */
    public final void drawChart(SectionHandler frame, PackagePart part, ShapeStyleHandler theme, ColorScheme colorScheme) {
        if (frame.header == null || frame.header.extension == null || frame.header.extension.children == null) {
            return;
        }
        for (Object item : frame.header.extension.children) {
            if (!(item instanceof RelationshipReference) || ((RelationshipReference) item).id == null) {
                continue;
            }
            PackagePart chartPart = part.getRelatedPartById(new RelationshipId2(((RelationshipReference) item).id));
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
            parser.chart.convert();
        }
    }

    /**
     * Sends a text body to the document, after the drawing item it belongs to: each paragraph
     * (a:p) with its alignment, each run (a:r) with its size, typeface and colour. The paragraphs
     * are the body's, or, without a body, the shape's (tabStops).
     */
    public final void parseTextBody(GradientRef body, ShapeRenderer2 drawing, ColorHandler listStyle, TextShape shape,
            CommandBuffer document, int slideIndex, String layoutName, boolean inTable, RunPropertiesHandler runProps,
            Object unused, int level, int rightSpan, String title, FillStyle2 placeholder) {
        List paragraphs = body != null ? body.tabStops : shape != null ? shape.tabStops : null;
        if (paragraphs == null) {
            return;
        }
        this.firstIndex = 0;
        this.lastIndex = paragraphs.size() - 1;
        for (int i = 0; i < paragraphs.size(); i++) {
            GroupContainer p = (GroupContainer) paragraphs.get(i);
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
            if (p.children != null) {
                for (int j = 0; j < p.children.size(); j++) {
                    Object child = p.children.get(j);
                    if (child instanceof TextRun3 && ((TextRun3) child).name != null) {
                        TextRun3 run = (TextRun3) child;
                        document.appendText(run.name, runStyle(run.properties, placeholder));
                    }
                }
            }
            document.appendEndParagraph();
        }
    }

    /** The character style of run properties (rPr): size (18 points when not given), typeface, colour. */
    private CellStyle2 runStyle(TabList rPr, FillStyle2 placeholder) {
        CellStyle2 style = new CellStyle2();
        style.fontSize = 36;
        if (rPr != null) {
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
    public final void parseLineProps(LineElement line, boolean useStyles, boolean isShape, FillStyle2 placeholder,
            int index, LineStyle2 style) {
        if (line.widthEmu != null) {
            style.width = line.widthEmu.intValue();
        }
        if (line.headEnd != null) {
            int rgb = resolveColor(line.headEnd, useStyles, this.styles, placeholder, index);
            if (rgb != -1) {
                style.color = rgb;
            }
            style.hidden = false;
        }
    }
}
