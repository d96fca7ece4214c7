/*
 * Parses a font part and a theme part while it is constructed, and sends the results to either a
 * presentation context or a workbook parser, whichever object is passed in. The theme handler and
 * font scheme go onto that target, while the major and minor font groups are kept in static fields
 * shared by all instances. getMajorFont and getMinorFont later read those static groups to pick a
 * typeface for a language, so they return null until a theme with a font scheme has been parsed.
 */
package unnamed;

public final class ThemeAndFontParser implements ElementListener {
	/* default fonts of the major and minor font schemes */
	private static String defaultMajorFont = null;
	private static String defaultMinorFont = null;

	/* Asian fonts of the major and minor font schemes */
	private static String asianMajorFont = null;
	private static String asianMinorFont = null;
	
	/**
	 * Static, set from the font scheme child's name when a font part is parsed for a presentation
	 * target.
	 */
	public static String themeFontName = null;
	
	/* minor and major font schemes */
	private static FontCollectionElement minorFontScheme = null ;
	/**
	 * Only the end of type 1126 sets these, and because they are static the last theme parsed by
	 * any instance decides what the static getters return.
	 */
	private static FontCollectionElement majorFontScheme = null;
	
	private PresentationContext presentation;
	private WorkbookParser masterSlide;
	
	/**
	 * If obj is neither a PresentationContext nor a WorkbookParser, both targets stay null and the
	 * theme and font scheme results are dropped.
	 */
	public ThemeAndFontParser(Object obj,
			PackagePart themePart, PackagePart fontPart) {
		
		if( obj instanceof PresentationContext)
			this.presentation = (PresentationContext)obj;
		else if( obj instanceof WorkbookParser)
			this.masterSlide= (WorkbookParser) obj;
		
		SaxContentHandler parser = new SaxContentHandler();
		parser.enableLenientMode();
		
		// The font part is parsed first, and then the theme part with the same parser and extra
		// end handlers for types 1126, 1603 and 2245.
		if (fontPart != null){
			parser.addEndHandler(this, 0,
					ParseContext.byId(2249));
			parser.parseSource(fontPart);
		}
		if (themePart != null) {
			parser.addEndHandler(this, 0,
					ParseContext.byId(1126));
			parser.addEndHandler(this, 0,
					ParseContext.byId(1603));
			parser.addEndHandler(this, 0,
					ParseContext.byId(2245));
			parser.parseSource(themePart);
		}
	}
	
	//empty constructor
	public ThemeAndFontParser()
	{
		
	}
	
	 @Override
	 public final void onStart(SaxContentHandler parser)
     {
         ParseContext info = parser.getAncestor().identifier;
         switch(info.getType())
         {
         case 2245:
        	 DebugLog.log(2,"$$Theme\n");
        	 break;
        default:	
        	DebugLog.log(2,"ParseTheme: Unknown Element\n");
            break;
         }
     }

	 @Override
	 public final void onEnd(SaxContentHandler parser)
     {
         StackEntry elem = parser.getAncestor();
         ParseContext info = elem.identifier;
         switch(info.getType())
         {
         case 2245:
        	 // The presentation target takes precedence over the workbook target.
        	 if (this.presentation!= null)
        		 this.presentation.theme = (ThemeHandler )elem.handler;
        	 else if (this.masterSlide!= null)
        		 this.masterSlide.theme = (ThemeHandler )elem.handler;
           
             break;
         case 2249:
        	 // Only a presentation target stores the font scheme and sets themeFontName; a
        	 // workbook target gets nothing here.
        	 if (this.presentation!= null){
        		this.presentation.fontScheme = (SingleChildHolder ) elem.handler;
        		if (this.presentation.fontScheme!= null &&this.presentation.fontScheme.jxChild != null)
        			themeFontName = this.presentation.fontScheme.jxChild.name;
        		
        	 }
             else if (this.masterSlide!= null){
             }
             break;
             
         case 1603:
        	 if(((EmbeddedObjectHandler)elem.handler) != null
        			 		&& ((EmbeddedObjectHandler)elem.handler).embedded != null
							&&	((EmbeddedObjectHandler)elem.handler).embedded.effectSpec != null){
        		   
        		 TextListStyleElement shapeLocks = ((EmbeddedObjectHandler)elem.handler).embedded.effectSpec;
        		 
            	}
        	 if(((EmbeddedObjectHandler)elem.handler) != null
			 		&& ((EmbeddedObjectHandler)elem.handler).embedded != null
					&&	((EmbeddedObjectHandler)elem.handler).embedded.fillSpec != null
					&&	((EmbeddedObjectHandler)elem.handler).embedded.fillSpec.fillElement 
					!=null && ((EmbeddedObjectHandler)elem.handler).embedded.fillSpec.fillElement.colorChoice != null){
		   
			 String fill = null;
				 	fill=((EmbeddedObjectHandler)elem.handler).embedded.fillSpec.fillElement.colorChoice.getValue();
		 
			 
            	}
			break;
         case 1126:
        	 // The handler is cast and dereferenced without a null check, so a type-1126 end must
        	 // carry a FontSchemeElement.
        	 FontSchemeElement fontSchemeHandler = (FontSchemeElement) elem.handler;
        	 majorFontScheme = fontSchemeHandler.firstGroup;
        	 minorFontScheme = fontSchemeHandler.secondGroup;
        	 // The default names logged here are only filled in by the getters, so they may still
        	 // be null or hold values from earlier calls.
        	 DebugLog.log(2,"Default Major Font :" + defaultMajorFont + "\nDefault Minor Font :" + defaultMinorFont);
             break;
         default:
             // write warning message          	 
        	 DebugLog.log(2,"ParseTheme: Unknown Element\n");
             break;
         }
     }	
	 /**
	  * First refreshes the static defaults from the major scheme, then for ja-JP or ko-KR looks
	  * for the Jpan or Hang script font. Example: for "ko-KR" with script fonts Jpan and Hang, the
	  * loop skips Jpan and stores the Hang typeface. If no script font matches, the east Asian
	  * value set above is kept.
	  */
	 public static String getMajorFont(String language){
		 
		 // With no major scheme parsed, the static values from earlier calls are used unchanged.
		 if(majorFontScheme != null)
		 {
			 if (majorFontScheme.latin!= null)
				 defaultMajorFont = majorFontScheme.latin.value ;
			 if (majorFontScheme.complexScript!= null) {
				 String startFont = majorFontScheme.complexScript.value ;
			 }
			 if(majorFontScheme.eastAsian!=null)
				 asianMajorFont = majorFontScheme.eastAsian.value ;
		         
		 }
		 
			// Japanese and Korean use the typeface of their script
			if (majorFontScheme != null && majorFontScheme.scriptFonts!= null
					&& language != null && (language.equalsIgnoreCase("ja-JP")
							|| language.equalsIgnoreCase("ko-KR")) ){
        
				for (int i=0;i<majorFontScheme.scriptFonts.size();i++){
					ScriptFont asian = (ScriptFont)majorFontScheme.scriptFonts.get(i);
					if(language.equalsIgnoreCase("ja-JP")
							&& asian != null 
							&&  asian.script.equalsIgnoreCase("Jpan") ){
						asianMajorFont = asian.typeface;
						break;
					}
					else	if(language.equalsIgnoreCase("ko-KR") && asian != null && asian.script.equalsIgnoreCase("Hang") ){
						asianMajorFont = asian.typeface;
						break;
					}
				}
						
			}
			// For Japanese or Korean, an Asian name that is null or empty falls back to the Latin
			// default; all other languages, and a null language, always get the Latin default.
			if(language != null && (language.equalsIgnoreCase("ja-JP") || language.equalsIgnoreCase("ko-KR"))
					&& asianMajorFont != null  && !asianMajorFont.equalsIgnoreCase(""))
				return asianMajorFont;
			else
				return defaultMajorFont;
	 }
	 /**
	  * Works the same way as getMajorFont but reads the minor scheme and its own static fields, so
	  * major and minor results never overwrite each other.
	  */
	 public static String getMinorFont(String language){
		 
		 if(minorFontScheme != null)
		 {
			 if (minorFontScheme.latin!= null)
				 defaultMinorFont = minorFontScheme.latin.value ;
			 if (minorFontScheme.complexScript!= null) {
				 String startFont = minorFontScheme.complexScript.value ;
			 }
			 if(minorFontScheme.eastAsian!=null)
				 asianMinorFont = minorFontScheme.eastAsian.value ;
		         
		 }
		 
		// Japanese and Korean use the typeface of their script
		if (minorFontScheme != null && minorFontScheme.scriptFonts!= null
				&& language != null && (language.equalsIgnoreCase("ja-JP")
						|| language.equalsIgnoreCase("ko-KR")) ){
    
			for (int i=0;i<minorFontScheme.scriptFonts.size();i++){
				ScriptFont asian = (ScriptFont)minorFontScheme.scriptFonts.get(i);
				if(language.equalsIgnoreCase("ja-JP")
						&& asian != null 
						&&  asian.script.equalsIgnoreCase("Jpan") ){
					asianMinorFont = asian.typeface;
					break;
				}
				else	if(language.equalsIgnoreCase("ko-KR") && asian != null && asian.script.equalsIgnoreCase("Hang") ){
					asianMinorFont = asian.typeface;
					break;
				}
			}
				
		}
		// Any language other than ja-JP or ko-KR, or a missing or empty Asian name, returns the
		// Latin minor font.
		if(language != null && (language.equalsIgnoreCase("ja-JP") || language.equalsIgnoreCase("ko-KR"))
				&& asianMinorFont != null  && !asianMinorFont.equalsIgnoreCase(""))
			return asianMinorFont;
		else
			return defaultMinorFont;
 }
	 
}
