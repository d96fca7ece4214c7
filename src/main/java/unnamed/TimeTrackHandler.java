/*
 * Reads an element's time attribute through parseLong and its track attribute through
 * Short.parseShort at start. Neither is kept, and XmlElement2 start handling follows.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TimeTrackHandler extends XmlElement2 {
   public TimeTrackHandler(int namespace, ParseContext context) {
      super(namespace, context);
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      String time = attributes.getValue("time");
      if(time != null) {
         this.parseLong(time);
      }

      String track = attributes.getValue("track");
      if(track != null) {
         // Text that is not a number, or lies outside -32768 to 32767 (such as "40000"), throws
         // NumberFormatException. In that case super.startElement is not reached.
         Short.parseShort(track);
      }

      super.startElement(uri, localName, qName, attributes);
   }

   @Override
   public final void attachChild(int namespace, ParseContext context, ElementHandler child) {
      super.attachChild(namespace, context, child);
   }
}
