/*
 * Handles a presentation-level element. startElement runs eleven attributes through converters
 * such as NodeFactory.toBooleanObject, parseLong, parseInteger and
 * ConformanceClass.parseConformanceClass before calling XmlElement2.startElement. When parentQName
 * is 24, attachChild stores tag 856 in defaultTextStyle, 2021 in slideIdList and 2031 in
 * customShowList, and drops twelve other tag ids; anything else reaches XmlElement2.attachChild.
 * The three fields are set only by attachChild, so each stays null until its child has been
 * attached.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PresentationPropsHandler extends XmlElement2 {
    //children
    public TextListStyleElement defaultTextStyle;

    /**
     * Holds the SlideListHandler whose slides list gathers the SlideIdHandler entries; a repeated
     * 2021 child replaces it.
     */
    public SlideListHandler slideIdList;

    /**
     * Filled from the child with tag id 2031, cast to ExtentHandler.
     */
    public ExtentHandler customShowList;

    public PresentationPropsHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        // attribute values are parsed but not stored
        if ((val = atts.getValue("autoCompressPictures")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("bookmarkIdSeed")) != null) {
            // parseLong and parseInteger are inherited from XmlElement2, while the other
            // conversions are static methods on separate classes.
            parseLong(val);
        }

        if ((val = atts.getValue("compatMode")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("conformance")) != null) {
            ConformanceClass.parseConformanceClass(val);
        }

        if ((val = atts.getValue("embedTrueTypeFonts")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("firstSlideNum")) != null) {
            parseInteger(val);
        }

        if ((val = atts.getValue("removePersonalInfoOnSave")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("rtl")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("saveSubsetFonts")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        // serverZoom is only looked up; unlike its neighbours, it gets no conversion.
        atts.getValue("serverZoom");

        if ((val = atts.getValue("showSpecialPlsOnTitleSld")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        if ((val = atts.getValue("strictFirstAndLastChars")) != null) {
            NodeFactory.toBooleanObject(val);
        }

        // Runs after all the attribute checks, so if any converter throws, the superclass start
        // handling does not happen.
        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {

            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    // children that are not kept
                    case 780:
                    case 783:
                    case 1000:
                    case 1036:
                    case 1219:
                    case 1330:
                    case 1507:
                    case 1569:
                    case 1571:
                    case 1693:
                    case 2028:
                    case 2040:

                        return;

                    case 856:
                        // The cast assumes the child created for tag 856 is a
                        // TextListStyleElement; any other type throws ClassCastException.
                        defaultTextStyle = (TextListStyleElement) eh;
                        return;

                    case 2021:
                        slideIdList = (SlideListHandler) eh;
                        return;

                    case 2031:
                        customShowList = (ExtentHandler) eh;
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }
}
