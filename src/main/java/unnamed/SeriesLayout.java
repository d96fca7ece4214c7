/*
 * Lays out a chart legend. setContext measures every entry name, sizes the legend area, and picks
 * its rows, columns and padding; layoutAllLabels then places one swatch, an optional marker and a
 * text label for each entry. setContext must run first, because it sets the converter, the scale
 * factor, the padding and the seriesBounds cursor that layoutLabel reads and advances entry by
 * entry. Swatch and marker shapes, with their text frames, go into textRuns through addEntry, and
 * the labels go into layoutItems. getMaxWidth and getMaxSpan report the computed legend width and
 * height.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Vector;

public final class SeriesLayout
{
  public ChartBounds plotBounds;
  public SeriesLabel labelTemplate;
  public BoxModel legendBox;
  public int layoutMode;
  /**
   * In layoutLabel, placements 0 and 2 advance entries sideways and 3 and 4 advance them downward.
   * Any other value, including the default 5, uses the overflow rules.
   */
  public int placement = 5;
  public boolean hasAxisLabels = false;
  public boolean hasSeriesLabels = false;
  public boolean hasRowLabels = false;
  public boolean hasValueLabels = false;
  public boolean isStacked = false;
  public boolean isReversed = false;
  /**
   * maxWidth is the per-character width used when a label measures zero or less; setContext scales
   * it once.
   */
  public double maxWidth = 120.0;
  /**
   * seriesWidth is the widest measured name and never drops below its starting 120; totalWidth is
   * the sum of all name widths. setContext scales both after measuring.
   */
  private double seriesWidth = 120.0;
  private double totalWidth = 0.0;
  private ShapeRecord lastLegendBox = null;
  private double columnSpan = 0.0;
  /**
   * isSingleRow becomes false only in the stacked grid mode of setContext; layoutLabel then wraps
   * by columnSpan instead of by placement.
   */
  private boolean isSingleRow = true;
  private int columnCount = 0;
  private double scaleFactor = 1.0;
  /**
   * minGap is the smallest horizontal inset that setContext allows.
   */
  private int minGap = 30;
  private int seriesWidthPx = 100;
  private int seriesHeightPx = 100;
  /**
   * layoutLabel uses topPadding as the horizontal inset before each swatch and sidePadding as the
   * vertical one. setContext recomputes both from the final legend size.
   */
  private int topPadding = 40;
  private int sidePadding = 40;
  /**
   * rowIndex counts the column within the current grid row. It starts at 1 and is reset when
   * layoutLabel wraps.
   */
  private int rowIndex = 1;
  private int rowCount = 1;
  private int labelHeight = 200;
  /**
   * totalHeight holds the legend width and totalSpan its height; getMaxWidth and getMaxSpan return
   * them.
   */
  private int totalHeight = 0;
  private int totalSpan = 0;
  private int seriesCount = 0;
  private int labelOffset = 120;
  /**
   * seriesBounds is the placement cursor: its left and top give where the next entry starts.
   */
  private ChartBounds seriesBounds;
  private ArrayList seriesNames;
  private ChartConverter chartContext;
  public Vector textRuns;
  public Vector layoutItems;
  public DrawingGroup textStyle;

  public SeriesLayout()
  {
  }

  /**
   * Copies the public settings, measured widths, extents and names from another layout, building
   * new bounds, template, legend box and frame objects through their copy constructors. A null
   * argument leaves the defaults. Context, padding, scale and cursor are not copied, so setContext
   * must still run before layout.
   */
  public SeriesLayout(SeriesLayout layout)
  {
    if (null != layout)
    {
      if (null != layout.plotBounds)
        plotBounds = new ChartBounds(layout.plotBounds);

      if (null != layout.labelTemplate)
        labelTemplate = new SeriesLabel(layout.labelTemplate);

      if (null != layout.legendBox)
        legendBox = new BoxModel(layout.legendBox);

      layoutMode = layout.layoutMode;
      placement = layout.placement;
      hasAxisLabels = layout.hasAxisLabels;
      hasSeriesLabels = layout.hasSeriesLabels;
      hasRowLabels = layout.hasRowLabels;
      hasValueLabels = layout.hasValueLabels;
      isStacked = layout.isStacked;
      isReversed = layout.isReversed;
      maxWidth = layout.maxWidth;
      seriesWidth = layout.seriesWidth;
      totalWidth = layout.totalWidth;
      if (null != layout.lastLegendBox)
        lastLegendBox = new ShapeRecord(layout.lastLegendBox);

      totalHeight = layout.totalHeight;
      totalSpan = layout.totalSpan;
      if (null != layout.seriesNames)
      {
        if (null == seriesNames)
          seriesNames = new ArrayList(layout.seriesNames.size());

        seriesNames.addAll(layout.seriesNames);
      }
    }
  }

  /**
   * Places one entry at the seriesBounds cursor: a seriesWidthPx by seriesHeightPx swatch inset by
   * topPadding and sidePadding, an optional text frame and marker, and a text label to its right.
   * It then moves the cursor for the next entry. An out-of-range seriesIndex keeps whichever
   * series was current before.
   */
  private void layoutLabel(String text, int seriesIndex) {
        if (seriesIndex >= 0 && seriesIndex < chartContext.seriesData.size()) {
            chartContext.currentSeries = chartContext.seriesData.get(seriesIndex);
        }

        OfficeShape shapeData = new OfficeShape();
        shapeData.lineStyle = chartContext.buildLineFormat(0, null, 0);
        // Cleared so that an entry without a text frame does not pass the previous entry's frame
        // to addEntry.
        lastLegendBox = null;
        AxisFormat axisFormat = null;
        GelFrame titleText = null;
        // A series that shows its own title supplies the fill format and frame text. Otherwise the
        // chart-level style resolved for this index supplies them, and a missing style leaves both
        // null.
        if (chartContext.currentSeries.format.showTitle) {
            axisFormat = chartContext.currentSeries.format.axisFormat;
            titleText = chartContext.currentSeries.format.legendLayout;
        } else {
            AxisSpec spec = chartContext.chartUnit.resolveStyle(seriesIndex);
            if (spec != null) {
                axisFormat = spec.axisFormat;
            }

            if (spec != null && spec.showTitle) {
                titleText = spec.legendLayout;
            }
        }

        short fillTransp = 0;
        shapeData.fillStyle = chartContext.buildLabelFormat(1, axisFormat, fillTransp, titleText, shapeData);
        shapeData.shapeType = chartContext.chartOptions.yMin;
        if (chartContext.chartOptions.chartType == 6) {
            shapeData.shapeType = 1;
        }

        if (chartContext.chartOptions.chartType == 4) {
            shapeData.shapeType = 1;
            shapeData.fillStyle = chartContext.buildLabelFormat(2, axisFormat, seriesIndex, titleText, shapeData);
        }

        // Example: with the cursor at (0,0), topPadding 53, sidePadding 70 and a 100 by 100
        // swatch, the box runs from x 53 to 153 and y 70 to 170.
        int boxWidth = seriesWidthPx;
        shapeData.setLeft(seriesBounds.left + topPadding);
        shapeData.setRight(shapeData.getLeft(0) + boxWidth);
        int boxHeight = seriesHeightPx;
        shapeData.setTop(seriesBounds.top + sidePadding);
        shapeData.setBottom(shapeData.getTop(0) + boxHeight);
        // Chart type 3 draws the swatch as a horizontal line through the box's vertical centre;
        // for the example box, top and bottom both become 120.
        if (chartContext.chartOptions.chartType == 3) {
            shapeData.lineStyle = chartContext.buildLineFormat(1, chartContext.currentSeries.format.titleLabel, chartContext.currentSeries.styleIndex);
            shapeData.setTop(shapeData.getTop(0) + boxHeight / 2);
            shapeData.setBottom(shapeData.getTop(0));
        }

        if (titleText != null && chartContext.chartOptions.chartType != 3) {
            ChartBounds frameBounds = new ChartBounds();
            frameBounds.left = shapeData.getLeft(0);
            frameBounds.right = shapeData.getRight(0);
            frameBounds.top = shapeData.getTop(0);
            frameBounds.bottom = shapeData.getBottom(0);
            lastLegendBox = chartContext.buildTextFrame(titleText, frameBounds, shapeData.shapeType);
        }

        OfficeShape fillShape = new OfficeShape(shapeData);
        this.addEntry(fillShape, lastLegendBox);
        // Markers are added only for chart type 3, and only when seriesList has an entry at this
        // index.
        if (chartContext.seriesList != null && seriesIndex < chartContext.seriesList.size() && chartContext.chartOptions.chartType == 3) {
            FrameBounds frameBounds = (FrameBounds)chartContext.seriesList.get(seriesIndex);
            int markerLeft = -1;
            if (legendBox != null && legendBox.axisFormat != null) {
                markerLeft = legendBox.axisFormat.left;
                markerLeft = legendBox.axisFormat.top;
            }

            OfficeShape markerShape = chartContext.buildMarkerShape(fillShape, frameBounds, markerLeft);
            if (markerShape != null) {
                // A marker whose type has all of bits 12 to 15 set is joined to the swatch through
                // a Connector, and the connected shape is added. Any other marker is centred on
                // the swatch.
                if ((markerShape.shapeType & '\uf000') >> 12 == 15) {
                    Connector markerLine = new Connector(fillShape, false);
                    OfficeShape markerSymbol = markerLine.connect(markerShape);
                    OfficeShape clonedMarker = new OfficeShape(markerSymbol);
                    this.addEntry(clonedMarker, null);
                } else {
                    // For a swatch spanning x 53 to 353 at y 120, the centre is (203, 120). The
                    // two listed type codes become a zero-height type-20 shape 40 or 100 wide; any
                    // other marker gets a 100 by 100 box.
                    int markerX = fillShape.getLeft(0);
                    markerX += (fillShape.getRight(0) - fillShape.getLeft(0)) / 2;
                    int markerY = (fillShape.getBottom(0) - fillShape.getTop(0)) / 2;
                    markerY += fillShape.getTop(0);
                    if (markerShape.shapeType == '\ue005') {
                        markerShape.setLeft(markerX - 20);
                        markerShape.setRight(markerX + 20);
                        markerShape.setTop(markerY - 10);
                        markerShape.setBottom(markerY - 10);
                        markerShape.shapeType = 20;
                    } else if (markerShape.shapeType == '\ue004') {
                        markerShape.setLeft(markerX - 50);
                        markerShape.setRight(markerX + 50);
                        markerShape.setTop(markerY - 10);
                        markerShape.setBottom(markerY - 10);
                        markerShape.shapeType = 20;
                    } else {
                        markerShape.setLeft(markerX - 50);
                        markerShape.setRight(markerX + 50);
                        markerShape.setTop(markerY - 50);
                        markerShape.setBottom(markerY + 50);
                    }

                    this.addEntry(markerShape, lastLegendBox);
                }
            }
        }

        SeriesLabel newLabel = new SeriesLabel();
        newLabel.text = text;
        newLabel.box = new BoxModel();
        newLabel.box.bounds = new ChartBounds();
        newLabel.insets = new ChartBounds();
        RunStyle labelStyle;
        // The template style wins, then the template font index, then font 0. The style is looked
        // up only when no style was taken.
        if (labelTemplate != null) {
            if (labelTemplate.style != null) {
                newLabel.style = labelTemplate.style;
            } else {
                newLabel.fontIndex = labelTemplate.fontIndex;
            }
        } else {
            newLabel.fontIndex = 0;
        }

        if (newLabel.style == null) {
            labelStyle = chartContext.getStyle(newLabel.fontIndex);
            newLabel.style = labelStyle;
        }

        labelStyle = newLabel.style;
        // The measured width is multiplied by scaleFactor. If the result is zero or less, each
        // character counts as maxWidth, so 5 characters at a scaled maxWidth of 120 give 600.
        int labelWidth = MetricMath.roundHalfUp(chartContext.measureText(labelStyle, text) * scaleFactor);
        if (labelWidth <= 0) {
            labelWidth = MetricMath.roundHalfUp((double)text.length() * maxWidth);
        }

        newLabel.alignment = 0;
        newLabel.verticalAlignment = 1;
        // The label starts half a swatch width to the right of the swatch and is clipped to
        // plotBounds.right when that edge is nonzero. Vertically it is labelHeight tall, centred
        // on the swatch.
        int labelRight = fillShape.getRight(0);
        labelRight += seriesWidthPx / 2;
        newLabel.box.bounds.left = labelRight;
        if (plotBounds.right != 0) {
            newLabel.box.bounds.right = Math.min(newLabel.box.bounds.left + labelWidth, plotBounds.right);
        } else {
            newLabel.box.bounds.right = newLabel.box.bounds.left + labelWidth;
        }

        int labelTop = fillShape.getTop(0);
        labelTop += (fillShape.getBottom(0) - fillShape.getTop(0)) / 2;
        newLabel.box.bounds.top = labelTop - labelHeight / 2;
        newLabel.box.bounds.bottom = labelTop + labelHeight / 2;
        ChartBounds labelTextBounds = new ChartBounds();
        labelTextBounds.left = newLabel.box.bounds.left;
        labelTextBounds.right = newLabel.box.bounds.right;
        // For chart type 3, the text bounds start half a swatch height above the swatch top. The
        // label's right edge is recomputed without the plot clip, then pulled 50 inside the
        // primary group's right edge if it would pass it.
        if (chartContext.chartOptions.chartType == 3) {
            int markerHeight = fillShape.getTop(0);
            labelTextBounds.top = markerHeight - seriesHeightPx / 2;
            newLabel.box.bounds.right = labelWidth + newLabel.box.bounds.left;
            if (newLabel.box.bounds.right > chartContext.primaryGroup.bounds.right) {
                newLabel.box.bounds.right = chartContext.primaryGroup.bounds.right - 50;
            }
        } else {
            labelTextBounds.top = fillShape.getTop(0);
        }

        // labelBounds, not the label box, drives the cursor move below, so the next position comes
        // from the swatch's vertical extent and the label's horizontal one.
        labelTextBounds.bottom = fillShape.getBottom(0);
        ChartBounds labelBounds = new ChartBounds(labelTextBounds);
        // In grid mode an entry stays in the current row while columnSpan × (rowIndex + 1) fits
        // the plot width. Example with more than one row, columnSpan 380 and width 760: the second
        // entry goes to left 380 with rowIndex 2. For the third, 380 × 3 = 1140 exceeds 760, so it
        // wraps to left 0 below.
        if (!isSingleRow && columnSpan > 0.0) {
            if (columnSpan * (double)(rowIndex + 1) > (double)(plotBounds.right - plotBounds.left)) {
                seriesBounds.left = 0;
                seriesBounds.top = labelBounds.bottom + sidePadding;
                rowIndex = 1;
            } else {
                if (rowCount == 1) {
                    seriesBounds.left = labelBounds.right;
                } else {
                    seriesBounds.left = 0 + (int)columnSpan * rowIndex;
                }

                seriesBounds.top = seriesBounds.top;
                ++rowIndex;
            }
        } else {
            boolean useVerticalStack = false;
            switch (placement) {
            case 0:
            case 2:
                seriesBounds.left = labelBounds.right;
                seriesBounds.top = seriesBounds.top;
                break;
            case 3:
            case 4:
                seriesBounds.left = 0;
                seriesBounds.top = labelBounds.bottom + sidePadding;
                break;
            default:
            	// Other placements wrap only on overflow. Sideways runs are limited by
            	// plotBounds.right, or by the converter width less padSmall when that edge is 0.
            	// Downward runs are limited by plotBounds.bottom, or by height less padHalf, and
            	// an overflowing column continues to the right at the same top.
            	int gotoNextRow;
                if (!isSingleRow) {
                    gotoNextRow = plotBounds.right;
                    if (gotoNextRow == 0) {
                        gotoNextRow = chartContext.width - chartContext.padSmall;
                    }

                    useVerticalStack = labelBounds.right + seriesWidth + (double)seriesWidthPx > gotoNextRow;
                    if (useVerticalStack) {
                        seriesBounds.left = 0;
                        seriesBounds.top = labelBounds.bottom + sidePadding;
                    } else {
                        seriesBounds.left = labelBounds.right;
                        seriesBounds.top = seriesBounds.top;
                    }
                } else {
                    gotoNextRow = plotBounds.bottom;
                    if (gotoNextRow == 0) {
                        gotoNextRow = chartContext.height - chartContext.padHalf;
                    }

                    useVerticalStack = labelBounds.bottom + labelHeight + sidePadding * 2 > gotoNextRow;
                    if (useVerticalStack) {
                        seriesBounds.left = labelBounds.right;
                        seriesBounds.top = seriesBounds.top;
                    } else {
                        seriesBounds.left = 0;
                        seriesBounds.top = labelBounds.bottom + sidePadding;
                    }
                }
            }
        }

        // Labels collect in layoutItems in layout order; the list is created on first use.
        if (layoutItems == null) {
            layoutItems = new Vector();
        }

        layoutItems.add(newLabel);
    }

    /**
     * Lays out every stored name, in order or in reverse. Each call passes the name's own index,
     * so series formats and markers stay matched when reversed. Does nothing when there are no
     * names, and relies on setContext having set the context, the cursor and plotBounds.
     */
    public final void layoutAllLabels(boolean reverseOrder) {
        if (seriesNames != null && !seriesNames.isEmpty()) {
            int i;
            if (reverseOrder) {
                for(i = seriesNames.size() - 1; i >= 0; --i) {
                    String seriesTag = (String)seriesNames.get(i);
                    this.layoutLabel(seriesTag, i);
                }
            } else {
                for(i = 0; i < seriesNames.size(); ++i) {
                    String seriesTag = (String)seriesNames.get(i);
                    this.layoutLabel(seriesTag, i);
                }
            }

        }
    }


  /**
   * Binds the converter and computes the legend geometry. Everything after the cursor reset is
   * skipped when the converter reports no series. The steps run in a fixed order: measure names,
   * scale sizes, fit plotBounds to the placement, choose rows and columns, derive width and
   * height, reset the cursor, centre, and finally derive the padding.
   */
  public final void setContext(ChartConverter converter)
  {
    chartContext = converter;
    seriesBounds = new ChartBounds();
    int seriesTotal = chartContext.seriesCount;
    if (seriesTotal > 0)
    {
      scaleFactor = chartContext.scaleX;
      if (seriesNames == null)
        seriesNames = new ArrayList(seriesTotal);

      // Without preset bounds, the legend starts empty and every label flag is turned on, so the
      // size rules below compute its width and height. Preset bounds are scaled by the converter's
      // factors instead.
      if (plotBounds == null)
      {
        plotBounds = new ChartBounds();
        hasAxisLabels = true;
        hasRowLabels = true;
        hasValueLabels = true;
        hasSeriesLabels = true;
      }
      else
      {
        scaleBounds(chartContext.scaleX, chartContext.scaleY);
      }

      RunStyle labelStyle;
      if (labelTemplate != null)
      {
        if (labelTemplate.style != null)
          labelStyle = labelTemplate.style;
        else
          labelStyle = chartContext.getStyle(labelTemplate.fontIndex);
      }
      else
      {
        labelStyle = chartContext.getStyle(0);
      }

      // labelHeight keeps its default of 200 when there is no draw context.
      if (chartContext.drawContext != null)
          labelHeight = (int)chartContext.drawContext.measureHeight(labelStyle);

      int namesCount;
      // Chart types 4 and 103 take one entry per category label of the first series. Without
      // labels they use the series count as the entry count but add no names. All other types take
      // one entry per series.
      if (chartContext.chartOptions.chartType == 4 || 103 == chartContext.chartOptions.chartType)
      {
        SeriesData seriesData = chartContext.seriesData.get(0);
        if (seriesData.labels != null)
        {
          for (int namesIndex = 0; namesIndex < seriesData.labels.length; ++namesIndex)
            addSeriesName(namesIndex, labelStyle, seriesData.labels[namesIndex]);

          namesCount = seriesData.labels.length;
        }
        else
        {
          namesCount = seriesTotal;
        }
      }
      else
      {
        namesCount = seriesTotal;
        for (int seriesIndex = 0; seriesIndex <= seriesTotal - 1; ++seriesIndex)
          addSeriesName(seriesIndex, labelStyle, chartContext.seriesData.get(seriesIndex).name);
      }

      // Sizes are scaled only after the names are measured; chart type 3 then makes swatches three
      // times as wide.
      seriesWidthPx = (int)(seriesWidthPx * scaleFactor);
      seriesHeightPx = (int)(seriesHeightPx * scaleFactor);
      topPadding = (int)(topPadding * scaleFactor);
      sidePadding = (int)(sidePadding * scaleFactor);
      totalWidth *= scaleFactor;
      seriesWidth *= scaleFactor;
      maxWidth *= scaleFactor;
      minGap = (int)((double)minGap * scaleFactor);
      if (chartContext.chartOptions.chartType == 3)
        seriesWidthPx *= 3;

      int deltaWidth;
      if (hasAxisLabels || hasSeriesLabels)
      {
        // Each placement fits one edge of plotBounds to the primary group's bounds, offset by
        // labelOffset. It may also set the opposite edge from totalSpan or from the gap between
        // the primary and secondary groups' right edges. Placement 1 and values above 4 change
        // nothing here.
        deltaWidth = chartContext.primaryGroup.bounds.right - chartContext.secondaryGroup.bounds.right;
        switch (placement)
        {
          case 0:
            if (hasValueLabels || hasSeriesLabels)
              plotBounds.bottom = chartContext.primaryGroup.bounds.bottom + sidePadding - labelOffset;

            if (plotBounds.top <= 0 && hasValueLabels)
              plotBounds.top = plotBounds.bottom - totalSpan;
            break;

          case 1:
          default:
            break;

          case 2:
            if (hasValueLabels || hasSeriesLabels)
            {
              if (plotBounds.top <= 0 && hasValueLabels)
                plotBounds.top = chartContext.primaryGroup.bounds.top + labelOffset;

              if (hasSeriesLabels)
                plotBounds.bottom = plotBounds.top + totalSpan;
            }
            break;

          case 3:
            if (hasRowLabels || hasSeriesLabels)
              plotBounds.right = chartContext.primaryGroup.bounds.right - labelOffset;

            if (plotBounds.left <= 0 && hasRowLabels)
              plotBounds.left = plotBounds.right - deltaWidth;
            break;

          case 4:
            if (hasRowLabels || hasSeriesLabels)
            {
              if (plotBounds.left <= 0 && hasRowLabels)
                plotBounds.left = chartContext.primaryGroup.bounds.left + labelOffset;

              if (hasSeriesLabels)
                plotBounds.right = deltaWidth + plotBounds.left;
            }
            break;
        }
      }

      // Placements 0 and 2 keep a single row; others start with one row per entry. Placement 5 or
      // above drops back to one row when the plot width holds every entry side by side.
      if (placement != 0 && placement != 2)
        rowCount = namesCount;

      if (placement >= 5)
      {
        double plotWidth = plotBounds.right - plotBounds.left;
        if (plotWidth > 0.0 && (int)(plotWidth / (seriesWidth + (double)seriesWidthPx)) >= namesCount)
          rowCount = 1;
      }

      // Stacked grid: if the plot is wider than all names, swatches and three insets together,
      // every entry gets its own column. Otherwise columns = floor(width / (seriesWidth +
      // seriesWidthPx + 3 × topPadding)). Example: width 1000 with 120 + 100 + 120 gives 2
      // columns, 5 entries need ceil(5/2) = 3 rows, and columnSpan is 500.
      if (!hasAxisLabels && isStacked && !isReversed)
      {
        isSingleRow = false;
        if (plotBounds.right - plotBounds.left > totalWidth + seriesWidthPx * namesCount + topPadding * 3)
        {
          columnCount = namesCount;
        }
        else
        {
          double columns = (plotBounds.right - plotBounds.left) / (seriesWidth + (double)seriesWidthPx + topPadding * 3);
          columnCount = (int)Math.floor(columns);
          if (columnCount <= 0)
            columnCount = 1;

          rowCount = (int)Math.ceil((double)namesCount / (double)columnCount);
        }

        if (namesCount < columnCount)
          columnCount = namesCount;

        if (columnCount > 0)
          columnSpan = (double)(plotBounds.right - plotBounds.left) / (double)columnCount;
      }
      else if (hasAxisLabels && chartContext.chartOptions.chartType == 3)
      {
        if (plotBounds.left + seriesWidth + (double)seriesWidthPx + topPadding * 3 > chartContext.primaryGroup.bounds.right)
          plotBounds.left = (int)((double)chartContext.primaryGroup.bounds.right - (seriesWidth + (double)seriesWidthPx + topPadding * 3.0F));
      }

      if (columnCount <= 0)
        columnCount = 1;

      // Width is the plot width unless row or series labels are on. In that case each column is
      // seriesWidth + 4 × topPadding + seriesWidthPx, e.g. (120 + 160 + 100) × 2 = 760, and
      // plotBounds.right follows. Height works the same way as (labelHeight + sidePadding) × rows,
      // e.g. (200 + 40) × 3 = 720.
      if (!hasRowLabels && !hasSeriesLabels)
      {
        totalHeight = plotBounds.right - plotBounds.left;
      }
      else
      {
        totalHeight = ((int)seriesWidth + (topPadding << 2) + seriesWidthPx) * columnCount;
        plotBounds.right = plotBounds.left + totalHeight;
      }

      if (!hasValueLabels && !hasSeriesLabels)
      {
        totalSpan = plotBounds.bottom - plotBounds.top;
      }
      else
      {
        totalSpan = (labelHeight + sidePadding) * rowCount;
        plotBounds.bottom = plotBounds.top + totalSpan;
      }

      // A unit scale only recomputes width and height from plotBounds and resets the cursor to the
      // origin.
      scaleBounds(1.0, 1.0);
      // Placements 0 and 2 centre the legend across the converter's deltaWidth, e.g. (1000 − 760)
      // / 2 = 120 right of the primary group's left edge. Placements 3 and 4 centre it vertically
      // across deltaHeight, unless a top edge is already set.
      switch (placement)
      {
        case 0:
        case 2:
          if (hasRowLabels)
          {
            int left = (chartContext.deltaWidth - totalHeight) / 2;
            plotBounds.left = left + chartContext.primaryGroup.bounds.left;
            plotBounds.right = plotBounds.left + totalHeight;
          }
          break;

        case 3:
        case 4:
          if (hasValueLabels)
          {
            int alignOffset = (chartContext.deltaHeight - totalSpan) / 2;
            if (plotBounds.top <= 0)
              plotBounds.top = alignOffset + chartContext.primaryGroup.bounds.top;

            plotBounds.bottom = plotBounds.top + totalSpan;
          }
          break;

        default:
          break;
      }

      seriesCount = namesCount;
      // The vertical inset is half the room left in each row after a swatch, e.g. (720 / 3 − 100)
      // >> 1 = 70; with axis labels or zero size it is a third of labelHeight. The horizontal
      // inset is a third of each column's spare room, e.g. (760 / 2 − 220) / 3 = 53, never below
      // minGap. A non-positive vertical inset falls back to seriesHeightPx.
      if (plotBounds.bottom - plotBounds.top > 0 && seriesCount != 0 && !hasAxisLabels)
        sidePadding = (plotBounds.bottom - plotBounds.top) / rowCount - seriesHeightPx >> 1;
      else
        sidePadding = labelHeight / 3;

      if (plotBounds.right - plotBounds.left > 0 && seriesCount != 0)
        topPadding = (int)(((plotBounds.right - plotBounds.left) / columnCount - (seriesWidth + (double)seriesWidthPx)) / 3.0);
      else
        topPadding = minGap;

      if (topPadding < minGap)
        topPadding = minGap;

      if (sidePadding <= 0)
        sidePadding = seriesHeightPx;

    }
  }

  /**
   * A missing name becomes "Series" followed by its 1-based index. Each name's measured width adds
   * to totalWidth and can raise seriesWidth.
   */
  private void addSeriesName(int seriesIndex, RunStyle labelStyle, String seriesName)
  {
    if (seriesName == null)
      seriesName = "Series" + Integer.toString(seriesIndex + 1);

    seriesNames.add(seriesName);
    double textWidth = chartContext.measureText(labelStyle, seriesName);
    totalWidth += textWidth;
    seriesWidth = Math.max(seriesWidth, textWidth);
  }

    /**
     * A negative width is clamped to 0 and stored back, so later calls also see 0.
     */
    public final int getMaxWidth() {
        if (totalHeight < 0) {
            totalHeight = 0;
        }
    
        return totalHeight;
    }

    /**
     * Applies the same clamping to the height.
     */
    public final int getMaxSpan() {
        if (totalSpan < 0) {
            totalSpan = 0;
        }
    
        return totalSpan;
    }

    /**
     * Wraps one swatch or marker, plus its text frame when there is one, in a ChartHolder appended
     * to textRuns. New objects are built from both arguments rather than storing the arguments
     * themselves.
     */
    final void addEntry(OfficeShape shape3, ShapeRecord shape2) {
        if (textRuns == null) {
            textRuns = new Vector();
        }
        ChartHolder wrapper = new ChartHolder();
        wrapper.textOptions = new OfficeShape(shape3);
        if (shape2 != null) {
            wrapper.tooltip = new ShapeRecord(shape2);
        }
        textRuns.add(wrapper);
    }

  /**
   * Multiplies each plotBounds edge by its factor and rounds, e.g. left 100 at 1.5 becomes 150. It
   * then sets width and height from the result and resets the seriesBounds cursor to the origin
   * with that size.
   */
  private void scaleBounds(double scaleX, double scaleY)
  {
    double ft = plotBounds.top;
    plotBounds.top = MetricMath.roundHalfUp(ft *= scaleY);
    ft = plotBounds.bottom;
    plotBounds.bottom = MetricMath.roundHalfUp(ft *= scaleY);
    ft = plotBounds.left;
    plotBounds.left = MetricMath.roundHalfUp(ft *= scaleX);
    ft = plotBounds.right;
    plotBounds.right = MetricMath.roundHalfUp(ft *= scaleX);
    totalHeight = plotBounds.right - plotBounds.left;
    totalSpan = plotBounds.bottom - plotBounds.top;
    seriesBounds = new ChartBounds();
    seriesBounds.left = 0;
    seriesBounds.top = 0;
    seriesBounds.right = totalHeight;
    seriesBounds.bottom = totalSpan;
  }
}
