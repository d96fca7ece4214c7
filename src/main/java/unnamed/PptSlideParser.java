/*
 * Walks the record tree of a binary PowerPoint document stream and turns its slides, masters, text
 * and formatting into output through a TextRunWriter and a CommandBuffer. initialize finds the
 * root document record through the Current User stream and the persist-pointer tables, then calls
 * dumpRecords, which reads each 8-byte record header, acts on the record type and recurses into
 * container records. Each slide is handled in two phases: a collecting pass stores placeholder
 * shapes, text and formatting into the placeholders array and remembers the slide's stream range,
 * and runPrintPhase later replays that range with printingPhase set so flushText writes the text.
 * Master slides, the main master and header/footer containers are stored as stream ranges while
 * the master list is parsed, and are replayed into each slide before the slide's own records.
 * readParagraphFormat and readCharacterFormat decode formatting into state held on slideContext,
 * which later records and flushText read.
 */
package unnamed;

import java.util.HashMap;
import java.util.Vector;

/**
 * One instance converts one document; nearly every field below is mutable parse state that
 * dumpRecords and its helpers share, so the order in which records arrive in the stream decides
 * the values each helper sees.
 */
public final class PptSlideParser {
	/**
	 * Static and created lazily, so every instance adds to the same counters; index 0 counts
	 * Comment10Container records and index 1 counts drawing containers met while the slide list
	 * instance is 2.
	 */
	private static int[] recordCounts = null;

	/**
	 * Labels handed to ArrayUtils.newCounters; their order must match the recordCounts indices
	 * used in dumpRecords.
	 */
	private static String[] encodingNames = {
		"UF-XX1 Powerpoint Comment",
		"UF-XX2 Powerpoint Note"
	};
	/**
	 * Set by each SlidePersistAtom; it keys master slots in the master list and is compared with
	 * the slide id from OutlineTextPropsHeaderExAtom to decide whether master numbering data
	 * applies.
	 */
	private int currentSlideId;
	/**
	 * True from the start of a MainMaster record until its children have been dumped; it decides
	 * whether StyleTextProp9Atom data is kept as master numbering data or as local data.
	 */
	private boolean inMainMaster;
	private OleStream docStream;
	/**
	 * initialize sets this to the same stream as docStream; master drawing replays and the print
	 * phase read through it.
	 */
	private OleStream masterDocStream;
	private OleStream currentUserStream;
	private OleStream picturesStream;
	private DrawingParser drawingDumper;
	BlipStore pictureStore;
	/**
	 * Remembered when an OEPlaceholderAtom carries a negative id, instead of being stored in the
	 * placeholders array.
	 */
	private FormatState lastPlaceholder;
	/**
	 * Placeholder chosen by the latest OEPlaceholderAtom or RoundTripShapeId12; runPrintPhase and
	 * RoundTripShapeCheckSum set it back to null.
	 */
	public FormatState currentPlaceholder;
	/**
	 * Shape that text, ruler, recolor and field atoms write into; drawing records, PPDrawingGroup
	 * and placeholder links replace it with new objects or copies.
	 */
	public ShapeRecord currentShape;
	private FlowLayout fileContext;
	TextRunWriter slideContext;
	/**
	 * True only while the children of an SrKinsoku container are being dumped; CString and
	 * KinsokuAtom write into kinsoku only while it holds.
	 */
	private boolean kinsokuActive;
	private KinsokuSettings kinsoku;
	/**
	 * Set by InteractiveInfoAtom when its action byte is 4; only then does TxInteractiveInfoAtom
	 * record link ranges.
	 */
	private boolean inInteractiveLink;
	/**
	 * True while the children of a TxInteractiveInfo container are being dumped, so
	 * collectPlaceholder leaves the current shape alone there.
	 */
	private boolean inTextInteractive;
	private CallbackHandler callbackHandler;
	private int runIndex = 0;
	/**
	 * Instance of the latest SlideListWithText; 1 selects master-list handling where masters are
	 * stored but not output, 2 stops SlidePersistAtom from dumping its slide, and -1 means no list
	 * seen yet.
	 */
	private int slideListInstance = -1;
	private int defaultLcid = 1033;			//initialized to en-us
	/**
	 * Second language id from TextSpecInfoAtom; formatDateTime falls back to it when defaultLcid
	 * is 1024 or less.
	 */
	private int altLcid = 0;
	/**
	 * When true, TextHeaderAtom keeps the current shape instead of taking a copy of the
	 * placeholder linked by the record instance.
	 */
	boolean skipPlaceholder = false;
	/**
	 * Twenty slots indexed by placeholder type or OutlineTextRefAtom index; collectPlaceholder
	 * fills them, flushText reads them, and runPrintPhase replaces the array with an empty one
	 * after each printed slide.
	 */
	FormatState[] placeholders = new FormatState[20];
	/**
	 * The eight layout bytes read from a SlideAtom; they are read again after master replay
	 * because the replayed master SlideAtoms overwrite them.
	 */
	private int[] slideLayoutFlags = new int[8];
	boolean savedWithFonts = false;
	/**
	 * Header, footer and date texts taken from CString records inside a HeadersFooters container;
	 * the MC atoms later substitute them for a leading "*" in a shape's text.
	 */
	private String footerText = null;
	private String headerText = null;
	private String dateTimeText = null;
	/**
	 * At most 200 master slots: each slot's length holds the master's slide id, start holds its
	 * persist offset, enabled becomes true once it is linked as a title master, and flags holds
	 * the index of the source master slot or -1.
	 */
	private ConfigSnapshot[] masterSlots = new ConfigSnapshot[200];
	private int masterSlotCount = 0;
	/**
	 * Starts at firstSlideId minus 1 and grows by one for every slide started or skipped, so the
	 * first slide gets firstSlideId; flushText prints it for slide number fields.
	 */
	public int slideCounter = 0;
	public int firstSlideId = 0;
	/**
	 * Pairs of persistent reference and shape; textBindingCount always equals the number of
	 * entries added, and both lookups scan only that many.
	 */
	private Vector textBindings = new Vector<>();
	private int textBindingCount = 0;
	/**
	 * Once a RoundTripShapeCheckSum has been seen, RoundTripShapeId12 records are ignored.
	 */
	public boolean roundTripChecksumSeen = false;
	/**
	 * Stream position of the next unread numbering entry in StyleTextProp9Atom data; 0 means no
	 * numbering data, and each new slide sets it back to 0.
	 */
	private int numberingDataPtr = 0;
	/**
	 * Bytes left in the numbering data; readParagraphFormat lowers it as entries are consumed, and
	 * a value of 0 or less lets a paragraph continue the previous paragraph's numbering.
	 */
	private int numberingDataRemaining = 0;
	/**
	 * -1 marks local numbering data that applies to every text type; any other value limits master
	 * numbering data to paragraphs whose current schema equals it.
	 */
	private int numberingDataType = -1;
	/**
	 * Slide id and type from an OutlineTextPropsHeaderExAtom with instance 1; any other instance
	 * sets the id to -1 so no slide matches.
	 */
	private int outlineSlideId = 0;
	private int outlineSlideType = 0;
	/**
	 * These four flags come from the mask of a HeadersFootersAtom and decide in flushText whether
	 * header, footer, date and slide number fields are written.
	 */
	private boolean hasHeaderFlag = false;
	private boolean hasFooterFlag = false;
	public boolean hasDateTimeFlag = false;
	public boolean hasSlideNumberFlag = false;
	/**
	 * Date text formatted in advance from the HeadersFootersAtom format; flushText puts it into
	 * date fields whose text is still a "*" pattern.
	 */
	String userDateTime = null;
	/**
	 * Format number from HeadersFootersAtom; 13 is forced when the mask says the date is stored as
	 * a CString, and only then does a CString with instance 0 become the date text.
	 */
	private int dateTimeFormat = 0;
	/**
	 * True while the children of a HeadersFooters container other than instance 4 are being
	 * dumped; CString records are read as header, footer or date text only then.
	 */
	private boolean inHeadersFooters = false;
	/**
	 * Both come from the latest SlideAtom and select, inside a master replay, which drawing range
	 * is stored for later replay.
	 */
	private boolean noMasterRef = false;
	private boolean isTitleMasterLayout = false;

	/**
	 * True while a slide's masters, main master and headers/footers are being replayed; text is
	 * not flushed then and OEPlaceholderAtom records are stored.
	 */
	public boolean inMasterDump = false;
	/**
	 * True only while replayMasterObjects converts a stored master drawing, so OEPlaceholderAtom
	 * records found there are stored as well.
	 */
	public boolean replayingMaster = false;
	public boolean followMasterObjects = false;
	public boolean showMasterObjects = false;
	private boolean hasMasterSlot = false;
	private boolean hasMasterTitle = false;
	private boolean collectingPlaceholders = false;

	/**
	 * Each start below is the data position just after a record's 8-byte header, so replays pass
	 * start minus 8 to reread the header; a zero start or length means nothing is stored.
	 */
	private int masterSlideStart = 0;
	private int masterSlideLength = 0;
	private int masterTitleStart = 0;
	private int masterTitleLength = 0;
	private int mainMasterStart = 0;
	private int mainMasterLength = 0;
	private int headerFooterStart = 0;
	private int headerFooterLength = 0;
	/**
	 * The current slide's range moves to the previous pair when a new slide begins or the document
	 * ends, and runPrintPhase prints the previous pair.
	 */
	private int currentSlideStart = 0;
	private int previousSlideStart = 0;
	private int currentSlideLength = 0;
	private int previousSlideLength = 0;
	private int previousSlideType = 0;

	/**
	 * True during runPrintPhase; it stops SlideAtom processing, master object replay at drawing
	 * records and RoundTripShapeId12 handling so the slide is only written, not collected again.
	 */
	boolean printingPhase = false;
	/**
	 * True once a slide section has begun and its content still waits for a print phase.
	 */
	private boolean pageActive = false;
	private int printPassCount = 0;
	private CommandBuffer recordStore;

	/**
	 * initialize runs zero, one or two times: a run with validation skipped when the log level is
	 * 3, or 2 on pass 2, which also ends the job, and a second run with validation on when
	 * fixHeaders is set.
	 */
	public PptSlideParser(CompoundFile ole, OleStream docStream, GraphicsOutput region) {
		if (recordCounts == null) {
			recordCounts = ArrayUtils.newCounters(encodingNames);
		}
		if ((ConversionConfig.logLevel == 2 && ConversionConfig.passCount == 2)
			|| ConversionConfig.logLevel == 3) {
			ConversionConfig.setSkipValidation(true);
			initialize(ole, docStream, region);
			FileConverter.endJob();
		}
		ModeFlag.setMode(1);
		if (ConversionConfig.fixHeaders) {
			ConversionConfig.setSkipValidation(false);
			// Cleared before the second run; initialize builds a new CommandBuffer.
			recordStore = null;
			initialize(ole, docStream, region);
		}
	}

	/**
	 * Builds the output chain first because the drawing parser, the picture store and the text
	 * writer all take recordStore or fileContext; without a Current User stream no records are
	 * parsed, but the final print phase and play still run.
	 */
	private void initialize(CompoundFile ole, OleStream docStream, GraphicsOutput region) {
		this.docStream = docStream;
		masterDocStream = docStream;

		fileContext = new FlowLayout(region);
		recordStore = new CommandBuffer(fileContext);
		slideContext = new TextRunWriter(recordStore, fileContext);
		callbackHandler = new HostPptHandler(this);
		drawingDumper = new DrawingParser(this.docStream, masterDocStream, callbackHandler, false);
		picturesStream = ole.openEntry("Pictures");
		pictureStore = new BlipStore(recordStore, picturesStream);
		drawingDumper.setImageHandler(pictureStore);
		slideContext.slideCount = 0;
		currentUserStream = ole.openEntry("Current User");
		if (currentUserStream != null) {
			currentUserStream.readInt(8);
			// The Current User header must hold this constant at offset 12, otherwise conversion
			// stops with a FatalException.
			if (currentUserStream.readInt(12) != 0xE391C05F) {
				throw new FatalException("Can't find PPT magic number");
			}

			// Offset 16 holds the docStream position of the current user edit record and offset 20
			// the length of the user name, which places the version fields after it.
			int userEditRef = currentUserStream.readInt(16);
			int userNameLength = currentUserStream.readUnsignedShort(20);

			DebugLog.logIntIntIntInt(0, "docFile v%d, sw v%d.%d, rel v%d\n",
				currentUserStream.readUnsignedShort(22),
				currentUserStream.byteAt(24),
				currentUserStream.byteAt(25),
				docStream.readInt(userNameLength + 26));
			// The document's persist id sits 16 bytes into the user edit record's data, after its
			// 8-byte header; lookupPersistOffset turns it into a stream position.
			int persistOffset = lookupPersistOffset(docStream.readInt(userEditRef + 8 + 16));

			docStream.readInt(persistOffset + 4);
			// A negative size parses only the record at persistOffset, and its children through
			// recursion.
			dumpRecords(docStream, persistOffset, -1);
		}
		// The last slide is only printed here, since runPrintPhase otherwise runs when the next
		// SlideAtom starts a page; play then emits the buffered commands and the header/footer
		// flags are cleared.
		runPrintPhase(true);
		recordStore.play();
		pageActive = false;
		inHeadersFooters = false;
		hasHeaderFlag = false;
		hasFooterFlag = false;
		hasDateTimeFlag = false;
		hasSlideNumberFlag = false;
	}

	/**
	 * Maps a persist id to a stream offset by walking the chain of user edit records, starting
	 * with the one named in Current User; chain entries nearer the start win, and an id found
	 * nowhere throws SeekableDataException.
	 */
	private int lookupPersistOffset(int ppdRef) {
		int persistEntryRef = currentUserStream.readInt(16);
		while (persistEntryRef > 0) {
			// The persist directory's offset is 12 bytes into the user edit data, and the
			// directory's own record length at +4 bounds the scan.
			int persistInfoRef = docStream.readInt(persistEntryRef + 8 + 12);
			int offsetBase = persistInfoRef + 8 + docStream.readInt(persistInfoRef + 4);
			int idx = persistInfoRef + 8;
			while (idx < offsetBase) {
				int entryHeader = docStream.readInt(idx);
				// Each directory entry is a 32-bit header, low 20 bits the first id and upper bits
				// the count, followed by that many offsets; header 0x00300005 maps ids 5, 6 and 7
				// to the next three ints.
				int persistBase = 0xfffff & entryHeader;
				int counter = entryHeader >> 20;
				idx += 4;
				while (counter > 0) {
					int ref = docStream.readInt(idx);
					if (persistBase == ppdRef) {
						return ref;
					}
					idx += 4;
					counter--;
					persistBase++;
				}
			}
			// The previous user edit's offset is 8 bytes into the edit data; a value of 0 or less
			// ends the chain.
			persistEntryRef = docStream.readInt(persistEntryRef + 8 + 8);
		}
		throw new SeekableDataException("Can't find persistent reference");
	}

	/**
	 * Registers a master in the next slot, keyed by slide id; more than 200 masters throws, and
	 * flags -1 marks that no source master is linked yet.
	 */
	private void addMasterSlot(int slideId, int startAddress) {
		if (masterSlotCount >= masterSlots.length) {
			throw new SeekableDataException("Too many master slides");
		}
		masterSlots[masterSlotCount] = new ConfigSnapshot((byte) 0);
		masterSlots[masterSlotCount].length = slideId;
		masterSlots[masterSlotCount].start = startAddress;
		masterSlots[masterSlotCount].enabled = false; //no title master linked yet
		masterSlots[masterSlotCount].flags = -1;
		masterSlotCount++;
	}

	/**
	 * Linear scan of the used slots comparing each slot's length field, which holds the slide id;
	 * returns -1 when no slot matches.
	 */
	private int findMasterSlotIndex(int where) {
		int i;
		for (i = 0; i < masterSlotCount; i++) {
			if (masterSlots[i].length == where) {
				return i;
			}
		}
		i = -1;
		return i;
	}

	/**
	 Remembers current shape for an object identified by persistence reference.

	 @param persistRef persistent reference that identifies original shape
	 @param shape current shape
	 */
	public final void bindPersistObject(int persistRef, OfficeShape shape) {
		// Updates the first entry whose index equals persistRef, or appends a new entry when none
		// does, so each reference keeps at most one binding.
		BorderEntry text = null;

		if (!textBindings.isEmpty()) {
			for (int idx = 0; idx < textBindingCount; idx++) {
				BorderEntry entry = (BorderEntry) textBindings.elementAt(idx);
				if (entry.index == persistRef) {
					entry.borderInfo = shape;
					text = entry;
					break;
				}
			}
		}

		if (text == null) {
			text = new BorderEntry((byte) 0);
			text.index = persistRef;
			text.borderInfo = shape;
			textBindings.add(text);
			textBindingCount++;
		}
	}

	/**
	 Fetches previously stored shape identified by its persistent reference.
	 @param persistRef persistent reference to an object
	 @return previously stored shape
	 */
	public final OfficeShape getPersistObject(int persistRef) {
		BorderEntry text;
		int idx = 0;

		// Returns null for an empty list and also when the scan reaches textBindingCount without a
		// match.
		if (textBindings.isEmpty()) {return null;}

		text = (BorderEntry) textBindings.elementAt(0);
		while (idx < textBindingCount) {
			text = (BorderEntry) textBindings.elementAt(idx);
			if (text.index == persistRef) {break;}
			idx++;
		}
		return (idx == textBindingCount) ? null : text.borderInfo;
	}

	/**
	 Converts PPT file records one by one, descending into containers.

	 @param stream stream to read data from
	 @param start position in the stream where to start parsing
	 @param size end position of the records to parse; a negative value parses a single record
	 */
	public final void dumpRecords(OleStream stream, int start, int size) {
		int textShift = 0;
		int stopRequested = 0;
		int genericDate = 0;
		DebugLog.logIntInt(2, "DumpRecords from %d lim %d\n", start, size);
		int recLen;
		int dataStart;
		// The loop ends at size, after EndDocument, after a master-list SlideAtom, or when a
		// SlideAtom marks its slide as outside the print range.
		for (; size < 0 || start < size; start = dataStart + recLen) {
			int myIndent = DebugLog.indentLevels[2];
			int recHeader = stream.readUnsignedShort(start);
			int recVer = recHeader & 0xf;
			// Bits 4 to 15 of the header, so the instance is always between 0 and 4095.
			int recInst = recHeader >> 4 & 0xfff;
			int recType = stream.readUnsignedShort(start + 2) & 0xffff;
			recLen = stream.readInt(start + 4);
			// A negative size becomes 0 after the first header is read, so the loop condition
			// fails after one record and only that record, with its children, is parsed.
			if (size < 0) {
				size = 0;
			}
			dataStart = start + 8;
			int skipChildren = 0; //0-explore children, 1-skip them
			if (recType <= 14101) {
				DebugLog.logInt(0, "%d ", recType);
			} else {
				DebugLog.logInt(0, "0x%x ", recType);
			}
			DebugLog.logIntIntInt(0, "(ver=0x%02x inst=0x%03x size=%d) ", recVer, recInst, recLen);
			// Types with high nibble 0xF are drawing records handed to DrawingParser; each gets a
			// new ShapeRecord framed to the whole page.
			if ((recType & 0xf000) == 0xf000) { /* Drawing/Shape container */
				DebugLog.log(0, "\n");
				DebugLog.setIndent(0, myIndent + 4);
				currentShape = new ShapeRecord();
				currentShape.transform.setLeft(0);
				currentShape.transform.setRight(fileContext.context.pageWidth);
				currentShape.transform.setTop(0);
				currentShape.transform.setBottom(fileContext.context.pageHeight);
				if (recType == 0xf000) {
					drawingDumper.scanDocumentContainer(stream, dataStart - 8, dataStart + recLen, currentShape);
				} else if (recType == 0xf002) {
					// While masters are replayed, the master or title-master drawing range is
					// stored only for the master the slide actually uses, and only then is it
					// scanned.
					if (inMasterDump) {
						if (hasMasterSlot && noMasterRef) {
							masterSlideStart = dataStart;
							masterSlideLength = recLen;
							// Storing one range clears the other, so replayMasterObjects replays
							// only the most recently stored master drawing.
							masterTitleLength = 0;
							masterTitleStart = 0;
							DebugLog.logInt(0, "Storing master slide objects from 0x%X\n", dataStart);
						}
						if (hasMasterTitle && isTitleMasterLayout) {
							masterTitleStart = dataStart;
							masterTitleLength = recLen;
							masterSlideLength = 0;
							masterSlideStart = 0;
							DebugLog.logInt(0, "Storing master title objects from 0x%X\n", dataStart);
						}
						if ((hasMasterSlot && noMasterRef) || (hasMasterTitle && isTitleMasterLayout)) {
							drawingDumper.scanSlideContainer(stream, dataStart - 8, dataStart + recLen, currentShape, slideContext.output);
						} else {
							DebugLog.log(0, "Skip drawing objects from master if not directly referenced.\n");
						}
					} else if (slideContext.currentLevel == 0) {
						if (!printingPhase) {
							collectingPlaceholders = true;
							ShapeRecord savedShape = currentShape.copy();
							replayMasterObjects();
							currentShape = savedShape;
						}
						drawingDumper.convertSlideContainer(stream, dataStart - 8, dataStart + recLen, currentShape, slideContext.output);
					} else if (slideContext.currentLevel == 2) {
						recordCounts[1]++;
					} else {
						throw new SeekableDataException("Unexpected slide list type");
					}
				} else if (recType == 0xf144) {
					DebugLog.logInt(0, "PPT skipping drawing containter type 0x%x\n", recType);
				} else {
					throw new SeekableDataException("ppt dumpRecords(): Unexpected record type");
				}
				DebugLog.setIndent(0, myIndent);
				// DrawingParser consumed the whole container, so dumpRecords does not descend into
				// it.
				skipChildren = 1;
			} else {
				switch (recType) {
				case 1000:	/* Document */
					DebugLog.log(0, "[Document]\n");
					break;
				case 1001: {	/* DocumentAtom */
					DebugLog.log(0, "DocumentAtom\n");
					DebugLog.setIndent(0, myIndent + 2);
					// Slide width and height come in master units and are converted to twips, for
					// example 5760 units become 14400 twips.
					TextRunWriter.presentation.context.pageWidth = stream.readInt(dataStart);
					DebugLog.logInt(0, "slideSize.x=%d, ", TextRunWriter.presentation.context.pageWidth);
					TextRunWriter.presentation.context.pageWidth = masterToTwips(TextRunWriter.presentation.context.pageWidth);
					TextRunWriter.presentation.context.pageHeight = stream.readInt(dataStart + 4);
					DebugLog.logInt(0, "slideSize.y=%d ", TextRunWriter.presentation.context.pageHeight);
					TextRunWriter.presentation.context.pageHeight = masterToTwips(TextRunWriter.presentation.context.pageHeight);
					TextRunWriter.presentation.context.setNextPageHeight(TextRunWriter.presentation.context.pageHeight);
					TextRunWriter.presentation.context.setNextPageWidth(TextRunWriter.presentation.context.pageWidth);
					int pageSize = stream.readUnsignedShort(dataStart + 34);
					if (pageSize < TextRunWriter.pageSizeNames.length) {
						DebugLog.logString(0, "- %s\n", TextRunWriter.pageSizeNames[pageSize]);
					} else {
						DebugLog.log(0, "- ILLEGAL SIZE!!!\n");
					}
					DebugLog.logIntInt(0, "in twips: Page.Width=%d, Page.Height=%d\n", TextRunWriter.presentation.context.pageWidth, TextRunWriter.presentation.context.pageHeight);
					// Slide numbering starts one below the first slide number because each started
					// or skipped slide increments slideCounter before it is used.
					firstSlideId = stream.readUnsignedShort(dataStart + 32);
					DebugLog.logInt(0, "first slide is #%d\n", firstSlideId);
					slideCounter = firstSlideId - 1;

					if (stream.byteAt(dataStart + 36) > 0) {
						DebugLog.log(0, "saved with fonts\n");
					}
					// Byte 37 is the omit-title-placeholders flag: HostPptHandler.tryFillPlaceholder
					// leaves the footer placeholders off the title slide when it is set.
					savedWithFonts = stream.byteAt(dataStart + 37) > 0;
					DebugLog.setIndent(0, myIndent);
					break;
				}
				case 1002:	/* EndDocument */
					DebugLog.log(0, "EndDocument\n");
					// Moving the current slide range to the previous one lets the final
					// runPrintPhase in initialize print the last slide; EndDocument also ends the
					// record loop.
					previousSlideStart = currentSlideStart;
					previousSlideLength = currentSlideLength;
					break;
				case 1006: /* slide container */
					DebugLog.log(0, "[Slide]\n");
					DebugLog.setIndent(0, 0);
					// Only slides outside the master list and outside master replay count as new
					// slides; their range is kept for the print phase and the slide type restores
					// currentLevel then.
					if ((slideListInstance != 1) && !inMasterDump) {
						DebugLog.log(0, "***New slide\n");
						previousSlideStart = currentSlideStart;
						previousSlideLength = currentSlideLength;
						previousSlideType = slideContext.currentLevel;
						currentSlideStart = dataStart;
						currentSlideLength = recLen;
					}
					DebugLog.setIndent(0, myIndent);
					break;
				case 1007: {	/* SlideAtom */
					String[] geomNames = {"Title slide", "Title and body slide",
						"Title master slide", "(Not used)",
						"Master notes layout", "Notes title/body layout",
						"Handout layout, therefore it doesn't have placeholders except header, footer, and date",
						"Only title placeholder",
						"Body of the slide has 2 columns and a title",
						"Slide's body has 2 rows and a title",
						"Body contains 2 columns, right column has 2 rows",
						"Body contains 2 columns, left column has 2 rows",
						"Body contains 2 rows, bottom row has 2 columns",
						"Body contains 2 rows, top row has 2 columns", "4 objects",
						"Big object",
						"Blank slide",
						"Vertical title on the right, body on the left",
						"Vertical title on the right, body on the left split into 2 rows"};
					// SlideAtom is handled only while collecting; during the print phase the page,
					// master and flag setup already happened.
					if (!printingPhase) {
						// Layout index at offset 0, eight layout bytes at 4 to 11, master id at
						// 12, notes id at 16 and flags at 20.
						int geometry = stream.readInt(dataStart);
						String geomName = ((geometry >= 0) && (geometry < geomNames.length)) ? geomNames[geometry] : "ILLEGAL LAYOUT";
						DebugLog.logIntInt(0, "SlideAtom for slideID=0x geom=%d plchldr=", currentSlideId, geometry);
						for (int i12 = 0; i12 < 8; i12++) {
							slideLayoutFlags[i12] = stream.byteAt(dataStart + 4 + i12);
							DebugLog.logInt(0, "%d", slideLayoutFlags[i12]);
							if (i12 < 7) {
								DebugLog.log(0, "/");
							}
						}
						int masterRef = stream.readInt(dataStart + 12); //ref to master slide
						int flags = stream.readUnsignedShort(dataStart + 20);
						DebugLog.logIntInt(0, " mstr=0x%x flags=0x%x\n", masterRef, flags);
						//range of slides to print
						int hackTypes1 = ConversionConfig.defaultMagic;
						if (hackTypes1 == -1) {
							hackTypes1 = 0;
						}
						int hackTypes2 = ConversionConfig.selectedFormat;
						if (hackTypes2 == -1) {
							hackTypes2 = 60000;
						}
						if (!inMasterDump) {
							if (TextRunWriter.isValidSchema(slideContext.currentLevel)) {
								if (slideCounter + 1 < hackTypes1 || slideCounter + 1 > hackTypes2) {
									stopRequested = 1;
									slideCounter++;
									DebugLog.logIntIntInt(0, "Skipping slide %d, printing only %d-%d.\n", slideCounter, hackTypes1, hackTypes2);
									break;
								}
								// The previous slide is printed here, before this slide's masters
								// are replayed, so the stored master ranges still belong to the
								// slide being printed.
								if (pageActive) {
									DebugLog.log(8, "$$ finishing active page on type 1007(SlideAtom)\n");
									DebugLog.addIndent(8, 4);
									runPrintPhase(false);
									DebugLog.addIndent(8, -4);
								}
								SectionLayout pageInfo = new SectionLayout();
								pageActive = true;
								pageInfo.setRightMarginBase(pageInfo.setLeftMarginBase(TextRunWriter.presentation.context.setRightMarginBase(TextRunWriter.presentation.context.setLeftMarginBase(0))));
								pageInfo.setNextContentHeight(pageInfo.setNextContentWidth(TextRunWriter.presentation.context.setNextContentHeight(TextRunWriter.presentation.context.setNextContentWidth(0))));
								DebugLog.logString(8, "$$ starting page on type 1007(SlideAtom): %s\n", geomName);
								slideContext.beginSection();
								slideCounter++;
								//reset autonumbering after each slide
								numberingDataPtr = 0;
							} else {
								DebugLog.logString(8, "$$ type 1007(SlideAtom): %s\n", geomName);
							}
						} else {
							DebugLog.logString(8, "$$ type 1007(SlideAtom): %s\n", geomName);
						}
						// Set here for the master list and set again after master replay, because
						// the replayed master SlideAtoms overwrite them.
						noMasterRef = (masterRef == 0);
						isTitleMasterLayout = (geometry == 2);
						// In the master list, a title master that names a master links its slot to
						// the source master's slot, so slides using it replay both.
						if ((slideListInstance == 1) && isTitleMasterLayout && !noMasterRef) {
							int sourceMaster = findMasterSlotIndex(masterRef);
							if ((sourceMaster >= 0) && (sourceMaster < masterSlots.length)) {
								findMasterSlotIndex(currentSlideId);
							}
							int targetMaster = findMasterSlotIndex(currentSlideId);
							if ((sourceMaster >= 0) && (targetMaster >= 0) && (targetMaster < masterSlots.length)) {
								masterSlots[targetMaster].flags = sourceMaster;
								masterSlots[targetMaster].enabled = true;
							}
						}
						// A master's SlideAtom also ends the record loop, so the rest of that
						// master is read only when a slide replays it.
						if (slideListInstance == 1) {
							DebugLog.log(0, "Skipping rest of the master container now.\n");
							break;
						}
						// Cleared before master replay so values from the master's own SlideAtom
						// cannot reach this slide; the slide's own flags are applied after replay.
						slideContext.useAlternateIndents = false;
						followMasterObjects = false;
						showMasterObjects = false;
						// A master slot marked enabled is a title master: its source master is
						// replayed first, then the title master; otherwise only the master is
						// replayed, and a missing slot throws.
						if ((slideListInstance != 1) && !inMasterDump) {
							int titleId = -1;
							hasMasterTitle = false;
							hasMasterSlot = false;
							int titleSlot = findMasterSlotIndex(masterRef);
							if (titleSlot < 0) {
								throw new SeekableDataException("Can't find master slide");
							}
							int masterSlot;
							int masterId;
							if (masterSlots[titleSlot].enabled) {
								masterSlot = masterSlots[titleSlot].flags;
								masterId = masterSlots[masterSlot].length;
								titleId = masterSlots[titleSlot].length;
								hasMasterTitle = true;
							} else {
								masterId = masterSlots[titleSlot].length;
								hasMasterSlot = true;
								masterSlot = titleSlot;
								titleSlot = -1;
							}
							// inMasterDump keeps text from being flushed and lets
							// OEPlaceholderAtom store placeholders during the replays; it is
							// cleared only after all four replays.
							inMasterDump = true;
							DebugLog.logInt(8, "$$ dumping records on type %d(" + recordTypeName(recType) + ")\n", recType);
							DebugLog.addIndent(8, 4);
							if (masterSlot != -1) {
								DebugLog.logIntInt(0, "Replaying master slide=%x from slot=%d\n", masterId, masterSlot);
								// Replays only the master's own record at its stored persist
								// offset, since size is negative.
								dumpRecords(stream, masterSlots[masterSlot].start, -1);
							}
							if (titleSlot != -1) {
								DebugLog.logIntInt(0, "Replaying master title=%x from slot=%d\n", titleId, titleSlot);
								dumpRecords(stream, masterSlots[titleSlot].start, -1);
							}
							// Main master and headers/footers were stored in the master list with
							// skipped children and are parsed here inside each slide's replay,
							// bounded by their stored lengths.
							if ((mainMasterStart != 0) && (mainMasterLength != 0)) {
								DebugLog.logInt(0, "Replaying main master records from 0x%X\n", mainMasterStart);
								currentShape = new ShapeRecord();
								dumpRecords(stream, mainMasterStart - 8, mainMasterStart + mainMasterLength);
							}
							if ((headerFooterStart != 0) && (headerFooterLength != 0)) {
								DebugLog.logInt(0, "Replaying header & footer records from 0x%X\n", headerFooterStart);
								dumpRecords(stream, headerFooterStart - 8, headerFooterStart + headerFooterLength);
							}
							DebugLog.addIndent(8, -4);
							DebugLog.log(0, "Finished replaying master slides and records.\n");
							DebugLog.logIntInt(0, "Returning to SlideAtom slideID=%x geom=%d plchldr=", currentSlideId, geometry);
							// Rereads the slide's layout bytes because the replayed masters'
							// SlideAtoms wrote their own values into slideLayoutFlags.
							for (int i12 = 0; i12 < 8; i12++) {
								slideLayoutFlags[i12] = stream.byteAt(dataStart + 4 + i12);
								DebugLog.logInt(0, "%d", slideLayoutFlags[i12]);
								if (i12 < 7) {
									DebugLog.log(0, "/");
								}
							}
							DebugLog.logIntInt(0, " mstr=0x%x flags=0x%x\n", masterRef, flags);
							inMasterDump = false;
						}
						// Slide flags: bit 1 shows master objects, bit 2 selects alternate indents
						// and bit 4 follows master objects; for example flags 5 sets
						// showMasterObjects and followMasterObjects.
						slideContext.useAlternateIndents = ((flags & 2) == 2);
						followMasterObjects = ((flags & 4) == 4);
						showMasterObjects = ((flags & 1) == 1);
						noMasterRef = (masterRef == 0);
						isTitleMasterLayout = (geometry == 2);
						int notesId = stream.readInt(dataStart + 16);
						// The break only skips the "No notes slide" log.
						if (notesId != 0) {
							DebugLog.logInt(0, "  Notes Slide ID: %x" + geomName + "\n", notesId);
							break;
						}
						DebugLog.log(0, "  No notes slide\n");
					}
					break;
				}
				case 1010:	/* Environment */
					DebugLog.log(0, "[Environment...]\n");
					break;
				case 1011: {	/* SlidePersistAtom */
					// Persist id at offset 0, flags at 4 and slide id at 12; the persist id is
					// resolved to a stream offset before anything else happens.
					int persistRef = stream.readInt(dataStart);
					int persistOffset = lookupPersistOffset(persistRef);
					int flags = stream.readInt(dataStart + 4);
					DebugLog.log(0, "SlidePersistAtom");
					currentSlideId = stream.readInt(dataStart + 12);
					DebugLog.setIndent(0, myIndent + 4);
					DebugLog.logIntInt(0, "  ref=%x offset=%x", persistRef, persistOffset);
					// In the master list the slide is registered as a master slot so later
					// SlideAtoms can find and replay it by id.
					if (slideListInstance == 1) {
						addMasterSlot(currentSlideId, persistOffset);
						DebugLog.logIntInt(0, "  masterID=%x flags=%x\n", currentSlideId, flags);
					} else {
						DebugLog.logInt(0, " slideID=%x\n", currentSlideId);
					}
					// Except in list instance 2, any pending placeholder is collected first so it
					// is not mixed with the referenced slide, and only that one slide record is
					// parsed.
					if (slideListInstance != 2) {
						collectPlaceholder();
						DebugLog.logInt(8, "$$ dumping records on type %d(" + recordTypeName(recType) + ")\n", recType);
						DebugLog.addIndent(8, 4);
						dumpRecords(stream, persistOffset, -1);
						DebugLog.addIndent(8, -4);
					}
					DebugLog.setIndent(0, myIndent);
					break;
				}
				case 1016:	/* SlideList */
					DebugLog.log(0, "[List...]\n");
					break;
				case 1017:	/* NotesPersistAtom */
					stream.readUnsignedShort(dataStart + 10);
					break;
				case 1018:	/* SlideViewInfo */
					DebugLog.log(0, "[SlideViewInfo...]\n");
					// Children of this record are not parsed; the same holds for VBAInfo,
					// NotesTextViewInfo, NormalViewSetInfo and Handout below.
					skipChildren = 1;
					break;
				case 1019:	/* GuideAtom */
					DebugLog.log(0, "GuideAtom\n");
					break;
				case 1020:	/* ViewInfo */
					DebugLog.log(0, "[ViewInfo]\n");
					break;
				case 1021:	/* ViewInfoAtom */
					DebugLog.log(0, "ViewInfoAtom\n");
					break;
				case 1022:	/* SlideViewInfoAtom */
					DebugLog.log(0, "SlideViewInfoAtom\n");
					break;
				case 1023:	/* VBAInfo - VisualBasic macros */
					DebugLog.log(0, "[VBAInfo...]\n");
					skipChildren = 1;
					break;
				case 1033:	/* ExtObjList */
					DebugLog.log(0, "[ExObjList]\n");
					break;
				case 1034:	/* ExtObjListAtom */
					DebugLog.log(0, "ExObjListAtom\n");
					break;
				case 1035:	/* PPDrawingGroup */
					DebugLog.log(0, "[PPDrawingGroup]\n");
					// A fresh shape so state from earlier text cannot leak into the drawing group.
					currentShape = new ShapeRecord();
					break;
				case 1036:	/* PPDrawing */
					DebugLog.log(0, "[PPDrawing]\n");
					break;
				case 1039: /* ColorMapping */
					DebugLog.log(0, "ColorMapping (xml)\n");
					break;
				case 1043:	/* NotesTextViewInfo */
					DebugLog.log(0, "[NotesTextViewInfo...]\n");
					skipChildren = 1;
					break;
				case 1044:	/* NormalViewSetInfo */
					DebugLog.log(0, "[NormalViewSetInfo...]\n");
					skipChildren = 1;
					break;
				case 1045:	/* NormalViewSetInfoAtom */
					DebugLog.log(0, "[NormalViewSetInfoAtom]\n");
					break;
				case 1055:	/* RoundTripShapeId12 */
					// Ignored after a RoundTripShapeCheckSum and in the print phase; an id between
					// 0 and 19 selects a stored placeholder only when none is current.
					if (!roundTripChecksumSeen && !printingPhase) {
						int shapeId = stream.readInt(dataStart);
						if ((currentPlaceholder == null) && (shapeId >= 0) && (shapeId < placeholders.length)) {
							currentPlaceholder = placeholders[shapeId];
						}
						if (currentPlaceholder != null) {
							DebugLog.logIntInt(0, "[RoundTripShapeID12] id=%d type=%d\n",
								shapeId, currentPlaceholder.level);
						}
					}
					break;
				case 1060:	/* HeaderFooterDefaults12 */
					DebugLog.log(0, "HeaderFooterDefaults12\n");
					break;
				case 1062:	/* RoundTripShapeCheckSum */
					DebugLog.log(0, "RoundTripShapeCheckSum\n");
					// From here on RoundTripShapeId12 records are ignored and no placeholder is
					// current.
					roundTripChecksumSeen = true;
					currentPlaceholder = null;
					break;
				case 2000:	/* MainMaster */
					DebugLog.log(0, "[MainMaster...]\n");
					inMainMaster = true;
					// In the master list the main master's range is stored and its children
					// skipped; slides replay it. inMainMaster is cleared only after a recursive
					// dump of its children.
					if (slideListInstance == 1) {
						DebugLog.logInt(0, "Storing main master records from 0x%X\n", dataStart);
						mainMasterStart = dataStart;
						mainMasterLength = recLen;
						skipChildren = 1;
						DebugLog.log(0, "Skipping rest of the main master records now.\n");
					} else {
						skipChildren = 0;
					}
					// tabStops holds the colours of the latest ColorSchemeAtom, which are copied
					// into leftIndents for the main master.
					for (int l = 0; l < 8; l++) {
						slideContext.leftIndents[l] = slideContext.tabStops[l];
					}
					break;
				case 2005:	/* FontCollection */
					DebugLog.log(0, "[FontCollection]\n");
					// Cleared so the following FontEntityAtom records rebuild the list in order;
					// font indices in formatting runs refer to positions in this list.
					slideContext.fontNames.clear();
					break;
				case 2006:	/* FontCollection10 */
					DebugLog.log(0, "[FontCollection10]\n");
					break;
				case 2032: {	/* ColorSchemeAtom */
					DebugLog.logInt(0, "ColorSchemeAtom[%d]\n", slideContext.slideCount);
					DebugLog.setIndent(0, myIndent + 2);
					// Eight colours of 4 bytes each; the first three bytes are packed low to high,
					// so bytes 0x10, 0x20, 0x30 give 0x302010.
					slideContext.tabStops = new int[8];
					for (int chr1 = 0; chr1 < 8; chr1++) {
						int color = (stream.byteAt((chr1 << 2) + dataStart) & 0xff)
							+ ((stream.byteAt((chr1 << 2) + dataStart + 1) & 0xff) << 8)
							+ ((stream.byteAt((chr1 << 2) + dataStart + 2) & 0xff) << 16);
						slideContext.tabStops[chr1] = color;
						DebugLog.logString(0, "%s:", TextRunWriter.colorSchemeNames[chr1]);
						DebugLog.logInt(0, " %06x (BBGGRR)\n", color);
					}
					slideContext.slideCount++;
					// The first scheme seen fills leftIndents, and schemes inside slide list 0
					// fill rightIndents; readCharacterFormat later bounds colour indices by
					// rightIndents' length.
					if (slideContext.slideCount == 1) {
						for (int chr1 = 0; chr1 < 8; chr1++) {
							slideContext.leftIndents[chr1] = slideContext.tabStops[chr1];
						}
					}
					if (slideListInstance == 0) {
						for (int chr1 = 0; chr1 < 8; chr1++) {
							slideContext.rightIndents[chr1] = slideContext.tabStops[chr1];
						}
					}
					DebugLog.setIndent(0, myIndent);
					break;
				}
				case 3011: {	/* OEPlaceholderAtom */
					int id = stream.readInt(dataStart);
					int type = stream.byteAt(dataStart + 4);
					DebugLog.logIntInt(0, "OEPlaceHolderAtom ID=%d type=%d\n", id, type);
					// Placeholders are stored only in the master list, during master replay or
					// while master drawings are replayed; on normal slides the atom is only
					// logged.
					if ((slideListInstance != 1) && !inMasterDump && !replayingMaster) {
						break;
					}
					FormatState occupant;
					// An existing placeholder of this type is reused so its stored link survives;
					// otherwise a new one is made.
					if (hasPlaceholderType(type)) {
						occupant = placeholders[type];
					} else {
						occupant = new FormatState();
					}
					occupant.level = type;
					currentPlaceholder = occupant;
					// A negative id keeps the placeholder only as lastPlaceholder, outside the
					// array.
					if (id < 0) {
						lastPlaceholder = occupant;
						break;
					}
					// Only types 7 to 19 are stored in the array, with the type kept in the length
					// field.
					if ((type >= 7) && (type < placeholders.length)) {
						occupant.length = type;
						placeholders[type] = occupant;
					}
					break;
				}
				case 3031:	/* GRatioAtom */
					DebugLog.log(0, "GRatioAtom\n");
					break;
				case 3034:	/* GPointAtom */
					DebugLog.log(0, "GPointAtom\n");
					break;
				case 3035:	/* OEShapeAtom */
					DebugLog.log(0, "OEShapeAtom\n");
					break;
				case 3037:	/* OEPlaceholderNewPlaceholderId12 */
					DebugLog.log(0, "OEPlaceholderNewPlaceholderId12\n");
					break;
				case 3998: {	/* OutlineTextRefAtom */
					int index = stream.readInt(dataStart);
					if (recInst < 0) {
						lastPlaceholder.linkTarget = currentShape;
					} else if ((index < 0) || (index >= placeholders.length)) {
						DebugLog.logInt(0, "OutlineTextRefAtom index %d out of range\n", index);
					} else if (collectingPlaceholders) {
						if (placeholders[index] == null) {placeholders[index] = new FormatState();}
						currentShape.sectorSize = index;
						placeholders[index].linkTarget = currentShape.copy();
					} else if ((placeholders[index] != null)
						&& (placeholders[index].linkTarget != null)
						&& (placeholders[index].linkTarget.name != null)) {
						currentShape = placeholders[index].linkTarget.copy();
						currentShape.sectorSize = index;
					}
					DebugLog.logInt(0, "OutlineTextRefAtom placeholders[%d]\n", index);
					break;
				}
				case 3999: {	/* TextHeaderAtom */
					// The previous text shape is filed as a placeholder before the stacks are
					// cleared for the new text.
					collectPlaceholder();
					int textType = stream.readInt(dataStart);
					DebugLog.logIntInt(0, "**TextHeaderAtom inst=%d txType=%d", recInst, textType);
					// An out-of-range text type is logged and replaced by 0 so later lookups by
					// schema stay inside the arrays.
					if ((textType >= 0) && (textType < TextRunWriter.placeholderTypeNames.length)) {
						DebugLog.log(0, "(");
					} else {
						DebugLog.log(0, "(INVALID TYPE - using: ");
						textType = 0;
					}
					DebugLog.logString(0, "%s)\n", TextRunWriter.placeholderTypeNames[textType]);
					DebugLog.setIndent(0, myIndent + 2);
					slideContext.paraPropsStack.clear();
					slideContext.charPropsStack.clear();
					if (slideContext.linkRanges != null) {
						slideContext.linkRanges.clear();
					}
					slideContext.currentSchema = textType;
					DebugLog.log(0, "**Starting text sequence of ");
					if (textType < TextRunWriter.placeholderTypeNames.length) {
						DebugLog.logString(0, "%s", TextRunWriter.placeholderTypeNames[textType]);
					} else {
						DebugLog.log(0, "ILLEGAL TYPE!!!");
					}
					DebugLog.log(0, " type\n");
					DebugLog.setIndent(0, myIndent);
					if (currentShape == null) {
						currentShape = new ShapeRecord();
					} else if (!skipPlaceholder && recInst < placeholders.length && placeholders[recInst] != null && placeholders[recInst].linkTarget != null) {
						currentShape = placeholders[recInst].linkTarget.copy();
					}
					if (currentShape.sectorSize == -1) {
						currentShape.sectorSize = 100; //not preset, so not linked to a placeholder
					}
					break;
				}
				case 4000:	/* TextCharsAtom (UNICODE text) */
					// UTF-16 text, so the length in characters is half the record length;
					// textShift restarts because DateTimeMCAtom positions count from this text.
					currentShape.name = stream.readUtf16Bounded(dataStart, recLen / 2);
					inTextInteractive = false;
					DebugLog.logString(0, "**TextCharsAtom %s\n", currentShape.name);
					DebugLog.logString(8, "$$ TextAtom: %s\n", currentShape.name);
					textShift = 0;
					break;
				case 4001:	/* StyleTextPropAtom */
					DebugLog.log(0, "StyleTextPropAtom\n");
					DebugLog.setIndent(0, myIndent + 2);
					readStyleTextProp(dataStart, recLen);
					DebugLog.setIndent(0, myIndent);
					break;
				case 4002:	/* MasterTextPropAtom */
					DebugLog.log(0, "MasterTextPropAtom\n");
					DebugLog.setIndent(0, myIndent + 2);
					readMasterTextProp(dataStart, recLen);
					DebugLog.setIndent(0, myIndent);
					break;
				case 4003:	/* TxMasterStyleAtom */
					DebugLog.log(0, "TxMasterStyleAtom\n");
					DebugLog.setIndent(0, myIndent + 2);
					if (recInst < TextRunWriter.placeholderTypeNames.length) {
						DebugLog.logInt(0, "Text type: %d " + TextRunWriter.placeholderTypeNames[recInst] + "\n", recInst);
					} else {
						DebugLog.log(0, "ILLEGAL Text type!!!");
						recInst = 1;
					}
					readTxMasterStyle(dataStart, recLen, recInst);
					DebugLog.setIndent(0, myIndent);
					break;
				case 4004:	/* TxCFExceptionAtom */
					DebugLog.log(0, "TxCFExceptionAtom\n");
					DebugLog.setIndent(0, myIndent + 2);
					// The exception starts from the style of the current schema and paragraph
					// level; a null stack makes readCharacterFormat write into currentCharProps.
					slideContext.currentCharProps.charProps = slideContext.styleSets[slideContext.currentSchema].styles[slideContext.currentParaProps.level].duplicate();
					readCharacterFormat(dataStart, recLen, null);
					DebugLog.setIndent(0, myIndent);
					break;
				case 4005:	/* TxPFExceptionAtom */
					DebugLog.log(0, "TxPFExceptionAtom\n");
					DebugLog.setIndent(0, myIndent + 2);
					// A fresh ParaProps, so settings from earlier paragraphs are not carried into
					// the exception.
					slideContext.currentParaProps = new ParaProps();
					readParagraphFormat(dataStart, recLen, false, slideContext.currentSchema, 0);
					DebugLog.setIndent(0, myIndent);
					break;
				case 4006:	/* TextRulerAtom */
					DebugLog.log(0, "TextRulerAtom\n");
					// size here is the end of the enclosing record range, which limits how many
					// tab stops readRuler reads.
					currentShape.fill = readRuler(stream, dataStart, size);
					break;
				case 4008:	/* TextBytesAtom */
					// One byte per character, so the record length is the character count.
					currentShape.name = stream.readAsciiBounded(dataStart, recLen);
					DebugLog.logString(0, "**TextBytesAtom %s\n", currentShape.name);
					DebugLog.logString(8, "$$ TextBytesAtom: %s\n", currentShape.name);
					textShift = 0;
					break;
				case 4009:	/* TxSIStyleAtom */
					DebugLog.log(0, "TxSIStyleAtom\n");
					break;
				case 4010:	/* TextSpecInfoAtom */
					// Parsed only right after a GenericDateMCAtom, to get the language ids used
					// when the date is formatted.
					if (genericDate != 0) {
						String dn = "default";
						String ln = "default";
						boolean forceLcid = false;
						boolean hasDefault = false;
						int cursor = dataStart;
						// Each run has a 4-byte count and a 4-byte mask, then a 2-byte field for
						// each of bits 1, 2 and 4; scanning stops at the first run that supplies a
						// language id.
						while ((cursor - dataStart < recLen) && !hasDefault) {
							stream.readInt(cursor);
							int mask = stream.readInt(cursor + 4);
							cursor += 8;
							if ((mask & 0x1) != 0) {
								cursor += 2;
								// A run whose mask is exactly 1 sets forceLcid, which adds 0x400
								// to ids read in later runs, for example 0x9 becomes 0x409.
								if (mask == 0x1) {
									forceLcid = true;
								}
							}
							if ((mask & 0x2) != 0) {
								defaultLcid = stream.readUnsignedShort(cursor);
								if ((defaultLcid != 0) && forceLcid) {defaultLcid += 0x400;}
								dn = "";
								cursor += 2;
								hasDefault = true;
							}
							if ((mask & 0x4) != 0) {
								altLcid = stream.readUnsignedShort(cursor);
								if ((altLcid != 0) && forceLcid) {altLcid += 0x400;}
								ln = "";
								cursor += 2;
								hasDefault = true;
							}
						}
						DebugLog.logIntInt(0, "TextSpecInfoAtom " + dn + " lcid=0x%x " + ln + " alt=0x%x\n", defaultLcid, altLcid);
						genericDate = 0;
						break;
					}
					DebugLog.log(0, "unparsed TextSpecInfoAtom\n");
					break;
				case 4011:	/* DefaultRulerAtom */
					DebugLog.log(0, "DefaultRulerAtom\n");
					break;
				case 4012:	/* StyleTextProp9Atom */
					DebugLog.log(0, "StyleTextProp9Atom\n");
					// Inside the main master, numbering data is kept only when the preceding
					// OutlineTextPropsHeaderExAtom named the current slide, and it is tagged with
					// that header's text type.
					if (inMainMaster) {
						if (outlineSlideId == currentSlideId) {
							numberingDataPtr = dataStart;
							numberingDataRemaining = recLen;
							numberingDataType = outlineSlideType;
							DebugLog.logIntInt(0, "Adding master numberingDataPtr=%d for type=%d\n", numberingDataPtr, numberingDataType);
						}
						break;
					}
					// Outside the main master the data applies to every text type for the rest of
					// the slide.
					numberingDataPtr = dataStart;
					numberingDataRemaining = recLen;
					numberingDataType = -1; //local for the rest of slide
					DebugLog.logInt(0, "Adding local numberingDataPtr=%d\n", numberingDataPtr);
					break;
				case 4013:	/* TxMasterStyle9Atom */
					DebugLog.log(0, "TxMasterStyle9Atom\n");
					break;
				case 4015:	/* OutlineTextPropsHeaderExAtom */
					if (recInst == 1) {
						outlineSlideId = stream.readInt(dataStart);
						outlineSlideType = stream.readUnsignedShort(dataStart + 4);
						DebugLog.logIntInt(0, "OutlineTextPropsHeaderExAtom slideID=%x type=%d\n", outlineSlideId, outlineSlideType);
						break;
					}
					outlineSlideId = -1;
					break;
				case 4016:	/* TextDefaults9Atom */
					DebugLog.log(0, "TextDefaults9Atom\n");
					break;
				case 4017:	/* StyleTextProp10Atom */
					DebugLog.log(0, "StyleTextProp10Atom\n");
					break;
				case 4018:	/* TxMasterStyle10Atom */
					DebugLog.log(0, "TxMasterStyle10Atom\n");
					break;
				case 4020:	/* TextDefaults10Atom */
					DebugLog.log(0, "TextDefaults10Atom\n");
					break;
				case 4023:	/* FontEntityAtom */
					// Appended in stream order, so each font's index matches the indices used by
					// formatting runs.
					slideContext.fontNames.addElement(stream.readUtf16Z(dataStart));
					DebugLog.logString(0, "FontEntityAtom %s\n", (String) slideContext.fontNames.lastElement());
					break;
				case 4024:	/* FontEmbedData */
					DebugLog.log(0, "FontEmbedData\n");
					break;
				case 4026: {	/* CString - UNICODE text, instance selects the meaning */
					String my = stream.readUtf16Bounded(dataStart, recLen / 2);
					DebugLog.logString(0, "CString \"%s\"\n", my);
					// Inside HeadersFooters, instance 0 is date text, 1 header text and 2 footer
					// text, each taken only when the matching flag from HeadersFootersAtom is set.
					if (inHeadersFooters) {
						if ((recInst == 0) && hasDateTimeFlag && (dateTimeFormat == 13)) {
							String previous = currentShape.name;
							currentShape.hidden = true;
							// The date text replaces only a missing name or one starting with "*",
							// and the rest after the star is kept, so "ABC" and "*x" give "ABCx".
							if ((previous == null) || previous.startsWith("*")) {
								if (previous != null) {
									previous.length();
								}
								String res;
								if (previous != null) {
									res = my + previous.substring(1);
								} else {
									res = my;
								}
								currentShape.name = res;
								dateTimeText = res;
								DebugLog.logString(0, "[%s] from CString is placed into dateTime\n", res);
							}
						}
						// Header and footer texts are always remembered for later MC atoms, but
						// replace the shape's text only when it is missing or starts with "*".
						if ((recInst == 1) && hasHeaderFlag) {
							headerText = my;
							String previous = currentShape.name;
							if ((previous == null) || previous.startsWith("*")) {
								currentShape.name = my;
								currentShape.expanded = true;
								DebugLog.logString(0, "[%s] from CString is placed into header\n", my);
							}
						}
						if ((recInst == 2) && hasFooterFlag) {
							footerText = my;
							String previous = currentShape.name;
							if ((previous == null) || previous.startsWith("*")) {
								currentShape.name = my;
								currentShape.selected = true;
								DebugLog.logString(0, "[%s] from CString is placed into footer\n", my);
							}
						}
						break;
					}
					// Outside HeadersFooters, CStrings inside an SrKinsoku container give the
					// start characters for instance 1 and the end characters for instance 0.
					if (kinsokuActive && (kinsoku != null)) {
						if (recInst == 1) {
							kinsoku.startChars = new String(my);
						}
						if (recInst == 0) {
							kinsoku.endChars = new String(my);
						}
					}
					break;
				}
				case 4040:	/* SrKinsoku */
					DebugLog.log(0, "[SrKinsoku]\n");
					// A new settings object for each SrKinsoku container; kinsokuActive is cleared
					// after its children are dumped.
					kinsoku = new KinsokuSettings();
					kinsokuActive = true;
					break;
				case 4041:	/* Handout */
					DebugLog.log(0, "[Handout]\n");
					skipChildren = 1;
					break;
				case 4050:	/* KinsokuAtom */
					DebugLog.log(0, "KinsokuAtom\n");
					if (kinsokuActive && (kinsoku != null)) {
						kinsoku.atomFlags = stream.readUnsignedShort(dataStart);
					}
					break;
				case 4051:	/* ExHyperlinkAtom */
					DebugLog.log(0, "ExHyperlinkAtom\n");
					break;
				case 4055:	/* ExHyperlink */
					DebugLog.log(0, "[ExHyperlink]\n");
					break;
				case 4056:	/* SlideNumberMCAtom */
					DebugLog.log(0, "SlideNumberMCAtom\n");
					// Marks the shape as a slide number field; flushText replaces its "*" with
					// slideCounter.
					currentShape.locked = true;
					break;
				case 4057:	/* HeadersFooters */
					DebugLog.log(0, "[HeadersFooters]\n");
					// Instance 4 does not set inHeadersFooters, so its CStrings and
					// HeadersFootersAtom are not read as header, footer or date settings.
					if (recInst != 0x4) {
						inHeadersFooters = true;
					}
					// In the master list the range is stored for replay into each slide, and its
					// children are skipped here.
					if (slideListInstance == 1) {
						if (recInst != 0x4) {
							DebugLog.logInt(0, "Storing header & footer records from 0x%X\n", dataStart);
							headerFooterStart = dataStart;
							headerFooterLength = recLen;
						}
						skipChildren = 1;
						DebugLog.log(0, "Skipping rest of the header & footer records now.\n");
					}
					break;
				case 4058: {	/* HeadersFootersAtom */
					DebugLog.log(0, "HeadersFootersAtom\n");
					int format = stream.readUnsignedShort(dataStart);
					int mask = stream.readUnsignedShort(dataStart + 2);
					DebugLog.logIntInt(0, "format=%d flags=0x%x\n", format, mask);
					// A HeadersFootersAtom outside a HeadersFooters container other than instance
					// 4 changes nothing.
					if (!inHeadersFooters) {
						DebugLog.log(0, "Skipping repeated HeadersFootersAtom\n");
						break;
					}
					dateTimeFormat = format;
					// Mask bits: 0x01 date, 0x04 user date stored as CString, 0x08 slide number,
					// 0x10 header, 0x20 footer.
					hasHeaderFlag = ((mask & 0x10) != 0);
					hasFooterFlag = ((mask & 0x20) != 0);
					hasSlideNumberFlag = ((mask & 0x08) != 0);
					hasDateTimeFlag = ((mask & 0x01) != 0);
					if ((mask & 0x04) != 0) { //user date is stored as CString
						if (dateTimeFormat != 13) {
							DebugLog.log(0, "Force formatDateTime=13 for user timeDate!\n");
						}
						dateTimeFormat = 13;
					}
					// A formatted date is prepared now unless the date comes from a CString, which
					// format 13 marks.
					if (hasDateTimeFlag && (dateTimeFormat != 13)) {
						userDateTime = formatDateTime(format);
					}
					break;
				}
				case 4063: {	/* TxInteractiveInfoAtom (text range) */
					int from = stream.readInt(dataStart);
					int to = stream.readInt(dataStart + 4);
					DebugLog.logIntIntInt(0, "TxInteractiveInfoAtom  start=%d end=%d l=%d", from, to, to - from);
					// Ranges are recorded only after an InteractiveInfoAtom with action 4 and
					// while the link range list exists.
					if (inInteractiveLink && slideContext.linkRanges != null) {
						LinkRange current = null;
						if (slideContext.linkRanges.size() > 0) {
							current = (LinkRange) slideContext.linkRanges.lastElement();
						}
						// When the last range's level equals the new start, that range's level
						// becomes the new end instead of a new range being added.
						if ((current != null) && (current.level == from)) {
							current.level = to;
						} else {
							slideContext.linkRanges.addElement(new LinkRange(from, to));
						}
						DebugLog.log(0, " recorded");
					}
					DebugLog.log(0, "\n");
					break;
				}
				case 4071: {	/* RecolorInfoAtom */
					DebugLog.log(0, "RecolorInfoAtom\n");
					// Bit 0 of the first short says whether a colour map follows; without it the
					// shape gets an empty map.
					boolean hasMap = (stream.readUnsignedShort(dataStart) & 0x1) == 0x1;
					int startColors = stream.readUnsignedShort(dataStart + 2);
					int endColors = stream.readUnsignedShort(dataStart + 4);
					currentShape.transform.colorRemap = new HashMap<>();
					int entries = dataStart + 12;
					if (hasMap) {
						// Entries are 44 bytes after a 12-byte header, and only enabled entries
						// whose byte at +10 is zero are mapped.
						for (int counter1 = 0; counter1 < startColors + endColors; counter1++) {
							int phtIdx = stream.byteAt(entries + 10 + counter1 * 44);
							boolean enabled = (stream.readUnsignedShort(counter1 * 44 + entries) & 0x1) == 0x1;
							if (enabled && (phtIdx == 0)) {
								int r = stream.readUnsignedShort(entries + 12 + counter1 * 44) >> 8 & 0xff;
								// The key packs the high bytes of the shorts at +12, +14 and +16
								// into bits 0-7, 8-15 and 16-23; the value packs those at +2, +4
								// and +6 the same way.
								int key = ((stream.readUnsignedShort(entries + 14 + counter1 * 44) >> 8 & 0xff) << 8)
									+ ((stream.readUnsignedShort(entries + 16 + counter1 * 44) >> 8 & 0xff) << 16) + r;
								int index = (stream.readUnsignedShort(entries + 2 + counter1 * 44) >> 8 & 0xff)
									+ (((stream.readUnsignedShort(entries + 4 + counter1 * 44) >> 8 & 0xff) << 8)
									+ ((stream.readUnsignedShort(entries + 6 + counter1 * 44) >> 8 & 0xff) << 16));
								int schemeIndex = stream.byteAt(entries + 8 + counter1 * 44);
								// A scheme index below 8 replaces the value with 0x8000000 plus
								// the index, the same form readCharacterFormat uses for scheme
								// colours.
								if (schemeIndex < 8) {
									index = 0x8000000 + schemeIndex;
								}
								currentShape.transform.colorRemap.put(new Integer(key), new Integer(index));
							}
						}
					}
					break;
				}
				case 4078:	/* ExControl */
					DebugLog.log(0, "[ExControl]\n");
					break;
				case 4080:	/* SlideListWithText */
					DebugLog.log(0, "[SlideListWithText]\n");
					DebugLog.logInt(8, "$$ SlideListWithText inst=%d\n", recInst);
					// The instance sets both the list mode and currentLevel; instances from 3
					// upward all become level 3.
					slideListInstance = recInst;
					DebugLog.setIndent(0, myIndent + 2);
					if (recInst < 3) {
						slideContext.currentLevel = recInst;
						DebugLog.logString(0, "%s\n", TextRunWriter.collectionNames[slideContext.currentLevel]);
					} else {
						slideContext.currentLevel = 3;
						DebugLog.log(0, "ILLEGAL Collection instance!\n");
					}
					DebugLog.setIndent(0, myIndent);
					break;
				case 4082:	/* TxInteractiveInfo */
					DebugLog.log(0, "[TxInteractiveInfo]\n");
					break;
				case 4083: {	/* InteractiveInfoAtom */
					int action = stream.byteAt(dataStart + 8);
					int linkType = stream.byteAt(dataStart + 12);
					DebugLog.logInt(0, "TxInteractiveInfoAtom action=%d\n", action);
					// Only action 4 enables recording of TxInteractiveInfoAtom ranges; any other
					// action turns recording off again.
					inInteractiveLink = (action == 0x4);
					if (inInteractiveLink) {
						DebugLog.logInt(0, " linkType=%d", linkType);
					}
					DebugLog.log(0, "\n");
					break;
				}
				case 4085:	/* UserEditAtom */
					DebugLog.log(0, "UserEditAtom\n");
					break;
				case 4086:	/* CurrentUserAtom */
					DebugLog.log(0, "CurrentUserAtom\n");
					break;
				case 4087: {	/* DateTimeMCAtom */
					DebugLog.log(0, "DateTimeMCAtom\n");
					// textShift moves the position past characters added by earlier date fields in
					// the same text.
					int place = stream.readInt(dataStart) + textShift;
					int format = stream.byteAt(dataStart + 4);
					if ((currentShape.name == null) || (place < 0) || (place >= currentShape.name.length())) {
						DebugLog.logInt(0, "DateTimeMCAtom position %d out of range\n", place);
						break;
					}
					String tmp = formatDateTime(format);
					int cnr = tmp.length();
					// The one placeholder character is replaced by the formatted date; in "a*b*"
					// with a 4-character date at 1, the next field's position 3 becomes 6 through
					// textShift.
					currentShape.name = currentShape.name.substring(0, place) + tmp + currentShape.name.substring(place + 1);
					textShift += cnr - 1;
					DebugLog.logIntInt(0, "Replaced %d. char with dateTime in format=%d =", place, format);
					DebugLog.logString(0, "[%s] -> ", tmp);
					DebugLog.logString(0, "[%s]\n", currentShape.name);
					int chr1 = 0;
					// The paragraph run and character run that contain the position each grow by
					// the date length minus one, so the runs still cover the new text.
					for (int i12 = 0; i12 < slideContext.paraPropsStack.size(); i12++) {
						int counter = ((ParaProps) slideContext.paraPropsStack.elementAt(i12)).length;
						if (place < chr1 + counter) {
							((ParaProps) slideContext.paraPropsStack.elementAt(i12)).length += cnr - 1;
							break;
						}
						chr1 += counter;
					}
					chr1 = 0;
					for (int i12 = 0; i12 < slideContext.charPropsStack.size(); i12++) {
						int counter = ((CharPropsEntry) slideContext.charPropsStack.elementAt(i12)).length;
						if (place < chr1 + counter) {
							((CharPropsEntry) slideContext.charPropsStack.elementAt(i12)).length += cnr - 1;
							break;
						}
						chr1 += counter;
					}
					break;
				}
				case 4088:	/* GenericDateMCAtom */
					DebugLog.log(0, "GenericDateMCAtom\n");
					currentShape.hidden = true;
					// When a date CString is known and the text starts with "*", the star is
					// replaced, and the first paragraph and character runs are set to the new text
					// length, which assumes both stacks hold an entry.
					if (currentShape.name.startsWith("*") && (dateTimeText != null)) {
						int place = currentShape.name.length() - 1;
						currentShape.name = dateTimeText + currentShape.name.substring(1);
						((ParaProps) slideContext.paraPropsStack.elementAt(0)).length =
							((CharPropsEntry) slideContext.charPropsStack.elementAt(0)).length =
							place + dateTimeText.length();
						break;
					}
					// Otherwise the following TextSpecInfoAtom is parsed for the language ids used
					// to format the date.
					genericDate = 1;
					break;
				case 4089:	/* HeaderMCAtom */
					DebugLog.log(0, "HeaderMCAtom\n");
					currentShape.expanded = true;
					// Same substitution as for dates, with the header text from the CString; the
					// shape is marked as a header field either way.
					if (currentShape.name.startsWith("*") && (headerText != null)) {
						int place = currentShape.name.length() - 1;
						currentShape.name = headerText + currentShape.name.substring(1);
						((ParaProps) slideContext.paraPropsStack.elementAt(0)).length =
							((CharPropsEntry) slideContext.charPropsStack.elementAt(0)).length =
							place + headerText.length();
					}
					break;
				case 4090:	/* FooterMCAtom */
					DebugLog.log(0, "FooterMCAtom\n");
					currentShape.selected = true;
					// Same substitution with the footer text; the shape is marked as a footer
					// field either way.
					if (currentShape.name.startsWith("*") && (footerText != null)) {
						int place = currentShape.name.length() - 1;
						currentShape.name = footerText + currentShape.name.substring(1);
						((ParaProps) slideContext.paraPropsStack.elementAt(0)).length =
							((CharPropsEntry) slideContext.charPropsStack.elementAt(0)).length =
							place + footerText.length();
					}
					break;
				case 4091:	/* ExControlAtom - ActiveX */
					DebugLog.log(0, "ExControlAtom\n");
					break;
				case 4117: {	/* RTFDateTimeMCAtom */
					DebugLog.log(0, "RTFDateTimeMCAtom\n");
					int place = stream.readInt(dataStart);
					String res = "";
					int cursor = dataStart + 4;
					// Reads at most 64 UTF-16 characters up to a zero, drops apostrophes, and puts
					// the result in place of the one character at the given position.
					for (int i12 = 0; i12 < 64; i12++) {
						char ch = (char) stream.readUnsignedShort(cursor);
						cursor += 2;
						if (ch == '\0') {
							break;
						}
						if (ch != '\'') {
							res = res + ch;
						}
					}
					if ((currentShape.name != null) && (place >= 0) && (currentShape.name.length() > place)) {
						currentShape.name = currentShape.name.substring(0, place) + res
							+ currentShape.name.substring(place + 1);
					}
					break;
				}
				case 4121:	/* DateTimeFldAtom */
					break;
				case 5000:	/* ProgTags */
					DebugLog.log(0, "ProgTags\n");
					break;
				case 5002:	/* ProgBinaryTag */
					DebugLog.log(0, "ProgBinaryTag\n");
					break;
				case 5003:	/* BinaryTag - parsed as a container */
					DebugLog.log(0, "BinaryTag\n");
					// Forcing the container version makes the loop below parse this record's
					// payload as child records.
					recVer = 0xf;
					break;
				case 6000:	/* PrintOptions */
					DebugLog.log(0, "PrintOptions\n");
					break;
				case 6001:
					DebugLog.log(0, "[PersistPtrFullBlock]\n");
					break;
				case 6002: {	/* PersistPtrIncrementalBlock */
					DebugLog.log(0, "[PersistPtrIncrementalBlock]\n");
					int entry = stream.readInt(dataStart);
					DebugLog.logIntInt(0, "base=%d seq=%d\n", entry >> 20, entry & 0xfffff);
					break;
				}
				case 10001:	/* GScalingAtom */
					DebugLog.log(0, "GScalingAtom\n");
					break;
				case 10002:	/* GrColorAtom */
					DebugLog.log(0, "GrColorAtom\n");
					break;
				case 12000:	/* Comment10Container */
					DebugLog.log(0, "Comment10Container\n");
					recordCounts[0]++;
					break;
				default:
					DebugLog.logIntIntInt(0, "%04x: Ver=%d Inst=%d ", dataStart - 8, recVer, recInst);
					DebugLog.logIntIntInt(0, "Type=%d %x Sz=%x\n", recType, recType, recLen);
					break;
				}
			}
			// EndDocument always ends the loop, and so does a SlideAtom in the master list, so
			// later records of that container are read only through replay.
			boolean excusedRecord = (recType == 1002) || ((recType == 1007) && (slideListInstance == 1));
			if (excusedRecord || stopRequested != 0) {
				break;
			}

			// Version 0xf marks a container; its children are dumped unless skipped, after filing
			// any pending placeholder, and the mode flags set by the container are cleared only
			// after its children are done.
			if ((recVer == 0xf) && skipChildren == 0) {
				if (recType == 4082) {
					inTextInteractive = true;
				}
				collectPlaceholder();
				DebugLog.logInt(8, "$$ dumping records on type %d(" + recordTypeName(recType) + ")\n", recType);
				DebugLog.addIndent(8, 4);
				dumpRecords(stream, dataStart, dataStart + recLen);
				if (recType == 2000) {
					inMainMaster = false;
				}
				if (recType == 4057) {
					inHeadersFooters = false;
				}
				if (recType == 4082) {
					inTextInteractive = false;
				}
				if (recType == 4040) {
					kinsokuActive = false;
				}
				DebugLog.addIndent(8, -4);
			}
		}
		// Files the text shape left by the last record before returning to the caller.
		collectPlaceholder();
	}

	/**
	 * Fields appear in the order the mask bits are tested here, with left margin and indent
	 * interleaved per level; a missing field becomes -1, and lengths go through masterToTwips, so
	 * 576 becomes 1440.
	 */
	private BulletInfo readRuler(OleStream stream, int start, int size) {
		BulletInfo ruler = new BulletInfo();

		int i11 = stream.readInt(start);
		start += 4;
		if ((i11 & 2) != 0) {
			ruler.sizeFlag = stream.readUnsignedShort(start); //numLevels
			DebugLog.logInt(0, " ruler numLevels = %d\n", ruler.sizeFlag);
			start += 2;
		} else {
			ruler.sizeFlag = -1;
			DebugLog.logInt(0, " default ruler numLevels = %d\n", ruler.sizeFlag);
		}
		if ((i11 & 1) != 0) {
			ruler.levelFlag = masterToTwips(stream.readUnsignedShort(start)); //autoTab
			DebugLog.logInt(0, " ruler autoTab = %d\n", ruler.levelFlag);
			start += 2;
		} else {
			ruler.levelFlag = -1;
			DebugLog.logInt(0, " default ruler autoTab = %d\n", ruler.levelFlag);
		}
		if ((i11 & 4) != 0) {
			int cntTabs = docStream.readUnsignedShort(start);
			ruler.tabPositions = new int[cntTabs];
			ruler.tabAlign = new int[cntTabs];
			ruler.tabCount = 0;
			start += 2;
			DebugLog.logInt(0, " %d ruler tab stops: ", cntTabs);
			// Stops early when the data end is reached, leaving tabCount below the announced
			// count.
			while (cntTabs > 0 && start < size) {
				int tabPosition = masterToTwips(docStream.readUnsignedShort(start));
				DebugLog.logInt(0, "at %d: ", tabPosition);
				start += 2;
				int tabAlign1 = docStream.readUnsignedShort(start);
				start += 2;

				switch (tabAlign1) {
				case 0:
					DebugLog.log(0, "Left, ");
					break;
				case 1:
					DebugLog.log(0, "Center, ");
					break;
				case 2:
					DebugLog.log(0, "Right, ");
					break;
				case 3:
					DebugLog.log(0, "Decimal, ");
					break;
				default:
					DebugLog.logInt(0, "ILLEGAL:0x%x, ", tabAlign1);
					break;
				}
				ruler.tabPositions[ruler.tabCount] = tabPosition;
				ruler.tabAlign[ruler.tabCount] = tabAlign1;
				ruler.tabCount++;
				cntTabs--;
			}
			DebugLog.log(0, "\n");
		} else {
			ruler.tabCount = -1;
		}
		if ((i11 & 8) != 0) {
			ruler.leftIndents[0] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler LM0 = %d\n", ruler.leftIndents[0]);
			start += 2;
		} else {
			ruler.leftIndents[0] = -1;
			DebugLog.logInt(0, " default ruler LM0 = %d\n", ruler.leftIndents[0]);
		}
		if ((i11 & 256) != 0) {
			ruler.rightIndents[0] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler indent0 = %d\n", ruler.rightIndents[0]);
			start += 2;
		} else {
			ruler.rightIndents[0] = -1;
			DebugLog.logInt(0, " default ruler indent0 = %d\n", ruler.rightIndents[0]);
		}
		if ((i11 & 16) != 0) {
			ruler.leftIndents[1] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler LM1 = %d\n", ruler.leftIndents[1]);
			start += 2;
		} else {
			ruler.leftIndents[1] = -1;
			DebugLog.logInt(0, " default ruler LM1 = %d\n", ruler.leftIndents[1]);
		}
		if ((i11 & 512) != 0) {
			ruler.rightIndents[1] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler indent1 = %d\n", ruler.rightIndents[1]);
			start += 2;
		} else {
			ruler.rightIndents[1] = -1;
			DebugLog.logInt(0, " default ruler indent1 = %d\n", ruler.rightIndents[1]);
		}
		if ((i11 & 32) != 0) {
			ruler.leftIndents[2] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler LM2 = %d\n", ruler.leftIndents[2]);
			start += 2;
		} else {
			ruler.leftIndents[2] = -1;
			DebugLog.logInt(0, " default ruler LM2 = %d\n", ruler.leftIndents[2]);
		}
		if ((i11 & 1024) != 0) {
			ruler.rightIndents[2] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler indent2 = %d\n", ruler.rightIndents[2]);
			start += 2;
		} else {
			ruler.rightIndents[2] = -1;
			DebugLog.logInt(0, " default ruler indent2 = %d\n", ruler.rightIndents[2]);
		}
		if ((i11 & 64) != 0) {
			ruler.leftIndents[3] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler LM3 = %d\n", ruler.leftIndents[3]);
			start += 2;
		} else {
			ruler.leftIndents[3] = -1;
			DebugLog.logInt(0, " default ruler LM3 = %d\n", ruler.leftIndents[3]);
		}
		if ((i11 & 2048) != 0) {
			ruler.rightIndents[3] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler indent3 = %d\n", ruler.rightIndents[3]);
			start += 2;
		} else {
			ruler.rightIndents[3] = -1;
			DebugLog.logInt(0, " default ruler indent3 = %d\n", ruler.rightIndents[3]);
		}
		if ((i11 & 128) != 0) {
			ruler.leftIndents[4] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler LM4 = %d\n", ruler.leftIndents[4]);
			start += 2;
		} else {
			ruler.leftIndents[4] = -1;
			DebugLog.logInt(0, " default ruler LM4 = %d\n", ruler.leftIndents[4]);
		}
		if ((i11 & 4096) != 0) {
			ruler.rightIndents[4] = masterToTwips(stream.readUnsignedShort(start));
			DebugLog.logInt(0, " ruler indent4 = %d\n", ruler.rightIndents[4]);
		} else {
			ruler.rightIndents[4] = -1;
			DebugLog.logInt(0, " default ruler indent4 = %d\n", ruler.rightIndents[4]);
		}
		return ruler;
	}

	/* Replays the stored master slide and master title drawings when the slide shows master objects. */
	private void replayMasterObjects() {
		// The current shape is swapped for a fresh one during replay and restored afterwards, so
		// the caller's shape is not changed.
		ShapeRecord savedShape = currentShape.copy();
		currentShape = new ShapeRecord();
		// Runs only when the slide's flags show master objects and a master drawing range was
		// stored; replayingMaster lets OEPlaceholderAtom records in it be stored.
		if (showMasterObjects && (masterSlideStart != 0) && (masterSlideLength != 0)) {
			replayingMaster = true;
			DebugLog.logInt(0, "Replaying master slide objects from 0x%X\n", masterSlideStart);
			drawingDumper.convertSlideContainer(masterDocStream, masterSlideStart - 8, masterSlideStart + masterSlideLength, currentShape, slideContext.output);
			replayingMaster = false;
			DebugLog.logInt(0, "Finished replaying master slide objects from 0x%X\n", masterSlideStart);
		}
		if (showMasterObjects && (masterTitleStart != 0) && (masterTitleLength != 0)) {
			replayingMaster = true;
			DebugLog.logInt(0, "Replaying master title objects from 0x%X\n", masterTitleStart);
			drawingDumper.convertSlideContainer(masterDocStream, masterTitleStart - 8, masterTitleStart + masterTitleLength, currentShape, slideContext.output);
			replayingMaster = false;
			DebugLog.logInt(0, "Finished replaying master title objects from 0x%X\n", masterTitleStart);
		}
		currentShape = savedShape;
	}

	/**
	 * Names used only in log lines; unknown types give "UNKNOWN".
	 */
	private static String recordTypeName(int recType) {
		String result;
		switch (recType) {
		case 1000: result = "Document"; break;
		case 1006: result = "Slide"; break;
		case 1010: result = "Environment"; break;
		case 1011: result = "SlidePersistAtom"; break;
		case 1016: result = "List"; break;
		case 1035: result = "PPDrawingGroup"; break;
		case 1036: result = "PPDrawing"; break;
		case 2000: result = "MainMaster"; break;
		case 2005: result = "FontCollection"; break;
		case 4057: result = "HeadersAndFooters"; break;
		case 4080: result = "SlideListWithText"; break;
		case 5000: result = "ProgTags"; break;
		case 5001: result = "5001???"; break;
		case 5002: result = "ProgBinaryTag"; break;
		case 5003: result = "BinaryTag"; break;
		default: result = "UNKNOWN"; break;
		}
		return result;
	}

	private boolean hasPlaceholderType(int type) {
		return (type >= 0) && (type < placeholders.length) && (placeholders[type] != null);
	}

	/**
	 * Uses defaultLcid when it is above 1024, else altLcid when above 1024, else 1033; with
	 * defaultLcid 0 and altLcid 0x40c the date is formatted for 0x40c.
	 */
	private String formatDateTime(int format) {
		new String();
		CurrentDateFormatter defineTime;
		if (defaultLcid > 1024) {
			defineTime = new CurrentDateFormatter(defaultLcid);
		} else if (altLcid > 1024) {
			defineTime = new CurrentDateFormatter(altLcid);
		} else {
			defineTime = new CurrentDateFormatter(1033);
		}
		return defineTime.formatByPattern(format);
	}

	/**
	 * Files the current shape's text and a snapshot of the paragraph, character and link stacks
	 * under its placeholder index 0 to 19, only while collecting and outside TxInteractiveInfo,
	 * then clears the name so the text is not written on its own.
	 */
	private void collectPlaceholder() {
		if ((currentShape != null) && (currentShape.name != null) && (currentShape.sectorSize >= 0)
			&& (currentShape.sectorSize < 20) && collectingPlaceholders && !inTextInteractive) {
			int occupant = currentShape.sectorSize;
			DebugLog.logInt(0, "Collecting placeholders[%d] ", occupant);
			DebugLog.logIntIntIntInt(0, "LTBR=%d,%d,%d,%d\n", currentShape.transform.getLeft(0),
				currentShape.transform.getTop(0),
				currentShape.transform.getRight(0),
				currentShape.transform.getBottom(0));
			if (placeholders[occupant] == null) {placeholders[occupant] = new FormatState();}
			placeholders[occupant].linkTarget = currentShape.copy();
			placeholders[occupant].pendingRanges = new Vector<>();
			// The new vectors hold the same run objects as the stacks, since addAll copies
			// references only.
			placeholders[occupant].pendingRanges.addAll(slideContext.paraPropsStack);
			placeholders[occupant].linkRanges = new Vector<>();
			placeholders[occupant].linkRanges.addAll(slideContext.charPropsStack);
			placeholders[occupant].positions = new Vector<>();
			placeholders[occupant].positions.addAll(slideContext.linkRanges);
			placeholders[occupant].start = slideContext.currentSchema;

			currentShape.name = null; //placeholder text is not flushed on its own
		}
	}

	/**
	 * Paragraph runs are read first, then character runs, and the runs are expected to cover one
	 * more character than the text; runs beyond that, non-positive lengths, or data not ending
	 * exactly at the record end throw.
	 */
	private void readStyleTextProp(int start, int size) {
		int locSize = start + size;
		Vector charProps = new Vector<>(0);
		int textLength;
		if (currentShape.name != null) {
			textLength = currentShape.name.length();
		} else {
			textLength = 0;
		}
		slideContext.paraPropsStack.clear();
		slideContext.charPropsStack.clear();
		int runEnd = textLength + 1;
		int skippedLetters = 0;
		while (true) {
			if (skippedLetters > runEnd) {
				throw new SeekableDataException("convertStyleTextProp: PF run length overflow");
			}
			if (skippedLetters == runEnd) {break;}
			if (start > locSize) {throw new SeekableDataException("convertStyleTextProp: PF run data overflow");}
			if (start == locSize) {break;}

			int pLengthEntry = docStream.readInt(start);
			start += 4;
			DebugLog.logInt(0, "PF run length=%d\n", pLengthEntry);
			if (pLengthEntry <= 0) {
				throw new SeekableDataException("convertStyleTextProp: PF run data negative size");
			}
			// Each paragraph run starts from the schema defaults for the level kept from the
			// previous run before its own fields are read.
			int spLevel = slideContext.currentParaProps.level;
			slideContext.currentParaProps = new ParaProps();
			slideContext.currentParaProps.level = spLevel;
			slideContext.currentParaProps.textProps = slideContext.schemaLevels[slideContext.currentSchema].levels[slideContext.currentParaProps.level].textProps.copy();
			start = readParagraphFormat(start, locSize - start, false, slideContext.currentSchema, 0);
			slideContext.currentParaProps.length = pLengthEntry;
			slideContext.paraPropsStack.addElement(slideContext.currentParaProps);
			skippedLetters += pLengthEntry;
		}
		// An uncovered tail gets one paragraph run with master defaults, so the paragraph stack is
		// never empty because runEnd is at least 1.
		if (skippedLetters < runEnd) {
			DebugLog.log(0, "PF runs don't cover whole text - adding a master\n");
			int currentLevel = slideContext.currentParaProps.level;
			slideContext.currentParaProps = new ParaProps();
			slideContext.currentParaProps.length = runEnd - skippedLetters;
			slideContext.currentParaProps.level = currentLevel;
			slideContext.currentParaProps.textProps = slideContext.schemaLevels[slideContext.currentSchema].levels[slideContext.currentParaProps.level].textProps.copy();
			slideContext.paraPropsStack.addElement(slideContext.currentParaProps);
		}

		slideContext.currentParaProps = (ParaProps) slideContext.paraPropsStack.firstElement();
		slideContext.paraCount = 0;
		int pChar = 0;
		int currentLetter = 0;
		while (true) {
			if (currentLetter > runEnd) {
				throw new SeekableDataException("convertStyleTextProp: CF run length overflow");
			}
			if (currentLetter == runEnd) {break;}
			if (start > locSize) {throw new SeekableDataException("convertStyleTextProp: CF run data overflow");}
			if (start == locSize) {break;}

			int cLength = docStream.readInt(start);
			start += 4;
			DebugLog.logInt(0, "CF length=%d\n", cLength);
			if (cLength <= 0) {
				throw new SeekableDataException("convertStyleTextProp: CF run data negative size");
			}
			charProps.clear();
			// split the character run at paragraph boundaries
			do {
				slideContext.currentCharProps = new CharPropsEntry();
				slideContext.currentCharProps.charProps = slideContext.styleSets[slideContext.currentSchema].styles[slideContext.currentParaProps.level].duplicate();
				if (cLength <= slideContext.currentParaProps.length - pChar) {
					slideContext.currentCharProps.length = cLength;
					charProps.addElement(slideContext.currentCharProps);
					pChar += cLength;
					currentLetter += cLength;
					if (pChar >= slideContext.currentParaProps.length) {
						slideContext.paraCount++;
						if (slideContext.paraCount < slideContext.paraPropsStack.size()) {
							slideContext.currentParaProps =
								((ParaProps) slideContext.paraPropsStack.elementAt(slideContext.paraCount)).copy();
							pChar = 0;
						}
					}
					cLength = 0;
				} else {
					slideContext.currentCharProps.length = slideContext.currentParaProps.length - pChar;
					charProps.addElement(slideContext.currentCharProps);
					currentLetter += slideContext.currentCharProps.length;
					cLength -= slideContext.currentCharProps.length;
					slideContext.paraCount++;
					if (slideContext.paraCount < slideContext.paraPropsStack.size()) {
						slideContext.currentParaProps =
							((ParaProps) slideContext.paraPropsStack.elementAt(slideContext.paraCount)).copy();
						pChar = 0;
					}
				}
			} while (cLength > 0);
			start = readCharacterFormat(start, locSize - start, charProps);
			slideContext.charPropsStack.addAll(charProps);
		}
		// An uncovered tail reuses the last entry's object with master defaults and adds a copy of
		// it to the stack.
		if (currentLetter < runEnd) {
			slideContext.currentCharProps.length = runEnd - currentLetter;
			DebugLog.logInt(0, "CF runs don't cover whole text - adding %d chars from master\n", slideContext.currentCharProps.length);
			slideContext.currentCharProps.charProps = slideContext.styleSets[slideContext.currentSchema].styles[slideContext.currentParaProps.level].duplicate();
			slideContext.charPropsStack.addElement(new CharPropsEntry(slideContext.currentCharProps));
		}
		if (start != locSize) {
			throw new SeekableDataException("convertStyleTextProp: data mismatch");
		}
	}

	/**
	 * Only walks runs of a 4-byte length and a 2-byte indent level, logging them, until the
	 * lengths cover the text or the data ends; nothing is stored, and fewer than 6 bytes are only
	 * logged.
	 */
	private void readMasterTextProp(int start, int size) {
		int end = start + size;
		int textLength = 0;
		if (currentShape.name != null) {
			textLength = currentShape.name.length();
		}

		if (size >= 6) {
			int remainingLetters = 0;
			do {
				int lengthOfIdxSet = docStream.readInt(start);
				start += 4;
				DebugLog.logInt(0, "(PF length=%d)\n", lengthOfIdxSet);
				int textLevel = docStream.readUnsignedShort(start);
				start += 2;
				DebugLog.logInt(0, "Paragraph Formatting run: indentlevel=%d (and no flags for this atom).\n", textLevel);
				remainingLetters += lengthOfIdxSet;
			} while ((remainingLetters < textLength) && (start < end));
			return;
		}
		DebugLog.log(0, "NOT ENOUGH DATA FOR PF FORMATTING!!!\n");
	}

	/**
	 * Instances 5, 7 and 8 read defaults from collection 1, instance 6 from collection 0, and
	 * every other instance is a base collection of its own type; results are stored under the
	 * instance type itself.
	 */
	private void readTxMasterStyle(int start, int size, int type) {
		int collection = 1;
		int endOfData = start + size;
		int levels = docStream.readUnsignedShort(start);
		int inputIdx = start + 2;
		DebugLog.logInt(0, "%d indent levels...", levels);
		boolean isBaseCol;
		switch (type) {
		case 5:
		case 7:
		case 8:
			isBaseCol = false;
			break;
		case 6:
			collection = 0;
			isBaseCol = false;
			break;
		default:
			isBaseCol = true;
			collection = type;
			break;
		}
		if (isBaseCol) {
			DebugLog.log(0, " for a base type.\n");
		} else {
			DebugLog.log(0, " for a derived type.\n");
		}
		// Bounded by the level count, the data end and both arrays' lengths, whichever is reached
		// first.
		for (int lvl = 0; (lvl < levels) && (inputIdx < endOfData)
			&& (lvl < slideContext.schemaLevels[collection].levels.length)
			&& (lvl < slideContext.styleSets[collection].styles.length); lvl++) {
			slideContext.currentSchema = type;
			slideContext.currentParaProps = new ParaProps();
			slideContext.currentParaProps.level = lvl;
			slideContext.currentParaProps = slideContext.schemaLevels[collection].levels[lvl].copy();
			// Outside collection 4 the bullet colour and size are reset before reading, and during
			// master replay collection 4 is not read at all.
			if (collection != 4) {
				slideContext.currentParaProps.fontColor = -1;
				slideContext.currentParaProps.fontSize = 0;
			}
			if ((collection != 4) || !inMasterDump) {
				inputIdx = readParagraphFormat(inputIdx, endOfData - inputIdx, isBaseCol, collection, lvl);
			}
			slideContext.schemaLevels[slideContext.currentSchema].levels[slideContext.currentParaProps.level] = slideContext.currentParaProps;

			if (inputIdx < endOfData) {
				slideContext.currentCharProps.charProps = slideContext.styleSets[collection].styles[slideContext.currentParaProps.level].duplicate();
				// In a base collection, levels above 0 start from the previous level's character
				// style.
				if (isBaseCol && lvl > 0) {
					slideContext.currentCharProps.charProps = slideContext.styleSets[collection].styles[lvl - 1].duplicate();
				}
				if ((collection != 4) || !inMasterDump) {
					inputIdx = readCharacterFormat(inputIdx, endOfData - inputIdx, null);
				}
				slideContext.styleSets[slideContext.currentSchema].styles[slideContext.currentParaProps.level] = slideContext.currentCharProps.charProps;
			}
		}
	}

	private static boolean isBitSet(int value, int bit) {
		return ((value & (1 << bit)) != 0);
	}

	/* converts master units (576 per inch) to twips */
	public static int masterToTwips(int units) {
		// Integer division truncates, so 5 units give 12 twips; products overflow int for units
		// above about 1,491,308.
		return units * 1440 / 576;
	}

	/**
	 * Returns the position after the run; a derived run starts with a 2-byte level and a 4-byte
	 * mask, a base run with the mask only, and fields follow in runorder rather than bit order.
	 */
	private int readParagraphFormat(int start, int size, boolean isBaseCol, int collection, int lvl) {
		int dataSize = start + size;
		int[] runorder = {0, 1, 2, 3, 7, 4, 6, 5, 11, 12, 13, 14, 8, 10, 15, 20, 16, 17, 18, 19, 21};
		int indent = DebugLog.indentLevels[2];
		int fldMask;
		if (!isBaseCol) {
			int level = docStream.readUnsignedShort(start);
			start += 2;
			fldMask = docStream.readInt(start);
			start += 4;
			DebugLog.logIntIntInt(0, "Paragraph Formatting run: indentlevel=%d, flags=0x%x (usable: 0x%x)\n", level, fldMask, 0x3fffff & fldMask);
			// Levels outside 0 to 4 keep the current level, and settings then restart from the
			// schema's stored level.
			if ((level >= 0) && (level < 5)) {
				slideContext.currentParaProps.level = level;
			} else {
				DebugLog.logInt(0, "Indentlevel out of bounds!!! (using current %d instead)\n", slideContext.currentParaProps.level);
			}
			slideContext.currentParaProps = slideContext.schemaLevels[collection].levels[slideContext.currentParaProps.level].copy();
			slideContext.currentParaProps.inheritFontSize = true;
		} else {
			fldMask = docStream.readInt(start);
			start += 4;
			DebugLog.logIntInt(0, "Paragraph Formatting run: (no indentlevel for base master), flags=0x%x (usable: 0x%x)\n", fldMask,
				0x3fffff & fldMask);
			// In a base collection, levels above 0 start from the previous level's settings.
			if (lvl > 0) {
				slideContext.currentParaProps = slideContext.schemaLevels[collection].levels[lvl - 1].copy();
				slideContext.currentParaProps.level = lvl;
				slideContext.currentParaProps.inheritFontSize = true;
			}
		}
		DebugLog.setIndent(0, indent + 2);
		int partFlag = slideContext.currentParaProps.flags;
		boolean eastAsianRead = false;
		// Numbering data applies when it exists and is local or matches the current text type.
		boolean usePPT9 = (numberingDataPtr != 0) && ((numberingDataType == -1)
			|| (numberingDataType == slideContext.currentSchema));
		boolean bulletFlagsRead = false;
		for (int i12 = 0; (i12 < runorder.length) && (start < dataSize); i12++) {
			if (isBitSet(fldMask, runorder[i12])) {
				switch (runorder[i12]) {
				case 0:
				case 1:
				case 2:
				case 3:
					// Mask bits 0 to 3 share one 2-byte bullet flags field, read once.
					if (!bulletFlagsRead) {
						partFlag = docStream.readUnsignedShort(start);
						DebugLog.logInt(0, "bullet flags: 0x%x\n", partFlag);
						slideContext.currentParaProps.flags = partFlag;
						if ((partFlag & 1) != 0) {
							if (usePPT9) {
								ParaProps prevPara = null;
								if ((slideContext.paraPropsStack != null) && (slideContext.paraPropsStack.size() > 0)) {
									prevPara = (ParaProps) slideContext.paraPropsStack.lastElement();
								}
								// With no numbering data left, a paragraph on the same level as
								// the previous numbered one continues its scheme with the next
								// number.
								if ((numberingDataRemaining <= 0) && (prevPara != null)
									&& (prevPara.level == slideContext.currentParaProps.level)
									&& (prevPara.numberingSchema != -1)) {
									// continue the numbering of the previous paragraph
									slideContext.currentParaProps.numberingSchema = prevPara.numberingSchema;
									slideContext.currentParaProps.colorValue = prevPara.colorValue + 1;
									DebugLog.logIntInt(0, " using last numbering schema %d on level %d\n", prevPara.numberingSchema, prevPara.level);
								} else {
									// An entry is a 4-byte mask, then a bullet font short for
									// 0x800000, a numbering short for 0x2000000, scheme and start
									// shorts for 0x1000000, then two 4-byte extension words.
									int i11 = docStream.readInt(numberingDataPtr);
									DebugLog.logIntInt(0, " numberingDataPointer=%d ->value=0x%x\n", numberingDataPtr, i11);
									numberingDataPtr += 4;
									numberingDataRemaining -= 4;
									if ((i11 & 0x3800000) != 0) {
										boolean numbering = false;
										if ((i11 & 0x800000) != 0) {
											slideContext.currentParaProps.bulletFont = (short) docStream.readUnsignedShort(numberingDataPtr);
											numberingDataPtr += 2;
											numberingDataRemaining -= 2;
										}
										if ((i11 & 0x2000000) != 0) {
											numbering = docStream.readUnsignedShort(numberingDataPtr) == 1;
											numberingDataPtr += 2;
											numberingDataRemaining -= 2;
										}
										int schemaCat;
										int startFrom;
										if ((i11 & 0x1000000) != 0) {
											schemaCat = docStream.readUnsignedShort(numberingDataPtr);
											startFrom = docStream.readUnsignedShort(numberingDataPtr + 2);
											numberingDataPtr += 4;
											numberingDataRemaining -= 4;
										} else {
											schemaCat = 0;
											startFrom = 0;
										}
										if (numbering) {
											// A numbered entry with start 0 gets scheme 3 starting
											// at 1; otherwise the stored scheme and start are
											// used.
											if (startFrom == 0) {
												slideContext.currentParaProps.numberingSchema = 3;
												slideContext.currentParaProps.colorValue = 1;
											} else {
												slideContext.currentParaProps.numberingSchema = schemaCat;
												slideContext.currentParaProps.colorValue = startFrom;
											}
										}
										DebugLog.logIntInt(0, " numberingSchema=%d start=%d\n", slideContext.currentParaProps.numberingSchema, slideContext.currentParaProps.colorValue);
									}
									int cfExtensions = docStream.readInt(numberingDataPtr);
									int siExtensions = docStream.readInt(numberingDataPtr + 4);
									numberingDataPtr += 8;
									numberingDataRemaining -= 8;
									if ((cfExtensions != 0) || (siExtensions != 0)) {
										DebugLog.log(0, "Unimplemented CF / SI extensions in Prop9 atom!\n");
									}
								}
							}
							// When bullet flag bit 2 and mask bit 1 are both set, the index of the
							// font named "Wingdings" in the font list is stored in fontSize.
							if ((partFlag & 2) != 0 && (fldMask & 2) != 0) {
								for (int k = 0; k < slideContext.fontNames.size(); k++) {
									if (((String) slideContext.fontNames.elementAt(k)).equals("Wingdings")) {
										slideContext.currentParaProps.fontSize = k;
										break;
									}
								}
							}
						}
						start += 2;
						bulletFlagsRead = true;
					}
					break;
				case 4: {
					int font = docStream.readUnsignedShort(start);
					start += 2;
					// The field is always consumed, but applied only when bullet flag bit 2 is
					// set; colour and size below follow bullet flag bits 4 and 8 the same way.
					if ((partFlag & 2) != 0) {
						slideContext.currentParaProps.fontSize = font;
						DebugLog.logInt(0, "bullet typeface: 0x%x\n", slideContext.currentParaProps.fontSize);
						slideContext.currentParaProps.inheritFontSize = false;
					}
					break;
				}
				case 5: {
					int color = docStream.readInt(start);
					start += 4;
					if ((partFlag & 4) != 0) {
						slideContext.currentParaProps.fontColor = color;
						DebugLog.logInt(0, "bullet color: 0x%x\n", slideContext.currentParaProps.fontColor);
					}
					break;
				}
				case 6: {
					// Signed: positive values are percent of the first character and negative
					// values are points.
					int bulletSize = (short) docStream.readUnsignedShort(start);
					start += 2;
					if ((partFlag & 8) != 0) {
						slideContext.currentParaProps.indentPercent = bulletSize;
						if (bulletSize >= 0) {
							DebugLog.logInt(0, "bullet size: %d%% of first char\n", bulletSize);
							break;
						}
						DebugLog.logInt(0, "bullet size: %d pts\n", -bulletSize);
					}
					break;
				}
				case 7:
					slideContext.currentParaProps.bulletChar = docStream.readUnsignedShort(start);
					DebugLog.logInt(0, "bullet char: 0x%x\n", slideContext.currentParaProps.bulletChar);
					start += 2;
					break;
				case 8:
					slideContext.currentParaProps.textProps.indentOffset = masterToTwips(docStream.readUnsignedShort(start));
					DebugLog.logInt(0, "left margin: %d\n", slideContext.currentParaProps.textProps.indentOffset);
					start += 2;
					break;
				case 10:
					slideContext.currentParaProps.textProps.hangingIndent = masterToTwips(docStream.readUnsignedShort(start));
					DebugLog.logInt(0, "first line indent: %d\n", slideContext.currentParaProps.textProps.hangingIndent);
					start += 2;
					break;
				case 11: {
					DebugLog.log(0, "para aligment: ");
					int alignment = docStream.readUnsignedShort(start);
					start += 2;
					if (alignment < 7) {
						slideContext.currentParaProps.textProps.defaultAlign = alignment;
						switch (alignment) {
						case 0:
							DebugLog.log(0, "left \n");
							break;
						case 1:
							DebugLog.log(0, "center \n");
							break;
						case 2:
							DebugLog.log(0, "right \n");
							break;
						case 3:
							DebugLog.log(0, "justify \n");
							break;
						case 4:
							DebugLog.log(0, "distributed \n");
							break;
						case 5:
							DebugLog.log(0, "Thai distributed \n");
							break;
						case 6:
							DebugLog.log(0, "justify low\n");
							break;
						default:
							break;
						}
						break;
					}
					DebugLog.log(0, "ILLEGAL!!! \n");
					break;
				}
				case 12: {
					short spacing = (short) docStream.readUnsignedShort(start);
					start += 2;
					slideContext.currentParaProps.textProps.lineSpacingSet = true;
					// 100 means single spacing; other positive values are percent, stored as 2.4
					// times the value so 150 gives 360, and negative values are master units
					// converted to twips, so -576 gives -1440.
					if (spacing == 100) {
						slideContext.currentParaProps.textProps.alignMode = 0;
						slideContext.currentParaProps.textProps.lineSpacing = 0;
						DebugLog.log(0, "single line spacing\n");
						break;
					}
					if (spacing >= 0 && spacing != 100) {
						slideContext.currentParaProps.textProps.alignMode = 1;
						slideContext.currentParaProps.textProps.lineSpacing = (int) (2.4 * spacing);
						DebugLog.logInt(0, "line spacing: %d%% of height\n", spacing);
						break;
					}
					slideContext.currentParaProps.textProps.alignMode = 0;
					slideContext.currentParaProps.textProps.lineSpacing = masterToTwips(spacing);
					DebugLog.logInt(0, "line spacing: %d MCs\n", -spacing);
					break;
				}
				case 13: {
					short before = (short) docStream.readUnsignedShort(start);
					start += 2;
					// Positive values are percent and stored negated; zero or negative values are
					// master units, so -288 gives 720 twips. The space after field works the same
					// way.
					if (before > 0) {
						slideContext.currentParaProps.textProps.spaceBefore = -before;
						DebugLog.logInt(0, "line space before: %d%% of height\n", before);
						break;
					}
					slideContext.currentParaProps.textProps.spaceBefore = masterToTwips(-before);
					DebugLog.logInt(0, "line space before: %d MCs\n", -before);
					break;
				}
				case 14: {
					short after = (short) docStream.readUnsignedShort(start);
					start += 2;
					if (after > 0) {
						slideContext.currentParaProps.textProps.spaceAfter = -after;
						DebugLog.logInt(0, "line space after: %d%% of height\n", after);
						break;
					}
					slideContext.currentParaProps.textProps.spaceAfter = masterToTwips(-after);
					DebugLog.logInt(0, "line space after: %d MCs\n", -after);
					break;
				}
				case 15:
					slideContext.currentParaProps.textProps.defaultTabWidth = masterToTwips(docStream.readUnsignedShort(start));
					DebugLog.logInt(0, "default tab size: %d\n", slideContext.currentParaProps.textProps.defaultTabWidth);
					start += 2;
					break;
				case 16:
					DebugLog.logInt(0, "pfBaseline: 0x%x\n", docStream.readUnsignedShort(start));
					start += 2;
					break;
				case 17:
				case 18:
				case 19:
					// Mask bits 17 to 19 share one 2-byte field; it is applied only when kinsoku
					// settings exist, as a copy of them.
					if (!eastAsianRead) {
						int breakFlags = docStream.readUnsignedShort(start);
						if (kinsoku != null) {
							kinsoku.lineBreakFlags = breakFlags;
							slideContext.currentParaProps.textProps.borderStyle = new KinsokuSettings(kinsoku);
							DebugLog.logInt(0, "East Asian line break flags: 0x%x\n", breakFlags);
						}
						eastAsianRead = true;
						start += 2;
					}
					break;
				case 20: {
					int j11 = docStream.readUnsignedShort(start);
					slideContext.currentParaProps.textProps.tabCount = 0;
					start += 2;
					DebugLog.logInt(0, "%d tab stops: ", j11);
					while ((j11 > 0) && (start < dataSize)) {
						int tabPosition = masterToTwips(docStream.readUnsignedShort(start));
						DebugLog.logInt(0, "at %d: ", tabPosition);
						start += 2;
						int tabAlign1 = docStream.readUnsignedShort(start);
						start += 2;
						switch (tabAlign1) {
						case 0:
							DebugLog.log(0, "Left, ");
							break;
						case 1:
							DebugLog.log(0, "Center, ");
							break;
						case 2:
							DebugLog.log(0, "Right, ");
							break;
						case 3:
							DebugLog.log(0, "Decimal, ");
							break;
						default:
							DebugLog.logInt(0, "ILLEGAL:0x%x, ", tabAlign1);
							break;
						}
						// Tabs beyond the arrays' capacity are consumed but not kept.
						if ((slideContext.currentParaProps.textProps.tabCount < slideContext.currentParaProps.textProps.tabPositions.length)
							&& (slideContext.currentParaProps.textProps.tabCount < slideContext.currentParaProps.textProps.tabAlignments.length)) {
							slideContext.currentParaProps.textProps.tabPositions[slideContext.currentParaProps.textProps.tabCount] = tabPosition;
							slideContext.currentParaProps.textProps.tabAlignments[slideContext.currentParaProps.textProps.tabCount] = tabAlign1;
							slideContext.currentParaProps.textProps.tabCount++;
						}
						j11--;
					}
					DebugLog.log(0, "\n");
					break;
				}
				case 21:
					DebugLog.log(0, "text direction: ");
					switch (docStream.readUnsignedShort(start)) {
					case 0:
						DebugLog.log(0, "Left to Right\n");
						break;
					case 1:
						DebugLog.log(0, "Right to Left\n");
						break;
					default:
						DebugLog.log(0, "ILLEGAL!\n");
						break;
					}
					start += 2;
					break;
				default:
					DebugLog.log(0, "PROBLEM WITH PFRunOrder[]!!!\n");
					break;
				}
			}
		}
		// skip the unused numbering entry of this paragraph
		if ((!bulletFlagsRead || (partFlag & 1) == 0) && usePPT9 && docStream.readInt(numberingDataPtr) == 0) {
			if ((docStream.readInt(numberingDataPtr + 4) + docStream.readInt(numberingDataPtr + 8)) != 0) {
				DebugLog.log(0, "Unwanted CF / SI extensions in Prop9 atom!\n");
			}
			DebugLog.logInt(0, "Advancing numberingDataPtr=%d with 12.\n", numberingDataPtr);
			numberingDataPtr += 12;
			numberingDataRemaining -= 12;
		}
		DebugLog.setIndent(0, indent);
		return start;
	}

	/**
	 * Returns the position after the run; every setting goes to all entries of a non-empty
	 * charsStack, otherwise to currentCharProps, and fields follow in runorder after the style
	 * flags.
	 */
	private int readCharacterFormat(int start, int size, Vector charsStack) {
		int dataSize = start + size;
		int[] runorder = {16, 21, 22, 23, 17, 18, 19};
		int indent = DebugLog.indentLevels[0];
		int fldMask = docStream.readInt(start);
		start += 4;
		DebugLog.logIntInt(0, "Character Formatting run: flags=0x%x (usable: 0x%x)\n", fldMask, 0xffffff & fldMask);
		DebugLog.setIndent(0, indent + 2);
		// Nothing past the mask is read when no usable bits are set or no data remains.
		if ((start < dataSize) && ((0xffffff & fldMask) != 0)) {
			// Any of the low 16 bits means a 2-byte style flags field: bit 0 bold, bit 1 italic,
			// bit 2 underline, bit 4 shadow, bit 9 emboss.
			if ((0xffff & fldMask) != 0) {
				int styleFlags = docStream.readUnsignedShort(start);
				start += 2;
				int extension = styleFlags & 0x3c00;
				if (extension != 0) {
					DebugLog.logInt(0, "style flags extension nibble: 0x%x\n", extension >> 10);
				}
				DebugLog.logInt(0, "style flags: 0x%x (", styleFlags);
				boolean nowBold = isBitSet(styleFlags, 0);
				if (charsStack != null && !charsStack.isEmpty()) {
					for (int k = 0; k < charsStack.size(); k++) {
						((CharPropsEntry) charsStack.elementAt(k)).charProps.bold = nowBold;
					}
				} else {
					slideContext.currentCharProps.charProps.bold = nowBold;
				}
				DebugLog.logInt(0, "bold=%d,", (nowBold ? 1 : 0));
				boolean nowItalic = isBitSet(styleFlags, 1);
				if (charsStack != null && !charsStack.isEmpty()) {
					for (int k = 0; k < charsStack.size(); k++) {
						((CharPropsEntry) charsStack.elementAt(k)).charProps.italic = nowItalic;
					}
				} else {
					slideContext.currentCharProps.charProps.italic = nowItalic;
				}
				DebugLog.logInt(0, "italic=%d,", (nowItalic ? 1 : 0));
				int nowUnderlined;
				if (isBitSet(styleFlags, 2)) {
					nowUnderlined = 1;
				} else {
					nowUnderlined = 0;
				}
				if (charsStack != null && !charsStack.isEmpty()) {
					for (int k = 0; k < charsStack.size(); k++) {
						((CharPropsEntry) charsStack.elementAt(k)).charProps.underline = nowUnderlined != 0;
					}
				} else {
					slideContext.currentCharProps.charProps.underline = nowUnderlined != 0;
				}
				DebugLog.logInt(0, "underlined=%d,", (nowUnderlined == 1 ? 1 : 0));
				boolean nowShadowed = isBitSet(styleFlags, 4);
				if (charsStack != null && !charsStack.isEmpty()) {
					for (int k = 0; k < charsStack.size(); k++) {
						((CharPropsEntry) charsStack.elementAt(k)).charProps.shadowed = nowShadowed;
					}
				} else {
					slideContext.currentCharProps.charProps.shadowed = nowShadowed;
				}
				DebugLog.logInt(0, "shadowed=%d,", (nowShadowed ? 1 : 0));
				boolean nowEmbossed = isBitSet(styleFlags, 9);
				if (charsStack != null && !charsStack.isEmpty()) {
					for (int k = 0; k < charsStack.size(); k++) {
						((CharPropsEntry) charsStack.elementAt(k)).charProps.embossed = nowEmbossed;
					}
				} else {
					slideContext.currentCharProps.charProps.embossed = nowEmbossed;
				}
				DebugLog.logInt(0, "embossed=%d,", (nowEmbossed ? 1 : 0));
				DebugLog.log(0, ")\n");
			}
			for (int i12 = 0; (i12 < runorder.length) && (start < dataSize); i12++) {
				if (isBitSet(fldMask, runorder[i12])) {
					switch (runorder[i12]) {
					case 16: {
						int i11 = docStream.readUnsignedShort(start);
						start += 2;
						DebugLog.logInt(0, "typeface: 0x%x ", i11);
						// Indices outside the font list are logged and ignored, but the field is
						// still consumed.
						if ((i11 >= 0) && (i11 < slideContext.fontNames.size())) {
							String ft = (String) slideContext.fontNames.elementAt(i11);
							if (charsStack != null && !charsStack.isEmpty()) {
								for (int k = 0; k < charsStack.size(); k++) {
									((CharPropsEntry) charsStack.elementAt(k)).charProps.setTypeface(ft);
								}
							} else {
								slideContext.currentCharProps.charProps.setTypeface(ft);
							}
							DebugLog.logString(0, "= %s\n", ft);
							break;
						}
						DebugLog.log(0, "- WRONG INDEX VALUE!\n");
						break;
					}
					case 17: {
						int i11 = docStream.readUnsignedShort(start);
						start += 2;
						DebugLog.logInt(0, "size: %d pts\n", i11);
						if (charsStack != null && !charsStack.isEmpty()) {
							for (int k = 0; k < charsStack.size(); k++) {
								((CharPropsEntry) charsStack.elementAt(k)).charProps.fontSize = i11 << 1;
							}
							break;
						}
						slideContext.currentCharProps.charProps.fontSize = i11 << 1;
						break;
					}
					case 18: {
						DebugLog.log(0, "color: ");
						// Byte 3 selects the colour kind: 0xfe packs the first three bytes as
						// BBGGRR, 0xff leaves the colour unset, and smaller values become scheme
						// references at 0x8000000 plus the index.
						int z = docStream.byteAt(start + 3) & 0xff; //color index, 0xfe means RGB
						switch (z) {
						case 0xfe: {
							int r = docStream.byteAt(start) & 0xff;
							int g = docStream.byteAt(start + 1) & 0xff;
							int b = docStream.byteAt(start + 2) & 0xff;
							int i11 = r + (g << 8) + (b << 16);
							DebugLog.logInt(0, "%06x (BBGGRR)\n", i11);
							if (charsStack != null && !charsStack.isEmpty()) {
								for (int k = 0; k < charsStack.size(); k++) {
									RunStyle charStyle = ((CharPropsEntry) charsStack.elementAt(k)).charProps;
									charStyle.baseColor = charStyle.fontColor = i11;
								}
							} else {
								RunStyle charStyle = slideContext.currentCharProps.charProps;
								charStyle.baseColor = charStyle.fontColor = i11;
							}
							start += 4;
							break;
						}
						case 0xff:
							DebugLog.log(0, "undefined\n");
							start += 4;
							break;
						default:
							if (z < slideContext.rightIndents.length) {
								int i11 = z + 0x8000000;
								DebugLog.logInt(0, "0x%X\n", i11);
								if (charsStack != null && !charsStack.isEmpty()) {
									for (int k = 0; k < charsStack.size(); k++) {
										RunStyle charStyle = ((CharPropsEntry) charsStack.elementAt(k)).charProps;
										charStyle.baseColor = charStyle.fontColor = i11;
									}
								} else {
									RunStyle charStyle = slideContext.currentCharProps.charProps;
									charStyle.baseColor = charStyle.fontColor = i11;
								}
							} else {
								DebugLog.logInt(0, "0x%x - ILLEGAL INDEX!!!\n", z);
							}
							start += 4;
							break;
						}
						break;
					}
					case 19: {
						DebugLog.log(0, "position: ");
						// 0 is the baseline; positive values are superscript and negative values
						// subscript at 0.7 scale, so 30 gives superOffset 0.3 and -25 gives
						// subOffset 0.25.
						short i11 = (short) docStream.readUnsignedShort(start);
						start += 2;
						if (i11 == 0) {
							DebugLog.log(0, "on baseline\n");
							if (charsStack != null && !charsStack.isEmpty()) {
								for (int k = 0; k < charsStack.size(); k++) {
									((CharPropsEntry) charsStack.elementAt(k)).charProps.scriptPosition = 0;
									((CharPropsEntry) charsStack.elementAt(k)).charProps.fontScale = 1.0;
								}
								break;
							}
							slideContext.currentCharProps.charProps.scriptPosition = 0;
							slideContext.currentCharProps.charProps.fontScale = 1.0;
							break;
						}
						if (i11 > 0) {
							DebugLog.logInt(0, "superscripted by %d%%\n", i11);
							if (charsStack != null && !charsStack.isEmpty()) {
								for (int k = 0; k < charsStack.size(); k++) {
									RunStyle charStyle = ((CharPropsEntry) charsStack.elementAt(k)).charProps;
									charStyle.scriptPosition = 1;
									charStyle.fontScale = charStyle.scriptScale = 0.7;
									charStyle.superOffset = i11 / 100.0F;
								}
								break;
							}
							RunStyle charStyle = slideContext.currentCharProps.charProps;
							charStyle.scriptPosition = 1;
							charStyle.fontScale = charStyle.scriptScale = 0.7;
							charStyle.superOffset = i11 / 100.0F;
							break;
						}
						DebugLog.logInt(0, "subscripted by %d%%\n", i11);
						if (charsStack != null && !charsStack.isEmpty()) {
							for (int k = 0; k < charsStack.size(); k++) {
								RunStyle charStyle = ((CharPropsEntry) charsStack.elementAt(k)).charProps;
								charStyle.scriptPosition = 2;
								charStyle.fontScale = charStyle.scriptScale = 0.7;
								charStyle.subOffset = -i11 / 100.0F;
							}
							break;
						}
						RunStyle charStyle = slideContext.currentCharProps.charProps;
						charStyle.scriptPosition = 2;
						charStyle.fontScale = charStyle.scriptScale = 0.7;
						charStyle.subOffset = -i11 / 100.0F;
						break;
					}
					case 21: {
						int i11 = docStream.readUnsignedShort(start);
						DebugLog.logInt(0, "OldTypeface: 0x%x ", i11);
						if ((i11 >= 0) && (i11 < slideContext.fontNames.size())) {
							// Spaces in the font name become hyphens, so "Times New Roman" is
							// stored as "Times-New-Roman"; the symbol typeface below is handled
							// the same way.
							String fontName = ((String) slideContext.fontNames.elementAt(i11)).replace(' ', '-');
							DebugLog.logString(0, "= %s\n", fontName);
							if (charsStack != null && !charsStack.isEmpty()) {
								for (int k = 0; k < charsStack.size(); k++) {
									((CharPropsEntry) charsStack.elementAt(k)).charProps.oldFont = fontName;
								}
							} else {
								slideContext.currentCharProps.charProps.oldFont = fontName;
							}
						} else {
							DebugLog.log(0, "- WRONG INDEX VALUE!\n");
						}
						start += 2;
						break;
					}
					case 22:
						DebugLog.logInt(0, "ANSITypeface: 0x%x\n", docStream.readUnsignedShort(start));
						start += 2;
						break;
					case 23: {
						int i11 = docStream.readUnsignedShort(start);
						DebugLog.logInt(0, "SymbolTypeface: 0x%x ", i11);
						if ((i11 >= 0) && (i11 < slideContext.fontNames.size())) {
							String fontName = ((String) slideContext.fontNames.elementAt(i11)).replace(' ', '-');
							DebugLog.logString(0, "= %s\n", fontName);
							if (charsStack != null && !charsStack.isEmpty()) {
								for (int k = 0; k < charsStack.size(); k++) {
									((CharPropsEntry) charsStack.elementAt(k)).charProps.symbolFont = fontName;
								}
							} else {
								slideContext.currentCharProps.charProps.symbolFont = fontName;
							}
						} else {
							DebugLog.log(0, "- WRONG INDEX VALUE!\n");
						}
						start += 2;
						break;
					}
					default:
						DebugLog.log(0, "PROBLEM WITH CFRunOrder[]!!!\n");
						break;
					}
				}
			}
		} else {
			DebugLog.log(0, "no more data in CF run\n");
		}
		DebugLog.setIndent(0, indent);
		return start;
	}

	/**
	 * Writes a text shape unless there is no text, placeholders are being collected, masters are
	 * being replayed or the current level is not a valid schema; header, footer, date and slide
	 * number fields may be suppressed or filled first.
	 */
	public final void flushText(ShapeRecord shape) {
		if ((shape == null) || (shape.name == null) || collectingPlaceholders || inMasterDump
			|| !TextRunWriter.isValidSchema(slideContext.currentLevel)) {
			return;
		}
		DebugLog.log(0, "Flushing a text...\n");
		slideContext.masterProps = (shape.fill == null) ? null : shape.fill.copy();
		// A shape linked to placeholder 0 to 19 gets back the stacks and schema that
		// collectPlaceholder saved, which requires that slot to be filled.
		if ((shape.sectorSize >= 0) && (shape.sectorSize < 20)) {
			int i = shape.sectorSize;
			slideContext.paraPropsStack = new Vector<>();
			slideContext.paraPropsStack.addAll(placeholders[i].pendingRanges);
			slideContext.charPropsStack = new Vector<>();
			slideContext.charPropsStack.addAll(placeholders[i].linkRanges);
			slideContext.linkRanges = new Vector<>();
			slideContext.linkRanges.addAll(placeholders[i].positions);
			slideContext.currentSchema = placeholders[i].start;
		}
		boolean newTextFlag;
		if (shape.hidden) {
			// Date fields are written only when the date flag is set or the shape is not linked,
			// and a "*" pattern is replaced by userDateTime when one was prepared.
			if (!hasDateTimeFlag && (shape.sectorSize != 100)) {
				newTextFlag = false;
			} else {
				if (((shape.name == null) || (shape.name != null && shape.name.startsWith("*"))) && (userDateTime != null)) {
					shape.name = new String(userDateTime);
					((ParaProps) slideContext.paraPropsStack.elementAt(0)).length =
						((CharPropsEntry) slideContext.charPropsStack.elementAt(0)).length = shape.name.length();
					DebugLog.logString(2, "Formatted [%s] is placed into dateTime\n", shape.name);
					DebugLog.logString(2, "Printing dateTime=[%s]\n", shape.name);
				}
				newTextFlag = true;
			}
		} else {
			newTextFlag = true;
		}
		String tmp;
		if (shape.locked) {
			// Slide number fields are suppressed the same way; otherwise the first "*" becomes
			// slideCounter, so "Slide *" with counter 12 gives "Slide 12" and the run holding the
			// star grows by one.
			if (!hasSlideNumberFlag && (shape.sectorSize != 100)) {
				tmp = null;
				newTextFlag = false;
			} else {
				String tmp1 = new Integer(slideCounter).toString();
				int place = tmp1.length();
				if (shape.name != null) {
					// The original text is kept and restored after writing, so the same pattern
					// can take the next slide's number.
					tmp = new String(shape.name);
					int i = shape.name.indexOf('*');
					if (i != -1) {
						shape.name = shape.name.substring(0, i) + tmp1 + shape.name.substring(i + 1);
						int p = 0;
						for (int s = 0; s < slideContext.paraPropsStack.size(); s++) {
							int recordLen = ((ParaProps) slideContext.paraPropsStack.elementAt(s)).length;
							if (i < p + recordLen) {
								((ParaProps) slideContext.paraPropsStack.elementAt(s)).length += place - 1;
								break;
							}
							p += recordLen;
						}
						p = 0;
						for (int s = 0; s < slideContext.charPropsStack.size(); s++) {
							int recordLen = ((CharPropsEntry) slideContext.charPropsStack.elementAt(s)).length;
							if (i < p + recordLen) {
								((CharPropsEntry) slideContext.charPropsStack.elementAt(s)).length += place - 1;
								break;
							}
							p += recordLen;
						}
					}
				} else {
					shape.name = tmp1;
					((ParaProps) slideContext.paraPropsStack.elementAt(0)).length = place;
					((CharPropsEntry) slideContext.charPropsStack.elementAt(0)).length = place;
					tmp = null;
				}
				DebugLog.logString(2, "Printing slideNumber=[%s]\n", shape.name);
				newTextFlag = true;
			}
		} else {
			tmp = null;
		}
		if (!hasFooterFlag && shape.selected) {
			newTextFlag = false;
		}
		if (!hasHeaderFlag && shape.expanded) {
			newTextFlag = false;
		}
		// An unlinked field still starting with "*" loses the star, and the first paragraph and
		// character runs shrink by one to match.
		if ((shape.hidden || shape.locked || shape.expanded || shape.selected) && (shape.sectorSize == 100)
			&& (shape.name != null) && shape.name.startsWith("*")) {
			shape.name = shape.name.substring(1);
			if (slideContext.paraPropsStack != null) {
				((CharPropsEntry) slideContext.charPropsStack.elementAt(0)).length--;
			}
			if (slideContext.charPropsStack != null) {
				((ParaProps) slideContext.paraPropsStack.elementAt(0)).length--;
			}
		}
		// After writing, the name is restored to the saved pattern or cleared so the text is not
		// written twice.
		if (newTextFlag) {
			shape.transform.callbacks = callbackHandler;
			String text = shape.name;
			slideContext.writeText(text);
			if (tmp != null) {
				shape.name = tmp;
			} else {
				shape.name = null;
			}
		}
	}

	/* Prints the previously parsed slide by replaying its records. */
	private void runPrintPhase(boolean lastCallOnEndTag) {
		DebugLog.log(0, "Printing phase...\n");
		collectingPlaceholders = false;
		printingPhase = true;
		// Uses the master ranges still stored for the slide being printed, since the next slide's
		// masters have not been replayed yet.
		replayMasterObjects();
		currentPlaceholder = null;
		// Restores the list level of the slide being printed, because a SlideListWithText met
		// since then may have changed it.
		slideContext.currentLevel = previousSlideType;
		dumpRecords(masterDocStream, previousSlideStart, previousSlideStart + previousSlideLength);
		printingPhase = false;
		// The pass count and the flag telling whether this is the final call go to endSection
		// before the count grows.
		slideContext.endSection(printPassCount, lastCallOnEndTag);
		placeholders = new FormatState[20];
		printPassCount++;
	}
}
