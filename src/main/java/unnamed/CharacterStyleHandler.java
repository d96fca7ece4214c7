/*
 * Collects style definitions and document defaults while a SAX parse runs, then resolves
 * character-style inheritance into a run's properties. onStart adds the handler as a root handler
 * when the element with code 2137 starts. onEnd then takes finished handlers from the parser's
 * ancestor entry: it keeps the paragraph and run defaults from a DocDefaultsElement and appends
 * each Style to a list in arrival order. The finders search that list, so they see only styles
 * whose end events have already arrived. mergeCharacterStyles uses findCharacter to walk a basedOn
 * chain and writes the collected values into the RunProperties it is given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CharacterStyleHandler extends DiagramHandlerBase
{
    /**
     * Both defaults stay null until a DocDefaultsElement ends. A later one replaces both, even
     * where its children are null.
     */
    private ParagraphPropertiesDefaultElement pPrDefault = null;
    private RunPropertiesDefaultElement rPrDefault = null;
    /**
     * Raw list that holds only Style objects, in the order their end events arrived. It is created
     * with the first style, so null means none has been seen yet, and both finders treat that as
     * no match.
     */
    private List characters = null;
    
    /**
     * The document goes to DiagramHandlerBase; no style state is set here.
     */
    public CharacterStyleHandler(DocxDocument paramOoxzDocument)
    {
        super(paramOoxzDocument);
    }

    @Override
    public final void onEnd(SaxContentHandler paramSaxContentHandler)
    {
        DebugLog.log(2, "End event received in " + getClass().getName() + "\n");
        // The entry from getAncestor supplies the identifier code that picks the case, and the
        // handler object that the case casts.
        StackEntry localStackEntry = paramSaxContentHandler.getAncestor();
        switch (localStackEntry.identifier.getCode())
        {
            case 931: 
                // The casts assume that the handler for this code is a DocDefaultsElement and the
                // one for the next case is a Style; any other type throws ClassCastException.
                this.pPrDefault = ((DocDefaultsElement)localStackEntry.handler).pPrDefault;
                this.rPrDefault = ((DocDefaultsElement)localStackEntry.handler).rPrDefault;
                break;
          case 2125: 
              // The list is made lazily, so a document with no styles never allocates it.
              if (this.characters == null) {
        	  this.characters = new ArrayList();
        	}
              this.characters.add((Style)localStackEntry.handler);
        }
    }

    /**
     * Null until the defaults element has ended during the parse; callers must handle that.
     */
    public final ParagraphPropertiesDefaultElement getParagraphDefaults()
    {
        return this.pPrDefault;
    }
    
    /**
     * Null until the defaults element has ended, like the paragraph defaults.
     */
    public final RunPropertiesDefaultElement getRunDefaults()
    {
        return this.rPrDefault;
    }
    
    /**
     * Searches from the end of the list, so among several styles of the given type with isDefault
     * on, the one registered last is returned. A style with no isDefault element is skipped, as is
     * one whose isOn() is false. A null type name, an empty list or no match gives null.
     */
    public final Style findLastCharacter(String paramString)
    {
        if (paramString != null)
        {
            // type is compared by reference against this instance, so a style matches only if its
            // type holds the same object that InternedName.of returns here.
            InternedName localName = InternedName.of(paramString);
            if (this.characters != null) {
                for (var i = this.characters.size() - 1; i >= 0; i--)
                {
                  var localObject = (Style)this.characters.get(i);
                  if ((localObject.type == localName) && (localObject.isDefault != null))
                  {
                	if (localObject.isDefault.isOn())
                	{
                	  return localObject;
                	}
                  }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the first style, in registration order, whose type is the given name and whose
     * styleId equals the given id exactly (String.equals is case-sensitive). Null for either
     * argument, an empty list or no match gives null. With duplicate ids the earlier style wins,
     * the opposite of findLastCharacter.
     */
    public final Style findCharacter(String paramString1, String paramString2)
    {
        if ((paramString1 != null) && (paramString2 != null))
        {
            InternedName localName = InternedName.of(paramString1);
            if (this.characters != null)
            {
                int i = 0;
                // A linear scan over all styles. The chain walk in mergeCharacterStyles repeats it
                // once for each level of inheritance.
                while (i < this.characters.size())
                {
                  var localObject = (Style)this.characters.get(i);
                  if ((localObject.type == localName) && (localObject.styleId.equals(paramString2))) {
                	  return localObject;
                    }
                  i++;
                }
            }
        }
        return null;
    }
    
    // A toggle without an explicit value in the second element flips the first one.
    private static OnOffElement mergeProperty(OnOffElement paramValElement2, OnOffElement paramValElement22)
    {
        // Rules, in order: with no second element the first is kept. With no first, the second is
        // taken. A second with a value replaces the first. A value-less second over a value-less
        // first gives "true". Otherwise the result is the first's value inverted. Example: first
        // true, second value-less, result false.
        OnOffElement localValElement2 = paramValElement2;
        if (paramValElement22 != null)
        {
            if (paramValElement2 == null) {
                localValElement2 = paramValElement22;
          } else if (paramValElement22.value != null) {
                localValElement2 = paramValElement22;
          } else if (paramValElement2.value == null) {
                localValElement2 = new OnOffElement(paramValElement2.x, paramValElement2.elementType);
                localValElement2.value = new OnOffAttribute("true");
          } else {
                // A new element: the first may have been taken by reference from a style in an
                // earlier merge, and that style's element stays as it is.
                localValElement2 = new OnOffElement(paramValElement2.x, paramValElement2.elementType);
                localValElement2.value = new OnOffAttribute(String.valueOf(!paramValElement2.value.value.booleanValue()));
          }
        }
        return localValElement2;
    }

    /**
     * Writes into the RunProperties passed in and returns that same object, so the argument must
     * not be null. When the argument names a style id, the styles from that id up its basedOn
     * chain are merged in, nearest first.
     */
    public final RunProperties mergeCharacterStyles(RunProperties paramSdtContainer2)
    {
        RunProperties localSdtContainer2 = paramSdtContainer2;
        // With no style reference, or one whose value is null, the properties come back untouched.
        if ((paramSdtContainer2.style != null) && (paramSdtContainer2.style.value != null))
        {
            Object localObject2 = paramSdtContainer2.style.value;
            if (localObject2 != null)
            {
              // collect the referenced character style and the styles it is based on
              List localClone = new ArrayList();
              // Each step looks up the current id among character styles. The walk ends when an id
              // is not found, when a style has no basedOnElement, or when a style comes up again.
              // For example, with A based on B and B based on A, the walk collects A and B and
              // then stops.
              for (var localObject1 = findCharacter("character", (String)localObject2); localObject1 != null; localObject1 = findCharacter("character", (String)localObject2))
              {
            	// contains relies on Style.equals; this check is what keeps a cyclic chain from
            	// looping forever.
            	if (localClone.contains(localObject1)) {
            	    break;
            	}
            	localClone.add(localObject1);
            	if (localObject1.basedOnElement == null) {
        		    break;
                }
            	localObject2 = localObject1.basedOnElement.value;
              }
              // Styles merge in chain order: the referenced style first, then its base, then that
              // base's base. For the fill-if-null fields below, the run's own value is kept;
              // otherwise the nearest style with a value supplies it. For example, run size null,
              // style A size null and base B size 24 give B's element.
              for (var i = 0; i < localClone.size(); i++)
              {
                Style localStyle = (Style)localClone.get(i);
                // A style with no rPrElement adds nothing, but the styles after it in the chain
                // still merge.
                if (localStyle.rPrElement != null)
                {
                  // Each toggle passes through mergeProperty once per style, so effects build up
                  // along the chain. With run bold unset, A's bold value-less and B's bold
                  // explicitly true, A's element is taken first and then B's explicit value
                  // replaces it, giving true. Had B's bold also been value-less, the result would
                  // be a new element set to true.
                  localSdtContainer2.bold = mergeProperty(localSdtContainer2.bold, localStyle.rPrElement.bold);
                  localSdtContainer2.complexScriptBold = mergeProperty(localSdtContainer2.complexScriptBold, localStyle.rPrElement.complexScriptBold);
                  localSdtContainer2.caps = mergeProperty(localSdtContainer2.caps, localStyle.rPrElement.caps);
                  localSdtContainer2.doubleStrike = mergeProperty(localSdtContainer2.doubleStrike, localStyle.rPrElement.doubleStrike);
                  localSdtContainer2.complexScript = mergeProperty(localSdtContainer2.complexScript, localStyle.rPrElement.complexScript);
                  localSdtContainer2.emboss = mergeProperty(localSdtContainer2.emboss, localStyle.rPrElement.emboss);
                  localSdtContainer2.italic = mergeProperty(localSdtContainer2.italic, localStyle.rPrElement.italic);
                  localSdtContainer2.complexScriptItalic = mergeProperty(localSdtContainer2.complexScriptItalic, localStyle.rPrElement.complexScriptItalic);
                  localSdtContainer2.imprint = mergeProperty(localSdtContainer2.imprint, localStyle.rPrElement.imprint);
                  localSdtContainer2.outline = mergeProperty(localSdtContainer2.outline, localStyle.rPrElement.outline);
                  localSdtContainer2.noProof = mergeProperty(localSdtContainer2.noProof, localStyle.rPrElement.noProof);
                  localSdtContainer2.rightToLeft = mergeProperty(localSdtContainer2.rightToLeft, localStyle.rPrElement.rightToLeft);
                  localSdtContainer2.shadow = mergeProperty(localSdtContainer2.shadow, localStyle.rPrElement.shadow);
                  localSdtContainer2.smallCaps = mergeProperty(localSdtContainer2.smallCaps, localStyle.rPrElement.smallCaps);
                  localSdtContainer2.snapToGrid = mergeProperty(localSdtContainer2.snapToGrid, localStyle.rPrElement.snapToGrid);
                  localSdtContainer2.specVanish = mergeProperty(localSdtContainer2.specVanish, localStyle.rPrElement.specVanish);
                  localSdtContainer2.strike = mergeProperty(localSdtContainer2.strike, localStyle.rPrElement.strike);
                  localSdtContainer2.vanish = mergeProperty(localSdtContainer2.vanish, localStyle.rPrElement.vanish);
                  localSdtContainer2.webHidden = mergeProperty(localSdtContainer2.webHidden, localStyle.rPrElement.webHidden);
                  // A missing bordersProps takes the style's object itself, which may be null. An
                  // existing one is filled per attribute, only where it is null. Once the object
                  // is shared, later fills write into that style's object too. The same holds for
                  // blockProps and lockProps below.
                  if (localSdtContainer2.fonts == null)
               		localSdtContainer2.fonts = localStyle.rPrElement.fonts;
                  else if (localStyle.rPrElement.fonts != null)
              	   {
                    // Each font attribute is copied only into a null slot, so earlier levels win
                    // attribute by attribute. For example, a run with ascii set and eastAsia null
                    // keeps its ascii and takes eastAsia from the style.
                    if ((localSdtContainer2.fonts.asciiTheme == null) && (localStyle.rPrElement.fonts.asciiTheme != null)) {
                  	  localSdtContainer2.fonts.asciiTheme = localStyle.rPrElement.fonts.asciiTheme;
                  }
                    if ((localSdtContainer2.fonts.ascii == null) && (localStyle.rPrElement.fonts.ascii != null)) {
                  	  localSdtContainer2.fonts.ascii = localStyle.rPrElement.fonts.ascii;
                  }
                    if ((localSdtContainer2.fonts.hAnsi == null) && (localStyle.rPrElement.fonts.hAnsi != null)) {
                  	  localSdtContainer2.fonts.hAnsi = localStyle.rPrElement.fonts.hAnsi;
                  }
                    if ((localSdtContainer2.fonts.eastAsia == null) && (localStyle.rPrElement.fonts.eastAsia != null)) {
                  	  localSdtContainer2.fonts.eastAsia = localStyle.rPrElement.fonts.eastAsia;
                  }
                    if ((localSdtContainer2.fonts.cs == null) && (localStyle.rPrElement.fonts.cs != null)) {
                  	  localSdtContainer2.fonts.cs = localStyle.rPrElement.fonts.cs;
                  }
                    if ((localSdtContainer2.fonts.hint == null) && (localStyle.rPrElement.fonts.hint != null)) {
                  	  localSdtContainer2.fonts.hint = localStyle.rPrElement.fonts.hint;
                  }
                    if ((localSdtContainer2.fonts.hAnsiTheme == null) && (localStyle.rPrElement.fonts.hAnsiTheme != null)) {
                  	  localSdtContainer2.fonts.hAnsiTheme = localStyle.rPrElement.fonts.hAnsiTheme;
                  }
                    if ((localSdtContainer2.fonts.eastAsiaTheme == null) && (localStyle.rPrElement.fonts.eastAsiaTheme != null)) {
                  	  localSdtContainer2.fonts.eastAsiaTheme = localStyle.rPrElement.fonts.eastAsiaTheme;
                  }
                    if ((localSdtContainer2.fonts.csTheme == null) && (localStyle.rPrElement.fonts.csTheme != null)) {
                  	  localSdtContainer2.fonts.csTheme = localStyle.rPrElement.fonts.csTheme;
                  }
              	  }
                  // These fields take the style's element by reference, and only when the run has
                  // none yet. The first non-null value met in chain order is kept.
                  if ((localSdtContainer2.color == null) && (localStyle.rPrElement.color != null)) {
                   	localSdtContainer2.color = localStyle.rPrElement.color;
                }
                  if ((localSdtContainer2.eastAsianLayout == null) && (localStyle.rPrElement.eastAsianLayout != null)) {
                   	localSdtContainer2.eastAsianLayout = localStyle.rPrElement.eastAsianLayout;
                }
                  if ((localSdtContainer2.effect == null) && (localStyle.rPrElement.effect != null)) {
                   	localSdtContainer2.effect = localStyle.rPrElement.effect;
                }
                  if ((localSdtContainer2.emphasisMark == null) && (localStyle.rPrElement.emphasisMark != null)) {
                   	localSdtContainer2.emphasisMark = localStyle.rPrElement.emphasisMark;
                }
                  if ((localSdtContainer2.fitText == null) && (localStyle.rPrElement.fitText != null)) {
                   	localSdtContainer2.fitText = localStyle.rPrElement.fitText;
                }
                  if ((localSdtContainer2.highlight == null) && (localStyle.rPrElement.highlight != null)) {
                   	localSdtContainer2.highlight = localStyle.rPrElement.highlight;
                }
                  if ((localSdtContainer2.kerning == null) && (localStyle.rPrElement.kerning != null)) {
                   	localSdtContainer2.kerning = localStyle.rPrElement.kerning;
                }
                  if ((localSdtContainer2.lang == null) && (localStyle.rPrElement.lang != null)) {
                   	localSdtContainer2.lang = localStyle.rPrElement.lang;
                }
                  if ((localSdtContainer2.position == null) && (localStyle.rPrElement.position != null)) {
                   	localSdtContainer2.position = localStyle.rPrElement.position;
                }
                  // Border follows the same pattern as fonts: take the style's object when the run
                  // has none, otherwise fill each null attribute.
                  if (localSdtContainer2.border == null)
              		localSdtContainer2.border = localStyle.rPrElement.border;
                  else if (localStyle.rPrElement.border != null)
              	  	  {
                    if ((localSdtContainer2.border.borderType == null) && (localStyle.rPrElement.border.borderType != null)) {
                  	  localSdtContainer2.border.borderType = localStyle.rPrElement.border.borderType;
                  }
                    if ((localSdtContainer2.border.color == null) && (localStyle.rPrElement.border.color != null)) {
                  	  localSdtContainer2.border.color = localStyle.rPrElement.border.color;
                  }
                    if ((localSdtContainer2.border.size == null) && (localStyle.rPrElement.border.size != null)) {
                  	  localSdtContainer2.border.size = localStyle.rPrElement.border.size;
                  }
                    if ((localSdtContainer2.border.space == null) && (localStyle.rPrElement.border.space != null)) {
                  	  localSdtContainer2.border.space = localStyle.rPrElement.border.space;
                  }
                    if ((localSdtContainer2.border.shadow == null) && (localStyle.rPrElement.border.shadow != null)) {
                  	  localSdtContainer2.border.shadow = localStyle.rPrElement.border.shadow;
                  }
                    if ((localSdtContainer2.border.frame == null) && (localStyle.rPrElement.border.frame != null)) {
                  	  localSdtContainer2.border.frame = localStyle.rPrElement.border.frame;
                  }
                    if ((localSdtContainer2.border.themeColor == null) && (localStyle.rPrElement.border.themeColor != null)) {
                  	  localSdtContainer2.border.themeColor = localStyle.rPrElement.border.themeColor;
                  }
                    if ((localSdtContainer2.border.themeTint == null) && (localStyle.rPrElement.border.themeTint != null)) {
                  	  localSdtContainer2.border.themeTint = localStyle.rPrElement.border.themeTint;
                  }
                    if ((localSdtContainer2.border.themeShade == null) && (localStyle.rPrElement.border.themeShade != null)) {
                  	  localSdtContainer2.border.themeShade = localStyle.rPrElement.border.themeShade;
                  }
              	  }
                  // Shading is merged the same way, one attribute at a time.
                  if (localSdtContainer2.shading == null)
                  	localSdtContainer2.shading = localStyle.rPrElement.shading;
                  else if (localStyle.rPrElement.shading != null)
              	  	  {
                    if ((localSdtContainer2.shading.valueType == null) && (localStyle.rPrElement.shading.valueType != null)) {
                  	  localSdtContainer2.shading.valueType = localStyle.rPrElement.shading.valueType;
                  }
                    if ((localSdtContainer2.shading.color == null) && (localStyle.rPrElement.shading.color != null)) {
                  	  localSdtContainer2.shading.color = localStyle.rPrElement.shading.color;
                  }
                    if ((localSdtContainer2.shading.fill == null) && (localStyle.rPrElement.shading.fill != null)) {
                  	  localSdtContainer2.shading.fill = localStyle.rPrElement.shading.fill;
                  }
                    if ((localSdtContainer2.shading.themeColor == null) && (localStyle.rPrElement.shading.themeColor != null)) {
                  	  localSdtContainer2.shading.themeColor = localStyle.rPrElement.shading.themeColor;
                  }
                    if ((localSdtContainer2.shading.themeFill == null) && (localStyle.rPrElement.shading.themeFill != null)) {
                  	  localSdtContainer2.shading.themeFill = localStyle.rPrElement.shading.themeFill;
                  }
                    if ((localSdtContainer2.shading.themeFillTintBytes == null) && (localStyle.rPrElement.shading.themeFillTintBytes != null)) {
                  	  localSdtContainer2.shading.themeFillTintBytes = localStyle.rPrElement.shading.themeFillTintBytes;
                  }
                    if ((localSdtContainer2.shading.themeTintBytes == null) && (localStyle.rPrElement.shading.themeTintBytes != null)) {
                  	  localSdtContainer2.shading.themeTintBytes = localStyle.rPrElement.shading.themeTintBytes;
                  }
                    if ((localSdtContainer2.shading.themeShadeBytes == null) && (localStyle.rPrElement.shading.themeShadeBytes != null)) {
                  	  localSdtContainer2.shading.themeShadeBytes = localStyle.rPrElement.shading.themeShadeBytes;
                  }
                    if ((localSdtContainer2.shading.themeFillShadeBytes == null) && (localStyle.rPrElement.shading.themeFillShadeBytes != null)) {
                  	  localSdtContainer2.shading.themeFillShadeBytes = localStyle.rPrElement.shading.themeFillShadeBytes;
                  }
              	  }
                  // Spacing, sizes, underline, vertical alignment and text scale are fill-if-null,
                  // like color above.
                  if ((localSdtContainer2.spacing == null) && (localStyle.rPrElement.spacing != null)) {
                	  localSdtContainer2.spacing = localStyle.rPrElement.spacing;
                }
                  if ((localSdtContainer2.size == null) && (localStyle.rPrElement.size != null)) {
                	  localSdtContainer2.size = localStyle.rPrElement.size;
                }
                  if ((localSdtContainer2.complexScriptSize == null) && (localStyle.rPrElement.complexScriptSize != null)) {
                	  localSdtContainer2.complexScriptSize = localStyle.rPrElement.complexScriptSize;
                }
                  if ((localSdtContainer2.underline == null) && (localStyle.rPrElement.underline != null)) {
                	  localSdtContainer2.underline = localStyle.rPrElement.underline;
                }
                  if ((localSdtContainer2.verticalAlign == null) && (localStyle.rPrElement.verticalAlign != null)) {
                	  localSdtContainer2.verticalAlign = localStyle.rPrElement.verticalAlign;
                }
                  if ((localSdtContainer2.textScale == null) && (localStyle.rPrElement.textScale != null)) {
                	  localSdtContainer2.textScale = localStyle.rPrElement.textScale;
                }
                }
              }
              // Both returns hand back the argument itself, whether or not anything was merged.
              return localSdtContainer2;
            }
        }
        return localSdtContainer2;
    }

    @Override
    public final void onStart(SaxContentHandler paramSaxContentHandler)
    {
        DebugLog.log(2, "Start event received in " + getClass().getName() + "\n");
        StackEntry localStackEntry = paramSaxContentHandler.getAncestor();
        // Only the start of the element with code 2137 has an effect; every other code is ignored.
        switch(localStackEntry.identifier.getCode())
        {
          case 2137: 
                paramSaxContentHandler.addRootHandler(this);
                break;
        }
    }
    
}
