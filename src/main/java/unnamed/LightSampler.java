package unnamed;

import java.util.Vector;

/**
 * Holds the left, right and top pads gathered for a line, and the bounds derived from them.
 */
public final class LightSampler {
	float lowerBound, upperBound, span, leftPad, rightPad, topPad;
	
	public LightSampler(float left, float right, float top) {
		leftPad = left;
        rightPad = right;
        topPad = top;
	}
	
	public LightSampler() {
	}
	
	/**
	 * Pads start from seed, or 0 without one. They take the maximum over matching stack entries,
	 * walked from the top down to the first terminal entry.
	 */
	public final void collectSpacing(Vector stack, double level, RunStyle seed, FlowLayout context) {
        float maxTopPad = 0, maxRightPad = 0, maxLeftPad = 0;
        if (seed != null) {
            maxRightPad = seed.rightPad;
            maxLeftPad = seed.leftPad;
            maxTopPad = seed.topPad;
        }
        boolean exit = false;
        for (int i = stack.size() - 1; i >= 0; --i) {
            LineBox endpoint = (LineBox) stack.elementAt(i);
            if (endpoint.terminal)
                break;
            // Only entries at this level count. With more than one column, entries that end left
            // of the current column are skipped as well.
            if (endpoint.endpoint.y != level || context.context.columnCount > 1 && context.context.computeColumnLeftX() > endpoint.endpoint.x)
                continue;
            if (endpoint.style != null) {
                maxRightPad = Math.max(maxRightPad, endpoint.style.rightPad);
                maxLeftPad = Math.max(maxLeftPad, endpoint.style.leftPad);
                maxTopPad = Math.max(maxTopPad, endpoint.style.topPad);
            } else {
                // An entry without a style (an inline object sitting on the baseline) adds its
                // height as left pad (the ascent) and forces rightPad to 0 below.
                maxLeftPad = (float) Math.max(maxLeftPad, endpoint.height);
                exit = true;
            }
        }
        leftPad = maxLeftPad;
        rightPad = maxRightPad;
        if (exit)
            rightPad = 0;
        topPad = maxTopPad;
    }
	
	public final float computeExtent(FlowLayout context) {
		float defaultValue;
		// Example: indent 10, leftPad 4 and topPad 2 give a default of 16 for computeTabX.
		defaultValue = context.indent + leftPad + topPad;
		return context.activeEquation.computeTabX(context, defaultValue, leftPad, rightPad, topPad, false);
	}
	
	public final void computeBounds(FlowLayout context, double level, float extent, float minimal, float maximal) {
		upperBound = (float) context.activeEquation.adjustLineBottom(level, extent, this);
		lowerBound = (float) context.activeEquation.adjustLinePosition(level, extent, this, minimal, maximal);
		// span is the width between the adjusted bounds, e.g. 120 - 20 = 100.
		span = upperBound - lowerBound;
	}
}
