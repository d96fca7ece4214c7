/*
 * Converts dir through Direction8 and rig through RigKind, discarding both results, and drops a
 * depth-zero child with id 1868. Everything else goes to the base handler.
 */
package unnamed;

import org.xml.sax.Attributes;

final public class LightRigElement extends XmlElement2 {
    public LightRigElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void startElement(String uri, String local, String qName, Attributes atts) {
        // values are parsed but not kept
        { String _v;
          _v = atts.getValue("dir");
          // If either conversion throws, super.startElement does not run.
          if (_v != null) { Direction8.fromXmlValue(_v); }
          _v = atts.getValue("rig");
          if (_v != null) { RigKind.fromValue(_v); }
        }
        super.startElement(uri, local, qName, atts);
    }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 0) {
            switch (ctx.getElementId()) {
                case 1868:
                    return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
}
