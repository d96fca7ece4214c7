/*
 * Reads the style sheet from the table stream once, at construction. Each style becomes a
 * StyleDescriptor holding its type, base style, flags and the offsets of its property blocks. The
 * apply methods later replay those blocks: they recurse through base styles first so a derived
 * style's values land on top. They pass byte ranges to the paragraph or character modifier
 * readers, then add conditional blocks chosen by a bit mask.
 */
package unnamed;

final class StyleSheetReader
{
	private DocumentModel document;
	private OleStream dataStream;
	private StyleDescriptor[] styles;
	private int styleFlags = 0;
	private boolean wordVersionFlag = false;
	/**
	 * When set, a UPX with an odd byte count is followed by one pad byte, so cb 5 advances pos by
	 * 2 + 5 + 1 = 8.
	 */
	private boolean alignUpxPadding = true;
	private int defaultParaStyle = -1;
	private int defaultCharStyle = -1;

	StyleSheetReader(DocumentModel documentContext)
	{
		document = documentContext;
		dataStream = document.tableStream;
		int items=DebugLog.indentLevels[0];
		// The sheet's offset and length come from the main stream; the sheet itself is read from
		// the table stream.
		int stshOffset = document.mainStream.readInt(0xa2);
		int stshLength = document.mainStream.readInt(0xa6);
		DebugLog.log(0, "Style info %x %x %x %x\n", document.mainStream.readInt(0x9a), document.mainStream.readInt(0x9e), stshOffset, stshLength);
		// Relative to stshiPos: the style count is at 0, the entry base size at 2, and the default
		// paragraph and character styles at 12 and 14. The entries begin cbStshi bytes on.
		int cbStshi = dataStream.readUnsignedShort(stshOffset);
		int stshiPos = stshOffset + 2;
		int cstd = dataStream.readUnsignedShort(stshiPos);
		int cbStd = dataStream.readUnsignedShort(stshiPos + 2);
		defaultParaStyle = dataStream.readUnsignedShort(stshiPos + 12);
		defaultCharStyle = dataStream.readUnsignedShort(stshiPos + 14);
		int i = stshiPos + cbStshi;
		// One slot per declared style. A zero-size entry leaves its slot null but still uses an
		// index, so slot numbers match the file's order.
		styles = new StyleDescriptor[Math.max(cstd, 0)];
		int styleIndex = 0;
		while (i < stshOffset + stshLength && styleIndex < styles.length)
		{
			int stdSize = dataStream.readUnsignedShort(i);
			if (stdSize < 0)
				break;
			// Computed before i advances, so each pass moves by exactly the declared entry size,
			// however far the UPX walk below gets.
			int next = i + 2 + stdSize;
			if (stdSize > 0)
			{
				StyleDescriptor sd = new StyleDescriptor((byte)0);
				styles[styleIndex] = sd;
				i += 2;
				int cupx = dataStream.readUnsignedShort(i);
				// sti is the low 12 bits of the first word. In the second word the low 4 bits are
				// the type and bits 4-15 the base, so 0x0011 gives type 1, base 1; a base of 0xFFF
				// becomes -1.
				int sti = cupx & 0xfff;
				int us = dataStream.readUnsignedShort(i + 2);
				int baseStyle = (us >> 4) & 0xfff;
				sd.type = us & 0xf;
				sd.baseStyle = baseStyle;
				if (sd.baseStyle == 0xfff)
					sd.baseStyle = -1;
				// The name sits cbStd bytes into the entry as a character count followed by UTF-16
				// units, so nameLen is in bytes.
				int namePos = i + cbStd;
				int nameLen = dataStream.readUnsignedShort(namePos) * 2;
				String name = dataStream.readUtf16(namePos + 2, nameLen / 2);
				DebugLog.log(0, "  index=%d id=%d type=%d baseStyle=%d ", new Object[] {
					new Integer(styleIndex), new Integer(sti), new Integer(sd.type), new Integer(sd.baseStyle)
				});
				DebugLog.log(0, "name: %s\n", new Object[] {name});
				DebugLog.setIndent(0, items+4);
				// the UPX list follows the style name
				int pos = namePos + (nameLen + 4);
				if (sti>=19 && sti<=27)
					sd.special=true; //styles are 19-27
				if (sti==85 || sti==86)
					sd.table=true; //ids are 85 and 86
				// These types record no offsets, so the apply methods find -1 and skip them.
				if (sd.type == 0 || sd.type > 4)
				{
					DebugLog.log(0, "!!! Unknown UPX:\n");
				} else
				{
					// The UPXs come in a fixed order: table (type 3), then list (type 4, stepped
					// over but not recorded), then paragraph (types 1 and 3), then character
					// (types 1 to 3). Each earlier one must be skipped to reach the next.
					if (sd.type == 3)
					{
						int cbUpx = dataStream.readUnsignedShort(pos);
						DebugLog.log(0, "Table UPX:\n");
						sd.tableUpxOffset = pos;
						pos += 2 + cbUpx;
						if (alignUpxPadding && (cbUpx & 1) == 1)
							pos++;
					}
					if (sd.type == 4)
					{
						int cbUpx = dataStream.readUnsignedShort(pos);
						DebugLog.log(0, "List UPX: ");
						pos += 2 + cbUpx;
						if (alignUpxPadding && (cbUpx & 1) == 1)
							pos++;
					}
					if (sd.type == 1 || sd.type == 3)
					{
						int cbUpx = dataStream.readUnsignedShort(pos);
						DebugLog.log(0, "Para UPX style=%d\n", dataStream.readUnsignedShort(pos + 2));
						sd.paraUpxOffset = pos;
						pos += 2 + cbUpx;
						if (alignUpxPadding && (cbUpx & 1) == 1)
							pos++;
					}
					if (sd.type > 0 && sd.type <= 3)
					{
						dataStream.readUnsignedShort(pos);
						DebugLog.log(0, "Char UPX:\n");
						sd.charUpxOffset = pos;
						// Called once for each style that carries a character UPX.
						document.charProps.newCharProps();
					}
				}
				DebugLog.setIndent(0, items);
			}
			i = next;
			styleIndex++;
		}
		DebugLog.log(0, "i=%x size=%x\n", new Object[] {
			new Integer(i), new Integer(stshLength)
		});
	}

	/**
	 * Does nothing for an index outside 0..4094 or past the array; an empty slot is logged.
	 */
	final void applyParagraphStyle(ParagraphContext properties, int styleIndex, int conditionalFormats)
	{
		if (styleIndex >= 4095 || styleIndex < 0 || styleIndex >= styles.length)
			return;
		int cupx = -1;
		int i = -1;
		int start = -1;
		StyleDescriptor sd = styles[styleIndex];
		if (sd == null)
		{
			DebugLog.log(2, "!!! reference to unknown style index=%d\n", new Object[] {
				new Integer(properties.styleId)
			});
			return;
		}
		// The base chain is applied first, so this style overrides what it inherits.
		// conditionalFormats is passed down as well, so conditional slots are applied after every
		// level that has a block.
		if (sd.baseStyle >= 0)
		{
			int items=DebugLog.indentLevels[2];
			DebugLog.setIndent(2, items + 4);
			applyParagraphStyle(properties, sd.baseStyle, conditionalFormats);
			DebugLog.setIndent(2, items);
		}
		// A table style reads from just past the table UPX's length word. A missing offset or a
		// zero length returns before any conditional slot is applied.
		if (sd.type == 3)
		{
			cupx = sd.tableUpxOffset; 
			if (cupx <= 0)
				return;
			cupx = dataStream.readUnsignedShort(cupx);
			if (cupx == 0)
				return;
			start = sd.tableUpxOffset + 2;
			i = start + cupx;
		} else
		{
			cupx = sd.paraUpxOffset;
			if (cupx <= 0)
				return;
			cupx = dataStream.readUnsignedShort(cupx);
			if (cupx == 0)
				return;
			// the paragraph UPX starts with the style index word
			i = sd.paraUpxOffset + 2 + cupx;
			// For example, paraUpxOffset 100 and cupx 10 give the range 104 to 112.
			start = sd.paraUpxOffset + 4;
		}
		DebugLog.log(0, "**Getting para properties from style %d type=%d\n", new Object[] {
			new Integer(styleIndex), new Integer(sd.type)
		});
		document.cpTable.applyPapxRange(dataStream, start, i, properties);
		// Bits 0-7 select slots 1-8, and the bit pairs 0+3, 0+2, 1+3 and 1+2 add slots 9-12, so
		// 0x09 applies slots 1, 4 and 9 in that order.
		if (conditionalFormats != -1)
		{
			if ((conditionalFormats & 1) != 0)
				applyConditionalParaProps(properties, 1);
			if ((conditionalFormats & 2) != 0)
				applyConditionalParaProps(properties, 2);
			if ((conditionalFormats & 4) != 0)
				applyConditionalParaProps(properties, 3);
			if ((conditionalFormats & 8) != 0)
				applyConditionalParaProps(properties, 4);
			if ((conditionalFormats & 0x10) != 0)
				applyConditionalParaProps(properties, 5);
			if ((conditionalFormats & 0x20) != 0)
				applyConditionalParaProps(properties, 6);
			if ((conditionalFormats & 0x40) != 0)
				applyConditionalParaProps(properties, 7);
			if ((conditionalFormats & 0x80) != 0)
				applyConditionalParaProps(properties, 8);
			if ((conditionalFormats & 1) != 0 && (conditionalFormats & 8) != 0)
				applyConditionalParaProps(properties, 9);
			if ((conditionalFormats & 1) != 0 && (conditionalFormats & 4) != 0)
				applyConditionalParaProps(properties, 10);
			if ((conditionalFormats & 2) != 0 && (conditionalFormats & 8) != 0)
				applyConditionalParaProps(properties, 11);
			if ((conditionalFormats & 2) != 0 && (conditionalFormats & 4) != 0)
				applyConditionalParaProps(properties, 12);
		}
	}

	/**
	 * Copies the default style indexes read from the header, once they are no longer -1.
	 */
	final void applyDefaults(CharacterProperties cp)
	{
		if (defaultParaStyle >= 0)
			cp.paraStyle = defaultParaStyle;
		if (defaultCharStyle >= 0)
			cp.charStyle = defaultCharStyle;
	}

	/**
	 * Same order as the paragraph path, but getStyle limits the index to 1000. Conditional slots
	 * are applied even when the style has no character UPX.
	 */
	final void applyCharacterStyle(CharacterProperties props, int styleIndex, int conditionalFormats)
	{
		StyleDescriptor sd = getStyle(styleIndex);
		if (sd == null)
		{
			DebugLog.log(0, "!!! reference to unknown style index=%d\n", new Object[] {
				new Integer(styleIndex)
			});
			return;
		}
		if (sd.baseStyle >= 0)
		{
			int items=DebugLog.indentLevels[2];
			DebugLog.setIndent(2, items + 4);
			applyCharacterStyle(props, sd.baseStyle, conditionalFormats);
			DebugLog.setIndent(2, items);
		}
		int pos = sd.charUpxOffset;
		if (pos > 0)
		{
			int cb = dataStream.readUnsignedShort(pos);
			if (cb > 0)
			{
				pos += 2;
				DebugLog.log(0, "**Getting char properties from style %d\n", new Object[] {
					new Integer(styleIndex)
				});
				CharPropsReader.applyCharModifiers(dataStream, pos, pos + cb, props);
			}
		}
		if (conditionalFormats != -1)
		{
			
			if ((conditionalFormats & 1) != 0)
				applyConditionalCharProps(props, 1);
			if ((conditionalFormats & 2) != 0)
				applyConditionalCharProps(props, 2);
			if ((conditionalFormats & 4) != 0)
				applyConditionalCharProps(props, 3);
			if ((conditionalFormats & 8) != 0)
				applyConditionalCharProps(props, 4);
			if ((conditionalFormats & 0x10) != 0)
				applyConditionalCharProps(props, 5);
			if ((conditionalFormats & 0x20) != 0)
				applyConditionalCharProps(props, 6);
			if ((conditionalFormats & 0x40) != 0)
				applyConditionalCharProps(props, 7);
			if ((conditionalFormats & 0x80) != 0)
				applyConditionalCharProps(props, 8);
			if ((conditionalFormats & 1) != 0 && (conditionalFormats & 8) != 0)
				applyConditionalCharProps(props, 9);
			if ((conditionalFormats & 1) != 0 && (conditionalFormats & 4) != 0)
				applyConditionalCharProps(props, 10);
			if ((conditionalFormats & 2) != 0 && (conditionalFormats & 8) != 0)
				applyConditionalCharProps(props, 11);
			if ((conditionalFormats & 2) != 0 && (conditionalFormats & 4) != 0)
				applyConditionalCharProps(props, 12);
		}
	}

	/**
	 * Offsets point into the table stream, the same stream as the style UPXs.
	 */
	private void applyConditionalParaProps(ParagraphContext properties, int fmtIndex)
	{
		if (properties.conditionalLengths == null || fmtIndex >= properties.conditionalLengths.length)
			return;
		int i = properties.conditionalOffsets[fmtIndex];
		if (i <= 0)
			return;
		int cb = properties.conditionalLengths[fmtIndex];
		if (cb == 0)
		{
			return;
		} else
		{
			int items=DebugLog.indentLevels[2];
			DebugLog.setIndent(2, items + 4);
			DebugLog.log(0, "Adding conditional formatting index=%d\n", new Object[] {
				new Integer(fmtIndex)
			});
			document.cpTable.applyPapxRange(dataStream, i, i + cb, properties);
			DebugLog.setIndent(2, items);
			return;
		}
	}

	/**
	 * Slots 1-12 fit within the 32-entry arrays that CharacterProperties allocates.
	 */
	private void applyConditionalCharProps(CharacterProperties properties, int fmtIndex)
	{
		if (properties.conditionalCharOffsets == null || fmtIndex >= properties.conditionalCharOffsets.length)
			return;
		int i = properties.conditionalCharOffsets[fmtIndex];
		if (i <= 0)
			return;
		int cb = properties.conditionalCharLengths[fmtIndex];
		if (cb == 0)
		{
			return;
		} else
		{
			CharPropsReader.applyCharModifiers(dataStream, i, i + cb, properties);
			return;
		}
	}

	/**
	 * True only for style ids 19-27; false for an empty or out-of-range index.
	 */
	final boolean isSpecialStyle(int styleIndex)
	{
		StyleDescriptor desc = getStyle(styleIndex);
		if (desc != null)
			return desc.special;
		else
			return false;
	}

	final boolean isTableStyle(int styleIndex)
	{
		StyleDescriptor desc = getStyle(styleIndex);
		if (desc != null)
			return desc.table;
		else
			return false;
	}
	
	/**
	 * Returns null outside 0..1000, past the array, or for an empty slot.
	 */
	private StyleDescriptor getStyle(int index)
	{
		if (index <= 1000 && index >= 0 && index < styles.length)
			return styles[index];
		else
			return null;
	}
}
