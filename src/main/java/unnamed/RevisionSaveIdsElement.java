/*
 * Collects HexNumberElement children of event 35 with id 1887 into a list that is created when
 * first needed. Every other child goes to XmlElement2, except those with id 1888.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RevisionSaveIdsElement extends XmlElement2 {

    /**
     * Null until the first 1887 child arrives. 1888 children are dropped without reaching the
     * base.
     */
    private List controls;  // children: 35(HexNumberElement)

    public RevisionSaveIdsElement(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        // Only ids 1887 and 1888 under event 35 are handled here; any other id of event 35 falls
        // through to the base.
        if (p == 35) {
            switch (ctx.getId()) {
                case 1887: {
                    // The cast throws ClassCastException if the handler for 1887 is of another
                    // type.
                    HexNumberElement control = (HexNumberElement) child;
                    if (controls == null) {
                        controls = new ArrayList();
                    }
                    controls.add(control);
                    return;
                }
                case 1888: {
                    return;
                }
            }
        }
        super.attachChild(p, ctx, child);
    }
}
