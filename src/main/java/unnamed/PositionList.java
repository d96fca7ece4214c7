/*
 * Accumulates children of token 1205 that arrive with first argument 0, as PositionedEntry
 * handlers, in arrival order. The list is created on the first such child, so entries stays null
 * if none arrive; other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PositionList extends XmlElement2 {
    public List<PositionedEntry> entries;

    public PositionList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1205:
                    PositionedEntry positionedEntry = (PositionedEntry) elementHandler;
                    if (this.entries == null) {
                        this.entries = new ArrayList();
                    }
                    this.entries.add(positionedEntry);
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
