/*
 * Collects the contents of a one-cell anchor. attachChild files namespace-7 children by id into
 * the from marker, the extent and one field per shape kind, and drops ids 670 and 740. Several
 * shape fields can be set if several kinds arrive, and nothing here picks one. Unmatched ids and
 * other namespaces go to super.attachChild.
 */
package unnamed;

public final class OneCellAnchorElement extends XmlElement2
{
    public DrawingConnectionShapeElement  connectionShape;
    public DrawingGraphicFrameElement  graphicFrame;
    public DrawingShapeElement               shape;
    public PictureShapeElement             picture;
    public DrawingGroupShape            groupShape;
    public CellAnchorMarker             from;

  public OneCellAnchorElement(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    // Each case plain-assigns its field, so a repeated id overwrites the earlier child.
    switch (namespaceIndex)
    {
    case 7:
      switch (context.getId())
      {
      case 1177:
        graphicFrame = (DrawingGraphicFrameElement) child; return;
      case 670:
        return;
      case 740:
        return;
      case 807:
        connectionShape = (DrawingConnectionShapeElement) child; return;
      case 1202:
        groupShape = (DrawingGroupShape) child; return;
      case 1035:
        extent = (ExtentElement) child; return;
      case 1154:
        from = (CellAnchorMarker) child; return;
      case 1694:
        picture = (PictureShapeElement) child; return;
      case 2060:
        shape = (DrawingShapeElement) child; return;
      }
    }

    super.attachChild(namespaceIndex, context, child);

  }
  /**
   * Set from child id 1035 (ext) in attachChild; null until that child arrives.
   */
  public ExtentElement extent;
}
