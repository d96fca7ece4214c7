package unnamed;

import java.util.List;

/**
 * Walks one table row's children and accumulates style properties into the inherited TableRow fields.
 * Later apply calls overwrite earlier values, so the last writer wins.
 */
public final class TableRenderer extends TableRow {
    /** Row flags no layout reads. */
    public boolean headerRow;
    public boolean containsTable;

    private SaxContentHandler eventStream;
    protected WordTableWriter tableLayout;

    /**
     * number of style levels pushed to the paragraph converter
     */
    private int nestingDepth = 0;

    /**
     * current row index, 0-based (TableRow.rowIndex counts from 1)
     */
    private int tableRowIndex;

    /**
     * grid column of the next cell
     */
    private int columnPosition = 0;

    /**
     * number of cells in the current table
     */
    protected int cellCount;

    /**
     * number of cells processed
     */
    protected int processedCells = 0;

    /**
     * grid column lengths of the table
     */
    private EmuLength[] cellLayouts;
    protected boolean repeatHeader = false;

    /**
     * the owning document
     */
    private DocxDocument context;

    public TableRenderer() {

        super();
        // Call the parent contstructor to set default values
    }

    /**
     * @param owner backpointer to DocxDocument
     * @param event_stream the event reader of the part
     * @param parent the layout of the table
     */
    public TableRenderer(DocxDocument owner,
            SaxContentHandler event_stream, WordTableWriter parent) {

        super();
        context = owner;
        eventStream = event_stream;

        tableLayout = parent;

        // Initialize the cellLayouts array
        cellLayouts = tableLayout.getGridColumns();
    }

    /**
     * Return the combined length of the grid columns spanned from the
     * current column position, divided by 635.
     *
     * @param width_span the number of columns spanned by this cell.
     */
    public int getSpanWidth(int width_span) {
        // The sum is kept in a long so many wide columns cannot overflow int before the division.
        long width;

        width = 0;

        if (cellLayouts != null) {
            // The span is clamped to the grid. With 3 grid columns, columnPosition 2 and
            // width_span 4, only column 2 is summed. With no grid the result is 0.
            for (int index = columnPosition;
                    index < Math.min(cellLayouts.length,
                    columnPosition + width_span);
                    index++) {

                width += cellLayouts[index].getValue();
            }

            // For example, two columns of 1270 each give 2540 / 635 = 4.
            width /= 635;
        }

        return (int) width;
    }

    /**
     * Return the row index of the row being processed.
     */
    public int getRowIndex() {
        return tableRowIndex;
    }

    /**
     * Return the column position.
     */
    public int getColumnPosition() {
        return columnPosition;
    }

    /**
     * @param token a child token of the table
     *
     * @return the cell handler's result for a cell, true for wrapped
     *         content, false otherwise.
     */
    public boolean apply(ElementHandler token) {
        boolean token_added = true;
        WordTableRowElement table;
        int span;
        boolean vertical_merge;

        if (token instanceof WordTableCellElement) {
            TableLayoutHandler handler;
            WordTableCellElement cell;

            cell = ((WordTableCellElement) token);

            handler = new TableLayoutHandler(context, eventStream, this);

            // addChild runs before columnPosition advances, so during it getColumnPosition and
            // getSpanWidth see the cell's first grid column.
            vertical_merge = handler.addChild(cell);

            // Advance by the number of grid columns the cell spans.
            span = 1;
            // A cell with no gridSpan occupies exactly one grid column.
            if ((cell.cellProps != null) && (cell.cellProps.propsChild != null)) {
                span = cell.cellProps.propsChild.value.intValue();
            }

            // Increment cell index
            columnPosition += span;

            processedCells++;

            // For a cell, the return value is whatever the cell handler reported.
            token_added = vertical_merge;
        } else if (token instanceof ContentWrapper) {
            ContentWrapper content_handler;

            content_handler = (ContentWrapper) token;
            if (content_handler != null) {
                processChildren(content_handler.content.children);
            }
        } else if (token instanceof WordTableRowElement) {

            // Begin nested table.
            table = (WordTableRowElement) token;

            containsTable = true;

            // tableRowIndex is read before nextRow advances the layout. It is 0-based, and rowIndex is
            // the same row counted from 1.
            tableRowIndex = tableLayout.getCurrentRow();
            rowIndex = tableRowIndex + 1;

            // Apply default table style
            apply(context.findStyle("table"), null);

            if (context.context.elementStack != null) {
                for (int index = 0;
                        index < context.context.elementStack.size();
                        index++) {
                    context.context.elementStack.get(index);

                    apply(null, null);
                }
            }

            // Apply the layout's default properties
            apply(tableLayout.getDefaultProperties());

            // Table level override
            TableBaseSkipHandler property_override = table.paragraphProperties;
            if (property_override != null) {
                apply(property_override.tblBorders);
                apply(property_override.tblCellMar);
            }

            // count of table cells
            cellCount = 0;

            if (table.children != null) {
                for (int index = 0; index < table.children.size(); index++) {
                    if (table.children.get(index) instanceof WordTableCellElement) {

                        // count only the table's cells
                        cellCount++;
                    }
                }
            }

            // Apply table row default properties
            apply(table.sectionProperties);

            tableLayout.nextRow();

            // The table stays pushed on the converter while its children are processed, and is
            // popped straight after.
            context.converter.appendTableRow(this);
            processChildren(table.children);
            context.converter.appendEndTableRow();

            // Undoes the paragraph property levels that apply(Style, TableLookHandler) pushed, one
            // per nestingDepth.
            ParagraphConverter.popParagraphs(nestingDepth);

            token_added = false;
        } else {
            token_added = false;
        }

        return token_added;
    }

    private void processChildren(List children) {
        if (children != null) {
            for (int index = 0; index < children.size(); index++) {
                Object child;

                if (((child = children.get(index)) instanceof ElementHandler)) {
                    apply(((ElementHandler) child));
                }
            }
        }
    }

    /**
     * Applies a style and, first, every style it is based on, so a derived style overrides its
     * base. Each level pushes one paragraph property level and counts it in nestingDepth. Returns
     * false for a null style.
     */
    private boolean apply(Style pd, TableLookHandler tsid) {
        Style style;
        ConditionalStyles business;
        boolean is_even;

        if (pd == null) {
            return false;
        }

        // Apply the style this one is based on first
        if (pd.basedOnElement != null) {
            // The look is passed down the chain, so base styles resolve their conditional formats
            // against the same look.
            style = context.findStyleByIds("table", pd.basedOnElement.value);
            apply(style, tsid);
        }

        // Table Level Inline Style
        apply(pd.tblPrElement);

        // Push the style's paragraph properties
        ParagraphConverter.pushParagraph(pd.pPrElement);

        // Add this level of paragraph to the stack
        nestingDepth++;

        // Resolve the conditional formats for the table look
        business = WordTableWriter.resolveConditions(tsid, pd.qualifiers);

        // apply the base conditional formatting
        apply(business.wholeTable);

        // apply conditional band formatting
        is_even = ((tableRowIndex / tableLayout.bandSize) & 1) == 0;
        if (is_even) {
            apply(business.band1Horz);
        } else {
            apply(business.band2Horz);
        }

        // apply first row
        if (tableRowIndex == 0) {
            apply(business.firstRow);
        }

        // This is a repeated table header row.
        if (repeatHeader) {
            apply(business.headerRow);
        }

        return true;
    }

    /**
     * Sets each border that is present.
     */
    private boolean apply(BorderSet bd) {
        // Slots 0-5 are top, left, bottom, right, inside horizontal and inside vertical. An absent
        // side keeps its earlier value, so a style overrides only the sides it sets.
        if (bd == null) {
            return false;
        }

        if (bd.bottomBorder != null) {
            borders.setSegment(0, new ShapeDefaults(bd.bottomBorder));
        }

        if (bd.insideHorizontalBorder != null) {
            borders.setSegment(1, new ShapeDefaults(bd.insideHorizontalBorder));
        }

        if (bd.insideVerticalBorder != null) {
            borders.setSegment(2, new ShapeDefaults(bd.insideVerticalBorder));
        }

        if (bd.leftBorder != null) {
            borders.setSegment(3, new ShapeDefaults(bd.leftBorder));
        }

        if (bd.rightBorder != null) {
            borders.setSegment(4, new ShapeDefaults(bd.rightBorder));
        }

        if (bd.topBorder != null) {
            borders.setSegment(5, new ShapeDefaults(bd.topBorder));
        }

        return true;
    }

    /**
     * Converts each margin that is present into padding.
     */
    private boolean apply(MarginSet cmd) {
        if (cmd == null) {
            return false;
        }

        // Margins are converted against referenceWidth. An absent side keeps the padding set
        // earlier.
        if (cmd.leftMargin != null) {
            topPadding = WordTableWriter.convertMargin(cmd.leftMargin, referenceWidth);
        }

        if (cmd.bottomMargin != null) {
            leftPadding = WordTableWriter.convertMargin(cmd.bottomMargin, referenceWidth);
        }

        if (cmd.rightMargin != null) {
            bottomPadding = WordTableWriter.convertMargin(cmd.rightMargin, referenceWidth);
        }

        if (cmd.topMargin != null) {
            rightPadding = WordTableWriter.convertMargin(cmd.topMargin, referenceWidth);
        }

        return true;
    }

    /**
     * Handle the Table properties
     */
    private boolean apply(TablePropsHandler tpr) {
        if (tpr == null) {
            return false;
        }

        // The referenced style is applied before the inline properties below, so inline alignment,
        // borders and margins win over it.
        if (tpr.tableStyle != null) {
            apply(context.findStyleByIds("table", tpr.tableStyle.value), tpr.tableLook);
        }

        // Alignment
        if (tpr.justification != null) {
            alignment = BinaryCodeConverter.convert(tpr.justification.alignment);
        } else if ((tpr.floatingProps != null) && (tpr.floatingProps.tblpXSpec != null)) {
            alignment = BinaryCodeConverter.convert(tpr.floatingProps.tblpXSpec);
        }

        apply(tpr.tblBorders);

        apply(tpr.tblCellMar);

        return true;
    }

    private boolean apply(TableStyleConditionElement trpr) {
        if (trpr == null) {
            return false;
        }

        apply(trpr.rowProps);

        apply(trpr.tblPr);

        return true;
    }

    /**
     * Applies the row properties.
     */
    private boolean apply(TableRowPropertiesElement tl) {
        List children;
        OnOffElement valElement;

        if (tl == null) {
            return false;
        }

        if ((children = tl.children) != null) {
            for (int index = 0; index < children.size(); index++) {
                Object child;

                if (((child = children.get(index)) instanceof ElementHandler)) {
                    ElementHandler token = ((ElementHandler) child);

                    if (token instanceof TableRowHeightElement) {
                        TableRowHeightElement tme = (TableRowHeightElement) token;
                        // The sign carries the rule. A height of 360 twips with the EXACT rule is
                        // stored as -360; any other rule stores 360.
                        rowHeight = (int) tme.value.getTwips();

                        if (tme.ruleType == LineSpacingRule.EXACT) {
                            rowHeight = -rowHeight;
                        }
                    } else if (token instanceof TableJustificationElement) {
                        alignment = BinaryCodeConverter.convert(((TableJustificationElement) token).alignment);
                    } else if (token instanceof OnOffElement) {
                        valElement = ((OnOffElement) token);

                        // Only ids 615 and 2204 are read. Other boolean row flags are ignored.
                        switch (valElement.elementType.getId()) {
                        case 615:
                            cantSplit = OnOffAttribute.isOnOrDefault(valElement.value);

                            break;

                        case 2204:
                            headerRow = OnOffAttribute.isOnOrDefault(valElement.value);

                            break;

                        default:
                            break;
                        }
                    }
                }
            }
        }

        return true;
    }
}
