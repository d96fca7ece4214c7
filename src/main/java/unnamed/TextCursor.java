/*
 * Maps character positions (cp) to offsets in the main stream and walks the text one character at
 * a time. Each constructor call parses the piece table into static fields shared by every cursor,
 * and reset() clears them. Each cursor keeps its own cp, the matching offset fc, the current
 * piece, and indexes into the document's character-property and paragraph tables. seek() clears
 * the limit, so setLimit() must follow it before advance() will move.
 */
package unnamed;

public final class TextCursor {
	private int startIndex = 0;
	private int complexIndex = 0;

	int cp;
	private int pieceIndex;
	private int pieceEndCp;
	private DocumentModel document;
	private OleStream mainStream;
	private OleStream tableStream;
	private int fc;
	int charPropIndex;
	int paraIndex;
	char ch;
	char prevCh;
	private int limit;

	private boolean startsParagraph;

	/**
	 * Holds pieceCount real pieces plus one trailing entry that carries only the end cp of the
	 * last piece.
	 */
	private static Piece[] pieces;
	private static int pieceCount;

	public static void reset() {
		pieces = null;
		pieceCount = 0;
	}

	/**
	 * Copies position and indexes so the copy can read ahead without moving this cursor.
	 */
	TextCursor(TextCursor other) {
		this.cp = other.cp;
		this.pieceIndex = other.pieceIndex;
		this.pieceEndCp = other.pieceEndCp;
		this.document = other.document;
		this.mainStream = other.mainStream;
		this.tableStream = other.tableStream;
		this.fc = other.fc;
		this.charPropIndex = other.charPropIndex;
		this.paraIndex = other.paraIndex;
		this.ch = other.ch;
		this.prevCh = other.prevCh;
		this.limit = other.limit;
		this.startsParagraph = other.startsParagraph;
	}

	/**
	 * document is still null here, so init always runs and rebuilds the shared pieces; it reads
	 * the document's paragraph table, which must already be loaded.
	 */
	TextCursor(DocumentModel doc) {
		if (document == null) {
			init(doc);
		}

		cp = 0;
		pieceIndex = 0;
		if (pieceIndex >= pieceCount - 1) {
			pieceEndCp = 0;
		} else {
			pieceEndCp = pieces[pieceIndex + 1].cp;
		}

		fc = pieces[pieceIndex].fc;
		charPropIndex = 0;
		paraIndex = 0;
		prevCh = 0;
		if (pieces[pieceIndex].is16Bit)
			ch = (char) mainStream.readUnsignedShort(fc);
		else
			ch = (char) mainStream.byteAt(fc);
		limit = 0;

	}

	private void init(DocumentModel doc) {
		document = doc;
		mainStream = document.mainStream;
		tableStream = document.tableStream;
		int info = mainStream.readInt(0x1A2);
		int start = info;
		int limit = info + mainStream.readInt(0x1A6);

		pieceCount = 0;
		while (start < limit) {
			int sep = start + 1;
			int flags = tableStream.byteAt(start);

			switch (flags) {
			case 0x01: {
				int len;

				DebugLog.logInt(2, "!!! Can't handle complex prggrl index=%d\n", complexIndex);
				complexIndex = complexIndex + 1;

				// Type 1 blocks are skipped: a two-byte length follows the type byte, and the next
				// block starts after that field and len bytes.
				len = tableStream.readUnsignedShort(sep);
				start = sep + len + 2;
				break;
			}
			case 0x02: {
				int pieceTableLen;
				int i;
				int position;
				int entries;
				int cpPointer;

				pieceTableLen = tableStream.readInt(sep);
				i = sep + 4;
				if (pieceTableLen < 4 || pieceTableLen > limit - i) {
					throw new LayoutException("Invalid piece table length");
				}
				// Each entry takes 12 bytes, a 4-byte cp and an 8-byte descriptor, plus one
				// closing cp; a length of 28 gives 2 entries, with descriptors starting at i + 12.
				entries = (pieceTableLen - 4) / 12;
				if (pieceCount != 0) {
					throw new LayoutException("Don't implement multiple piece tables");
				}
				pieces = new Piece[entries + 1];
				pieceCount = 0;
				position = i + (entries + 1) * 4;
				start = i + pieceTableLen;
				while (position < start && pieceCount < entries) {
					Piece piece = new Piece((byte) 0);
					piece.cp = tableStream.readInt(i);
					piece.fc = tableStream.readInt(position + 2);

					piece.is16Bit = true;
					// This bit marks 8-bit text; it is cleared and the value halved, so 0x40000800
					// becomes 0x400.
					if ((piece.fc & 0x40000000) != 0) {
						piece.is16Bit = false;

						piece.fc = piece.fc & 0xBFFFFFFF;
						piece.fc = piece.fc / 2;
					}
					int prm;

					prm = tableStream.readUnsignedShort(position + 6);
					// An odd value holds a property index in its upper 15 bits (0x0007 gives 3); a
					// nonzero even value is only logged and prm stays -1.
					if ((prm & 0x1) == 0x1) {
						piece.prm = prm >> 1 & 0x7FFF;
					} else if (prm != 0x0000) {
						DebugLog.logIntInt(2, "Skipping simple prm=0x%x piece=%d\n", prm, pieceCount);
					}
					i += 4;
					position += 8;

					pieces[pieceCount++] = piece;
				}
				Piece piece = new Piece((byte) 0);

				piece.cp = tableStream.readInt(i);
				pieces[pieceCount] = piece;

				boolean startsPara = true;
				cpPointer = 0;
				// fcLim is the end offset: cps 0 to 10 of 16-bit text at fc 0x400 give 0x414. The
				// first piece starts a paragraph; each later one does when a paragraph entry
				// begins exactly at the previous piece's fcLim.
				for (int index = 0; index < pieceCount; index++) {
					piece = pieces[index];
					int chars = pieces[index + 1].cp - piece.cp;
					piece.fcLim = (piece.is16Bit ? 2 : 1) * chars + piece.fc;

					piece.startsPara = startsPara;

					DebugLog.logIntInt(0, "Piece %d startsPara=%d ", index,
							piece.startsPara ? 1 : 0);
					DebugLog.logIntIntIntInt(0, "cp=%d fc=%d fcLim=%d is16=%d\n", piece.cp, piece.fc,
							piece.fcLim, piece.is16Bit ? 1 : 0);

					cpPointer = findParaIndex(piece.fcLim, cpPointer);

					startsPara = document.cpTable.entries[cpPointer].begin == piece.fcLim;
				}
				break;
			}
			default:
				DebugLog.logInt(4, "!!! Unknown complex block type %d\n", flags);
				throw new LayoutException("Unknown complex block type");
			}
		}
	}

	static int getPieceProp(int index) {
		return pieces[index].prm;
	}

	final int getPieceIndex() {
		return pieceIndex;
	}

	static int getPieceCount() {
		return pieceCount;
	}

	final void seek(int cp) {
		this.cp = cp;
		for (pieceIndex = 0; pieceIndex + 1 < pieceCount; pieceIndex++) {
			if (pieces[pieceIndex + 1].cp > this.cp) {
				break;
			}
		}

		if (pieceIndex + 1 >= pieceCount) {
			pieceEndCp = 0;
		} else {
			pieceEndCp = pieces[pieceIndex + 1].cp;
		}
		if (pieces[pieceIndex].is16Bit) {
			// The shift binds after the subtraction, so cp 5 in a 16-bit piece at cp 2, fc 0x400
			// gives 0x406.
			fc = (this.cp - pieces[pieceIndex].cp << 1) + pieces[pieceIndex].fc;
		} else {
			fc = this.cp - pieces[pieceIndex].cp + pieces[pieceIndex].fc;
		}

		charPropIndex = findCharPropIndex(fc, charPropIndex);
		updateParaIndex();

		if (pieces[pieceIndex].is16Bit) {
			ch = (char) mainStream.readUnsignedShort(fc);
		} else {
			ch = (char) mainStream.byteAt(fc);
		}
		prevCh = 0;

		limit = 0;

	}

	final void setLimit(int cp) {
		limit = cp;
	}

	final boolean hasMore() {
		return cp < limit;
	}

	final boolean isStartsParagraph() {
		return startsParagraph;
	}

	static boolean pieceStartsPara(int index) {
		return pieces[index].startsPara;
	}

	final void advance() {
		cp++;
		if (pieces[pieceIndex].is16Bit) {
			fc += 2;
		} else {
			fc++;
		}
		// When cp crosses into the next piece, fc jumps to that piece's start and the loop
		// repeats, so the property index is rechecked at the new offset.
		int newCharProp = charPropIndex;
		while ((cp) < limit) {
			newCharProp = findCharPropIndex(fc, newCharProp);

			if (document.charProps.charPropEntries[newCharProp].type == fc) {
				charPropIndex = newCharProp;
			}
			if (cp >= pieceEndCp && pieceIndex + 1 < pieceCount) {
				pieceIndex++;
				if (pieceIndex + 1 >= pieceCount) {
					pieceEndCp = 0;
				} else {
					pieceEndCp = pieces[pieceIndex + 1].cp;
				}
				fc = pieces[pieceIndex].fc;
				continue;
			}
			updateParaIndex();

			prevCh = ch;
			if (pieces[pieceIndex].is16Bit)
				ch = (char) mainStream.readUnsignedShort(fc);
			else
				ch = (char) mainStream.byteAt(fc);

			break;
		}

		if (cp >= limit) {
			ch = 0;
		}

	}

	/**
	 * Stops at the first character whose paragraph index differs, or at the limit.
	 */
	final void advanceToNextPara() {
		int currentParaIndex = paraIndex;
		while (hasMore() && paraIndex == currentParaIndex) {
			advance();
		}
	}

	/**
	 * Returns the last entry whose begin is at or below fc, or 0; starting from origIndex keeps
	 * lookups near the previous result short.
	 */
	private int findParaIndex(int fc, int origIndex) {
		int paraIndex = origIndex;

		for (;;) {
			if (paraIndex > document.cpTable.entryIndex) {
				paraIndex = document.cpTable.entryIndex;
			}

			while (paraIndex + 1 < document.cpTable.entryIndex) {
				if (fc >= document.cpTable.entries[paraIndex + 1].begin) {
					paraIndex++;
				} else {
					break;
				}
			}

			while (paraIndex > 0) {
				if (fc >= document.cpTable.entries[paraIndex].begin) {
					break;
				}
				paraIndex--;
			}

			break;
		}
		return ((paraIndex));
	}

	private int findCharPropIndex(int fc, int origIndex) {
		int charPropIndex = origIndex;

		for (;;) {
			if (charPropIndex > document.charProps.entryCount) {
				charPropIndex = document.charProps.entryCount;
			}

			while (charPropIndex + 1 < document.charProps.entryCount) {
				if (fc >= document.charProps.charPropEntries[charPropIndex + 1].type) {
					charPropIndex++;
				} else {
					break;
				}
			}

			while (charPropIndex > 0) {
				if (fc >= document.charProps.charPropEntries[charPropIndex].type) {
					break;
				}

				charPropIndex--;
			}

			break;
		}
		return ((charPropIndex));
	}

	private void updateParaIndex() {
		boolean startsPara;

		// At a piece's first offset the flag from init is used; elsewhere fc starts a paragraph
		// only if it equals its entry's begin.
		if (pieces[pieceIndex].fc == fc) {
			startsPara = pieces[pieceIndex].startsPara;
		} else {
			int paraIndexTmp = findParaIndex(fc, ((paraIndex)));
			startsPara = fc == document.cpTable.entries[paraIndexTmp].begin;
		}
		startsParagraph = startsPara;
		int pieceIndex = this.pieceIndex;
		int fc = this.fc;
		for (;;) {
			paraIndex = findParaIndex(fc, paraIndex);

			for (;;) {
				paraIndex++;

				if (paraIndex < document.cpTable.entryIndex) {
					if (document.cpTable.entries[paraIndex + 1].begin <= fc) {
						continue;
					}
				}

				break;
			}

			// If the next boundary lies beyond this piece's fcLim, the search resumes from the
			// next piece's start, so a paragraph spanning pieces resolves where its boundary
			// falls.
			if (paraIndex >= document.cpTable.entryIndex) {
				break;
			}

			if (document.cpTable.entries[paraIndex].begin <= pieces[pieceIndex].fcLim) {
				break;
			}

			pieceIndex++;
			fc = pieces[pieceIndex].fc;
		}

		paraIndex--;
	}
}
