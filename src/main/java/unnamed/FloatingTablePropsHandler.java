package unnamed;

import org.xml.sax.Attributes;

/**
 * Handler for floating table properties element (w:tblpPr).
 * Extracts floating table positioning attributes (alignment, distance from text, anchors).
 */
public final class FloatingTablePropsHandler extends XmlElement2 {
  /** Horizontal anchor. */
  public PositionBase horzAnchor;
  
  /** Vertical anchor. */
  public PositionAnchor vertAnchor;
  
  /** Distance from text on left. */
  public EmuLength leftFromText;
  
  /** Distance from text on top. */
  public EmuLength topFromText;
  
  /** X position. */
  public EmuLength tblpX;
  
  /** Y position. */
  public EmuLength tblpY;
  
  /** X alignment specification. */
  public FloatingHorizontalAlignment tblpXSpec;
  
  /** Y positioning specification. */
  public FloatingPosition tblpYSpec;

  public FloatingTablePropsHandler(int event, ParseContext context) {
    super(event, context);
  }

  /**
   * Every field stays null when its attribute is absent. Each lookup is independent, so the
   * alphabetical order of the blocks has no effect on the result.
   */
  @Override
  public final void startElement(String uri, String localName, String name, Attributes attributes) {
    // Get bottom from text distance
    String bottomFromText = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "bottomFromText");
    if (bottomFromText != null) {
      EmuLength bottomValue = new EmuLength(bottomFromText);
    }
    
    // Get horizontal anchor
    String horzAnchorValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "horzAnchor");
    if (horzAnchorValue != null) {
      this.horzAnchor = PositionBase.fromValue(horzAnchorValue);
    }
    
    // Get left from text distance
    String leftFromTextValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leftFromText");
    if (leftFromTextValue != null) {
      this.leftFromText = new EmuLength(leftFromTextValue);
    }
    
    // Get right from text distance
    String rightFromText = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rightFromText");
    if (rightFromText != null) {
      EmuLength rightValue = new EmuLength(rightFromText);
    }
    
    // Get X position
    String tblpXValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpX");
    if (tblpXValue != null) {
      this.tblpX = new EmuLength(tblpXValue);
    }
    
    // Get X alignment specification
    String tblpXSpecValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpXSpec");
    if (tblpXSpecValue != null) {
      this.tblpXSpec = FloatingHorizontalAlignment.parseAlignment(tblpXSpecValue);
    }
    
    // Get Y position
    String tblpYValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpY");
    if (tblpYValue != null) {
      this.tblpY = new EmuLength(tblpYValue);
    }
    
    // Get Y positioning specification
    String tblpYSpecValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tblpYSpec");
    if (tblpYSpecValue != null) {
      this.tblpYSpec = FloatingPosition.parsePosition(tblpYSpecValue);
    }
    
    // Get top from text distance
    String topFromTextValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "topFromText");
    if (topFromTextValue != null) {
      this.topFromText = new EmuLength(topFromTextValue);
    }
    
    // Get vertical anchor
    String vertAnchorValue = attributes.getValue(
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertAnchor");
    if (vertAnchorValue != null) {
      this.vertAnchor = PositionAnchor.fromXmlValue(vertAnchorValue);
    }
    
    // A parse exception from any of the parsers above escapes before this call and leaves the
    // fields set so far in place.
    super.startElement(uri, localName, name, attributes);
  }

  @Override
  public final void attachChild(int event, ParseContext context, ElementHandler handler) {
    super.attachChild(event, context, handler);
  }
}
