/*
 * Collects a two-cell anchor. startElement checks editAs and then delegates. attachChild files
 * namespace-7 children by id into the from and to markers and into one field per shape kind. Each
 * shape field is set independently, so a reader must check which are non-null, and a repeated id
 * overwrites the earlier child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TwoCellAnchor
  extends XmlElement2
{
  public DrawingConnectionShapeElement  connectionShape;
  public DrawingGraphicFrameElement  graphicFrame;
  public CellAnchorMarker             from;
  public DrawingShapeElement               shape;
  public DrawingGroupShape            groupShape;
  public PictureShapeElement             picture;
  public CellAnchorMarker             to;

  public TwoCellAnchor(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attrs)
  {
    // the editAs value is checked against the known modes but not kept
    String value_align = attrs.getValue("editAs");
    // A value other than twoCell, oneCell or absolute makes EditAs.fromValue throw
    // IllegalArgumentException, which leaves startElement before super.startElement runs.
    if (value_align != null)
      EditAs.fromValue(value_align);

    super.startElement(uri, localName, qName, attrs);
  }

  /**
   * from and to share the type CellAnchorMarker but come from different ids, 1154 and 2268.
   * Ids 670 and 740 are dropped, and other ids reach super.attachChild.
   */
  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child)
  {
    // Namespace 7 has no break, so misses there drop out of the switch to the super call.
    switch (namespaceIndex)
    {
    case 7:
      switch (context.getId())
      {
      case 1177:
        this.graphicFrame = (DrawingGraphicFrameElement)child; return;
      case 670:
        return;
      case 740:
        return;
      case 807:
        this.connectionShape = (DrawingConnectionShapeElement)child; return;
      case 1202:
        this.groupShape = (DrawingGroupShape)child; return;
      case 1154:
        this.from = (CellAnchorMarker)child; return;
      case 1694:
        this.picture = (PictureShapeElement)child; return;
      case 2060:
        this.shape = (DrawingShapeElement)child; return;
      case 2268:
        this.to = (CellAnchorMarker)child; return;
      }
    }

    super.attachChild(namespaceIndex, context, child);
  }
}
