/*
 * Records the attributes and nested elements of a VML shape element during a SAX parse.
 * startElement reads the start tag's attributes and keeps the border colours, connector type, fill
 * colour, stroke colour, stroked flag, stroke weight and style in public fields, then calls
 * XmlElement2.startElement with the same attributes. attachChild keeps nested handlers whose
 * namespace/element-id pair is listed, appending them to a lazily created children list, and
 * passes every other pair to the superclass. Fields are set only when their attribute is present,
 * so a field left null means no tag supplied it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class VmlShapeHandler extends XmlElement2
{
   /**
    * Border colour strings from the office-namespace border*color attributes, stored as written.
    */
   public String borderBottomColor;
   public String borderLeftColor;
   public String borderRightColor;
   public String borderTopColor;
   /**
    * Converted through ConnectorType.fromValue when the office connectortype attribute is present;
    * otherwise null.
    */
   public ConnectorType connectorType;
   /**
    * The unprefixed fillcolor attribute text. There is no filled flag field here, so only the
    * colour is kept.
    */
   public String fillColor;
   public String strokeColor;
   /**
    * Parsed BooleanValue of the stroked attribute, the only boolean this class stores.
    */
   public BooleanValue stroked;
   /**
    * Stroke weight text, kept unparsed with any unit it carries.
    */
   public String strokeWeight;
   public String style;
   /**
    * Raw List of accepted child handlers in arrival order. It stays null when no child matched,
    * rather than being an empty list.
    */
   public List children;
   
  /**
   * Creates the list on the first call only, so an element with no accepted children never
   * allocates one.
   */
  private void addChild(XmlElement2 child)
  {
      if (children == null)
          children = new ArrayList();
      children.add(child);
  }
   
   /**
    * Office-namespace attributes are found by getValue(uri, localName). Plain attributes are found
    * by getValue(qName), which only matches when the name is written without a prefix. Each stored
    * field is guarded by a null check, so an attribute missing from the tag leaves the field's
    * prior value in place.
    */
   @Override
    public final void startElement (String uri, String localName, String qName, 
                                    Attributes atts)
    {
                String allowincell = atts.getValue("urn:schemas-microsoft-com:office:office", "allowincell");
        if (allowincell != null) {
            BooleanValue.parseBooleanValue(allowincell);
        }

        String allowoverlap = atts.getValue("urn:schemas-microsoft-com:office:office", "allowoverlap");
        if (allowoverlap != null) {
            BooleanValue.parseBooleanValue(allowoverlap);
        }

        atts.getValue("alt");

        String borderbottomcolor = atts.getValue("urn:schemas-microsoft-com:office:office", "borderbottomcolor");
        if (borderbottomcolor != null) {
            this.borderBottomColor = borderbottomcolor;
        }

        String borderleftcolor = atts.getValue("urn:schemas-microsoft-com:office:office", "borderleftcolor");
        if (borderleftcolor != null) {
            this.borderLeftColor = borderleftcolor;
        }

        String borderrightcolor = atts.getValue("urn:schemas-microsoft-com:office:office", "borderrightcolor");
        if (borderrightcolor != null) {
            this.borderRightColor = borderrightcolor;
        }

        String bordertopcolor = atts.getValue("urn:schemas-microsoft-com:office:office", "bordertopcolor");
        if (bordertopcolor != null) {
            this.borderTopColor = bordertopcolor;
        }

        String bullet = atts.getValue("urn:schemas-microsoft-com:office:office", "bullet");
        if (bullet != null) {
            BooleanValue.parseBooleanValue(bullet);
        }

        String button = atts.getValue("urn:schemas-microsoft-com:office:office", "button");
        if (button != null) {
            BooleanValue.parseBooleanValue(button);
        }

        String bwmode = atts.getValue("urn:schemas-microsoft-com:office:office", "bwmode");
        if (bwmode != null) {
            ColorModeEnum.fromXmlValue(bwmode);
        }

        String bwnormal = atts.getValue("urn:schemas-microsoft-com:office:office", "bwnormal");
        if (bwnormal != null) {
            ColorModeEnum.fromXmlValue(bwnormal);
        }

        String bwpure = atts.getValue("urn:schemas-microsoft-com:office:office", "bwpure");
        if (bwpure != null) {
            ColorModeEnum.fromXmlValue(bwpure);
        }

        atts.getValue("chromakey");

        atts.getValue("class");

        String clip = atts.getValue("urn:schemas-microsoft-com:office:office", "clip");
        if (clip != null) {
            BooleanValue.parseBooleanValue(clip);
        }

        String cliptowrap = atts.getValue("urn:schemas-microsoft-com:office:office", "cliptowrap");
        if (cliptowrap != null) {
            BooleanValue.parseBooleanValue(cliptowrap);
        }

        String connectortype = atts.getValue("urn:schemas-microsoft-com:office:office", "connectortype");
        if (connectortype != null) {
            // Only this office-namespace value is converted before storing; the colours and weight
            // stay as text.
            this.connectorType = ConnectorType.fromValue(connectortype);
        }

        atts.getValue("coordorigin");

        atts.getValue("coordsize");

        String dgmlayout = atts.getValue("urn:schemas-microsoft-com:office:office", "dgmlayout");
        if (dgmlayout != null) {
            parseBigInteger(dgmlayout);
        }

        String dgmlayoutmru = atts.getValue("urn:schemas-microsoft-com:office:office", "dgmlayoutmru");
        if (dgmlayoutmru != null) {
            parseBigInteger(dgmlayoutmru);
        }

        String dgmnodekind = atts.getValue("urn:schemas-microsoft-com:office:office", "dgmnodekind");
        if (dgmnodekind != null) {
            parseBigInteger(dgmnodekind);
        }

        String doubleclicknotify = atts.getValue("urn:schemas-microsoft-com:office:office", "doubleclicknotify");
        if (doubleclicknotify != null) {
            BooleanValue.parseBooleanValue(doubleclicknotify);
        }

        String fillcolor = atts.getValue("fillcolor");
        if (fillcolor != null) {
            // fillcolor is read by qualified name, so it must appear unprefixed in the tag.
            this.fillColor = fillcolor;
        }

        String filled = atts.getValue("filled");
        if (filled != null) {
            BooleanValue.parseBooleanValue(filled);
        }

        String forcedash = atts.getValue("urn:schemas-microsoft-com:office:office", "forcedash");
        if (forcedash != null) {
            BooleanValue.parseBooleanValue(forcedash);
        }

        String hr = atts.getValue("urn:schemas-microsoft-com:office:office", "hr");
        if (hr != null) {
            BooleanValue.parseBooleanValue(hr);
        }

        String hralign = atts.getValue("urn:schemas-microsoft-com:office:office", "hralign");
        if (hralign != null) {
            TextAlignment.fromValue(hralign);
        }

        atts.getValue("href");

        String hrnoshade = atts.getValue("urn:schemas-microsoft-com:office:office", "hrnoshade");
        if (hrnoshade != null) {
            BooleanValue.parseBooleanValue(hrnoshade);
        }

        String hrpct = atts.getValue("urn:schemas-microsoft-com:office:office", "hrpct");
        if (hrpct != null) {
            parseFloat(hrpct);
        }

        String hrstd = atts.getValue("urn:schemas-microsoft-com:office:office", "hrstd");
        if (hrstd != null) {
            BooleanValue.parseBooleanValue(hrstd);
        }

        atts.getValue("id");

        String insetmode = atts.getValue("urn:schemas-microsoft-com:office:office", "insetmode");
        if (insetmode != null) {
            InsetMode.fromValue(insetmode);
        }

        String insetpen = atts.getValue("insetpen");
        if (insetpen != null) {
            BooleanValue.parseBooleanValue(insetpen);
        }

        atts.getValue("urn:schemas-microsoft-com:office:office", "ole");

        String oleicon = atts.getValue("urn:schemas-microsoft-com:office:office", "oleicon");
        if (oleicon != null) {
            BooleanValue.parseBooleanValue(oleicon);
        }

        String oned = atts.getValue("urn:schemas-microsoft-com:office:office", "oned");
        if (oned != null) {
            BooleanValue.parseBooleanValue(oned);
        }

        atts.getValue("opacity");

        String preferrelative = atts.getValue("urn:schemas-microsoft-com:office:office", "preferrelative");
        if (preferrelative != null) {
            BooleanValue.parseBooleanValue(preferrelative);
        }

        String print = atts.getValue("print");
        if (print != null) {
            BooleanValue.parseBooleanValue(print);
        }

        String regroupid = atts.getValue("urn:schemas-microsoft-com:office:office", "regroupid");
        if (regroupid != null) {
            parseBigInteger(regroupid);
        }

        atts.getValue("urn:schemas-microsoft-com:office:office", "spid");

        String spt = atts.getValue("urn:schemas-microsoft-com:office:office", "spt");
        if (spt != null) {
            parseFloat(spt);
        }

        String strokecolor = atts.getValue("strokecolor");
        if (strokecolor != null) {
            this.strokeColor = strokecolor;
        }

        String stroked = atts.getValue("stroked");
        if (stroked != null) {
            // Parsed to a BooleanValue at start-tag time; strokecolor and strokeweight beside it
            // stay as strings.
            this.stroked = BooleanValue.parseBooleanValue(stroked);
        }

        String strokeweight = atts.getValue("strokeweight");
        if (strokeweight != null) {
            this.strokeWeight = strokeweight;
        }

        String style = atts.getValue("style");
        if (style != null) {
            // The full style text is kept in one field and not broken into properties.
            this.style = style;
        }

        atts.getValue("target");

        atts.getValue("title");

        String userdrawn = atts.getValue("urn:schemas-microsoft-com:office:office", "userdrawn");
        if (userdrawn != null) {
            BooleanValue.parseBooleanValue(userdrawn);
        }

        String userhidden = atts.getValue("urn:schemas-microsoft-com:office:office", "userhidden");
        if (userhidden != null) {
            BooleanValue.parseBooleanValue(userhidden);
        }

        atts.getValue("wrapcoords");

        // Called after the fields are populated. The superclass still receives the complete,
        // unchanged attribute set.
        super.startElement(uri, localName, qName, atts);
    }

   // Keeps recognized child elements; everything else goes to the superclass.
   @Override
   public final void attachChild(int nsId, ParseContext ctx, ElementHandler child)
   {
       // The namespace id is matched first, then the element id from the context. A hit appends
       // the child and returns, so the superclass never sees it. Namespace 30 here lists six ids
       // and not 1289. So nsId 30 with element id 1289 falls through to super.attachChild, while
       // nsId 30 with 609 is kept.
       if (nsId == 29) {
           switch (ctx.getElementId()) {
               case 1066:
                   // The cast requires an XmlElement2; passing any other ElementHandler type would
                   // throw ClassCastException.
                   addChild((XmlElement2) child);
                   return;
               case 1964:
                   addChild((XmlElement2) child);
                   return;
               case 1216:
                   addChild((XmlElement2) child);
                   return;
               case 2243:
                   addChild((XmlElement2) child);
                   return;
               case 2240:
                   addChild((XmlElement2) child);
                   return;
               case 2123:
                   addChild((XmlElement2) child);
                   return;
               case 1147:
                   addChild((XmlElement2) child);
                   return;
               case 1671:
                   addChild((XmlElement2) child);
                   return;
               case 1285:
                   addChild((XmlElement2) child);
                   return;
           }
       }
       // Namespaces 32 and 31 each accept exactly one element id.
       if (nsId == 32) {
           switch (ctx.getElementId()) {
               case 26:
                   addChild((XmlElement2) child);
                   return;
           }
       }
       if (nsId == 31) {
           switch (ctx.getElementId()) {
               case 2242:
                   addChild((XmlElement2) child);
                   return;
           }
       }
       if (nsId == 30) {
           switch (ctx.getElementId()) {
               case 2010:
                   addChild((XmlElement2) child);
                   return;
               case 609:
                   addChild((XmlElement2) child);
                   return;
               case 671:
                   addChild((XmlElement2) child);
                   return;
               case 1046:
                   addChild((XmlElement2) child);
                   return;
               case 2017:
                   addChild((XmlElement2) child);
                   return;
               case 1413:
                   addChild((XmlElement2) child);
                   return;
           }
       }
       // Each id under namespace 33 is listed on its own; nearby values such as 545 are not
       // included.
       if (nsId == 33) {
           switch (ctx.getElementId()) {
               case 544:
                   addChild((XmlElement2) child);
                   return;
               case 2407:
                   addChild((XmlElement2) child);
                   return;
               case 403:
                   addChild((XmlElement2) child);
                   return;
               case 543:
                   addChild((XmlElement2) child);
                   return;
               case 542:
                   addChild((XmlElement2) child);
                   return;
               case 548:
                   addChild((XmlElement2) child);
                   return;
           }
       }
       // Any pair not matched above ends up here, even when the element id appears under another
       // namespace.
       super.attachChild(nsId, ctx, child);
   }
   

    /**
     * Delegates to XmlElement2. Every field begins null until startElement runs.
     */
    public VmlShapeHandler (int nsId, ParseContext ctx)
    {
        super(nsId, ctx);
    }
}
