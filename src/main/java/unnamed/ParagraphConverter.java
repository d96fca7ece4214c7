/*
 * Converts one DOCX paragraph element into calls on the document's output converter. convert
 * builds a ParagraphConverter and pushes it on the document's record stack. The constructor and
 * applyParagraph fold document defaults, styles, inherited pending properties and the paragraph's
 * own pPr into the inherited format fields. processSection may open a frame as a one-cell table,
 * emits the paragraph start, and walks the children through processElements. It then emits any
 * pending break and the paragraph end, and closes the section when the paragraph carries a sectPr.
 * Static fields carry the pending-property stack and the open frame from one paragraph to the
 * next, and reset() clears them.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

/**
 * Each instance lives for one paragraph, and the Paragraph fields it inherits are the format that
 * appendParagraph receives; applyParagraph may run many times on it, and later calls override
 * earlier ones field by field.
 */
public final class ParagraphConverter extends Paragraph {
	/**
	 * tableRow and tableCol hold the numbering id and level taken from the numPr of the applied
	 * properties. A tableRow above 0 marks a numbered paragraph whose list text flushPendingText
	 * has not yet emitted.
	 */
	private int tableRow;
	private int tableCol;
	/**
	 * Counts the style run properties pushed with FieldRenderer.pushPending while styles are
	 * applied, so convert can pop exactly that many afterwards.
	 */
	private int paragraphCount;
	protected int fieldDepth;
	protected boolean firstRun;
	/**
	 * Set when firstRun is still true as the last remaining child is handled; processSection then
	 * changes how breaks, keepLines and the paragraph-level field render behave.
	 */
	private boolean lastParagraphOnly;
	/**
	 * Depth of open PAGE, FILENAME or NUMPAGES fields; each flag below stays set until this count
	 * returns to 0.
	 */
	protected int fieldNesting;
	protected boolean inPageField;
	protected boolean inNestedField;
	protected boolean inNumPagesField;
	protected boolean inSection;
	protected boolean inFilenameField;
	boolean hasPendingBreak;
	protected boolean inLine;
	protected boolean inTocEntry;
	protected boolean fitSpan;
	/**
	 * Frame properties merged from every applied style and property set, or null if none carried a
	 * frame; processSection compares these with the open frame to decide whether to close it or
	 * open a new one.
	 */
	private FramePr pendingFrameProps;
	/**
	 * Name of the last range handled in this paragraph whose name contains "TOC" or "Toc".
	 */
	String tocTitle;

	private DocxDocument context2;
	private SaxContentHandler cursor;
	/**
	 * Numbering id of the previous paragraph in the section; it is reset to 0 at each section end
	 * and by reset().
	 */
	private static int lastRowIndex;
	/**
	 * Properties pushed by pushParagraph; every new converter applies them from the bottom of the
	 * stack to the top, so later pushes override earlier ones.
	 */
	private static Stack pendingParagraphs;
	/**
	 * Index in the record stack of the converter that opened the current frame, or -1 when no
	 * frame is open.
	 */
	private static int pendingFrameIndex;
	/**
	 * Frame properties of the frame currently open; if they carry a dropCap, no table was written
	 * for them.
	 */
	private static FramePr pendingFrame;

	/**
	 * Becomes true once a paragraph in the current section has been processed. A later sectPr
	 * paragraph with no run children is then skipped and only closes the section.
	 */
	private static boolean inFrame;

	/**
	 * Sets only the per-paragraph defaults; context2 and cursor stay null, so the instance cannot
	 * process anything itself.
	 */
	private ParagraphConverter() {
		this.tableRow = 0;
		this.tableCol = 0;
		this.paragraphCount = 0;
		this.fieldDepth = 0;
		this.firstRun = false;
		this.lastParagraphOnly = false;
		this.fieldNesting = 0;
		this.inPageField = false;
		this.inNestedField = false;
		this.inNumPagesField = false;
		this.inSection = false;
		this.inFilenameField = false;
		this.inTocEntry = false;
		this.fitSpan = false;
		this.pendingFrameProps = null;
		this.tocTitle = null;
	}

	/**
	 * withStyle is true when the paragraph names no style; only then is the document's "paragraph"
	 * style applied as a base.
	 */
	private ParagraphConverter(DocxDocument doc, SaxContentHandler cursor, boolean withStyle) {
		this.tableRow = 0;
		this.tableCol = 0;
		this.paragraphCount = 0;
		this.fieldDepth = 0;
		this.firstRun = false;
		this.lastParagraphOnly = false;
		this.fieldNesting = 0;
		this.inPageField = false;
		this.inNestedField = false;
		this.inNumPagesField = false;
		this.inSection = false;
		this.inFilenameField = false;
		this.inTocEntry = false;
		this.fitSpan = false;
		this.pendingFrameProps = null;
		this.tocTitle = null;

		this.context2 = doc;
		this.cursor = cursor;
		this.defaultTabWidth = doc.settings.defaultWidth;
		// keepWithNext starts true whenever an element is already on the document's element stack,
		// for example while a frame table opened by an earlier paragraph is still open.
		this.keepWithNext = (doc.context.peekElement() != null);
		this.hasFirstLineIndent = true;
		this.alignMode = 0;
		// Line-break settings come from the document settings. With both footerStyle and
		// headerStyle set, mode ends at 4 and both endChars and startChars are filled.
		if (this.borderStyle != null) {
			if (doc.settings.autoFit) {
				this.borderStyle.kind = 1;
			} else {
				this.borderStyle.kind = 2;
			}
			this.borderStyle.cellType = doc.settings.columnCount;
			if (doc.settings.visible) {
				this.borderStyle.mode = 2;
			}
			// Custom characters a line may not end or start with (w:noLineBreaksAfter/Before)
			// both set mode 4; when both exist, both are kept.
			if (doc.settings.footerStyle != null) {
				this.borderStyle.mode = 4;
				this.borderStyle.endChars = doc.settings.footerStyle.value;
			}
			if (doc.settings.headerStyle != null) {
				this.borderStyle.mode = 4;
				this.borderStyle.startChars = doc.settings.headerStyle.value;
			}
		}
		// Properties apply in a fixed order, each able to override the last: document defaults,
		// the "paragraph" style, the pending stack, and later in processSection the paragraph's
		// own pPr.
		this.applyParagraph(doc.getDefaultParagraphStyle());
		Style paragraphStyle = doc.findStyle("paragraph");
		if (paragraphStyle != null && withStyle) {
			this.applyParagraph(paragraphStyle.pPrElement);
		}
		if (pendingParagraphs != null) {
			for (int i = 0; i < pendingParagraphs.size(); ++i) {
				this.applyParagraph((ParagraphPropertiesBase) pendingParagraphs.get(i));
			}
		}
	}

	protected final void incrementFieldNesting() {
		++this.fieldNesting;
	}

	/**
	 * Unlike the bookkeeping in processElements, reaching 0 here also clears inNestedField and
	 * inSection.
	 */
	protected final void decrementFieldNesting() {
		--this.fieldNesting;
		if (this.fieldNesting == 0) {
			this.inPageField = false;
			this.inNestedField = false;
			this.inNumPagesField = false;
			this.inFilenameField = false;
			this.inSection = false;
		}
	}

	/**
	 * Only a ParagraphElement is converted; any other element returns false. The "paragraph"
	 * style's base is applied only when the paragraph names no style.
	 */
	public static boolean convert(DocxDocument doc, SaxContentHandler cursor, ElementHandler element) {
		boolean result = false;
		if (element instanceof ParagraphElement) {
			ParagraphElement paragraph = (ParagraphElement) element;
			boolean noStyle = paragraph == null || paragraph.paragraphProps == null || paragraph.paragraphProps.style == null;
			// The converter is pushed before processing, so its record-stack index is known when
			// processSection opens a frame; it is popped only after the pushed run properties are
			// popped.
			ParagraphConverter converter = new ParagraphConverter(doc, cursor, noStyle);
			doc.context.pushRecord(converter);
			result = converter.processSection(paragraph);
			// Undoes every pushPending call that processParagraphElement made while styles were
			// applied for this paragraph.
			FieldRenderer.popPending(converter.paragraphCount);
			doc.context.popRecord();
		}
		return result;
	}

	/**
	 * Handles items from the front and removes each one afterwards, so the list passed in, such as
	 * a paragraph's children, is empty when this returns. Hyperlinks, smart tags, single-child
	 * wrappers and fields recurse into their children, and nested paragraphs go through
	 * processSection.
	 */
	private void processElements(List list) {
		if (list == null) {
			return;
		}
		while (!list.isEmpty()) {
			Object item = list.get(0);

			// While a break is pending, every remaining item, including the current one, is
			// scanned again for each item. When a match is found, the break is rendered before the
			// current item, unless the settings say to ignore breaks.
			if (this.hasPendingBreak) {
				// Look ahead for a revision that carries a page break
				boolean result = false;

				scan:
				for (int k = 0; k < list.size(); ++k) {
					Object o = list.get(k);
					if (o instanceof ElementHandler) {
						ElementHandler e = (ElementHandler) o;
						// Only elements of this looked-up type are searched. Inside them, a
						// BreakElement whose type value is "page" (in any letter case) or any
						// child with code 2170 counts as a match.
						if (e.getElementType() == ParseContext.lookupElement(1790)) {
							WordRunElement r = (WordRunElement) e;
							if (r.children != null) {
								for (int m = 0; m < r.children.size(); ++m) {
									o = r.children.get(m);
									if (o instanceof ElementHandler) {
										e = (ElementHandler) o;
										switch (e.getElementType().getCode()) {
											case 552: {
												BreakElement sh = (BreakElement) e;
												if (sh.shadingType.getValue().equalsIgnoreCase("page")) {
													result = true;
													break scan;
												}
												break;
											}
											case 2170: {
												result = true;
												break scan;
											}
										}
									}
								}
							}
						}
					}
				}
				if (result && !this.context2.settings.ignoreBreaks) {
					FieldRenderer.render(this.context2, this.cursor);
					this.hasPendingBreak = false;
				}
			}
			if (item instanceof ElementHandler) {
				ElementHandler element = (ElementHandler) item;

				if (element instanceof ParagraphHyperlink) {
					processElements(((ParagraphHyperlink) element).children);
				} else if (element instanceof WordRunElement) {
					WordRunElement revision = (WordRunElement) element;
					FieldRenderer.renderIfApplicable(this.context2, this.cursor, revision);
				} else if (element instanceof FieldElement) {
					FieldElement field = (FieldElement) element;
					int outerNesting = this.fieldNesting;
					// Word-boundary matching means "NUMPAGES" does not match PAGE. PAGE is tested
					// first, so an instruction such as "PAGE of NUMPAGES" sets only inPageField
					// and adds one nesting level. An instruction matching none of the three adds
					// no level, and so nothing is undone after its children.
					if (field.instruction != null && field.instruction.matches(".*\\bPAGE\\b.*")) {
						this.inPageField = true;
						++this.fieldNesting;
					} else if (field.instruction != null && field.instruction.matches(".*\\bFILENAME\\b.*")) {
						this.inFilenameField = true;
						++this.fieldNesting;
					} else if (field.instruction != null && field.instruction.matches(".*\\bNUMPAGES\\b.*")) {
						this.inNumPagesField = true;
						++this.fieldNesting;
					}
					processElements(field.children);
					// After the field's content, the nesting level this field added is undone, and
					// all three flags are cleared when the outermost field closes.
					if (this.fieldNesting > outerNesting) {
						--this.fieldNesting;
						if (this.fieldNesting == 0) {
							this.inPageField = false;
							this.inFilenameField = false;
							this.inNumPagesField = false;
						}
					}
				} else if (element instanceof SmartTagElement) {
					SmartTagElement container = (SmartTagElement) element;
					processElements(container.children);
				} else if (element instanceof ParagraphElement) {
					processSection((ParagraphElement) element);
				} else if (element instanceof SingleChildElement) {
					SingleChildElement single = (SingleChildElement) element;
					processElements(single.childElementList.children);
				} else if (element instanceof MathParagraphElement || element instanceof InnerElement) {
					// Math and collected children go through a TextExtractor, whose alignment
					// replaces this paragraph's alignment.
					TextExtractor extractor = new TextExtractor(this.context2, this.cursor);
					extractor.extract(element);
					this.defaultAlign = extractor.alignment;
					this.context2.converter.appendDrawing(extractor);
					this.context2.converter.appendEndDrawing();
				} else {
					// Any other element type is handed to the document context, with this
					// converter still on top of the record stack.
					this.context2.context.process(this.cursor, element);
				}
			}

			if (item instanceof NamedColumnRange) {
				NamedColumnRange range = (NamedColumnRange) item;
				// The match is case-sensitive: "MyToc1" is recorded, "toc1" is not; a later
				// matching range replaces an earlier one.
				if (range != null && (range.name.contains("TOC") || range.name.contains("Toc"))) {
					this.tocTitle = range.name;
				}
			}
			// With one item left and firstRun still set, lastParagraphOnly is marked; any other
			// step clears firstRun, so this can fire only while every earlier step left firstRun
			// set.
			if (this.firstRun && list.size() == 1) {
				this.lastParagraphOnly = true;
			} else {
				this.firstRun = false;
			}
			list.remove(0);
		}
	}

	private boolean processSection(ParagraphElement paragraph) {
		// A paragraph whose properties hold a sectPr ends the section and clears inFrame when
		// done.
		boolean endsSection = paragraph.paragraphProps != null && paragraph.paragraphProps.sectionProps != null;

		// A section-ending paragraph whose children hold no WordRunElement is skipped once an
		// earlier paragraph in the section has run; the section itself is still emitted below.
		boolean proceed = true;
		if (endsSection) {
			boolean hasPendingContent = false;
			if (paragraph.children != null) {
				for (int i = 0; i < paragraph.children.size(); ++i) {
					Object child = paragraph.children.get(i);
					if (child instanceof WordRunElement) {
						hasPendingContent = true;
						break;
					}
				}
			}
			if (!hasPendingContent && inFrame) {
				proceed = false;
			}
		}

		if (proceed) {
			// Marks the section as having content, so a later empty sectPr paragraph in the same
			// section is skipped.
			inFrame = true;

			this.applyParagraph(paragraph.paragraphProps);
			// An open frame is closed when the converter that opened it is no longer at its
			// record-stack index with matching properties, and this paragraph has no frame
			// properties or different ones.
			if (pendingFrame != null && !isFrameActive(this.context2) && (this.pendingFrameProps == null || !framePropsMatch(this.pendingFrameProps, pendingFrame))) {
				endPendingFrame(this.context2);
			}
			if (this.pendingFrameProps != null && pendingFrame == null) {
				// Records this converter's own index, since convert pushed it last; isFrameActive
				// later looks it up there.
				pendingFrameIndex = this.context2.context.recordStack.size() - 1;

				boolean proceedFrame = true;
				if (this.pendingFrameProps != null) {
					// A frame is opened only when no element is on the element stack; otherwise it
					// is counted as unsupported and pendingFrame stays null.
					if (this.context2.context.peekElement() == null) {
						if (this.pendingFrameProps.dropCap != null) {
							// Line count in the upper bits, drop cap style in the lowest three
							int style = BinaryCodeConverter.toInt(this.pendingFrameProps.dropCap);
							int lines = (this.pendingFrameProps.lines == null) ? 0 : (this.pendingFrameProps.lines.intValue());
							// Lines are masked to 5 bits and the style to 3, so 3 lines with style
							// 1 give (3 << 3) | 1 = 25; a drop cap writes no table.
							this.minLines = ((lines & 0x1F) << 3 | (style & 0x7));
							if (this.pendingFrameProps.hSpace != null) {
								this.dxaFromText = (int) this.pendingFrameProps.hSpace.getTwips();
							}
						} else {
							// A frame that is not a drop cap is written as a table with one row
							// and one cell, holding the frame's wrap, anchors and position.
							WordTableWriter writer = new WordTableWriter(this.context2, this.cursor);
							writer.enabled = true;
							writer.wrapMode = 2;
							if (this.pendingFrameProps.hSpace != null) {
								writer.horizontalSpace = (int) this.pendingFrameProps.hSpace.getTwips();
							}
							if (this.pendingFrameProps.wrap != null) {
								writer.wrapMode = BinaryCodeConverter.toInt(this.pendingFrameProps.wrap);
							}
							if (this.pendingFrameProps.hAnchor != null) {
								writer.hAnchor = BinaryCodeConverter.toInt(this.pendingFrameProps.hAnchor);
							}
							if (this.pendingFrameProps.vAnchor != null) {
								writer.vAnchor = BinaryCodeConverter.toInt(this.pendingFrameProps.vAnchor);
							}
							// xAlign takes priority over an absolute x. yAlign is used unless the
							// vertical anchor is TEXT, in which case only an absolute y applies.
							if (this.pendingFrameProps.xAlign != null) {
								writer.setAlign(0, BinaryCodeConverter.toInt(this.pendingFrameProps.xAlign));
							} else if (this.pendingFrameProps.x != null) {
								writer.xPosition = (int) this.pendingFrameProps.x.getTwips();
							}
							if (this.pendingFrameProps.yAlign != null && this.pendingFrameProps.vAnchor != PositionAnchor.TEXT) {
								writer.setAlign(1, BinaryCodeConverter.toInt(this.pendingFrameProps.yAlign));
							} else if (this.pendingFrameProps.y != null) {
								writer.yPosition = (int) this.pendingFrameProps.y.getTwips();
							}
							TableRenderer renderer = new TableRenderer(this.context2, this.cursor, writer);
							renderer.processedCells = 0;
							if (this.pendingFrameProps.height != null) {
								// An exact height rule is encoded as a negative height, so 1440
								// twips exact becomes -1440, while other rules keep 1440.
								if (this.pendingFrameProps.hRule == LineSpacingRule.EXACT) {
									renderer.rowHeight = (int) -this.pendingFrameProps.height.getTwips();
								} else {
									renderer.rowHeight = (int) this.pendingFrameProps.height.getTwips();
								}
							}
							TableLayoutHandler layout = new TableLayoutHandler(this.context2, this.cursor, renderer);
							layout.extent = renderer.rowHeight;
							// Without a frame width the cell is sized automatically; a zero width
							// never reaches here because applyParagraph does not merge it.
							layout.autoSize = (this.pendingFrameProps.width == null);
							if (!layout.autoSize) {
								layout.width = (int) this.pendingFrameProps.width.getTwips();
							}
							// The writer is pushed on the element stack; endPendingFrame pops it
							// after closing the cell, row and table in reverse order.
							this.context2.context.pushElement(writer);
							this.context2.converter.appendTable(writer);
							this.context2.converter.appendTableRow(renderer);
							this.context2.converter.appendTableCell(layout);
						}
					} else {
						proceedFrame = false;
						DocxDocument.countMissingFeature(1);
					}
				}
				if (proceedFrame) {
					pendingFrame = this.pendingFrameProps;
				}
			}
			// Whitespace suppression is cleared only when both this paragraph and the previous one
			// are numbered with different ids, for example ids 2 then 3; a previous id of 0 leaves
			// it alone.
			if (this.tableRow != lastRowIndex && lastRowIndex > 0 && this.tableRow > 0) {
				this.suppressWhitespace = false;
			}
			lastRowIndex = this.tableRow;
			this.context2.converter.appendParagraph(this);
			processElements(paragraph.children);
			// The paragraph-level field render runs after the children, and before the pending
			// break and the paragraph end.
			if (this.fieldDepth == 0 || (this.lastParagraphOnly && this.context2.settings.ignoreBreaks)) {
				FieldRenderer.renderIfApplicable(this.context2, this.cursor, paragraph);
			}
			if (this.lastParagraphOnly && !this.context2.settings.ignoreBreaks) {
				this.keepLines = false;
			}
			// A break still pending after all children is rendered at the end of the paragraph,
			// and keepLines is cleared with it.
			if (!this.context2.settings.ignoreBreaks && this.hasPendingBreak) {
				FieldRenderer.render(this.context2, this.cursor);
				this.hasPendingBreak = false;
				this.keepLines = false;
			}
			this.context2.converter.appendEndParagraph();
		}
		// A section end always closes any open frame, and lastRowIndex restarts at 0.
		if (endsSection && pendingFrame != null) {
			endPendingFrame(this.context2);
		}
		if (endsSection) {
			this.context2.sectionHandler.emitSection(this.cursor);
			inFrame = false;
			lastRowIndex = 0;
		}
		return true;
	}

	/**
	 * Returns true only when pendingFrameIndex is inside the record stack and the converter at
	 * that index has frame properties that match the open frame; with the index at -1 it returns
	 * false.
	 */
	public static boolean isFrameActive(DocxDocument context) {
		ParagraphConverter converter = null;
		if (context.context.recordStack != null && pendingFrameIndex < context.context.recordStack.size() && pendingFrameIndex >= 0) {
			converter = (ParagraphConverter) context.context.recordStack.elementAt(pendingFrameIndex);
		}
		// The element at that index is cast to ParagraphConverter, so the index must point at a
		// converter that convert pushed.
		return converter != null && converter.pendingFrameProps != null && (converter == null || converter.pendingFrameProps == null || framePropsMatch(converter.pendingFrameProps, pendingFrame));
	}

	// Every property set on the first frame must be equal on the second
	private static boolean framePropsMatch(FramePr first, FramePr second) {
		boolean result = true;
		boolean changed = false;
		if (first.hSpace != null) {
			changed = true;
			if (second.hSpace == null || (int) first.hSpace.getTwips() != (int) second.hSpace.getTwips()) {
				return false;
			}
		}
		if (first.wrap != null) {
			changed = true;
			if (second.wrap == null || BinaryCodeConverter.toInt(first.wrap) != BinaryCodeConverter.toInt(second.wrap)) {
				return false;
			}
		}
		if (first.hAnchor != null) {
			changed = true;
			if (second.hAnchor == null || BinaryCodeConverter.toInt(first.hAnchor) != BinaryCodeConverter.toInt(second.hAnchor)) {
				return false;
			}
		}
		if (first.vAnchor != null) {
			changed = true;
			if (second.vAnchor == null || BinaryCodeConverter.toInt(first.vAnchor) != BinaryCodeConverter.toInt(second.vAnchor)) {
				return false;
			}
		}
		if (first.x != null) {
			changed = true;
			if (second.x == null || (int) first.x.getTwips() != (int) second.x.getTwips()) {
				return false;
			}
		}
		if (first.y != null) {
			changed = true;
			if (second.y == null || (int) first.y.getTwips() != (int) second.y.getTwips()) {
				return false;
			}
		}
		// Properties unset on first are ignored, so {x=720} matches {x=720, y=100} but not the
		// reverse. dropCap, lines, the alignments, width and height are never compared.
		if (first.hRule != null) {
			if (second.hRule == null || !first.hRule.getXmlValue().equalsIgnoreCase(second.hRule.getXmlValue())) {
				return false;
			}
		} else {
			// With no hRule on first, a match also needs at least one compared property set, so a
			// first frame with nothing set never matches.
			result = changed;
		}
		return result;
	}

	protected final void flushPendingText() {
		// Runs only for a numbered paragraph. Level values are applied first and the override
		// level's values after them, so the override's frame, text and alignment win where both
		// are set.
		if (this.tableRow > 0) {
			FieldRenderer renderer = new FieldRenderer(this.context2, this.cursor);
			NumberingLevel level = this.context2.numbering.getLevel(this.tableRow, this.tableCol);
			String zFill = null;
			if (level != null) {
				renderer.applyProperties(level.frame);
				if (level.highlight != null) {
					zFill = level.highlight.fill;
				}
				if (level.jc != null) {
					this.applyAlignment(level.jc);
				}
			}
			NumberingLevel level2 = this.context2.numbering.getLevelOverride(this.tableRow, this.tableCol);
			if (level2 != null) {
				renderer.applyProperties(level2.frame);
				if (level2.highlight != null) {
					zFill = level2.highlight.fill;
				}
				if (level2.jc != null) {
					this.applyAlignment(level2.jc);
				}
			}
			// formatListText returns the list text and an optional suffix, which are joined. If
			// the suffix holds a tab (character 9), a left tab stop is added at the left indent:
			// 720 twips times 635 gives 457200 EMU, which is 720 twips again when the tab is
			// applied.
			if (zFill != null) {
				String[] typeAndText = this.context2.numbering.formatListText(zFill, this.tableRow, this.tableCol);
				zFill = typeAndText[0];
				if (typeAndText[1] != null) {
					zFill += typeAndText[1];
					if (typeAndText[1].indexOf(9) >= 0) {
						TabStop tab = new TabStop(35, ParseContext.lookupElement(2171));
						tab.leader = TabLeader.NONE;
						tab.pos = new EmuLength(this.indentOffset * 635);
						tab.alignment = TabAlignment.LEFT;
						this.applyTabStop(tab);
					}
				}
			}
			// Clearing the numbering id makes later calls do nothing for this paragraph; emitText
			// may receive null when neither level had highlight text.
			this.tableRow = 0;
			renderer.emitText(zFill);
		}
	}

	/**
	 * Removes count entries from the top: size 3 with count 1 leaves 2, and a count of 3 or more
	 * drops the whole stack to null.
	 */
	public static void popParagraphs(int count) {
		if (pendingParagraphs != null) {
			int size = pendingParagraphs.size() - count;
			if (size > 0) {
				pendingParagraphs.setSize(size);
			} else {
				pendingParagraphs = null;
			}
		}
	}

	/**
	 * A null property set is ignored, and the stack is created on first use.
	 */
	public static void pushParagraph(ParagraphPropertiesBase paragraph) {
		if (paragraph != null) {
			if (pendingParagraphs == null) {
				pendingParagraphs = new Stack();
			}
			pendingParagraphs.push(paragraph);
		}
	}

	/**
	 * A drop-cap frame only clears the static state, because no table was opened for it.
	 */
	public static void endPendingFrame(DocxDocument context) {
		if (pendingFrame != null) {
			if (pendingFrame.dropCap == null) {
				context.converter.appendEndTableCell();
				context.converter.appendEndTableRow();
				context.converter.appendEndTable();
				context.context.popElement();
			}
			pendingFrame = null;
			pendingFrameIndex = -1;
		}
	}

	/**
	 * A referenced style, with its whole basedOn chain, is applied before the set's own
	 * properties, so the set's direct values override what the style gave.
	 */
	private void applyParagraph(ParagraphPropertiesBase para) {
		if (para != null) {
			if (para.style != null) {
				this.processParagraphElement(this.context2.findStyleByIds("paragraph", para.style.value));
			}
			FramePr frameProps = para.frame;
			if (frameProps != null) {
				// Frames merge field by field: only values present overwrite earlier ones, and a
				// height or width of 0 twips never replaces an earlier value.
				if (this.pendingFrameProps == null) {
					this.pendingFrameProps = new FramePr(35, ParseContext.lookupElement(1151));
				}
				if (frameProps.dropCap != null) {
					this.pendingFrameProps.dropCap = frameProps.dropCap;
				}
				if (frameProps.lines != null) {
					this.pendingFrameProps.lines = frameProps.lines;
				}
				if (frameProps.hSpace != null) {
					this.pendingFrameProps.hSpace = frameProps.hSpace;
				}
				if (frameProps.hRule != null) {
					this.pendingFrameProps.hRule = frameProps.hRule;
				}
				if (frameProps.wrap != null) {
					this.pendingFrameProps.wrap = frameProps.wrap;
				}
				if (frameProps.hAnchor != null) {
					this.pendingFrameProps.hAnchor = frameProps.hAnchor;
				}
				if (frameProps.vAnchor != null) {
					this.pendingFrameProps.vAnchor = frameProps.vAnchor;
				}
				if (frameProps.xAlign != null) {
					this.pendingFrameProps.xAlign = frameProps.xAlign;
				}
				if (frameProps.yAlign != null) {
					this.pendingFrameProps.yAlign = frameProps.yAlign;
				}
				if (frameProps.x != null) {
					this.pendingFrameProps.x = frameProps.x;
				}
				if (frameProps.y != null) {
					this.pendingFrameProps.y = frameProps.y;
				}
				if (frameProps.height != null && frameProps.height.getTwips() != 0L) {
					this.pendingFrameProps.height = frameProps.height;
				}
				if (frameProps.width != null && frameProps.width.getTwips() != 0L) {
					this.pendingFrameProps.width = frameProps.width;
				}
			}
			// Numbered properties set isJustified, record the numbering id and level, and then
			// apply the level's properties followed by the override level's, so the override wins.
			// An id or level that is absent keeps its earlier value.
			NumberingPropertiesElement styleRefs = para.numbering;
			if (styleRefs != null && this.context2.numbering != null) {
				this.isJustified = true;
				if (styleRefs.numberingId != null) {
					this.tableRow = styleRefs.numberingId.value.intValue();
				}
				if (styleRefs.level != null) {
					this.tableCol = styleRefs.level.value.intValue();
				}
				this.applyParagraph(this.context2.numbering.getLevelRunProperties(this.tableRow, this.tableCol));
				this.applyParagraph(this.context2.numbering.getOverrideRunProperties(this.tableRow, this.tableCol));
			}
			if (para.keepNext != null) {
				this.keepWithNext = OnOffAttribute.isOnOrDefault(para.keepNext.value);
			}
			if (para.keepLines != null) {
				this.keepLines = OnOffAttribute.isOnOrDefault(para.keepLines.value);
			}
			if (para.pageBreakBefore != null) {
				this.pageBreakBefore = OnOffAttribute.isOnOrDefault(para.pageBreakBefore.value);
			}
			if (para.widowControl != null) {
				this.widowControl = OnOffAttribute.isOnOrDefault(para.widowControl.value);
			}
			// A color of -1 from toRgb becomes 0 and a fill of -1 becomes 16777215 (0xFFFFFF).
			ShadingElement rowColors = para.shading;
			if (rowColors != null) {
				if (rowColors.color != null) {
					this.ordinal = rowColors.color.toRgb();
					if (this.ordinal == -1) {
						this.ordinal = 0;
					}
				}
				if (rowColors.fill != null) {
					this.lineSpacing = rowColors.fill.toRgb();
					if (this.lineSpacing == -1) {
						this.lineSpacing = 16777215;
					}
				}
				this.orphanLines = BinaryCodeConverter.toInt(rowColors.valueType);
			}
			Spacing spacingProps = para.spacing;
			if (spacingProps != null) {
				if (spacingProps.line != null) {
					this.alignMode = 1;
				}
				if (spacingProps.afterAutospacing != null) {
					this.spaceAfterAuto = spacingProps.afterAutospacing.isOn();
				}
				if (spacingProps.beforeAutospacing != null) {
					this.inTable = spacingProps.beforeAutospacing.isOn();
				}
				if (spacingProps.after != null) {
					this.spaceAfter = (int) spacingProps.after.getTwips();
				}
				if (spacingProps.before != null) {
					this.spaceBefore = (int) spacingProps.before.getTwips();
				}
				if (spacingProps.lineRule != null) {
					if (spacingProps.line != null) {
						this.firstIndent = (int) spacingProps.line.getTwips();
					}
					switch (spacingProps.lineRule) {
						case EXACT:
							this.alignMode = 0;
							this.hasFirstLineIndent = false;
							this.firstIndent = -this.firstIndent;
							break;
						case AT_LEAST:
							this.alignMode = 0;
							this.hasFirstLineIndent = true;
							break;
					}
					if (!this.hasFirstLineIndent) {
						this.baseIndent = Math.abs(this.firstIndent);
					}
				}
			}
			Indent indent = para.indent;
			if (indent != null) {
				// Later attributes in each pair win: start over left, hanging over firstLine,
				// right over end. A hanging indent of 360 is stored as -360.
				if (indent.left != null) {
					this.indentOffset = (int) indent.left.getTwips();
				}
				if (indent.start != null) {
					this.indentOffset = (int) indent.start.getTwips();
				}
				if (indent.firstLine != null) {
					this.hangingIndent = (int) indent.firstLine.getTwips();
				}
				if (indent.hanging != null) {
					this.hangingIndent = (int) -indent.hanging.getTwips();
				}
				if (indent.end != null) {
					this.spacingBefore = (int) indent.end.getTwips();
				}
				if (indent.right != null) {
					this.spacingBefore = (int) indent.right.getTwips();
				}
			}
			Justification justification = para.justification;
			if (justification != null && justification.jc != null) {
				this.defaultAlign = BinaryCodeConverter.toInt(justification.jc);
			}
			TabStopList tabList = para.tabs;
			if (tabList != null && tabList.tabStops != null) {
				for (int i = 0; i < tabList.tabStops.size(); ++i) {
					this.applyTabStop((TabStop) tabList.tabStops.get(i));
				}
			}
			ParagraphBordersElement borders = para.borders;
			if (borders != null) {
				// Sides 0 to 3 take top, left, bottom and right. Each value present is
				// multiplied by 20, so 5 becomes 100.
				this.borderSpec.setSide(0, new ShapeDefaults(borders.top));
				this.borderSpec.setSide(1, new ShapeDefaults(borders.left));
				this.borderSpec.setSide(2, new ShapeDefaults(borders.bottom));
				this.borderSpec.setSide(3, new ShapeDefaults(borders.right));
				if (borders.top != null && borders.top.space != null) {
					this.topBorderGap = borders.top.space.intValue() * 20;
				}
				if (borders.left != null && borders.left.space != null) {
					this.leftBorderGap = borders.left.space.intValue() * 20;
				}
				if (borders.bottom != null && borders.bottom.space != null) {
					this.bottomBorderGap = borders.bottom.space.intValue() * 20;
				}
				if (borders.right != null && borders.right.space != null) {
					this.rightBorderGap = borders.right.space.intValue() * 20;
				}
			}
			// These settings apply only when borderStyle exists. Each on/off attribute sets or
			// clears one bit: kinsoku 0x1, wordWrap 0x2 and overflowPunct 0x4 in lineBreakFlags;
			// topLinePunct 0x1, autoSpaceDE 0x2 and autoSpaceDN 0x4 in borderMask.
			if (this.borderStyle != null) {
				if (para.kinsoku != null) {
					if (OnOffAttribute.isOnOrDefault(para.kinsoku.value)) {
						KinsokuSettings borderStyle = this.borderStyle;
						borderStyle.lineBreakFlags |= 0x1;
					} else {
						KinsokuSettings borderStyle2 = this.borderStyle;
						borderStyle2.lineBreakFlags &= 0xFFFFFFFE;
					}
				}
				if (para.wordWrap != null) {
					if (OnOffAttribute.isOnOrDefault(para.wordWrap.value)) {
						KinsokuSettings borderStyle3 = this.borderStyle;
						borderStyle3.lineBreakFlags |= 0x2;
					} else {
						KinsokuSettings borderStyle4 = this.borderStyle;
						borderStyle4.lineBreakFlags &= 0xFFFFFFFD;
					}
				}
				if (para.overflowPunct != null) {
					if (OnOffAttribute.isOnOrDefault(para.overflowPunct.value)) {
						KinsokuSettings borderStyle5 = this.borderStyle;
						borderStyle5.lineBreakFlags |= 0x4;
					} else {
						KinsokuSettings borderStyle6 = this.borderStyle;
						borderStyle6.lineBreakFlags &= 0xFFFFFFFB;
					}
				}
				if (para.autoSpaceDE != null) {
					if (OnOffAttribute.isOnOrDefault(para.autoSpaceDE.value)) {
						KinsokuSettings borderStyle7 = this.borderStyle;
						borderStyle7.borderMask |= 0x2;
					} else {
						KinsokuSettings borderStyle8 = this.borderStyle;
						borderStyle8.borderMask &= 0xFFFFFFFD;
					}
				}
				if (para.autoSpaceDN != null) {
					if (OnOffAttribute.isOnOrDefault(para.autoSpaceDN.value)) {
						KinsokuSettings borderStyle9 = this.borderStyle;
						borderStyle9.borderMask |= 0x4;
					} else {
						KinsokuSettings borderStyle10 = this.borderStyle;
						borderStyle10.borderMask &= 0xFFFFFFFB;
					}
				}
				if (para.topLinePunct != null) {
					if (OnOffAttribute.isOnOrDefault(para.topLinePunct.value)) {
						KinsokuSettings borderStyle11 = this.borderStyle;
						borderStyle11.borderMask |= 0x1;
					} else {
						KinsokuSettings borderStyle12 = this.borderStyle;
						borderStyle12.borderMask &= 0xFFFFFFFE;
					}
				}
				if (para.textAlignment != null) {
					this.borderStyle.grid = BinaryCodeConverter.toInt(para.textAlignment.alignment);
				}
			}
		}
	}

	/**
	 * The recursion reaches the deepest base style first, so each derived style overrides its
	 * base; every style with run properties adds one pending push that convert later pops.
	 */
	private void processParagraphElement(Style style) {
		if (style != null) {
			if (style.basedOnElement != null) {
				this.processParagraphElement(this.context2.findStyleByIds("paragraph", style.basedOnElement.value));
			}
			this.applyParagraph(style.pPrElement);
			RunProperties linkedStyle = style.rPrElement;
			if (linkedStyle != null) {
				FieldRenderer.pushPending(linkedStyle);
				++this.paragraphCount;
			}
		}
	}

	// Inserts, updates or (for a negative alignment) removes a tab stop, keeping positions sorted
	private void applyTabStop(TabStop tab) {
		boolean found = false;
		int alignCode = BinaryCodeConverter.toInt(tab.alignment);
		int pos = (int) tab.pos.getTwips();
		int i = 0;
		// Positions stay sorted in ascending order, and the scan stops at the first position past
		// the new one. At an equal position, a negative alignment removes the stop by shifting the
		// later ones left; any other alignment replaces only the alignment and keeps the leader.
		while (i < this.tabCount) {
			if (tabPositions[i] > pos) {
				break;
			}
			if (tabPositions[i] == pos) {
				if (alignCode < 0) {
					if (this.tabCount > 0) {
						for (int j = i; j < this.tabCount - 1; ++j) {
							tabAlignments[j] = tabAlignments[j + 1];
							tabLeaders[j] = tabLeaders[j + 1];
							tabPositions[j] = tabPositions[j + 1];
						}
						--this.tabCount;
					}
				} else {
					tabAlignments[i] = alignCode;
				}
				found = true;
				break;
			}
			++i;
		}
		// Insertion shifts later stops right, so adding 1080 to [720, 1440] gives [720, 1080,
		// 1440]. When the arrays are full the last stop is dropped, and a position beyond every
		// stop in full arrays is ignored.
		if (!found && i < tabPositions.length) {
			if (i == this.tabCount || tabPositions[i] != pos) {
				++this.tabCount;
				if (this.tabCount > tabPositions.length) {
					this.tabCount = tabPositions.length;
				}
				for (int j = this.tabCount; --j > i; ) {
					tabPositions[j] = tabPositions[j - 1];
					tabAlignments[j] = tabAlignments[j - 1];
					tabLeaders[j] = tabLeaders[j - 1];
				}
			}
			tabAlignments[i] = alignCode;
			tabPositions[i] = pos;
			if (tab.leader != null) {
				tabLeaders[i] = BinaryCodeConverter.toInt(tab.leader);
			} else {
				tabLeaders[i] = 0;
			}
		}
	}

	/**
	 * Clears all static state carried between paragraphs; it must run before another document is
	 * converted, or a frame, inherited properties or numbering ids from the previous one would
	 * carry over.
	 */
	public static void reset() {
		lastRowIndex = 0;
		pendingFrameIndex = -1;
		pendingFrame = null;
		inFrame = false;
		pendingParagraphs = null;
	}

	/**
	 * Only "center" (1) and "right" (2) are recognized, in any letter case; any other value leaves
	 * listAlignment unchanged.
	 */
	private void applyAlignment(Justification justification) {
		if (justification.jc != null) {
			if (justification.jc.getXmlValue().equalsIgnoreCase("center")) {
				this.listAlignment = 1;
			} else if (justification.jc.getXmlValue().equalsIgnoreCase("right")) {
				this.listAlignment = 2;
			}
		}
	}


	static {
		// These initial values are the same ones reset() restores.
		ParagraphConverter.lastRowIndex = 0;
		ParagraphConverter.pendingParagraphs = null;
		ParagraphConverter.pendingFrameIndex = -1;
		ParagraphConverter.pendingFrame = null;
		ParagraphConverter.inFrame = false;
	}
}
