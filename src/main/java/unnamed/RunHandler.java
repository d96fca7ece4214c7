/*
 * Fills one TextRun from the events inside a run element. Most nodes set a run field directly.
 * Nodes 9 and 400 hand their contents to a sub-handler, and that handler's element list is stored
 * on the run when the node ends. Nodes 5 and 452 start buffering text, which becomes the run text
 * or result text when they close. textMode tracks which text element is open and drives both
 * buffering and trimming.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class RunHandler implements XmlHandler {
   TextRun run;

   StringBuffer buffer;

   // 1/3 trim the collected text, 2/4 keep its whitespace
   int textMode;

   /**
    * Open only while node 9 is; text arriving meanwhile is not forwarded to it.
    */
   SimpleElementHandler nestedList;

   NestedElementHandler nestedElement;


   public RunHandler() {
      this.textMode = 0;
      this.run = new TextRun();
   }


   @Override
   public final void onStartElement(int nodeId, String name, String namespaceUri, Attributes attributes) {
      // Node 9 and node 400 starts are not forwarded, so only their contents become elements.
      if (this.nestedList != null) {
         this.nestedList.onStartElement(nodeId, name, namespaceUri, attributes);
      } else if (this.nestedElement != null) {
         this.nestedElement.onStartElement(nodeId, name, namespaceUri, attributes);
      } else {
         switch (nodeId) {
            case 4 :
               this.run.author = name;
               break;
            case 6 :
               this.run.kind = getFieldKind(attributes);
               break;
            case 7 :
               this.run.isBreak = true;
               break;
            case 9 :
               this.nestedList = new SimpleElementHandler();
               break;
            case 400 :
               this.nestedElement = new NestedElementHandler();
               break;
            case 451 :
               // Only the first fldCharType attribute counts; an unknown value leaves the field
               // unchanged.
               for (int i = 0; i < attributes.getLength(); i++) {
                  String localName = attributes.getLocalName(i);
                  if (localName.compareTo("fldCharType") == 0) {
                     String value = attributes.getValue(i);
                     if (value.compareTo("begin") == 0) {
                        this.run.fieldCharType = 1;
                     } else if (value.compareTo("separate") == 0) {
                        this.run.fieldCharType = 2;
                     } else if (value.compareTo("end") == 0) {
                        this.run.fieldCharType = 3;
                     }
                     break;
                  }
               }
               break;
            case 452 :
               // Node 452 text goes to resultText and node 5 text goes to text. Without
               // preserve-space, "  Page 3 " becomes "Page 3".
               this.textMode = hasPreserveSpace(attributes) ? 4 : 3;
               this.buffer = new StringBuffer();
               break;
            case 5 :
               this.textMode = !hasPreserveSpace(attributes) ? 1 : 2;
               this.buffer = new StringBuffer();
               break;
         }
      }
   }


   @Override
   public final void onEndElement(int nodeId, String name, String namespaceUri) {
      if (this.nestedList != null) {
         if (nodeId == 9) {
            this.run.children = this.nestedList.elements;
            this.nestedList = null;
         } else {
            this.nestedList.onEndElement(nodeId, name, namespaceUri);
         }
      } else if (this.nestedElement != null) {
         if (nodeId == 400) {
            this.run.shapes = this.nestedElement.elements;
            this.nestedElement = null;
         } else {
            this.nestedElement.onEndElement(nodeId, name, namespaceUri);
         }
      } else {
         switch (nodeId) {
            case 5 :
            case 452 : {
               // The buffer exists because the start of node 5 or 452 created it.
               String value = this.buffer.toString();
               switch (this.textMode) {
                  // Modes 1 and 3 trim and then fall through to store the value, the same way 2
                  // and 4 do.
                  case 1 :
                     value = value.trim();
                  case 2 :
                     this.run.text = value;
                     break;
                  case 3 :
                     value = value.trim();
                  case 4 :
                     this.run.resultText = value;
                     break;
               }

               // Resetting the mode drops any text that arrives after the element closes.
               this.textMode = 0;
            }
               break;
         }
      }
   }


   @Override
   public final void characters(char[] ch, int start, int length) {
      if (this.nestedElement != null) {
         this.nestedElement.characters(ch, start, length);
      } else {
         // With mode 0 the text is ignored.
         switch (this.textMode) {
            case 1 :
            case 2 :
            case 3 :
            case 4 :
               this.buffer.append(ch, start, length);
               break;
         }
      }
   }


   @Override
   public final void onEntity(String name, String value) {
      if (this.nestedElement != null) {
         this.nestedElement.onEntity(name, value);
      }
   }


   /**
    * Only the first space attribute is checked; any value other than "preserve" counts as false.
    */
   private static boolean hasPreserveSpace(Attributes attributes) {
      boolean hasPreserve = false;

      for (int i = 0; i < attributes.getLength(); i++) {
         if (attributes.getLocalName(i).compareTo("space") == 0) {
            if (attributes.getValue(i).compareTo("preserve") == 0) {
               hasPreserve = true;
            }

            break;
         }
      }

      return hasPreserve;
   }


   /**
    * Returns 2 for a type of "page", and 1 for any other type or when there is no type attribute.
    */
   private static int getFieldKind(Attributes attributes) {
      int result = 1;

      for (int i = 0; i < attributes.getLength(); i++) {
         if (attributes.getLocalName(i).compareTo("type") == 0) {
            if (attributes.getValue(i).compareTo("page") == 0) {
               result = 2;
            }

            break;
         }
      }

      return result;
   }
}
