/*
 * Reads section-level property children into one DefaultPropertySet: borders, twips sizes, two
 * integer entries and a marked flag. It holds no state beyond that set, opens no child handler,
 * ignores text and end tags, and always returns false.
 */
package unnamed;

import org.xml.sax.Attributes;

final class SectionPropertiesHandler implements ChildHandler {

    private final DefaultPropertySet sectionProps;


    public SectionPropertiesHandler (final DefaultPropertySet sectionProps) {

        this.sectionProps = sectionProps;
    }


    @Override
    public final boolean handleStart (final int _parent, final int _tn, final Attributes attributes) {

        try {

            switch (_tn) {

                case 360:
                case 513:
                case 514:
                case 515:

                    ParagraphPropertiesHandler.readBorder (sectionProps, _tn, attributes);

                    break;

                case 512:
                case 516:
                case 517:
                case 518:

                    // These four tags are borders under parent 532 and sizes under 533; under
                    // other parents they add nothing.
                    if (_parent == 532) {

                        ParagraphPropertiesHandler.readBorder (sectionProps, _tn, attributes);

                    } else if (_parent == 533) {

                        ParagraphPropertiesHandler.readTwipsValue (sectionProps, _parent, _tn, attributes);
                    }

                    break;

                case 529:

                    sectionProps.marked = true;

                    break;

                case 530:

                    readIntegerSetting (attributes);

                    break;

                case 531:

                    // Tag 531 carries no value here; its presence alone stores entry 14 as 1.
                    sectionProps.addEntry (14, 1);

                    break;

                case 536:

                    // Tag 536 has no parent condition in readTwipsValue and is stored under key 7,
                    // the same key as 509.
                    ParagraphPropertiesHandler.readTwipsValue (sectionProps, _parent, _tn, attributes);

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
     * A present val must be an integer: a non-numeric one throws and is logged by handleStart. A
     * missing val adds nothing.
     */
    private void readIntegerSetting (final Attributes attributes) {

        String _value = AttributeUtil.attributeValue (attributes, "val");

        if (_value != null) {

            sectionProps.addEntry (15, Integer.valueOf (_value));
        }
    }

}
