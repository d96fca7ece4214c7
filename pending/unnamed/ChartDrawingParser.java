package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class ChartDrawingParser implements ElementListener {
   private static int OVERLAP_DEFAULT = -100;
   private int categoryTextRotation;
   private int valueTextRotation;
   private String numberFormat;
   private PackagePart owner;
   private CommandBuffer workbookContext = null;
   private String[] leftLabels = new String[50];
   private String[] rightLabels = new String[50];
   private int leftLabelCount = 0;
   private int rightLabelCount = 0;
   private boolean inMultiLevel = false;
   private boolean zeroAsBlank = false;
   private int lastBarEnd = 0;
   private SheetParser2 workbook;
   private ShapeStyleHandler colorTheme;
   private ColorScheme styleTable;
   ChartConverter chart;

   public ChartDrawingParser(SheetParser2 workbook, CommandBuffer workbookContext, ShapeStyleHandler colorTheme, ColorScheme styleTable) {
      this.workbook = workbook;
      if (colorTheme != null) {
         this.colorTheme = colorTheme;
      }

      if (styleTable != null) {
         this.styleTable = styleTable;
      }

      if (workbook != null) {
         this.chart = new ChartConverter(workbook, workbook.writer, null);
         this.workbookContext = workbook.writer;
      } else if (workbook == null && workbookContext != null) {
         this.chart = new ChartConverter(workbook, workbookContext, null);
         this.workbookContext = workbookContext;
      }

   }

   final void parseDrawing(PackagePart owner) {
      this.owner = owner;
      SaxContentHandler saxHandler = new SaxContentHandler();
      saxHandler.enableLenientMode();
      saxHandler.addEndHandler(this, 1, ParseContext.lookup(653));
      saxHandler.parseSource(owner);
   }

   @Override
   public final void onStart(SaxContentHandler handler) {
   }

   @Override
   public final void onEnd(SaxContentHandler handler) {
      StackEntry entry = handler.getAncestor();
      switch (entry.identifier.getId()) {
      case 653: {
         this.chart.hostMode = true;
         if (this.chart.seriesData == null) {
            this.chart.seriesData = new Vector<>();
         }

         ScriptNode node = (ScriptNode) entry.handler;
         boolean roundedCorners = node.attribute != null ? node.attribute.value.booleanValue() : false;
         ShapeProperties shapeProperties = node.shapeProperties;
         TextBody textProperties = node.textProperties;
         if (shapeProperties != null) {
            if (shapeProperties.solidFill != null) {
               this.chart.chartArea.fill.fillType = 1;
               if (shapeProperties.solidFill.rgbColor != null) {
                  this.chart.chartArea.fill.secondColor = this.chart.chartArea.fill.baseSecondColor = shapeProperties.solidFill.rgbColor.value.toInt();
                  this.chart.chartArea.fill.color = this.chart.chartArea.fill.baseColor = shapeProperties.solidFill.rgbColor.value.toInt();
               }

               if (shapeProperties.solidFill.schemeColor != null) {
                  this.chart.chartArea.fill.secondColor = this.chart.chartArea.fill.baseSecondColor = ThemeColor.resolveColorIndex(shapeProperties.solidFill.schemeColor, this.colorTheme, this.styleTable, null,
                        false, null);
                  this.chart.chartArea.fill.color = this.chart.chartArea.fill.baseColor = this.chart.chartArea.fill.secondColor;
               }
            }

            if (shapeProperties.gradientFill != null) {
               this.chart.chartArea.fill = new AxisFormat();
               this.chart.chartArea.itemText = new GelFrame();
               this.chart.chartArea.fill.gradientFill = shapeProperties.gradientFill;
            }

            if (shapeProperties.patternFill != null) {
               this.chart.chartArea.fill = new AxisFormat();
               this.chart.chartArea.fill.patternFill = shapeProperties.patternFill;
            }

            if (shapeProperties.line != null) {
               this.chart.chartArea.border = new AxisScale();
               LineStyle2 lineStyle = new TextStyleResolver().resolve(shapeProperties.line);
               this.chart.chartArea.border.weight = lineStyle.width;
               this.chart.chartArea.border.visible = lineStyle.visible;
               this.chart.chartArea.hasBorder = lineStyle.visible;
            } else {
               this.chart.chartArea.border = new AxisScale();
               this.chart.chartArea.border.visible = false;
               this.chart.chartArea.hasBorder = false;
            }

            if (roundedCorners) {
               this.chart.chartArea.fill.roundedCorners = true;
            }
         } else {
            this.chart.chartArea.hasBorder = false;
            this.chart.chartArea.border.visible = false;
         }

         this.parsePlotArea(node.chart);
         RelationshipReference userShapes = node.userShapes;
         if (userShapes != null) {
            String id = userShapes.id;
            RelationshipId2 relationshipId = new RelationshipId2(id);
            PackagePart part = this.owner.getRelatedPartById(relationshipId);
            ChartConverter chart = this.chart;
            CommandBuffer workbookContext = this.workbookContext;
            ColorScheme styleTable = this.styleTable;
            ShapeStyleHandler colorTheme = this.colorTheme;
            new BitmapLoader(part, chart);
         }

         this.chart.seriesCount = this.chart.seriesData.size();
         break;
      }
      default:
         DebugLog.log(2, "ParseDrawingsX: Unknown Element\n");
         break;
      }

   }

   private void parsePlotArea(ChartElement chartElement) {
      if (chartElement != null) {
         if (chart.plotArea == null) {
            chart.plotArea = new BoxModel();
         }

         chart.plotArea.hasBorder = false;
         chart.plotArea.border.visible = false;
         if (chartElement.background != null && chartElement.background.shapeProperties != null) {
            if (chartElement.background.shapeProperties.solidFill != null) {
               SolidFill solidFill = chartElement.background.shapeProperties.solidFill;
               if (solidFill.rgbColor != null) {
                  chart.plotArea.fill = new AxisFormat();
                  chart.plotArea.fill.baseColor = chart.plotArea.fill.color = solidFill.rgbColor.value.toInt();
                  AxisFormat fill = chart.plotArea.fill;
                  chart.plotArea.fill.secondColor = 16777215;
                  fill.baseSecondColor = 16777215;
               }
            }

            if (chartElement.background.shapeProperties.gradientFill != null) {
               chart.plotArea.fill = new AxisFormat();
               chart.plotArea.itemText = new GelFrame();
               chart.plotArea.itemText.fillBackground = true;
               chart.plotArea.fill.gradientFill = chartElement.background.shapeProperties.gradientFill;
            }

            if (chartElement.background.shapeProperties.patternFill != null) {
               chart.plotArea.fill = new AxisFormat();
               chart.plotArea.fill.patternFill = chartElement.background.shapeProperties.patternFill;
            }
         }

         if (chartElement.dispBlanksAs != null && chartElement.dispBlanksAs.value.getValue().equalsIgnoreCase("zero")) {
            zeroAsBlank = true;
         }

         if (chartElement.plotArea != null) {
            if (chartElement.plotArea.layout != null) {
               if (chart.axes == null) {
                  chart.axisCount = 2;
                  chart.axes = new AxisSpec[chart.axisCount];
                  for (int i = 0; i < chart.axisCount; i++) {
                     chart.axes[i] = new AxisSpec();
                  }
               }

               if (chartElement.plotArea.layout.manualLayout != null) {
                  Bounds2 bounds = computeAxisBox(chartElement.plotArea.layout.manualLayout, 0.0, 0.0, 0, 0);
                  chart.plotArea.bounds = new Bounds2(bounds);
                  chart.axes[0].bounds.top = chart.top;
                  chart.axes[0].bounds.bottom = chart.top;
                  chart.axes[0].bounds.left = bounds.left;
                  chart.axes[0].bounds.right = bounds.right;
                  chart.axes[1].bounds.left = chart.left;
                  chart.axes[1].bounds.right = chart.left;
                  chart.axes[1].bounds.top = bounds.top;
                  chart.axes[1].bounds.bottom = bounds.bottom;
               } else if (chartElement.plotArea.layout.manualLayout == null) {
                  chart.plotArea.autoPosition = true;
                  chart.plotArea.autoSize = true;
               }
            }

            List charts = (ArrayList) chartElement.plotArea.charts;
            if (charts != null) {
               for (int i = 0; i < charts.size(); i++) {
                  ChartTypeElement element = (ChartTypeElement) charts.get(i);
                  switch (element.elementType.getId()) {
                  case 421: {
                     AreaChart areaChart = (AreaChart) element;
                     chart.chartOptions.setMode(6);
                     if (areaChart.grouping != null) {
                        if (areaChart.grouping.value == Grouping.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (areaChart.grouping.value == Grouping.STACKED) {
                           chart.chartOptions.stacked = true;
                        }
                     }

                     parseAreaSeries(areaChart.series);
                     break;
                  }
                  case 422: {
                     Area3DChart area3DChart = (Area3DChart) element;
                     chart.chartOptions.setMode(6);
                     if (area3DChart.grouping != null) {
                        if (area3DChart.grouping.value == Grouping.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (area3DChart.grouping.value == Grouping.STACKED) {
                           chart.chartOptions.stacked = true;
                        }
                     }

                     parseAreaSeries(area3DChart.series);
                     break;
                  }
                  case 469: {
                     Bar3DChart bar3DChart = (Bar3DChart) element;
                     if (bar3DChart.barDirection != null) {
                        if (bar3DChart.barDirection.value == BarDirection.BAR) {
                           chart.chartOptions.setMode(2);
                        } else if (bar3DChart.barDirection.value == BarDirection.COL) {
                           chart.chartOptions.setMode(1);
                        }
                     }

                     if (bar3DChart.grouping != null) {
                        if (bar3DChart.grouping.value == BarGrouping.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                           chart.overlap = OVERLAP_DEFAULT;
                        } else if (bar3DChart.grouping.value == BarGrouping.STACKED) {
                           chart.chartOptions.stacked = true;
                           chart.overlap = OVERLAP_DEFAULT;
                        }
                     }

                     if (bar3DChart.gapWidth != null) {
                        chart.gapWidth = bar3DChart.gapWidth.value;
                     } else {
                        chart.gapWidth = 150;
                     }

                     parseBarSeries(bar3DChart.series);
                     break;
                  }
                  case 470: {
                     BarChart barChart = (BarChart) element;
                     if (barChart.barDirection != null) {
                        if (barChart.barDirection.value == BarDirection.BAR) {
                           chart.chartOptions.setMode(2);
                        } else if (barChart.barDirection.value == BarDirection.COL) {
                           chart.chartOptions.setMode(1);
                        }
                     }

                     if (barChart.grouping != null) {
                        if (barChart.grouping.value == BarGrouping.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                           chart.overlap = OVERLAP_DEFAULT;
                        } else if (barChart.grouping.value == BarGrouping.STACKED) {
                           chart.chartOptions.stacked = true;
                           chart.overlap = OVERLAP_DEFAULT;
                        }
                     }

                     if (barChart.gapWidth != null) {
                        chart.gapWidth = barChart.gapWidth.value;
                     } else {
                        chart.gapWidth = 150;
                     }

                     if (barChart.overlap != null) {
                        chart.overlap = barChart.overlap.value.intValue() * -1;
                     }

                     parseBarSeries(barChart.series);
                     break;
                  }
                  case 572:
                     chart.chartOptions.setMode(10);
                     break;
                  case 951:
                     chart.chartOptions.setMode(7);
                     break;
                  case 1386: {
                     Line3DChart line3DChart = (Line3DChart) element;
                     chart.chartOptions.setMode(3);
                     if (line3DChart.grouping != null) {
                        if (line3DChart.grouping.value == Grouping.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (line3DChart.grouping.value == Grouping.STACKED) {
                           chart.chartOptions.stacked = true;
                        }
                     }

                     parseLineSeries(line3DChart.series, false);
                     break;
                  }
                  case 1387: {
                     LineChart lineChart = (LineChart) element;
                     chart.chartOptions.setMode(3);
                     if (lineChart.grouping != null) {
                        if (lineChart.grouping.value == Grouping.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (lineChart.grouping.value == Grouping.STACKED) {
                           chart.chartOptions.stacked = true;
                        }
                     }

                     parseLineSeries(lineChart.series, lineChart.marker.value.booleanValue());
                     break;
                  }
                  case 1614:
                     if (((OfPieChart) element).ofPieType.value.getValue().equals("bar")) {
                        chart.chartOptions.setMode(16);
                        break;
                     }

                     chart.chartOptions.setMode(17);
                     break;
                  case 1702: {
                     PieChart pieChart = (PieChart) element;
                     chart.chartOptions.setMode(4);
                     parsePieSeries(pieChart.series);
                     break;
                  }
                  case 1703: {
                     Pie3DChart pie3DChart = (Pie3DChart) element;
                     chart.chartOptions.setMode(4);
                     parsePieSeries(pie3DChart.series);
                     break;
                  }
                  case 1807:
                     chart.chartOptions.setMode(8);
                     break;
                  case 1925: {
                     ScatterChart scatterChart = (ScatterChart) element;
                     chart.chartOptions.setMode(5);
                     boolean showMarker = false;
                     if (scatterChart.scatterStyle != null) {
                        if (chart.scatterFormat == null) {
                           chart.scatterFormat = new PointFormat();
                        }

                        if (scatterChart.scatterStyle.value == ScatterStyle.NONE) {
                           showMarker = true;
                        } else if (scatterChart.scatterStyle.value == ScatterStyle.LINE_MARKER) {
                           showMarker = true;
                        } else if (scatterChart.scatterStyle.value == ScatterStyle.SMOOTH_MARKER) {
                           chart.scatterFormat.smooth = true;
                           showMarker = true;
                        } else if (scatterChart.scatterStyle.value == ScatterStyle.SMOOTH) {
                           chart.scatterFormat.smooth = true;
                        }
                     }

                     List series = scatterChart.series;
                     if (series != null) {
                        for (int j = 0; j < series.size(); j++) {
                           if (series.get(j) instanceof ScatterSeries) {
                              ScatterSeries scatterSeries = (ScatterSeries) series.get(j);
                              SeriesData seriesData = computeSeries(null, scatterSeries.seriesText, scatterSeries.xValues, scatterSeries.yValues,
                                    scatterSeries.shapeProperties, scatterSeries.dataPoints, scatterSeries.dataLabels, scatterSeries.marker, showMarker);
                              chart.seriesData.add(seriesData);
                           }
                        }
                     }
                     break;
                  }
                  case 2103:
                     chart.chartOptions.setMode(11);
                     break;
                  case 2158:
                     chart.chartOptions.setMode(108);
                     break;
                  case 2159:
                     chart.chartOptions.setMode(9);
                     break;
                  default:
                     DebugLog.log(1, "Chart type not found\n");
                     break;
                  }
               }
            }

            ArrayList axes = (ArrayList) chartElement.plotArea.axes;
            if (axes != null) {
               if (chart.axes == null) {
                  chart.axes = new AxisSpec[axes.size()];
               } else if (chart.axes.length < axes.size()) {
                  AxisSpec[] newAxes = new AxisSpec[axes.size()];
                  System.arraycopy(chart.axes, 0, newAxes, 0, chart.axes.length);
                  chart.axes = newAxes;
               }

               for (int i = 0; i < axes.size(); i++) {
                  AxisSpec axis = null;
                  if (axes.get(i) instanceof CategoryAxis) {
                     CategoryAxis categoryAxis = (CategoryAxis) axes.get(i);
                     axis = new AxisSpec(chart.axes[0]);
                     if (categoryAxis.delete != null && categoryAxis.delete.value) {
                        axis.deleted = categoryAxis.delete.value;
                     }

                     axis.labelMode = 1;
                     axis.autoFlags = 255;
                     if (categoryAxis.axisId != null) {
                        long axisId = categoryAxis.axisId.value;
                     }

                     if (categoryAxis.scaling != null) {
                        if (categoryAxis.scaling.orientation != null) {
                           categoryAxis.scaling.orientation.value.getValue();
                        }

                        if (categoryAxis.scaling.max != null) {
                           axis.maxValue = categoryAxis.scaling.max.value;
                           chart.axes[1].autoFlags = chart.axes[1].autoFlags & 0xfd;
                        }

                        if (categoryAxis.scaling.min != null) {
                           axis.minValue = categoryAxis.scaling.min.value;
                           chart.axes[1].autoFlags = chart.axes[1].autoFlags & 0xfe;
                        }

                        if (categoryAxis.scaling.logBase != null) {
                           axis.logScale = true;
                           axis.logBase = categoryAxis.scaling.logBase.value;
                        }
                     }

                     if (categoryAxis.axisPosition != null) {
                        String position = categoryAxis.axisPosition.value.getValue();
                        if (position.equalsIgnoreCase("b")) {
                           axis.position = 0;
                        } else if (position.equalsIgnoreCase("l")) {
                           axis.position = 1;
                        }
                     }

                     if (categoryAxis.title != null) {
                        parseTitle(categoryAxis.title, 2);
                     }

                     if (categoryAxis.numberFormat != null && categoryAxis.numberFormat.formatCode != null) {
                        numberFormat = categoryAxis.numberFormat.formatCode;
                        axis.formatCode = numberFormat;
                     }

                     axis.majorTickMark = parseTickMarkPos(categoryAxis.majorTickMark);
                     if (categoryAxis.tickLabelPosition != null) {
                        categoryAxis.tickLabelPosition.value.getValue();
                     }

                     if (categoryAxis.shapeProperties != null) {
                        ShapeProperties shapeProperties = categoryAxis.shapeProperties;
                        if (shapeProperties.solidFill != null) {
                           RgbColor rgbColor = shapeProperties.solidFill.rgbColor;
                        }

                        if (shapeProperties.line != null) {
                           if (axis.axisLine == null) {
                              axis.axisLine = new AxisScale();
                           }

                           LineStyle2 lineStyle = new TextStyleResolver().resolve(shapeProperties.line);
                           axis.axisLine.visible = lineStyle.visible;
                           if (shapeProperties.line.width != null) {
                              axis.axisLine.weight = shapeProperties.line.width;
                              axis.lineWidth = shapeProperties.line.width;
                           }

                           if (shapeProperties.line.solidFill != null && shapeProperties.line.solidFill.rgbColor != null) {
                              axis.axisLine.color = shapeProperties.line.solidFill.rgbColor.value.toInt();
                           }

                           if (shapeProperties.line.solidFill != null && shapeProperties.line.solidFill.schemeColor != null) {
                              axis.axisLine.color = ThemeColor.resolveColorIndex(shapeProperties.line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (shapeProperties.line.presetDash != null && shapeProperties.line.presetDash.value.getValue().equals("solid")) {
                              axis.axisLine.dashStyle = 1;
                           }
                        }
                     } else {
                        axis.noLine = true;
                     }

                     if (categoryAxis.majorGridlines != null) {
                        axis.showMajorGridlines = true;
                        if (axis.majorGridLine == null) {
                           axis.majorGridLine = new AxisScale();
                        }

                        axis.majorGridLine.visible = false;
                        if (categoryAxis.majorGridlines.shapeProperties != null && categoryAxis.majorGridlines.shapeProperties.line != null) {
                           LineStyle2 lineStyle = new TextStyleResolver().resolve(categoryAxis.majorGridlines.shapeProperties.line);
                           axis.majorGridLine.visible = lineStyle.visible;
                           if (categoryAxis.majorGridlines.shapeProperties.line.width != null) {
                              axis.majorGridLine.weight = categoryAxis.majorGridlines.shapeProperties.line.width;
                              axis.lineWidth = categoryAxis.majorGridlines.shapeProperties.line.width;
                           }

                           if (categoryAxis.majorGridlines.shapeProperties.line.solidFill != null && categoryAxis.majorGridlines.shapeProperties.line.solidFill.rgbColor != null) {
                              axis.majorGridLine.color = categoryAxis.majorGridlines.shapeProperties.line.solidFill.rgbColor.value.toInt();
                           }

                           if (categoryAxis.majorGridlines.shapeProperties.line.solidFill != null && categoryAxis.majorGridlines.shapeProperties.line.solidFill.schemeColor != null) {
                              axis.majorGridLine.color = ThemeColor.resolveColorIndex(categoryAxis.majorGridlines.shapeProperties.line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (categoryAxis.majorGridlines.shapeProperties.line.presetDash != null && categoryAxis.majorGridlines.shapeProperties.line.presetDash.value.getValue().equals("solid")) {
                              axis.majorGridLine.dashStyle = 1;
                           }
                        }
                     }

                     if (categoryAxis.minorGridlines != null) {
                        axis.showMinorGridlines = true;
                        if (axis.minorGridLine == null) {
                           axis.minorGridLine = new AxisScale();
                        }

                        axis.minorGridLine.visible = false;
                        if (categoryAxis.minorGridlines.shapeProperties != null && categoryAxis.minorGridlines.shapeProperties.line != null) {
                           LineStyle2 lineStyle = new TextStyleResolver().resolve(categoryAxis.minorGridlines.shapeProperties.line);
                           axis.minorGridLine.visible = lineStyle.visible;
                           if (categoryAxis.minorGridlines.shapeProperties.line.width != null) {
                              axis.minorGridLine.weight = categoryAxis.minorGridlines.shapeProperties.line.width;
                              axis.lineWidth = categoryAxis.minorGridlines.shapeProperties.line.width;
                           }

                           if (categoryAxis.minorGridlines.shapeProperties.line.solidFill != null && categoryAxis.minorGridlines.shapeProperties.line.solidFill.rgbColor != null) {
                              axis.minorGridLine.color = categoryAxis.minorGridlines.shapeProperties.line.solidFill.rgbColor.value.toInt();
                           }

                           if (categoryAxis.minorGridlines.shapeProperties.line.solidFill != null && categoryAxis.minorGridlines.shapeProperties.line.solidFill.schemeColor != null) {
                              axis.minorGridLine.color = ThemeColor.resolveColorIndex(categoryAxis.minorGridlines.shapeProperties.line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (categoryAxis.minorGridlines.shapeProperties.line.presetDash != null && categoryAxis.minorGridlines.shapeProperties.line.presetDash.value.getValue().equals("solid")) {
                              axis.minorGridLine.dashStyle = 1;
                           }
                        }
                     }

                     if (categoryAxis.textProperties != null && categoryAxis.textProperties.bodyProperties != null && categoryAxis.textProperties.bodyProperties.rotation != null) {
                        categoryTextRotation = categoryAxis.textProperties.bodyProperties.rotation;
                     }

                     if (categoryAxis.textProperties != null && categoryAxis.textProperties.paragraphs != null && categoryAxis.textProperties.paragraphs.size() > 0) {
                        axis.setTextStyle(applyTextStyle(((TextParagraph) categoryAxis.textProperties.paragraphs.get(0)).properties.defaultRunProperties, null));
                        axis.labelRotation = normalizeAngle(categoryTextRotation);
                     }

                     if (categoryAxis.crossAxisId != null) {
                        long axisId = categoryAxis.crossAxisId.value;
                     }

                     if (categoryAxis.crosses != null) {
                        categoryAxis.crosses.value.getValue();
                     }

                     if (categoryAxis.labelAlignment != null) {
                        categoryAxis.labelAlignment.value.getValue();
                     }

                     if (categoryAxis.labelOffset != null) {
                        axis.labelOffset = categoryAxis.labelOffset.value;
                     }

                     if (categoryAxis.tickLabelSkip != null) {
                        axis.tickLabelSkip = categoryAxis.tickLabelSkip.value;
                     }

                     if (categoryAxis.tickMarkSkip != null) {
                        axis.tickMarkSkip = categoryAxis.tickMarkSkip.value;
                     }

                     axis.axisType = 0;
                  } else if (axes.get(i) instanceof ValueAxis) {
                     ValueAxis valueAxis = (ValueAxis) axes.get(i);
                     axis = new AxisSpec(chart.axes[1]);
                     axis.labelMode = 1;
                     axis.autoFlags = 255;
                     if (valueAxis.axisId != null) {
                        long axisId = valueAxis.axisId.value;
                     }

                     if (valueAxis.scaling != null) {
                        if (valueAxis.scaling.orientation != null) {
                           valueAxis.scaling.orientation.value.getValue();
                        }

                        if (valueAxis.scaling.max != null) {
                           axis.maxValue = valueAxis.scaling.max.value;
                           axis.autoFlags &= 0xfd;
                        }

                        if (valueAxis.scaling.min != null) {
                           axis.minValue = valueAxis.scaling.min.value;
                           axis.autoFlags &= 0xfe;
                        }

                        if (valueAxis.scaling.logBase != null) {
                           axis.logScale = true;
                           axis.logBase = valueAxis.scaling.logBase.value;
                        }
                     }

                     if (valueAxis.axisPosition != null) {
                        String position = valueAxis.axisPosition.value.getValue();
                        if (position.equalsIgnoreCase("b")) {
                           axis.position = 0;
                        } else if (position.equalsIgnoreCase("l")) {
                           axis.position = 1;
                        }
                     }

                     axis.majorTickMark = parseTickMarkPos(valueAxis.majorTickMark);
                     if (valueAxis.majorUnit != null) {
                        axis.majorUnit = valueAxis.majorUnit.value;
                        axis.autoFlags &= 0xfb;
                     }

                     if (valueAxis.minorUnit != null) {
                        axis.minorUnit = valueAxis.minorUnit.value;
                        axis.autoFlags &= 0xf7;
                     }

                     if (valueAxis.majorGridlines != null) {
                        axis.showMajorGridlines = true;
                        if (axis.majorGridLine == null) {
                           axis.majorGridLine = new AxisScale();
                        }

                        axis.majorGridLine.visible = false;
                        if (valueAxis.majorGridlines.shapeProperties != null) {
                           if (valueAxis.majorGridlines.shapeProperties.line != null) {
                              LineStyle2 lineStyle = new TextStyleResolver().resolve(valueAxis.majorGridlines.shapeProperties.line);
                              axis.majorGridLine.visible = lineStyle.visible;
                              if (valueAxis.majorGridlines.shapeProperties.line.width != null) {
                                 axis.majorGridLine.weight = valueAxis.majorGridlines.shapeProperties.line.width;
                                 axis.lineWidth = valueAxis.majorGridlines.shapeProperties.line.width;
                              }
                           }

                           if (valueAxis.majorGridlines.shapeProperties.line.solidFill != null && valueAxis.majorGridlines.shapeProperties.line.solidFill.rgbColor != null) {
                              axis.majorGridLine.color = valueAxis.majorGridlines.shapeProperties.line.solidFill.rgbColor.value.toInt();
                           }

                           if (valueAxis.majorGridlines.shapeProperties.line.solidFill != null && valueAxis.majorGridlines.shapeProperties.line.solidFill.schemeColor != null) {
                              axis.majorGridLine.color = ThemeColor.resolveColorIndex(valueAxis.majorGridlines.shapeProperties.line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (valueAxis.majorGridlines.shapeProperties.line.presetDash != null && valueAxis.majorGridlines.shapeProperties.line.presetDash.value.getValue().equals("solid")) {
                              axis.majorGridLine.dashStyle = 1;
                           }
                        }
                     }

                     if (valueAxis.minorGridlines != null) {
                        axis.showMinorGridlines = true;
                        if (axis.minorGridLine == null) {
                           axis.minorGridLine = new AxisScale();
                        }

                        axis.minorGridLine.visible = false;
                        if (valueAxis.minorGridlines.shapeProperties != null) {
                           if (valueAxis.minorGridlines.shapeProperties.line != null) {
                              LineStyle2 lineStyle = new TextStyleResolver().resolve(valueAxis.minorGridlines.shapeProperties.line);
                              axis.minorGridLine.visible = lineStyle.visible;
                              if (valueAxis.minorGridlines.shapeProperties.line.width != null) {
                                 axis.minorGridLine.weight = valueAxis.minorGridlines.shapeProperties.line.width;
                                 axis.lineWidth = valueAxis.minorGridlines.shapeProperties.line.width;
                              }
                           }

                           if (valueAxis.minorGridlines.shapeProperties.line.solidFill != null && valueAxis.minorGridlines.shapeProperties.line.solidFill.rgbColor != null) {
                              axis.minorGridLine.color = valueAxis.minorGridlines.shapeProperties.line.solidFill.rgbColor.value.toInt();
                           }

                           if (valueAxis.minorGridlines.shapeProperties.line.presetDash != null && valueAxis.minorGridlines.shapeProperties.line.presetDash.value.getValue().equals("solid")) {
                              axis.minorGridLine.dashStyle = 1;
                           }
                        }
                     }

                     if (valueAxis.textProperties != null && valueAxis.textProperties.bodyProperties != null && valueAxis.textProperties.bodyProperties.rotation != null) {
                        valueTextRotation = valueAxis.textProperties.bodyProperties.rotation;
                     }

                     if (valueAxis.textProperties != null && valueAxis.textProperties.paragraphs != null && valueAxis.textProperties.paragraphs.size() > 0) {
                        axis.setTextStyle(applyTextStyle(((TextParagraph) valueAxis.textProperties.paragraphs.get(0)).properties.defaultRunProperties, null));
                        axis.labelRotation = normalizeAngle(valueTextRotation);
                     }

                     if (valueAxis.title != null) {
                        parseTitle(valueAxis.title, 3);
                     }

                     if (valueAxis.numberFormat != null && valueAxis.numberFormat.formatCode != null) {
                        axis.formatCode = valueAxis.numberFormat.formatCode;
                     }

                     TickLabelPosition tickLabelPosition = valueAxis.tickLabelPosition;
                     if (valueAxis.shapeProperties != null) {
                        if (axis.axisLine == null) {
                           axis.axisLine = new AxisScale();
                        }

                        axis.axisLine.visible = false;
                        if (valueAxis.shapeProperties.line != null && valueAxis.shapeProperties.line.width != null) {
                           axis.axisLine.weight = valueAxis.shapeProperties.line.width;
                           axis.axisLine.visible = false;
                        }

                        if (valueAxis.shapeProperties.line.solidFill != null && valueAxis.shapeProperties.line.solidFill.rgbColor != null) {
                           axis.axisLine.color = valueAxis.shapeProperties.line.solidFill.rgbColor.value.toInt();
                        }

                        if (valueAxis.shapeProperties.line.presetDash != null && valueAxis.shapeProperties.line.presetDash.value.getValue().equals("solid")) {
                           axis.axisLine.dashStyle = 1;
                        }
                     } else {
                        axis.noLine = true;
                     }

                     LongValue crossAxisId = valueAxis.crossAxisId;
                     Crosses crosses = valueAxis.crosses;
                     if (valueAxis.crossBetween != null && valueAxis.crossBetween.value.getValue().equals("between")) {
                        axis.crossBetween = true;
                        if (chart.axes[0] != null) {
                           chart.axes[0].crossBetween = true;
                        }
                     }

                     axis.axisType = 1;
                  } else if (axes.get(i) instanceof DateAxis) {
                     AxisSpec dateAxis = parseDateAxis((DateAxis) axes.get(i));
                     if (dateAxis.position == 0) {
                        chart.axes[0] = new AxisSpec(dateAxis);
                        continue;
                     }

                     chart.axes[1] = new AxisSpec(dateAxis);
                     continue;
                  }

                  chart.axes[i] = new AxisSpec(axis);
               }
            }

            if (chartElement.plotArea.shapeProperties != null) {
               ShapeProperties shapeProperties = chartElement.plotArea.shapeProperties;
               if (shapeProperties.solidFill != null) {
                  SolidFill solidFill = shapeProperties.solidFill;
                  if (solidFill.rgbColor != null) {
                     chart.plotArea.fill = new AxisFormat();
                     chart.plotArea.fill.baseSecondColor = chart.plotArea.fill.secondColor = solidFill.rgbColor.value.toInt();
                     chart.plotArea.fill.baseColor = chart.plotArea.fill.color = solidFill.rgbColor.value.toInt();
                     chart.plotArea.fill.fillType = 1;
                  }
               }

               if (shapeProperties.gradientFill != null) {
                  chart.plotArea.fill = new AxisFormat();
                  chart.plotArea.itemText = new GelFrame();
                  chart.plotArea.itemText.fillBackground = true;
                  chart.plotArea.fill.gradientFill = shapeProperties.gradientFill;
               }

               if (shapeProperties.patternFill != null) {
                  chart.plotArea.fill = new AxisFormat();
                  chart.plotArea.fill.patternFill = shapeProperties.patternFill;
               }

               if (shapeProperties.line != null) {
                  chart.plotArea.border = new AxisScale();
                  LineStyle2 lineStyle = new TextStyleResolver().resolve(shapeProperties.line);
                  chart.plotArea.hasBorder = lineStyle.visible;
                  chart.plotArea.border.visible = lineStyle.visible;
                  chart.plotArea.border.weight = lineStyle.width;
                  chart.plotArea.border.dashStyle = lineStyle.dashStyle;
                  if (shapeProperties.line.solidFill != null && shapeProperties.line.solidFill.rgbColor != null) {
                     chart.plotArea.border.color = shapeProperties.line.solidFill.rgbColor.value.toInt();
                  }

                  if (shapeProperties.line.noFill != null) {
                     chart.plotArea.border.visible = false;
                     AxisScale border = chart.plotArea.border;
                     chart.plotArea.border.color = 16777215;
                     border.secondColor = 16777215;
                  }
               }
            }
         }

         if (chartElement.title != null) {
            parseTitle(chartElement.title, 1);
         }

         if (chartElement.legend != null) {
            parseLegend(chartElement.legend);
         }
      }
   }

   private void parseBarSeries(List series) {
      if (series != null) {
         for (int i = 0; i < series.size(); i++) {
            if (series.get(i) instanceof BarSeries) {
               BarSeries barSeries = (BarSeries) series.get(i);
               SeriesData seriesData = computeSeries(null, barSeries.seriesText, barSeries.categories, barSeries.values, barSeries.shapeProperties, barSeries.dataPoints,
                     barSeries.dataLabels, null, false);
               chart.seriesData.add(seriesData);
            }
         }
      }
   }

   private void parsePieSeries(List series) {
      if (series != null) {
         for (int i = 0; i < series.size(); i++) {
            if (series.get(i) instanceof PieSeries) {
               PieSeries pieSeries = (PieSeries) series.get(i);
               SeriesData seriesData = computeSeries(pieSeries.explosion, pieSeries.seriesText, pieSeries.categories, pieSeries.values, pieSeries.shapeProperties,
                     pieSeries.dataPoints, pieSeries.dataLabels, null, false);
               if (pieSeries.dataPoints != null) {
                  for (int j = 0; j < pieSeries.dataPoints.size(); j++) {
                     if (pieSeries.dataPoints.get(j) instanceof DataPoint) {
                        DataPoint dataPoint = (DataPoint) pieSeries.dataPoints.get(j);
                        if (dataPoint.explosion != null && seriesData != null) {
                           PointFormat pointFormat = new PointFormat(seriesData.format);
                           pointFormat.explosion = (int) dataPoint.explosion.value;
                           chart.maxExplosion = Math.max(pointFormat.explosion, chart.maxExplosion);
                           pointFormat.index = j;
                           if (seriesData.formats == null) {
                              seriesData.formats = new Vector<>();
                           }

                           seriesData.formats.add(pointFormat);
                        }
                     }
                  }
               }

               chart.seriesData.add(seriesData);
            }
         }

         chart.legendOptions = new PieFormat();
         if (chart.maxExplosion > 0) {
            chart.legendOptions.exploded = true;
         }
      }
   }

   private void parseAreaSeries(List series) {
      if (series != null) {
         for (int i = 0; i < series.size(); i++) {
            if (series.get(i) instanceof AreaSeries) {
               AreaSeries areaSeries = (AreaSeries) series.get(i);
               SeriesData seriesData = computeSeries(null, areaSeries.seriesText, areaSeries.categories, areaSeries.values, areaSeries.shapeProperties, areaSeries.dataPoints,
                     areaSeries.dataLabels, null, false);
               chart.seriesData.add(seriesData);
            }
         }
      }
   }

   private void parseLineSeries(List series, boolean showMarker) {
      if (series != null) {
         for (int i = 0; i < series.size(); i++) {
            if (series.get(i) instanceof LineSeries) {
               LineSeries lineSeries = (LineSeries) series.get(i);
               SeriesData seriesData = computeSeries(null, lineSeries.seriesText, lineSeries.categories, lineSeries.values, lineSeries.shapeProperties, lineSeries.dataPoints,
                     lineSeries.dataLabels, lineSeries.marker, showMarker);
               chart.seriesData.add(seriesData);
            }
         }
      }
   }

   private SeriesData computeSeries(LongValue explosion, SeriesText seriesText, CategoryData categoryData, ValueData valueData, ShapeProperties shapeProperties,
         List dataPoints, DataLabels dataLabels, Marker marker, boolean showMarker) {
      SeriesData series = new SeriesData();
      if (explosion != null) {
         series.format.explosion = (int) explosion.value;
         chart.maxExplosion = Math.max((int) explosion.value, chart.maxExplosion);
      }

      if (marker != null) {
         if (marker.symbol != null) {
            if (marker.symbol.value.getValue().equals("none")) {
               series.format.marker = null;
            } else {
               series.format.marker = new MarkerFormat();
            }

            if (marker.symbol.value.getValue().equals("diamond")) {
               series.format.marker.symbol = 2;
            }

            if (marker.symbol.value.getValue().equals("square")) {
               series.format.marker.symbol = 1;
            }

            if (marker.symbol.value.getValue().equals("triangle")) {
               series.format.marker.symbol = 3;
            }

            if (marker.symbol.value.getValue().equals("x")) {
               series.format.marker.symbol = 10;
            }

            if (marker.symbol.value.getValue().equals("dash")) {
               series.format.marker.symbol = 10;
            }

            if (marker.symbol.value.getValue().equals("plus")) {
               series.format.marker.symbol = 13;
            }

            if (marker.symbol.value.getValue().equals("circle")) {
               series.format.marker.symbol = 11;
            }

            if (marker.symbol.value.getValue().equals("star")) {
               series.format.marker.symbol = 14;
            }

            if (marker.symbol.value.getValue().equals("dot")) {
               series.format.marker.symbol = 12;
            }
         }

         if (marker.size != null) {
            series.format.marker.size = marker.size.value.intValue() * 20;
         }

         if (marker.shapeProperties != null) {
            if (marker.shapeProperties.noFill != null) {
               series.format.marker.filled = false;
            }

            if (marker.shapeProperties.solidFill != null && marker.shapeProperties.solidFill.rgbColor != null) {
               series.format.marker.fillColor = marker.shapeProperties.solidFill.rgbColor.value.toInt();
               series.format.marker.backColor = marker.shapeProperties.solidFill.rgbColor.value.toInt();
            }

            if (marker.shapeProperties.line != null && marker.shapeProperties.line.solidFill != null && marker.shapeProperties.line.solidFill.rgbColor != null) {
               series.format.marker.lineColor = marker.shapeProperties.line.solidFill.rgbColor.value.toInt();
               series.format.marker.borderColor = marker.shapeProperties.line.solidFill.rgbColor.value.toInt();
            }
         }
      }

      if (showMarker) {
         series.format.showMarker = true;
      }

      if (shapeProperties != null) {
         if (shapeProperties.noFill != null) {
            series.format.noFill = true;
         }

         if (shapeProperties.solidFill != null) {
            series.format.fill = new AxisFormat();
            series.format.fill.fillBackground = true;
            series.format.fill.fillType = 1;
            if (shapeProperties.solidFill.rgbColor != null) {
               series.format.fill.color = series.format.fill.baseColor = shapeProperties.solidFill.rgbColor.value.toInt();
            }

            if (shapeProperties.solidFill.schemeColor != null) {
               series.format.fill.color = series.format.fill.baseColor = ThemeColor.resolveColorIndex(shapeProperties.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
            }
         }

         if (shapeProperties.patternFill != null) {
            series.format.fill = new AxisFormat();
            series.format.fill.fillBackground = true;
            series.format.fill.fillType = 2;
            series.format.fill.patternFill = shapeProperties.patternFill;
         }

         if (shapeProperties.gradientFill != null) {
            series.format.fill = new AxisFormat();
         }

         if (shapeProperties.line != null) {
            if (shapeProperties.line.noFill != null) {
               series.format.noLine = true;
            } else {
               series.format.line = new AxisScale();
               LineStyle2 lineStyle = new TextStyleResolver().resolve(shapeProperties.line);
               series.format.line.weight = lineStyle.width;
               series.format.line.dashStyle = lineStyle.dashStyle;
               series.format.line.visible = lineStyle.visible;
               if (shapeProperties.line.solidFill != null && shapeProperties.line.solidFill.rgbColor != null) {
                  series.format.line.color = shapeProperties.line.solidFill.rgbColor.value.toInt();
               }

               if (shapeProperties.line.noFill != null) {
                  series.format.line.dashStyle = 5;
                  series.format.line.pattern = 0;
               }
            }
         }

         if (shapeProperties.effects != null) {
            EffectList effects = shapeProperties.effects;
            if (effects.color != null && series.format.fill != null) {
               series.format.fill.effectColor = effects.color;
            }
         }
      }

      if (dataPoints != null) {
         PointFormat baseFormat = series.format;
         Vector pointFormats = new Vector<>();
         int pointLimit = valuePointLimit(valueData, dataPoints.size());
         if (dataPoints != null) {
            for (int i = 0; i < dataPoints.size(); i++) {
               if (dataPoints.get(i) instanceof DataPoint) {
                  DataPoint dataPoint = (DataPoint) dataPoints.get(i);
                  PointFormat pointFormat = new PointFormat(baseFormat);
                  int index = dataPoint.index != null ? (int) dataPoint.index.value : 0;
                  if (index < 0 || index >= pointLimit) {
                     DebugLog.log(1, "!!! Skipping chart data point out of range\n");
                     continue;
                  }

                  if (dataPoint.explosion != null) {
                     pointFormat.explosion = (int) dataPoint.explosion.value;
                     chart.maxExplosion = Math.max(pointFormat.explosion, chart.maxExplosion);
                  }

                  if (dataPoint.shapeProperties != null) {
                     if (dataPoint.shapeProperties.noFill != null) {
                        pointFormat.noFill = true;
                     }

                     if (dataPoint.shapeProperties.solidFill != null) {
                        pointFormat.fill = new AxisFormat();
                        pointFormat.fill.fillBackground = true;
                        pointFormat.fill.fillType = 1;
                        if (dataPoint.shapeProperties.solidFill.rgbColor != null) {
                           pointFormat.fill.color = pointFormat.fill.baseColor = dataPoint.shapeProperties.solidFill.rgbColor.value.toInt();
                        }

                        if (dataPoint.shapeProperties.solidFill.schemeColor != null) {
                           pointFormat.fill.color = pointFormat.fill.baseColor = ThemeColor.resolveColorIndex(dataPoint.shapeProperties.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                        }
                     }

                     if (dataPoint.shapeProperties.patternFill != null) {
                        pointFormat.fill = new AxisFormat();
                        pointFormat.fill.fillBackground = true;
                        pointFormat.fill.fillType = 2;
                        pointFormat.fill.patternFill = dataPoint.shapeProperties.patternFill;
                     }

                     if (dataPoint.shapeProperties.gradientFill != null) {
                        pointFormat.fill = new AxisFormat();
                     }

                     if (dataPoint.shapeProperties.line != null) {
                        if (dataPoint.shapeProperties.line.noFill != null) {
                           pointFormat.noLine = true;
                        } else {
                           pointFormat.line = new AxisScale();
                           LineStyle2 lineStyle = new TextStyleResolver().resolve(dataPoint.shapeProperties.line);
                           pointFormat.line.weight = lineStyle.width;
                           pointFormat.line.dashStyle = lineStyle.dashStyle;
                           pointFormat.line.visible = lineStyle.visible;
                           if (dataPoint.shapeProperties.line.solidFill != null && dataPoint.shapeProperties.line.solidFill.rgbColor != null) {
                              pointFormat.line.color = dataPoint.shapeProperties.line.solidFill.rgbColor.value.toInt();
                           }

                           if (dataPoint.shapeProperties.line.noFill != null) {
                              pointFormat.line.dashStyle = 5;
                              pointFormat.line.pattern = 0;
                           }
                        }
                     }

                     if (dataPoint.shapeProperties.effects != null) {
                        EffectList effects = dataPoint.shapeProperties.effects;
                        if (effects.color != null && pointFormat.fill != null) {
                           pointFormat.fill.effectColor = effects.color;
                        }
                     }
                  }

                  // pad skipped point indexes with the current series format
                  while (index > pointFormats.size()) {
                     if (chart.currentSeries != null) {
                        pointFormats.add(chart.currentSeries.format);
                        continue;
                     }

                     pointFormats.add(null);
                  }

                  pointFormats.add(pointFormat);
               }
            }
         }

         series.formats = pointFormats;
      }

      if (seriesText != null) {
         if (seriesText.stringReference != null && seriesText.stringReference.cache != null) {
            ArrayList points = (ArrayList) seriesText.stringReference.cache.points;
            if (points != null) {
               series.name = ((StringPoint) points.get(0)).text;
            }
         } else if (seriesText.value != null) {
            series.name = seriesText.value;
         }
      }

      if (categoryData != null) {
         List points = null;
         boolean multiLevel = false;
         String[] referenceParts;
         int pointCount;
         if (categoryData.stringReference != null && categoryData.stringReference.formula != null
               && (referenceParts = categoryData.stringReference.formula.split("!"))[0].equalsIgnoreCase("'graph data'") && zeroAsBlank) {
            CellRange range = workbook.findRange(referenceParts[1]);
            int startColumn = range.start.column;
            int endRow = range.end.row;
            int endColumn = range.end.column;
            pointCount = endRow - range.start.row;
         } else {
            pointCount = 0;
         }

         if (categoryData.stringReference != null && categoryData.stringReference.cache != null) {
            points = categoryData.stringReference.cache.points;
         } else if (categoryData.stringLiteral != null) {
            points = categoryData.stringLiteral.points;
         } else if (categoryData.numberReference != null) {
            if (categoryData.numberReference.cache != null) {
               points = categoryData.numberReference.cache.points;
               numberFormat = categoryData.numberReference.cache.formatCode;
            }
         } else if (categoryData.numberLiteral != null) {
            points = categoryData.numberLiteral.points;
         } else if (categoryData.multiLevelReference != null && categoryData.multiLevelReference.cache != null) {
            leftLabelCount = 0;
            rightLabelCount = 0;
            List levels = categoryData.multiLevelReference.cache.levels;
            for (int i = 0; i < levels.size(); i++) {
               LevelItem level = (LevelItem) levels.get(i);
               int count = series.pointCount;
               series.pointCount = level.points.size() + count;
            }

            int i = 0;
            multiLevel = false;
            points = null;
            while (i < levels.size()) {
               points = ((LevelItem) levels.get(i)).points;
               inMultiLevel = true;
               parseCategoryLabels(points, series, true, pointCount);
               i++;
               multiLevel = true;
            }

            inMultiLevel = false;
            if (multiLevel) {
               parseCategoryLabels(points, series, multiLevel, pointCount);
            }
         }

         if (points != null && !multiLevel) {
            parseCategoryLabels(points, series, multiLevel, pointCount);
         }
      }

      String valueFormatCode;
      if (valueData != null) {
         if (valueData.numberReference != null && valueData.numberReference.cache != null && valueData.numberReference.cache.formatCode != null) {
            valueFormatCode = valueData.numberReference.cache.formatCode;
            valueFormatCode.endsWith("%");
         } else {
            valueFormatCode = null;
         }

         int pointCount = -1;
         List points;
         if (valueData.numberReference != null && valueData.numberReference.cache != null) {
            points = valueData.numberReference.cache.points;
            if (valueData.numberReference.cache.pointCount != null) {
               pointCount = (int) valueData.numberReference.cache.pointCount.value;
            }
         } else if (valueData.numberLiteral != null) {
            points = valueData.numberLiteral.points;
         } else {
            points = null;
         }

         if (points != null) {
            series.valueCount = pointCount == -1 ? points.size() : pointCount;
            if (series.pointCount == 0) {
               series.pointCount = series.valueCount;
            }

            for (int i = 0; i < points.size(); i++) {
               NumberPoint point = (NumberPoint) points.get(i);
               DebugLog.logString(2, "Chart Value: %s\n", point.value);
               String text = point.value;
               Double value = new Double(text);
               if (chart.maxValue < value) {
                  chart.maxValue = value;
               }

               if (chart.minValue > value) {
                  chart.minValue = value;
               }

               int index = (int) point.index;
               if (series.values == null) {
                  if (chart.chartOptions.chartType == 2) {
                     series.values = new double[series.pointCount];
                  } else {
                     series.values = new double[series.valueCount];
                  }
               }

               if (index < series.values.length) {
                  series.values[index] = value;
               } else {
                  DebugLog.log(1, "!!! Skipping chart value out of range\n");
               }
            }
         }
      } else {
         valueFormatCode = null;
      }

      if (dataLabels != null) {
         SeriesLabel label = new SeriesLabel();
         if (dataLabels.shapeProperties != null) {
            label.box = new BoxModel();
            if (dataLabels.shapeProperties.noFill != null) {
               label.box.fill.fillBackground = false;
            }

            if (dataLabels.shapeProperties.line != null) {
               LineStyle2 lineStyle = new TextStyleResolver().resolve(dataLabels.shapeProperties.line);
               label.box.border.weight = lineStyle.width;
               label.box.hasBorder = lineStyle.visible;
               if (dataLabels.shapeProperties.line.solidFill != null && dataLabels.shapeProperties.line.solidFill.rgbColor != null) {
                  label.box.border.color = dataLabels.shapeProperties.line.solidFill.rgbColor.value.toInt();
               }
            }
         }

         if (dataLabels.textProperties != null && dataLabels.textProperties.paragraphs != null) {
            label.setTextStyle(applyTextStyle(((TextParagraph) dataLabels.textProperties.paragraphs.get(0)).properties.defaultRunProperties, null));
         }

         if (dataLabels.position != null) {
            if (dataLabels.position.value.getValue().equalsIgnoreCase("inBase")) {
               label.position = "inBase";
            }

            if (dataLabels.position.value.getValue().equalsIgnoreCase("ctr")) {
               label.position = "ctr";
            }

            if (dataLabels.position.value.getValue().equalsIgnoreCase("inEnd")) {
               label.position = "inEnd";
            }

            if (dataLabels.position.value.getValue().equalsIgnoreCase("r")) {
               label.position = "right";
            }

            if (dataLabels.position.value.getValue().equalsIgnoreCase("l")) {
               label.position = "left";
            }

            if (dataLabels.position.value.getValue().equalsIgnoreCase("t")) {
               label.position = "above";
            }

            if (dataLabels.position.value.getValue().equalsIgnoreCase("b")) {
               label.position = "below";
            }

            if (dataLabels.position.value.getValue().equalsIgnoreCase("bestfit")) {
               label.position = "bestFit";
            }
         }

         if (dataLabels.showSeriesName != null) {
            label.showSeriesName = true;
         }

         if (dataLabels.showLegendKey != null) {
            label.showLegendKey = true;
         }

         if (dataLabels.showValue != null) {
            label.showValue = true;
         }

         if (dataLabels.showCategoryName != null) {
            label.showCategoryName = true;
         }

         if (dataLabels.showPercent != null) {
            label.showPercent = true;
         }

         if (dataLabels.numberFormat != null && dataLabels.numberFormat.formatCode != null) {
            label.formatCode = dataLabels.numberFormat.formatCode;
         }

         if (dataLabels.separator != null) {
            label.separator = dataLabels.separator;
            if (label.separator == null) {
               label.separator = ",";
            }
         }

         SeriesLabel defaultLabel = new SeriesLabel(label);
         if (dataLabels.numberFormat != null && dataLabels.numberFormat.formatCode != null) {
            String formatCode = dataLabels.numberFormat.formatCode;
         }

         if (dataLabels.labels != null && dataLabels.labels.size() > 0) {
            for (int i = 0; i < dataLabels.labels.size(); i++) {
               DataLabel dataLabel = (DataLabel) dataLabels.labels.get(i);
               int index = (int) dataLabel.index.value;
               if (index < 0 || index >= Math.max(series.pointCount, dataLabels.labels.size())) {
                  DebugLog.log(1, "!!! Skipping chart data label out of range\n");
                  continue;
               }
               SeriesLabel pointLabel = buildDataLabel(dataLabel, defaultLabel);
               SeriesLabel pointLabelCopy = new SeriesLabel(pointLabel);
               if (series.dataLabels == null) {
                  series.dataLabels = new Vector<>();
               }

               if (index >= series.dataLabels.size()) {
                  while (series.dataLabels.size() < index) {
                     series.dataLabels.add(defaultLabel);
                  }

                  series.dataLabels.add(pointLabelCopy);
               } else {
                  series.dataLabels.set(index, pointLabelCopy);
               }
            }
         } else if (defaultLabel.showLegendKey || defaultLabel.showPercent || defaultLabel.showCategoryName || defaultLabel.showSeriesName || defaultLabel.showValue) {
            if (valueFormatCode != null) {
               defaultLabel.formatCode = valueFormatCode;
            }

            if (series.dataLabels == null) {
               series.dataLabels = new Vector<>();
            }

            for (int i = 0; i < series.pointCount; i++) {
               SeriesLabel pointLabel = new SeriesLabel(defaultLabel);
               series.dataLabels.add(pointLabel);
            }
         }
      }

      return series;
   }

   private static int valuePointLimit(ValueData valueData, int fallback) {
      if (valueData != null) {
         if (valueData.numberReference != null && valueData.numberReference.cache != null) {
            if (valueData.numberReference.cache.pointCount != null) {
               return Math.max((int) valueData.numberReference.cache.pointCount.value, fallback);
            }

            if (valueData.numberReference.cache.points != null) {
               return Math.max(valueData.numberReference.cache.points.size(), fallback);
            }
         } else if (valueData.numberLiteral != null && valueData.numberLiteral.points != null) {
            return Math.max(valueData.numberLiteral.points.size(), fallback);
         }
      }

      return fallback;
   }

   private SeriesLabel buildDataLabel(DataLabel dataLabel, SeriesLabel defaultLabel) {
      SeriesLabel label = new SeriesLabel(defaultLabel);
      if (dataLabel.shapeProperties != null) {
         label.box = new BoxModel();
         if (dataLabel.shapeProperties.noFill != null) {
            label.box.fill.fillBackground = false;
         }

         if (dataLabel.shapeProperties.line != null) {
            LineStyle2 lineStyle = new TextStyleResolver().resolve(dataLabel.shapeProperties.line);
            label.box.border.weight = lineStyle.width;
            label.box.hasBorder = lineStyle.visible;
            if (dataLabel.shapeProperties.line.solidFill != null && dataLabel.shapeProperties.line.solidFill.rgbColor != null) {
               label.box.border.color = dataLabel.shapeProperties.line.solidFill.rgbColor.value.toInt();
            }
         }
      }

      if (dataLabel.textProperties != null && dataLabel.textProperties.paragraphs != null) {
         label.setTextStyle(applyTextStyle(((TextParagraph) dataLabel.textProperties.paragraphs.get(0)).properties.defaultRunProperties, null));
      }

      if (dataLabel.position != null) {
         if (dataLabel.position.value.getValue().equalsIgnoreCase("inBase")) {
            label.position = "inBase";
         }

         if (dataLabel.position.value.getValue().equalsIgnoreCase("ctr")) {
            label.position = "ctr";
         }

         if (dataLabel.position.value.getValue().equalsIgnoreCase("inEnd")) {
            label.position = "inEnd";
         }

         if (dataLabel.position.value.getValue().equalsIgnoreCase("r")) {
            label.position = "right";
         }

         if (dataLabel.position.value.getValue().equalsIgnoreCase("l")) {
            label.position = "left";
         }

         if (dataLabel.position.value.getValue().equalsIgnoreCase("t")) {
            label.position = "above";
         }

         if (dataLabel.position.value.getValue().equalsIgnoreCase("b")) {
            label.position = "below";
         }

         if (dataLabel.position.value.getValue().equalsIgnoreCase("bestfit")) {
            label.position = "bestFit";
         }
      }

      if (dataLabel.showSeriesName != null) {
         label.showSeriesName = true;
      }

      if (dataLabel.showLegendKey != null) {
         label.showLegendKey = true;
      }

      if (dataLabel.showValue != null) {
         label.showValue = true;
      }

      if (dataLabel.showCategoryName != null) {
         label.showCategoryName = true;
      }

      if (dataLabel.showPercent != null) {
         label.showPercent = true;
      }

      if (dataLabel.separator != null) {
         label.separator = dataLabel.separator;
         if (label.separator == null) {
            label.separator = ",";
         }
      }

      if (dataLabel.text != null && dataLabel.text.richText != null && dataLabel.text.richText.paragraphs != null && dataLabel.text.richText.paragraphs.size() > 0) {
         for (int i = 0; i < dataLabel.text.richText.paragraphs.size(); i++) {
            TextParagraph paragraph = (TextParagraph) dataLabel.text.richText.paragraphs.get(i);
            label.box = new BoxModel();
            if (paragraph.properties != null) {
               label.style = applyTextStyle(paragraph.properties.defaultRunProperties, label.style);
            }

            if (i > 0 && label.text.length() > 0) {
               label.text = label.text + "\n";
            }

            if (paragraph.runs != null && paragraph.runs.size() > 0) {
               int j = 0;
               TextRun previousRun = null;
               while (j < paragraph.runs.size()) {
                  TextRun run;
                  String lineBreak;
                  if (paragraph.runs.get(j) instanceof TextRun) {
                     run = (TextRun) paragraph.runs.get(j);
                     lineBreak = null;
                  } else if (paragraph.runs.get(j) instanceof LineBreak) {
                     lineBreak = String.valueOf(new char[]{'\u000b'});
                     run = null;
                  } else {
                     lineBreak = null;
                     run = null;
                  }

                  if (paragraph.runs.size() > 1) {
                     if (run == null) {
                        label.text = label.text + lineBreak;
                     } else {
                        label.text = label.text + run.text;
                     }
                  } else if (run != null) {
                     label.text = label.text + run.text;
                  }

                  if (run != null) {
                     if (run.runProperties != null) {
                        label.style = applyTextStyle(run.runProperties, label.style);
                     }
                  } else if (previousRun != null) {
                     label.style = applyTextStyle(previousRun.runProperties, label.style);
                  }

                  j++;
                  previousRun = run;
               }
            } else if (paragraph.runs == null) {
               label.text = label.text + "\n";
            }
         }
      }

      return label;
   }

   private Bounds2 computeAxisBox(ManualLayout manualLayout, double textWidth, double textHeight, int titleKind, int lineMode) {
      Bounds2 bounds = new Bounds2();
      if (manualLayout.xMode != null && manualLayout.xMode.value.getValue().equals("edge")) {
         bounds.left = chart.left + (int) (chart.width * manualLayout.x.value);
      } else {
         bounds.left = (int) (chart.width * manualLayout.x.value);
      }

      if (manualLayout.widthMode != null && manualLayout.widthMode.value.getValue().equals("edge")) {
         bounds.right = chart.left + (int) (chart.width * manualLayout.width.value);
      } else if (manualLayout.width != null) {
         bounds.right = bounds.left + (int) (chart.width * manualLayout.width.value);
      } else if (manualLayout.width == null) {
         switch (titleKind) {
         case 1:
            if (lineMode == 1) {
               bounds.right = bounds.left + (int) (chart.width * 0.5);
            } else {
               bounds.right = bounds.left + (int) textWidth;
            }

            if (bounds.right > chart.width) {
               bounds.right = chart.maxRight;
            }
            break;
         case 3:
            bounds.right = (int) (bounds.left + textHeight);
            break;
         default:
            bounds.right = (int) (bounds.left + textWidth);
            break;
         }
      }

      if (manualLayout.yMode != null && manualLayout.yMode.value.getValue().equals("edge")) {
         bounds.top = chart.top + (int) (chart.height * manualLayout.y.value);
      } else {
         bounds.top = (int) (chart.height * manualLayout.y.value);
      }

      if (manualLayout.widthMode != null && manualLayout.widthMode.value.getValue().equals("edge")) {
         bounds.bottom = chart.top + (int) (chart.height * manualLayout.height.value);
      } else if (manualLayout.height != null) {
         bounds.bottom = bounds.top + (int) (chart.height * manualLayout.height.value);
      } else if (manualLayout.height == null) {
         switch (titleKind) {
         case 1:
         case 2:
            bounds.bottom = (int) (bounds.top + textHeight);
            break;
         case 3:
            bounds.bottom = (int) (bounds.top + textWidth);
            if (bounds.bottom > chart.height) {
               bounds.bottom = chart.height;
            }
            break;
         default:
            bounds.bottom = (int) (bounds.top + textWidth / 2.0 + chart.height / 2);
            if (bounds.bottom > chart.height) {
               bounds.bottom = chart.height;
            }
            break;
         }
      }

      return bounds;
   }

   private void parseLegend(Legend legend) {
      chart.legend = new LegendFormat();
      chart.legend.autoLayout = false;
      chart.legend.visible = true;
      if (legend.layout != null) {
         if (legend.layout.manualLayout != null) {
            Bounds2 bounds = computeAxisBox(legend.layout.manualLayout, 0.0, 0.0, 0, 0);
            chart.legend.bounds = new Bounds2(bounds);
            if (chart.legend.bounds.right <= 0) {
               chart.legend.autoWidth = true;
               chart.legend.autoSize = true;
            }

            if (chart.legend.bounds.bottom <= 0) {
               chart.legend.autoHeight = true;
               chart.legend.autoSize = true;
            }
         } else {
            chart.legend.autoLayout = true;
            chart.legend.autoWidth = true;
            chart.legend.autoHeight = true;
            chart.legend.autoSize = true;
         }
      }

      if (legend.textProperties != null && legend.textProperties.paragraphs != null && legend.textProperties.paragraphs.size() > 0) {
         TextParagraph paragraph = (TextParagraph) legend.textProperties.paragraphs.get(0);
         if (chart.legend.textLabel == null) {
            chart.legend.textLabel = new SeriesLabel();
         }

         chart.legend.textLabel.setTextStyle(applyTextStyle(paragraph.properties.defaultRunProperties, null));
      }

      if (legend.shapeProperties != null) {
         chart.legend.box = new BoxModel();
         chart.legend.box.hasBorder = false;
         chart.legend.box.border.visible = false;
         if (legend.shapeProperties.noFill != null) {
            chart.legend.box.fill = new AxisFormat();
            chart.legend.box.fill.fillBackground = false;
         }

         if (legend.shapeProperties.solidFill != null) {
            SolidFill solidFill = legend.shapeProperties.solidFill;
            if (solidFill.rgbColor != null) {
               chart.legend.box.fill = new AxisFormat();
               chart.legend.box.fill.baseColor = chart.legend.box.fill.color = solidFill.rgbColor.value.toInt();
               AxisFormat fill = chart.legend.box.fill;
               chart.legend.box.fill.secondColor = 16777215;
               fill.baseSecondColor = 16777215;
            }
         }

         if (legend.shapeProperties.patternFill != null) {
            chart.legend.box.fill = new AxisFormat();
            chart.legend.box.fill.fillBackground = true;
            chart.legend.box.fill.patternFill = legend.shapeProperties.patternFill;
         }

         if (legend.shapeProperties.line != null) {
            LineProperties line = legend.shapeProperties.line;
            LineStyle2 lineStyle = new TextStyleResolver().resolve(legend.shapeProperties.line);
            chart.legend.box.hasBorder = lineStyle.visible;
            chart.legend.box.border = new AxisScale();
            chart.legend.box.border.visible = lineStyle.visible;
            if (line.solidFill != null && line.solidFill.rgbColor != null) {
               chart.legend.box.border.color = line.solidFill.rgbColor.value.toInt();
            }

            if (line.solidFill != null && line.solidFill.schemeColor != null) {
               chart.legend.box.border.color = ThemeColor.resolveColorIndex(line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
            }

            if (line.presetDash != null && line.presetDash.value != null) {
               PresetDash presetDash = line.presetDash.value;
               if (!presetDash.equals(PresetDash.DASH) && !presetDash.equals(PresetDash.SYS_DASH) && !presetDash.equals(PresetDash.LG_DASH)) {
                  if (!presetDash.equals(PresetDash.DOT) && !presetDash.equals(PresetDash.SYS_DOT)) {
                     if (!presetDash.equals(PresetDash.DASH_DOT) && !presetDash.equals(PresetDash.SYS_DASH_DOT) && !presetDash.equals(PresetDash.LG_DASH_DOT)) {
                        if (!presetDash.equals(PresetDash.SYS_DASH_DOT_DOT) && !presetDash.equals(PresetDash.LG_DASH_DOT_DOT)) {
                           chart.legend.box.border.dashStyle = 0;
                        } else {
                           chart.legend.box.border.dashStyle = 4;
                        }
                     } else {
                        chart.legend.box.border.dashStyle = 3;
                     }
                  } else {
                     chart.legend.box.border.dashStyle = 2;
                  }
               } else {
                  chart.legend.box.border.dashStyle = 1;
               }
            }

            if (line.width != null) {
               chart.legend.box.border.weight = line.width;
            }
         }
      }

      if (legend.legendPosition != null) {
         if (legend.legendPosition.value == LegendPosition.R) {
            chart.legend.position = 3;
            if (chart.legend.bounds != null && chart.plotArea != null && chart.plotArea.bounds != null && chart.legend.bounds.left < chart.plotArea.bounds.right) {
               chart.legend.position = 5;
            }
         } else if (legend.legendPosition.value == LegendPosition.L) {
            chart.legend.position = 4;
         } else if (legend.legendPosition.value == LegendPosition.T) {
            chart.legend.position = 2;
         } else if (legend.legendPosition.value == LegendPosition.B) {
            chart.legend.position = 0;
         } else {
            chart.legend.position = 3;
         }
      }
   }

   private TextStyle applyTextStyle(TextProperties textProperties, TextStyle style) {
      if (style == null) {
         style = chart.getDefaultStyle().createStyle();
      }

      if (textProperties != null) {
         if (textProperties.latinFont != null && textProperties.latinFont.typeface != null) {
            style.setFontName(textProperties.latinFont.typeface);
         }

         if (textProperties.size != null) {
            style.size = (int) (2.0F * (textProperties.size.floatValue() / 100.0F));
         }

         if (textProperties.bold != null && textProperties.bold) {
            style.bold = textProperties.bold;
         } else if (textProperties.bold != null && !textProperties.bold) {
            style.bold = textProperties.bold;
         }

         if (textProperties.italic != null && textProperties.italic) {
            style.italic = textProperties.italic;
         } else if (textProperties.italic != null && !textProperties.italic) {
            style.italic = textProperties.italic;
         }

         if (textProperties.underline != null) {
            String underlineType = textProperties.underline.getValue();
            if (underlineType != null) {
               style.underline = UnderlineStyles.fromName(underlineType);
            }
         }

         if (textProperties.strike != null) {
            String strikeType = textProperties.strike.getValue();
            if (strikeType.equals("sngStrike")) {
               style.strike = true;
            } else if (strikeType.equals("dblStrike")) {
               style.doubleStrike = true;
            } else if (strikeType.equals("noStrike")) {
               style.strike = false;
            }
         }

         if (textProperties.caps != null) {
            String capsType = textProperties.caps.getValue();
            if (capsType.equals("all")) {
               style.allCaps = true;
            } else if (capsType.equals("none")) {
               style.allCaps = false;
            } else if (capsType.equals("small")) {
               style.smallCaps = true;
            }
         }

         if (textProperties.kern != null) {
            textProperties.kern.booleanValue();
         }

         if (textProperties.baseline != null) {
            int baselineShift = Integer.parseInt(textProperties.baseline);
            if (baselineShift < 0) {
               float percentAmount = -baselineShift / 1000;
               style.baselineMode = 2;
               style.subscriptOffset = percentAmount / 100.0F;
            } else if (baselineShift > 0) {
               float percentAmount = baselineShift / 1000;
               style.baselineMode = 1;
               style.superscriptOffset = percentAmount / 100.0F;
            }
         }

         if (textProperties.color != null) {
            if (textProperties.color.rgbColor != null) {
               int fontColor = textProperties.color.rgbColor.value.toInt();
               if (fontColor != -1) {
                  style.color = fontColor;
               }
            }

            if (textProperties.color.schemeColor != null) {
               int fontColor = ThemeColor.resolveColorIndex(textProperties.color.schemeColor, colorTheme, styleTable, null, false, null);
               if (fontColor != -1) {
                  style.color = fontColor;
               }
            }
         }
      }

      return style;
   }

   private void parseTitle(ChartTitle title, int titleKind) {
      SeriesLabel label = null;
      if (chart.labels == null) {
         chart.labels = new Vector<>();
      }

      if (title.text != null && title.text.richText != null) {
         TextBody richText = title.text.richText;
         StringBuffer buffer = new StringBuffer();
         if (richText.paragraphs != null && richText.paragraphs.size() > 0) {
            for (int i = 0; i < richText.paragraphs.size(); i++) {
               label = new SeriesLabel();
               label.box = new BoxModel();
               if (chart.plotArea != null) {
                  label.lineMode = 1;
               }

               TextParagraph paragraph = (TextParagraph) richText.paragraphs.get(i);
               if (titleKind != 1 && titleKind != 2) {
                  if (titleKind == 3) {
                     label.style = applyTextStyle(paragraph.properties.defaultRunProperties, label.style);
                     if (title.text != null && title.text.richText != null && title.text.richText.bodyProperties != null && title.text.richText.bodyProperties.rotation != null) {
                        label.rotation = normalizeAngle(title.text.richText.bodyProperties.rotation);
                     } else if (chart.axes[1] != null && chart.axes[1].labelRotation != 0) {
                        label.rotation = chart.axes[1].labelRotation;
                     } else {
                        label.rotation = 270;
                     }
                  } else {
                     label.style = applyTextStyle(paragraph.properties.defaultRunProperties, label.style);
                     label.rotation = 90;
                  }
               } else {
                  label.lineMode = 0;
                  label.style = applyTextStyle(paragraph.properties.defaultRunProperties, label.style);
               }

               if (paragraph.runs != null && paragraph.runs.size() > 0) {
                  TextRun previousRun = null;
                  int j = 0;
                  while (j < paragraph.runs.size()) {
                     TextRun run;
                     String lineBreak;
                     if (paragraph.runs.get(j) instanceof TextRun) {
                        run = (TextRun) paragraph.runs.get(j);
                        lineBreak = null;
                     } else if (paragraph.runs.get(j) instanceof LineBreak) {
                        lineBreak = String.valueOf(new char[]{'\u000b'});
                        run = null;
                     } else {
                        lineBreak = null;
                        run = null;
                     }

                     if (paragraph.runs.size() > 1) {
                        if (run == null) {
                           label.text = lineBreak;
                        } else {
                           buffer.append(run.text);
                           label.text = buffer.toString();
                        }
                     } else if (run != null) {
                        label.text = run.text;
                     }

                     if (run != null) {
                        if (run.runProperties != null) {
                           label.style = applyTextStyle(run.runProperties, label.style);
                        }
                     } else if (previousRun != null) {
                        label.style = applyTextStyle(previousRun.runProperties, label.style);
                     }

                     j++;
                     previousRun = run;
                  }
               } else if (paragraph.runs == null) {
                  label.text = "\n";
                  buffer.append("\n");
               }

               if (label.text != null && label.text.contains("\n") || richText.paragraphs.size() > 1) {
                  label.lineMode = 1;
               }

               chart.labels.add(label);
               double width = chart.drawContext.measureText(label.style, label.text);
               double height = chart.drawContext.measureHeight(label.style);
               layoutTitle(title.layout, width, height, label, titleKind, i);
            }
         }
      } else if (title.text == null && title.textProperties != null && title.textProperties.paragraphs != null && title.textProperties.paragraphs.size() > 0) {
         label = new SeriesLabel();
         label.box = new BoxModel();
         TextParagraph paragraph = (TextParagraph) title.textProperties.paragraphs.get(0);
         double width;
         double height;
         if (paragraph.runs != null && paragraph.runs.size() > 0) {
            String text = ((TextRun) paragraph.runs.get(0)).text;
            if (text != null) {
               label.text = text;
               label.style = applyTextStyle(paragraph.properties.defaultRunProperties, label.style);
               width = chart.drawContext.measureText(label.style, label.text);
               height = chart.drawContext.measureHeight(label.style);
            } else {
               height = 0.0;
               width = 0.0;
            }
         } else if (chart.seriesData.size() > 0) {
            label.text = ((SeriesData) chart.seriesData.get(0)).name;
            label.style = applyTextStyle(paragraph.properties.defaultRunProperties, label.style);
            width = chart.drawContext.measureText(label.style, label.text);
            height = chart.drawContext.measureHeight(label.style);
         } else {
            width = 0.0;
            height = 0.0;
         }

         if (chart.labels == null) {
            chart.labels = new Vector<>();
         }

         chart.labels.add(label);
         layoutTitle(title.layout, width, height, label, titleKind, 0);
      } else if (title.text == null && title.textProperties == null && title.layout != null) {
         label = new SeriesLabel();
         label.box = new BoxModel();
         label.text = "Axis Title";
         label.style = applyTextStyle(null, label.style);
         double width = chart.drawContext.measureText(label.style, label.text);
         double height = chart.drawContext.measureHeight(label.style);
         if (chart.labels == null) {
            chart.labels = new Vector<>();
         }

         chart.labels.add(label);
         layoutTitle(title.layout, width, height, label, titleKind, 0);
      }

      if (title.shapeProperties != null) {
         if (label != null && title.shapeProperties.noFill != null) {
            label.box.fill.fillBackground = false;
         }

         if (label != null && title.shapeProperties.solidFill != null && title.shapeProperties.solidFill.rgbColor != null) {
            label.box.fill.secondColor = title.shapeProperties.solidFill.rgbColor.value.toInt();
            label.box.fill.color = title.shapeProperties.solidFill.rgbColor.value.toInt();
            label.box.fill.fillType = 1;
         }

         if (title.shapeProperties.line != null) {
            if (label != null && title.shapeProperties.line.width != null) {
               label.box.border.weight = title.shapeProperties.line.width;
            }

            if (label != null && title.shapeProperties.line.noFill != null) {
               label.box.hasBorder = true;
            }
         }
      }
   }

   private static int normalizeAngle(int angle) {
      return angle < -90 || angle > 360 ? angle / 60000 : angle;
   }

   private AxisSpec parseDateAxis(DateAxis dateAxis) {
      AxisSpec axis = new AxisSpec();
      if (dateAxis.axisPosition != null && dateAxis.axisPosition.value.getValue() != null) {
         String position = dateAxis.axisPosition.value.getValue();
         if (position.equalsIgnoreCase("b")) {
            axis = new AxisSpec(chart.axes[0]);
         } else if (position.equalsIgnoreCase("l")) {
            axis = new AxisSpec(chart.axes[1]);
         }
      }

      axis.labelMode = 1;
      axis.autoFlags = 255;
      axis.dateAxis = true;
      if (dateAxis.axisId != null) {
         long axisId = dateAxis.axisId.value;
      }

      if (dateAxis.scaling != null) {
         if (dateAxis.scaling.orientation != null) {
            dateAxis.scaling.orientation.value.getValue();
         }

         if (dateAxis.scaling.max != null) {
            axis.maxValue = dateAxis.scaling.max.value;
            axis.autoFlags &= 0xfd;
         }

         if (dateAxis.scaling.min != null) {
            axis.minValue = dateAxis.scaling.min.value;
            axis.autoFlags &= 0xfe;
         }
      }

      if (dateAxis.title != null) {
         parseTitle(dateAxis.title, 4);
      }

      if (dateAxis.majorUnit != null) {
         axis.majorUnit = dateAxis.majorUnit.value;
         axis.autoFlags &= 0xfb;
      }

      if (dateAxis.minorUnit != null) {
         axis.minorUnit = dateAxis.minorUnit.value;
         axis.autoFlags &= 0xf7;
      }

      if (dateAxis.baseTimeUnit != null) {
         axis.baseTimeUnit = timeUnitCode(dateAxis.baseTimeUnit.value);
      }

      if (dateAxis.majorTimeUnit != null) {
         axis.majorTimeUnit = timeUnitCode(dateAxis.majorTimeUnit.value);
      }

      if (dateAxis.minorTimeUnit != null) {
         axis.minorTimeUnit = timeUnitCode(dateAxis.minorTimeUnit.value);
         axis.autoTimeUnit = false;
      }

      if (dateAxis.numberFormat != null && dateAxis.numberFormat.formatCode != null) {
         numberFormat = dateAxis.numberFormat.formatCode;
         axis.formatCode = numberFormat;
      }

      axis.majorTickMark = parseTickMarkPos(dateAxis.majorTickMark);
      if (dateAxis.tickLabelPosition != null) {
         dateAxis.tickLabelPosition.value.getValue();
      }

      if (dateAxis.shapeProperties != null) {
         ShapeProperties shapeProperties = dateAxis.shapeProperties;
         if (shapeProperties.solidFill != null) {
            RgbColor rgbColor = shapeProperties.solidFill.rgbColor;
         }

         if (shapeProperties.line != null) {
            if (axis.majorGridLine == null) {
               axis.majorGridLine = new AxisScale();
            }

            if (shapeProperties.line.width != null) {
               axis.majorGridLine.visible = false;
               axis.majorGridLine.weight = shapeProperties.line.width;
               axis.lineWidth = shapeProperties.line.width;
            }

            if (shapeProperties.line.solidFill != null && shapeProperties.line.solidFill.rgbColor != null) {
               axis.majorGridLine.color = shapeProperties.line.solidFill.rgbColor.value.toInt();
            }

            if (shapeProperties.line.solidFill != null && shapeProperties.line.solidFill.schemeColor != null) {
               axis.majorGridLine.color = ThemeColor.resolveColorIndex(shapeProperties.line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
            }

            if (shapeProperties.line.presetDash != null && shapeProperties.line.presetDash.value.getValue().equals("solid")) {
               axis.majorGridLine.dashStyle = 1;
            }
         }
      }

      if (dateAxis.majorGridlines != null) {
         axis.showMajorGridlines = true;
         if (axis.majorGridLine == null) {
            axis.majorGridLine = new AxisScale();
         }

         axis.majorGridLine.visible = false;
         if (dateAxis.majorGridlines.shapeProperties != null) {
            if (dateAxis.majorGridlines.shapeProperties.line != null && dateAxis.majorGridlines.shapeProperties.line.width != null) {
               axis.majorGridLine.weight = dateAxis.majorGridlines.shapeProperties.line.width;
               axis.majorGridLine.visible = false;
               axis.lineWidth = dateAxis.majorGridlines.shapeProperties.line.width;
            }

            if (dateAxis.majorGridlines.shapeProperties.line.solidFill != null && dateAxis.majorGridlines.shapeProperties.line.solidFill.rgbColor != null) {
               axis.majorGridLine.color = dateAxis.majorGridlines.shapeProperties.line.solidFill.rgbColor.value.toInt();
            }

            if (dateAxis.majorGridlines.shapeProperties.line.solidFill != null && dateAxis.majorGridlines.shapeProperties.line.solidFill.schemeColor != null) {
               axis.majorGridLine.color = ThemeColor.resolveColorIndex(dateAxis.majorGridlines.shapeProperties.line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
            }

            if (dateAxis.majorGridlines.shapeProperties.line.presetDash != null && dateAxis.majorGridlines.shapeProperties.line.presetDash.value.getValue().equals("solid")) {
               axis.majorGridLine.dashStyle = 1;
            }
         }
      }

      if (dateAxis.minorGridlines != null) {
         axis.showMinorGridlines = true;
         if (axis.minorGridLine == null) {
            axis.minorGridLine = new AxisScale();
         }

         if (dateAxis.minorGridlines.shapeProperties != null) {
            if (dateAxis.minorGridlines.shapeProperties.line != null) {
               LineStyle2 lineStyle = new TextStyleResolver().resolve(dateAxis.minorGridlines.shapeProperties.line);
               axis.minorGridLine.visible = lineStyle.visible;
               if (dateAxis.minorGridlines.shapeProperties.line.width != null) {
                  axis.minorGridLine.weight = dateAxis.minorGridlines.shapeProperties.line.width;
                  axis.lineWidth = dateAxis.minorGridlines.shapeProperties.line.width;
               }
            }

            if (dateAxis.minorGridlines.shapeProperties.line.solidFill != null && dateAxis.minorGridlines.shapeProperties.line.solidFill.rgbColor != null) {
               axis.minorGridLine.color = dateAxis.minorGridlines.shapeProperties.line.solidFill.rgbColor.value.toInt();
            }

            if (dateAxis.minorGridlines.shapeProperties.line.presetDash != null && dateAxis.minorGridlines.shapeProperties.line.presetDash.value.getValue().equals("solid")) {
               axis.minorGridLine.dashStyle = 1;
            }
         }
      }

      if (dateAxis.textProperties != null && dateAxis.textProperties.bodyProperties != null && dateAxis.textProperties.bodyProperties.rotation != null) {
         categoryTextRotation = dateAxis.textProperties.bodyProperties.rotation;
      }

      if (dateAxis.textProperties != null && dateAxis.textProperties.paragraphs != null && dateAxis.textProperties.paragraphs.size() > 0) {
         axis.setTextStyle(applyTextStyle(((TextParagraph) dateAxis.textProperties.paragraphs.get(0)).properties.defaultRunProperties, null));
         axis.labelRotation = normalizeAngle(categoryTextRotation);
      }

      if (dateAxis.crossAxisId != null) {
         long axisId = dateAxis.crossAxisId.value;
      }

      if (dateAxis.crosses != null) {
         dateAxis.crosses.value.getValue();
      }

      if (dateAxis.labelOffset != null) {
         dateAxis.labelOffset.value.intValue();
      }

      if (dateAxis.axisPosition != null && dateAxis.axisPosition.value.getValue() != null) {
         String position = dateAxis.axisPosition.value.getValue();
         if (position.equalsIgnoreCase("b")) {
            axis.position = 0;
         } else if (position.equalsIgnoreCase("l")) {
            axis.position = 1;
         }
      }

      return axis;
   }

   private void parseCategoryLabels(List points, SeriesData series, boolean multiLevel, int pointCount) {
      if (points != null) {
         int maxIndex = 0;
         for (int i = 0; i < points.size(); i++) {
            Object point = points.get(i);
            int index = 0;
            if (point != null && point instanceof StringPoint) {
               index = (int) ((StringPoint) point).index;
            }

            if (point != null && point instanceof NumberPoint) {
               index = (int) ((NumberPoint) point).index;
            }

            maxIndex = Math.max(maxIndex, index);
         }

         series.pointCount = Math.max(series.pointCount, maxIndex + 1);
         series.pointCount = Math.max(series.pointCount, pointCount);
         int total = pointCount > points.size() && zeroAsBlank ? pointCount + 1 : points.size();
         int labelIndex = 0;
         int pointIndex = -1;
         for (int i = 0; i < total; i++) {
            pointIndex++;
            Object point = null;
            String text = null;
            double value = -1.0;
            if (pointIndex < points.size()) {
               point = points.get(pointIndex);
            }

            if (point != null && point instanceof StringPoint) {
               text = ((StringPoint) point).text;
               if (multiLevel && inMultiLevel) {
                  long level = ((StringPoint) point).index;
                  if (level == 0L) {
                     if (leftLabelCount < leftLabels.length) {
                        leftLabels[leftLabelCount] = text;
                        leftLabelCount++;
                     }
                  } else if (level == 1L) {
                     if (rightLabelCount < rightLabels.length) {
                        rightLabels[rightLabelCount] = text;
                        rightLabelCount++;
                     }
                  }
               }
            } else if (point != null && point instanceof NumberPoint) {
               text = ((NumberPoint) point).value;
               value = Double.parseDouble(text);
               if (i == 0) {
                  AxisSpec firstAxis = chart.axes[0];
                  chart.axes[0].maxValue = value;
                  firstAxis.minValue = value;
               }

               if (chart.axes[0].maxValue < value) {
                  chart.axes[0].maxValue = value;
               }

               if (chart.axes[0].minValue > value) {
                  chart.axes[0].minValue = value;
               }

               if (chart.axes[0].categoryValues == null) {
                  chart.axes[0].categoryValues = new double[series.pointCount];
               }

               if (i < chart.axes[0].categoryValues.length) {
                  chart.axes[0].categoryValues[i] = value;
               }
            }

            DebugLog.logString(2, "Chart Category: %s\n", text);
            if (!inMultiLevel) {
               if (series.labels == null) {
                  series.labels = new String[series.pointCount];
                  labelIndex = 0;
               }

               if (labelIndex < series.labels.length && !multiLevel) {
                  if (value != -1.0 && numberFormat != null) {
                     series.labels[labelIndex] = chart.drawContext.formatValue(value, -1, numberFormat);
                     labelIndex++;
                  } else if (text != null) {
                     int targetIndex;
                     if (point instanceof StringPoint) {
                        targetIndex = (int) ((StringPoint) point).index;
                     } else if (point instanceof NumberPoint) {
                        targetIndex = (int) ((NumberPoint) point).index;
                     } else {
                        targetIndex = 0;
                     }

                     if (labelIndex != targetIndex) {
                        for (; labelIndex < targetIndex; labelIndex++) {
                           series.labels[labelIndex] = "";
                        }
                     }

                     series.labels[labelIndex] = text;
                     labelIndex++;
                  } else {
                     series.labels[labelIndex] = "";
                     labelIndex++;
                  }
               } else if (i < series.labels.length && multiLevel) {
                  int targetIndex = 0;
                  for (int j = leftLabels.length - 1; j >= 0; j--) {
                     if (leftLabels[j] != null) {
                        series.labels[targetIndex] = leftLabels[j];
                        targetIndex++;
                     }
                  }

                  for (int j = rightLabels.length - 1; j >= 0; j--) {
                     if (rightLabels[j] != null) {
                        series.labels[targetIndex] = rightLabels[j];
                        targetIndex++;
                     }
                  }
               } else {
                  DebugLog.log(1, "!!! Skipping chart label out of range\n");
               }
            }
         }
      }
   }

   private static int parseTickMarkPos(TickMark tickMark) {
      int result = 2;
      if (tickMark != null) {
         if (tickMark.value.getValue().equals("cross")) {
            result = 3;
         } else if (tickMark.value.getValue().equals("in")) {
            result = 1;
         } else if (!tickMark.value.getValue().equals("out")) {
            result = 0;
         }
      }

      return result;
   }

   private static int timeUnitCode(TimeUnit unit) {
      int result = 0;
      if (unit != null && !unit.name().equals("DAYS")) {
         if (unit.name().equals("MONTHS")) {
            result = 1;
         } else if (unit.name().equals("YEARS")) {
            result = 2;
         }
      }

      return result;
   }

   private void layoutTitle(Layout layout, double textWidth, double textHeight, SeriesLabel label, int titleKind, int lineIndex) {
      if (layout != null) {
         if (layout.manualLayout != null) {
            Bounds2 bounds = computeAxisBox(layout.manualLayout, textWidth, textHeight, titleKind, label.lineMode);
            if (lineIndex == 0) {
               label.box.bounds = bounds;
               lastBarEnd = label.box.bounds.bottom;
            } else if (lineIndex > 0) {
               // further lines are stacked below the previous one
               label.box.bounds = bounds;
               label.box.bounds.top = lastBarEnd;
               label.box.bounds.bottom = (int) (label.box.bounds.top + textHeight);
               lastBarEnd = label.box.bounds.bottom;
            }
         }

         if (layout.manualLayout == null) {
            label.box.autoPosition = true;
            label.box.autoSize = true;
         }
      }
   }
}
