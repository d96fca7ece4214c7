/*
 * Indexes a diagram layout tree by node name. The constructor hands the root node to
 * addLayoutNode, which stores each named node and a fresh LayoutInfo for it. addLayoutChildren
 * then walks the node's children, copying algorithm, direction and shape settings into that info
 * and recursing into nested nodes, choose blocks and for-each blocks. After construction, lookup
 * reads the finished table.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class DiagramLayoutIndex {
    DiagramLayoutIndex(DiagramLayoutInfo diagramLayoutInfo) {
        this.nodesByName = new Hashtable();
        this.layoutsByName = new Hashtable();

        this.addLayoutNode(diagramLayoutInfo.rootNode);
    }

    /**
     * Returns null for an unknown name. With duplicate names the entry stored last wins; when a
     * node nests a node of the same name, that is the outer one, because the outer node is stored
     * after its children.
     */
    final LayoutInfo lookup(String str) {
        return (LayoutInfo) this.layoutsByName.get(str);
    }

    /**
     * The info is stored only after its children have filled it. Unnamed nodes are still walked,
     * so their named descendants get indexed, but the unnamed node itself is not stored, as
     * Hashtable rejects null keys.
     */
    private void addLayoutNode(LayoutNodeElement layoutNode) {
        DebugLog.logString(11, "Diagram layout node: %s\n", layoutNode.name);
        DebugLog.addIndent(11, 4);
        if (layoutNode.name != null) {
            this.nodesByName.put(layoutNode.name, layoutNode);
        }
        LayoutInfo layoutInfo = new LayoutInfo();
        this.addLayoutChildren(layoutNode.children, layoutInfo);
        DebugLog.log(11, "Adding layout name=" + layoutNode.name + " type=" + layoutInfo.shapeType + "\n");
        if (layoutNode.name != null) {
            this.layoutsByName.put(layoutNode.name, layoutInfo);
        }
        DebugLog.addIndent(11, -4);
    }

    /**
     * Copies settings from a child list into one info, choosing the branch by each element's type
     * code; a null list does nothing. Later settings overwrite earlier ones, so the last algorithm
     * seen beneath a node is the one kept.
     */
    private void addLayoutChildren(List list, LayoutInfo layoutInfo) {
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                XmlElement2 xmlElement2 = (XmlElement2) it.next();
                switch (xmlElement2.elementType.getTypeCode()) {
                    case 375:
                        LayoutAlgorithmElement revGroup = (LayoutAlgorithmElement) xmlElement2;
                        DebugLog.logString(11, "Algorithm type: %s\n", revGroup.type.getTypeName());
                        layoutInfo.algorithm = revGroup.type;
                        if (revGroup.children != null) {
                            Iterator it2 = revGroup.children.iterator();
                            while (it2.hasNext()) {
                                TypedValueElement typedValueElement = (TypedValueElement) it2.next();
                                DebugLog.logString(11, "Parameter " + typedValueElement.valueType.getXmlName() + ": %s\n", typedValueElement.value);
                                // Only the LIN_DIR parameter is kept, as the direction; other
                                // parameters are just logged.
                                if (typedValueElement.valueType == PropertyName.LIN_DIR) {
                                    layoutInfo.direction = typedValueElement.value;
                                }
                            }
                            break;
                        }
                        break;
                    case 663:
                        // Only the first entry's children are read, so other entries never
                        // contribute to the info.
                        this.addLayoutChildren(((DiagramIfElement) ((DiagramChooseElement) xmlElement2).entries.get(0)).children, layoutInfo);
                        break;
                    case 737:
                        ConstraintList formatList2 = (ConstraintList) xmlElement2;
                        if (formatList2.formats != null) {
                            Iterator it3 = formatList2.formats.iterator();
                            while (it3.hasNext()) {
                                LayoutConstraintElement conditionalFormat = (LayoutConstraintElement) it3.next();
                                // Constraints are only logged; the info is left unchanged.
                                DebugLog.log(11, "Constraint type:" + conditionalFormat.type.getXmlValue() + " for:" + conditionalFormat.forTarget + " forName:" + conditionalFormat.forName + " refType:" + conditionalFormat.refType + " fact:" + conditionalFormat.fact + " ptType:" + conditionalFormat.ptType + " refType:" + conditionalFormat.refType + "\n");

                            }
                            break;
                        }
                        break;
                    case 1135:
                        DiagramForEachElement locationPath = (DiagramForEachElement) xmlElement2;
                        DebugLog.logString(11, "ForEach axis=%s\n", ((Axis) locationPath.axes.get(0)).getAxisName());
                        DebugLog.addIndent(11, 4);
                        // Children under a for-each merge into the same info as direct children
                        // would; only the first axis is logged.
                        this.addLayoutChildren(locationPath.children, layoutInfo);
                        DebugLog.addIndent(11, -4);
                        break;
                    case 1349:
                        // A nested node gets its own info, so settings under it never reach the
                        // parent's info.
                        this.addLayoutNode((LayoutNodeElement) xmlElement2);
                        break;
                    case 1965:
                        LayoutShape shapeElement2 = (LayoutShape) xmlElement2;
                        DebugLog.logString(11, "Shape type %s\n", shapeElement2.type);
                        // A null shape type keeps any shape type set earlier.
                        if (shapeElement2.type != null) {
                            layoutInfo.shapeType = shapeElement2.type;
                            break;
                        }
                        break;
                }
            }
        }
    }

    private Hashtable nodesByName;
    private Hashtable layoutsByName;
}
