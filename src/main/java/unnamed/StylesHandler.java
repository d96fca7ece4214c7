/*
 * SAX handler that turns a styles part into document defaults and style definitions for a
 * StyleSheetBuilder. It sees only elements in the WordprocessingML main namespace, each tagged
 * with a numeric id and its parent's id taken from an element stack. Tag 200 creates the default
 * lists and tag 203 a new StyleDefinition. Property elements under these open child handlers that
 * write into the matching delta; while a child is active, every start tag goes to it. endDocument
 * ends the sink.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class StylesHandler extends DefaultHandler {

    private final NestingTracker nestingTracker;
    private final ElementStack elementStack;
    private final StyleSheetBuilder sink;

    /**
     * The one child handler receiving events, or null while this handler dispatches tags itself.
     */
    private ChildHandler currentHandler;

    private MarkedPropertyList docDefaultsParagraph;
    private ParagraphPropertyList docDefaults;
    /**
     * Set at each style start and not cleared at its end. The parent-203 checks below keep tags
     * outside a style from writing into it.
     */
    private StyleDefinition currentStyle;


    public StylesHandler (final StyleSheetBuilder sink) {

        this.sink = sink;

        elementStack = new ElementStack ();

        nestingTracker = new NestingTracker ();

        nestingTracker.register (8);
        nestingTracker.register (9);
        nestingTracker.register (502);
        nestingTracker.register (520);
        nestingTracker.register (528);
    }


    @Override
    public final void startElement (final String uri, final String localName, final String qName, final Attributes attributes) {

        // Elements in other namespaces are skipped entirely, neither pushed nor forwarded, so the
        // stack holds only this namespace.
        if (uri.equals ("http://schemas.openxmlformats.org/wordprocessingml/2006/main")) {

            int _tn = ElementIds.elementId (localName);
            // Peeked before this tag is pushed at the end, so it is the enclosing element's id.
            int _parent = elementStack.peek ();

            nestingTracker.enter (_tn);

            if (currentHandler != null) {

                // The child's return value is not used here.
                currentHandler.handleStart (_parent, _tn, attributes);

            } else {

                switch (_tn) {

                    case 8:

                        nestingTracker.open (_tn);

                        // Tag 8 goes to docDefaults under 201 and to the style's paragraphDelta
                        // under 203. The tracker is opened even when neither case matches, leaving
                        // no handler.
                        if (_parent == 201 && docDefaults != null) {

                            currentHandler = new DefaultsHandler (docDefaults);

                        } else if (_parent == 203 && currentStyle != null) {

                            currentHandler = new DefaultsHandler (currentStyle.paragraphDelta);
                        }

                        break;

                    case 9:

                        nestingTracker.open (_tn);

                        if (_parent == 202 && docDefaultsParagraph != null) {

                            currentHandler = new PropertySetHandler (docDefaultsParagraph);

                        } else if (_parent == 203 && currentStyle != null) {

                            currentHandler = new PropertySetHandler (currentStyle.runDelta);
                        }

                        break;

                    case 200:

                        // Both default lists are created and given to the sink together, before
                        // any of their children are parsed.
                        docDefaults = new ParagraphPropertyList ();

                        docDefaultsParagraph = new MarkedPropertyList ();

                        sink.setDeltas (docDefaults, docDefaultsParagraph);

                        break;

                    case 203:

                        currentStyle = new StyleDefinition ();

                        readStyleAttributes (attributes);

                        // The style is added to the sink right after its attributes are read,
                        // before its child elements are parsed.
                        sink.addStyle (currentStyle);

                        break;

                    case 204:

                        if (_parent == 203 && currentStyle != null) {

                            readStyleValue (attributes);
                        }

                        break;

                    case 502:

                        if (_parent == 203 && currentStyle != null) {

                            nestingTracker.open (_tn);

                            currentHandler = new PropertyValueHandler (currentStyle.tableDelta);
                        }

                        break;

                    case 520:

                        if (_parent == 203 && currentStyle != null) {

                            nestingTracker.open (_tn);

                            currentHandler = new ParagraphFormatHandler (currentStyle.frameDelta);
                        }

                        break;

                    case 528:

                        if (_parent == 203 && currentStyle != null) {

                            nestingTracker.open (_tn);

                            currentHandler = new SectionPropertiesHandler (currentStyle.sectionDelta);
                        }

                        break;

                    default: break;
                }
            }

            // Pushed after dispatch, so this tag's handler got its parent, and later children will
            // see this tag as theirs.
            elementStack.push (new Integer (_tn));
        }
    }


    @Override
    public final void endElement (final String uri, final String localName, final String qName) {

        if (uri.equals ("http://schemas.openxmlformats.org/wordprocessingml/2006/main")) {

            int _tn = ElementIds.elementId (localName);

            elementStack.pop ();

            // The child is ended and cleared before forwarding, so it never receives its own
            // closing tag.
            if (nestingTracker.closes (_tn) && currentHandler != null) {

                currentHandler.end ();

                currentHandler = null;
            }

            if (currentHandler != null) {

                currentHandler.handleEnd (_tn);
            }
        }
    }


    @Override
    public final void endDocument () {

        sink.end ();
    }


    /**
     * Style types paragraph, character, table and numbering map to 1 through 4; other types leave
     * type unchanged. default goes through isOnValue, so "1" or "true" mark the style as default.
     */
    private void readStyleAttributes (final Attributes attributes) {

        for (int _i = 0; _i < attributes.getLength (); ++_i) {

            String _key = attributes.getLocalName (_i);
            String _value = attributes.getValue (_i);

            if (_key.compareTo ("styleId") == 0) {

                currentStyle.ID = _value;

            } else if (_key.compareTo ("type") == 0) {

                if (_value.compareTo ("paragraph") == 0) {

                    currentStyle.type = 1;

                } else if (_value.compareTo ("character") == 0) {

                    currentStyle.type = 2;

                } else if (_value.compareTo ("table") == 0) {

                    currentStyle.type = 3;

                } else if (_value.compareTo ("numbering") == 0) {

                    currentStyle.type = 4;
                }

            } else if (_key.compareTo ("default") == 0) {

                currentStyle.isDefault = OnOffParser.isOnValue (_value);
            }
        }
    }


    /**
     * Takes val as basedOn; an element without val leaves it unchanged.
     */
    private void readStyleValue (final Attributes attributes) {

        for (int _i = 0; _i < attributes.getLength (); ++_i) {

            String _key = attributes.getLocalName (_i);
            String _value = attributes.getValue (_i);

            if (_key.compareTo ("val") == 0) {

                currentStyle.basedOn = _value;
            }
        }
    }
}
