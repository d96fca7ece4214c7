/*
 * Reads the record stream of one XLS chart substream and builds a ChartConverter, exposed as the
 * public model field. parseGraphic loops over records, each with a 2-byte type and a 2-byte size,
 * and dispatches on the type. Block records such as Series, DataFormat, Legend, Text, Frame, Axis
 * and DAT go to helper parsers. Each helper follows its own Begin/End nesting and returns the
 * bytes it used, so the main loop can jump past the block. Fields carry state between records, so
 * order matters. The Chart record fixes the chart size that later Text and Pos records are scaled
 * by. SIINDEX chooses where later cell records go. AxesUsed copies axis templates that earlier
 * series records built.
 */
package unnamed;

import java.util.Vector;

/**
 * Parses the chart substream of an XLS workbook into a {@link ChartConverter}.
 */
public final class ChartParser {

	/**
	 * Set at the start of parseGraphic and read by every helper parser, so the helpers may only
	 * run inside a parseGraphic call.
	 */
	private OleStream stream;

	private int chartTop 			= 0;
	// chart width and height in twips, taken from the Chart record
	private int chartLeft 		= 0;
	/**
	 * Chart height in twips. Like chartLeft, it is set from the first Chart record that gives a
	 * nonzero value. Later Chart records reuse it, so every 1/4000 scaling in parseText and
	 * readPosition uses one chart size.
	 */
	private int chartBottom 	= 0;

	/**
	 * At the EOF record this field is reused to hold the bytes consumed since the start position,
	 * which parseGraphic then returns.
	 */
	private int startOffset 		= 0; // starting offset of chart information
	/**
	 * Points at the series being filled: the new one in parseSeries, or the one a cell record
	 * selects by its column index.
	 */
	private SeriesData currentSeries = null;
	/**
	 * Written by parseText, which replaces the caller's fresh label with the one built from the
	 * inner Text record. Callers must read it only after parseText returns.
	 */
	private SeriesLabel currentText = null;
	/**
	 * Rectangle from the most recent top-level Pos record, applied to an axis when its Axis record
	 * is handled.
	 */
	private ChartBounds currentPos 		= null;
	/**
	 * Target that parseFrame writes into. The main loop clears it at the top of every record, so a
	 * frame never carries over between top-level records.
	 */
	private BoxModel currentFrame = null;
	/**
	 * Value 1 sends Number cells into series values and value 2 sends Number and Label cells into
	 * category labels. Any other value makes Number and Label cells be read but not stored.
	 */
	private int indexMode 				= 0; 		// series index mode from the SIINDEX record
	/**
	 * Stays -1 until an AxisParent record is seen. From then on, every top-level Pos record also
	 * sets the areas of axes 0 and 1.
	 */
	private int axisParent 			= -1;
	/**
	 * DefaultText labels that carry text, in file order. parseAxis takes a fallback font from
	 * entries with id 2, and parseLegend takes one from the first entry.
	 */
	private Vector defaultTexts = null;

	// longest series name seen so far
	private int seriesCount 		= 1;
	/**
	 * Template for axis 1, built from BRAI records inside series that come before AxesUsed.
	 * AxesUsed copies it into model.axes[1].
	 */
	private SeriesOptions secondaryAxis = null;
	/**
	 * Template for axis 0. Besides its number format, it collects category values from Number
	 * cells in index mode 2, and these are copied into model.axes[0] at EOF.
	 */
	private SeriesOptions primaryAxis = null;

	/**
	 * Filled by parseLegend. Callers copy it, because the next Legend block replaces it.
	 */
	private SeriesLayout legend = null;
	/**
	 * Becomes true when a PlotArea record is seen. At EOF, a 3D chart without one has its
	 * secondary group's title label hidden.
	 */
	private boolean inChart3dGroup = false;

	/**
	 * Source of print settings, colors, cell values, column data, number formatting and page
	 * setup.
	 */
	private XlsSheetParser workbook;

	public ChartConverter model;


	ChartParser(XlsSheetParser workbook){
		this.workbook = workbook;
		// The model shares the workbook's print settings. The second constructor argument is
		// passed as null.
		model = new ChartConverter(workbook, null, workbook.printSettings);
	}

	/**
	 * Entry point for chart parsing; reads records starting at pos until the
	 * end of the chart substream.
	 *
	 * @return the number of bytes of the chart substream
	 */
	public final int parseGraphic(OleStream stream, int pos) {
		// Kept so the EOF case can turn it into a length. For example, a start of 1000 and an EOF
		// header at 1500 gives pos 1504 after the header and a return value of 504.
		startOffset = pos;
		DebugLog.log(0, "--------Parse Graphic----------\n");

		inChart3dGroup = false;

		this.stream = stream;
		// Reset so that parseSeries counts series from zero for this chart. Cell records use this
		// count to bound their column index.
		model.seriesCount = 0;

		// Depth of top-level Begin/End pairs. A Frame is taken as the chart frame only at depth 1,
		// and a nonzero depth at EOF is logged.
		int nest = 0;

		// Chart rectangle from the Chart record. It is used by a Frame at depth 1 and by the
		// default primary group built at EOF.
		ChartBounds bounds = new ChartBounds();

		// The last two record types are kept so that a Text record can be linked to an Axis record
		// that came just before it.
		int previousRecordType = 0;
		int earlierRecordType = 0;

		for (;;) {

			// a Text record right after an Axis record still belongs to that axis
			if (earlierRecordType == 4125 && previousRecordType == 4133) {
				// For the sequence Axis, Text, Text this makes the second Text also see Axis as
				// its previous record, so a run of Text records after one Axis all attach to that
				// axis.
				previousRecordType = earlierRecordType;
			}

			currentFrame = null;

			// Each record is a 2-byte type and a 2-byte body size. pos then points at the body,
			// and the body length is added at the bottom of the loop.
			int recordType = stream.readUnsignedShort(pos);
			int recordSize = stream.readUnsignedShort(pos + 2);
			pos += 4;

			DebugLog.logIntIntInt(0, "GraphicObject" + " XLS record type=%d/0x%x(" + recordName(recordType) + ")"
					+ " size=%d\n", recordType, recordType, recordSize);

			DebugLog.addIndent(2, 4);
			switch (recordType) {
			// EOF record: it ends the chart and finishes the model before returning. The indent is
			// undone here because the return skips the shared undo at the bottom of the loop.
			case 10: {
				startOffset = pos - startOffset;
				if (nest != 0)
					DebugLog.log(2, "!!!Parse Graphic have some thing wrong.\n");
				DebugLog.addIndent(2, -4);
				// If no Frame at depth 1 set a primary group, one is built from the Chart bounds,
				// with a linked and visible title label.
				if (model.primaryGroup == null) {
					model.primaryGroup = new BoxModel();
					model.primaryGroup.bounds = new ChartBounds();
					model.primaryGroup.titleLabel = new AxisScale();
					model.primaryGroup.bounds.left = bounds.left;
					model.primaryGroup.bounds.top = bounds.top;
					model.primaryGroup.bounds.right = bounds.right;
					model.primaryGroup.bounds.bottom = bounds.bottom;
					AxisScale label = model.primaryGroup.titleLabel;
					model.primaryGroup.linked = true;
					label.visible = true;
				}
				// Category values gathered from Number cells go into a new array on axis 0, so the
				// axis does not share the template's array.
				if (primaryAxis != null && primaryAxis.customValues != null && primaryAxis.customValues.length > 0) {
					if (model.axes != null && model.axes[0] != null) {
						model.axes[0].customValues = new double[primaryAxis.customValues.length];
						System.arraycopy(primaryAxis.customValues,0,
								model.axes[0].customValues,0, primaryAxis.customValues.length);
					}
				}

				// selectedIndex keeps the largest pie explosion seen in any DataFormat block. Any
				// value above zero marks the pie format as exploded.
				if(model.legendOptions != null && model.selectedIndex > 0){
					model.legendOptions.exploded = true;
				}

				if (model.chartOptions.is3d && !inChart3dGroup) {
					model.secondaryGroup.titleLabel.visible = false;
				}

				return startOffset;
			}
			// These record types are recognized but not read. Their bodies are skipped by the size
			// added at the bottom of the loop.
			case 18:
			case 20:
			case 21:
			case 26:
			case 51:
			case 77:
			case 131:
			case 132:
			case 236:
			case 512:
			case 684:
			case 1054:
			case 2057:
			case 2130:
			case 2131:
			case 2212:
			case 4097:
			case 4103:
			case 4105:
			case 4106:
			case 4107:
			case 4108:
			case 4109:
			case 4116:
			case 4126:
			case 4127:
			case 4128:
			case 4129:
			case 4130:
			case 4134:
			case 4135:
			case 4165:
			case 4177:
			case 4191:
			case 4194:
			case 4198:
				break;
			case 160:
				// Scl record: the two 16-bit words are stored unchanged on the model.
				model.axisGapB = stream.readUnsignedShort(pos);
				model.axisGapC = stream.readUnsignedShort(pos + 2);
				DebugLog.logIntInt(0, "nscl = 0x%x, dscl = 0x%x\n", model.axisGapB, model.axisGapC);
				break;
			case 161:
				// Page setup is read by the workbook parser from the body position.
				workbook.readPageSetup(pos);
				break;
			case 513: {
				// Blank cell: a row/column pair whose column picks the series. It writes 0 at that
				// row whatever the index mode is. Rows or columns out of range are dropped, and
				// the values array is allocated on first use with pointCount slots.
				int row = stream.readUnsignedShort(pos);
				int col = stream.readUnsignedShort(pos + 2);
				DebugLog.logIntInt(0, "empty cell r/c=%d/%d ", row, col);
				if (col < model.seriesCount) {
					currentSeries = model.seriesData.get(col);
					if (currentSeries.values == null) {
						currentSeries.values = new double[currentSeries.pointCount];
					}
					if (row < currentSeries.pointCount) {
						currentSeries.values[row] = 0;
					}
				}
				break;
			}
			case 515: {
				int row = stream.readUnsignedShort(pos);
				int col = stream.readUnsignedShort(pos + 2);
				DebugLog.logIntInt(0, "Number r/c=%d/%d ", row, col);
				// Number cell: format index at +4 and an 8-byte IEEE double at +6.
				int ifmt = stream.readUnsignedShort(pos + 4);

				long	lval = stream.readLong(pos+6);
				// A value whose top 16 bits are all set is only logged. It is still converted and
				// stored like any other double.
				if ((lval & 0xffff000000000000L) == 0xffff000000000000L) {
					DebugLog.log(2, "!!! Don't know how to handle special value\n");
				}
				double val = Double.longBitsToDouble(lval);
				String valStr = workbook.formatNumber(val, ifmt);

				DebugLog.log(0,  valStr + "\n");

				// Mode 1 fills series values by row and also sets the model's stacked flag
				// whenever a value is stored.
				if (indexMode == 1) {
					if (col < model.seriesCount) {
						currentSeries = model.seriesData.get(col);
						if (currentSeries.values == null) {
							currentSeries.values = new double[currentSeries.pointCount];
						}
						if (row < currentSeries.pointCount) {
							currentSeries.values[row] = val;
							model.stacked = true;
						}
					}
				} else if (indexMode == 2) {
					if (model.seriesCount > 0 && col < model.seriesCount) {
						currentSeries = model.seriesData.get(col);
						if (currentSeries.labels == null) {
							currentSeries.labels = new String[currentSeries.pointCount];
						}
						if (row < currentSeries.pointCount) {
							// With axis 0 reversed, row 0 seeds both fields. After that
							// valueOffset keeps the maximum and stepValue the minimum. For
							// example, rows 0 to 2 holding 5, 2 and 9 give valueOffset 9 and
							// stepValue 2. The label is then re-formatted with the axis number
							// format.
							if (
									(model.axes != null) && (model.axes[0] != null) && (model.axes[0].reversed)
							) {
								if (row == 0) {
									model.axes[0].valueOffset = val;
									model.axes[0].stepValue = val;
								}
								if (model.axes[0].valueOffset < val) {
									model.axes[0].valueOffset = val;
								}
								if (model.axes[0].stepValue > val) {
									model.axes[0].stepValue = val;
								}
								valStr = model.drawContext.formatValue(val, model.axes[0].numberFormatIndex, null);
							}

							currentSeries.labels[row] = valStr;

							// The raw value is also stored in the axis-0 template. The template
							// array is sized by the pointCount of the first series that reaches
							// this point, and rows beyond it are dropped.
							if (primaryAxis != null) {
								if (primaryAxis.customValues == null) {
									primaryAxis.customValues = new double[currentSeries.pointCount];
								}
								if (row < primaryAxis.customValues.length) {
									primaryAxis.customValues[row] = val;
								}
							}
						}
					}
				}
				break;
			}
			case 516: {

				// Label cells are used only as category text, so they are ignored unless index
				// mode 2 is active.
				if (indexMode != 2) {
					break;
				}

				int row = stream.readUnsignedShort(pos);
				int col = stream.readUnsignedShort(pos + 2);

				if (model.seriesCount <= 0 || col >= model.seriesCount) {
					break;
				}
				currentSeries = model.seriesData.get(col);
				if (currentSeries.labels == null) {
					currentSeries.labels = new String[currentSeries.pointCount];
				}
				if (row >= currentSeries.pointCount) {
					break;
				}
				// String length in characters at +6 and an option byte at +8. If bit 0 of the
				// option byte is set, the string is UTF-16; otherwise it is 8-bit. The characters
				// start at +9.
				int len = stream.readUnsignedShort(pos+6);
				int grbit = stream.byteAt(pos+8);

				String val = null;
				if ((grbit & 0x1) ==	1){
					val = stream.readUtf16Bounded(pos+9, len);
				}else{
					val = stream.readAsciiBounded(pos+9, len);
				}

				// Strings of 100 characters or more are read but not stored, and hasLabels stays
				// as it was.
				if (len < 100) {
					currentSeries.labels[row] = val;
					currentSeries.hasLabels = true;
				}
				break;
			}
			case 2215: {
				if (model.trendLine == null ) {
					break;
				}

				stream.readInt(pos);

				// The top-level CrtLayout12A is used only when a DAT block has already created the
				// data-table renderer. Four unsigned words at +18..+24 become its bounds.
				ChartBounds wbounds = new ChartBounds();
				wbounds.left = stream.readUnsignedShort(pos+18);
				wbounds.top = stream.readUnsignedShort(pos+20);
				wbounds.right =  stream.readUnsignedShort(pos+22);
				wbounds.bottom = stream.readUnsignedShort(pos+24);

				model.trendLine.bounds = new ChartBounds(wbounds);

				stream.readUnsignedShort(pos+26);
				stream.readUnsignedShort(pos+28);
				stream.readUnsignedShort(pos+30);
				stream.readUnsignedShort(pos+32);

				// fixed point values: 16 bit fraction followed by a signed 16 bit integer part
				int fraction = stream.readUnsignedShort(pos+34);
				// For example, an integer part of 3 with a fraction of 32768 gives 3.5, which
				// times 20 gives 70 twips.
				wbounds.left = MetricMath.roundHalfUp((
						(short) stream.readUnsignedShort(pos+36) + (fraction/65536.0))
					   	*  20.0);

				fraction = stream.readUnsignedShort(pos+38);
				wbounds.top = MetricMath.roundHalfUp((
						(short) stream.readUnsignedShort(pos+40) + (fraction/65536.0))
					   	*  20.0);
				fraction = stream.readUnsignedShort(pos+42);
				wbounds.right = MetricMath.roundHalfUp((
						(short) stream.readUnsignedShort(pos+44) + (fraction/65536.0))
					   	*  20.0);
				fraction = stream.readUnsignedShort(pos+46);
				wbounds.bottom = MetricMath.roundHalfUp((
						(short) stream.readUnsignedShort(pos+48) + (fraction/65536.0))
					   	*  20.0);

				new ChartBounds(wbounds);

				break;
			}
			case 4098: {
				// Chart record: 32-bit x and y, then width and height as 16.16 fixed point
				// (fraction word first). Each is multiplied by 20 into twips, so a width of 400
				// with fraction 0 gives 8000.
				bounds.left = stream.readInt(pos);
				bounds.top = stream.readInt(pos + 4);
				short widthInt = (short) stream.readUnsignedShort(pos + 10);
				int widthFraction = stream.readUnsignedShort(pos + 8);
				if (chartLeft == 0) {
					chartLeft = bounds.right = MetricMath.roundHalfUp((widthInt + widthFraction / 65536.0) * 20.0);
				} else {
					bounds.right = chartLeft;
				}
				short heightInt = (short) stream.readUnsignedShort(pos + 14);
				int heightFraction = stream.readUnsignedShort(pos + 12);
				if (chartBottom == 0) {
					chartBottom = bounds.bottom = MetricMath.roundHalfUp((heightInt + heightFraction / 65536.0) * 20.0);
					break;
				}
				bounds.bottom = chartBottom;
				break;
			}
			case 4099: {
				// The helper parses from the record header (pos-4) and returns bytes counted from
				// that header. Subtracting 4 makes the shared pos += recordSize land just after
				// the block's closing End. The same pattern holds for DataFormat, Legend, Text and
				// DAT.
				recordSize = parseSeries(pos-4) - 4;
				break;
			}
			case 4102: {
				AxisSpec tempFmt = parseDataFormat(pos-4);

				recordSize = tempFmt.length-4;

				// A top-level DataFormat block is kept as the chart-wide format, separate from any
				// per-series formats.
				model.chartFormat = new AxisSpec(tempFmt);
				break;
			}
			case 4117:
				recordSize = parseLegend(pos-4) - 4;
				// parseLegend fills the shared legend field, so a copy is stored to keep it apart
				// from any later Legend block.
				model.extraItem = new SeriesLayout(legend);
				break;
			case 4119: {
				// Bar record: the flags word is at +4. Bit 0 picks mode 2 with stackedBars, and a
				// clear bit 0 picks mode 1 with clusteredBars. Bit 1 sets stacked and bit 2 sets
				// percent. The first word is read as signed and the second as unsigned.
				int flags = stream.readUnsignedShort(pos+4);
				if ((flags & 1) == 1) {
					model.chartOptions.setMode(2);
					model.chartOptions.stackedBars = true;
				} else {
					model.chartOptions.setMode(1);
					model.chartOptions.clusteredBars = true;
				}
				model.chartOptions.stacked	= ((flags >> 1) & 1) == 1;
				model.chartOptions.percent	= ((flags >> 2) & 1) == 1;

				model.offsetY = (short)stream.readUnsignedShort(pos);
				model.offsetX = stream.readUnsignedShort(pos+2);

				DebugLog.logIntIntInt(0, "[BAR] overlap = 0x%x, bgap = %d, flag = 0x%x\n",
						model.offsetY, model.offsetX, flags);

				break;
			}
			case 4120: {
				model.chartOptions.setMode(3);
				// Line record: bit 0 sets stacked and bit 1 sets percent, the same as for the Area
				// record below.
				int flags = stream.readUnsignedShort(pos);
				model.chartOptions.stacked = (flags & 1) == 1;
				model.chartOptions.percent = ((flags >> 1) & 1) == 1;
				break;
			}
			case 4121: {
				// Pie record: if the second word is zero, mode 4 is used and a PieFormat keeps the
				// first word as its initial angle. Any nonzero value selects mode 7 and stores
				// nothing else.
				if(stream.readUnsignedShort(pos+2) == 0) {
					model.chartOptions.setMode(4);
					model.legendOptions = new PieFormat();
					model.legendOptions.initialAngle = stream.readUnsignedShort(pos);
					stream.readUnsignedShort(pos+2);
					break;
				}
				model.chartOptions.setMode(7);
				break;
			}
			case 4122: {
				model.chartOptions.setMode(6);
				int flags = stream.readUnsignedShort(pos);
				model.chartOptions.stacked = (flags & 1) == 1;
				model.chartOptions.percent = ((flags >> 1) & 1) == 1;
				break;
			}
			case 4123: {
				// Scatter record: bit 0 of the word at +4 selects mode 10; otherwise mode 5 is
				// used.
				if ((stream.readUnsignedShort(pos+4) & 1) == 1) {
					model.chartOptions.setMode(10);
					break;
				}
				model.chartOptions.setMode(5);
				break;
			}
			case 4125: {
				// Axis record: a 32-bit axis index. Index 2 is only logged, so its child records
				// fall through to this main loop. Any other index must lie inside model.axes,
				// which AxesUsed must already have created, or a LayoutException is thrown.
				int n = stream.readInt(pos);

				if(n==2){
					DebugLog.log(0, "Graphic Type Axis, this is a series(wType=2)\n");
					break;
				}
				if (n < 0 || n >= model.axes.length) {
					throw new LayoutException("GraphicObject.scan(): out of bounds on axisArray");
				}
				// parseAxis starts at the record after the Axis body and returns the bytes of that
				// child block. Adding it to the body size makes the main loop skip both the body
				// and the block.
				recordSize = parseAxis(pos + recordSize, n) + recordSize;

				// The axis area comes from the last top-level Pos record, so that record must come
				// before this Axis record.
				setAxisBounds(n, currentPos);
				break;
			}
			case 4132: {
				currentText = new SeriesLabel();
				// DefaultText has a 2-byte id, followed by a full Text block starting at pos+2.
				// The extra pos += 2 below, added to the block length returned here, skips both.
				recordSize = parseText(pos + 2);
				currentText.id = stream.readUnsignedShort(pos);
				pos += 2;
				DebugLog.logInt(0, "[Default Text] id= %d\n", currentText.id);
				if(defaultTexts == null){
					defaultTexts = new Vector();
				}
				if(currentText.text != null){
					defaultTexts.add (currentText);
				}
				break;
			}
			// Top-level Text block: alignment is forced to 1/1 after parsing. A copy is added to
			// model.labels only when the block held a SeriesText string.
			case 4133: {
				currentText = new SeriesLabel();
				recordSize = parseText(pos-4) - 4;
				currentText.alignment = 1;
				currentText.verticalAlignment = 1;
				if(model.labels == null) model.labels = new Vector();
				if(currentText.text != null){
					SeriesLabel leg = new SeriesLabel(currentText);
					model.labels.add (leg);
					if(previousRecordType == 4125){

						// A Text that follows an Axis is linked by its ObjectLink kind. Kind 3
						// goes to axis 0 and kind 2 goes to axis 1; other kinds stay only in
						// model.labels.
						if(
								(currentText.kind == 3)
								&& (model.axes != null)
								&& (model.axes[0] != null)
						) model.axes[0].setLegendOptions(currentText);
						if(
								(currentText.kind == 2)
								&& (model.axes != null)
								&& (model.axes.length >= 2)
								&& (model.axes[1] != null)
						) model.axes[1].setLegendOptions(currentText);
					}

				}
				break;
			}

			case 4146: {
				// Only a Frame at depth 1 becomes the primary group. An edge whose auto flag
				// parseFrame left clear takes its values from the Chart record bounds; an auto
				// edge keeps the frame's new zero bounds.
				if (nest == 1) {
					currentFrame = new BoxModel();
					currentFrame.bounds = new ChartBounds();
					recordSize = parseFrame(pos-4) - 4;
					model.primaryGroup = new BoxModel(currentFrame);
					if (!currentFrame.autoLeftTop) {
						model.primaryGroup.bounds.left = bounds.left;
						model.primaryGroup.bounds.top = bounds.top;
					}
					if (!currentFrame.autoRightBottom) {
						model.primaryGroup.bounds.right = bounds.right;
						model.primaryGroup.bounds.bottom = bounds.bottom;
					}
				} else {
					DebugLog.log(2, "Graphic Type: [frame] in another layer, this may cause problem!!\n");
				}
				break;
			}
			case 4147: {
				nest++;
				DebugLog.logInt(0, "[Begin] nest = %d\n", nest);
				DebugLog.addIndent(2,4);
				break;
			}
			case 4148:
				nest--;
				DebugLog.logInt(0, "[End] nest = %d\n", nest);
				DebugLog.addIndent(2,-4);
				break;
			// PlotArea: parseFrame reads the frame block starting at this body position, and its
			// byte count replaces recordSize. Bounds are then copied from any existing secondary
			// group, so a Pos record read earlier sets the plot area.
			case 4149:
				currentFrame = new BoxModel();
				recordSize = parseFrame(pos);
				currentFrame.bounds = new ChartBounds();
				if (model.secondaryGroup != null) {
					currentFrame.bounds.left = model.secondaryGroup.bounds.left;
					currentFrame.bounds.top = model.secondaryGroup.bounds.top;
					currentFrame.bounds.right = model.secondaryGroup.bounds.right;
					currentFrame.bounds.bottom = model.secondaryGroup.bounds.bottom;
					currentFrame.bounds.valid = model.secondaryGroup.bounds.valid;
				}

				model.secondaryGroup = new BoxModel(currentFrame);

				inChart3dGroup = true;
				break;
			case 4154: {
				// Chart3d record: a secondary group is ensured, copied from the primary group if
				// it is missing. The overlay is created once. Only the words at +6 and +12 are
				// stored.
				if (model.secondaryGroup == null) {
					model.secondaryGroup = new BoxModel(model.primaryGroup);
				}
				DebugLog.log(2, "!!!GraphicObject: 3D chart not support yet!\n");
				model.chartOptions.is3d = true;
				if (model.overlay == null) {
					model.overlay = new ChartLayout(model);
				}
				stream.readUnsignedShort(pos);
				stream.readUnsignedShort(pos+2);
				stream.readUnsignedShort(pos+4);

				model.overlay.offsetY = stream.readUnsignedShort(pos+6);

				stream.readUnsignedShort(pos+8);
				stream.readUnsignedShort(pos+10);
				model.overlay.offsetX = stream.readUnsignedShort(pos+12);
				break;
			}
			case 4158:
				model.chartOptions.setMode(8);
				break;
			case 4159:
				model.chartOptions.setMode(9);
				break;
			case 4160:
				model.chartOptions.setMode(15);
				break;
			case 4161:
				// AxisParent record: its index is kept, and any value, including 0, makes later
				// Pos records also update the axes.
				axisParent = stream.readUnsignedShort(pos);
				if (axisParent == 0) {
					DebugLog.log(0, "[Axis Paraent] this axis group is primary.\n");
					break;
				}
				DebugLog.logInt(0, "[Axis Paraent] axis number = %d\n", axisParent);
				break;
			case 4164:
				stream.readUnsignedShort(pos);
				break;
			case 4166:
				// AxesUsed record: the count is doubled, so 1 gives 2 axes and 2 gives 4. Slots 0
				// and 1 are built from the primary and secondary templates; further slots are new
				// and empty.
				model.axisCount = stream.readUnsignedShort(pos) << 1;
				model.axes = new SeriesOptions[model.axisCount];
				for (int i = 0; i < model.axisCount; i++) {
					if (i == 0) {
						model.axes[i] = new SeriesOptions(primaryAxis);
					} else if (i == 1) {
						model.axes[i] = new SeriesOptions(secondaryAxis);
					} else {
						model.axes[i] = new SeriesOptions();
					}
				}
				DebugLog.logInt(0, "n = %d\n", model.axisCount);
				break;
			case 4175: {
				// Top-level Pos record: after an AxisParent it sets the areas of axes 0 and 1, so
				// AxesUsed must already have created them. It always becomes the secondary group's
				// bounds, with both auto flags set.
				currentPos = readPosition(pos);
				if (axisParent >= 0) {
					setAxisBounds(0, currentPos);
					setAxisBounds(1, currentPos);
				}

				if (model.secondaryGroup == null) {
					model.secondaryGroup = new BoxModel();
				}
				model.secondaryGroup.bounds = new ChartBounds(currentPos);
				model.secondaryGroup.autoLeftTop = true;
				model.secondaryGroup.autoRightBottom = true;
				break;
			}
			case 4192: {
				// FbiFont record: an empty RunStyle is registered under the font index at +8.
				stream.readUnsignedShort(pos+6);
				int fontIndex = stream.readUnsignedShort(pos+8);

				RunStyle obj = new RunStyle();
				model.addStyle(obj, fontIndex);
				break;
			}
			case 4193: {
				// BopPop record: a first byte of 1 selects mode 17; any other value selects mode
				// 16.
				if (stream.byteAt(pos) == 1) {
					model.chartOptions.setMode(17);
					break;
				}
				model.chartOptions.setMode(16);
				break;
			}
			case 4195: {
				// The DAT block is parsed from its own header and counted the same way as a Series
				// block.
				recordSize = parseDataTable(pos-4) - 4;
				break;
			}
			case 4196: {
				DebugLog.logIntInt(0, "plotDX = %d, plotDY = %d\n", stream.readInt(pos),stream.readInt(pos+4));
				break;
			}
			case 4197: {
				// SIINDEX record: only 1, 2 and 3 are accepted. Any other value is logged and the
				// previous mode stays.
				int n = stream.readUnsignedShort(pos);
				if (n == 1) {
					indexMode = 1;
				} else if (n == 2) {
					indexMode = 2;
				} else if (n == 3) {
					indexMode = 3;
				} else {
					DebugLog.logInt(2, "!!! [SIINDEX]0x1065 worng num index = 0x%x\n", n);
				}
				break;
			}
			default:
				DebugLog.logIntInt(0, "Graphic Type: %d Size: %d - Unused or Unknown record\n", recordType,recordSize);
				break;
			}

			// Undoes the indent added before the switch. Helper parsers balance their own indents
			// through their Begin/End cases.
			DebugLog.addIndent(2,-4);
			// For block records, recordSize was replaced above by the block length less its
			// header, so this jumps past the whole block.
			pos += recordSize;

			// The history shifts after every record, including records that were ignored.
			earlierRecordType = previousRecordType;
			previousRecordType = recordType;
		}
	}


	/**
	 * Gives names to chart record types for log lines only. Types not listed here fall back to the
	 * workbook parser's name table.
	 */
	private static String recordName(int id){
		switch(id){
		case 51 : return "Header";
		case 160 : return "Scl";
		case 516 : return "Label";
		case 684 : return "ChartColor";
		case 2128 : return "ChartFrtInfo";
		case 2130 : return "ChartStartBlock";
		case 2131 : return "ChartEndBlock";
		case 2134 : return "CatLab";
		case 2204 : return "HeaderFooter";
		case 2205 : return "CrtLayout12";
		case 2206 : return "CrtMlFrt";
		case 2212 : return "ChartRecord";
		case 2213 : return "TextPropsStream";
		case 2215 : return "CrtLayout12A";
		case 4097 : return "Units";
		case 4098 : return "Chart";
		case 4099 : return "Series";
		case 4102 : return "DataFormat";
		case 4103 : return "LineFormat";
		case 4105 : return "MarkerFormat";
		case 4106 : return "AreaFormat";
		case 4107 : return "PieFormat";
		case 4108 : return "AttachedLabel";
		case 4109 : return "SeriesText";
		case 4116 : return "ChartFormat";
		case 4117 : return "Legend";
		case 4119 : return "Bar";
		case 4120 : return "Line";
		case 4121 : return "Pie";
		case 4122 : return "AREA";
		case 4123 : return "SCATTER";
		case 4124 : return "CrtLine";
		case 4125 : return "Axis";
		case 4126 : return "TICK";
		case 4127 : return "ValueRange";
		case 4128 : return "CATSERRange";
		case 4129 : return "AxisLine";
		case 4130 : return "CrtLink";
		case 4132 : return "DefaultText";
		case 4133 : return "Text";
		case 4134 : return "FontX";
		case 4135 : return "ObjectLink";
		case 4146 : return "Frame";
		case 4147 : return "Begin";
		case 4148 : return "End";
		case 4149 : return "PlotArea";
		case 4154 : return "Chart3d";
		case 4156 : return "PicF";
		case 4158 : return "RADAR";
		case 4159 : return "SURF";
		case 4160 : return "RADARAREA";
		case 4161 : return "AxisParent";
		case 4164 : return "ShtProps";
		case 4165 : return "SerToCt";
		case 4166 : return "AxesUsed";
		case 4170 : return "SerParent";
		case 4171 : return "SerAuxTrend";
		case 4174 : return "IFmtRecord";
		case 4175 : return "Pos";
		case 4177 : return "BRAI";
		case 4189 : return "SerFmt";
		case 4191 : return "Chart3DBarShape";
		case 4192 : return "FbiFont";
		case 4193 : return "BopPop";
		case 4194 : return "Axcext";
		case 4195 : return "DAT";
		case 4196 : return "PlotGrowth";
		case 4197 : return "SIINDEX";
		case 4198 : return "GelFrame";
		default : return XlsSheetParser.biffRecordName(id);
		}
	}


	/**
	 * Skips a future record block started by ChartStartBlock.
	 *
	 * @return the number of bytes of the block
	 */
	private int parseBlock(int pos) {
		// Type of the innermost ChartStartBlock seen. It decides whether a ChartEndBlock that
		// brings the depth back to 1 also ends the scan.
		int infoBlockType = 0;

		// Callers start this scan after the opening ChartStartBlock. The first ChartEndBlock at
		// this level therefore drops nest to -1 and returns.
		int nest = 0;
		int recordSize = 0;
		for (;;) {

			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			// Every header and body is counted. For example, a start body of 12 followed directly
			// by a ChartEndBlock with body 12 returns 16, and the caller adds the start body to
			// get 28.
			recordSize += 4;

			DebugLog.logIntInt(0, "parseBlock: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 2130 :
				// Inside a ChartStartBlock body, the block type word is at +4.
				infoBlockType = stream.readUnsignedShort(pos + 4);
				nest++;
				DebugLog.addIndent(2,4);
				break;
			case 2131 :
				nest--;
				DebugLog.addIndent(2,-4);
				if (nest <= 0){
					// The closing record's body is included, so the caller's position lands after
					// the ChartEndBlock.
					return recordSize + recordSize2;
				}

				if (nest != 1) break;
				switch (infoBlockType) {
				case 0x0:
				case 0x2:
				case 0x4:
				case 0x5:
				case 0x6:
				case 0x7:
				case 0x9:
				case 0xa:
				case 0xc:
				case 0xd:
				case 0xe:
				case 0xf:
					return recordSize + recordSize2;
				default:
					break;
				}
				break;
			case 2205:
			case 2206:
			case 2212:
			case 2213:
				break;
			default:
				DebugLog.logIntInt(2, "!!! parseBlock: Wrong type %d , size = %d\n", recordType, recordSize2);
				break;
			}
			pos += recordSize2;
			recordSize += recordSize2;

		}
	}

	/**
	 * Reads one series and adds it to the model.
	 *
	 * @return the number of bytes up to the closing End record
	 */
	private int parseSeries(int pos) {

		// A new series is created for each Series block. It enters the model only when the Series
		// record itself is read.
		currentSeries = new SeriesData();

		int nest = 0;
		int recordSize = 0;
		// Called at the Series record header, so the first record handled is the Series record
		// itself, and the first Begin raises nest to 1.
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			recordSize += 4;

			DebugLog.logIntInt(0, "parseSeries: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 2131:
			case 4116:
			case 4165:
				break;
			case 4099:
				stream.readUnsignedShort(pos);
				stream.readUnsignedShort(pos+2);
				// pointCount at +4 sizes the values, labels and category arrays later filled from
				// cells and formulas. The series' position in seriesData is the column number that
				// cell records use.
				currentSeries.pointCount = stream.readUnsignedShort(pos+4);
				currentSeries.valueCount = stream.readUnsignedShort(pos+6);
				stream.readUnsignedShort(pos+8);
				stream.readUnsignedShort(pos + 10);
				currentSeries.formats = new Vector(currentSeries.pointCount);
				DebugLog.logIntInt(0, "series cValX = %d, cValY = %d \n"
						,currentSeries.pointCount,currentSeries.valueCount);

				if (model.seriesData == null) {
					model.seriesData = new Vector();
				}
				model.seriesData.add(currentSeries);
				model.seriesCount++;

				break;

			case 4102: {
				AxisSpec data = parseDataFormat(pos-4);

				// parseDataFormat counts from its own header, so this makes the shared position
				// advance skip the whole DataFormat block.
				recordSize2 = data.length-4;

				// 0xFFFF marks the format of the whole series
				if(data.seriesIndex == 65535){
					currentSeries.format = data;
				}else{
					// The per-point list is padded with nulls up to the index. For example, with a
					// size of 1 and index 3, nulls go in slots 1 and 2 and the format goes in slot
					// 3. A smaller index replaces the existing entry.
					if (data.seriesIndex >= currentSeries.formats.size()) {
						while(currentSeries.formats.size() < data.seriesIndex){
							currentSeries.formats.add(null);
						}
						currentSeries.formats.add(data);
					}else{
						currentSeries.formats.set(data.seriesIndex, data);
					}
				}
				break;
			}
			case 4109:
				// SeriesText: UTF-16 text starts at +4 with (size-4)/2 characters, so a body size
				// of 14 gives 5 characters.
				currentSeries.name = stream.readUtf16Bounded(pos + 4, (recordSize2 - 4) / 2);
				DebugLog.logString(0, "series name: string = %s\n", currentSeries.name );

				seriesCount = Math.max(seriesCount, currentSeries.name.length());
				break;
			case 4147:
				nest++;
				DebugLog.addIndent(2,4);
				break;
			case 4148:
				nest--;
				DebugLog.addIndent(2,-4);
				if (nest == 0) {
					return recordSize;
				}
				break;
			case 4177: {
				// BRAI record: link type byte at 0, flags at +2, number format at +4 and the
				// formula from +6. ref is 0 when flag bit 0 is set, and only then does the format
				// go to the matching axis template.
				int ifmt = stream.readUnsignedShort(pos+4);

				DebugLog.logInt(0, "ifmt = %d\n", ifmt);

				int end = pos + recordSize2;
				int dataType = stream.byteAt(pos);
				int flags = stream.readUnsignedShort(pos+2);
				int ref = (flags & 0x01) == 0 ? 1 : 0;

				// Link type 1 gives series values. parseChartFormula fills them from the
				// referenced cells. The format also goes to axis 1 if it already exists; otherwise
				// it goes to the axis-1 template.
				if (dataType == 1) {
					currentSeries.range = new ChartBounds();
					currentSeries.range.type = 1;
					currentSeries.numberFormat = ifmt;
					parseChartFormula(pos + 6, end, ifmt);

					if(primaryAxis == null){
						primaryAxis = new SeriesOptions();
					}
					if(ref == 0)
						primaryAxis.numberFormatIndex = ifmt;
					if(model.axes != null && model.axes.length > 0 && model.axes[1] != null){
						model.axes[1].numberFormatIndex = ifmt;
						break;
					}
					if(secondaryAxis == null) secondaryAxis = new SeriesOptions();
					secondaryAxis.count = 1;
					secondaryAxis.numberFormatIndex = ifmt;
					break;
				}
				// Link type 2 gives categories. The roles swap: the template for axis 1 is marked,
				// and the format goes to axis 0 if it exists, otherwise to the axis-0 template. A
				// labels array is ensured, because Label cells in mode 2 fill it.
				if (dataType == 2) {
					currentSeries.range = new ChartBounds();
					currentSeries.range.type = 2;
					parseChartFormula(pos + 6, end, ifmt);

					if(secondaryAxis == null)
						secondaryAxis = new SeriesOptions();

					secondaryAxis.count = 1;

					if(ref == 0)
						secondaryAxis.numberFormatIndex = ifmt;

					if(model.axes != null && model.axes[0] != null){
						model.axes[0].numberFormatIndex = ifmt;
					}else{
						if(primaryAxis == null)
							primaryAxis = new SeriesOptions();
						primaryAxis.numberFormatIndex = ifmt;
					}

					if (currentSeries.labels == null) {
						currentSeries.labels = new String[currentSeries.pointCount];
					}
				}
				break;
			}
			default:
				DebugLog.logIntInt(2, "!!! parseSeries: Wrong type. %d, size = %d\n", recordType, recordSize2);
				break;
			}
			pos += recordSize2;
			recordSize += recordSize2;
		}
	}

	/**
	 * Reads a DataFormat block with its child records.
	 */
	private AxisSpec parseDataFormat(int pos){

		// Called at the DataFormat header. The DataFormat record and all its children up to the
		// matching End are collected into one AxisSpec, and the length counted is stored in it.
		AxisSpec tempFmt = new AxisSpec();
		int nest = 0;
		int recordSize = 0;
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			recordSize += 4;

			DebugLog.logIntInt(0, "parseDataFormat: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 2130:
				// parseBlock starts after this ChartStartBlock body and returns the block length.
				// Adding the body size makes the whole block be skipped.
				recordSize2 = parseBlock(pos + recordSize2) + recordSize2;
				break;
			case 2131:
				break;
			case 4102:
				tempFmt.seriesIndex = stream.readUnsignedShort(pos);
				break;
			case 4103:
				tempFmt.titleLabel = readLineFormat(pos);
				break;
			case 4105:
			{
				FrameBounds fmt = new FrameBounds();
				// MarkerFormat: two color indexes at +12 and +14 are kept raw and also resolved
				// through print settings. The flags word at +10 sets showBorder from bit 0, and a
				// clear bit 4 or bit 5 turns on showGrid or autoScale.
				fmt.gap = stream.readUnsignedShort(pos+12);
				fmt.spacing = stream.readUnsignedShort(pos+14);
				fmt.top = workbook.printSettings.colorForIndex(fmt.gap);
				fmt.right = workbook.printSettings.lookupColor(fmt.spacing, -1);

				fmt.bottom = stream.readUnsignedShort(pos+8);

				fmt.tickCount = stream.readInt(pos + 16);

				fmt.lastIndex =
					stream.readUnsignedShort(pos+10);

				fmt.showBorder = (fmt.lastIndex & 1) == 1;
				fmt.showGrid = ((fmt.lastIndex >> 4) & 1) == 0;
				fmt.autoScale = ((fmt.lastIndex >> 5) & 1) == 0;

				tempFmt.frame = new FrameBounds(fmt);

				break;
			}
			case 4106:
				tempFmt.axisFormat = readAreaFormat(pos);
				break;
			case 4107:
				tempFmt.precision = stream.readUnsignedShort(pos);
				// selectedIndex keeps the largest explosion value across all DataFormat blocks,
				// and the EOF case reads it.
				model.selectedIndex = Math.max(tempFmt.precision, model.selectedIndex);
				DebugLog.logInt(0, "parseDataFormat: pcExplode = %d\n", tempFmt.precision );
				break;
			case 4147:
				nest++;
				DebugLog.addIndent(2,4);
				break;
			case 4148:
				nest--;
				DebugLog.addIndent(2,-4);
				if (nest == 0) {
					// The length counts from the DataFormat header through the End header. Callers
					// subtract 4 for the header that the main loop has already passed.
					tempFmt.length = recordSize;
					return tempFmt;
				}
				break;
			case 4189: {
				int flags = stream.readUnsignedShort(pos);
				tempFmt.autoScale = (flags & 1) == 1;
				tempFmt.bubbles3d = ((flags >> 1) & 1) == 1;
				tempFmt.shadow = ((flags >> 2) & 1) == 1;
				break;
			}
			case 4191: {
				int base = stream.byteAt(pos);
				int top = stream.byteAt(pos + 1);
				// The bar shape is used only after a Bar record has set stacked or clustered bars.
				// Base 1 gives mode 111 or 112 depending on the top byte, and top 1 alone gives
				// mode 113. Both bytes 0 leave the mode unchanged.
				if (!model.chartOptions.stackedBars && !model.chartOptions.clusteredBars) {
					break;
				}
				if (base == 1) {
					if (top == 0) {
						model.chartOptions.setMode(111);
						break;
					}
					model.chartOptions.setMode(112);
					break;
				}
				if (top == 1) {
					model.chartOptions.setMode(113);
				}
				break;
			}
			case 4198: {
				tempFmt.legendLayout = readGelFrame(pos-4);
				if(tempFmt.legendLayout != null) tempFmt.showTitle = true;
				// This makes recordSize2 equal to the GelFrame size less 4, so the position skips
				// every GelFrame and Continue record that readGelFrame used. For example, a size
				// of 200 advances by 196 after this header.
				recordSize2 -= (recordSize2 - (tempFmt.legendLayout.size - 4));
				break;
			}

			default:
				DebugLog.logIntInt(2, "!!! parseDataFormat: Wrong type. %d, size = %d\n", recordType, recordSize2);
				break;
			}
			pos += recordSize2;
			recordSize += recordSize2;
		}
	}

	/**
	 * Reads the formula of a series range and fills the current series
	 * from the referenced cells.
	 */
	private void parseChartFormula(int pos, int pos2, int ifmt) {

		// The formula starts with a 2-byte byte count. Tokens are read until that count is used
		// up, and each case moves pos by its token's length.
		int size = stream.readUnsignedShort(pos);
		pos += 2;
		int end = pos + size;
		// Index of the next value slot. Single-cell references fill slots in order, and extra
		// references beyond pointCount are skipped.
		int valueIndex = 0;

		while (pos < end) {
			int datatype = stream.byteAt(pos);

			DebugLog.logInt(0, "parseChartFormula: datatype = 0x%x\n", datatype);
			switch(datatype){
			case 0x10:	// PtgUnion
			case 0x15:	// PtgParen
				pos++;
				break;
			case 0x29: {	// PtgMemFunc
				// The byte count after PtgMemFunc is read only to decide whether ptgRefs should be
				// allocated. The memory tokens that follow are read as ordinary tokens.
				if (stream.readUnsignedShort(pos+1) - 3 > 0 && currentSeries.ptgRefs == null) {
					currentSeries.ptgRefs = new Vector();
				}
				pos += 3;
				break;
			}
			case 0x3a: {	// PtgRef3d
				// PtgRef3d is 7 bytes: the token, a 2-byte sheet index, row and column.
				// workbook.cells is indexed by row and holds an IntDoubleMap of column values.
				int row = stream.readUnsignedShort(pos+3);
				int col = stream.readUnsignedShort(pos+5);
				DebugLog.logIntInt(0, "parseChartFormula row = %d, column\t", row, col);
				if (currentSeries.range.type == 1) {
					if (currentSeries.values == null) {
						currentSeries.values = new double[currentSeries.pointCount];
					}
					if (valueIndex < currentSeries.pointCount) {
						double val = ((IntDoubleMap) workbook.cells.get(row)).getValue(col);
						currentSeries.values[valueIndex] = val;
						valueIndex++;
					}
				}
				pos += 7;
				break;
			}
			case 0x3b: {	// PtgArea3d
				// PtgArea3d is 11 bytes: the token, a sheet index, first and last row, then first
				// and last column.
				currentSeries.range.top = stream.readUnsignedShort(pos+3);
				currentSeries.range.bottom = stream.readUnsignedShort(pos+5);
				currentSeries.range.left  = stream.readUnsignedShort(pos+7);
				currentSeries.range.right = stream.readUnsignedShort(pos+9);

				if (currentSeries.range.type == 2 && currentSeries.labels == null) {
					currentSeries.labels = new String[currentSeries.pointCount];
					int k = 0;
					// Category labels are filled row by row, then column by column, and stop at
					// pointCount. Minimum and maximum are tracked as each cell is formatted.
					for (int i = currentSeries.range.top; i <= currentSeries.range.bottom; i++) {
						for (int j = currentSeries.range.left; j <= currentSeries.range.right; j++) {
							if (k < currentSeries.pointCount) {
								// skip hidden columns
								if (workbook.columns != null && j < workbook.columns.length
										&& workbook.columns[j] != null) {
									// j moves forward while the current column's enabled flag is
									// set and a next non-null column exists. The cell read is the
									// first column that stops the run.
									while ((workbook.columns[j].enabled) && (j + 1 < workbook.columns.length)
											&& (workbook.columns[j+1] != null)) {
										j++;
									}
								}
								double val = ((IntDoubleMap) workbook.cells.get(i)).getValue(j);

								if (currentSeries.maxValue < val) currentSeries.maxValue = val;
								if (currentSeries.minValue > val) currentSeries.minValue = val;

								currentSeries.labels[k] = model.drawContext.formatValue(val, ifmt, null);
								k++;
							}
						}
					}
				}

				if(currentSeries.ptgRefs == null) {
					currentSeries.ptgRefs = new Vector();
				}

				currentSeries.ptgRefs.add(currentSeries.range);
				DebugLog.logIntIntIntInt(0, "PtgArea3d x %d/%d y %d/%d\n",
						currentSeries.range.top,
						currentSeries.range.bottom,
						currentSeries.range.left ,
						currentSeries.range.right
				);

				pos += 11;
				break;
			}
			case 0x3d:	// PtgAreaErr3d
				DebugLog.logInt(0,"PtgAreaErr3d size %d\n", size);
				// PtgAreaErr3d moves pos by the formula's whole byte count, not by a token length.
				pos += size;
				break;
			default:
				DebugLog.logInt(2, "!!!parseChartFormula unknow type 0x%x\n", datatype);
				throw new LayoutException("parseChartFormula(): unknown ptg");
			}

		}
		// The formula must end exactly where the BRAI record ends; otherwise a LayoutException is
		// thrown.
		if (pos != pos2){
			throw new LayoutException("parseChartFormula(): data error");
		}
	}

	/**
	 * Reads the child records of an Axis record into the axis n2.
	 *
	 * @return the number of bytes of the axis block
	 */
	private int parseAxis(int pos, int n2) {

		// Unlike most helpers, this adds each record's header and body up front. The returned
		// count therefore includes the closing End record's body.
		int recordSize = 0;
		int nest = 0;
		// which line the next LineFormat belongs to, from the AxisLine record
		int tempWho = -1;
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			recordSize += 4 + recordSize2;

			DebugLog.logIntInt(0, "parseAxis: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 2130:
			case 2131:
			case 2206:
			case 2212:
			case 2213:
				break;
			case 2134: {
				// CatLab: two words at +4 and +6, with bit 0 of the byte at +8 giving autoLabels.
				model.axes[n2].dateUnit = stream.readUnsignedShort(pos+4);
				model.axes[n2].dateDigits =  stream.readUnsignedShort(pos+6);
				model.axes[n2].autoLabels = (stream.byteAt(pos+8) & 0x1) == 1;
				break;
			}
			case 4103:
				if (tempWho == 0) {
					model.axes[n2].primaryLabel = readLineFormat(pos);
					tempWho = -1;
					break;
				}
				if (tempWho == 1) {
					model.axes[n2].secondaryLabel = readLineFormat(pos);
					tempWho = -1;
					break;
				}
				if (tempWho == 2) {
					model.axes[n2].tertiaryLabel = readLineFormat(pos);
					tempWho = -1;
				}
				break;
			case 4106:
				// An AreaFormat is stored only for axis 0, and it goes into the secondary group,
				// which is created if missing.
				if (n2 == 0) {
					if (model.secondaryGroup == null) {
						model.secondaryGroup = new BoxModel();
					}
					model.secondaryGroup.axisFormat = new AxisFormat(readAreaFormat(pos));
				}
				break;
			case 4126: {
				// Tick record: the low three bytes of the first 32-bit value give renderFlags,
				// precision and labelMode. The flags word at +24 holds bold, italic, a 3-bit
				// rowIndex, underline and a 2-bit lineWidth.
				int flags1 = stream.readInt(pos+0);
				DebugLog.logInt(0, "flag1 0x%x\n", flags1);

				model.axes[n2].renderFlags = flags1 & 0xFF;
				model.axes[n2].precision = (flags1 >> 8) & 0xFF;
				model.axes[n2].labelMode = (flags1 >> 16) & 0xFF;

				model.axes[n2].rotation = stream.readInt(pos+4);

				flags1 = stream.readUnsignedShort(pos+24);

				DebugLog.logInt(0, "flag1 0x%x\n", flags1);
				model.axes[n2].bold = (flags1 & 1) == 1;
				model.axes[n2].italic = ((flags1>>1) & 1) == 1;
				model.axes[n2].rowIndex = (flags1>>2 & 0x7);
				model.axes[n2].underlined = ((flags1>>5) & 1) == 1;
				model.axes[n2].lineWidth = (flags1>>14 & 0x3);

				model.axes[n2].dashStyle  = stream.readUnsignedShort(pos+26);
				model.axes[n2].stackIndex = stream.readUnsignedShort(pos+28);
				break;
			}
			case 4127: {
				// ValueRange record: flags at +40. Each of bits 0 to 3 that is set zeroes one of
				// the four doubles at 0, 8, 16 and 24 instead of reading it.
				model.axes[n2].flags = stream.readUnsignedShort(pos+40);

				model.axes[n2].mode = 1;

				DebugLog.logInt(0, "parseAxis" + ": flag = 0x%x\n",
						model.axes[n2].flags & 0x0f);

				if ((model.axes[n2].flags & 1) == 1) {
					model.axes[n2].stepValue = 0;
				} else {
					model.axes[n2].stepValue = stream.readDouble(pos);
				}
				if ((model.axes[n2].flags & 2) == 2) {
					model.axes[n2].valueOffset = 0;
				} else {
					model.axes[n2].valueOffset = stream.readDouble(pos + 8);
				}
				if ((model.axes[n2].flags & 4) == 4) {
					model.axes[n2].minValue = 0;
				} else {
					model.axes[n2].minValue = stream.readDouble(pos + 16);
				}
				if((model.axes[n2].flags & 8) == 8){
					model.axes[n2].maxValue = 0;
					break;
				}
				model.axes[n2].maxValue = stream.readDouble(pos + 24);
				break;
			}
			case 4128: {
				SeriesOptions axis = model.axes[n2];
				// CatSerRange record: it switches the axis to mode 0, where ValueRange uses mode
				// 1, and reads three words and a flags word.
				axis.mode = 0;

				axis.valueStart = stream.readUnsignedShort(pos);
				axis.decimalPlaces = stream.readUnsignedShort(pos + 2);
				axis.repeatCount = stream.readUnsignedShort(pos+4);

				int	flags = stream.readUnsignedShort(pos + 6);

				axis.wrapText = (flags & 1) == 1;
				axis.clipText = ((flags >> 1) & 1) == 1;
				axis.dateAxis = ((flags >> 2) & 1) == 1;
				break;
			}
			case 4129: {
				// AxisLine record: 1 or 2 also turns on showPrimary or showSecondary, and the
				// value picks the target of the next LineFormat.
				tempWho = stream.readUnsignedShort(pos);
				if (tempWho == 1) {
					model.axes[n2].showPrimary = true;
					break;
				}
				if (tempWho == 2) {
					model.axes[n2].showSecondary = true;
				}
				break;
			}
			case 4134:
				model.axes[n2].fontIndex = stream.readUnsignedShort(pos);
				DebugLog.logInt(0, "parseAxis: fontx = %d\n", model.axes[n2].fontIndex);
				break;
			case 4147:
				nest++;
				DebugLog.addIndent(2,4);
				break;
			case 4148:
				nest--;
				DebugLog.addIndent(2,-4);
				if (nest == 0){
					SeriesOptions axis = model.axes[n2];
					// An axis without its own font takes the font of the DefaultText with id 2. If
					// several have that id, the last one wins.
					if (axis.fontIndex == -1 && defaultTexts != null) {
						for(int j = 0; j < defaultTexts.size(); j++){
							SeriesLabel label = (SeriesLabel)defaultTexts.get(j);
							if(label.id == 2)
								axis.fontIndex = label.fontIndex;
						}
					}
					return recordSize;
				}
				break;
			case 4174:
				model.axes[n2].numberFormatIndex = stream.readUnsignedShort(pos);
				break;
			case 4194: {
				// Axcext record: flags at +16, and bits 0 to 3 zero the matching word the same way
				// as in ValueRange. Bits 4 to 7 set reversed, logScale, inverted and hidden. The
				// reversed flag changes how Number cells in mode 2 update this axis.
				model.axes[n2].flags = stream.readUnsignedShort(pos+16);

				if ((model.axes[n2].flags & 1) == 1) {
					model.axes[n2].stepValue = 0;
				} else {
					model.axes[n2].stepValue = stream.readUnsignedShort(pos);
				}
				if ((model.axes[n2].flags & 2) == 2) {
					model.axes[n2].valueOffset = 0;
				} else {
					model.axes[n2].valueOffset = stream.readUnsignedShort(pos + 2);
				}
				if ((model.axes[n2].flags & 4) == 4) {
					model.axes[n2].minValue = 0;
				} else {
					model.axes[n2].minValue = stream.readUnsignedShort(pos + 4);
				}
				if ((model.axes[n2].flags & 8) == 8) {
					model.axes[n2].maxValue = 0;
				} else {
					model.axes[n2].maxValue = stream.readUnsignedShort(pos + 8);
				}
				model.axes[n2].markerSize = stream.readUnsignedShort(pos + 6);
				model.axes[n2].markerCount = stream.readUnsignedShort(pos + 10);
				model.axes[n2].anchorIndex = stream.readUnsignedShort(pos + 12);
				stream.readUnsignedShort(pos + 14);

				model.axes[n2].reversed = (((model.axes[n2].flags) >> 4) & 1) == 1;
				model.axes[n2].logScale = (((model.axes[n2].flags) >> 5) & 1) == 1;
				model.axes[n2].inverted = (((model.axes[n2].flags) >> 6) & 1) == 1;
				model.axes[n2].hidden = (((model.axes[n2].flags) >> 7) & 1) == 1;

				break;
			}
			default:
				DebugLog.logIntInt(2, "!!! ParseAxis: Wrong type. %d, size %d\n", recordType, recordSize2);
				break;
			}
			pos += recordSize2;
		}
	}

	/**
	 * Reads a DAT (data table) block into the model's trend line.
	 *
	 * @return the number of bytes up to the closing End record
	 */
	private int parseDataTable(int pos){
		int nest = 0;
		int recordSize = 0;

		// The renderer is created on first use. The top-level CrtLayout12A case depends on it
		// existing.
		if(model.trendLine == null){
			model.trendLine = new DataTableRenderer(model);
		}
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			recordSize += 4;

			DebugLog.logIntInt(0, "parseDAT: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 2130: {
				recordSize2 = parseBlock(pos + recordSize2) + recordSize2;
				break;
			}
			case 2131:
				break;
			case 2206:
				break;
			case 2215: {
				stream.readInt(pos);

				ChartBounds wbounds = new ChartBounds();
				// These bounds are read at offsets 4 bytes later than in the top-level
				// CrtLayout12A case.
				wbounds.left = stream.readUnsignedShort(pos+22);
				wbounds.top = stream.readUnsignedShort(pos+24);
				wbounds.right =  stream.readUnsignedShort(pos+26);
				wbounds.bottom = stream.readUnsignedShort(pos+28);

				model.trendLine.bounds = new ChartBounds(wbounds);

				stream.readUnsignedShort(pos+30);
				stream.readUnsignedShort(pos+32);
				stream.readUnsignedShort(pos+34);
				stream.readUnsignedShort(pos+36);

				int fraction = stream.readUnsignedShort(pos+38);
				wbounds.left = MetricMath.roundHalfUp(((short) stream.readUnsignedShort(pos+40) + fraction/65536.0) * 20.0);
				fraction = stream.readUnsignedShort(pos+42);
				wbounds.top = MetricMath.roundHalfUp(((short) stream.readUnsignedShort(pos+44) + fraction/65536.0) * 20.0);
				fraction = stream.readUnsignedShort(pos+46);
				wbounds.right = MetricMath.roundHalfUp(((short) stream.readUnsignedShort(pos+48) + fraction/65536.0) * 20.0);
				fraction = stream.readUnsignedShort(pos+50);
				wbounds.bottom = MetricMath.roundHalfUp(((short) stream.readUnsignedShort(pos+52) + fraction/65536.0) * 20.0);

				new ChartBounds(wbounds);
				break;
			}
			case 4117:
				recordSize2 = parseLegend(pos-4) - 4;
				// The DAT block's own legend is copied into the renderer's frame, separate from
				// the model-wide legend copy.
				model.trendLine.frame = new SeriesLayout(legend);
				break;
			case 4147:
				nest++;
				DebugLog.addIndent(2, 4);
				break;
			case 4148:
				nest--;
				DebugLog.addIndent(2, -4);
				if (nest == 0) {
					return recordSize;
				}
				break;
			case 4195: {
				// DAT record flags: bits 0 to 3 set the four boolean display fields of the
				// renderer, in order.
				int flags = stream.readUnsignedShort(pos);

				model.trendLine.showAxisLine = (flags & 1) == 1;
				model.trendLine.showSecondary = ((flags  & 2) >> 1) == 1;
				model.trendLine.showFirst = ((flags & 4) >> 2) == 1;
				model.trendLine.hasFooter = ((flags & 8) >> 3) == 1;

				break;
			}
			default:
				DebugLog.logIntInt(2, "!!! parseLegend: Wrong type. %d, size = %d\n",
						recordType, recordSize2);
				break;
			}

			pos += recordSize2;
			recordSize += recordSize2;

		}
	}

	/**
	 * Reads a Legend block into {@link #legend}.
	 *
	 * @return the number of bytes up to the closing End record
	 */
	private int parseLegend(int pos){
		// The legend is rebuilt for each Legend block. legendBox stays null unless a Frame child
		// appears.
		legend = new SeriesLayout();
		legend.plotBounds = new ChartBounds();
		legend.legendBox = null;

		int nest = 0;
		int recordSize = 0;
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			recordSize += 4;

			DebugLog.logIntInt(0, "parseLegend: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 2130: {
				recordSize2 = parseBlock(pos + recordSize2) + recordSize2;
				break;
			}
			case 2131:
				break;
			case 4117: {
				// The Legend record gives 32-bit x, y, width and height. Right and bottom are
				// derived, so x 100 with width 300 gives right 400.
				legend.plotBounds.left = stream.readInt(pos);
				legend.plotBounds.top =stream.readInt(pos+4);
				legend.plotBounds.right = legend.plotBounds.left + stream.readInt(pos+8);
				legend.plotBounds.bottom = legend.plotBounds.top + stream.readInt(pos+12);

				legend.placement = stream.byteAt(pos+16);
				legend.layoutMode = stream.byteAt(pos+17);

				int flags = stream.readUnsignedShort(pos+18);

				legend.hasAxisLabels = (flags & 1)== 1;
				legend.hasRowLabels = ((flags & 4) >> 2) == 1;
				legend.hasValueLabels = ((flags & 8) >> 3) == 1;
				legend.hasSeriesLabels = legend.hasAxisLabels;
				// isStacked is true when bit 4 is clear, the reverse of the other flags.
				legend.isStacked = ((flags & 16) >> 4) == 0;
				legend.isReversed = ((flags & 32) >> 5) == 1;
				break;
			}
			case 4133: {
				currentText = new SeriesLabel();
				recordSize2 = parseText(pos-4) - 4;
				legend.labelTemplate = new SeriesLabel(currentText);
				// A font index of 0 or less falls back to the first DefaultText font, or 0 if
				// there is none. The style width at that index becomes the legend's maxWidth.
				if(legend.labelTemplate.fontIndex <= 0) {
					if(defaultTexts != null && !defaultTexts.isEmpty()){
						legend.labelTemplate.fontIndex = ((SeriesLabel)defaultTexts.get(0)).fontIndex;
					}else{
						legend.labelTemplate.fontIndex = 0;
					}
				}

				RunStyle obj = model.getStyle(legend.labelTemplate.fontIndex);
				legend.maxWidth = model.drawContext.styleWidth(obj);
				break;
			}
			case 4146: {
				// This Frame builds on the box of the Text parsed most recently, so the Text child
				// must come first.
				if (currentText.box == null) {
					currentText.box = new BoxModel();
				}
				currentFrame = new BoxModel(currentText.box);
				recordSize2 = parseFrame(pos-4) - 4;

				legend.legendBox = new BoxModel(currentFrame);

				if (legend.legendBox.titleLabel != null) {
					legend.legendBox.linked = false;
				}
				break;
			}
			case 4147: {
				nest++;
				DebugLog.addIndent(2, 4);
				break;
			}
			case 4148:  {
				nest--;
				DebugLog.addIndent(2,-4);
				if (nest == 0) {
					return recordSize;
				}
				break;
			}
			case 4175: {
				ChartBounds rect = readPosition(pos);
				// An invalid Pos keeps the Legend record's bounds. A right or bottom of 0 or less
				// then turns series labels on.
				if (rect.valid) {
					legend.plotBounds = new ChartBounds(rect);
				}

				if (legend.plotBounds.right <= 0 || legend.plotBounds.bottom <= 0) {
					legend.hasSeriesLabels = true;
				}
				break;
			}
			default:
				DebugLog.logIntInt(2, "!!! parseLegend: Wrong type. %d, size = %d\n",
						recordType, recordSize2);
				break;
			}
			pos += recordSize2;
			recordSize += recordSize2;

		}
	}

	/**
	 * Reads a text block into {@link #currentText}.
	 *
	 * @return the number of bytes up to the closing End record
	 */
	private int parseText(int pos){

		int nest = 0;
		int recordSize = 0;
		// Set from a BRAI child but used only in the closing log line.
		int id = -1;
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			recordSize += 4;

			DebugLog.logIntInt(0, "parseTextPackage: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 4109: {
				// SeriesText inside a Text block: UTF-16 from +4 with (size-4)/2 characters,
				// stored on the current label.
				currentText.text = stream.readUtf16Bounded(pos + 4, (recordSize2 - 4) / 2);
				DebugLog.logString(0, "parseTextPackage: string = %s\n", currentText.text  );
				break;
			}
			case 4133: {
				// The Text record builds a new label and replaces currentText. SeriesText, FontX,
				// ObjectLink and Frame children must therefore come after it, or they write to the
				// label being discarded.
				SeriesLabel text = new SeriesLabel();
				text.alignment = stream.byteAt(pos);
				text.verticalAlignment = stream.byteAt(pos + 1);
				text.mode = stream.readUnsignedShort(pos + 2);
				text.textColor = stream.readInt(pos + 4);
				text.box = new BoxModel();
				// positions are given in 1/4000 of the chart size
				int left = stream.readInt(pos + 8) * chartLeft / 4000;
				int right = stream.readInt(pos + 16) * chartLeft / 4000 + left;
				int top = stream.readInt(pos + 12) * chartBottom / 4000;
				int bottom = stream.readInt(pos + 20) * chartBottom / 4000 + top;
				text.box.bounds = new ChartBounds();
				text.box.bounds.left = left;
				text.box.bounds.right = right;
				text.box.bounds.top = top;
				text.box.bounds.bottom = bottom;
				int flags = stream.readUnsignedShort(pos + 24);
				// Flags bit 2 sets showValue and bit 12 sets showLabel. The placement word keeps
				// its low 4 bits as labelPlacement and bits 6 to 7 as readingOrder.
				text.showValue = (flags >> 2 & 1) == 1;
				text.showLabel = (flags >> 12 & 1) == 1;
				text.colorIndex = stream.readUnsignedShort(pos + 26);
				int placement = stream.readUnsignedShort(pos + 28);
				text.labelPlacement = placement & 0xf;
				text.readingOrder = placement >> 6 & 3;
				text.angle = stream.readUnsignedShort(pos + 30);
				currentText = text;
				break;
			}
			case 4134:
				currentText.fontIndex = stream.readUnsignedShort(pos);
				DebugLog.logInt(0, "parseTextPackage: font ifnt = %d\n",
						currentText.fontIndex  );
				break;
			case 4135:
				currentText.kind = stream.readUnsignedShort(pos);
				break;
			case 4146:
				if (currentText.box == null) {
					currentText.box = new BoxModel();
				}
				// The frame starts from the label's current box, and the result goes back into a
				// new box. A box that ends up with a title label is marked unlinked.
				currentFrame = new BoxModel(currentText.box);
				recordSize2 = parseFrame(pos-4) - 4;

				currentText.box = new BoxModel(currentFrame);
				if (currentText.box.titleLabel != null) {
					currentText.box.linked = false;
				}
				break;
			case 4147: {
				nest++;
				DebugLog.addIndent(2,4);
				break;
			}
			case 4148: {
				nest--;
				DebugLog.addIndent(2,-4);

				if (nest == 0) {
					DebugLog.logInt(0, "id = %d\n", id);
					return recordSize;
				}
				break;
			}
			case 4175:
			case 4176:
				break;
			case 4177: {
				int ifmt = stream.readUnsignedShort(pos+4);
				id = stream.byteAt(pos);
				DebugLog.logInt(0, "ifmt = %d\n", ifmt);
				break;
			}
			default:
				DebugLog.logInt(2, "!!! parseTextPackage: Wrong type. %d\n",
						recordType);
				break;
			}

			pos += recordSize2;
			recordSize += recordSize2;

		}
	}

	/**
	 * Reads a Frame block into {@link #currentFrame}.
	 *
	 * @return the number of bytes of the frame block
	 */
	private int parseFrame(int pos ) {

		int nest = 0;
		int recordSize = 0;
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize2 = stream.readUnsignedShort(pos + 2);
			pos += 4;
			// Header and body are counted up front, so the returned count includes the closing End
			// and parseGraphic's PlotArea case can use it unchanged.
			recordSize += 4 + recordSize2;

			DebugLog.logIntInt(0, "parseFrame: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize2);

			switch (recordType) {
			case 2130:
			case 2131:
			case 2212:
				break;
			case 4103:
				currentFrame.titleLabel = readLineFormat(pos);
				break;
			case 4106:
				currentFrame.axisFormat = readAreaFormat(pos);
				break;
			case 4146: {
				// The auto flags come from the word at +2: bit 0 gives autoRightBottom and bit 1
				// gives autoLeftTop. flags is then overwritten with the word at +0.
				currentFrame.flags = stream.readUnsignedShort(pos+2);
				if ((currentFrame.flags & 1) == 1) {
					currentFrame.autoRightBottom = true;
				}
				if (((currentFrame.flags >> 1) & 1) == 1) {
					currentFrame.autoLeftTop = true;
				}
				currentFrame.flags = stream.readUnsignedShort(pos);
				break;
			}
			case 4147: {
				nest++;

				DebugLog.addIndent(2,4);
				break;
			}
			case 4148: {
				nest--;
				DebugLog.addIndent(2,-4);

				if (nest == 0) {
					return recordSize;
				}
				break;
			}
			case 4198: {
				currentFrame.titleFormat = readGelFrame(pos-4);
				// Replaces this record's counted body with the full GelFrame span. For example, a
				// 100-byte body with a 250-byte GelFrame gives 104 + 146 = 250 counted and a skip
				// of 4 + 246.
				recordSize += currentFrame.titleFormat.size - 4 - recordSize2;
				recordSize2 = currentFrame.titleFormat.size - 4;
				break;
			}
			default:
				DebugLog.logInt(2, "!!! ParseFrame: Wrong type. %d\n", recordType);
				break;
			}
			pos += recordSize2;
		}
	}

	/**
	 * Reads a GelFrame package and decodes its picture data.
	 */
	private GelFrame readGelFrame(int pos){

		int recordType = stream.readUnsignedShort(pos);
		int recordSize = stream.readUnsignedShort(pos + 2);

		// The type of the record right after this GelFrame decides whether the size from
		// readGelFramePic is kept.
		int recordType2 = stream.readUnsignedShort(pos+recordSize+4);
		DebugLog.logIntInt(0, "parseGelFrame: type = %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize);
		DebugLog.logInt(0, "parseGelFrame: next type = %d - [" + recordName(recordType) + "]\n", recordType2);

		// Picture data from the GelFrame and Continue records is buffered first. It is decoded
		// only after a DrawingParser is attached.
		GelFrame gelFrame = readGelFramePic(pos);

		DrawingParser clxReader = new DrawingParser(this.stream,
			this.stream,
			new XlsDataHandler(workbook), false);

		gelFrame.picture.setParser(clxReader);

		gelFrame.picture.processBuffered();
		// When no second GelFrame follows, the size becomes just this record's header and body,
		// replacing the span counted by readGelFramePic.
		if (recordType2 != 4198) {
			DebugLog.log(0, "parseGelFrame only have one GelFrame package?? \n");
			recordSize += 4;
			gelFrame.size = recordSize;
		}
		return gelFrame;
	}

	/**
	 * Called at a GelFrame header. GelFrame and Continue bodies are appended as picture fragments
	 * until an End balances the nesting.
	 */
	private GelFrame readGelFramePic(int pos){
		GelFrame gelFrame = new GelFrame();

		int nest = 0;
		int recordSize2 = 0;
		for (;;) {
			int recordType = stream.readUnsignedShort(pos);
			int recordSize = stream.readUnsignedShort(pos + 2);
			pos += 4;
			// Each header and body is counted, including the End that ends the scan.
			recordSize2 = recordSize + 4 + recordSize2;

			DebugLog.logIntInt(0, "parseGelFramePic: %d, size = %d - [" + recordName(recordType) + "]\n", recordType, recordSize);

			switch (recordType) {
			case 60:
				gelFrame.picture.appendFragment(this.stream, pos, recordSize, 1, null);
				break;
			case 4147:
				nest++;
				DebugLog.addIndent(2,4);
				break;
			case 4148:
				nest--;
				DebugLog.addIndent(2,-4);
				if (nest == 0) {
					gelFrame.size = recordSize2;
					return gelFrame;
				}
				if (nest == -1) {
					// this End record closes the enclosing block, so it is not counted
					gelFrame.size = recordSize2 - recordSize - 4;
					return gelFrame;
				}
				break;
			case 4156:
				gelFrame.hasPicF = true;
				break;
			case 4198:
				gelFrame.picture.appendFragment(this.stream, pos, recordSize, 1, null);
				break;
			default:
				DebugLog.logInt(2, "!!! ParseGelFramePic: Wrong type. %d\n", recordType);
				break;
			}
			pos += recordSize;
		}
	}

	/**
	 * Copies a position into the area of axis n2; the horizontal axis keeps
	 * only its top edge, the vertical axis only its left edge.
	 */
	private void setAxisBounds(int n2, ChartBounds pos2){

		model.axes[n2].area.valid = pos2.valid;

		if(n2 == 0) {
			if(pos2.right < pos2.left){
				model.axes[n2].area.left = pos2.right;
				model.axes[n2].area.right = pos2.left;
			}else{
				model.axes[n2].area.left = pos2.left;
				model.axes[n2].area.right = pos2.right;
			}

			model.axes[n2].area.top = pos2.top;
			model.axes[n2].area.bottom = pos2.top;

		}else if(n2 == 1){
			if(pos2.bottom < pos2.top){
				model.axes[n2].area.top = pos2.bottom;
				model.axes[n2].area.bottom = pos2.top;
			}else{
				model.axes[n2].area.top = pos2.top;
				model.axes[n2].area.bottom = pos2.bottom;
			}

			model.axes[n2].area.left = pos2.left;
			model.axes[n2].area.right = pos2.left;

		} else {
			// Axes beyond 1 take the given rectangle object itself as their area.
			model.axes[n2].area = pos2;
		}
	}


	private ChartBounds readPosition(int pos) {

		boolean valid = true;
		int right = 0;
		int bottom;

		// Pos record: type and subtype words, signed x at +4 and y at +8, then width at +12 and
		// height at +16.
		int type = stream.readUnsignedShort(pos);
		int subtype = stream.readUnsignedShort(pos + 2);

		// positions are given in 1/4000 of the chart size
		int left = (short) stream.readUnsignedShort(pos+4) * chartLeft / 4000;
		int top = (short) stream.readUnsignedShort(pos+8) * chartBottom / 4000;
		if(subtype == 1){
			// With subtype 1, width and height are multiplied by 20 rather than scaled by the
			// chart size. A width of 50 at left 1000 gives right 2000.
			right  = stream.readUnsignedShort(pos+12) * 20 + left;
			bottom = stream.readUnsignedShort(pos+16) * 20 + top;
		}else if(type == 3 && subtype == 2){
			// Type 3 with subtype 2 gives an invalid rectangle with zero right and bottom, which
			// parseLegend ignores. Type 5 also zeroes them but stays valid.
			valid = false;
			bottom = 0;
		}else if(type == 5){
			bottom = 0;
		}else{
			right  = stream.readUnsignedShort(pos+12) * chartLeft / 4000 + left;
			bottom = stream.readUnsignedShort(pos+16) * chartBottom / 4000 + top;
		}

		ChartBounds rect = new ChartBounds();
		rect.left = left;
		rect.right = right;
		rect.top = top;
		rect.bottom = bottom;
		rect.valid = valid;
		rect.type = type;
		rect.subtype = subtype;
		return rect;
	}

	private AxisScale readLineFormat(int pos){
		AxisScale label = new AxisScale();

		// LineFormat: 32-bit color, then dash type, weight, flags and a color index. It always
		// starts not visible.
		label.color = stream.readInt(pos);
		label.dashType = stream.readUnsignedShort(pos+4);

		label.weight = stream.readUnsignedShort(pos+6);
		label.colorIndex = stream.readUnsignedShort(pos+10);

		label.flags = stream.readUnsignedShort(pos+8);

		label.visible = false;

		return label;
	}

	private AxisFormat readAreaFormat(int pos){
		AxisFormat area = new AxisFormat();

		// The index words at +12 and +14 are resolved into lastIndex and borderWidth. left and top
		// are then overwritten with the 32-bit values at 0 and 4, also resolved through print
		// settings.
		area.spacing = stream.readUnsignedShort(pos+12);
		area.tickCount = stream.readUnsignedShort(pos+14);
		area.lastIndex = area.left = workbook.printSettings.colorForIndex(area.spacing);
		area.borderWidth = area.top = workbook.printSettings.lookupColor(area.tickCount, -1);


		area.left = workbook.printSettings.colorForIndex(
			stream.readInt(pos));
		area.top =
			workbook.printSettings.lookupColor(
					stream.readInt(pos+4), -1);
		area.right  = stream.readUnsignedShort(pos+8);
		area.gap  = stream.readUnsignedShort(pos+10);

		// Bit 0 of the flags word sets showGrid and bit 1 sets autoScale.
		area.showGrid = (area.gap & 1) == 1;
		area.autoScale = (area.gap & 2) == 2;
		DebugLog.logIntIntIntInt(0, "parseArea: rgbF = 0x%x, rgbB = 0x%x, icvF = 0x%x, icvB = 0x%x\n",
				area.left, area.top, area.lastIndex, area.borderWidth);

		return area;
	}

}
