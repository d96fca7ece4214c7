/*
 * Collects chosen child handlers into a list that is created on first use, and leaves all other
 * children to XmlElement2. createChild supplies an InnerElement for name id 0x063e under element
 * id 16, and attachChild later casts each accepted child to XmlElement2 and appends it. Entries
 * keep the order in which attachChild is called. Ids that match no case fall through to the
 * superclass in both methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Element handler for elements that carry a list of XmlElement2 children.
 */
public final class TextBoxContent extends XmlElement2 {

    /**
     * Stays null until the first accepted child arrives, so a reader must treat null as no
     * children; it is a raw List of XmlElement2 instances.
     */
    public List children;

    public TextBoxContent(int elementId, ParseContext context1) {
        super(elementId, context1);
    }

    /**
     * Creating the list on first use leaves a handler with no accepted children holding null.
     */
    private void addChild(XmlElement2 element) {
        if (this.children == null) {
            this.children = new ArrayList<>();
        }
        this.children.add(element);
    }

    @Override
    public final void attachChild(int elementId, ParseContext context1, ElementHandler child) {
        switch (elementId) {
            case 16:
                switch (context1.getNameId()) {
                    case 0x063e:
                    {
                        // The cast throws ClassCastException if the child handler is not an
                        // XmlElement2.
                        addChild((XmlElement2) child);
                        return;
                    }
                    case 0x063f:
                    {
                        addChild((XmlElement2) child);
                        return;
                    }
                }
                // Under element id 16, only these two name ids are collected; any other name goes
                // to the base attachChild.
                break; // unhandled
            case 35:
                switch (context1.getNameId()) {
                    case 0x018c:
                    case 0x0214:
                    case 0x0215:
                    case 0x02cd:
                    case 0x02ce:
                    case 0x031a:
                    case 0x031b:
                    case 0x031c:
                    case 0x031d:
                    case 0x031e:
                    case 0x031f:
                    case 0x0320:
                    case 0x0321:
                    case 0x0322:
                    case 0x035d:
                    case 0x050e:
                    case 0x05e7:
                    case 0x05e8:
                    case 0x05e9:
                    case 0x05ea:
                    case 0x05eb:
                    case 0x05ec:
                    case 0x066f:
                    case 0x068e:
                    case 0x068f:
                    case 0x06df:
                    case 0x0793:
                    case 0x0893:
                        {
                        // Every listed name id under id 35 shares this path, so a repeated child
                        // is appended again rather than replacing the earlier entry.
                        addChild((XmlElement2) child);
                        return;
                        }
                }
                break; // unhandled
        }
        // Reached by any element id other than 16 or 35, and by unlisted name ids under them.
        super.attachChild(elementId, context1, child);
    }

    @Override
    public final ElementHandler createChild(int elementId, ParseContext context1) {
        switch (elementId) {
            case 16:
                // Only name id 0x063e under elementId 16 gets a InnerElement. 0x063f is
                // still collected by attachChild, but its handler comes from the base createChild.
                switch (context1.getNameId()) {
                    case 0x063e:
                        return new InnerElement(elementId, context1);
                }
                break; // unhandled
        }
        // Every other element id, and any other name id under 16, gets the handler the base class
        // creates.
        return super.createChild(elementId, context1);
    }
}
