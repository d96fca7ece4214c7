/*
 * Writes a chart's data table to the draw context's CommandBuffer: a title row of category labels,
 * then one row per series with its name and values. measureLabelColumn sets maxLabelWidth; render
 * subtracts it from the table width before sharing the rest among the value columns. Without that
 * call, maxLabelWidth stays 0 and the label column has no width. Neither method creates bounds, so
 * the caller must set it first. buildCell picks each cell's four borders from showFirst,
 * showAxisLine and showSecondary. render sets the model's currentSeries row by row, so model calls
 * made while rendering read that row's series.
 */
package unnamed;

public final class DataTableRenderer {
	public ChartBounds bounds;
	public boolean showAxisLine;
	public boolean showSecondary;
	public boolean showFirst;
	public boolean hasFooter;
	private int seriesCount;
	private int categoryCount;	
	public SeriesLayout frame;	
	/**
	 * render fetches textStyle before it may replace this index from the label template, so a new
	 * index takes effect only on a later call.
	 */
	private int valueIndex;
	/**
	 * measureLabelColumn adds to this value and nothing resets it, so a second call starts from
	 * the previous total.
	 */
	private double maxLabelWidth;
	private ChartConverter chartModel;

	public DataTableRenderer(ChartConverter chartModel) {	
		this.seriesCount = 1;
		this.categoryCount = 1;
		this.frame = null;
		this.showAxisLine = false;
		this.valueIndex = 0;
		this.maxLabelWidth = 0;
		this.showSecondary = false;
		this.showFirst = false;
		this.hasFooter = false;
		this.chartModel = chartModel;
	}// DataTableRenderer

	/*
	 * DataTableRenderer::measureLabelColumn
	 *
	 * Purpose:
	 *	Widens the label column to the widest series name and shifts the left
	 *	edge of the bounds left by that width.
	 */
	public final void measureLabelColumn() {

		RunStyle textStyle = this.chartModel.getStyle(valueIndex);

		for (int nRow = 0; nRow < this.chartModel.seriesCount; nRow++) {

			String name = this.chartModel.seriesData.get(nRow).name;

			if (name == null)
				name = "Series" + Integer.toString(nRow + 1);

			double width = this.chartModel.measureText(textStyle, name);
			maxLabelWidth = Math.max(maxLabelWidth, width);

		}

		// Room for the legend key
		if (hasFooter)
			maxLabelWidth += 140.0;

		// Worked example: with a widest name of 600 and the footer on, 600 + 140 + 50 = 790, so
		// bounds.left moves 790 to the left.
		maxLabelWidth += 50.0;
		this.bounds.left = (int) (this.bounds.left - maxLabelWidth);

	}// measureLabelColumn

	/*
	 * DataTableRenderer::render
	 *
	 * Purpose:
	 *	Writes the data table to the command buffer.
	 */
	public final void render() {		
		
		if (this.chartModel == null)
			return;
		
		if (this.chartModel.drawContext == null)
			return;
		
		if (this.chartModel.drawContext.writer == null)
			return;
	
		CommandBuffer html = this.chartModel.drawContext.writer;
	
		TableLayout table = new TableLayout();

		seriesCount = this.chartModel.seriesCount;
		// The first series sets categoryCount as its pointCount plus one for the label column, and
		// every row uses this count. seriesData must therefore hold at least one series.
		categoryCount = this.chartModel.seriesData.get(0).pointCount + 1;
		RunStyle textStyle = this.chartModel.getStyle(valueIndex);
		
		// There is one extra row for the title row: 3 series in a table 400 high give rows of 100.
		double rowHeight = (bounds.bottom - bounds.top) / (seriesCount + 1);
		// Example: width 1000, maxLabelWidth 200 and 5 points (categoryCount 6) give (1000 - 200)
		// / 5 = 160 per value column.
		double columnWidth = (bounds.right - bounds.left - maxLabelWidth) / (categoryCount - 1);
			
		TableRow row = new TableRow();
		TableCell cell = new TableCell();
		Paragraph paragraph = new Paragraph();
		
		if (this.chartModel.extraItem != null)
			if (this.chartModel.extraItem.labelTemplate != null)
				valueIndex = this.chartModel.extraItem.labelTemplate.labelIndex;
		
		html.appendTable(table);
		
		// Row -1 is the title row
		for (int nRow = -1; nRow < seriesCount; nRow++) {
			
			row = new TableRow();
			row.extraOffset = 0;
			row.rowHeight = rowHeight;
			html.appendTableRow(row);
			
			// The title row has no series of its own, so it reads labels and values from the first
			// series.
			if (nRow >= 0)
				this.chartModel.currentSeries = this.chartModel.seriesData.get(nRow);
			else
				this.chartModel.currentSeries = this.chartModel.seriesData.get(0);

			double[] values = this.chartModel.currentSeries.values;
			
			// Column 0 holds the series names
			for (int nColumn = 0; nColumn < categoryCount; nColumn++) {
				
				// The top-left corner cell stays empty and gets no borders, since buildCell is not
				// called for it.
				if ((nRow == -1) && (nColumn == 0)) {
					
					cell = new TableCell();
					cell.extent = rowHeight;
					cell.width = maxLabelWidth;

					html.appendTableCell(cell);
					html.appendEndTableCell();
					
					continue;
					
				} 
				
				if (nColumn == 0) {
					
					cell = buildCell(nRow, nColumn, rowHeight, maxLabelWidth);
				
					if (hasFooter)
						cell.leftPadding = 50;
					
				} else
					cell = buildCell(nRow, nColumn, rowHeight, columnWidth);
				
				paragraph = new Paragraph();
				html.appendTableCell(cell);
				
				paragraph.hasFirstLineIndent = true;
				paragraph.firstIndent = 0;
				paragraph.alignMode = 1;
				
				String text = null;
				
				if ((nColumn == 0) && hasFooter)
					paragraph.alignMode = 0;

				html.appendParagraph(paragraph);
				
				if (nRow == -1) {

					// nText is the zero-based point index of the column, because column 0 holds
					// the series names.
					int nText = nColumn - 1;
					
					text = null;
					SeriesOptions pScriptItem = null;

					AxisRenderer formatter = null;

					if ((this.chartModel.axes != null) && (this.chartModel.axes[0] != null))
						pScriptItem = this.chartModel.axes[0];

					if (pScriptItem != null) {
						
						formatter = new AxisRenderer(this.chartModel);

						// Mode 1 formats the label straight from the point index and skips
						// category text and custom values.
						if (pScriptItem.mode == 1)
							text = formatter.formatLabel(pScriptItem, nText);
						
						else {

							// Category text is used only on an axis that is not reversed, and only
							// for an index inside both pointCount and the labels array.
							if ((this.chartModel.currentSeries.labels != null) && (pScriptItem.reversed == false)) 
								if (nText < this.chartModel.currentSeries.pointCount)							
									if (nText < this.chartModel.currentSeries.labels.length)
										text = this.chartModel.currentSeries.labels[nText];								

							if ((pScriptItem.labelMode != 0) && (text == null)) 
								if ((pScriptItem.minValue != 0) && ((pScriptItem.valueOffset / pScriptItem.minValue) == pScriptItem.scaleFactor)) 
									text = formatter.formatLabel(pScriptItem, (int) (pScriptItem.minValue + nText));
								
								else
									text = formatter.formatLabel(pScriptItem, nText);

							// A custom value for this index overrides any text found above. A
							// negative numberFormatIndex with no formatPattern leaves the earlier
							// text.
							if (pScriptItem.customValues != null)
								if (pScriptItem.customValues.length > nText) {

									if (pScriptItem.numberFormatIndex >= 0)
										text = this.chartModel.drawContext.formatValue(pScriptItem.customValues[nText],
												pScriptItem.numberFormatIndex, null);
									else
										if (pScriptItem.formatPattern != null)
											text = this.chartModel.drawContext.formatValue(pScriptItem.customValues[nText],
													pScriptItem.numberFormatIndex, pScriptItem.formatPattern);

								}

						}

					}

					// The fallback numbers the columns from 1.
					if (text == null)
						text = Integer.toString(nText + 1);
										
				} else
					if (nColumn == 0) {
					
					if ((nRow >= 0) && (nRow < this.chartModel.seriesData.size())) {
						
						text = this.chartModel.seriesData.get(nRow).name;

						if (text == null) {

							text = "Series";
							text += Integer.toString(nRow + 1);

						}

					} else
							text = null;
					
					// Legend key in front of the series name
					if (hasFooter) {

						FrameBox frameBox = new FrameBox();
						frameBox.visible = true;
					
						OfficeShape shape = new OfficeShape();
					
						shape.lineStyle = this.chartModel.buildLineFormat(0, null, 0);
						// With hasFooter, currentSeries.format must be non-null.
						shape.fillStyle = this.chartModel.buildLabelFormat(1, null, 0, this.chartModel.currentSeries.format.legendLayout,
						shape);
					
						// Chart types 6 and 4 force shapeType 1, and type 4 also rebuilds the fill
						// with mode 2 and the row index.
						shape.shapeType = this.chartModel.chartOptions.defaultChartType;
					
						if (this.chartModel.chartOptions.chartType == 6)
							shape.shapeType = 1;
					
						if (this.chartModel.chartOptions.chartType == 4) {
							
							shape.shapeType = 1;
						
							shape.fillStyle = this.chartModel.buildLabelFormat(2, null, nRow, this.chartModel.currentSeries.format.legendLayout,
									shape);
							
						}
						
						shape.setLeft(bounds.left + 40);
						shape.setRight(shape.getLeft(0) + 100);
						shape.setTop(bounds.top + 40);
						shape.setBottom(shape.getTop(0) + 100);
						
						if (this.chartModel.chartOptions.chartType == 3) {
							
							shape.lineStyle = this.chartModel.buildLineFormat(1, this.chartModel.currentSeries.format.titleLabel,
									this.chartModel.currentSeries.styleIndex);
							shape.setTop(shape.getTop(0) + 50);
							shape.setBottom(shape.getTop(0));
							shape.setRight(shape.getLeft(0) + 200);
						}

						// The key's box is placed with left and top 100, and the shape inside it
						// spans 0 to 100 on both axes.
						frameBox.setOffsetX(0);
						frameBox.setOffsetY(0);
						frameBox.setLeft(100);
						frameBox.setTop(100);
						
						html.appendBox(frameBox);
						
						shape.setLeft(0);
						shape.setTop(0);
						shape.setRight(100);
						shape.setBottom(100);
						
						html.appendDrawingItem(new DrawingShape(shape));
						html.appendEndDrawingItem();

						html.appendEndBox();

					}
						
				} else
					if (nColumn > values.length)
						text = "";
					else
					if (nColumn > 0) {
						
						text = Double.toString(values[nColumn - 1]);
						
						// A non-negative numberFormat formats the value through the draw context
						// instead of Double.toString.
						if (this.chartModel.currentSeries.numberFormat >= 0)
							text = this.chartModel.drawContext.formatValue(values[nColumn - 1], this.chartModel.currentSeries.numberFormat, null);
						
					}
				
				// A single space is written before the text of each cell.
				html.appendText(" ", textStyle);
				html.appendText(text, textStyle);
				
				html.appendEndParagraph();
				
				html.appendEndTableCell();
				
			}
			
			html.appendEndTableRow();
			
		}
	
		html.appendEndTable();
	
	}// render

	/*
	 * DataTableRenderer::buildCell
	 *
	 * Parameters:
	 *	nRow - Row number (-1 is title row, greater is data row).
	 *	nColumn - Column number (0 is label, greater is data).
	 *	extent - row height of the cell
	 *	width - column width of the cell
	 *
	 * Purpose:
	 *	Returns the definition of a cell in the table with its borders set.
	 */
	private TableCell buildCell(int nRow, int nColumn, double extent, double width) {
		
		boolean apply = false;
		TableCell cell = new TableCell();
		
		cell.extent = extent;
		cell.width = width;
		cell.alignment = 1;

		// Edges: 0 top, 1 left, 2 bottom, 3 right
		for (int nEdge = 0; nEdge < 4; nEdge++) {

			switch (nEdge) {
			
			// Top edge: the title row gets it when showFirst is set, and data rows get it when
			// showAxisLine is set.
			case 0:
				if ((nRow == -1) && (this.showFirst == true)) {
					apply = true;
					break;
				}

				if ((nRow >= 0) && (this.showAxisLine == true))
					apply = true;
				else
					apply = false;

				break;

			// Left edge: column 0 gets an outer border when showFirst is set, and value columns
			// get inner lines when showSecondary is set.
			case 1:
				if ((nColumn == 0) && (this.showFirst == true)) {
					apply = true;
					break;
				}

				if ((nColumn > 0) && (this.showSecondary == true))
					apply = true;
				else
					apply = false;

				break;

			case 2:
				// Bottom edge: the last series row gets the outer border when showFirst is set,
				// and earlier rows get a line when showAxisLine is set. The title row, -1, counts
				// as earlier whenever seriesCount is above 0.
				if ((nRow == (seriesCount - 1)) && (this.showFirst == true)) {
					apply = true;
					break;
				}

				if ((nRow < (seriesCount - 1)) && (this.showAxisLine == true))
					apply = true;
				else
					apply = false;

				break;

			case 3:
				// Right edge mirrors the left. With 3 columns and only showSecondary set, columns
				// 0 and 1 get a right border and column 2 gets none.
				if ((nColumn == (categoryCount - 1)) && (this.showFirst == true)) {
					apply = true;
					break;
				}

				if ((nColumn < (categoryCount - 1)) && (this.showSecondary == true))
					apply = true;
				else
					apply = false;

				break;

			default:
					apply = false;

			}

			if (apply == true) {
				// Each chosen edge gets style 1, width 3.6 and colour 0. When the frame's legend
				// box has a title label, that label's colour replaces the colour.
				cell.borderSet.setStyle(nEdge, 1);
				cell.borderSet.setWidth(nEdge, 3.6);
				cell.borderSet.setColor(nEdge, 0);
				
				if ((this.frame != null) && (this.frame.legendBox != null))
					if (this.frame.legendBox.titleLabel != null)
							cell.borderSet.setColor(nEdge, this.frame.legendBox.titleLabel.color);
				
				continue;
				
			}

		}

		if ((this.frame != null) && (this.frame.legendBox != null)) {
			
			AxisFormat legendFormat = this.frame.legendBox.axisFormat;
			
		}

		// The bit with value 2 is set on every cell, whatever borders it got.
		cell.styleFlags |= 2;

		return cell;

	}// buildCell
	
}// DataTableRenderer
