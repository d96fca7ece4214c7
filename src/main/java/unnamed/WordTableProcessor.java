package unnamed;

final class WordTableProcessor {
   private OleStream tableStream;
   private OleStream dataStream;
   private DocumentModel document;
   SpanRef[] entries;
   int entryIndex;
   private boolean inNestedTable;
   private int fontIndex;
   private TextCursor rowRange;
   private static final String[] nestedTableLabel = { "Nested Table" };
   private static int[] nestedTableCount = null;
   private boolean cellBoundariesSeen;
   
   // Builds the index of paragraph property entries from the PAPX pages
   WordTableProcessor
   (DocumentModel context) {
      this.entryIndex = 0;
      this.fontIndex = 0;
      this.cellBoundariesSeen = false;
      this.inNestedTable = false;
      this.document = context;
      this.tableStream = context.mainStream;
      this.dataStream = context.dataStream;
      if (WordTableProcessor.nestedTableCount == null) {
         WordTableProcessor.nestedTableCount = ArrayUtils.newIntArray(WordTableProcessor.nestedTableLabel);
      }
      final int fcPlcfBkf = this.tableStream.readInt(258);
      final int lcbPlcfBkf = this.tableStream.readInt(262);
      final int cpPlcfBkf = (lcbPlcfBkf - 4) / 8;
      int n = 0;
      for (int i = 0; i < cpPlcfBkf; ++i) {
         final int rgfc = document.tableStream.readInt((cpPlcfBkf + 1 + i) * 4 + fcPlcfBkf);
         final int fc = this.tableStream.byteAt(rgfc * 512 + 511);
         n += fc;
      }
      ++n;
      this.entries = new SpanRef[n];
      int cpLim = 0;
      for (int i = 0; i < cpPlcfBkf; ++i) {
         final int rgfc2 = 512 * document.tableStream.readInt((cpPlcfBkf + 1 + i) * 4 + fcPlcfBkf);
         final int cpFirst = this.tableStream.byteAt(rgfc2 + 511);
         for (int j = 0; j < cpFirst; ++j) {
            final int cpFirst2 = this.tableStream.readInt(rgfc2 + (j << 2));
            cpLim = this.tableStream.readInt(rgfc2 + (j + 1 << 2));
            final int fcFirst = this.tableStream.byteAt(rgfc2 + (cpFirst + 1) * 4 + j * 13);
            int fcLim;
            if (fcFirst > 0) {
               fcLim = rgfc2 + fcFirst * 2;
            }
            else {
               fcLim = 0;
            }
            final SpanRef entry = new SpanRef();
            entry.begin = cpFirst2;
            entry.end = fcLim;
            this.entries[this.entryIndex++] = entry;
         }
      }
      final SpanRef entry2 = new SpanRef();
      entry2.begin = cpLim;
      this.entries[this.entryIndex] = entry2;
   }
   
   // Process a paragraph as part of a table
   final void processParagraph
   (final TextCursor cursor, final ParagraphContext para) {
      this.processParagraphRun(cursor, para, -1, null);
   }
   
   private void processParagraphRun
   (final TextCursor cursor, ParagraphContext para, final int parms, final String altText) {
      ListNumberResult lnDef = null;
      int textEnd = -1;
      if (!cursor.hasMore()) {
         return;
      }
      if (para.paraProps != null) {
         final Paragraph paraProps = para.paraProps;
         final boolean tabsRelative = true;
         paraProps.tabsRelative = tabsRelative;
      }
      if (para.paraProps != null && para.listIndex > 0) {
         para.paraProps.isJustified = true;
         final Paragraph para2 = para.paraProps;
         final boolean justified = true;
         para2.isJustified = justified;
         lnDef = document.listTableReader.getListNumber(para);
         if (lnDef != null && lnDef.charProps != null && lnDef.charProps.shading != null) {
            final CharacterProperties origCharProps = document.charProps.newCharProps();
            final TextCursor endCursor = new TextCursor(cursor);
            int offs = -1;
            while (endCursor.hasMore()) {
               offs = endCursor.cp;
               document.charProps.skipRun(endCursor);
               if (endCursor.isStartsParagraph()) {
                  break;
               }
            }
            document.charProps.addExplicitCharProps(origCharProps, offs);
            if (!lnDef.charProps.special && origCharProps.underline) {
               lnDef.charProps.shading.groupId = origCharProps.shading.groupId;
            }
            if (origCharProps.tableFlag) {
               lnDef.charProps.shading.colorIndex = origCharProps.shading.colorIndex;
            }
            if (origCharProps.smallCaps && !document.fontTable.getFontName(lnDef.charProps.paraStyle).equals("Wingdings")) {
               lnDef.charProps.paraStyle = origCharProps.paraStyle;
            }
            if (origCharProps.dirty) {
               lnDef.charProps.charStyle = origCharProps.charStyle;
            }
            if (document.listTableReader.getNumberFormat(para) == 23) {
               lnDef.charProps.shading.tableFlag = false;
               lnDef.charProps.shading.strike = false;
            }
            else if (origCharProps.strike || origCharProps.hidden) {
               final TextCursor runEnd2 = new TextCursor(cursor);
               while (runEnd2.hasMore()) {
                  textEnd = runEnd2.cp;
                  document.charProps.skipRun(runEnd2);
                  if (runEnd2.isStartsParagraph()) {
                     break;
                  }
               }
               final CharacterProperties charProps2 = document.charProps.resolveCharProps(para, textEnd, 0, false);
               if (origCharProps.strike) {
                  lnDef.charProps.shading.tableFlag = charProps2.shading.tableFlag;
               }
               if (origCharProps.hidden) {
                  lnDef.charProps.shading.strike = charProps2.shading.strike;
               }
            }
         }
      }
      final int pillIndent = DebugLog.indentLevels[2];
      final int pillOffset = cursor.paraIndex;
      DebugLog.log(2, ">Para\n");
      if (para.paraProps != null) {
         document.exporter.appendParagraph(para.paraProps);
      }
      if (altText != null) {
         final CharacterProperties altCharProps = document.charProps.newCharProps();
         altCharProps.shading.setFontName(document.fontTable.getFontName(altCharProps.paraStyle));
         document.exporter.appendText(altText, altCharProps.shading);
         cursor.advance();
      }
      else {
         para.pending = true;
         while (cursor.hasMore()) {
            DebugLog.setIndent(2, pillIndent + 4);
            if (para.paraProps != null) {
               document.charProps.processTextRun(cursor, para, lnDef, parms);
            }
            if (cursor.isStartsParagraph()) {
               break;
            }
         }
      }
      document.exporter.appendEndParagraph();
      DebugLog.setIndent(2, pillIndent);
   }
   
   private ParagraphContext readParagraphCopy
   (final TextCursor cursor, final ParagraphContext oldPara, final int parms) {
      final ParagraphContext para = new ParagraphContext(oldPara);
      para.alignment = oldPara.alignment;
      this.applyParagraphProperties(para, cursor, parms);
      return para;
   }
   
   // Read the paragraph properties at the current document position
   final ParagraphContext readParagraph
   (final TextCursor cursor) {
      final ParagraphContext para = new ParagraphContext();
      this.applyParagraphProperties(para, cursor, -1);
      return para;
   }

   // Applies the table style, the paragraph style, the paragraph's own PAPX
   // and any piece-level property modifiers to the paragraph
   private void applyParagraphProperties
   (final ParagraphContext para, final TextCursor cursor, final int parms) {
      final int pi = cursor.paraIndex;
      para.paraProps.widowControl = true;
      para.paraProps.hasFirstLineIndent = true;
      para.paraProps.firstIndent = 0;
      para.paraProps.defaultTabWidth = document.defaultTabWidth;
      final int indentLevel = DebugLog.indentLevels[2];
      final int trailing = para.alignment;
      if (trailing > 0) {
         DebugLog.logf(0, "**Getting para properties from given table style %d\n", trailing);
         DebugLog.setIndent(2, indentLevel + 4);
         document.styleSheetReader.applyParagraphStyle(para, trailing, parms);
         DebugLog.setIndent(2, indentLevel);
      }
      int pcdOffset = this.entries[pi].end;
      int papxLim = 0;
      if (pcdOffset != 0) {
         // A zero count byte means the count is held in the following byte
         final int fcPiece = this.tableStream.byteAt(pcdOffset);
         if (fcPiece != 0) {
            papxLim = fcPiece * 2 + pcdOffset;
            ++pcdOffset;
         }
         else {
            pcdOffset = pcdOffset + 1;
            final int count = this.tableStream.byteAt(pcdOffset);
            pcdOffset = pcdOffset + 1;
            papxLim = count * 2 + pcdOffset;
         }
         para.styleId = this.tableStream.readUnsignedShort(pcdOffset);
      }
      DebugLog.logf(0, "**Getting para properties from given para style %d\n", para.styleId);
      document.styleSheetReader.applyParagraphStyle(para, para.styleId, -1);
      para.paraProps.keepTogether = false;
      boolean bl;
      if (pcdOffset != 0) {
         pcdOffset += 2;
         para.tabsSet = false;
         DebugLog.logf(0, "**Getting para properties for pi=%d\n", pi);
         this.applyPapxRange(this.tableStream, pcdOffset, papxLim, para);
         bl = para.tabsSet;
      }
      else {
         bl = false;
      }
      if (para.listIndex == 0 && para.listLevel == 12 && !para.paraProps.keepTogether) {
         DebugLog.log(1, "Correcting legacy hanging indent...\n");
         para.paraProps.hangingIndent = 0;
      }
      if (para.listIndex > 0) {
         document.listTableReader.applyParaProps(this, para);
         final int offs = para.paraProps.indentOffset;
         para.paraProps.extraWidth = para.paraProps.indentOffset;
         if (!bl) {
            DebugLog.logf(0, "**Re-applying para properties from given para style %d\n", para.styleId);
            document.styleSheetReader.applyParagraphStyle(para, para.styleId, -1);
         }
         DebugLog.log(0, "**Re-applying local para properties\n");
         this.applyPapxRange(this.tableStream, pcdOffset, papxLim, para);
      }
      // Apply the property modifiers recorded for the pieces this paragraph spans
      int cp = cursor.getPieceIndex();
      final int cpLim = TextCursor.getPieceCount();
      final int fcGrpprlAndIstd = this.tableStream.readInt(418);
      while (cp < cpLim) {
         final int ch = TextCursor.getPieceProp(cp);
         if (ch != -1) {
            final OleStream clx = document.tableStream;
            int pcrOffset = fcGrpprlAndIstd + 1;
            int lcb = clx.byteAt(fcGrpprlAndIstd);
            int i = 0;
            for (; lcb == 1; lcb = clx.byteAt(pcrOffset++)) {
               final int chLim = clx.readUnsignedShort(pcrOffset);
               pcrOffset += 2;
               final int part = chLim + pcrOffset;
               if (ch == i) {
                  while (pcrOffset < part) {
                     if ((clx.readUnsignedShort(pcrOffset) >> 10 & 0x7) == 0x1) {
                        pcrOffset += this.applyPapxProperty(clx, pcrOffset, para);
                     }
                     else {
                        final int prl = clx.readUnsignedShort(pcrOffset);
                        pcrOffset += 2;
                        int operandSize;
                        switch (prl >> 13 & 0x7) {
                           case 0:
                           case 1:
                              operandSize = 1;
                              pcrOffset += operandSize;
                              break;
                           case 2:
                           case 4:
                           case 5:
                              operandSize = 2;
                              pcrOffset += operandSize;
                              break;
                           case 3:
                              operandSize = 4;
                              pcrOffset += operandSize;
                              break;
                           case 6: {
                              final int next = pcrOffset + 1;
                              operandSize = clx.byteAt(pcrOffset);
                              if (prl == 54792) {
                                 operandSize += clx.byteAt(next) << 8;
                              }
                              pcrOffset = next;
                              pcrOffset += operandSize;
                              break;
                           }
                           case 7:
                              operandSize = 3;
                              pcrOffset += operandSize;
                              break;
                           default:
                              pcrOffset = -1;
                              break;
                        }
                     }
                     if (pcrOffset == -1) {
                        DebugLog.log(2, "Failed to get next Prl!!\n");
                        break;
                     }
                  }
                  if (pcrOffset != part) {
                     DebugLog.logf(2, "!!! mismatch fcClx=%x limPrc=%x\n", pcrOffset, part);
                  }
                  break;
               }
               pcrOffset = part;
               i++;
            }
         }
         cp++;
         if (TextCursor.pieceStartsPara(cp)) {
            break;
         }
      }
      para.inList = false;
      if (!para.paraProps.keepWithNext && (para.paraProps.leftIndentCount != 0 || para.paraProps.rightIndentCount != 0 || para.paraProps.centerIndentCount != 0)) {
         para.inList = true;
         final TableLayout charProps = para.charProps;
         final boolean absolutePositioned = true;
         charProps.absolutePositioned = absolutePositioned;
      }
   }
   
   final void applyPapxRange
   (final OleStream input, int offset, final int lim, final ParagraphContext para) {
      while (offset < lim) {
         offset += this.applyPapxProperty(input, offset, para);
      }
      if (offset != lim) {
         DebugLog.logf(2, "!!! mismatch papx_p=%x papx_lim=%x\n", offset, lim);
      }
   }
   
   // Apply one sprm of a PAPX; returns the number of bytes it takes
   private int applyPapxProperty
   (final OleStream input, final int start, final ParagraphContext para) {
      final int sprm = input.readUnsignedShort(start);
      int pi = start + 2;
      int sz;
      switch (sprm >> 13 & 0x7) {
         case 0:
         case 1:
            sz = 1;
            break;
         case 2:
         case 4:
         case 5:
            sz = 2;
            break;
         case 3:
            sz = 4;
            break;
         case 6: {
            final int next = pi + 1;
            sz = input.byteAt(pi);
            if (sprm == 54792) {
               sz += input.byteAt(next) << 8;
            }
            pi = next;
            break;
         }
         case 7:
            sz = 3;
            break;
         default:
            sz = 0;
            break;
      }
      int diff;
      switch (sz) {
         case 1:
            diff = input.byteAt(pi);
            break;
         case 2:
            diff = input.readUnsignedShort(pi);
            break;
         case 3:
            diff = (input.byteAt(pi) << 16) + input.readUnsignedShort(pi + 1);
            break;
         case 4:
            diff = input.readInt(pi);
            break;
         default:
            diff = -1;
            break;
      }
      switch (sprm) {
         case 9219:
         case 9313:
            para.paraProps.defaultAlign = diff;
            break;
         case 9221:
            para.paraProps.keepLines = diff != 0;
            break;
         case 9222:
            para.paraProps.keepWithNext = diff != 0;
            break;
         case 9223:
            para.paraProps.pageBreakBefore = diff != 0;
            break;
         case 9224:
            para.paraProps.borderLineCode = diff;
            break;
         case 9225:
            para.paraProps.borderPlacement = diff;
            break;
         case 9238: {
            final Paragraph paraProps = para.paraProps;
            para.charContext.valid = true;
            paraProps.keepWithNext = true;
            break;
         }
         case 9239:
            para.charContext.endOfRow = true;
            break;
         case 9251:
            para.charProps.inlineFlag = diff;
            break;
         case 9258:
         case 9792:
         case 13413:
         case 13448:
         case 13449:
         case 21504:
         case 25703:
         case 29706:
         case 29817:
         case 30241:
         case 37918:
         case 54789:
         case 54810:
         case 54811:
         case 54812:
         case 54813:
         case 54837:
         case 54880:
         case 54882:
         case 54896:
         case 54917:
         case 54918:
         case 54919:
            break;
         case 9265:
            para.paraProps.widowControl = diff != 0;
            break;
         case 9268:
            if (para.paraProps.borderStyle != null && diff == 0) {
               para.paraProps.borderStyle.lineBreakFlags &= ~2;
            }
            break;
         case 9269:
            para.paraProps.overflowPunct = diff != 0;
            break;
         case 9270:
            para.paraProps.topLinePunct = diff != 0;
            break;
         case 9287:
            para.paraProps.usePgsu = diff != 0;
            break;
         case 9291:
            para.keepNext = diff != 0;
            break;
         case 9307:
            para.paraProps.inTable = diff != 0;
            break;
         case 9308:
            para.paraProps.spaceAfterAuto = diff != 0;
            break;
         case 9314:
            para.charProps.noAllowOverlap = diff != 0;
            break;
         case 9325:
            para.paraProps.contextualSpacing = diff != 0;
            break;
         case 9738:
            para.listLevel = diff;
            break;
         case 9755:
            para.charProps.cellAlignment = diff >> 6 & 3;
            para.charProps.verticalAnchor = diff >> 4 & 3;
            para.paraProps.verticalAnchor = diff >> 4 & 3;
            para.paraProps.horizontalAnchor = diff >> 6 & 3;
            break;
         case 13316:
            para.charContext.italic = diff != 0;
            break;
         case 13414:
            para.charContext.bold = diff == 1;
            break;
         case 13837:
            para.charProps.cellAlignment = diff >> 6 & 3;
            para.charProps.verticalAnchor = diff >> 4 & 3;
            break;
         case 13845:
            para.charContext.tabsSet = (diff & 1) == 1;
            break;
         case 17451:
            if (diff > 32768) {
               para.paraProps.level = diff - 32768;
               break;
            }
            para.paraProps.level = -diff;
            if (diff == 0) {
               para.paraProps.level = 0;
            }
            break;
         case 17452:
            para.paraProps.dropCap = diff;
            break;
         case 17453:
            para.paraProps.ordinal = MetricMath.paletteColor(diff & 0x1f, 1);
            para.paraProps.lineSpacing = MetricMath.paletteColor((diff & 0x3e0) >> 5, 0);
            para.paraProps.orphanLines = (0xfc00 & diff) >> 10;
            break;
         case 17493:
            para.paraProps.rightIndentChars = diff;
            break;
         case 17494:
            para.paraProps.leftIndentChars = diff;
            break;
         case 17495:
            para.paraProps.firstIndentChars = diff;
            break;
         case 17496:
            para.paraProps.spaceBeforeLines = diff;
            break;
         case 17497:
            para.paraProps.spaceAfterLines = diff;
            break;
         case 17931:
            para.listIndex = diff;
            para.tabsSet = true;
            break;
         case 21642:
            para.charContext.current = diff;
            break;
         case 22074:
            para.alignment = diff;
            break;
         case 25618: {
            final short spacing = (short) input.readUnsignedShort(pi);
            final int rule = input.readUnsignedShort(pi + 2);
            final Paragraph paraProps = para.paraProps;
            para.paraProps.lineHeight = 0;
            paraProps.firstIndent = 0;
            if (spacing >= 0 && spacing <= 31680) {
               para.paraProps.hasFirstLineIndent = true;
            }
            else {
               para.paraProps.hasFirstLineIndent = false;
            }
            if (para.paraProps.hasFirstLineIndent) {
               para.paraProps.firstIndent = spacing;
            }
            else {
               para.paraProps.lineHeight = spacing;
            }
            if (rule == 0) {
               para.paraProps.firstIndent = spacing;
            }
            para.paraProps.lineRule = (short) rule;
            break;
         }
         case 25636:
            para.paraProps.topBorderSpace = ((0x1f000000 & diff) >> 24) * 20;
            setBorderSide(para.paraProps.borderSpec, 0, diff >> 8 & 0xff, diff & 0xff, MetricMath.paletteColor(diff >> 16 & 0xff, 1), (diff & 0x20000000) != 0);
            break;
         case 25637:
            para.paraProps.leftBorderSpace = ((0x1f000000 & diff) >> 24) * 20;
            setBorderSide(para.paraProps.borderSpec, 1, diff >> 8 & 0xff, diff & 0xff, MetricMath.paletteColor(diff >> 16 & 0xff, 1), (diff & 0x20000000) != 0);
            break;
         case 25638:
            para.paraProps.bottomBorderSpace = ((0x1f000000 & diff) >> 24) * 20;
            setBorderSide(para.paraProps.borderSpec, 2, diff >> 8 & 0xff, diff & 0xff, MetricMath.paletteColor(diff >> 16 & 0xff, 1), (diff & 0x20000000) != 0);
            break;
         case 25639:
            para.paraProps.rightBorderSpace = ((0x1f000000 & diff) >> 24) * 20;
            setBorderSide(para.paraProps.borderSpec, 3, diff >> 8 & 0xff, diff & 0xff, MetricMath.paletteColor(diff >> 16 & 0xff, 1), (diff & 0x20000000) != 0);
            break;
         case 25707:
            DebugLog.logf(0, "    pap.tap 2002 prl_p=%d sz=%d\n", diff + 2, this.dataStream.readUnsignedShort(diff));
            DebugLog.indentLevels[2] += 4;
            this.applyNestedPapx(diff, para);
            DebugLog.indentLevels[2] -= 4;
            break;
         case 26182:
            DebugLog.log(2, "6646? treating like pap.tap 2002\n");
            DebugLog.indentLevels[2] += 4;
            this.applyNestedPapx(diff, para);
            DebugLog.indentLevels[2] -= 4;
            break;
         case 26185: {
            final CharContext charContext = para.charContext;
            break;
         }
         case 30243:
            this.setCellWidths(para, input.byteAt(pi), input.byteAt(pi + 1), input.readUnsignedShort(pi + 2));
            break;
         case 30249:
            this.setCellTextFlow(para, input.byteAt(pi), input.byteAt(pi + 1), diff >> 16 & 0xffff);
            break;
         case 33806:
         case 33885:
            para.paraProps.spacingBefore = (short) diff;
            break;
         case 33807:
         case 33886:
            para.paraProps.indentOffset = (short) diff;
            break;
         case 33809:
         case 33888:
            para.paraProps.hangingIndent = (short) diff;
            para.paraProps.keepTogether = true;
            break;
         case 33816:
            para.charProps.horizontalPosition = (short) diff;
            para.paraProps.leftIndentCount = (short) diff;
            break;
         case 33817:
            para.charProps.verticalPosition = (short) diff;
            para.paraProps.rightIndentCount = (short) diff;
            break;
         case 33818:
            para.paraProps.centerIndentCount = diff;
            break;
         case 33838:
            para.charProps.marginRight = diff;
            para.paraProps.dyaFromText = diff;
            break;
         case 33839:
            para.charProps.cellSpacing = diff;
            para.paraProps.dxaFromText = diff;
            break;
         case 37895:
            para.charContext.styleIndex = (short) diff;
            break;
         case 37902:
            para.charProps.horizontalPosition = (short) diff;
            break;
         case 37903:
            para.charProps.verticalPosition = (short) diff;
            break;
         case 37904:
            para.charProps.cellSpacing = diff;
            break;
         case 37905:
            para.charProps.marginRight = diff;
            break;
         case 38401: {
            final CharContext charContext = para.charContext;
            break;
         }
         case 38402: {
            final CharContext charContext = para.charContext;
            if (this.cellBoundariesSeen && !this.inNestedTable) {
               para.charContext.listIndex = diff;
               para.charContext.listLevel = diff;
            }
            break;
         }
         case 42003:
            para.paraProps.spaceBefore = diff;
            break;
         case 42004:
            para.paraProps.spaceAfter = diff;
            break;
         case 50701: {
            int p = pi + 1;
            final int deleteCount = input.byteAt(pi);
            for (int i = 0; i < deleteCount; i++) {
               final int pos = input.readUnsignedShort(p);
               DebugLog.logf(0, "Deleting tab at position %d\n", pos);
               removeTab(para, pos);
               p += 2;
            }
            final int addStart = p + 1;
            final int addCount = input.byteAt(p);
            for (int j = 0; j < addCount; j++) {
               addTab(para, (short) input.readUnsignedShort(j * 2 + addStart), input.byteAt(addCount * 2 + addStart + j));
            }
            break;
         }
         case 50709: {
            int p = pi + 1;
            final int deleteCount = input.byteAt(pi);
            for (int i = 0; i < deleteCount; i++) {
               removeTab(para, input.readUnsignedShort(pi + 1 + i * 2));
               p += 4;
            }
            final int addStart = p + 1;
            final int addCount = input.byteAt(p);
            for (int j = 0; j < addCount; j++) {
               addTab(para, (short) input.readUnsignedShort(j * 2 + addStart), input.byteAt(addCount * 2 + addStart + j));
            }
            break;
         }
         case 50765:
            para.paraProps.ordinal = input.readInt(pi);
            if (para.paraProps.ordinal >>> 24 == 255) {
               para.paraProps.ordinal = 0;
            }
            else {
               para.paraProps.ordinal &= 0xffffff;
            }
            para.paraProps.lineSpacing = input.readInt(pi + 4);
            if (para.paraProps.lineSpacing >>> 24 == 255) {
               para.paraProps.lineSpacing = 16777215;
            }
            else {
               para.paraProps.lineSpacing &= 0xffffff;
            }
            para.paraProps.orphanLines = input.readUnsignedShort(pi + 8);
            break;
         case 50766: {
            final int brc = input.readInt(pi + 4);
            para.paraProps.topBorderSpace = ((0x1f0000 & brc) >> 16) * 20;
            DebugLog.log(2, " shadowed\n");
            setBorderSide(para.paraProps.borderSpec, 0, brc >> 8 & 0xff, brc & 0xff, input.readInt(pi) & 0xffffff, (brc & 0x200000) != 0);
            break;
         }
         case 50767: {
            final int brc = input.readInt(pi + 4);
            para.paraProps.leftBorderSpace = ((0x1f0000 & brc) >> 16) * 20;
            DebugLog.log(2, " shadowed\n");
            setBorderSide(para.paraProps.borderSpec, 1, brc >> 8 & 0xff, brc & 0xff, input.readInt(pi) & 0xffffff, (brc & 0x200000) != 0);
            break;
         }
         case 50768: {
            final int brc = input.readInt(pi + 4);
            para.paraProps.bottomBorderSpace = ((0x1f0000 & brc) >> 16) * 20;
            DebugLog.log(2, " shadowed\n");
            setBorderSide(para.paraProps.borderSpec, 2, brc >> 8 & 0xff, brc & 0xff, input.readInt(pi) & 0xffffff, (brc & 0x200000) != 0);
            break;
         }
         case 50769: {
            final int brc = input.readInt(pi + 4);
            para.paraProps.rightBorderSpace = ((0x1f0000 & brc) >> 16) * 20;
            DebugLog.log(2, " shadowed\n");
            setBorderSide(para.paraProps.borderSpec, 3, brc >> 8 & 0xff, brc & 0xff, input.readInt(pi) & 0xffffff, (brc & 0x200000) != 0);
            break;
         }
         case 50796:
            DebugLog.log(0, "    Autofit results: ");
            break;
         case 54399:
            setTableBorder(para, input, pi, 0);
            break;
         case 54792: {
            final int countPos = pi + 1;
            final int end = pi + sz;
            int p = countPos + 1;
            final int cellCount = input.byteAt(countPos);
            if (!this.inNestedTable) {
               this.cellBoundariesSeen = true;
            }
            for (int i = 0; i < cellCount; i++) {
               final TableCellInfo ci = getCell(para, i);
               final short left = (short) input.readUnsignedShort(p);
               final int width = (short) input.readUnsignedShort(p + 2) - left;
               ci.props.width = width;
               DebugLog.logf(0, "    Setting cell %d width to %d\n", i, width);
               p += 2;
            }
            int cellIndex = 0;
            for (int q = p + 2; q < end; q += 20) {
               input.readUnsignedShort(q);
               input.readUnsignedShort(q + 2);
               this.setCellBrc80s(para, cellIndex, cellIndex + 1, input.readInt(q + 4), input.readInt(q + 8), input.readInt(q + 12), input.readInt(q + 16));
               cellIndex++;
            }
            break;
         }
         case 54793: {
            final int count = sz / 2;
            int p = pi;
            for (int i = 0; i < count; i++) {
               final TableCellInfo ci = getCell(para, i);
               final int shd = input.readUnsignedShort(p);
               ci.props.leftSpan = MetricMath.paletteColor(shd & 0x1f, 1);
               ci.props.rightSpan = MetricMath.paletteColor((shd & 0x3e0) >> 5, 0);
               ci.props.groupId = (shd & 0xfc00) >> 10;
               p += 2;
            }
            break;
         }
         case 54802: {
            final int count = sz / 10;
            int p = pi;
            for (int i = 0; i < count; i++) {
               final TableCellInfo ci = getCell(para, i);
               ci.props.leftSpan = input.readInt(p);
               if (ci.props.leftSpan >>> 24 == 255) {
                  ci.props.leftSpan = 0;
               }
               else {
                  ci.props.leftSpan &= 0xffffff;
               }
               ci.props.rightSpan = input.readInt(p + 4);
               if (ci.props.rightSpan >>> 24 == 255) {
                  ci.props.rightSpan = 16777215;
               }
               else {
                  ci.props.rightSpan &= 0xffffff;
               }
               ci.props.groupId = input.readUnsignedShort(p + 8);
               p += 10;
            }
            break;
         }
         case 54803:
            for (int i = 0; i < 6; i++) {
               final int color = input.readInt((i << 3) + pi);
               final int info = input.readInt((i << 3) + pi + 4);
               final int width = info & 0xff;
               final byte type = (byte) (info >> 8);
               para.charContext.spans.setColor(i, color);
               para.charContext.spans.setWidth(i, width);
               para.charContext.spans.setStyle(i, type);
               DebugLog.logf(0, "    TableBorder  i=%d rgb=0x%x sz=%d type=%d\n", i, color, width, type);
            }
            break;
         case 54804:
            DebugLog.logf(2, "table Sprm %x ", sprm);
            DebugLog.println(2);
            break;
         case 54827: {
            final int cellIndex = input.byteAt(pi);
            final int flags = input.byteAt(pi + 1);
            final TableCellInfo ci = getCell(para, cellIndex);
            ci.valid = (flags & 2) == 2;
            ci.endOfRow = (flags & 1) == 1;
            break;
         }
         case 54828:
            this.setCellAlignment(para, input.byteAt(pi), input.byteAt(pi + 1), input.byteAt(pi + 2));
            break;
         case 54831:
            this.setCellBorders(para, input.byteAt(pi), input.byteAt(pi + 1), input.byteAt(pi + 2), input.readInt(pi + 3), input.byteAt(pi + 7),
                  input.byteAt(pi + 8));
            break;
         case 54834:
            this.setCellMargins(para, input.byteAt(pi), input.byteAt(pi + 1), input.byteAt(pi + 2), input.byteAt(pi + 3), input.readUnsignedShort(pi + 4));
            break;
         case 54836: {
            input.byteAt(pi);
            input.byteAt(pi + 1);
            this.setTableMargins(para, input.byteAt(pi + 2), input.byteAt(pi + 3), input.readUnsignedShort(pi + 4));
            break;
         }
         case 54890: {
            final int mask = input.readUnsignedShort(pi);
            int bits = mask < 0 ? 0 : mask;
            int bitIndex = 0;
            while (bits != 0) {
               bits >>= 1;
               bitIndex++;
            }
            if (bitIndex < para.conditionalOffsets.length && bitIndex < para.conditionalLengths.length) {
               para.conditionalOffsets[bitIndex] = pi + 2;
               para.conditionalLengths[bitIndex] = sz - 2;
            }
            else {
               DebugLog.logf(2, "!!! conditional format index %d out of range\n", bitIndex);
            }
            break;
         }
         case 54912:
            setTableBorder(para, input, pi, 2);
            break;
         case 54913:
            setTableBorder(para, input, pi, 1);
            break;
         case 54914:
            setTableBorder(para, input, pi, 3);
            break;
         case 62996:
            switch (diff >> 16) {
               case 0:
                  para.charContext.trailingSpace = 0;
                  break;
               case 2:
                  para.charContext.trailingSpace = ((65536 - diff) & 0xffff) * -2;
                  break;
               case 3:
                  para.charContext.trailingSpace = 0xffff & diff;
                  break;
               default:
                  break;
            }
            break;
         case 62999:
            switch (diff >> 16) {
               case 0:
                  para.charContext.alignment = 0;
                  break;
               case 2:
                  para.charContext.alignment = ((65536 - diff) & 0xffff) * -2;
                  break;
               case 3:
                  para.charContext.alignment = 0xffff & diff;
                  break;
               default:
                  break;
            }
            break;
         case 63000:
            switch (diff >> 16) {
               case 0: {
                  final CharContext charContext = para.charContext;
                  break;
               }
               case 2: {
                  final CharContext charContext = para.charContext;
                  break;
               }
               case 3: {
                  final CharContext charContext = para.charContext;
                  break;
               }
               default:
                  break;
            }
            break;
         case 63073:
            switch (diff >> 16) {
               case 0:
                  para.charContext.textOffset = 0;
                  break;
               case 2:
                  para.charContext.textOffset = ((65536 - diff) & 0xffff) * -2;
                  break;
               case 3:
                  para.charContext.textOffset = (short) (0xffff & diff);
                  break;
               default:
                  break;
            }
            break;
         default:
            DebugLog.logf(2, "  !!! Unimplemented PAPX property %x(" + describeSprm(sprm) + ")/%x/%x\n", sprm, diff, sz);
            break;
      }
      return pi + sz - start;
   }
   
   private static void setBorderSide
   (final Borders borders, final int index, final int code, final int width, final int color, final boolean flag) {
      borders.setWidth(index, width);
      borders.setStyle(index, code);
      borders.setColor(index, color);
      borders.setShadow(index, flag);
   }

   // Return the description of a sprm
   private static String describeSprm(int prl) {
      String item = "UNKNOWN";
      switch (prl) {
      case 9219:
         item = "Justification 80";
         break;
      case 9222:
         item = "fKeepFollow";
         break;
      case 9238:
         item = "fInTable";
         break;
      case 9239:
         item = "fTtp row end";
         break;
      case 9251:
         item = "wrap code";
         break;
      case 9258:
         item = "fNoAutoHyph";
         break;
      case 9265:
         item = "fWidowControl";
         break;
      case 9269:
         item = "fOverflowPunct";
         break;
      case 9271:
         item = "fAutoSpaceDE";
         break;
      case 9272:
         item = "fAutoSpaceDN";
         break;
      case 9273:
         item = "wAlignFont";
         break;
      case 9287:
         item = "fUsePgsuSettings";
         break;
      case 9288:
         item = "fAdjustRight";
         break;
      case 9291:
         item = "fInnerTableCell";
         break;
      case 9292:
         item = "innerTableMarker";
         break;
      case 9313:
         item = "Justification";
         break;
      case 9314:
         item = "fNoAllowOverlap";
         break;
      case 9325:
         item = "fContextualSpacing";
         break;
      case 9738:
         item = "Para Index Level";
         break;
      case 9755:
         item = "Para pcHoriz/Vert";
         break;
      case 9792:
         item = "Outline List Level";
         break;
      case 13315:
         item = "CantSplit Row";
         break;
      case 13316:
         item = "fTableHeader";
         break;
      case 13413:
         item = "Cell fNoAllowOverlap";
         break;
      case 13414:
         item = "CantSplit row";
         break;
      case 13448:
         item = "cHorzBands";
         break;
      case 13449:
         item = "cVertBands";
         break;
      case 13837:
         item = "Cell pcHoriz/Vert";
         break;
      case 13845:
         item = "fAutofit Table";
         break;
      case 17451:
         item = "wHeightAbs";
         break;
      case 17452:
         item = "Drop Cap";
         break;
      case 17453:
         item = "Para Shd80";
         break;
      case 17465:
         item = "wAlignFont";
         break;
      case 17931:
         item = "Para List Index";
         break;
      case 21504:
         item = "Table Justification 2?";
         break;
      case 21642:
         item = "Table Justification";
         break;
      case 22074:
         item = "Table Style";
         break;
      case 25618:
         item = "Line Spacing";
         break;
      case 25636:
         item = "Para Brc80.top";
         break;
      case 25637:
         item = "Para Brc80.left";
         break;
      case 25638:
         item = "Para Brc80.bottom";
         break;
      case 25639:
         item = "Para Brc80.right";
         break;
      case 25703:
         item = "RSID";
         break;
      case 25707:
         item = "pap.tap 2002";
         break;
      case 26185:
         item = "fInTableW97";
         break;
      case 29706:
         item = "Table Look";
         break;
      case 29817:
         item = "Table RSID";
         break;
      case 30241:
         item = "Cell Definition";
         break;
      case 30243:
         item = "Cell rgdxaCenter";
         break;
      case 33806:
         item = "DxaRight80";
         break;
      case 33807:
         item = "Para dxaLeft";
         break;
      case 33809:
         item = "Para dxaLeft1 W97";
         break;
      case 33816:
         item = "Para dxaAbs";
         break;
      case 33817:
         item = "Para dyaAbs";
         break;
      case 33818:
         item = "Para dxaWidth";
         break;
      case 33838:
         item = "Para dyaFromText";
         break;
      case 33839:
         item = "Para dxaFromText";
         break;
      case 33885:
         item = "DxaRight";
         break;
      case 33886:
         item = "Para dxaLeft";
         break;
      case 33888:
         item = "Para dxaLeft1";
         break;
      case 37895:
         item = "Row Height";
         break;
      case 37902:
         item = "Cell dxaAbs";
         break;
      case 37903:
         item = "Cell dyaAbs";
         break;
      case 37904:
         item = "Cell dxaFromText";
         break;
      case 37905:
         item = "Cell dyaFromText";
         break;
      case 37918:
         item = "Cell dxaFromTextRight";
         break;
      case 38401:
         item = "Row rgdxaCenter";
         break;
      case 38402:
         item = "Gap";
         break;
      case 42003:
         item = "Space Before";
         break;
      case 42004:
         item = "Space After";
         break;
      case 50701:
         item = "Para Tabs";
         break;
      case 50709:
         item = "Para Tabs";
         break;
      case 50757:
         item = "Number Revision";
         break;
      case 50765:
         item = "Para Shd";
         break;
      case 50766:
         item = "Para Brc.top";
         break;
      case 50767:
         item = "Para Brc.left";
         break;
      case 50768:
         item = "Para Brc.bottom";
         break;
      case 50769:
         item = "Para Brc.right";
         break;
      case 50796:
         item = "Table YFTI";
         break;
      case 54399:
         item = "Table Top Border";
         break;
      case 54789:
         item = "Table Borders 80";
         break;
      case 54792:
         item = "Cell Boundaries";
         break;
      case 54793:
         item = "Cell Shading 80";
         break;
      case 54802:
         item = "Cell Shading";
         break;
      case 54803:
         item = "Table Borders";
         break;
      case 54810:
         item = "Top Border Color";
         break;
      case 54811:
         item = "Left Border Color";
         break;
      case 54812:
         item = "Bottom Border Color";
         break;
      case 54813:
         item = "Right Border Color";
         break;
      case 54816:
         item = "Set BRC80";
         break;
      case 54827:
         item = "Cell Merge Vertical";
         break;
      case 54828:
         item = "Table Vertical Align";
         break;
      case 54831:
         item = "Border Definitions";
         break;
      case 54834:
         item = "Cell Margin";
         break;
      case 54835:
         item = "Cell Spacing";
         break;
      case 54836:
         item = "Cell Margin Default";
         break;
      case 54837:
         item = "Cell Width";
         break;
      case 54890:
         item = "Conditional table fmt";
         break;
      case 54896:
         item = "Table Shadow";
         break;
      case 54912:
         item = "Table Bottom Border";
         break;
      case 54913:
         item = "Table Left Border";
         break;
      case 54914:
         item = "Table Right Border";
         break;
      case 54915:
         item = "Table Horiz. Border";
         break;
      case 54916:
         item = "Table Vert. Border";
         break;
      case 54917:
         item = "Table Diag. TL2BR Border";
         break;
      case 54918:
         item = "Table Diag. TR2BL Border";
         break;
      case 54919:
         item = "Table shading";
         break;
      case 62996:
         item = "Table Width";
         break;
      case 62999:
         item = "Table Width Before";
         break;
      case 63000:
         item = "Table Width After";
         break;
      case 63073:
         item = "Table Width Indent";
         break;
      default:
         break;
      }
      return item;
   }
   
   final void processFrame(final TextCursor cursor, ParagraphContext para) {
      final int indentLevel = DebugLog.indentLevels[2];
      final int leftIndentCount = para.paraProps.leftIndentCount;
      final int rightIndentCount = para.paraProps.rightIndentCount;
      para.paraProps.keepWithNext = true;
      para.charProps.horizontalPosition = leftIndentCount;
      para.charProps.verticalPosition = rightIndentCount;
      if (para.paraProps.defaultAlign == 3) {
         para.charProps.inlineFlag = 2;
      }
      DebugLog.log(2, ">Table [frame]\n");
      document.exporter.appendTable(para.charProps);
      DebugLog.setIndent(2, indentLevel + 4);
      final TableRow row = new TableRow();
      row.rowHeight = para.paraProps.level;
      DebugLog.log(2, ">Table Row [frame]\n");
      document.exporter.appendTableRow(row);
      DebugLog.setIndent(2, indentLevel + 8);
      final TableCell cell = new TableCell();
      DebugLog.log(2, ">Table Cell [frame]\n");
      int w = para.paraProps.centerIndentCount;
      if (w <= 0) {
         DebugLog.log(2, "convertFrame(): inventing width\n");
         w = 2880;
         cell.autoSize = true;
      }
      cell.width = w;
      cell.leftSpan = para.paraProps.ordinal;
      para.paraProps.ordinal = -1;
      cell.rightSpan = para.paraProps.lineSpacing;
      para.paraProps.lineSpacing = -1;
      cell.groupId = para.paraProps.orphanLines;
      para.paraProps.orphanLines = 0;
      document.exporter.appendTableCell(cell);
      DebugLog.setIndent(2, indentLevel + 12);
      // Keep adding paragraphs while they belong to the same frame
      for (; para.inList && para.paraProps.leftIndentCount == leftIndentCount && para.paraProps.rightIndentCount == rightIndentCount; para = this.readParagraph(cursor)) {
         para.paraProps.keepWithNext = true;
         para.charProps.horizontalPosition = leftIndentCount;
         para.charProps.verticalPosition = rightIndentCount;
         this.processParagraph(cursor, para);
         if (!cursor.hasMore()) {
            break;
         }
      }
      document.exporter.appendEndTableCell();
      document.exporter.appendEndTableRow();
      document.exporter.appendEndTable();
      DebugLog.setIndent(2, indentLevel);
   }
   
   final void processTable(final TextCursor cursor, final ParagraphContext para) {
      final int indentLevel = DebugLog.indentLevels[2];
      DebugLog.log(2, ">Table\n");
      document.exporter.appendTable(para.charProps);
      DebugLog.setIndent(2, indentLevel + 4);
      this.rowRange = new TextCursor(cursor);
      CharContext oldRow = this.readTableRow();
      if (oldRow == null) {
         throw new SeekableDataException("Empty row");
      }
      int rowIndex = 0;
      while (true) {
         final CharContext newRow = this.readTableRow();
         if (oldRow == null) {
            break;
         }
         ++rowIndex;
         int runningCellWidth = 0;
         for (int c = 0; c < oldRow.cpStart; ++c) {
            final TableCellInfo cellInfo = oldRow.cellInfos[c];
            if (cellInfo != null) {
               final double width = cellInfo.props.width;
               if (cellInfo.valid) {
                  final TableLayout table = para.charProps;
                  final LayoutState col = TableLayout.createColumn();
                  col.mode = runningCellWidth;
                  col.columnSpan = rowIndex;
                  col.cellAlignment = 102;
                  DebugLog.logf(2, "Adding merge %d\n", para.charProps.columnCount);
                  cellInfo.props.columnIndex = para.charProps.columnCount;
                  cellInfo.props.cellType = 1;
                  final FlowLayout cf = document.exporter.target;
                  table.addColumn(col);
               }
               else if (cellInfo.endOfRow) {
                  int i;
                  for (i = 0; i < para.charProps.columnCount; ++i) {
                     final LayoutState col = para.charProps.columns[i];
                     if (col.cellAlignment == 102) {
                        if (Math.abs(col.mode - runningCellWidth) <= 3) {
                           col.cellAlignment = 103;
                           if (newRow != null) {
                              int offs = 0;
                              for (int c2 = 0; c2 < newRow.cpStart; ++c2) {
                                 final TableCellInfo ci2 = newRow.cellInfos[c2];
                                 if (ci2 != null) {
                                    final double old = ci2.props.width;
                                    if (Math.abs(col.mode - offs) <= 3 && ci2.endOfRow && !ci2.valid) {
                                       col.cellAlignment = 101;
                                       break;
                                    }
                                    offs = (int) (old + offs);
                                 }
                              }
                           }
                        }
                        if (col.cellAlignment == 101) {
                           DebugLog.logf(2, "Extending merge %d\n", i);
                           cellInfo.props.columnIndex = i;
                           cellInfo.props.cellType = 2;
                           break;
                        }
                        if (col.cellAlignment == 103) {
                           DebugLog.logf(2, "Closing merge %d\n", i);
                           cellInfo.props.columnIndex = i;
                           col.partIndex = rowIndex;
                           if (document.exporter.target.getActiveTable() != null) {
                              document.exporter.target.getActiveTable().columns[i].partIndex = rowIndex;
                           }
                           cellInfo.props.cellType = 3;
                           break;
                        }
                     }
                  }
                  if (i == para.charProps.columnCount) {
                     DebugLog.log(2, "!!! Continuation cell doesn't line up; creating...\n");
                     final TableLayout table = para.charProps;
                     final LayoutState col = TableLayout.createColumn();
                     col.mode = runningCellWidth;
                     col.columnSpan = rowIndex;
                     col.cellAlignment = 101;
                     cellInfo.props.columnIndex = para.charProps.columnCount;
                     cellInfo.props.cellType = 1;
                     final FlowLayout cf = document.exporter.target;
                     table.addColumn(col);
                  }
               }
               runningCellWidth = (int) (runningCellWidth + width);
            }
         }
         for (int c = 0; c < para.charProps.columnCount; ++c) {
            final LayoutState col = para.charProps.columns[c];
            if (col.cellAlignment == 101) {
               col.cellAlignment = 102;
            }
         }
         int queryFlags = 0;
         if (rowIndex == 1) {
            queryFlags |= 0x1;
         }
         if (newRow == null) {
            queryFlags |= 0x2;
         }
         if (rowIndex % 2 == 1) {
            queryFlags |= 0x80;
         }
         else {
            queryFlags |= 0x40;
         }
         final TableLayout table1 = para.charProps;
         final int indentLevel2 = DebugLog.indentLevels[2];
         final TableRow row = new TableRow();
         row.rowIndex = rowIndex;
         row.rowHeight = oldRow.styleIndex;
         row.alignment = oldRow.current;
         row.visible = oldRow.italic;
         row.borders = oldRow.spans;
         row.topPadding = oldRow.listIndex;
         row.rightPadding = oldRow.listLevel;
         row.leftPadding = oldRow.charPropOffset;
         row.bottomPadding = oldRow.fontIndex;
         row.inTable = oldRow.tabsSet;
         row.cantSplit = oldRow.bold;
         row.referenceWidth = oldRow.trailingSpace;
         row.extraOffset = oldRow.textOffset;
         DebugLog.logf(2, ">Table Row height=%f ", row.rowHeight);
         DebugLog.logf(2, "marginDefaultTLBR [%f %f %f %f] ", row.leftPadding, row.topPadding, row.bottomPadding, row.rightPadding);
         DebugLog.logf(2, "border types LTRB=%d/%d/%d/%d\n", row.borders.typeAt(0), row.borders.typeAt(1), row.borders.typeAt(2), row.borders.typeAt(3));
         document.exporter.appendTableRow(row);
         int c = 0;
         while (true) {
            int queryFlags2 = 0;
            if (c == 0) {
               queryFlags2 |= 0x4;
            }
            if (c == oldRow.cpStart - 1) {
               queryFlags2 |= 0x8;
            }
            if (c % 2 == 0) {
               queryFlags2 |= 0x20;
            }
            else {
               queryFlags2 |= 0x10;
            }
            ParagraphContext para2 = this.readParagraphCopy(cursor, oldRow.paraContext, queryFlags | queryFlags2);
            DebugLog.setIndent(2, indentLevel2 + 6);
            if (para2.charContext.endOfRow) {
               cursor.advance();
               document.exporter.appendEndTableRow();
               DebugLog.setIndent(2, indentLevel2);
               // Continue only while the next row sits at the same place
               oldRow = (oldRow != null && newRow != null && oldRow.cpEnd == newRow.cpEnd && oldRow.cpLength == newRow.cpLength) ? newRow : null;
               break;
            }
            DebugLog.setIndent(2, indentLevel2 + 4);
            TableCellInfo cellInfo = oldRow.cellInfos[c];
            if (cellInfo == null) {
               cellInfo = new TableCellInfo();
            }
            final TableCell cell = cellInfo.props;
            final TableCell propCell = para2.props;
            if (propCell != null) {
               for (int i2 = 0; i2 < 6; ++i2) {
                  if (propCell.borderSet.getWidth(i2) >= 0.0) {
                     cell.borderSet.setWidth(i2, propCell.borderSet.getWidth(i2));
                     cell.borderSet.setColor(i2, propCell.borderSet.colorAt(i2));
                     cell.borderSet.setStyle(i2, propCell.borderSet.typeAt(i2));
                  }
               }
            }
            DebugLog.logf(2, ">Table Cell MarginTLBR [%f %f %f %f] ", cellInfo.props.topPadding, cellInfo.props.leftPadding, cellInfo.props.bottomPadding, cellInfo.props.rightPadding);
            if (cellInfo.props.cellType > 0) {
               if (table1.columns[cellInfo.props.columnIndex].cellAlignment == 103) {
                  cellInfo.props.cellType = 3;
               }
               DebugLog.logf(2, "width=%f", cellInfo.props.width);
               DebugLog.logf(2, "vertAlign=%d merge=%d/%d\n", cellInfo.props.alignment, cellInfo.props.columnIndex, cellInfo.props.cellType);
            }
            else {
               DebugLog.logf(2, "width=%f ", cellInfo.props.width);
               DebugLog.logf(2, " vertAlign=%d ", cellInfo.props.alignment);
            }
            DebugLog.logf(2, "Border types LTRB=%d/%d/%d/%d\n", cellInfo.props.borderSet.typeAt(0), cellInfo.props.borderSet.typeAt(1), cellInfo.props.borderSet.typeAt(2),
                  cellInfo.props.borderSet.typeAt(3));
            DebugLog.setIndent(2, indentLevel2 + 8);
            document.exporter.appendTableCell(cellInfo.props);
            boolean nestedTableDone = false;
            while (true) {
               if (!cursor.hasMore()) {
                  throw new SeekableDataException("Ran out of text looking for end of cell");
               }
               if (para2.keepNext) {
                  if (!nestedTableDone) {
                     this.processParagraphRun(cursor, para2, queryFlags | queryFlags2, "[NESTED TABLE]");
                     final int[] prop1 = WordTableProcessor.nestedTableCount;
                     final int n = 0;
                     ++prop1[n];
                  }
                  else {
                     cursor.advance();
                  }
                  nestedTableDone = true;
               }
               else {
                  if (cellInfo.props.cellType < 2) {
                     this.processParagraphRun(cursor, para2, queryFlags | queryFlags2, null);
                  }
                  else {
                     cursor.advance();
                  }
                  nestedTableDone = false;
               }
               if (cursor.prevCh == '\u0007') {
                  document.exporter.appendEndTableCell();
                  ++c;
                  break;
               }
               para2 = this.readParagraphCopy(cursor, oldRow.paraContext, queryFlags | queryFlags2);
            }
         }
      }
      document.exporter.appendEndTable();
      DebugLog.setIndent(2, indentLevel);
   }
   
   // Reads paragraphs up to the next row end and collects the row's properties
   private CharContext readTableRow() {
      final CharContext oldRow = null;
      final int indent = DebugLog.indentLevels[2];
      CharContext row = new CharContext();
      if (this.rowRange.hasMore()) {
         int paraCount = 0;
         while (true) {
            final int next = paraCount + 1;
            if (paraCount > 1000) {
               throw new SeekableDataException("Too many rows");
            }
            final ParagraphContext para2 = this.readParagraph(this.rowRange);
            if (!para2.charContext.valid) {
               row = null;
               break;
            }
            this.rowRange.advance();
            if (!para2.keepNext) {
               if (para2.charProps.horizontalPosition != 0) {
                  row.cpEnd = para2.charProps.horizontalPosition;
               }
               if (para2.charProps.verticalPosition != 0) {
                  row.cpLength = para2.charProps.verticalPosition;
               }
            }
            if (!para2.charContext.endOfRow) {
               paraCount = next;
               continue;
            }
            row.styleIndex = para2.charContext.styleIndex;
            row.current = para2.charContext.current;
            row.italic = para2.charContext.italic;
            row.trailingSpace = para2.charContext.trailingSpace;
            if (para2.charContext.alignment != 0) {
               row.textOffset = para2.charContext.alignment + para2.charContext.listIndex;
            }
            else {
               row.textOffset = para2.charContext.textOffset;
            }
            row.cellInfos = para2.charContext.cellInfos;
            row.listIndex = para2.charContext.listIndex;
            row.listLevel = para2.charContext.listLevel;
            row.charPropOffset = para2.charContext.charPropOffset;
            row.fontIndex = para2.charContext.fontIndex;
            row.tabsSet = para2.charContext.tabsSet;
            row.bold = para2.charContext.bold;
            row.cpStart = para2.charContext.cpStart;
            row.spans = para2.charContext.spans;
            row.paraContext = para2;
            break;
         }
         DebugLog.setIndent(2, indent);
         return row;
      }
      return oldRow;
   }
   
   // Applies a length-prefixed PAPX held in the data stream
   private void applyNestedPapx(final int piTnp, final ParagraphContext para) {
      this.inNestedTable = true;
      final int length = this.dataStream.readUnsignedShort(piTnp);
      final int pi = piTnp + 2;
      final int lim = length + pi;
      this.applyPapxRange(this.dataStream, pi, lim, para);
   }
   
   private void setCellWidths
   (final ParagraphContext para, int wtFirst, final int wtLim, final int w) {
      this.inNestedTable = true;
      for (int i = wtFirst; i < wtLim; ++i) {
         this.getCell(para, i).props.width = w;
         DebugLog.logf(0, "    Setting cell %d width to %d\n", i, w);
      }
   }
   
   private void setCellTextFlow
   (final ParagraphContext para, int i, final int wtLim, final int tf) {
      if (tf > 0) {
         while (i < wtLim) {
            final TableCellInfo ci = this.getCell(para, i);
            if (tf == 3) {
               ci.props.rotation = 90.0;
            }
            else if (tf == 2) {
               ci.props.rotation = -90.0;
            }
            DebugLog.logf(0, "    Setting cell %d textFlow to %d\n", i, tf);
            ++i;
         }
      }
   }
   
   private void setCellBorders
   (final ParagraphContext para, int cStart, final int wtLim, final int sides, final int color, int width, final int code) {
      for (int c = cStart; c < wtLim; ++c) {
         final TableCellInfo ci = this.getCell(para, c);
         DebugLog.logf(0, "    Setting border for cell #%d sides 0x%x to ", c, sides);
         DebugLog.logf(0, "rgb=0x%X width=%d type=%d\n", color, width, code);
         for (int si = 0; si < 6; ++si) {
            if ((1 << si & sides) != 0x0) {
               // Type 255 means no border: zero width and plain style
               ci.props.borderSet.setWidth(si, (code != 255) ? width : 0.0);
               ci.props.borderSet.setColor(si, color);
               ci.props.borderSet.setStyle(si, (code == 255) ? 0 : code);
            }
         }
      }
   }
   
   private void setCellBrc80s
   (final ParagraphContext para, int wtFirst, final int wtLim, final int top, final int left, final int bottom, final int right) {
      for (int i = wtFirst; i < wtLim; ++i) {
         final TableCellInfo ci = this.getCell(para, i);
         DebugLog.logf(0, "    Setting BRC80s on cell %d: ", i);
         DebugLog.logf(0, "LTRB=%d/%d/%d/%d\n", left, top, right, bottom);
         applyBorderColor(ci.props.borderSet, 0, top);
         applyBorderColor(ci.props.borderSet, 1, left);
         applyBorderColor(ci.props.borderSet, 2, bottom);
         applyBorderColor(ci.props.borderSet, 3, right);
      }
   }
   
   // Applies a BRC80 to a side that has no border style set yet
   private static void applyBorderColor(final Borders borders, final int i, final int brc) {
      if (brc >= 0 && brc != 0 && (borders.typeAt(i) & 0xFF) == 0xFF) {
         borders.setWidth(i, brc & 0xFF);
         borders.setStyle(i, brc >> 8 & 0xFF);
         borders.setColor(i, MetricMath.paletteColor(brc >> 16 & 0xFF, 1));
         borders.setShadow(i, (0x20000000 & brc) != 0x0);
      }
   }
   
   private void setCellMargins
   (final ParagraphContext para, int wtFirst, final int wtLim, final int fmask, final int ft, final int w) {
      for (int i = wtFirst; i < wtLim; ++i) {
         final TableCellInfo ci = this.getCell(para, i);
         DebugLog.logf(0, "    Setting cell %d margin[%d] to %d\n", i, fmask, (ft == 3) ? w : 0);
         int mask;
         int j;
         for (j = 0, mask = fmask; mask > 0; mask >>= 1) {
            ++j;
            if ((mask & 0x1) == 0x1) {
               switch (j) {
                  case 1: {
                     ci.props.topPadding = (ft == 3) ? ((double)w) : 0.0;
                     break;
                  }
                  case 2: {
                     ci.props.leftPadding = (ft == 3) ? ((double)w) : 0.0;
                     break;
                  }
                  case 3: {
                     ci.props.bottomPadding = (ft == 3) ? ((double)w) : 0.0;
                     break;
                  }
                  case 4: {
                     ci.props.rightPadding = (ft == 3) ? ((double)w) : 0.0;
                     break;
                  }
                  default: {
                     break;
                  }
               }
            }
         }
      }
   }
   
   private void setTableMargins
   (final ParagraphContext para, int mask, final int ft, final int w) {
      this.inNestedTable = true;
      DebugLog.logf(0, "    Setting table margin[%d] to %d\n", mask, (ft == 3) ? w : 0);
      int j = 0;
      while (mask > 0) {
         ++j;
         if ((mask & 0x1) == 0x1) {
            switch (j) {
               case 1: {
                  para.charContext.charPropOffset = ((ft == 3) ? w : 0);
                  break;
               }
               case 2: {
                  para.charContext.listIndex = ((ft == 3) ? w : 0);
                  break;
               }
               case 3: {
                  para.charContext.fontIndex = ((ft == 3) ? w : 0);
                  break;
               }
               case 4: {
                  para.charContext.listLevel = ((ft == 3) ? w : 0);
                  break;
               }
               default: {
                  break;
               }
            }
         }
         mask >>= 1;
      }
   }
   
   private static void setTableBorder(final ParagraphContext para, final OleStream input, final int pi, final int whichBorder) {
      final int color = input.readInt(pi);
      final int info = input.readInt(pi + 4);
      final int width = info & 0xFF;
      final byte type = (byte)(info >> 8);
      if (para.props == null) {
         para.props = new TableCell();
      }
      para.props.borderSet.setColor(whichBorder, color);
      para.props.borderSet.setWidth(whichBorder, width);
      para.props.borderSet.setStyle(whichBorder, type);
      DebugLog.logf(0, "    TableBorder  i=%d rgb=0x%x sz=%d type=%d\n", whichBorder, color, width, type);
   }
   
   private void setCellAlignment
   (final ParagraphContext para, int wtFirst, final int wtLim, final int vAlignCode) {
      DebugLog.logf(0, "cell align %d/%d to %d\n", wtFirst, wtLim, vAlignCode);
      for (int i = wtFirst; i < wtLim; ++i) {
         this.getCell(para, i).props.alignment = vAlignCode;
      }
   }
   
   // Returns the cell at the index, creating it and growing the cell count as needed
   private static TableCellInfo getCell
   (final ParagraphContext para, final int i) {
      if (i < 0 || i >= para.charContext.cellInfos.length) {
         DebugLog.logf(2, "!!! cell index %d out of range\n", i);
         return new TableCellInfo();
      }
      TableCellInfo ci = para.charContext.cellInfos[i];
      if (ci == null) {
         ci = new TableCellInfo();
         para.charContext.cellInfos[i] = ci;
      }
      if (para.charContext.cpStart <= i) {
         para.charContext.cpStart = i + 1;
      }
      return ci;
   }
   
   private static void removeTab(final ParagraphContext para, final int pos) {
      int j = 0;
      while (j < para.paraProps.tabCount && para.paraProps.tabPositions[j] != pos) {
         ++j;
      }
      if (j >= para.paraProps.tabCount) {
         DebugLog.log(2, "Trying to delete non-existent tab position\n");
      }
      else {
         final Paragraph paraProps = para.paraProps;
         --paraProps.tabCount;
         while (j < para.paraProps.tabCount) {
            para.paraProps.tabPositions[j] = para.paraProps.tabPositions[j + 1];
            para.paraProps.tabAlignments[j] = para.paraProps.tabAlignments[j + 1];
            para.paraProps.tabLeaders[j] = para.paraProps.tabLeaders[j + 1];
            ++j;
         }
      }
   }
   
   // Inserts a tab keeping the positions sorted
   private static void addTab(final ParagraphContext para, final int pos, final int alignment) {
      final Paragraph paraProps = para.paraProps;
      if (paraProps.tabCount < 0 || paraProps.tabCount >= paraProps.tabPositions.length
            || paraProps.tabCount >= paraProps.tabAlignments.length || paraProps.tabCount >= paraProps.tabLeaders.length) {
         DebugLog.log(2, "Too many tab positions\n");
         return;
      }
      ++paraProps.tabCount;
      int j = para.paraProps.tabCount - 1;
      while (j > 0 && para.paraProps.tabPositions[j - 1] >= pos) {
         para.paraProps.tabPositions[j] = para.paraProps.tabPositions[j - 1];
         para.paraProps.tabAlignments[j] = para.paraProps.tabAlignments[j - 1];
         para.paraProps.tabLeaders[j] = para.paraProps.tabLeaders[j - 1];
         --j;
      }
      para.paraProps.tabPositions[j] = pos;
      para.paraProps.tabAlignments[j] = (alignment & 0x7);
      para.paraProps.tabLeaders[j] = (alignment >> 3 & 0x7);
   }
}
