/*
 * Holds document-wide settings read during a SAX parse, in public fields that other code reads.
 * onStart adds the handler as a root handler when the element with code 1962 starts. onEnd then
 * maps each finished child, by its identifier code, onto a field: a boolean through
 * OnOffAttribute.isOnOrDefault, a number by conversion, or the handler object itself. A field
 * whose element never ends keeps its initializer value, and a repeated element overwrites the
 * earlier one.
 */
package unnamed;

public final class SettingsPartHandler extends DiagramHandlerBase
{
    /**
     * Set from a NumberValue through intValue; stays 1 when that element is absent.
     */
    public int scale = 1;
    public ColorSchemeMappingElement documentElement;
    /**
     * Replaced by the float of a NumericValElement cast to int, which truncates toward zero:
     * "720.9" gives 720 and "-0.5" gives 0.
     */
    public int defaultWidth = 720;
    public boolean fitToWidth = false;
    /**
     * Becomes true as soon as the element with code 1029 ends, whatever that element contains;
     * nothing resets it to false.
     */
    public boolean ended = false;
    public boolean repeatHeader = false;
    public Lang frameStyle = null;
    public boolean autoFit = false;
    public boolean visible = false;
    public LangVal headerStyle = null;
    public LangVal footerStyle = null;
    public boolean startsNewPage = false;
    public boolean wrapText = false;
    public boolean pageBreak = false;
    public boolean keepWithNext = false;
    /**
     * Replaced only when the endnote properties carry a position element; otherwise DOC_END stays.
     */
    public EndMarkerType endType = EndMarkerType.DOC_END;
    /**
     * Set from the alignment of a CharacterSpacingControlElement through
     * BinaryCodeConverter.toInt; 0 when that element never ends.
     */
    public int columnCount = 0;
    /** Read by the paragraph and field converters; no settings element of the document sets them. */
    public boolean ignoreBreaks = false;
    public boolean keepPageBreaks = false;
    
    public SettingsPartHandler(DocxDocument paramOoxzDocument)
    {
        super(paramOoxzDocument);
    }

    @Override
    public final void onEnd(SaxContentHandler paramSaxContentHandler)
    {
        DebugLog.log(2, "End event received in " + getClass().getName() + "\n");
        // The ancestor entry's code picks the case, and its handler is cast to the type that case
        // expects; a different type throws ClassCastException.
        StackEntry localStackEntry = paramSaxContentHandler.getAncestor();
        switch (localStackEntry.identifier.getCode())
        {
                case 379: 
  	      	OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
  	      	break;
                    case 442: 
  	      	OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
  	      	break;
                    case 546: 
  	      	OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
  	      	break;
                    case 547: 
  	      	OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
  	      	break;
                    case 645: 
                        this.columnCount = BinaryCodeConverter.toInt(((CharacterSpacingControlElement)localStackEntry.handler).alignment);
          	break;
                    case 683: 
  		// Keeps the handler object itself as the color scheme mapping.
  		this.documentElement = ((ColorSchemeMappingElement)localStackEntry.handler);
  		break;
                    case 722: 
                        // The child elements are each optional; a missing one leaves its field at
                        // its previous value, false by default.
                        CompatibilityElement localBorderProps = (CompatibilityElement)localStackEntry.handler;
          	if (localBorderProps.thirdElement != null)
          	  this.startsNewPage = OnOffAttribute.isOnOrDefault(localBorderProps.thirdElement.value);
          	if (localBorderProps.fourthElement != null)
          	  OnOffAttribute.isOnOrDefault(localBorderProps.fourthElement.value);
          	if (localBorderProps.secondElement != null)
          	  this.pageBreak = OnOffAttribute.isOnOrDefault(localBorderProps.secondElement.value);
          	if (localBorderProps.firstElement != null)
          	  this.keepWithNext = OnOffAttribute.isOnOrDefault(localBorderProps.firstElement.value);
                        break;
                    case 734: 
                        // intValue truncates any fraction.
                        this.scale = ((NumberValue)localStackEntry.handler).value.intValue();
          	break;
                    case 854: 
                        this.defaultWidth = (int)((NumericValElement)localStackEntry.handler).stringValue.toFloat();
          	break;
                    case 855: 
          	String str = ((WordStringElement)localStackEntry.handler).value;
          	break;
                    case 909: 
                        this.fitToWidth = OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
          	break;
                    case 1013: 
                        // A null position leaves endType unchanged.
                        AlignmentElement alignmentElement = ((EndnotePropertiesElement)localStackEntry.handler).position;
                        if (alignmentElement != null)
                          this.endType = alignmentElement.alignment;
                        break;
                    case 1029: 
                        this.ended = true;
                        break;
                    case 1210: 
                        this.repeatHeader = OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
          	break;
                    case 1266: 
          	((NumericValElement)localStackEntry.handler).stringValue.toFloat();
          	break;
                    case 1504: 
                        this.wrapText = OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
          	break;
                    case 1549: 
                        // Both header and footer keep the LangVal handler object itself, not a
                        // value read from it.
                        this.footerStyle = ((LangVal)localStackEntry.handler);
                        break;
                    case 1550: 
                        this.headerStyle = ((LangVal)localStackEntry.handler);
                        break;
                    case 1553: 
                        this.autoFit = OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
          	break;
                    case 2115: 
                        this.visible = OnOffAttribute.isOnOrDefault(((OnOffElement)localStackEntry.handler).value);
                        break;
                    case 2247: 
                        // Keeps the Lang handler object; this is the last case, so no break is
                        // needed.
                        this.frameStyle = ((Lang)localStackEntry.handler);
        }
    }

    @Override
    public final void onStart(SaxContentHandler paramSaxContentHandler)
    {
        DebugLog.log(2, "Start event received in " + getClass().getName() + "\n");
        StackEntry localStackEntry = paramSaxContentHandler.getAncestor();
        // Only the start of the element with code 1962 registers this handler; every other code is
        // ignored.
        switch(localStackEntry.identifier.getCode())
        {
          case 1962: 
                paramSaxContentHandler.addRootHandler(this);
                break;
        }
    }
    
}
