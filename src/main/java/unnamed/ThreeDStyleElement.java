/*
 * Handles the start tag of a 3-D style element. On/off flags go through BooleanValue, three
 * numeric attributes go through the inherited parseFloat, and the VML ext attribute goes through
 * ExtParser. The colormode, plane, render and type attributes go through their enum lookups. All
 * checks run in attribute order before XmlElement2.startElement receives the full set, and
 * children are forwarded unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final
class ThreeDStyleElement
    extends XmlElement2
{

    public
    ThreeDStyleElement(int id,final ParseContext context)
    {
        super(id,context);
    }





    @SuppressWarnings({ "deprecation" })
    @Override
	public final
    void startElement(final String namespaceURI,final String localName,final String qName,final Attributes attrs)
    {
        String value;

            value=attrs.getValue("autorotationcenter");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("backdepth");
            value=attrs.getValue("brightness");
            value=attrs.getValue("color");
            // colormode must be exactly auto or custom; any other text makes
            // ColorModeType.fromValue throw IllegalArgumentException, which ends startElement
            // before the base call.
            value=attrs.getValue("colormode");
            if (value!=null) {
                ColorModeType.fromValue(value);
            }
            value=attrs.getValue("diffusity");
            value=attrs.getValue("edge");
            value=attrs.getValue("urn:schemas-microsoft-com:vml","ext");
            if (value!=null) {
                ExtParser.parse(value);
            }
            value=attrs.getValue("facet");
            value=attrs.getValue("foredepth");
            value=attrs.getValue("lightface");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("lightharsh");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("lightharsh2");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("lightlevel");
            value=attrs.getValue("lightlevel2");
            value=attrs.getValue("lightposition");
            value=attrs.getValue("lightposition2");
            value=attrs.getValue("lockrotationcenter");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("metal");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("on");
            if (value!=null) {
                BooleanValue.parseBooleanValue(value);
            }
            value=attrs.getValue("orientation");
            value=attrs.getValue("orientationangle");
            // orientationangle, shininess and skewangle are each handed to parseFloat only when
            // present.
            if (value!=null) {
                this.parseFloat(value);
            }
            value=attrs.getValue("plane");
            // plane uses the constant names themselves, so "XY" is accepted but "xy" throws
            // IllegalArgumentException.
            if (value!=null) {
                PlaneType.fromName(value);
            }
            value=attrs.getValue("render");
            // render must be solid, wireFrame or boundingCube in exactly that case.
            if (value!=null) {
                RenderMode.fromValue(value);
            }
            value=attrs.getValue("rotationangle");
            value=attrs.getValue("rotationcenter");
            value=attrs.getValue("shininess");
            if (value!=null) {
                this.parseFloat(value);
            }
            value=attrs.getValue("skewamt");
            value=attrs.getValue("skewangle");
            if (value!=null) {
                this.parseFloat(value);
            }
            value=attrs.getValue("specularity");
            value=attrs.getValue("type");
            // Here type is read as a projection: it must be perspective or parallel, or
            // IllegalArgumentException is thrown.
            if (value!=null) {
                ProjectionType.fromValue(value);
            }
            value=attrs.getValue("viewpoint");
            value=attrs.getValue("viewpointorigin");
            // Reached only when every check above has returned normally.
            super.startElement(namespaceURI,localName,qName,attrs);

    }// - startElement

    @SuppressWarnings({ "unused", "deprecation" })
    @Override
	public final
    void attachChild(final int id,ParseContext context,final ElementHandler elem) {
        super.attachChild(id,context,elem);
    }// - attachChild

}
