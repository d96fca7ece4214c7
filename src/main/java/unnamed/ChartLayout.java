/*
 * Derives a plot band and three pane boxes from the bounds of the model's secondary group. The
 * constructor runs computeLayout, which centres a band whose height is offsetY percent of the
 * viewport width and then calls setPaneBounds. setPaneBounds creates the panes, from the secondary
 * group when there is one. Without a secondary group or bounds, plotRect and primaryPane stay
 * null.
 */
package unnamed;

public final class ChartLayout {
	public int offsetX = 0;
	public int offsetY = 100;						// height of the plot band, in percent of the plot width
	public ChartBounds plotRect = null;
	public BoxModel primaryPane = null;
	private BoxModel secondaryPane = null;
	private BoxModel tertiaryPane = null;
	private ChartConverter chartModel;

	public ChartLayout(ChartConverter chartModel) {
		this.chartModel = chartModel;
		if (this.chartModel.secondaryGroup != null) {
			if (this.chartModel.secondaryGroup.bounds != null) {
				this.computeLayout(this.chartModel.secondaryGroup.bounds);
				if (this.plotRect != null) {
					this.setPaneBounds(plotRect.left, plotRect.right, plotRect.top, plotRect.bottom);
				}
			}
		}
	}

	private void setPaneBounds(int nLeft, int nRight, int nTop, int nBottom) {
		// For a 500 by 300 rectangle, nDepth is min(100, 60) = 60, so the primary pane spans
		// left+60 to right and top to bottom-60.
		int nDepth = Math.min((nRight - nLeft) / 5, (nBottom - nTop) / 5);
		if (this.chartModel.secondaryGroup != null) {
			// Each call builds fresh panes. The null checks below make sure every pane and its
			// bounds exist before primaryPane.bounds is set.
			this.primaryPane = new BoxModel(this.chartModel.secondaryGroup);
			this.secondaryPane = new BoxModel(this.chartModel.secondaryGroup);
			this.tertiaryPane = new BoxModel(this.chartModel.secondaryGroup);
		}
		if (this.primaryPane == null)
			this.primaryPane = new BoxModel();
		if (this.primaryPane.bounds == null)
			this.primaryPane.bounds = new ChartBounds();
		if (this.secondaryPane == null)
			this.secondaryPane = new BoxModel();
		if (this.secondaryPane.bounds == null)
			this.secondaryPane.bounds = new ChartBounds();
		if (this.tertiaryPane == null)
			this.tertiaryPane = new BoxModel();
		if (this.tertiaryPane.bounds == null)
			this.tertiaryPane.bounds = new ChartBounds();

		// Only the primary pane is placed, inset by a fifth of the smaller side
		this.primaryPane.bounds.setBounds(nLeft + nDepth, nRight, nTop, nBottom - nDepth);
	}

	/*
	 * ChartLayout::computeLayout
	 *
	 * Parameters:
	 *	rcPlot - viewport bounds.
	 *
	 * Purpose:
	 *	Centres the plot band vertically in rcPlot and lays out the panes.
	 */
	public final void computeLayout(ChartBounds rcPlot) {
		
		int nCenterY = rcPlot.top + ((rcPlot.bottom - rcPlot.top) / 2);
		// With offsetY 100, the half spread is half the width. For a viewport 800 wide and 100 to
		// 500 tall, nCenterY is 300 and nHalfSpread is 400.
		int nHalfSpread = ((rcPlot.right - rcPlot.left) * offsetY) / 200;

		this.plotRect = new ChartBounds();

		int nTop = nCenterY - nHalfSpread;
		// In that example nTop is -100, so it becomes rcPlot.top, 100, and the band runs from 100
		// to 700.
		if (nTop <= 0)
			nTop = rcPlot.top;

		plotRect.setBounds(rcPlot.left, rcPlot.right, nTop, nCenterY + nHalfSpread);
			
		this.setPaneBounds(this.plotRect.left, this.plotRect.right, this.plotRect.top, this.plotRect.bottom);
		
	}// computeLayout
	
}// ChartLayout
