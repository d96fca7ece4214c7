/*
 * Handles the start tag of a diagram element. On/off flags go to BooleanValue, the dgm-prefixed
 * numeric attributes go to the inherited parseBigInteger, and the VML ext attribute goes to
 * ExtParser, all before XmlElement2.startElement runs. attachChild drops one kind of child and
 * forwards the rest to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class DiagramElement
    extends XmlElement2
{

    public
    DiagramElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            // On/off flags go through BooleanValue only when present, so absent flags are never
            // parsed.
            value=attrs.getValue("autoformat");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("autolayout");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("constrainbounds");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            // Each of the five dgm attributes is read as a BigInteger only when present, so an
            // absent one never reaches parseBigInteger.
            value=attrs.getValue("dgmbasetextscale");
            if (value!=null) {
                this.parseBigInteger(value);
            }
            value=attrs.getValue("dgmfontsize");
            if (value!=null) {
                this.parseBigInteger(value);
            }
            value=attrs.getValue("dgmscalex");
            if (value!=null) {
                this.parseBigInteger(value);
            }
            value=attrs.getValue("dgmscaley");
            if (value!=null) {
                this.parseBigInteger(value);
            }
            value=attrs.getValue("dgmstyle");
            if (value!=null) {
                this.parseBigInteger(value);
            }
            value=attrs.getValue("urn:schemas-microsoft-com:vml","ext");
            if (value!=null) {
                ExtParser.parse(value);
            }
            value=attrs.getValue("reverse");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            // Base handling comes last and receives the full attribute set, including the
            // attributes already checked above.
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        // Only the pair of child id 30 and context type 1838 is dropped: id 30 under type 1838
        // returns early, while id 30 under any other type, or any other id, reaches
        // super.attachChild.
        if (id == 30) {
            switch(context.getTypeId()) {
                case 1838:
                	// this child is ignored
                	return;

            }
        }
        super.attachChild(id,context,elem);
    }// - attachChild

}
