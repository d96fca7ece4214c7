/*
 * Strokes straight, elbow and curved connector lines and ready-built shape outlines, applying dash
 * pattern, colour, cap and join, single or parallel multi-stroke styles, and arrowheads. Every
 * drawing method reads its style from the shape's lineStyle field rather than from this object,
 * and uses this object only for its graphics and path outputs, which must be set before drawing.
 * drawLine, drawBent and drawCurved first work out the two end points. They pull those points
 * inward by the arrowhead length through shortenSegment, stroke the body, then place arrowheads
 * with drawArrowHead, all between a gsave and a grestore. draw instead strokes the path already
 * built in the given output, redrawing it at slightly scaled sizes to produce the parallel
 * strokes.
 */
package unnamed;

public final class LineFormat {
   /**
    * Receives the moveTo and quadratic arc calls in drawCurved, so it must be set before
    * drawCurved runs; the copy constructor leaves it null.
    */
   PathTracer path;
   int flags = 0;
   /**
    * Passed to setRGBColor for both the line body and its arrowheads.
    */
   public int color = 0;
   /**
    * Stroke widths are this value divided by 635 with integer division, so the default 9525
    * strokes at 15. Arrow scaling also compares it against 25400.
    */
   public int width = 9525;
   /**
    * Any nonzero value makes applyDash draw a solid line whatever dashStyle says.
    */
   public byte noDash = 0;
   public int extent = 524288;
   /**
    * 0 draws one stroke; 1 to 4 draw two or three parallel strokes in drawDecoratedLine and draw.
    * Any other value draws no body at all.
    */
   public byte cornerStyle = 0;
   /**
    * Chooses one of the patterns 0 to 10 in applyDash; 0 or an unknown value gives no new dash.
    */
   public byte dashStyle = 0;
   /**
    * 0 means no arrow; 1 to 5 pick the head shape in drawArrowHead. Only types 1, 2 and 5 also
    * pull the line end back (see arrowLength).
    */
   public byte startArrowType = 0;
   public byte endArrowType = 0;
   /**
    * Size codes: 0 scales the head by 2/3, 2 by 5/3, and any other value by 1 (arrowDiagonal uses
    * other factors for length).
    */
   public byte startArrowLength = 1;
   public byte startArrowWidth = 1;
   public byte endArrowLength = 1;
   public byte endArrowWidth = 1;
   /**
    * 0, 1 and 2 become setLineJoin values 2, 0 and 1 in applyCapAndJoin.
    */
   public byte joinStyle = 1;
   /**
    * 0, 1 and 2 become setLineCap values 1, 2 and 0 in applyCapAndJoin. Dash styles 2 and 5
    * produce output only for values 0 and 2.
    */
   public byte capStyle = 2;
   public int spare = 0;
   /**
    * When set, drawLine, drawBent and drawCurved return without drawing, and getLineWidth reports
    * 0.
    */
   public boolean hidden = false;
   /**
    * Output target for every drawing method except draw, which is given its own output.
    */
   GraphicsOutput graphics;

   public LineFormat() {
   }

   /**
    * Copies every style field and shares the same graphics reference. path, flags, extent and
    * spare are left at their declared defaults.
    */
   private LineFormat(LineFormat other) {
      this.color = other.color;
      this.width = other.width;
      this.noDash = other.noDash;
      this.extent = other.extent;
      this.cornerStyle = other.cornerStyle;
      this.dashStyle = other.dashStyle;
      this.startArrowType = other.startArrowType;
      this.endArrowType = other.endArrowType;
      this.startArrowLength = other.startArrowLength;
      this.startArrowWidth = other.startArrowWidth;
      this.endArrowLength = other.endArrowLength;
      this.endArrowWidth = other.endArrowWidth;
      this.joinStyle = other.joinStyle;
      this.capStyle = other.capStyle;
      this.hidden = other.hidden;
      this.graphics = other.graphics;
   }

   /**
    * Produces an independent style object, so changing the copy's fields leaves this one
    * unchanged; the graphics output is still shared.
    */
   public final LineFormat copy() {
      return new LineFormat(this);
   }

   /**
    * Draws a straight line between two points, around its midpoint. The endpoints are re-expressed
    * relative to that midpoint so the flip and rotation transforms pivot about the line's centre.
    * Example: start (0,0) and end (100,0) give mid (50,0), relStart (-50,0), relEnd (50,0) and
    * angle 0.
    */
   public final void drawLine(PrecisePoint start, PrecisePoint end, double rotation, OfficeShape shape) {
      // The style comes from the shape, not from this object; this object supplies only the
      // graphics output.
      LineFormat style = shape.lineStyle;
      if (!style.hidden) {
         PrecisePoint mid = new PrecisePoint((start.x + end.x) / 2.0D, (start.y + end.y) / 2.0D);
         PrecisePoint relStart = new PrecisePoint(start.x - mid.x, start.y - mid.y);
         PrecisePoint relEnd = new PrecisePoint(end.x - mid.x, end.y - mid.y);
         // Bit 64 of the shape flags counts as a horizontal flip and bit 128 as a vertical flip,
         // alongside the boolean fields.
         boolean flipH = shape.flipH || (shape.flags & 64) != 0;
         boolean flipV = shape.flipV || (shape.flags & 128) != 0;
         PrecisePoint direction = new PrecisePoint(0.0D, 0.0D);
         direction.y = end.y - start.y;
         direction.x = end.x - start.x;
         // Measured from start to end in radians. It is used unchanged to pull both ends inward
         // and, in degrees, to rotate the arrowheads.
         double angle = Math.atan2(direction.y, direction.x);
         double angleDegrees = Math.toDegrees(angle);
         DebugLog.log(0, "LINE type =%d flags=0x%x\n", shape.shapeType, shape.flags);
         // Reads the parent group's frame, so this path requires shape.parentGroup to be non-null.
         // drawBent and drawCurved guard against a null parent.
         DebugLog.log(0, "     t=%d l=%d b=%d r=%d\n", shape.getTop(shape.parentGroup.currentFrame.w), shape.getLeft(shape.parentGroup.currentFrame.w), shape.getBottom(shape.parentGroup.currentFrame.w), shape.getRight(shape.parentGroup.currentFrame.w));
         DebugLog.log(0, "     flipH=%d flipV=%d rot=%d\n", flipH?1:0, flipV?1:0, (int)rotation);
         // Both ends move toward each other by the arrow length, leaving room for the heads drawn
         // later at the unshortened tips.
         PrecisePoint lineStart = shortenSegment(relStart, angle, style, true);
         PrecisePoint lineEnd = shortenSegment(relEnd, angle, style, false);
         // Balanced by the grestore at the end, so the translation, mirroring, rotation and colour
         // do not leak to later drawing.
         this.graphics.gsave();
         this.graphics.setRGBColor(style.color);
         // Translating first places the origin at the midpoint; the mirror matrices and the
         // rotation that follow therefore act about the line's centre.
         this.graphics.translate(mid.x, mid.y);
         if(flipH) {
            // This matrix negates x only; the vertical case below negates y only.
            this.graphics.concat(-1.0D, 0.0D, 0.0D, 1.0D, 0.0D, 0.0D);
         }

         if(flipV) {
            this.graphics.concat(1.0D, 0.0D, 0.0D, -1.0D, 0.0D, 0.0D);
         }

         if(rotation != 0.0D) {
            this.graphics.rotate(rotation);
         }

         drawDecoratedLine(lineStart, lineEnd, shape);
         // The start head sits at the unshortened start and points along the line direction.
         if(style.startArrowType != 0) {
            drawArrowHead(relStart, angleDegrees, arrowDiagonal(style.startArrowType, style.startArrowWidth, style.startArrowLength, style.width), style.startArrowType, widthScale(style.startArrowWidth, style.width), lengthScale(style.startArrowLength, style.width), style);
         }

         // The end head is turned 180 degrees from the line direction so it faces the opposite way
         // to the start head.
         if(style.endArrowType != 0) {
            drawArrowHead(relEnd, angleDegrees - 180.0D, arrowDiagonal(style.endArrowType, style.endArrowWidth, style.endArrowLength, style.width), style.endArrowType, widthScale(style.endArrowWidth, style.width), lengthScale(style.endArrowLength, style.width), style);
         }

         this.graphics.grestore();
      }
   }

   /**
    * Draws elbow connectors made of axis-aligned segments inside the shape's bounding box.
    * Rotation quadrant and flips choose the start corner, and the end is the diagonally opposite
    * corner. For shape types 33 to 36, the number of body segments is the type minus 31: 2, 3, 4
    * and 5. Other types draw only their arrowheads.
    */
   public final void drawBent(OfficeShape shape) {
      LineFormat style = shape.lineStyle;
      if (!style.hidden) {
         // The angle from getRotationAngle is divided by 65536 before the division by 90 below.
         // Without a parent group, 0 is passed as the frame argument.
         double rotation = (double)shape.getRotationAngle(shape.parentGroup != null?shape.parentGroup.currentFrame.w:0) / 65536.0D;
         PrecisePoint origin = PrecisePoint.copyOf(shape.position);
         double boxWidth = shape.getDiagonalWidth();
         double boxHeight = shape.getDiagonalHeight();
         boolean flipH = shape.flipH || (shape.flags & 64) != 0;
         boolean flipV = shape.flipV || (shape.flags & 128) != 0;
         // Corners go origin, origin plus width, the diagonal corner, origin plus height; index i
         // and index i+2 are always diagonal partners.
         PrecisePoint[] corners = new PrecisePoint[]{new PrecisePoint(origin.x, origin.y), new PrecisePoint(origin.x + boxWidth, origin.y), new PrecisePoint(boxWidth + origin.x, origin.y + boxHeight), new PrecisePoint(origin.x, origin.y + boxHeight)};
         PrecisePoint[] legs = new PrecisePoint[]{new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D)};
         DebugLog.log(0, "ConnCorners=(%d,%d ; %d,%d; ", (int)corners[0].x, (int)corners[0].y, (int)corners[1].x, (int)corners[1].y);
         DebugLog.log(0, "%d,%d; %d,%d)\n", (int)corners[2].x, (int)corners[2].y, (int)corners[3].x, (int)corners[3].y);
         double[] adjust = new double[]{0.0D, 0.0D, 0.0D};
         // Lookup tables: a horizontal flip swaps corners 0 and 1 and corners 2 and 3; a vertical
         // flip swaps 0 and 3 and 1 and 2; the opposite table pairs 0 with 2 and 1 with 3.
         byte[] flipHCorner = new byte[]{1, 0, 3, 2};
         byte[] flipVCorner = new byte[]{3, 2, 1, 0};
         byte[] oppositeCorner = new byte[]{2, 3, 0, 1};
         PrecisePoint bend = new PrecisePoint(0.0D, 0.0D);
         PrecisePoint middleOffset = new PrecisePoint(0.0D, 0.0D);
         PrecisePoint offset = new PrecisePoint(0.0D, 0.0D);
         new PrecisePoint(0.0D, 0.0D);
         new PrecisePoint(0.0D, 0.0D);
         double startAngle = 0.0D;
         int lineWidth = style.width / 635;
         new PrecisePoint(0.0D, 0.0D);
         new PrecisePoint(0.0D, 0.0D);
         boolean shortenFirst = true;
         DebugLog.log(0, "BENT type =%d flags=0x%x\n", shape.shapeType, shape.flags);
         if(shape.parentGroup != null) {
            DebugLog.log(0, "     t=%d l=%d b=%d r=%d\n", shape.getTop(shape.parentGroup.currentFrame.w), shape.getLeft(shape.parentGroup.currentFrame.w), shape.getBottom(shape.parentGroup.currentFrame.w), shape.getRight(shape.parentGroup.currentFrame.w));
         }

         DebugLog.log(0, "     flipH=%d flipV=%d rot=%d\n", flipH?1:0, flipV?1:0, (int)rotation);
         DebugLog.log(0, "     a1=%d a2=%d a3=%d\n", shape.geometry.guideLeft, shape.geometry.guideTop, shape.geometry.guideRight);
         // The quadrant is truncated toward zero, so rotation 90 gives 1 and 135 also gives 1. A
         // negative result is wrapped, so -90 gives -1, which becomes 3.
         byte cornerIndex = (byte)((int)(rotation / 90.0D));
         if(cornerIndex < 0) {
            cornerIndex += 4;
         }

         if(flipH) {
            cornerIndex = flipHCorner[cornerIndex];
         }

         if(flipV) {
            cornerIndex = flipVCorner[cornerIndex];
         }

         // Without a flip, a rotation of 360 or more yields index 4 and is rejected here.
         if(cornerIndex < 0 || cornerIndex >= corners.length) {
            throw new SeekableDataException("Bogus PNG corner index");
         }

         PrecisePoint current = corners[cornerIndex];
         PrecisePoint end = corners[oppositeCorner[cornerIndex]];
         // Here the quadrant is rounded rather than truncated. In even quadrants leg 0 runs along
         // x and leg 1 along y; odd quadrants swap them. Example: rotation 0, start (0,0), end
         // (200,100) give legs[0]=(200,0) and legs[1]=(0,100).
         if((int)Math.round(rotation / 90.0D) % 2 == 0) {
            legs[0].x = end.x - current.x;
            legs[1].y = end.y - current.y;
            legs[0].y = legs[1].x = 0.0D;
         } else {
            legs[0].y = end.y - current.y;
            legs[1].x = end.x - current.x;
            legs[0].x = legs[1].y = 0.0D;
         }

         // Legs 2 and 3 retrace legs 0 and 1 in reverse, giving the back-and-forth pattern of
         // longer elbow chains.
         legs[2] = PrecisePoint.scale(legs[0], -1.0D);
         legs[3] = PrecisePoint.scale(legs[1], -1.0D);
         double guideScale;
         // The divisor converting raw guide values into fractions differs for custom geometry.
         if(shape.isCustomGeometry) {
            guideScale = 100000.0D;
         } else {
            guideScale = 21600.0D;
         }

         // A guide of -1 means unset and defaults to the halfway fraction 0.5. Otherwise, with the
         // 21600 divisor, a guide of 5400 gives 0.25.
         adjust[0] = shape.geometry.guideLeft == -1?0.5D:(double)shape.geometry.guideLeft / guideScale;
         adjust[1] = shape.geometry.guideTop == -1?0.5D:(double)shape.geometry.guideTop / guideScale;
         adjust[2] = shape.geometry.guideRight == -1?0.5D:(double)shape.geometry.guideRight / guideScale;
         // Balanced by the grestore at the end of the method.
         this.graphics.gsave();
         this.graphics.setRGBColor(style.color);
         double arrowAngle;
         if(style.startArrowType != 0) {
            PrecisePoint firstLeg = PrecisePoint.copyOf(legs[0]);
            // For types other than 33, a negative first guide reverses the start arrow, because
            // the first segment then heads the other way.
            if(shape.shapeType != 33) {
               firstLeg = PrecisePoint.scale(firstLeg, adjust[0] < 0.0D?-1.0D:1.0D);
            }

            startAngle = Math.atan2(firstLeg.y, firstLeg.x);
            arrowAngle = Math.toDegrees(startAngle);
            // arrowAngle keeps this direction; an unhandled type later points the end arrow from
            // it.
            drawArrowHead(current, arrowAngle, arrowDiagonal(style.startArrowType, style.startArrowWidth, style.startArrowLength, style.width), style.startArrowType, widthScale(style.startArrowWidth, style.width), lengthScale(style.startArrowLength, style.width), style);
         } else {
            arrowAngle = 0.0D;
         }

         // Each connector type enters the chain of corner segments at a different leg.
         connector: {
            // Set by the switch or by the middle stage; they tell the final stage which leg
            // decides the bend orientation and whether it must still pull the start back.
            byte lastLeg;
            boolean shortenLast;
            lastSegment: {
               byte middleLeg;
               middleSegment: {
                  int firstLeg;
                  // The labelled breaks let each type enter the stage chain at a different point.
                  // Type 33 jumps to the final stage, 34 starts at the middle stage, 35 at the
                  // first stage, and 36 draws one extra leading segment before the first stage.
                  // Any other type skips the body entirely.
                  switch(shape.shapeType) {
                  case 33:
                     lastLeg = 0;
                     shortenLast = true;
                     break lastSegment;
                  case 34:
                     middleLeg = 0;
                     break middleSegment;
                  case 35:
                     firstLeg = 0;
                     break;
                  case 36: {
                     // The arrow pull-back happens here, so shortenFirst is cleared and later
                     // stages do not shorten the start again.
                     PrecisePoint from = shortenSegment(current, startAngle, style, true);
                     PrecisePoint startOffset = PrecisePoint.subtract(from, current);
                     shortenFirst = false;
                     PrecisePoint corner = adjustCorner(shape, from, legs[0], adjust[0], startOffset, lineWidth / 2);
                     middleOffset = PrecisePoint.subtract(corner, current);
                     // If legs[2] would point away from the end point as seen from the new corner,
                     // its x or y sign is flipped so later segments head toward the end.
                     if((end.x - corner.x) * legs[2].x < 0.0D) {
                        legs[2].x = -legs[2].x;
                     }

                     if((end.y - corner.y) * legs[2].y < 0.0D) {
                        legs[2].y = -legs[2].y;
                     }

                     current = PrecisePoint.copyOf(corner);
                     firstLeg = 1;
                     break;
                  }
                  default:
                     break connector;
                  }

                  // First stage: only the first stage that runs pulls the start back for the
                  // arrow.
                  PrecisePoint from;
                  if(shortenFirst) {
                     from = shortenSegment(current, startAngle, style, true);
                     offset = PrecisePoint.subtract(from, current);
                  } else {
                     from = PrecisePoint.copyOf(current);
                  }

                  shortenFirst = false;
                  // adjustCorner subtracts the pull-back offset, so the corner lands where it
                  // would without an arrow. It also draws the segment to that corner.
                  PrecisePoint corner = adjustCorner(shape, from, legs[firstLeg], adjust[firstLeg], offset, lineWidth / 2);
                  // The next segment starts exactly at the corner, so nothing remains to
                  // compensate.
                  offset = new PrecisePoint(0.0D, 0.0D);
                  current = PrecisePoint.copyOf(corner);
                  middleLeg = (byte)(firstLeg + 1);
               }

               PrecisePoint from;
               if(shortenFirst) {
                  from = shortenSegment(current, startAngle, style, true);
                  middleOffset = PrecisePoint.subtract(from, current);
               } else {
                  from = PrecisePoint.copyOf(current);
               }

               // Middle stage: the corner lies at the guide fraction of this leg, measured from
               // the current point.
               bend = adjustCorner(shape, from, legs[middleLeg], adjust[middleLeg], middleOffset, lineWidth / 2);
               current = PrecisePoint.copyOf(bend);
               lastLeg = (byte)(middleLeg + 1);
               shortenLast = false;
            }

            PrecisePoint from;
            if(shortenLast) {
               from = shortenSegment(current, startAngle, style, true);
               offset = PrecisePoint.subtract(from, current);
            } else {
               from = PrecisePoint.copyOf(current);
            }

            // The final bend is the elbow between current and end. A vertical leg (x of 0) moves
            // along y to end.y first; otherwise the line moves along x to end.x. Example: current
            // (100,0), end (200,100), horizontal leg → bend (200,0).
            if(legs[lastLeg].x == 0.0D) {
               bend.x = current.x;
               bend.y = end.y;
            } else {
               bend.x = end.x;
               bend.y = current.y;
            }

            // A fraction of 1.0 takes the whole vector to the bend, so the corner is the bend
            // itself, less any start offset.
            PrecisePoint lastCorner = adjustCorner(shape, from, PrecisePoint.subtract(bend, current), 1.0D, offset, lineWidth / 2);
            PrecisePoint toEnd = PrecisePoint.subtract(end, lastCorner);
            // The direction of the last segment serves both to pull the end back for its arrow and
            // to turn the end arrowhead.
            double endAngle = Math.atan2(toEnd.y, toEnd.x);
            arrowAngle = Math.toDegrees(endAngle);
            drawSegment(lastCorner, shortenSegment(end, endAngle, style, false), shape);
         }

         // For a type that drew no body, arrowAngle is still the start arrow's angle, or 0 when
         // there is no start arrow.
         if(style.endArrowType != 0) {
            drawArrowHead(end, arrowAngle - 180.0D, arrowDiagonal(style.endArrowType, style.endArrowWidth, style.endArrowLength, style.width), style.endArrowType, widthScale(style.endArrowWidth, style.width), lengthScale(style.endArrowLength, style.width), style);
         }

         this.graphics.grestore();
      }
   }

   /**
    * Draws curved connectors of types 37 to 40 as a chain of 1 to 4 quadratic arcs that alternate
    * between horizontal and vertical starts. The corners and legs are chosen as in drawBent. Here
    * the legs are scaled by the guide fractions to fix where consecutive arcs meet. The arcs go to
    * this object's path; width, dash and colour go to graphics.
    */
   final void drawCurved(OfficeShape shape) {
      LineFormat style = shape.lineStyle;
      if (!style.hidden) {
         double rotation = (double)shape.getRotationAngle(shape.parentGroup != null?shape.parentGroup.currentFrame.w:0) / 65536.0D;
         PrecisePoint origin = PrecisePoint.copyOf(shape.position);
         double boxWidth = shape.getDiagonalWidth();
         double boxHeight = shape.getDiagonalHeight();
         boolean flipH = shape.flipH || (shape.flags & 64) != 0;
         boolean flipV = shape.flipV || (shape.flags & 128) != 0;
         PrecisePoint[] corners = new PrecisePoint[]{new PrecisePoint(origin.x, origin.y), new PrecisePoint(origin.x + boxWidth, origin.y), new PrecisePoint(boxWidth + origin.x, origin.y + boxHeight), new PrecisePoint(origin.x, origin.y + boxHeight)};
         PrecisePoint[] legs = new PrecisePoint[]{new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D)};
         PrecisePoint[] controlPoints = new PrecisePoint[]{new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D), new PrecisePoint(0.0D, 0.0D)};
         double[] adjust = new double[]{0.0D, 0.0D, 0.0D};
         byte[] flipHCorner = new byte[]{1, 0, 3, 2};
         byte[] flipVCorner = new byte[]{3, 2, 1, 0};
         byte[] oppositeCorner = new byte[]{2, 3, 0, 1};
         new PrecisePoint(0.0D, 0.0D);
         new PrecisePoint(0.0D, 0.0D);
         int lineWidth = style.width / 635;
         DebugLog.log(0, "CURVED type =%d flags=0x%x\n", shape.shapeType, shape.flags);
         if(shape.parentGroup != null) {
            DebugLog.log(0, "       t=%d l=%d b=%d r=%d\n", shape.getTop(shape.parentGroup.currentFrame.w), shape.getLeft(shape.parentGroup.currentFrame.w), shape.getBottom(shape.parentGroup.currentFrame.w), shape.getRight(shape.parentGroup.currentFrame.w));
         }

         DebugLog.log(0, "       flipH=%d flipV=%d rot=%d\n", flipH?1:0, flipV?1:0, (int)rotation);
         DebugLog.log(0, "       a1=%d a2=%d a3=%d\n", shape.geometry.guideLeft, shape.geometry.guideTop, shape.geometry.guideRight);
         // Same quadrant and flip selection as drawBent, but without a range check on the index.
         int cornerIndex = (byte)((int)(rotation / 90.0D));
         if(cornerIndex < 0) {
            cornerIndex += 4;
         }

         if(flipH) {
            cornerIndex = flipHCorner[cornerIndex];
         }

         if(flipV) {
            cornerIndex = flipVCorner[cornerIndex];
         }

         PrecisePoint start = corners[cornerIndex];
         PrecisePoint end = corners[oppositeCorner[cornerIndex]];
         boolean horizontal;
         // horizontal records whether the first arc leaves the start along x; the drawing loop
         // flips it after each arc.
         if((int)Math.round(rotation / 90.0D) % 2 == 0) {
            legs[0].x = end.x - start.x;
            legs[1].y = end.y - start.y;
            legs[0].y = legs[1].x = 0.0D;
            horizontal = true;
         } else {
            legs[0].y = end.y - start.y;
            legs[1].x = end.x - start.x;
            legs[0].x = legs[1].y = 0.0D;
            horizontal = false;
         }

         // Unlike drawBent, leg 2 keeps leg 0's direction rather than reversing it.
         legs[2] = PrecisePoint.copyOf(legs[0]);
         double guideScale;
         if(shape.isCustomGeometry) {
            guideScale = 100000.0D;
         } else {
            guideScale = 21600.0D;
         }

         adjust[0] = shape.geometry.guideLeft == -1?0.5D:(double)shape.geometry.guideLeft / guideScale;
         adjust[1] = shape.geometry.guideTop == -1?0.5D:(double)shape.geometry.guideTop / guideScale;
         adjust[2] = shape.geometry.guideRight == -1?0.5D:(double)shape.geometry.guideRight / guideScale;
         // Example: a leg of (200,0) with guide fraction 0.5 becomes (100,0).
         legs[0] = PrecisePoint.scale(legs[0], adjust[0]);
         legs[1] = PrecisePoint.scale(legs[1], adjust[1]);
         legs[2] = PrecisePoint.scale(legs[2], adjust[2]);
         int segmentCount;
         // segmentCount is the number of arcs. controlPoints holds each arc's end point, and the
         // last entry is the connector's end.
         switch(shape.shapeType) {
         case 37:
            segmentCount = 1;
            break;
         case 38:
            // Two arcs: the join point takes leg 0's position on the main axis and sits halfway
            // between start and end on the other. Example: start (0,0), end (200,100), horizontal,
            // leg 0 (100,0) → join (100,50).
            controlPoints[0] = PrecisePoint.add(start, legs[0]);
            controlPoints[1] = PrecisePoint.copyOf(end);
            if(horizontal) {
               controlPoints[0].y = (start.y + controlPoints[1].y) / 2.0D;
            } else {
               controlPoints[0].x = (start.x + controlPoints[1].x) / 2.0D;
            }

            segmentCount = 2;
            break;
         case 39:
            // Each join point takes its own leg's coordinate on one axis. The other coordinate is
            // the midpoint of its neighbours, alternating axis from one join to the next.
            controlPoints[0] = PrecisePoint.add(start, legs[0]);
            controlPoints[1] = PrecisePoint.add(start, legs[1]);
            controlPoints[2] = PrecisePoint.copyOf(end);
            if(horizontal) {
               controlPoints[0].y = (start.y + controlPoints[1].y) / 2.0D;
               controlPoints[1].x = (controlPoints[0].x + controlPoints[2].x) / 2.0D;
            } else {
               controlPoints[0].x = (start.x + controlPoints[1].x) / 2.0D;
               controlPoints[1].y = (controlPoints[0].y + controlPoints[2].y) / 2.0D;
            }

            segmentCount = 3;
            break;
         case 40:
            controlPoints[0] = PrecisePoint.add(start, legs[0]);
            controlPoints[1] = PrecisePoint.add(start, legs[1]);
            controlPoints[2] = PrecisePoint.add(start, legs[2]);
            controlPoints[3] = PrecisePoint.copyOf(end);
            if(horizontal) {
               controlPoints[0].y = (start.y + controlPoints[1].y) / 2.0D;
               controlPoints[1].x = (controlPoints[0].x + controlPoints[2].x) / 2.0D;
               controlPoints[2].y = (controlPoints[1].y + controlPoints[3].y) / 2.0D;
            } else {
               controlPoints[0].x = (start.x + controlPoints[1].x) / 2.0D;
               controlPoints[1].y = (controlPoints[0].y + controlPoints[2].y) / 2.0D;
               controlPoints[2].x = (controlPoints[1].x + controlPoints[3].x) / 2.0D;
            }

            segmentCount = 4;
            break;
         default:
            segmentCount = 0;
            break;
         }

         // Enabled for the whole curve and disabled again after the grestore, mirroring the
         // bracketing inside drawArrowHead.
         this.graphics.scaleMatrixInDrawShape(true);
         this.graphics.gsave();
         // Width, dash and colour are set once here because the whole curve is a single stroke.
         this.graphics.setLineWidth(lineWidth);
         applyDash(style, lineWidth, this.graphics);
         this.graphics.setRGBColor(style.color);
         PrecisePoint startDirection;
         PrecisePoint endDirection;
         // The start tangent follows the first arc's axis. Because arcs alternate, the end
         // tangent's axis depends on the parity of segmentCount. Example: horizontal start with 2
         // arcs gives an end direction along x, from the first join to the end.
         if(horizontal) {
            startDirection = new PrecisePoint(controlPoints[0].x - start.x, 0.0D);
            if(segmentCount == 1) {
               endDirection = new PrecisePoint(0.0D, end.y - start.y);
            } else if(segmentCount % 2 == 0) {
               endDirection = new PrecisePoint(end.x - controlPoints[segmentCount - 2].x, 0.0D);
            } else {
               endDirection = new PrecisePoint(0.0D, end.y - controlPoints[segmentCount - 2].y);
            }
         } else {
            startDirection = new PrecisePoint(0.0D, controlPoints[0].y - start.y);
            if(segmentCount == 1) {
               endDirection = new PrecisePoint(end.x - start.x, 0.0D);
            } else if(segmentCount % 2 == 0) {
               endDirection = new PrecisePoint(0.0D, end.y - controlPoints[segmentCount - 2].y);
            } else {
               endDirection = new PrecisePoint(end.x - controlPoints[segmentCount - 2].x, 0.0D);
            }
         }

         double startAngle = Math.atan2(startDirection.y, startDirection.x);
         double startDegrees = Math.toDegrees(startAngle);
         double endAngle = Math.atan2(endDirection.y, endDirection.x);
         double endDegrees = Math.toDegrees(endAngle);
         // Both ends move inward along their tangents by the arrow length, so the stroke stops
         // where the heads begin.
         PrecisePoint pathStart = shortenSegment(start, startAngle, style, true);
         PrecisePoint pathEnd = shortenSegment(end, endAngle, style, false);
         if(style.startArrowType != 0) {
            drawArrowHead(start, startDegrees, arrowDiagonal(style.startArrowType, style.startArrowWidth, style.startArrowLength, style.width), style.startArrowType, widthScale(style.startArrowWidth, style.width), lengthScale(style.startArrowLength, style.width), style);
         }

         // The last arc's target is replaced by the shortened end point, so the path stops short
         // of the end arrowhead.
         controlPoints[segmentCount - 1] = PrecisePoint.copyOf(pathEnd);
         // Coordinates are rounded with MetricMath.roundHalfUp before going to the path.
         this.path.moveTo(MetricMath.roundHalfUp(pathStart.x), MetricMath.roundHalfUp(pathStart.y));

         // Arcs alternate between horizontal and vertical starts.
         for(int i = 0; i < segmentCount; ++i) {
            if(horizontal) {
               this.path.quadArcHorizontal(MetricMath.roundHalfUp(controlPoints[i].x), MetricMath.roundHalfUp(controlPoints[i].y));
            } else {
               this.path.quadArcVertical(MetricMath.roundHalfUp(controlPoints[i].x), MetricMath.roundHalfUp(controlPoints[i].y));
            }

            horizontal = !horizontal;
         }

         // Strokes once after all arcs are added, then draws the end arrowhead on top.
         this.graphics.stroke();
         if(style.endArrowType != 0) {
            drawArrowHead(end, endDegrees - 180.0D, arrowDiagonal(style.endArrowType, style.endArrowWidth, style.endArrowLength, style.width), style.endArrowType, widthScale(style.endArrowWidth, style.width), lengthScale(style.endArrowLength, style.width), style);
         }

         this.graphics.grestore();
         this.graphics.scaleMatrixInDrawShape(false);
      }
   }

   /**
    * Integer division: the default 9525 gives 15, and any width under 635 gives 0.
    */
   public final int getLineWidth() {
      return this.hidden?0:this.width / 635;
   }

   /**
    * Sets the output's cap and join from the shape's style. A nonzero cap is replaced: unit types
    * 1 and 3 force flat (2); other unit types take geometry.priority. The replacement is written
    * back into the shape's style, so later calls and applyDash see it. A cap of 0 is never
    * changed.
    */
   public final void applyCapAndJoin(OfficeShape shape) {
      LineFormat style = shape.lineStyle;
      byte cap = style.capStyle;
      if(cap != 0) {
         if(shape.geometry.unitType != 1 && shape.geometry.unitType != 3) {
            cap = shape.geometry.priority;
            style.capStyle = cap;
         } else {
            style.capStyle = 2;
            cap = 2;
         }
      }

      // With a round cap, dash styles 2 and 5 fall back to a single stroke, so the dot patterns
      // are not drawn as parallel lines.
      if(cap == 0 && (style.dashStyle == 5 || style.dashStyle == 2)) {
         style.cornerStyle = 0;
      }

      // A cap value outside 0 to 2 leaves the output's current cap unchanged; the join switch
      // below behaves the same way.
      switch(cap) {
      case 0:
         this.graphics.setLineCap(1);
         DebugLog.log(0, "Line cap round");
         break;
      case 1:
         this.graphics.setLineCap(2);
         DebugLog.log(0, "Line cap square");
         break;
      case 2:
         this.graphics.setLineCap(0);
         DebugLog.log(0, "Line cap flat");
         break;
      default:
         break;
      }

      switch(style.joinStyle) {
      case 0:
         this.graphics.setLineJoin(2);
         DebugLog.log(0, " join bevel\n");
         break;
      case 1:
         this.graphics.setLineJoin(0);
         DebugLog.log(0, " join miter\n");
         break;
      case 2:
         this.graphics.setLineJoin(1);
         DebugLog.log(0, " join round\n");
         break;
      default:
         break;
      }

   }

   /**
    * Lengths in each pattern are multiples of the integer line width. A width of 0 is treated as 3
    * so the patterns never have zero-length dashes and gaps. Example: width 15 with style 1 gives
    * {45, 15}.
    */
   private static void applyDash(LineFormat style, int lineWidth, GraphicsOutput output) {
      DebugLog.log(0, "Line dash %d, lw=%d\n", style.dashStyle, lineWidth);
      if(lineWidth == 0) {
         lineWidth = 3;
      }

      if(style.noDash != 0) {
         output.setNoDash();
      } else {
         // Unknown styles leave the output's current dash setting unchanged.
         switch(style.dashStyle) {
         case 0:
            output.setNoDash();
            break;
         case 1:
            output.setDash(new int[]{lineWidth * 3, lineWidth}, 0);
            break;
         // Style 2 depends on the cap: a flat cap gets equal dash and gap, a round cap gets a
         // 1-long dash with gap twice the width. Any other cap sets no dash. Style 5 follows the
         // same rule with a longer flat-cap gap.
         case 2: {
            int[] flatPattern = new int[]{lineWidth, lineWidth};
            int[] roundPattern = new int[]{1, lineWidth * 2};
            if(style.capStyle == 2) {
               output.setDash(flatPattern, 0);
            }

            if(style.capStyle == 0) {
               output.setDash(roundPattern, 0);
            }
            break;
         }
         case 3:
            // Example with width 15: {45, 15, 15, 15} is one long dash and one short dash per
            // cycle; style 4 adds a second short dash.
            output.setDash(new int[]{lineWidth * 3, lineWidth, lineWidth, lineWidth}, 0);
            break;
         case 4:
            output.setDash(new int[]{lineWidth * 3, lineWidth, lineWidth, lineWidth, lineWidth, lineWidth}, 0);
            break;
         case 5: {
            int[] flatPattern = new int[]{lineWidth, lineWidth * 3};
            int[] roundPattern = new int[]{1, lineWidth * 2};
            if(style.capStyle == 2) {
               output.setDash(flatPattern, 0);
            }

            if(style.capStyle == 0) {
               output.setDash(roundPattern, 0);
            }
            break;
         }
         case 6:
            // Styles 6 to 10 use longer runs with gaps of three widths; 8 to 10 mix long runs with
            // one or two short dashes.
            output.setDash(new int[]{lineWidth * 4, lineWidth * 3}, 0);
            break;
         case 7:
            output.setDash(new int[]{lineWidth * 8, lineWidth * 3}, 0);
            break;
         case 8:
            output.setDash(new int[]{lineWidth * 4, lineWidth * 3, lineWidth, lineWidth * 3}, 0);
            break;
         case 9:
            output.setDash(new int[]{lineWidth * 8, lineWidth * 3, lineWidth, lineWidth * 3}, 0);
            break;
         case 10:
            output.setDash(new int[]{lineWidth * 8, lineWidth * 3, lineWidth, lineWidth * 3, lineWidth, lineWidth * 3}, 0);
            break;
         default:
            break;
         }

      }
   }

   /**
    * Draws one elbow segment and returns its corner. The corner is from plus leg times fraction,
    * minus offset. Because from is the unshortened point plus offset, the subtraction cancels any
    * arrow pull-back. Example: from (0,0), leg (200,0), fraction 0.5, zero offset, halfWidth 7 →
    * corner (100,0), stroked to (107,0).
    */
   private PrecisePoint adjustCorner(OfficeShape shape, PrecisePoint from, PrecisePoint leg, double fraction, PrecisePoint offset, int halfWidth) {
      new PrecisePoint(0.0D, 0.0D);
      PrecisePoint overshoot = new PrecisePoint(0.0D, 0.0D);
      new PrecisePoint(0.0D, 0.0D);
      PrecisePoint step = PrecisePoint.scale(leg, fraction);
      PrecisePoint corner = PrecisePoint.subtract(PrecisePoint.add(from, step), offset);
      // Extend the drawn segment by half the line width so corners join cleanly.
      if(step.x > 0.0D) {
         overshoot.x = (double)halfWidth;
      }

      if(step.x < 0.0D) {
         overshoot.x = (double)(-halfWidth);
      }

      if(step.y > 0.0D) {
         overshoot.y = (double)halfWidth;
      }

      if(step.y < 0.0D) {
         overshoot.y = (double)(-halfWidth);
      }

      // Only the drawn segment is extended; the unextended corner is returned as the next
      // segment's start.
      drawSegment(from, PrecisePoint.add(corner, overshoot), shape);
      return corner;
   }

   /**
    * Distance the line end is pulled back for an arrowhead. Only types 1, 2 and 5 give a nonzero
    * value: the width-size factor times 80. Example: size 1 with width 9525 gives 80; size 2 gives
    * about 133.3; size 1 with width 50800 gives 160.
    */
   public static double arrowLength(LineFormat style, boolean atStart) {
      double length = 0.0D;
      if(atStart && (style.startArrowType == 1 || style.startArrowType == 2 || style.startArrowType == 5)) {
         length = widthScale(style.startArrowWidth, style.width) * 80.0D;
      }

      if(!atStart && (style.endArrowType == 1 || style.endArrowType == 2 || style.endArrowType == 5)) {
         length = widthScale(style.endArrowWidth, style.width) * 80.0D;
      }

      return length;
   }

   /**
    * Moves a start point forward and an end point backward along the angle, so both ends of a line
    * move toward each other. Example: start (0,0), angle 0, length 80 → (80,0).
    */
   private static PrecisePoint shortenSegment(PrecisePoint point, double angle, LineFormat style, boolean atStart) {
      PrecisePoint result = PrecisePoint.copyOf(point);
      double length;
      if(atStart) {
         length = arrowLength(style, true);
         result.x += Math.cos(angle) * length;
         result.y += Math.sin(angle) * length;
      } else {
         length = arrowLength(style, false);
         result.x -= Math.cos(angle) * length;
         result.y -= Math.sin(angle) * length;
      }

      DebugLog.log(0, "Adjust arrowed start=%d segment length with a=%d ", atStart?1:0, (int)Math.toDegrees(angle));
      DebugLog.log(0, " from (%d,%d) to (%d,%d)\n", (int)point.x, (int)point.y, (int)result.x, (int)result.y);
      return result;
   }

   /**
    * Size 0 gives 2/3, size 2 gives 5/3, and anything else gives 1. Only lines wider than 25400
    * grow the head further in proportion. Example: size 2 with width 50800 gives 10/3.
    */
   private static double widthScale(int size, int lineWidth) {
      double scale = 1.0D;
      switch(size) {
      case 0:
         scale = 2.0D / 3.0D;
         break;
      case 2:
         scale = 5.0D / 3.0D;
         break;
      default:
         break;
      }

      return lineWidth > 25400 ? scale * lineWidth / 25400.0D : scale;
   }

   /**
    * Same calculation as widthScale, applied to the length size code.
    */
   private static double lengthScale(int size, int lineWidth) {
      double scale = 1.0D;
      switch(size) {
      case 0:
         scale = 2.0D / 3.0D;
         break;
      case 2:
         scale = 5.0D / 3.0D;
         break;
      default:
         break;
      }

      return lineWidth > 25400 ? scale * lineWidth / 25400.0D : scale;
   }

   /**
    * Nonzero only for type 5, whose open head is drawn with a pen the width of the line. The base
    * length is the line width, multiplied by 1.5 for length size 0 or 0.6 for size 2, then by the
    * width-size factor. The result is the hypotenuse with half the line width. Example: width
    * 9525, both sizes 1 → sqrt(9525² + 9525²/4) ≈ 10649.
    */
   private static double arrowDiagonal(int type, int widthSize, int lengthSize, int lineWidth) {
      double length = (double)lineWidth;
      double diagonal = 0.0D;
      if(type == 5) {
         switch(lengthSize) {
         case 0:
            length *= 1.5D;
            break;
         case 2:
            length *= 0.6D;
            break;
         default:
            break;
         }

         switch(widthSize) {
         case 0:
            length *= 2.0D / 3.0D;
            break;
         case 2:
            length *= 5.0D / 3.0D;
            break;
         default:
            break;
         }

         diagonal = Math.sqrt(length * length + (double)lineWidth * (double)lineWidth * 0.25D);
      }

      return diagonal;
   }

   /**
    * Draws one head with its tip at the given point, rotated by the given degrees, built from
    * relative moves in units of 20 times each factor. Example: factors of 1 give units of 20, so
    * type 1 is a filled triangle reaching 120 back and 60 to each side. Only type 5 is stroked; 1
    * to 4 are filled.
    */
   private void drawArrowHead(PrecisePoint tip, double rotation, double diagonal, byte type, double widthFactor, double lengthFactor, LineFormat style) {
      // Divided by 635 like line widths; the example diagonal of 10649 becomes 16.
      int diagonalOffset = (int)(diagonal / 635.0D);
      int unitX = (int)(20.0D * widthFactor);
      int unitY = (int)(20.0D * lengthFactor);
      DebugLog.log(0, "Draw arrow from pt=(%d,%d) with rot=%d\n", (int)tip.x, (int)tip.y, (int)rotation);
      this.graphics.scaleMatrixInDrawShape(true);
      this.graphics.gsave();
      int lineWidth = style.width / 635;
      this.graphics.setLineWidth(lineWidth);
      // Miter join, cap value 0 and no dash are forced, so heads stay solid and sharp even on
      // dashed or round-capped lines.
      this.graphics.setLineJoin(0);
      this.graphics.setLineCap(0);
      this.graphics.setNoDash();
      this.graphics.setRGBColor(style.color);
      this.graphics.newPath();
      this.graphics.moveTo(MetricMath.roundHalfUp(tip.x), MetricMath.roundHalfUp(tip.y));
      if(rotation != 0.0D) {
         this.graphics.rotate(rotation);
      }

      switch(type) {
      case 1:
         // Type 1 goes out to one back corner and across to the other; fill closes the triangle
         // back to the tip.
         this.graphics.rLineTo(unitX * 6, unitY * -3);
         this.graphics.rLineTo(0, unitY * 6);
         this.graphics.fill(65536, 0);
         break;
      case 2:
         // Type 2 adds a point two units in from the back edge, giving a notched head.
         this.graphics.rLineTo(unitX * 6, unitY * -3);
         this.graphics.rLineTo(unitX * -2, unitY * 3);
         this.graphics.rLineTo(unitX * 2, unitY * 3);
         this.graphics.fill(65536, 0);
         break;
      case 3:
         // Type 3 starts three units to one side and traces a diamond centred on the tip.
         this.graphics.rMoveTo(0, unitY * -3);
         this.graphics.rLineTo(unitX * -3, unitY * 3);
         this.graphics.rLineTo(unitX * 3, unitY * 3);
         this.graphics.rLineTo(unitX * 3, unitY * -3);
         this.graphics.fill(65536, 0);
         break;
      case 4:
         this.graphics.gsave();
         // Type 4 scales the circle's drawing by the two factors, so unequal width and length
         // sizes make an ellipse; the inner gsave undoes that scale.
         this.graphics.scale(widthFactor, lengthFactor);
         this.graphics.circle(60);
         this.graphics.fill(65536, 0);
         this.graphics.grestore();
         break;
      case 5:
         // Type 5 begins offset by the pen-width diagonal, traces an open chevron whose point lies
         // six units back, then strokes a shaft from that point.
         this.graphics.rMoveTo(diagonalOffset + unitX * 6, unitY * -3);
         this.graphics.rLineTo(unitX * -6, unitY * 3);
         this.graphics.rLineTo(unitX * 6, unitY * 3);
         this.graphics.rMoveTo(unitX * -6, unitY * -3);
         this.graphics.rLineTo(unitX * 6, 0);
         this.graphics.stroke();
         break;
      default:
         break;
      }

      this.graphics.grestore();
      this.graphics.scaleMatrixInDrawShape(false);
   }

   /**
    * Public entry point for one arrowhead, with the angle in degrees. Like the other drawing
    * methods, the end head is turned by 180 degrees. A null tip raises SeekableDataException.
    */
   public final void drawArrow(PrecisePoint tip, double angle, LineFormat style, boolean atStart) {
      if(tip == null) {
         throw new SeekableDataException("Trying to draw arrow with no position");
      } else {
         if(atStart) {
            drawArrowHead(tip, angle, arrowDiagonal(style.startArrowType, style.startArrowWidth, style.startArrowLength, style.width), style.startArrowType, widthScale(style.startArrowWidth, style.width), lengthScale(style.startArrowLength, style.width), style);
         } else {
            drawArrowHead(tip, angle - 180.0D, arrowDiagonal(style.endArrowType, style.endArrowWidth, style.endArrowLength, style.width), style.endArrowType, widthScale(style.endArrowWidth, style.width), lengthScale(style.endArrowLength, style.width), style);
         }

      }
   }

   /**
    * Sets width, dash and colour on every call, so each elbow segment is stroked correctly
    * whatever state earlier drawing left behind.
    */
   private void drawSegment(PrecisePoint start, PrecisePoint end, OfficeShape shape) {
      LineFormat style = shape.lineStyle;
      int lineWidth = style.width / 635;
      this.graphics.setLineWidth(lineWidth);
      applyDash(style, lineWidth, this.graphics);
      this.graphics.setRGBColor(style.color);
      this.graphics.drawLine(start, end);
   }

   /**
    * Strokes one segment as one, two or three parallel lines. The negated angle makes (sin, cos)
    * equal the unit normal (-sinθ, cosθ), so each copy is offset sideways. Offsets are truncated
    * to whole units. Example, style 1 with width 15: part 5 gives two strokes 5 wide at ±5,
    * together covering -7.5 to 7.5, the full width.
    */
   private void drawDecoratedLine(PrecisePoint start, PrecisePoint end, OfficeShape shape) {
      LineFormat style = shape.lineStyle;
      int lineWidth = style.width / 635;
      double angle = -Math.atan2(end.y - start.y, end.x - start.x);
      applyDash(style, lineWidth, this.graphics);
      this.graphics.setRGBColor(style.color);
      PrecisePoint from;
      PrecisePoint to;
      int part;
      switch(style.cornerStyle) {
      case 0:
         this.graphics.setLineWidth(lineWidth);
         this.graphics.drawLine(start, end);
         break;
      case 1:
         part = lineWidth / 3;
         this.graphics.setLineWidth(part);
         from = new PrecisePoint(start.x + (int)(part * Math.sin(angle)), start.y + (int)(part * Math.cos(angle)));
         to = new PrecisePoint(end.x + (int)(part * Math.sin(angle)), end.y + (int)(part * Math.cos(angle)));
         this.graphics.drawLine(from, to);
         from = new PrecisePoint(start.x - (int)(part * Math.sin(angle)), start.y - (int)(part * Math.cos(angle)));
         to = new PrecisePoint(end.x - (int)(part * Math.sin(angle)), end.y - (int)(Math.cos(angle) * part));
         this.graphics.drawLine(from, to);
         break;
      case 2:
         // Width split into ninths: a 2-part stroke at +3.5 parts and a 5-part stroke at -2 parts
         // cover -4.5 to 4.5 parts, leaving a 2-part gap. Style 3 swaps the sides. Widths under 9
         // make part 0.
         part = lineWidth / 9;
         this.graphics.setLineWidth(part * 2);
         from = new PrecisePoint(start.x + (int)(3.5D * part * Math.sin(angle)), start.y + (int)(3.5D * part * Math.cos(angle)));
         to = new PrecisePoint(end.x + (int)(3.5D * part * Math.sin(angle)), end.y + (int)(3.5D * part * Math.cos(angle)));
         this.graphics.drawLine(from, to);
         this.graphics.setLineWidth(part * 5);
         from = new PrecisePoint(start.x - (int)(part * 2 * Math.sin(angle)), start.y - (int)(part * 2 * Math.cos(angle)));
         to = new PrecisePoint(end.x - (int)(part * 2 * Math.sin(angle)), end.y - (int)(Math.cos(angle) * (part * 2)));
         this.graphics.drawLine(from, to);
         break;
      case 3:
         part = lineWidth / 9;
         this.graphics.setLineWidth(part * 2);
         from = new PrecisePoint(start.x - (int)(3.5D * part * Math.sin(angle)), start.y - (int)(3.5D * part * Math.cos(angle)));
         to = new PrecisePoint(end.x - (int)(3.5D * part * Math.sin(angle)), end.y - (int)(3.5D * part * Math.cos(angle)));
         this.graphics.drawLine(from, to);
         this.graphics.setLineWidth(part * 5);
         from = new PrecisePoint(start.x + (int)(part * 2 * Math.sin(angle)), start.y + (int)(part * 2 * Math.cos(angle)));
         to = new PrecisePoint(end.x + (int)(part * 2 * Math.sin(angle)), (int)(Math.cos(angle) * (part * 2)) + end.y);
         this.graphics.drawLine(from, to);
         break;
      case 4:
         // Width split into twelfths: a 4-part centre stroke plus 2-part strokes at ±5 parts span
         // -6 to 6 parts.
         part = lineWidth / 12;
         this.graphics.setLineWidth(part * 4);
         this.graphics.drawLine(start, end);
         this.graphics.setLineWidth(part * 2);
         from = new PrecisePoint(start.x - (int)(part * 5 * Math.sin(angle)), start.y - (int)(part * 5 * Math.cos(angle)));
         to = new PrecisePoint(end.x - (int)(part * 5 * Math.sin(angle)), end.y - (int)(part * 5 * Math.cos(angle)));
         this.graphics.drawLine(from, to);
         from = new PrecisePoint(start.x + (int)(part * 5 * Math.sin(angle)), start.y + (int)(part * 5 * Math.cos(angle)));
         to = new PrecisePoint(end.x + (int)(part * 5 * Math.sin(angle)), (int)(Math.cos(angle) * (part * 5)) + end.y);
         this.graphics.drawLine(from, to);
         break;
      default:
         break;
      }
   }

   /**
    * Strokes the path already built in output. For parallel styles the shape path is rebuilt with
    * redrawPath under scales that grow or shrink it. Each stroke happens under the matrix saved as
    * "UnscaledCTM", with "CTM" restored afterwards. Type 20 with a parallel style is handled
    * separately as a single line through drawDecoratedLine, which draws on this object's graphics
    * rather than on output.
    */
   public final void draw(OfficeShape shape, GraphicsOutput output) {
      LineFormat style = shape.lineStyle;
      int lineWidth = style.width / 635;
      int availableWidth = shape.geometry.availableWidth();
      int availableHeight = shape.geometry.availableHeight();
      if(style.cornerStyle != 0 && shape.shapeType == 20) {
         output.saveMatrix("CTM");
         output.restoreMatrix("UnscaledCTM");
         GuideTable guides = shape.geometry;
         // Guide coordinates are shifted so they are relative to ((originX+width)/2,
         // (originY+height)/2) before scaling.
         int centerX = (guides.originX + guides.width) / 2;
         int centerY = (guides.originY + guides.height) / 2;
         int offsetX = guides.originX - centerX;
         int offsetY = guides.originY - centerY;
         PrecisePoint lineStart = new PrecisePoint(0.0D, 0.0D);
         PrecisePoint lineEnd = new PrecisePoint(0.0D, 0.0D);
         // valueRefs 0 to 3 supply x1, y1, x2, y2, each scaled by the shape and then by its scale
         // factors.
         lineStart.x = (shape.scaleX(guides.valueRefs[0]) + offsetX) * shape.scaleFactorX;
         lineStart.y = (shape.scaleY(guides.valueRefs[1]) + offsetY) * shape.scaleFactorY;
         lineEnd.x = (offsetX + shape.scaleX(guides.valueRefs[2])) * shape.scaleFactorX;
         lineEnd.y = (shape.scaleY(guides.valueRefs[3]) + offsetY) * shape.scaleFactorY;
         drawDecoratedLine(lineStart, lineEnd, shape);
         output.restoreMatrix("CTM");
      } else {
         applyDash(style, lineWidth, output);
         output.setRGBColor(style.color);
         int part;
         switch(style.cornerStyle) {
         case 0:
            output.saveMatrix("CTM");
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(lineWidth);
            // The single stroke reuses the current path, so the caller must have built it before
            // calling draw.
            output.stroke();
            output.restoreMatrix("CTM");
            break;
         case 1:
            part = lineWidth / 3;
            output.saveMatrix("CTM");
            // The factor grows the path by 2·part across availableWidth. Example: scale factor 1,
            // part 5, available width 1000 → scale 1.01, adding 10 in all, or 5 per side. This
            // matches the ±part offset in drawDecoratedLine. The second pass shrinks it by the
            // same amount.
            output.scale((shape.scaleFactorX + part * 2.0D / availableWidth) / shape.scaleFactorX, (shape.scaleFactorY + part * 2.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part);
            output.stroke();
            output.restoreMatrix("CTM");
            output.scale((shape.scaleFactorX - part * 2.0D / availableWidth) / shape.scaleFactorX, (shape.scaleFactorY - part * 2.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part);
            output.stroke();
            output.restoreMatrix("CTM");
            break;
         case 2:
            part = lineWidth / 9;
            output.saveMatrix("CTM");
            // The thin 2-part stroke is drawn inside, 3.5 parts per side; the thick 5-part stroke
            // is drawn outside, 2 parts per side. Style 3 below reverses which goes inside.
            output.scale((shape.scaleFactorX - part * 7.0D / availableWidth) / shape.scaleFactorX, (shape.scaleFactorY - part * 7.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part * 2);
            output.stroke();
            output.restoreMatrix("CTM");
            output.scale((part * 4.0D / availableWidth + shape.scaleFactorX) / shape.scaleFactorX, (shape.scaleFactorY + part * 4.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part * 5);
            output.stroke();
            output.restoreMatrix("CTM");
            break;
         case 3:
            part = lineWidth / 9;
            output.saveMatrix("CTM");
            output.scale((shape.scaleFactorX + part * 7.0D / availableWidth) / shape.scaleFactorX, (shape.scaleFactorY + part * 7.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part * 2);
            output.stroke();
            output.restoreMatrix("CTM");
            output.scale((shape.scaleFactorX - part * 4.0D / availableWidth) / shape.scaleFactorX, (shape.scaleFactorY - part * 4.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part * 5);
            output.stroke();
            output.restoreMatrix("CTM");
            break;
         case 4:
            part = lineWidth / 12;
            output.saveMatrix("CTM");
            output.restoreMatrix("UnscaledCTM");
            // The first stroke reuses the existing path at 4 parts wide. The two redrawn copies
            // sit 5 parts out and 5 parts in, matching style 4 of drawDecoratedLine.
            output.setLineWidth(part * 4);
            output.stroke();
            output.restoreMatrix("CTM");
            output.scale((shape.scaleFactorX + part * 10.0D / availableWidth) / shape.scaleFactorX, (shape.scaleFactorY + part * 10.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part * 2);
            output.stroke();
            output.restoreMatrix("CTM");
            output.scale((shape.scaleFactorX - part * 10.0D / availableWidth) / shape.scaleFactorX, (shape.scaleFactorY - part * 10.0D / availableHeight) / shape.scaleFactorY);
            output.newPath();
            shape.redrawPath(shape, output);
            output.restoreMatrix("UnscaledCTM");
            output.setLineWidth(part * 2);
            output.stroke();
            output.restoreMatrix("CTM");
            break;
         default:
            break;
         }
      }

   }

}
