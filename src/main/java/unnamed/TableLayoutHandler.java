/*
 * Builds one converted table cell from a table cell element. addChild takes the cell's width from
 * its grid span and then layers formatting in order: the default table style, the table's own
 * properties and style, and the cell's own properties. Each style's base style is applied before
 * it, and its conditional parts are chosen by row, column and banding. Conditional paragraph and
 * run properties are pushed on shared stacks, counted, and popped once the cell's children have
 * been converted between appendTableCell and appendEndTableCell.
 */
package unnamed;

import java.util.List;

public final class TableLayoutHandler extends TableCell
{
	private int pushedParagraphs = 0;
	private int pushedRunProps = 0;
	private DocxDocument context;
	private SaxContentHandler eventStream;
	private TableRenderer tableState;
	private int cellIndex;

	public TableLayoutHandler()
	{
	}

	public TableLayoutHandler(DocxDocument context, SaxContentHandler contentHandler, TableRenderer tableState)
	{
		this.context = context;
		this.eventStream = contentHandler;
		this.tableState = tableState;
		// cellIndex is fixed here from tableState.processedCells and drives column banding and the
		// first and last column conditions.
		this.cellIndex = tableState.processedCells;
	}

	/**
	 * Dispatches one child: a cell is laid out and its children fed back through here, paragraphs
	 * are converted unless the cell type is 2 or 3, content controls are unwrapped, and anything
	 * else goes to the context; returns false only when a delegated conversion does.
	 */
	public final boolean addChild(ElementHandler child)
	{
		boolean result = true;

		if (child instanceof WordTableCellElement)
		{
			WordTableCellElement cell = (WordTableCellElement) child;
			// Without a grid span property the cell covers one grid column; a span of 3 asks
			// getSpanWidth for the width of three columns.
			int gridSpan = 1;
			if (cell.cellProps != null && cell.cellProps.propsChild != null)
			{
				gridSpan = cell.cellProps.propsChild.value.intValue();
			}

			this.width = this.tableState.getSpanWidth(gridSpan);
			this.applyCellStyle(this.context.findStyle("table"), null);
			if (this.context.context.elementStack != null)
			{
				for (int i = 0; i < this.context.context.elementStack.size(); ++i)
				{
					this.context.context.elementStack.get(i);
					this.applyCellStyle(null, null);
				}
			}
			// Table-level properties come after the default style and before the cell's own
			// properties, so later settings overwrite earlier ones, except width, which
			// applyCellFormat fills only while it is still zero.
			this.applyTableProps(this.tableState.tableLayout.getTableProps());
			this.applyCellFormat(cell.cellProps);
			// Layout is applied before the children are converted. The pops afterwards undo
			// exactly the pushes counted by applyCondition while styling this cell.
			this.context.converter.appendTableCell(this);
			this.applyChildEvents(cell.children);
			this.context.converter.appendEndTableCell();
			FieldRenderer.popPending(this.pushedRunProps);
			ParagraphConverter.popParagraphs(this.pushedParagraphs);
		}
		else if (child instanceof ParagraphElement)
		{
			ParagraphElement par = (ParagraphElement) child;
			if (this.cellType != 2 && this.cellType != 3)
			{
				result = ParagraphConverter.convert(this.context, this.eventStream, par);
			}
		}
		else if (child instanceof SdtBlockHolder)
		{
			SdtBlockHolder holder = (SdtBlockHolder) child;
			// The content control's body children are handled as if they sat directly in the cell.
			this.applyChildEvents(holder.body.children);
		}
		else
		{
			result = this.context.context.process(this.eventStream, child);
		}

		return result;
	}
	
	private void applyChildEvents(List children) {
		if (children != null)
		{
			for (int i = 0; i < children.size(); ++i)
			{
			    Object obj = children.get(i);
				if (obj instanceof ElementHandler)
				{
					this.addChild((ElementHandler) obj);
				}
			}

		}
	}

	/**
	 * Applies a table style and its conditional formats; returns false for a null style, which is
	 * also how a missing base style ends the recursion.
	 */
	private boolean applyCellStyle(Style style, TableLookHandler tableLook)
	{
		boolean result = false;
		Style parentStyle;
		if (style != null)
		{
			// The base style is applied first, so this style's settings overwrite what it
			// inherits.
			if (style.basedOnElement != null)
			{
				parentStyle = this.context.findStyleByIds("table", style.basedOnElement.value);
				this.applyCellStyle(parentStyle, tableLook);
			}

			this.applyTableProps(style.tblPrElement);
			this.applyCellFormat(style.tcPrElement);
			CellBorders borders = WordTableWriter.computeBorders(tableLook, style.qualifiers);
			this.applyCondition(borders.wholeTable);
			int rowIndex = this.tableState.getRowIndex();
			// Division binds before &, so rows are grouped into bands of rowPeriod: with rowPeriod
			// 2, rows 0 and 1 take band 1, rows 2 and 3 band 2, rows 4 and 5 band 1 again. A
			// rowPeriod of zero would throw ArithmeticException.
			boolean evenRow = (rowIndex / this.tableState.tableLayout.rowPeriod & 1) == 0;
			if (evenRow)
			{
				this.applyCondition(borders.band1Horz);
			}
			else
			{
				this.applyCondition(borders.band2Horz);
			}

			// Columns band the same way by cellIndex and columnPeriod; result is reused here and
			// set to true below regardless.
			result = (this.cellIndex / this.tableState.tableLayout.columnPeriod & 1) == 0;
			if (result)
			{
				this.applyCondition(borders.band1Vert);
			}
			else
			{
				this.applyCondition(borders.band2Vert);
			}

			// The specific conditions follow the bands, so first column, last column, first row
			// and header row override banding, in that order.
			if (this.cellIndex == 0)
			{
				this.applyCondition(borders.firstColumn);
			}

			if (this.cellIndex == this.tableState.cellCount - 1)
			{
				this.applyCondition(borders.lastColumn);
			}

			if (rowIndex == 0)
			{
				this.applyCondition(borders.firstRow);
			}

			// The header-row condition is applied to every row whenever the table repeats its
			// header, not only to row 0.
			if (this.tableState.repeatHeader)
			{
				this.applyCondition(borders.headerRow);
			}

			result = true;
		}

		return result;
	}

	/**
	 * Applies table properties, resolving a referenced table style with the table look that
	 * selects its conditions; returns false only for null properties.
	 */
	private boolean applyTableProps(TablePropsHandler tableProps) {
		boolean result;
		if (tableProps == null)
		{
			result = false;
		}
		else
		{
			if (tableProps.tableStyle != null)
			{
				Style style = this.context.findStyleByIds("table", tableProps.tableStyle.text);
				this.applyCellStyle(style, tableProps.tableLook);
			}

			MarginSet margins = tableProps.tblCellMar;
			if (margins != null)
			{
				if (margins.bottomMargin != null)
				{
					// Table-level margins are converted against a base of 0.0, while cell margins
					// in applyCellFormat use the cell width.
					this.bottomPadding = WordTableWriter.convertLength(margins.bottomMargin, 0.0D);
				}

				if (margins.leftMargin != null)
				{
					this.leftPadding = WordTableWriter.convertLength(margins.leftMargin, 0.0D);
				}

				if (margins.rightMargin != null)
				{
					this.rightPadding = WordTableWriter.convertLength(margins.rightMargin, 0.0D);
				}

				if (margins.topMargin != null)
				{
					this.topPadding = WordTableWriter.convertLength(margins.topMargin, 0.0D);
				}
			}

			result = true;
		}

		return result;
	}

	/**
	 * Applies one conditional format of a table style; a null condition is skipped and returns
	 * false.
	 */
	private boolean applyCondition(TableStyleConditionElement condition)
	{
		boolean result;
		if (condition == null)
		{
			result = false;
		}
		else
		{
			this.applyTableProps(condition.tblPr);
			this.applyCellFormat(condition.cellProps);
			StyleParagraphPropertiesElement paragraphProps = condition.paragraphProps;
			if (paragraphProps != null)
			{
				ParagraphConverter.pushParagraph(paragraphProps);
				// Counted so that addChild can pop the same number of paragraphs once the cell is
				// done. The same applies to pushedRunProps below.
				++this.pushedParagraphs;
			}

			RunProperties pendingProps = condition.runProps;
			if (pendingProps != null)
			{
				FieldRenderer.pushPending(pendingProps);
				++this.pushedRunProps;
			}

			result = true;
		}

		return result;
	}

	/**
	 * Copies cell properties onto this cell (width, alignment, shading, borders, padding) and then
	 * classifies the cell and its column layout state; returns false only for null input.
	 */
	private boolean applyCellFormat(MultiChildElement cellFormat)
	{
		boolean result = false;
		if (cellFormat != null)
		{
			// A width is used only while none has been set, including the one taken from
			// getSpanWidth.
			if (this.width == 0.0D && cellFormat.runChild != null)
			{
				TableWidthHandler cellWidth = cellFormat.runChild;
				this.width = TableWidthHandler.parseInt(cellFormat.runChild.width);

			}

			if (cellFormat.bodyChild != null)
			{
				this.alignment = BinaryCodeConverter.convert(cellFormat.bodyChild.kindValue);
			}

			ShadingElement shading = cellFormat.colorChild;
			
			if (shading != null)
			{
				if (shading.valueType != null)
				{
					this.groupId = BinaryCodeConverter.convert(shading.valueType);
				}

				if (shading.fill != null)
				{
					// A fill with no colour (toRgb of -1) falls back to 16777215 unless the
					// shading kind is CLEAR, and the pattern colour below falls back to 0 the same
					// way. groupId may still hold a kind from an earlier call when this shading
					// has none.
					this.rightSpan = shading.fill.toRgb();
					if (this.rightSpan == -1 && this.groupId != BinaryCodeConverter.convert(ShadingKind.CLEAR))
					{
						this.rightSpan = 16777215;
					}
				}

				if (shading.color != null)
				{
					this.leftSpan = shading.color.toRgb();
					if (this.leftSpan == -1 && this.groupId != BinaryCodeConverter.convert(ShadingKind.CLEAR))
					{
						this.leftSpan = 0;
					}
				}
			}

			TblBordersHandler borders = cellFormat.styleChild;
			if (borders != null)
			{
				// Border slots 0 to 5 are filled in the order insideV, right, top, insideH, left,
				// bottom; applyBorder ignores a null border.
				this.applyBorder(0, borders.insideV);
				this.applyBorder(1, borders.right);
				this.applyBorder(2, borders.top);
				this.applyBorder(3, borders.insideH);
				this.applyBorder(4, borders.left);
				this.applyBorder(5, borders.bottom);
			}

			ChildRefElement paddingElement = cellFormat.childRefs;
			if (paddingElement != null)
			{
				if (paddingElement.breakChild != null)
				{
					// Cell padding is converted relative to the cell width resolved so far.
					this.bottomPadding = WordTableWriter.convertLength(paddingElement.breakChild, this.width);
				}

				if (paddingElement.tabChild != null)
				{
					this.topPadding = WordTableWriter.convertLength(paddingElement.tabChild, this.width);
				}

				if (paddingElement.textChild != null)
				{
					this.leftPadding = WordTableWriter.convertLength(paddingElement.textChild, this.width);
				}

				if (paddingElement.symChild != null)
				{
					this.rightPadding = WordTableWriter.convertLength(paddingElement.symChild, this.width);
				}
			}

			int rowIndex = this.tableState.getRowIndex();
			int columnPosition = this.tableState.getColumnPosition();
			if (rowIndex >= 0)
			{
				this.cellType = this.tableState.tableLayout.getCellType(rowIndex, columnPosition);
			}
			else
			{
				this.cellType = 0;
			}

			// Looks backwards for the most recent layout state marked 102 for this column. If
			// there is none, a new one is appended at columnCount. Both loops run once.
			if (this.cellType != 0)
			{
				WordTableWriter parent = this.tableState.tableLayout;
				int stateIndex = parent.columnCount;

				// find the column state marked 102 for this column, or append a new one
				while (true)
				{
					while (true)
					{
						if (--stateIndex >= 0)
						{
							if (((parent.columns[stateIndex]).cellAlignment != 102 || (parent.columns[stateIndex]).mode != columnPosition))
							{
								continue;
							}
						}
						else
						{
							// Appending writes at columns[columnCount], so the array must already
							// have room for one more state.
							parent.columns[parent.columnCount] = TableLayout.createColumn();
							parent.columns[parent.columnCount].mode = columnPosition;
							parent.columns[parent.columnCount].cellAlignment = 102;
							stateIndex = parent.columnCount;
							parent.columnCount = stateIndex + 1;
						}

						this.columnIndex = stateIndex;
						// The element on top of the context stack, if any, gets rowIndex + 1 in
						// the same column slot, so row 0 is stored as 1.
						if (this.context.context.peekElement() != null)
						{
							this.context.context.peekElement().columns[this.columnIndex].partIndex = rowIndex + 1;
						}

						// A type 1 cell records rowIndex + 1 as columnSpan of its column state.
						if (this.cellType == 1)
						{
							this.tableState.tableLayout.columns[this.columnIndex].columnSpan = rowIndex + 1;
						}

						if (this.cellType == 3)
						{
							// Marks the state 103, so later cells in this column no longer
							// match it and a fresh state is appended.
							this.tableState.tableLayout.columns[this.columnIndex].cellAlignment = 103;
						}
						break;
					}
					break;
				}
			}

			result = true;
		}

		return result;
	}

	/**
	 * Sets one border slot; a negative colour from toRgb becomes 0, and the border type is always
	 * overwritten while size and shadow change only when given.
	 */
	private void applyBorder(int index, BorderProperties borderProps)
	{
		if (borderProps != null)
		{
			if (borderProps.color != null)
			{
				int colorValue = borderProps.color.toRgb();
				if (colorValue < 0)
				{
					colorValue = 0;
				}

				this.borderSet.setColor(index, colorValue);
			}

			if (borderProps.size != null)
			{
				this.borderSet.setWidth(index, borderProps.size.intValue());
			}

			if (borderProps.shadow != null)
			{
				this.borderSet.setShadow(index, borderProps.shadow.isOn());
			}

			this.borderSet.setBorderType(index, BinaryCodeConverter.convert(borderProps.borderType));
		}
	}

}
