/*
 * Converts the start tags of run-property children into values on one MarkedPropertyList, owned by
 * the caller and shared across all calls. The caller passes a numeric element id with its
 * attributes, and handleStart picks the value to store by that id. Characters, end tags and end do
 * nothing, so every value is written when a start tag arrives and later tags for the same id add
 * further entries.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Reads a run properties block (w:rPr) into a run property list: the character style (the
 * list's name), the typeface and the entries ParagraphSettings reads.
 */
final class PropertySetHandler implements ChildHandler {

    private final MarkedPropertyList props;

    PropertySetHandler(final MarkedPropertyList props) {
        this.props = props;
    }

    /** w:b and the like: on unless val is false, 0 or off. */
    private static int onOff(final Attributes attributes) {
        // A missing val counts as on. Only the exact lowercase strings "false", "0" and "off" give
        // 0, so "False" gives 1.
        String value = AttributeUtil.attributeValue(attributes, "val");
        return value == null || !(value.equals("false") || value.equals("0") || value.equals("off")) ? 1 : 0;
    }

    @Override
    public final boolean handleStart(final int parent, final int id, final Attributes attributes) {
        // Integer.parseInt on a non-numeric size throws NumberFormatException, which is logged,
        // and no entry is added for that element.
        try {
            switch (id) {
                case 608:
                    props.setName(AttributeUtil.attributeValue(attributes, "val"));
                    break;
                case 609:
                    props.addEntry(ParagraphSettings.BOLD, onOff(attributes));
                    break;
                case 610:
                    props.addEntry(ParagraphSettings.ITALIC, onOff(attributes));
                    break;
                case 611: {
                    String value = AttributeUtil.attributeValue(attributes, "val");
                    // A missing val or "none" gives 0, and any other value, for example "double",
                    // gives 1.
                    props.addEntry(ParagraphSettings.UNDERLINE, value == null || value.equals("none") ? 0 : 1);
                    break;
                }
                case 612:
                    props.addEntry(ParagraphSettings.STRIKE, onOff(attributes));
                    break;
                case 613: {
                    String value = AttributeUtil.attributeValue(attributes, "val");
                    if (value != null) {
                        // The parsed number is stored as it is, with no scaling. Without val
                        // nothing is added.
                        props.addEntry(ParagraphSettings.SIZE, Integer.parseInt(value));
                    }
                    break;
                }
                case 614: {
                    String value = AttributeUtil.attributeValue(attributes, "val");
                    if (value != null) {
                        // "auto" is stored as -1, and any other value goes through
                        // AttributeUtil.parseColor.
                        props.addEntry(ParagraphSettings.COLOR, value.equals("auto") ? -1 : AttributeUtil.parseColor(value));
                    }
                    break;
                }
                case 615: {
                    // ascii is preferred and hAnsi is the fallback. When neither is present, no
                    // font item is added.
                    String font = AttributeUtil.attributeValue(attributes, "ascii");
                    if (font == null) {
                        font = AttributeUtil.attributeValue(attributes, "hAnsi");
                    }
                    if (font != null) {
                        props.addItem(new IndexedName(ParagraphSettings.FONT_ENTRY, font));
                    }
                    break;
                }
                case 616:
                    props.addEntry(ParagraphSettings.HIDDEN, onOff(attributes));
                    break;
                case 617:
                    props.addEntry(ParagraphSettings.CAPS, onOff(attributes));
                    break;
                case 618: {
                    String value = AttributeUtil.attributeValue(attributes, "val");
                    // "superscript" gives 1, "subscript" gives 2, and any other or missing value
                    // gives 0.
                    props.addEntry(ParagraphSettings.VERTICAL_ALIGN, "superscript".equals(value) ? 1 : "subscript".equals(value) ? 2 : 0);
                    break;
                }
                default:
                    break;
            }
        } catch (final NumberFormatException _nfe) {
            ApplicationLog.logException(_nfe);
        }
        return false;
    }

    /**
     * Text inside these elements is ignored.
     */
    @Override
    public final void characters(final char[] characters, final int offset, final int length) {}

    @Override
    public final void handleEnd(final int id) {}

    @Override
    public final void end() {}
}
