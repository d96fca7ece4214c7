package unnamed;

import org.xml.sax.Attributes;

/**
 * Holds the "val" attribute as a Boolean. It stays null when the attribute is absent, so callers
 * can tell an absent value from false.
 */
public final class BooleanAttributeElement extends XmlElement2 {
    public Boolean enabled;

    /**
     * @param raw_attributes
     * @param element_info the info on this element.
     */
    public BooleanAttributeElement(int raw_attributes,
            ParseContext element_info) {

        super(raw_attributes, element_info);
    }

    /**
     * Read the "val" attribute before the base class handles the element.
     */
    @Override
    public void startElement(String uri, String local_name,
            String name, Attributes attributes) {

        String value;

        // The value is read before the base class runs, so enabled is already set when the base
        // class handles the element.
        if ((value = attributes.getValue("val")) != null) {
            enabled = NodeFactory.toBooleanObject(value);
        }

        super.startElement(uri, local_name, name, attributes);
    }

    /**
     * @param raw_attributes
     * @param element_info the info on this element.
     * @param safe_child the child element that is being added
     */
    @Override
    public void attachChild(int raw_attributes,
            ParseContext element_info, ElementHandler safe_child) {

        super.attachChild(raw_attributes, element_info, safe_child);
    }
}
