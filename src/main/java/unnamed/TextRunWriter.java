package unnamed;

import java.util.Vector;

public final class TextRunWriter {
    public static final String[] collectionNames = { "Collection of Slides", "Collection of Master Slides", "Collection of Notes Slides" };
    public static final String[] pageSizeNames = { "On screen", "Letter sized paper", "A4 paper", "35mm", "Overhead", "Banner", "Custom" };
    public static final String[] colorSchemeNames = { "Background", "Text and Lines", "Shadows", "Title Text", "Fills", "Accent", "Accent and Hyperlink", "Accent and Followed Hyperlink" };
    public static final String[] placeholderTypeNames = { "Title", "Body", "Notes", "Outline", "Other (text in a shape)", "Center body (subtitle in title slide)", "Center title (title in title slide)", "Half body (body in two-column slide)", "Quarter body (body in four-body slide)" };
    public static FlowLayout presentation;

    public int textType;
    /** Colour scheme atoms seen; PptSlideParser counts them. */
    int slideCount = 0;
    private boolean sectionOpen = false;
    public int[] tabStops = new int[8];
    public int[] leftIndents = new int[8];
    public int[] rightIndents = new int[8];
    Placeholder[] slots = new Placeholder[2000];
    public boolean useAlternateIndents = false;
    boolean inNumbering = false;
    public CommandBuffer output;
    public Vector fontNames;
    public int currentLevel;
    public LevelSet[] schemaLevels = new LevelSet[9];
    public StyleSet[] styleSets = new StyleSet[9];
    public int currentSchema;
    public ParaProps currentParaProps;
    public Vector paraPropsStack;
    public int paraCount;
    public CharPropsEntry currentCharProps;
    public Vector charPropsStack;
    public Vector linkRanges;

    TextRunWriter(CommandBuffer commandBuffer, FlowLayout flowLayout) {
        output = commandBuffer;
        presentation = flowLayout;
        presentation.clipOutput = true;
        fontNames = new Vector(0);
        fontNames.addElement("Arial");
        currentLevel = 3;
        for (int i = 0; i < schemaLevels.length; i++) {
            schemaLevels[i] = new LevelSet();
        }
        for (int i = 0; i < styleSets.length; i++) {
            styleSets[i] = new StyleSet();
        }
        currentSchema = 1;
        for (int i = 0; i < schemaLevels.length; i++) {
            for (int j = 0; j < schemaLevels[i].levels.length; j++) {
                schemaLevels[i].levels[j] = new ParaProps();
                schemaLevels[i].levels[j].textProps.spacingMode = 1;
                schemaLevels[i].levels[j].level = j;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new Placeholder();
        }
        currentParaProps = new ParaProps();
        currentParaProps.length = 0;
        currentParaProps.textProps = new Paragraph();
        paraPropsStack = new Vector(0);
        paraCount = 0;
        for (int i = 0; i < styleSets.length; i++) {
            for (int j = 0; j < styleSets[i].styles.length; j++) {
                styleSets[i].styles[j] = presentation.charMetrics.createStyle();
                styleSets[i].styles[j].setFontName((String)fontNames.firstElement());
                if (styleSets[i].styles[j].size == 0) {
                    styleSets[i].styles[j].size = 32;
                }
            }
        }
        currentCharProps = new CharPropsEntry();
        currentCharProps.length = 0;
        currentCharProps.charProps = styleSets[currentSchema].styles[currentParaProps.level].duplicate();
        charPropsStack = new Vector(0);
        for (int i = 0; i < leftIndents.length; i++) {
            this.leftIndents[i] = 0;
        }
    }

    public static void release() {
        presentation = null;
    }

    static boolean isValidSchema(int schema) {
        return schema == 0 || schema == 2;
    }

    final void beginSection() {
        sectionOpen = true;
        inNumbering = false;
        SectionLayout pageLayout = new SectionLayout();
        pageLayout.pageWidth = presentation.context.pageWidth;
        pageLayout.pageHeight = presentation.context.pageHeight;
        pageLayout.setNextPageWidth(pageLayout.pageWidth);
        pageLayout.setNextPageHeight(pageLayout.pageHeight);
        pageLayout.setLeftMarginBase(pageLayout.setRightMarginBase(presentation.context.getLeftMargin(0)));
        pageLayout.setNextContentWidth(pageLayout.setNextContentHeight(presentation.context.getTopMargin(0)));
        DebugLog.log(0, ">Section\n");
        output.appendStory(pageLayout, 0, 0);
        adjustIndent(4);
        Box box = new Box();
        box.setOriginX(0);
        box.setWidth(pageLayout.pageWidth);
        box.setOriginY(0);
        box.setHeight(pageLayout.pageHeight);
        box.layoutType = 1;
        box.layoutFlag = 1;
        // The page box stands where it is; no text flows around it.
        box.wrapType = TextWrapMode.INFRONTOFTEXT;
        box.top = pageLayout.getTopMargin(0);
        box.bottom = pageLayout.getBottomMargin(0);
        box.left = pageLayout.getLeftMargin(0);
        box.right = pageLayout.getRightMargin(0);
        DebugLog.logIntIntIntInt(0, ">Box [pageStart()] x=%d/%d y=%d/%d\n", box.getLeft(0) + box.left, box.getTop(0) - box.right, box.getRight(0) + box.top, box.getBottom(0) - box.bottom);
        output.appendBox(box);
        adjustIndent(4);
        OfficeShape shape = new OfficeShape();
        shape.scaleFactorX = 1.0d;
        shape.scaleFactorY = 1.0d;
        shape.setLeft(0);
        shape.setTop(0);
        shape.setRight(pageLayout.pageWidth);
        shape.setBottom(pageLayout.pageHeight);
        DrawingGroup group = new DrawingGroup(shape);
        group.groupLeft = 0;
        group.groupTop = 0;
        group.groupRight = pageLayout.pageWidth;
        group.groupBottom = pageLayout.pageHeight;
        DebugLog.log(0, ">Group [pageStart()]\n");
        output.appendDrawingGroup(group);
        adjustIndent(4);
    }

    final void endSection(int nextRefIndex, boolean bIsLast) {
        int nextIndex = -1;
        if (bIsLast) {
            nextIndex = nextRefIndex + 1;
        }
        if (sectionOpen) {
            adjustIndent(-4);
            output.appendEndDrawingGroup();
            adjustIndent(-4);
            output.appendEndBox();
            adjustIndent(-4);
            output.appendEndSection(nextIndex, nextRefIndex);
        }
    }

    final void writeText(String text) {
        DebugLog.log(0, "[" + text + "]\n");
        // current numbering value per outline level
        int[] numbering = new int[]{-1, -1, -1, -1, -1};
        if (paraPropsStack == null || paraPropsStack.isEmpty()) {
            DebugLog.log(0, "No PFProps - going with a master...\n");
            currentParaProps = schemaLevels[currentSchema].levels[0].copy();
            currentParaProps.length = text.length();
        } else {
            currentParaProps = (ParaProps)paraPropsStack.firstElement();
        }
        if (charPropsStack == null || charPropsStack.isEmpty()) {
            DebugLog.log(0, "No CFProps - going with a master...\n");
            currentCharProps = new CharPropsEntry();
            currentCharProps.length = text.length();
            currentCharProps.charProps = styleSets[currentSchema].styles[0].duplicate();
        } else {
            currentCharProps = (CharPropsEntry)charPropsStack.firstElement();
        }
        if (masterProps != null) {
            applyMasterProps(currentParaProps);
        }
        int linkStart;
        int linkEnd;
        boolean bLinkFound = false;
        if (linkRanges == null || linkRanges.isEmpty()) {
            linkStart = 0;
            linkEnd = 0;
        } else {
            LinkRange linkRange = (LinkRange)linkRanges.firstElement();
            linkStart = linkRange.length;
            linkEnd = linkRange.level;
            bLinkFound = true;
        }
        // offsets in the whole text, in the current character run and in the current paragraph run
        int textOffset = 0;
        int charRunOffset = 0;
        int paraRunOffset = 0;
        boolean bSameParaFound = false;
        boolean bPrevIsCR = false;
        boolean bVtIsLast = false;
        String strRest = text;
        while (true) {
            if (charPropsStack != null && charPropsStack.size() == 1 && strRest.length() > currentCharProps.length) {
                currentCharProps.length = strRest.length();
            }
            if (currentParaProps.numberingSchema != -1) {
                DebugLog.logIntIntInt(0, "current schema=%d level=%d, start=%d\n", currentParaProps.numberingSchema, currentParaProps.level, currentParaProps.colorValue);
                if (numbering[currentParaProps.level] == -1) {
                    numbering[currentParaProps.level] = currentParaProps.colorValue - 1;
                }
                for (int level = currentParaProps.level + 1; level < 5; level++) {
                    numbering[level] = -1;
                }
            }
            int chunkLength = currentCharProps.length - charRunOffset;
            String chunk;
            if (chunkLength < strRest.length()) {
                chunk = strRest.substring(0, chunkLength);
            } else {
                chunkLength = strRest.length();
                chunk = strRest;
            }
            int pos = 0;
            boolean bIsCR;
            while (true) {
                if (pos < chunkLength) {
                    char c = chunk.charAt(pos);
                    bIsCR = c == '\r';
                    bVtIsLast = c == '\u000b';
                    if (c == '\u000b' || c == '\r') {
                        if (!bSameParaFound) {
                            currentParaProps.textProps.isHidden = c == '\u000b';
                            Paragraph prepareIndent = prepareIndent(currentParaProps.textProps);
                            adjustIndent(4);
                            output.appendParagraph(prepareIndent);
                            if (c == '\u000b') {
                                if (bPrevIsCR) {
                                    writeBulletPrefix(prepareIndent, numbering);
                                }
                                DebugLog.log(0, ">Sending leading VT\n");
                                output.appendText("\u000b", currentCharProps.charProps);
                                bSameParaFound = true;
                            }
                            if (c == '\r') {
                                DebugLog.log(0, ">EmptyPara with leading CR\n");
                                output.appendText("", currentCharProps.charProps);
                                output.appendEndParagraph();
                                adjustIndent(-4);
                            }
                        } else {
                            if (c == '\u000b') {
                                DebugLog.log(0, ">Sending VT\n");
                                output.appendText("\u000b", currentCharProps.charProps);
                            }
                            if (c == '\r') {
                                DebugLog.log(0, ">EndPara with leading CR\n");
                                output.appendEndParagraph();
                                adjustIndent(-4);
                                bSameParaFound = false;
                            }
                        }
                        pos++;
                        bPrevIsCR = bIsCR;
                        continue;
                    }
                } else {
                    bIsCR = bPrevIsCR;
                }
                if (pos >= chunkLength) {
                    break;
                }
                int indexOf = chunk.indexOf(11, pos);
                if (indexOf <= 0) {
                    indexOf = chunkLength;
                }
                int indexOf2 = chunk.indexOf(13, pos);
                boolean hasCR;
                if (indexOf2 > 0 && indexOf2 < indexOf) {
                    hasCR = true;
                } else {
                    indexOf2 = indexOf;
                    hasCR = false;
                }
                if (!bSameParaFound) {
                    Paragraph prepareIndent2 = prepareIndent(currentParaProps.textProps);
                    DebugLog.log(0, ">StartPara\n");
                    adjustIndent(4);
                    output.appendParagraph(prepareIndent2);
                    writeBulletPrefix(prepareIndent2, numbering);
                    bSameParaFound = true;
                }
                String substring = chunk.substring(pos, indexOf2);
                DebugLog.logString(0, "[%s]\n", substring);
                currentCharProps.charProps.fillColor = currentCharProps.charProps.color;
                if (bLinkFound && textOffset + pos >= linkEnd) {
                    linkRanges.removeElementAt(0);
                    if (linkRanges.isEmpty()) {
                        bLinkFound = false;
                    } else {
                        LinkRange linkRange2 = (LinkRange)linkRanges.firstElement();
                        linkStart = linkRange2.length;
                        linkEnd = linkRange2.level;
                    }
                }
                int consumed = 0;
                int position = textOffset + pos;
                // split the run into the parts before and inside the hyperlink ranges
                while (bLinkFound && linkEnd > position && linkStart < textOffset + indexOf2) {
                    int remaining = linkEnd - (textOffset + indexOf2);
                    int max = Math.max(0, linkStart - position);
                    int inside = textOffset + indexOf2 - (position + max);
                    if (remaining < 0) {
                        inside = linkEnd - (position + max);
                    }
                    if (max == 0 && inside == 0) {
                        break;
                    }
                    DebugLog.logIntInt(0, "Link start=%d end=%d", linkStart, linkEnd);
                    DebugLog.logIntInt(0, " before=%d in=%d\n", max, inside);
                    int savedSchema = currentCharProps.charProps.schema;
                    int savedColor = currentCharProps.charProps.color;
                    int savedFillColor = currentCharProps.charProps.fillColor;
                    int savedAltColor = currentCharProps.charProps.altColor;
                    if (max > 0) {
                        String substring2 = substring.substring(consumed, consumed + max);
                        output.appendText(substring2, currentCharProps.charProps);
                    }
                    if (inside > 0) {
                        currentCharProps.charProps.schema = 1;
                        currentCharProps.charProps.fillColor = currentCharProps.charProps.color = currentCharProps.charProps.altColor = (useAlternateIndents ? rightIndents : leftIndents)[6];
                        String substring3 = substring.substring(consumed + max, consumed + max + inside);
                        output.appendText(substring3, currentCharProps.charProps);
                        currentCharProps.charProps.schema = savedSchema;
                        currentCharProps.charProps.altColor = savedAltColor;
                        currentCharProps.charProps.color = savedColor;
                        currentCharProps.charProps.fillColor = savedFillColor;
                    }
                    if (remaining <= 0) {
                        linkRanges.removeElementAt(0);
                        if (linkRanges.isEmpty()) {
                            bLinkFound = false;
                        } else {
                            LinkRange linkRange3 = (LinkRange)linkRanges.firstElement();
                            linkStart = linkRange3.length;
                            linkEnd = linkRange3.level;
                        }
                    }
                    position += max + inside;
                    consumed = max + inside + consumed;
                }
                if (consumed < indexOf2 - pos) {
                    String substring4 = substring.substring(consumed);
                    output.appendText(substring4, currentCharProps.charProps);
                }
                if (hasCR) {
                    DebugLog.log(0, ">EndPara with CR\n");
                    output.appendEndParagraph();
                    adjustIndent(-4);
                    bSameParaFound = false;
                    pos = indexOf2 + 1;
                } else {
                    pos = indexOf2;
                }
                bPrevIsCR = hasCR;
            }
            charRunOffset += chunkLength;
            paraRunOffset += chunkLength;
            textOffset += chunkLength;
            if (paraRunOffset >= currentParaProps.length && paraPropsStack != null && paraPropsStack.size() > 1) {
                paraPropsStack.removeElementAt(0);
                currentParaProps = (ParaProps)paraPropsStack.firstElement();
                paraRunOffset = 0;
                if (masterProps != null) {
                    applyMasterProps(currentParaProps);
                }
            }
            if (charRunOffset >= currentCharProps.length && charPropsStack != null && charPropsStack.size() > 1) {
                charPropsStack.removeElementAt(0);
                currentCharProps = (CharPropsEntry)charPropsStack.firstElement();
                charRunOffset = 0;
            }
            if (strRest.length() <= chunkLength) {
                if (bIsCR) {
                    DebugLog.log(0, ">EmptyPara after lastCR\n");
                    adjustIndent(4);
                    output.appendParagraph(currentParaProps.textProps);
                    output.appendText("", currentCharProps.charProps);
                    output.appendEndParagraph();
                    adjustIndent(-4);
                }
                if (bSameParaFound) {
                    if (bVtIsLast && charRunOffset == 0) {
                        DebugLog.log(0, ">Sending empty line\n");
                        output.appendText("", currentCharProps.charProps);
                    }
                    DebugLog.log(0, ">EndPara at the end\n");
                    output.appendEndParagraph();
                    adjustIndent(-4);
                }
                if (paraPropsStack != null) {
                    paraPropsStack.clear();
                }
                if (charPropsStack != null) {
                    charPropsStack.clear();
                }
                return;
            }
            strRest = strRest.substring(chunkLength);
            bPrevIsCR = bIsCR;
        }
    }

    private Paragraph prepareIndent(Paragraph result) {
        result = result.copy();
        result.hangingIndent -= result.indentOffset;
        int tabPos = 0;
        if (hasBulletOrNumber() && result.hangingIndent > 0) {
            tabPos = result.indentOffset + result.hangingIndent;
            result.hangingIndent = 0;
        }
        // insert a tab stop at the text start after the bullet
        if (tabPos > 0 && result.tabCount < result.tabPositions.length) {
            int iPos = 0;
            while (iPos < result.tabCount) {
                if (result.tabPositions[iPos] >= tabPos) {
                    break;
                }
                iPos++;
            }
            if (result.tabPositions[iPos] != tabPos) {
                final double[] positions = new double[result.tabPositions.length];
                final int[] alignments = new int[result.tabPositions.length];
                int j = 0;
                while (j < iPos) {
                    positions[j] = result.tabPositions[j];
                    alignments[j] = result.tabAlignments[j];
                    ++j;
                }
                positions[iPos] = tabPos;
                alignments[iPos] = 0;
                while (iPos < result.tabCount) {
                    positions[iPos + 1] = (int)result.tabPositions[iPos];
                    alignments[iPos + 1] = result.tabAlignments[iPos];
                    ++iPos;
                }
                ++result.tabCount;
                result.tabPositions = positions;
                result.tabAlignments = alignments;
            }
        }
        return result;
    }

    private boolean hasBulletOrNumber() {
        return (currentParaProps.flags & 1) != 0 && (currentParaProps.bulletChar != -1 || currentParaProps.numberingSchema != -1);
    }

    private static void adjustIndent(int delta) {
        DebugLog.setIndent(2, DebugLog.indentLevels[2] + delta);
    }

    public BulletInfo masterProps;

    private void applyMasterProps(ParaProps levelProps) {
        Paragraph textProps;
        textProps = levelProps.textProps;
        if (masterProps.levelFlag != -1) {
            textProps.defaultTabWidth = masterProps.levelFlag;
        }
        if (masterProps.tabCount != -1) {
            textProps.tabCount = masterProps.tabCount;
            int i = 0;
            while (i < 128) {
                textProps.tabPositions[i] = (i < masterProps.tabCount) ? masterProps.tabPositions[i] : 0.0d;
                textProps.tabAlignments[i] = (i < masterProps.tabCount) ? masterProps.tabAlign[i] : 0;
                ++i;
            }
        }
        int i = masterProps.rightIndents[levelProps.level];
        int iLeftIndent = masterProps.leftIndents[levelProps.level];
        if (i <= 20160 && iLeftIndent <= 20160) {
            if (i != -1) {
                textProps.hangingIndent = i;
            }
            if (iLeftIndent != -1) {
                textProps.indentOffset = iLeftIndent;
            }
        }
    }

    private void writeBulletPrefix(Paragraph paragraph, int[] numbering) {
        if (hasBulletOrNumber()) {
            final CharPropsEntry cfp = currentCharProps;
            final ParaProps pfp = currentParaProps;
            final RunStyle cs = cfp.charProps.duplicate();
            cfp.charProps.setFontName((String)fontNames.elementAt(pfp.fontSize));
            RunStyle.applyStyle(cfp.charProps.baseStyle(), cfp.charProps);
            if (cfp.charProps.getFontKind() == 0 && pfp.inheritFontSize && pfp.bulletChar >= 256
                    || cfp.charProps.getFontKind() == 0 && pfp.numberingSchema != -1) {
                cfp.charProps = cs.duplicate();
            } else {
                cfp.charProps.forceFlag = false;
                cfp.charProps.hidden = false;
                cfp.charProps.italic = false;
                cfp.charProps.underline = false;
                cfp.charProps.strike = false;
                cfp.charProps.shadow = false;
                cfp.charProps.caps = false;
                cfp.charProps.smallCaps = false;
                cfp.charProps.outline = false;
                cfp.charProps.emphasis = false;
                if (pfp.indentPercent != 0) {
                    if (pfp.indentPercent > 0) {
                        cfp.charProps.size = (int) (((double) cfp.charProps.size * (double) pfp.indentPercent) / 100.0d);
                    } else {
                        cfp.charProps.size = -pfp.indentPercent;
                    }
                }
            }
            if (pfp.fontColor != -1) {
                cfp.charProps.color = pfp.fontColor;
            }
            cfp.charProps.schema = 0;
            String bulletString;
            if (pfp.numberingSchema != -1) {
                numbering[currentParaProps.level]++;
                int i = numbering[currentParaProps.level];
                StringBuffer stringBuffer = new StringBuffer();
                switch (pfp.numberingSchema) {
                    case 0:
                        bulletString = stringBuffer.append((char)(96 + i)).append('.').toString().toLowerCase();
                        break;
                    case 1:
                        bulletString = stringBuffer.append((char)(64 + i)).append('.').toString();
                        break;
                    case 2:
                        bulletString = stringBuffer.append(Integer.toString(i)).append(')').toString();
                        break;
                    case 6:
                        bulletString = NodeFactory.appendRoman(i, stringBuffer).append('.').toString().toLowerCase();
                        break;
                    case 7:
                        bulletString = NodeFactory.appendRoman(i, stringBuffer).append('.').toString();
                        break;
                    case 9:
                        bulletString = stringBuffer.append((char)(96 + i)).append(')').toString().toLowerCase();
                        break;
                    case 10:
                        bulletString = stringBuffer.append((char)(64 + i)).append(')').toString();
                        break;
                    default:
                        bulletString = stringBuffer.append(Integer.toString(i)).append('.').toString();
                        break;
                }
                DebugLog.logString(0, "[%s] numbering in ", bulletString);
                DebugLog.logString(0, "%s ", cfp.charProps.describe());
                DebugLog.logIntInt(0, "%dpt. color=0x%X\n", cfp.charProps.size, cfp.charProps.color);
                DebugLog.logIntInt(0, "leftIndent1=%d leftIndent=%d\n", paragraph.hangingIndent, paragraph.indentOffset);
            } else {
                bulletString = Character.toString((char)pfp.bulletChar);
                DebugLog.logInt(0, "[0x%x] bullet in ", pfp.bulletChar);
                DebugLog.logString(0, "%s ", cfp.charProps.describe());
                DebugLog.logIntInt(0, "%dpt. color=0x%X\n", cfp.charProps.size, cfp.charProps.color);
                DebugLog.logIntInt(0, "leftIndent1=%d leftIndent=%d\n", paragraph.hangingIndent, paragraph.indentOffset);
                FontMetricsTable fontMetricsTable = this.currentCharProps.charProps.getFontMetrics();
                if (!fontMetricsTable.hasGlyph((char)pfp.bulletChar) && pfp.bulletChar >= 128 && pfp.bulletChar < 160) {
                    bulletString = " ";
                }
            }
            this.currentCharProps.charProps.fillColor = this.currentCharProps.charProps.color;
            final int round = MetricMath.roundHalfUp(presentation.context.currentX);
            cfp.charProps.inlineBullet = true;
            output.appendText(bulletString, cfp.charProps);
            cfp.charProps = cs;
            // add a tab when the bullet is narrower than the hanging indent
            if (MetricMath.roundHalfUp(presentation.context.currentX - round) < Math.abs(currentParaProps.textProps.hangingIndent - currentParaProps.textProps.indentOffset)) {
                int schema = cfp.charProps.schema;
                cfp.charProps.schema = 0;
                output.appendText("\t", cfp.charProps);
                cfp.charProps.schema = schema;
            }
            cfp.charProps.inlineBullet = false;
        }
    }

}
