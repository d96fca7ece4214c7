/*
 * Builds the tick marks and text labels for a chart's two axes and hands them to the
 * ChartConverter it was built with. Each public draw method looks up its axis by index and returns
 * early if the axis is absent or switched off. It then calls layoutSeries, which rewrites the
 * shared step field (the horizontal spacing between steps) and vetoes drawing when that spacing
 * exceeds 10000. Tick methods add zero-width or zero-height line shapes through addShapeEntry, and
 * label methods add measured SeriesLabel objects through addDrawable. Both kinds are positioned
 * against chart.secondaryGroup.bounds.
 */
package unnamed;

public final class AxisRenderer
{

	/**
	 * Horizontal distance between steps; valid only after layoutSeries has run in the same draw
	 * call, since every call overwrites it.
	 */
	private double step = 0;
	/**
	 * Source of the axes, plot bounds, scales, styles and draw context, and the sink for every
	 * shape and label produced here.
	 */
	private ChartConverter chart = null;

	AxisRenderer(ChartConverter chart)
	{
		this.chart = chart;
	}

	// draw both axes
	public final void drawBarsPair()
	{
		// Axis 0 gets ticks spaced along x, axis 1 gets ticks spaced along y.
		drawBarSeries(0);
		drawBarSeriesHorizontal(1);
	}

	// draw both axes
	public final void drawAreaPair()
	{
		drawAreaSeries(0);
		drawAreaSeriesReversed(1);
	}

	// draw both axes
	public final void drawPointPair()
	{
		drawPoints(0);
		drawLabels(1);
	}

	// add a marker shape for each step along the horizontal axis
	public final void drawBarSeries(int axisIndex)
	{
		// An index at or beyond axisCount leaves axis null, so the method draws nothing.
		SeriesOptions axis = null;
		if (axisIndex < chart.axisCount)
		{
			axis = chart.axes[axisIndex];
		}

		// skip a missing, unmarked or auto-scaled axis
		if (axis == null
				|| ((axis != null) && (axis.renderFlags == 0)))
		{
			return;
		}
		if (axis != null && axis.autoScale)
		{
			return;
		}

		// layoutSeries sets step; false means step exceeded 10000 and no ticks are drawn.
		if (!layoutSeries(axisIndex))
		{
			return;
		}

		// angle is the tick's offset from the plot's bottom edge: 0 puts the tick above the edge,
		// minus its length hangs it below, minus half its length centres it on the edge; cases 2
		// and 3 read axis 0's flags, and with no match angle keeps its earlier value.
		if (axis.renderFlags == 1)
		{
			axis.angle = 0;
		}
		else if (chart.axes[0].renderFlags == 2)
		{
			axis.angle = 0 - axis.maxLabelLength;
		}
		else if (chart.axes[0].renderFlags == 3)
		{
			axis.angle = 0 - axis.maxLabelLength / 2;
		}

		// Inclusive loop, so scaleFactor + 1 ticks; with minValue 1 and step 50, tick i = 3 sits
		// at left + 150.
		for (int i = 0; i <= axis.scaleFactor; i++)
		{
			OfficeShape shape = new OfficeShape();
			shape.shapeType = 20;

			// A non-zero labelOffset becomes the tick's line width with a solid line; otherwise
			// the shape keeps its default line style.
			if (axis.labelOffset != 0)
			{
				shape.lineStyle.width = axis.labelOffset;
				shape.lineStyle.noDash = 0;
			}
			shape.setLeft(shape.setRight(chart.secondaryGroup.bounds.left
					+ (int) Math.floor(axis.minValue * i * step)));
			shape.setBottom(chart.secondaryGroup.bounds.bottom - axis.angle);
			shape.setTop(shape.getBottom(0) - axis.maxLabelLength);

			// Ticks at or above the plot top, or past the right edge, are dropped; here a tick
			// exactly on the right edge is still kept.
			if (shape.getTop(0) > chart.secondaryGroup.bounds.top
					&& shape.getRight(0) <= chart.secondaryGroup.bounds.right)
			{
				chart.addShapeEntry(shape, null);
			}
		}
	}

	// add a marker shape for each step along the vertical axis
	public final void drawBarSeriesHorizontal(int axisIndex)
	{
		int top = 0;
		SeriesOptions axis = null;
		if (axisIndex < chart.axisCount)
		{
			axis = chart.axes[axisIndex];
		}

		// skip a missing or unmarked axis
		if (axis == null || axis.renderFlags == 0)
		{
			return;
		}
		if (!layoutSeries(axisIndex))
		{
			return;
		}

		if (axis.renderFlags == 1)
		{
			axis.angle = 0;
		}
		else if (chart.axes[0].renderFlags == 2)
		{
			axis.angle = 0 - axis.maxLabelLength;
		}
		else if (chart.axes[0].renderFlags == 3)
		{
			axis.angle = 0 - axis.maxLabelLength / 2;
		}

		for (int i = 0; i <= axis.scaleFactor; i++)
		{
			OfficeShape shape = new OfficeShape();
			shape.shapeType = 20;

			if (axis.labelOffset != 0)
			{
				shape.lineStyle.width = axis.labelOffset;
				shape.lineStyle.noDash = 0;
			}

			// Horizontal tick at the left edge; with flag 2 the angle of minus the length puts it
			// from left - length to left, outside the plot.
			shape.setLeft(chart.secondaryGroup.bounds.left + axis.angle);
			shape.setRight(shape.getLeft(0) + axis.maxLabelLength);

			// Vertical spacing uses gridScaleX rather than step; minValue 2, gridScaleX 30 and i =
			// 2 give bottom - 120.
			top = chart.secondaryGroup.bounds.bottom
					- (int) Math.floor(axis.minValue * i * chart.gridScaleX);
			shape.setTop(shape.setBottom(top));

			// The strict test drops a tick that lands exactly on the plot top.
			if (shape.getTop(0) > chart.secondaryGroup.bounds.top
					&& shape.getRight(0) < chart.secondaryGroup.bounds.right)
			{
				chart.addShapeEntry(shape, null);
			}
		}
	}

	// add a finer marker shape for each sub-step along the horizontal axis
	public final void drawAreaSeries(int axisIndex)
	{
		SeriesOptions axis = null;

		if (axisIndex < chart.axisCount)
		{
			axis = chart.axes[axisIndex];
		}

		// skip a missing or unmarked axis
		if (axis == null || axis.precision == 0)
		{
			// precision, not renderFlags, switches these finer ticks on and chooses their offset,
			// using the same 1/2/3 meaning.
			return;
		}

		if (!layoutSeries(axisIndex))
		{
			return;
		}

		if (axis.precision == 1)
		{
			axis.angle = 0;
		}
		else if (chart.axes[0].precision == 2)
		{
			axis.angle = 0 - axis.maxLabelLength;
		}
		else if (chart.axes[0].precision == 3)
		{
			axis.angle = 0 - axis.maxLabelLength / 2;
		}

		// Axis 0 divides each step into 2 sub-steps and axis 1 into 5.
		int mod = 2;
		if (axisIndex == 1)
		{
			mod = 5;
		}
		// With scaleFactor 4 and mod 2, i runs 0..8; minValue 1 and step 60 put i = 3 at left +
		// 90.
		for (int i = 0; i <= axis.scaleFactor * mod; i++)
		{
			OfficeShape shape = new OfficeShape();
			shape.shapeType = 20;

			// No labelOffset styling is applied, so sub-step ticks always use the default line
			// style.
			shape.setLeft(shape.setRight(chart.secondaryGroup.bounds.left
					+ (int) Math.floor(axis.minValue * i * step / mod)));
			shape.setBottom(chart.secondaryGroup.bounds.bottom - axis.angle);
			shape.setTop(shape.getBottom(0) - axis.maxLabelLength);

			if (shape.getTop(0) > chart.secondaryGroup.bounds.top
					&& shape.getRight(0) < chart.secondaryGroup.bounds.right)
			{
				chart.addShapeEntry(shape, null);
			}
		}
	}

	// add a finer marker shape for each sub-step along the vertical axis
	public final void drawAreaSeriesReversed(int axisIndex)
	{
		SeriesOptions axis = null;
		int top = 0;

		if (axisIndex < chart.axisCount)
		{
			axis = chart.axes[axisIndex];
		}

		// skip a missing or unmarked axis
		if (axis == null || axis.precision == 0)
		{
			return;
		}

		if (!layoutSeries(axisIndex))
		{
			return;
		}

		if (axis.precision == 1)
		{
			axis.angle = 0;
		}
		else if (chart.axes[0].precision == 2)
		{
			axis.angle = 0 - axis.maxLabelLength;
		}
		else if (chart.axes[0].precision == 3)
		{
			axis.angle = 0 - axis.maxLabelLength / 2;
		}

		// Any non-zero index uses 5 sub-steps here, whereas drawAreaSeries tests for index 1
		// exactly.
		int mod = 2;
		if (axisIndex != 0)
		{
			mod = 5;
		}
		for (int i = 0; i <= axis.scaleFactor * mod; i++)
		{
			OfficeShape shape = new OfficeShape();
			shape.shapeType = 20;

			shape.setLeft(chart.secondaryGroup.bounds.left + axis.angle);
			shape.setRight(shape.getLeft(0) + axis.maxLabelLength);

			// Same vertical spacing as drawBarSeriesHorizontal, divided into mod sub-steps.
			top = chart.secondaryGroup.bounds.bottom
					- (int) Math.floor(axis.minValue * i * chart.gridScaleX
							/ mod);
			shape.setTop(shape.setBottom(top));

			if (shape.getTop(0) > chart.secondaryGroup.bounds.top
					&& shape.getRight(0) < chart.secondaryGroup.bounds.right)
			{
				chart.addShapeEntry(shape, null);
			}
		}
	}

	// add a text label for each step along the horizontal axis
	public final void drawPoints(int axisIndex)
	{
		SeriesOptions axis = null;

		if (axisIndex < chart.axisCount)
		{
			axis = chart.axes[axisIndex];
		}

		// Labels are suppressed entirely while the chart has a trend line.
		if (axis == null || chart.trendLine != null)
		{
			return;
		}

		if (!layoutSeries(axisIndex))
		{
			return;
		}

		// Category labels always come from the first series, so seriesData must hold at least one
		// entry.
		SeriesData seriesData = chart.seriesData.get(0);

		// Plot width per step, used by overlapCount to decide how many lines a label needs.
		double textScaleY = (chart.secondaryGroup.bounds.right - chart.secondaryGroup.bounds.left)
				/ axis.scaleFactor;

		for (int i = 0; i <= axis.scaleFactor; i++)
		{
			SeriesLabel seriesLabel = new SeriesLabel();
			seriesLabel.box = new BoxModel();
			seriesLabel.box.bounds = new ChartBounds();
			seriesLabel.insets = new ChartBounds();
			seriesLabel.layer = 1;
			seriesLabel.box.noBorder = true;

			seriesLabel.style = axis.textStyle;
			seriesLabel.fontIndex = axis.endIndex;
			seriesLabel.angle = axis.stackIndex;

			if (axis.rowIndex == 1)
			{
				seriesLabel.angle = 0xff; // fixed rotation
			}

			// dp is the label stride: only every dp-th label is added, and it may be replaced by
			// fitCount below.
			int dp = axis.decimalPlaces;
			if (!axis.bold)
			{
				seriesLabel.rotation = axis.rotation;
			}

			// Reversed axes label each step with a value formatted from a DateValue built from
			// stepValue and advanced through addUnits with markerSize and i.
			if (axis.reversed)
			{
				// axis marker values
				int xval = new DateValue(axis.stepValue).addUnits(
						axis.markerSize, i);

				// Log scale replaces the date value with stepValue + minValue * i, first turning a
				// zero stepValue into 1 on the axis itself; minValue 5 and i = 2 then give 11.
				if (axis.logScale)
				{
					if (axis.stepValue == 0)
					{
						axis.stepValue = 1;
					}
					xval = (int) (axis.stepValue + axis.minValue * i);
				}
				else if (axis.customValues != null && i < axis.customValues.length)
				{
					xval = (int) axis.customValues[i];
				}

				// A non-negative format index wins over the pattern; with neither, text stays null
				// here.
				if (axis.numberFormatIndex >= 0)
				{
					seriesLabel.text = chart.drawContext.formatValue(xval,
							axis.numberFormatIndex, null);
				}
				else if (axis.formatPattern != null)
				{
					seriesLabel.text = chart.drawContext.formatValue(xval,
							-1, axis.formatPattern);
				}
			}
			else if (seriesData.labels != null && i < seriesData.pointCount && i < seriesData.labels.length)
			{
				seriesLabel.text = seriesData.labels[i];

				// special case for host mode
				if (chart.hostMode)
				{
					seriesLabel.box.wrapText = true;
				}

				RunStyle style = seriesLabel.style;
				if (style == null)
				{
					style = chart.getStyle(axis.endIndex);
				}

				// Outside host mode a label needing more than one line wraps; host mode always
				// wraps category labels.
				int overlap = overlapCount(axis, seriesLabel, textScaleY, style);
				// adjust line count to the label
				if (!chart.hostMode)
				{
					if (overlap > 1)
					{
						seriesLabel.box.wrapText = true;
					}
					else
					{
						seriesLabel.box.wrapText = false;
					}
				}
			}

			// label text, x position and width
			if (axisIndex == 1)
			{
				// The value-axis label box is 2 * padLarge wide, centred on the tick's x position.
				seriesLabel.text = formatLabel(axis, i);

				seriesLabel.box.bounds.left = chart.secondaryGroup.bounds.left
						+ (int) Math.floor(axis.minValue * i * step)
						- chart.padLarge;
				seriesLabel.box.bounds.right = chart.secondaryGroup.bounds.left
						+ (int) Math.floor(axis.minValue * i * step)
						+ chart.padLarge;
			}
			else
			{
				if (axisIndex == 0)
				{
					// In mode 1 the box has zero width at minValue * i * fontScale.
					if (axis.mode == 1)
					{
						seriesLabel.text = formatLabel(axis, i);
						seriesLabel.box.bounds.left = chart.secondaryGroup.bounds.left
								+ (int) Math.floor(axis.minValue * i
										* chart.fontScale);
						seriesLabel.box.bounds.right = chart.secondaryGroup.bounds.left
								+ (int) Math.floor(axis.minValue * i
										* chart.fontScale);
					}
					else
					{
						if (seriesData.labels != null
								&& (axis.reversed == false)
								&& (i < seriesData.pointCount)
								&& (i < seriesData.labels.length))
						{
							seriesLabel.text = seriesData.labels[i];
						}

						// default
						if (axis.labelMode != 0)
						{
							if (seriesLabel.text == null)
							{
								if (axis.minValue == 0
										|| axis.valueOffset / axis.minValue != axis.scaleFactor)
								{
									seriesLabel.text = formatLabel(axis, i);
								}
								else
								{
									seriesLabel.text = formatLabel(axis,
											(int) (axis.minValue + i));
								}
							}
						}

						// override labels if custom values exist
						if (axis.customValues != null
								&& seriesData.values.length > i
								&& axis.customValues.length > i)
						{
							if (axis.numberFormatIndex > 0)
							{
								seriesLabel.text = chart.drawContext
										.formatValue(axis.customValues[i],
												axis.numberFormatIndex, null);
							}
							else if (axis.formatPattern != null)
							{
								seriesLabel.text = chart.drawContext
										.formatValue(
												axis.customValues[i],
												axis.numberFormatIndex,
												axis.formatPattern);
							}
							else if (axis.numberFormatIndex != 0)
							{
								seriesLabel.text = formatValue(
										axis.customValues[i], i);
							}
						}

						// Boxes are one step wide: chart type 6 without wrap and the default case
						// centre the box on i * step, while wrapText starts it there; step 80 and
						// i = 2 give left + 120 centred or left + 160 wrapped.
						if (chart.chartOptions.chartType == 6
								&& axis.wrapText == false)
						{
							seriesLabel.box.bounds.left = chart.secondaryGroup.bounds.left
									+ (int) (Math.floor(i * step)
											- (step / 2.0));
							seriesLabel.box.bounds.right = seriesLabel.box.bounds.left
									+ (int) step;
						}
						else if (axis.wrapText)
						{
							seriesLabel.box.bounds.left = chart.secondaryGroup.bounds.left
									+ (int) Math.floor(i * step);
							seriesLabel.box.bounds.right = seriesLabel.box.bounds.left
									+ (int) step;
						}
						else
						{
							seriesLabel.box.bounds.left = chart.secondaryGroup.bounds.left
									+ (int) Math.floor((i * step)
											- (step / 2.0));
							seriesLabel.box.bounds.right = seriesLabel.box.bounds.left
									+ (int) step;
						}
					}
				}
			}

			// style required
			if (seriesLabel.style == null)
			{
				seriesLabel.style = chart.getStyle(seriesLabel.fontIndex);
			}

			// Labels with no text are never measured or added.
			if (seriesLabel.text != null)
			{
				// fit the value labels in the allotted width for the axis
				int overlap = overlapCount(axis, seriesLabel, textScaleY,
						seriesLabel.style);
				// adjust line count to the label
				if (!chart.hostMode)
				{
					if (overlap > 1)
					{
						seriesLabel.box.wrapText = true;
					}
					else
					{
						seriesLabel.box.wrapText = false;
					}
				}

				// labelMode 2 places the box above the plot between padWide and padSmallY over its
				// top; otherwise it sits below, growing by padWide per wrapped line.
				if (axis.labelMode == 2)
				{
					seriesLabel.box.bounds.bottom = chart.secondaryGroup.bounds.top
							- chart.padSmallY;
					seriesLabel.box.bounds.top = chart.secondaryGroup.bounds.top
							- chart.padWide;
				}
				else
				{
					seriesLabel.box.bounds.bottom = chart.secondaryGroup.bounds.bottom
							+ overlap
							* chart.padWide;
					seriesLabel.box.bounds.top = chart.secondaryGroup.bounds.bottom
							+ chart.padSmallY;
				}

				// mark space for labels
				double w = chart.drawContext.measureText(seriesLabel.style,
						seriesLabel.text);
				double h = chart.drawContext.measureHeight(seriesLabel.style);
				double hPad = chart.drawContext.charWidth(seriesLabel.style,
						'w');
				// Half-extents padded by one 'w' width: text 300 wide and 100 tall with a 60-wide
				// 'w' give vPad 80 and hPad 180.
				double vPad = (h + hPad) / 2;
				hPad = (w + hPad) / 2;

				// fit labels to the font
				if ((axisIndex == 0 && axis.underlined && axis.rowIndex != 0)
						|| axis.reversed)
				{
					// adjust count so labels fit
					dp = AxisRenderer.fitCount(axis.decimalPlaces,
							step,
							Math.max(
									w,
									chart.drawContext.measureText(
											seriesLabel.style,
											formatLabel(axis, axis.scaleFactor))));
				}

				// Rotated labels: a box is re-fitted around the rotated text, and lineFlag is set
				// to 1.
				if (axis.rowIndex > 0 || seriesLabel.angle != 0)
				{
					double dx = seriesLabel.box.bounds.left
							+ ((seriesLabel.box.bounds.right - seriesLabel.box.bounds.left) / 2);
					double dy = seriesLabel.box.bounds.top
							+ ((seriesLabel.box.bounds.bottom - seriesLabel.box.bounds.top) / 2);
					PrecisePoint p1 = new PrecisePoint(dx, dy);

					if (chart.hostMode)
					{
						int newTop = seriesLabel.box.bounds.top;
						// Angles that are multiples of 90 take the else branch and get the same
						// upright box as outside host mode.
						if ((seriesLabel.angle % 90) != 0)
						{
							// rotate the label anchor about the top center
							double anchorX = (seriesLabel.angle < 0) ? (hPad > (seriesLabel.box.bounds.right - seriesLabel.box.bounds.left) / 2) ? dx
									- hPad
									: (double) seriesLabel.box.bounds.left
									: seriesLabel.box.bounds.right;
							p1 = new PrecisePoint(anchorX, dy);
							PrecisePoint topCenter = new PrecisePoint(dx, seriesLabel.box.bounds.top);
							double rotDegrees = seriesLabel.angle;
							PrecisePoint oa = topCenter.copy();

							double offX = p1.x - oa.x;
							double offY = p1.y - oa.y;
							double distance = (int) Math.sqrt(offX * offX + offY * offY);
							// atan yields -90..90 degrees, so the quadrant is restored below; offX
							// -10 and offY 10 give -45 + 180 = 135. When both offsets are zero the
							// result is NaN and p1 stays at the anchor.
							double polarAngle = Math.toDegrees(Math.atan(offY / offX));

							if (!Double.isNaN(polarAngle))
							{
								// bring the arctangent into the quadrant of the offset
								if (!(offX >= 0.0) || !(offY >= 0.0))
								{
									if (offX < 0.0 && offY >= 0.0)
									{
										polarAngle += 180.0;
									}
									else if (offX < 0.0 && offY < 0.0)
									{
										polarAngle += 180.0;
									}
									else
									{
										polarAngle += 360.0;
									}
								}

								// Normalised into [0, 360) before offsetting the top centre by
								// distance, which was truncated to whole units.
								double newAngle = polarAngle + rotDegrees;
								while (newAngle < 0.0)
								{
									newAngle += 360.0;
								}
								while (newAngle >= 360.0)
								{
									newAngle -= 360.0;
								}

								PrecisePoint newPt = PrecisePoint.offsetPolar(oa, newAngle, distance);

								p1 = new PrecisePoint(newPt.x, newPt.y);
							}

							// Steeper than 45 degrees (for example 60, where tan is about 1.73),
							// the extents swap so the box is tall rather than wide.
							if (Math.abs(Math.tan(Math.toRadians(seriesLabel.angle))) > 1)
							{
								seriesLabel.box.bounds.left = (int) (p1.x - vPad);
								seriesLabel.box.bounds.right = (int) (p1.x + vPad);

								seriesLabel.box.bounds.top = (int) (p1.y - hPad);
								seriesLabel.box.bounds.bottom = (int) (p1.y + hPad);

							}
							else
							{
								seriesLabel.box.bounds.left = (int) (p1.x - hPad);
								seriesLabel.box.bounds.right = (int) (p1.x + hPad);

								seriesLabel.box.bounds.top = (int) (p1.y - vPad);
								seriesLabel.box.bounds.bottom = (int) (p1.y + vPad);

							}
						}
						else
						{
							int centMax = (seriesLabel.box.bounds.left + (seriesLabel.box.bounds.right - seriesLabel.box.bounds.left) / 2);

							// Upright vertical text: the box is twice the text height wide,
							// centred, and as tall as the text width plus 200.
							seriesLabel.box.bounds.left = centMax - (int) h;
							seriesLabel.box.bounds.right = centMax + (int) h;
							seriesLabel.box.bounds.bottom = seriesLabel.box.bounds.top + (int) w + 200;
						}
					}
					else
					{
						int centMax = (seriesLabel.box.bounds.left + (seriesLabel.box.bounds.right - seriesLabel.box.bounds.left) / 2);

						seriesLabel.box.bounds.left = centMax - (int) h;
						seriesLabel.box.bounds.right = centMax + (int) h;
						seriesLabel.box.bounds.bottom = seriesLabel.box.bounds.top + (int) w + 200;
					}

					seriesLabel.lineFlag = 1;
					if (axisIndex == 0)
					{
						// For axis 0 the stride is recomputed from the text height, since rotated
						// labels occupy height along the axis.
						dp = AxisRenderer.fitCount(axis.decimalPlaces,
								step, h);
					}
				}

				// Labels whose vertical centre is above primaryGroup's top are dropped; dp 0 keeps
				// all, positive dp keeps multiples of dp, negative dp keeps none.
				if (seriesLabel.text != null
						&& ((seriesLabel.box.bounds.top + seriesLabel.box.bounds.bottom) / 2) >= chart.primaryGroup.bounds.top)
				{
					if (dp > 0)
					{
						if (i % dp == 0)
						{
							chart.addDrawable(seriesLabel);
						}
					}
					else if (dp == 0)
					{
						chart.addDrawable(seriesLabel);
					}
				}
			}
		}
	}

	// returns: number of lines needed for an unrotated label, at least 1
	private int overlapCount(SeriesOptions axis, SeriesLabel seriesLabel,
			double textScale, RunStyle cellStyle)
	{
		int overlap = 1;

		// Only unrotated labels can span several lines; text 450 wide with textScale 200 gives
		// floor(1.5) + 1 = 2 lines.
		if (axis.rowIndex == 0 && seriesLabel.angle == 0)
		{
			// calculating the number of overlapping labels
			if (seriesLabel.text != null && chart.drawContext != null
					&& textScale != 0)
			{
				double ptw = chart.drawContext.measureText(cellStyle,
						seriesLabel.text);
				overlap = (int) Math.floor(ptw / (100.0 + textScale)) + 1;
			}
			if (overlap > 1)
			{
				return overlap;
			}
		}
		// Null text, a missing draw context or a zero textScale all yield 1.
		return 1;
	}

	// add a text label for each step along the vertical axis
	public final void drawLabels(int axisIndex)
	{
		SeriesOptions axis = null;

		if (axisIndex < chart.axisCount)
		{
			axis = chart.axes[axisIndex];
		}

		if (axis == null)
		{
			return;
		}

		if (!layoutSeries(axisIndex))
		{
			return;
		}

		SeriesData seriesData = chart.seriesData.get(0);

		for (int i = 0; i <= axis.scaleFactor; i++)
		{
			SeriesLabel seriesLabel = new SeriesLabel();
			seriesLabel.box = new BoxModel();
			seriesLabel.box.bounds = new ChartBounds();
			seriesLabel.insets = new ChartBounds();
			seriesLabel.layer = 1;
			seriesLabel.box.noBorder = true;

			seriesLabel.style = axis.textStyle;
			seriesLabel.fontIndex = axis.endIndex;
			seriesLabel.angle = axis.stackIndex;

			if (axis.rowIndex == 1)
			{
				seriesLabel.angle = 0xff; // fixed rotation
			}

			if (!axis.bold)
			{
				seriesLabel.rotation = axis.rotation;
			}

			// labelMode 2 puts left-aligned labels between the plot's right edge and the chart
			// width; otherwise they are right-aligned between chart.left and the plot's left edge
			// minus padMedium.
			if (axis.labelMode == 2) // text in the right margin
			{
				seriesLabel.box.bounds.left = chart.secondaryGroup.bounds.right;
				seriesLabel.box.bounds.right = chart.width;

				seriesLabel.alignment = 0;
			}
			else
			{
				seriesLabel.box.bounds.left = chart.left;
				seriesLabel.box.bounds.right = chart.secondaryGroup.bounds.left
						- chart.padMedium;

				seriesLabel.alignment = 2;
			}

			// scaled position
			int top = chart.secondaryGroup.bounds.bottom
					- (int) Math.floor(axis.minValue * i * chart.gridScaleX);
			double labelMax = 0;

			int trackLabel = axis.decimalPlaces;
			// With autoLabels, labelMax holds the font's line height and drives the stride for
			// category labels.
			if (axis.autoLabels)
			{
				labelMax = (chart.getStyle(seriesLabel.fontIndex)
						.getLineHeight());
			}

			// label text
			if (axisIndex == 1)
			{
				seriesLabel.text = formatLabel(axis, i);
				seriesLabel.box.bounds.top = top - chart.padSmallY;
				seriesLabel.box.bounds.bottom = top + chart.padSmallY;
			}
			else if (axisIndex == 0)
			{
				if (seriesData.labels != null && i < seriesData.pointCount
						&& i < seriesData.labels.length)
				{
					seriesLabel.text = seriesData.labels[i];
				}

				// centered between steps
				top = chart.secondaryGroup.bounds.bottom
						- (int) Math.floor(i * chart.gridScaleX
								+ (chart.gridScaleX / 2.0));
				seriesLabel.box.bounds.top = top - chart.padSmallY;
				seriesLabel.box.bounds.bottom = top + chart.padSmallY;
				trackLabel = axis.decimalPlaces;

				// Stride needed for one third extra line height per label: line height 30 and
				// gridScaleX 20 give ceil(40 / 20) = 2, so every second label.
				if (labelMax > 0 && chart.gridScaleX > 0)
				{
					trackLabel = (int) Math
							.ceil((labelMax + labelMax / 3) / chart.gridScaleX);
				}
			}

			// style required
			if (seriesLabel.style == null)
			{
				seriesLabel.style = chart.getStyle(seriesLabel.fontIndex);
			}

			if (seriesLabel.text != null)
			{
				double ptw = chart.drawContext.measureText(seriesLabel.style,
						seriesLabel.text);
				double ptwt = chart.drawContext.measureHeight(seriesLabel.style);

				// Rotated labels get a box twice the text height wide, as tall as the text width
				// plus 200.
				if (axis.rowIndex > 0 || seriesLabel.angle != 0)
				{
					int tall = (seriesLabel.box.bounds.right - seriesLabel.box.bounds.left)
							/ 2;
					int centMax = seriesLabel.box.bounds.left + tall;

					seriesLabel.box.bounds.left = centMax - (int) ptwt;
					seriesLabel.box.bounds.right = centMax + (int) ptwt;
					seriesLabel.box.bounds.bottom = seriesLabel.box.bounds.top
							+ (int) ptw + 200;
					seriesLabel.lineFlag = 1;
				}
			}

			// only labels centered within the plot's right edge
			if (seriesLabel.text != null && seriesLabel.text.length() > 0
					&& ((seriesLabel.box.bounds.left + seriesLabel.box.bounds.right) / 2) <= chart.secondaryGroup.bounds.right)
			{
				if (trackLabel > 0)
				{
					if (i % trackLabel == 0)
					{
						chart.addDrawable(seriesLabel);
					}
				}
				else if (trackLabel == 0)
				{
					chart.addDrawable(seriesLabel);
				}
			}
		}
	}

	// create autolabel string based on style
	public final String formatLabel(SeriesOptions axis, int i)
	{
		String s = "";

		// Percent charts truncate minValue first: 2.7 and i = 3 give "6%".
		if (chart.chartOptions.percent)
		{
			s = Integer.toString((int) Math.floor(axis.minValue) * i) + "%";
		}
		else
		{
			double value = axis.stepValue; // first label is the step value
			if (axis.numberFormatIndex >= 0)
			{
				value += i * axis.minValue; // n*scale
				s = chart.drawContext.formatValue(value,
						axis.numberFormatIndex, null);
			}
			else if (axis.formatPattern != null)
			{
				// An exponent pattern or fixed range steps in log space, natural or base 10 when
				// scale is 10: stepValue 1, minValue 1 and i = 2 give 10^2 = 100.
				if (axis.formatPattern.contains("E") || axis.fixedRange)
				{
					double v = Math.log(axis.stepValue);
					if (axis.scale == 10)
					{
						v = Math.log10(axis.stepValue);
					}
					value = (i * axis.minValue) + v;
					v = Math.exp(value);
					if (axis.scale == 10)
					{
						v = Math.pow(10, value);
					}
					s = chart.drawContext.formatValue(v,
							axis.numberFormatIndex, axis.formatPattern);
				}
				else
				{
					s = chart.drawContext
							.formatValue(value += i * axis.minValue,
									axis.numberFormatIndex, axis.formatPattern);
				}
			}
			else
			{
				// With no format index or pattern, the local formatValue returns i * (stepValue +
				// minValue).
				s = formatValue(value + axis.minValue, i);
			}
		}
		return s;
	}

	// calculate the number of auto labels that will fit on the axis width
	// return: number of labels to draw for automatic labeling
	private static int fitCount(int dpc, double uw, double lw)
	{
		int i = dpc; // default precision from format

		// Non-positive widths keep the caller's stride.
		if (lw > 0 && uw > 0)
		{
			// adjust so labels fit axis segment
			lw += 40;
			// Label width padded by 40 over step width: a 160-wide label with step 50 gives
			// floor(200 / 50) = 4, so every fourth label.
			i = (int) Math.floor(lw / uw);
		}
		return i;
	}

	// format i * value, dropping an all-zero fraction
	private static String formatValue(double value, int i)
	{
		String s = "";

		// Below 1, the product keeps as many characters after the dot as value's own text has,
		// capped at 6 when that count exceeds 10, then drops an all-zero fraction: value 0.5 and i
		// = 2 give "1.0", then "1".
		if (value < 1)
		{
			s = Double.toString(i * value);
			double d = 0;
			int posDot = s.indexOf(".");
			String ss = Double.toString(value);
			d = ss.length() - ss.indexOf(".");
			d = (d > 10) ? 6 : d;
			if (s.length() >= posDot + d)
			{
				s = s.substring(0, posDot + (int) d);
				String tString = s.substring(posDot + 1, s.length());
				if (Integer.valueOf(tString) == 0)
				{
					s = s.substring(0, posDot);
				}
			}
		}
		else
		{
			// Value is truncated before multiplying: 2.9 and i = 3 give "6".
			s = Integer.toString((int) value * i);
		}
		return s;
	}

	private boolean layoutSeries(int axisIndex)
	{
		// initial scale for each axis
		step = chart.fontScale;

		if (chart.axes != null && chart.axes[axisIndex] != null
				&& axisIndex == 0)
		{
			// Without wrap and outside mode 1, scaleFactor points span the plot width: width 600
			// and scaleFactor 7 give step 100.
			if ((chart.axes[axisIndex].wrapText == false)
					&& (((chart.axes[axisIndex].scaleFactor - 1) > 0))
					&& chart.axes[axisIndex].mode != 1)
			{
				step = (chart.secondaryGroup.bounds.right - chart.secondaryGroup.bounds.left)
						/ (chart.axes[axisIndex].scaleFactor - 1);
			}

			SeriesOptions axis = chart.axes[axisIndex];

			// Reversed axes are date axes, spanning from stepValue to valueOffset unless custom
			// values give the span.
			if (axis.reversed)
			{
				DateValue startDate = new DateValue(axis.stepValue);
				DateValue endDate = new DateValue(axis.valueOffset);
				int total = 0;

				if (axis.customValues != null)
				{
					startDate = new DateValue(axis.customValues[axisIndex]);
					endDate = new DateValue(
							axis.customValues[axis.customValues.length - 1]);

					// With format index 0 the span is valueOffset - stepValue units over total + 1
					// slots; this returns at once, bypassing the 10000 limit.
					if (chart.axes[axisIndex].numberFormatIndex == 0)
					{
						total = (int) (axis.valueOffset - axis.stepValue);
						if (total > 0)
						{
							step = (chart.secondaryGroup.bounds.right - chart.secondaryGroup.bounds.left)
									/ (total + 1);
							return true;
						}
					}
				}

				total = chart.axes[axisIndex].scaleFactor;

				// Only markerSize 2 changes the count, to whole years between end and start; with
				// 5 years and width 500, step is 100.
				switch (axis.markerSize)
				{
				case 0:
					break;
				case 1:
					break;
				case 2:
					total = (endDate.year - startDate.year);
					break;
				default:
					break;
				}
				if (total > 0)
				{
					step = (chart.secondaryGroup.bounds.right - chart.secondaryGroup.bounds.left)
							/ total;
				}
			}
		}
		// Callers treat false as "draw nothing for this axis".
		if (step > 10000)
		{
			return false;
		}
		return true;
	}
}
