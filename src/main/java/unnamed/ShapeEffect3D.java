package unnamed;

import java.util.Vector;

/**
 * Shadow and layered depth effect settings for a shape, together with the
 * passes that draw the offset copy and the layered repeat loop.
 */
public final class ShapeEffect3D {
    private int scratchCounter = 0;

    /** Effect type: 0 and 1 draw an offset copy, other values draw layered depth. */
    public int shapeType = 0;

    /** Shadow color in packed RGB. Default gray 0x808080. */
    public int shadowColor = 0x808080;

    /** Color of the alternate offset pass in packed RGB. Default light gray 0xC8C8C8. */
    public int lightColor = 0xC8C8C8;

    /** Shadow alpha as fixed-point 16.16; 0 hides the line. */
    public int shadowAlpha = 65536;

    /** Shadow X offset, divided by 635 when applied. */
    public int shadowOffsetX = 25400;

    /** Shadow Y offset, divided by 635 when applied. */
    public int shadowOffsetY = 25400;

    /** X offset of the alternate pass, divided by 635 when applied. */
    public int altOffsetX = 0;

    /** Y offset of the alternate pass, divided by 635 when applied. */
    public int altOffsetY = 0;

    /** True if the shadow offset is added to the origin of layered effect types. */
    public boolean offsetByShape = false;

    /** 2D matrix parameter a. */
    public double matrixA = 1.0;

    /** 2D matrix parameter b. */
    public double matrixB = 0.0;

    /** 2D matrix parameter c. */
    public double matrixC = 0.0;

    /** 2D matrix parameter d. */
    public double matrixD = 1.0;

    /** Non-zero scales matrixA and matrixB by the shape width. */
    public double matrixBEnabled = 0.0;

    /** Non-zero scales matrixC and matrixD by the shape height. */
    public double matrixCEnabled = 0.0;

    /** Matrix translation X as a fraction of the width. */
    public double matrixTx = 0.0;

    /** Matrix translation Y as a fraction of the height. */
    public double matrixTy = 0.0;

    /** Shadow visibility flag. */
    public boolean shadowVisible = false;

    /** Extra offset. */
    public int extraOffset = 0;

    /** Depth of the layered effect; divided by 635 for the projection distance. */
    public int lightDistance = 450000 + 7200;

    /** Layer color in packed RGB, used when useFillColor or useStrokeColor is set. */
    public int skewColor = 0x100000F7;

    /** Flip flag. */
    public boolean flipped = false;

    /** Flag: use skewColor for the layers. */
    public boolean useFillColor = false;

    /** Flag: use skewColor for the layers. */
    public boolean useStrokeColor = false;

    /** Rotation Y in fixed-point 16.16 degrees. */
    public int rotationY = 0;

    /** Rotation X in fixed-point 16.16 degrees. */
    public int rotationX = 0;

    /** Perspective. */
    public int perspective = 0;

    /** Light point X offset from the shape center. Default 1250000. */
    public int lightOffsetX = 1250000;

    /** Light point Y offset from the shape center. Default -1250000. */
    public int lightOffsetY = -1250000;

    /** Light point X offset as a fraction of the shape width. Default 0.5. */
    public double lightScaleX = 0.5;

    /** Light point Y offset as a fraction of the shape height. Default -0.5. */
    public double lightScaleY = -0.5;

    /** Skew angle as fixed-point 16.16 degrees. Default -8847360 (-135 degrees). */
    public int skewAngle = -8847360;

    /** Skew amount as percentage. Default 50%. */
    public int skewAmount = 50;

    /** Depth step. Default 20000. */
    public int depthStep = 20000;

    /** Light direction X component. Default 50000. */
    public int lightDirX = 50000;

    /** Light direction Y component. Default 0. */
    public int lightDirY = 0;

    /** Maximum offset X. Default 38000. */
    public int maxOffsetX = 38000;

    /** Minimum offset Y. Default -50000. */
    public int minOffsetY = -50000;

    /** Angle bias. Default 0. */
    public int angleBias = 0;

    /** Maximum skew amount cap. Default 38000. */
    public int maxSkewAmount = 38000;

    /** True for layers along the skew direction, false for projection from the light point. */
    public boolean is3D = true;

    /** Origin at which the effect is drawn. */
    private PrecisePoint origin = new PrecisePoint(0, 0);

    /** Sines of the rotations and of the view direction. */
    private double sinRotX = 0.0;
    private double sinRotY = 0.0;
    private double viewSin = 0.0;
    /** Cosines of the rotations and of the view direction. */
    private double cosRotX = 1.0;
    private double cosRotY = 1.0;
    private double viewCos = 1.0;

    /** True after applyRotation concatenated the rotation matrix. */
    private boolean matrixApplied = false;

    /** Fill and line state saved before a pass and restored after it. */
    private boolean savedClip;
    private int savedShapeType;
    private int savedShadowColor;
    private int savedLightColor;
    private boolean savedFlag;
    private int savedColor;
    private int savedFillColor;
    /** Parameters of the layer repeat loop. */
    private double scaleBase;
    private int layerCount;
    private double scaleIncrement;
    private double transIncX;
    private double transIncY;

    public ShapeEffect3D() {
    }

    private ShapeEffect3D(ShapeEffect3D other) {
        this.shadowVisible = other.shadowVisible;
        this.shapeType = other.shapeType;
        this.shadowColor = other.shadowColor;
        this.lightColor = other.lightColor;
        this.shadowAlpha = other.shadowAlpha;
        this.shadowOffsetX = other.shadowOffsetX;
        this.shadowOffsetY = other.shadowOffsetY;
        this.altOffsetX = other.altOffsetX;
        this.altOffsetY = other.altOffsetY;
        this.offsetByShape = other.offsetByShape;
        this.matrixA = other.matrixA;
        this.matrixB = other.matrixB;
        this.matrixC = other.matrixC;
        this.matrixD = other.matrixD;
        this.matrixBEnabled = other.matrixBEnabled;
        this.matrixCEnabled = other.matrixCEnabled;
        this.matrixTx = other.matrixTx;
        this.matrixTy = other.matrixTy;
        this.flipped = other.flipped;
        this.extraOffset = other.extraOffset;
        this.lightDistance = other.lightDistance;
        this.skewColor = other.skewColor;
        this.useFillColor = other.useFillColor;
        this.useStrokeColor = other.useStrokeColor;
        this.rotationY = other.rotationY;
        this.rotationX = other.rotationX;
        this.perspective = other.perspective;
        this.lightOffsetX = other.lightOffsetX;
        this.lightOffsetY = other.lightOffsetY;
        this.lightScaleX = other.lightScaleX;
        this.lightScaleY = other.lightScaleY;
        this.skewAngle = other.skewAngle;
        this.skewAmount = other.skewAmount;
        this.depthStep = other.depthStep;
        this.lightDirX = other.lightDirX;
        this.lightDirY = other.lightDirY;
        this.maxOffsetX = other.maxOffsetX;
        this.minOffsetY = other.minOffsetY;
        this.angleBias = other.angleBias;
        this.maxSkewAmount = other.maxSkewAmount;
        this.is3D = other.is3D;
        // origin is copied so that the two effects do not move the same point. All other fields
        // are primitives.
        this.origin = other.origin.copy();
        this.savedClip = other.savedClip;
        this.savedShapeType = other.savedShapeType;
        this.savedShadowColor = other.savedShadowColor;
        this.savedLightColor = other.savedLightColor;
        this.savedFlag = other.savedFlag;
        this.savedColor = other.savedColor;
        this.scaleBase = other.scaleBase;
        this.layerCount = other.layerCount;
        this.scaleIncrement = other.scaleIncrement;
        this.transIncX = other.transIncX;
        this.transIncY = other.transIncY;
        this.sinRotX = other.sinRotX;
        this.sinRotY = other.sinRotY;
        this.cosRotX = other.cosRotX;
        this.cosRotY = other.cosRotY;
        this.viewSin = other.viewSin;
        this.viewCos = other.viewCos;
        this.matrixApplied = other.matrixApplied;
    }

    /**
     * Creates a copy of this effect.
     */
    public final ShapeEffect3D copy() {
        return new ShapeEffect3D(this);
    }

    /**
     * Sets up the fill, line and origin for the offset copy of the shape.
     *
     * With passB=true, types 0 and 1 use the shadow offset and shadow color.
     * With passB=false, type 1 uses the alternate offset and lightColor.
     *
     * Returns true if the offset copy should be drawn. Otherwise the saved fill
     * and line state is restored, except for layered types with passB=true.
     */
    public final boolean applyShadowPass(OfficeShape shape, boolean passB) {
        // Save current fill/line state for restoration after shadow pass
        savedShapeType = shape.fillStyle.fillType;
        savedShadowColor = shape.fillStyle.color;
        savedLightColor = shape.fillStyle.strokeWidth;
        savedFlag = shape.lineStyle.hidden;
        savedColor = shape.lineStyle.color;

        // Set up shadow color as solid fill
        shape.fillStyle.fillType = 0; // solid fill

        FillStyle fillStyle = shape.fillStyle;
        LineFormat lineStyle = shape.lineStyle;
        int color;
        if (shape.callbacks == null) {
            // The color goes through colorMap when there is one, then through applyBackgroundFill.
            // Fill and line get the same result.
            color = shape.applyBackgroundFill(shadowColor);
        } else {
            color = shape.applyBackgroundFill(shape.callbacks.resolveColor(shadowColor));
        }
        fillStyle.color = color;
        lineStyle.color = color;

        // The alpha is stored in strokeWidth; 65536 means 1.0.
        shape.fillStyle.strokeWidth = shadowAlpha;
        if (shadowAlpha == 0) {
            shape.lineStyle.hidden = true;
        }

        boolean has3DEffect = false;

        // Shadow offset for types 0 and 1
        if (passB && (shapeType == 0 || shapeType == 1)) {
            // The default offset 25400 / 635 moves the copy by 40 in each direction.
            origin.x = shape.position.x + (double) shadowOffsetX / 635.0;
            origin.y = shape.position.y + (double) shadowOffsetY / 635.0;

            // A zero offset would put the copy exactly under the shape, so no copy is reported.
            if (shadowOffsetX != 0 || shadowOffsetY != 0) {
                has3DEffect = true;
            }
        }

        // Alternate offset and color for type 1
        if (!passB && shapeType == 1) {
            origin.x = shape.position.x + (double) altOffsetX / 635.0;
            origin.y = shape.position.y + (double) altOffsetY / 635.0;

            FillStyle fillStyle2 = shape.fillStyle;
            LineFormat lineStyle2 = shape.lineStyle;
            int color2;
            if (shape.callbacks == null) {
                color2 = shape.applyBackgroundFill(lightColor);
            } else {
                color2 = shape.applyBackgroundFill(shape.callbacks.resolveColor(lightColor));
            }
            fillStyle2.color = color2;
            lineStyle2.color = color2;

            if (altOffsetX != 0 || altOffsetY != 0) {
                has3DEffect = true;
            }
        }

        // Layered types start at the shape position
        if (usesSpecialShape()) {
            origin.x = shape.position.x;
            origin.y = shape.position.y;
            if (offsetByShape) {
                origin.x += (double) shadowOffsetX / 635.0;
                origin.y += (double) shadowOffsetY / 635.0;
            }
            has3DEffect = false;
        }

        // Restore state unless an offset copy or a layered pass follows
        if (!has3DEffect && (!passB || !usesSpecialShape())) {
            shape.fillStyle.fillType = savedShapeType;
            shape.fillStyle.color = savedShadowColor;
            shape.fillStyle.strokeWidth = savedLightColor;
            shape.lineStyle.hidden = savedFlag;
            shape.lineStyle.color = savedColor;
        }

        return has3DEffect;
    }

    /**
     * Returns true if shapeType is a layered type (neither 0 nor 1).
     */
    public final boolean usesSpecialShape() {
        return shapeType != 0 && shapeType != 1;
    }

    /**
     * Draws the shape at the computed origin and restores the saved state.
     */
    public final void renderAtOrigin(double angle, OfficeShape shape) {
        // The origin comes from the last applyShadowPass call.
        int x = MetricMath.roundHalfUp(origin.x);
        int y = MetricMath.roundHalfUp(origin.y);
        int type = shape.shapeType;
        shape.drawRectPath(x, y, angle, shape);

        // Restore after rendering
        shape.fillStyle.fillType = savedShapeType;
        shape.fillStyle.color = savedShadowColor;
        shape.fillStyle.strokeWidth = savedLightColor;
        shape.lineStyle.hidden = savedFlag;
        shape.lineStyle.color = savedColor;
    }

    /**
     * Draws the layout at the computed origin and restores the saved state.
     */
    public final void renderPath(FlowLayout layout, double angle, OfficeShape shape) {
        shape.wordArt.renderText(
                MetricMath.roundHalfUp(origin.x),
                MetricMath.roundHalfUp(origin.y),
                layout,
                shape.textParagraphs,
                shape.shapeType,
                angle,
                shape);

        shape.fillStyle.fillType = savedShapeType;
        shape.fillStyle.color = savedShadowColor;
        shape.fillStyle.strokeWidth = savedLightColor;
        shape.lineStyle.hidden = savedFlag;
        shape.lineStyle.color = savedColor;
    }

    /**
     * Draws from the computed origin to the given point and restores the saved state.
     */
    public final void renderToPoint(PrecisePoint point, double angle, OfficeShape shape) {
        shape.fillRect(
                MetricMath.roundHalfUp(origin.x),
                MetricMath.roundHalfUp(origin.y),
                MetricMath.roundHalfUp(point.x),
                MetricMath.roundHalfUp(point.y),
                angle,
                shape);

        shape.fillStyle.fillType = savedShapeType;
        shape.fillStyle.color = savedShadowColor;
        shape.fillStyle.strokeWidth = savedLightColor;
        shape.lineStyle.hidden = savedFlag;
        shape.lineStyle.color = savedColor;
    }

    /**
     * Concatenates the shadow matrix to the graphics state when it differs
     * from the identity.
     */
    public final void applyShadowMatrix(OfficeShape shape) {
        // This runs only for flipped shapes with a non-identity matrix.
        if (shape.shadowApplied &&
                (matrixA != 1.0 || matrixD != 1.0 || matrixB != 0.0 || matrixC != 0.0 ||
                 matrixTx != 0.0 || matrixTy != 0.0)) {

            int width = shape.getScreenWidth();
            int height = shape.getScreenHeight();
            double a = matrixA;
            double b = matrixB;
            double c = matrixC;
            double d = matrixD;

            // Apply perspective foreshortening
            if (matrixCEnabled != 0.0 && c != 0.0) {
                // The foreshortening factor for a height of 1440 is 0.5. Local copies are scaled,
                // so the fields keep their values.
                double t = 1440.0 / (height + 1440.0);
                d *= t;
                c *= t;
            }
            if (matrixBEnabled != 0.0 && b != 0.0) {
                double t = 1440.0 / (width + 1440.0);
                a *= t;
                b *= t;
            }

            // Compute translation
            double tx = matrixTx * width - a * matrixTx * width - c * matrixTy * height;
            double ty = matrixTy * height - d * matrixTy * height - b * matrixTx * width;

            shape.graphics.concat(a, b, c, d, tx, ty);

            DebugLog.logFourDoubles(0, "shadow CTM=[%f %f %f %f]\n", a, b, c, d);
            DebugLog.logFourDoubles(0, "shadow OX=%f OY=%f scOX=%f scOY=%f\n",
                    matrixTx, matrixTy, tx, ty);
        }
    }

    // ========================================================================
    // 3D Rendering Pipeline
    // ========================================================================

    /**
     * Draws the shape in layers inside a repeat loop.
     * Saves state, sets up base position, executes repeat loop, restores state.
     */
    public final void renderLayers(double angle, OfficeShape shape) {
        // Save fill/line state
        savedClip = shape.fillStyle.fillEnabled;
        savedFillColor = shape.fillStyle.color;
        savedShapeType = shape.fillStyle.fillType;
        savedFlag = shape.lineStyle.hidden;
        savedColor = shape.lineStyle.color;

        // prepareLayers sets these two as well. These two lines and the saves above are the state
        // restored after the loop.
        shape.fillStyle.fillEnabled = false;
        shape.lineStyle.hidden = false;

        // Compute the 3D projection: base position, scale, translation
        prepareLayers(shape);

        // Begin repeat loop
        beginRepeatLoop(shape);

        // Render shape at the moving origin
        int x = MetricMath.roundHalfUp(origin.x);
        int y = MetricMath.roundHalfUp(origin.y);
        int type = shape.shapeType;
        shape.drawRectPath(x, y, angle, shape);

        // End repeat loop
        endRepeatLoop(shape);

        // Restore state
        shape.fillStyle.fillEnabled = savedClip;
        shape.fillStyle.fillType = savedShapeType;
        shape.lineStyle.hidden = savedFlag;
        shape.lineStyle.color = savedColor;
        shape.fillStyle.color = savedFillColor;
    }

    /**
     * Draws the layout in layers inside a repeat loop.
     */
    public final void renderLayeredPath(FlowLayout layout, Vector rendered, double angle, OfficeShape shape) {
        // Save fill/line state
        savedClip = shape.fillStyle.fillEnabled;
        savedFillColor = shape.fillStyle.color;
        savedShapeType = shape.fillStyle.fillType;
        savedFlag = shape.lineStyle.hidden;
        savedColor = shape.lineStyle.color;

        prepareLayers(shape);

        beginRepeatLoop(shape);

        // Render path at current position
        shape.wordArt.renderText(
                MetricMath.roundHalfUp(origin.x),
                MetricMath.roundHalfUp(origin.y),
                layout,
                rendered,
                shape.shapeType,
                angle,
                shape);

        endRepeatLoop(shape);

        // Restore state
        shape.fillStyle.fillEnabled = savedClip;
        shape.fillStyle.fillType = savedShapeType;
        shape.lineStyle.hidden = savedFlag;
        shape.lineStyle.color = savedColor;
        shape.fillStyle.color = savedFillColor;
    }

    /**
     * Draws from the moving origin to the given point in layers inside a repeat loop.
     */
    public final void renderLayeredPoint(PrecisePoint point, double angle, OfficeShape shape) {
        // Save fill/line state
        savedClip = shape.fillStyle.fillEnabled;
        savedFillColor = shape.fillStyle.color;
        savedShapeType = shape.fillStyle.fillType;
        savedFlag = shape.lineStyle.hidden;
        savedColor = shape.lineStyle.color;

        prepareLayers(shape);

        beginRepeatLoop(shape);

        shape.fillRect(
                MetricMath.roundHalfUp(origin.x),
                MetricMath.roundHalfUp(origin.y),
                MetricMath.roundHalfUp(point.x),
                MetricMath.roundHalfUp(point.y),
                angle,
                shape);

        endRepeatLoop(shape);

        // Restore state
        shape.fillStyle.fillEnabled = savedClip;
        shape.fillStyle.fillType = savedShapeType;
        shape.lineStyle.hidden = savedFlag;
        shape.lineStyle.color = savedColor;
        shape.fillStyle.color = savedFillColor;
    }

    /**
     * Computes the base origin, layer count and per-layer translation and scale.
     *
     * With is3D set, the layers run along the skew direction, adjusted by the
     * rotations. Otherwise they run towards a light point derived from
     * lightOffset/lightScale.
     *
     * Also derives the darkened line and fill colors of the layers.
     */
    private void prepareLayers(OfficeShape shape) {
        // Depth in drawing units. The default 457200 / 635 gives 720.0.
        double projDist = lightDistance / 635.0;
        double maxX = 25.0;
        int maxLayers = 100;
        boolean layered3D = is3D;
        int skewAng = skewAngle;
        int skewAmt = skewAmount;

        // Initialize state
        sinRotX = 0.0;
        sinRotY = 0.0;
        cosRotX = 1.0;
        cosRotY = 1.0;

        // Compute 3D rotation sin/cos
        if (rotationY != 0) {
            // Fixed-point 16.16 degrees: 5898240 / 65536 = 90 degrees.
            double radY = (double) rotationY / 65536.0;
            sinRotY = Math.sin(Math.toRadians(radY));
            cosRotY = Math.cos(Math.toRadians(radY));
        }
        if (rotationX != 0) {
            double radX = (double) rotationX / 65536.0;
            sinRotX = Math.sin(Math.toRadians(radX));
            cosRotX = Math.cos(Math.toRadians(radX));
        }

        // Without light point and skew, use skew layers with other limits
        if (lightOffsetX == 0 && lightOffsetY == 0 &&
                skewAngle == 0 && skewAmount == 0) {
            layered3D = true;
            maxX = 100.0;
            maxLayers = 50;
        }

        // 3D mode: project skew angle into skew amount + direction
        if (layered3D && (rotationY != 0 || rotationX != 0)) {
            double angleDeg = (double) skewAngle / 65536.0;
            // A zero angle is treated as -180 degrees. The view direction, angle + 180, then
            // becomes 0, giving viewCos 1 and viewSin 0.
            if (angleDeg == 0.0) {
                angleDeg = -180.0;
            }

            viewSin = -Math.sin(Math.toRadians(180.0 + angleDeg));
            viewCos = Math.cos(Math.toRadians(angleDeg + 180.0));

            // Project rotation components onto skew direction
            double cosX = sinRotY + (skewAmount == 0 ? 0.0 : viewCos);
            double sinY = (skewAmount == 0 ? 0.0 : -viewSin) - sinRotX;

            // New skew angle as 16.16 fixed-point
            skewAng = (int) ((Math.toDegrees(Math.atan2(sinY, cosX)) - 180.0) * 65536.0);

            // Add projected magnitude to skew amount
            skewAmt += (int) (maxX * Math.sqrt(sinY * sinY + cosX * cosX));
            if (skewAmt > maxLayers) {
                skewAmt = maxLayers;
            }
        }

        // Compute position translation
        double dirX;
        double dirY;

        if (layered3D) {
            // 3D mode: translate along projected skew direction
            dirX = Math.cos(Math.toRadians(180.0 + skewAng / 65536.0));
            dirY = -Math.sin(Math.toRadians(180.0 + skewAng / 65536.0));
            transIncX = dirX * projDist * (double) skewAmt / 100.0;
            transIncY = dirY * projDist * (double) skewAmt / 100.0;

            DebugLog.logDoubleInt("3D skewAngle=%f skewAmount=%f\n",
                    skewAng / 65536.0, skewAmt);

            origin = new PrecisePoint(shape.position.x + transIncX, shape.position.y + transIncY);
            // The shift multiplies by 4, so the count is a multiple of 4. At the default depth,
            // 720 / 20 = 36, which gives 144 layers.
            layerCount = (int) (projDist / 20.0) << 2;
            // The origin starts at the full offset. Each layer's Px/Py step takes 1/layerCount of
            // that offset back toward the shape position.
            transIncX = layerCount == 0 ? 0.0 : transIncX / -layerCount;
            transIncY = layerCount == 0 ? 0.0 : transIncY / -layerCount;
            // In skew mode every layer keeps the same size, because Sc stays at 1.
            scaleBase = 1.0;
            scaleIncrement = 0.0;
        } else {
            // Project away from the light point
            if (projDist > 14400.0) {
                projDist = 14400.0;
            }

            // Light source position
            PrecisePoint center = new PrecisePoint(
                    shape.position.x + shape.getWidth() / 2.0,
                    shape.position.y + shape.getHeight() / 2.0);
            PrecisePoint lightPt = PrecisePoint.copyOf(center);
            lightPt.x += lightScaleX * shape.getWidth() + lightOffsetX / 635;
            lightPt.y += lightScaleY * shape.getHeight() + lightOffsetY / 635;

            // Light direction
            double dx = lightPt.x - center.x;
            double dy = lightPt.y - center.y;
            double lightDist = Math.sqrt(dx * dx + dy * dy);

            // Projected translation scaled by depth
            double t = projDist * lightDist / 10.0 / 1440.0;
            if (t > 0.9 * lightDist) {
                t = 0.9 * lightDist;
            }

            // Unit vector from the shape center to the light point.
            viewCos = dx / lightDist;
            viewSin = dy / lightDist;

            // Combine light direction with rotation
            transIncX = viewCos * t + sinRotY * projDist;
            transIncY = viewSin * t + sinRotX * projDist;

            // Keeps the total layer offset no longer than projDist. The direction is kept and only
            // the length is scaled.
            double magnitude = Math.sqrt(transIncX * transIncX + transIncY * transIncY);
            if (magnitude > projDist) {
                transIncX *= projDist / magnitude;
                transIncY = projDist / magnitude * transIncY;
            }

            dirX = transIncX / magnitude;
            dirY = transIncY / magnitude;

            DebugLog.logDoubleDoubleDouble(0, "projDist=%f transX=%f transY=%f\n",
                    lightDist, transIncX, transIncY);

            origin = new PrecisePoint(shape.position.x + transIncX, shape.position.y + transIncY);
            // Same layer rule as the skew branch, but counted from the capped depth t rather than
            // projDist.
            layerCount = (int) (t / 20.0) << 2;
            transIncX = layerCount == 0 ? 0.0 : transIncX / -layerCount;
            transIncY = layerCount == 0 ? 0.0 : transIncY / -layerCount;
            // Because t is capped at 0.9 * lightDist, scaleBase is at least 0.1. The increment
            // grows Sc back to 1.0 after layerCount steps.
            scaleBase = (lightDist - t) / lightDist;
            scaleIncrement = layerCount == 0 ? 0.0 : (1.0 - scaleBase) / layerCount;
        }

        // Set up fill and line styles for layer rendering
        shape.fillStyle.fillEnabled = false;
        shape.lineStyle.hidden = false;

        // Angle between the light direction and the layer direction
        double relLightAngle = Math.abs(
                Math.toDegrees(Math.atan2(lightDirY, lightDirX)) -
                Math.toDegrees(Math.atan2(dirY, dirX)));

        // Base color of the layers
        int baseColor;
        if (!useFillColor && !useStrokeColor) {
            if (shape.fillStyle.stopCount != 0) {
                // Average all gradient stop colors
                int[] colors = shape.fillStyle.stopColors;
                // The count is the length of stopColors, not stopCount. Channels are packed with
                // red in the low byte and blue in bits 16-23.
                int count = colors.length;
                int sumR = 0, sumG = 0, sumB = 0;
                for (int i = 0; i < count; i++) {
                    sumR += colors[i] & 0xFF;
                    sumG += (colors[i] >> 8) & 0xFF;
                    sumB += (colors[i] >> 16) & 0xFF;
                }
                baseColor = ((sumB / count) << 16) | ((sumG / count) << 8) | (sumR / count);
            } else {
                baseColor = shape.fillStyle.color;
            }
        } else {
            if (shape.callbacks == null) {
                baseColor = shape.applyBackgroundFill(skewColor);
            } else {
                baseColor = shape.applyBackgroundFill(shape.callbacks.resolveColor(skewColor));
            }
        }

        // Darken the line color by 40 and the fill color by 44 per channel
        LineFormat lineStyle = shape.lineStyle;
        Math.abs(relLightAngle);
        // Subtracting can only go below 0, so the clamp to 0..255 only ever raises values to 0.
        // For example, gray 0x808080 becomes 0x585858 for the line.
        int r = (baseColor & 0xFF) - 40;
        int g = ((baseColor >> 8) & 0xFF) - 40;
        int b = ((baseColor >> 16) & 0xFF) - 40;
        if (r > 255) r = 255; if (r < 0) r = 0;
        if (g > 255) g = 255; if (g < 0) g = 0;
        if (b > 255) b = 255; if (b < 0) b = 0;
        lineStyle.color = (b << 16) | (g << 8) | r;

        FillStyle fillStyle = shape.fillStyle;
        // The fill is darkened from baseColor too. For example, 0x808080 becomes 0x545454.
        int shapeColor = baseColor;
        r = (shapeColor & 0xFF) - 44;
        g = ((shapeColor >> 8) & 0xFF) - 44;
        b = ((shapeColor >> 16) & 0xFF) - 44;
        if (r > 255) r = 255; if (r < 0) r = 0;
        if (g > 255) g = 255; if (g < 0) g = 0;
        if (b > 255) b = 255; if (b < 0) b = 0;
        fillStyle.color = (b << 16) | (g << 8) | r;

        // Solid fill for layers
        shape.fillStyle.fillType = 0;

        // Debug logging
        DebugLog.logIntIntIntInt(0, "3D in %d layers with relLightAngle=%d and color=0x%x(0x%x)\n",
                layerCount, (int) relLightAngle,
                shape.lineStyle.color, shape.fillStyle.color);
        DebugLog.logFourDoubles(0, "3D base OX=%f OY=%f transIncX=%f transIncY=%f\n",
                origin.x, origin.y, transIncX, transIncY);
        DebugLog.logDoubleDouble(0, "3D scaleBase=%f scaleInc=%f\n",
                scaleBase, scaleIncrement);
        DebugLog.logFourDoubles(0, "3D rotSinY=%f rotSinX=%f rotAngleY=%f rotAngleX=%f\n",
                sinRotY, sinRotX,
                Math.toDegrees(Math.asin(sinRotY)),
                Math.toDegrees(Math.asin(sinRotX)));
    }

    /**
     * Opens the layer repeat loop.
     */
    private void beginRepeatLoop(OfficeShape shape) {
        // This gsave is paired with the grestore in endRepeatLoop. Sc starts at scaleBase and
        // Px/Py start at 0 for the first layer.
        shape.graphics.gsave();
        shape.graphics.setVar("Sc", scaleBase);
        shape.graphics.setVar("Px", 0.0);
        shape.graphics.setVar("Py", 0.0);
        shape.graphics.comment("Repeat loop " + new Integer(layerCount).toString() +
                " times for shape type=" + new Integer(shape.shapeType).toString());
        shape.graphics.repeatLoopHead(layerCount);
    }

    /**
     * Advances the loop variables and closes the layer repeat loop.
     */
    private void endRepeatLoop(OfficeShape shape) {
        // These increments are emitted inside the loop body, before the tail, so each iteration
        // advances the next layer.
        shape.graphics.incVar("Sc", scaleIncrement);
        shape.graphics.incVar("Px", transIncX);
        shape.graphics.incVar("Py", transIncY);
        shape.graphics.repeatLoopTail();
        shape.graphics.comment("End of repeat loop for shape type=" + new Integer(shape.shapeType).toString());
        shape.graphics.grestore();
    }

    /**
     * Inside the layer loop, applies the loop scale and translation and the
     * rotation matrix. After the loop, applies the rotation matrix once more.
     */
    public final void applyRotation(OfficeShape shape) {
        if (shape.reflectionApplied) {
            // Emit scale + translation + rotation
            shape.graphics.varScale("Sc", "Sc");
            shape.graphics.varTranslate("Px", "Py");
            DebugLog.logIntIntDoubleDouble("rotY=%f rotX=%f viewSin=%f viewCos=%f\n",
                    rotationY / 65536,
                    rotationX / 65536,
                    viewSin,
                    viewCos);
            shape.graphics.concat(
                    cosRotY,
                    -sinRotY * sinRotX,
                    0.0,
                    cosRotX,
                    0.0, 0.0);
            matrixApplied = true;
        }
        // This concatenates the matrix once outside the loop after it was used inside, then clears
        // the flag so it happens only once.
        if (matrixApplied && !shape.reflectionApplied) {
            // Matrix applied on an earlier call: apply it again and clear the flag
            shape.graphics.concat(cosRotY, -sinRotY * sinRotX, 0.0, cosRotX, 0.0, 0.0);
            matrixApplied = false;
        }
    }
}
