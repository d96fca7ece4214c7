package unnamed;

/**
 * The Class StackedAxisScaler.
 */
public final class StackedAxisScaler extends AbstractScaler {

	/**
	 * Instantiates a new stacked axis scaler.
	 * 
	 * @param chart2
	 *            the chart2
	 */
	StackedAxisScaler(final ChartConverter chart2) {
		// The constructor raises the chart maximum to the largest per-point sum over all series,
		// so the axis covers the whole stack. Series 1,2 and 3,4 give sums 4 and 6, so the maximum
		// becomes 6 unless it was already higher. The point count comes from the first series'
		// valueCount.
		super(chart2);
		// set default values for step value and maximum
		double maxValue = this.chart.maxValue;

		// if there is no data
		if (this.chart.seriesData.size() == 0) {
			// With no series the current series is null; otherwise the loop leaves it on the last
			// series visited.
			this.chart.currentSeries = null;
		} else {
			// get the first series
			this.chart.currentSeries = this.chart.seriesData.get(0);
			// loop for all data points
			for (int i = 0; i < this.chart.currentSeries.valueCount; i++) {
				// initialize the data sum
				double dataSum = 0;

				// loop for all series
				for (int j = 0; j < this.chart.seriesCount; j++) {
					// get the current series
					this.chart.currentSeries = this.chart.seriesData.get(j);
					// if the current series cannot provide values
					final double[] val = this.chart.currentSeries.values;
					// A series without values, or shorter than this point index, adds nothing to
					// the sum.
					if (val == null || !(i < val.length)) {
						// go around
						continue;
					}
					// add Y values to the data sum
					dataSum += val[i];
				}
				// set the maximum value when neccessary
				maxValue = Math.max(maxValue, dataSum);
			}
		}
		// The existing maximum is kept as a floor, so sums below it never lower it.
		this.chart.maxValue = maxValue;
	}

	/**
	 * Compute steps.
	 * 
	 * @return true, if successful
	 */
	@Override
	final boolean computeSteps() {
		//
		//   compute the scale parameters for the first axis, ignoring invalid
		//	 values or missing axis specification data
		//
		if (this.chart.axes[0] != null) {
			// use the user's first axis setting
			options = new SeriesOptions(this.chart.axes[0]);
			// Zero in the axis spec means unset. The upper bound then defaults to the point count,
			// the lower bound to 0, the major step to 1 and the minor step to a fifth of the major
			// step.
			if (this.chart.axes[0].valueOffset == 0) {
				options.valueOffset = this.pointCount;
			} else {
				options.valueOffset = this.chart.axes[0].valueOffset;
			}
			if (this.chart.axes[0].stepValue == 0) {
				options.stepValue = 0;
			} else {
				options.stepValue = this.chart.axes[0].stepValue;
			}
			if (this.chart.axes[0].minValue == 0) {
				options.minValue = 1;
			} else {
				options.minValue = this.chart.axes[0].minValue;
			}
			if (this.chart.axes[0].maxValue == 0) {
				options.maxValue = options.minValue / 5;
			} else {
				options.maxValue = this.chart.axes[0].maxValue;
			}
			// compute the scale factor from the range and minimum
			// value difference
			options.scaleFactor = (int) Math
					.floor((options.valueOffset - options.stepValue) / options.minValue);
			// limit the scale factor to the point count
			if (options.scaleFactor > this.pointCount && this.pointCount != 0) {
				// 12 points with step 1 give 12 steps. The count is capped at the point count when
				// that count is nonzero, and a zero count becomes 1.
				options.scaleFactor = this.pointCount;
			}
			// if lower bound equals upper bound
			if (options.scaleFactor == 0) {
				// adjust the scale factor
				options.scaleFactor = 1;
			}
		}
		// copy the values to the axis specification
		this.chart.copyAxisStyle(0, options);
		//
		// compute the scale parameters for the second axis, ignoring invalid
		// values or missing axis specification data
		//
		if (this.chart.axes[1] != null) {
			// use the user's second axis setting
			options = new SeriesOptions(this.chart.axes[1]);
			// Unset second-axis values derive from the stacked maximum set in the constructor and
			// from the chart minimum.
			if (this.chart.axes[1].minValue == 0) {
				options.minValue = unitFor(this.chart.maxValue, this.chart.minValue);
			} else {
				options.minValue = this.chart.axes[1].minValue;
			}
			if (this.chart.axes[1].maxValue == 0) {
				options.maxValue = options.minValue / 5;
			} else {
				options.maxValue = this.chart.axes[1].maxValue;
			}
			if (this.chart.axes[1].valueOffset == 0) {
				options.valueOffset = upperBound(this.chart.maxValue, this.chart.minValue,
						options.minValue);
			} else {
				options.valueOffset = this.chart.axes[1].valueOffset;
			}
			if (this.chart.axes[1].stepValue == 0) {
				options.stepValue = lowerBound(this.chart.maxValue, this.chart.minValue,
						options.minValue);
			} else {
				options.stepValue = this.chart.axes[1].stepValue;
			}
			// compute the scale factor from the range and minimum value
			// difference
			options.scaleFactor = (int) Math
					.floor((options.valueOffset - options.stepValue) / options.minValue);
			// if lower bound equals upper bound
			if (options.scaleFactor == 0) {
				// adjust the scale factor
				options.scaleFactor = 1;
			}
		}
		// copy the values to the axis specification
		this.chart.copyAxisStyle(1, options);
		// This scaler always reports its steps as valid.
		return true;
	}

}
