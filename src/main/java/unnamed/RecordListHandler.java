/*
 * Collects the children of profile 35 with id 933, cast to IgnoredElements, into a list created on
 * first use, in arrival order. Any other child is passed to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecordListHandler extends XmlElement2 {

    private List records;  // children: 35(IgnoredElements)

    public RecordListHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        if (p == 35) {
            switch (ctx.getId()) {
                case 933: {
                    // If the handler made for id 933 is not an IgnoredElements, the cast throws
                    // ClassCastException.
                    IgnoredElements record = (IgnoredElements) child;
                    if (records == null) {
                        records = new ArrayList();
                    }
                    records.add(record);
                    return;
                }
            }
        }
        super.attachChild(p, ctx, child);
    }
}
