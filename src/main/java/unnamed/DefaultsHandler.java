/*
 * Works as a ChildHandler fed start and end events with numeric element ids, writing each
 * recognised paragraph property into the list given at construction. While the block with id 9 is
 * open inside a Section, start events are forwarded to a PropertySetHandler until that block ends.
 * The list level from ids 605 to 607 is gathered over several events and stored only when the
 * numbering block ends. Number parse failures are logged and the rest of that element is skipped.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads a paragraph properties block (w:pPr) into a paragraph property list: the paragraph style
 * (the list's name) and the entries ParagraphProperties reads: 1 alignment (0 start, 1 center,
 * 2 end, 3 justified), 2 line spacing (240ths of a line; negative an exact height in twips; with
 * ParagraphStyle.AT_LEAST a least height), 3 space before, 15 space after, 5 left and 8 right
 * indent, 13 first line indent (negative when hanging), all twips; and the tab stops
 * (PositionMarker), and its list level (w:numPr). The paragraph mark's run properties go to a
 * Section's mark list.
 */
final class DefaultsHandler implements ChildHandler {

    private final ParagraphPropertyList props;
    /**
     * Non-null only between the start and the end of id 9; handleEnd clears it.
     */
    private ChildHandler runHandler;
    /**
     * -1 means no numbering block is pending; id 605 sets it to 0, and handleEnd stores it and
     * puts it back to -1.
     */
    private int listLevel = -1;
    private boolean noList;

    DefaultsHandler(final ParagraphPropertyList props) {
        this.props = props;
    }

    /**
     * Returns fallback when the attribute is missing; a non-numeric value throws
     * NumberFormatException, which handleStart logs.
     */
    private static int twips(final Attributes attributes, final String name, final int fallback) {
        String value = AttributeUtil.attributeValue(attributes, name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    @Override
    public final boolean handleStart(final int parent, final int id, final Attributes attributes) {
        // A NumberFormatException stops the current element part-way, and entries already added
        // stay; e.g. a bad after value keeps the before entry.
        try {
            if (runHandler != null) {
                // Forwarding happens before the switch, so while the delegate is set no paragraph
                // property is read here, even for a matching id, and the delegate's answer is
                // returned.
                return runHandler.handleStart(parent, id, attributes);
            }
            switch (id) {
                case 9:
                    // For a list that is not a Section no delegate is made, so the mark's child
                    // elements fall through to this switch.
                    if (props instanceof Section) {
                        runHandler = new PropertySetHandler(((Section) props).getParagraphProperties());
                    }
                    break;
                case 600:
                    props.setName(AttributeUtil.attributeValue(attributes, "val"));
                    break;
                case 51: {
                    String value = AttributeUtil.attributeValue(attributes, "val");
                    // Any other non-null value, e.g. left or start, maps to 0; a missing val adds
                    // no entry.
                    if ("center".equals(value)) {
                        props.addEntry(1, 1);
                    } else if ("right".equals(value) || "end".equals(value)) {
                        props.addEntry(1, 2);
                    } else if ("both".equals(value) || "distribute".equals(value)) {
                        props.addEntry(1, 3);
                    } else if (value != null) {
                        props.addEntry(1, 0);
                    }
                    break;
                }
                case 601: {
                    String before = AttributeUtil.attributeValue(attributes, "before");
                    if (before != null) {
                        props.addEntry(3, Integer.parseInt(before));
                    }
                    String after = AttributeUtil.attributeValue(attributes, "after");
                    if (after != null) {
                        props.addEntry(15, Integer.parseInt(after));
                    }
                    String line = AttributeUtil.attributeValue(attributes, "line");
                    if (line != null) {
                        int value = Integer.parseInt(line);
                        String rule = AttributeUtil.attributeValue(attributes, "lineRule");
                        if ("exact".equals(rule)) {
                            value = -value;
                        } else if ("atLeast".equals(rule)) {
                            value |= ParagraphStyle.AT_LEAST;
                        }
                        props.addEntry(2, value);
                    }
                    break;
                }
                case 602: {
                    // left wins over start, and Integer.MIN_VALUE marks both as missing; e.g.
                    // start 720 alone stores entry 5 as 720. start is parsed even when left is
                    // present, so a malformed start ends the element.
                    int left = twips(attributes, "left", twips(attributes, "start", Integer.MIN_VALUE));
                    if (left != Integer.MIN_VALUE) {
                        props.addEntry(5, left);
                    }
                    int right = twips(attributes, "right", twips(attributes, "end", Integer.MIN_VALUE));
                    if (right != Integer.MIN_VALUE) {
                        props.addEntry(8, right);
                    }
                    String firstLine = AttributeUtil.attributeValue(attributes, "firstLine");
                    String hanging = AttributeUtil.attributeValue(attributes, "hanging");
                    // hanging takes precedence over firstLine; hanging 360 stores -360.
                    if (hanging != null) {
                        props.addEntry(13, -Integer.parseInt(hanging));
                    } else if (firstLine != null) {
                        props.addEntry(13, Integer.parseInt(firstLine));
                    }
                    break;
                }
                case 604:
                    // Tab stops count only when they sit directly under element 603.
                    if (parent == 603) {
                        readTabStop(attributes);
                    }
                    break;
                case 605:
                    // Each 605 block starts afresh at level 0 with noList cleared, so a level from
                    // an earlier block is not reused.
                    listLevel = 0;
                    noList = false;
                    break;
                case 606:
                    if (parent == 605) {
                        // A missing val passes null to Integer.parseInt, which throws
                        // NumberFormatException, and that is logged.
                        listLevel = Integer.parseInt(AttributeUtil.attributeValue(attributes, "val"));
                    }
                    break;
                case 607:
                    // numId 0 takes the paragraph out of a list
                    noList = parent == 605 && "0".equals(AttributeUtil.attributeValue(attributes, "val"));
                    break;
                default:
                    break;
            }
        } catch (final NumberFormatException _nfe) {
            ApplicationLog.logException(_nfe);
        }
        return false;
    }

    /**
     * A tab stop without pos is skipped, and an unknown or missing val gives type 0; e.g. val
     * decimal with pos 2880 adds PositionMarker(3, 2880).
     */
    private void readTabStop(final Attributes attributes) {
        String value = AttributeUtil.attributeValue(attributes, "val");
        String pos = AttributeUtil.attributeValue(attributes, "pos");
        if (pos == null) {
            return;
        }
        byte type = 0;
        if ("center".equals(value)) {
            type = 1;
        } else if ("right".equals(value) || "end".equals(value)) {
            type = 2;
        } else if ("decimal".equals(value)) {
            type = 3;
        } else if ("clear".equals(value)) {
            type = 4;
        } else if ("bar".equals(value)) {
            type = 5;
        }
        props.addItem(new PositionMarker(type, Integer.parseInt(pos)));
    }

    /**
     * Element text is not read; every value comes from attributes.
     */
    @Override
    public final void characters(final char[] characters, final int offset, final int length) {}

    @Override
    public final void handleEnd(final int id) {
        // Ending 9 drops the delegate, so later events are handled here again.
        if (id == 9 && runHandler != null) {
            runHandler = null;
        } else if (id == 605 && runHandler == null && listLevel >= 0) {
            props.setRawLevel(noList ? 0 : listLevel + 1);
            listLevel = -1;
        }
    }

    @Override
    public final void end() {}
}
