/*
 * Holds encoded guide formulas, point lists and value references over a coordinate box that
 * defaults to 21600 by 21600, evaluates the formulas and puts their results into the referenced
 * entries. The usual order is evaluateFormulas, which fills formulaResults index by index and
 * looks up variables through resolveVariable, then resolvePoints, which reads those results to
 * replace flagged entries in valueRefs, pointXs and pointYs in place. saveState and restoreState
 * pass guide values, origin, size and value references through static fields shared by every
 * instance. The oldSchool flag picks the angle units and how variables 322 and 323 and point
 * fractions are read.
 */
package unnamed;

public final class GuideTable {
    /**
     * Coordinate box; availableWidth and availableHeight subtract the origin from these, and
     * restoreState treats 0 and 21600 as defaults it does not write back.
     */
    public int originX;
    public int originY;
    public int width;
    public int height;

    /**
     * Set from the first two point entries by resolvePoints, then divided by 21600 in oldSchool
     * mode for format versions below 635, so they may hold fractions.
     */
    public double point1X;
    public double point1Y;
    public double point2X;
    public double point2Y;

    /**
     * No constructor sets these, so they stay 0.0 until assigned; non-oldSchool variables 322 and
     * 323 multiply by them and evaluateFormulas divides by them.
     */
    public double scaleX;
    public double scaleY;

    public byte unitType;
    public String name;
    private byte layoutKind;
    public byte styleKind;
    public byte priority;
    public int pairCount;
    /**
     * Parallel arrays; the copy constructor reads pairSecond for every index up to pairCount,
     * which comes from pairFirst, so pairSecond must be at least as long.
     */
    public short[] pairFirst;
    public short[] pairSecond;
    public int valueCount;
    /**
     * Positive entries with bit 27 set are references that resolvePoints replaces in place with a
     * formula result or variable value; other entries are left as they are.
     */
    public int[] valueRefs;

    /**
     * Read as variables 327 to 336 by resolveVariable, in this order; -1 is the unset value, and
     * restoreState never writes back a saved -1.
     */
    public int guideLeft;
    public int guideTop;
    public int guideRight;
    public int guideBottom;
    public int guideMidX;
    public int guideMidY;
    public int guideEdgeX;
    public int guideEdgeY;
    public int guideSpanX = -1;
    public int guideSpanY  = -1;

    /**
     * Shared by all instances: saveState writes them and restoreState reads them, so a save from
     * one table can be restored into another, and each save replaces the last.
     */
    private static int savedGuideLeft   = 0;
    private static int savedGuideTop    = 0;
    private static int savedGuideRight  = 0;
    private static int savedGuideBottom = 0;
    private static int savedGuideMidX   = 0;
    private static int savedGuideMidY   = 0;
    private static int savedGuideEdgeX  = 0;
    private static int savedGuideEdgeY  = 0;
    private static int savedGuideSpanX  = 0;
    private static int savedGuideSpanY  = 0;
    private static int savedOriginX;
    private static int savedWidth;
    private static int savedOriginY;
    private static int savedHeight;
    private static int savedGuideCount  = 0;
    private static int[] savedGuideRefs;

    /**
     * Read as variables 339 and 340, and as 322 and 323 in oldSchool mode; below 635 they make
     * oldSchool point resolution treat points as fractions of 21600.
     */
    public int formatVersionX;
    public int formatVersionY;

    /**
     * One formula per index across these arrays: formulaFlags packs operand flags and operator,
     * the next three hold the operands, and formulaResults holds outputs that later formulas and
     * resolvePoints read.
     */
    public int formulaCount;
    public int[] formulaFlags;
    public int[] formulaOperands;
    public int[] formulaArg1;
    public int[] formulaArg2;
    public double[] formulaResults;

    /**
     * Coordinates; entries with bit 27 set are variable references resolved by resolvePoints, and
     * negative entries end up as 0.
     */
    public int pointCount;
    public int[] pointXs;
    public int[] pointYs;


    /**
     * Creates a new instance of GuideTable
     */
    public GuideTable() {
            // Arrays stay null with zero counts, which evaluateFormulas and resolvePoints handle
            // by doing nothing as long as the counts stay 0.
            originX = 0;
            originY = 0;
            width = 21600;
            height = 21600;

            point1X = 0.0;
            point1Y = 0.0;
            point2X = 21600.0;
            point2Y = 21600.0;

            unitType = 1;
            name = "";
            layoutKind = 0;
            styleKind = 1;
            priority = 2;
            pairCount = 0;
            valueCount = 0;

            guideLeft = -1;
            guideTop = -1;
            guideRight = -1;
            guideBottom = -1;
            guideMidX = -1;
            guideMidY = -1;
            guideEdgeX = -1;
            guideEdgeY = -1;
            guideSpanX = -1;
            guideSpanY  = -1;

            formatVersionX = 0;
            formatVersionY = 0;

            formulaCount = 0;
            pointCount = 0;
    }

    /**
     * Takes the arrays by reference rather than copying, so resolvePoints later writes into the
     * caller's valueRefs and point arrays; counts come from guides, pairs1, a and myPointXs, so
     * these must be non-null, and guideSpanX and guideSpanY stay -1.
     */
    public GuideTable(String n, byte kind, byte style, byte p,
            short[] pairs1, short[] pairs2,
            int[] guides, int[] a, int[] b, int[] x, int[] r,
            int left, int top, int right, int bottom, int centerX,
            int centerY, int myScaleX, int myScaleY,
            int[] myPointXs, int[] myPointYs, int fv, int fh) {
            originX = 0;
            originY = 0;
            width = 21600;
            height = 21600;

            point1X = 0.0;
            point1Y = 0.0;
            point2X = 21600.0;
            point2Y = 21600.0;

            unitType = 1;
            name = "";
            layoutKind = 0;
            styleKind = 1;
            priority = 2;
            pairCount = 0;
            valueCount = 0;

            guideLeft = -1;
            guideTop = -1;
            guideRight = -1;
            guideBottom = -1;
            guideMidX = -1;
            guideMidY = -1;
            guideEdgeX = -1;
            guideEdgeY = -1;
            guideSpanX = -1;
            guideSpanY  = -1;

            formatVersionX = 0;
            formatVersionY = 0;

            formulaCount = 0;
            pointCount = 0;

            originX = 0;
            point1X = 0.0;
            originY = 0;
            point1Y = 0.0;
            width = 21600;
            point2X = 21600.0;
            height = 21600;
            point2Y = 21600.0;

            unitType = 1;

            name = new String(n);

            layoutKind = kind;
            styleKind = style;
            priority = p;

            valueRefs = guides;
            valueCount = valueRefs.length;
            pairFirst = pairs1;
            pairCount = pairFirst.length;
            pairSecond = pairs2;

            guideLeft = left;
            guideTop = top;
            guideRight = right;
            guideBottom = bottom;
            guideMidX = centerX;
            guideMidY = centerY;
            guideEdgeX = myScaleX;
            guideEdgeY = myScaleY;
            guideSpanX = -1;
            guideSpanY  = -1;

            formatVersionX = fv;
            formatVersionY = fh;

            formulaFlags = a;
            formulaCount = formulaFlags.length;
            formulaOperands = b;
            formulaArg1 = x;
            formulaArg2 = r;

            pointXs = myPointXs;
            pointYs = myPointYs;
            pointCount = pointXs.length;

            // Results start at 0.0, which is what a formula reads when it refers to an index that
            // has not run yet.
            formulaResults = new double[formulaCount];
    }

    /**
     * Every array is freshly allocated and filled up to the source's counts, so later changes to
     * one table's arrays do not reach the other.
     */
    public GuideTable(GuideTable other){
        originX = other.originX;
        originY = other.originY;
        width = other.width;
        height = other.height;

        point1X = other.point1X;
        point1Y = other.point1Y;
        point2X = other.point2X;
        point2Y = other.point2Y;

        unitType = other.unitType;

        name = new String(other.name);

        layoutKind = other.layoutKind;
        styleKind = other.styleKind;
        priority = other.priority;

        valueCount = other.valueCount;
        valueRefs = new int[valueCount];
        for (int i = 0; i < valueCount; i++){
            valueRefs[i] = other.valueRefs[i];
        }
        pairCount = other.pairCount;
        pairFirst = new short[pairCount];
        pairSecond = new short[pairCount];

        for (int i = 0; i < pairCount; i++){
            pairFirst[i] = other.pairFirst[i];
            pairSecond[i] = other.pairSecond[i];
        }

        guideLeft = other.guideLeft;
        guideTop = other.guideTop;
        guideRight = other.guideRight;
        guideBottom = other.guideBottom;
        guideMidX = other.guideMidX;
        guideMidY = other.guideMidY;
        guideEdgeX = other.guideEdgeX;
        guideEdgeY = other.guideEdgeY;
        guideSpanX = other.guideSpanX;
        guideSpanY  = other.guideSpanY;

        formatVersionX = other.formatVersionX;
        formatVersionY = other.formatVersionY;

        formulaCount = other.formulaCount;
        formulaFlags = new int[formulaCount];
        formulaOperands = new int[formulaCount];
        formulaArg1 = new int[formulaCount];
        formulaArg2 = new int[formulaCount];
        // Results are not copied, so the copy must run evaluateFormulas before resolvePoints can
        // read real values.
        formulaResults = new double[formulaCount];

        for (int i = 0; i < formulaCount; i++){
            formulaFlags[i] = other.formulaFlags[i];
            formulaOperands[i] = other.formulaOperands[i];
            formulaArg1[i] = other.formulaArg1[i];
            formulaArg2[i] = other.formulaArg2[i];
        }

        pointCount = other.pointCount;
        pointXs = new int[pointCount];
        pointYs = new int[pointCount];

        for (int i = 0; i < pointCount; i++){
            pointXs[i] = other.pointXs[i];
            pointYs[i] = other.pointYs[i];
        }
    }

    public final GuideTable copy(){
        GuideTable result = new GuideTable(this);
        return result;
    }

    public final int availableWidth(){
        // Example: originX 100 with width 21600 gives 21500.
        return width - originX;
    }

    public final int availableHeight(){
        return height - originY;
    }

    public final void saveState(){
        savedGuideLeft      = guideLeft;
        savedGuideTop       = guideTop;
        savedGuideRight     = guideRight;
        savedGuideBottom    = guideBottom;
        savedGuideMidX      = guideMidX;
        savedGuideMidY      = guideMidY;
        savedGuideEdgeX     = guideEdgeX;
        savedGuideEdgeY     = guideEdgeY;
        savedGuideSpanX     = guideSpanX;
        savedGuideSpanY     = guideSpanY;
        savedOriginX        = originX;
        savedWidth          = width;
        savedOriginY        = originY;
        savedHeight         = height;
        savedGuideCount     = valueCount;
        // With zero references the previous saved array is kept, but restoreState ignores it
        // because savedGuideCount is 0.
        if (savedGuideCount > 0){
            savedGuideRefs = new int[savedGuideCount];
            for (int i = 0; i < savedGuideCount; i++){
                savedGuideRefs[i] = valueRefs[i];
            }
        }
    }

    public final void restoreState(){
        // Each saved value equal to its default is skipped, so only non-default saved values
        // overwrite the current ones.
        if (savedGuideLeft != -1){
            guideLeft = savedGuideLeft;
        }
        if (savedGuideTop != -1){
            guideTop = savedGuideTop;
        }
        if (savedGuideRight != -1){
            guideRight = savedGuideRight;
        }
        if (savedGuideBottom != -1){
            guideBottom = savedGuideBottom;
        }
        if (savedGuideMidX != -1){
            guideMidX = savedGuideMidX;
        }
        if (savedGuideMidY != -1){
            guideMidY = savedGuideMidY;
        }
        if (savedGuideEdgeX != -1){
            guideEdgeX = savedGuideEdgeX;
        }
        if (savedGuideEdgeY != -1){
            guideEdgeY = savedGuideEdgeY;
        }
        if (savedGuideSpanX != -1){
            guideSpanX = savedGuideSpanX;
        }
        if (savedGuideSpanY != -1){
            guideSpanY = savedGuideSpanY;
        }
        if (savedGuideCount > 0){
            valueCount = savedGuideCount;
            // A fresh array keeps the instance from sharing the static copy, so a later save
            // cannot change it.
            valueRefs = new int[savedGuideCount];
            for (int i = 0; i < savedGuideCount; i++){
                valueRefs[i] = savedGuideRefs[i];
            }
        }
        // Example: a saved width of 21600 is not written back, so a current width of 10000 stays
        // 10000.
        if (savedOriginX != 0){
            originX = savedOriginX;
        }
        if (savedWidth != 21600){
            width = savedWidth;
        }
        if (savedOriginY != 0){
            originY = savedOriginY;
        }
        if (savedHeight != 21600){
            height = savedHeight;
        }
    }

    public final void evaluateFormulas(boolean oldSchool) {
        // Formulas run in index order, so a formula can read results of earlier indices in this
        // pass, while its own or a later index gives the value left from before, 0.0 on first use.
        if (formulaCount == 0) {
            return;
        }

        // Throws before evaluating anything when an operand array's length differs from
        // formulaCount, e.g. three flags but two operands.
        if (formulaFlags.length != formulaCount || formulaOperands.length != formulaCount || formulaArg1.length != formulaCount || formulaArg2.length != formulaCount){
            throw new SeekableDataException("Guide arrays are different!");
        }
        int i;
        // Set when the first operand is variable 322 or 323 so the result can be divided back by
        // scaleX or scaleY; they keep their value until the next formula whose first operand is a
        // variable.
        boolean widthGuide = false;
        boolean heightGuide = false;

        for (i = 0; i < formulaCount; i++) {
            boolean isVar1 = false;
            boolean isVar2 = false;
            boolean isVar3 = false;
            int operator;

            // Bits 28-30 mark operands that name a variable instead of a literal value.
            isVar1 = (formulaFlags[i] & 0x10000000) != 0;
            isVar2 = (formulaFlags[i] & 0x20000000) != 0;
            isVar3 = (formulaFlags[i] & 0x40000000) != 0;

            // The low 27 bits select the operator; e.g. flags 0x10000001 is operator 1 with the
            // first operand a variable.
            operator = formulaFlags[i] & 0x07ffffff;

            double gd = (double)formulaOperands[i];
            double gf1 = (double)formulaArg1[i];
            double gf2 = (double)formulaArg2[i];

            if (isVar1) {
                widthGuide = gd == 322.0;
                heightGuide = gd == 323.0;
                gd = resolveVariable((int)gd, oldSchool);
            }
            if (isVar2) {
                gf1 = resolveVariable((int)gf1, oldSchool);
            }
            if (isVar3) {
                gf2 = resolveVariable((int)gf2, oldSchool);
            }

            // Double arithmetic, so a zero divisor gives infinity or NaN instead of an exception;
            // e.g. operator 0 with gd 100, gf1 50, gf2 30 gives 120.
            switch (operator) {
                case 0:
                    formulaResults[i] = gf1 + gd - gf2;
                    break;
                case 1:
                    formulaResults[i] = gf1 * gd / gf2;
                    break;
                case 2:
                    formulaResults[i] = (gf1 + gd) / 2.0;
                    break;
                case 3:
                    formulaResults[i] = Math.abs(gd);
                    break;
                case 4:
                    formulaResults[i] = Math.min(gd, gf1);
                    break;
                case 5:
                    formulaResults[i] = Math.max(gd, gf1);
                    break;
                case 6:
                    // A gd of exactly zero selects gf2.
                    formulaResults[i] = gd > 0.0 ? gf1 : gf2;
                    break;
                case 7:
                    formulaResults[i] = Math.sqrt(gf1 * gf1 + gd * gd + gf2 * gf2);
                    break;
                case 8:
                    // atan2 takes y first, so gf1 is the y part and gd the x part; the angle comes
                    // back in the mode's units.
                    double ang = Math.atan2(gf1, gd);
                    formulaResults[i] = radiansToAngle(ang, oldSchool);
                    break;
                case 9:
                    formulaResults[i] = Math.sin(angleToRadians(gf1, oldSchool)) * gd;
                    break;
                case 10:
                    formulaResults[i] = Math.cos(angleToRadians(gf1, oldSchool)) * gd;
                    break;
                case 11:
                    // Only the direction of (gf1, gf2) matters, scaled by gd; e.g. gf1 3, gf2 4,
                    // gd 10 gives 6 here and 8 for operator 12.
                    formulaResults[i] = Math.cos(Math.atan2(gf2, gf1)) * gd;
                    break;
                case 12:
                    formulaResults[i] = Math.sin(Math.atan2(gf2, gf1)) * gd;
                    break;
                case 13:
                    formulaResults[i] = Math.sqrt(gd);
                    break;
                case 14:
                    // gd is in the mode's angle units, while gf1 and gf2 are taken as plain
                    // degrees before converting back.
                    formulaResults[i] = radiansToAngle(angleToRadians(gd, oldSchool)
                            + Math.toRadians(gf1) - Math.toRadians(gf2), oldSchool);
                    break;
                case 15:
                    // Equals gf2 times the square root of 1 minus (gd/gf1) squared; e.g. gd 3, gf1
                    // 5, gf2 10 gives 8, and |gd| above |gf1| gives NaN.
                    formulaResults[i] = gf2 * Math.sqrt(1.0 - gd * (gd / gf1) / gf1);
                    break;
                case 16:
                    formulaResults[i] = gd * Math.tan(angleToRadians(gf1, oldSchool));
                    break;
                case 17:
                    formulaResults[i] = gd;
                    break;
                case 18:
                    formulaResults[i] = (gf1 + gd) / gf2;
                    break;
                case 19:
                    // Clamps gf1 into the range gd to gf2, lower bound first; e.g. gd 10, gf2 20:
                    // gf1 5 gives 10, 25 gives 20, 15 stays 15.
                    formulaResults[i] = gf1 < gd ? gd : (gf1 > gf2 ? gf2 : gf1);
                    break;
                default:
                    formulaResults[i] = 0.0;
            }
            // Non-oldSchool variable 322 returns width times scaleX, so dividing restores box
            // units; e.g. width 21600, scaleX 0.5 gives 10800, and operator 17 then stores 21600.
            if (!oldSchool && widthGuide) {
                formulaResults[i] /= scaleX;
            }
            if (!oldSchool && heightGuide) {
                formulaResults[i] /= scaleY;
            }
        }
    }

    /**
     * Reads formulaResults, so evaluateFormulas must run first for references to formula indices
     * to see current values.
     */
    public final void resolvePoints(boolean oldSchool) {

        // Bit 27 marks an entry that refers to a formula result or variable.
        int i;
        for (i = 0; i < valueCount; i++) {
            int idx = valueRefs[i] & 0x07ffffff;
            // Entries with the sign bit set fail the positive test and are skipped; indices below
            // formulaCount take a formula result, others go through resolveVariable.
            if (valueRefs[i] > 0 && (valueRefs[i] & 0x8000000) != 0) {
                if (idx < formulaCount) {
                    double value = formulaResults[idx];
                    // NaN becomes 0 and results beyond the int range are clamped before
                    // truncation, e.g. 3e9 becomes 2147483647 and -7.9 becomes -7.
                    if (Double.isNaN(value)) {
                        value = 0.0;
                    } else if (value < -2.147483648E9) {
                        value = -2.147483648E9;
                    } else if (value > 2.147483647E9) {
                        value = 2.147483647E9;
                    }
                    // The reference is overwritten in place, so its flag and index are gone after
                    // this call.
                    valueRefs[i] = (int)value;
                } else {
                    valueRefs[i] = (int) resolveVariable(idx, oldSchool);
                }
            }
        }
        for (i = 0; i < pointCount; i++) {
            int idx = pointXs[i] & 0x07ffffff;
            // Zeroing a negative entry also clears bit 27, so it is never treated as a reference.
            if (pointXs[i] < 0) {
                pointXs[i] = 0;
            }
            if ((pointXs[i] & 0x8000000) != 0) {
                double sx = resolveVariable(idx, oldSchool);
                pointXs[i] = (int)sx;
                // In this case the variable is a fraction of the box, e.g. 0.5 becomes 10800.
                if (oldSchool && formatVersionX < 635) {
                    pointXs[i] = (int)(sx * 21600.0);
                }
            }
            // Checked again because a resolved variable can be negative, such as an unset guide of
            // -1.
            if (pointXs[i] < 0) {
                pointXs[i] = 0;
            }
            idx = pointYs[i] & 0x07ffffff;
            if (pointYs[i] < 0) {
                pointYs[i] = 0;
            }
            if ((pointYs[i] & 0x8000000) != 0) {
                double sy = resolveVariable(idx, oldSchool);
                pointYs[i] = (int)sy;
                if (oldSchool && formatVersionY < 635) {
                    pointYs[i] = (int)(sy * 21600.0);
                }
            }
            if (pointYs[i] < 0) {
                pointYs[i] = 0;
            }
        }

        // Reads indices 0 and 1, so a non-empty list with fewer than two points throws
        // ArrayIndexOutOfBoundsException.
        if (pointCount > 0) {
            point1X = pointXs[0];
            point1Y = pointYs[0];
            point2X = pointXs[1];
            point2Y = pointYs[1];
            // Undoes the 21600 scaling under the same version test, so 10800 becomes 0.5 again.
            if (oldSchool && formatVersionX < 635) {
                point1X /= 21600.0;
                point2X /= 21600.0;
            }
            if (oldSchool && formatVersionY < 635) {
                point1Y /= 21600.0;
                point2Y /= 21600.0;
            }
        }
    }

    /**
     * Indices 327 to 336 are the guide fields, 339 and 340 the format versions, 320 and 321 the
     * origin, 322 and 323 depend on oldSchool, and any other index, including 337 and 338, reads
     * formulaResults.
     */
    private double resolveVariable(int idx, boolean oldSchool) {
        double result;
        if (idx == 327) {
            result = guideLeft;
        } else if (idx == 328) {
            result = guideTop;
        } else if (idx == 329) {
            result = guideRight;
        } else if (idx == 330) {
            result = guideBottom;
        } else if (idx == 331) {
            result = guideMidX;
        } else if (idx == 332) {
            result = guideMidY;
        } else if (idx == 333) {
            result = guideEdgeX;
        } else if (idx == 334) {
            result = guideEdgeY;
        } else if (idx == 335) {
            result = (double)guideSpanX;
        } else if (idx == 336) {
            result = (double)guideSpanY;
        } else if (idx == 339) {
            result = (double)formatVersionX;
        } else if (idx == 340) {
            result = (double)formatVersionY;
        } else {
            if (oldSchool) {
                if (idx == 322) {
                    return (double)formatVersionX;
                }
                if (idx == 323) {
                    return (double)formatVersionY;
                }
            } else {
                // Returns early with the scaled size so evaluateFormulas can divide the scale back
                // out.
                if (idx == 322) {
                    return (double)width * scaleX;
                }
                if (idx == 323) {
                    return (double)height * scaleY;
                }
            }
            if (idx == 320) {
                result = originX;
            } else if (idx == 321) {
                result = (double)originY;
            } else if (idx >= formulaResults.length) {
                DebugLog.log(1, "Warning: var too big for guidesResult");
                result = 0.0;
            } else {
                result = formulaResults[idx];
            }
        }
        return result;
    }

    private static double angleToRadians(double angle, boolean oldSchool) {
        // Angles count units per degree, 60000 in oldSchool mode and 65536 otherwise; e.g. 5400000
        // in oldSchool mode and 5898240 otherwise are both 90 degrees.
        return oldSchool ? Math.toRadians(angle / 60000.0) : Math.toRadians(angle / 65536.0);
    }

    private static double radiansToAngle(double radians, boolean oldSchool) {
        // Inverse of angleToRadians for the same mode, so a round trip returns the input up to
        // rounding.
        return oldSchool ? (Math.toDegrees(radians) * 60000.0) : (Math.toDegrees(radians) * 65536.0);
    }

} // end class GuideTable
