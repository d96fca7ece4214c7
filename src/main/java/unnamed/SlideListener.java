/*
 * Drives the per-slide parsing of a presentation. The constructor parses the given package part at
 * once; when the registered element ends, onEnd reads the slide size, the default text style and
 * the slide ID list. For each listed slide it follows package relationships to the slide's layout,
 * master, theme, theme override, comments and notes parts. It then runs the table style, theme,
 * comment and slide content parsers over them. Every parser is handed the same
 * PresentationContext, and slideNumber counts slides across the loop.
 */
package unnamed;

import java.util.List;

public final class SlideListener implements ElementListener {
    /**
     * Static, so the default text style from the most recently parsed presentation is shared by
     * every instance and any other reader of this field.
     */
    public static TextListStyleElement sharedPresentation;
    LevelStyles slideWriter;
    private PresentationContext presentation;
    private PackagePart packageParts;
    private PackagePart slidePart;
    private PackagePart slideLayoutPart;
    private PackagePart slideMasterPart;
    private PackagePart themePart;
    private PackagePart themeOverridePart;
    private PackagePart commentsPart;
    private FlowLayout context;
    /**
     * One-based number of the next slide to parse; it rises by one per slide ID.
     */
    private int slideNumber;
    private PackagePart notesSlidePart;
    private PackagePart extraPart;

    public SlideListener() {
        this.slideNumber = 1;
    }

    public SlideListener(PresentationContext presentationContext, PackagePart packagePart, FlowLayout flowLayout, PackagePart packagePart2) {
        this.slideNumber = 1;
        this.presentation = presentationContext;
        this.packageParts = packagePart;
        this.context = flowLayout;
        this.extraPart = packagePart2;
        SaxContentHandler saxContentHandler = new SaxContentHandler();
        saxContentHandler.enableLenientMode();
        // Only the end of the element with code 1743 is handled. Parsing runs inside the
        // constructor, so all slides are processed before it returns.
        saxContentHandler.addEndHandler(this, 24, ParseContext.fromCode(1743));
        saxContentHandler.parseSource(packagePart);
    }

    @Override
    public final void onStart(SaxContentHandler saxContentHandler) {
        // Every start event falls to the default branch and is only logged.
        StackEntry ancestor = saxContentHandler.getAncestor();
        switch (ancestor.identifier.getTypeCode()) {
            default:
                DebugLog.log(2, "MainListener: Unknown Element\n");
                break;
        }
    }

    @Override
    public final void onEnd(SaxContentHandler saxContentHandler) {
        StackEntry ancestor = saxContentHandler.getAncestor();
        switch (ancestor.identifier.getTypeCode()) {
            case 1743:
                PresentationPropsHandler presentationPropsHandler = (PresentationPropsHandler) ancestor.handler;
                int i = presentationPropsHandler.customShowList.width;
                int i2 = presentationPropsHandler.customShowList.height;
                // Width and height are integer-divided by 635, which truncates: 6350 and 3175
                // become 10 and 5, while 634 would become 0.
                this.presentation.tableStyles = new SlideSize(i / 635, i2 / 635);
                if (presentationPropsHandler.defaultTextStyle != null) {
                    SlideListener.sharedPresentation = presentationPropsHandler.defaultTextStyle;
                    // The level styles are built from the default text style with no parent.
                    this.slideWriter = new LevelStyles(SlideListener.sharedPresentation, (LevelStyles) null);
                }
                // Without a slide ID list, only the size and text style are recorded.
                if (presentationPropsHandler.slideIdList != null && presentationPropsHandler.slideIdList.slides != null) {
                    int size = presentationPropsHandler.slideIdList.slides.size();
                    for (SlideIdHandler next : (List<SlideIdHandler>) presentationPropsHandler.slideIdList.slides) {
                        DebugLog.logInt(2, "$$Slide ID: %d relId=" + next.relId + "\n", (int) next.slideId);
                        // Parts are found as a chain: the slide by its relationship id, the layout
                        // from the slide, the master from the layout and the theme from the
                        // master. The theme override comes from the slide itself.
                        this.slidePart = this.packageParts.getRelatedPartById(new RelationshipKey(next.relId));
                        this.slideLayoutPart = this.slidePart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout");
                        this.slideMasterPart = this.slideLayoutPart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster");
                        this.themePart = this.slideMasterPart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");
                        this.themeOverridePart = this.slidePart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");
                        // When the extra part is present, table styles are parsed again for every
                        // slide.
                        if (this.extraPart != null) {
                            new TableStyleListParser(this.presentation, this.extraPart);
                        }
                        new ThemeAndFontParser(this.presentation, this.themePart, this.themeOverridePart);
                        this.commentsPart = this.slidePart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");
                        if (this.commentsPart != null) {
                            new CommentParser(this.commentsPart);
                        }
                        this.notesSlidePart = this.slidePart.getRelatedPartByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide");
                        // A notes slide is parsed before its slide, with the same slide number and
                        // -1 in place of the slide count.
                        if (this.notesSlidePart != null) {
                            new SlideContentParser(this.presentation, this.notesSlidePart, this.slideNumber, -1, this.slideLayoutPart, this.slideMasterPart, this.themePart);
                        }
                        // The slide itself receives the total count. With three IDs, the calls
                        // receive slide numbers 1, 2 and 3, each with count 3.
                        new SlideContentParser(this.presentation, this.slidePart, this.slideNumber, size, this.slideLayoutPart, this.slideMasterPart, this.themePart);
                        this.slideNumber++;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
