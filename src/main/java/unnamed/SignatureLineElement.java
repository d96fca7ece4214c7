/*
 * Handler for a signature-line element. At start, present allowcomments, issignatureline,
 * showsigndate and signinginstructionsset values go through BooleanValue.parseBooleanValue. A
 * present VML-namespace ext goes through ExtParser.parse, and the remaining attributes are only
 * looked up. The attributes then pass to XmlElement2, and children attach through the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SignatureLineElement extends XmlElement2

{ 
 
  public SignatureLineElement(
    int                 nsUri, 
    ParseContext     context) { super(nsUri, context); } 
 
  @Override
  public final void startElement(
    String namespace, 
    String name, 
    String qname, 
    Attributes a) {
    
    String temp; 
    temp = a.getValue("addlxml"); 
    if((temp = a.getValue("allowcomments"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    // ext is matched by VML namespace URI and local name; the boolean flags use unqualified names.
    if((temp=a.getValue("urn:schemas-microsoft-com:vml", "ext"))!=null) { ExtParser.parse(temp); } 
    temp = a.getValue("id"); 
    if((temp = a.getValue("issignatureline"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("provid"); 
    if((temp = a.getValue("showsigndate"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("signinginstructions"); 
    if((temp = a.getValue("signinginstructionsset"))!=null) { BooleanValue.parseBooleanValue(temp); } 
    temp = a.getValue("sigprovurl"); 
    // The three suggestedsigner lookups use the office namespace URI plus local name, so an
    // unprefixed attribute of the same name would not match.
    temp = a.getValue("urn:schemas-microsoft-com:office:office", "suggestedsigner"); 
    temp = a.getValue("urn:schemas-microsoft-com:office:office", "suggestedsigner2"); 
    temp = a.getValue("urn:schemas-microsoft-com:office:office", "suggestedsigneremail"); 
    super.startElement(namespace, name, qname, a); } 
 
  @Override
  public final void attachChild(
    int                 nsUri, 
    ParseContext     context, 
    ElementHandler      child)
    
    { super.attachChild(nsUri, context, child); }}
