/*
 * Reads one property element's children into the PropertySet it is given. It uses the static
 * readers of ParagraphPropertiesHandler, plus a name and a layout type of its own. It keeps no
 * state, ignores text and end tags, never opens a child and always returns false from handleStart.
 */
package unnamed;

import org.xml.sax.Attributes;

final class PropertyValueHandler implements ChildHandler {

    private final PropertySet props;


    public PropertyValueHandler (final PropertySet props) {

        this.props = props;
    }


    @Override
    public final boolean handleStart (final int _parent, final int _tn, final Attributes attributes) {

        try {

            switch (_tn) {

                case 51:

                    ParagraphPropertiesHandler.readJustification (props, attributes);

                    break;

                case 360:
                case 513:
                case 514:
                case 515:

                    ParagraphPropertiesHandler.readBorder (props, _tn, attributes);

                    break;

                case 506:
                case 507:
                case 509:

                    ParagraphPropertiesHandler.readTwipsValue (props, _parent, _tn, attributes);

                    break;

                case 508:

                    readTextValue (attributes);

                    break;

                case 510:

                    readLayoutType (attributes);

                    break;

                case 512:
                case 516:
                case 517:
                case 518:

                    // The same four tags mean a border under parent 504 and a twips size under
                    // 505. Under any other parent they add nothing.
                    if (_parent == 504) {

                        ParagraphPropertiesHandler.readBorder (props, _tn, attributes);

                    } else if (_parent == 505) {

                        ParagraphPropertiesHandler.readTwipsValue (props, _parent, _tn, attributes);
                    }

                    break;

                default: break;
            }

        } catch (final NumberFormatException _nfe) {

            // A bad number is logged, and only the current element is lost.
            ApplicationLog.logException (_nfe);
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
     * val goes to setName exactly as AttributeUtil returns it, with no check.
     */
    private void readTextValue (final Attributes attributes) {

        String _value = AttributeUtil.attributeValue (attributes, "val");

        props.setName (_value);
    }


    /**
     * fixed stores entry 11 as 0 and autofit stores it as 1. A missing or other type adds no
     * entry.
     */
    private void readLayoutType (final Attributes attributes) {

        String _type = AttributeUtil.attributeValue (attributes, "type");

        if (_type != null) {

            if (_type.compareTo ("fixed") == 0) {

                props.addEntry (11, 0);

            } else if (_type.compareTo ("autofit") == 0) {

                props.addEntry (11, 1);

            }
        }
    }
}
