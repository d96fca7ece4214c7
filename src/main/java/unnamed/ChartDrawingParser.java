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
   private XlsxSheetParser workbook;
   private ThemeHandler colorTheme;
   private ColorMappingElement styleTable;
   ChartConverter chart;

   public ChartDrawingParser(XlsxSheetParser workbook, CommandBuffer workbookContext, ThemeHandler colorTheme, ColorMappingElement styleTable) {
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

         if (this.chart.primaryGroup == null) {
            this.chart.primaryGroup = new BoxModel();
         }

         ChartSpaceElement node = (ChartSpaceElement) entry.handler;
         boolean roundedCorners = node.attribute != null ? node.attribute.enabled.booleanValue() : false;
         ShapePropertiesElement shapeProperties = node.bounds;
         TextBodyElement textProperties = node.style;
         if (shapeProperties != null) {
            if (shapeProperties.colorChoice != null) {
               fillOf(this.chart.primaryGroup).right = 1;
               if (shapeProperties.colorChoice.srgbColor != null) {
                  fillOf(this.chart.primaryGroup).borderWidth = fillOf(this.chart.primaryGroup).top = shapeProperties.colorChoice.srgbColor.rgbColor.toRgb();
                  fillOf(this.chart.primaryGroup).lastIndex = fillOf(this.chart.primaryGroup).left = shapeProperties.colorChoice.srgbColor.rgbColor.toRgb();
               }

               if (shapeProperties.colorChoice.schemeColor != null) {
                  fillOf(this.chart.primaryGroup).borderWidth = fillOf(this.chart.primaryGroup).top = ThemeColor.resolveColorIndex(shapeProperties.colorChoice.schemeColor, this.colorTheme, this.styleTable, null,
                        false, null);
                  fillOf(this.chart.primaryGroup).lastIndex = fillOf(this.chart.primaryGroup).left = fillOf(this.chart.primaryGroup).borderWidth;
               }
            }

            if (shapeProperties.shapeEffect != null) {
               this.chart.primaryGroup.axisFormat = new AxisFormat();
               this.chart.primaryGroup.titleFormat = new GelFrame();
               fillOf(this.chart.primaryGroup).lineStyle = shapeProperties.shapeEffect;
            }

            if (shapeProperties.transform3d != null) {
               this.chart.primaryGroup.axisFormat = new AxisFormat();
               fillOf(this.chart.primaryGroup).patternFill = shapeProperties.transform3d;
            }

            if (shapeProperties.effectContainer != null) {
               this.chart.primaryGroup.titleLabel = new AxisScale();
               LineFormat lineStyle = new TextStyleResolver().resolveLine(shapeProperties.effectContainer);
               lineOf(this.chart.primaryGroup).weight = lineStyle.width;
               lineOf(this.chart.primaryGroup).visible = !lineStyle.hidden;
               this.chart.primaryGroup.noBorder = lineStyle.hidden;
            } else {
               this.chart.primaryGroup.titleLabel = new AxisScale();
               lineOf(this.chart.primaryGroup).visible = false;
               this.chart.primaryGroup.noBorder = true;
            }

            if (roundedCorners) {
               fillOf(this.chart.primaryGroup).roundedCorners = true;
            }
         } else {
            this.chart.primaryGroup.noBorder = true;
            lineOf(this.chart.primaryGroup).visible = false;
         }

         this.parsePlotArea(node.layoutInfo);
         RelationshipReference userShapes = node.bitmapRef;
         if (userShapes != null) {
            String id = userShapes.id;
            RelationshipKey relationshipId = new RelationshipKey(id);
            PackagePart part = this.owner.getRelatedPartById(relationshipId);
            ChartConverter chart = this.chart;
            CommandBuffer workbookContext = this.workbookContext;
            ColorMappingElement styleTable = this.styleTable;
            ThemeHandler colorTheme = this.colorTheme;
            new UserShapesReader(part, chart, workbookContext, styleTable, colorTheme);
         }

         this.chart.seriesCount = this.chart.seriesData.size();
         break;
      }
      default:
         DebugLog.log(2, "ParseDrawingsX: Unknown Element\n");
         break;
      }

   }

   /** The box's fill format (what the converter fills it from), made when the box has none yet. */
   private static AxisFormat fillOf(BoxModel box) {
      if (box.axisFormat == null) {
         box.axisFormat = new AxisFormat();
      }

      return box.axisFormat;
   }

   /** The box's border line format (what the converter draws its border from), made when the box has none yet. */
   private static AxisScale lineOf(BoxModel box) {
      if (box.titleLabel == null) {
         box.titleLabel = new AxisScale();
      }

      return box.titleLabel;
   }

   private void parsePlotArea(ChartContent chartElement) {
      if (chartElement != null) {
         if (chart.secondaryGroup == null) {
            // Placed automatically, as ChartConverter places a chart without a plot frame; a manual
            // layout below gives its bounds.
            chart.secondaryGroup = new BoxModel();
            chart.secondaryGroup.bounds = new ChartBounds();
            chart.secondaryGroup.fixed = true;
            chart.secondaryGroup.hidden = true;
         }

         chart.secondaryGroup.noBorder = true;
         lineOf(chart.secondaryGroup).visible = false;
         if (chartElement.fillRef != null && chartElement.fillRef.part != null) {
            if (chartElement.fillRef.part.colorChoice != null) {
               ColorChoice solidFill = chartElement.fillRef.part.colorChoice;
               if (solidFill.srgbColor != null) {
                  chart.secondaryGroup.axisFormat = new AxisFormat();
                  fillOf(chart.secondaryGroup).left = fillOf(chart.secondaryGroup).lastIndex = solidFill.srgbColor.rgbColor.toRgb();
                  AxisFormat fill = chart.secondaryGroup.axisFormat;
                  fillOf(chart.secondaryGroup).borderWidth = 16777215;
                  fill.top = 16777215;
               }
            }

            if (chartElement.fillRef.part.shapeEffect != null) {
               chart.secondaryGroup.axisFormat = new AxisFormat();
               chart.secondaryGroup.titleFormat = new GelFrame();
               fillOf(chart.secondaryGroup).right = 2;
               fillOf(chart.secondaryGroup).lineStyle = chartElement.fillRef.part.shapeEffect;
            }

            if (chartElement.fillRef.part.transform3d != null) {
               chart.secondaryGroup.axisFormat = new AxisFormat();
               fillOf(chart.secondaryGroup).patternFill = chartElement.fillRef.part.transform3d;
            }
         }

         if (chartElement.lineRef != null && chartElement.lineRef.value == ToggleValue.ZERO) {
            zeroAsBlank = true;
         }

         if (chartElement.plotArea != null) {
            if (chartElement.plotArea.layout != null) {
               if (chart.axes == null) {
                  chart.axisCount = 2;
                  chart.axes = new SeriesOptions[chart.axisCount];
                  for (int i = 0; i < chart.axisCount; i++) {
                     chart.axes[i] = new SeriesOptions();
                  }
               }

               if (chartElement.plotArea.layout.child != null) {
                  ChartBounds bounds = computeAxisBox(chartElement.plotArea.layout.child, 0.0, 0.0, 0, 0);
                  chart.secondaryGroup.bounds = new ChartBounds(bounds);
                  chart.axes[0].area.top = chart.top;
                  chart.axes[0].area.bottom = chart.top;
                  chart.axes[0].area.left = bounds.left;
                  chart.axes[0].area.right = bounds.right;
                  chart.axes[1].area.left = chart.left;
                  chart.axes[1].area.right = chart.left;
                  chart.axes[1].area.top = bounds.top;
                  chart.axes[1].area.bottom = bounds.bottom;
               } else if (chartElement.plotArea.layout.child == null) {
                  chart.secondaryGroup.autoPosition = true;
                  chart.secondaryGroup.autoSize = true;
               }
            }

            List charts = (ArrayList) chartElement.plotArea.children;
            if (charts != null) {
               for (int i = 0; i < charts.size(); i++) {
                  XmlElement2 element = (XmlElement2) charts.get(i);
                  switch (element.elementType.getId()) {
                  case 421: {
                     Area3DChart areaChart = (Area3DChart) element;
                     chart.chartOptions.setMode(6);
                     if (areaChart.styleValue != null) {
                        if (areaChart.styleValue.styleValue == StyleValue.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (areaChart.styleValue.styleValue == StyleValue.STACKED) {
                           chart.chartOptions.stacked = true;
                        }
                     }

                     parseAreaSeries(areaChart.documentNodes);
                     break;
                  }
                  case 422: {
                     AreaChart area3DChart = (AreaChart) element;
                     chart.chartOptions.setMode(6);
                     if (area3DChart.root != null) {
                        if (area3DChart.root.styleValue == StyleValue.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (area3DChart.root.styleValue == StyleValue.STACKED) {
                           chart.chartOptions.stacked = true;
                        }
                     }

                     parseAreaSeries(area3DChart.extras);
                     break;
                  }
                  case 469: {
                     Bar3DChart bar3DChart = (Bar3DChart) element;
                     if (bar3DChart.header != null) {
                        if (bar3DChart.header.value == ChartStyle.BAR) {
                           chart.chartOptions.setMode(2);
                        } else if (bar3DChart.header.value == ChartStyle.COL) {
                           chart.chartOptions.setMode(1);
                        }
                     }

                     if (bar3DChart.footer != null) {
                        if (bar3DChart.footer.value == AttributeValue.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                           chart.offsetY = OVERLAP_DEFAULT;
                        } else if (bar3DChart.footer.value == AttributeValue.STACKED) {
                           chart.chartOptions.stacked = true;
                           chart.offsetY = OVERLAP_DEFAULT;
                        }
                     }

                     if (bar3DChart.styles != null) {
                        chart.offsetX = bar3DChart.styles.parsedValue;
                     } else {
                        chart.offsetX = 150;
                     }

                     parseBarSeries(bar3DChart.sheets);
                     break;
                  }
                  case 470: {
                     BarChart barChart = (BarChart) element;
                     if (barChart.headerRecord != null) {
                        if (barChart.headerRecord.value == ChartStyle.BAR) {
                           chart.chartOptions.setMode(2);
                        } else if (barChart.headerRecord.value == ChartStyle.COL) {
                           chart.chartOptions.setMode(1);
                        }
                     }

                     if (barChart.pageRecord != null) {
                        if (barChart.pageRecord.value == AttributeValue.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                           chart.offsetY = OVERLAP_DEFAULT;
                        } else if (barChart.pageRecord.value == AttributeValue.STACKED) {
                           chart.chartOptions.stacked = true;
                           chart.offsetY = OVERLAP_DEFAULT;
                        }
                     }

                     if (barChart.propertyRecord != null) {
                        chart.offsetX = barChart.propertyRecord.parsedValue;
                     } else {
                        chart.offsetX = 150;
                     }

                     if (barChart.fontRecord != null) {
                        chart.offsetY = barChart.fontRecord.value.intValue() * -1;
                     }

                     parseBarSeries(barChart.itemRecords);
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
                        if (line3DChart.grouping.styleValue == StyleValue.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (line3DChart.grouping.styleValue == StyleValue.STACKED) {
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
                        if (lineChart.grouping.styleValue == StyleValue.PERCENT_STACKED) {
                           chart.chartOptions.percent = true;
                           chart.chartOptions.stacked = true;
                        } else if (lineChart.grouping.styleValue == StyleValue.STACKED) {
                           chart.chartOptions.stacked = true;
                        }
                     }

                     parseLineSeries(lineChart.series, lineChart.marker != null && lineChart.marker.enabled.booleanValue());
                     break;
                  }
                  case 1614:
                     if (((OfPieChart) element).ofPieType.value.equals("bar")) {
                        chart.chartOptions.setMode(16);
                        break;
                     }

                     chart.chartOptions.setMode(17);
                     break;
                  case 1702: {
                     Pie3DChartElement pieChart = (Pie3DChartElement) element;
                     chart.chartOptions.setMode(4);
                     parsePieSeries(pieChart.items);
                     break;
                  }
                  case 1703: {
                     PieChart pie3DChart = (PieChart) element;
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
                     if (scatterChart.singleChild != null) {
                        if (chart.chartFormat == null) {
                           chart.chartFormat = new AxisSpec();
                        }

                        if (scatterChart.singleChild.colorMode == LineStyle.NONE) {
                           showMarker = true;
                        } else if (scatterChart.singleChild.colorMode == LineStyle.LINE_MARKER) {
                           showMarker = true;
                        } else if (scatterChart.singleChild.colorMode == LineStyle.SMOOTH_MARKER) {
                           chart.chartFormat.autoScale = true;
                           showMarker = true;
                        } else if (scatterChart.singleChild.colorMode == LineStyle.SMOOTH) {
                           chart.chartFormat.autoScale = true;
                        }
                     }

                     List series = scatterChart.secondaryChildren;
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

            ArrayList axes = (ArrayList) chartElement.plotArea.extraChildren;
            if (axes != null) {
               if (chart.axes == null) {
                  chart.axes = new SeriesOptions[axes.size()];
               } else if (chart.axes.length < axes.size()) {
                  SeriesOptions[] newAxes = new SeriesOptions[axes.size()];
                  System.arraycopy(chart.axes, 0, newAxes, 0, chart.axes.length);
                  chart.axes = newAxes;
               }

               for (int i = 0; i < axes.size(); i++) {
                  SeriesOptions axis = null;
                  if (axes.get(i) instanceof CategoryAxis) {
                     CategoryAxis categoryAxis = (CategoryAxis) axes.get(i);
                     axis = new SeriesOptions(chart.axes[0]);
                     if (categoryAxis.delete != null && categoryAxis.delete.enabled) {
                        axis.hidden = categoryAxis.delete.enabled;
                     }

                     axis.labelMode = 1;
                     axis.flags = 255;
                     if (categoryAxis.axisId != null) {
                        long axisId = categoryAxis.axisId.longValue;
                     }

                     if (categoryAxis.scaling != null) {
                        if (categoryAxis.scaling.orientation != null) {
                           categoryAxis.scaling.orientation.value.getValue();
                        }

                        if (categoryAxis.scaling.max != null) {
                           axis.valueOffset = categoryAxis.scaling.max.value;
                           axis.flags &= 0xfd;
                        }

                        if (categoryAxis.scaling.min != null) {
                           axis.stepValue = categoryAxis.scaling.min.value;
                           axis.flags &= 0xfe;
                        }

                        if (categoryAxis.scaling.logBase != null) {
                           axis.logScale = true;
                           axis.scale = categoryAxis.scaling.logBase.value;
                        }
                     }

                     if (categoryAxis.axisPosition != null) {
                        String position = categoryAxis.axisPosition.value.getValue();
                        if (position.equalsIgnoreCase("b")) {
                           axis.orientation = 0;
                        } else if (position.equalsIgnoreCase("l")) {
                           axis.orientation = 1;
                        }
                     }

                     if (categoryAxis.title != null) {
                        // A title placed automatically is its axis's (layoutTitle), as ChartConverter makes room for it.
                        SeriesLabel title = parseTitle(categoryAxis.title, 2);
                        if (title != null && title.box.autoPosition) {
                           axis.setLegendOptions(title);
                        }
                     }

                     if (categoryAxis.numberFormat != null && categoryAxis.numberFormat.formatCode != null) {
                        numberFormat = categoryAxis.numberFormat.formatCode;
                        axis.formatPattern = numberFormat;
                     }

                     axis.renderFlags = parseTickMarkPos(categoryAxis.majorTickMark);
                     if (categoryAxis.tickLabelPosition != null) {
                        categoryAxis.tickLabelPosition.mode.getValue();
                     }

                     if (categoryAxis.shapeProperties != null) {
                        ShapePropertiesElement shapeProperties = categoryAxis.shapeProperties;
                        if (shapeProperties.colorChoice != null) {
                           SrgbColorElement rgbColor = shapeProperties.colorChoice.srgbColor;
                        }

                        if (shapeProperties.effectContainer != null) {
                           if (axis.primaryLabel == null) {
                              axis.primaryLabel = new AxisScale();
                           }

                           LineFormat lineStyle = new TextStyleResolver().resolveLine(shapeProperties.effectContainer);
                           axis.primaryLabel.visible = !lineStyle.hidden;
                           if (shapeProperties.effectContainer.widthEmu != null) {
                              axis.primaryLabel.weight = shapeProperties.effectContainer.widthEmu;
                              axis.labelOffset = shapeProperties.effectContainer.widthEmu;
                           }

                           if (shapeProperties.effectContainer.solidFill != null && shapeProperties.effectContainer.solidFill.srgbColor != null) {
                              axis.primaryLabel.color = shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                           }

                           if (shapeProperties.effectContainer.solidFill != null && shapeProperties.effectContainer.solidFill.schemeColor != null) {
                              axis.primaryLabel.color = ThemeColor.resolveColorIndex(shapeProperties.effectContainer.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (shapeProperties.effectContainer.prstDash != null && shapeProperties.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
                              axis.primaryLabel.dashType = 1;
                           }
                        }
                     } else {
                        axis.primaryLabel = null;
                     }

                     if (categoryAxis.majorGridlines != null) {
                        axis.showPrimary = true;
                        if (axis.secondaryLabel == null) {
                           axis.secondaryLabel = new AxisScale();
                        }

                        axis.secondaryLabel.visible = false;
                        if (categoryAxis.majorGridlines.shape != null && categoryAxis.majorGridlines.shape.effectContainer != null) {
                           LineFormat lineStyle = new TextStyleResolver().resolveLine(categoryAxis.majorGridlines.shape.effectContainer);
                           axis.secondaryLabel.visible = !lineStyle.hidden;
                           if (categoryAxis.majorGridlines.shape.effectContainer.widthEmu != null) {
                              axis.secondaryLabel.weight = categoryAxis.majorGridlines.shape.effectContainer.widthEmu;
                              axis.labelOffset = categoryAxis.majorGridlines.shape.effectContainer.widthEmu;
                           }

                           if (categoryAxis.majorGridlines.shape.effectContainer.solidFill != null && categoryAxis.majorGridlines.shape.effectContainer.solidFill.srgbColor != null) {
                              axis.secondaryLabel.color = categoryAxis.majorGridlines.shape.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                           }

                           if (categoryAxis.majorGridlines.shape.effectContainer.solidFill != null && categoryAxis.majorGridlines.shape.effectContainer.solidFill.schemeColor != null) {
                              axis.secondaryLabel.color = ThemeColor.resolveColorIndex(categoryAxis.majorGridlines.shape.effectContainer.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (categoryAxis.majorGridlines.shape.effectContainer.prstDash != null && categoryAxis.majorGridlines.shape.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
                              axis.secondaryLabel.dashType = 1;
                           }
                        }
                     }

                     if (categoryAxis.minorGridlines != null) {
                        axis.showSecondary = true;
                        if (axis.tertiaryLabel == null) {
                           axis.tertiaryLabel = new AxisScale();
                        }

                        axis.tertiaryLabel.visible = false;
                        if (categoryAxis.minorGridlines.shape != null && categoryAxis.minorGridlines.shape.effectContainer != null) {
                           LineFormat lineStyle = new TextStyleResolver().resolveLine(categoryAxis.minorGridlines.shape.effectContainer);
                           axis.tertiaryLabel.visible = !lineStyle.hidden;
                           if (categoryAxis.minorGridlines.shape.effectContainer.widthEmu != null) {
                              axis.tertiaryLabel.weight = categoryAxis.minorGridlines.shape.effectContainer.widthEmu;
                              axis.labelOffset = categoryAxis.minorGridlines.shape.effectContainer.widthEmu;
                           }

                           if (categoryAxis.minorGridlines.shape.effectContainer.solidFill != null && categoryAxis.minorGridlines.shape.effectContainer.solidFill.srgbColor != null) {
                              axis.tertiaryLabel.color = categoryAxis.minorGridlines.shape.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                           }

                           if (categoryAxis.minorGridlines.shape.effectContainer.solidFill != null && categoryAxis.minorGridlines.shape.effectContainer.solidFill.schemeColor != null) {
                              axis.tertiaryLabel.color = ThemeColor.resolveColorIndex(categoryAxis.minorGridlines.shape.effectContainer.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (categoryAxis.minorGridlines.shape.effectContainer.prstDash != null && categoryAxis.minorGridlines.shape.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
                              axis.tertiaryLabel.dashType = 1;
                           }
                        }
                     }

                     if (categoryAxis.textProperties != null && categoryAxis.textProperties.bodyPr != null && categoryAxis.textProperties.bodyPr.rotationAttr != null) {
                        categoryTextRotation = categoryAxis.textProperties.bodyPr.rotationAttr;
                     }

                     if (categoryAxis.textProperties != null && categoryAxis.textProperties.tabStops != null && categoryAxis.textProperties.tabStops.size() > 0) {
                        axis.setTextStyle(applyTextStyle(((TextParagraphElement) categoryAxis.textProperties.tabStops.get(0)).styleRef.defaultRunProperties, null));
                        axis.stackIndex = normalizeAngle(categoryTextRotation);
                     }

                     if (categoryAxis.crossAxisId != null) {
                        long axisId = categoryAxis.crossAxisId.longValue;
                     }

                     if (categoryAxis.crosses != null) {
                        categoryAxis.crosses.valueType.getValue();
                     }

                     if (categoryAxis.labelAlignment != null) {
                        categoryAxis.labelAlignment.value.getValue();
                     }

                     if (categoryAxis.labelOffset != null) {
                        axis.gap = categoryAxis.labelOffset.value;
                     }

                     if (categoryAxis.tickLabelSkip != null) {
                        axis.decimalPlaces = categoryAxis.tickLabelSkip.parsedValue;
                     }

                     if (categoryAxis.tickMarkSkip != null) {
                        axis.repeatCount = categoryAxis.tickMarkSkip.parsedValue;
                     }

                     axis.mode = 0;
                  } else if (axes.get(i) instanceof ValueAxis) {
                     ValueAxis valueAxis = (ValueAxis) axes.get(i);
                     axis = new SeriesOptions(chart.axes[1]);
                     axis.labelMode = 1;
                     axis.flags = 255;
                     if (valueAxis.axisId != null) {
                        long axisId = valueAxis.axisId.longValue;
                     }

                     if (valueAxis.scaling != null) {
                        if (valueAxis.scaling.orientation != null) {
                           valueAxis.scaling.orientation.value.getValue();
                        }

                        if (valueAxis.scaling.max != null) {
                           axis.valueOffset = valueAxis.scaling.max.value;
                           axis.flags &= 0xfd;
                        }

                        if (valueAxis.scaling.min != null) {
                           axis.stepValue = valueAxis.scaling.min.value;
                           axis.flags &= 0xfe;
                        }

                        if (valueAxis.scaling.logBase != null) {
                           axis.logScale = true;
                           axis.scale = valueAxis.scaling.logBase.value;
                        }
                     }

                     if (valueAxis.axisPosition != null) {
                        String position = valueAxis.axisPosition.value.getValue();
                        if (position.equalsIgnoreCase("b")) {
                           axis.orientation = 0;
                        } else if (position.equalsIgnoreCase("l")) {
                           axis.orientation = 1;
                        }
                     }

                     axis.renderFlags = parseTickMarkPos(valueAxis.majorTickMark);
                     if (valueAxis.majorUnit != null) {
                        axis.minValue = valueAxis.majorUnit.value;
                        axis.flags &= 0xfb;
                     }

                     if (valueAxis.minorUnit != null) {
                        axis.maxValue = valueAxis.minorUnit.value;
                        axis.flags &= 0xf7;
                     }

                     if (valueAxis.majorGridlines != null) {
                        axis.showPrimary = true;
                        if (axis.secondaryLabel == null) {
                           axis.secondaryLabel = new AxisScale();
                        }

                        axis.secondaryLabel.visible = false;
                        if (valueAxis.majorGridlines.shape != null) {
                           if (valueAxis.majorGridlines.shape.effectContainer != null) {
                              LineFormat lineStyle = new TextStyleResolver().resolveLine(valueAxis.majorGridlines.shape.effectContainer);
                              axis.secondaryLabel.visible = !lineStyle.hidden;
                              if (valueAxis.majorGridlines.shape.effectContainer.widthEmu != null) {
                                 axis.secondaryLabel.weight = valueAxis.majorGridlines.shape.effectContainer.widthEmu;
                                 axis.labelOffset = valueAxis.majorGridlines.shape.effectContainer.widthEmu;
                              }
                           }

                           if (valueAxis.majorGridlines.shape.effectContainer != null && valueAxis.majorGridlines.shape.effectContainer.solidFill != null && valueAxis.majorGridlines.shape.effectContainer.solidFill.srgbColor != null) {
                              axis.secondaryLabel.color = valueAxis.majorGridlines.shape.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                           }

                           if (valueAxis.majorGridlines.shape.effectContainer != null && valueAxis.majorGridlines.shape.effectContainer.solidFill != null && valueAxis.majorGridlines.shape.effectContainer.solidFill.schemeColor != null) {
                              axis.secondaryLabel.color = ThemeColor.resolveColorIndex(valueAxis.majorGridlines.shape.effectContainer.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
                           }

                           if (valueAxis.majorGridlines.shape.effectContainer != null && valueAxis.majorGridlines.shape.effectContainer.prstDash != null && valueAxis.majorGridlines.shape.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
                              axis.secondaryLabel.dashType = 1;
                           }
                        }
                     }

                     if (valueAxis.minorGridlines != null) {
                        axis.showSecondary = true;
                        if (axis.tertiaryLabel == null) {
                           axis.tertiaryLabel = new AxisScale();
                        }

                        axis.tertiaryLabel.visible = false;
                        if (valueAxis.minorGridlines.shape != null) {
                           if (valueAxis.minorGridlines.shape.effectContainer != null) {
                              LineFormat lineStyle = new TextStyleResolver().resolveLine(valueAxis.minorGridlines.shape.effectContainer);
                              axis.tertiaryLabel.visible = !lineStyle.hidden;
                              if (valueAxis.minorGridlines.shape.effectContainer.widthEmu != null) {
                                 axis.tertiaryLabel.weight = valueAxis.minorGridlines.shape.effectContainer.widthEmu;
                                 axis.labelOffset = valueAxis.minorGridlines.shape.effectContainer.widthEmu;
                              }
                           }

                           if (valueAxis.minorGridlines.shape.effectContainer != null && valueAxis.minorGridlines.shape.effectContainer.solidFill != null && valueAxis.minorGridlines.shape.effectContainer.solidFill.srgbColor != null) {
                              axis.tertiaryLabel.color = valueAxis.minorGridlines.shape.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                           }

                           if (valueAxis.minorGridlines.shape.effectContainer != null && valueAxis.minorGridlines.shape.effectContainer.prstDash != null && valueAxis.minorGridlines.shape.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
                              axis.tertiaryLabel.dashType = 1;
                           }
                        }
                     }

                     if (valueAxis.textProperties != null && valueAxis.textProperties.bodyPr != null && valueAxis.textProperties.bodyPr.rotationAttr != null) {
                        valueTextRotation = valueAxis.textProperties.bodyPr.rotationAttr;
                     }

                     if (valueAxis.textProperties != null && valueAxis.textProperties.tabStops != null && valueAxis.textProperties.tabStops.size() > 0) {
                        axis.setTextStyle(applyTextStyle(((TextParagraphElement) valueAxis.textProperties.tabStops.get(0)).styleRef.defaultRunProperties, null));
                        axis.stackIndex = normalizeAngle(valueTextRotation);
                     }

                     if (valueAxis.title != null) {
                        // A title placed automatically is its axis's (layoutTitle), as ChartConverter makes room for it.
                        SeriesLabel title = parseTitle(valueAxis.title, 3);
                        if (title != null && title.box.autoPosition) {
                           axis.setLegendOptions(title);
                        }
                     }

                     if (valueAxis.numberFormat != null && valueAxis.numberFormat.formatCode != null) {
                        axis.formatPattern = valueAxis.numberFormat.formatCode;
                     }

                     XmlValueElement tickLabelPosition = valueAxis.tickLabelPosition;
                     if (valueAxis.shapeProperties != null) {
                        if (axis.primaryLabel == null) {
                           axis.primaryLabel = new AxisScale();
                        }

                        axis.primaryLabel.visible = false;
                        if (valueAxis.shapeProperties.effectContainer != null && valueAxis.shapeProperties.effectContainer.widthEmu != null) {
                           axis.primaryLabel.weight = valueAxis.shapeProperties.effectContainer.widthEmu;
                           axis.primaryLabel.visible = false;
                        }

                        if (valueAxis.shapeProperties.effectContainer != null && valueAxis.shapeProperties.effectContainer.solidFill != null && valueAxis.shapeProperties.effectContainer.solidFill.srgbColor != null) {
                           axis.primaryLabel.color = valueAxis.shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                        }

                        if (valueAxis.shapeProperties.effectContainer != null && valueAxis.shapeProperties.effectContainer.prstDash != null && valueAxis.shapeProperties.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
                           axis.primaryLabel.dashType = 1;
                        }
                     } else {
                        axis.primaryLabel = null;
                     }

                     LongValueElement crossAxisId = valueAxis.crossAxisId;
                     CrossesElement crosses = valueAxis.crosses;
                     if (valueAxis.crossBetween != null && valueAxis.crossBetween.value.equals("between")) {
                        axis.wrapText = true;
                        if (chart.axes[0] != null) {
                           chart.axes[0].wrapText = true;
                           // Categories in slots, not on the ticks: the renderers' inverted first axis (BarLayout, LineSegmentRenderer).
                           chart.axes[0].inverted = true;
                        }
                     }

                     axis.mode = 1;
                  } else if (axes.get(i) instanceof DateAxis) {
                     SeriesOptions dateAxis = parseDateAxis((DateAxis) axes.get(i));
                     if (dateAxis.orientation == 0) {
                        chart.axes[0] = new SeriesOptions(dateAxis);
                        continue;
                     }

                     chart.axes[1] = new SeriesOptions(dateAxis);
                     continue;
                  }

                  chart.axes[i] = new SeriesOptions(axis);
               }
            }

            if (chartElement.plotArea.styleInfo != null) {
               ShapePropertiesElement shapeProperties = chartElement.plotArea.styleInfo;
               if (shapeProperties.emptyFill != null) {
                  chart.secondaryGroup.axisFormat = new AxisFormat();
               }

               if (shapeProperties.colorChoice != null) {
                  ColorChoice solidFill = shapeProperties.colorChoice;
                  if (solidFill.srgbColor != null) {
                     chart.secondaryGroup.axisFormat = new AxisFormat();
                     fillOf(chart.secondaryGroup).top = fillOf(chart.secondaryGroup).borderWidth = solidFill.srgbColor.rgbColor.toRgb();
                     fillOf(chart.secondaryGroup).left = fillOf(chart.secondaryGroup).lastIndex = solidFill.srgbColor.rgbColor.toRgb();
                     fillOf(chart.secondaryGroup).right = 1;
                  }
               }

               if (shapeProperties.shapeEffect != null) {
                  chart.secondaryGroup.axisFormat = new AxisFormat();
                  chart.secondaryGroup.titleFormat = new GelFrame();
                  fillOf(chart.secondaryGroup).right = 2;
                  fillOf(chart.secondaryGroup).lineStyle = shapeProperties.shapeEffect;
               }

               if (shapeProperties.transform3d != null) {
                  chart.secondaryGroup.axisFormat = new AxisFormat();
                  fillOf(chart.secondaryGroup).patternFill = shapeProperties.transform3d;
               }

               if (shapeProperties.effectContainer != null) {
                  chart.secondaryGroup.titleLabel = new AxisScale();
                  LineFormat lineStyle = new TextStyleResolver().resolveLine(shapeProperties.effectContainer);
                  chart.secondaryGroup.noBorder = lineStyle.hidden;
                  lineOf(chart.secondaryGroup).visible = !lineStyle.hidden;
                  lineOf(chart.secondaryGroup).weight = lineStyle.width;
                  lineOf(chart.secondaryGroup).dashType = lineStyle.dashStyle;
                  if (shapeProperties.effectContainer.solidFill != null && shapeProperties.effectContainer.solidFill.srgbColor != null) {
                     lineOf(chart.secondaryGroup).color = shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                  }

                  if (shapeProperties.effectContainer.noFill != null) {
                     lineOf(chart.secondaryGroup).visible = false;
                     AxisScale border = chart.secondaryGroup.titleLabel;
                     lineOf(chart.secondaryGroup).color = 16777215;
                     border.secondColor = 16777215;
                  }
               }
            }
         }

         if (chartElement.geometry != null) {
            parseTitle(chartElement.geometry, 1);
         }

         if (chartElement.effectRef != null) {
            parseLegend(chartElement.effectRef);
         }
      }
   }

   private void parseBarSeries(List series) {
      if (series != null) {
         for (int i = 0; i < series.size(); i++) {
            if (series.get(i) instanceof BarSeries) {
               BarSeries barSeries = (BarSeries) series.get(i);
               SeriesData seriesData = computeSeries(null, barSeries.textBody, barSeries.transform, barSeries.extras, barSeries.fill, barSeries.children,
                     barSeries.geometry, null, false);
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
                     if (pieSeries.dataPoints.get(j) instanceof ChartDataPointElement) {
                        ChartDataPointElement dataPoint = (ChartDataPointElement) pieSeries.dataPoints.get(j);
                        if (dataPoint.transform != null && seriesData != null) {
                           AxisSpec pointFormat = new AxisSpec(seriesData.format);
                           pointFormat.precision = (int) dataPoint.transform.longValue;
                           chart.selectedIndex = Math.max(pointFormat.precision, chart.selectedIndex);
                           pointFormat.seriesIndex = j;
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
         if (chart.selectedIndex > 0) {
            chart.legendOptions.exploded = true;
         }
      }
   }

   private void parseAreaSeries(List series) {
      if (series != null) {
         for (int i = 0; i < series.size(); i++) {
            if (series.get(i) instanceof ChartSeriesElement) {
               ChartSeriesElement areaSeries = (ChartSeriesElement) series.get(i);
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

   private SeriesData computeSeries(LongValueElement explosion, SeriesTextElement seriesText, AxisDataSourceElement categoryData, Info valueData, ShapePropertiesElement shapeProperties,
         List dataPoints, DataLabels dataLabels, SeriesMarkerElement marker, boolean showMarker) {
      SeriesData series = new SeriesData();
      if (explosion != null) {
         series.format.precision = (int) explosion.longValue;
         chart.selectedIndex = Math.max((int) explosion.longValue, chart.selectedIndex);
      }

      if (marker != null) {
         if (marker.symbol != null) {
            if (marker.symbol.parsedValue.getValue().equals("none")) {
               series.format.frame = null;
            } else {
               series.format.frame = new FrameBounds();
            }

            if (marker.symbol.parsedValue.getValue().equals("diamond")) {
               series.format.frame.bottom = 2;
            }

            if (marker.symbol.parsedValue.getValue().equals("square")) {
               series.format.frame.bottom = 1;
            }

            if (marker.symbol.parsedValue.getValue().equals("triangle")) {
               series.format.frame.bottom = 3;
            }

            if (marker.symbol.parsedValue.getValue().equals("x")) {
               series.format.frame.bottom = 10;
            }

            if (marker.symbol.parsedValue.getValue().equals("dash")) {
               series.format.frame.bottom = 10;
            }

            if (marker.symbol.parsedValue.getValue().equals("plus")) {
               series.format.frame.bottom = 13;
            }

            if (marker.symbol.parsedValue.getValue().equals("circle")) {
               series.format.frame.bottom = 11;
            }

            if (marker.symbol.parsedValue.getValue().equals("star")) {
               series.format.frame.bottom = 14;
            }

            if (marker.symbol.parsedValue.getValue().equals("dot")) {
               series.format.frame.bottom = 12;
            }
         }

         if (marker.size != null && series.format.frame != null) {
            series.format.frame.tickCount = marker.size.shortValue.intValue() * 20;
         }

         if (marker.shapeProperties != null) {
            if (marker.shapeProperties.emptyFill != null) {
               series.format.frame.showAxis = false;
            }

            if (marker.shapeProperties.colorChoice != null && marker.shapeProperties.colorChoice.srgbColor != null) {
               series.format.frame.right = marker.shapeProperties.colorChoice.srgbColor.rgbColor.toRgb();
               series.format.frame.right = marker.shapeProperties.colorChoice.srgbColor.rgbColor.toRgb();
            }

            if (marker.shapeProperties.effectContainer != null && marker.shapeProperties.effectContainer.solidFill != null && marker.shapeProperties.effectContainer.solidFill.srgbColor != null) {
               series.format.frame.top = marker.shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
               series.format.frame.top = marker.shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
            }
         }
      }

      if (showMarker) {
         series.format.showFooter = false;
      }

      if (shapeProperties != null) {
         if (shapeProperties.emptyFill != null) {
            series.format.axisFormat = new AxisFormat();
         }

         if (shapeProperties.colorChoice != null) {
            series.format.axisFormat = new AxisFormat();
            series.format.axisFormat.fillBackground = true;
            series.format.axisFormat.right = 1;
            if (shapeProperties.colorChoice.srgbColor != null) {
               series.format.axisFormat.lastIndex = series.format.axisFormat.left = shapeProperties.colorChoice.srgbColor.rgbColor.toRgb();
            }

            if (shapeProperties.colorChoice.schemeColor != null) {
               series.format.axisFormat.lastIndex = series.format.axisFormat.left = ThemeColor.resolveColorIndex(shapeProperties.colorChoice.schemeColor, colorTheme, styleTable, null, false, null);
            }
         }

         if (shapeProperties.transform3d != null) {
            series.format.axisFormat = new AxisFormat();
            series.format.axisFormat.fillBackground = true;
            series.format.axisFormat.right = 2;
            series.format.axisFormat.patternFill = shapeProperties.transform3d;
         }

         if (shapeProperties.shapeEffect != null) {
            series.format.axisFormat = new AxisFormat();
         }

         if (shapeProperties.effectContainer != null) {
            if (shapeProperties.effectContainer.noFill != null) {
               series.format.showGrid = true;
            } else {
               series.format.titleLabel = new AxisScale();
               LineFormat lineStyle = new TextStyleResolver().resolveLine(shapeProperties.effectContainer);
               series.format.titleLabel.weight = lineStyle.width;
               series.format.titleLabel.dashType = lineStyle.dashStyle;
               series.format.titleLabel.visible = !lineStyle.hidden;
               if (shapeProperties.effectContainer.solidFill != null && shapeProperties.effectContainer.solidFill.srgbColor != null) {
                  series.format.titleLabel.color = shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
               }

               if (shapeProperties.effectContainer.noFill != null) {
                  series.format.titleLabel.dashType = 5;
                  series.format.titleLabel.flags = 0;
               }
            }
         }

         if (shapeProperties.effectList != null) {
            EffectListElement effects = shapeProperties.effectList;
            if (effects.outerShadow != null && series.format.axisFormat != null) {
               series.format.axisFormat.fontStyle = effects.outerShadow;
            }
         }
      }

      if (dataPoints != null) {
         AxisSpec baseFormat = series.format;
         Vector pointFormats = new Vector<>();
         int pointLimit = valuePointLimit(valueData, dataPoints.size());
         if (dataPoints != null) {
            for (int i = 0; i < dataPoints.size(); i++) {
               if (dataPoints.get(i) instanceof ChartDataPointElement) {
                  ChartDataPointElement dataPoint = (ChartDataPointElement) dataPoints.get(i);
                  AxisSpec pointFormat = new AxisSpec(baseFormat);
                  int index = dataPoint.geometry != null ? (int) dataPoint.geometry.longValue : 0;
                  if (index < 0 || index >= pointLimit) {
                     DebugLog.log(1, "!!! Skipping chart data point out of range\n");
                     continue;
                  }

                  if (dataPoint.transform != null) {
                     pointFormat.precision = (int) dataPoint.transform.longValue;
                     chart.selectedIndex = Math.max(pointFormat.precision, chart.selectedIndex);
                  }

                  if (dataPoint.outline != null) {
                     if (dataPoint.outline.emptyFill != null) {
                        pointFormat.axisFormat = new AxisFormat();
                     }

                     if (dataPoint.outline.colorChoice != null) {
                        pointFormat.axisFormat = new AxisFormat();
                        pointFormat.axisFormat.fillBackground = true;
                        pointFormat.axisFormat.right = 1;
                        if (dataPoint.outline.colorChoice.srgbColor != null) {
                           pointFormat.axisFormat.lastIndex = pointFormat.axisFormat.left = dataPoint.outline.colorChoice.srgbColor.rgbColor.toRgb();
                        }

                        if (dataPoint.outline.colorChoice.schemeColor != null) {
                           pointFormat.axisFormat.lastIndex = pointFormat.axisFormat.left = ThemeColor.resolveColorIndex(dataPoint.outline.colorChoice.schemeColor, colorTheme, styleTable, null, false, null);
                        }
                     }

                     if (dataPoint.outline.transform3d != null) {
                        pointFormat.axisFormat = new AxisFormat();
                        pointFormat.axisFormat.fillBackground = true;
                        pointFormat.axisFormat.right = 2;
                        pointFormat.axisFormat.patternFill = dataPoint.outline.transform3d;
                     }

                     if (dataPoint.outline.shapeEffect != null) {
                        pointFormat.axisFormat = new AxisFormat();
                     }

                     if (dataPoint.outline.effectContainer != null) {
                        if (dataPoint.outline.effectContainer.noFill != null) {
                           pointFormat.showGrid = true;
                        } else {
                           pointFormat.titleLabel = new AxisScale();
                           LineFormat lineStyle = new TextStyleResolver().resolveLine(dataPoint.outline.effectContainer);
                           pointFormat.titleLabel.weight = lineStyle.width;
                           pointFormat.titleLabel.dashType = lineStyle.dashStyle;
                           pointFormat.titleLabel.visible = !lineStyle.hidden;
                           if (dataPoint.outline.effectContainer.solidFill != null && dataPoint.outline.effectContainer.solidFill.srgbColor != null) {
                              pointFormat.titleLabel.color = dataPoint.outline.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
                           }

                           if (dataPoint.outline.effectContainer.noFill != null) {
                              pointFormat.titleLabel.dashType = 5;
                              pointFormat.titleLabel.flags = 0;
                           }
                        }
                     }

                     if (dataPoint.outline.effectList != null) {
                        EffectListElement effects = dataPoint.outline.effectList;
                        if (effects.outerShadow != null && pointFormat.axisFormat != null) {
                           pointFormat.axisFormat.fontStyle = effects.outerShadow;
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
            ArrayList points = (ArrayList) seriesText.stringReference.cache.entries;
            if (points != null) {
               series.name = ((ChartPointElement) points.get(0)).text;
            }
         } else if (seriesText.label != null) {
            series.name = seriesText.label;
         }
      }

      if (categoryData != null) {
         List points = null;
         boolean multiLevel = false;
         String[] referenceParts;
         int pointCount;
         if (categoryData.stringReference != null && categoryData.stringReference.formula != null
               && (referenceParts = categoryData.stringReference.formula.split("!"))[0].equalsIgnoreCase("'graph data'") && zeroAsBlank) {
            CellRange range = workbook.parseRange(referenceParts[1]);
            int startColumn = range.start.column;
            int endRow = range.end.row;
            int endColumn = range.end.column;
            pointCount = endRow - range.start.row;
         } else {
            pointCount = 0;
         }

         if (categoryData.stringReference != null && categoryData.stringReference.cache != null) {
            points = categoryData.stringReference.cache.entries;
         } else if (categoryData.stringLiteral != null) {
            points = categoryData.stringLiteral.entries;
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
            List levels = categoryData.multiLevelReference.cache.items;
            for (int i = 0; i < levels.size(); i++) {
               ItemElement level = (ItemElement) levels.get(i);
               int count = series.pointCount;
               series.pointCount = level.points.size() + count;
            }

            int i = 0;
            multiLevel = false;
            points = null;
            while (i < levels.size()) {
               points = ((ItemElement) levels.get(i)).points;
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
               pointCount = (int) valueData.numberReference.cache.pointCount.longValue;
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
               ChartPointElement point = (ChartPointElement) points.get(i);
               DebugLog.logString(2, "Chart Value: %s\n", point.text);
               String text = point.text;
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
         if (dataLabels.paint != null) {
            label.box = new BoxModel();
            if (dataLabels.paint.emptyFill != null) {
               fillOf(label.box).fillBackground = false;
            }

            if (dataLabels.paint.effectContainer != null) {
               LineFormat lineStyle = new TextStyleResolver().resolveLine(dataLabels.paint.effectContainer);
               lineOf(label.box).weight = lineStyle.width;
               label.box.noBorder = lineStyle.hidden;
               if (dataLabels.paint.effectContainer.solidFill != null && dataLabels.paint.effectContainer.solidFill.srgbColor != null) {
                  lineOf(label.box).color = dataLabels.paint.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
               }
            }
         }

         if (dataLabels.gradient != null && dataLabels.gradient.tabStops != null) {
            label.setTextStyle(applyTextStyle(((TextParagraphElement) dataLabels.gradient.tabStops.get(0)).styleRef.defaultRunProperties, null));
         }

         if (dataLabels.fill != null) {
            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("inBase")) {
               label.position = "inBase";
            }

            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("ctr")) {
               label.position = "ctr";
            }

            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("inEnd")) {
               label.position = "inEnd";
            }

            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("r")) {
               label.position = "right";
            }

            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("l")) {
               label.position = "left";
            }

            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("t")) {
               label.position = "above";
            }

            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("b")) {
               label.position = "below";
            }

            if (dataLabels.fill.kind.getValue().equalsIgnoreCase("bestfit")) {
               label.position = "bestFit";
            }
         }

         if (dataLabels.fourthEffect != null) {
            label.showSeriesName = true;
         }

         if (dataLabels.secondEffect != null) {
            label.showLegendKey = true;
         }

         if (dataLabels.fifthEffect != null) {
            label.showValue = true;
         }

         if (dataLabels.firstEffect != null) {
            label.showCategoryName = true;
         }

         if (dataLabels.thirdEffect != null) {
            label.showPercent = true;
         }

         if (dataLabels.geometry != null && dataLabels.geometry.formatCode != null) {
            label.formatPattern = dataLabels.geometry.formatCode;
         }

         if (dataLabels.text != null) {
            label.separator = dataLabels.text;
            if (label.separator == null) {
               label.separator = ",";
            }
         }

         SeriesLabel defaultLabel = new SeriesLabel(label);
         if (dataLabels.geometry != null && dataLabels.geometry.formatCode != null) {
            String formatCode = dataLabels.geometry.formatCode;
         }

         if (dataLabels.children != null && dataLabels.children.size() > 0) {
            for (int i = 0; i < dataLabels.children.size(); i++) {
               DataLabelElement dataLabel = (DataLabelElement) dataLabels.children.get(i);
               int index = (int) dataLabel.index.longValue;
               if (index < 0 || index >= Math.max(series.pointCount, dataLabels.children.size())) {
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
               defaultLabel.formatPattern = valueFormatCode;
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

   private static int valuePointLimit(Info valueData, int fallback) {
      if (valueData != null) {
         if (valueData.numberReference != null && valueData.numberReference.cache != null) {
            if (valueData.numberReference.cache.pointCount != null) {
               return Math.max((int) valueData.numberReference.cache.pointCount.longValue, fallback);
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

   private SeriesLabel buildDataLabel(DataLabelElement dataLabel, SeriesLabel defaultLabel) {
      SeriesLabel label = new SeriesLabel(defaultLabel);
      if (dataLabel.shapeProperties != null) {
         label.box = new BoxModel();
         if (dataLabel.shapeProperties.emptyFill != null) {
            fillOf(label.box).fillBackground = false;
         }

         if (dataLabel.shapeProperties.effectContainer != null) {
            LineFormat lineStyle = new TextStyleResolver().resolveLine(dataLabel.shapeProperties.effectContainer);
            lineOf(label.box).weight = lineStyle.width;
            label.box.noBorder = lineStyle.hidden;
            if (dataLabel.shapeProperties.effectContainer.solidFill != null && dataLabel.shapeProperties.effectContainer.solidFill.srgbColor != null) {
               lineOf(label.box).color = dataLabel.shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
            }
         }
      }

      if (dataLabel.textProperties != null && dataLabel.textProperties.tabStops != null) {
         label.setTextStyle(applyTextStyle(((TextParagraphElement) dataLabel.textProperties.tabStops.get(0)).styleRef.defaultRunProperties, null));
      }

      if (dataLabel.labelPosition != null) {
         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("inBase")) {
            label.position = "inBase";
         }

         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("ctr")) {
            label.position = "ctr";
         }

         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("inEnd")) {
            label.position = "inEnd";
         }

         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("r")) {
            label.position = "right";
         }

         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("l")) {
            label.position = "left";
         }

         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("t")) {
            label.position = "above";
         }

         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("b")) {
            label.position = "below";
         }

         if (dataLabel.labelPosition.kind.getValue().equalsIgnoreCase("bestfit")) {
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

      if (dataLabel.text != null && dataLabel.labelText.richText != null && dataLabel.labelText.richText.tabStops != null && dataLabel.labelText.richText.tabStops.size() > 0) {
         for (int i = 0; i < dataLabel.labelText.richText.tabStops.size(); i++) {
            TextParagraphElement paragraph = (TextParagraphElement) dataLabel.labelText.richText.tabStops.get(i);
            if (label.box == null) {
               label.box = new BoxModel();
            }
            if (paragraph.styleRef != null) {
               label.style = applyTextStyle(paragraph.styleRef.defaultRunProperties, label.style);
            }

            if (i > 0 && label.text.length() > 0) {
               label.text = label.text + "\n";
            }

            if (paragraph.children != null && paragraph.children.size() > 0) {
               int j = 0;
               TextRunElement previousRun = null;
               while (j < paragraph.children.size()) {
                  TextRunElement run;
                  String lineBreak;
                  if (paragraph.children.get(j) instanceof TextRunElement) {
                     run = (TextRunElement) paragraph.children.get(j);
                     lineBreak = null;
                  } else if (paragraph.children.get(j) instanceof LineBreak) {
                     lineBreak = String.valueOf(new char[]{'\u000b'});
                     run = null;
                  } else {
                     lineBreak = null;
                     run = null;
                  }

                  if (paragraph.children.size() > 1) {
                     if (run == null) {
                        label.text = label.text + lineBreak;
                     } else {
                        label.text = label.text + run.name;
                     }
                  } else if (run != null) {
                     label.text = label.text + run.name;
                  }

                  if (run != null) {
                     if (run.properties != null) {
                        label.style = applyTextStyle(run.properties, label.style);
                     }
                  } else if (previousRun != null) {
                     label.style = applyTextStyle(previousRun.properties, label.style);
                  }

                  j++;
                  previousRun = run;
               }
            } else if (paragraph.children == null) {
               label.text = label.text + "\n";
            }
         }
      }

      return label;
   }

   private ChartBounds computeAxisBox(ManualLayoutElement manualLayout, double textWidth, double textHeight, int titleKind, int lineMode) {
      ChartBounds bounds = new ChartBounds();
      if (manualLayout.xMode != null && manualLayout.xMode.valueType == ValueKind.EDGE) {
         bounds.left = chart.left + (int) (chart.width * manualLayout.x.value);
      } else {
         bounds.left = (int) (chart.width * manualLayout.x.value);
      }

      if (manualLayout.widthMode != null && manualLayout.widthMode.valueType == ValueKind.EDGE) {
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
               bounds.right = chart.width;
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

      if (manualLayout.yMode != null && manualLayout.yMode.valueType == ValueKind.EDGE) {
         bounds.top = chart.top + (int) (chart.height * manualLayout.y.value);
      } else {
         bounds.top = (int) (chart.height * manualLayout.y.value);
      }

      if (manualLayout.widthMode != null && manualLayout.widthMode.valueType == ValueKind.EDGE) {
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

   private void parseLegend(LegendElement legend) {
      chart.extraItem = new SeriesLayout();
      chart.extraItem.hasAxisLabels = false;
      if (legend.layout != null) {
         if (legend.layout.child != null) {
            ChartBounds bounds = computeAxisBox(legend.layout.child, 0.0, 0.0, 0, 0);
            chart.extraItem.plotBounds = new ChartBounds(bounds);
            if (chart.extraItem.plotBounds.right <= 0) {
               chart.extraItem.hasRowLabels = true;
               chart.extraItem.hasSeriesLabels = true;
            }

            if (chart.extraItem.plotBounds.bottom <= 0) {
               chart.extraItem.hasValueLabels = true;
               chart.extraItem.hasSeriesLabels = true;
            }
         } else {
            chart.extraItem.hasAxisLabels = true;
            chart.extraItem.hasRowLabels = true;
            chart.extraItem.hasValueLabels = true;
            chart.extraItem.hasSeriesLabels = true;
         }
      }

      if (legend.fill != null && legend.fill.tabStops != null && legend.fill.tabStops.size() > 0) {
         TextParagraphElement paragraph = (TextParagraphElement) legend.fill.tabStops.get(0);
         if (chart.extraItem.labelTemplate == null) {
            chart.extraItem.labelTemplate = new SeriesLabel();
         }

         chart.extraItem.labelTemplate.setTextStyle(applyTextStyle(paragraph.styleRef.defaultRunProperties, null));
      }

      if (legend.wrap != null) {
         chart.extraItem.legendBox = new BoxModel();
         chart.extraItem.legendBox.noBorder = true;
         lineOf(chart.extraItem.legendBox).visible = false;
         if (legend.wrap.emptyFill != null) {
            chart.extraItem.legendBox.axisFormat = new AxisFormat();
            fillOf(chart.extraItem.legendBox).fillBackground = false;
         }

         if (legend.wrap.colorChoice != null) {
            ColorChoice solidFill = legend.wrap.colorChoice;
            if (solidFill.srgbColor != null) {
               chart.extraItem.legendBox.axisFormat = new AxisFormat();
               fillOf(chart.extraItem.legendBox).left = fillOf(chart.extraItem.legendBox).lastIndex = solidFill.srgbColor.rgbColor.toRgb();
               AxisFormat fill = chart.extraItem.legendBox.axisFormat;
               fillOf(chart.extraItem.legendBox).borderWidth = 16777215;
               fill.top = 16777215;
            }
         }

         if (legend.wrap.transform3d != null) {
            chart.extraItem.legendBox.axisFormat = new AxisFormat();
            fillOf(chart.extraItem.legendBox).fillBackground = true;
            fillOf(chart.extraItem.legendBox).patternFill = legend.wrap.transform3d;
         }

         if (legend.wrap.effectContainer != null) {
            LineElement line = legend.wrap.effectContainer;
            LineFormat lineStyle = new TextStyleResolver().resolveLine(legend.wrap.effectContainer);
            chart.extraItem.legendBox.noBorder = lineStyle.hidden;
            chart.extraItem.legendBox.titleLabel = new AxisScale();
            lineOf(chart.extraItem.legendBox).visible = !lineStyle.hidden;
            if (line.solidFill != null && line.solidFill.srgbColor != null) {
               lineOf(chart.extraItem.legendBox).color = line.solidFill.srgbColor.rgbColor.toRgb();
            }

            if (line.solidFill != null && line.solidFill.schemeColor != null) {
               lineOf(chart.extraItem.legendBox).color = ThemeColor.resolveColorIndex(line.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
            }

            if (line.prstDash != null && line.prstDash.dashStyle != null) {
               PresetDash presetDash = line.prstDash.dashStyle;
               if (!presetDash.equals(PresetDash.DASH) && !presetDash.equals(PresetDash.SYS_DASH) && !presetDash.equals(PresetDash.LG_DASH)) {
                  if (!presetDash.equals(PresetDash.DOT) && !presetDash.equals(PresetDash.SYS_DOT)) {
                     if (!presetDash.equals(PresetDash.DASH_DOT) && !presetDash.equals(PresetDash.SYS_DASH_DOT) && !presetDash.equals(PresetDash.LG_DASH_DOT)) {
                        if (!presetDash.equals(PresetDash.SYS_DASH_DOT_DOT) && !presetDash.equals(PresetDash.LG_DASH_DOT_DOT)) {
                           lineOf(chart.extraItem.legendBox).dashType = 0;
                        } else {
                           lineOf(chart.extraItem.legendBox).dashType = 4;
                        }
                     } else {
                        lineOf(chart.extraItem.legendBox).dashType = 3;
                     }
                  } else {
                     lineOf(chart.extraItem.legendBox).dashType = 2;
                  }
               } else {
                  lineOf(chart.extraItem.legendBox).dashType = 1;
               }
            }

            if (line.widthEmu != null) {
               lineOf(chart.extraItem.legendBox).weight = line.widthEmu;
            }
         }
      }

      if (legend.textPath != null) {
         if (legend.textPath.value == LegendPosition.R) {
            chart.extraItem.placement = 3;
            if (chart.extraItem.plotBounds != null && chart.secondaryGroup != null && chart.secondaryGroup.bounds != null && chart.extraItem.plotBounds.left < chart.secondaryGroup.bounds.right) {
               chart.extraItem.placement = 5;
            }
         } else if (legend.textPath.value == LegendPosition.L) {
            chart.extraItem.placement = 4;
         } else if (legend.textPath.value == LegendPosition.T) {
            chart.extraItem.placement = 2;
         } else if (legend.textPath.value == LegendPosition.B) {
            chart.extraItem.placement = 0;
         } else {
            chart.extraItem.placement = 3;
         }
      }
   }

   private RunStyle applyTextStyle(TextRunPropertiesElement textProperties, RunStyle style) {
      if (style == null) {
         style = chart.getDefaultStyle().createStyle();
      }

      if (textProperties != null) {
         if (textProperties.label != null && textProperties.label.value != null) {
            style.setFontName(textProperties.label.value);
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
            String underlineType = textProperties.underline;
            if (underlineType != null) {
               style.underlineStyle = UnderlineStyles.fromName(underlineType);
            }
         }

         if (textProperties.strike != null) {
            String strikeType = textProperties.strike;
            if (strikeType.equals("sngStrike")) {
               style.strike = true;
            } else if (strikeType.equals("dblStrike")) {
               style.strikeout = true;
            } else if (strikeType.equals("noStrike")) {
               style.strike = false;
            }
         }

         if (textProperties.caps != null) {
            String capsType = textProperties.caps;
            if (capsType.equals("all")) {
               style.caps = true;
            } else if (capsType.equals("none")) {
               style.caps = false;
            } else if (capsType.equals("small")) {
               style.smallCaps = true;
            }
         }

         if (textProperties.kern != null) {
            textProperties.kern.intValue();
         }

         if (textProperties.baseline != null) {
            int baselineShift = Integer.parseInt(textProperties.baseline);
            if (baselineShift < 0) {
               float percentAmount = -baselineShift / 1000;
               style.verticalAlign = 2;
               style.subOffset = percentAmount / 100.0F;
            } else if (baselineShift > 0) {
               float percentAmount = baselineShift / 1000;
               style.verticalAlign = 1;
               style.superOffset = percentAmount / 100.0F;
            }
         }

         if (textProperties.style != null) {
            if (textProperties.style.srgbColor != null) {
               int fontColor = textProperties.style.srgbColor.rgbColor.toRgb();
               if (fontColor != -1) {
                  style.color = fontColor;
               }
            }

            if (textProperties.style.schemeColor != null) {
               int fontColor = ThemeColor.resolveColorIndex(textProperties.style.schemeColor, colorTheme, styleTable, null, false, null);
               if (fontColor != -1) {
                  style.color = fontColor;
               }
            }
         }
      }

      return style;
   }

   private SeriesLabel parseTitle(ChartTitleElement title, int titleKind) {
      SeriesLabel label = null;
      if (chart.labels == null) {
         chart.labels = new Vector<>();
      }

      if (title.textContent != null && title.textContent.richText != null) {
         TextBodyElement richText = title.textContent.richText;
         StringBuffer buffer = new StringBuffer();
         if (richText.tabStops != null && richText.tabStops.size() > 0) {
            for (int i = 0; i < richText.tabStops.size(); i++) {
               label = new SeriesLabel();
               label.box = new BoxModel();
               buffer.setLength(0);
               if (chart.secondaryGroup != null) {
                  label.lineMode = 1;
               }

               TextParagraphElement paragraph = (TextParagraphElement) richText.tabStops.get(i);
               if (titleKind != 1 && titleKind != 2) {
                  if (titleKind == 3) {
                     label.style = applyTextStyle(paragraph.styleRef.defaultRunProperties, label.style);
                     if (title.textContent != null && title.textContent.richText != null && title.textContent.richText.bodyPr != null && title.textContent.richText.bodyPr.rotationAttr != null) {
                        label.rotation = normalizeAngle(title.textContent.richText.bodyPr.rotationAttr);
                     } else if (chart.axes[1] != null && chart.axes[1].stackIndex != 0) {
                        label.rotation = chart.axes[1].stackIndex;
                     } else {
                        label.rotation = 270;
                     }
                  } else {
                     label.style = applyTextStyle(paragraph.styleRef.defaultRunProperties, label.style);
                     label.rotation = 90;
                  }
               } else {
                  label.lineMode = 0;
                  label.style = applyTextStyle(paragraph.styleRef.defaultRunProperties, label.style);
               }

               if (paragraph.children != null && paragraph.children.size() > 0) {
                  TextRunElement previousRun = null;
                  int j = 0;
                  while (j < paragraph.children.size()) {
                     TextRunElement run;
                     String lineBreak;
                     if (paragraph.children.get(j) instanceof TextRunElement) {
                        run = (TextRunElement) paragraph.children.get(j);
                        lineBreak = null;
                     } else if (paragraph.children.get(j) instanceof LineBreak) {
                        lineBreak = String.valueOf(new char[]{'\u000b'});
                        run = null;
                     } else {
                        lineBreak = null;
                        run = null;
                     }

                     if (paragraph.children.size() > 1) {
                        if (run == null) {
                           buffer.append(lineBreak);
                           label.text = buffer.toString();
                        } else {
                           buffer.append(run.name);
                           label.text = buffer.toString();
                        }
                     } else if (run != null) {
                        label.text = run.name;
                     }

                     if (run != null) {
                        if (run.properties != null) {
                           label.style = applyTextStyle(run.properties, label.style);
                        }
                     } else if (previousRun != null) {
                        label.style = applyTextStyle(previousRun.properties, label.style);
                     }

                     j++;
                     previousRun = run;
                  }
               } else if (paragraph.children == null) {
                  label.text = "\n";
                  buffer.append("\n");
               }

               if (label.text != null && label.text.contains("\n") || richText.tabStops.size() > 1) {
                  label.lineMode = 1;
               }

               chart.labels.add(label);
               double width = chart.drawContext.measureText(label.style, label.text);
               double height = chart.drawContext.measureHeight(label.style);
               layoutTitle(title.layout, width, height, label, titleKind, i);
            }
         }
      } else if (title.textContent == null && title.lineStyle != null && title.lineStyle.tabStops != null && title.lineStyle.tabStops.size() > 0) {
         label = new SeriesLabel();
         label.box = new BoxModel();
         TextParagraphElement paragraph = (TextParagraphElement) title.lineStyle.tabStops.get(0);
         double width;
         double height;
         if (paragraph.children != null && paragraph.children.size() > 0) {
            String text = ((TextRunElement) paragraph.children.get(0)).text;
            if (text != null) {
               label.text = text;
               label.style = applyTextStyle(paragraph.styleRef.defaultRunProperties, label.style);
               width = chart.drawContext.measureText(label.style, label.text);
               height = chart.drawContext.measureHeight(label.style);
            } else {
               height = 0.0;
               width = 0.0;
            }
         } else if (chart.seriesData.size() > 0) {
            label.text = chart.seriesData.get(0).name;
            label.style = applyTextStyle(paragraph.styleRef.defaultRunProperties, label.style);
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
      } else if (title.textContent == null && title.lineStyle == null && title.layout != null) {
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

      if (title.geometry != null) {
         if (label != null && title.geometry.emptyFill != null) {
            fillOf(label.box).fillBackground = false;
         }

         if (label != null && title.geometry.colorChoice != null && title.geometry.colorChoice.srgbColor != null) {
            fillOf(label.box).borderWidth = title.geometry.colorChoice.srgbColor.rgbColor.toRgb();
            fillOf(label.box).lastIndex = title.geometry.colorChoice.srgbColor.rgbColor.toRgb();
            fillOf(label.box).right = 1;
         }

         if (title.geometry.effectContainer != null) {
            if (label != null && title.geometry.effectContainer.widthEmu != null) {
               lineOf(label.box).weight = title.geometry.effectContainer.widthEmu;
            }

            if (label != null && title.geometry.effectContainer.noFill != null) {
               label.box.noBorder = false;
            }
         }
      }

      return label;
   }

   private static int normalizeAngle(int angle) {
      return angle < -90 || angle > 360 ? angle / 60000 : angle;
   }

   private SeriesOptions parseDateAxis(DateAxis dateAxis) {
      SeriesOptions axis = new SeriesOptions();
      if (dateAxis.ctElement != null && dateAxis.ctElement.value.getValue() != null) {
         String position = dateAxis.ctElement.value.getValue();
         if (position.equalsIgnoreCase("b")) {
            axis = new SeriesOptions(chart.axes[0]);
         } else if (position.equalsIgnoreCase("l")) {
            axis = new SeriesOptions(chart.axes[1]);
         }
      }

      axis.labelMode = 1;
      axis.flags = 255;
      axis.dateAxis = true;
      if (dateAxis.longValue != null) {
         long axisId = dateAxis.longValue.longValue;
      }

      if (dateAxis.block != null) {
         if (dateAxis.block.orientation != null) {
            dateAxis.block.orientation.value.getValue();
         }

         if (dateAxis.block.max != null) {
            axis.valueOffset = dateAxis.block.max.value;
            axis.flags &= 0xfd;
         }

         if (dateAxis.block.min != null) {
            axis.stepValue = dateAxis.block.min.value;
            axis.flags &= 0xfe;
         }
      }

      if (dateAxis.printNode != null) {
         parseTitle(dateAxis.printNode, 4);
      }

      if (dateAxis.chart != null) {
         axis.minValue = dateAxis.chart.value;
         axis.flags &= 0xfb;
      }

      if (dateAxis.secondChart != null) {
         axis.maxValue = dateAxis.secondChart.value;
         axis.flags &= 0xf7;
      }

      if (dateAxis.xmlValue != null) {
         axis.anchorIndex = timeUnitCode(dateAxis.xmlValue.valueType);
      }

      if (dateAxis.secondXmlValue != null) {
         axis.markerSize = timeUnitCode(dateAxis.secondXmlValue.valueType);
      }

      if (dateAxis.thirdXmlValue != null) {
         axis.markerCount = timeUnitCode(dateAxis.thirdXmlValue.valueType);
         axis.autoLabels = false;
      }

      if (dateAxis.formatCode != null && dateAxis.formatCode.formatCode != null) {
         numberFormat = dateAxis.formatCode.formatCode;
         axis.formatPattern = numberFormat;
      }

      axis.renderFlags = parseTickMarkPos(dateAxis.valueElement);
      if (dateAxis.xmlValueElement != null) {
         dateAxis.xmlValueElement.mode.getValue();
      }

      if (dateAxis.lineProperties != null) {
         ShapePropertiesElement shapeProperties = dateAxis.lineProperties;
         if (shapeProperties.colorChoice != null) {
            SrgbColorElement rgbColor = shapeProperties.colorChoice.srgbColor;
         }

         if (shapeProperties.effectContainer != null) {
            if (axis.secondaryLabel == null) {
               axis.secondaryLabel = new AxisScale();
            }

            if (shapeProperties.effectContainer.widthEmu != null) {
               axis.secondaryLabel.visible = false;
               axis.secondaryLabel.weight = shapeProperties.effectContainer.widthEmu;
               axis.labelOffset = shapeProperties.effectContainer.widthEmu;
            }

            if (shapeProperties.effectContainer.solidFill != null && shapeProperties.effectContainer.solidFill.srgbColor != null) {
               axis.secondaryLabel.color = shapeProperties.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
            }

            if (shapeProperties.effectContainer.solidFill != null && shapeProperties.effectContainer.solidFill.schemeColor != null) {
               axis.secondaryLabel.color = ThemeColor.resolveColorIndex(shapeProperties.effectContainer.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
            }

            if (shapeProperties.effectContainer.prstDash != null && shapeProperties.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
               axis.secondaryLabel.dashType = 1;
            }
         }
      }

      if (dateAxis.properties != null) {
         axis.showPrimary = true;
         if (axis.secondaryLabel == null) {
            axis.secondaryLabel = new AxisScale();
         }

         axis.secondaryLabel.visible = false;
         if (dateAxis.properties.shape != null) {
            if (dateAxis.properties.shape.effectContainer != null && dateAxis.properties.shape.effectContainer.widthEmu != null) {
               axis.secondaryLabel.weight = dateAxis.properties.shape.effectContainer.widthEmu;
               axis.secondaryLabel.visible = false;
               axis.labelOffset = dateAxis.properties.shape.effectContainer.widthEmu;
            }

            if (dateAxis.properties.shape.effectContainer != null && dateAxis.properties.shape.effectContainer.solidFill != null && dateAxis.properties.shape.effectContainer.solidFill.srgbColor != null) {
               axis.secondaryLabel.color = dateAxis.properties.shape.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
            }

            if (dateAxis.properties.shape.effectContainer != null && dateAxis.properties.shape.effectContainer.solidFill != null && dateAxis.properties.shape.effectContainer.solidFill.schemeColor != null) {
               axis.secondaryLabel.color = ThemeColor.resolveColorIndex(dateAxis.properties.shape.effectContainer.solidFill.schemeColor, colorTheme, styleTable, null, false, null);
            }

            if (dateAxis.properties.shape.effectContainer != null && dateAxis.properties.shape.effectContainer.prstDash != null && dateAxis.properties.shape.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
               axis.secondaryLabel.dashType = 1;
            }
         }
      }

      if (dateAxis.secondProperties != null) {
         axis.showSecondary = true;
         if (axis.tertiaryLabel == null) {
            axis.tertiaryLabel = new AxisScale();
         }

         if (dateAxis.secondProperties.shape != null) {
            if (dateAxis.secondProperties.shape.effectContainer != null) {
               LineFormat lineStyle = new TextStyleResolver().resolveLine(dateAxis.secondProperties.shape.effectContainer);
               axis.tertiaryLabel.visible = !lineStyle.hidden;
               if (dateAxis.secondProperties.shape.effectContainer.widthEmu != null) {
                  axis.tertiaryLabel.weight = dateAxis.secondProperties.shape.effectContainer.widthEmu;
                  axis.labelOffset = dateAxis.secondProperties.shape.effectContainer.widthEmu;
               }
            }

            if (dateAxis.secondProperties.shape.effectContainer != null && dateAxis.secondProperties.shape.effectContainer.solidFill != null && dateAxis.secondProperties.shape.effectContainer.solidFill.srgbColor != null) {
               axis.tertiaryLabel.color = dateAxis.secondProperties.shape.effectContainer.solidFill.srgbColor.rgbColor.toRgb();
            }

            if (dateAxis.secondProperties.shape.effectContainer != null && dateAxis.secondProperties.shape.effectContainer.prstDash != null && dateAxis.secondProperties.shape.effectContainer.prstDash.dashStyle == PresetDash.SOLID) {
               axis.tertiaryLabel.dashType = 1;
            }
         }
      }

      if (dateAxis.gradientRef != null && dateAxis.gradientRef.bodyPr != null && dateAxis.gradientRef.bodyPr.rotationAttr != null) {
         categoryTextRotation = dateAxis.gradientRef.bodyPr.rotationAttr;
      }

      if (dateAxis.gradientRef != null && dateAxis.gradientRef.tabStops != null && dateAxis.gradientRef.tabStops.size() > 0) {
         axis.setTextStyle(applyTextStyle(((TextParagraphElement) dateAxis.gradientRef.tabStops.get(0)).styleRef.defaultRunProperties, null));
         axis.stackIndex = normalizeAngle(categoryTextRotation);
      }

      if (dateAxis.secondLongValue != null) {
         long axisId = dateAxis.secondLongValue.longValue;
      }

      if (dateAxis.shapeType != null) {
         dateAxis.shapeType.valueType.getValue();
      }

      if (dateAxis.valElement != null) {
         dateAxis.valElement.value.intValue();
      }

      if (dateAxis.ctElement != null && dateAxis.ctElement.value.getValue() != null) {
         String position = dateAxis.ctElement.value.getValue();
         if (position.equalsIgnoreCase("b")) {
            axis.orientation = 0;
         } else if (position.equalsIgnoreCase("l")) {
            axis.orientation = 1;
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
            if (point != null && point instanceof ChartPointElement) {
               index = (int) ((ChartPointElement) point).index;
            }

            if (point != null && point instanceof ChartPointElement) {
               index = (int) ((ChartPointElement) point).index;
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

            if (point != null && point instanceof ChartPointElement) {
               text = ((ChartPointElement) point).text;
               if (multiLevel && inMultiLevel) {
                  long level = ((ChartPointElement) point).index;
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
            } else if (point != null && point instanceof ChartPointElement) {
               text = ((ChartPointElement) point).text;
               value = Double.parseDouble(text);
               if (i == 0) {
                  SeriesOptions firstAxis = chart.axes[0];
                  chart.axes[0].valueOffset = value;
                  firstAxis.stepValue = value;
               }

               if (chart.axes[0].valueOffset < value) {
                  chart.axes[0].valueOffset = value;
               }

               if (chart.axes[0].stepValue > value) {
                  chart.axes[0].stepValue = value;
               }

               if (chart.axes[0].customValues == null) {
                  chart.axes[0].customValues = new double[series.pointCount];
               }

               if (i < chart.axes[0].customValues.length) {
                  chart.axes[0].customValues[i] = value;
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
                     if (point instanceof ChartPointElement) {
                        targetIndex = (int) ((ChartPointElement) point).index;
                     } else if (point instanceof ChartPointElement) {
                        targetIndex = (int) ((ChartPointElement) point).index;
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
                  for (int j = leftLabelCount - 1; j >= 0; j--) {
                     if (leftLabels[j] != null) {
                        series.labels[targetIndex] = leftLabels[j];
                        targetIndex++;
                     }
                  }

                  for (int j = rightLabelCount - 1; j >= 0; j--) {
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

   private static int parseTickMarkPos(TickMarkElement tickMark) {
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

   private static int timeUnitCode(ValueType unit) {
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

   private void layoutTitle(ChartLayoutElement layout, double textWidth, double textHeight, SeriesLabel label, int titleKind, int lineIndex) {
      if (layout != null) {
         if (layout.child != null) {
            ChartBounds bounds = computeAxisBox(layout.child, textWidth, textHeight, titleKind, label.lineMode);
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

         if (layout.child == null) {
            label.box.autoPosition = true;
            label.box.autoSize = true;
         }
      }

      // The chart's title without a manual layout (an empty c:layout, or none) is centred at the top, its lines one below
      // the other, each in a box of its width and 72 more to its right (as ChartConverter boxes a title), without insets;
      // ChartConverter places the plot below it. An axis title so is its axis's (as a binary chart's, kind 3 category, 2
      // value), which ChartConverter takes off the plot: the category axis's centred at the bottom, the value axis's at the
      // left, centred down it, in a box as computeAxisBox gives it.
      if (titleKind <= 3 && (layout == null || layout.child == null)) {
         label.box.autoPosition = true;
         label.insets = new ChartBounds();
         label.box.bounds = new ChartBounds();
         if (titleKind == 3) {
            label.kind = 2;
            label.box.bounds.left = 72;
            label.box.bounds.right = (int) (72 + textHeight);
            label.box.bounds.top = (int) (chart.height - textWidth) / 2;
            label.box.bounds.bottom = (int) (label.box.bounds.top + textWidth);
            return;
         }
         label.kind = titleKind == 2 ? 3 : 0;
         label.box.bounds.left = (int) (chart.width - textWidth) / 2;
         label.box.bounds.right = (int) (label.box.bounds.left + textWidth + 72.0);
         label.box.bounds.top = titleKind == 2 ? (int) (chart.height - 72 - textHeight) : lineIndex > 0 ? lastBarEnd : 72;
         label.box.bounds.bottom = (int) (label.box.bounds.top + textHeight);
         lastBarEnd = label.box.bounds.bottom;
      }
   }
}
