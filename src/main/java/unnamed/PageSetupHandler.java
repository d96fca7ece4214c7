/*
 * Reads page settings from start events. Node 10 starts a fresh element list and records its name.
 * Every later start is copied into that list as an XmlElement, and nodes 153 and 154 also parse
 * page size, orientation and margins into the setup's integer fields. The same setup object is
 * updated in place and later used by SectionPageSetup.applySize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Fills a SectionPageSetup from start events only. Ends, text and entities are ignored.
 */
final class PageSetupHandler implements XmlHandler {
    SectionPageSetup pageSetup;


    PageSetupHandler(SectionPageSetup setup) {
        this.pageSetup = setup;
    }


    @Override
    public final void onStartElement(int nodeId, String name, String namespaceUri, Attributes attributes) {
        if (nodeId == 10) {
            // Elements that started earlier are kept only if the given setup already had a list.
            // Node 10 itself is never added.
            this.pageSetup.pageElements = new ArrayList();
            this.pageSetup.name = name;
        }
        else {
            List attrs = XmlAttribute.fromAttributes(attributes);
            XmlElement element = new XmlElement(null, name, namespaceUri, attrs);
            if (this.pageSetup.pageElements != null) {
                this.pageSetup.pageElements.add(element);
            }

            switch (nodeId) {
            case 153:
                // Only an orient of "landscape" changes portrait, and nothing here sets it back to
                // true. w and h must be integer strings or Integer.valueOf throws.
                for (int i = 0; i < attributes.getLength(); i++) {
                    String aname = attributes.getLocalName(i);
                    if (aname.compareTo("orient") == 0) {
                        if (attributes.getValue(i).compareTo("landscape") == 0) {
                            this.pageSetup.portrait = false;
                        }
                    }
                    else if (aname.compareTo("w") == 0) {
                        this.pageSetup.width = Integer.valueOf(attributes.getValue(i));
                    }
                    else if (aname.compareTo("h") == 0) {
                        this.pageSetup.height = Integer.valueOf(attributes.getValue(i));
                    }
                }

                break;
            case 154:
                // A margin with no matching attribute keeps its earlier value, 0 by default.
                for (int i = 0; i < attributes.getLength(); i++) {
                    String aname = attributes.getLocalName(i);
                    if (aname.compareTo("top") == 0) {
                        this.pageSetup.top = Integer.valueOf(attributes.getValue(i));
                    }
                    else if (aname.compareTo("left") == 0) {
                        this.pageSetup.left = Integer.valueOf(attributes.getValue(i));
                    }
                    else if (aname.compareTo("bottom") == 0) {
                        this.pageSetup.bottom = Integer.valueOf(attributes.getValue(i));
                    }
                    else if (aname.compareTo("right") == 0) {
                        this.pageSetup.right = Integer.valueOf(attributes.getValue(i));
                    }
                }

                break;
            }
        }
    }


    @Override
    public final void onEndElement(int nodeId, String name, String namespaceUri) {
    }


    @Override
    public final void characters(char[] ch, int start, int length) {
    }


    @Override
    public final void onEntity(String name, String value) {
    }
}
