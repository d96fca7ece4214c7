/*
 * Reads the attributes of one image element when its start tag is seen. It keeps eight of them as
 * raw strings in public fields, then hands the element to XmlElement2.startElement. Flag and
 * numeric attributes go through BooleanValue.parseBooleanValue or parseFloat, but their results
 * are not assigned to anything. Child attachment is left entirely to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class VmlImageElement extends XmlElement2 {

    /**
     * Filled from the id attribute in the relationships namespace. The unprefixed id read further
     * down is not stored here.
     */
    public String relationshipId;

    /**
     * Filled from the namespaced relid attribute, independently of relationshipId, so one element
     * can set both.
     */
    public String relId;

    public String gain;

    public String cropBottom;

    public String blackLevel;

    public String cropRight;

    public String cropTop;

    public String cropLeft;

    public VmlImageElement(int uri, ParseContext parseContext) {
        super(uri, parseContext);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {

        // The two-argument getValue matches by namespace URI and local name. The one-argument form
        // matches the qualified name exactly, so a lookup like bilevel misses an attribute written
        // with a prefix.
        attributes.getValue("urn:schemas-microsoft-com:office:office", "althref");

        String _bilevel = attributes.getValue("bilevel");
        if(_bilevel != null) {
            BooleanValue.parseBooleanValue(_bilevel);
        }

        String _blacklevel = attributes.getValue("blacklevel");
        if(_blacklevel != null) {
            // Each stored attribute is copied only when present, so an absent one leaves its field
            // unchanged, which is null on a fresh instance.
            blackLevel = _blacklevel;
        }

        attributes.getValue("chromakey");

        String _cropbottom = attributes.getValue("cropbottom");
        if(_cropbottom != null) {
            cropBottom = _cropbottom;
        }

        String _cropleft = attributes.getValue("cropleft");
        if(_cropleft != null) {
            cropLeft = _cropleft;
        }

        String _cropright = attributes.getValue("cropright");
        if(_cropright != null) {
            cropRight = _cropright;
        }

        String _croptop = attributes.getValue("croptop");
        if(_croptop != null) {
            cropTop = _croptop;
        }

        String _detectmouseclick = attributes.getValue("urn:schemas-microsoft-com:office:office", "detectmouseclick");
        if(_detectmouseclick != null) {
            BooleanValue.parseBooleanValue(_detectmouseclick);
        }

        attributes.getValue("embosscolor");

        String _gain = attributes.getValue("gain");
        if(_gain != null) {
            gain = _gain;
        }

        attributes.getValue("gamma");

        String _grayscale = attributes.getValue("grayscale");
        if(_grayscale != null) {
            BooleanValue.parseBooleanValue(_grayscale);
        }

        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "href");

        attributes.getValue("id");

        String _relationshipId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if(_relationshipId != null) {
            relationshipId = _relationshipId;
        }

        attributes.getValue("urn:schemas-microsoft-com:office:office", "href");

        String _movie = attributes.getValue("urn:schemas-microsoft-com:office:office", "movie");
        if(_movie != null) {
            // Neither movie nor oleid is kept, because the parsed value is dropped when the call
            // returns.
            parseFloat(_movie);
        }

        String _oleid = attributes.getValue("urn:schemas-microsoft-com:office:office", "oleid");
        if(_oleid != null) {
            parseFloat(_oleid);
        }

        attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "pict");

        attributes.getValue("recolortarget");

        String _relid = attributes.getValue("urn:schemas-microsoft-com:office:office", "relid");
        if(_relid != null) {
            relId = _relid;
        }

        attributes.getValue("src");

        attributes.getValue("urn:schemas-microsoft-com:office:office", "title");

        // Called last, so all eight fields are already filled when the superclass sees the
        // element.
        super.startElement(uri, localName, qName, attributes);
    }

    /**
     * Adds no routing of its own, so every child, whatever its index or id, goes to the
     * superclass.
     */
    @Override
    public final void attachChild(int index, ParseContext parseContext, ElementHandler elementHandler) {
        super.attachChild(index, parseContext, elementHandler);
    }
}
