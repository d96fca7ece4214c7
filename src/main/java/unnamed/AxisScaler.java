package unnamed;

/**
 * The Class AxisScaler.
 */
public final class AxisScaler extends AbstractScaler {

	/**
	 * Instantiates a new axis scaler.
	 * 
	 * @param chart2
	 *            the chart2
	 */
	AxisScaler(final ChartConverter chart2) {
		super(chart2);
	}

	/**
	 * Compute steps.
	 * 
	 * @return the scaler's step state
	 */
	@Override
	final boolean computeSteps() {
		//
		//   Compute axis defaults for the Y axis offset, top, increment and
		//   scale factor values
		//
		if (this.chart.axes[0] != null) {
			//
			//   user specifies an axis style
			options = new SeriesOptions(this.chart.axes[0]);
			// if the axis is reversed
			if (options.reversed) {
				// Both dates come from the current bounds; only the linear branch below reads
				// them, to count the units between the upper and lower bound.
				DateValue dp = new DateValue(options.stepValue);
				DateValue op = new DateValue(options.valueOffset);

				// On a reversed log axis the major step is 1 and the step count is one less than
				// the point count, e.g. 6 points give 5 steps.
				if (options.logScale) {
					options.minValue = 1;
					options.scaleFactor = this.pointCount - 1;
				} else {
					new DateValue();
					options.scaleFactor =
							DateValue.unitsBetween(options.markerSize, op, dp);
					// Both steps are 1 here, so only a reversed log axis can still reach the
					// zero-step defaults below.
					options.minValue = options.maxValue = 1;
				}
				if (options.minValue == 0 && this.chart.axes[0].minValue == 0) {
					options.minValue = 1;
				}
				// A minor step left at zero both here and in the axis spec defaults to a fifth of
				// the major step.
				if (options.maxValue == 0 && this.chart.axes[0].maxValue == 0) {
					options.maxValue = options.minValue / 5;
				}
			} else if (options.fixedRange) {
				final double maxValue =
						(options.flags & 2) == 2
								? this.chart.maxValue
								: options.valueOffset;
				final double minValue = options.stepValue;

				// A fixed range always uses a major step of 1. Flag bit 2 fills an unset upper
				// bound from the chart maximum and bit 1 fills an unset lower bound from the chart
				// minimum, both before stepCount reads them.
				options.minValue = 1;
				if (options.maxValue == 0) {
					options.maxValue = options.minValue / 5;
				}
				if (options.valueOffset == 0
						&& (options.flags & 2) == 2) {
					options.valueOffset = this.chart.maxValue;
				}
				if (options.stepValue == 0
						&& (options.flags & 1) == 1) {
					options.stepValue = this.chart.minValue;
				}
				options.scaleFactor =
						stepCount(options.valueOffset, options.stepValue, options.scale);
			} else {
				// derive the defaults from the series data
				if (this.chart.axes[0].minValue == 0) {
					options.minValue = 1;
					if (options.mode == 1) {
						if (this.chart.currentSeries != null) {
							if (this.chart.currentSeries.values != null
									&& this.chart.currentSeries.maxValue == 0) {
								// With samples but a zero data maximum, the upper bound is the
								// sample count plus one and the major step rounds to 1 for any
								// count: 3 samples give 4/5 = 0.8, rounding to 1, and no samples
								// give 1/2, which Math.round also takes to 1.
								options.valueOffset =
										this.chart.currentSeries.values.length + 1;
								options.minValue = Math.round(options.valueOffset
										/ (options.valueOffset + 1.0));
							} else {
								options.minValue = unitFor(this.chart.currentSeries.maxValue,
										this.chart.currentSeries.minValue);
							}
						} else if (this.chart.seriesData != null
								&& !this.chart.seriesData.isEmpty()) {
							final SeriesData sr =
									this.chart.seriesData.get(0);

							if (sr.values != null) {
								options.minValue = unitFor(
										sr.values.length, 0);
							}
						}
					}
				}
				if (options.maxValue == 0) {
					options.maxValue = options.minValue / 5;
				}
				if (options.valueOffset == 0) {
					if (options.mode == 1) {
						if (this.chart.currentSeries != null) {
							if (this.chart.currentSeries.maxValue != 0) {
								options.valueOffset = upperBound(
										this.chart.currentSeries.maxValue,
										this.chart.currentSeries.minValue, options.minValue);
							}
						} else if (this.chart.seriesData != null
								&& !this.chart.seriesData.isEmpty()) {
							final SeriesData sr =
									this.chart.seriesData.get(0);

							if (sr.values != null) {
								options.valueOffset = upperBound(
										sr.values.length, 0,
										options.minValue);
							}
						}
					} else {
						// Outside mode 1 an unset upper bound is the scaler's maximum step count.
						options.valueOffset = this.maxSteps;
					}
				}
				if (options.stepValue == 0) {
					options.stepValue = 0;
					if (options.mode == 1) {
						if (this.chart.currentSeries != null) {
							if (this.chart.currentSeries.maxValue != 0) {
								// The fallback to the first listed series is reached only when a
								// current series exists with a zero data maximum; outside mode 1
								// the lower bound stays 0.
								options.stepValue = lowerBound(
										this.chart.currentSeries.maxValue,
										this.chart.currentSeries.minValue, options.minValue);
							} else if (this.chart.seriesData != null
									&& !this.chart.seriesData.isEmpty()) {
								final SeriesData sr =
										this.chart.seriesData.get(0);

								if (sr.values != null) {
									options.stepValue = lowerBound(
											sr.values.length, 0,
											options.minValue);
								}
							}
						}
					}
				}
				// compute the scale factor from the range and minimum value
				// difference
				options.scaleFactor = (int) Math
						.floor((options.valueOffset - options.stepValue) / options.minValue);
				// limit the scale factor to the point count
				if (options.scaleFactor > this.pointCount && this.pointCount > 0
						&& options.mode == 0) {
					// Bounds 0 to 10 with step 3 give floor(10/3) = 3 steps. Only mode 0 caps this
					// at the point count, and only when that count is positive. A zero result
					// becomes 1 so the renderer's division by the step count never sees zero.
					options.scaleFactor = this.pointCount;
				}
				// if lower bound equals upper bound
				if (options.scaleFactor == 0) {
					// adjust the scale factor
					options.scaleFactor = 1;
				}
			}
		}
		// copy the values to the axis specification
		this.chart.copyAxisStyle(0, options);

		//
		//   compute the scale parameters for the second axis, ignoring invalid
		//	 values or missing axis specification data
		//
		if (this.chart.axes[1] != null) {
			// use the user's second axis setting
			options = new SeriesOptions(this.chart.axes[1]);
			// if no step is defined
			if (options.minValue == 0) {
				// Flag bit 2 picks the chart maximum for the default major step; otherwise the
				// axis's own upper bound is used.
				double maxValue = this.chart.maxValue;

				if ((options.flags & 2) != 2) {
					maxValue = options.valueOffset;
				}
				if (options.fixedRange) {
					options.minValue = 1;
				} else {
					options.minValue = unitFor(maxValue, this.chart.minValue);
				}
			}
			// if no minor step is defined
			if (options.maxValue == 0) {
				options.maxValue = options.minValue / 5;
			} else if (options.minValue < options.maxValue) {
				// A minor step larger than the major step raises the major step to it, so the
				// minor step never exceeds the major one.
				options.minValue = options.maxValue;
			}
			if (options.valueOffset == 0) {
				options.valueOffset = upperBound(this.chart.maxValue, this.chart.minValue,
						options.minValue);
			}
			if (options.stepValue == 0) {
				options.stepValue = lowerBound(this.chart.maxValue, this.chart.minValue,
						options.minValue);
			}
			if (options.fixedRange) {
				options.scaleFactor =
						stepCount(options.valueOffset, options.stepValue, options.scale);
			} else {
				// The second axis rounds rather than floors: a range of 10 with step 4 gives 2.5,
				// which becomes 3.
				options.scaleFactor = (int) Math
						.round((options.valueOffset - options.stepValue) / options.minValue);
			}
			// limit the scale factor to the maximum step count
			if (options.scaleFactor > this.maxSteps
					&& this.maxSteps > 0 && options.mode == 1
					&& options.stepValue == 0
					&& options.flags != 255) {
				// The cap applies only in mode 1, with no minimum offset and flags other than 255.
				options.scaleFactor = this.maxSteps;
			}
			// if lower bound equals upper bound
			if (options.scaleFactor == 0) {
				// adjust the scale factor
				options.scaleFactor = 1;
			}
		}

		//
		//   compute the offset value on the axis
		//
		if (options.valueOffset >= 0 && options.stepValue >= 0) {
			// offset at top of axis
			this.originOffset = 0;
		} else {
			// From here options holds the second axis when it exists, else the first. Bounds at or
			// below zero put the origin at outTop. An upper bound below zero with a lower bound
			// above zero leaves the offset unchanged.
			if (options.valueOffset <= 0 && options.stepValue <= 0) {
				this.originOffset = this.chart.outTop;
			} else {
				if (options.valueOffset >= 0 && options.stepValue <= 0) {
					// Bounds straddling zero place the origin in proportion: outTop 10, outBottom
					// 110 and bounds 30 and -10 give 10 + 100 * 30 / 40 = 85.
					this.originOffset =
							(int) (this.chart.outTop + (this.chart.outBottom - this.chart.outTop)
									* options.valueOffset
									/ (options.valueOffset
											- options.stepValue
									));
				}
			}
		}
		this.chart.copyAxisStyle(1, options);
		// stepsValid is returned unchanged; when it is false the renderer's prepare stops before
		// any layout.
		return this.stepsValid;
	}

}
