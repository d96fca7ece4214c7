/*
 * Handles the body under a table-properties element. Tag 3 goes to a PendingTableHandler, 500 to a
 * ParagraphPropertiesHandler, and 528 to a SectionPropertiesHandler that writes into a
 * DefaultPropertySet attached to the builder at construction. A table child that reports marked
 * when it closes is kept and given the next tag 3 instead of a fresh handler. end() finishes that
 * kept table, if any, before finishing the body.
 */
package unnamed;

import org.xml.sax.Attributes;

final class TableBodyHandler implements ChildHandler {

    private ChildHandler childHandler;
    /**
     * A closed table handler held for reuse by the next tag 3, or null.
     */
    private ChildHandler pendingTable;

    private final BuilderSink builder;
    private final DefaultPropertySet sectionProps;

    private final NestingTracker nestingTracker;


    public TableBodyHandler (final BuilderSink builder) {

        this.builder = builder;

        sectionProps = new DefaultPropertySet ();

        this.builder.attach (sectionProps);

        nestingTracker = new NestingTracker ();

        nestingTracker.register (500);
        nestingTracker.register (3);
        nestingTracker.register (528);
    }


    @Override
    public final boolean handleStart (final int _parent, final int _tn, final Attributes attributes) {

        boolean _consumed = false;

        nestingTracker.enter (_tn);

        try {

            if (childHandler != null) {

                _consumed = childHandler.handleStart (_parent, _tn, attributes);

            } else {

                switch (_tn) {

                    case 3:

                        nestingTracker.open (_tn);

                        if (pendingTable == null) {

                            // With nothing held a fresh handler starts; otherwise the held one
                            // resumes and the slot is emptied.
                            childHandler = new PendingTableHandler (builder);

                        } else {

                            childHandler = pendingTable;

                            pendingTable = null;
                        }

                        break;

                    case 500:

                        nestingTracker.open (_tn);

                        childHandler = new ParagraphPropertiesHandler (builder);

                        break;

                    case 528:

                        nestingTracker.open (_tn);

                        childHandler = new SectionPropertiesHandler (sectionProps);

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

            if (_tn == 3) {

                // Checked on the table child before end() runs on it. A marked child is kept even
                // though end() still runs, and an unmarked close drops any earlier hold.
                if (((PendingTableHandler) childHandler).isMarked () == true) {

                    pendingTable = childHandler;

                } else {

                    pendingTable = null;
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

        // finishPendingTable runs only when the last table closed marked and was not resumed.
        if (pendingTable != null) {

            builder.finishPendingTable ();

            pendingTable = null;
        }

        builder.finishBody ();
    }
}
