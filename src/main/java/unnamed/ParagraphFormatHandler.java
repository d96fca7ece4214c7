/*
 * Reads the children of one property element into a shared ExtraPropertySet: justification, twips
 * sizes, a LevelInfo item and entries from tags 524 and 525. Tags 12 and 526 only raise the marked
 * and flag booleans. It keeps no state of its own, ignores text and end tags, and always answers
 * false to handleStart. A parent can read isFlagged after the element closes to learn whether
 * either boolean was set.
 */
package unnamed;

import org.xml.sax.Attributes;

final class ParagraphFormatHandler implements ChildHandler {

    private final ExtraPropertySet extraProps;


    public ParagraphFormatHandler (final ExtraPropertySet extraProps) {

        this.extraProps = extraProps;
    }


    @Override
    public final boolean handleStart (final int _parent, final int _tn, final Attributes attributes) {

        // A malformed number from any reader is only logged here. That element then adds nothing,
        // and parsing continues with the next tag.
        try {

            switch (_tn) {

                case 12:

                    extraProps.marked = true;

                    break;

                case 51:

                    ParagraphPropertiesHandler.readJustification (extraProps, attributes);

                    break;

                case 506:

                    ParagraphPropertiesHandler.readTwipsValue (extraProps, _parent, _tn, attributes);

                    break;

                case 521:

                    readLineSpacingRule (attributes);

                    break;

                case 522:
                case 523:

                    ParagraphPropertiesHandler.readTwipsValue (extraProps, _parent, _tn, attributes);

                    break;

                case 524:
                case 525:

                    readIndentValue (_tn, attributes);

                    break;

                case 526:

                    extraProps.flag = true;

                    break;

                default: break;
            }

        } catch (final NumberFormatException _nfe0) {

            ApplicationLog.logException (_nfe0);
        }

        return false;
    }


    @Override
    public final void characters (final char[] characters, final int offset, final int length) {}

    @Override
    public final void handleEnd (final int _tn) {}

    @Override
    public final void end () {}


    /**
     * True once tag 12 or 526 has set marked or flag on the shared set; nothing in this handler
     * clears them.
     */
    public final boolean isFlagged () {

        return extraProps.marked || extraProps.flag;
    }


    /**
     * Builds one LevelInfo per element. val becomes the value, and hRule picks the kind: atLeast
     * 0, auto 1, exact 2. Any other hRule leaves kind at its initial value, and a missing val
     * leaves value unset. A non-numeric val throws before addItem, so no item is added.
     */
    private void readLineSpacingRule (final Attributes attributes) {

        LevelInfo _info = new LevelInfo ();

        for (int _i = 0; _i < attributes.getLength (); ++_i) {

            String _key = attributes.getLocalName (_i);
            String _value = attributes.getValue (_i);

            if (_key.compareTo ("val") == 0) {

                _info.value = Integer.valueOf (_value);

            } else if (_key.compareTo ("hRule") == 0 && _value != null) {

                if (_value.compareTo ("atLeast") == 0) {

                    _info.kind = 0;

                } else if (_value.compareTo ("auto") == 0) {

                    _info.kind = 1;

                } else if (_value.compareTo ("exact") == 0) {

                    _info.kind = 2;
                }
            }
        }

        extraProps.addItem (_info);
    }


    /**
     * val is taken as twips: tag 524 stores it under entry 13 and tag 525 under entry 12. A
     * missing val adds nothing.
     */
    private void readIndentValue (final int _tn, final Attributes attributes) {

        String _indent = AttributeUtil.attributeValue (attributes, "val");

        if (_indent != null) {

            int _twipsIndent = Integer.valueOf (_indent).intValue ();

            if (_tn == 524) {

                extraProps.addEntry (13, _twipsIndent);

            } else if (_tn == 525) {

                extraProps.addEntry (12, _twipsIndent);
            }
        }
    }
}
