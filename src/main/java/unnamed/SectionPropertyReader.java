/*
 * Decodes a section's property list from the main stream into a SectionLayout.
 * applySectionProperties first writes default page size, margins, column and border values. For a
 * real offset it then walks a length-prefixed run of codes, taking each operand's size from the
 * code, reading the operand and dispatching on the full code. Four settings stay on the reader and
 * carry over between calls until reset(). A line-numbering counter is static and shared by all
 * instances.
 */
package unnamed;

final class SectionPropertyReader
{
	private DocumentModel document;
	private OleStream dataStream;
	
	/**
	 * Created by whichever instance is constructed first, then shared. Slot 0 counts
	 * line-numbering codes across all parsed sections.
	 */
	private static int[] lineNumberCounts = null;
	private static final String[] pageLineNumberingNames = { "PageLineNumbering" };

	SectionPropertyReader(DocumentModel documentContext)
	{
		if (lineNumberCounts == null)
			lineNumberCounts = ArrayUtils.createCounters(pageLineNumberingNames);
		document = documentContext;
		dataStream = document.mainStream;
	}
	
	/**
	 * These keep their values across applySectionProperties calls. Parsing only ever clears
	 * pageNumberRestart, so it stays false until reset().
	 */
	boolean  pageNumberRestart=true;
	int   lineNumberRestartMode = 2;
	boolean  alignUpxPadding=false;
	int   lineNumberIncrement = -1;
	
	final void applySectionProperties(int sepxOffset, SectionLayout pageLayout)
	{
		int pos;

		// Defaults go in before anything is read, so a section with offset 0 or -1 still ends up
		// with a complete layout.
		pageLayout.setNextPageWidth(12240);
		pageLayout.pageWidth = 12240;
		pageLayout.setNextPageHeight(15840);
		pageLayout.pageHeight = 15840;
		pageLayout.setNextContentWidth(1440);
		pageLayout.setLeftMarginBase(1800);
		pageLayout.setNextContentHeight(1440);
		pageLayout.setRightMarginBase(1800);
		pageLayout.columnCount = 1;
		pageLayout.equalColumns = true;
		pageLayout.columnGap = 720;
		pageLayout.drawColumnSeparator = false;
		pageLayout.topBorderInset = 0.0D;
		pageLayout.leftBorderInset = 0.0D;
		pageLayout.bottomBorderInset = 0.0D;
		pageLayout.rightBorderInset = 0.0D;
		// All 44 column slots get defaults. The per-column codes below reject indexes of 44 or
		// more to stay inside them.
		for (int i = 0; i < 44; i++)
		{
			pageLayout.columnGaps[i] = 720;
			pageLayout.columnWidths[i] = 2880;
		}
		// Bit 15 of word 82 becomes a 0/1 flag: 0x8004 gives 1 and 0x7FFF gives 0. This flag and
		// rotation are set even when no list follows.
		pageLayout.offsetSide = (document.fibReader.readWord(82) & 0x8000) >> 15;
		pageLayout.rotation = document.fibReader.readWord(14);
		if (sepxOffset == -1 || sepxOffset == 0)
			return;
		// i1 holds the current operand and j1 its byte size. rotationMode is local, so a rotation
		// code only takes effect after a mode code earlier in the same list.
		int i1 = 0;
		int j1 = 0;
		int rotationMode = 0;
		pos = sepxOffset;
		int cb = dataStream.readUnsignedShort(pos);
		pos += 2;
		for (int k = pos + cb; pos < k;)
		{
			int sprm = dataStream.readUnsignedShort(pos);
			pos += 2;
			// operand size is encoded in the top three bits of the sprm
			switch (sprm >> 13 & 7)
			{
			case 2: // '\002'
				j1 = 2;
				break;

			case 4: // '\004'
			case 5: // '\005'
				j1 = 2;
				break;

			case 0: // '\0'
			case 1: // '\001'
				j1 = 1;
				break;

			case 3: // '\003'
				j1 = 4;
				break;

			case 6: // '\006'
				// The first byte gives the length, and pos steps past it so that it points at the
				// operand data.
				j1 = dataStream.byteAt(pos);
				pos++;
				break;

			case 7: // '\007'
				j1 = 3;
				break;

			default:
				j1 = 0;
				break;
			}
			// Sizes 1 to 4 are read into i1. The 3-byte form is assembled little-endian, so bytes
			// 0x01 0x40 0x0B give 0x0B4001. Any other length leaves i1 at -1, which is why the
			// variable-size cases read straight from pos.
			switch (j1)
			{
			case 3: // '\003'
				i1 = dataStream.byteAt(pos) & 0xff;
				i1 += (dataStream.byteAt(pos + 1) & 0xff) << 8;
				i1 += (dataStream.byteAt(pos + 2) & 0xff) << 16;
				break;

			case 2: // '\002'
				i1 = dataStream.readUnsignedShort(pos);
				break;

			case 1: // '\001'
				i1 = dataStream.byteAt(pos);
				break;

			case 4: // '\004'
				i1 = dataStream.readInt(pos);
				break;

			default:
				i1 = -1;
				break;
			}
			switch (sprm)
			{
			case 12297: 
				pageLayout.columnMode = i1;
				break;

			case 12293: 
				pageLayout.equalColumns = i1 == 1;
				break;

			case 45087:
				pageLayout.setNextPageWidth(i1);
				pageLayout.pageWidth = i1;
				break;

			case 45088:
				pageLayout.setNextPageHeight(i1);
				pageLayout.pageHeight = i1;
				break;

			case 45089:
				pageLayout.setLeftMarginBase(i1);
				break;

			case 45090:
				pageLayout.setRightMarginBase(i1);
				break;

			case 45079:
				pageLayout.collisionLimitA = i1;
				break;

			case 45080:
				pageLayout.collisionLimitB = i1;
				break;

			case 12305: 
				// Resets rotation to 0 and remembers the mode. Only mode 1 lets a later 28740 or
				// 20508 apply its operand.
				pageLayout.setNextRotation(0);
				rotationMode = i1;
				break;

			case 28740:
			case 20508:
				if (rotationMode == 1)
					pageLayout.setNextRotation(i1);
				break;

			case 12306:
				if (i1 == 0)
					pageNumberRestart = false;
				break;

			case 20501:
				// Only counts the code; the operand is not used.
				lineNumberCounts[0]++;
				break;

			case 20545: 
				lineNumberIncrement = i1;
				break;

			case 20546: 
				lineNumberRestartMode = i1;
				break;

			case 20491:
				// The operand holds the count minus one, so 1 gives two columns.
				pageLayout.columnCount = i1 + 1;
				break;

			case 36876:
				pageLayout.columnGap = i1;
				break;

			// Consumed with no effect and no log line.
			case 12308:
			case 12317:
			case 28730:
			case 20518:
				break;

			case 12298: 
				pageLayout.hasOverflow = i1 != 0;
				break;

			case 36913:
				pageLayout.textOffset = i1;
				break;

			case 20530: 
				pageLayout.headerOffset = i1;
				break;

			case 20531: 
				pageLayout.footerOffset = i1;
				break;

			case 36899: 
				// The unsigned 16-bit operand is cast to short, so 0x8000 and above become
				// negative; 0xFFFF gives -1.
				pageLayout.setNextContentWidth((short)i1);
				break;

			case 36900:
				pageLayout.setNextContentHeight((short)i1);
				break;

			case 45093:
				pageLayout.extraOffset = i1;
				break;

			case 21039: 
				// Three bit fields, e.g. 0x2B gives placement 3, mode 1 and style 1.
				pageLayout.borderPlacement = i1 & 7;
				pageLayout.borderMode = i1 >> 3 & 3;
				pageLayout.borderStyle = i1 >> 5 & 7;
				break;

			case 53812:
				// The first int's low 24 bits are the colour. The second packs width in bits 0-7,
				// type in bits 8-15 and an inset in bits 16-20, scaled by 20. For example,
				// 0x00030108 gives width 8, type 1 and inset 60.0. Slot 0 is the top; the next
				// three codes fill left, bottom and right.
				pageLayout.borderRenderer.setBorderColor(0, dataStream.readInt(pos) & 0xffffff);
				int l2 = dataStream.readInt(pos + 4);
				pageLayout.borderRenderer.setBorderWidth(0, l2 & 0xff);
				pageLayout.borderRenderer.setBorderType(0, l2 >> 8 & 0xff);
				pageLayout.topBorderInset = (double)((l2 & 0x1f0000) >> 16) * 20D;
				DebugLog.log(2, "Page Brc top w=%d, type=%d, color=0x%x ", (l2 & 0xff), l2 >> 8 & 0xff, pageLayout.borderRenderer.getBorderColor(0));
				DebugLog.log(2, " margin=%f\n", pageLayout.topBorderInset);
				break;

			case 53813:
				pageLayout.borderRenderer.setBorderColor(1, dataStream.readInt(pos) & 0xffffff);
				int i3 = dataStream.readInt(pos + 4);
				pageLayout.borderRenderer.setBorderWidth(1, i3 & 0xff);
				pageLayout.borderRenderer.setBorderType(1, i3 >> 8 & 0xff);
				pageLayout.leftBorderInset = (double)((i3 & 0x1f0000) >> 16) * 20D;
				DebugLog.log(2, "Page Brc left w=%d, type=%d, color=0x%x ", (i3 & 0xff), i3 >> 8 & 0xff, pageLayout.borderRenderer.getBorderColor(1));
				DebugLog.log(2, " margin=%f\n", pageLayout.leftBorderInset);
				break;

			case 53814:
				pageLayout.borderRenderer.setBorderColor(2, dataStream.readInt(pos) & 0xffffff);
				int j3 = dataStream.readInt(pos + 4);
				pageLayout.borderRenderer.setBorderWidth(2, j3 & 0xff);
				pageLayout.borderRenderer.setBorderType(2, j3 >> 8 & 0xff);
				pageLayout.bottomBorderInset = (double)((j3 & 0x1f0000) >> 16) * 20D;
				DebugLog.log(2, "Page Brc bottom w=%d, type=%d color=0x%x ", (j3 & 0xff), j3 >> 8 & 0xff, pageLayout.borderRenderer.getBorderColor(2));
				DebugLog.log(2, " margin=%f\n", pageLayout.bottomBorderInset);
				break;

			case 53815:
				pageLayout.borderRenderer.setBorderColor(3, dataStream.readInt(pos) & 0xffffff);
				int k3 = dataStream.readInt(pos + 4);
				pageLayout.borderRenderer.setBorderWidth(3, k3 & 0xff);
				pageLayout.borderRenderer.setBorderType(3, k3 >> 8 & 0xff);
				pageLayout.rightBorderInset = (double)((k3 & 0x1f0000) >> 16) * 20D;
				DebugLog.log(2, "Page Brc right w=%d, type=%d, color=0x%x", (k3 & 0xff), k3 >> 8 & 0xff, pageLayout.borderRenderer.getBorderColor(3));
				DebugLog.log(2, " margin=%f\n", pageLayout.rightBorderInset);
				break;

			case 28715: 
				// Four-byte form: width in byte 0, type in byte 1, and a palette index in byte 2
				// mapped to a colour. The inset is bits 24-28 times 20, so 0x02060104 gives width
				// 4, type 1, palette 6 and inset 40.0.
				pageLayout.borderRenderer.setBorderWidth(0, i1 & 0xff);
				pageLayout.borderRenderer.setBorderType(0, i1 >> 8 & 0xff);
				pageLayout.borderRenderer.setBorderColor(0, MetricMath.paletteColor(i1 >> 16 & 0xff, 1));
				pageLayout.topBorderInset = (double)((i1 & 0x1f000000) >> 24) * 20D;
				break;

			case 28716: 
				pageLayout.borderRenderer.setBorderWidth(1, i1 & 0xff);
				pageLayout.borderRenderer.setBorderType(1, i1 >> 8 & 0xff);
				pageLayout.borderRenderer.setBorderColor(1, MetricMath.paletteColor(i1 >> 16 & 0xff, 1));
				pageLayout.leftBorderInset = (double)((i1 & 0x1f000000) >> 24) * 20D;
				break;

			case 28717: 
				pageLayout.borderRenderer.setBorderWidth(2, i1 & 0xff);
				pageLayout.borderRenderer.setBorderType(2, i1 >> 8 & 0xff);
				pageLayout.borderRenderer.setBorderColor(2, MetricMath.paletteColor(i1 >> 16 & 0xff, 1));
				pageLayout.bottomBorderInset = (double)((i1 & 0x1f000000) >> 24) * 20D;
				break;

			case 28718: 
				pageLayout.borderRenderer.setBorderWidth(3, i1 & 0xff);
				pageLayout.borderRenderer.setBorderType(3, i1 >> 8 & 0xff);
				pageLayout.borderRenderer.setBorderColor(3, MetricMath.paletteColor(i1 >> 16 & 0xff, 1));
				pageLayout.rightBorderInset = (double)((i1 & 0x1f000000) >> 24) * 20D;
				break;

			case 28720: 
				break;

			case 12350:
				alignUpxPadding = i1 == 1;
				break;

			case 12313:
				pageLayout.drawColumnSeparator = i1 == 1;
				break;

			case 61955:
				// The low byte is the column and the next 16 bits the width, so 0x0B4001 gives
				// column 1, width 2880. A column of 44 or more, or a width under 718, is logged
				// and the default is kept.
				int col = i1 & 0xff;
				int width = i1 >> 8 & 0xffff;
				if (col >= 44 || width < 718)
				{
					if (col >= 44)
						DebugLog.log(2, "INVALID Column Number: %d discarded! (Width would be %d)\n", col, width);
					else
						DebugLog.log(2, "Column #%2d: width=%d TOO SMALL, discarded!\n", col, width);
				} else
				{
					pageLayout.columnWidths[col] = width;
					DebugLog.log(2, "Column #%2d: width=%d\n", col, width);
				}
				break;

			case 61956:
				// Same packing as above, but only the column index is checked.
				col = i1 & 0xff;
				width = i1 >> 8 & 0xffff;
				if (col >= 44)
				{
					DebugLog.log(2, "INVALID Column Number: %d discarded! (Separation would be %d)\n", col, width);
				} else
				{
					pageLayout.columnGaps[col] = width;
					DebugLog.log(2, "Column #%2d: separation=%d\n", col, width);
				}
				break;

			default:
				// Unhandled codes are logged, with a name when one is known, and are still skipped
				// by their computed size.
				String desc = "UNKNOWN";
				switch (sprm)
				{
				case 12289:
					desc = "Heading number level";
					break;

				case 12307:
					desc = "Line numbering code";
					break;

				case 12308:
					desc = "Group header (obsolete)";
					break;

				case 20508:
					desc = "Starting page number";
					break;
				}
				DebugLog.log(2, (new StringBuilder()).append("Unknown SEPX property ").append(desc).append("(%x)/%x\n").toString(), sprm, i1);
				break;
			}
			// The only place the operand is skipped; every case, including those that read from
			// pos directly, relies on it.
			pos += j1;
		}

	}

	/**
	 * Restores the four carried-over settings; lineNumberCounts is left as it is.
	 */
	public final void reset()
	{
		pageNumberRestart=true;
	    lineNumberRestartMode = 2;
	    alignUpxPadding=false;
	    lineNumberIncrement = -1;
	}
}
