/*
 * Turns a fixed, sorted list of element local names into one ParseContext per position and a
 * name-to-type map, both built once at class initialization. Parsers go from a local name to its
 * type with fromName, or from a numeric id back to the type with forId or any of the static
 * methods that delegate to it. The element classes then switch on the integer that getId and the
 * other int getters return. Both tables are filled only by the static block and only read
 * afterwards, and the private constructor keeps every instance inside them, so an id in range
 * always yields the same object.
 */
package unnamed;

import java.util.HashMap;

/**
 * The type of an Office XML element: one shared instance per element local name, so types are
 * compared with ==.
 * <p>
 * The id of a type is the position of its local name in one list of every element name of the
 * Office Open XML schemas (WordprocessingML, SpreadsheetML, PresentationML, DrawingML, charts,
 * diagrams, math, VML, document properties, packaging and Dublin Core) and of the preset shape and
 * preset table style files, sorted in String.compareTo order. NodeFactory and the createChild
 * methods of the element classes switch on these ids. Two positions whose names are not known are
 * left empty; no name maps to them.
 */
public final class ParseContext {

    // element local names; the index of a name is the id of its type
    private static final String[] names = {
        "AbbreviatedCaseNumber", "Accel", "Accel2", "AlbumTitle", // 0
        "Anchor", "AppVersion", "Application", "Artist", // 4
        "Author", "AutoFill", "AutoLine", "AutoPict", // 8
        "AutoScale", "BookAuthor", "BookTitle", "BroadcastTitle", // 12
        "Broadcaster", "CF", "Camera", "Cancel", // 16
        "CaseNumber", "ChapterNumber", "Characters", "CharactersWithSpaces", // 20
        "Checked", "City", "ClientData", "ColHidden", // 24
        "Colored", "Column", "Comments", "Company", // 28
        "Compiler", "Composer", "Conductor", "ConferenceName", // 32
        "Corporate", "Counsel", "CountryRegion", "Court", // 36
        "DDE", "DataBinding", "Day", "DayAccessed", // 40
        "Default", "DefaultSize", "Department", "DigSig", // 44
        "Director", "Disabled", "Dismiss", "Distributor", // 48
        "DocSecurity", "DropLines", "DropStyle", "Dx", // 52
        "Edition", "Editor", "FieldCodes", "First", // 56
        "FirstButton", "FmlaGroup", "FmlaLink", "FmlaMacro", // 60
        "FmlaPict", "FmlaRange", "FmlaTxbx", "Format", // 64
        "Guid", "HLinks", "HeadingPairs", "Help", // 68
        "HiddenSlides", "Horiz", "HyperlinkBase", "HyperlinksChanged", // 72
        "Inc", "Institution", "InternetSiteTitle", "Interviewee", // 76
        "Interviewer", "Inventor", "Issue", "JournalName", // 80
        "JustLastX", "LCID", "LCT", "Last", // 84
        "Lines", "LinkType", "LinksUpToDate", "ListItem", // 88
        "LockText", "Locked", "LockedField", "MMClips", // 92
        "Manager", "Map", "MapInfo", "MapOCX", // 96
        "Max", "Medium", "Middle", "Min", // 100
        "Month", "MonthAccessed", "MoveWithCells", "MultiLine", // 104
        "MultiSel", "NameList", "NoThreeD", "NoThreeD2", // 108
        "Notes", "NumberVolumes", "OLEObject", "Override", // 112
        "Page", "Pages", "Paragraphs", "PatentNumber", // 116
        "Performer", "PeriodicalTitle", "Person", "PivotStyleDark1", // 120
        "PivotStyleDark10", "PivotStyleDark11", "PivotStyleDark12", "PivotStyleDark13", // 124
        "PivotStyleDark14", "PivotStyleDark15", "PivotStyleDark16", "PivotStyleDark17", // 128
        "PivotStyleDark18", "PivotStyleDark19", "PivotStyleDark2", "PivotStyleDark20", // 132
        "PivotStyleDark21", "PivotStyleDark22", "PivotStyleDark23", "PivotStyleDark24", // 136
        "PivotStyleDark25", "PivotStyleDark26", "PivotStyleDark27", "PivotStyleDark28", // 140
        "PivotStyleDark3", "PivotStyleDark4", "PivotStyleDark5", "PivotStyleDark6", // 144
        "PivotStyleDark7", "PivotStyleDark8", "PivotStyleDark9", "PivotStyleLight1", // 148
        "PivotStyleLight10", "PivotStyleLight11", "PivotStyleLight12", "PivotStyleLight13", // 152
        "PivotStyleLight14", "PivotStyleLight15", "PivotStyleLight16", "PivotStyleLight17", // 156
        "PivotStyleLight18", "PivotStyleLight19", "PivotStyleLight2", "PivotStyleLight20", // 160
        "PivotStyleLight21", "PivotStyleLight22", "PivotStyleLight23", "PivotStyleLight24", // 164
        "PivotStyleLight25", "PivotStyleLight26", "PivotStyleLight27", "PivotStyleLight28", // 168
        "PivotStyleLight3", "PivotStyleLight4", "PivotStyleLight5", "PivotStyleLight6", // 172
        "PivotStyleLight7", "PivotStyleLight8", "PivotStyleLight9", "PivotStyleMedium1", // 176
        "PivotStyleMedium10", "PivotStyleMedium11", "PivotStyleMedium12", "PivotStyleMedium13", // 180
        "PivotStyleMedium14", "PivotStyleMedium15", "PivotStyleMedium16", "PivotStyleMedium17", // 184
        "PivotStyleMedium18", "PivotStyleMedium19", "PivotStyleMedium2", "PivotStyleMedium20", // 188
        "PivotStyleMedium21", "PivotStyleMedium22", "PivotStyleMedium23", "PivotStyleMedium24", // 192
        "PivotStyleMedium25", "PivotStyleMedium26", "PivotStyleMedium27", "PivotStyleMedium28", // 196
        "PivotStyleMedium3", "PivotStyleMedium4", "PivotStyleMedium5", "PivotStyleMedium6", // 200
        "PivotStyleMedium7", "PivotStyleMedium8", "PivotStyleMedium9", "PresentationFormat", // 204
        "PrintObject", "ProducerName", "ProductionCompany", "Properties", // 208
        "PublicationTitle", "Publisher", "RecalcAlways", "RecordingNumber", // 212
        "RefOrder", "Relationship", "RelationshipReference", "Relationships", // 216
        "RelationshipsGroupReference", "Reporter", "Row", "RowHidden", // 220
        "ScaleCrop", "Schema", "ScriptExtended", "ScriptLanguage", // 224
        "ScriptLocation", "ScriptText", "SecretEdit", "Sel", // 228
        "SelType", "SharedDoc", "ShortTitle", "SignatureTime", // 232
        "SizeWithCells", "Slides", "Source", "SourceType", // 236
        "Sources", "StandardNumber", "StateProvince", "Station", // 240
        "TableStyleDark1", "TableStyleDark10", "TableStyleDark11", "TableStyleDark2", // 244
        "TableStyleDark3", "TableStyleDark4", "TableStyleDark5", "TableStyleDark6", // 248
        "TableStyleDark7", "TableStyleDark8", "TableStyleDark9", "TableStyleLight1", // 252
        "TableStyleLight10", "TableStyleLight11", "TableStyleLight12", "TableStyleLight13", // 256
        "TableStyleLight14", "TableStyleLight15", "TableStyleLight16", "TableStyleLight17", // 260
        "TableStyleLight18", "TableStyleLight19", "TableStyleLight2", "TableStyleLight20", // 264
        "TableStyleLight21", "TableStyleLight3", "TableStyleLight4", "TableStyleLight5", // 268
        "TableStyleLight6", "TableStyleLight7", "TableStyleLight8", "TableStyleLight9", // 272
        "TableStyleMedium1", "TableStyleMedium10", "TableStyleMedium11", "TableStyleMedium12", // 276
        "TableStyleMedium13", "TableStyleMedium14", "TableStyleMedium15", "TableStyleMedium16", // 280
        "TableStyleMedium17", "TableStyleMedium18", "TableStyleMedium19", "TableStyleMedium2", // 284
        "TableStyleMedium20", "TableStyleMedium21", "TableStyleMedium22", "TableStyleMedium23", // 288
        "TableStyleMedium24", "TableStyleMedium25", "TableStyleMedium26", "TableStyleMedium27", // 292
        "TableStyleMedium28", "TableStyleMedium3", "TableStyleMedium4", "TableStyleMedium5", // 296
        "TableStyleMedium6", "TableStyleMedium7", "TableStyleMedium8", "TableStyleMedium9", // 300
        "Tag", "Template", "TextHAlign", "TextVAlign", // 304
        "Theater", "ThesisType", "Title", "TitlesOfParts", // 308
        "TotalTime", "Translator", "Type", "Types", // 312
        "UIObj", "URL", "VScroll", "VTEdit", // 316
        "Val", "ValidIds", "Value", "Version", // 320
        "Visible", "Volume", "WidthMin", "Words", // 324
        "Writer", "Year", "YearAccessed", "absSizeAnchor", // 328
        "absoluteAnchor", "abstract", "abstractNum", "abstractNumId", // 332
        "acc", "accPr", "accent1", "accent2", // 336
        "accent3", "accent4", "accent5", "accent6", // 340
        "accentBorderCallout1", "accentBorderCallout2", "accentBorderCallout3", "accentCallout1", // 344
        "accentCallout2", "accentCallout3", "accessRights", "actionButtonBackPrevious", // 348
        "actionButtonBeginning", "actionButtonBlank", "actionButtonDocument", "actionButtonEnd", // 352
        "actionButtonForwardNext", "actionButtonHelp", "actionButtonHome", "actionButtonInformation", // 356
        "actionButtonMovie", "actionButtonReturn", "actionButtonSound", "active", // 360
        "activeRecord", "activeWritingStyle", "additionalCharacteristics", "addressFieldName", // 364
        "adj", "adjLst", "adjustLineHeightInTable", "adjustRightInd", // 368
        "ahLst", "ahPolar", "ahXY", "alg", // 372
        "alias", "aliases", "align", "alignBordersAndEdges", // 376
        "alignTablesRowByRow", "alignment", "allowPNG", "allowSpaceOfSameStyleInTable", // 380
        "aln", "alnScr", "alpha", "alphaBiLevel", // 384
        "alphaCeiling", "alphaFloor", "alphaInv", "alphaMod", // 388
        "alphaModFix", "alphaOff", "alphaOutset", "alphaRepl", // 392
        "altChunk", "altChunkPr", "altName", "alternative", // 396
        "alwaysMergeEmptyNamespace", "alwaysShowPlaceholderText", "anchor", "anchorlock", // 400
        "anim", "animClr", "animEffect", "animLvl", // 404
        "animMotion", "animOne", "animRot", "animScale", // 408
        "annotationRef", "any", null, "applyBreakingRules", // 412
        "applyToEnd", "applyToFront", "applyToSides", "arc", // 416
        "arcTo", "area3DChart", "areaChart", "argPr", // 420
        "argSz", "array", "attachedSchema", "attachedTemplate", // 424
        "attr", "attrName", "attrNameLst", "audience", // 428
        "audio", "audioCd", "audioFile", "author", // 432
        "authors", "auto", "autoCaption", "autoCaptions", // 436
        "autoFilter", "autoFormatOverride", "autoHyphenation", "autoRedefine", // 440
        "autoSortScope", "autoSpaceDE", "autoSpaceDN", "autoSpaceLikeWord95", // 444
        "autoTitleDeleted", "autoUpdate", "autofitToFirstFixedWidthCell", "avLst", // 448
        "available", "axId", "axPos", "b", // 452
        "bCs", "backWall", "backdrop", "background", // 456
        "backward", "balanceSingleByteDoubleByteWidth", "band1H", "band1V", // 460
        "band2H", "band2V", "bandFmt", "bandFmts", // 464
        "bar", "bar3DChart", "barChart", "barDir", // 468
        "barPr", "baseJc", "baseTimeUnit", "basedOn", // 472
        "bdo", "bdr", "begChr", "behavior", // 476
        "behaviors", "bentArrow", "bentConnector2", "bentConnector3", // 480
        "bentConnector4", "bentConnector5", "bentUpArrow", "between", // 484
        "bevel", "bevelB", "bevelT", "bg", // 488
        "bgClr", "bgColor", "bgFillStyleLst", "bgPr", // 492
        "bgRef", "biLevel", "bibliographicCitation", "bibliography", // 496
        "bidi", "bidiVisual", "bk", "bldAsOne", // 500
        "bldChart", "bldDgm", "bldGraphic", "bldLst", // 504
        "bldOleChart", "bldP", "bldSub", "blend", // 508
        "blinds", "blip", "blipFill", "blob", // 512
        "blockArc", "blockQuote", "blue", "blueMod", // 516
        "blueOff", "blur", "body", "bodyDiv", // 520
        "bodyPr", "bodyStyle", "bold", "boldItalic", // 524
        "bookFoldPrinting", "bookFoldPrintingSheets", "bookFoldRevPrinting", "bookViews", // 528
        "bookmarkEnd", "bookmarkStart", "bool", "boolVal", // 532
        "border", "borderBox", "borderBoxPr", "borderCallout1", // 536
        "borderCallout2", "borderCallout3", "borderbottom", "borderleft", // 540
        "borderright", "borders", "bordersDoNotSurroundFooter", "bordersDoNotSurroundHeader", // 544
        "bordertop", "bottom", "box", "boxPr", // 548
        "br", "bracePair", "bracketPair", "brk", // 552
        "brkBin", "brkBinSub", "browse", "bstr", // 556
        "buAutoNum", "buBlip", "buChar", "buClr", // 560
        "buClrTx", "buFont", "buFontTx", "buNone", // 564
        "buSzPct", "buSzPts", "buSzTx", "bubble3D", // 568
        "bubbleChart", "bubbleScale", "bubbleSize", "builtInUnit", // 572
        "bulletEnabled", "by", "c", "cBhvr", // 576
        "cGp", "cGpRule", "cMediaNode", "cNvCxnSpPr", // 580
        "cNvGraphicFramePr", "cNvGrpSpPr", "cNvPicPr", "cNvPr", // 584
        "cNvSpPr", "cSld", "cSldViewPr", "cSp", // 588
        "cTn", "cViewPr", "cacheField", "cacheFields", // 592
        "cacheHierarchies", "cacheHierarchy", "cacheSource", "cachedColBalance", // 596
        "calcChain", "calcOnExit", "calcPr", "calculatedColumnFormula", // 600
        "calculatedItem", "calculatedItems", "calculatedMember", "calculatedMembers", // 604
        "calendar", "callout", "callout1", "callout2", // 608
        "callout3", "camera", "can", "cantSplit", // 612
        "caps", "caption", "captions", "cat", // 616
        "catAx", "catLst", "category", "cell", // 620
        "cell3D", "cellDel", "cellIns", "cellMerge", // 624
        "cellMetadata", "cellSmartTag", "cellSmartTagPr", "cellSmartTags", // 628
        "cellStyle", "cellStyleXfs", "cellStyles", "cellWatch", // 632
        "cellWatches", "cellXfs", "cfRule", "cfvo", // 636
        "chExt", "chMax", "chOff", "chPref", // 640
        "charRg", "characterSpacingControl", "characteristic", "charset", // 644
        "chart", "chartFormat", "chartFormats", "chartObject", // 648
        "chartPlus", "chartSpace", "chartStar", "chartX", // 652
        "chartsheet", "checkBox", "checkErrors", "checked", // 656
        "checker", "chevron", "childTnLst", "choose", // 660
        "chord", "chr", "circle", "circularArrow", // 664
        "citation", "clickAndTypeStyle", "clientData", "clippath", // 668
        "close", "cloud", "cloudCallout", "clrChange", // 672
        "clrData", "clrFrom", "clrMap", "clrMapOvr", // 676
        "clrMru", "clrRepl", "clrScheme", "clrSchemeMapping", // 680
        "clrTo", "clrVal", "clsid", "cm", // 684
        "cmAuthor", "cmAuthorLst", "cmLst", "cmd", // 688
        "cnfStyle", "col", "colBreaks", "colDelim", // 692
        "colFields", "colHierarchiesUsage", "colHierarchyUsage", "colItems", // 696
        "colOff", "color", "colorFilter", "colorScale", // 700
        "colormenu", "colormru", "colors", "colorsDef", // 704
        "colorsDefHdr", "colorsDefHdrLst", "cols", "column", // 708
        "comb", "comboBox", "comment", "commentList", // 712
        "commentPr", "commentRangeEnd", "commentRangeStart", "commentReference", // 716
        "comments", "comp", "compat", "compatSetting", // 720
        "complex", "cond", "condense", "conditionalFormat", // 724
        "conditionalFormats", "conditionalFormatting", "conformsTo", "connectString", // 728
        "connection", "connections", "consecutiveHyphenLimit", "consolidation", // 732
        "constr", "constrLst", "cont", null, // 736
        "contentPart", "contentType", "contextualSpacing", "continuationSeparator", // 740
        "contourClr", "contributor", "control", "controlPr", // 744
        "controls", "convMailMergeEsc", "coreProperties", "corner", // 748
        "cornerTabs", "count", "cover", "coverage", // 752
        "cr", "created", "creator", "crossAx", // 756
        "crossBetween", "crosses", "crossesAt", "cs", // 760
        "ctrlPr", "cube", "cubicBezTo", "curve", // 764
        "curvedConnector2", "curvedConnector3", "curvedConnector4", "curvedConnector5", // 768
        "curvedDownArrow", "curvedLeftArrow", "curvedRightArrow", "curvedUpArrow", // 772
        "custClr", "custClrLst", "custDash", "custData", // 776
        "custDataLst", "custGeom", "custShow", "custShowLst", // 780
        "custSplit", "custUnit", "customFilter", "customFilters", // 784
        "customPr", "customProperties", "customSheetView", "customSheetViews", // 788
        "customWorkbookView", "customWorkbookViews", "customXml", "customXmlDelRangeEnd", // 792
        "customXmlDelRangeStart", "customXmlInsRangeEnd", "customXmlInsRangeStart", "customXmlMoveFromRangeEnd", // 796
        "customXmlMoveFromRangeStart", "customXmlMoveToRangeEnd", "customXmlMoveToRangeStart", "customXmlPr", // 800
        "cut", "cxn", "cxnLst", "cxnSp", // 804
        "cxnSpLocks", "cy", "d", "dLbl", // 808
        "dLblPos", "dLbls", "dPr", "dPt", // 812
        "dTable", "data", "dataBar", "dataBinding", // 816
        "dataConsolidate", "dataField", "dataFields", "dataModel", // 820
        "dataModelExt", "dataRef", "dataRefs", "dataSource", // 824
        "dataType", "dataValidation", "dataValidations", "datastoreItem", // 828
        "date", "date1904", "dateAccepted", "dateAx", // 832
        "dateCopyrighted", "dateFormat", "dateGroupItem", "dateSubmitted", // 836
        "dayLong", "dayShort", "dbPr", "ddList", // 840
        "ddeItem", "ddeItems", "ddeLink", "decagon", // 844
        "decimal", "decimalSymbol", "defJc", "defPPr", // 848
        "defRPr", "default", "defaultTabStop", "defaultTableStyle", // 852
        "defaultTextStyle", "definedName", "definedNames", "deg", // 856
        "degHide", "del", "delInstrText", "delText", // 860
        "delete", "deletedField", "den", "depthPercent", // 864
        "desc", "description", "destination", "dgm", // 868
        "diagStripe", "diagonal", "diagram", "dialogsheet", // 872
        "diamond", "diff", "dimension", "dimensions", // 876
        "dir", "dirty", "discretePr", "dispBlanksAs", // 880
        "dispDef", "dispEq", "dispRSqr", "dispUnits", // 884
        "dispUnitsLbl", "displayBackgroundShape", "displayHangulFixedWidth", "displayHorizontalDrawingGridEvery", // 888
        "displayVerticalDrawingGridEvery", "dissolve", "div", "divBdr", // 892
        "divId", "divs", "divsChild", "dk1", // 896
        "dk2", "doNotAutoCompressPictures", "doNotAutofitConstrainedTables", "doNotBreakConstrainedForcedTable", // 900
        "doNotBreakWrappedTables", "doNotDemarcateInvalidXml", "doNotDisplayPageBoundaries", "doNotEmbedSmartTags", // 904
        "doNotExpandShiftReturn", "doNotHyphenateCaps", "doNotIncludeSubdocsInStats", "doNotLeaveBackslashAlone", // 908
        "doNotOrganizeInFolder", "doNotRelyOnCSS", "doNotSaveAsSingleFile", "doNotShadeFormData", // 912
        "doNotSnapToGridInCell", "doNotSuppressBlankLines", "doNotSuppressIndentation", "doNotSuppressParagraphBorders", // 916
        "doNotTrackFormatting", "doNotTrackMoves", "doNotUseEastAsianBreakRules", "doNotUseHTMLParagraphAutoSpacing", // 920
        "doNotUseIndentAsNumberingTabStop", "doNotUseLongFileNames", "doNotUseMarginsForDrawingGridOrigin", "doNotValidateAgainstSchema", // 924
        "doNotVertAlignCellWithSp", "doNotVertAlignInTxbx", "doNotWrapTextWithPunct", "docDefaults", // 928
        "docGrid", "docPart", "docPartBody", "docPartCategory", // 932
        "docPartGallery", "docPartList", "docPartObj", "docPartPr", // 936
        "docPartUnique", "docParts", "docPr", "docVar", // 940
        "docVars", "document", "documentProtection", "documentType", // 944
        "dodecagon", "donut", "doubleWave", "doughnutChart", // 948
        "downArrow", "downArrowCallout", "downBars", "drawing", // 952
        "drawingGridHorizontalOrigin", "drawingGridHorizontalSpacing", "drawingGridVerticalOrigin", "drawingGridVerticalSpacing", // 956
        "drawingHF", "dropDownList", "dropLines", "dropZoneCategories", // 960
        "dropZoneData", "dropZoneFilter", "dropZoneSeries", "dropZonesVisible", // 964
        "ds", "dstrike", "duotone", "dxf", // 968
        "dxfs", "dynamicAddress", "dynamicFilter", "e", // 972
        "ea", "eastAsianLayout", "educationLevel", "effect", // 976
        "effectClrLst", "effectDag", "effectExtent", "effectLst", // 980
        "effectRef", "effectStyle", "effectStyleLst", "ellipse", // 984
        "ellipseRibbon", "ellipseRibbon2", "else", "em", // 988
        "embed", "embedBold", "embedBoldItalic", "embedItalic", // 992
        "embedRegular", "embedSystemFonts", "embedTrueTypeFonts", "embeddedFont", // 996
        "embeddedFontLst", "emboss", "empty", "enabled", // 1000
        "encoding", "end", "endChr", "endCondLst", // 1004
        "endCxn", "endParaRPr", "endSnd", "endSync", // 1008
        "endnote", "endnotePr", "endnoteRef", "endnoteReference", // 1012
        "endnotes", "entries", "entry", "entryMacro", // 1016
        "eqArr", "eqArrPr", "equation", "equationxml", // 1020
        "errBarType", "errBars", "errDir", "errValType", // 1024
        "error", "evenAndOddHeaders", "evenFooter", "evenHeader", // 1028
        "excl", "exitMacro", "explosion", "ext", // 1032
        "extLst", "extend", "extent", "externalBook", // 1036
        "externalData", "externalLink", "externalReference", "externalReferences", // 1040
        "extraClrScheme", "extraClrSchemeLst", "extrusion", "extrusionClr", // 1044
        "f", "fHdr", "fName", "fPr", // 1048
        "fade", "family", "ffData", "fgClr", // 1052
        "fgColor", "field", "fieldGroup", "fieldMapData", // 1056
        "fieldUsage", "fieldsUsage", "fileRecoveryPr", "fileSharing", // 1060
        "fileVersion", "filetime", "fill", "fillClrLst", // 1064
        "fillOverlay", "fillRect", "fillRef", "fillStyleLst", // 1068
        "fillToRect", "fills", "filter", "filterColumn", // 1072
        "filters", "firstCol", "firstFooter", "firstHeader", // 1076
        "firstRow", "firstSliceAng", "fitText", "flatBorders", // 1080
        "flatTx", "fld", "fldChar", "fldData", // 1084
        "fldSimple", "floor", "flowChartAlternateProcess", "flowChartCollate", // 1088
        "flowChartConnector", "flowChartDecision", "flowChartDelay", "flowChartDisplay", // 1092
        "flowChartDocument", "flowChartExtract", "flowChartInputOutput", "flowChartInternalStorage", // 1096
        "flowChartMagneticDisk", "flowChartMagneticDrum", "flowChartMagneticTape", "flowChartManualInput", // 1100
        "flowChartManualOperation", "flowChartMerge", "flowChartMultidocument", "flowChartOfflineStorage", // 1104
        "flowChartOffpageConnector", "flowChartOnlineStorage", "flowChartOr", "flowChartPredefinedProcess", // 1108
        "flowChartPreparation", "flowChartProcess", "flowChartPunchedCard", "flowChartPunchedTape", // 1112
        "flowChartSort", "flowChartSummingJunction", "flowChartTerminator", "fltVal", // 1116
        "fmtId", "fmtScheme", "folHlink", "foldedCorner", // 1120
        "font", "fontRef", "fontScheme", "fonts", // 1124
        "footerReference", "footnote", "footnoteLayoutLikeWW8", "footnotePr", // 1128
        "footnoteRef", "footnoteReference", "footnotes", "forEach", // 1132
        "forceUpgrade", "forgetLastTabAlignment", "formProt", "format", // 1136
        "formatCode", "formats", "formatting", "formsDesign", // 1140
        "formula", "formula1", "formula2", "formulas", // 1144
        "forward", "frame", "frameLayout", "framePr", // 1148
        "frameset", "framesetSplitbar", "from", "ftr", // 1152
        "func", "funcPr", "functionGroup", "functionGroups", // 1156
        "funnel", "futureMetadata", "gallery", "gamma", // 1160
        "gapDepth", "gapWidth", "gd", "gdLst", // 1164
        "gear6", "gear9", "glossaryDocument", "glow", // 1168
        "gradFill", "gradientFill", "graphic", "graphicData", // 1172
        "graphicEl", "graphicFrame", "graphicFrameLocks", "gray", // 1176
        "grayscl", "green", "greenMod", "greenOff", // 1180
        "gridAfter", "gridBefore", "gridCol", "gridSpacing", // 1184
        "gridSpan", "group", "groupChr", "groupChrPr", // 1188
        "groupItems", "groupLevel", "groupLevels", "groupMember", // 1192
        "groupMembers", "grouping", "groups", "grow", // 1196
        "growAutofit", "grpFill", "grpSp", "grpSpLocks", // 1200
        "grpSpPr", "gs", "gsLst", "guid", // 1204
        "guide", "guideLst", "gutterAtTop", "h", // 1208
        "hMerge", "hMode", "hPercent", "halfFrame", // 1212
        "handles", "handoutMaster", "handoutMasterId", "handoutMasterIdLst", // 1216
        "hasFormat", "hasPart", "hasVersion", "hdr", // 1220
        "hdrShapeDefaults", "headEnd", "header", "headerFooter", // 1224
        "headerReference", "headerSource", "headers", "heart", // 1228
        "helpText", "heptagon", "hexagon", "hf", // 1232
        "hiLowLines", "hidden", "hideBot", "hideGrammaticalErrors", // 1236
        "hideLeft", "hideMark", "hideRight", "hideSpellingErrors", // 1240
        "hideTop", "hierBranch", "highlight", "hlink", // 1244
        "hlinkClick", "hlinkHover", "hlinkMouseOver", "holeSize", // 1248
        "homePlate", "horizontal", "horizontalScroll", "hps", // 1252
        "hpsBaseText", "hpsRaise", "hsl", "hslClr", // 1256
        "htmlPubPr", "hue", "hueMod", "hueOff", // 1260
        "hyperlink", "hyperlinks", "hyphenationZone", "i", // 1264
        "i1", "i2", "i4", "i8", // 1268
        "iCs", "iconFilter", "iconSet", "id", // 1272
        "identifier", "idmap", "idx", "if", // 1276
        "ignoreMixedContent", "ignoredError", "ignoredErrors", "ilvl", // 1280
        "image", "imagedata", "imprint", "ind", // 1284
        "indexedColors", "ink", "inkTgt", "inline", // 1288
        "innerShdw", "inputCells", "ins", "insideH", // 1292
        "insideV", "instrText", "int", "intLim", // 1296
        "intVal", "interSp", "intercept", "intraSp", // 1300
        "inv", "invGamma", "invertIfNegative", "invertSolidFillFmt", // 1304
        "irregularSeal1", "irregularSeal2", "is", "isFormatOf", // 1308
        "isLgl", "isPartOf", "isReferencedBy", "isReplacedBy", // 1312
        "isRequiredBy", "isVersionOf", "iscomment", "issued", // 1316
        "italic", "item", "items", "iterate", // 1320
        "jc", "k", "keepLines", "keepNext", // 1324
        "kern", "keywords", "kinsoku", "kiosk", // 1328
        "kpi", "kpis", "lMargin", "label", // 1332
        "lang", "language", "lastCol", "lastModifiedBy", // 1336
        "lastPrinted", "lastRenderedPageBreak", "lastRow", "latentStyles", // 1340
        "latin", "layout", "layoutDef", "layoutDefHdr", // 1344
        "layoutDefHdrLst", "layoutNode", "layoutRawTableWidth", "layoutTableRowsApart", // 1348
        "layoutTarget", "lblAlgn", "lblOffset", "leaderLines", // 1352
        "left", "leftArrow", "leftArrowCallout", "leftBrace", // 1356
        "leftBracket", "leftCircularArrow", "leftRightArrow", "leftRightArrowCallout", // 1360
        "leftRightCircularArrow", "leftRightRibbon", "leftRightUpArrow", "leftUpArrow", // 1364
        "legacy", "legacyDrawing", "legacyDrawingHF", "legend", // 1368
        "legendEntry", "legendPos", "lid", "lightRig", // 1372
        "lightningBolt", "lim", "limLoc", "limLow", // 1376
        "limLowPr", "limUpp", "limUppPr", "lin", // 1380
        "linClrLst", "line", "line3DChart", "lineChart", // 1384
        "lineInv", "lineTo", "lineWrapLikeWord6", "link", // 1388
        "linkStyles", "linkToQuery", "linkedToFile", "listEntry", // 1392
        "listItem", "listSeparator", "lit", "ln", // 1396
        "lnB", "lnBlToTr", "lnDef", "lnL", // 1400
        "lnNumType", "lnR", "lnRef", "lnSpc", // 1404
        "lnStyleLst", "lnT", "lnTlToBr", "lnTo", // 1408
        "location", "lock", "locked", "lockedCanvas", // 1412
        "logBase", "longDesc", "lpstr", "lpwstr", // 1416
        "lsdException", "lstStyle", "lt1", "lt2", // 1420
        "lum", "lumMod", "lumOff", "lvl", // 1424
        "lvl1pPr", "lvl2pPr", "lvl3pPr", "lvl4pPr", // 1428
        "lvl5pPr", "lvl6pPr", "lvl7pPr", "lvl8pPr", // 1432
        "lvl9pPr", "lvlJc", "lvlOverride", "lvlPicBulletId", // 1436
        "lvlRestart", "lvlText", "m", "mPr", // 1440
        "mailAsAttachment", "mailMerge", "mailSubject", "main", // 1444
        "mainDocumentType", "majorFont", "majorGridlines", "majorTickMark", // 1448
        "majorTimeUnit", "majorUnit", "manualLayout", "map", // 1452
        "mappedName", "maps", "marBottom", "marH", // 1456
        "marLeft", "marRight", "marTop", "marW", // 1460
        "marker", "masterClrMapping", "matchSrc", "mathDivide", // 1464
        "mathEqual", "mathFont", "mathMinus", "mathMultiply", // 1468
        "mathNotEqual", "mathPlus", "mathPr", "max", // 1472
        "maxDist", "maxLength", "mc", "mcJc", // 1476
        "mcPr", "mcs", "mdx", "mdxMetadata", // 1480
        "measureGroup", "measureGroups", "mediator", "medium", // 1484
        "member", "members", "mergeCell", "mergeCells", // 1488
        "metadata", "metadataStrings", "metadataType", "metadataTypes", // 1492
        "min", "minorFont", "minorGridlines", "minorTickMark", // 1496
        "minorTimeUnit", "minorUnit", "minus", "mirrorIndents", // 1500
        "mirrorMargins", "miter", "modified", "modifyVerifier", // 1504
        "monthLong", "monthShort", "moon", "moveFrom", // 1508
        "moveFromRangeEnd", "moveFromRangeStart", "moveTo", "moveToRangeEnd", // 1512
        "moveToRangeStart", "movie", "mp", "mpMap", // 1516
        "mps", "mr", "mruColors", "ms", // 1520
        "multiLevelType", "multiLvlStrCache", "multiLvlStrRef", "mwSmallCaps", // 1524
        "n", "name", "nary", "naryLim", // 1528
        "naryPr", "nc", "ndxf", "neCell", // 1532
        "newsflash", "next", "nextCondLst", "noAutofit", // 1536
        "noBorder", "noBreak", "noBreakHyphen", "noColumnBalance", // 1540
        "noEndCap", "noEndnote", "noExtraLineSpacing", "noFill", // 1544
        "noLeading", "noLineBreaksAfter", "noLineBreaksBefore", "noMultiLvlLbl", // 1548
        "noProof", "noPunctuationKerning", "noResizeAllowed", "noSmoking", // 1552
        "noSpaceRaiseLower", "noTabHangInd", "noWrap", "nonIsoscelesTrapezoid", // 1556
        "nor", "norm", "normAutofit", "normalViewPr", // 1560
        "notTrueType", "notchedRightArrow", "notes", "notesMaster", // 1564
        "notesMasterId", "notesMasterIdLst", "notesStyle", "notesSz", // 1568
        "notesTextViewPr", "notesViewPr", "nsid", "null", // 1572
        "num", "numCache", "numFmt", "numFmts", // 1576
        "numId", "numIdMacAtCleanup", "numLit", "numPicBullet", // 1580
        "numPr", "numRef", "numRestart", "numStart", // 1584
        "numStyleLink", "numbering", "numberingChange", "nvCxnSpPr", // 1588
        "nvGraphicFramePr", "nvGrpSpPr", "nvPicPr", "nvPr", // 1592
        "nvSpPr", "nwCell", "oMath", "oMathPara", // 1596
        "oMathParaPr", "objDist", "object", "objectDefaults", // 1600
        "objectEmbed", "objectLink", "objectPr", "oblob", // 1604
        "oc", "octagon", "oddFooter", "oddHeader", // 1608
        "odso", "odxf", "ofPieChart", "ofPieType", // 1612
        "off", "olapPr", "oldFormula", "oleChartEl", // 1616
        "oleItem", "oleItems", "oleLink", "oleObj", // 1620
        "oleObject", "oleObjects", "oleSize", "oneCellAnchor", // 1624
        "opEmu", "optimizeForBrowser", "order", "orgChart", // 1628
        "orientation", "origin", "ostorage", "ostream", // 1632
        "otherStyle", "outerShdw", "outline", "outlineLvl", // 1636
        "outlinePr", "outlineViewPr", "oval", "overflowPunct", // 1640
        "overlap", "overlay", "overrideClrMapping", "p", // 1644
        "pBdr", "pPr", "pPrChange", "pPrDefault", // 1648
        "pRg", "pStyle", "page", "pageBreakBefore", // 1652
        "pageField", "pageFields", "pageItem", "pageMargins", // 1656
        "pageSetUpPr", "pageSetup", "pages", "pane", // 1660
        "panose1", "paperSrc", "par", "parallelogram", // 1664
        "param", "parameter", "parameters", "path", // 1668
        "pathLst", "pattFill", "patternFill", "penClr", // 1672
        "pentagon", "period", "permEnd", "permStart", // 1676
        "personal", "personalCompose", "personalReply", "perspective", // 1680
        "pgBorders", "pgMar", "pgNum", "pgNumType", // 1684
        "pgSz", "ph", "phant", "phantPr", // 1688
        "phoneticPr", "photoAlbum", "pic", "picLocks", // 1692
        "pict", "picture", "pictureFormat", "pictureOptions", // 1696
        "pictureStackUnit", "pie", "pie3DChart", "pieChart", // 1700
        "pieWedge", "pitch", "pivotArea", "pivotAreas", // 1704
        "pivotCache", "pivotCacheDefinition", "pivotCacheRecords", "pivotCaches", // 1708
        "pivotField", "pivotFields", "pivotFmt", "pivotFmts", // 1712
        "pivotHierarchies", "pivotHierarchy", "pivotOptions", "pivotSelection", // 1716
        "pivotSource", "pivotTableDefinition", "pivotTableStyleInfo", "pixelsPerInch", // 1720
        "placeholder", "plaque", "plaqueTabs", "plcHide", // 1724
        "plotArea", "plotVisOnly", "plus", "polyline", // 1728
        "pos", "posOffset", "position", "positionH", // 1732
        "positionV", "postSp", "prSet", "preSp", // 1736
        "presLayoutVars", "presOf", "present", "presentation", // 1740
        "presentationPr", "presetShapeDefinitons", "presetTableStyles", "prevCondLst", // 1744
        "printBodyTextBeforeHeader", "printColBlack", "printFormsData", "printFractionalCharacterWidth", // 1748
        "printOptions", "printPostScriptOverText", "printSettings", "printTwoOnOne", // 1752
        "printerSettings", "prnPr", "progress", "proofErr", // 1756
        "proofState", "property", "protectedRange", "protectedRanges", // 1760
        "protection", "proxy", "prstClr", "prstDash", // 1764
        "prstGeom", "prstShdw", "prstTxWarp", "pt", // 1768
        "ptCount", "ptLst", "ptab", "publisher", // 1772
        "pull", "push", "qFormat", "quadArrow", // 1776
        "quadArrowCallout", "quadBezTo", "query", "queryCache", // 1780
        "queryTable", "queryTableDeletedFields", "queryTableField", "queryTableFields", // 1784
        "queryTableRefresh", "quickTimeFile", "r", "r4", // 1788
        "r8", "rAngAx", "rCtr", "rFont", // 1792
        "rFonts", "rMargin", "rPh", "rPr", // 1796
        "rPrChange", "rPrDefault", "rSp", "rSpRule", // 1800
        "rStyle", "rad", "radPr", "radarChart", // 1804
        "radarStyle", "raf", "random", "randomBar", // 1808
        "rangePr", "rangeSet", "rangeSets", "rc", // 1812
        "rcc", "rcft", "rcmt", "rcv", // 1816
        "rdn", "readModeInkLockDown", "recipientData", "recipients", // 1820
        "rect", "red", "redMod", "redOff", // 1824
        "reference", "references", "reflection", "regrouptable", // 1828
        "regular", "rel", "relIds", "relOff", // 1832
        "relSizeAnchor", "relation", "relationtable", "relyOnVML", // 1836
        "removeDateAndTime", "removePersonalInformation", "replaces", "requires", // 1840
        "resizeHandles", "restoredLeft", "restoredTop", "result", // 1844
        "reviewed", "reviewedList", "revision", "revisionView", // 1848
        "revisions", "rfmt", "rgb", "rgbColor", // 1852
        "ribbon", "ribbon2", "rich", "richText", // 1856
        "right", "rightArrow", "rightArrowCallout", "rightBrace", // 1860
        "rightBracket", "rights", "ris", "rm", // 1864
        "rot", "rotX", "rotY", "round", // 1868
        "round1Rect", "round2DiagRect", "round2SameRect", "roundRect", // 1872
        "roundedCorners", "roundrect", "row", "rowBreaks", // 1876
        "rowFields", "rowHierarchiesUsage", "rowHierarchyUsage", "rowItems", // 1880
        "rowOff", "rqt", "rrc", "rsid", // 1884
        "rsidRoot", "rsids", "rsnm", "rt", // 1888
        "rtTriangle", "rtl", "rtlGutter", "rtn", // 1892
        "ruby", "rubyAlign", "rubyBase", "rubyPr", // 1896
        "rule", "ruleLst", "rules", "s", // 1900
        "sPre", "sPrePr", "sSub", "sSubPr", // 1904
        "sSubSup", "sSubSupPr", "sSup", "sSupPr", // 1908
        "sampData", "sat", "satMod", "satOff", // 1912
        "saveFormsData", "saveInvalidXml", "savePreviewPicture", "saveSmartTagsAsXml", // 1916
        "saveSubsetFonts", "saveThroughXslt", "saveXmlDataOnly", "scale", // 1920
        "scaling", "scatterChart", "scatterStyle", "scenario", // 1924
        "scenarios", "scene3d", "schema", "schemaLibrary", // 1928
        "schemaRef", "schemaRefs", "scheme", "schemeClr", // 1932
        "scr", "scrgbClr", "scrollbar", "sdt", // 1936
        "sdtContent", "sdtEndPr", "sdtPr", "seCell", // 1940
        "secondPiePt", "secondPieSize", "sectPr", "sectPrChange", // 1944
        "securityDescriptor", "selectFldWithFirstOrLastChar", "selection", "semiHidden", // 1948
        "sepChr", "separator", "seq", "ser", // 1952
        "serAx", "serLines", "serverFormat", "serverFormats", // 1956
        "set", "sets", "settings", "shade", // 1960
        "shadow", "shape", "shapeDefaults", "shapeLayoutLikeWW8", // 1964
        "shapedefaults", "shapelayout", "shapetype", "sharedItems", // 1968
        "shd", "sheet", "sheetCalcPr", "sheetData", // 1972
        "sheetDataSet", "sheetFormatPr", "sheetId", "sheetIdMap", // 1976
        "sheetName", "sheetNames", "sheetPr", "sheetProtection", // 1980
        "sheetView", "sheetViews", "sheets", "show", // 1984
        "showBreaksInFrames", "showBubbleSize", "showCatName", "showDLblsOverMax", // 1988
        "showEnvelope", "showHorzBorder", "showKeys", "showLeaderLines", // 1992
        "showLegendKey", "showNegBubbles", "showOutline", "showPercent", // 1996
        "showPr", "showSerName", "showVal", "showVertBorder", // 2000
        "showXMLTags", "showingPlcHdr", "shp", "si", // 2004
        "sideWall", "sig", "signatureline", "simplePos", // 2008
        "singleXmlCell", "singleXmlCells", "size", "sizeAuto", // 2012
        "sizeRepresents", "skew", "sld", "sldAll", // 2016
        "sldId", "sldIdLst", "sldLayout", "sldLayoutId", // 2020
        "sldLayoutIdLst", "sldLst", "sldMaster", "sldMasterId", // 2024
        "sldMasterIdLst", "sldRg", "sldSyncPr", "sldSz", // 2028
        "sldTgt", "slideViewPr", "smallCaps", "smallFrac", // 2032
        "smartTag", "smartTagPr", "smartTagType", "smartTagTypes", // 2036
        "smartTags", "smileyFace", "smooth", "snapToGrid", // 2040
        "snd", "sndAc", "sndTgt", "snip1Rect", // 2044
        "snip2DiagRect", "snip2SameRect", "snipRoundRect", "softEdge", // 2048
        "softHyphen", "solidFill", "sortByTuple", "sortCondition", // 2052
        "sortState", "sorterViewPr", "source", "sourceFileName", // 2056
        "sp", "sp3d", "spAutoFit", "spDef", // 2060
        "spLocks", "spPr", "spTgt", "spTree", // 2064
        "spaceForUL", "spacing", "spacingInWholePoints", "spatial", // 2068
        "spcAft", "spcBef", "spcPct", "spcPts", // 2072
        "specVanish", "split", "splitPgBreakAndParaMark", "splitPos", // 2076
        "splitType", "squareTabs", "src", "srcRect", // 2080
        "srgbClr", "sst", "st", "stCondLst", // 2084
        "stCxn", "stSnd", "star10", "star12", // 2088
        "star16", "star24", "star32", "star4", // 2092
        "star5", "star6", "star7", "star8", // 2096
        "start", "startOverride", "statusText", "stockChart", // 2100
        "stop", "storage", "storeMappedDataAs", "stp", // 2104
        "strCache", "strLit", "strRef", "strVal", // 2108
        "straightConnector1", "stream", "stretch", "strictFirstAndLastChars", // 2112
        "strike", "strikeBLTR", "strikeH", "strikeTLBR", // 2116
        "strikeV", "stripedRightArrow", "strips", "stroke", // 2120
        "sty", "style", "styleData", "styleDef", // 2124
        "styleDefHdr", "styleDefHdrLst", "styleLbl", "styleLink", // 2128
        "styleLockQFSet", "styleLockTheme", "stylePaneFormatFilter", "stylePaneSortMethod", // 2132
        "styleSheet", "styles", "sub", "subDoc", // 2136
        "subFontBySize", "subHide", "subSp", "subTnLst", // 2140
        "subject", "suff", "summaryLength", "sun", // 2144
        "sup", "supHide", "suppressAutoHyphens", "suppressBottomSpacing", // 2148
        "suppressLineNumbers", "suppressOverlap", "suppressSpBfAfterPgBrk", "suppressSpacingAtTopOfPage", // 2152
        "suppressTopSpacing", "suppressTopSpacingWP", "surface3DChart", "surfaceChart", // 2156
        "swCell", "swapBordersFacingPages", "swooshArrow", "sx", // 2160
        "sy", "sym", "symbol", "sysClr", // 2164
        "sz", "szCs", "t", "tab", // 2168
        "tabColor", "tabIndex", "tabLst", "table", // 2172
        "tableColumn", "tableColumns", "tableOfContents", "tablePart", // 2176
        "tableParts", "tableStyle", "tableStyleElement", "tableStyleId", // 2180
        "tableStyleInfo", "tableStyles", "tables", "tabs", // 2184
        "tag", "tagLst", "tags", "tailEnd", // 2188
        "targetScreenSz", "tav", "tavLst", "tbl", // 2192
        "tblBg", "tblBorders", "tblCaption", "tblCellMar", // 2196
        "tblCellSpacing", "tblDescription", "tblGrid", "tblGridChange", // 2200
        "tblHeader", "tblInd", "tblLayout", "tblLook", // 2204
        "tblOverlap", "tblPr", "tblPrChange", "tblPrEx", // 2208
        "tblPrExChange", "tblStyle", "tblStyleColBandSize", "tblStyleLst", // 2212
        "tblStylePr", "tblStyleRowBandSize", "tblW", "tblpPr", // 2216
        "tc", "tcBdr", "tcBorders", "tcFitText", // 2220
        "tcMar", "tcPr", "tcPrChange", "tcStyle", // 2224
        "tcTxStyle", "tcW", "teardrop", "temporal", // 2228
        "temporary", "text", "textAlignment", "textDirection", // 2232
        "textField", "textFields", "textInput", "textPr", // 2236
        "textbox", "textboxTightWrap", "textdata", "textpath", // 2240
        "tgtEl", "theme", "themeElements", "themeFontLang", // 2244
        "themeManager", "themeOverride", "thickness", "tickLblPos", // 2248
        "tickLblSkip", "tickMarkSkip", "tile", "tileRect", // 2252
        "timing", "tint", "title", "titlePg", // 2256
        "titleStyle", "tl2br", "tmAbs", "tmPct", // 2260
        "tmpl", "tmplLst", "tn", "tnLst", // 2264
        "to", "top", "top10", "topLinePunct", // 2268
        "totalsRowFormula", "tp", "tpl", "tpls", // 2272
        "tr", "tr2bl", "trHeight", "trPr", // 2276
        "trPrChange", "trackRevisions", "transition", "transp", // 2280
        "trapezoid", "trendline", "trendlineLbl", "trendlineType", // 2284
        "triangle", "truncateFontHeightsLikeWP6", "tupleCache", "twoCellAnchor", // 2288
        "tx", "txBody", "txDef", "txEffectClrLst", // 2292
        "txEl", "txFillClrLst", "txLinClrLst", "txPr", // 2296
        "txSp", "txStyles", "txXfrm", "txbxContent", // 2300
        "type", "types", "u", "uFill", // 2304
        "uFillTx", "uLn", "uLnTx", "udl", // 2308
        "ui1", "ui2", "ui4", "ui8", // 2312
        "uiPriority", "uint", "ulTrailSpace", "underlineTabInNumList", // 2316
        "undo", "unhideWhenUsed", "uniqueTag", "up", // 2320
        "upArrow", "upArrowCallout", "upBars", "upDownArrow", // 2324
        "upDownArrowCallout", "upDownBars", "updateFields", "useAltKinsokuLineBreakRules", // 2328
        "useAnsiKerningPairs", "useFELayout", "useNormalStyleForList", "usePrinterMetrics", // 2332
        "useSingleBorderforContiguousCells", "useSpRect", "useWord2002TableStyleRules", "useWord97LineBreakRules", // 2336
        "useXSLTWhenSaving", "userInfo", "userInterface", "userShapes", // 2340
        "users", "uturnArrow", "v", "vAlign", // 2344
        "vMerge", "val", "valAx", "valid", // 2348
        "value", "valueMetadata", "values", "vanish", // 2352
        "varLst", "variant", "varyColors", "vector", // 2356
        "version", "vertAlign", "vertJc", "vertical", // 2360
        "verticalScroll", "video", "videoFile", "view", // 2364
        "view3D", "viewMergedData", "viewPr", "volType", // 2368
        "volTypes", "vstream", "w", "wAfter", // 2372
        "wBefore", "wMode", "wavAudioFile", "wave", // 2376
        "webHidden", "webPr", "webPublishItem", "webPublishItems", // 2380
        "webPublishObject", "webPublishObjects", "webPublishing", "webSettings", // 2384
        "wedge", "wedgeEllipseCallout", "wedgeRectCallout", "wedgeRoundRectCallout", // 2388
        "wheel", "whole", "wholeTbl", "widowControl", // 2392
        "wipe", "wireframe", "wordWrap", "workbook", // 2396
        "workbookPr", "workbookProtection", "workbookView", "worksheet", // 2400
        "worksheetSource", "wpJustification", "wpSpaceWidth", "wrap", // 2404
        "wrapIndent", "wrapNone", "wrapPolygon", "wrapRight", // 2408
        "wrapSquare", "wrapThrough", "wrapTight", "wrapTopAndBottom", // 2412
        "wrapTrailSpaces", "writeProtection", "wsDr", "x", // 2416
        "xMode", "xVal", "xf", "xfrm", // 2420
        "xmlCellPr", "xmlColumnPr", "xmlPr", "y", // 2424
        "yMode", "yVal", "yearLong", "yearShort", // 2428
        "zeroAsc", "zeroDesc", "zeroWid", "zoom", // 2432
    };

    // all types, indexed by id
    private static final ParseContext[] types = new ParseContext[names.length];

    // types by local name
    private static final HashMap<String, ParseContext> byName = new HashMap<String, ParseContext>(
                    names.length * 2);

    static {
        // Java runs static field initializers and static blocks in textual order, so names, types
        // and byName already exist when this loop fills them. The loop gives id i to names[i], so
        // every id equals its position. For example, the row marked 1648 holds pBdr, pPr,
        // pPrChange and pPrDefault, so "pPr" gets 1649, the value the paragraph element classes
        // compare tagCode against.
        for (int i = 0; i < names.length; i++) {
            // A type is created even for the two null positions, the third entry of the row marked
            // 412 and the last of the row marked 736. So forId(414) and forId(739) return a type
            // whose name is null rather than null itself, and the types array has no gaps.
            types[i] = new ParseContext(i, names[i]);
            // HashMap accepts a null key, so without this test the empty positions would be stored
            // under null, the later one replacing the earlier. Skipping them keeps byName to real
            // names only.
            if (names[i] != null) {
                // Each name is expected once; if one were listed twice, put would keep the later
                // position and the earlier type would be reachable only through forId. With n
                // names the map is created with capacity 2n, which keeps it under HashMap's 0.75
                // load threshold, so these puts never resize it. For 100 names, capacity 200
                // rounds up to 256 with a threshold of 192.
                byName.put(names[i], types[i]);
            }
        }
    }

    /**
     * The position of the name in names, set once by the constructor; every int getter hands back
     * this value. Changing the order of names would shift it for all later entries and change what
     * every existing switch on these numbers matches.
     */
    private final int    id;

    /**
     * The local name without prefix, or null for the two empty positions; getName and toString
     * return it unchanged.
     */
    private final String name;

    /**
     * Private and called only from the static block, so no other class can create a type, and
     * comparing two types with == comes down to comparing their ids. ParseContext does not
     * override equals or hashCode, so identity is the only equality it has.
     */
    private ParseContext(int id, String name) {
        // No range check is needed here, because the static block passes only positions of the
        // names array, from 0 up to names.length - 1.
        this.id = id;
        // Stores null for the two empty positions, since the static block passes names[i] as it
        // stands.
        this.name = name;
    }

    /**
     * Returns the type of the element with the given local name.
     * 
     * @param localName
     *            The local name of the element, without prefix.
     * @return The type, or null if the name is not an Office XML element name.
     */
    public static ParseContext fromName(String localName) {
        // The lookup is exact and case-sensitive and takes the name without its namespace prefix.
        // fromName("pPr") gives the type with id 1649, while fromName("w:pPr") and fromName("PPR")
        // give null. Capitalized and lower-case spellings are separate entries, so
        // fromName("Default") returns id 44 and fromName("default") returns id 853. The explicit
        // test returns null for a null name before the map is consulted.
        return localName == null ? null : byName.get(localName);
    }

    /**
     * Returns the type with the given id.
     * 
     * @param id
     *            The element id.
     * @return The type, or null if the id is out of range.
     */
    public static ParseContext forId(int id) {
        // Checking both bounds turns an out-of-range id into null instead of an
        // ArrayIndexOutOfBoundsException. The last row, marked 2432, ends in "zoom", so
        // forId(2435) returns the zoom type while forId(2436) and forId(-1) return null. Ids
        // inside the range always give a non-null type, including the two empty positions whose
        // getName is null, so a caller that needs a name must test the name, not the returned
        // type.
        return id >= 0 && id < types.length ? types[id] : null;
    }

    public static ParseContext ofCode(int id) {
        // Same lookup as forId, including null for ids outside 0 to names.length - 1. ofCode(1799)
        // yields the rPr type, whose child ParagraphPropertiesElement keeps in textProps.
        return forId(id);
    }

    public static ParseContext elementType(int id) {
        // Delegates to forId, so it returns the shared instance rather than a new one:
        // elementType(1946) == forId(1946), both the sectPr type.
        return forId(id);
    }

    public static ParseContext forTag(int id) {
        // forTag(1650) returns the pPrChange type, the tag ParagraphPropertiesElement drops in
        // attachChild; a negative id returns null.
        return forId(id);
    }

    public static ParseContext lookupElement(int id) {
        // Delegates to forId. lookupElement(1647) gives the type named "p", and id 414 gives a
        // type whose name is null.
        return forId(id);
    }

    public static ParseContext elementInfo(int id) {
        // elementInfo(1790) returns the "r" type. Like the other delegating lookups, it never
        // creates a type and holds no state of its own.
        return forId(id);
    }

    public static ParseContext forCode(int id) {
        // forCode(2170) returns the "t" type. With any id past the last entry it returns null, so
        // callers must test the result before calling getName or getId on it.
        return forId(id);
    }

    public static ParseContext fromCode(int id) {
        // fromCode(0) returns the first type in the list, AbbreviatedCaseNumber, since ids start
        // at 0 with the lowest name in compareTo order.
        return forId(id);
    }

    public static ParseContext lookup(int id) {
        // lookup(2195) gives the "tbl" type and lookup(2276) the "tr" type, the same objects forId
        // returns for those ids.
        return forId(id);
    }

    public static ParseContext forElement(int id) {
        // forElement(455) returns "b" and forElement(1267) returns "i". Ids are list positions, so
        // neighbouring ids are neighbouring names in sort order, not related elements.
        return forId(id);
    }

    public static ParseContext byId(int id) {
        // byId(1651) returns pPrDefault, the position right after pPrChange. The bounds test in
        // forId is the only check made on the id.
        return forId(id);
    }

    public static ParseContext of(int id) {
        // of(1804) yields "rStyle" and of(1653) yields "pStyle". Nothing is cached beyond the
        // types array filled at class initialization.
        return forId(id);
    }

    public static ParseContext byCode(int id) {
        // byCode(739) returns the type at the second empty position, whose name is null, rather
        // than null itself; only ids outside the array give null.
        return forId(id);
    }

    /**
     * Returns the id of this type, the position of its name in the name list.
     */
    public int getId() {
        // Gives the same int as every other int getter on this class. For the type found by
        // fromName("sectPr") it is 1946, the value the paragraph classes test in their switches.
        return id;
    }

    // the callers read the id under these names as well
    public int getElementId() {
        // Returns id unchanged. None of the int getters here adds an offset or reads another
        // field, so any of them can be replaced by getId without changing a result.
        return id;
    }

    public int getTagId() {
        // For the "pPr" type this returns 1649.
        return id;
    }

    public int elementId() {
        // For the "rPr" type this returns 1799, a value fixed when the class is initialized.
        return id;
    }

    public int getTag() {
        // Returns the int id, not the text; use getName or toString for the local name.
        return id;
    }

    public int getTokenId() {
        // For the "jc" type this returns 1324, its position in the names list.
        return id;
    }

    public int getTypeId() {
        // Returns the position, so the ids of two types compare in the same order as their names
        // under String.compareTo. For example, "ind" (1287) sorts before "jc" (1324).
        return id;
    }

    public int tagCode() {
        // The paragraph element classes switch on this value: 1649 for pPr, 1650 for pPrChange,
        // 1799 for rPr and 1946 for sectPr. Reordering or inserting names would change which tags
        // those cases match without any error.
        return id;
    }

    public int tagId() {
        // Same id as tagCode; for the "numPr" type it is 1584.
        return id;
    }

    public int getDepth() {
        // Returns the id. ParseContext keeps no other number, so this gives no position within a
        // document tree.
        return id;
    }

    public int getType() {
        // Returns the int id rather than a ParseContext; pass it to forId to get the type back.
        return id;
    }

    public int getCode() {
        // For the "spacing" type this returns 2069.
        return id;
    }

    public int getTypeCode() {
        // Feeds back into forId: forId(t.getTypeCode()) == t for every type, since each type sits
        // in the types array at its own id.
        return id;
    }

    public int getToken() {
        // For the "u" type this returns 2306.
        return id;
    }

    public int getNameId() {
        // This is the index of getName in the names list. For the empty positions it still returns
        // 414 or 739, while getName returns null.
        return id;
    }

    public int getRecordType() {
        // Returns the id; for the "document" type it is 945.
        return id;
    }

    public int getTagCode() {
        // Matches tagCode and getTagId: on the "sz" type all three give 2168.
        return id;
    }

    public int getElementType() {
        // Returns an int id, not a type; on the "vanish" type it is 2355.
        return id;
    }

    public int getTypeRef() {
        // Returns the id, not a reference to another object; for the "color" type it is 701.
        return id;
    }

    public int lastRule() {
        // Returns the id and reads no other state; the type of "body" gives 522.
        return id;
    }

    /**
     * Returns the local name of the element.
     */
    public String getName() {
        // Returns the name as listed, with its capitalization and without prefix, so
        // fromName(t.getName()) returns t for each name that is listed only once. For ids 414 and
        // 739 it returns null.
        return name;
    }

    /**
     * Gives the same value as getName, so printing a type shows its local name, for example pPr.
     */
    @Override
    public String toString() {
        // For the two empty positions this returns null, and string concatenation then prints the
        // text "null".
        return name;
    }
}
