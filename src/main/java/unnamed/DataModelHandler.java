/*
 * Parses a diagram data part and, when element 823 ends, builds an in-memory tree of the model's
 * points and stores related results on the shared DiagramLayout. Each point becomes an
 * XPathContext under a root with no element. Connections then add child links, parent links and
 * owner lists by connection type, and a second pass places linked nodes at their order positions.
 * Afterwards it logs each point, copies two optional parts of the element onto the layout, and
 * resolves extension references against the style part to choose the drawing part. indexOfNode and
 * findNodeById search only the root's direct children, so they work once onEnd has run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DataModelHandler implements ElementListener {
    /**
     * Root node with no element. Its children are every point in document order, and the id
     * lookups search only this list.
     */
    XPathContext rootNode;
    /**
     * The effects list of the parsed element, kept after onEnd.
     */
    PointListElement dataModel;
    private DiagramLayout context;
    /**
     * Part against which extension relationship ids are resolved into the drawing part.
     */
    private PackagePart styleSource;

    /**
     * Parsing runs inside the constructor, so rootNode and dataModel are set on return only if an
     * element 823 ended; otherwise they stay null.
     */
    DataModelHandler(DiagramLayout dlc, PackagePart dataSource, PackagePart styleSource) {
        this.context = dlc;
        this.styleSource = styleSource;
        SaxContentHandler s = new SaxContentHandler();
        s.enableLenientMode();
        s.addEndHandler(this, 4, ParseContext.forCode(823));
        s.parseSource(dataSource);
    }

    @Override  // unnamed.ElementListener
    public final void onEnd(SaxContentHandler parser) {
        StackEntry saxStackEntry = parser.getAncestor();
        // Only code 823 (0x337) is registered in the constructor, so the default branch only logs.
        switch(saxStackEntry.identifier.getDepth()) {
            case 0x337: {
                DataModelElement properties = (DataModelElement)saxStackEntry.handler;
                this.dataModel = properties.effects;
                this.rootNode = new XPathContext(null, null);
                DebugLog.log(11, "))dataModel\n");
                DebugLog.addIndent(11, 4);
                for(Object object: properties.effects.points) {
                    XPathContext point = new XPathContext(((PresentationPointElement)object), this.rootNode);
                    this.rootNode.children.add(point);
                }
                // The first pass appends links in connection order, and the second pass fixes
                // their positions. presparof also sets the parent, presof records the source as an
                // owner of the destination, and parof only sets the source's parent. A connection
                // naming an unknown id is skipped.
                for(Object object: properties.geometry.connections) {
                    DiagramConnectionElement connection = (DiagramConnectionElement)object;
                    XPathContext srcNode = this.findNodeById(connection.srcId);
                    XPathContext destNode = this.findNodeById(connection.destId);
                    int src = (int)connection.srcOrder;
                    int dest = (int)connection.destOrder;
                    if(srcNode != null && destNode != null) {
                        if(connection.connectionType == null) {
                            srcNode.children.add(destNode);
                            // shortId logs characters 33 to 37 of model ids of at least 37
                            // characters, and shorter ids whole.
                            DebugLog.logIntInt(11, "Added %d. children " + shortId(destNode.xmlNode.modelId) + " to " + shortId(srcNode.xmlNode.modelId) + " destOrd=%d\n", src, dest);
                        }
                        else if(connection.connectionType.getToken().equalsIgnoreCase("presparof")) {
                            destNode.parent = srcNode;
                            srcNode.children.add(destNode);
                            DebugLog.logIntInt(11, "Added %d. pres children " + shortId(destNode.xmlNode.modelId) + " to " + shortId(srcNode.xmlNode.modelId) + " destOrd=%d\n", src, dest);
                        }
                        else if(connection.connectionType.getToken().equalsIgnoreCase("presof")) {
                            destNode.owners.add(srcNode);
                            DebugLog.logIntInt(11, "Added %d. presOf " + shortId(srcNode.xmlNode.modelId) + " to " + shortId(destNode.xmlNode.modelId) + " srcOrd=%d\n", dest, src);
                        }
                        else if(connection.connectionType.getToken().equalsIgnoreCase("parof")) {
                            srcNode.parent = destNode;
                        }
                    }
                }
                // Second pass puts the linked nodes at the positions given by their order values.
                for(Object object: properties.geometry.connections) {
                    DiagramConnectionElement connection = (DiagramConnectionElement)object;
                    XPathContext srcNode = this.findNodeById(connection.srcId);
                    XPathContext destNode = this.findNodeById(connection.destId);
                    int src = (int)connection.srcOrder;
                    int dest = (int)connection.destOrder;
                    if(srcNode != null && destNode != null) {
                        if(connection.connectionType == null) {
                            // Removing and then adding at the same index replaces the slot at
                            // srcOrder. For example, the first pass gives [X, Y] for orders 1 and
                            // 0; X then makes [X, X], and Y makes [Y, X]. Each order must be below
                            // the number of entries the first pass added, or remove throws.
                            srcNode.children.remove(src);
                            srcNode.children.add(src, destNode);
                        }
                        else if(connection.connectionType.getToken().equalsIgnoreCase("presparof")) {
                            destNode.parent = srcNode;
                            srcNode.children.remove(src);
                            srcNode.children.add(src, destNode);
                        }
                        else if(connection.connectionType.getToken().equalsIgnoreCase("presof")) {
                            // Owners are placed by destOrder in the same way.
                            destNode.owners.remove(dest);
                            destNode.owners.add(dest, srcNode);
                        }
                        else if(connection.connectionType.getToken().equalsIgnoreCase("parof")) {
                            srcNode.parent = destNode;
                        }
                    }
                }
                new ArrayList();
                for(Object object: this.rootNode.children) {
                    XPathContext node = (XPathContext)object;
                    DebugLog.log(11, "))point");
                    // A point without a type is set to NODE on the element itself, so later
                    // readers see NODE too.
                    if(node.xmlNode.type == null) {
                        node.xmlNode.type = PresentationType.NODE;
                    }
                    DebugLog.log(11, " type:" + node.xmlNode.type.getCode() + " id=" + shortId(node.xmlNode.modelId));
                    DebugLog.logString(11, " par=%s", node.parent == this.rootNode ? "ROOT" : shortId(node.parent.xmlNode.modelId));
                    if(node.xmlNode.connectionSite != null && node.xmlNode.connectionSite.name != null) {
                        DebugLog.logString(11, " name:%s", node.xmlNode.connectionSite.name);
                    }
                    if(node.children != null && node.children.size() > 0) {
                        DebugLog.log(11, "\n    ch=");
                        for(Object child: node.children) {
                            DebugLog.log(11, " " + shortId(((XPathContext)child).xmlNode.modelId));
                        }
                    }
                    if(node.owners != null && node.owners.size() > 0) {
                        DebugLog.log(11, "\n    presOf=");
                        for(Object owner: node.owners) {
                            DebugLog.log(11, " " + shortId(((XPathContext)owner).xmlNode.modelId));
                        }
                    }
                    DebugLog.log(11, "\n");
                }
                DebugLog.log(11, "\n");
                DebugLog.addIndent(11, -4);
                // Optional parts are copied to the layout only when present, so earlier values
                // survive a missing one.
                if(properties.fill != null) {
                    this.context.legend = properties.fill;
                }
                if(properties.scene != null) {
                    this.context.titleBlock = properties.scene;
                }
                if(properties.outline == null || properties.outline.extensions == null) {
                    return;
                }
                List extensions = properties.outline.extensions;
                // Each DataModelExtension value is looked up as a relationship id of styleSource.
                // With several, the last one sets drawing.
                for(int i = 0; i < extensions.size(); ++i) {
                    Object content = ((ExtensionHandler)extensions.get(i)).content;
                    if(content instanceof DataModelExtension) {
                        DataModelExtension reference = (DataModelExtension)content;
                        RelationshipKey relId = new RelationshipKey(reference.value);
                        PackagePart part = this.styleSource.getRelatedPartById(relId);
                        this.context.drawing = part;
                    }
                }
                return;
            }
            default: {
                DebugLog.log(11, "DiagramData: Unknown Element\n");
            }
        }
    }

    @Override  // unnamed.ElementListener
    public final void onStart(SaxContentHandler parser) {
        parser.getAncestor().identifier.getDepth();
        DebugLog.log(11, "DiagramData: Unknown Element\n");
    }

    /**
     * Returns the node's position among the points by equals, or the point count when it is
     * absent; with three points, a missing node gives 3.
     */
    public final int indexOfNode(XPathContext node) {
        int i = 0;
        for(Object object: this.rootNode.children) {
            if(((XPathContext)object).equals(node)) {
                return i;
            }
            ++i;
        }
        return i;
    }

    /**
     * Linear search by modelId over the points only. A null result makes onEnd skip the connection
     * that used that id.
     */
    private XPathContext findNodeById(String id) {
        for(Object object: this.rootNode.children) {
            XPathContext node = (XPathContext)object;
            if(node.xmlNode.modelId.equals(id)) {
                return node;
            }
        }
        return null;
    }

    private static String shortId(String id) {
        return id.length() >= 37 ? id.substring(33, 37) : id;
    }
}
