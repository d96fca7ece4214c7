/*
 * On start, reads the attribute whose qualified name is "val" and, when present, passes it to
 * Modifier.fromValue before XmlElement2 runs. attachChild only forwards.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Maps an element with a single String property named "val".
 */
public final class ModifierElement extends XmlElement2 {

    public ModifierElement(final int depth, final ParseContext context) {
        super(depth, context);

    }

    @Override
    public final void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // reading property "val"
        String value = attributes.getValue("val");
        // Unlike the other "val" readers, this lookup is by qualified name with no namespace, so a
        // prefixed form such as "m:val" is not found. The returned value is not kept.
        if (value != null) {
            Modifier.fromValue(value);
        }

        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(final int depth, final ParseContext context, final ElementHandler child) {
        super.attachChild(depth, context, child);
    }

}
