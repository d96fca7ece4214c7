/*
 * Sorts children under dtdCode 35 by tag code. One tag's handlers are cast to RelationshipIdHolder
 * and kept in shapes, another tag's are cast to RunElement and kept in runs, and six more tags are
 * accepted and dropped. createChild supplies the handler for one of the dropped tags. All other
 * handlers come from XmlElement2's factory, and attachChild relies on that factory producing the
 * right types for its casts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OfficeDataSourceElement extends XmlElement2 {
    public OfficeDataSourceElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    // -------- Fields --------

    private List shapes;
    /**
     * Like shapes, runs is created on the first matching child, so it stays null when no such
     * child appears; it keeps document order and accepts duplicates.
     */
    private List runs;

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 1822: {
                    RelationshipIdHolder shape = (RelationshipIdHolder) child;
                    if (shapes == null) {
                        shapes = new ArrayList<>();
                    }
                    shapes.add(shape);
                    return;
                }

                case 1059: {
                    RunElement run = (RunElement) child;
                    if (runs == null) {
                        runs = new ArrayList<>();
                    }
                    runs.add(run);
                    return;
                }

                // These tags are accepted but not stored. Tag 2304 gets a MailMergeSourceTypeElement handler from
                // createChild but is not kept here.
                case 2082:
                case 2311:
                case 2175:
                case 2304:
                case 695:
                case 1049:
                    return; // ignored

                default: break;
            }
        }
        super.attachChild(dtdCode, ctx, child);
    }

    @Override
    public final ElementHandler createChild(int dtdCode, ParseContext ctx) {
        if (dtdCode == 35) {
            switch (ctx.tagCode()) {
                case 2304: {
                    return new MailMergeSourceTypeElement(dtdCode, ctx);
                }

                default: break;
            }
        }
        return super.createChild(dtdCode, ctx);
    }
}
