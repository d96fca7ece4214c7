/*
 * Holds the layout and text-body settings of one text shape and fills them in three ways. findCopy
 * clones the layout placeholder that best matches a type name and index, so a slide shape starts
 * from inherited values. applyShapeProperties and applyShapeElements then lay the shape's own
 * settings over these through the context's painter. applyTextFrame keeps position and size in
 * step with the wrapped text body, and applyTextBody records the line-style level. getLayoutFor
 * chains paragraph level styles onto those inherited from the copy source.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TextShape
//
// Class to hold all the properties of an autoshape on a slide.
//
{
	public int rotation;
	public int width;
	public int height;

	public int spacing, marginLeft, marginTop;
	/**
	 * A value of -1 means no inset was given; applyShapeProperties replaces it with a default once
	 * a body element is present.
	 */
	public int insetLeft = -1, insetTop = -1, insetRight = -1, insetBottom = -1;
	/**
	 * Set by applyTextBody from the painter's current level; -1 until then or if parsing fails.
	 */
	public int height_layout = -1;
	public boolean noWrap = false;
	public boolean autoFit = false;
	/**
	 * 0, 1 or 2, chosen in applyShapeProperties from the vert attribute.
	 */
	public int textDirection = 0;
	public boolean vertWordArt = false;

	/**
	 * Copied into textBody.shapeType before the shape parse and read back afterwards by
	 * applyTextFrame.
	 */
	public int orientation = 1;
	/**
	 * 0, 1 or 2 for the T, CTR and B anchor types; any other anchor gives 0.
	 */
	public int anchor = 0;
	
	public List tabStops;

	/**
	 * Compared with the requested type in findCopy to choose the exact placeholder.
	 */
	public int index = 0;
	public String placeholderType;
	
	
	private Integer fontScale;
	
	public float lineSpacing;
	public float spacingAfter;
	
	private List runs;
	
	public String wrapMode;
	
	public String fillColor;
	OfficeShape	textBody;		// shape which hosts the text
	
	/**
	 * Styles inherited from the copy source; getLayoutFor chains new level styles onto it.
	 */
	LevelStyles parentLayout;
	/**
	 * The LevelStyles built by the latest getLayoutFor call; findCopy hands it to copies as their
	 * parent.
	 */
	LevelStyles layoutRef;
    private LevelParagraphStyle textLayout;
   
    /**
     * Starts with a hidden line, disabled fill and an ImageWriter bound to the text body; findCopy
     * needs that writer because it writes into it.
     */
    TextShape()
    {
    	textBody = new OfficeShape();
    	textBody.lineStyle.hidden = true;
        textBody.fillStyle.setFillEnabled(false);    
        textBody.imageWriter = new ImageWriter(textBody);
    	
    }
    
    
	/**
	 * Returns a fresh copy of the matching layout shape, or null. Each shape whose placeholderType
	 * equals typeName, ignoring case, becomes the fallback, so the last such shape wins. A shape
	 * whose index also equals type ends the search. Example: type 2 with typeName null becomes
	 * "body"; in the list title/0, body/1, body/2, body/1 is the fallback until body/2 matches its
	 * index and is copied.
	 */
	static TextShape findCopy(List layoutShapes, long type,String typeName )
	{
		TextShape bestMatch = null;
		TextShape betterMatch = null;
		Iterator iter = layoutShapes.iterator();
		
		// With type 0 and typeName null the name stays null, equalsIgnoreCase(null) is false for
		// every shape, and the method returns null.
		if(type >0 && typeName == null){
			typeName = "body";
		}
		
		while (iter.hasNext())
		{
			TextShape forCheck = (TextShape) iter.next();
			
			if (forCheck.placeholderType != null  &&	forCheck.placeholderType.equalsIgnoreCase(typeName) )
			{
				betterMatch = forCheck;
				// A negative type skips the index test, so the last shape of the named placeholder
				// type is used.
				if (type >= 0 &&  forCheck.index == type)
				{
					bestMatch = forCheck;
					break;
				}
			}
		}
		if (bestMatch == null)
			bestMatch = betterMatch;
		if (bestMatch == null)
			return null;
		// A new TextShape gets its own text body, so the constructor defaults are in place before
		// the fields below overwrite them.
		TextShape definedState = new TextShape();
		
		definedState.placeholderType = bestMatch.placeholderType;
		definedState.index = bestMatch.index;
		definedState.spacing = bestMatch.spacing;
		definedState.placeholderType = bestMatch.placeholderType;
		definedState.marginLeft =  bestMatch.marginLeft;
		definedState.marginTop =  bestMatch.marginTop;
		definedState.width =  bestMatch.width;
		definedState.height =  bestMatch.height;
		definedState.insetLeft =  bestMatch.insetLeft;
		definedState.insetTop =  bestMatch.insetTop;
		definedState.insetRight =  bestMatch.insetRight;
		definedState.insetBottom =  bestMatch.insetBottom;
		definedState.orientation =  bestMatch.orientation;
		definedState.anchor =  bestMatch.anchor;
		
		// The tab stops and runs lists are shared with the source, not duplicated.
		definedState.tabStops = bestMatch.tabStops;
		
		definedState.runs = bestMatch.runs ;
	
	
		//inheriting wrap mode
		definedState.wrapMode = bestMatch.wrapMode;
		
		//inheriting Line SpacingPoints
		definedState.lineSpacing = bestMatch.lineSpacing;
		//inheriting spacing after Points
		definedState.spacingAfter = bestMatch.spacingAfter;
		
		definedState.fontScale = bestMatch.fontScale ;
		
		definedState.fillColor= bestMatch.fillColor;
	
		definedState.noWrap = bestMatch.noWrap;
		
		definedState.autoFit = bestMatch.autoFit;
		
		definedState.textDirection= bestMatch.textDirection;
		definedState.vertWordArt = bestMatch.vertWordArt;
		definedState.height_layout= bestMatch.height_layout;
		
		definedState.rotation = bestMatch.rotation;
	
		//Inherits Fill Properties from Master
		definedState.textBody.fillStyle.color = bestMatch.textBody.fillStyle.color;
		definedState.textBody.fillStyle.color2 = bestMatch.textBody.fillStyle.color2;
		definedState.textBody.fillStyle.fillType = bestMatch.textBody.fillStyle.fillType;
		definedState.textBody.fillStyle.angle = bestMatch.textBody.fillStyle.angle;
		// The copy's fill is enabled exactly when the source's fill is visible.
		definedState.textBody.fillStyle.setFillEnabled(bestMatch.textBody.fillStyle.isVisible());
		definedState.textBody.fillStyle.shadeOffsetY = bestMatch.textBody.fillStyle.shadeOffsetY;
		definedState.textBody.fillStyle.shadeScaleX = bestMatch.textBody.fillStyle.shadeScaleX;
		definedState.textBody.fillStyle.shadeScaleY = bestMatch.textBody.fillStyle.shadeScaleY;
		definedState.textBody.fillStyle.shadeOffsetX = bestMatch.textBody.fillStyle.shadeOffsetX;
		definedState.textBody.fillStyle.focus =bestMatch.textBody.fillStyle.focus ;
		
		definedState.textBody.geometry.guideLeft = bestMatch.textBody.geometry.guideLeft ;
		definedState.textBody.geometry.guideTop = bestMatch.textBody.geometry.guideTop;
		definedState.textBody.geometry.guideRight = bestMatch.textBody.geometry.guideRight;
		definedState.textBody.geometry.guideBottom = bestMatch.textBody.geometry.guideBottom;
		definedState.textBody.geometry.guideMidX = bestMatch.textBody.geometry.guideMidX;
		definedState.textBody.geometry.guideMidY = bestMatch.textBody.geometry.guideMidY;
		definedState.textBody.geometry.guideEdgeX = bestMatch.textBody.geometry.guideEdgeX;
		definedState.textBody.geometry.guideEdgeY = bestMatch.textBody.geometry.guideEdgeY;
		definedState.textBody.geometry.guideSpanX = bestMatch.textBody.geometry.guideSpanX;
		definedState.textBody.geometry.guideSpanY = bestMatch.textBody.geometry.guideSpanY;
		definedState.textBody.geometry.originX = bestMatch.textBody.geometry.originX;
		definedState.textBody.geometry.originY = bestMatch.textBody.geometry.originY;
		definedState.textBody.geometry.width = bestMatch.textBody.geometry.width;
		definedState.textBody.geometry.height = bestMatch.textBody.geometry.height;
		
		definedState.textBody.shapeType = bestMatch.textBody.shapeType;
		// The line style object is shared, so changes made through either text body's lineStyle
		// are seen through the other.
		definedState.textBody.lineStyle  = bestMatch.textBody.lineStyle ;
		// Image data is shared by reference along with its length.
		definedState.textBody.imageWriter.rawData = bestMatch.textBody.imageWriter.rawData;
		definedState.textBody.imageWriter.dataLength = bestMatch.textBody.imageWriter.dataLength;
		
		definedState.textBody.adj1 = bestMatch.textBody.adj1;
		definedState.textBody.adj2 = bestMatch.textBody.adj2;
		definedState.textBody.adj3 = bestMatch.textBody.adj3;
		definedState.textBody.adj4 = bestMatch.textBody.adj4;
	
		
		//inherit level styles
		definedState.parentLayout = bestMatch.layoutRef;
		return definedState;
	}
	
    /**
     * Level -2 returns null and leaves layoutRef unchanged. Any other level builds a new
     * LevelStyles over property, chained to parentLayout, stores it in layoutRef and wraps that
     * level's style.
     */
    public final LevelParagraphStyle getLayoutFor(TextListStyleElement property, int level) {
        if(level == -2)
        {
        	return null;
           
        }
        layoutRef = new LevelStyles(property,parentLayout); 
        textLayout = new LevelParagraphStyle(layoutRef.getLevel(level));

        return textLayout;
    }
	
	
	/**
	 * Order matters: the painter is set up for this slide part and text body first, then the
	 * style's line level is recorded, then the transform sets the bounds, and last the body
	 * properties overlay text settings on the inherited values.
	 */
	final void applyShapeProperties(SlideShape elem,PresentationContext presentation,PackagePart slidepart,FillStyle offset,boolean isTitle)
    {
		presentation.painter.init(slidepart,textBody,presentation.theme,presentation.colorScheme,presentation.fontScheme,isTitle,null);
		applyTextBody(elem.background,presentation);
	   if(elem.timing != null){
           // isTitle is passed on as the addTextDefaults flag of applyTextFrame.
           applyTextFrame(elem.timing,presentation,slidepart,offset,isTitle);
       }
       if(elem.transition != null){
	        if(elem.transition.bodyPr!= null){
	                	 
        		if (elem.transition.bodyPr.fontScaleValue != null)
        		{
        			fontScale = elem.transition.bodyPr.fontScaleValue;
        			// The counter array is optional; its second slot counts shapes that carried a
        			// font scale.
        			if (SlideContentParser.skipCounter != null)
        				SlideContentParser.skipCounter[1]++;	
        		}	
        		if(elem.transition.bodyPr.emuValue != null){
        			Integer parsedvalue=new Integer(elem.transition.bodyPr.emuValue.intValue()/635);
	        	}
	        	
	        	if(elem.transition.bodyPr.vert!= null){
		        	
		        	// horz gives 0, vert or eaVert gives 1 and vert270 gives 2; wordArtVert only
		        	// sets vertWordArt, and other values keep the current direction.
		        	if(elem.transition.bodyPr.vert.getValue().equalsIgnoreCase("horz")){
		        		this.textDirection = 0;
		        	}
		        	if(elem.transition.bodyPr.vert.getValue().equalsIgnoreCase("vert")|| 
		        			elem.transition.bodyPr.vert.getValue().equalsIgnoreCase("eaVert"))	{
		        	this.textDirection = 1;
		        	}
		        	if(elem.transition.bodyPr.vert.getValue().equalsIgnoreCase("vert270")){
		        		this.textDirection = 2 ;
		        	}
		        	if(elem.transition.bodyPr.vert.getValue().equalsIgnoreCase("wordArtVert")){
		        		this.vertWordArt = true;
		        	}
	        	}
	        	
        		if(elem.transition.bodyPr.leftInset != null){
	        		// Integer.parseInt throws NumberFormatException if the attribute is not an
	        		// integer.
	        		this.insetLeft = Integer.parseInt(elem.transition.bodyPr.leftInset);
	        	}
	        	// An inset that is still -1, whether from this element, an inherited copy or an
	        	// explicit "-1", gets its default; left and right use the same value, and so do
	        	// top and bottom.
	        	if((this.insetLeft) == -1){
	        		this.insetLeft = 91440 ;
	        	}
	        	
	        	if(elem.transition.bodyPr.topInset != null){
	        		this.insetTop = Integer.parseInt(elem.transition.bodyPr.topInset);
	        	} 
	        	if((this.insetTop) == -1){
	        		this.insetTop = 45720 ;
	        	}
	        	
	        	if(elem.transition.bodyPr.rightInset != null){
	        		this.insetRight = Integer.parseInt(elem.transition.bodyPr.rightInset);
	        	}
	        	if((this.insetRight) == -1){
	        		this.insetRight = 91440 ;
	        	}
	        	
	        	if(elem.transition.bodyPr.bottomInset != null){
	        		this.insetBottom = Integer.parseInt(elem.transition.bodyPr.bottomInset);
	        	} 
	        	if((this.insetBottom) == -1){
	        		this.insetBottom = 45720 ;
	        	}
	        	if(elem.transition.bodyPr.anchorType != null){
	        		switch(elem.transition.bodyPr.anchorType){
	        		case T:
	        			this.anchor = 0;
	        			break;
	        		case CTR:
	        			this.anchor = 1 ;
	        			break;
	        		case B:
	        			this.anchor = 2;
	        			break;
	        		default:
	        			this.anchor = 0;
	        			break;
	        		}
	        	}
	        	
	        	
	        	// line spacing and paragraph spacing
	        	if(elem.transition.bodyPr.spacingElement != null)
	        	{
	        		if(elem.transition.bodyPr.spacingElement.lineSpacingValue != null)
	        			this.lineSpacing = Float.parseFloat(elem.transition.bodyPr.spacingElement.lineSpacingValue);
	        		if(elem.transition.bodyPr.spacingElement.spacingAfterValue != null)
	        			this.spacingAfter = Float.parseFloat(elem.transition.bodyPr.spacingElement.spacingAfterValue);
	        	}
	        		
	        	// wrap mode
	        	if(elem.transition.bodyPr.wrap != null)
	        		this.wrapMode = elem.transition.bodyPr.wrap;
	        	
	        	// fill color
	        	if(elem.transition.bodyPr.fillElement != null && elem.transition.bodyPr.fillElement.colorChoice !=null)
	        		this.fillColor = elem.transition.bodyPr.fillElement.colorChoice.getValue();
	        	
	        	// no wrap
	        	if(elem.transition.bodyPr.noWrapFlag != null)
	        		this.noWrap = true;
	        	
	        	// auto fit
	        	if(elem.transition.bodyPr.autoFitFlag != null)
	        		this.autoFit = elem.transition.bodyPr.autoFitFlag;
		        
	            // Rotation applies only when at least one paragraph in tabStops has children; for
	            // example 5400000 / 60000 = 90, and integer division drops any remainder.
	            if(elem.transition.bodyPr.rotationAttr != null){
	            	
	            	boolean paragraph = false;
	            	if(elem.transition.tabStops != null){
	            		for(int i=0;i<elem.transition.tabStops.size()  ;i++){
		            		// Each entry of tabStops must be a TextParagraphElement for this cast
		            		// to succeed.
		            		TextParagraphElement level = ((TextParagraphElement )elem.transition.tabStops.get(i));
		            		if(level.children != null){
		            			paragraph = true;
		            		}
		            	}
		            
	            	}
	            	
	            	if(paragraph){
	            		this.rotation  = elem.transition.bodyPr.rotationAttr.intValue()/60000 ;
	            	}
	            	
	            } 
        	}
    		
	        // Runs whenever transition is present, with or without bodyPr, and replaces any
	        // inherited list.
	        if(elem.transition.tabStops != null)
	        	tabStops = elem.transition.tabStops;
	       
		}
          
    }
	
	// Applies the fill and line references of a picture using the theme's styles
	final void applyShapeElements(ContainerHandler pictureChild,PresentationContext presentation,PackagePart slidepart,
			PackagePart layoutpart,boolean isTitle)
	{
			// The painter is always set up with the title flag false here, whatever isTitle says.
			presentation.painter.init(slidepart,textBody,presentation.theme,presentation.colorScheme,presentation.fontScheme,false,null);
			
			if(pictureChild.pictureChild != null)
			{
				if(pictureChild.pictureChild.secondColorChoice!=null)
				{
					int idx = (int)pictureChild.pictureChild.secondColorChoice.index;
					SchemeColor fillColor = pictureChild.pictureChild.secondColorChoice.fillStyle;
					List formatSchemeList = ThemeColor.getFormatSchemeList(idx, presentation.theme);
					if(formatSchemeList != null)
					{
						Object shape = null;
						// Indices above 1000 use only their last digit: 1002 gives "2", so entry 1
						// is used. Indices 0, 999 and 1000 match neither branch and leave shape
						// null, so no fill is applied.
						if(idx > 1000){
							String styleIndex = String.valueOf(idx);
							shape = formatSchemeList.get(Integer.parseInt((styleIndex.substring((styleIndex.length()-1)))) - 1);
						}else if(idx > 0 && idx < 999){
							shape = formatSchemeList.get(idx - 1);
							
						}
						if(shape instanceof GradientFillElement){
							GradientFillElement grad = (GradientFillElement)shape;
							presentation.painter.parseGradFill(grad,false,null,null,-1,textBody.fillStyle);
						}
						
						if( shape instanceof ColorChoice){
							ColorChoice solid = (ColorChoice)shape;
							SchemeColor colorEl = null;
							// A placeholder color in the theme fill is replaced by the color that
							// came with the reference.
							if(solid.schemeColor != null && solid.schemeColor.schemeColor != SchemeColorValue.PH_CLR){
								colorEl = solid.schemeColor;
							}else{
								colorEl = fillColor;
							}
							presentation.painter.applySolidFill(solid,false,null,colorEl,-1);
						}
						// Blip fills from the theme resolve their images against the layout part,
						// not the slide part.
						if( shape instanceof ImageProperties){
							ImageProperties blip = (ImageProperties)shape;
							presentation.painter.parseBlipFill(blip,layoutpart,false,false,false,null,textBody.fillStyle,textBody);
						}
					}
				}
			}
			if(pictureChild.pictureChild != null)
			{
				if(pictureChild.pictureChild.thirdColorChoice!=null)
				{
					int idx = (int)pictureChild.pictureChild.thirdColorChoice.index;
					SchemeColor lineColor = pictureChild.pictureChild.thirdColorChoice.fillStyle;
					LineElement line2 = null;
					LineListElement lineList = null;
					if(presentation.theme != null && presentation.theme.themeElements != null &&  presentation.theme.themeElements.namedHandler!= null)
						lineList = presentation.theme.themeElements.namedHandler.lineList;
					if(lineList != null && lineList.children != null && idx > 0){
						List lineList2 = lineList.children;
						// The index counts from 1, so an index of 3 picks the third line in the
						// theme's list.
						line2	=  (LineElement)lineList2.get( idx -1);
						SchemeColor themeColor = null;
						// The theme's LineElement is shared, so a placeholder color is swapped for
						// the reference color only for this call.
						if(line2.solidFill!= null && line2.solidFill.schemeColor != null && line2.solidFill.schemeColor.schemeColor == SchemeColorValue.PH_CLR){
							themeColor = line2.solidFill.schemeColor;
							line2.solidFill.schemeColor = lineColor;
						}
						try {
							presentation.painter.parseLineProps(line2,false,true,lineColor,-1,textBody.lineStyle);
						} finally {
							if(themeColor != null)
								line2.solidFill.schemeColor = themeColor;
						}
					}
				}
			}
		    if(pictureChild.sizeChild != null){
		        	// Passing a null offset means the transform is not shifted by a group offset.
		        	applyTextFrame(pictureChild.sizeChild,presentation,slidepart,null,isTitle);
		        }
		   
		        //for image adding
		       if((pictureChild.mediaChild != null)){
		        	// Media fills resolve against the slide part.
		        	presentation.painter.parseBlipFill(pictureChild.mediaChild,slidepart,true,true,false,null,textBody.fillStyle,textBody);
		        	
		        }
	
	}
	// Applies the stored bounds to the text body, parses the shape properties
	// and reads the resulting bounds back
	final void applyTextFrame(ShapePropertiesElement transform, PresentationContext presentation, PackagePart slidePart, FillStyle childOffset, boolean addTextDefaults)
    {
		// Example: marginLeft 100 and width 300 give a right edge of 400; if the parse leaves the
		// bounds alone, the fields come back unchanged.
		this.textBody.setLeft(marginLeft);
		this.textBody.setRight(marginLeft + width);
		this.textBody.setTop(marginTop);
		this.textBody.setBottom(marginTop + height);
		this.textBody.shapeType = orientation;
			
		presentation.painter.parseShapeProps(transform,slidePart,false,null,childOffset,1, addTextDefaults, false);
		
		this.marginLeft = this.textBody.getLeft(0);
		// Width and height are derived from the parsed edges, so they always match the text body's
		// bounds.
		this.width = this.textBody.getRight(0) - this.textBody.getLeft(0);
		this.marginTop = this.textBody.getTop(0);
		this.height = this.textBody.getBottom(0) - this.textBody.getTop(0);
		this.orientation = this.textBody.shapeType;
			
    }
	    
	// parses the line styles and stores the resulting level
	final void applyTextBody(ShapeStyleElement textBody, PresentationContext presentation)
    {
		// If parseLineStyles throws, height_layout stays -1 and no earlier value survives.
		height_layout = -1;
        presentation.painter.parseLineStyles( textBody);
        height_layout = presentation.painter.getCurrentLevel();
    }
}
//  end TextShape
