/*
 * Converts one slide part into drawing commands on the shared context document. The constructor
 * may open a page-sized section, box and drawing group, runs a SAX parse of the slide, and closes
 * them again. The parse routes two element ids to onEnd: one builds animation timing, the other
 * replays backgrounds, master and layout content and the slide's own shape tree, in a fixed order.
 * parseShapes sends each tree element to parseGroup, parseGraphicFrame or sendShape. Fields such
 * as renderState, lastDrawing, background, overrideBg and hasText carry state between calls, so a
 * ShapePainter set up right after sendShape reads the record that call just built.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Listens for element events of one slide, and all the work happens while the constructor runs.
 * Raw lists from the parsed XML trees are cast element by element, which is why unchecked and
 * raw-type warnings are suppressed for the class.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SlideContentParser implements ElementListener {

    // Layout part the slide is based on. Layout backgrounds are painted against it, and when
    // parseGraphicFrame is called with isUnitType true, embedded objects look for their vmlDrawing
    // through this part.
    private final PackagePart layoutPart;
    // Master part. Master backgrounds are painted against it, and frames replayed with isMaster
    // true find their vmlDrawing through it.
    private final PackagePart masterPart;
    // Theme part, given to SlideLayoutParser and used as the image source for background picture
    // fills that are picked through a theme format scheme index.
    private final PackagePart themePart;
    // Holds the sectionId argument. When it is -1 no section is opened, and in parseShapes any
    // slide shape whose transition field is set is skipped and counted in skipCounter[0] instead
    // of drawn.
    private int parentGroupId;
    // Slide part being parsed. Relationship lookups for diagrams and vmlDrawing start here, and it
    // is handed to most ShapePainter init calls.
    private PackagePart slidePart;
    // Parser for the layout and, through masterParser, for the master. onEnd replays its
    // backgrounds, placeholders, pictures and shapes, and its findPlaceholder supplies positions
    // for slide shapes that refer to placeholders.
    private SlideLayoutParser shapeTree;
    // Last textBox flag read from a slide shape. Because it is a field, a shape that lacks the
    // attribute reuses the value left by an earlier shape in its findPlaceholder lookup.
    private boolean boolFlag;
    // Group nesting level. At 0 the next group is top level and its offsets are divided by 635;
    // above 0 they are used raw. parseGroup increments it and never decrements it, so callers set
    // it back to 0 after each top-level group.
    private int groupDepth = 0;
    // Shape name of the last slide shape with non-visual properties. It is passed to every later
    // parseTextBody call, including those for master, layout and table text.
    private String layoutName;
    // ShapeRecord built by the most recent sendShape call. ShapePainter.init reads its transform,
    // so a painter must be set up after the matching sendShape. The VML picture pass in onEnd also
    // replaces it once per picture.
    private ShapeRecord renderState;
    // True when a custom color map is in force. It is passed to painters and color resolution.
    // onEnd sets it, and a slide text shape can switch it to the layout's customBackground value.
    private boolean overrideBg = false;
    // Color mapping used for slide-level painting. It starts null, is chosen in onEnd from the
    // slide's color map override, and can be replaced by the layout background when a text shape
    // is sent.
    private ColorMappingElement background = null;
    // Page width and height, set only when a section is opened; otherwise both stay 0. sendShape
    // compares each item's size with them, and the result only decides which debug line is
    // written.
    private int pageWidth;
    private int pageHeight;
    // Counter for relationship ids of embedded objects and controls. Each one takes the next
    // number, so the first uses rId1 and the second rId2, counting across master, layout and slide
    // frames alike.
    private int relCounter = 1;
    // Animation timing built when the timing element ends. It stays null until then, and sendShape
    // attaches timing data to a record only when it is set.
    private SlideTiming sectionMap = null;
    // Shape id of the group now being parsed, or -1 outside any group. sendShape falls back to it
    // as a timing key, so shapes inside an animated group pick up the group's entry.
    private int group_id = -1;
    // Set when the slide's own tree holds a graphic frame. While it stays false, onEnd draws the
    // pictures listed in the slide's vmlDrawing part instead.
    private boolean hasPictures = false;
    // Set once an embedded object with the equation program id is met. It is then passed to every
    // later sendShape and BlipImage call for the rest of the slide.
    private boolean hasEquation = false;
    // DrawingShape made by the last sendShape call that did not take the type 75 image path. It is
    // handed to parseTextBody together with the text that belongs to that item.
    private DrawingShape lastDrawing;
    private PresentationContext context;
    // Index of this slide. It is passed to timing and text rendering, and the section is closed
    // with slideIndex - 1.
    private int slideIndex;

    // Static and shared by all instances. It is created once, on the first construction, with one
    // counter per entry of featureNames, and it is never reset here, so counts add up over every
    // slide parsed in the process.
    public static int[] skipCounter = null;
    private final static String[] featureNames = {"UF-XX2 Powerpoint Notes", "Multiple Columns in Text Boxes"};
    // True while the current drawing item has text that a ShapePainter will send. sendShape then
    // does not append the DrawingShape itself, and endItem sets the flag back to false.
    private boolean hasText = false;

    // Does the whole conversion in the constructor. It builds the layout and master parser, opens
    // a section, a page box and a page-sized drawing group when sectionId is not -1, parses the
    // slide part, and closes those three in reverse order. With sectionId -1 no container is
    // opened or closed here, and the slide's items are appended to the document as they come.
    SlideContentParser(PresentationContext context, PackagePart part, int index, int sectionId,
            PackagePart layoutPart, PackagePart masterPart, PackagePart themePart) {

        this.context = context;
        slidePart = part;
        slideIndex = index;

        this.layoutPart = layoutPart;
        this.masterPart = masterPart;
        this.themePart = themePart;
        this.parentGroupId = sectionId;

        // Created lazily, so every instance shares one set of counters for the life of the class.
        if (skipCounter == null) {
            skipCounter = ArrayUtils.newCounters(featureNames);
        }

        // Built before the parse so that onEnd can read the layout and master lists as soon as the
        // slide element ends.
        shapeTree = new SlideLayoutParser(context, layoutPart, masterPart, themePart);
        if (sectionId != -1) {
            GraphicsOutput renderer = FlowLayout.drawTarget;

            SectionLayout pageLayout = new SectionLayout();
            // Page size comes from context.tableStyles, and the same size is set as the size of
            // following pages.
            pageWidth = context.tableStyles.width;
            pageLayout.pageWidth = pageWidth;
            pageHeight = context.tableStyles.height;
            pageLayout.pageHeight = pageHeight;
            pageLayout.setNextPageHeight(pageHeight);
            pageLayout.setNextPageWidth(pageWidth);

            // Story index 0 is passed for every slide section opened here.
            int sectionIndex = 0;

            DebugLog.log(2, ">Section\n");
            context.document.appendStory(pageLayout, sectionIndex, 0);

            // The slide's page box: the whole page, with no offsets.
            Box box = new Box();
            box.setOriginX(0);
            box.setWidth(pageLayout.pageWidth);
            box.setOriginY(0);
            box.setHeight(pageLayout.pageHeight);
            // The page box stands where it is; no text flows around it.
            box.wrapType = TextWrapMode.INFRONTOFTEXT;

            DebugLog.logIntIntIntInt(2, ">Box [pageStart()] x=%d/%d y=%d/%d\n",
                    box.getLeft(0),
                    box.getRight(0),
                    box.getTop(0),
                    box.getBottom(0));
            context.document.appendBox(box);

            // The group shape covers the whole page from a zero origin, and its child range below
            // is also 0 to the page size. The outer box and the child space therefore have the
            // same extent.
            OfficeShape groupShape = new OfficeShape();
            groupShape.position.x = 0.0;

            groupShape.position.y = 0.0;

            groupShape.setLeft(0);
            groupShape.setTop(0);
            groupShape.setRight(pageLayout.pageWidth);
            groupShape.setBottom(pageLayout.pageHeight);

            DrawingGroup group = new DrawingGroup(groupShape);
            group.groupLeft = 0;
            group.groupTop = 0;
            group.groupRight = pageLayout.pageWidth;
            group.groupBottom = pageLayout.pageHeight;

            // do a group layout pass
            DebugLog.log(2, ">Group [pageStart()]\n");
            // The indent raised here is lowered after the parse, so the debug output of the slide
            // nests under this group.
            DebugLog.addIndent(2, 4);

            context.document.appendDrawingGroup(group);
        }

        // Lenient mode is turned on before parsing. The two end handlers route both element ids to
        // onEnd, which does all the drawing once each element is complete.
        SaxContentHandler parser = new SaxContentHandler();
        parser.enableLenientMode();

        // The order of these two elements in the slide decides whether timing already exists when
        // shapes are sent, since sendShape reads sectionMap at the moment it runs.
        parser.addEndHandler(this, 24, ParseContext.byId(2018));
        parser.addEndHandler(this, 24, ParseContext.byId(2256));
        parser.parseSource(slidePart);
        DebugLog.addIndent(2, -4);
        // Closes in the reverse of the opening order: drawing group, then box, then section.
        if (sectionId != -1) {
            context.document.appendEndDrawingGroup();
            context.document.appendEndBox();
            context.document.appendEndSection(sectionId, slideIndex - 1);
        }
    }

    // Every element type falls to the default branch, so start events only write a debug line.
    @Override
    public final void onStart(SaxContentHandler parser) {
        StackEntry entry = parser.getAncestor();
        int elementType = entry.identifier.getType();
        switch (elementType) {
            default:
                DebugLog.log(2, "ParseSlide: Unknown Element\n");
                break;
        }
    }

    // Dispatches on the id of the element that just ended. The timing element builds sectionMap.
    // The slide element appends content in a fixed order: master, layout and slide backgrounds;
    // then master groups, text and pictures if the layout shows master shapes; then layout groups,
    // text and pictures; master shapes; layout shapes; the slide's own tree; and last the VML
    // pictures, used when the slide held no graphic frame.
    @Override
    public final void onEnd(SaxContentHandler parser) {
        StackEntry entry = parser.getAncestor();
        int elementType = entry.identifier.getType();
        switch (elementType) {
            case (2256): {
                PairedChildHandler handler = (PairedChildHandler) entry.handler;
                // Shapes sent after this point can find their ids in the timing and carry its
                // entries.
                sectionMap = new SlideTiming(handler, slideIndex);
                break;
            }
            case (2018): {

                // Handler of the slide element, holding its color map override and its common
                // slide data.
                SlideElement showMaster = (SlideElement) entry.handler;
                // A theme-background override turns custom colors off and keeps the context color
                // scheme as the slide background map.
                if (showMaster.colorMapOverride != null && showMaster.colorMapOverride.themeBackground != null) {
                    overrideBg = false;
                    background = context.colorScheme;
                }
                // this supports both master override and layout color map
                if (showMaster.colorMapOverride != null && showMaster.colorMapOverride.customColors != null) {
                    // Checked after the theme case, so custom colors win when both are given. They
                    // also replace context.colorScheme, which the master background loop below
                    // reads.
                    overrideBg = true;
                    background = showMaster.colorMapOverride.customColors;
                    if (background != null) {
                        context.colorScheme = background;
                    } else {
                        if (background == null) {
                            background = context.colorScheme;
                        }
                    }
                }
                // master and layout backgrounds are drawn first
                for (int z = 0; z < shapeTree.masterParser.backgrounds.size(); z++) {
                    // Master backgrounds use the shared context color scheme and the current
                    // overrideBg. Layout backgrounds below use the layout's own background map and
                    // customBackground flag instead.
                    SlideBackgroundElement node = (SlideBackgroundElement) shapeTree.masterParser.backgrounds.get(z);
                    parseTreeNode(node, context.colorScheme, overrideBg, masterPart);
                }
                for (int z = 0; z < shapeTree.backgrounds.size(); z++) {
                    SlideBackgroundElement node = (SlideBackgroundElement) shapeTree.backgrounds.get(z);
                    parseTreeNode(node, shapeTree.background, shapeTree.customBackground, layoutPart);
                }
                // The slide's own background is painted after the master and layout ones, so it is
                // appended last of the three.
                if (showMaster.commonSlideData != null && showMaster.commonSlideData.background != null) {
                    parseTreeNode(showMaster.commonSlideData.background, background, overrideBg,
                            slidePart);
                }
                // Master groups, text shapes and pictures are replayed only when the layout says
                // master shapes are shown.
                if (shapeTree.showMasterShapes) {
                    for (int z = 0; z < shapeTree.masterPlaceholders.size(); z++) {
                        Object shape = shapeTree.masterPlaceholders.get(z);
                        // Groups go through parseGroup. An I/O failure is logged and the loop
                        // moves on to the next shape.
                        if (shape instanceof ShapeTree) {
                            ShapeTree group = (ShapeTree) shape;
                            try {
                                parseGroup(group);
                            } catch (FileNotFoundException e) {
                                Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                            } catch (IOException e) {
                                Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                            }
                            // reset to default level
                            groupDepth = 0;
                        } else if (shape instanceof TextShape) {
                            TextShape shapePlaceholder = (TextShape) shape;
                            // Only shapes with no placeholder index and no placeholder type are
                            // drawn here. Placeholders are reached only through findPlaceholder
                            // when a slide shape refers to them.
                            if (shapePlaceholder.index == -1 && shapePlaceholder.placeholderType == null) {
                                // get any non-placeholder shapes and process them
                                if (shapePlaceholder.tabStops != null) {
                                    hasText = true;
                                }
                                sendShape(shapePlaceholder, false, 0, 0, hasText, hasEquation);
                                if (shapePlaceholder.tabStops != null) {
                                    // Created after sendShape, so init reads the renderState that
                                    // call has just built.
                                    ShapePainter painter = new ShapePainter(context.document);
                                    painter.init(slidePart, renderState.transform, context.theme,
                                            background,
                                            context.fontScheme,
                                            overrideBg, null);
                                    // send all the text to the renderer
                                    painter.parseTextBody(null, lastDrawing, null, shapePlaceholder, context.document,
                                            slideIndex, layoutName, false, null, null, -1, -1, null, null);
                                }
                                // Closes the item and clears hasText for the next shape.
                                endItem();
                            }
                        }
                    }

                    // process pictures of the master
                    for (int pc = 0; pc < shapeTree.masterParser.pictures.size(); pc++) {
                        SlideGraphicFrameElement pictureNode = (SlideGraphicFrameElement) shapeTree.masterParser.pictures.get(pc);
                        try {
                            // isMaster true makes embedded objects look for the vmlDrawing of the
                            // master part.
                            parseGraphicFrame(pictureNode, true, false, false);
                        } catch (FileNotFoundException e) {
                            Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                        } catch (IOException e) {
                            Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                        }
                    }
                }
                // process layout placeholder elements
                for (int pc = 0; pc < shapeTree.placeholderShapes.size(); pc++) {
                    // Same handling as the master list above, but this list is replayed whether or
                    // not master shapes are shown.
                    Object shape = shapeTree.placeholderShapes.get(pc);
                    if (shape instanceof ShapeTree) {
                        ShapeTree group = (ShapeTree) shape;
                        try {
                            parseGroup(group);
                        } catch (FileNotFoundException e) {
                            Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                        } catch (IOException e) {
                            Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                        }
                        // reset to default level
                        groupDepth = 0;
                    } else if (shape instanceof TextShape) {
                        TextShape shapePlaceholder
                                = (TextShape) shape;
                        if (shapePlaceholder.index == -1 && shapePlaceholder.placeholderType == null) {
                            // get any non-placeholder shapes and process them
                            if (shapePlaceholder.tabStops != null) {
                                hasText = true;
                            }
                            sendShape(shapePlaceholder, false, 0, 0, hasText, hasEquation);
                            if (shapePlaceholder.tabStops != null) {
                                ShapePainter painter = new ShapePainter(context.document);
                                painter.init(slidePart, renderState.transform, context.theme, background,
                                        context.fontScheme,
                                        overrideBg, null);

                                // send all the text to the renderer
                                painter.parseTextBody(null, lastDrawing, null, shapePlaceholder, context.document,
                                        slideIndex, layoutName, false, null, null, -1, -1, null, null);
                            }
                            endItem();
                        }
                    }
                }
                // process pictures for layout
                for (int pc = 0; pc < shapeTree.pictures.size(); pc++) {
                    SlideGraphicFrameElement pictureNode = (SlideGraphicFrameElement) shapeTree.pictures.get(pc);
                    try {
                        // isUnitType true makes embedded objects look for the vmlDrawing of the
                        // layout part.
                        parseGraphicFrame(pictureNode, false, true, false);
                    } catch (FileNotFoundException e) {
                        Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                    } catch (IOException e) {
                        Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                    }
                }

                // Master shapes are sent with hasText false, so sendShape appends their items
                // itself and no text pass follows.
                if (shapeTree.showMasterShapes) {
                    for (int z = 0; z < shapeTree.masterParser.shapes.size(); z++) {
                        TextShape shapePlaceholder = (TextShape) shapeTree.masterParser.shapes.get(z);
                        sendShape(shapePlaceholder, false, 0, 0, false, hasEquation);
                        endItem();
                    }
                }
                // process layout shapes last
                for (int z = 0; z < shapeTree.shapes.size(); z++) {
                    // Layout shapes come after the master ones, so they are appended later.
                    TextShape shapePlaceholder = (TextShape) shapeTree.shapes.get(z);
                    sendShape(shapePlaceholder, false, 0, 0, false, hasEquation);
                    endItem();
                }
                // The slide's own tree is parsed as root, which resets groupDepth after each
                // element. A failure is logged and the VML step still runs.
                if (showMaster.commonSlideData != null && showMaster.commonSlideData.shapeTree != null && showMaster.commonSlideData.shapeTree.children
                        != null) {
                    ArrayList elements = (ArrayList) showMaster.commonSlideData.shapeTree.children;
                    try {
                        parseShapes(elements, false, true, null);
                    } catch (FileNotFoundException e) {
                        Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                    } catch (IOException e) {
                        Logger.getLogger(SlideContentParser.class.getName()).log(Level.SEVERE, null, e);
                    }
                }
                // Runs only when the slide tree held no graphic frame. In that case the pictures
                // kept in the slide's vmlDrawing part are drawn instead.
                if (!hasPictures) {
                    if (slidePart != null && slidePart.getRelatedPartByType(
                            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing") != null) {
                        PackagePart part = slidePart.getRelatedPartByType(
                                "http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                        SlideParser vmlParser = new SlideParser(part);
                        List slideValues = vmlParser.readSlides();
                        VmlStyle m_Registry = null;
                        for (int i = 0; i < slideValues.size(); i++) {
                            // Each picture gets a fresh record. Positions come straight from the
                            // VML style values cast to int, with no division by 635.
                            renderState = new ShapeRecord();
                            EmbeddedPart x = (EmbeddedPart) slideValues.get(i);
                            if (x.name != null) {
                                // m_Registry is kept across iterations, so an entry without a name
                                // reuses the size of the previous named entry for its image box.
                                m_Registry = new VmlStyle(x.name);
                                renderState.transform.setLeft((int) m_Registry.left.getValue());
                                renderState.transform.setTop((int) m_Registry.top.getValue());
                                renderState.transform.setRight((int) (m_Registry.left.getValue() + m_Registry.width.getValue()));
                                renderState.transform.setBottom((int) (m_Registry.top.getValue() + m_Registry.height.getValue()));
                            }
                            if (x.part != null) {
                                // read the whole image into memory
                                long partSize = x.part.getSize();
                                // Rejects negative sizes, and sizes too large for an int array,
                                // before the cast below. The margin of 8 keeps the length a little
                                // under the int limit.
                                if (partSize < 0 || partSize > Integer.MAX_VALUE - 8) {
                                    throw new SeekableDataException("Invalid part size in vmlDrawing");
                                }
                                PartInputStream stream = x.part.getInputStream();
                                int size = (int) partSize;
                                byte[] data = new byte[size];
                                int count = 0;
                                int total = 0;
                                try {
                                    // Reads until the buffer is full, since one read may return
                                    // fewer bytes than asked. Example: size 10, with reads of 6
                                    // and 4, gives total 10 and the loop ends. A negative count at
                                    // end of stream also ends it and leaves the rest of the buffer
                                    // at zero.
                                    while (true) {
                                        if (stream != null) {
                                            count = stream.read(data, total, size - total);
                                        }
                                        if (count >= 0) {
                                            total += count;
                                            if (total < size) {
                                                continue;
                                            }
                                        }
                                        stream.close();
                                        break;
                                    }
                                } catch (IOException e) {
                                    // The stream is closed before the failure is rethrown as
                                    // SeekableDataException with the original cause.
                                    try {
                                        stream.close();
                                    } catch (IOException e1) {
                                        // the read error is reported below
                                    }
                                    throw new SeekableDataException(e.toString(), e);
                                }
                                // The image box takes the VML style size when a named entry was
                                // seen. The line is hidden and the fill is off, so only the
                                // picture is drawn.
                                renderState.transform.imageWriter = new ImageWriter(renderState.transform);
                                if (m_Registry != null) {
                                    renderState.transform.imageWriter.boxHeight = (int) m_Registry.height.getValue();
                                    renderState.transform.imageWriter.boxWidth = (int) m_Registry.width.getValue();
                                }
                                // Type 75 is the same value that sendShape and sendObject use to
                                // mark image items.
                                renderState.transform.shapeType = 75;
                                renderState.transform.lineStyle.hidden = true;
                                renderState.transform.fillStyle.fillEnabled = false;
                                new BlipImage(data, context.document).drawShape(renderState.transform, hasEquation);
                            }
                        }
                    }
                }
                break;
            }
            default:
                DebugLog.log(2, "ParseSlide: Unknown Element\n");
                break;
        }
    }

    /**
     * Parses shape tree elements common to slide, layout and master XML
     */
    private void parseShapes(ArrayList elements, boolean isUnitType, boolean isRoot, FillStyle prevFill) throws IOException {
        // isUnitType is passed on as sendShape's unitType: false for the slide's top tree, where
        // values are divided by 635, and true inside groups, where child coordinates are used raw.
        // isRoot resets groupDepth after every element. prevFill is the enclosing group's fill,
        // which child shapes inherit.
        for (XmlElement2 node : (ArrayList<XmlElement2>) elements) {
            int elementType = node.elementType.getType();
            switch (elementType) {
                // A connector becomes a fresh shape whose text body is the painter target. Its
                // style reference is applied first and its own properties after.
                case (807): {
                    SlideConnectionShapeElement connector = (SlideConnectionShapeElement) node;
                    TextShape shape = new TextShape();
                    context.painter.init(slidePart, shape.textBody, context.theme, context.colorScheme,
                            context.fontScheme, false, null);
                    if (connector.styleRef != null) {
                        shape.applyTextBody(connector.styleRef, context);
                    }
                    if (connector.properties != null) {
                        shape.applyTextFrame(connector.properties, context, slidePart, null, overrideBg);
                    }
                    sendShape(shape, isUnitType, 0, 0, hasText, hasEquation);
                    endItem();
                    break;
                }
                // A graphic frame marks hasPictures, which turns off the VML picture pass in
                // onEnd.
                case (1177): {
                    hasPictures = true;
                    SlideGraphicFrameElement frame = (SlideGraphicFrameElement) node;
                    parseGraphicFrame(frame, false, false, isUnitType);
                    break;
                }
                // A nested group goes to parseGroup, which raises groupDepth. The depth is reset
                // here only when isRoot.
                case (1202): {
                    ShapeTree branch = (ShapeTree) node;
                    parseGroup(branch);
                    break;
                }
                // A picture takes the shape id from its non-visual properties into spacing, which
                // sendShape uses as the timing key.
                case (1694): {
                    ContainerHandler pic = (ContainerHandler) node;
                    TextShape pph = new TextShape();
                    TextShape pls = new TextShape();

                    if (pic.controlChild != null && pic.controlChild.formulaChild != null) {
                        pph.spacing = (int) pic.controlChild.formulaChild.shapeId;
                    }

                    pph.applyShapeElements(pic, context, slidePart, themePart, overrideBg);

                    // if the picture has no body dimensions,
                    // use the placeholder body values
                    if (pph.marginLeft == 0 && pph.marginTop == 0 && pph.width == 0 && pph.height
                            == 0) {
                        // A placeholder index that is null or 0 both search with 0. The type name
                        // is used when one is given.
                        Long phShapeId = 0L;
                        String phShapeName = null;

                        if (pic.controlChild != null && pic.controlChild.extChild != null && pic.controlChild.extChild.placeholder != null) {
                            if (pic.controlChild.extChild.placeholder.index == null || pic.controlChild.extChild.placeholder.index.longValue() == 0) {
                                phShapeId = 0L;
                            } else {
                                phShapeId = pic.controlChild.extChild.placeholder.index;
                            }
                            if (pic.controlChild.extChild.placeholder.type != null) {
                                phShapeName = pic.controlChild.extChild.placeholder.type.getValue();
                            } else {
                                phShapeName = null;
                            }
                        }
                        //  use the returned shape to position this on the slide
                        TextShape shapeData = shapeTree.findPlaceholder(phShapeId, phShapeName, new Boolean(boolFlag));
                        // A picture that has no size of its own and matches no placeholder cannot
                        // be placed, so parsing of the tree stops with an exception.
                        if (shapeData != null) {
                            pph.marginLeft = shapeData.marginLeft;
                            pph.marginTop = shapeData.marginTop;
                            pph.width = shapeData.width;
                            pph.height = shapeData.height;
                        } else {
                            throw new SeekableDataException("No dimensions in sendPicture()");
                        }
                    }

                    sendShape(pph, isUnitType, 0, 0, hasText, hasEquation);
                    endItem();
                    break;
                }
                case (2060): {
                    SlideShape h = (SlideShape) node;
                    // With no section open, a shape whose transition field is set is not drawn;
                    // the skip is counted instead.
                    if (h.transition != null && parentGroupId == -1) {
                        skipCounter[0]++;
                        break;
                    }

                    // Defaults are spid -1, idx -1 and no type, so a shape without non-visual
                    // properties searches the layout for index -1.
                    String shapeName = null;
                    int spid = -1;
                    long idx = -1L;
                    String plcHldrType = null;
                    if (h.bgFillProps != null) {
                        spid = (int) h.bgFillProps.nonVisual.shapeId;
                        layoutName = h.bgFillProps.nonVisual.shapeName;

                        if (h.bgFillProps.nvPr.placeholder != null) {
                            if (h.bgFillProps.nvPr.placeholder.index != null) {
                                idx = h.bgFillProps.nvPr.placeholder.index;
                            }
                        }

                        if (h.bgFillProps.nvPr.placeholder != null) {
                            if (h.bgFillProps.nvPr.placeholder.type != null) {
                                shapeName = h.bgFillProps.nvPr.placeholder.type.getValue();
                            }
                        }
                        if (h.bgFillProps.nvPr.placeholder != null) {
                            if (h.bgFillProps.nvPr.placeholder.type != null) {
                                plcHldrType = h.bgFillProps.nvPr.placeholder.type.getValue();
                            }
                        }
                        if (h.bgFillProps.shapeStyle != null) {
                            if (h.bgFillProps.shapeStyle.textBox
                                    != null) {
                                boolFlag = h.bgFillProps.shapeStyle.textBox.booleanValue();
                            }
                        }
                    }

                    // use the returned shape to position this on the slide
                    TextShape shapeData = shapeTree.findPlaceholder(idx, shapeName, new Boolean(boolFlag));

                    // A centered title with no match falls back to the plain title placeholder:
                    // ctrTitle becomes title and the layout is searched again.
                    if (shapeData == null && shapeName != null && shapeName.equalsIgnoreCase(
                            "ctrTitle")) {
                        shapeName = "title";
                        shapeData = shapeTree.findPlaceholder(idx, "title", new Boolean(boolFlag));
                    }

                    // if it's not found on the layout, check the master
                    if (shapeData == null) {
                        // The master lookup takes no textBox flag. A shape that matches nothing
                        // gets a fresh TextShape carrying its own id.
                        shapeData = shapeTree.masterParser.findPlaceholder(idx, shapeName);
                        // if a non-placeholder, this is still null
                        if (shapeData == null) {
                            shapeData = new TextShape();
                            shapeData.spacing = spid;
                        }
                    }
                    // Slide properties are applied on top of the placeholder's position and
                    // styling. prevFill is the enclosing group's fill, or null at top level.
                    shapeData.applyShapeProperties(h, context, slidePart, prevFill, overrideBg);
                    // autoFit shapes go the WordArt way: an empty WordArtText is set, so sendShape
                    // copies WordArt fields and skips the image path.
                    if (shapeData.autoFit) {
                        shapeData.textBody.wordArt = new WordArtText("");
                        if (h.transition != null) {
                            hasText = true;
                        }
                        sendShape(shapeData, isUnitType, 0, 0, hasText, hasEquation);
                        // Text is painted only after sendShape has built renderState and
                        // lastDrawing. The transition locks are passed on as given.
                        if (h.transition != null) {
                            ShapePainter painter = new ShapePainter(context.document);
                            painter.init(slidePart, renderState.transform, context.theme, background,
                                    context.fontScheme,
                                    overrideBg, null);

                            // send all the text to the renderer
                            painter.parseTextBody(null, lastDrawing, h.transition.locks, shapeData, context.document,
                                    slideIndex, layoutName, false, null, null, -1, -1, null, null);
                        }
                        endItem();
                        break;
                    } else {
                        // The slide shape's own id replaces any id taken from the placeholder, so
                        // timing lookups use the slide's id.
                        shapeData.spacing = spid;
                        if (h.transition != null) {
                            hasText = true;
                        }
                        sendShape(shapeData, isUnitType, 0, 0, hasText, hasEquation);
                        // render all the text on the top
                        if (h.transition != null) {
                            ShapePainter painter = new ShapePainter(context.document);
                            // A layout with a custom background switches overrideBg and background
                            // for this shape. Because both are fields, the change stays for every
                            // later shape on the slide.
                            if (shapeTree.customBackground) {
                                overrideBg = shapeTree.customBackground;
                                // if custom background, layout overrides master
                                if (shapeTree.background != null) {
                                    background = shapeTree.background;
                                }
                            }
                            painter.init(slidePart, renderState.transform, context.theme, background,
                                    context.fontScheme,
                                    overrideBg, null);
                            // send all the text to the renderer
                            painter.parseTextBody(null, lastDrawing, h.transition.locks, shapeData, context.document,
                                    slideIndex, layoutName, false, null, null, -1, -1, null, null);
                        }
                        endItem();
                        DebugLog.logInt(2, "$$Shape Properties id=%d\n", spid);
                        break;
                    }
                }
                default:
                    DebugLog.log(2, "ParseSlideMaster: Unknown Element\n");
                    break;
            }
            // Top-level elements reset the depth, so the next top-level group is divided by 635
            // again.
            if (isRoot) {
                groupDepth = 0;
            }
        }
    }

    // Opens a drawing group for a group shape, parses its children with unit coordinates, then
    // closes the group. The outer group id is saved and restored, so children of a nested group
    // see that group's id and later siblings see the outer id again. A group with no children
    // produces no output.
    private void parseGroup(ShapeTree branch) throws IOException {
        int outerGroupId = group_id;
        group_id = -1;
        DebugLog.log(2, "File contains groups.\n");
        if (branch.children != null) {
            int x = 0, y = 0, cx = 0, cy = 0, chOffX = 0,
            chOffY = 0, chExtX = 0, chExtY = 0, angle = 0;
            boolean flipX = false, flipY = false;

            // The group's own shape id, which sendShape uses as the timing fallback for its
            // children.
            if (branch.tableProps != null && branch.tableProps.subProps != null) {
                group_id
                        = (int) branch.tableProps.subProps.shapeId;
            }
            // get group attributes
            if (branch.properties != null && branch.properties.transform != null) {
                x = Integer.parseInt(branch.properties.transform.startRef.x.trim());
                y = Integer.parseInt(branch.properties.transform.startRef.y.trim());
            }

            // Read as follows: x and y from startRef, cx and cy from startPoint, the child offset
            // from endRef and the child extent from endPoint.
            if (branch.properties != null && branch.properties.transform != null) {
                TransformHandler node = branch.properties.transform;
                if (node.startRef != null) {
                    x = Integer.parseInt(branch.properties.transform.startRef.x.trim());
                    y = Integer.parseInt(branch.properties.transform.startRef.y.trim());
                }
                if (node.startPoint != null) {
                    cx = (int) branch.properties.transform.startPoint.width;
                    cy = (int) branch.properties.transform.startPoint.height;
                }
                if (node.endRef != null) {
                    chOffX = Integer.parseInt(branch.properties.transform.endRef.x.trim());
                    chOffY = Integer.parseInt(branch.properties.transform.endRef.y.trim());
                }
                if (node.endPoint != null) {
                    chExtX = (int) branch.properties.transform.endPoint.width;
                    chExtY = (int) branch.properties.transform.endPoint.height;
                }
                if (node.rotation != null) {
                    // rotation is stored in 60000ths of a degree
                    angle = node.rotation.intValue() / 60000;
                }
                if (node.flipHorizontal != null) {
                    flipX = node.flipHorizontal;
                }
                if (node.flipVertical != null) {
                    flipY = node.flipVertical;
                }
            }

            FillStyle prevFill = null;
            OfficeShape groupShape = new OfficeShape();
            if (angle != 0) {
                // Rotation is stored shifted left by 16, so 90 degrees becomes 5898240. The
                // division above drops fractions: 5430000 gives 90.
                groupShape.setRotation(angle << 16);
            }
            // A gradient is parsed into the group shape's fillStyle and passed to the children as
            // prevFill.
            if (branch.properties != null && branch.properties.gradientFill != null) {
                new FillStyle();
                ShapePainter painter = new ShapePainter(context.document);
                painter.init(slidePart, groupShape, context.theme,
                        background, context.fontScheme,
                        overrideBg, null);
                painter.parseGradFill(branch.properties.gradientFill, this.overrideBg, context.fontScheme,
                        null, -1, groupShape.fillStyle);
                prevFill = groupShape.fillStyle;
            }
            // A solid fill sets the color on the same fillStyle. When both fills are given, the
            // solid one is applied after the gradient.
            if (branch.properties != null && branch.properties.solidFill != null) {
                ShapePainter painter = new ShapePainter(context.document);
                painter.init(slidePart, renderState.transform, context.theme,
                        background, context.fontScheme,
                        overrideBg, null);
                groupShape.fillStyle.color = painter.resolveColor(branch.properties.solidFill.presetColor,
                        branch.properties.solidFill.schemeColor,
                        branch.properties.solidFill.scRgbColor,
                        branch.properties.solidFill.srgbColor,
                        branch.properties.solidFill.systemColor,
                        null, -1,
                        Boolean.valueOf(false), Boolean.valueOf(overrideBg), context.fontScheme);
                prevFill = groupShape.fillStyle;
            }
            // top level groups are given in EMU
            if (groupDepth == 0) {
                // Example: x = 914400 and cx = 1828800 give left 1440 and right 1440 + 2880 =
                // 4320.
                groupShape.setLeft(x / 635);
                groupShape.setTop(y / 635);
                groupShape.setRight(groupShape.getLeft(0) + cx / 635);
                groupShape.setBottom(groupShape.getTop(0) + cy / 635);
            } else {
                // Nested groups lie in the parent's child space, so their values are used as
                // given.
                groupShape.setLeft(x);
                groupShape.setTop(y);
                groupShape.setRight(groupShape.getLeft(0) + cx);
                groupShape.setBottom(groupShape.getTop(0) + cy);
            }
            if (flipX) {
                groupShape.flipH = flipX;
            }
            if (flipY) {
                groupShape.flipV = flipY;
            }
            // set the level for document
            groupDepth++;
            // The group's child range is chOff to chOff + chExt. Its children are sent with unit
            // coordinates in that range.
            DrawingGroup group = new DrawingGroup(groupShape);
            group.groupLeft = chOffX;
            group.groupTop = chOffY;
            group.groupRight = chOffX + chExtX;
            group.groupBottom = chOffY + chExtY;

            DebugLog.logIntIntIntInt(2, ">Group x/y=%d/%d origin x/y=%d/%d\n",
                    groupShape.getLeft(0), groupShape.getTop(0), group.groupLeft, group.groupTop);
            context.document.appendDrawingGroup(group);
            DebugLog.addIndent(2, 4);
            // Children are parsed as non-root, so the depth stays raised until the caller resets
            // it.
            parseShapes((ArrayList) branch.children, true, false, prevFill);
            // resets debug tree indenting to starting point
            DebugLog.addIndent(2, -4);
            context.document.appendEndDrawingGroup();
            // Restores the enclosing group's id for the shapes that follow.
            group_id = outerGroupId;
        }
    }

    // Handles one graphic frame. Diagrams and charts go to their own parsers, a table is written
    // inside a drawing item, and OLE objects and controls are drawn from a preview reached through
    // a vmlDrawing part. isMaster and isUnitType choose the master's, the layout's or the slide's
    // vmlDrawing. unitNotSet is passed on as the unit flag for diagrams and embedded objects.
    private void parseGraphicFrame(SlideGraphicFrameElement frame, boolean isMaster, boolean isUnitType, boolean unitNotSet) throws IOException {
        TextShape tableData = new TextShape();
        // sendShape copies orientation into the record's shapeType, so a table frame is sent as
        // type 1.
        tableData.orientation = 1;
        if (frame.footer != null) {
            // get all positioning data
            if (frame.footer.offset != null) {
                // Offsets and extents stay in EMU here; sendShape divides them by 635.
                tableData.marginLeft = Integer.parseInt(frame.footer.offset.x.trim());
                tableData.marginTop = Integer.parseInt(frame.footer.offset.y.trim());
            }

            if (frame.footer.extent != null) {
                tableData.width = (int) frame.footer.extent.width;
                tableData.height = (int) frame.footer.extent.height;
            }
            if (frame.footer.flipH != null) {
                tableData.textBody.flipH = frame.footer.flipH;
            }
            if (frame.footer.flipV != null) {
                tableData.textBody.flipV = frame.footer.flipV;
            }

            // Checks for a Diagram
            if (frame.header.extension.uri != null) {
                // A diagram frame takes its position and size again from offset and extent. The
                // four relationship ids of the first child locate the data, layout, quick style
                // and colors parts related to the slide.
                if (frame.header.extension.uri.equals("http://schemas.openxmlformats.org/drawingml/2006/diagram")) {
                    int x = Integer.parseInt(frame.footer.offset.x.trim());
                    int y = Integer.parseInt(frame.footer.offset.y.trim());
                    int cx = (int) frame.footer.extent.width;
                    int cy = (int) frame.footer.extent.height;
                    List entries = frame.header.extension.children;
                    if (entries != null && entries.size() > 0) {
                        Object item = entries.get(0);
                        if (item != null) {
                            if (item instanceof RelIdsElement) {
                                String dRelId = ((RelIdsElement) item).dataRelId;
                                String lRelId = ((RelIdsElement) item).layoutRelId;
                                String qsRelId = ((RelIdsElement) item).quickStyleRelId;
                                String cRelId = ((RelIdsElement) item).colorsRelId;
                                if (dRelId != null) {
                                    PackagePart dataPart = slidePart.getRelatedPartById(
                                            new RelationshipKey(dRelId));
                                    PackagePart layoutPart
                                            = slidePart.getRelatedPartById(
                                                    new RelationshipKey(lRelId));
                                    PackagePart qsPart = slidePart.getRelatedPartById(
                                            new RelationshipKey(qsRelId));
                                    PackagePart colPart = slidePart.getRelatedPartById(
                                            new RelationshipKey(cRelId));
                                    // ConversionConfig.useCache picks which diagram parser runs.
                                    // Both do their work in the constructor, and neither object is
                                    // kept.
                                    if (ConversionConfig.useCache) {

                                        DiagramLayout manager = new DiagramLayout(slidePart, context.document, context.theme,
                                                context.colorScheme,
                                                null,
                                                dataPart,
                                                layoutPart, qsPart, colPart,
                                                x, y, cx, cy, unitNotSet,
                                                context.fontScheme,
                                                overrideBg, null);
                                    } else {

                                        DiagramParser diagram = new DiagramParser(context,
                                                dataPart,
                                                layoutPart, qsPart,
                                                colPart, tableData, x, y, cx, cy);
                                    }
                                }
                            }
                        }
                    }
                }
                // A chart frame is drawn by ShapePainter.drawChart with the slide's theme and the
                // current color scheme.
                if (frame.header.extension.uri.equals("http://schemas.openxmlformats.org/drawingml/2006/chart")) {
                    // pass to the graphic parser
                    ShapePainter graphicParser = new ShapePainter(
                            context.document);
                    graphicParser.drawChart(frame, slidePart, context.theme, context.colorScheme);
                }
            }
        }

        // The first child of the extension decides what follows: a table, an OLE object or a
        // control.
        if (frame.header != null && frame.header.extension != null && frame.header.extension.children != null) {
            ArrayList attribs = (ArrayList) frame.header.extension.children;

            // filter out the table in this matrix
            if (attribs.get(0) != null && attribs.get(0) instanceof DrawingTableElement) {
                DrawingTableElement element = (DrawingTableElement) attribs.get(0);

                // Flags for the first row, row bands, column bands and first column. The style
                // regions below are filled from the table style whose id matches the table's style
                // id.
                boolean headerRowEnabled = false, hbandEnabled = false, vbandEnabled = false,
                        firstColEnabled = false;
                TableStyleRegionHandler track = null;

                TableStyleRegionHandler wholeTbl = null, band1H = null, band2H
                        = null, band1V = null, band2V = null,
                        lastColl
                        = null;

                DifferentialFormatElement tablePropsPart = null;
                DifferentialFormatElement fsPart = null;
                TableCellTextStyleElement rProps = null;

                ShapePainter grFramePainter = new ShapePainter(
                        context.document);

                TableLayout table2 = null;
                // The table is scaled to fit the frame height, divided by 635: a frame height of
                // 3048000 gives targetHeight 4800.
                if (element != null && element.tableProperties != null) {
                    table2 = new TableLayout();
                    table2.inlineFlag = 0;
                    table2.replayNeeded = true;
                    table2.scaleToFit = true;
                    int ydef = tableData.height / 635;
                    table2.targetHeight = ydef;

                    // Three lookups run in turn, and each later match overwrites the regions of an
                    // earlier one. First the built-in list from TableStylesParser, then the
                    // default style or the presentation's own list, then the presentation's list
                    // again, which also picks text properties for header rows.
                    if (element.tableProperties.value != null) {
                        TableStylesParser sp = new TableStylesParser();
                        TableStyleListHandler tsl = sp.getTableStyles();
                        if (tsl != null) {
                            List styles1 = tsl.styles;
                            int line = 0;
                            while (line < styles1.size()) {
                                TableStyleDefinitionHandler tstyle = (TableStyleDefinitionHandler) styles1.get(line);

                                if (tstyle.styleId.equalsIgnoreCase(element.tableProperties.value)) {
                                    track = tstyle.firstRow;
                                    wholeTbl = tstyle.wholeTable;
                                    band1H = tstyle.band2Horizontal;
                                    band2H = tstyle.band1Horizontal;
                                    band1V = tstyle.band1Vertical;
                                    band2V = tstyle.band2Vertical;
                                    lastColl = tstyle.lastColumn;
                                }
                                line++;
                            }
                        }
                    }
                    if (element.tableProperties.value != null && context.tableStyleList != null) {
                        if (context.tableStyleList.defaultStyleId != null && element.tableProperties.value.equalsIgnoreCase(context.tableStyleList.defaultStyleId)) {
                            // For this one default style id, the named style's column, row and
                            // header formats are loaded. The first built-in style supplies the
                            // regions only when the presentation lists no styles.
                            if (context.tableStyleList.defaultStyleId.equalsIgnoreCase("{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}")) {
                                String name = "TableStyleMedium2";
                                TableStyleParser stylePart = new TableStyleParser(name);
                                fsPart = stylePart.columnFormat;
                                tablePropsPart = stylePart.rowFormat;
                                DifferentialFormatElement lsPart = stylePart.headerFormat;
                                if (context.tableStyleList.styles == null) {
                                    TableStylesParser sp = new TableStylesParser();
                                    TableStyleListHandler tsl = sp.getTableStyles();
                                    if (tsl != null) {
                                        TableStyleDefinitionHandler h = (TableStyleDefinitionHandler) tsl.styles.get(
                                                0);
                                        if (h != null) {
                                            track = h.firstRow;
                                            wholeTbl = h.wholeTable;
                                            band1H = h.band2Horizontal;
                                            band2H = h.band1Horizontal;
                                            band1V = h.band1Vertical;
                                            band2V = h.band2Vertical;
                                            lastColl = h.lastColumn;
                                        }
                                    }
                                }
                            }
                        } else {
                            // try to pull a proper style from styles.xml
                            List styles1 = context.tableStyleList.styles;
                            for (int line = 0; styles1 != null && line < styles1.size(); line++) {
                                TableStyleDefinitionHandler tstyle = (TableStyleDefinitionHandler) styles1.get(line);

                                // Matches by exact, case-sensitive id, unlike the case-insensitive
                                // built-in lookup above.
                                if ((element.tableProperties.value == null ? tstyle.styleId == null : element.tableProperties.value.equals(
                                        tstyle.styleId)) && tstyle != null) {
                                    track = tstyle.firstRow;
                                    wholeTbl = tstyle.wholeTable;
                                    band1H = tstyle.band2Horizontal;
                                    band2H = tstyle.band1Horizontal;
                                    band1V = tstyle.band1Vertical;
                                    band2V = tstyle.band2Vertical;
                                    lastColl = tstyle.lastColumn;
                                }
                            }
                        }
                        // Only explicit true values turn on the header row, row bands, column
                        // bands and first column.
                        if (element.tableProperties.firstRow != null) {
                            if (element.tableProperties.firstRow.booleanValue()) {
                                headerRowEnabled = true;
                            }
                        }
                        hbandEnabled = element.tableProperties.bandRow != null && element.tableProperties.bandRow.booleanValue();
                        vbandEnabled = element.tableProperties.bandCol != null && element.tableProperties.bandCol.booleanValue();
                        firstColEnabled = element.tableProperties.firstCol != null && element.tableProperties.firstCol.booleanValue();

                        if (context.tableStyleList.styles != null) {
                            List styles1 = context.tableStyleList.styles;
                            for (int line = 0; line < styles1.size(); line++) {

                                TableStyleDefinitionHandler tstyle = (TableStyleDefinitionHandler) styles1.get(line);
                                if (tstyle != null && tstyle.styleId.equals(element.tableProperties.value)) {
                                    track = tstyle.firstRow;
                                    wholeTbl = tstyle.wholeTable;
                                    band1H = tstyle.band2Horizontal;
                                    band2H = tstyle.band1Horizontal;
                                    band1V = tstyle.band1Vertical;
                                    band2V = tstyle.band2Vertical;
                                    lastColl = tstyle.lastColumn;

                                    // With a header row, the last-column text style becomes
                                    // rProps, the run properties given to cell text.
                                    if (headerRowEnabled) {
                                        //  text properties for text
                                        if (tstyle.lastColumn != null && tstyle.lastColumn.tcStyle
                                                != null) {
                                            rProps = tstyle.lastColumn.tcStyle;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    DebugLog.log(2, ">Table [graphicFrame]\n");
                    // The frame opens a drawing item first. The table is written inside it, and
                    // endItem closes it after the last row.
                    sendShape(tableData, false, 0, 0, false, hasEquation);
                    // Set up after sendShape, so it reads the renderState for this frame.
                    grFramePainter.init(slidePart, renderState.transform, context.theme, background,
                            context.fontScheme, overrideBg, null);
                    context.document.appendTable(table2);
                    DebugLog.addIndent(2, 4);
                }
                int[] getColSizes = null;
                // get any table grid definitions
                if (element != null && element.columns != null && element.columns.columns != null) {
                    ArrayList temp = (ArrayList) element.columns.columns;
                    getColSizes = new int[temp.size()];
                    for (int g = 0; g < getColSizes.length; g++) {
                        getColSizes[g] = Integer.parseInt(((GridColumn) temp.get(g)).width) / 635;
                    }
                } else {
                    getColSizes = null;
                }
                // gather and process table contents
                if (element != null && element.rows != null) {
                    ArrayList rows = (ArrayList) element.rows;
                    ListIterator i = rows.listIterator();
                    // These color values live outside the row loop, so a value set for one header
                    // cell carries over to later cells until it is replaced.
                    int runRightSpan = -1;
                    // rowCount is 1-based, and row 1 is the header row for styling.
                    int rowCount = 1;
                    int rightSpan = -1;
                    int leftSpan = -1;

                    while (i.hasNext()) {
                        TableRowHandler row = (TableRowHandler) i.next();
                        TableRow tableRow = new TableRow();

                        if (row != null && row.height != null) {
                            String height = row.height;
                            // Row height is in EMU and is divided the same way: 370840 gives 584.
                            tableRow.rowHeight = Integer.parseInt(height) / 635;
                        }

                        DebugLog.log(2, "$$Row\n");
                        DebugLog.log(2, ">Row [graphicFrame]\n");
                        context.document.appendTableRow(tableRow);
                        DebugLog.addIndent(2, 4);
                        if (row != null && row.cells != null) {
                            ArrayList getCell = (ArrayList) row.cells;
                            ListIterator l = getCell.listIterator();
                            int colcellindex = 0;

                            // colcellindex fetches the cell from the row's list and is also its
                            // grid position. It advances by the span, so a cell spanning 2 skips
                            // the next list entry.
                            while (colcellindex < getCell.size()) {
                                DebugLog.log(2, "$$Cell\n");
                                DrawingTableCellElement cellBody = (DrawingTableCellElement) getCell.get(colcellindex);
                                TableCell getNewCell = new TableCell();
                                DebugLog.log(2, ">Cell [graphicFrame]\n");
                                int colSpan = 0;
                                if (cellBody.gridSpan != null) {
                                    colSpan = cellBody.gridSpan.intValue();
                                } else {
                                    colSpan = 0;
                                }

                                boolean vMerge = false;
                                if (cellBody.verticalMerge != null) {
                                    vMerge = cellBody.verticalMerge.booleanValue();
                                }
                                // A spanned cell adds up its grid widths and stops at the grid's
                                // end. Example: widths 1440, 720, 720; a cell at index 0 spanning
                                // 2 gets 2160, and a single cell at index 2 gets 720.
                                if ((colSpan != 0) && (getColSizes != null)) {
                                    // add columns to match cell span
                                    for (int k = colcellindex; k < (colcellindex + colSpan) && k < getColSizes.length; k++) {
                                        if (k >= 0) {
                                            getNewCell.width = getNewCell.width + getColSizes[k];
                                        }
                                    }
                                } else if (getColSizes != null && colcellindex >= 0 && colcellindex < getColSizes.length) {
                                    getNewCell.width = getColSizes[colcellindex];
                                }

                                // A cell with gridSpan starts a merge record covering rows
                                // columnSpan to partIndex and columns fieldIndex to endColumn,
                                // counted from 1. Example: row 2, index 1, gridSpan 3 gives rows 2
                                // to 4 and columns 2 to 4. The record is stored only while
                                // table2.columns has room, and the cell remembers its slot.
                                if (cellBody.gridSpan != null) {
                                    // process the vertical merge
                                    LayoutState col = TableLayout.createColumn();
                                    col.columnSpan = rowCount;
                                    col.partIndex = (col.columnSpan + cellBody.gridSpan.intValue()) - 1;
                                    col.fieldIndex = colcellindex + 1;
                                    col.endColumn = col.fieldIndex;
                                    if (colSpan > 0) {
                                        col.endColumn = col.endColumn + colSpan - 1;
                                    }
                                    col.cellAlignment = 102;

                                    getNewCell.cellType = 1;

                                    if (table2 != null && table2.columns != null
                                            && table2.columnCount >= 0 && table2.columnCount < table2.columns.length) {
                                        getNewCell.columnIndex = table2.columnCount;
                                        table2.columns[table2.columnCount++] = col;
                                    }
                                } else // process horizontal merge from original cell
                                if (cellBody.horizontalMerge != null && cellBody.horizontalMerge.booleanValue()) {

                                    getNewCell.cellType = 2;
                                    int colIndex = colcellindex + 1;

                                    int index = -1;
                                    if (table2 != null && table2.columns != null) {
                                        for (int a = 0; a < table2.columns.length; a++) {
                                            LayoutState current = table2.columns[a];
                                            if (current != null) {
                                                if (rowCount >= current.columnSpan && rowCount <= current.partIndex) {
                                                    if (colIndex >= current.fieldIndex && colIndex <= current.endColumn) {
                                                        index = a;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (index != -1) {
                                        getNewCell.columnIndex = index;
                                        LayoutState current = table2.columns[index];
                                        current.cellAlignment = 101;

                                        // the last row of the span ends the merge
                                        if (current.partIndex == rowCount) {
                                            getNewCell.cellType = 3;
                                            current.cellAlignment = 103;
                                        }
                                    }
                                }

                                DebugLog.addIndent(2, 4);
                                // Styling applies only to cells with body properties. Later steps
                                // overwrite earlier ones, in this order: header fills, first-row
                                // region, row bands, column bands, header last column, first
                                // column, and finally the cell's own fill.
                                if (cellBody.bodyProperties != null) {

                                    // check table styles here
                                    TextStyleResolver tableStyling = new TextStyleResolver();

                                    // Header-row fills come from the row format: the foreground
                                    // goes into leftSpan and the background into rightSpan, each
                                    // resolved from a theme index and a tint.
                                    if (headerRowEnabled && rowCount == 1) {
                                        if (tablePropsPart != null && tablePropsPart.font != null && tablePropsPart.font.children != null) {
                                            List textStyles = tablePropsPart.font.children;
                                            int t = 0;
                                            while (t < textStyles.size()) {
                                                XmlElement2 o = (XmlElement2) textStyles.get(
                                                        t);
                                                if (o instanceof BooleanFilterValue) {
                                                    String tag = o.elementType.toString();
                                                    tag.equalsIgnoreCase("b");
                                                    tag.equalsIgnoreCase("i");
                                                    tag.equalsIgnoreCase("strike");
                                                }
                                                t++;
                                            }
                                        }
                                        // now pull the fill, since it is not for text
                                        if (tablePropsPart != null && tablePropsPart.fill != null
                                                && tablePropsPart.fill.patternFill != null
                                                && tablePropsPart.fill.patternFill.pattern == FillPattern.SOLID) {
                                            long theme = 0;
                                            // theme and tint keep the foreground values when the
                                            // background lacks its own, so a background without a
                                            // theme index reuses the foreground's index.
                                            double tint = 0;
                                            if (tablePropsPart.fill.patternFill.foreground != null) {
                                                if (tablePropsPart.fill.patternFill.foreground.theme
                                                        != null) {
                                                    theme = tablePropsPart.fill.patternFill.foreground.theme;
                                                }
                                                if (tablePropsPart.fill.patternFill.foreground.tint
                                                        != null) {
                                                    tint = tablePropsPart.fill.patternFill.foreground.tint;
                                                }
                                                leftSpan = resolveThemeColor(theme, tint);
                                            }
                                            if (tablePropsPart.fill.patternFill.background != null) {
                                                if (tablePropsPart.fill.patternFill.background.theme
                                                        != null) {
                                                    theme = tablePropsPart.fill.patternFill.background.theme;
                                                }
                                                if (tablePropsPart.fill.patternFill.background.tint
                                                        != null) {
                                                    tint = tablePropsPart.fill.patternFill.background.tint;
                                                }
                                                rightSpan = resolveThemeColor(theme, tint);
                                            }
                                        }

                                        // Column-format font colors set runRightSpan, which is
                                        // later passed as a run color to the cell text. The last
                                        // color entry wins.
                                        if (fsPart != null && fsPart.font != null && fsPart.font.children != null) {
                                            List items = fsPart.font.children;
                                            if (items != null) {
                                                for (int rb = 0; rb < items.size(); rb++) {
                                                    XmlElement2 oed = (XmlElement2) items.get(
                                                            rb);
                                                    if (oed instanceof ColorSpec) {
                                                        ColorSpec solidChoice = (ColorSpec) oed;
                                                        // check for scheme color
                                                        long theme = 0;
                                                        double tint = 0;
                                                        if (solidChoice.theme != null) {
                                                            theme = solidChoice.theme;
                                                        }
                                                        if (solidChoice.tint != null) {
                                                            tint = solidChoice.tint;
                                                        }
                                                        runRightSpan = resolveThemeColor(theme, tint);
                                                    }
                                                }
                                            }
                                        }
                                        getNewCell.leftSpan = leftSpan;
                                        getNewCell.rightSpan = rightSpan;
                                    }

                                    // Applied before the band styling, so band, column and cell
                                    // settings below replace these colors and borders when they
                                    // are present.
                                    if (track != null && track.tcTxStyle != null) {
                                        if (track.tcTxStyle.textStyle != null && track.tcTxStyle.textStyle.brush != null) {
                                            getNewCell.leftSpan = grFramePainter.resolveColor(
                                                    track.tcTxStyle.textStyle.brush.presetColor,
                                                    track.tcTxStyle.textStyle.brush.schemeColor,
                                                    track.tcTxStyle.textStyle.brush.scRgbColor,
                                                    track.tcTxStyle.textStyle.brush.srgbColor,
                                                    track.tcTxStyle.textStyle.brush.systemColor,
                                                    null, -1,
                                                    Boolean.valueOf(false),
                                                    Boolean.valueOf(overrideBg),
                                                    context.fontScheme);
                                            getNewCell.rightSpan = getNewCell.leftSpan;
                                        }
                                        // apply any borders
                                        if (track.tcTxStyle.cellStyle != null) {
                                            applyCellBorders(track.tcTxStyle.cellStyle, tableStyling, getNewCell);
                                        }
                                    }

                                    //  Horizontal Bands
                                    if (hbandEnabled) {
                                        // alternate colors are used for even and odd rows
                                        int t = rowCount % 2;
                                        // odd
                                        if (t != 0) {
                                            // Odd rows (1, 3, 5 and so on) use band1H; even rows
                                            // use the whole-table region.
                                            if (band1H != null && band1H.tcTxStyle != null) {
                                                if (band1H.tcTxStyle.cellStyle != null) {
                                                    applyCellBorders(band1H.tcTxStyle.cellStyle, tableStyling, getNewCell);
                                                }
                                                if (band1H.tcTxStyle.textStyle != null && band1H.tcTxStyle.textStyle.brush != null) {
                                                    getNewCell.leftSpan = grFramePainter.resolveColor(
                                                            band1H.tcTxStyle.textStyle.brush.presetColor,
                                                            band1H.tcTxStyle.textStyle.brush.schemeColor,
                                                            band1H.tcTxStyle.textStyle.brush.scRgbColor,
                                                            band1H.tcTxStyle.textStyle.brush.srgbColor,
                                                            band1H.tcTxStyle.textStyle.brush.systemColor,
                                                            null, -1,
                                                            Boolean.valueOf(false),
                                                            Boolean.valueOf(overrideBg),
                                                            context.fontScheme);
                                                    getNewCell.rightSpan = getNewCell.leftSpan;
                                                }
                                            }
                                        } // even
                                        else {
                                            if (wholeTbl != null && wholeTbl.tcTxStyle != null) {
                                                //  apply any borders
                                                if (wholeTbl.tcTxStyle.cellStyle != null) {
                                                    applyCellBorders(wholeTbl.tcTxStyle.cellStyle, tableStyling, getNewCell);
                                                }
                                                if (wholeTbl.tcTxStyle.textStyle != null && wholeTbl.tcTxStyle.textStyle.brush != null) {
                                                    getNewCell.leftSpan = grFramePainter.resolveColor(
                                                            wholeTbl.tcTxStyle.textStyle.brush.presetColor,
                                                            wholeTbl.tcTxStyle.textStyle.brush.schemeColor,
                                                            wholeTbl.tcTxStyle.textStyle.brush.scRgbColor,
                                                            wholeTbl.tcTxStyle.textStyle.brush.srgbColor,
                                                            wholeTbl.tcTxStyle.textStyle.brush.systemColor,
                                                            null, -1,
                                                            Boolean.valueOf(false),
                                                            Boolean.valueOf(overrideBg),
                                                            context.fontScheme);
                                                    getNewCell.rightSpan = getNewCell.leftSpan;
                                                }
                                            }
                                        }
                                    }

                                    //  Vertical Bands
                                    if (vbandEnabled) {
                                        // alternate colors are used for even and odd columns
                                        int g = colcellindex % 2;

                                        // even
                                        if (g == 0) {
                                            // Even grid positions (0, 2 and so on) use band2H. Odd
                                            // positions only take borders from band1V.
                                            if (band2H != null && band2H.tcTxStyle != null) {
                                                if (band2H.tcTxStyle.cellStyle != null) {
                                                    applyCellBorders(band2H.tcTxStyle.cellStyle, tableStyling, getNewCell);
                                                }
                                                if (band2H.tcTxStyle.textStyle != null && band2H.tcTxStyle.textStyle.brush != null) {
                                                    getNewCell.leftSpan = grFramePainter.resolveColor(
                                                            band2H.tcTxStyle.textStyle.brush.presetColor,
                                                            band2H.tcTxStyle.textStyle.brush.schemeColor,
                                                            band2H.tcTxStyle.textStyle.brush.scRgbColor,
                                                            band2H.tcTxStyle.textStyle.brush.srgbColor,
                                                            band2H.tcTxStyle.textStyle.brush.systemColor,
                                                            null, -1,
                                                            Boolean.valueOf(false),
                                                            Boolean.valueOf(overrideBg),
                                                            context.fontScheme);
                                                    getNewCell.rightSpan = getNewCell.leftSpan;
                                                }
                                            }
                                        } // odd
                                        else if (band1V != null && band1V.tcTxStyle != null && band1V.tcTxStyle.cellStyle != null) {
                                            applyCellBorders(band1V.tcTxStyle.cellStyle, tableStyling, getNewCell);
                                        }
                                    }

                                    // Row 1 with a header row takes the last-column region's
                                    // colors and borders, and its cell text style as rProps.
                                    if (headerRowEnabled && lastColl != null && (rowCount == 1)) {
                                        if (lastColl.tcTxStyle != null) {
                                            //  apply any borders
                                            if (lastColl.tcTxStyle.cellStyle != null) {
                                                applyCellBorders(lastColl.tcTxStyle.cellStyle, tableStyling, getNewCell);
                                            }
                                            if (lastColl.tcTxStyle.textStyle != null && lastColl.tcTxStyle.textStyle.brush != null) {
                                                getNewCell.leftSpan = grFramePainter.resolveColor(
                                                        lastColl.tcTxStyle.textStyle.brush.presetColor,
                                                        lastColl.tcTxStyle.textStyle.brush.schemeColor,
                                                        lastColl.tcTxStyle.textStyle.brush.scRgbColor,
                                                        lastColl.tcTxStyle.textStyle.brush.srgbColor,
                                                        lastColl.tcTxStyle.textStyle.brush.systemColor,
                                                        null, -1,
                                                        Boolean.valueOf(false),
                                                        Boolean.valueOf(overrideBg),
                                                        context.fontScheme);
                                                getNewCell.rightSpan = getNewCell.leftSpan;
                                            }
                                        }
                                        if (lastColl.tcStyle != null) {
                                            rProps = lastColl.tcStyle;
                                        }
                                    }

                                    // The first grid position, with first column enabled, takes
                                    // band2V's colors and borders and its text properties.
                                    if (firstColEnabled && (band2V != null) && (colcellindex
                                            == 0)) {
                                        if (band2V.tcTxStyle != null) {
                                            // apply any borders
                                            if (band2V.tcTxStyle.cellStyle != null) {
                                                applyCellBorders(band2V.tcTxStyle.cellStyle, tableStyling, getNewCell);
                                            }
                                            if (band2V.tcTxStyle.textStyle != null && band2V.tcTxStyle.textStyle.brush != null) {
                                                getNewCell.leftSpan = grFramePainter.resolveColor(
                                                        band2V.tcTxStyle.textStyle.brush.presetColor,
                                                        band2V.tcTxStyle.textStyle.brush.schemeColor,
                                                        band2V.tcTxStyle.textStyle.brush.scRgbColor,
                                                        band2V.tcTxStyle.textStyle.brush.srgbColor,
                                                        band2V.tcTxStyle.textStyle.brush.systemColor,
                                                        null, -1,
                                                        Boolean.valueOf(false),
                                                        Boolean.valueOf(overrideBg),
                                                        context.fontScheme);
                                                getNewCell.rightSpan = getNewCell.leftSpan;
                                            }
                                        }
                                        if (band2V.tcStyle != null) {
                                            rProps = band2V.tcStyle;
                                        }
                                    }

                                    // The cell's own fill comes last: noFill sets both values to
                                    // -1, and a solid fill resolves one color into both.
                                    if (cellBody.bodyProperties.noFill != null) {
                                        getNewCell.leftSpan = -1;
                                        getNewCell.rightSpan = -1;
                                    }
                                    if (cellBody.bodyProperties.solidFill != null) {
                                        // set for the cell style
                                        getNewCell.leftSpan = grFramePainter.resolveColor(cellBody.bodyProperties.solidFill.presetColor,
                                                cellBody.bodyProperties.solidFill.schemeColor,
                                                cellBody.bodyProperties.solidFill.scRgbColor,
                                                cellBody.bodyProperties.solidFill.srgbColor,
                                                cellBody.bodyProperties.solidFill.systemColor, null, -1, Boolean.valueOf(false),
                                                Boolean.valueOf(overrideBg), context.fontScheme);
                                        getNewCell.rightSpan = getNewCell.leftSpan;
                                    }
                                    if (cellBody.bodyProperties.anchor != null) {
                                        // Anchor maps top to 0, center to 1 and bottom to 2;
                                        // anything else gives 0.
                                        switch (cellBody.bodyProperties.anchor) {
                                            case T:
                                                getNewCell.alignment = 0;
                                                break;
                                            case CTR:
                                                getNewCell.alignment = 1;
                                                break;
                                            case B:
                                                getNewCell.alignment = 2;
                                                break;
                                            default:
                                                getNewCell.alignment = 0;
                                                break;
                                        }
                                    }
                                    TextVerticalType vert = cellBody.bodyProperties.vertical;
                                    // Vertical text rotates the cell by -90 and the 270 form by
                                    // +90. Other values leave the rotation unset.
                                    if (vert == TextVerticalType.VERT) {
                                        getNewCell.rotation = -90.0;
                                    } else if (vert == TextVerticalType.VERT_270) {
                                        getNewCell.rotation = 90.0;
                                    }
                                    // default cell margins
                                    getNewCell.rightPadding = 144.0;
                                    getNewCell.leftPadding = 144.0;
                                    getNewCell.topPadding = 72.0;
                                    getNewCell.bottomPadding = 72.0;
                                    // Margins are in EMU and divided by 635: 91440 gives 144.0 and
                                    // 45720 gives 72.0, the same values as the defaults above.
                                    if (cellBody.bodyProperties.bottomMargin != null) {
                                        getNewCell.bottomPadding = Double.parseDouble(cellBody.bodyProperties.bottomMargin) / 635.0;
                                    }
                                    if (cellBody.bodyProperties.topMargin != null) {
                                        getNewCell.topPadding = Double.parseDouble(cellBody.bodyProperties.topMargin) / 635.0;
                                    }
                                    if (cellBody.bodyProperties.leftMargin != null) {
                                        getNewCell.leftPadding = Double.parseDouble(cellBody.bodyProperties.leftMargin) / 635.0;
                                    }
                                    if (cellBody.bodyProperties.rightMargin != null) {
                                        getNewCell.rightPadding = Double.parseDouble(cellBody.bodyProperties.rightMargin) / 635.0;
                                    }
                                    // Side numbers as used throughout: 0 bottom, 1 left, 2 right,
                                    // 3 top.
                                    if (cellBody.bodyProperties.bottomLine != null) {
                                        LineElement ln = cellBody.bodyProperties.bottomLine;
                                        LineFormat order = tableStyling.resolveLine(ln);
                                        order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
                                        applyCellBorder(getNewCell, order, 0, ln);
                                    }
                                    if (cellBody.bodyProperties.leftLine != null) {
                                        LineElement ln = cellBody.bodyProperties.leftLine;
                                        LineFormat order = tableStyling.resolveLine(ln);
                                        order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
                                        applyCellBorder(getNewCell, order, 1, ln);
                                    }
                                    if (cellBody.bodyProperties.rightLine != null) {
                                        LineElement ln = cellBody.bodyProperties.rightLine;
                                        LineFormat order = tableStyling.resolveLine(ln);
                                        order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
                                        applyCellBorder(getNewCell, order, 2, ln);
                                    }
                                    if (cellBody.bodyProperties.topLine != null) {
                                        LineElement ln = cellBody.bodyProperties.topLine;
                                        LineFormat order = tableStyling.resolveLine(ln);
                                        order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
                                        applyCellBorder(getNewCell, order, 3, ln);
                                    }
                                    // borders shared with neighbours are filled in from the opposite side
                                    if (cellBody.bodyProperties.leftLine != null && cellBody.bodyProperties.topLine != null) {
                                        // The top line is copied to side 2 except on the last
                                        // row, where rowCount equals the number of rows, or when a
                                        // right line is set; the left line to side 0 without a bottom line.
                                        if (cellBody.bodyProperties.rightLine == null && rowCount != rows.size()) {
                                            LineElement ln = cellBody.bodyProperties.topLine;
                                            LineFormat order = tableStyling.resolveLine(ln);
                                            order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
                                            applyCellBorder(getNewCell, order, 2, ln);
                                        }
                                        if (cellBody.bodyProperties.bottomLine == null) {
                                            LineElement ln = cellBody.bodyProperties.leftLine;
                                            LineFormat order = tableStyling.resolveLine(ln);
                                            order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
                                            applyCellBorder(getNewCell, order, 0, ln);
                                        }
                                    }
                                }
                                // The cell is opened before its text is sent and closed after it.
                                context.document.appendTableCell(getNewCell);
                                if (cellBody.gradientRef != null) {
                                    // The cell's text body goes into tableData, which carries it
                                    // to parseTextBody.
                                    tableData.tabStops = cellBody.gradientRef.tabStops;
                                    // rProps is dropped unless the cell lies in a styled header
                                    // row or first column. Example: with a header row on, row 3 at
                                    // position 2 clears it, while row 1 at position 2 keeps it.
                                    if ((rowCount != 1 || rowCount == 1 && colcellindex != 0)
                                            && (colcellindex != 0 || !firstColEnabled)
                                            && (!headerRowEnabled || rowCount != 1)) {
                                        rProps = null;
                                    }
                                    // runRightSpan is kept only for row 1 cells that have no
                                    // rProps; every other row clears it.
                                    if (rowCount != 1 || rowCount == 1 && rProps != null
                                            || colcellindex == 0 && rProps != null) {
                                        runRightSpan = -1;
                                    }
                                    // send all the text to the renderer
                                    grFramePainter.parseTextBody(null, lastDrawing, cellBody.gradientRef.locks, tableData,
                                            context.document, slideIndex, layoutName, true, rProps, null, -1,
                                            runRightSpan, null, null);
                                }
                                DebugLog.addIndent(2, -4);
                                context.document.appendEndTableCell();
                                // A spanning cell skips the grid positions it covers; a span of 0
                                // or 1 moves one step.
                                if (colSpan <= 0) {
                                    colcellindex++;
                                } else {
                                    colcellindex += colSpan;
                                }
                            }
                        }

                        DebugLog.addIndent(2, -4);
                        context.document.appendEndTableRow();
                        rowCount++;
                    }
                    DebugLog.addIndent(2, -4);
                    context.document.appendEndTable();
                    // Closes the drawing item that sendShape opened for this frame.
                    endItem();
                }
            }
            // embedded OLE object, drawn from its VML preview
            if (attribs.get(0) != null && attribs.get(0) instanceof OleObjectHandler) {
                OleObjectHandler ole = (OleObjectHandler) attribs.get(0);
                // Marks the slide as holding an equation object. hasEquation stays set for later
                // shapes.
                if (ole.progId.equalsIgnoreCase("equation.DSMT4")) {
                    hasEquation = true;
                }
                int width = ole.imageWidth;
                int height = ole.imageHeight;
                PackagePart vmlPart;
                // The vmlDrawing of the master, the layout or the slide is chosen by where the
                // frame came from.
                if (isMaster) {
                    vmlPart = masterPart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                } else if (isUnitType) {
                    vmlPart = layoutPart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                } else {
                    vmlPart = slidePart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                }
                if (vmlPart == null) {
                    throw new SeekableDataException("Can't find chart in sendGraphicFrame()");
                }
                // The relationship id comes from the running counter; if the vmlDrawing has no
                // such relationship, rId1 is used. Example: the third object looks for rId3.
                String relId = "rId" + relCounter;
                PackagePart objectPart = vmlPart.getRelatedPartById(new RelationshipKey(relId));
                PackagePart source = objectPart == null ? vmlPart.getRelatedPartById(new RelationshipKey("rId1")) : objectPart;
                // The OLE image width and height become the image box size in sendShape.
                sendObject(source, tableData, width, height, unitNotSet, hasEquation);
                relCounter++;
            }
            // Controls follow the same path with no size, so sendShape sizes their image box from
            // the frame.
            if (attribs.get(0) != null && attribs.get(0) instanceof PresentationControlElement) {
                PackagePart vmlPart;
                if (isMaster) {
                    vmlPart = masterPart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                } else if (isUnitType) {
                    vmlPart = layoutPart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                } else {
                    vmlPart = slidePart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
                }
                if (vmlPart == null) {
                    throw new SeekableDataException("Can't find chart in sendGraphicFrame()");
                }
                String relId = "rId" + relCounter;
                PackagePart objectPart = vmlPart.getRelatedPartById(new RelationshipKey(relId));
                PackagePart source = objectPart == null ? vmlPart.getRelatedPartById(new RelationshipKey("rId1")) : objectPart;
                sendObject(source, tableData, 0, 0, unitNotSet, hasEquation);
                relCounter++;
            }
        }
    }

    /**
     * Copies the shape data into a new drawing item and sends it to the document.
     */
    private void sendShape(TextShape textshape, boolean unitType, int cx, int cy, boolean hasText, boolean hasEquation) {

        // Builds renderState from the shape, dividing by 635 unless unitType is set. It copies
        // insets, alignment, rotation, wrap, fills, geometry, WordArt and line style, and attaches
        // timing. It appends a DrawingShape unless hasText is set or the type 75 image path
        // applies. It always raises the debug indent; callers follow it with endItem, which lowers
        // the indent and closes the item.
        textshape.textBody.fillText = true;
        renderState = new ShapeRecord(textshape.textBody);
        renderState.startIndex = 0;
        renderState.order = 0;
        renderState.depth = 0;
        renderState.endIndex = 0;
        if (unitType) {
            // Unit coordinates, as used inside groups, are taken as they are.
            renderState.transform.setLeft(textshape.marginLeft);
            renderState.transform.setTop(textshape.marginTop);
            renderState.transform.setRight(textshape.marginLeft + textshape.width);
            renderState.transform.setBottom(textshape.marginTop + textshape.height);
        } else {
            // coordinates are given in EMU
            renderState.transform.setLeft(textshape.marginLeft / 635);
            renderState.transform.setTop(textshape.marginTop / 635);
            // Right and bottom are the converted left or top plus the converted size, so each
            // value is rounded on its own: marginLeft 914400 and width 1828800 give left 1440 and
            // right 4320.
            renderState.transform.setRight(renderState.transform.getLeft(0) + (textshape.width
                    / 635));
            renderState.transform.setBottom(renderState.transform.getTop(0) + (textshape.height
                    / 635));
        }
        // set the insets for drawing
        renderState.transform.insetLeft = textshape.insetLeft;
        renderState.transform.insetRight = textshape.insetRight;
        renderState.transform.insetTop = textshape.insetTop;
        renderState.transform.insetBottom = textshape.insetBottom;
        renderState.transform.textAlignment = textshape.anchor;
        renderState.transform.textAnchor = textshape.textDirection;
        // get any rotation and save in state object
        if (textshape.rotation != 0) {
            // Rotation is shifted left 16 bits, as for groups: 45 gives 2949120.
            renderState.transform.setRotation(textshape.rotation << 16);
        }
        // Only the values none and square change wrapText; anything else keeps the record's
        // default.
        if (textshape.wrapMode != null && textshape.wrapMode.equals("none")) {
            renderState.transform.wrapText = false;
        } else if (textshape.wrapMode != null && textshape.wrapMode.equals("square")) {
            renderState.transform.wrapText = true;
        }
        renderState.transform.copyEffectStyles(textshape.textBody);
        // Fill settings are copied field by field from the text body's fill. The stop arrays are
        // shared by reference.
        renderState.transform.fillStyle.color = textshape.textBody.fillStyle.color;

        renderState.transform.fillStyle.color2 = textshape.textBody.fillStyle.color2;
        renderState.transform.fillStyle.fillType = textshape.textBody.fillStyle.fillType;

        renderState.transform.fillStyle.angle = textshape.textBody.fillStyle.angle;
        renderState.transform.fillStyle.setFillEnabled(textshape.textBody.fillStyle.isVisible());
        renderState.transform.fillStyle.shadeOffsetY = textshape.textBody.fillStyle.shadeOffsetY;

        renderState.transform.fillStyle.shadeScaleX = textshape.textBody.fillStyle.shadeScaleX;
        renderState.transform.fillStyle.shadeScaleY = textshape.textBody.fillStyle.shadeScaleY;
        renderState.transform.fillStyle.shadeOffsetX = textshape.textBody.fillStyle.shadeOffsetX;
        renderState.transform.fillStyle.focus = textshape.textBody.fillStyle.focus;
        renderState.transform.fillStyle.stopCount = textshape.textBody.fillStyle.stopCount;
        renderState.transform.fillStyle.stopColors = textshape.textBody.fillStyle.stopColors;
        renderState.transform.fillStyle.stopPositions = textshape.textBody.fillStyle.stopPositions;

        renderState.transform.geometry = textshape.textBody.geometry.copy();
        // if we have WordArt
        if (textshape.autoFit) {
            renderState.transform.wordArt.color = textshape.textBody.wordArt.color;
            renderState.transform.wordArt.italic = textshape.textBody.wordArt.italic;
            renderState.transform.wordArt.fontWeight = textshape.textBody.wordArt.fontWeight;
            renderState.transform.wordArt.flipH = textshape.textBody.wordArt.flipH;
            renderState.transform.wordArt.shadow = textshape.textBody.wordArt.shadow;
            renderState.transform.wordArt.outline = textshape.textBody.wordArt.outline;
            renderState.transform.wordArt.alignment = textshape.textBody.wordArt.alignment;
            renderState.transform.wordArt.kerning = textshape.textBody.wordArt.kerning;
            renderState.transform.wordArt.text = textshape.textBody.wordArt.text;
            // WordArt direction comes from vertWordArt, not from the text body's WordArt.
            renderState.transform.wordArt.vertical = textshape.vertWordArt;
        }
        renderState.transform.lineStyle = textshape.textBody.lineStyle;
        // When the record has an image writer, its box comes from cx and cy if either is non-zero,
        // and from the shape size otherwise; values are divided by 635 unless unitType. Example:
        // cx 952500 and cy 0, not unit, give a box of 1500 by 0.
        if (renderState.transform.imageWriter != null) {
            if (unitType) {
                if (cx == 0 && cy == 0) {

                    renderState.transform.imageWriter.boxWidth = textshape.width;
                    renderState.transform.imageWriter.boxHeight = textshape.height;
                } else {

                    renderState.transform.imageWriter.boxWidth = cx;
                    renderState.transform.imageWriter.boxHeight = cy;
                }
            } else {
                if (cx == 0 && cy == 0) {

                    renderState.transform.imageWriter.boxWidth = (textshape.width
                            / 635);
                    renderState.transform.imageWriter.boxHeight = (textshape.height
                            / 635);
                } else {

                    renderState.transform.imageWriter.boxWidth = (cx
                            / 635);
                    renderState.transform.imageWriter.boxHeight = (cy
                            / 635);
                }
            }
        }
        // A type 75 set earlier is kept; every other record takes the shape's orientation as its
        // type.
        if (renderState.transform.shapeType != 75) {
            renderState.transform.shapeType = textshape.orientation;
        }

        // if the timing contains entries for animation, transfer to the drawing item
        if (sectionMap != null && sectionMap.containsSpid(textshape.spacing)) {
            renderState.transform.slideIndexRef = slideIndex;
            renderState.transform.spidRef = textshape.spacing;
            renderState.transform.sectionEntries = sectionMap.entries;
        } else if (sectionMap != null && sectionMap.containsSpid(group_id)) {
            renderState.transform.slideIndexRef = slideIndex;
            renderState.transform.spidRef = textshape.spacing;
            renderState.transform.sectionId = group_id;
        }

        // The image path is used when the shape carries an image source and is not WordArt. A type
        // 75 shape gets no DrawingShape here, so lastDrawing keeps its previous value.
        if (textshape.textBody.imageWriter != null && textshape.textBody.imageWriter.source != null && textshape.autoFit
                == false) {
            if (renderState.transform.shapeType != 75) {
                lastDrawing = new DrawingShape(renderState.transform);
                if (!hasText) {
                    context.document.appendDrawingItem(lastDrawing);
                }
            }
            // image shapes and blip fills are drawn from the image data
            if (renderState.transform.fillStyle.fillType == 3 && !hasText || renderState.transform.shapeType == 75) {
                BlipImage blip = new BlipImage(textshape.textBody.imageWriter.rawData, context.document);
                blip.drawShape(renderState.transform, hasEquation);
            }
        } else {
            // Every other shape gets a new DrawingShape, appended when no text pass follows.
            lastDrawing = new DrawingShape(renderState.transform);
            DebugLog.logIntInt(2, ">Drawing Item type=%d rot=%d ", renderState.transform.shapeType, renderState.transform.getRotationAngle(0) >> 16);
            DebugLog.logIntIntIntInt(2, "LTRB=%d/%d/%d/%d\n", renderState.transform.getLeft(0),
                    renderState.transform.getTop(0),
                    renderState.transform.getRight(0),
                    renderState.transform.getBottom(0));

            // Only the log line differs: an item wider or taller than the page is still appended.
            // With no section open the page size is 0, so any item with a positive size takes the
            // second branch.
            if ((renderState.transform.getRight(0) - renderState.transform.getLeft(0)) <= pageWidth
                    && (renderState.transform.getBottom(0) - renderState.transform.getTop(0)) <= pageHeight) {
                if (!hasText) {
                    context.document.appendDrawingItem(lastDrawing);
                }
            } else {
                DebugLog.logIntIntIntInt(2, ">Bad Object Geometry: Dimensions of the object go off the page dimensions ",
                        renderState.transform.getLeft(0),
                        renderState.transform.getTop(0),
                        renderState.transform.getRight(0),
                        renderState.transform.getBottom(0));
                if (!hasText) {
                    context.document.appendDrawingItem(lastDrawing);
                }
            }
        }
        DebugLog.addIndent(2, 4);
    }

    // Closes the current drawing item and lowers the debug indent raised by sendShape. Clearing
    // hasText here means each text flag covers one item only.
    private void endItem() {
        DebugLog.addIndent(2, -4);

        context.document.appendEndDrawingItem();
        hasText = false;
    }

    // Sends an embedded object as an image item. With a source part, the shape becomes type 75 and
    // its image writer reads from that part, with raw data cleared. Without a source the shape is
    // still sent and closed, only without an image. x and y become cx and cy in sendShape.
    private void sendObject(PackagePart src, TextShape shp, int x, int y, boolean isUnitType,
        boolean hasEquation) {
        if (src != null) {
            StreamByteSource data = new StreamByteSource(
                    src);

            shp.textBody.shapeType = 75;
            shp.orientation = 75;
            shp.textBody.imageWriter.source = data;
            shp.textBody.imageWriter.rawData = null;
            shp.textBody.imageWriter.dataLength = 0;
        }
        sendShape(shp, isUnitType, x, y, hasText, hasEquation);
        endItem();
    }

    // Draws one background as a full-page shape. Fills from the background properties, or from the
    // theme format scheme when the background refers to one, are parsed into the shape's text body
    // through context.painter; then the shape is sent and closed. A null override falls back to
    // the context color scheme; useCustom and part are passed to the painter.
    private void parseTreeNode(SlideBackgroundElement node, ColorMappingElement override, boolean useCustom,
            PackagePart part) {
        TextShape m_Registry = new TextShape();

        // an empty shape covers the whole page
        if (m_Registry.marginLeft == 0 && m_Registry.marginTop == 0 && m_Registry.width == 0
                && m_Registry.height == 0) {
            m_Registry.marginLeft = 0;
            m_Registry.marginTop = 0;
            // The page size is multiplied by 635 so that sendShape's division gives it back: width
            // 9600 becomes 6096000 and returns to 9600.
            m_Registry.width = context.tableStyles.width * 635;
            m_Registry.height = context.tableStyles.height * 635;
        }
        ColorMappingElement replacement = null;
        SingleChildHolder profile = context.fontScheme;
        PackagePart srcPart = themePart;
        if (override == null) {
            replacement = context.colorScheme;
        } else {
            replacement = override;
        }
        // The painter targets this shape's text body, so the fills parsed below land on the shape
        // that is sent.
        context.painter.init(part, m_Registry.textBody, context.theme, replacement, context.fontScheme, useCustom,
                null);
        if (node != null) {

            if (node.backgroundProperties != null) {
                if (node.backgroundProperties.gradientFill != null) {
                    GradientFillElement g = node.backgroundProperties.gradientFill;
                    context.painter.parseGradFill(g, useCustom, profile, null, -1, m_Registry.textBody.fillStyle);
                }
                if (node.backgroundProperties.picFill != null) {
                    ImageProperties si = node.backgroundProperties.picFill;
                    // Picture fills resolve against the part that owns the background.
                    context.painter.parseBlipFill(si, part, true, false, false, null,
                            m_Registry.textBody.fillStyle, m_Registry.textBody);
                }
                if (node.backgroundProperties.solidFill != null) {
                    ColorChoice sc = node.backgroundProperties.solidFill;
                    context.painter.applySolidFill(sc, useCustom, profile, null, -1);
                }
            }

            if (node.backgroundReference != null) {
                SchemeColor pStyle = null;
                // check for a styleRef
                if (node.backgroundReference.fillStyle != null) {
                    pStyle = node.backgroundReference.fillStyle;
                }
                if (node.backgroundReference.index != 0 || node.backgroundReference.index
                        != 1000) {
                    int t = (int) node.backgroundReference.index;
                    SchemeColor style = node.backgroundReference.fillStyle;
                    List items = ThemeColor.getFormatSchemeList(
                            t, context.theme);
                    // indexes above 1000 select an entry of the format scheme by their last digit
                    if (t > 1000 && items != null) {
                        String test = String.valueOf(t);
                        // The last digit picks an entry counted from 1: 1002 gives entry 2, that
                        // is items.get(1). A digit of 0, or one past the list size, picks nothing.
                        // Theme picture fills resolve against the theme part.
                        int index = Integer.parseInt(test.substring(test.length() - 1));
                        Object th = (index >= 1 && index <= items.size()) ? items.get(index - 1) : null;
                        if (th instanceof GradientFillElement) {
                            GradientFillElement g = (GradientFillElement) th;
                            context.painter.parseGradFill(g, useCustom, profile, pStyle, -1, m_Registry.textBody.fillStyle);
                        }
                        if (th instanceof ColorChoice) {
                            ColorChoice sc = (ColorChoice) th;
                            context.painter.applySolidFill(sc, useCustom, profile, pStyle, -1);
                        }
                        if (th instanceof ImageProperties) {
                            ImageProperties si = (ImageProperties) th;
                            context.painter.parseBlipFill(si, srcPart, true, false, false, pStyle,
                                    m_Registry.textBody.fillStyle, m_Registry.textBody);
                        }
                    }
                }
            }
        }
        // Sent with division by 635 and the current hasText, then closed at once.
        sendShape(m_Registry, false, 0, 0, hasText, hasEquation);
        endItem();
    }

    // Writes the width, dash type and color of one side (0 bottom, 1 left, 2 right, 3 top, as
    // callers pass them). Width is EMU divided by 635, then by 20, then shifted left 3, all in
    // integers: 12700 gives 20, then 1, then 8, and 9525 gives 15, then 0, then 0. A scheme color
    // is resolved against the theme and current background and is used first; an sRGB color is
    // used only when there is none.
    private void applyCellBorder(TableCell getNewCell, LineFormat order, int pos, LineElement ln) {
        switch (pos) {
            case (0): {
                getNewCell.borderSet.setBorderWidth(0, order.width / 635 / 20 << 3);
                getNewCell.borderSet.setBorderType(0, order.dashStyle);
                if (ln.solidFill != null && ln.solidFill.schemeColor != null) {
                    getNewCell.borderSet.setBorderColor(0, ThemeColor.resolveColorIndex(
                            ln.solidFill.schemeColor, context.theme, background,
                            context.fontScheme, false, null));
                    break;
                }
                if (ln.solidFill != null && ln.solidFill.srgbColor != null) {
                    getNewCell.borderSet.setBorderColor(0, ln.solidFill.srgbColor.rgbColor.toRgb());
                }
                break;
            }
            case (1): {
                getNewCell.borderSet.setBorderWidth(1, order.width / 635 / 20 << 3);
                getNewCell.borderSet.setBorderType(1, order.dashStyle);
                if (ln.solidFill != null && ln.solidFill.schemeColor != null) {
                    getNewCell.borderSet.setBorderColor(1, ThemeColor.resolveColorIndex(
                            ln.solidFill.schemeColor, context.theme, background,
                            context.fontScheme, false, null));
                    break;
                }
                if (ln.solidFill != null && ln.solidFill.srgbColor != null) {
                    getNewCell.borderSet.setBorderColor(1, ln.solidFill.srgbColor.rgbColor.toRgb());
                }
                break;
            }
            case (2): {
                getNewCell.borderSet.setBorderWidth(2, order.width / 635 / 20 << 3);
                getNewCell.borderSet.setBorderType(2, order.dashStyle);
                if (ln.solidFill != null && ln.solidFill.schemeColor != null) {
                    getNewCell.borderSet.setBorderColor(2, ThemeColor.resolveColorIndex(
                            ln.solidFill.schemeColor, context.theme, background,
                            context.fontScheme, false, null));
                    break;
                }
                if (ln.solidFill != null && ln.solidFill.srgbColor != null) {
                    getNewCell.borderSet.setBorderColor(2, ln.solidFill.srgbColor.rgbColor.toRgb());
                }
                break;
            }
            case (3): {
                getNewCell.borderSet.setBorderWidth(3, order.width / 635 / 20 << 3);
                getNewCell.borderSet.setBorderType(3, order.dashStyle);
                if (ln.solidFill != null && ln.solidFill.schemeColor != null) {
                    getNewCell.borderSet.setBorderColor(3, ThemeColor.resolveColorIndex(
                            ln.solidFill.schemeColor, context.theme, background,
                            context.fontScheme, false, null));
                    break;
                }
                if (ln.solidFill != null && ln.solidFill.srgbColor != null) {
                    getNewCell.borderSet.setBorderColor(3, ln.solidFill.srgbColor.rgbColor.toRgb());
                }
                break;
            }
            default:
                break;
        }
    }

    // Maps a theme index from a table style to a theme color with a tint: 0 dark 1, 1 light 1, 2
    // dark 2, 3 light 2, 4 to 9 accents 1 to 6, 10 hyperlink, 11 followed hyperlink. The long is
    // cast to int first, and any other value gives -1.
    private int resolveThemeColor(long theme, double tint) {
        int index;
        switch ((int) theme) {
            case (0): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.DARK_1, context.theme, null, tint);
                break;
            }
            case (1): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.LIGHT_1, context.theme, null, tint);
                break;
            }
            case (2): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.DARK_2, context.theme, null, tint);
                break;
            }
            case (3): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.LIGHT_2, context.theme, null, tint);
                break;
            }
            case (4): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_1, context.theme, null, tint);
                break;
            }
            case (5): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_2, context.theme, null, tint);
                break;
            }
            case (6): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_3, context.theme, null, tint);
                break;
            }
            case (7): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_4, context.theme, null, tint);
                break;
            }
            case (8): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_5, context.theme, null, tint);
                break;
            }
            case (9): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.ACCENT_6, context.theme, null, tint);
                break;
            }
            case (10): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.HYPERLINK, context.theme, null, tint);
                break;
            }
            case (11): {
                index = ThemeColor.resolveThemeColor(ThemeColorRef.FOLLOWED_HYPERLINK, context.theme, null, tint);
                break;
            }
            default: {
                index = -1;
            }
        }
        return index;
    }

    // Applies up to four border lines of a table style region, one per effect list, to sides 0 to
    // 3 in order. A missing list leaves that side as it was.
    private void applyCellBorders(BorderSetHandler group, TextStyleResolver list, TableCell getNewCell) {
        if (group.effectList != null && group.effectList.effectContainer != null) {
            // resolve and normalize the line dash state
            LineElement properties = group.effectList.effectContainer;
            LineFormat order = list.resolveLine(properties);
            order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
            applyCellBorder(getNewCell, order, 0, properties);
        }
        if (group.secondEffectList != null && group.secondEffectList.effectContainer != null) {
            LineElement properties = group.secondEffectList.effectContainer;
            LineFormat order = list.resolveLine(properties);
            order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
            applyCellBorder(getNewCell, order, 1, properties);
        }
        if (group.thirdEffectList != null && group.thirdEffectList.effectContainer != null) {
            LineElement properties = group.thirdEffectList.effectContainer;
            LineFormat order = list.resolveLine(properties);
            order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
            applyCellBorder(getNewCell, order, 2, properties);
        }
        if (group.fourthEffectList != null && group.fourthEffectList.effectContainer != null) {
            LineElement properties = group.fourthEffectList.effectContainer;
            LineFormat order = list.resolveLine(properties);
            order.dashStyle = TextStyleResolver.normalizeDash(order.dashStyle);
            applyCellBorder(getNewCell, order, 3, properties);
        }
    }
}
