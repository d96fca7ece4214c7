/*
 * Holds a shape's fill settings, mostly as 0xRRGGBB colours and 16.16 fixed-point numbers, and
 * paints them through a GraphicsOutput. paint reads the style from shape.fillStyle and picks a
 * branch by fillType. The branch either fills solid, draws a picture through the shape's
 * imageWriter, clips, or shades axial and radial gradients with two colours or with the stop
 * arrays. adjustColor, shadeAxialStops, shadeRadialStops and reverseStops read this instance's
 * shadeMode and stops, and shadeRadialStops draws through the renderer field. The NodeInfo getters
 * hand back fill fields such as strokeWidth, color, fillType and originX.
 */
package unnamed;

public final class FillStyle implements NodeInfo {
	 
	/**
	 * Selects the branch of paint: 0 and 10 solid, 1 to 3 picture, 4 and 7 axial, 5 and 6 radial,
	 * 9 background colour, 11 frame gradient, 12 and 14 clip, 13 nothing. Any other value fills
	 * solid.
	 */
	public int fillType = 0;
	/**
	 * Main colour as 0xRRGGBB; paint passes it through adjustColor before use.
	 */
	public int color = 0xffffff;
	/**
	 * 16.16 fixed point, so 1 << 16 is 1.0; paint passes the shape style's value as the first
	 * argument of out.fill.
	 */
	public int strokeWidth = 1 << 16;
	/**
	 * Second gradient colour; unlike color, paint uses it without adjustColor.
	 */
	public int color2 = 0xffffff;
	public int pictureScale = 1 << 16;
	/**
	 * Brightness step read by adjustColor: 1 and 2 lighten each channel by 88 and 44, and 3 and 4
	 * darken by the same amounts. When non-zero and stops exist, paint switches to a solid fill.
	 */
	public byte shadeMode = 0;  
	/**
	 * Gradient angle in 16.16 degrees; paint uses only the integer part, angle >> 16.
	 */
	public int angle = 0 << 16;
	/**
	 * Plain integer, not 16.16: paint compares it with 0, 50 and 100 to choose the gradient
	 * layout.
	 */
	public int focus = 0 << 16;
	/**
	 * These four are 16.16 fractions; paint divides them by 65536.0 and compares the results with
	 * 1.0 and 0.5 to place a radial centre.
	 */
	public int shadeScaleX = 0 << 16;
	public int shadeOffsetX = 0 << 16;
	public int shadeScaleY = 0 << 16;
	public int shadeOffsetY = 0 << 16; 
	public int originX = 0; 
	public int originY = 0; 
	/**
	 * Number of valid entries in stopColors and stopPositions; 0 selects two-colour shading in
	 * paint.
	 */
	public int stopCount = 0;	
	
	public int activeStop = -1; 
	private static int instanceCounter = 0;

	/**
	 * Parallel to stopPositions, one 0xRRGGBB colour per stop.
	 */
	public int[] stopColors; 
	/**
	 * Stop offsets as 16.16 fractions of the gradient length, so 65536 is the far end;
	 * reverseStops mirrors them as 65536 - p.
	 */
	public int[] stopPositions;
	/**
	 * Read by isVisible; paint returns early only when this and strokeEnabled are both false.
	 */
	public boolean fillEnabled = true;
	public boolean strokeEnabled = false;
	/**
	 * Bit 16 makes paint fill solid with the main colour, whatever fillType says.
	 */
	public int flags = 0;
	/** fillDztype of a binary drawing; nothing reads it yet. */
	public int dzType;
	public boolean shadingDirty; 
	/** Set on the clip shapes of a metafile (fill types 12 and 14). */
	public boolean clipped;
	public int alpha = 0;
	/**
	 * Defaults to 100; returned by getX, as scaleY is by getY, and kept by copy.
	 */
	public int scaleX = 100;
	public int scaleY = 100;
	PathTracer owner;

	
	public FillStyle() 
	{
		 	
	}
	
	/**
	 * Copies the settings field by field and rebuilds the stop arrays at stopCount length, so the
	 * copy does not share them with source. Source must hold at least stopCount entries in each
	 * stop array.
	 */
	private FillStyle(FillStyle source)
	{
		fillType = source.fillType;
		color = source.color;
		strokeWidth = source.strokeWidth;
		color2 = source.color2;
		pictureScale = source.pictureScale;
		angle = source.angle;
		focus = source.focus;
		shadeScaleX = source.shadeScaleX;
		shadeOffsetX = source.shadeOffsetX;
		shadeScaleY = source.shadeScaleY;
		shadeOffsetY = source.shadeOffsetY;
		originX = source.originX;
	
		flags = source.flags; 
		fillEnabled = source.fillEnabled;
		shadingDirty = source.shadingDirty;  
		strokeEnabled = source.strokeEnabled;

		renderer = source.renderer;
		stopCount = source.stopCount;
		stopColors = new int[stopCount];
		stopPositions = new int[stopCount];
		for (int i = 0; i < stopCount; ++i)
		{
			stopColors[i] = source.stopColors[i];
			stopPositions[i] = source.stopPositions[i];
		}
		scaleX = source.scaleX;
		scaleY = source.scaleY;
		 
	}
	
	/**
	 * Returns a new FillStyle built by the copy constructor; changing its stops leaves this
	 * instance's arrays untouched.
	 */
	public final FillStyle copy()
	{
		return new FillStyle(this);
	}

	
	/**
	 * Paints shape, using the style in shape.fillStyle, into the box x, y, width, height. Returns
	 * without drawing when bit 1 of shape.flags is set or when fill and stroke are both disabled.
	 * The helpers it calls read this instance's shadeMode and stops, not those of fs.
	 */
	public final void paint(OfficeShape shape, int x, int y, int width, int height, GraphicsOutput out)
	{	
		int fillcase = 0;
		FillStyle fs = shape.fillStyle;
		// colorA gets the shade-mode adjustment; colorB comes from color2 unchanged.
		int colorA = adjustColor(fs.color);
		int colorB = fs.color2;
	 
		// Writes 0 into the style's fillType, and the change stays after paint returns. The solid
		// branch then uses the stop colour at index stopCount - 1.
		if(fs.shadeMode != 0 && fs.stopCount != 0)
		{
			fs.fillType = 0;
			colorA = adjustColor(fs.stopColors[stopCount - 1]);
		}
		
		int focus = fs.focus;
		// The 16.16 fields become doubles: 32768 gives 0.5 and 65536 gives 1.0.
		double scaleX = fs.shadeScaleX / 65536.0;
		double scaleY = fs.shadeScaleY / 65536.0;
		double offsetX = fs.shadeOffsetX / 65536.0;
		double offsetY = fs.shadeOffsetY / 65536.0;		
		// Whole degrees: 45 << 16 gives 45.
		int rotationAngle = fs.angle >> 16;
		
		// The box grows by the fraction the geometry reaches beyond it (adjustX, adjustY). A negative
		// fraction also moves the origin back. Example: width 100 and adjustX -0.2 give x -= 20 and
		// width 120, and the int targets truncate.
		if(shape.adjustX != 0.0)
		{
			if(shape.adjustX < 0.0)
			{
				x += width * shape.adjustX;
			 
			}
			width *= (1.0 + Math.abs(shape.adjustX)); 
		}
		
		if(shape.adjustY != 0.0)
		{
			if(shape.adjustY < 0.0)
			{
				y += height * shape.adjustY;
				
			}
			height *= (1.0 + Math.abs(shape.adjustY)); 
		}
		
		// p3 is (x, y), p2 the opposite corner, p0 and p1 the other two corners, p4 to p7 the edge
		// midpoints and p8 the centre. width / 2 is integer division, so width 101 puts p8 at x +
		// 50.
		PrecisePoint p0 = new PrecisePoint(x, y + height);
		PrecisePoint p1 = new PrecisePoint(x + width, y);
		PrecisePoint p2 = new PrecisePoint(x + width, y + height);
		PrecisePoint p3 = new PrecisePoint(x, y);
		PrecisePoint p4 = new PrecisePoint(x + width / 2, y + height);
		PrecisePoint p5 = new PrecisePoint(x + width / 2, y);
		PrecisePoint p6 = new PrecisePoint(x, y + height / 2);
		PrecisePoint p7 = new PrecisePoint(x + width, y + height / 2);
		PrecisePoint p8 = new PrecisePoint(x + width / 2, y + height / 2);

		 
		
		 
		// Box diagonal, the radius of full radial fills: width 30 and height 40 give 50.
		double maxDim = Math.sqrt(((double) width * width) + ((double) height * height));
		if ((shape.flags & 1) != 1)
		{
			if (!fs.fillEnabled && !fs.strokeEnabled) 
			{
				return;
			}

			

			// Takes precedence over fillType, picture and gradient types included.
			if((fs.flags & 16) != 0 )
			{
				out.setRGBColor(colorA);
				out.fill(fs.strokeWidth, alpha);
			}
			else 
			{ 
				 
				switch (fs.fillType)
				{
					case 0:
						out.setRGBColor(colorA);
						out.fill(fs.strokeWidth, fs.alpha);
						break;
					 
					case 1:
					case 2:
					case 3:
					{
						// Stays false unless drawImage reports success; false selects the solid
						// fallback below.
						boolean rendered = false;
						double scaleX2 = 1;
						double scaleY2 = 1;
						int parentLeft = 0;
						 
						// Without an imageWriter, the picture fill falls back to a solid colorA
						// fill.
						if(shape.imageWriter != null)
						{  
							shape.imageWriter.rescaled = true;
							// gsave pairs with the grestore after drawImage, so the scale and
							// translate below do not affect the fallback fill.
							out.gsave();
							
							 
							// A cropped type-3 picture takes its box from the image bounds
							// recomputed for the crop. Every other picture uses the shape size
							// truncated to int.
							if(shape.isCropped() && fillType == 3)
							{
								// Without a parent group the bounds are not refreshed, and
								// parentLeft stays 0 for the getLeft and getTop calls below.
								if(shape.parentGroup != null)
								{
									parentLeft = shape.parentGroup.currentFrame.left;
									int _left = shape.getLeft(parentLeft);
									int _top= shape.getTop(parentLeft);
									boolean horizontalMirror = shape.parentGroup.mirrorMargins;
									shape.imageWriter.updateBounds(_left,  _top , shape);
								}
								
								
								shape.imageWriter.boxWidth = shape.imageWriter.boundsWidth;
								shape.imageWriter.boxHeight = shape.imageWriter.boundsHeight;
								
							}
							else 
							{
								
								shape.imageWriter.boxWidth = (int) shape.getWidth();
								shape.imageWriter.boxHeight = (int) shape.getHeight();
							}
							
							// For picture types other than 3, the overhang enlarges the box by 1.1 plus
							// its magnitude. adjustX 0.2 or -0.2 gives 1.3, so a box 100 wide
							// becomes 130.
							if(shape.adjustX != 0.0)
							{
								if(fillType != 3)
								{
									if(shape.adjustX < 0.0)
									{
										 
										scaleX2 = 1.1 - shape.adjustX;
										shape.imageWriter.boxWidth *= scaleX2; 
									}
									else
									{
										 
										scaleX2 = 1.1 + shape.adjustX;
										shape.imageWriter.boxWidth *= scaleX2;
									}
								}
								 
							}
							
							if(shape.adjustY != 0.0)
							{
								if(fillType != 3)
								{
									if(shape.adjustY < 0.0)
									{
										 
										scaleY2 = 1.1 - shape.adjustY;
										shape.imageWriter.boxHeight *= scaleY2; 
									}
									else
									{
										 
										scaleY2 = 1.1 + shape.adjustY;
										shape.imageWriter.boxHeight *= scaleY2;
									}
								}
							}
	
							// The box is divided by the shape's geometry scale. A zero or infinite
							// scale logs a warning and leaves the box undivided.
							double bw = shape.imageWriter.boxWidth;
							double bh = shape.imageWriter.boxHeight;
							
							if(shape.geoScaleX != 0 && shape.geoScaleY != 0)
							{
								if(!Double.isInfinite(shape.geoScaleX) && !Double.isInfinite(shape.geoScaleY))
								{ 
									bw /= shape.geoScaleX; 
									bh /= shape.geoScaleY;
								}
								else
								{
									DebugLog.log(0, "Warning: geoScaling is INFINITE!\n");
								}
							}
							else
							{
								DebugLog.log(0, "Warning: geoScaling is ZERO!\n");
							}
							 
							 
							// Scaling comes before translate, so the offsets below are fractions
							// of the box: with no overhang scaleX2 is 1 and ox becomes -0.5.
							out.scale(bw, bh);
							double ox = 0.5 / scaleX2;
							double oy = 0.5 / scaleY2; 
							
							// A negative overhang on a non-type-3 picture moves the offset back a
							// whole box: adjustX -0.2 gives 0.5 / 1.3 - 1, about -0.615. A
							// positive 0.2 gives -0.385.
							if(shape.adjustX < 0.0 && fillType != 3 )
							{	
								ox -= 1.0;
							}
							else 
							{
								ox = -ox;
							}
							
							if(shape.adjustY < 0.0 && fillType != 3 )
							{
								oy -= 1.0;
							}
							else 
							{
								oy = -oy;
							}
							
							// A cropped type-3 picture replaces the offsets above with the shape
							// centre's distance from the image offset, as a fraction of the image
							// bounds.
							if(shape.isCropped() && fillType == 3)
							{
								// Example: left 100, offsetX 80, width 40 and boundsWidth 200 give
								// ox = -(100 - 80 + 20) / 200 = -0.2.
								ox = -(( (double)shape.getLeft(parentLeft) -  shape.imageWriter.offsetX + shape.getWidth()/2.0) / shape.imageWriter.boundsWidth);
								oy = -(( (double)shape.getTop(parentLeft) -  shape.imageWriter.offsetY + shape.getHeight()/2.0) / (double)shape.imageWriter.boundsHeight);
							}
							 
							out.translate(ox, oy); 


							// A false result from drawImage leads to the solid fill after
							// grestore.
							rendered = shape.imageWriter.drawImage(shape.getLeft(parentLeft), shape.getTop(parentLeft),  shape, out);
							out.grestore(); 
							
						}
						else
						{
							DebugLog.log(0, "!!! ERROR: no image for picture fill! Using solid color.\n");
						}
						
						
						if(rendered)
							return; 
						out.setRGBColor(colorA);
						out.fill(fs.strokeWidth,fs.alpha);
					}
						break;
					case 4:
					case 7:
                    {
                        // Working copies of the angle and focus that the normalising below may
                        // change; the style fields stay as they are.
                        int fVDebug = fs.focus;
                        int fAngle = (fs.angle >> 16);
                        while (fAngle >= 360)fAngle -= 360;
                        int newAngle = 0;
                        DebugLog.logIntInt(0, " Fill angle= %d focus=%d ", fAngle, fVDebug);
						// The value is kept: with focus 0, an angle of 270 gives fillcase 26,
						// which matches no case, so nothing is drawn.
						if((fAngle > 180 || fAngle < -180))
						{
							DebugLog.log(0, " Shading maybe incorrect due to abs(rot)>180.\n");
							newAngle = fAngle;
						}
                        else if(fAngle <= 0)
                        {
                            // For non-positive angles, -45 and -135 swap and focus 100 adds 180. A
                            // zero angle with any other focus negates it, so focus 50 becomes -50.
                            newAngle = fAngle;
                            if(fAngle == -45)newAngle = -135;
                            if(fAngle == -135)newAngle = -45;

							if(fVDebug == 100)newAngle += 180; 
                            if(newAngle == 0 && fVDebug != 100)fVDebug = (-fVDebug);
                        }
                        else 
                        {   
							newAngle = fAngle;
 
						 	// For positive angles with focus 50, 180 maps to 0, 45 and 135 swap,
						 	// and the focus becomes -50.
						 	if(fVDebug == 50)
							{
								if(fAngle == 180)newAngle = 0;
								if(fAngle == 135)newAngle = 45;
								if(fAngle == 45) newAngle = 135;

								fVDebug = (-fVDebug);
							}
				
                         }
                        // Traces: angle -45 with focus 0 becomes -135, giving fillcase 2 + 3 * 4 =
                        // 14. Angle 0 with focus 100 becomes 180, giving 1 + 0 * 4 = 1. Angle 90
                        // with focus 100 gives 1 + 2 * 4 = 9. Any focus other than -50, 0, 50 or
                        // 100 leaves fillcase 0, and nothing is drawn.
                        DebugLog.logIntInt(0, "converted to angle=%d focus=%d ", newAngle, fVDebug);
                        // pick one of 16 axial layouts from the angle octant and the focus
                        if(fVDebug == -50)
                            fillcase=3 + ((Math.abs(newAngle)/45)*4);
                        else if(fVDebug == 50)
                            fillcase=4 + ((Math.abs(newAngle)/45)*4);
                        else if(fVDebug == 0)
                            fillcase=2 + ((Math.abs(newAngle)/45)*4);
                        else if(fVDebug == 100)
                            fillcase=Math.abs(1 + (4 - Math.abs(newAngle)/45) * 4);

                        DebugLog.logInt(0, "fillcase=%d\n", fillcase);
                        // Groups of four by direction: 1 to 4 between p3 and p0, 5 to 8 between p3
                        // and p2, 9 to 12 between p3 and p1, 13 to 16 between p0 and p1. In each
                        // group the first two run one way and back. The third shades out from the
                        // midpoint with colorB passed there, the fourth with colorA. With stops,
                        // the third runs each stop list from edge to midpoint and the fourth from
                        // midpoint out.
                        switch(fillcase)
                        {
                            case 1:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p3, p0, colorA, colorB, true);
                                else
                                    shadeAxialStops(p3, p0,out);
                                 break;
                           case 2:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p0, p3, colorA, colorB, true);
                                else
                                    shadeAxialStops(p0, p3, out);
                                break;
                           case 3:
                                if(fs.stopCount == 0)
                                {               
                                    out.shadeGeoAxial(p6, p0, colorB, colorA, true);
                                    out.shadeGeoAxial(p6, p3, colorB, colorA, true);
                                }
                                else
                                {
                                    shadeAxialStops(p0, p6,out);
                                    shadeAxialStops(p3, p6,out);
                                }
                                break;
                            case 4:
                                if(fs.stopCount == 0)
                                {
                                    out.shadeGeoAxial(p6, p3, colorA, colorB, true);
                                    out.shadeGeoAxial(p6, p0, colorA, colorB, true);
                                }
                                else
                                {				 
                                    shadeAxialStops(p6, p3,out);
                                    shadeAxialStops(p6, p0,out);			 
                                }
                                break;
                           case 5:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p3, p2, colorA, colorB, true);
                                else
                                   shadeAxialStops(p3, p2,out);
                                break;
                           case 6:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p2, p3, colorA, colorB, true);
								else
									shadeAxialStops(p2, p3, out);
								break;
                           case 7: 
                                if(fs.stopCount == 0)
                                {
                                    out.shadeGeoAxial(p8, p3, colorB, colorA, true);
                                    out.shadeGeoAxial(p8, p2, colorB, colorA, true); 
                                }
                                else
                                {
                                    shadeAxialStops(p3, p8,out);
                                    shadeAxialStops(p2, p8,out);
								}
								break;
                           case 8:
                                if(fs.stopCount == 0)
                                {
                                    out.shadeGeoAxial(p8, p3, colorA, colorB, true);
                                    out.shadeGeoAxial(p8, p2, colorA, colorB, true);
                                }
								else
								{
									shadeAxialStops(p8, p3,out);
									shadeAxialStops(p8, p2,out);
								}
                                break;
                           case 9:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p3, p1, colorA, colorB, true);
                                else
                                    shadeAxialStops(p3, p1,out);
                                break;
                           case 10:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p1, p3, colorA, colorB, true);
								else
									shadeAxialStops(p1, p3, out);
								break;
                           case 11:
                                if(fs.stopCount == 0)
                                {
                                    out.shadeGeoAxial(p5, p1, colorB, colorA, true);
                                    out.shadeGeoAxial(p5, p3, colorB, colorA, true);
                                }
                                else
                                {
                                    shadeAxialStops(p1, p5,out);
                                    shadeAxialStops(p3, p5,out);
                                }
                                break;
                           case 12:
                                if(fs.stopCount == 0)
                                {
                                    out.shadeGeoAxial(p5, p1, colorA, colorB, true);
                                    out.shadeGeoAxial(p5, p3, colorA, colorB, true);
                                }
                                else
                                {
                                    shadeAxialStops(p5, p1,out);
                                    shadeAxialStops(p5, p3,out);
                                }
                                break;
                            case 13:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p0, p1, colorA, colorB, true);
								else
									shadeAxialStops(p0, p1, out);
								break;
                            case 14:
                                if(fs.stopCount == 0)
                                    out.shadeGeoAxial(p1, p0, colorA, colorB, true);
                                else
                                    shadeAxialStops(p1, p0,out);
                                break;
                            case 15:
                                if(fs.stopCount == 0)
                                {  
                                    out.shadeGeoAxial(p8, p0, colorB, colorA, true);
                                    out.shadeGeoAxial(p8, p1, colorB, colorA, true);
                                }
                                else
                                {
                                    shadeAxialStops(p0, p8,out);
                                    shadeAxialStops(p1, p8,out);
                                }
                                break;
                            case 16:
                                if(fs.stopCount == 0)
                                { 
                                    out.shadeGeoAxial(p8, p0, colorA, colorB, true);
                                    out.shadeGeoAxial(p8, p1, colorA, colorB, true);
                                }
                                else
                                {
                                    shadeAxialStops(p8, p0,out);
                                    shadeAxialStops(p8, p1,out);
						 		
                                }
                                break;
                        }
                    
                    } 
                        return;
                    case 5:
                    {
                        // A non-zero rotation is only logged; the choice of radial centre ignores
                        // it.
                        if(rotationAngle != 0)
                            DebugLog.log(1, "Rotation may change shading!\n");

                        // Both scale and offset at 1.0 put the centre at p2, scale alone at 1.0
                        // puts it at p1, and offset alone at p0. All four at 0.5 with focus 100 or
                        // 0 put it at p8 with half the diagonal as radius. Anything else uses p3.
                        if (scaleX == 1.0 && scaleY == 1.0 
                                && offsetX == 1.0 && offsetY == 1.0)
                        {
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p2, 0, maxDim, colorA, colorB, true);
                            else
                                shadeRadialStops(p2, maxDim);
                        }
                        else if (scaleX == 1.0 && scaleY == 1.0)
                        {
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p1, 0, maxDim, colorA, colorB, true);
                            else
                                shadeRadialStops(p1, maxDim); 
                        }
                        else if (offsetX == 1.0 && offsetY == 1.0)
                        {
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p0, 0, maxDim, colorA, colorB, true);
                            else
                                shadeRadialStops(p0, maxDim); 
                        }
                        else if (focus == 100 && scaleX == 0.5 && scaleY == 0.5 && offsetX == 0.5 && offsetY == 0.5) 
                        {
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p8, 0, maxDim / 2, colorA, colorB, true);
                            else
                                shadeRadialStops(p8, maxDim / 2); 
                        }
                        else if (focus == 0 && scaleX == 0.5 && scaleY == 0.5 && offsetX == 0.5 && offsetY == 0.5) 
                         { 
                            // Focus 0 passes the two colours in reverse order, and the stop path
                            // reverses the stops for the same effect.
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p8, 0, maxDim / 2, colorB, colorA, true);
                            else
                            {
                                // reverseStops rewrites the stop arrays in place. A second call
                                // after drawing restores their original order.
                                reverseStops();
                                shadeRadialStops(p8, maxDim / 2); 
                                reverseStops();
                            }
                        }
                        else
                        {
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p3, 0, maxDim, colorA, colorB, true);
                            else
                                shadeRadialStops(p3, maxDim); 
                        }
                    } 
                        return;
                    case 6:
                    {
                        // Any focus other than 100 takes the reversed colour order, as in the
                        // focus-0 case of type 5.
                        if (focus == 100)
                        {
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p8, 0, maxDim / 2, colorA, colorB, true);
                            else
                                shadeRadialStops(p8, maxDim / 2);
                        }
                        else
                        {
                            if(fs.stopCount == 0)
                                out.shadeGeoRadial(p8, 0, maxDim / 2, colorB, colorA, true);
                            else
                            {
                                reverseStops();
                                shadeRadialStops(p8, maxDim / 2);
                                reverseStops();
                            }
                        }
                    }
                        return;
                    case 9:
                    {
                        // Background fill: uses the colour of a copy of the background shape
                        // the callbacks keep (HostPptHandler.saveAnchor), otherwise color2.
                        out.setRGBColor(shape.callbacks != null && shape.callbacks.getSavedAnchor() != null ? shape.callbacks.getSavedAnchor().copy().fillStyle.color : colorB);
                        out.fill(fs.strokeWidth,fs.alpha);
        
                    } 
                        return;
                    case 10:
                        out.setRGBColor(colorA);
                        out.fill(fs.strokeWidth,fs.alpha); 
                        return;
                    case 11: 
                        {
                            new FillRenderer();
                            // Needs a parent group; its current frame gives the rectangle as left,
                            // top, right - left and bottom - top.
                            Box frame = shape.parentGroup.currentFrame;
                            FillRenderer.fill(out, frame.left, frame.top, frame.right - frame.left, frame.bottom - frame.top, fs.color2, fs.color, fs.originY, 1.0);
                        }
                        return;
                     
                    case 14: 
                       	// Falls through into case 12, so type 14 clips and then saves the state
                       	// named ClippedGS, while type 12 only saves it.
                       	out.clip();
                    case 12:
						out.saveGS("ClippedGS");
						return;
					// Type 13 draws nothing.
					case 13:
						return;
					default:
						// fill solid color
						out.setRGBColor(colorA);
						out.fill(fs.strokeWidth,fs.alpha);
					break;
				}
			}
		}
	} 

	/**
	 * Shifts each channel of a 0xRRGGBB value by this instance's shadeMode, then clamps it to
	 * 0..255. 0xF0F0F0 in mode 1 gives 240 + 88 = 328, clamped to 255; 0x202020 in mode 3 gives 32
	 * - 88, clamped to 0. Bits above the low 24 are dropped.
	 */
	private int adjustColor(int srcColor)
	{
		int b = srcColor & 0xFF;
		int g = (srcColor >> 8) & 0xFF;
		int r = (srcColor >> 16) & 0xFF;

		switch (shadeMode)
		{
			case 1:
				b += 88;
				g += 88;
				r += 88;
				break;
			case 2:
				b += 44;
				g += 44;
				r += 44;
				break;
			case 3:
				b -= 88;
				g -= 88;
				r -= 88;
				break;
			case 4:
				b -= 44;
				g -= 44;
				r -= 44;
				break;
			default:
				break;
		}

		if (b > 255)
		{
			b = 255;
		}
		if (b < 0)
		{
			b = 0;
		}
		if (g > 255)
		{
			g = 255;
		}
		if (g < 0)
		{
			g = 0;
		} 
		if (r > 255)
		{
			r = 255;
		}
		if (r < 0)
		{
			r = 0;
		}
		// After clamping every channel is within 0..255, so the additions cannot carry into one
		// another.
		return (r << 16) + (g << 8) + b;
	}

	/**
	 * Output that shadeRadialStops draws to, in place of the out given to paint; the copy
	 * constructor carries it over.
	 */
	GraphicsOutput renderer;
	
	 
	/**
	 * Shades from start to end using this instance's stops, placing each stop at start + (end -
	 * start) * position. Example: two stops at 16384 and 49152 (0.25 and 0.75) give one pass: a
	 * flat run in the first colour up to 0.25, the blend to 0.75, then a flat run in the last
	 * colour to end. Fewer than two stops draw nothing.
	 */
	private void shadeAxialStops(PrecisePoint start, PrecisePoint end, GraphicsOutput out)
	{
		PrecisePoint diff = PrecisePoint.subtract(end, start);
		double sp1, sp2;
		PrecisePoint p1, p2;

		for (int i = 0; i < this.stopCount - 1; ++i)
		{
			DebugLog.logInt(0, "multiShadeGeoAxial fill with %d colors ", this.stopCount);
			sp1 = stopPositions[i] / 65536.0;
			sp2 = stopPositions[i + 1] / 65536.0;
			p1 = PrecisePoint.add(start, PrecisePoint.scale(diff, sp1));
			p2 = PrecisePoint.add(start, PrecisePoint.scale(diff, sp2));

			// Only the first segment pads before the first stop, and only when that stop is not at
			// 0.
			if (i == 0 && sp1 != 0.00)
			{
				DebugLog.logDouble(0, "extend from 0 to sp1=%f and then ", sp1);
				out.shadeGeoAxial(start, p1, stopColors[0], stopColors[0], false);
			}

			DebugLog.logDoubleDouble(0, "from sp1=%f to sp2=%f ", sp1, sp2);
			DebugLog.logIntIntIntInt(0, "between p1[%d,%d] and p2[%d,%d] ", (int) p1.x, (int) p1.y, (int) p2.x, (int) p2.y);
			out.shadeGeoAxial(p1, p2, stopColors[i], stopColors[i + 1], false);

			// Only the last segment pads after the final stop, and only when that stop is not at
			// 1.
			if (i == (this.stopCount - 2) && sp2 != 1.0)
			{
				DebugLog.logDouble(0, "and then extend from sp2=%f to 1", sp2);
				out.shadeGeoAxial(p2, end, stopColors[this.stopCount - 1], stopColors[this.stopCount - 1], false);
			}
			DebugLog.log(0, "\n");
		}
	}
	
	/**
	 * Draws the stop segments as rings around center, scaling the 16.16 positions by r: with r 50
	 * and stops 0, 0.5 and 1, the rings are 0 to 25 and 25 to 50. Fewer than two stops draw
	 * nothing.
	 */
	private void shadeRadialStops(PrecisePoint center, double r)
	{ 
		boolean complete = false;
		double r1, r2;
		
		for(int i = 0; i < this.stopCount - 1; i++)
		{
			// Only the last ring is passed complete as true.
			complete = (i == this.stopCount - 2) ? true : false;
			
			r1 = stopPositions[i]/65536.0;
			r2 = stopPositions[i + 1]/65536.0;
			
			DebugLog.logDoubleDouble(0, "multiShadeGeoRadial fill from sp1=%f to sp2=%f\n", r1, r2);
			
			renderer.shadeGeoRadial(center, r1 *r, r2 * r, stopColors[i], stopColors[i + 1], complete);
		}
	}
	
	/**
	 * Reverses the stop order and mirrors each position as 65536 - p, so the gradient runs the
	 * other way. Positions 0, 16384, 65536 become 0, 49152, 65536, with the colours reversed to
	 * match.
	 */
	private void reverseStops()
	{
		 int temp;
		 int halfCount = this.stopCount / 2;
		 
		// With an odd count the middle stop keeps its place and is only mirrored.
		for (int i = 0; i < halfCount; i++)
		{
		 	temp = stopColors[i];
		 	stopColors[i] = stopColors[this.stopCount - i - 1];
		 	stopColors[this.stopCount - i - 1] = temp;
		 	temp = stopPositions[i];
    		stopPositions[i] = stopPositions[this.stopCount - i - 1];
		 	stopPositions[this.stopCount - i - 1] = temp;
		}
		
		for (int i = 0; i < this.stopCount; i++)
		{
			 
			stopPositions[i] = 65536 - stopPositions[i];
		}
	}

	public final void setFillEnabled(boolean fillEnabled)
	{
		this.fillEnabled = fillEnabled;
	}

	/**
	 * Visibility reflects fillEnabled alone; strokeEnabled is not consulted.
	 */
	@Override
	public final boolean isVisible()
	{
		return fillEnabled;
	}

	/**
	 * Answers with strokeWidth, a 16.16 value.
	 */
	@Override
	public final int getType()
	{
		return strokeWidth;
	}

	/**
	 * Answers with the main colour.
	 */
	@Override
	public final int getLeft()
	{
		return color;
	}

	/**
	 * Answers with fillType.
	 */
	@Override
	public final int getTop()
	{
		return fillType;
	}

	/**
	 * Answers with originX.
	 */
	@Override
	public final int getDepth()
	{
		return originX;
	}

	public final int getX()
	{
		return scaleX;
	}

	public final int getY()
	{
		return scaleY;
	}
}
