package unnamed;

public final class DocumentModel {
	private static int[] counters;
	private static String[] embeddedNames = { "Embedded TTF" };

	static {
		counters = null;
	}

	int mainTextBoxOffset;
	private int annotationOffset;
	private int endNoteOffset;
	int headerTextBoxOffset;
	private int tailTextBoxOffset;
	int lineNumber;
	int headerFooterOffset;
	int defaultTabWidth;

	WordTableProcessor cpTable;
	CharPropsReader charProps;
	private SectionPropertyReader pieceReader;
	FieldParser fieldReader;
	StyleSheetReader styleSheetReader;
	DrawingParser clxReader;
	private BlipStore fontInfoReader;
	StreamReader fibReader;
	ListTable listTableReader;
	WordFontTable fontTable = null;
	FsaMatcher drawingBoxes;
	BookmarkTable bookmarkReader;
	TextBoxTable textBoxTable;
	private String pendingName = null;

	EndNoteTable paraTracker;
	FlowLayout layoutState;
	CompoundFile storage;
	OleStream mainStream;
	OleStream tableStream;
	OleStream dataStream;

	HeaderFooter headerFooter;

	CommandBuffer exporter;

	public DocumentModel(CompoundFile storage, OleStream mainStream, GraphicsOutput config) {
		OleStream tableStream0;
		OleStream tableStream1;

		this.storage = storage;
		this.mainStream = mainStream;
		tableStream0 = storage.openEntry("0Table");

		tableStream1 = storage.openEntry("1Table");

		if (counters == null) {

			counters = ArrayUtils.newCounters(embeddedNames);
		}

		if (tableStream0 == null || tableStream1 == null) {
			if (tableStream1 != null) {
				this.tableStream = tableStream1;
			} else {
				this.tableStream = tableStream0;
			}
		} else {
			boolean useTable1;

			useTable1 = (mainStream.readUnsignedShort(0x000a) & 0x0200) != 0;
			if (useTable1) {
				this.tableStream = tableStream1;
			} else {
				this.tableStream = tableStream0;
			}
		}
		dataStream = storage.openEntry("Data");
		if (tableStream == null) {
			System.err.println("!!!  Unrecognized version of Word; Table stream missing.");

			OleStream headerStream = storage.openEntry("\u0001CompObj");
			if (headerStream != null && headerStream.readAsciiBounded(32, 18).equals("Microsoft Word 6.0")) {
				throw new UnsupportedFormatException("Unsupported Word file format (Word 6.0)");
			}

			storage.openEntry("\u0005SummaryInformation");

			storage.openEntry("\u0005DocumentSummaryInformation");

			throw new UnsupportedFormatException("Unsupported Word file format (Unknown)");
		}

		if (ConversionConfig.logLevel != 1) {
			ConversionConfig.setSkipValidation(true);
			init(storage, mainStream, config);
		}

		if (ConversionConfig.fixHeaders) {
			counters = null;
			TextCursor.reset();
			CommandBuffer.release();
			RunStyle.reset();
			RowImageDecoder.printTimings();
			BlipImage.clearCache();
			ArrayUtils.reset();
			EndNoteTable.resetAll();
			exporter = null;
			ConversionConfig.setSkipValidation(false);
			init(storage, mainStream, config);
		}
	}

	private void init(CompoundFile storage, OleStream mainStream, GraphicsOutput config) {
		if (counters == null) {
			counters = ArrayUtils.newCounters(embeddedNames);
		}

		fieldReader = new FieldParser(this);
		final BlipHandler blipHandler = new BlipHandler(this);
		OleStream tableStream = this.tableStream;
		clxReader = new DrawingParser(mainStream, tableStream, blipHandler, true);

		fontInfoReader = new BlipStore(exporter, mainStream);
		clxReader.setImageHandler(fontInfoReader);

		cpTable = new WordTableProcessor(this);

		charProps = new CharPropsReader(this);

		bookmarkReader = new BookmarkTable(this);

		pieceReader = new SectionPropertyReader(this);

		listTableReader = new ListTable(this);

		styleSheetReader = new StyleSheetReader(this);

		fibReader = new StreamReader(this);

		fontTable = new WordFontTable(this);
		drawingBoxes = new FsaMatcher(this);
		lineNumber = 0;

		headerFooterOffset = mainStream.readInt(0x004C);

		headerFooterOffset += mainStream.readInt(0x0050);
		annotationOffset = headerFooterOffset + mainStream.readInt(0x0054);
		endNoteOffset = annotationOffset + mainStream.readInt(0x0058);
		endNoteOffset += mainStream.readInt(0x005c);
		mainTextBoxOffset = endNoteOffset + mainStream.readInt(0x0060);
		headerTextBoxOffset = mainTextBoxOffset;
		headerTextBoxOffset += mainStream.readInt(0x0064);
		tailTextBoxOffset = headerTextBoxOffset;
		tailTextBoxOffset += mainStream.readInt(0x0068);

		mainStream.readUnsignedShort(0x0002);

		int bits = fibReader.readDword(0x0006);

		if ((bits & 0x8000) != 0) {
			counters[0]++;
		}

		headerFooter = new HeaderFooter(this, headerFooterOffset);
		paraTracker = new EndNoteTable(this, endNoteOffset);
		TextCursor textCursor = new TextCursor(this);

		if (headerTextBoxOffset > mainTextBoxOffset || tailTextBoxOffset > headerTextBoxOffset) {
			textBoxTable = new TextBoxTable(this, textCursor, mainTextBoxOffset, headerTextBoxOffset, tailTextBoxOffset);
		}

		ModeFlag.setMode(0);

		if (ConversionConfig.outputDirectory != null) {
			FontLoader.setFileName(ConversionConfig.outputDirectory);
		} else {
			FontLoader.setFileName(storage.name);
		}

		layoutState = new FlowLayout(config);
		exporter = new CommandBuffer(layoutState);

		defaultTabWidth = fibReader.readWord(0x000a);

		layoutState.clipOutput = true;

		int brkCode = this.mainStream.readUnsignedShort(0x0002);
		int lfoLen = this.mainStream.readUnsignedShort(0x0098);
		int brkCodeOverride = this.mainStream.readUnsignedShort(0x009a + (lfoLen << 3));

		if (brkCodeOverride != 0) {
			brkCode = this.mainStream.readUnsignedShort(0x009c + (lfoLen << 3));
		}
		TextCursor textCursor1 = new TextCursor(this);
		int plcSedOffset = this.mainStream.readInt(0x00ca);
		int plcSedLen = this.mainStream.readInt(0x00ce);
		int textEndCp = this.mainStream.readInt(0x004c);

		int numSections = (plcSedLen - 4) / 16;

		int docFlags = fibReader.readDword(0x0000);
		int docFlags2 = fibReader.readDword(0x0004);
		fibReader.readDword(0x0030);
		int facingPages = (docFlags & 1) != 0 ? 1 : 0;

		if ((0x200000 & docFlags2) != 0) {
			layoutState.setClipping(true);
		}

		int compatOverride = (0x400000 & docFlags2) != 0 ? 1 : 0;
		int topLevelFlags = fibReader.readDword(0x0200);
		int complexOffset = (topLevelFlags >> 2) & 1;
		int rulerOff = (topLevelFlags >> 10) & 1;
		int packetIndex;
		int prev;
		int sectionIndex;
		int cpStart;
		int cpAfterSection;
		int headerFooterOffset1;

		if (brkCode == 0xc1) {
			rulerOff = 1;
			complexOffset = 1;
		}

		int compatLayout = compatOverride != 0 ? 1 : rulerOff;
		layoutState.setRuled(compatLayout == 0);

		int autoWrap = ((complexOffset != 0) ? 0 : 1);
		layoutState.setAutoWrap(autoWrap != 0);
		int[] headerFooterOffsets = new int[6];
		for (sectionIndex = 0; sectionIndex < 6; sectionIndex++) {
			headerFooterOffsets[sectionIndex] = -1;
		}
		for (sectionIndex = 0, cpStart = cpAfterSection = 0, headerFooterOffset1 = 0; sectionIndex < numSections; sectionIndex++) {
			cpStart = tableStream.readInt(sectionIndex * 4 + plcSedOffset);

			cpAfterSection = tableStream.readInt((sectionIndex + 1) * 4 + plcSedOffset);
			if (textEndCp < cpAfterSection) {
				cpAfterSection = textEndCp;
			}

			headerFooterOffset1 = tableStream.readInt(numSections * 4 + plcSedOffset + 4 + sectionIndex * 12 + 2);

			SectionLayout drawRect = new SectionLayout();
			pieceReader.reset();
			pieceReader.applySectionProperties(headerFooterOffset1, drawRect);
			paraTracker.setEnabled(pieceReader.pageNumberRestart);
			if (pieceReader.pageNumberRestart) {
				paraTracker.setFormat(pieceReader.lineNumberRestartMode);
				paraTracker.setRestart(pieceReader.alignUpxPadding, pieceReader.lineNumberIncrement);
			}

			DebugLog.logInt(2, ">Section brkCode=%d\n", drawRect.columnMode);
			exporter.appendStory(drawRect, numSections, sectionIndex);
			DebugLog.setIndent(2, 4);

			layoutState.options = clxReader.getPageBox(tableStream, this.exporter);
			for (prev = sectionIndex * 6 + 6, packetIndex = 0; packetIndex < 6; packetIndex++) {
				if (headerFooter.hasHeaderFooter(prev + packetIndex)) {
					headerFooterOffsets[packetIndex] = prev + packetIndex;
				}
			}

			if (facingPages != 0) {
				headerFooter.readHeaderFooter(headerFooterOffsets[0], 0);

				headerFooter.readHeaderFooter(headerFooterOffsets[1], 1);

				headerFooter.readHeaderFooter(headerFooterOffsets[2], 2);

				headerFooter.readHeaderFooter(headerFooterOffsets[3], 3);

			} else {
				headerFooter.readHeaderFooter(headerFooterOffsets[1], 0);

				headerFooter.readHeaderFooter(headerFooterOffsets[1], 1);

				headerFooter.readHeaderFooter(headerFooterOffsets[3], 2);

				headerFooter.readHeaderFooter(headerFooterOffsets[3], 3);

			}

			headerFooter.readHeaderFooter(headerFooterOffsets[4], 4);

			headerFooter.readHeaderFooter(headerFooterOffsets[5], 5);

			if (cpStart < cpAfterSection) {
				textCursor1.seek(cpStart);
				textCursor1.setLimit(cpAfterSection);
				textCursor1.seek(cpAfterSection - 1);

				if (textCursor1.ch == '\f') {
					cpAfterSection--;
				}
			}

			textCursor1.seek(cpStart);
			textCursor1.setLimit(cpAfterSection);

			while (textCursor1.cp < cpAfterSection) {
				ParagraphContext paraProps;

				paraProps = cpTable.readParagraph(textCursor1);

				if (paraProps.charContext.valid) {
					cpTable.processTable(textCursor1, paraProps);
				} else if (paraProps.inList) {
					cpTable.processFrame(textCursor1, paraProps);
				} else {
					cpTable.processParagraph(textCursor1, paraProps);
				}
			}

			if (sectionIndex == numSections - 1 || paraTracker.isEnabled()) {
				paraTracker.processNotes();
			}
			exporter.appendEndSection(numSections, sectionIndex);
			DebugLog.setIndent(2, 0);
		}

		exporter.play();

	}
}
