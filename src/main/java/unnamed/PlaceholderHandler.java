/*
 * Reads a placeholder element's start tag into public fields: idx becomes index through parseLong,
 * sz becomes size through PlaceholderSize.parseSize, and type becomes type through
 * PlaceholderType.parsePlaceholderType. hasCustomPrompt and orient are converted but not stored.
 * createChild builds a ModAttrHandler for tag id 1036 of namespace 24, and attachChild returns on
 * that id.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PlaceholderHandler extends XmlElement2
{
    /**
     * All three fields stay null when their attribute is missing, so a reader must check index
     * before unboxing it.
     */
    public PlaceholderType type;
    public Long index;
    public PlaceholderSize size;
    
    public PlaceholderHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String hasCustomPrompt = attrs.getValue("hasCustomPrompt");
        if (hasCustomPrompt != null) {
            NodeFactory.toBooleanObject(hasCustomPrompt);
        }
        final String idx = attrs.getValue("idx");
        if (idx != null) {
            // index is held as a Long, so it can take values above Integer.MAX_VALUE that
            // parseLong returns.
            this.index = parseLong(idx);
        }
        final String orient = attrs.getValue("orient");
        if (orient != null) {
            Orientation.parseOrientation(orient);
        }
        final String sz = attrs.getValue("sz");
        if (sz != null) {
            this.size = PlaceholderSize.parseSize(sz);
        }
        final String type = attrs.getValue("type");
        if (type != null) {
            // A missing type leaves type null rather than defaulting it.
            this.type = PlaceholderType.parsePlaceholderType(type);
        }
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1036: {
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
    
    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext tag) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1036: {
                    return new ModAttrHandler(namespace, tag);
                }
            }
        }
        return super.createChild(namespace, tag);
    }
}
