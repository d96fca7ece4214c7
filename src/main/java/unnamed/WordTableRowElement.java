/*
 * Handles a table row element. startElement parses four optional rsid attributes before the base
 * handler runs. createChild picks dedicated handler classes for a few ids, and attachChild later
 * files the finished children. Two namespace-35 ids go into their own fields. Every other
 * recognised id from namespaces 16 and 35 goes into one shared list, and anything unrecognised is
 * passed to the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class WordTableRowElement extends XmlElement2 {
   /**
    * Set from namespace-35 id 2279. A repeat replaces the earlier value, and a handler that is not
    * a TableRowPropertiesElement throws ClassCastException.
    */
   public TableRowPropertiesElement sectionProperties;
   /**
    * Set from namespace-35 id 2211, with the same replace-on-repeat and cast rule as
    * sectionProperties.
    */
   public TableBaseSkipHandler paragraphProperties;
   /**
    * Null until the first listed child arrives. It keeps arrival order and duplicates, with
    * namespace-16 and namespace-35 children interleaved.
    */
   public List children;

   public WordTableRowElement(int namespace, ParseContext context) {
      super(namespace, context);
   }

   private void addChild(XmlElement2 child) {
      if(this.children == null) {
         this.children = new ArrayList();
      }

      this.children.add(child);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // rsidDel, rsidR, rsidRPr and rsidTr are each optional and go to parseHex in that order. An
      // exception from any of them skips super.startElement.
      String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
      if(value != null) {
         parseHex(value);
      }

      value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
      if(value != null) {
         parseHex(value);
      }

      value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
      if(value != null) {
         parseHex(value);
      }

      value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidTr");
      if(value != null) {
         parseHex(value);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler handler) {
      // Namespace 16 recognises only ids 1598 and 1599. Any other id there passes the namespace-35
      // test without matching and reaches the superclass.
      if(namespace == 16) {
         switch(context.getId()) {
         case 1598:
            this.addChild((XmlElement2)handler);
            return;
         case 1599:
            this.addChild((XmlElement2)handler);
            return;
         }
      }

      // Every listed id except 2211 and 2279 is cast to XmlElement2 and appended, so a handler of
      // another type throws ClassCastException.
      if(namespace == 35) {
         switch(context.getId()) {
         case 532:
            this.addChild((XmlElement2)handler);
            return;
         case 533:
            this.addChild((XmlElement2)handler);
            return;
         case 717:
            this.addChild((XmlElement2)handler);
            return;
         case 718:
            this.addChild((XmlElement2)handler);
            return;
         case 794:
            this.addChild((XmlElement2)handler);
            return;
         case 795:
            this.addChild((XmlElement2)handler);
            return;
         case 796:
            this.addChild((XmlElement2)handler);
            return;
         case 797:
            this.addChild((XmlElement2)handler);
            return;
         case 798:
            this.addChild((XmlElement2)handler);
            return;
         case 799:
            this.addChild((XmlElement2)handler);
            return;
         case 800:
            this.addChild((XmlElement2)handler);
            return;
         case 801:
            this.addChild((XmlElement2)handler);
            return;
         case 802:
            this.addChild((XmlElement2)handler);
            return;
         case 861:
            this.addChild((XmlElement2)handler);
            return;
         case 1294:
            this.addChild((XmlElement2)handler);
            return;
         case 1511:
            this.addChild((XmlElement2)handler);
            return;
         case 1512:
            this.addChild((XmlElement2)handler);
            return;
         case 1513:
            this.addChild((XmlElement2)handler);
            return;
         case 1514:
            this.addChild((XmlElement2)handler);
            return;
         case 1515:
            this.addChild((XmlElement2)handler);
            return;
         case 1516:
            this.addChild((XmlElement2)handler);
            return;
         case 1678:
            this.addChild((XmlElement2)handler);
            return;
         case 1679:
            this.addChild((XmlElement2)handler);
            return;
         case 1759:
            this.addChild((XmlElement2)handler);
            return;
         case 1939:
            this.addChild((XmlElement2)handler);
            return;
         case 2211:
            this.paragraphProperties = (TableBaseSkipHandler)handler;
            return;
         case 2220:
            this.addChild((XmlElement2)handler);
            return;
         case 2279:
            this.sectionProperties = (TableRowPropertiesElement)handler;
            return;
         }
      }

      // Reached for namespaces other than 16 and 35 and for any unlisted id in either.
      super.attachChild(namespace, context, handler);
   }

   @Override
   public final ElementHandler createChild(int namespace, ParseContext context) {
      // Only 1598 gets an InnerElement here. 1599 uses the superclass's handler, and attachChild
      // lists both.
      if(namespace == 16) {
         switch(context.getId()) {
         case 1598:
            return new InnerElement(namespace, context);
         }
      }

      // 794 and 1939 get dedicated handlers and are then appended by attachChild. Every other id,
      // 2211 and 2279 included, uses whatever the superclass creates, which must still pass
      // attachChild's casts.
      if(namespace == 35) {
         switch(context.getId()) {
         case 794:
            return new CustomXmlCellElement(namespace, context);
         case 1939:
            return new ContentWrapper(namespace, context);
         }
      }

      return super.createChild(namespace, context);
   }
}
