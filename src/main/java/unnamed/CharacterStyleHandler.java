package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the page size and margins from the page setup element and every style seen, in arrival
 * order. It merges character style properties into a run container.
 */
public final class CharacterStyleHandler extends DiagramHandlerBase
{
    private ParagraphPropertiesDefaultElement pPrDefault = null;
    private RunPropertiesDefaultElement rPrDefault = null;
    /**
     * Created on the first style. While it is null, both lookups return null.
     */
    private List characters = null;
    
    public CharacterStyleHandler(DocxDocument paramOoxzDocument)
    {
        super(paramOoxzDocument);
    }

    @Override
    public final void onEnd(SaxContentHandler paramSaxContentHandler)
    {
        DebugLog.log(2, "End event received in " + getClass().getName() + "\n");
        StackEntry localStackEntry = paramSaxContentHandler.getAncestor();
        switch (localStackEntry.identifier.getCode())
        {
            case 931: 
                // Both values come from the same element, so a later occurrence replaces the pair
                // together, null parts included.
                this.pPrDefault = ((DocDefaultsElement)localStackEntry.handler).pPrDefault;
                this.rPrDefault = ((DocDefaultsElement)localStackEntry.handler).rPrDefault;
                break;
          case 2125: 
              if (this.characters == null) {
        	  this.characters = new ArrayList();
        	}
              // Styles are appended in document order and duplicates are kept. The two lookups
              // read this order in opposite directions.
              this.characters.add((Style)localStackEntry.handler);
        }
    }

    public final ParagraphPropertiesDefaultElement getParagraphDefaults()
    {
        return this.pPrDefault;
    }
    
    public final RunPropertiesDefaultElement getRunDefaults()
    {
        return this.rPrDefault;
    }
    
    /**
     * Returns the last style of the given type whose default flag is present and on, so a later
     * default overrides an earlier one. A null type, no styles or no match give null. The type is
     * compared with ==, so only the instance InternedName.of returns for this string matches.
     */
    public final Style findLastCharacter(String paramString)
    {
        if (paramString != null)
        {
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
     * Returns the first style of the given type with this id, so unlike findLastCharacter an
     * earlier duplicate wins. Null arguments or no styles give null.
     */
    public final Style findCharacter(String paramString1, String paramString2)
    {
        if ((paramString1 != null) && (paramString2 != null))
        {
            InternedName localName = InternedName.of(paramString1);
            if (this.characters != null)
            {
                int i = 0;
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
        // first sets the first to "true". Otherwise the first's value is inverted. Example: first
        // true, second value-less, result false.
        OnOffElement localValElement2 = paramValElement2;
        if (paramValElement22 != null)
        {
            if (paramValElement2 == null) {
                localValElement2 = paramValElement22;
          } else if (paramValElement22.value != null) {
                localValElement2 = paramValElement22;
          } else if (paramValElement2.value == null) {
                paramValElement2.value = new OnOffAttribute("true");
          } else {
                // The change is made in place. If this element was taken by reference from a style
                // in an earlier merge, that style's element changes as well.
                paramValElement2.value.value = new Boolean(!paramValElement2.value.value.booleanValue());
          }
        }
        return localValElement2;
    }

    /**
     * Resolves the character style named in frameProps and the styles it is based on, and fills
     * the container from them. The same container is changed and returned. Without frameProps or
     * its value it comes back untouched.
     */
    public final RunProperties mergeCharacterStyles(RunProperties paramSdtContainer2)
    {
        RunProperties localSdtContainer2 = paramSdtContainer2;
        if ((paramSdtContainer2.frameProps != null) && (paramSdtContainer2.frameProps.value != null))
        {
            Object localObject2 = paramSdtContainer2.frameProps.value;
            if (localObject2 != null)
            {
              // collect the referenced character style and the styles it is based on
              List localClone = new ArrayList();
              // Follows the based-on links until a style is not found, has no link, or repeats.
              // Each step looks the id up again among character styles only.
              for (var localObject1 = findCharacter("character", (String)localObject2); localObject1 != null; localObject1 = findCharacter("character", (String)localObject2))
              {
            	// A style already collected means the based-on links form a loop, e.g. A based on
            	// B based on A, so the walk stops there instead of running forever.
            	if (localClone.contains(localObject1)) {
            	    break;
            	}
            	localClone.add(localObject1);
            	if (localObject1.basedOnElement == null) {
        		    break;
                }
            	localObject2 = localObject1.basedOnElement.value;
              }
              // Styles are applied nearest first. Toggle elements go through mergeProperty, so a
              // more distant base style with an explicit value replaces what nearer styles or the
              // container already held. The other fields are only filled while still null, so
              // there the nearest non-null value stays. Example: if A gives a toggle true and its
              // base B gives it false, the toggle ends false, but if both set tableProps, A's is
              // kept.
              for (var i = 0; i < localClone.size(); i++)
              {
                Style localStyle = (Style)localClone.get(i);
                if (localStyle.rPrElement != null)
                {
                  localSdtContainer2.firstElement = mergeProperty(localSdtContainer2.firstElement, localStyle.rPrElement.firstElement);
                  localSdtContainer2.secondElement = mergeProperty(localSdtContainer2.secondElement, localStyle.rPrElement.secondElement);
                  localSdtContainer2.fourthElement = mergeProperty(localSdtContainer2.fourthElement, localStyle.rPrElement.fourthElement);
                  localSdtContainer2.twelfthElement = mergeProperty(localSdtContainer2.twelfthElement, localStyle.rPrElement.twelfthElement);
                  localSdtContainer2.thirteenthElement = mergeProperty(localSdtContainer2.thirteenthElement, localStyle.rPrElement.thirteenthElement);
                  localSdtContainer2.twentyFirstElement = mergeProperty(localSdtContainer2.twentyFirstElement, localStyle.rPrElement.twentyFirstElement);
                  localSdtContainer2.fourteenthElement = mergeProperty(localSdtContainer2.fourteenthElement, localStyle.rPrElement.fourteenthElement);
                  localSdtContainer2.twentySecondElement = mergeProperty(localSdtContainer2.twentySecondElement, localStyle.rPrElement.twentySecondElement);
                  localSdtContainer2.twentyThirdElement = mergeProperty(localSdtContainer2.twentyThirdElement, localStyle.rPrElement.twentyThirdElement);
                  localSdtContainer2.fifthElement = mergeProperty(localSdtContainer2.fifthElement, localStyle.rPrElement.fifthElement);
                  localSdtContainer2.twentyFourthElement = mergeProperty(localSdtContainer2.twentyFourthElement, localStyle.rPrElement.twentyFourthElement);
                  localSdtContainer2.eighteenthElement = mergeProperty(localSdtContainer2.eighteenthElement, localStyle.rPrElement.eighteenthElement);
                  localSdtContainer2.twentyFifthElement = mergeProperty(localSdtContainer2.twentyFifthElement, localStyle.rPrElement.twentyFifthElement);
                  localSdtContainer2.twentySixthElement = mergeProperty(localSdtContainer2.twentySixthElement, localStyle.rPrElement.twentySixthElement);
                  localSdtContainer2.nineteenthElement = mergeProperty(localSdtContainer2.nineteenthElement, localStyle.rPrElement.nineteenthElement);
                  localSdtContainer2.twentySeventhElement = mergeProperty(localSdtContainer2.twentySeventhElement, localStyle.rPrElement.twentySeventhElement);
                  localSdtContainer2.twentiethElement = mergeProperty(localSdtContainer2.twentiethElement, localStyle.rPrElement.twentiethElement);
                  localSdtContainer2.twentyEighthElement = mergeProperty(localSdtContainer2.twentyEighthElement, localStyle.rPrElement.twentyEighthElement);
                  localSdtContainer2.twentyNinthElement = mergeProperty(localSdtContainer2.twentyNinthElement, localStyle.rPrElement.twentyNinthElement);
                  // A missing bordersProps takes the style's object itself, which may be null. An
                  // existing one is filled per attribute, only where it is null. Once the object
                  // is shared, later fills write into that style's object too. The same holds for
                  // blockProps and lockProps below.
                  if (localSdtContainer2.bordersProps == null)
               		localSdtContainer2.bordersProps = localStyle.rPrElement.bordersProps;
                  else if (localStyle.rPrElement.bordersProps != null)
              	   {
                    if ((localSdtContainer2.bordersProps.asciiTheme == null) && (localStyle.rPrElement.bordersProps.asciiTheme != null)) {
                  	  localSdtContainer2.bordersProps.asciiTheme = localStyle.rPrElement.bordersProps.asciiTheme;
                  }
                    if ((localSdtContainer2.bordersProps.ascii == null) && (localStyle.rPrElement.bordersProps.ascii != null)) {
                  	  localSdtContainer2.bordersProps.ascii = localStyle.rPrElement.bordersProps.ascii;
                  }
                    if ((localSdtContainer2.bordersProps.hAnsi == null) && (localStyle.rPrElement.bordersProps.hAnsi != null)) {
                  	  localSdtContainer2.bordersProps.hAnsi = localStyle.rPrElement.bordersProps.hAnsi;
                  }
                    if ((localSdtContainer2.bordersProps.eastAsia == null) && (localStyle.rPrElement.bordersProps.eastAsia != null)) {
                  	  localSdtContainer2.bordersProps.eastAsia = localStyle.rPrElement.bordersProps.eastAsia;
                  }
                    if ((localSdtContainer2.bordersProps.cs == null) && (localStyle.rPrElement.bordersProps.cs != null)) {
                  	  localSdtContainer2.bordersProps.cs = localStyle.rPrElement.bordersProps.cs;
                  }
                    if ((localSdtContainer2.bordersProps.hint == null) && (localStyle.rPrElement.bordersProps.hint != null)) {
                  	  localSdtContainer2.bordersProps.hint = localStyle.rPrElement.bordersProps.hint;
                  }
                    if ((localSdtContainer2.bordersProps.hAnsiTheme == null) && (localStyle.rPrElement.bordersProps.hAnsiTheme != null)) {
                  	  localSdtContainer2.bordersProps.hAnsiTheme = localStyle.rPrElement.bordersProps.hAnsiTheme;
                  }
                    if ((localSdtContainer2.bordersProps.eastAsiaTheme == null) && (localStyle.rPrElement.bordersProps.eastAsiaTheme != null)) {
                  	  localSdtContainer2.bordersProps.eastAsiaTheme = localStyle.rPrElement.bordersProps.eastAsiaTheme;
                  }
                    if ((localSdtContainer2.bordersProps.csTheme == null) && (localStyle.rPrElement.bordersProps.csTheme != null)) {
                  	  localSdtContainer2.bordersProps.csTheme = localStyle.rPrElement.bordersProps.csTheme;
                  }
              	  }
                  // These fields are taken whole, only when the container has none. Their inner
                  // values are never combined.
                  if ((localSdtContainer2.tableProps == null) && (localStyle.rPrElement.tableProps != null)) {
                   	localSdtContainer2.tableProps = localStyle.rPrElement.tableProps;
                }
                  if ((localSdtContainer2.cellProps == null) && (localStyle.rPrElement.cellProps != null)) {
                   	localSdtContainer2.cellProps = localStyle.rPrElement.cellProps;
                }
                  if ((localSdtContainer2.rowProps == null) && (localStyle.rPrElement.rowProps != null)) {
                   	localSdtContainer2.rowProps = localStyle.rPrElement.rowProps;
                }
                  if ((localSdtContainer2.runProps == null) && (localStyle.rPrElement.runProps != null)) {
                   	localSdtContainer2.runProps = localStyle.rPrElement.runProps;
                }
                  if ((localSdtContainer2.textProps == null) && (localStyle.rPrElement.textProps != null)) {
                   	localSdtContainer2.textProps = localStyle.rPrElement.textProps;
                }
                  if ((localSdtContainer2.highlight == null) && (localStyle.rPrElement.highlight != null)) {
                   	localSdtContainer2.highlight = localStyle.rPrElement.highlight;
                }
                  if ((localSdtContainer2.shadingProps == null) && (localStyle.rPrElement.shadingProps != null)) {
                   	localSdtContainer2.shadingProps = localStyle.rPrElement.shadingProps;
                }
                  if ((localSdtContainer2.tabProps == null) && (localStyle.rPrElement.tabProps != null)) {
                   	localSdtContainer2.tabProps = localStyle.rPrElement.tabProps;
                }
                  if ((localSdtContainer2.sectProps == null) && (localStyle.rPrElement.sectProps != null)) {
                   	localSdtContainer2.sectProps = localStyle.rPrElement.sectProps;
                }
                  if (localSdtContainer2.blockProps == null)
              		localSdtContainer2.blockProps = localStyle.rPrElement.blockProps;
                  else if (localStyle.rPrElement.blockProps != null)
              	  	  {
                    if ((localSdtContainer2.blockProps.borderType == null) && (localStyle.rPrElement.blockProps.borderType != null)) {
                  	  localSdtContainer2.blockProps.borderType = localStyle.rPrElement.blockProps.borderType;
                  }
                    if ((localSdtContainer2.blockProps.color == null) && (localStyle.rPrElement.blockProps.color != null)) {
                  	  localSdtContainer2.blockProps.color = localStyle.rPrElement.blockProps.color;
                  }
                    if ((localSdtContainer2.blockProps.size == null) && (localStyle.rPrElement.blockProps.size != null)) {
                  	  localSdtContainer2.blockProps.size = localStyle.rPrElement.blockProps.size;
                  }
                    if ((localSdtContainer2.blockProps.space == null) && (localStyle.rPrElement.blockProps.space != null)) {
                  	  localSdtContainer2.blockProps.space = localStyle.rPrElement.blockProps.space;
                  }
                    if ((localSdtContainer2.blockProps.shadow == null) && (localStyle.rPrElement.blockProps.shadow != null)) {
                  	  localSdtContainer2.blockProps.shadow = localStyle.rPrElement.blockProps.shadow;
                  }
                    if ((localSdtContainer2.blockProps.frame == null) && (localStyle.rPrElement.blockProps.frame != null)) {
                  	  localSdtContainer2.blockProps.frame = localStyle.rPrElement.blockProps.frame;
                  }
                    if ((localSdtContainer2.blockProps.themeColor == null) && (localStyle.rPrElement.blockProps.themeColor != null)) {
                  	  localSdtContainer2.blockProps.themeColor = localStyle.rPrElement.blockProps.themeColor;
                  }
                    if ((localSdtContainer2.blockProps.themeTint == null) && (localStyle.rPrElement.blockProps.themeTint != null)) {
                  	  localSdtContainer2.blockProps.themeTint = localStyle.rPrElement.blockProps.themeTint;
                  }
                    if ((localSdtContainer2.blockProps.themeShade == null) && (localStyle.rPrElement.blockProps.themeShade != null)) {
                  	  localSdtContainer2.blockProps.themeShade = localStyle.rPrElement.blockProps.themeShade;
                  }
              	  }
                  if (localSdtContainer2.lockProps == null)
                  	localSdtContainer2.lockProps = localStyle.rPrElement.lockProps;
                  else if (localStyle.rPrElement.lockProps != null)
              	  	  {
                    if ((localSdtContainer2.lockProps.valueType == null) && (localStyle.rPrElement.lockProps.valueType != null)) {
                  	  localSdtContainer2.lockProps.valueType = localStyle.rPrElement.lockProps.valueType;
                  }
                    if ((localSdtContainer2.lockProps.color == null) && (localStyle.rPrElement.lockProps.color != null)) {
                  	  localSdtContainer2.lockProps.color = localStyle.rPrElement.lockProps.color;
                  }
                    if ((localSdtContainer2.lockProps.fill == null) && (localStyle.rPrElement.lockProps.fill != null)) {
                  	  localSdtContainer2.lockProps.fill = localStyle.rPrElement.lockProps.fill;
                  }
                    if ((localSdtContainer2.lockProps.themeColor == null) && (localStyle.rPrElement.lockProps.themeColor != null)) {
                  	  localSdtContainer2.lockProps.themeColor = localStyle.rPrElement.lockProps.themeColor;
                  }
                    if ((localSdtContainer2.lockProps.themeFill == null) && (localStyle.rPrElement.lockProps.themeFill != null)) {
                  	  localSdtContainer2.lockProps.themeFill = localStyle.rPrElement.lockProps.themeFill;
                  }
                    if ((localSdtContainer2.lockProps.themeFillTintBytes == null) && (localStyle.rPrElement.lockProps.themeFillTintBytes != null)) {
                  	  localSdtContainer2.lockProps.themeFillTintBytes = localStyle.rPrElement.lockProps.themeFillTintBytes;
                  }
                    if ((localSdtContainer2.lockProps.themeTintBytes == null) && (localStyle.rPrElement.lockProps.themeTintBytes != null)) {
                  	  localSdtContainer2.lockProps.themeTintBytes = localStyle.rPrElement.lockProps.themeTintBytes;
                  }
                    if ((localSdtContainer2.lockProps.themeShadeBytes == null) && (localStyle.rPrElement.lockProps.themeShadeBytes != null)) {
                  	  localSdtContainer2.lockProps.themeShadeBytes = localStyle.rPrElement.lockProps.themeShadeBytes;
                  }
                    if ((localSdtContainer2.lockProps.themeFillShadeBytes == null) && (localStyle.rPrElement.lockProps.themeFillShadeBytes != null)) {
                  	  localSdtContainer2.lockProps.themeFillShadeBytes = localStyle.rPrElement.lockProps.themeFillShadeBytes;
                  }
              	  }
                  if ((localSdtContainer2.spacingProps == null) && (localStyle.rPrElement.spacingProps != null)) {
                	  localSdtContainer2.spacingProps = localStyle.rPrElement.spacingProps;
                }
                  if ((localSdtContainer2.firstShadingProps == null) && (localStyle.rPrElement.firstShadingProps != null)) {
                	  localSdtContainer2.firstShadingProps = localStyle.rPrElement.firstShadingProps;
                }
                  if ((localSdtContainer2.secondShadingProps == null) && (localStyle.rPrElement.secondShadingProps != null)) {
                	  localSdtContainer2.secondShadingProps = localStyle.rPrElement.secondShadingProps;
                }
                  if ((localSdtContainer2.contextualProps == null) && (localStyle.rPrElement.contextualProps != null)) {
                	  localSdtContainer2.contextualProps = localStyle.rPrElement.contextualProps;
                }
                  if ((localSdtContainer2.framePrProps == null) && (localStyle.rPrElement.framePrProps != null)) {
                	  localSdtContainer2.framePrProps = localStyle.rPrElement.framePrProps;
                }
                  if ((localSdtContainer2.numberingProps == null) && (localStyle.rPrElement.numberingProps != null)) {
                	  localSdtContainer2.numberingProps = localStyle.rPrElement.numberingProps;
                }
                }
              }
              // Both exits return the argument itself, never a copy.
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
        switch(localStackEntry.identifier.getCode())
        {
          case 2137: 
                // Registers this object as a root handler only when element code 2137 starts.
                // Other starts are ignored.
                paramSaxContentHandler.addRootHandler(this);
                break;
        }
    }
    
}
