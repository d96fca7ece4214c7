/*
 * Walks a tree of parsed XML elements that describe an embedded drawing, and keeps references to
 * the nodes it later edits in place. The constructor runs the recursive parse once. That parse
 * records the image embed attribute, splits the description into a name and single-letter flags,
 * keeps the two size elements, and reads the horizontal and vertical position offsets. setEmbedId
 * and setExtent write straight into the retained attribute and element objects, so their changes
 * appear in the element tree that was passed in.
 */
package unnamed;

import java.util.List;

public final class DrawingInfo {
   /**
    * Kept so setEmbedId can rewrite the value inside the element tree, not only the cached id.
    */
   private XmlAttribute embedAttribute;

   private String embedId;

   private String name;

   private boolean hasXFlag;

   private boolean hasYFlag;

   private boolean hasRFlag;

   private XmlElement extent;

   private XmlElement extension;

   private boolean inVertical;

   private boolean inHorizontal;

   /**
    * Starts at 0,0; an axis with no posOffset found keeps 0.
    */
   private final IntDimension offset;


   public DrawingInfo(List elements) {
      this.offset = new IntDimension(0, 0);
      this.parse(elements);
   }


   public final String getName() {
      return this.name;
   }


   public final String getEmbedId() {
      return this.embedId;
   }


   public final void setEmbedId(String id) {
      this.embedId = id;
      if (this.embedAttribute != null) this.embedAttribute.value = id;
   }


   public final boolean isXFlag() {
      return this.hasXFlag;
   }


   public final boolean isYFlag() {
      return this.hasYFlag;
   }


   public final boolean isRFlag() {
      return this.hasRFlag;
   }


   public final IntDimension getOffset() {
      return this.offset;
   }


   /**
    * Needs parsing to have found an extent element whose cx and cy are integer strings; otherwise
    * this throws.
    */
   public final IntDimension getExtent() {
      IntDimension d = new IntDimension(0, 0);
      d.width = Integer.valueOf(this.extent.getAttribute("cx").value);
      d.height = Integer.valueOf(this.extent.getAttribute("cy").value);
      return d;
   }


   /**
    * Writes the same size into both the ext and extent elements, so both must have been found and
    * both must carry cx and cy.
    */
   public final void setExtent(IntDimension d) {
      this.extension.getAttribute("cx").value = String.valueOf(d.width);
      this.extension.getAttribute("cy").value = String.valueOf(d.height);
      this.extent.getAttribute("cx").value = String.valueOf(d.width);
      this.extent.getAttribute("cy").value = String.valueOf(d.height);
   }


   private void parse(List elements) {
      for (int i = 0; i < elements.size(); i++) {
         XmlElement element = (XmlElement)elements.get(i);
         String name = element.name;
         if (name.compareTo("blip") == 0) {
            XmlAttribute attribute = element.getAttribute("embed");
            if (attribute != null) {
               this.embedId = attribute.value;
               this.embedAttribute = attribute;
            }
         } else if (name.compareTo("docPr") == 0) {
            XmlAttribute attribute = element.getAttribute("descr");
            if (attribute != null) {
               String d = attribute.value;
               // A description such as "logo x r" gives the name "logo" and sets the x and r
               // flags. Tokens after the first that are not x, y or r are ignored.
               String[] split = d.split(" ");

               for (int j = 0; j < split.length; j++) {
                  if (j == 0) {
                     this.name = split[0];
                  } else if (split[j].compareTo("x") == 0) {
                     this.hasXFlag = true;
                  } else if (split[j].compareTo("y") == 0) {
                     this.hasYFlag = true;
                  } else if (split[j].compareTo("r") == 0) {
                     this.hasRFlag = true;
                  }
               }
            }
         } else if (name.compareTo("extent") == 0) {
            this.extent = element;
         } else if (name.compareTo("ext") == 0) {
            this.extension = element;
         } else if (name.compareTo("positionV") == 0) {
            this.inVertical = true;
         } else if (name.compareTo("positionH") == 0) {
            this.inHorizontal = true;
         } else if (name.compareTo("posOffset") == 0 && (this.inHorizontal || this.inVertical) &&
               element.data instanceof String) {
            // The element text must be an integer string. When both flags are set, horizontal is
            // checked first and wins.
            int value = Integer.valueOf((String)element.data);
            if (this.inHorizontal) {
               this.offset.width = value;
            } else if (this.inVertical) {
               this.offset.height = value;
            }
         }

         // Depth first: children are parsed while this element's position flags are still set.
         if (element.children != null) this.parse(element.children);

         // The flags are cleared after every element, including inside the recursive loop. A
         // positionH or positionV flag therefore reaches only that element's first child and the
         // first child's descendants.
         this.inVertical = false;
         this.inHorizontal = false;
      }
   }
}
