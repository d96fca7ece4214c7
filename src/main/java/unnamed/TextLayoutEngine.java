package unnamed;

import java.util.Vector;

public final class TextLayoutEngine {
    private boolean paragraphBreak = false;
    private boolean paragraphWrap = true;
    private static int justifyMode = 0;
    private int segmentCount = 0;

    private double lastX = 0.0;
    private static int fontId = 0;
    private int lineIndex = 0;

    private PrecisePoint startPos;

    private double offsetX = 0.0;

    private double offsetY = 0.0;

    private int charCount;
    private int strIndex;
    private boolean endOfText;
    private PrecisePoint currentPos;
    private double lineLimit;
    private boolean lastCharSpace;
    private boolean wrapEnabled;
    private int padding = 0;
    private float textWidth;
    private int retryCount;
    private char currentChar;
    private boolean pageBreak;
    private boolean breakRequired;
    private double prevX;
    private int lastSpaceIndex = -1;
    private int breakIndex = -1;
    private double charWidth;
    private FlowLayout layoutState;


    TextLayoutEngine(FlowLayout owner) {
        layoutState = owner;
    }


    private static boolean containsSpace(Vector vector) {
        int count = vector.size();
        boolean result = false;

        for (;count>0;) {
            count--;
            LineBox box=(LineBox)vector.get(count);
            if (box.hidden || box.noSpace)
                return false;
            if (box.text != null && (box.text.indexOf(32)>=0))
                return true;
        }
        return result;

    }

    static void clearFillChar(FlowLayout layout) {
        layout.fillChar = '\0';
    }

    static void initialize() {}


    final void processTextString(String Text,RunStyle p,int rotate) {
        charCount=strIndex=0;
        prevX = 0; endOfText=false; lastCharSpace=false; wrapEnabled=true;
        p.layoutState=layoutState;

        layoutState.floatPending = false;
        double x1 = layoutState.context.computeContentTop(layoutState);
        double x2 = layoutState.context.computeRightBoundary(layoutState);
        if (rotate!=2 && x2<=x1) throw new SeekableDataException("processTextString(): no space to flow into !");

        retryCount = 0;
        layoutState.pendingReset = false;
        layoutState.forceLayout = false;
        layoutState.lineCount = 0;

        layoutState.charMetrics.applyFrom(p);
        layoutState.charMetrics = p.derive();

        if (layoutState.cacheEnabled) {
            Object obj=layoutState.getValue(p.fontId);
            PrecisePoint P=null;
            if (obj!=null && (obj instanceof PrecisePoint)) P=(PrecisePoint)obj;
            if (P!=null && layoutState.pendingSectionEnd) {
                // jump from the current position to the cached one
                PathRecord info=(PathRecord)layoutState.anchorsByName.get(new Integer(p.fontId));
                layoutState.context.openNextPage(layoutState,info);
                layoutState.context.setPosition(P);
            }
        }

        startPos = new PrecisePoint(layoutState.context.currentX,layoutState.context.currentY);

        layoutState.addEntry(p.fontId, (short)128);

        Vector drawList=layoutState.getDrawList();

        DebugLog.logString(3,"processTextString:%s ",Text);
        DebugLog.logInt(3,"(%d)\n",p.fontId);
        DebugLog.logString(3," Font Name:%s",layoutState.charMetrics.getFontName());
        DebugLog.logInt(3," size:%d\n",layoutState.charMetrics.size);
        DebugLog.logDoubleDoubleDouble(3," ascender:%.3f descender:%.3f line gap:%.3f\n",layoutState.charMetrics.ascender, layoutState.charMetrics.descender, layoutState.charMetrics.lineGap);

        DebugLog.logIntIntInt(3," Left Margin:%d Right Margin:%d Span = %d\n",(int)x1,(int)x2,(int)(x2-x1));

        if (Text.length()==0)
        {
            layoutState.markLineEnd();
        }
        else
        {
            if (!layoutState.frameBreakPending) {
                layoutState.alwaysMoveTo=false;
            }

            if (p.hyphenCount>0) layoutState.hyphenated=true;

            boolean fHasSpace = Text.indexOf(' ') > 0;

            if (layoutState.charMetrics.upperCase) Text = Text.toUpperCase();

            String glyphs;
            if (layoutState.charMetrics.getTransformMode() == 0) {
                glyphs=GlyphLookup.toGlyphsPlain(Text);
            }
            else {
                glyphs= GlyphLookup.toGlyphsShaped(Text);
            }

            LightSampler w1 = new LightSampler();

            w1.collectSpacing(drawList, startPos.y, p, layoutState);
            textWidth = w1.computeExtent(layoutState);


            float tmp2 = textWidth;
            currentPos = layoutState.nextAvailablePoint(startPos, tmp2, w1.rightPad, false);
            if (currentPos.y!=startPos.y) {
                if (FlowLayout.hasPendingLines(drawList)) {
                    currentPos=startPos.copy(); currentPos.x=1.0+x2;
                }
            }
            if (!(currentPos.equalsPoint(startPos) || (layoutState.paragraph.columnIndex>0) || currentPos.x!=layoutState.context.computeContentTop(layoutState))) {
                currentPos.x+=(double)layoutState.paragraph.getLeftOffset();
            }

            if (layoutState.paragraph.paragraphFrame!=null) {
                currentPos.x=layoutState.paragraph.paragraphFrame.computeFrameOffset(currentPos.x,glyphs,p);
            }

            layoutState.currentPoint = currentPos.copy();

            while (!endOfText) {
                if (Thread.interrupted()) {
                    throw new SeekableDataException("Interrupted");
                }
                lineLimit = layoutState.context.computeRightBoundary(layoutState);
                endOfText = strIndex >= glyphs.length();
                DebugLog.logIntInt(0," charCount=%d strIndex=%d\n",charCount,strIndex);

                double spaceWidth=textWidth;

                int setlfs_ret=0;
                boolean appendColumnOverflow=false;

                if (layoutState.pendingReset || endOfText || (fitsInLine(currentPos,lineLimit))) {
                    retryCount++;
                    if (retryCount>1000) throw new SeekableDataException("processText(): no place to put text");

                    // switch to the width of the next column when the columns differ
                    if (fitsInLine(currentPos,lineLimit)&&(layoutState.context.columnCount>1)
                            &&(layoutState.context.currentColumn>0)&&(!layoutState.context.equalColumns)
                       ) {

                        int targetWidth=(layoutState.context.currentColumn==layoutState.context.columnCount)?
                                layoutState.context.columnWidths[0]:
                                layoutState.context.columnWidths[layoutState.context.currentColumn];
                        if (layoutState.context.columnWidth!=targetWidth) {
                            int oldwidth=layoutState.context.columnWidth;
                            layoutState.breakOnLine=false;
                            if (layoutState.context.checkPageBreak(layoutState, layoutState.currentHeight,null, currentPos.y)) {
                                currentPos = new PrecisePoint(layoutState.context.currentX, layoutState.context.currentY);
                                lineLimit = layoutState.context.computeRightBoundary(layoutState);
                                currentPos = layoutState.placeFrames(drawList, currentPos, lineLimit);
                                layoutState.currentPoint = currentPos.copy();
                                if(layoutState.context.columnWidth>oldwidth) {
                                    layoutState.pendingReset = false;
                                    appendColumnOverflow=true;
                                }
                                else {
                                    strIndex = layoutState.lineCount;
                                    charCount = 0;
                                    layoutState.pendingReset=false;
                                    appendColumnOverflow=true;
                                }

                            }
                        }
                    }

                    layoutState.context.currentX = currentPos.x;
                    layoutState.context.currentY = currentPos.y;

                    if (p.alignMode == 0) {
                        // generate the next line of text, starting at currentPos
                        addTextLayout(drawList,glyphs,currentPos,layoutState.lineCount,strIndex, false);
                    }
                    else if (strIndex==glyphs.length()&& layoutState.lineCount<strIndex) {
                        addTextLayout(drawList,glyphs,currentPos,0,strIndex, false);
                    }
                    if (charCount>0) layoutState.hasFloats=false;

                    if (fitsInLine(currentPos,lineLimit)) {
                        if (!(fHasSpace && (!layoutState.boxAdded) && (!layoutState.hyphenated))) {
                            int setFill=-1;
                            if (strIndex<glyphs.length()) {
                                setFill = glyphs.charAt(strIndex);
                            }
                            if (!layoutState.frameBreakPending) {
                                if (!layoutState.forceLayout) {
                                    layoutState.findBreak(drawList,startPos,lineLimit,setFill);
                                }
                            }
                        }

                        layoutState.hyphenated = false;
                        double tmp5=0.0;
                        if (wrapEnabled) {
                            tmp5 = layoutState.layoutLine(drawList);

                            if (layoutState.floatPending) {endOfText=true;}
                            if (layoutState.deferredSpaceBefore>0.0) {
                                currentPos.y+=layoutState.deferredSpaceBefore; layoutState.deferredSpaceBefore=0.0;
                            }
                        }
                        lineLimit = layoutState.postLineBreak(currentPos,tmp5,lineLimit,endOfText);

                        PrecisePoint position3 = layoutState.placeFrames(drawList, currentPos, lineLimit);
                        PrecisePoint proposedPos;
                        if (!endOfText) {
                            int strIndex1 = strIndex;
                            int charCount1 = charCount;
                            double lineLimit1 = lineLimit;
                            boolean startOfLine = false;
                            char c = glyphs.charAt(strIndex1);
                            double rightboundary=layoutState.context.computeRightBoundary(layoutState);
                            double leftboundary=layoutState.context.computeContentTop(layoutState);

                            proposedPos=position3.copy();
                            double lineStart = leftboundary+layoutState.paragraph.indentOffset;
                            if ((strIndex1==0) && (position3.x==lineStart)) {
                                startOfLine = true;
                            } else if (!RunStyle.isWordChar(layoutState,c) && (position3.x==lineStart)) {
                                startOfLine = true;
                            }

                            char prev = (strIndex1>0)?glyphs.charAt(strIndex1-1):'\0';

                            if (((prev==' ')||startOfLine) &&
                                    ((layoutState.blockingShape!=null) && (layoutState.blockingShape instanceof ShapeLayoutItem) ||
                                     (layoutState.headerBox!=null) && (layoutState.headerBox instanceof ShapeLayoutItem))) {
                                double fillWidth=measureLeadingWord(glyphs.charAt(strIndex1),layoutState.lineCount+ charCount1,lineLimit1,glyphs,proposedPos);
                                if (fillWidth < rightboundary - lineStart) {
                                    // the upcoming word fits beside the shape
                                    proposedPos = layoutState.fitSpan(proposedPos, fillWidth, spaceWidth, spaceWidth, lineLimit1);
                                    layoutState.context.currentY = proposedPos.y;
                                    layoutState.context.currentX = proposedPos.x;
                                    proposedPos.copy();
                                }
                            }
                        } else {
                            proposedPos = position3;
                        }

                        layoutState.headerBox = null;
                        if (!layoutState.hasFloats ) {
                            layoutState.currentPoint = proposedPos.copy();
                        }
                        currentPos = proposedPos.copy();

                        DebugLog.logDouble(0,"  ++  Adjusting y=%f\n",currentPos.y);
                        if (layoutState.boxAdded) {
                            layoutState.context.currentX = currentPos.x;
                            layoutState.context.currentY = currentPos.y;
                        }
                        setlfs_ret=1;
                    }
                    else setlfs_ret=0;

                    if (setlfs_ret==0) {
                        layoutState.headerBox = null;
                        layoutState.blockingShape = null;
                    }

                    layoutState.lineCount += charCount;
                    charCount = 0;
                    layoutState.pendingReset = false;
                    Paragraph P=layoutState.paragraph;
                    boolean tmp6 = false;
                    if (P.columnSpacing>0) tmp6 = P.columnIndex==P.columnSpacing;
                    if (tmp6) layoutState.layoutParagraph();

                }

                if (appendColumnOverflow || endOfText) {
                    continue;
                }
                charWidth = 0;

                currentChar = glyphs.charAt(strIndex);

                if (p.breakIndex>0 && p.size>=p.breakIndex) {
                    if (layoutState.fillChar!='\0') {
                        p.clearPending();
                    }
                    layoutState.fillChar = currentChar;
                }

                DebugLog.logDouble(0,"  ++    x=%f",currentPos.x);
                DebugLog.logInt(0," c=%c",currentChar);
                DebugLog.logIntInt(0," charCount=%d strIndex=%d\n",charCount,strIndex);

                int level = 0;
                FlowItem top = layoutState.getTopItem();
                if (top != null) {
                    level = top.getLevel();
                }

                int save = strIndex;

                switch (currentChar) {
                    case '\t':
                    case '\uf009':
                        strIndex = layoutTabRun(drawList,glyphs,currentPos,charCount,strIndex,level);
                        layoutState.hasFloats=true;
                        break;
                    case '\u000b': { // forced line break
                        boolean boxMerged;
                        if ((glyphs!=null)&&(glyphs.length()==1)&&(glyphs.charAt(0)=='\u000b')) {
                            if (!FlowLayout.hasVisibleLine(layoutState.getDrawList())) {
                                LineBox item=SectionLayout.findLastFloating(layoutState.getDrawList());
                                if (item!=null) {
                                    PrecisePoint pos=new PrecisePoint(item.position.x+item.getWidth(),item.position.y);
                                    boxMerged = (item.paragraph.pageIndex==layoutState.paragraph.pageIndex)&&(item.text!=null)&&(item.getLastChar()==' ')
                                            &&fitsInLine(pos,layoutState.context.computeRightBoundary(layoutState));
                                }
                                else {
                                    boxMerged=false;
                                }
                            }
                            else {
                                boxMerged=false;
                            }
                        }
                        else {
                            boxMerged=false;
                        }

                        if (!boxMerged) {
                            switch (level) {
                                case 0:
                                    currentPos.x=lineLimit+1.0;
                                    break;
                                case 1:
                                    currentPos.y=lineLimit+1.0;
                                    break;
                                case 2:
                                    currentPos.y=lineLimit-1.0;
                                    break;
                                default:
                                    break;
                            }
                        }

                        strIndex++; layoutState.forceLayout=true;
                        layoutState.paragraph.suppressed=true;layoutState.boxAdded=false;layoutState.hyphenated=false;layoutState.paragraph.tabState=-1;
                        layoutState.paragraph.skipFlag=false;
                        break;
                    }
                    case '\f':
                    case '\u000e': {
                        if (FlowLayout.hasPendingLines(drawList)) {
                            layoutState.layoutLine(drawList);
                        }
                        if (layoutState.getTopItem()==null) {
                            if (currentChar=='\u000e' && currentPos.y>layoutState.context.lowestY) {layoutState.context.lowestY=currentPos.y;}
                            currentPos.y = layoutState.context.contentHeight+layoutState.context.getBottomMargin(layoutState.context.level) + layoutState.context.getTopMargin(layoutState.context.level);
                            updateFlags(layoutState.markers);
                            updateFlags(layoutState.anchoredItems);
                            if (currentChar=='\f') {layoutState.breakOnLine=true;layoutState.autoSpace=true;}

                            if (currentChar=='\u000e') {layoutState.endReached=true; layoutState.skipNextBreak=true;}
                            layoutState.context.checkPageBreak(layoutState, layoutState.currentHeight, null, currentPos.y);
                            PrecisePoint newPos = new PrecisePoint(layoutState.context.currentX,layoutState.context.currentY);
                            layoutState.currentPoint = newPos.copy();
                            layoutState.paragraph.skipFlag = false;

                            currentPos.x=newPos.x;currentPos.y=newPos.y;
                        }
                        strIndex++;
                        break;
                    }
                    default:
                        break;
                }

                if (strIndex != save) {
                    DebugLog.logInt(0,
                            "  ++    restarting char loop after nonPrintable charCode=%x\n",
                            currentChar);
                    if ((currentChar == '\t')||(currentChar == '\uf009') )  {
                        charCount = 0;
                    }
                    continue;
                }

                layoutState.wrappable = RunStyle.isWrappable(p.getSpec().getCode());
                pageBreak=false; breakRequired=false;

                if (!RunStyle.isWordChar(layoutState,currentChar)) {
                    charWidth=layoutState.charAdvance(currentChar);
                    layoutState.boxAdded=false;
                }

                boolean textConsumed = false;
            BEGIN:  {
                if (charCount > 0 && currentChar != ' ' && charWidth <= 0.0) {
                    break BEGIN;
                }

                if (charWidth<=0.0) {
                    charWidth=measureLeadingWord(currentChar,strIndex,lineLimit,glyphs,currentPos);
                }

                if (currentChar==' ') {
                    if ((charCount==0) && lastCharSpace) {
                        layoutState.lineCount++;
                        strIndex++;
                        if (strIndex==glyphs.length()) {
                            textConsumed=true; break BEGIN;
                        }
                        currentChar=glyphs.charAt(strIndex);
                    }
                    else charWidth=charWidth+layoutState.charAdvance(currentChar);
                }

                lastCharSpace=false;

                prevX = currentPos.x;

                w1.collectSpacing(drawList, startPos.y, p, layoutState);
                textWidth = w1.computeExtent(layoutState);

                currentPos.x=layoutState.advanceAcrossBoxes(charWidth,currentPos,textWidth,w1.rightPad,layoutState);

                if (currentPos.x!=prevX) {
                    layoutState.pendingReset=true;
                    lastCharSpace=true;
                    if (charCount == 0) {
                        if (layoutState.boxAdded && prevX!=x1 && currentChar!=' ') {
                            // check if the next word will fit
                            if (!fitsInLine(new PrecisePoint(currentPos.x+ (int) charWidth,currentPos.y),lineLimit)) {
                                PrecisePoint startPoint = currentPos.copy();
                                double preSpace=charWidth;

                                double saveSpaceWidth=textWidth;

                                double lineLim = lineLimit;

                                PrecisePoint origin = startPoint.copy();
                                double width2 = computeWidthFromLastLine(drawList,startPoint);

                                PrecisePoint fitted = layoutState.fitSpan(origin,(int)preSpace+ width2, saveSpaceWidth,saveSpaceWidth, lineLim);
                                splitLastWord(startPoint,fitted,drawList);
                                fitted.x += width2;
                                if (fitted.y!=currentPos.y) pageBreak=true;
                                if (!pageBreak) {
                                    currentPos=fitted.copy();
                                } else {currentPos.x=lineLimit+1.0;}
                            }
                            else {
                                breakRequired=true;
                            }
                        }
                        layoutState.currentPoint.x=currentPos.x;
                        layoutState.currentPoint.y=currentPos.y;
                    }
                    else if (currentChar==' ') {
                        charWidth -= layoutState.charAdvance(currentChar); // remove space width
                        prevX += layoutState.charAdvance(currentChar);
                        strIndex++; charCount++;
                        if (strIndex==glyphs.length()) {
                            textConsumed=true; break BEGIN;
                        }
                        currentChar=glyphs.charAt(strIndex);
                    }
                }
            }

                if (textConsumed) {
                    continue;
                }

                PrecisePoint proposedPos=new PrecisePoint(currentPos.x+ charWidth,currentPos.y);
                if (rotate>0) {
                    proposedPos.x=currentPos.x;
                    if (rotate==1) {
                        proposedPos.y=currentPos.y+ charWidth;
                    }
                    else if (rotate==2) {
                        proposedPos.y=currentPos.y-charWidth;
                    }
                }
                if (fitsInLine(proposedPos, lineLimit)&&(!pageBreak)) {
                    setlfs_ret=skipSpaces(drawList,currentChar, strIndex, lineLimit,glyphs,currentPos);

                    if (FlowLayout.scanToDash(glyphs, strIndex) && layoutState.headerBox!=null) {
                        double bulletWidth=layoutState.headerBox.getWidth();
                        PrecisePoint probe=new PrecisePoint(prevX, currentPos.y);
                        setlfs_ret= measureRun(drawList, glyphs,probe,bulletWidth,strIndex,false);
                        if (!layoutState.boxAdded && setlfs_ret>0 && canBreakAt(glyphs,strIndex,setlfs_ret-1)) {
                            setlfs_ret=0;
                        }
                    }
                    strIndex+=setlfs_ret; charCount=setlfs_ret+charCount;
                    if ((charCount <= 0) && (!layoutState.frameBreakPending)) {
                        charCount=measureRun(drawList, glyphs,currentPos,lineLimit,strIndex,false);
                        if (layoutState.headerBox!=null && layoutState.headerBox instanceof ShapeLayoutItem) {
                            charCount=0;
                        }
                        // only break on the first allocated word
                        if (!(layoutState.boxAdded)&&(charCount>0)&&canBreakAt(glyphs,strIndex,charCount)) {
                            if (FlowLayout.hasVisibleLine(drawList)) {charCount=0;breakRequired=true;}
                        }

                        if (charCount==0) {
                            if (layoutState.headerBox!=null) {
                                if (!FlowLayout.hasVisibleLine(drawList)) {
                                    double posX=layoutState.context.computeContentTop(layoutState)+layoutState.paragraph.indentOffset;
                                    if (startPos.x==posX && !(layoutState.headerBox.isActive())) {
                                        breakRequired=true;
                                    }
                                }
                            }

                            if (!breakRequired) {
                                if (!RunStyle.isWordChar(layoutState,currentChar)){
                                    if ((charWidth<=(x2-x1))&&(rotate!=2))  breakRequired=true;
                                } else {
                                    // break if the last box on the line does not end in a word character
                                    char lastCharInBox = '\0';
                                    LineBox last = SectionLayout.lastNonFloatingItem(drawList);
                                    if (last != null)   {
                                        lastCharInBox = last.getLastChar();
                                    }

                                    if ((layoutState.boxAdded)&&(last!=null)) {
                                        if (last.style==null) {
                                            breakRequired=true;
                                        }
                                        else if (!RunStyle.isWordChar(layoutState,lastCharInBox)) {
                                            breakRequired=true;
                                        }
                                    }
                                }
                            }
                        }
                        if ((charCount==0)&&(!breakRequired)) {
                            charCount=1;
                            if (currentChar!=' ') layoutState.boxAdded=true;
                            if (strIndex+1 == glyphs.length()) {
                                if (!FlowLayout.hasVisibleLine(drawList)) {
                                    wrapEnabled=false;
                                }
                            }
                        }
                        strIndex+=charCount;
                        if (strIndex>glyphs.length()) throw new SeekableDataException("processText(): strIndex>Text.length");
                    }
                    switch (rotate) {
                        case 0:
                            currentPos.x=lineLimit+1.0;
                            break;
                        case 1:
                            currentPos.y=lineLimit+1.0;
                            break;
                        case 2:
                            currentPos.y=lineLimit-1.0;
                            break;
                        default:
                            break;
                    }

                    int cl = layoutState.breakPenalty(glyphs, p, charCount, strIndex, currentChar);
                    charCount+=cl;
                    strIndex=cl+strIndex;
                    continue;
                }
                if ( !layoutState.pendingReset ) {
                    charWidth = layoutState.charAdvance(currentChar);
                    DebugLog.logDouble(0,"  ++      char width=%f\n",charWidth);
                    layoutState.shiftPosition(currentPos ,charWidth);
                    charCount++; strIndex++;
                }
            }
            layoutState.contentType=128;
        }
    }


    private int layoutTabRun(Vector drawList, final String glyphs, final PrecisePoint position,
                             int charCount, int runStart, int rotate) {
        boolean done2=false;
        int runEnd = glyphs.length();

        double right = layoutState.context.computeRightBoundary(layoutState);
        char[] fillchars = new char[]{' ', '.', '-', '_','-','.',' '};

        String finalSeg=new String("");

        addTextLayout(drawList,glyphs,position,layoutState.lineCount,runStart,false);

        if (rotate==0) {
            layoutState.currentPoint.x=position.x;
            layoutState.paragraph.addExtraSpace(position.x);
        }
        else {
            layoutState.currentPoint.y=position.y;
            layoutState.paragraph.addExtraSpace(position.y);
        }


        while ((!done2) && (runStart < runEnd)) {

            double tmpTextEndPos=layoutState.paragraph.placeLineAt(layoutState,position,rotate,right);
            if (layoutState.paragraph.tabState>2) {
                FlowLayout.layoutStats[0]++;
            }
            if ((layoutState.paragraph.lastTabWidth != 0 || layoutState.charMetrics.tabMode != 0)
                    && layoutState.paragraph.lastTabWidth <fillchars.length) {

                double fillStart = position.x;
                double fillEnd;
                if (tmpTextEndPos > layoutState.context.computeRightBoundary(layoutState)) {
                    // the text overruns the column margin
                    fillEnd = layoutState.context.computeRightBoundary(layoutState);
                    if (layoutState.getTopItem()==null) {
                        if (layoutState.context.columnCount>1)    {
                            if (layoutState.context.currentColumn<layoutState.context.columnCount ) {
                                fillEnd += (double) layoutState.context.columnGap;
                            }
                            else {
                                fillEnd = tmpTextEndPos;
                            }
                        }    else {
                            fillEnd=tmpTextEndPos;
                        }
                    }
                }
                else {
                    fillEnd = tmpTextEndPos;
                }

                char ch = fillchars[layoutState.paragraph.lastTabWidth];
                if (rotate>0) fillStart=position.y;
                int addedChars = (int) ((fillEnd - fillStart) / layoutState.charAdvance(ch));

                for (int i=0;i<addedChars;i++) {
                    finalSeg+=ch;
                }
                if (addedChars>0) {
                    addTextLayout(drawList, finalSeg,position,0,addedChars, true);
                }
            }

            switch (layoutState.paragraph.tabState) {
                case 1:
                case 2:
                    break;
                default:
                    if (rotate==0) layoutState.currentPoint.x=position.x=tmpTextEndPos;
                    else layoutState.currentPoint.y=position.y=tmpTextEndPos;
            }

            layoutState.lineCount += charCount+1;
            charCount = 0;
            runStart++;
            if (runStart < runEnd) {// eat the next tab after the text
                char lookahead=glyphs.charAt(runStart);
                done2=!((lookahead=='\t')||(lookahead=='\uf009'));
                if (layoutState.paragraph.isCompact &&  (tmpTextEndPos > right)) {done2=true;}
            } else {
                done2=true;
            }
        }

        layoutState.alwaysMoveTo=true;

        if (!layoutState.frameBreakPending) {
            double w2 = layoutState.charMetrics.measureString(glyphs.substring(runStart));
            PrecisePoint probe = new PrecisePoint(position.x + w2,position.y);
            if (rotate==1) {
                probe=new PrecisePoint(position.x,w2+position.y);
            }
            else if (rotate==2) {
                probe=new PrecisePoint(position.x,position.y-w2);
            }

            if (fitsInLine(probe,right)) {
                layoutState.frameBreakPending=true;
            } else {
                if (runStart==runEnd) layoutState.frameBreakPending=true;
            }
        }
        if (layoutState.frameBreakPending) {
            if (rotate==0) {
                layoutState.currentX=position.x;
            }
            else {
                layoutState.currentX=position.y;
            }
        }
        return runStart;
    }

    private void addTextLayout(Vector items,String line,PrecisePoint position,int rowIndex,int endIndex,boolean forceLigs) {
        if (rowIndex > line.length()) rowIndex = line.length();
        if (endIndex > line.length()) endIndex = line.length();
        double xpos = layoutState.currentPoint.x;
        boolean shouldBreak = layoutState.alwaysMoveTo;
        boolean pendingExtension = layoutState.hasFloats;
        layoutState.currentParagraph();
        FlowItem top = layoutState.getTopItem();
        if ("".length() != 0) {
            layoutState.charMetrics.offset=layoutState.rowIndex + rowIndex;
        }
        int level = top != null ? top.getLevel() : 0;
        boolean skipLast = false;
        if (endIndex-rowIndex==1 && line.charAt(rowIndex)==0xb) skipLast=true;

        // strip control characters from the text to be measured
        String rawText = line.substring(rowIndex, endIndex);
        String onscreenText="";
        for (int i=0;i<rawText.length();i++) {
            char c=rawText.charAt(i);
            if (c==0xb) continue;

            if (c==12 || c==14) continue;

            if (c==30) {
                c='-';
            }

            onscreenText+=c;
        }

        if (onscreenText.length()==0 && !skipLast) {// don't create zero width strings
            layoutState.setStartPoint(position); return;
        }

        if (rawText.length() == line.length() || level > 0) {
            shouldBreak = true;
        }


        double textWidth = layoutState.charMetrics.measureWidth(onscreenText, false);

        if (skipLast) {
            onscreenText = String.valueOf((char)0x0b);
        }
        double deltaX = 0;
        if (layoutState.hasFloats || FlowLayout.canMergeLast(items, layoutState.currentPoint)) {
            deltaX = layoutState.paragraph.computeTextOffset(position,layoutState.currentPoint,onscreenText,level);
            if (deltaX>0) {
                switch (level) {
                    case 0:
                        xpos = layoutState.currentPoint.x + deltaX;
                        break;
                    case 1:
                        xpos = layoutState.currentPoint.y + deltaX;
                        break;
                    case 2:
                        xpos = layoutState.currentPoint.y - deltaX;
                        break;
                    default:
                        break;
                }
            }
            if (layoutState.hasFloats && layoutState.paragraph.lastTabWidth != 0 && deltaX > 0) {
                // refill the preceding tab leader to the new width
                int pos = items.size();
                if (pos > 0) {
                    pos--;
                    LineBox box=(LineBox)items.elementAt(pos);

                    if (box.smallCap) {
                        String filledText = new String("");
                        char fillChar = box.text.charAt(0);
                        int addedChars = (int) (deltaX / layoutState.charAdvance(fillChar));
                        for (int i = 0; i < addedChars; i++) {
                            filledText = new StringBuilder().append(filledText).append(fillChar).toString();
                        }
                        box.text = filledText;
                    }
                }
            }
            if (!layoutState.hasFloats) {
                new SpaceUtil();
                double trailingWidth = SpaceUtil.countTrailingSpaces(onscreenText) * layoutState.charMetrics.measureWidth(" ",false);
                double justifiedX = layoutState.justifyRun(items, position, textWidth - trailingWidth);
                if (justifiedX>=0.0) {
                    xpos = justifiedX;
                }
                pendingExtension = true;

            }
            layoutState.hasFloats = false;
        }
        else {
            if (layoutState.paragraph.getTabAlignment()!=0 && layoutState.paragraph.columnIndex==0 && !layoutState.paragraph.isFloating && layoutState.indentCount==0 &&
                    (!containsSpace(items))
               ) {
                if (layoutState.paragraph.getTabAlignment()==1) { // center
                    deltaX=(lineLimit-currentPos.x)/2.0;
                }
                else if (layoutState.paragraph.getTabAlignment()==2) { // right
                    deltaX=lineLimit-currentPos.x;
                }
                currentPos.x+=deltaX;
                switch (level) {
                    case 0:
                        xpos = layoutState.currentPoint.x + deltaX;
                        break;
                    case 1:
                        xpos = layoutState.currentPoint.y + deltaX;
                        break;
                    case 2:
                        xpos = layoutState.currentPoint.y - deltaX;
                        break;
                    default:
                        break;
                }
            }
        }

        int nextBreak = 0;
        boolean startsLower;
        if (layoutState.charMetrics.smallCaps && onscreenText.length()>0) {
            int listSize = onscreenText.length();
            char c0 = onscreenText.charAt(0);
            startsLower = (Character.isLowerCase(c0)&&(!layoutState.charMetrics.keepCase))||(c0==' ');
            nextBreak = 0;

            int i;
            for (i = 1; i < listSize; i++) {
                char ch = onscreenText.charAt(i);
                boolean isLetter = (Character.isLowerCase(ch)&&(!layoutState.charMetrics.keepCase))||(ch==' ');
                if (startsLower != isLetter) {
                    String smallCapRun = onscreenText.substring(nextBreak, i);
                    layoutState.charMetrics.smallCapsActive=startsLower;
                    if (startsLower) {
                        smallCapRun = smallCapRun.toUpperCase();
                    }
                    double runWidth = layoutState.charMetrics.measureWidth(smallCapRun, false);
                    DebugLog.logString(3,"addTextLayoutSmallCap for '%s'",smallCapRun);
                    DebugLog.logDoubleDoubleDouble(3," at x=%.3f y=%.3f w=%.3f",xpos,layoutState.currentPoint.y,runWidth);
                    DebugLog.logInt(3," moveto=%d\n",shouldBreak?1:0);

                    LineBox box = new LineBox(xpos, layoutState.currentPoint.y, smallCapRun, runWidth,
                                      layoutState.charMetrics, layoutState.paragraph,
                                      layoutState.getStartMarker(),
                                      layoutState.getEndMarker(), shouldBreak,
                                      pendingExtension, layoutState.getTopItem());

                    box.style.offset=nextBreak+rowIndex+layoutState.rowIndex;box.segmentIndex=layoutState.inlineCounter++;
                    items.addElement(box);
                    layoutState.paragraph.capturePending(box);
                    xpos += runWidth;
                    layoutState.alwaysMoveTo=false;
                    startsLower = isLetter;
                    nextBreak = i;
                }
            }
            rowIndex += nextBreak;
        }
        else {
            startsLower = false;
        }

        // last small cap run
        onscreenText = onscreenText.substring(nextBreak);

        layoutState.charMetrics.smallCapsActive=startsLower;
        if (startsLower) {
            onscreenText = onscreenText.toUpperCase();
        }
        double runWidth = layoutState.charMetrics.measureWidth(onscreenText, false);

        DebugLog.log(0,"  ++    addTextLayout() ");
        DebugLog.logDoubleDoubleDouble(0,"at x=%.3f y=%.3f w=%.3f ",xpos,layoutState.currentPoint.y,runWidth);
        DebugLog.logInt(0,"moveto=%d ",shouldBreak?1:0);
        DebugLog.logString(0,"[%s]\n",onscreenText);

        LineBox box = new LineBox(xpos, layoutState.currentPoint.y, onscreenText,
                                  runWidth, layoutState.charMetrics,
                                  layoutState.paragraph,
                                  layoutState.getStartMarker(),
                                  layoutState.getEndMarker(), shouldBreak,
                                  pendingExtension, layoutState.getTopItem());
        box.smallCap=forceLigs;

        box.finish();

        box.style.offset=layoutState.rowIndex + rowIndex;

        box.segmentIndex=layoutState.inlineCounter++;

        box.tabWidth=deltaX;
        if (!(top instanceof TextLayoutItem)){
            FlowLayout.assignBoxRow(box.segmentIndex,layoutState.getAnnotations());
            FlowLayout.assignBoxRow(box.segmentIndex,layoutState.getMarkerList());
        }

        items.addElement(box);
        layoutState.paragraph.capturePending(box);

        layoutState.alwaysMoveTo=false;
        layoutState.charMetrics.smallCapsActive=false;
        if (layoutState.pendingReset) layoutState.setStartPoint(position);
        if (skipLast) {
            layoutState.paragraph.suppressed=true;
        }
        else {
            layoutState.paragraph.suppressed=false;
        }

        if (layoutState.paragraph.paragraphFrame!=null) {layoutState.paragraph.paragraphFrame.attachLine(box);}

    }

    private static void updateFlags(Vector v) {
        if (v!=null) {
            Box s;
            int size=v.size();
            for (int i=0;i<size;i++) {
                FlowItem mip=(FlowItem)v.elementAt(i);
                if (mip instanceof ShapeLayoutItem) {
                    s=((ShapeLayoutItem)mip).shape;
                } else {
                    s=null;
                }
                if ((s!=null)&& (s.x==-1)&&(!s.visited)) {
                    s.visited=true;
                }
            }
        }
    }

    private double measureLeadingWord(char currentChar,int strIndex, double lineLimit, String text,final PrecisePoint pos) {
        double lw=0;
        String wtext= LineBox.firstWord(text.substring(strIndex));
        int nextSpace=wtext.indexOf(32,0);
        layoutState.boxAdded=true;
        if (FlowLayout.isDash(currentChar)) {
            layoutState.hyphenated=true;
        }

        if ((currentChar!=' ')||(pos.x!=layoutState.context.computeContentTop(layoutState))||(nextSpace>=0))   {
            // collect word characters; a non-word character takes its own width
            int i=0;boolean done=false;StringBuilder text1=new StringBuilder();
            while(!done) {
                char currentChar2=text.charAt(strIndex+i);
                if (!RunStyle.isWordChar(layoutState,currentChar2)) {
                    if (text1.length()==0) {text1.append(currentChar2);layoutState.boxAdded=false;}
                    done=true;
                }
                else if ((layoutState.paragraph.isCompact)&&((currentChar2=='\t')||(currentChar2=='\uf009'))){
                    done=true;
                }
                else {
                    text1.append(currentChar2);
                    i++;
                }
                if (strIndex+i>=text.length()) {
                    done=true; // run out of text.
                }
            }
            lw=layoutState.charMetrics.measureString(text1.toString());
        }
        if (nextSpace>0) {
            if (pos.x+lw<lineLimit) {
                layoutState.boxAdded=false;
            }
        }
        return lw;
    }

    private static double computeWidthFromLastLine(Vector drawList, final PrecisePoint pos) {
        int i=drawList.size()-1;
        boolean found=false;
        int width=0;

        while (i>=0) {
            LineBox box=(LineBox)drawList.elementAt(i);
            if (box.text!=null) found=(box.text.indexOf(32)>=0);
            if (box.position.y!=pos.y) {
                break;
            }
            if (!found) {
                if ((box.position.y==pos.y)&&(!box.noSpace)) {
                    width=(int)(width+box.getWidth());
                }
                i--;
                continue;
            }
            int index=box.text.lastIndexOf(32);
            if (box.text.length()>1) {
                width=(int)(box.style.measureString(box.text.substring(index+1))+width);
            }
            break;
        }
        return width;

    }

    private double splitLastWord(final PrecisePoint pos,final PrecisePoint finalPoint,Vector drawList) {
        int size=drawList.size();
        int firstIndex=-1;
        double width=0;
        if (layoutState.boxAdded&&(size!=0)) {
            LineBox found=null;
            for (int i=size-1;i>=0;i--) {
                LineBox box=(LineBox)drawList.elementAt(i);
                if (box.position.y!=pos.y) {
                    break;
                }
                if ((box.position.y==pos.y)&&(!box.noSpace)) {
                    if (box.text!=null && box.text.indexOf(32)>=0) {
                        int index=box.text.lastIndexOf(32);
                        if ((index!=box.text.length()-1) && (box.text.trim().length()>0)) {
                            // move the word after the last space into a box of its own
                            String suffix=new String(box.text.substring(index+1));
                            double suffixWidth=box.style.measureString(suffix);
                            width+=suffixWidth;
                            found=new LineBox(box,finalPoint,suffix,box.upperCase);
                            int insertAt=i;
                            if (firstIndex>=0) {
                                insertAt=firstIndex-1;
                            }
                            insertAt++;
                            drawList.insertElementAt(found,insertAt);
                            box.widthAdjust -=suffixWidth;
                            box.text=box.text.substring(0,index+1);
                        } else {
                            found=box;
                        }
                        break;
                    }
                    width=box.getWidth()+width;
                    firstIndex=i;
                }
            }
            if (found!=null && firstIndex>=0) {
                // shift the boxes after the split point to the new position
                PrecisePoint pos2=finalPoint.copy();
                for (int index=firstIndex;index<size;index++) {
                    LineBox box=(LineBox)drawList.elementAt(index);
                    if ((box.position.y==found.position.y)&&(box.position.x>=found.position.x)) {
                        double offset=box.getWidth();
                        box.position.x = pos2.x;
                        box.position.y = finalPoint.y;
                        pos2.x+=offset;
                        width+=offset;
                    }
                }
                return width;
            }
            return 0.0;
        }
        return 0.0;
    }

    private int skipSpaces(Vector drawList,char currentChar, int strIndex, double lineLimit, String text,PrecisePoint pos) {
        int charCount=0;
        int strLen =text.length();
        layoutState.pendingReset=false;
        if (strIndex<strLen) {
            double width=0;
            while (currentChar==' ') {
                width+=layoutState.charMetrics.charWidth(currentChar);
                charCount++;
                if (++strIndex>=strLen) {
                    return charCount;
                }
                currentChar=text.charAt(strIndex);
                if (currentChar!=' ') {
                    if (FlowLayout.scanToDash(text, strIndex)) {
                        PrecisePoint probe=new PrecisePoint(pos.x+width, pos.y);
                        int nonDashchars=measureRun(drawList,text,probe,lineLimit,strIndex,true);
                        charCount+=nonDashchars;
                        strIndex+=nonDashchars;
                    }
                }
            }
            return charCount;
        }
        return 0;
    }

    private int measureRun(Vector drawList, String text,PrecisePoint pos,double lineLimit,int strIndex,boolean zeroIfDash) {
        double wrdlen=0;
        int nextSpace=text.indexOf(32,strIndex);
        boolean canBreakHere=false;
        int dashChars=0;
        int level;
        FlowItem top = layoutState.getTopItem();
        if (top != null) {
            level = top.getLevel();
        }
        else level=0;
        boolean processing=true;
        int index=strIndex;
        int wordChars=0;
        while (processing && index<text.length()) {
            PrecisePoint probe=pos.copy();
            char testChar=text.charAt(index);
            double charWidth=layoutState.charMetrics.charWidth(testChar);
            wrdlen=wrdlen+charWidth;
            if ((layoutState.charMetrics.extraSpacing>=0)||(Math.abs(layoutState.charMetrics.extraSpacing)<=charWidth)) {
                wrdlen+=layoutState.charMetrics.extraSpacing;
            }
            if (layoutState.isVerticalMode()) wrdlen+=layoutState.charMetrics.getSpacing();
            switch (level) {
                case 0:
                    probe.x=pos.x+wrdlen;
                    break;
                case 1:
                    probe.y=pos.y+wrdlen;
                    break;
                case 2:
                    probe.y=pos.y-wrdlen;
                    break;
                default:
                    break;
            }
            if (fitsInLine(probe,lineLimit)) {
                processing=false;
                continue;
            }
            if (FlowLayout.isDash(testChar)&&((nextSpace<0)||(index<nextSpace))) {
                // a dash may break the word unless it is the first box on the current line
                double lineY=pos.y;
                boolean hasSpace = false;
                int size=(drawList!=null)?drawList.size():0;
                for (int i=0;i<size;i++) {
                    LineBox box=(LineBox)drawList.elementAt(i);
                    if (box.text!=null && box.position.y==lineY) {
                        if (box.text.indexOf(32,0)>=0) {
                            hasSpace = true;
                        }
                        if (hasSpace) break;
                    }
                }
                if ((testChar!='\u2013'&&testChar!='\u2014')||hasSpace) {
                    canBreakHere=true;
                    dashChars=wordChars+1;
                }
            }
            wordChars++; index++;
        }
        if (layoutState.boxAdded&&(nextSpace>0)&&(!processing)) {
            LineBox last = SectionLayout.lastNonFloatingItem(layoutState.getDrawList());
            char lastChar = last!=null?last.getLastChar():'\0';
            if (wordChars==0 && !zeroIfDash && lastChar!=' ') {
                wordChars=nextSpace-strIndex;
            }
        }
        if (zeroIfDash&&(!canBreakHere)) {
            wordChars=0;
        }
        return (dashChars<=0)||(wordChars<=dashChars)?wordChars:dashChars;
    }

    private boolean canBreakAt(String text, int strIndex, int wordChars) {
        char currentChar =(strIndex+wordChars<text.length())?text.charAt(strIndex+wordChars):'\0';
        return !FlowLayout.isDash(currentChar)
                && ((strIndex+wordChars<text.length())?text.indexOf(32,strIndex+wordChars):0)!=0;
    }

    private boolean fitsInLine(PrecisePoint pos,double lineLimit) {
        return layoutState.paragraph.skipFlag?false:layoutState.fitsWithin(pos, lineLimit);
    }
}
