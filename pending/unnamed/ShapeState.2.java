package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Copies made by findCopy share tabStops, runs and the line style object with their source.
 * Changing those on a copy changes the layout shape too.
 */
public final class ShapeState
//
// Class to hold all the properties of an autoshape on a slide.
//
{
	public int rotation;
	public int width;
	public int height;

	public int spacing, marginLeft, marginTop;
	/**
	 * A value of -1 means the inset is unset. applyShapeProperties replaces it with a default.
	 */
	public int insetLeft = -1, insetTop = -1, insetRight = -1, insetBottom = -1;
	public int height_layout = -1;
	public boolean noWrap = false;
	public boolean autoFit = false;
	public int textDirection = 0;
	public boolean vertWordArt = false;

	public int orientation = 1;
	public int anchor = 0;
	
	public List tabStops;

	public int index = 0;
	public String placeholderType;
	
	
	private Integer fontScale;
	
	public float lineSpacing;
	public float spacingAfter;
	
	private List runs;
	
	public String wrapMode;
	
	public String fillColor;
	DrawObject	textBody;		// shape which hosts the text
	
	LevelStyles parentLayout;
	LevelStyles layoutRef;
    private ParagraphProperties2 textLayout;
   
    ShapeState()
    {
    	// A new text body starts with its line hidden and its fill disabled. findCopy overwrites
    	// the fill state.
    	textBody = new DrawObject();
    	textBody.lineStyle.hidden = true;
        textBody.fillStyle.setFillEnabled(false);    
        textBody.imageProps = new ImageProps(textBody);
    	
    }
    
    
	/**
	 * Finds the layout shape whose placeholder type matches typeName, ignoring case. A shape whose
	 * index also equals type is preferred. Otherwise the last type match is used.
	 */
	static ShapeState findCopy(List layoutShapes, long type,String typeName )
	{
		ShapeState bestMatch = null;
		ShapeState betterMatch = null;
		Iterator iter = layoutShapes.iterator();
		
		// A positive type with no name is looked up as "body". With type 0 or less and no name,
		// nothing matches and null is returned.
		if(type >0 && typeName == null){
			typeName = "body";
		}
		
		while (iter.hasNext())
		{
			ShapeState forCheck = (ShapeState) iter.next();
			
			if (forCheck.placeholderType != null  &&	forCheck.placeholderType.equalsIgnoreCase(typeName) )
			{
				betterMatch = forCheck;
				// A negative type never matches by index, so only the type-name fallback applies.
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
		ShapeState definedState = new ShapeState();
		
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
		// The fill is enabled exactly when the source fill is visible.
		definedState.textBody.fillStyle.setFillEnabled(bestMatch.textBody.fillStyle.isVisible());
		definedState.textBody.fillStyle.shadeOffsetY = bestMatch.textBody.fillStyle.shadeOffsetY;
		definedState.textBody.fillStyle.shadeScaleX = bestMatch.textBody.fillStyle.shadeScaleX;
		definedState.textBody.fillStyle.shadeScaleY = bestMatch.textBody.fillStyle.shadeScaleY;
		definedState.textBody.fillStyle.shadeOffsetX = bestMatch.textBody.fillStyle.shadeOffsetX;
		definedState.textBody.fillStyle.focus =bestMatch.textBody.fillStyle.focus ;
		
		definedState.textBody.geometry.pathLeft = bestMatch.textBody.geometry.pathLeft ;
		definedState.textBody.geometry.pathTop = bestMatch.textBody.geometry.pathTop;
		definedState.textBody.geometry.pathRight = bestMatch.textBody.geometry.pathRight;
		definedState.textBody.geometry.pathBottom = bestMatch.textBody.geometry.pathBottom;
		definedState.textBody.geometry.pathWidth = bestMatch.textBody.geometry.pathWidth;
		definedState.textBody.geometry.pathHeight = bestMatch.textBody.geometry.pathHeight;
		definedState.textBody.geometry.pathFlags = bestMatch.textBody.geometry.pathFlags;
		definedState.textBody.geometry.pathStroke = bestMatch.textBody.geometry.pathStroke;
		definedState.textBody.geometry.pathFill = bestMatch.textBody.geometry.pathFill;
		definedState.textBody.geometry.pathScale = bestMatch.textBody.geometry.pathScale;
		definedState.textBody.geometry.pathClose = bestMatch.textBody.geometry.pathClose;
		definedState.textBody.geometry.pathArc = bestMatch.textBody.geometry.pathArc;
		definedState.textBody.geometry.pathIndex = bestMatch.textBody.geometry.pathIndex;
		definedState.textBody.geometry.pathOffset = bestMatch.textBody.geometry.pathOffset;
		
		definedState.textBody.shapeType = bestMatch.textBody.shapeType;
		// This is the same line style object, not a copy.
		definedState.textBody.lineStyle  = bestMatch.textBody.lineStyle ;
		definedState.textBody.imageProps.rawData = bestMatch.textBody.imageProps.rawData;
		definedState.textBody.imageProps.dataLength = bestMatch.textBody.imageProps.dataLength;
		
		definedState.textBody.extraA = bestMatch.textBody.extraA;
		definedState.textBody.extraB = bestMatch.textBody.extraB;
		definedState.textBody.extraC = bestMatch.textBody.extraC;
		definedState.textBody.extraD = bestMatch.textBody.extraD;
	
		
		//inherit level styles
		definedState.parentLayout = bestMatch.layoutRef;
		return definedState;
	}
	
    /**
     * Level -2 returns null and leaves layoutRef untouched. Any other level builds a new
     * layoutRef, and later copies inherit that one.
     */
    public final ParagraphProperties2 getLayoutFor(ColorHandler property, int level) {
        if(level == -2)
        {
        	return null;
           
        }
        layoutRef = new LevelStyles(property,parentLayout); 
        textLayout = new ParagraphProperties2(layoutRef.getLevel(level));

        return textLayout;
    }
	
	
	/**
	 * The painter is initialised for this text body before anything is parsed. Timing is applied
	 * recursively with the same arguments.
	 */
	final void applyShapeProperties(ShapeXmlNode elem,PresentationContext presentation,PackagePart slidepart,ChildOffset offset,boolean isTitle)
    {
		presentation.painter.init(slidepart,textBody,presentation.theme,presentation.colorScheme,presentation.fontScheme,isTitle,null);
		applyTextBody(elem.background,presentation);
	   if(elem.timing != null){
           applyShapeProperties(elem.timing,presentation,slidepart,offset,isTitle);
       }
       if(elem.transition != null){
	        if(elem.transition.bodyPr!= null){
	                	 
        		if (elem.transition.bodyPr.fontScaleValue != null)
        		{
        			fontScale = elem.transition.bodyPr.fontScaleValue;
        			// Each font scale found is counted in slot 1 of the shared counter, when the
        			// counter exists.
        			if (SlideBuilder.skipCounter != null)
        				SlideBuilder.skipCounter[1]++;	
        		}	
        		if(elem.transition.bodyPr.emuValue != null){
        			Integer parsedvalue=new Integer(elem.transition.bodyPr.emuValue.intValue()/635);
	        	}
	        	
	        	if(elem.transition.bodyPr.vert!= null){
		        	
		        	// Mapping: horz gives 0, vert and eaVert give 1, vert270 gives 2. wordArtVert
		        	// only sets vertWordArt. Any other value leaves textDirection unchanged.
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
	        		// Inset attributes must be integer strings, or Integer.parseInt throws
	        		// NumberFormatException.
	        		this.insetLeft = Integer.parseInt(elem.transition.bodyPr.leftInset);
	        	}
	        	// The default applies only while the inset is still -1. A value inherited through
	        	// findCopy or set by an earlier call is kept.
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
	        		// Any other anchor value maps to top, that is 0.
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
	        	if(elem.transition.bodyPr.wrapElement != null)
	        		this.wrapMode = elem.transition.bodyPr.wrapElement.getValue();
	        	
	        	// fill color
	        	if(elem.transition.bodyPr.fillElement != null && elem.transition.bodyPr.fillElement.colorChoice !=null)
	        		this.fillColor = elem.transition.bodyPr.fillElement.colorChoice.getValue();
	        	
	        	// no wrap
	        	if(elem.transition.bodyPr.noWrapFlag != null)
	        		this.noWrap = true;
	        	
	        	// auto fit
	        	if(elem.transition.bodyPr.autoFitFlag != null)
	        		this.autoFit = elem.transition.bodyPr.autoFitFlag;
		        
	            if(elem.transition.bodyPr.rotationAttr != null){
	            	
	            	boolean paragraph = false;
	            	// Rotation is applied only when some tab stop entry has children.
	            	if(elem.transition.tabStops != null){
	            		for(int i=0;i<elem.transition.tabStops.size()  ;i++){
		            		GroupContainer level = ((GroupContainer )elem.transition.tabStops.get(i));
		            		if(level.children != null){
		            			paragraph = true;
		            		}
		            	}
		            
	            	}
	            	
	            	if(paragraph){
	            		// Integer division truncates. For example, 5400000 gives 90 and 59999
	            		// gives 0.
	            		this.rotation  = elem.transition.bodyPr.rotationAttr.intValue()/60000 ;
	            	}
	            	
	            } 
        	}
    		
	        // Tab stops are replaced only when present. Otherwise inherited ones remain.
	        if(elem.transition.tabStops != null)
	        	tabStops = elem.transition.tabStops;
	       
		}
          
    }
	
	// Applies the fill and line references of a picture using the theme's styles
	final void applyShapeElements(PictureShape pictureChild,PresentationContext presentation,PackagePart slidepart,
			PackagePart layoutpart,boolean isTitle)
	{
			// Both fill and line come from the theme by their 1-based reference index.
			presentation.painter.init(slidepart,textBody,presentation.theme,presentation.colorScheme,presentation.fontScheme,false,null);
			
			if(pictureChild.pictureChild != null)
			{
				if(pictureChild.pictureChild.fillRef!=null)
				{
					int idx = (int)pictureChild.pictureChild.fillRef.idx;
					ChildListHolder fillColor = pictureChild.pictureChild.fillRef.color;
					List formatSchemeList = ColorUtil.getFormatSchemeList(idx, presentation.theme);
					if(formatSchemeList != null)
					{
						Object shape = null;
						// Above 1000, the last digit selects the entry. For example, 1002 gives
						// "2", which is entry index 1. An index of 999, 1000 or 0 or less leaves
						// shape null, and no fill is applied.
						if(idx > 1000){
							String styleIndex = String.valueOf(idx);
							shape = formatSchemeList.get(Integer.parseInt((styleIndex.substring((styleIndex.length()-1)))) - 1);
						}else if(idx > 0 && idx < 999){
							shape = formatSchemeList.get(idx - 1);
							
						}
						if(shape instanceof TransformElement2){
							TransformElement2 grad = (TransformElement2)shape;
							presentation.painter.parseGradFill(grad,false,null,null,-1,textBody.fillStyle);
						}
						
						if( shape instanceof BackgroundXml){
							BackgroundXml solid = (BackgroundXml)shape;
							ChildListHolder colorEl = null;
							// A "phClr" placeholder colour is replaced by the reference's own
							// colour.
							if(solid.colorHolder != null && !solid.colorHolder.valueHolder.getValue().equalsIgnoreCase("phClr")){
								colorEl = solid.colorHolder;
							}else{
								colorEl = fillColor;
							}
							presentation.painter.applySolidFill(solid,false,null,colorEl,-1);
						}
						if( shape instanceof BlipFill){
							BlipFill blip = (BlipFill)shape;
							presentation.painter.parseBlipFill(blip,layoutpart,false,false,false,null,textBody.fillStyle,textBody);
						}
					}
				}
			}
			if(pictureChild.pictureChild != null)
			{
				if(pictureChild.pictureChild.lineRef!=null)
				{
					int idx = (int)pictureChild.pictureChild.lineRef.idx;
					ChildListHolder lineColor = pictureChild.pictureChild.lineRef.color;
					LineElement line2 = null;
					LineListElement lineList = null;
					if(presentation.theme != null && presentation.theme.lineRef != null &&  presentation.theme.lineRef.lineStyles!= null)
						lineList = presentation.theme.lineRef.lineStyles.lineList;
					if(lineList != null && lineList.children != null){
						List lineList2 = lineList.children;
						// The index is 1-based: idx 1 selects the first line style.
						line2	=  (LineElement)lineList2.get( idx -1);
						if(line2.headEnd!= null && line2.headEnd.colorHolder != null && line2.headEnd.colorHolder.valueHolder.getValue().equalsIgnoreCase("phClr"))
							line2.headEnd.colorHolder = lineColor;
						presentation.painter.parseLineProps(line2,false,true,lineColor,-1,textBody.lineStyle);
					}
				}
			}
		    if(pictureChild.sizeChild != null){
		        	// Size children are applied with no layout part.
		        	applyShapeElements(pictureChild.sizeChild,presentation,slidepart,null,isTitle);
		        }
		   
		        //for image adding
		       if((pictureChild.mediaChild != null)){
		        	presentation.painter.parseBlipFill(pictureChild.mediaChild,slidepart,true,true,false,null,textBody.fillStyle,textBody);
		        	
		        }
	
	}
	// Applies the stored bounds to the text body, parses the shape properties
	// and reads the resulting bounds back
	final void applyTextFrame(LineProperties transform, PresentationContext presentation, PackagePart slidePart, ChildOffset childOffset, boolean addTextDefaults)
    {
		// Right and bottom are derived from origin plus size. For example, marginLeft 100 with
		// width 50 gives right 150. The parse may move these bounds, so they are read back
		// afterwards.
		this.textBody.setLeft(marginLeft);
		this.textBody.setRight(marginLeft + width);
		this.textBody.setTop(marginTop);
		this.textBody.setBottom(marginTop + height);
		this.textBody.shapeType = orientation;
			
		presentation.painter.parseShapeProps(transform,slidePart,false,null,childOffset,1, addTextDefaults, false);
		
		this.marginLeft = this.textBody.getLeft(0);
		this.width = this.textBody.getRight(0) - this.textBody.getLeft(0);
		this.marginTop = this.textBody.getTop(0);
		this.height = this.textBody.getBottom(0) - this.textBody.getTop(0);
		this.orientation = this.textBody.shapeType;
			
    }
	    
	// parses the line styles and stores the resulting level
	final void applyTextBody(ChartRefHandler textBody, PresentationContext presentation)
    {
		// The level is reset first, so a parse that throws leaves -1 rather than the previous
		// level.
		height_layout = -1;
        presentation.painter.parseLineStyles( textBody);
        height_layout = presentation.painter.getCurrentLevel();
    }
}
//  end ShapeState
