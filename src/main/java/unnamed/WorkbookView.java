/*
 * Reads a workbook window's attributes when the element starts, one lookup per attribute in
 * alphabetical order. Most are converted only when present: flags through
 * NodeFactory.toBooleanObject, comment and object display modes through their enum helpers, and
 * sizes and positions through Long.parseLong, the inherited parseLong or the inherited
 * parseInteger. Nothing is stored on the instance. Under tag 28, children of rule 1036 are dropped
 * and all others go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class WorkbookView extends XmlElement2
{
  public WorkbookView(int tag, ParseContext lastAttr)
  {
    super(tag, lastAttr);
  }

  @Override
  public final void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    // Long.parseLong accepts a leading sign, so "-1" passes, but "", "1.0" or a value above
    // 9223372036854775807 throws NumberFormatException and stops startElement.
    String ____activeSheetId = attributes.getValue("activeSheetId");
    if (____activeSheetId != null)
      Long.parseLong(____activeSheetId);

    String ____autoUpdate = attributes.getValue("autoUpdate");
    if (____autoUpdate != null)
      NodeFactory.toBooleanObject(____autoUpdate);

    String ____changesSavedWin = attributes.getValue("changesSavedWin");
    if (____changesSavedWin != null)
      NodeFactory.toBooleanObject(____changesSavedWin);

    // guid, and name below, are read as raw text with no conversion and no null check.
    String ____guid = attributes.getValue("guid");

    String ____includeHiddenRowCol = attributes.getValue("includeHiddenRowCol");
    if (____includeHiddenRowCol != null)
      NodeFactory.toBooleanObject(____includeHiddenRowCol);

    String ____includePrintSettings = attributes.getValue("includePrintSettings");
    if (____includePrintSettings != null)
      NodeFactory.toBooleanObject(____includePrintSettings);

    String ____maximized = attributes.getValue("maximized");
    if (____maximized != null)
      NodeFactory.toBooleanObject(____maximized);

    String ____mergeInterval = attributes.getValue("mergeInterval");
    // mergeInterval and tabRatio go through the inherited parseLong, not Long.parseLong, so their
    // handling of bad text follows XmlElement2.
    if (____mergeInterval != null)
      parseLong(____mergeInterval);

    String ____minimized = attributes.getValue("minimized");
    if (____minimized != null)
      NodeFactory.toBooleanObject(____minimized);

    String ____name = attributes.getValue("name");

    String ____onlySync = attributes.getValue("onlySync");
    if (____onlySync != null)
      NodeFactory.toBooleanObject(____onlySync);

    String ____personalView = attributes.getValue("personalView");
    if (____personalView != null)
      NodeFactory.toBooleanObject(____personalView);

    String ____showComments = attributes.getValue("showComments");
    // showComments and showObjects each go through their own display-mode helper, and only when
    // present.
    if (____showComments != null)
      CommentDisplayMode.fromXmlValue(____showComments);

    String ____showFormulaBar = attributes.getValue("showFormulaBar");
    if (____showFormulaBar != null)
      NodeFactory.toBooleanObject(____showFormulaBar);

    String ____showHorizontalScroll = attributes.getValue("showHorizontalScroll");
    if (____showHorizontalScroll != null)
      NodeFactory.toBooleanObject(____showHorizontalScroll);

    String ____showObjects = attributes.getValue("showObjects");
    if (____showObjects != null)
      ObjectDisplayMode.fromXmlValue(____showObjects);

    String ____showSheetTabs = attributes.getValue("showSheetTabs");
    if (____showSheetTabs != null)
      NodeFactory.toBooleanObject(____showSheetTabs);

    String ____showStatusbar = attributes.getValue("showStatusbar");
    if (____showStatusbar != null)
      NodeFactory.toBooleanObject(____showStatusbar);

    String ____showVerticalScroll = attributes.getValue("showVerticalScroll");
    if (____showVerticalScroll != null)
      NodeFactory.toBooleanObject(____showVerticalScroll);

    String ____tabRatio = attributes.getValue("tabRatio");
    if (____tabRatio != null)
      parseLong(____tabRatio);

    String ____windowHeight = attributes.getValue("windowHeight");
    // windowHeight and windowWidth use Long.parseLong and follow the same NumberFormatException
    // rule as activeSheetId.
    if (____windowHeight != null)
      Long.parseLong(____windowHeight);

    String ____windowWidth = attributes.getValue("windowWidth");
    if (____windowWidth != null)
      Long.parseLong(____windowWidth);

    String ____xWindow = attributes.getValue("xWindow");
    // xWindow and yWindow go through the inherited parseInteger, the only attributes here read
    // that way.
    if (____xWindow != null)
      parseInteger(____xWindow);

    String ____yWindow = attributes.getValue("yWindow");
    if (____yWindow != null)
      parseInteger(____yWindow);

    // Runs only after every conversion above has completed.
    super.startElement(uri, localName, qName, attributes);
  }

  @Override
  public final void attachChild(int tagValue, ParseContext elemCtx, ElementHandler handler)
  {
    if (tagValue == 28) {
      switch (elemCtx.lastRule())
      {
      // Rule 1036 returns without calling super, so XmlElement2 never sees that child.
      case 1036:
        return;
      default:
      }
    }
    super.attachChild(tagValue, elemCtx, handler);
  }
}
