/*
 * Receives the nested start, text and end events of one paragraph, keyed by numeric element ids,
 * and writes what it recognizes to a BuilderSink. Nested content that needs its own reader is
 * passed whole to a child handler or a section reader, with depth counters telling when the
 * element that opened it closes; skipDepth does the same for content that is ignored. A field
 * swaps out, the current sink, for the field's own store until the field finishes, so the runs in
 * between land inside the field. end must be called once the paragraph closes, to flush an open
 * field and add the end marker and section properties.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads one paragraph (w:p) into the element stream: a Section with the paragraph's properties,
 * then per run its property list (MarkedPropertyList), its text (Strings), tabs (4), line breaks
 * (1), page (2) and column (8) breaks, symbols (IndexedName), drawings (FloatingObject) and
 * fields (EvaluatedRun), closed by the run's end (10); the paragraph ends with 3, followed by
 * the section properties (StyleRun) when the paragraph ends a section. A paragraph whose mark is
 * deleted is marked: its end is left out, and the handler goes on with the next paragraph.
 */
final class PendingTableHandler implements ChildHandler {

    /**
     * The paragraph-level sink. out is the current sink, which is switched to a field's store
     * while a field result is read.
     */
    private final BuilderSink builder;
    private final Section section;
    private BuilderSink out;
    private ChildHandler child;
    /**
     * Counts starts nested inside the child, so that an end at depth 0 belongs to the element that
     * opened it.
     */
    private int childDepth;
    private ChildHandler sectionReader;
    private int sectionDepth;
    private StyleRun sectionProperties;
    private int skipDepth;
    private boolean marked;
    private boolean inText;
    private boolean inInstruction;
    private MarkedPropertyList runProperties;

    // the field being read: a complex one (fldChar) or a simple one (fldSimple)
    private DelegatingRunProperties field;
    private StringBuilder instruction;
    private int fieldDepth;
    private boolean simpleField;

    PendingTableHandler(final BuilderSink builder) {
        this.builder = builder;
        out = builder;
        section = new Section();
        // The Section is attached first, so the paragraph properties come before any run.
        builder.attach(section);
    }

    /** True when the paragraph's mark is deleted, so that it runs on into the next paragraph. */
    final boolean isMarked() {
        return marked;
    }

    @Override
    public final boolean handleStart(final int parent, final int id, final Attributes attributes) {
        // An active section reader takes every event before the child or this handler sees it.
        if (sectionReader != null) {
            sectionDepth++;
            return sectionReader.handleStart(parent, id, attributes);
        }
        if (child != null) {
            // Id 10 directly inside the paragraph-properties child starts a section reader. Its
            // start is not passed to the child and childDepth is left unchanged, so the child's
            // nesting stays balanced when the reader consumes the matching end.
            if (child instanceof DefaultsHandler && id == 10 && childDepth == 0) {
                sectionReader = new ChannelSource.SectionReader();
                sectionDepth = 0;
                return true;
            }
            // Id 623 under id 9 inside the paragraph properties marks the paragraph, but the event
            // is still passed on to the child.
            if (child instanceof DefaultsHandler && id == 623 && parent == 9) {
                marked = true;
            }
            childDepth++;
            return child.handleStart(parent, id, attributes);
        }
        // Everything inside a skipped element, its text included, is ignored until skipDepth
        // returns to 0.
        if (skipDepth > 0) {
            skipDepth++;
            return true;
        }
        try {
            switch (id) {
                case 8:
                    open(new DefaultsHandler(section));
                    break;
                case 4:
                    runProperties = new MarkedPropertyList();
                    out.attach(runProperties);
                    break;
                case 9:
                    // Properties are read only for id 9 directly under a run (id 4) whose property
                    // list exists.
                    if (parent == 4 && runProperties != null) {
                        open(new PropertySetHandler(runProperties));
                    }
                    break;
                case 5:
                    inText = true;
                    break;
                case 452:
                    inInstruction = true;
                    break;
                case 604:
                    out.attach(Integer.valueOf(4));
                    break;
                case 6: {
                    String type = AttributeUtil.attributeValue(attributes, "type");
                    // A type of "page" gives 2 and "column" gives 8; any other or missing type
                    // gives 1.
                    out.attach(Integer.valueOf("page".equals(type) ? 2 : "column".equals(type) ? 8 : 1));
                    break;
                }
                case 619:
                    out.attach(Integer.valueOf(1));
                    break;
                case 625:
                    // Attached as U+2011, the non-breaking hyphen.
                    out.attach("\u2011");
                    break;
                case 620: {
                    String code = AttributeUtil.attributeValue(attributes, "char");
                    if (code != null) {
                        // The char attribute is hexadecimal: "F04A" gives 61514. A malformed value
                        // throws NumberFormatException, which is logged below, and the symbol is
                        // dropped.
                        out.attach(new IndexedName(Integer.parseInt(code, 16), AttributeUtil.attributeValue(attributes, "font")));
                    }
                    break;
                }
                case 400:
                    open(new ChannelSource.DrawingReader(out));
                    break;
                case 451:
                    readFieldCharacter(AttributeUtil.attributeValue(attributes, "fldCharType"));
                    break;
                case 621:
                    // A simple field starts only when no field is open, and output is redirected
                    // into its store until its end.
                    if (field == null) {
                        field = new DelegatingRunProperties();
                        instruction = new StringBuilder();
                        String instr = AttributeUtil.attributeValue(attributes, "instr");
                        if (instr != null) {
                            instruction.append(instr);
                        }
                        simpleField = true;
                        out = field.store;
                    }
                    break;
                case 623:
                case 635:
                case 644:
                    // deleted text, VML pictures and the fallback of content given twice
                    skipDepth = 1;
                    break;
                default:
                    break;
            }
        } catch (final NumberFormatException _nfe) {
            ApplicationLog.logException(_nfe);
        }
        // Elements handled here return false; skipped content and the start of a section reader
        // return true.
        return false;
    }

    private void open(final ChildHandler handler) {
        child = handler;
        childDepth = 0;
    }

    private void readFieldCharacter(final String type) {
        if ("begin".equals(type)) {
            fieldDepth++;
            // Only the outermost "begin" creates the field; nested fields just raise the count.
            if (fieldDepth == 1 && field == null) {
                field = new DelegatingRunProperties();
                instruction = new StringBuilder();
            }
        } else if ("separate".equals(type)) {
            // At "separate", the result runs that follow go to the field's store instead of the
            // paragraph.
            if (fieldDepth == 1 && field != null && !simpleField) {
                out = field.store;
            }
        } else if ("end".equals(type)) {
            // The count never goes below 0, even on a stray "end".
            fieldDepth = Math.max(0, fieldDepth - 1);
            if (fieldDepth == 0 && field != null && !simpleField) {
                finishField();
            }
        }
    }

    /** Hands the field to the paragraph: PAGE, DATE and TIME are worked out when laid out. */
    private void finishField() {
        String text = instruction.toString().trim();
        // The field name is the first word, upper-cased in the root locale. " page \* MERGEFORMAT"
        // gives "PAGE", so runType becomes 1; empty text gives runType 0.
        String name = text.length() == 0 ? "" : text.split("\\s+")[0].toUpperCase(java.util.Locale.ROOT);
        field.runType = (byte) (name.equals("PAGE") || name.equals("DATE") || name.equals("TIME") ? 1 : 0);
        field.runData = text;
        // The store is closed and out is restored before the field itself is attached to the
        // paragraph.
        field.store.close();
        out = builder;
        builder.attach(field);
        field = null;
        instruction = null;
        simpleField = false;
    }

    @Override
    public final void characters(final char[] characters, final int offset, final int length) {
        if (sectionReader != null) {
            sectionReader.characters(characters, offset, length);
        } else if (child != null) {
            child.characters(characters, offset, length);
        } else if (skipDepth == 0) {
            // Instruction text goes to the field's instruction; ordinary text is attached only
            // inside a text element.
            if (inInstruction && instruction != null) {
                instruction.append(characters, offset, length);
            } else if (inText) {
                out.attach(new String(characters, offset, length));
            }
        }
    }

    @Override
    public final void handleEnd(final int id) {
        if (sectionReader != null) {
            // At sectionDepth 0, this end belongs to the element that started the reader, so its
            // properties are taken and the reader is dropped.
            if (sectionDepth == 0) {
                sectionReader.end();
                sectionProperties = ((ChannelSource.SectionReader) sectionReader).getProperties();
                sectionReader = null;
            } else {
                sectionDepth--;
                sectionReader.handleEnd(id);
            }
            return;
        }
        if (child != null) {
            if (childDepth == 0) {
                child.end();
                child = null;
            } else {
                childDepth--;
                child.handleEnd(id);
            }
            return;
        }
        if (skipDepth > 0) {
            skipDepth--;
            return;
        }
        switch (id) {
            case 5:
                inText = false;
                break;
            case 452:
                inInstruction = false;
                break;
            case 4:
                // The run's end marker goes to out, so inside a field result it lands in the
                // field's store.
                out.attach(Integer.valueOf(10));
                break;
            case 621:
                if (simpleField && field != null) {
                    finishField();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void end() {
        // A field still open when the paragraph ends is finished here, so it is not lost.
        if (field != null) {
            finishField();
        }
        // A marked paragraph gets no end marker, but its section properties are still attached,
        // and marked is cleared for the next paragraph.
        if (!marked) {
            builder.attach(Integer.valueOf(3));
        }
        if (sectionProperties != null) {
            builder.attach(sectionProperties);
            sectionProperties = null;
        }
        marked = false;
    }
}
