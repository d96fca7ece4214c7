/*
 * Handles a latent styles element. startElement runs count and the default attributes through
 * parseBigInteger or OnOffAttribute, keeps none of them, then calls XmlElement2.startElement.
 * attachChild gathers every child with id 1420 in group 35 into a list created lazily, in arrival
 * order, and forwards all other children to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reads the default latent style attributes of a WordprocessingML element and collects its
 * {@link LatentStyleException} children.
 */
public final class LatentStyles extends XmlElement2 {
  /**
   * Raw list of LatentStyleException children. It stays null until the first one arrives, so any
   * reader must allow for null when the element had no exceptions; duplicate children are all
   * kept.
   */
  private List styles;

  public LatentStyles(int aid, ParseContext pc) {
    super(aid, pc);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes) {
    String value;

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "count");
    if (value != null) {
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defLockedState");
    if (value != null) {
      new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defQFormat");
    if (value != null) {
      new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defSemiHidden");
    if (value != null) {
      new OnOffAttribute(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUIPriority");
    if (value != null) {
      parseBigInteger(value);
    }

    value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "defUnhideWhenUsed");
    if (value != null) {
      new OnOffAttribute(value);
    }

    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tid, ParseContext pc, ElementHandler child) {
    if (tid == 35) {
      switch (pc.getElementId()) {
      case 1420:
        // The cast assumes id 1420 in group 35 always carries a LatentStyleException; a handler of
        // any other type throws ClassCastException before the list is touched.
        LatentStyleException ptr = (LatentStyleException)child;
        if (this.styles == null) {
          this.styles = new ArrayList();
        }
        styles.add(ptr);
        // Returning here keeps the collected child from also reaching XmlElement2.attachChild.
        return;
      }
    }
    super.attachChild(tid, pc, child);
  }
}
