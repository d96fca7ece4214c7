/*
 * Stores one kind of child, uri 35 id 898, in a list. Other ids either stop here or go to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class DivElement extends XmlElement2 {

  /**
   * Null until the first id 898 child arrives; its entries are DivListElement instances.
   */
  private List items;

  public DivElement(int token, ParseContext options) {
    super(token, options);
  }

  @Override
  public final void startElement(String ns, String sl, String rl, Attributes att) {
    String a1 = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
    if (a1 != null) parseBigInteger(a1);
    super.startElement(ns, sl, rl, att);
  }

  /**
   * The seven listed ids are dropped. Id 898 must be a DivListElement, which in turn keeps
   * DivElement children, so the two types nest alternately.
   */
  @Override public final void attachChild(int uri, ParseContext context, ElementHandler child) {
    // Only uri 35 is checked, so a child under any other uri reaches XmlElement2 even if its id is
    // listed.
    switch (uri) {
      case 35: switch (context.getElementId()) {
        case 517:
        case 523:
        case 895:
        case 1458:
        case 1460:
        case 1461:
        case 1462:
          return;
        case 898:
          // A handler of another type under id 898 throws ClassCastException here.
          DivListElement item = (DivListElement) child;
          if (this.items == null) this.items = new ArrayList();
          this.items.add(item);
          return;
      } break;
    }
    super.attachChild(uri, context, child);
  }
}
