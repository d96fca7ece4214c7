package unnamed;

public final class Drawing extends XmlElement2
{
    public PublishedMacroHandler  extent;
    public PublishedChildHandler  picture;
    public DrawingShapeElement               pictureShape;
    public PictureShapeElement             shapeShape;
    public DrawingGroupShape            brandGroupShape;
    public CellAnchorMarker             shapeInfo;

  public Drawing(int namespaceIndex, ParseContext context) { super(namespaceIndex, context); }

  /**
   * Ids 670 and 740 are dropped. There is no break after the inner switch, so unmatched ids leave
   * the outer switch and reach super.attachChild, as other namespaces do.
   */
  @Override
  public final void attachChild(int namespaceIndex, ParseContext context, ElementHandler child) {
    switch (namespaceIndex)
    {
    case 7:
      switch (context.getId())
      {
      case 1177:
        picture = (PublishedChildHandler) child; return;
      case 670:
        return;
      case 740:
        return;
      case 807:
        extent = (PublishedMacroHandler) child; return;
      case 1202:
        brandGroupShape = (DrawingGroupShape) child; return;
      case 1035:
        graphic = (ExtentElement) child; return;
      case 1154:
        shapeInfo = (CellAnchorMarker) child; return;
      case 1694:
        shapeShape = (PictureShapeElement) child; return;
      case 2060:
        pictureShape = (DrawingShapeElement) child; return;
      }
    }

    super.attachChild(namespaceIndex, context, child);

  }
  /**
   * Set from child id 1035 in attachChild; null until that child arrives.
   */
  public ExtentElement graphic;
}
