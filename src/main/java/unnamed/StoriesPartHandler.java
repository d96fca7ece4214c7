/*
 * Collects section property elements while a part is read, then on each emitSection call writes
 * the next collected section's page layout (size, borders, margins, columns, numbering) to the
 * converter, followed by every story part referenced from it. onStart and onEnd do the collecting:
 * element 945 turns listening on and off, and each ending element 1946 is appended to the sections
 * list. emitSection and finishSection share sectionIndex and sectionPending: finishSection closes
 * the section emitted last and advances the index that emitSection reads next. The partRefs slots
 * carry story parts from one section to the next.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

/*
 * Collects the section properties of a part and emits each section together
 * with the parts that are referenced from it.
 */
public final class StoriesPartHandler extends DiagramHandlerBase {
    /**
     * True between the start and end of element 1946; while set, onEnd does not call setEnded on
     * the handlers of other elements ending inside it.
     */
    private boolean awaitingSection;
    /**
     * Set by convertSectionProperties to a border's space times 20 and never reset, so a border
     * without a space reuses the value of the border converted before it, even one from an earlier
     * section.
     */
    private int pageSpacing;
    /**
     * SectionPropertiesElement handlers in the order their elements ended; entries are never
     * removed, and sectionIndex points at the next one to emit.
     */
    private List sections;
    /**
     * Set once a section's stories have been written, so the next finishSection call closes that
     * section; finishSection clears it.
     */
    private boolean sectionPending;
    /**
     * Six story slots written in index order by emitSection. Slots 0, 1 and 4 take references of
     * element 1228, and slots 2, 3 and 5 take those of element 1128; 1 and 3 hold the latest
     * default-type part, 4 and 5 the first-type parts. Slots persist across sections, so a section
     * that gives no reference for a slot reuses the previous section's part.
     */
    private PackagePart[] partRefs;

    /**
     * index of the current section.
     */
    private int sectionIndex;
    /**
     * Converter that receives the layout, story and end-section records.
     */
    private CommandBuffer sectionWriter;

    /**
     * @param owner backpointer to DocxDocument
     */
    public StoriesPartHandler(DocxDocument owner) {

        super(owner);

        awaitingSection = false;
        pageSpacing = 0;

        sections = new ArrayList();

        sectionIndex = 0;
        sectionPending = false;
        partRefs = new PackagePart[6];
        sectionWriter = owner.getConverter();

        // Initialize the story references.
        for (int index = 0; index < partRefs.length; index++) {
            partRefs[index] = null;
        }
    }

    /**
     * @param event_reader
     */
    @Override
    public void onEnd(SaxContentHandler event_reader) {
        StackEntry event;
        ParseContext element_info;

        event = event_reader.getAncestor();
        element_info = event.identifier;
        
        switch (element_info.getId()) {
        default:

            if (!awaitingSection) {
                event.handler.setEnded();
            }

            break;

        case 945:

            // Stop listening once this element ends
            event_reader.removeHandler(this);

            event.handler.setEnded();

            break;

        case 1946:

            // The collected section is emitted by emitSection()
            event.handler.setEnded();
            // The cast requires the handler of element 1946 to be a SectionPropertiesElement.
            // Clearing awaitingSection lets elements that end later be marked ended again.
            sections.add((SectionPropertiesElement) event.handler);
            awaitingSection = false;

            break;
        }
    }

    /**
     * Builds one border segment from a border element. A null element yields a default
     * BorderSegment and leaves pageSpacing unchanged. As a side effect it sets pageSpacing to
     * space times 20, e.g. a space of 4 gives 80, which emitSection copies into the matching
     * inset.
     */
    private BorderSegment convertSectionProperties(
            RelationshipBaseElement section) {
        BorderSegment border;

        border = new BorderSegment();

        if (section != null) {
            if (section.color != null) {
                border.color = section.color.toRgb();

                // A negative value from toRgb is stored as 0.
                if (border.color < 0) {
                    border.color = 0;
                }
            }

            if (section.space != null) {
                pageSpacing = section.space.intValue() * 20;
            }

            if (section.size != null) {
                border.width = section.size.intValue();
            }

            if (section.shadow != null) {
                border.shadowed = section.shadow.isOn();
            }

            border.type = BinaryCodeConverter.convert(section.borderType);
        }

        return border;
    }

    /**
     * Closes the section emitted last, if any: flushes footnotes when the endnotes tracker reports
     * sectionIndex as the last of the collected sections, writes the end-section record with the
     * section count and index, and advances sectionIndex. Without a pending section it does
     * nothing, so a second call in a row has no effect.
     */
    public void finishSection() {
        if (sectionPending) {
            int sequence_end = 0;
            int sequence_size;

            sequence_size = sections.size();

            if (diagram.endnotes.isLastOfSection(sectionIndex, 
                    sequence_size)) {

                diagram.endnotes.flushFootnotes();
            }

            sectionPending = false;

            sequence_end = sections.size();
            sectionWriter.appendEndSection(sequence_end, 
                    sectionIndex);

            // This increment is what makes the next emitSection pick the following collected
            // section.
            sectionIndex += 1;
        }
    }

    /**
     * Closes the previous section, then, only if a collected section remains at sectionIndex,
     * writes its layout and each referenced story. When none remains nothing is written and
     * sectionPending stays false.
     */
    public void emitSection(SaxContentHandler event_reader) {
        SectionPropertiesElement section;
        ParseContext element_info;
        int count = 0;
        int column;
        TypeAttributeHandler story_ref;
        PackagePart story_part;
        SectionLayout page_size;
        PageBordersElement page_border;

        // finish up the previous section
        finishSection();

        count = sections.size();

        // Only emit a section that has not been emitted yet.
        if (sectionIndex < count) {

            section = (SectionPropertiesElement) sections.get(sectionIndex);
            // The endnote tracker learns of the new section before any of its stories is parsed.
            diagram.endnotes.startSection(section.endnoteProperties);

            // Use the section's page size, or the default one
            if ((section.pageSize != null) && 
                    (section.pageSize.height != null) && 
                    (section.pageSize.width != null)) {

                page_size = new SectionLayout(
                        (int) section.pageSize.height.getTwips(), 
                                (int) section.pageSize.width.getTwips());
            } else {
                // SectionLayout takes height then width. At 1440 twips per inch, 15840 x 12240 is
                // an 11 x 8.5 inch page.
                page_size = new SectionLayout(15840, 12240);
            }

            // Page borders
            page_border = section.pageBorders;

            // Border slots 0 to 3 take textBox, horizontalRelation, group and verticalRelation in
            // that order. Each inset is assigned right after its border is converted, so it picks
            // up that border's space; a space of 4 gives an inset of 80.
            page_size.borderRenderer.setBorder(0, 
                    convertSectionProperties((page_border == null) ?
                            null : page_border.textBox));

            // account for the gap between the page border and the page edge
            page_size.topBorderInset = pageSpacing;

            page_size.borderRenderer.setBorder(1, 
                    convertSectionProperties((page_border == null) ?
                            null : page_border.horizontalRelation));

            page_size.leftBorderInset = pageSpacing;

            page_size.borderRenderer.setBorder(2, 
                    convertSectionProperties((page_border == null) ?
                            null : page_border.group));

            page_size.bottomBorderInset = pageSpacing;

            page_size.borderRenderer.setBorder(3, 
                    convertSectionProperties((page_border == null) ?
                            null : page_border.verticalRelation));

            page_size.rightBorderInset = pageSpacing;
            
            if (page_border != null) {
                PageBorderDisplay display_position;
                PageBorderOffset offset_from;
                PageBorderZOrder z_order;

                // Border display
                page_size.borderPlacement = 3;

                // borderPlacement stays 3 when a border element exists but gives no display
                // position or an unlisted one; ALL_PAGES, FIRST_PAGE and NOT_FIRST_PAGE map to 0,
                // 1 and 2.
                if ((display_position = page_border.displayPosition)
                        != null) {
                    switch (display_position) {
                    case ALL_PAGES:
                        page_size.borderPlacement = 0;

                        break;

                    case FIRST_PAGE:
                        page_size.borderPlacement = 1;

                        break;

                    case NOT_FIRST_PAGE:
                        page_size.borderPlacement = 2;

                        break;

                    default:
                        break;
                    }
                }

                // Border positioning
                if ((offset_from = page_border.offsetFrom) != null) {
                    // PAGE maps to 1 and TEXT to 0; without offsetFrom, borderStyle keeps the
                    // value SectionLayout was built with.
                    switch (offset_from) {
                    case PAGE:
                        page_size.borderStyle = 1;

                        break;

                    case TEXT:
                        page_size.borderStyle = 0;

                        break;

                    default:
                        break;
                    }
                }

                // Z order
                if ((z_order = page_border.zOrder) != null) {
                    // BACK maps to 1 and FRONT to 0; other values leave borderMode as it was.
                    switch (z_order) {
                    case BACK:
                        page_size.borderMode = 1;

                        break;

                    case FRONT:
                        page_size.borderMode = 0;

                        break;

                    default:
                        break;
                    }
                }
            }
            
            if (section.sectionType != null) {
                page_size.columnMode = BinaryCodeConverter.convert(section.sectionType.value);
            }

            if (section.pageMargins != null) {
                // When pageMargins exists, its top, bottom, left and right lengths are read with
                // no null check, so each must be present; only the gutter, header and footer
                // distances are optional. The top margin goes to setNextContentHeight and the
                // bottom margin to setNextContentWidth.
                page_size.setNextContentHeight((int) 
                        section.pageMargins.topMargin.getTwips());
                page_size.setNextContentWidth((int) 
                        section.pageMargins.bottomMargin.getTwips());
                page_size.setLeftMarginBase((int) section.pageMargins.leftMargin.getTwips());
                page_size.setRightMarginBase(
                		(int) section.pageMargins.rightMargin.getTwips());
                
                if (section.pageMargins.gutterMargin != null) {
                    page_size.extraOffset = 
                    		(int) section.pageMargins.gutterMargin.getTwips();
                }

                // The start number is applied only inside this block, so a section without
                // pageMargins ignores pageNumberType.
                if ((section.pageNumberType != null) && 
                        (section.pageNumberType.startNumber != null)) {
                    page_size.setNextRotation(
                    		section.pageNumberType.startNumber.intValue());
                }

                if (section.pageMargins.headerDistance != null) {
                    page_size.collisionLimitA = 
                    		(int) section.pageMargins.headerDistance.getTwips();
                }

                if (section.pageMargins.footerDistance != null) {
                    page_size.collisionLimitB = 
                    		(int) section.pageMargins.footerDistance.getTwips();
                }

                // offsetSide becomes 1 only when the document settings have wrapText set, and is
                // assigned only when margins are present.
                page_size.offsetSide = 0;

                if (diagram.settings.wrapText) {
                    page_size.offsetSide = 1;
                }
            }

            if (section.titlePage != null) {
                // A titlePage element without a value counts as on; a value overrides that.
                page_size.hasOverflow = true;

                if (section.titlePage.value != null) {
                    page_size.hasOverflow = 
                    		section.titlePage.value.isOn();
                }
            }
            
            // By default, we create a single column that spans the page
            page_size.columnGap = 720; // 1/2"
            page_size.equalColumns = true;
            page_size.columnCount = 1;

            column = 0;
            
            if (section.columns != null) {
            	
                // process columns
                if (section.columns.equalWidth != null) {
                    page_size.equalColumns = 
                    		section.columns.equalWidth.isOn();
                }

                if (section.columns.separator != null) {
                    page_size.drawColumnSeparator = 
                    		section.columns.separator.isOn();
                }

                // Column by column spec
                if (page_size.equalColumns == false) {
                	List cols;
                	
                    cols = section.columns.children;

                    if (cols == null) {
                        page_size.columnCount = 0;
                    } else {
                        // The count is capped by both array lengths, so surplus definitions are
                        // dropped; e.g. five definitions with arrays of length 3 give three
                        // columns.
                        page_size.columnCount = Math.min(cols.size(),
                                Math.min(page_size.columnWidths.length,
                                        page_size.columnGaps.length));

                        // Iterate through the array of lengths
                        for (column = 0; 
                        		column < page_size.columnCount; 
                        		column++) {
                        	ColumnDefinition col;
                            col = (ColumnDefinition) section.columns.children.get(column);

                            // A definition without space takes the current default gap of 720, and
                            // one without width gets 720.
                            page_size.columnGaps[column] = (col.space == null) ?
                                    page_size.columnGap : (int) col.space.getTwips();

                            page_size.columnWidths[column] = 
                                    (col.width == null) ? 720 : (int) col.width.getTwips();
                        }
                    }
                } else {
                    // Equal columns take their count from columns.count, or 1, and their gap from
                    // columns.space. column stays 0, so the loop below fills every slot with that
                    // gap.
                    page_size.columnCount = 1;

                    if (section.columns.count != null) {
                        page_size.columnCount = 
                        		section.columns.count.intValue();
                    }

                    // Use the spacing to add gap
                    if (section.columns.space != null) {
                        page_size.columnGap = 
                        		(int) section.columns.space.getTwips();
                    }
                }
            }
            
            // Set the remaining columns to the default.
            for (; column < page_size.columnWidths.length; column++) {
                // Starts at the first slot not yet filled (columnCount after unequal columns,
                // otherwise 0) and writes the current columnGap and a width of 720 into every
                // remaining slot.
                page_size.columnGaps[column] = page_size.columnGap;
                page_size.columnWidths[column] = 720;
            }

            // Start value and format
            if (section.docGrid != null) {
                if (section.docGrid.value != null) {
                    page_size.startNumber = 
                    		section.docGrid.value.intValue();
                }

                if (section.docGrid.gridType != null) {
                    // Ordinals 1 and 2 become formats 2 and 1; every other ordinal, including 0,
                    // is used unchanged.
                    switch (section.docGrid.gridType.ordinal()) {
                    case 1:
                        page_size.numberFormat = 2;

                        break;

                    case 2:
                        page_size.numberFormat = 1;

                        break;

                    default:
                        page_size.numberFormat = 
                        		section.docGrid.gridType.ordinal();
                    }
                }
            }

            // output the new section
            sectionWriter.appendStory(page_size, 
            		count, sectionIndex);

            // The layout record has already gone out, so the stories written below follow their
            // section.
            try {
            	boolean title_page;
                title_page = false;

                // A titlePage with no value counts as on here as well, through isOnOrDefault.
                if (section.titlePage != null) {
                    title_page = 
                    		OnOffAttribute.isOnOrDefault(section.titlePage.value);
                }

                // Reset the first-page parts when there is no title page
                if (!title_page) {
                    // Without a title page the first-type slots 4 and 5 are cleared, so a
                    // first-page part from an earlier section is not carried into this one.
                    partRefs[4] = null;
                    partRefs[5] = null;
                }

                // When settings.ended is false, slots 0 and 2 are refilled from the master slots 1
                // and 3 before this section's references are read.
                if (!diagram.settings.ended) {
                    partRefs[0] = partRefs[1];
                    partRefs[2] = partRefs[3];
                }
                
                if (section.headerFooterReferences != null) {
                	
                    // References apply in list order, so the slots filled unconditionally (1, 3, 4
                    // and 5) end up holding the last matching reference.
                    for (int index = 0; index < section.headerFooterReferences.size(); index++) {
                        // Every entry in runs must be a TypeAttributeHandler. The part is
                        // resolved by relationship id against the source, which can throw
                        // IOException.
                        story_ref = (TypeAttributeHandler) section.headerFooterReferences.get(index);

                        story_part = event_reader.getSource().getRelatedPartById(
                        		new RelationshipKey(story_ref.relationshipId));
                        element_info = story_ref.elementType;

                        // A reference of any element other than 1228 or 1128 is resolved but
                        // stored in no slot.
                        switch (element_info.getId()) {
                        case 1228:
                            
                        	HeaderFooterType ref_type = story_ref.type;
                            
                            switch (ref_type) {
                            // With settings.ended false an even-type reference is ignored and slot
                            // 0 keeps the master part; otherwise the reference fills slot 0.
                            case EVEN:
                            	
                                if (!diagram.settings.ended) {
                                    partRefs[0] = partRefs[1];
                                } else {
                                    partRefs[0] = story_part;
                                }

                                break;

                            case FIRST:
                                partRefs[4] = story_part;

                                break;

                            default:
                                // A default-type reference fills slot 0 only if it is empty and
                                // settings.ended is false, fills slot 4 only if it is empty and
                                // there is no title page, and in this branch always becomes the
                                // master in slot 1.
                                if ((partRefs[0] == null) && 
                                        (!diagram.settings.ended)) {
                                    partRefs[0] = story_part;
                                }

                                if ((partRefs[4] == null) && (!title_page)) {
                                    partRefs[4] = story_part;
                                }

                                // Master references
                                partRefs[1] = story_part;

                                break;
                            }

                            break;

                        case 1128:
                            HeaderFooterType refType = story_ref.type;

                            switch (refType) {
                            case EVEN:
                            	
                                if (!diagram.settings.ended) {
                                    partRefs[2] = partRefs[3];
                                } else {
                                    partRefs[2] = story_part;
                                }

                                break;

                            case FIRST:
                            	partRefs[5] = story_part;

                                break;

                            default:
                            	
                                // Same rules as for element 1228, but no default-type fallback
                                // fills the first-type slot 5.
                                if ((partRefs[2] == null) && (!diagram.settings.ended)) {
                                    partRefs[2] = story_part;
                                }

                                // Master references
                                partRefs[3] = story_part;

                                break;
                            }

                            break;
                        }
                    }
                }

                // Now we know what we have, we have to resolve it.
                for (int index = 0; index < partRefs.length; index++) {
                	
                    // Each filled slot becomes its own story, tagged with the slot index and
                    // parsed through a fresh RootElementHandler for the same document; slots are
                    // visited from 0 to 5.
                    if (partRefs[index] != null) {
                    	
                        // Start the story.
                        sectionWriter.appendSection(index);

                        // Parse the part with a new root element handler
                        new RootElementHandler(diagram).openPart(
                                partRefs[index]);

                        sectionWriter.appendStoryEnd();
                    }
                }

                // Now we know whether or not we have a section pending.
                sectionPending = true;
            } catch (SeekableDataException IOE) {
            	// parseSource reports a story part it cannot read or parse this way.
            	String message;
            	// When this is thrown, sectionPending is still false and sectionIndex has not
            	// moved, so the next finishSection closes nothing.
            	message = "IOException in storiesStart()  Msg=\"" + 
                        IOE.getMessage() + "\"";
                DebugLog.log(2, message + "\n");

                throw (new LayoutException(message, IOE));
            }
        }
    }

    /**
     * @param event_reader
     */
    @Override
    public void onStart(SaxContentHandler event_reader) {
        ParseContext element_info;

        element_info = event_reader.getAncestor().identifier;
        
        switch (element_info.getId()) {
        default:
            break;

        // Element 945 registers this handler for its own end and for the starts of element 1946
        // inside it; onEnd removes the handler when 945 ends.
        case 945:
            event_reader.addEndHandler(this, 35, null);

            // Listen for the section properties within this element
            event_reader.addStartHandler(this, 35, 
                    ParseContext.forId(1946));

            break;

        case 1946:
            awaitingSection = true;

            break;
        }
    }
}
