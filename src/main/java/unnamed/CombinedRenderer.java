package unnamed;

/**
 * Scales a chart stacked to 100 percent: the value axis runs from 0 to 100 and each point's values
 * are taken as shares of their sum (scaledValue).
 */
public final class CombinedRenderer extends AbstractScaler {

	CombinedRenderer(final ChartConverter chart2) {
		super(chart2);
	}

	@Override
	final boolean computeSteps() {
		// The category axis counts the points, as for any stacked chart.
		if (this.chart.axes[0] != null) {
			options = new SeriesOptions(this.chart.axes[0]);
			options.valueOffset = this.chart.axes[0].valueOffset == 0 ? this.pointCount : this.chart.axes[0].valueOffset;
			options.stepValue = this.chart.axes[0].stepValue;
			options.minValue = this.chart.axes[0].minValue == 0 ? 1 : this.chart.axes[0].minValue;
			options.maxValue = this.chart.axes[0].maxValue == 0 ? options.minValue / 5 : this.chart.axes[0].maxValue;
			options.scaleFactor = (int) Math.floor((options.valueOffset - options.stepValue) / options.minValue);
			if (options.scaleFactor > this.pointCount && this.pointCount != 0) {
				options.scaleFactor = this.pointCount;
			}
			if (options.scaleFactor == 0) {
				options.scaleFactor = 1;
			}
		}
		this.chart.copyAxisStyle(0, options);
		// The value axis shows percentages: 0 to 100 unless the axis gives its own range.
		if (this.chart.axes[1] != null) {
			options = new SeriesOptions(this.chart.axes[1]);
			options.valueOffset = this.chart.axes[1].valueOffset == 0 ? 100 : this.chart.axes[1].valueOffset;
			options.stepValue = this.chart.axes[1].stepValue;
			options.minValue = this.chart.axes[1].minValue == 0 ? unitFor(options.valueOffset, options.stepValue) : this.chart.axes[1].minValue;
			options.maxValue = this.chart.axes[1].maxValue == 0 ? options.minValue / 5 : this.chart.axes[1].maxValue;
			options.scaleFactor = (int) Math.floor((options.valueOffset - options.stepValue) / options.minValue);
			if (options.scaleFactor == 0) {
				options.scaleFactor = 1;
			}
		}
		this.chart.copyAxisStyle(1, options);
		return true;
	}
}
