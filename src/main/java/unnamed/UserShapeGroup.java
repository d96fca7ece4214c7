package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of shapes drawn on a chart (cdr:grpSp): its shapes, connectors, pictures and groups in
 * document order. The group's own properties are dropped.
 */
public final class UserShapeGroup extends XmlElement2 {
    public List children;

    public UserShapeGroup(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
        if (namespace == 2) {
            switch (context.getElementId()) {
                case 807:
                case 1177:
                case 1202:
                case 1694:
                case 2060:
                    if (this.children == null) {
                        this.children = new ArrayList();
                    }
                    this.children.add(handler);
                    return;
                case 1593:
                case 1204:
                    return;
            }
        }
        super.attachChild(namespace, context, handler);
    }
}
