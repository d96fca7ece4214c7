/*
 * SAX handler that reads theme font choices from DrawingML into ThemeFontEntry objects passed to a
 * FontSink. Tag 259 starts a new entry given to setMinorFont, and tag 260 one given to
 * setMajorFont. Later typeface tags write into the most recent entry. It reads only start tags in
 * the DrawingML main namespace.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class ThemeFontsHandler extends DefaultHandler {

    private final FontSink fontSink;

    /**
     * The entry that typeface tags fill. It is null until a 259 or 260 element arrives, so one of
     * those must come first.
     */
    private ThemeFontEntry currentFont;


    public ThemeFontsHandler (final FontSink fontSink) {

        this.fontSink = fontSink;
    }


    @Override
    public final void startElement (final String uri, final String localName, final String qName, final Attributes attributes) {

        if (uri.equals ("http://schemas.openxmlformats.org/drawingml/2006/main")) {

            int _tn = ElementIds.elementId (localName);

            switch (_tn) {

                case 250:
                case 261:
                case 262:
                case 263:

                    readFontTypeface (attributes, _tn);

                    break;

                case 259:

                    currentFont = new ThemeFontEntry ();

                    fontSink.setMinorFont (currentFont);

                    break;

                case 260:

                    currentFont = new ThemeFontEntry ();

                    fontSink.setMajorFont (currentFont);

                    break;

                default: break;
            }
        }
    }


    private void readFontTypeface (final Attributes attributes, final int _tn) {

        String _typeface = null;
        String _script = null;

        for (int _i1 = 0; _i1 < attributes.getLength (); ++_i1) {

            String _key = attributes.getLocalName (_i1);
            String _value = attributes.getValue (_i1);

            // Tag 250 pairs its script with its typeface; the other three tags each set one fixed
            // slot from typeface.
            if (_tn == 250) {

                if (_key.compareTo ("script") == 0) {

                    _script = _value;

                } else if (_key.compareTo ("typeface") == 0) {

                    _typeface = _value;
                }

            } else {

                // An empty typeface is skipped, leaving any earlier value in that slot.
                if (_key.compareTo ("typeface") == 0 && _value.length () > 0) {

                    switch (_tn) {

                        case 261:

                            currentFont.latinTypeface = _value;

                            break;

                        case 262:

                            currentFont.eastAsiaTypeface = _value;

                            break;

                        case 263:

                            currentFont.complexScriptTypeface = _value;

                            break;

                        default: break;
                    }
                }
            }
        }

        // Added only when both script and typeface were present; a tag missing either adds
        // nothing.
        if (_script != null && _typeface != null) {

            currentFont.addScriptFont (_script, _typeface);
        }
    }


}
