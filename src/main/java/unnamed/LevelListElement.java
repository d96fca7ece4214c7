/*
 * Gathers the LevelElement handlers attached as children with id 24 and element id 2264 into a
 * list, in the order they attach; other children go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LevelListElement extends XmlElement2 {

    /**
     * Raw list created lazily, so it stays null until the first level arrives.
     */
    private List levels;

    public LevelListElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        if (id != 24) {
            super.attachChild(id, context, child);
            return;
        }

        switch (context.elementId()) {
            case 2264:
                {
                    LevelElement level = (LevelElement) child;

                    if (levels == null) levels = new ArrayList();
                    levels.add(level);
                    return;
                }
            default:
                super.attachChild(id, context, child);
                return;
        }
    }
}
