/*
 * Handler that copies stroke attributes into public fields when its element starts. color,
 * dashstyle and weight are kept as raw strings. Arrow, length, width, cap, fill, join and
 * line-style values go through their types' fromString, and forcedash, insetpen and on through
 * BooleanValue.parseBooleanValue. miterlimit is parsed by the inherited parseDecimal. Every
 * assignment sits inside a null check, so a field stays null when its attribute is absent. After
 * the fields are set, the attributes pass to XmlElement2, and children attach through the base
 * class unchanged.
 */
package unnamed;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public final class StrokeElement extends XmlElement2

{ 
 
  public StrokeElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    temp = a.getValue("urn:schemas-microsoft-com:office:office", "althref"); 
    // Stored verbatim; no parsing or validation happens for color here.
    if((temp = a.getValue("color"))!=null) { this.color = temp; } 
    temp = a.getValue("color2"); 
    if((temp = a.getValue("dashstyle"))!=null) { this.dashstyle = temp; } 
    // Start and end arrows use the same three parsers, so both ends accept the same value sets.
    if((temp = a.getValue("endarrow"))!=null) { this.endarrow = ArrowType.fromString(temp); } 
    if((temp = a.getValue("endarrowlength"))!=null) { this.endarrowlength = Length.fromString(temp); } 
    if((temp = a.getValue("endarrowwidth"))!=null) { this.endarrowwidth = PenWidth.fromString(temp); } 
    if((temp = a.getValue("endcap"))!=null) { this.endcap = LineCap.fromString(temp); } 
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    if((temp = a.getValue("filltype"))!=null) { this.filltype = FillType.fromString(temp); } 
    // forcedash is looked up in the office namespace by local name, unlike on and insetpen, which
    // use unqualified names.
    if((temp = a.getValue("urn:schemas-microsoft-com:office:office", "forcedash"))!=null) { this.forcedash = BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("urn:schemas-microsoft-com:office:office", "href"); 
    if((temp = a.getValue("imagealignshape"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("imageaspect"))!=null) { SizeMode.fromString(temp); } 
    temp = a.getValue("imagesize"); 
    if((temp = a.getValue("insetpen"))!=null) { this.insetpen = BooleanValue.parseBooleanValue(temp); } 
    if((temp = a.getValue("joinstyle"))!=null) { this.joinstyle = LineJoin.fromString(temp); } 
    if((temp = a.getValue("linestyle"))!=null) { this.linestyle = CompoundLine.fromString(temp); } 
    // parseDecimal is inherited from XmlElement2; its result is kept as a BigDecimal.
    if((temp = a.getValue("miterlimit"))!=null) { this.miterlimit = parseDecimal(temp); } 
    if((temp = a.getValue("on"))!=null) { this.on = BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("opacity"); 
    temp = a.getValue("src"); 
    if((temp = a.getValue("startarrow"))!=null) { this.startarrow = ArrowType.fromString(temp); } 
    if((temp = a.getValue("startarrowlength"))!=null) { this.startarrowlength = Length.fromString(temp); } 
    if((temp = a.getValue("startarrowwidth"))!=null) { this.startarrowwidth = PenWidth.fromString(temp); } 
    temp = a.getValue("urn:schemas-microsoft-com:office:office", "title"); 
    if((temp = a.getValue("weight"))!=null) { this.weight = temp; } 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); } public ArrowType endarrow; 
    /**
     * If startElement runs again on the same handler, a field whose attribute is absent the second
     * time keeps its earlier value.
     */
    public Length endarrowlength; 
    public PenWidth endarrowwidth; 
    /**
     * The BooleanValue fields hold parsed values, not the raw attribute text.
     */
    public BooleanValue forcedash; 
    public ArrowType startarrow; 
    public Length startarrowlength; 
    public PenWidth startarrowwidth; 
    public String color; 
    public String dashstyle; 
    public FillType filltype; 
    public LineJoin joinstyle; 
    /**
     * weight is kept as text; any unit in the value is not split off here.
     */
    public String weight; 
    public BooleanValue insetpen; 
    public BooleanValue on; 
    public LineCap endcap; 
    public CompoundLine linestyle; 
    public BigDecimal miterlimit;}
