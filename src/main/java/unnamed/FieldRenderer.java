/*
 * Turns document elements such as breaks, symbols, text, footnote marks, and field characters and
 * instructions into text appended to context.converter, each piece carrying this renderer's run
 * formatting. Formatting is layered from fixed defaults, the document default run style, the style
 * found as "paragraph", a static stack of pending RunProperties, and then the element's own
 * properties. dispatchElement switches on the element code and recurses into a run's children,
 * after handleField has scanned them to update field flags. Field state lives in the
 * ParagraphConverter at the top of the context, so it carries across renderers. The static pending
 * stack is shared by all instances and must be filled before a renderer is constructed to affect
 * it.
 */
package unnamed;

import java.util.List;
import java.util.Stack;

public final class FieldRenderer extends RunStyle {
    /**
     * The record at the top of ctx.context when this renderer was constructed; field and break
     * flags written here persist for later renderers that see the same record.
     */
    private ParagraphConverter state;
    private DocxDocument context;
    private SaxContentHandler source;
    /** The East Asian font and the language of the run. */
    private String eastAsiaFont;
    private String language;

    /**
     * Shared by every instance: callers push formatting layers here, and each constructor applies
     * them from pendingStart upward.
     */
    private static Stack pendingStack = null;
    private static int pendingStart = 0;

    private FieldRenderer() {}

    /**
     * Layers formatting from least to most specific: fixed defaults (size 20, Times-New-Roman),
     * the document default run style, the "paragraph" style, then pending entries. applyProperties
     * only overwrites what a layer sets, so later layers win.
     */
    public FieldRenderer(DocxDocument ctx, SaxContentHandler src) {
        context = ctx;
        source = src;
        state = ctx.context.peekRecord();
        layout = ctx.renderState;
        fontSize = 20;
        verticalAlign = BinaryCodeConverter.toVerticalAlignment(null);
        setFontName("Times-New-Roman");
        applyProperties(ctx.getDefaultRunStyle());
        Style pStyle = ctx.findStyle("paragraph");
        if (pStyle != null) {
            applyProperties(pStyle.rPrElement);
        }
        // Only entries at or above pendingStart apply, and the loop does nothing if pops left the
        // stack shorter than pendingStart. Example: a stack of 3 with pendingStart 1 applies
        // entries 1 and 2.
        if (pendingStack != null) {
            for (int i = pendingStart; i < pendingStack.size(); i++) {
                applyProperties((RunProperties) pendingStack.get(i));
            }
        }
    }

    /**
     * Only ParagraphElement and WordRunElement instances are rendered; anything else returns
     * false without building a renderer.
     */
    public static boolean renderIfApplicable(DocxDocument ctx, SaxContentHandler src, ElementHandler el) {
        if (!(el instanceof ParagraphElement) && !(el instanceof WordRunElement)) {
            return false;
        }
        // A new renderer per element means formatting set for one element never carries into the
        // next, though field flags in state do.
        return new FieldRenderer(ctx, src).dispatchElement(el);
    }

    /**
     * Returns whether the element produced or consumed output; for a run it is true when any child
     * was handled.
     */
    private boolean dispatchElement(ElementHandler el) {
        boolean handled = false;
        switch (el.getElementType().getCode()) {
            case 552: {
                BreakElement bp = (BreakElement) el;
                // The default 11 covers a missing kind and text-wrapping breaks; a page break
                // gives 12 and a column break 14.
                int codePoint = 11;
                BreakKind kind = bp.shadingType;
                if (kind != null) {
                    switch (kind) {
                        case TEXT_WRAPPING:
                            if (bp.clearType != null) {
                                // the clear type does not change the emitted character
                                switch (bp.clearType) {
                                    case ALL:
                                    case LEFT:
                                    case RIGHT:
                                    case NONE:
                                        break;
                                }
                            }
                            break;
                        case PAGE:
                            codePoint = 12;
                            // Because firstRun is set before the check below, a page break is
                            // emitted only when keepPageBreaks is on.
                            state.firstRun = true;
                            break;
                        case COLUMN:
                            codePoint = 14;
                            break;
                    }
                }
                // Example: a page break with keepPageBreaks off sets hasPendingBreak, emits
                // nothing and leaves handled false. A column break is emitted unless firstRun was
                // already set.
                if (context.settings.keepPageBreaks || !state.firstRun) {
                    handled = emitChar((char) codePoint);
                } else {
                    state.hasPendingBreak = true;
                }
                break;
            }
            case 756:
            case 1014:
            case 2052:
            case 2171:
                // These four codes produce fixed output and are handled in dispatchSimpleElement.
                handled = dispatchSimpleElement((PassThroughElement) el);
                break;
            case 1015: {
                CustomMarkHandler cmh = (CustomMarkHandler) el;
                // When customMark is on, the footnote is registered without a mark and no text is
                // written. Otherwise the endnotes counter advances first, so the registered mark
                // and the emitted text are the same new value.
                if (cmh != null) {
                    if (cmh.customMark != null) {
                        handled = cmh.customMark.isOn();
                    }
                    if (!handled) {
                        context.endnotes.advancePage();
                        String mark = context.endnotes.getPageNumberText();
                        context.endnotes.addFootnote(cmh.id, mark);
                        handled = emitText(mark);
                    } else {
                        context.endnotes.addFootnote(cmh.id, null);
                        handled = true;
                    }
                }
                break;
            }
            case 1647: {
                ParagraphElement ppp = (ParagraphElement) el;
                if (ppp.paragraphProps != null) {
                    // Copies the paragraph mark's run properties field by field into a fresh
                    // RunProperties and layers them on this renderer; with no text properties,
                    // applyProperties receives null and changes nothing.
                    ContentContainer tcp = ppp.paragraphProps.textProps;
                    RunProperties sdt = null;
                    if (tcp != null) {
                        sdt = new RunProperties(35, ParseContext.byCode(1799));
                        sdt.bold = tcp.firstElement;
                        sdt.complexScriptBold = tcp.secondElement;
                        sdt.caps = tcp.thirdElement;
                        sdt.doubleStrike = tcp.fourthElement;
                        sdt.complexScript = tcp.eleventhElement;
                        sdt.emboss = tcp.twelfthElement;
                        sdt.italic = tcp.thirteenthElement;
                        sdt.complexScriptItalic = tcp.seventhElement;
                        sdt.imprint = tcp.eighthElement;
                        sdt.kerning = tcp.shadingProps;
                        sdt.lang = tcp.tabProps;
                        sdt.noProof = tcp.ninthElement;
                        sdt.outline = tcp.tenthElement;
                        sdt.fonts = tcp.bordersProps;
                        sdt.style = tcp.frameProps;
                        sdt.rightToLeft = tcp.fifteenthElement;
                        sdt.shadow = tcp.sixteenthElement;
                        sdt.shading = tcp.lockProps;
                        sdt.smallCaps = tcp.fifthElement;
                        sdt.snapToGrid = tcp.sixthElement;
                        sdt.spacing = tcp.spacingProps;
                        sdt.specVanish = tcp.seventeenthElement;
                        sdt.strike = tcp.eighteenthElement;
                        sdt.size = tcp.firstShadingProps;
                        sdt.complexScriptSize = tcp.secondShadingProps;
                        sdt.underline = tcp.contextualProps;
                        sdt.vanish = tcp.nineteenthElement;
                        sdt.verticalAlign = tcp.framePrProps;
                        sdt.textScale = tcp.numberingProps;
                        sdt.webHidden = tcp.twentiethElement;
                    }
                    applyProperties(sdt);
                }
                // Empty text still goes to the converter and increments fieldDepth, so the
                // paragraph mark gets a run with this formatting.
                handled = emitText("");
                break;
            }
            case 1790: {
                WordRunElement se = (WordRunElement) el;
                // The run's properties are applied before any child, so every child inherits them.
                applyProperties(se.sdtContent);

                // This first pass only updates field state through handleField and emits nothing,
                // except the Wingdings mark at the end of a checkbox field.
                List pre = se.children;
                if (pre != null) {
                    for (int i = 0; i < pre.size(); i++) {
                        Object child = pre.get(i);
                        if (child instanceof ElementHandler) {
                            handleField((ElementHandler) child);
                        }
                    }
                }

                // fieldType is derived from the flags just set; when none holds or nesting is
                // zero, it keeps its earlier value. Example: a PAGE instruction inside a begun
                // field gives 1, so the next text prints "1".
                if (state.fieldNesting > 0 && state.inPageField) {
                    fieldType = 1;
                } else if (state.fieldNesting > 0 && state.inNumPagesField) {
                    fieldType = 2;
                } else if (state.fieldNesting > 0 && state.inNestedField) {
                    fieldType = 3;
                }

                // The second pass renders every child. Field characters fall through to the
                // context processor, and an instruction that handleField retyped to code 2170 is
                // printed here as text.
                boolean matched = false;
                List postList = se.children;
                if (postList != null) {
                    for (int j = 0; j < postList.size(); j++) {
                        ElementHandler childEl = (ElementHandler) postList.get(j);
                        if (dispatchElement(childEl)) {
                            matched = true;
                        }
                    }
                }
                handled = matched;
                break;
            }
            case 2165: {
                FontSymbol sc = (FontSymbol) el;
                String fontName = sc.fontName;
                if (fontName != null) {
                    setFontName(fontName);
                }
                // The two code bytes form one 16-bit character, high byte first; for example {1,
                // 2} gives 258.
                char ch = (char) ((sc.charCode[0] << 8) + sc.charCode[1]);
                handled = emitChar(ch);
                break;
            }
            case 2170: {
                XmlSpaceElement t = (XmlSpaceElement) el;
                // Text buffered in the record is flushed before this text, which keeps the output
                // in order.
                state.flushPendingText();
                String text;
                if (fieldType == 1) {
                    text = "1";
                } else {
                    text = t.getString();
                }
                // Inside a filename field, the first text is replaced by the file name and
                // inTocEntry is set; later texts in that state are not emitted.
                if (state.inFilenameField) {
                    if (!state.inTocEntry) {
                        text = FileNameUtil.fileName;
                        state.inTocEntry = true;
                        handled = true;
                    }
                } else {
                    handled = true;
                }

                // A pending TOC title is consumed once, as the counter this text shows.
                if (state.tocTitle != null) {
                    fieldName = state.tocTitle;
                    state.tocTitle = null;
                }
                if (text == null) {
                    text = "";
                }
                if (handled) {
                    emitText(text);
                }
                // The element counts as handled whether or not its text was emitted.
                handled = true;
                break;
            }
            default:
                // Codes not listed here go to the context's own processor, whose result is
                // returned.
                handled = context.context.process(source, el);
                break;
        }
        return handled;
    }

    /**
     * Called only for codes 756, 1014, 2052 and 2171; any other code would return false.
     */
    private boolean dispatchSimpleElement(PassThroughElement el) {
        boolean handled = false;
        switch (el.getElementType().getCode()) {
            case 2052:
                handled = emitChar((char) 31);
                break;
            case 2171:
                handled = emitChar((char) 9);
                break;
            case 1014:
                // The counter advances before it is read, so each such element shows the next
                // number.
                context.endnotes.advancePage();
                handled = emitText(context.endnotes.getPageNumberText());
                break;
            case 756:
                // Inside a field whose separator has not been seen, this element is swallowed but
                // still reported handled; elsewhere it becomes character 11.
                if (state.fieldNesting > 0 && !state.fitSpan) {
                    handled = true;
                } else {
                    handled = emitChar((char) 11);
                }
                break;
        }
        return handled;
    }

    /**
     * Sends one character through emitText, so it gets the same font switching and counting as
     * text.
     */
    private boolean emitChar(char value) {
        char[] buf = {value};
        return emitText(new String(buf, 0, 1));
    }

    /** CJK ideographs, kana, hangul and the full-width forms. */
    private static boolean isEastAsian(char c) {
        return (c >= 0x1100 && c <= 0x11FF) || (c >= 0x2E80 && c <= 0x9FFF)
                || (c >= 0xAC00 && c <= 0xD7AF) || (c >= 0xF900 && c <= 0xFAFF)
                || (c >= 0xFE30 && c <= 0xFE4F) || (c >= 0xFF00 && c <= 0xFFEF);
    }

    /**
     * Every call, even with empty or null text, increments state.fieldDepth and returns true. A
     * leading East Asian character switches the font to eastAsiaFont when one is set, and the
     * switch stays for later text from this renderer. Null is sent as an empty string.
     */
    public final boolean emitText(String text) {
        state.fieldDepth++;
        if (text != null && text.length() > 0 && isEastAsian(text.charAt(0))
                && eastAsiaFont != null) {
            setFontName(eastAsiaFont);
        }
        context.converter.appendText(text != null ? text : "", this);
        return true;
    }

    /**
     * Scans one child of a run and updates field state in state. It emits nothing except the
     * checkbox mark, and returns true only for field characters and field instructions.
     */
    private boolean handleField(ElementHandler el) {
        while (true) {
            boolean result = false;
            switch (el.getElementType().getCode()) {
                case 1086: {
                    FieldChar fc = (FieldChar) el;
                    // A field character with no XML value changes nothing but still counts as
                    // handled.
                    if (fc.fieldCharType.getXmlValue() != null) {
                        // Matching of begin, separate and end is case-insensitive. Begin raises
                        // the nesting, end lowers it.
                        if (fc.fieldCharType.getXmlValue().equalsIgnoreCase("begin")) {
                            state.incrementFieldNesting();
                        } else {
                            if (fc.fieldCharType.getXmlValue().equalsIgnoreCase("separate")) {
                                // Once the separator has been seen, fitSpan lets code-756 elements
                                // inside the field emit character 11.
                                state.fitSpan = true;
                            }
                            if (fc.fieldCharType.getXmlValue().equalsIgnoreCase("end")) {
                                // A FORMCHECKBOX field has set inSection, so at its end an "o" in
                                // Wingdings is emitted before the nesting is lowered. The flag is
                                // cleared so the mark appears once, and the font stays Wingdings
                                // for the rest of this renderer.
                                if (state.inSection) {
                                    setFontName("Wingdings");
                                    emitText("o");
                                    state.inSection = false;
                                }
                                state.decrementFieldNesting();
                            }
                        }
                    }
                    result = true;
                    break;
                }
                case 1297: {
                    XmlSpaceElement ins = (XmlSpaceElement) el;
                    if (ins.elementType.getCode() != 1297) {
                        return false;
                    }
                    // Upper-casing makes the keyword tests below case-insensitive. Instructions
                    // outside any begun field are ignored but still reported handled.
                    String instr = ins.getString().toUpperCase();
                    if (instr != null && state.fieldNesting > 0) {
                        // The \b boundaries match whole words only, so " FILENAME \p" matches.
                        // When the file name is empty, the instruction falls through to the PAGE
                        // and TOC tests.
                        if (instr.matches(".*\\bFILENAME\\b.*")) {
                            if (FileNameUtil.fileName != null && !FileNameUtil.fileName.equals("")) {
                                state.inFilenameField = true;
                                return true;
                            }
                        } else {
                            if (instr.matches(".*\\bNUMPAGES\\b.*")) {
                                state.inNumPagesField = true;
                                return true;
                            }
                            if (instr.matches(".*\\bFORMCHECKBOX\\b.*")) {
                                state.inSection = true;
                                return true;
                            }
                        }
                        // This is a whole-word match, so "PAGE" sets the flag but "PAGEREF ..."
                        // clears it; every later instruction recomputes it.
                        state.inPageField = instr.matches(".*\\bPAGE\\b.*");

                        // A PAGEREF to a _TOC bookmark sets inNestedField and stores the bookmark
                        // as tocTitle, which the next text uses as fieldName. The next instruction
                        // is then retyped to code 2170, so the second pass in dispatchElement
                        // prints it as text, and the flag is cleared.
                        if (state.inNestedField) {
                            ins.elementType = ParseContext.byCode(2170);
                            state.inNestedField = false;
                        } else if (instr.contains("PAGEREF _TOC")) {
                            state.inNestedField = true;
                            state.tocTitle = BinaryCodeConverter.extractBookmark(instr);
                            KeyedCounter.register(state.tocTitle);
                        } else {
                            // Any other instruction sets inLine to whether it contains TOC
                            // anywhere; "TOC \o" sets it and a later "PAGE" clears it.
                            state.inLine = instr.contains("TOC");
                        }
                    }
                    result = true;
                    break;
                }
                case 1647:
                    // not a field element, so it gives false
                    el = (ParagraphElement) el;
                    break;
                case 1790:
                    el = (WordRunElement) el;
                    break;
            }
            return result;
        }
    }

    /**
     * Layers one set of run properties onto this renderer. Each group is applied only when
     * present, so absent properties keep earlier values, and null does nothing.
     */
    public final void applyProperties(RunProperties pr) {
        if (pr != null) {
            if (pr.style != null) {
                // A referenced style is resolved first, and the resolved properties replace pr for
                // the rest of the method.
                pr = context.resolveStyle(pr);
            }
            // The color starts from the direct value, a theme color replaces it, and a tint then
            // scales the result. underlineColor follows it unless an underline color below
            // overrides it.
            if (pr.color != null) {
                color = pr.color.color.toRgb();
                if (pr.color.themeColor != null) {
                    color = ThemeColor.resolveThemeColor(pr.color.themeColor, context.theme, context.settings.documentElement, -1.0);
                }
                if (pr.color.themeTint != null) {
                    // Red sits in the low byte: for color 0x204080 this gives r 0x80, g 0x40 and b
                    // 0x20. A tint byte of 128 gives the factor 128/255, about 0.502.
                    int r = color & 255;
                    int g = (color >> 8) & 255;
                    int b = (color >> 16) & 255;
                    int tint = pr.color.themeTint[0] & 255;
                    double[] vals = ThemeColor.scaleRgb(r, g, b, tint / 255.0);
                    color = ThemeColor.packRgb((int) vals[0], (int) vals[1], (int) vals[2]);
                }
                // Negative results from the theme or tint steps are clamped to 0.
                if (color < 0) {
                    color = 0;
                }
                underlineColor = color;
            }
            if (pr.highlight != null) {
                shadingBack = BinaryCodeConverter.toHighlightColor(pr.highlight.color);
                // LevelTextElement also sets the background, but a lockProps fill applied later replaces
                // it.
                fillColor = shadingBack;
            }
            if (pr.bold != null) {
                // A toggle element with no value means on, so only an explicit value can turn it
                // off; the same rule holds for every toggle below.
                bold = pr.bold.value != null ? pr.bold.value.isOn() : true;
            }
            if (pr.caps != null) {
                caps = pr.caps.value != null ? pr.caps.value.isOn() : true;
            }
            if (pr.complexScript != null) {
                complexScript = pr.complexScript.value != null ? pr.complexScript.value.isOn() : true;
            }
            if (pr.emboss != null) {
                embossed = pr.emboss.value != null ? pr.emboss.value.isOn() : true;
            }
            if (pr.italic != null) {
                italic = pr.italic.value != null ? pr.italic.value.isOn() : true;
            }
            if (pr.imprint != null) {
                imprint = pr.imprint.value != null ? pr.imprint.value.isOn() : true;
            }
            if (pr.outline != null) {
                outline = pr.outline.value != null ? pr.outline.value.isOn() : true;
            }
            if (pr.shadow != null) {
                shadow = pr.shadow.value != null ? pr.shadow.value.isOn() : true;
            }
            if (pr.smallCaps != null) {
                smallCaps = pr.smallCaps.value != null ? pr.smallCaps.value.isOn() : true;
            }
            if (pr.strike != null) {
                strike = pr.strike.value != null ? pr.strike.value.isOn() : true;
            }
            if (pr.vanish != null) {
                hidden = pr.vanish.value != null ? pr.vanish.value.isOn() : true;
            }
            if (pr.underline != null) {
                if (pr.underline.colorTheme != null) {
                    underlineStyle = BinaryCodeConverter.toUnderlineStyle(pr.underline.colorTheme);
                }
                if (pr.underline.colorValue != null) {
                    underlineColor = pr.underline.colorValue.toRgb();
                }
            }
            IdAndValElement vp = pr.fitText;
            if (pr.kerning != null) {
                // The kerning text is read with a factor of 6350 and stored as twips, truncated to
                // int.
                EmuLength sz = new EmuLength(pr.kerning.text, 6350L);
                kerning = (int) sz.getTwips();
            }
            if (pr.shading != null) {
                // The pattern is updated whenever shading is present, but fillColor only when a
                // fill is given.
                shadingPattern = BinaryCodeConverter.toShadingPattern(pr.shading.valueType);
                if (pr.shading.fill != null) {
                    fillColor = pr.shading.fill.toRgb();
                }
            }
            if (pr.fonts != null) {
                // With a theme East Asian font, the language comes from the run's lang or else the
                // document's frameStyle. Only ja- and ko- languages resolve a font, and the chosen
                // script is written back into the shared frameStyle. Example: lang "zh-CN" leaves
                // eastAsiaFont unchanged.
                if (pr.fonts.eastAsiaTheme != null) {
                    String lang = context.settings.frameStyle.eastAsia;
                    if (pr.lang != null && pr.lang.value != null) {
                        lang = pr.lang.value;
                    }
                    String script = null;
                    if (lang != null) {
                        if (lang.startsWith("ja-")) {
                            script = "Jpan";
                        } else if (lang.startsWith("ko-")) {
                            script = "Hang";
                        }
                    }
                    if (script != null) {
                        context.settings.frameStyle.eastAsia = script;
                        String resolved = ThemeColor.resolveFontName(pr.fonts.eastAsiaTheme, context.settings.frameStyle, context.theme);
                        if (resolved != null) {
                            eastAsiaFont = resolved;
                        }
                    }
                } else if (pr.fonts.eastAsia != null) {
                    eastAsiaFont = pr.fonts.eastAsia;
                }
                // A theme ASCII font also records its resolved name in context.sourceName; a
                // direct ascii font does not.
                if (pr.fonts.asciiTheme != null) {
                    String resolved = ThemeColor.resolveFontName(pr.fonts.asciiTheme, context.settings.frameStyle, context.theme);
                    if (resolved != null) {
                        setFontName(resolved);
                        context.sourceName = resolved;
                    }
                } else if (pr.fonts.ascii != null) {
                    setFontName(pr.fonts.ascii);
                }
            }
            if (pr.lang != null) {
                // Set even when the value is null.
                language = pr.lang.value;
            }
            if (pr.spacing != null) {
                extraSpacing = (int) pr.spacing.widthValue.getTwips();
            }
            if (pr.size != null && pr.size.text != null) {
                // Size applies only when it has text, and the points are truncated to int.
                EmuLength sz = new EmuLength(pr.size.text, 12700L);
                fontSize = (int) sz.getPoints();
            }
            VerticalAlignKind ppr = null;
            if (pr.verticalAlign != null && pr.verticalAlign.typeValue != null) {
                ppr = pr.verticalAlign.typeValue;
            }
            // Set only when the container has an alignment, so earlier layers are kept otherwise.
            if (ppr != null) {
                verticalAlign = BinaryCodeConverter.toVerticalAlignment(ppr);
            }
        }
    }

    /**
     * Emits character 12 directly with the defaults and pending layers, skipping the firstRun
     * check that a page break element goes through.
     */
    public static void render(DocxDocument ctx, SaxContentHandler src) {
        FieldRenderer fr = new FieldRenderer(ctx, src);
        fr.emitChar('\f');
    }

    /**
     * Removes count entries from the top; when none would remain, the whole stack is dropped but
     * pendingStart is kept. Example: with size 3, popPending(1) leaves 2 entries and popPending(5)
     * drops the stack.
     */
    public static void popPending(int count) {
        if (pendingStack != null) {
            int newSize = pendingStack.size() - count;
            if (newSize > 0) {
                pendingStack.setSize(newSize);
            } else {
                pendingStack = null;
            }
        }
    }

    /**
     * Null is ignored, and the stack is created on the first push. Entries affect only renderers
     * constructed afterwards.
     */
    public static void pushPending(RunProperties sp) {
        if (sp != null) {
            if (pendingStack == null) {
                pendingStack = new Stack();
            }
            pendingStack.push(sp);
        }
    }

    /**
     * Passing -1 marks the current size, so only layers pushed afterwards apply to new renderers;
     * the call is ignored while the stack is null.
     */
    public static void setPendingStart(int newStart) {
        if (pendingStack != null) {
            if (newStart == -1) {
                pendingStart = pendingStack.size();
            } else {
                pendingStart = newStart;
            }
        }
    }

    /**
     * Resets both static fields, so new renderers see no pending layers.
     */
    public static void clearPendingStack() {
        pendingStack = null;
        pendingStart = 0;
    }
}
