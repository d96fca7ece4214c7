package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The shape tree of a SmartArt drawing (dsp:spTree): its group properties and its shapes and
 * groups in drawing order.
 */
public final class DiagramGroupShapeElement extends XmlElement2 {
    public ModelExtras extras;
    public GroupShapePropertiesElement pictureSettings;
    public ExtensionList extensionList;
    /**
     * The shapes and groups; null until the first one arrives.
     */
    public List children;

    public DiagramGroupShapeElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (namespace == 36) {
            switch (context.getElementId()) {
                case 1593: // nvGrpSpPr
                    this.extras = (ModelExtras) child;
                    return;
                case 1204: // grpSpPr
                    this.pictureSettings = (GroupShapePropertiesElement) child;
                    return;
                case 1036: // extLst
                    this.extensionList = (ExtensionList) child;
                    return;
                case 1202: // grpSp
                case 2060: // sp
                    if (this.children == null) {
                        this.children = new ArrayList();
                    }
                    this.children.add(child);
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
