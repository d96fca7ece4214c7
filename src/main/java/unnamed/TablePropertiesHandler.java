/*
 * Handles one table-properties element. Tag 519 opens a PropertyValueHandler on an override set,
 * 520 a ParagraphFormatHandler on an extra set, and 527 a TableBodyHandler on the same builder.
 * When a 520 child closes flagged, the handler enters a finished state. end() finishes the table
 * on the builder.
 */
package unnamed;

import org.xml.sax.Attributes;

final class TablePropertiesHandler implements ChildHandler {

    private ChildHandler childHandler;

    /**
     * Starts false; nothing here resets it.
     */
    private boolean finished;

    private final BuilderSink builder;
    private final ExtraPropertySet extraProps;
    private final OverridePropertySet overrideProps;

    private final NestingTracker nestingTracker;


    public TablePropertiesHandler (final BuilderSink builder) {

        this.builder = builder;

        extraProps = new ExtraPropertySet ();

        // Both sets are attached in the constructor, whether or not a 519 or 520 element follows.
        this.builder.attach (extraProps);

        overrideProps = new OverridePropertySet ();

        this.builder.attach (overrideProps);

        nestingTracker = new NestingTracker ();

        nestingTracker.register (519);
        nestingTracker.register (520);
        nestingTracker.register (527);
    }


    @Override
    public final boolean handleStart (final int _parent, final int _tn, final Attributes attributes) {

        boolean _consumed = false;

        nestingTracker.enter (_tn);

        try {

            // In the finished state every start tag is reported consumed and nothing is
            // dispatched. End tags still run the tracker and child logic in handleEnd.
            if (finished) {

                _consumed = true;

            } else if (childHandler != null) {

                _consumed = childHandler.handleStart (_parent, _tn, attributes);

            } else {

                switch (_tn) {

                    case 519:

                        nestingTracker.open (_tn);

                        childHandler = new PropertyValueHandler (overrideProps);

                        break;

                    case 520:

                        nestingTracker.open (_tn);

                        childHandler = new ParagraphFormatHandler (extraProps);

                        break;

                    case 527:

                        nestingTracker.open (_tn);

                        childHandler = new TableBodyHandler (builder);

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

        if (nestingTracker.closes (_tn) && childHandler != null) {

            if (_tn == 520) {

                // Read before end() and before the child is dropped, since the reference is
                // cleared just after.
                if (((ParagraphFormatHandler) childHandler).isFlagged () == true) {

                    finished = true;
                }
            }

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

        builder.finishTable ();
    }
}
