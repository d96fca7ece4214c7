/*
 * Reads the start tag of a VML shape's default settings. It keeps the arrowok flag as a
 * BooleanValue and the v attribute as raw path text, then calls XmlElement2.startElement.
 * attachChild keeps no children of its own and forwards every one to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VmlShapeOkHandler extends XmlElement2
{
   /**
    * Parsed from the unprefixed arrowok attribute; null when the tag omits it.
    */
   public BooleanValue arrowOk;
   /**
    * The v attribute text, stored unparsed as one string.
    */
   public String pathValue;
   
   @Override
    public final void startElement (String uri, String localName, String qName, 
                                    Attributes atts)
    {
                // Unprefixed names such as arrowok and v are matched by qualified name, so they
                // are found only without a prefix.
                String arrowok = atts.getValue("arrowok");
        if (arrowok != null) {
            this.arrowOk = BooleanValue.parseBooleanValue(arrowok);
        }

        atts.getValue("urn:schemas-microsoft-com:office:office", "connectangles");

        atts.getValue("urn:schemas-microsoft-com:office:office", "connectlocs");

        String connecttype = atts.getValue("urn:schemas-microsoft-com:office:office", "connecttype");
        if (connecttype != null) {
            ConnectType.fromValue(connecttype);
        }

        String extrusionok = atts.getValue("urn:schemas-microsoft-com:office:office", "extrusionok");
        if (extrusionok != null) {
            BooleanValue.parseBooleanValue(extrusionok);
        }

        String fillok = atts.getValue("fillok");
        if (fillok != null) {
            BooleanValue.parseBooleanValue(fillok);
        }

        String gradientshapeok = atts.getValue("gradientshapeok");
        if (gradientshapeok != null) {
            BooleanValue.parseBooleanValue(gradientshapeok);
        }

        atts.getValue("id");

        String insetpenok = atts.getValue("insetpenok");
        if (insetpenok != null) {
            BooleanValue.parseBooleanValue(insetpenok);
        }

        atts.getValue("limo");

        String shadowok = atts.getValue("shadowok");
        if (shadowok != null) {
            BooleanValue.parseBooleanValue(shadowok);
        }

        String strokeok = atts.getValue("strokeok");
        if (strokeok != null) {
            BooleanValue.parseBooleanValue(strokeok);
        }

        atts.getValue("textboxrect");

        String textpathok = atts.getValue("textpathok");
        if (textpathok != null) {
            BooleanValue.parseBooleanValue(textpathok);
        }

        String v = atts.getValue("v");
        if (v != null) {
            // Copied only when v is present; an empty v stores an empty string, not null.
            this.pathValue = v;
        }
        

        super.startElement(uri, localName, qName, atts);
    }

   @Override
   public final void attachChild(int nsId, ParseContext ctx, ElementHandler child)
   {
       
       // Unlike the shape handlers, nothing is collected here: every child, whatever its ids, goes
       // to the superclass.
       super.attachChild(nsId, ctx, child);
   }
   

    public VmlShapeOkHandler (int nsId, ParseContext ctx)
    {
        super(nsId, ctx);
    }
}
