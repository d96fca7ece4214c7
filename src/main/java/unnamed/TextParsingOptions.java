/*
 * Handles a text import options element. Its start tag runs known attributes through a parser so
 * that malformed values surface, keeps none of the results, then hands the tag to XmlElement2.
 * Children with id 28 and element id 2237 are swallowed, and any other child goes to the base
 * handler.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Element handler that validates text import attributes without keeping them.
 */
public final class TextParsingOptions extends XmlElement2 {

  /*
  TextParsingOptions:
  */

  public TextParsingOptions(int id, ParseContext parseContext) {
    super(id, parseContext);
  }

  /**
   * Every attribute is parsed only for its check, and nothing is stored. Numbers go through
   * parseLong, flags through NodeFactory.toBooleanObject, and fileType and qualifier through their own parsers.
   */
  @Override
  public final void startElement(final String uri, final String localName, String qName,
      final Attributes attributes)
  {
    // characterSet, decimal, delimiter, sourceFile and thousands have no parser, so these bare
    // reads accept any value and store nothing.
    attributes.getValue("characterSet");
    // An absent attribute skips its check, so an element with no attributes passes straight
    // through to XmlElement2.
    String strCodePage = attributes.getValue("codePage");
    if (strCodePage != null) {
      parseLong(strCodePage);
    }
    String strComma = attributes.getValue("comma");
    if (strComma != null) {
      NodeFactory.toBooleanObject(strComma);
    }
    String strConsecutive = attributes.getValue("consecutive");
    if (strConsecutive != null) {
      NodeFactory.toBooleanObject(strConsecutive);
    }
    attributes.getValue("decimal");
    String strDelimited = attributes.getValue("delimited");
    if (strDelimited != null) {
      NodeFactory.toBooleanObject(strDelimited);
    }
    attributes.getValue("delimiter");
    String strFileType = attributes.getValue("fileType");
    if (strFileType != null) {
      PlatformType.parse(strFileType);
    }
    String strFirstRow = attributes.getValue("firstRow");
    if (strFirstRow != null) {
      parseLong(strFirstRow);
    }
    String strPrompt = attributes.getValue("prompt");
    if (strPrompt != null) {
      NodeFactory.toBooleanObject(strPrompt);
    }
    String strQualifier = attributes.getValue("qualifier");
    if (strQualifier != null) {
      QuotePrefix.parse(strQualifier);
    }
    String strSemicolon = attributes.getValue("semicolon");
    if (strSemicolon != null) {
      NodeFactory.toBooleanObject(strSemicolon);
    }
    attributes.getValue("sourceFile");
    String strSpace = attributes.getValue("space");
    if (strSpace != null) {
      NodeFactory.toBooleanObject(strSpace);
    }
    String strTab = attributes.getValue("tab");
    if (strTab != null) {
      NodeFactory.toBooleanObject(strTab);
    }
    attributes.getValue("thousands");
    // The base startElement runs only after every check, so a parser that throws stops the tag
    // before it reaches XmlElement2.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int id, ParseContext parseContext, ElementHandler child) {
    switch (id) {
    case 28:
      switch (parseContext.getElementId()) {
      // Returning here means the child for element id 2237 is neither stored nor passed to the
      // base attachChild.
      case 2237:
        // This child is not kept.
        return;
      default: break;
      }
      break;
    default: break;
    }
    super.attachChild(id, parseContext, child);
  }
}
