package unnamed;

/**
 * Options for one series or axis. DataTableRenderer reads axes[0] of this type to build its
 * title-row labels.
 */
public final class SeriesOptions {
	public int seriesType;
	/** Font of the axis labels: index into the chart's styles, -1 when the axis names none. */
	public int fontIndex;
	public int mode;
	public int endIndex;
	public ChartBounds area;
	public int gap;
	public AxisScale primaryLabel;
	public boolean showPrimary;
	public AxisScale secondaryLabel;
	public boolean showSecondary;
	public AxisScale tertiaryLabel;
	public double minValue;
	public double maxValue;
	public double stepValue;
	public double valueOffset;
	public int scaleFactor;
	public int renderFlags;
	/** The axis record's flags: automatic minimum, maximum, major and minor unit, crossing. */
	public int flags;
	public int precision;
	public int labelMode;
	public int maxLabelLength;
	public int labelOffset;
	public int angle;
	public int numberFormatIndex;
	public String formatPattern;
	public int rotation;
	public boolean bold;
	public boolean italic;
	public int rowIndex;
	public int columnIndex;
	public int stackIndex;
	public boolean underlined;
	public int lineWidth;
	public int dashStyle;
	public int valueStart;
	public int decimalPlaces;
	public int repeatCount;
	public boolean wrapText;
	public boolean clipText;
	public boolean dateAxis;
	public int dateUnit;
	public int dateDigits;
	public boolean autoLabels;
	public int markerSize;
	public int markerCount;
	public int anchorIndex;
	public boolean reversed;
	public boolean logScale;
	public boolean inverted;
	public boolean hidden;
	public boolean autoScale;
	public boolean fixedRange;
	public double scale;
	public double[] customValues;
	public RunStyle textStyle;
	public SeriesLabel legendOptions;
	/** Room taken below the plot by the category labels, and the three gaps of the axis, in twips; scaled with the chart. */
	/** Where a DrawingML chart puts the axis: 0 at the bottom, 1 at the left. */
	public int orientation;
	/** Set by the binary reader when a series' values or categories refer to this axis. */
	public int count;
	public int width;
	public int axisGapA;
	public int axisGapB;
	public int axisGapC;

	public SeriesOptions() {
		seriesType = 0;
		fontIndex = -1;
		mode = 0;
		// Indices default to -1. DataTableRenderer treats a negative numberFormatIndex as unset and
		// then falls back to formatPattern.
		endIndex = -1;
		area = new ChartBounds();
		gap = 0;
		primaryLabel = null;
		showPrimary = false;
		secondaryLabel = null;
		showSecondary = false;
		tertiaryLabel = null;
		minValue = 0;
		maxValue = 0;
		stepValue = 0;
		valueOffset = 0;
		// DataTableRenderer compares valueOffset / minValue with scaleFactor. For example, minValue
		// 5, valueOffset 10 and scaleFactor 2 give 2, so labels start at 5 plus the point index.
		scaleFactor = 1;
		renderFlags = 3;
		precision = 0;
		// A non-zero labelMode lets DataTableRenderer generate a label when no category text was
		// found.
		labelMode = 3;
		maxLabelLength = 50;
		labelOffset = 0;
		angle = 0;
		numberFormatIndex = -1;
		formatPattern = null;
		rotation = 0;
		bold = false;
		italic = false;
		rowIndex = -1;
		columnIndex = 0;
		stackIndex = 0;
		underlined = false;
		lineWidth = 2;
		dashStyle = 0;
		valueStart = 0;
		decimalPlaces = 0;
		repeatCount = 1;
		wrapText = false;
		clipText = false;
		dateAxis = false;
		dateUnit = 0;
		dateDigits = 2;
		autoLabels = true;
		markerSize = 2;
		markerCount = 2;
		anchorIndex = -1;
		reversed = false;
		logScale = false;
		inverted = false;
		hidden = false;
		autoScale = false;
		fixedRange = false;
		scale = 1;
		customValues = null;
		textStyle = null;
		legendOptions = null;
	}// SeriesOptions

	/**
	 * Every field is reset to the no-argument defaults before copying, so a null source yields a
	 * default instance. A new field must be added to both default lists.
	 */
	public SeriesOptions(SeriesOptions seriesOptions) {
		this.seriesType = 0;
		this.fontIndex = -1;
		this.mode = 0;
		this.endIndex = -1;
		this.area = new ChartBounds();
		this.gap = 0;
		this.primaryLabel = null;
		this.showPrimary = false;
		this.secondaryLabel = null;
		this.showSecondary = false;
		this.tertiaryLabel = null;
		this.minValue = 0;
		this.maxValue = 0;
		this.stepValue = 0;
		this.valueOffset = 0;
		this.scaleFactor = 1;
		this.renderFlags = 3;
		this.precision = 0;
		this.labelMode = 3;
		this.maxLabelLength = 50;
		this.labelOffset = 0;
		this.angle = 0;
		this.numberFormatIndex = -1;
		this.formatPattern = null;
		this.rotation = 0;
		this.bold = false;
		this.italic = false;
		this.rowIndex = -1;
		this.columnIndex = 0;
		this.stackIndex = 0;
		this.underlined = false;
		this.lineWidth = 2;
		this.dashStyle = 0;
		this.valueStart = 0;
		this.decimalPlaces = 0;
		this.repeatCount = 1;
		this.wrapText = false;
		this.clipText = false;
		this.dateAxis = false;
		this.dateUnit = 0;
		this.dateDigits = 2;
		this.autoLabels = true;
		this.markerSize = 2;
		this.markerCount = 2;
		this.anchorIndex = -1;
		this.reversed = false;
		this.logScale = false;
		this.inverted = false;
		this.hidden = false;
		this.autoScale = false;
		this.fixedRange = false;
		this.scale = 1;
		this.customValues = null;
		this.textStyle = null;
		this.legendOptions = null;
		
		if (seriesOptions == null)
			return;

		this.seriesType = seriesOptions.seriesType;
		this.mode = seriesOptions.mode;
		
		this.endIndex = seriesOptions.endIndex;
		
		// A new ChartBounds is built from the source area, so the copy does not share the source's
		// area object.
		this.area = new ChartBounds(seriesOptions.area);
		
		this.gap = seriesOptions.gap;
		// Label scales are copied only when present, so a null source label leaves the null
		// default.
		if (seriesOptions.primaryLabel != null)
			this.primaryLabel = new AxisScale(seriesOptions.primaryLabel);
		this.showPrimary = seriesOptions.showPrimary;
		if (seriesOptions.secondaryLabel != null)
			this.secondaryLabel = new AxisScale(seriesOptions.secondaryLabel);
		this.showSecondary = seriesOptions.showSecondary;
		if (seriesOptions.tertiaryLabel != null)
			this.tertiaryLabel = new AxisScale(seriesOptions.tertiaryLabel);
		this.minValue = seriesOptions.minValue;
		this.maxValue = seriesOptions.maxValue;
		this.stepValue = seriesOptions.stepValue;
		this.valueOffset = seriesOptions.valueOffset;
		this.scaleFactor = seriesOptions.scaleFactor;
		
		this.renderFlags = seriesOptions.renderFlags;
		this.flags = seriesOptions.flags;
		this.precision = seriesOptions.precision;
		this.labelMode = seriesOptions.labelMode;
		this.maxLabelLength = seriesOptions.maxLabelLength;
		this.labelOffset = seriesOptions.labelOffset;
		this.angle = seriesOptions.angle;
		this.numberFormatIndex = seriesOptions.numberFormatIndex;
		// Strings are immutable, so sharing formatPattern keeps the copies independent.
		this.formatPattern = seriesOptions.formatPattern;
		this.rotation = seriesOptions.rotation;
		
		this.fontIndex = seriesOptions.fontIndex;
		this.bold = seriesOptions.bold;
		this.italic = seriesOptions.italic;
		this.rowIndex = seriesOptions.rowIndex;
		this.columnIndex = seriesOptions.columnIndex;
		this.stackIndex = seriesOptions.stackIndex;
		this.underlined = seriesOptions.underlined;
		
		this.lineWidth = seriesOptions.lineWidth;
		this.dashStyle = seriesOptions.dashStyle;
		this.valueStart = seriesOptions.valueStart;
		this.decimalPlaces = seriesOptions.decimalPlaces;
		this.repeatCount = seriesOptions.repeatCount;
		this.wrapText = seriesOptions.wrapText;
		this.clipText = seriesOptions.clipText;
		this.dateAxis = seriesOptions.dateAxis;
		this.dateUnit = seriesOptions.dateUnit;
		this.dateDigits = seriesOptions.dateDigits;
		this.autoLabels = seriesOptions.autoLabels;
		
		this.markerSize = seriesOptions.markerSize;
		this.markerCount = seriesOptions.markerCount;
		this.anchorIndex = seriesOptions.anchorIndex;
		
		this.reversed = seriesOptions.reversed;
		this.logScale = seriesOptions.logScale;
		this.inverted = seriesOptions.inverted;
		this.hidden = seriesOptions.hidden;
		this.autoScale = seriesOptions.autoScale;
		this.fixedRange = seriesOptions.fixedRange;
		this.scale = seriesOptions.scale;
		if (seriesOptions.customValues == null)
			this.customValues = null;
		else {
			
			// A new array of the same length keeps later edits to either copy's values apart. An
			// empty source array gives an empty array, not null.
			this.customValues = new double[seriesOptions.customValues.length];
			
			System.arraycopy(seriesOptions.customValues, 0, this.customValues, 0,
					seriesOptions.customValues.length);
			
		}

		// These go through the setters, which build new style objects rather than sharing the
		// source's.
		if (seriesOptions.textStyle != null)
			this.setTextStyle(seriesOptions.textStyle);
		
		this.orientation = seriesOptions.orientation;
		this.count = seriesOptions.count;
		this.width = seriesOptions.width;
		this.axisGapA = seriesOptions.axisGapA;
		this.axisGapB = seriesOptions.axisGapB;
		this.axisGapC = seriesOptions.axisGapC;
		if (seriesOptions.legendOptions != null)
			this.setLegendOptions(seriesOptions.legendOptions);
		
	}// SeriesOptions

	/*
	 * SeriesOptions::setTextStyle
	 *
	 * Parameters:
	 *	textStyle - New text properties to attach to the series options.
	 *
	 * Purpose:
	 *	Changes this.textStyle to a copy of textStyle; null leaves it unchanged.
	 */
	public final void setTextStyle(RunStyle textStyle) {
		
		// Because null is ignored, this setter cannot clear textStyle; assign the field directly
		// for that.
		if (textStyle != null)
			this.textStyle = new RunStyle(textStyle);
		
	}// setTextStyle
	
	/*
	 * SeriesOptions::setLegendOptions
	 *
	 * Parameters:
	 *	legendOptions - New legend properties to attach to the series options.
	 *
	 * Purpose:
	 *	Changes this.legendOptions to a copy of legendOptions; null leaves it unchanged.
	 */
	public final void setLegendOptions(SeriesLabel legendOptions) {
		
		if (legendOptions != null)
			this.legendOptions = new SeriesLabel(legendOptions);
		
	}// setLegendOptions
	
}// SeriesOptions
