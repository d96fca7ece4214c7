/*
 * Turns theme references into concrete values: scheme colors into packed RGB ints, font slots into
 * typeface names, and style ids into style lists. resolveColorIndex picks a color scheme from the
 * static ThemeAndFontParser.themeFontName, a holder's child or the theme itself. It then remaps
 * the requested color through the master map and then the document map, reads that slot's RGB, and
 * passes the result through applyTransforms. resolveThemeColor follows the same path using the
 * theme styles and the document map only, and can blend the color toward white. Colors pass
 * between methods as ints laid out by packRgb, with -1 meaning no color was found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds seven public numeric fields that only the constructor sets; none of the static methods
 * below read or write them.
 */
public final class ThemeColor
{
  public int red; 

  public int green; 

  public double redScaled; 

  public double greenScaled; 

  public double blueScaled; 
  
  public double scale; 

  public int blue; 
  
  /**
   * Lookup the color from the theme, taking into account any color mapping
   * from the master and from the document.
   * @param c the scheme color reference and its transforms
   * @param pgn the theme
   * @param masterColorMap the overriding color scheme in the master
   * @param t the holder of alternative theme styles
   * @param refOrFill true to prefer the holder's styles, false to use the theme's styles
   * @param docColorMap the document color mapping
   * @return the packed color, or -1 if none is found
   * @throws SeekableDataException if there is no theme
   */
  public static int resolveColorIndex(SchemeColor c, 
                                      ThemeHandler pgn,
                                      ColorMappingElement masterColorMap,
                                      SingleChildHolder t, 
                                      boolean refOrFill,
                                      ColorSchemeMappingElement docColorMap) 
  {
    // Stays -1 when no slot yields a color or when the color is PH_CLR, so callers must test for
    // it before treating the value as a color.
    int ref = -1; 

    // Working copy of the requested color; the master step and then the document step may
    // overwrite it, and its final value selects the slot.
    SchemeColorValue schemeColour = c.schemeColor;

    if (pgn == null || pgn.themeElements == null)
    {
      throw new SeekableDataException("No theme for color lookup");
    }

    // Starts as the master map; a name match in the loop below replaces it with that extra
    // scheme's own mapping.
    ColorMappingElement colrScheme = masterColorMap;

    ColorSchemeElement jxThemeStyle = null; 
    
    // Use the theme styles named by the parser, if any
    if (ThemeAndFontParser.themeFontName != null && 
        pgn.extraColorSchemes != null && 
        pgn.extraColorSchemes.definitions != null)
    {
      // A name match does not break the loop, so if several definitions share the name the last
      // one wins; the two empty-name branches stop at once, and each definition's colorScheme must
      // be non-null for the name test.
      for (int i = 0; i < pgn.extraColorSchemes.definitions.size(); i++)
      {
        ExtraColorSchemeElement definition = pgn.extraColorSchemes.definitions.get(i);

        if (ThemeAndFontParser.themeFontName.equalsIgnoreCase(definition.colorScheme.name))
        {
          ExtraColorSchemeElement ce = pgn.extraColorSchemes.definitions.get(i);
          colrScheme = ce.colorMapping;            
          jxThemeStyle = ce.colorScheme;
        } 
        else if (ThemeAndFontParser.themeFontName.equals("") && 
                 t != null && refOrFill)
        {
          // This may store null when the holder has no child, and the fallback chain below then
          // leaves it null, because its holder branch needs a non-null jxChild and its last branch
          // needs t to be null.
          jxThemeStyle = t.jxChild;
          break;
        }
        else if (ThemeAndFontParser.themeFontName.equals("") && 
                 !refOrFill) 
        {
          jxThemeStyle = pgn.themeElements.themeStyles;            
          break;
        }
      }
    }

    // Fallbacks when no scheme was chosen above: without refOrFill the theme's own styles are
    // used; with it the holder's child is preferred, and the theme styles are used only when no
    // holder was passed.
    if (jxThemeStyle == null && pgn != null && pgn.themeElements != null &&
        pgn.themeElements.themeStyles != null && !refOrFill)
    {
      jxThemeStyle = pgn.themeElements.themeStyles;
    }
    else if (jxThemeStyle == null && 
             refOrFill && 
             t != null && 
             t.jxChild != null)        
    {
      jxThemeStyle = t.jxChild;
    }
    else if (jxThemeStyle == null &&
             refOrFill &&
             t == null && 
             pgn != null && 
             pgn.themeElements != null && 
             pgn.themeElements.themeStyles != null)
    {
      jxThemeStyle = pgn.themeElements.themeStyles;
    }
    
    
    // Do any colour mapping from the master if it exists
    if (colrScheme != null)
    {
      // The switch below turns a logical color (backgrounds, texts, accents, links) into the slot
      // the map assigns it; DK_1, LT_1, DK_2, LT_2 and PH_CLR reach the default and are left
      // unchanged.
      boolean mastCsMapped = false;
      ThemeColorSlot themeColorSlot = colrScheme.bg1;
      switch (schemeColour)
      {
        case BG_1:
        themeColorSlot = colrScheme.bg1;
        mastCsMapped = true;
        break;
      
        case TX_1:
          themeColorSlot = colrScheme.text1;
        mastCsMapped = true;
        break;
      
        case BG_2:
          themeColorSlot = colrScheme.bg2;
        mastCsMapped = true;
        break;
      
        case TX_2:
          themeColorSlot = colrScheme.text2;
        mastCsMapped = true;
        break;
      
        case ACCENT_1:
          themeColorSlot = colrScheme.accent1;
        mastCsMapped = true;
        break;
      
        case ACCENT_2:
          themeColorSlot = colrScheme.accent2;
        mastCsMapped = true;
        break;
      
        case ACCENT_3:
          themeColorSlot = colrScheme.accent3;
        mastCsMapped = true;
        break;
      
        case ACCENT_4:
          themeColorSlot = colrScheme.accent4;
        mastCsMapped = true;
        break;
      
        case ACCENT_5:
          themeColorSlot = colrScheme.accent5;
        mastCsMapped = true;
        break;
      
        case ACCENT_6:
          themeColorSlot = colrScheme.accent6;
        mastCsMapped = true;
        break;
      
        case HLINK:
          themeColorSlot = colrScheme.hyperlink;
        mastCsMapped = true;
        break;
      
        case FOL_HLINK:
          themeColorSlot = colrScheme.followedHyperlink;
        mastCsMapped = true;
        break;
        
        default:
          break;
      }
      
      // Turns the mapped slot back into a scheme color so later steps work on one type; a map
      // whose bg1 is LT_1 turns a BG_1 request into LT_1, and switching on a null slot throws
      // NullPointerException.
      if (mastCsMapped)
      {
        switch (themeColorSlot)
        {
          case DK_1:
            schemeColour = SchemeColorValue.DK_1;
            break;
          case LT_1:
            schemeColour = SchemeColorValue.LT_1;
            break;
          case DK_2:
            schemeColour = SchemeColorValue.DK_2;
            break;
          case LT_2:
            schemeColour = SchemeColorValue.LT_2;
            break;
          case ACCENT_1:
            schemeColour = SchemeColorValue.ACCENT_1;
            break;
          case ACCENT_2:
            schemeColour = SchemeColorValue.ACCENT_2;
            break;
          case ACCENT_3:
            schemeColour = SchemeColorValue.ACCENT_3;
            break;
          case ACCENT_4:
            schemeColour = SchemeColorValue.ACCENT_4;
            break;
          case ACCENT_5:
            schemeColour = SchemeColorValue.ACCENT_5;
            break;
          case ACCENT_6:
            schemeColour = SchemeColorValue.ACCENT_6;
            break;
          case HLINK:
            schemeColour = SchemeColorValue.HLINK;
            break;
          case FOL_HLINK:
            schemeColour = SchemeColorValue.FOL_HLINK;
            break;
        }
      }
    }

    // Do any colour mapping from the doc if it exists
    if (docColorMap != null)
    {
      // Runs on the result of the master step, not on the caller's color, so a master-mapped DK_1
      // or LT_2 passes through unchanged while an accent or link can be remapped a second time.
      boolean docCsMapped = false;
      ThemeColorScheme docColourScheme = docColorMap.bg1;

        switch (schemeColour)
      {
        case BG_1:
          docColourScheme = docColorMap.bg1;
        docCsMapped = true;
        break;

      case TX_1:
        docColourScheme = docColorMap.text1;
      docCsMapped = true;
      break;

    case BG_2:
      docColourScheme = docColorMap.bg2;
    docCsMapped = true;
    break;

  case TX_2:
    docColourScheme = docColorMap.text2;
  docCsMapped = true;
  break;

case ACCENT_1:
  docColourScheme = docColorMap.accent1;
docCsMapped = true;
break;
case ACCENT_2:
docColourScheme = docColorMap.accent2;
docCsMapped = true;
break;
case ACCENT_3:
docColourScheme = docColorMap.accent3;
docCsMapped = true;
break;
case ACCENT_4:
docColourScheme = docColorMap.accent4;
docCsMapped = true;
break;
case ACCENT_5:
docColourScheme = docColorMap.accent5;
docCsMapped = true;
break;
case ACCENT_6:
docColourScheme = docColorMap.accent6;
docCsMapped = true;
break;
case HLINK:
docColourScheme = docColorMap.hyperlink;
docCsMapped = true;
break;
case FOL_HLINK:
docColourScheme = docColorMap.followedHyperlink;
docCsMapped = true;
break;

default:
  break;
      }

      // Same conversion as the master step, except that the document enum names the dark and light
      // slots DARK_1, LIGHT_1 and so on.
      if (docCsMapped)
      {
        switch (docColourScheme)
        {
          case DARK_1:
            schemeColour = SchemeColorValue.DK_1;
            break;
          case LIGHT_1:
            schemeColour = SchemeColorValue.LT_1;
            break;
          case DARK_2:
            schemeColour = SchemeColorValue.DK_2;
            break;
          case LIGHT_2:
            schemeColour = SchemeColorValue.LT_2;
            break;
          case ACCENT_1:
            schemeColour = SchemeColorValue.ACCENT_1;
            break;
          case ACCENT_2:
            schemeColour = SchemeColorValue.ACCENT_2;
            break;
          case ACCENT_3:
            schemeColour = SchemeColorValue.ACCENT_3;
            break;
          case ACCENT_4:
            schemeColour = SchemeColorValue.ACCENT_4;
            break;
          case ACCENT_5:
            schemeColour = SchemeColorValue.ACCENT_5;
            break;
          case ACCENT_6:
            schemeColour = SchemeColorValue.ACCENT_6;
            break;
          case HYPERLINK:
            schemeColour = SchemeColorValue.HLINK;
            break;
          case FOLLOWED_HYPERLINK:
            schemeColour = SchemeColorValue.FOL_HLINK;
            break;
        }
      }
    }

    // A placeholder color skips both the slot lookup and the transforms.
    if (schemeColour != SchemeColorValue.PH_CLR)
    {
      DrawingColorElement shape = null;

      // With no scheme chosen, shape stays null and ref stays -1, but the transforms below still
      // run on that value.
      if (jxThemeStyle != null)
      {
        // BG_1, TX_1, BG_2 and TX_2 reach this switch unmapped only when no master or document map
        // was given; here they share the dark slots with DK_1 and DK_2.
        switch (schemeColour)
        {
          case BG_1:
          case TX_1:
          case DK_1:
            shape = jxThemeStyle.dark1;
            break;
          case BG_2:
          case TX_2:
          case DK_2:
            shape = jxThemeStyle.dark2;
            break;
          case ACCENT_1:
            shape = jxThemeStyle.accent1;
            break;
          case ACCENT_2:
            shape = jxThemeStyle.accent2;
            break;
          case ACCENT_3:
            shape = jxThemeStyle.accent3;
            break;
          case ACCENT_4:
            shape = jxThemeStyle.accent4;
            break;
          case ACCENT_5:
            shape = jxThemeStyle.accent5;
            break;
          case ACCENT_6:
            shape = jxThemeStyle.accent6;
            break;
          case HLINK:
            shape = jxThemeStyle.hyperlink;
            break;
          case FOL_HLINK:
            shape = jxThemeStyle.followedHyperlink;
            break;
          case LT_1:
            shape = jxThemeStyle.light1;
            break;
          case LT_2:
            shape = jxThemeStyle.light2;
            break;
        }
      }

      // An sRGB value is used in preference to a system color; a slot that holds neither leaves
      // ref at -1.
      if (shape != null)
      {
        if (shape.srgbColor != null)
        {
          RgbColorValue rc = shape.srgbColor.rgbColor;
          ref = packRgb(rc.red, rc.green, rc.blue);
        }
        else if (shape.systemColor != null)
        {
          RgbColorValue rc = shape.systemColor.rgbColor;
          ref = packRgb(rc.red, rc.green, rc.blue);
        }
      }

      // Transforms run after the base color is packed, so they work on its 0..255 channels; the
      // list is cast to ArrayList, so any other list type throws ClassCastException.
      if (c.transforms != null)
      {
        ref = applyTransforms((ArrayList) c.transforms, ref);
      }
    }

    return ref;
  }
  
  /**
   * Scales these RGB values by the alpha, essentially moving the
   * colors towards black
   * @param red the red component
   * @param green the green component
   * @param blue the blue component
   * @param alpha the scaling factor
   * @return the scaled RGB values
   */
  public static double[] scaleRgb(double red, double green, 
                                         double blue, double alpha)
  {  
    // The target is zero, so the second term in each line adds nothing and each channel is just
    // multiplied by alpha; red 200 with alpha 0.5 gives 100.
    final double black = 0.0;
    
    double redNorm = red;
    double greenNorm = green;
    double blueNorm = blue;
    
    // Returns a new array ordered red, green, blue, left unrounded; applyTransforms truncates the
    // values only when it packs them.
    double[] rgb = new double[3];
    
    rgb[0] = alpha * redNorm + (1-alpha) * black;
    rgb[1] = alpha * greenNorm + (1-alpha) * black;
    rgb[2] = alpha * blueNorm + (1-alpha) * black;
    
    return rgb;
  }

  /**
   * Resolves the actual color from the scheme given a set of transformations
   * held in the elements in the list
   * @param al the list of transformations
   * @param ref the original packed color
   * @return the approriate rgb color
   */
  public static int applyTransforms(ArrayList al, int ref) 
  {
    // Unpacks in the packRgb layout, with red in the low byte and blue in the third; a ref of -1
    // unpacks as 255 in each channel.
    double red = ref & 0xff; 
    double green = (ref >> 8) & 0xff; 
    double blue = (ref >> 16) & 0xff;

    // Transforms apply in list order and each one works on the previous result, so reordering the
    // list changes the color.
    for (int i = 0 ; i < al.size() ; i++)
    {
      // Every element must be an XmlElement2, or the cast throws ClassCastException.
      XmlElement2 tc = (XmlElement2) al.get(i);

      boolean recognized = false;

      if (tc instanceof ColorPercentTransform)
      {
        // Dividing by 100000 turns the text into a fraction, so "100000" is 1.0 and "40000" is
        // 0.4; text that is not a number makes parseInt throw NumberFormatException.
        double value = Integer.parseInt(((ColorPercentTransform)tc).text);
        value /= 100000;
        
        if (((ColorPercentTransform)tc).elementType.getToken() == 2257)
        {
          // Tint
          double tintFactor = 255.0;
          // Blends each channel toward 255: red 100 with value 0.4 gives 0.4 * 100 + 0.6 * 255 =
          // 193, so smaller values give lighter colors.
          red = (value * red) + ((1.0 - value) * tintFactor);
          green = (value * green) + ((1.0 - value) * tintFactor);
          blue = (value * blue) + ((1.0 - value) * tintFactor);
             
          recognized = true;
        }
        else if (((ColorPercentTransform)tc).elementType.getToken() == 386)
        {
          // Alpha is accepted but not applied
          recognized = true;
        }
        else if (((ColorPercentTransform)tc).elementType.getToken() == 1963)
        {
          //Shade
          double[] rgb = scaleRgb(red, green, blue, value);
          // Reuses scaleRgb, so a value of 0.5 halves each channel.
          red = rgb[0];
          green = rgb[1];
          blue = rgb[2];
            
          recognized = true;
        }
      }
      else if (tc instanceof ColorComponentTransform)
      {
        // Uses the same scale as the percent transforms, so "10000" becomes 0.1.
        double value = Integer.parseInt(((ColorComponentTransform)tc).value);
        value /= 100000;
        
        if (((ColorComponentTransform)tc).elementType.getToken() == 1426)
        {
          // Lum Offset
          int offset = (int) (value * 255);
          
          // Adds the same whole-number offset to every channel: value 0.1 gives (int) 25.5 = 25,
          // and a negative value darkens the color.
          red += offset;
          green += offset;
          blue += offset;
          
          recognized = true;
        }
        else if (((ColorComponentTransform)tc).elementType.getToken() == 1914)
        {
          //Sat Mod
          float[] satValue = ResourceRegistry.toFloats((int)red, (int)green, (int)blue);
          // Scales the second component from toFloats and holds it within 0..1 before converting
          // back; a value of 1.2 raises it by a fifth.
          satValue[1] *= value;
          
          if (satValue[1] < 0)
          {
            satValue[1] = 0.0f;
          }
          else if (satValue[1] > 1)
          {
            satValue[1] = 1.0f;
          }
          
          int ref2 = ResourceRegistry.toColorInt(satValue[0], satValue[1], satValue[2]);

          blue = (ref2   & 0xff);
          green = (ref2 >> 8) & 0xff; 
          red = (ref2 >> 16) & 0xff;  
          
          recognized = true;
        }
        else if (((ColorComponentTransform)tc).elementType.getToken() == 1425)
        {
          // Lum modulate
          float[] rgbf = ResourceRegistry.toFloats((int)red, (int)green, (int)blue);
          // Works like the branch above, but scales the third component, again held within 0..1.
          rgbf[2] *= value;
          
          if (rgbf[2] < 0)
          {
            rgbf[2] = 0.0f;
          }
          else if (rgbf[2] > 1)
          {
            rgbf[2] = 1.0f;
          }
          
          int ref2 = ResourceRegistry.toColorInt(rgbf[0], rgbf[1], rgbf[2]);

          blue = (ref2   & 0xff);
          green = (ref2 >> 8) & 0xff; 
          red = (ref2 >> 16) & 0xff;  
          
          recognized = true;
        }
      }

      // Any element not matched above, including a percent or component transform with another
      // token, is only logged at level 2 and leaves the channels unchanged.
      if (!recognized)
      {
        DebugLog.logString(2, "Unrecognized color transformation: %s\n", tc.elementType.toString());
      }
    }
    
    // The int casts drop the fractional part of each channel before packing.
    ref = packRgb((int)red, (int)green, (int)blue);
    
    return ref;
  }
  
  /**
   * Logs the list at level 11 on one line, matching the classes, tokens and scaling used by
   * applyTransforms; unmatched entries are skipped silently, and a null or empty list logs
   * nothing.
   */
  public static void logTransforms(ArrayList al)
  {
    if (al != null)
    {
      final int size = al.size();
      
      if (size > 0)
      {
        DebugLog.log(11, "transforms: ");
        for (int i = 0; i < size; i++)
        {
          XmlElement2 tc = (XmlElement2) al.get(i);

          if (tc instanceof ColorPercentTransform)
          {
            // Printed as the same 0..1 fraction applyTransforms uses, with two decimals;
            // non-numeric text still makes parseInt throw here.
            double value = Integer.parseInt(((ColorPercentTransform)tc).text);
            value /= 100000;
            
            if (((ColorPercentTransform)tc).elementType.getToken() == 2257)
            {
              // Tint
              DebugLog.logDouble(11, " tint=%.2f", value);
            }
            else if (((ColorPercentTransform)tc).elementType.getToken() == 1963)
            {
              //Shade
              DebugLog.logDouble(11," shade=%.2f", value);
            }
            else if (((ColorPercentTransform)tc).elementType.getToken() == 386)
            {
              //alpha
              DebugLog.logDouble(11, " alpha=%.2f", value);
            }
          }
          else if (tc instanceof ColorComponentTransform)
          {
            double value = Integer.parseInt(((ColorComponentTransform)tc).value);
            value /= 100000;

            if (((ColorComponentTransform)tc).elementType.getToken() == 1426)
            {
              // Lum Offset
              DebugLog.logDouble(11, " lumoff=%.2f", value);
            }
            else if (((ColorComponentTransform)tc).elementType.getToken() == 1425)
            {
              // Lum modulate
              DebugLog.logDouble(11, " lummod=%.2f", value);
            }
            else if (((ColorComponentTransform)tc).elementType.getToken() == 1914)
            {
              // Sat modulate
              DebugLog.logDouble(11, " satmod=%.2f", value);
            }
          }
        }
        // Ends the line begun by the header, and is written only when the list had at least one
        // entry.
        DebugLog.log(11, "\n");
      }
    }
  }

  /**
   * Assigns ref to red, rgb to green, the three doubles to the scaled fields, nearfactor to scale
   * and finefactor to blue, with no range checks.
   */
  public ThemeColor(int ref, int rgb, double red, double green, 
                    double blue, double nearfactor, 
                    int finefactor)
  {
    this.red = ref;
    this.green = rgb;
    this.redScaled = red;
    this.greenScaled = green;
    this.blueScaled = blue;   
    this.scale = nearfactor;
    this.blue = finefactor;
  }
  
  /**
   * Lookup a color from the theme.  This will work with the fill, line or
   * background color, and can lighten the color towards white.
   * @param rc the color reference defining which color to lookup
   * @param s the theme to lookup
   * @param docColorMap the document theme colour slot lookup
   * @param transparency the factor by which the color is moved towards white, or -1 for none
   * @return the color
   * @throws SeekableDataException if there is no theme
   */
  public static int resolveThemeColor(ThemeColorRef rc,
                                      ThemeHandler s, 
                                      ColorSchemeMappingElement docColorMap, 
                                      double transparency) 
  {
    // Unlike resolveColorIndex there is no master map, holder or parser name here, and themeStyles
    // must be non-null once a slot is matched below.
    if (s == null || s.themeElements == null)
    {
      throw new SeekableDataException("No theme for color lookup");
    }

    int ref = -1; 
    ColorSchemeElement jxme = s.themeElements.themeStyles;

    ThemeColorRef docColourRef = rc;
    
    if (docColorMap != null)
    {
      // Starts true and only the default branch clears it, so only the logical colors
      // (backgrounds, texts, accents, links) are remapped; DARK_1, LIGHT_1, DARK_2 and LIGHT_2
      // pass straight through.
      boolean docCsMapped = true;
      ThemeColorScheme docColourScheme = docColorMap.bg1;
      switch (docColourRef)
      {
        case BACKGROUND_1:
          docColourScheme = docColorMap.bg1;
          break;
        case TEXT_1:
          docColourScheme = docColorMap.text1;
          break;
        case BACKGROUND_2:
          docColourScheme = docColorMap.bg2;
          break;
        case TEXT_2:
          docColourScheme = docColorMap.text2;
          break;
        case ACCENT_1:
          docColourScheme = docColorMap.accent1;
          break;
        case ACCENT_2:
          docColourScheme = docColorMap.accent2;
          break;
        case ACCENT_3:
          docColourScheme = docColorMap.accent3;
          break;
        case ACCENT_4:
          docColourScheme = docColorMap.accent4;
          break;
        case ACCENT_5:
          docColourScheme = docColorMap.accent5;
          break;
        case ACCENT_6:
          docColourScheme = docColorMap.accent6;
          break;
        case HYPERLINK:
          docColourScheme = docColorMap.hyperlink;
          break;
        case FOLLOWED_HYPERLINK:
          docColourScheme = docColorMap.followedHyperlink;
          break;
        default:
          docCsMapped =false;
          break;
      }
      
      if (docCsMapped)
      {
        // For example, a map whose bg1 is LIGHT_1 turns BACKGROUND_1 into LIGHT_1 before the slot
        // lookup.
        switch (docColourScheme)
        {
          case DARK_1:
            docColourRef = ThemeColorRef.DARK_1;
            break;
          case LIGHT_1:
            docColourRef = ThemeColorRef.LIGHT_1;
            break;
          case DARK_2:
            docColourRef = ThemeColorRef.DARK_2;
            break;
          case LIGHT_2:
            docColourRef = ThemeColorRef.LIGHT_2;
            break;
          case ACCENT_1:
            docColourRef = ThemeColorRef.ACCENT_1;
            break;
          case ACCENT_2:
            docColourRef = ThemeColorRef.ACCENT_2;
            break;
          case ACCENT_3:
            docColourRef = ThemeColorRef.ACCENT_3;
            break;
          case ACCENT_4:
            docColourRef = ThemeColorRef.ACCENT_4;
            break;
          case ACCENT_5:
            docColourRef = ThemeColorRef.ACCENT_5;
            break;
          case ACCENT_6:
            docColourRef = ThemeColorRef.ACCENT_6;
            break;
          case HYPERLINK:
            docColourRef = ThemeColorRef.HYPERLINK;
            break;
          case FOLLOWED_HYPERLINK:
            docColourRef = ThemeColorRef.FOLLOWED_HYPERLINK;
            break;
        }
      }
    }    
    
    DrawingColorElement shape = null;
 
    // BACKGROUND_1, TEXT_1, BACKGROUND_2 and TEXT_2 have no case here, so without a document map
    // to remap them they leave shape null and the result is -1.
    switch (docColourRef)
    {
      case ACCENT_1:
        shape = jxme.accent1;
        break;
      case ACCENT_2:
        shape = jxme.accent2;
        break;
      case ACCENT_3:
        shape = jxme.accent3;
        break;
      case ACCENT_4:
        shape = jxme.accent4;
        break;
      case ACCENT_5:
        shape = jxme.accent5;
        break;
      case ACCENT_6:
        shape = jxme.accent6;
        break;
      case HYPERLINK:
        shape = jxme.hyperlink;
        break;
      case FOLLOWED_HYPERLINK:
        shape = jxme.followedHyperlink;
        break;
      case DARK_1:
        shape = jxme.dark1;
        break;
      case LIGHT_1:
        shape = jxme.light1;
        break;
      case DARK_2:
        shape = jxme.dark2;
        break;
      case LIGHT_2:
        shape = jxme.light2;
        break;
    }

    if (shape != null)
    {
      if (shape.srgbColor != null)
      {
        RgbColorValue rc2 = shape.srgbColor.rgbColor;
        // -1 is compared exactly and means the slot's color is used unchanged; any other value
        // blends the color toward white.
        if (transparency == -1)
        {
          ref = packRgb(rc2.red, rc2.green, rc2.blue);
        }
        else
        {
          RgbColorValue rc3 = new RgbColorValue();
          // Moves each channel toward 255 by the factor: red 100 with transparency 0.25 gives 0.25
          // * 255 + 0.75 * 100 = 138.75, truncated to 138.
          rc3.red = (int) (transparency * 255 + (1-transparency) * rc2.red);
          rc3.green = (int) (transparency * 255 + (1-transparency) * rc2.green);
          rc3.blue = (int) (transparency * 255 + (1-transparency) * rc2.blue);
          ref = packRgb(rc3.red, rc3.green, rc3.blue);
        }
      }
      else if (shape.systemColor != null)
      {
        // A system color goes through the same steps as an sRGB color, using its stored RGB value.
        RgbColorValue rc2 = shape.systemColor.rgbColor;

        if (transparency == -1)
        {
          ref = packRgb(rc2.red, rc2.green, rc2.blue);
        }
        else
        {
          RgbColorValue rc3 = new RgbColorValue();
          rc3.red = (int) (transparency * 255 + (1-transparency) * rc2.red);
          rc3.green = (int) (transparency * 255 + (1-transparency) * rc2.green);
          rc3.blue = (int) (transparency * 255 + (1-transparency) * rc2.blue);
          ref = packRgb(rc3.red, rc3.green, rc3.blue);
        }
      }
    }
    
    return ref;
  }
  
  /**
   * Gets the theme font name for a font slot and language
   * @param fs the font slot from which to resolve the font
   * @param lang the language requested
   * @param s the theme
   * @return the font name
   */
  public static String resolveFontName(ThemeFontSlot fs, Lang lang, ThemeHandler s)
  {
    // Stays null when s is null, or when a language is set that neither starts with "en-" nor
    // matches a script font.
    String ref = null;

    FontCollectionElement sf = null;

    String language = null;

    if (s != null)
    {
      // Major slots read firstGroup and minor slots read secondGroup; only s is checked for null,
      // so themeElements and namedGroup must be present.
      switch (fs)
      {
        case MAJOR_ASCII:
        case MAJOR_H_ANSI:
          sf = s.themeElements.namedGroup.firstGroup;
          // When the caller gives a language for this script, the name is chosen further down from
          // that language; otherwise the group's default typeface for the script is returned
          // directly.
          if (lang != null && lang.value != null)
          {
            language = lang.value;
          }
          else
          {
            ref = sf.latin.text;
          }
          break;
        case MAJOR_BIDI:
          sf = s.themeElements.namedGroup.firstGroup;
          if (lang != null && lang.bidi != null)
          {
            language = lang.bidi;
          }
          else
          {
            ref = sf.complexScript.text;
          }
          break;
        case MAJOR_EAST_ASIA:
          sf = s.themeElements.namedGroup.firstGroup;
          if (lang != null && lang.eastAsia != null)
          {
            language = lang.eastAsia;
          }
          else
          {
            ref = sf.eastAsian.text;
          }
          break;
        case MINOR_ASCII:
        case MINOR_H_ANSI:
          sf = s.themeElements.namedGroup.secondGroup;
          if (lang != null && lang.value != null)
          {
            language = lang.value;
          }
          else
          {
            ref = sf.latin.text;
          }
          break;
        case MINOR_BIDI:
          sf = s.themeElements.namedGroup.secondGroup;
          if (lang != null && lang.bidi != null)
          {
            language = lang.bidi;
          }
          else
          {
            ref = sf.complexScript.text;
          }
          break;
        case MINOR_EAST_ASIA:
          sf = s.themeElements.namedGroup.secondGroup;
          if (lang != null && lang.eastAsia != null)
          {
            language = lang.eastAsia;
          }
          else
          {
            ref = sf.eastAsian.text;
          }
          break;
      }
    }

    // Any language whose lowercase form starts with "en-", such as "EN-gb", selects the Latin
    // typeface, though a matching script font below still overrides it.
    if (language != null &&
        language.toLowerCase().startsWith("en-"))
    {
      ref = sf.latin.text;
    }

    // Compares the whole language string to each entry's script, ignoring case; the loop does not
    // break, so the last matching entry wins.
    if (sf != null && sf.scriptFonts != null && language != null)
    {
      for (ScriptFont pi : (List<ScriptFont>) sf.scriptFonts)
      {
        if (language.equalsIgnoreCase(pi.script))
        {
          ref = pi.typeface;
        }
      }
    }

    return ref;
  }
  
  /**
   * Returns the appropriate list of styles from the theme based on
   * the specified id.  Ids between 0 and 1000 and ids above 1000
   * select different lists.
   * @param id the style id
   * @param t the theme to use
   * @return the list of styles, null if none is found.
   */
  public static List getFormatSchemeList(int id, ThemeHandler t)
  {
    // The result is the list object held by the theme itself, so a caller that changes it changes
    // the theme's list.
    List ref = null;
    
    if (t != null && t.themeElements != null && t.themeElements.namedHandler != null)
    {
      // Ids 1 to 999 use childList and ids of 1001 or more use childCollector, so 5 and 1001 pick
      // different lists; 0, negative ids and exactly 1000 match neither test and yield null.
      if (id > 0 && id < 1000)
      {
        if (t.themeElements.namedHandler.childList != null)
        {
          ref = t.themeElements.namedHandler.childList.children;
        }
      }
      else if (id > 1000)
      {
        if (t.themeElements.namedHandler.childCollector != null)
        {
          ref = t.themeElements.namedHandler.childCollector.children;
        }
      }
    }
    
    return ref; 
  }
  
  /**
   * Packs the specified red, green and blue values into an integer,
   * with red in the lowest byte and blue in the third byte.
   * @param red the red component
   * @param green the green component
   * @param blue the blue component
   * @return an integer containing the packed RGB values
   */
  public static int packRgb(int red, int green, int blue)
  {
    // Masks each component to 8 bits before shifting, so red 0x12, green 0x34 and blue 0x56 pack
    // to 0x563412; for values outside 0..255 only the low byte is kept.
    int rgb = ((blue & 0xff) << 16) + ((green & 0xff) << 8) + (red & 0xff);
    return rgb;
  }
}
