/*
 * Opens a WordprocessingML package from a FileHandle. The constructor finds the main part, parses
 * its related styles, theme and settings parts, then reads the body and reorders it so each
 * section's properties come before that section's content. Headers and footers are parsed only
 * when getStory first asks for them, and the result is cached by relationship id. StoryReader
 * narrows SAX events to the descendants of a story root and passes each one, with its parent's
 * element id, to StoryHandler. StoryHandler hands tables, paragraph content and section properties
 * to child handlers. DrawingReader is another child handler: it fills a FloatingObject and
 * attaches it to the sink when its element ends.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A Word document (.docx, .docm) read for printing: its body as one element stream, its styles,
 * its theme's body font and settings, and on demand its headers and footers (by relationship
 * id) and the pictures its drawings name.
 */
public final class ChannelSource {
    private static final String MAIN_TYPE = ".main+xml";
    /**
     * related appends a short type name such as "styles" to this prefix and compares the result
     * exactly with the relationship type.
     */
    private static final String RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/";

    /** The theme's minor (body) font, or null. */
    public ThemeFontEntry theme;
    /**
     * Filled by StylesHandler in the constructor; it stays empty when no styles part is related.
     */
    public final StyleSheet styleSheet = new StyleSheet();
    /**
     * Set from the settings part in the constructor; both flags stay false when there is no
     * settings part or the element is missing.
     */
    public boolean evenAndOddHeaders;
    public boolean mirrorMargins;

    private final FileHandle file;
    private final OpcPart mainPart;
    private final RunContentStore body;
    /**
     * Maps a relationship id to its parsed story; null values are cached too, so a missing or
     * failed part is not parsed again.
     */
    private final HashMap stories = new HashMap();

    /**
     * Any parse failure other than an IOException becomes a DocumentException, so a constructed
     * instance always has a body.
     */
    public ChannelSource(FileHandle file) throws IOException, DocumentException {
        this.file = file;
        OpcPart main = null;
        for (Iterator it = file.getParts().iterator(); it.hasNext();) {
            OpcPart part = (OpcPart) it.next();
            String type = part.getContentType();
            // Any part whose content type ends with the main suffix and contains "word" qualifies;
            // if several match, the last one in getParts order is used.
            if (type != null && type.endsWith(MAIN_TYPE) && type.indexOf("word") >= 0) {
                main = part;
            }
        }
        if (main == null) {
            ApplicationLog.warn("No main document part");
            throw new DocumentException();
        }
        mainPart = main;
        OpcPart styles = related(mainPart, "styles");
        if (styles != null) {
            parse(styles, new StylesHandler(styleSheet));
        }
        OpcPart themePart = related(mainPart, "theme");
        if (themePart != null) {
            parse(themePart, new ThemeFontsHandler(new FontSink() {
                // Only the minor font is kept; major fonts are ignored.
                public void setMinorFont(ThemeFontEntry font) {
                    theme = font;
                }

                public void setMajorFont(ThemeFontEntry font) {
                }
            }));
        }
        OpcPart settings = related(mainPart, "settings");
        if (settings != null) {
            parse(settings, new DefaultHandler() {
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) {
                    int id = ElementIds.elementId(localName);
                    if (id == 642) {
                        evenAndOddHeaders = onOff(attributes);
                    } else if (id == 643) {
                        mirrorMargins = onOff(attributes);
                    }
                }
            });
        }
        RunContentStore read = new RunContentStore();
        // 639 is the root id that StoryReader waits for in the main part, so only the content
        // under that root is read.
        parse(mainPart, new StoryReader(read, 639));
        body = sectionsFirst(read);
    }

    /**
     * A missing val counts as on, and only the exact strings "false", "0" and "off" count as off.
     * For example <w:mirrorMargins/> gives true, val="off" gives false, and val="False" gives true
     * because the comparison is case-sensitive.
     */
    static boolean onOff(Attributes attributes) {
        String value = AttributeUtil.attributeValue(attributes, "val");
        return value == null || !(value.equals("false") || value.equals("0") || value.equals("off"));
    }

    /**
     * The reader finds each section's properties at its end; the stream gives them at its start,
     * so that the pages are laid out before the section's content.
     */
    private static RunContentStore sectionsFirst(RunContentStore read) {
        RunContentStore result = new RunContentStore();
        RunContentStore pending = new RunContentStore();
        // Each StyleRun is emitted before the items collected since the previous StyleRun. For
        // example A, B, S1, C, S2 becomes S1, A, B, S2, C.
        for (Iterator it = read.getItems(); it.hasNext();) {
            Object item = it.next();
            if (item instanceof StyleRun) {
                result.attach(item);
                for (Iterator p = pending.getItems(); p.hasNext();) {
                    result.attach(p.next());
                }
                // Clearing is needed here, or the same items would be emitted again after the next
                // StyleRun.
                pending.clear();
            } else {
                pending.attach(item);
            }
        }
        // Items after the last StyleRun have no following properties, so they are appended in
        // their original order.
        for (Iterator p = pending.getItems(); p.hasNext();) {
            result.attach(p.next());
        }
        return result;
    }

    /**
     * An IOException is rethrown unchanged. Any other exception, including runtime ones from the
     * reader, is logged with the part name and replaced by DocumentException. The stream is closed
     * in every case.
     */
    private static void parse(OpcPart part, DefaultHandler handler) throws IOException, DocumentException {
        InputStream in = part.getInputStream();
        try {
            XMLReader reader = XmlReaders.newReader();
            reader.setContentHandler(handler);
            reader.parse(new InputSource(in));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            ApplicationLog.warn(part.getPartName().getName() + ": " + e.getMessage());
            throw new DocumentException();
        } finally {
            in.close();
        }
    }

    /**
     * Linear scan over all parts with an exact name match; returns null when nothing matches.
     */
    private OpcPart partNamed(String name) {
        for (Iterator it = file.getParts().iterator(); it.hasNext();) {
            OpcPart part = (OpcPart) it.next();
            if (part.getPartName().getName().equals(name)) {
                return part;
            }
        }
        return null;
    }

    /**
     * External targets have no part in the package, so they give null. Internal targets are
     * resolved against the source part's name: from /word/document.xml, the target
     * media/image1.png becomes /word/media/image1.png, which is then passed through OpcPartName
     * before the lookup.
     */
    private OpcPart target(OpcPart source, OpcRelationship relationship) {
        if (relationship == null || relationship.getTargetMode() == OpcTargetMode.EXTERNAL) {
            return null;
        }
        URI base = URI.create(source.getPartName().getName());
        return partNamed(OpcPartName.create(base.resolve(relationship.getTargetUri()).getPath()).getName());
    }

    /**
     * Only the first relationship of the given type is used. If its target is external or missing,
     * the result is null and later relationships of that type are not tried.
     */
    private OpcPart related(OpcPart source, String type) throws IOException {
        OpcRelationships relationships = source.getRelationships();
        for (int i = 0; relationships != null && i < relationships.size(); i++) {
            OpcRelationship relationship = relationships.get(i);
            if ((RELATIONSHIPS + type).equals(relationship.getType())) {
                return target(source, relationship);
            }
        }
        return null;
    }

    /**
     * An IOException while reading relationships is logged and treated as a missing target, so
     * callers only ever see null.
     */
    private OpcPart relatedById(OpcPart source, String id) {
        try {
            OpcRelationships relationships = source.getRelationships();
            return id == null || relationships == null ? null : target(source, relationships.getRelationship(id));
        } catch (IOException e) {
            ApplicationLog.error(e);
            return null;
        }
    }

    /**
     * Returns the same reordered store on every call; it is built once in the constructor.
     */
    public final ElementStream getElements() {
        return body;
    }

    public final String getMainStoryName() {
        return mainPart.getPartName().getName();
    }

    /** The part name of the header or footer with the given relationship id, or null. */
    public final String getStoryName(String id) {
        OpcPart part = relatedById(mainPart, id);
        return part == null ? null : part.getPartName().getName();
    }

    /** The element stream of the header or footer with the given relationship id, or null. */
    public final ElementStream getStory(String id) {
        // A null id returns early, so null is never stored as a key in the cache.
        if (id == null) {
            return null;
        }
        // containsKey is used instead of a null check on get, so an id cached as null is not
        // looked up or parsed again.
        if (stories.containsKey(id)) {
            return (ElementStream) stories.get(id);
        }
        RunContentStore story = null;
        OpcPart part = relatedById(mainPart, id);
        if (part != null) {
            story = new RunContentStore();
            try {
                // Root id 0 makes StoryReader treat the part's document element as the root.
                parse(part, new StoryReader(story, 0));
            } catch (Exception e) {
                ApplicationLog.error(e);
                story = null;
            }
        }
        stories.put(id, story);
        return story;
    }

    /** The bytes of the picture a drawing of the named story shows, or null. */
    public final ByteSource openImage(FloatingObject floating, String storyName) {
        // Relationship ids belong to the part that declares them, so the picture is resolved
        // through the relationships of the named story's part, not the main part's.
        OpcPart story = partNamed(storyName);
        OpcPart image = story == null ? null : relatedById(story, floating.imageId);
        if (image == null) {
            return null;
        }
        try {
            // ReopenableStream is built from the part; an IOException here is logged and gives
            // null.
            return new ReopenableStream(image);
        } catch (IOException e) {
            ApplicationLog.error(e);
            return null;
        }
    }

    /**
     * Feeds the elements inside a story's root (w:body, or the root of a header or footer part
     * when rootId is 0) to a StoryHandler, with the ids of ElementIds.
     */
    private static final class StoryReader extends DefaultHandler {
        private final StoryHandler story;
        private final int rootId;
        private final Stack parents = new Stack();
        /**
         * -1 means outside the root, 0 means the root is open, and n > 0 means n levels below the
         * root.
         */
        private int depth = -1;

        StoryReader(BuilderSink sink, int rootId) {
            story = new StoryHandler(sink);
            this.rootId = rootId;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            // The id of every open element is pushed, including those outside the root, so the
            // parent id passed on is always the id of the enclosing element.
            int id = ElementIds.elementId(localName);
            if (depth >= 0) {
                // A direct child of the root gets the root's id as its parent.
                story.handleStart(parents.isEmpty() ? 0 : ((Integer) parents.peek()).intValue(), id, attributes);
                depth++;
            } else if (rootId == 0 ? parents.isEmpty() : id == rootId) {
                depth = 0;
            }
            parents.push(Integer.valueOf(id));
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // Text that sits directly in the root, at depth 0, is dropped; only text inside its
            // children is forwarded.
            if (depth > 0) {
                story.characters(ch, start, length);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            int id = ElementIds.elementId(localName);
            // The pop happens on every end, inside the root or not, so the stack stays in step
            // with startElement.
            parents.pop();
            if (depth == 0) {
                // Closing the root lets the handler finish a pending table. Resetting depth to -1
                // means a later element with rootId would start a new root.
                story.end();
                depth = -1;
            } else if (depth > 0) {
                depth--;
                story.handleEnd(id);
            }
        }
    }

    /**
     * The paragraphs and tables of a story (the body, a header or footer, a text box), and the
     * properties of its last section.
     */
    static final class StoryHandler implements ChildHandler {
        private final BuilderSink sink;
        /**
         * child receives every event from the element that created it until that element closes.
         * childDepth counts how far the events are nested below that element.
         */
        private ChildHandler child;
        private int childDepth;
        /**
         * A table handler that was marked when its element closed; it is kept so the next table
         * element continues with it.
         */
        private PendingTableHandler pending;

        StoryHandler(BuilderSink sink) {
            this.sink = sink;
        }

        @Override
        public final boolean handleStart(int parent, int id, Attributes attributes) {
            if (child != null) {
                childDepth++;
                // While a child is active, its return value is passed up; the cases below only
                // apply between children.
                return child.handleStart(parent, id, attributes);
            }
            switch (id) {
                case 3:
                    // The element that opens a child is not forwarded to it, so the child sees
                    // only its descendants and never the opening element's attributes.
                    if (pending != null) {
                        child = pending;
                        pending = null;
                    } else {
                        child = new PendingTableHandler(sink);
                    }
                    childDepth = 0;
                    break;
                case 500:
                    child = new ParagraphPropertiesHandler(sink);
                    childDepth = 0;
                    break;
                case 10:
                    child = new SectionReader();
                    childDepth = 0;
                    break;
                default:
                    break;
            }
            // Elements outside any child, and elements that open a child, always return false.
            return false;
        }

        @Override
        public final void characters(char[] characters, int offset, int length) {
            if (child != null) {
                child.characters(characters, offset, length);
            }
        }

        @Override
        public final void handleEnd(int id) {
            if (child != null) {
                if (childDepth == 0) {
                    // A marked table handler is kept before end() runs, and end() is still called
                    // on it.
                    if (child instanceof PendingTableHandler && ((PendingTableHandler) child).isMarked()) {
                        pending = (PendingTableHandler) child;
                    }
                    child.end();
                    if (child instanceof SectionReader) {
                        // The section's StyleRun is attached only after end(), which is when
                        // SectionReader fills the column and gap widths.
                        sink.attach(((SectionReader) child).getProperties());
                    }
                    child = null;
                } else {
                    // Depth is lowered before forwarding, which mirrors the increment in
                    // handleStart.
                    childDepth--;
                    child.handleEnd(id);
                }
            }
        }

        @Override
        public final void end() {
            // A marked table handler that no later table element took over is finished through the
            // sink when the story closes.
            if (pending != null) {
                sink.finishPendingTable();
                pending = null;
            }
        }
    }

    /** Reads section properties (w:sectPr) into a StyleRun. */
    static final class SectionReader implements ChildHandler {
        private final StyleRun properties = new StyleRun();
        /**
         * Per-column widths and spaces, paired by index and turned into arrays in end().
         */
        private final java.util.ArrayList widths = new java.util.ArrayList();
        private final java.util.ArrayList gaps = new java.util.ArrayList();

        SectionReader() {
            // a section without w:type starts on a new page
            properties.sectionType = 2;
        }

        final StyleRun getProperties() {
            return properties;
        }

        /**
         * A missing attribute gives the fallback. A value that is not an integer throws
         * NumberFormatException, which handleStart catches; the assignments of that case that come
         * after the bad attribute are then skipped.
         */
        private static int number(Attributes attributes, String name, int fallback) {
            String value = AttributeUtil.attributeValue(attributes, name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        @Override
        public final boolean handleStart(int parent, int id, Attributes attributes) {
            try {
                switch (id) {
                    case 153:
                        properties.pageWidth = number(attributes, "w", properties.pageWidth);
                        properties.pageHeight = number(attributes, "h", properties.pageHeight);
                        // the page renderer asks for a portrait page when pageNumberStyle is 1
                        properties.pageNumberStyle = (byte) ("landscape".equals(AttributeUtil.attributeValue(attributes, "orient")) ? 2 : 1);
                        break;
                    case 154:
                        // Top and bottom margins are made positive, so -1440 is stored as 1440;
                        // left and right keep their sign.
                        properties.topMargin = Math.abs(number(attributes, "top", properties.topMargin));
                        properties.bottomMargin = Math.abs(number(attributes, "bottom", properties.bottomMargin));
                        properties.leftMargin = number(attributes, "left", properties.leftMargin);
                        properties.rightMargin = number(attributes, "right", properties.rightMargin);
                        properties.headerDistance = number(attributes, "header", properties.headerDistance);
                        properties.footerDistance = number(attributes, "footer", properties.footerDistance);
                        break;
                    case 629:
                        // Unlike the other attributes, a missing num resets the count to 1 instead
                        // of keeping the previous value.
                        properties.columnCount = number(attributes, "num", 1);
                        properties.defaultWidth = number(attributes, "space", properties.defaultWidth);
                        // Even spacing needs onOff to be true and equalWidth to be neither "0" nor
                        // "false". For example <w:cols w:num="2" w:equalWidth="0"/> gives false,
                        // so end() uses the per-column widths.
                        properties.evenlySpaced = onOff(attributes) && !"0".equals(AttributeUtil.attributeValue(attributes, "equalWidth")) && !"false".equals(AttributeUtil.attributeValue(attributes, "equalWidth"));
                        break;
                    case 630:
                        // A missing w or space counts as 0.
                        widths.add(Integer.valueOf(number(attributes, "w", 0)));
                        gaps.add(Integer.valueOf(number(attributes, "space", 0)));
                        break;
                    case 631:
                        properties.titlePage = onOff(attributes);
                        break;
                    case 632: {
                        String value = AttributeUtil.attributeValue(attributes, "val");
                        // continuous gives 0, nextColumn 1, evenPage 3 and oddPage 4; any other
                        // value, or no value, gives 2.
                        properties.sectionType = (byte) ("continuous".equals(value) ? 0 : "nextColumn".equals(value) ? 1 : "evenPage".equals(value) ? 3 : "oddPage".equals(value) ? 4 : 2);
                        break;
                    }
                    case 633:
                        // -1 is stored when start is absent.
                        properties.lineNumberStart = number(attributes, "start", -1);
                        break;
                    case 627:
                    case 628: {
                        String type = AttributeUtil.attributeValue(attributes, "type");
                        // Only "even" and "first" choose a special kind; any other value, or none,
                        // gives DEFAULT. The first argument to addStyle tells the two element ids
                        // apart.
                        byte kind = "even".equals(type) ? ToggleStyleStore.EVEN : "first".equals(type) ? ToggleStyleStore.FIRST : ToggleStyleStore.DEFAULT;
                        properties.addStyle(id == 627, kind, AttributeUtil.attributeValue(attributes, "id"));
                        break;
                    }
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                ApplicationLog.logException(e);
            }
            return false;
        }

        @Override
        public final void characters(char[] characters, int offset, int length) {
        }

        @Override
        public final void handleEnd(int id) {
        }

        @Override
        public final void end() {
            // Explicit widths are only used when column elements were read and the columns are not
            // evenly spaced. Gaps are one fewer than widths, so the last column's space is
            // dropped. For example widths 3000, 2000, 1000 with spaces 720, 360, 0 give
            // columnWidths {3000, 2000, 1000} and gapWidths {720, 360}.
            if (!widths.isEmpty() && !properties.evenlySpaced) {
                properties.columnWidths = new int[widths.size()];
                properties.gapWidths = new int[Math.max(0, widths.size() - 1)];
                for (int i = 0; i < widths.size(); i++) {
                    properties.columnWidths[i] = ((Integer) widths.get(i)).intValue();
                    if (i < properties.gapWidths.length) {
                        properties.gapWidths[i] = ((Integer) gaps.get(i)).intValue();
                    }
                }
            }
        }
    }

    /**
     * Reads a drawing (w:drawing) into a FloatingObject: inline or anchored, its size, position,
     * wrapping and distances, the picture it shows (a:blip) with its crop, or the content of its
     * text box (w:txbxContent). Drawings with neither are left out.
     */
    static final class DrawingReader implements ChildHandler {
        private final BuilderSink sink;
        private final FloatingObject object = new FloatingObject();
        /**
         * Non-null while a text-box body is being read; every event then goes to it until the
         * body's element closes.
         */
        private StoryHandler story;
        private RunContentStore content;
        private int storyDepth;
        /**
         * Set by the most recent position element; it decides whether the collected offset or
         * alignment text goes to y or x.
         */
        private boolean vertical;
        /**
         * The id of the element whose text is being collected, or 0 when nothing is being
         * collected.
         */
        private int textId;
        private final StringBuilder text = new StringBuilder();

        DrawingReader(BuilderSink sink) {
            this.sink = sink;
        }

        private static int number(Attributes attributes, String name, int fallback) {
            String value = AttributeUtil.attributeValue(attributes, name);
            // Values are parsed as long and then narrowed to int by the cast.
            return value == null ? fallback : (int) Long.parseLong(value);
        }

        @Override
        public final boolean handleStart(int parent, int id, Attributes attributes) {
            if (story != null) {
                storyDepth++;
                return story.handleStart(parent, id, attributes);
            }
            try {
                switch (id) {
                    case 650:
                    case 651:
                        // Both wrapper elements carry the four wrap distances; a missing one
                        // counts as 0.
                        object.positioned = id == 650;
                        object.distanceTop = number(attributes, "distT", 0);
                        object.distanceBottom = number(attributes, "distB", 0);
                        object.distanceLeft = number(attributes, "distL", 0);
                        object.distanceRight = number(attributes, "distR", 0);
                        break;
                    case 652:
                        // The size is taken only from a direct child of one of the two wrappers,
                        // so an element with the same id deeper in the drawing does not change it.
                        if (parent == 650 || parent == 651) {
                            object.width = number(attributes, "cx", 0);
                            object.height = number(attributes, "cy", 0);
                        }
                        break;
                    case 653:
                    case 654: {
                        vertical = id == 654;
                        String from = AttributeUtil.attributeValue(attributes, "relativeFrom");
                        try {
                            if (vertical) {
                                object.verticalFrom = VRelativeFrom.fromLabel(from);
                            } else {
                                object.horizontalFrom = HRelativeFrom.fromLabel(from);
                            }
                        } catch (IllegalArgumentException e) {
                            ApplicationLog.warn("Unknown relativeFrom " + from);
                        }
                        break;
                    }
                    case 655:
                    case 656:
                        textId = id;
                        // The buffer is cleared so text from an earlier offset or alignment
                        // element is not carried over.
                        text.setLength(0);
                        break;
                    case 657:
                        object.addToFlow = false;
                        break;
                    case 661:
                        object.fullWidth = true;
                        break;
                    case 662:
                        object.imageId = AttributeUtil.attributeValue(attributes, "embed");
                        break;
                    case 663:
                        // The crop attributes are in thousandths of a percent, so l="25000" gives
                        // a cropLeft of 0.25.
                        object.cropLeft = number(attributes, "l", 0) / 100000.0F;
                        object.cropTop = number(attributes, "t", 0) / 100000.0F;
                        object.cropRight = number(attributes, "r", 0) / 100000.0F;
                        object.cropBottom = number(attributes, "b", 0) / 100000.0F;
                        break;
                    case 665:
                        object.fixedHeight = false;
                        break;
                    case 634:
                        // From here on, all events until this element closes go to a separate
                        // StoryHandler writing into the object's own content store.
                        content = new RunContentStore();
                        story = new StoryHandler(content);
                        storyDepth = 0;
                        object.content = content;
                        object.wrapType = FloatingObject.TEXT_BOX;
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException e) {
                ApplicationLog.logException(e);
            }
            return false;
        }

        @Override
        public final void characters(char[] characters, int offset, int length) {
            // Outside a text box, text is kept only while an offset or alignment element is open;
            // all other text is dropped.
            if (story != null) {
                story.characters(characters, offset, length);
            } else if (textId != 0) {
                text.append(characters, offset, length);
            }
        }

        @Override
        public final void handleEnd(int id) {
            if (story != null) {
                if (storyDepth == 0) {
                    // Closing the text-box body finishes its pending table. object.content still
                    // holds what was read.
                    story.end();
                    story = null;
                } else {
                    storyDepth--;
                    story.handleEnd(id);
                }
                return;
            }
            if (id == textId) {
                // 655 is read as an integer offset on the current axis. Otherwise the trimmed text
                // becomes an alignment code: left, top or inside give 1, center gives 2, right,
                // bottom or outside give 3, and anything else gives 0.
                String value = text.toString().trim();
                if (id == 655) {
                    try {
                        if (vertical) {
                            object.y = Integer.parseInt(value);
                        } else {
                            object.x = Integer.parseInt(value);
                        }
                    } catch (NumberFormatException e) {
                        ApplicationLog.logException(e);
                    }
                } else {
                    byte align = (byte) ("left".equals(value) || "top".equals(value) || "inside".equals(value) ? 1 : "center".equals(value) ? 2 : "right".equals(value) || "bottom".equals(value) || "outside".equals(value) ? 3 : 0);
                    if (vertical) {
                        object.verticalAlign = align;
                    } else {
                        object.horizontalAlign = align;
                    }
                }
                // Resetting textId stops later text from being appended to the buffer.
                textId = 0;
            }
        }

        @Override
        public final void end() {
            // A drawing is attached only if it names a picture or has a text box; otherwise it is
            // logged and dropped.
            if (object.imageId != null || object.content != null) {
                sink.attach(object);
            } else {
                ApplicationLog.info("Drawing without a picture or text box left out");
            }
        }
    }
}
