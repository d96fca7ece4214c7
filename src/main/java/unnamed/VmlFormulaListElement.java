package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The formulas of a VML shape (v:formulas): its v:f children in document order; null until the
 * first one arrives.
 */
public final class VmlFormulaListElement extends XmlElement2 {
    public List children;

    public VmlFormulaListElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
        if (namespace == 29 && context.getElementId() == 1048) { // f
            if (this.children == null) {
                this.children = new ArrayList();
            }
            this.children.add(child);
            return;
        }
        super.attachChild(namespace, context, child);
    }
}
