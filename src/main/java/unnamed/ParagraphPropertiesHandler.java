/*
 * Routes the children of a paragraph-level property element to nested handlers and static readers;
 * those readers are also used by the other handlers. The constructor wraps the incoming builder in
 * a RunHolder, works from its store, and attaches a fresh PropertySet for tab stops and value
 * children. Tags 500, 502 and 503 open a child handler that takes every event until the tracker
 * reports its closing tag. end() finishes the paragraph on the store builder.
 */
package unnamed;

import org.xml.sax.Attributes;

final class ParagraphPropertiesHandler implements ChildHandler {

    private ChildHandler childHandler;

    private final BuilderSink builder;
    private final PropertySet props;

    private final NestingTracker nestingTracker;


    public ParagraphPropertiesHandler (final BuilderSink builder) {

        // The RunHolder is attached to the caller's builder first. From then on every call from
        // this handler, and every child built here, goes to its store.
        RunHolder _holder = new RunHolder ();

        builder.attach (_holder);

        this.builder = _holder.store;

        props = new PropertySet ();

        this.builder.attach (props);

        nestingTracker = new NestingTracker ();

        nestingTracker.register (500);
        nestingTracker.register (502);
        nestingTracker.register (503);
    }


    @Override
    public final boolean handleStart (final int _parent, final int _tn, final Attributes attributes) {

        boolean _consumed = false;

        // Every start tag reaches the tracker first, even one bound for a child, so each enter
        // pairs with the leave at the end of handleEnd.
        nestingTracker.enter (_tn);

        try {

            // While a child is active it gets the tag, and its return value is passed back up
            // unchanged.
            if (childHandler != null) {

                _consumed = childHandler.handleStart (_parent, _tn, attributes);

            } else {

                switch (_tn) {

                    case 500:

                        nestingTracker.open (_tn);

                        // A nested 500 builds another handler of this class on the store builder,
                        // which wraps it in one more RunHolder.
                        childHandler = new ParagraphPropertiesHandler (builder);

                        break;

                    case 502:

                        nestingTracker.open (_tn);

                        childHandler = new PropertyValueHandler (props);

                        break;

                    case 503:

                        nestingTracker.open (_tn);

                        childHandler = new TablePropertiesHandler (builder);

                        break;

                    case 511:

                        readTabStop (attributes);

                        break;

                    default: break;
                }
            }

        } catch (final NumberFormatException _nfe0) {

            ApplicationLog.logException (_nfe0);
        }

        return _consumed;
    }


    @Override
    public final void characters (final char[] characters, final int offset, final int length) {

        if (childHandler != null) {

            childHandler.characters (characters, offset, length);
        }
    }


    @Override
    public final void handleEnd (final int _tn) {

        // The child is ended and dropped before the tag would be forwarded, so it never sees its
        // own closing tag.
        if (nestingTracker.closes (_tn) && childHandler != null) {

            childHandler.end ();

            childHandler = null;
        }

        if (childHandler != null) {

            childHandler.handleEnd (_tn);
        }

        nestingTracker.leave (_tn);
    }


    @Override
    public final void end () {

        builder.finishParagraph ();
    }


    /**
     * Each tab stop position w is added as an Integer to props.children in document order. A
     * missing w adds nothing, and a non-numeric one throws to handleStart, which logs it.
     */
    private void readTabStop (final Attributes attributes) {

        String _location = AttributeUtil.attributeValue (attributes, "w");

        if (_location != null) {

            props.children.add (Integer.valueOf (_location));
        }
    }


    /**
     * start and left map entry 1 to 0, center to 1, and end and right to 2. Other values, such as
     * both, add nothing.
     */
    static void readJustification (final PropertySet props, final Attributes attributes) {

        String _just = AttributeUtil.attributeValue (attributes, "val");

        if (_just != null) {

            if (_just.compareTo ("start") == 0 || _just.compareTo ("left") == 0) {

                props.addEntry (1, 0);

            } else if (_just.compareTo ("center") == 0) {

                props.addEntry (1, 1);

            } else if (_just.compareTo ("end") == 0 || _just.compareTo ("right") == 0) {

                props.addEntry (1, 2);
            }
        }
    }


    // reads a "w" width in twips (reset to 0 for other units) and stores it for the element
    static void readTwipsValue (final PropertySet props, final int _parent, final int _tn, final Attributes attributes) {

        int _twipsValue = 0;
        boolean _otherUnit = false;

        for (int _i = 0; _i < attributes.getLength (); ++_i) {

            String _key = attributes.getLocalName (_i);
            String _value = attributes.getValue (_i);

            // A w that fails to parse falls through to set _otherUnit, which keeps the result at
            // 0.
            if (_key.compareTo ("w") == 0) {

                try {

                    _twipsValue = Integer.valueOf (_value).intValue ();

                    continue;

                } catch (final NumberFormatException _nfe0) {}

            } else if (_key.compareTo ("type") != 0 || (_value != null && _value.compareTo ("dxa") == 0)) {

                // Attributes other than w and type are skipped, as is a type of dxa. A type with
                // any other value, or a null value, sets _otherUnit.
                continue;
            }

            _otherUnit = true;
        }

        // For example, w="720" with type="dxa" stores 720, while w="50" with type="pct" stores 0.
        if (_otherUnit) {

            _twipsValue = 0;
        }

        Measure _measure = Measure.of (_twipsValue, (byte) 3);

        // Each tag maps to one entry key. Tag 507 stores the plain int; the others store a
        // ValueEntry with the Measure. Unlisted tags store nothing.
        switch (_tn) {

            case 506:

                props.addItem (new ValueEntry (10, _measure));

                break;

            case 507:

                props.addEntry (6, _twipsValue);

                break;

            case 509:
            case 536:

                props.addItem (new ValueEntry (7, _measure));

                break;

            case 512:

                // Tags 512, 516, 517 and 518 store only under parent 505 or 533, so a call with
                // another parent adds nothing.
                if (_parent == 505 || _parent == 533) {

                    props.addItem (new ValueEntry (3, _measure));
                }

                break;

            case 516:

                if (_parent == 505 || _parent == 533) {

                    props.addItem (new ValueEntry (2, _measure));
                }

                break;

            case 517:

                if (_parent == 505 || _parent == 533) {

                    props.addItem (new ValueEntry (4, _measure));
                }

                break;

            case 518:

                if (_parent == 505 || _parent == 533) {

                    props.addItem (new ValueEntry (5, _measure));
                }

                break;

            case 522:

                props.addItem (new ValueEntry (9, _measure));

                break;

            case 523:

                props.addItem (new ValueEntry (8, _measure));

                break;

            default: break;
        }
    }


    static void readBorder (final PropertySet props, final int _tn, final Attributes attributes) {

        readBorderAttributes (props, _tn, attributes);
    }


    /**
     * Builds one CellBorder per element and adds it even when no attribute was recognized.
     */
    private static void readBorderAttributes (final PropertySet props, final int _tn, final Attributes attributes) {

        CellBorder _border = new CellBorder ();

        for (int _i = 0; _i < attributes.getLength (); ++_i) {

            String _key = attributes.getLocalName (_i);
            String _value = attributes.getValue (_i);

            if (_key.compareTo ("val") == 0) {

                // Any val other than none or nil sets colorIndex to 1; those two give 0.
                _border.colorIndex = 1;

                if (_value.compareTo ("none") == 0 || _value.compareTo ("nil") == 0) {

                    _border.colorIndex = 0;
                }

            } else if (_key.compareTo ("sz") == 0) {

                // sz is capped at 96 before the byte cast and raised to at least 2 after it. So
                // 200 gives 96, 8 stays 8, and 0 or -5 give 2. A non-numeric sz throws, and no
                // border is added.
                _border.lineWeight = (byte) Math.min (48 * 2, Integer.valueOf (_value).intValue ());

                _border.lineWeight = (byte) Math.max (1 * 2, _border.lineWeight);

            } else if (_key.compareTo ("color") == 0) {

                // The parsed color goes into widthTwips, with a -1 result stored as 0.
                _border.widthTwips = AttributeUtil.parseColor (_value);

                if (_border.widthTwips == -1) {

                    _border.widthTwips = 0;
                }
            }
        }

        // lineStyle comes from the tag, not the attributes. Tags outside this list leave it at its
        // initial value.
        switch (_tn) {

            case 360:
            case 517:

                _border.lineStyle = 1;

                break;

            case 512:

                _border.lineStyle = 2;

                break;

            case 513:
            case 518:

                _border.lineStyle = 3;

                break;

            case 514:

                _border.lineStyle = 4;

                break;

            case 515:

                _border.lineStyle = 5;

                break;

            case 516:

                _border.lineStyle = 0;

                break;

            default: break;
        }

        props.addItem (_border);
    }
}
