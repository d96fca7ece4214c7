/*
 * Decodes bits from a byte stream with an adaptive binary range coder whose contexts live in
 * ProbModel tables. Each context holds a state index into the shared tables below, which give a
 * probability estimate and successor states, plus the bit it currently predicts. A caller picks an
 * input with setInputStream or setLimitedInput and must call start before decoding. decodeBit is
 * the core step, and decodeBitTree, decodeNumber and decodeMatchRun build multi-bit values and
 * whole rows of run lengths on it. All of them advance the shared code, range, bitsLeft and
 * two-byte lookahead.
 */
package unnamed;

/**
 * A range decoder.
 */
public final class RangeDecoder {
	/**
	 * Per state, the width of the subinterval given to the less likely bit; it is subtracted from
	 * range at each decode.
	 */
	private static final int[] probTable = { 5636352, 3408128, 1573120, 704768,
			336128, 139520, 5636352, 5505280, 4718848, 3670272, 3145984,
			2359552, 1835264, 1442048, 5636352, 5505280, 5308672, 4718848,
			3670272, 3408128, 3145984, 2621696, 2359552, 2228480, 1835264,
			1573120, 1442048, 1310976, 1179904, 1114368, 704768, 639232,
			565504, 336128, 278784, 172288, 139520, 82176, 69888, 34048, 18688,
			9472, 5376, 2304, 1280, 256, 5636352 };
	/**
	 * Successor state after a context decodes its predicted bit while renormalizing.
	 */
	private static final byte[] nextStateOnZero = { 1, 2, 3, 4, 5, 38, 7, 8, 9,
			10, 11, 12, 13, 29, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
			27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43,
			44, 45, 45, 46 };
	/**
	 * Successor state after a context decodes its unpredicted bit.
	 */
	private static final byte[] nextStateOnOne = { 1, 6, 9, 12, 29, 33, 6, 14,
			14, 14, 17, 18, 20, 21, 14, 14, 15, 16, 17, 18, 19, 19, 20, 21, 22,
			23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
			40, 41, 42, 43, 46 };
	/**
	 * Nonzero where decoding the unpredicted bit also flips the context's predicted bit; elsewhere
	 * the prediction is kept.
	 */
	private static final int[] stateUsesBit = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0,
			0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Decoder register, compared against range; both shift left together during renormalization.
	 */
	int code;
	/**
	 * Interval width, restored to at least 2^23 (8388608) after every step that renormalizes.
	 */
	int range;
	/**
	 * currentByte is the byte last folded into code and nextByte the one after it, read ahead so
	 * normalize can inspect the byte after a 0xFF.
	 */
	int currentByte;
	int nextByte;
	/**
	 * Shifts left before normalize must load another byte.
	 */
	int bitsLeft;
	int treeIndex;
	PdfStream input = null;
	/**
	 * Bytes still allowed from a limited input; it keeps dropping by one per read past the end, so
	 * setPending can tell how much padding was handed out.
	 */
	int remaining = 0;
	boolean limited = false;

	RangeDecoder() {
	}

	final void setInputStream(PdfStream input) {
		this.input = input;
		this.remaining = 0;
		this.limited = false;
	}

	final void setLimitedInput(PdfStream input, int length) {
		this.input = input;
		this.remaining = length;
		this.limited = true;
	}

	// Past the end of a limited input, 0xFF bytes are supplied
	private int readByte() {
		if (this.limited) {
			--this.remaining;
			if (this.remaining < 0) {
				return 255;
			}
		}
		return input.readByte();
	}

	/**
	 * Primes the lookahead and code, then pre-shifts code by 7 and sets range to 2^23.
	 */
	final void start() {
		this.currentByte = this.readByte();
		this.nextByte = this.readByte();
		// Bytes enter code inverted, as 255 minus the byte, as normalize also does.
		this.code = (this.currentByte ^ 255) << 8;
		this.normalize();
		this.code <<= 7;
		// normalize left bitsLeft at 8 or 7, so 1 or 0 shifts remain.
		this.bitsLeft -= 7;
		this.range = 8388608;
	}

	/**
	 * Starts a new limited segment on the same stream. If the previous segment overran, remaining
	 * is -1 when only nextByte was padding and -2 or below when both lookahead bytes were, and
	 * those are reread from the new segment.
	 */
	final void setPending(int remaining) {
		int previous = this.remaining;
		this.remaining = remaining;
		if (previous == -1) {
			this.nextByte = this.readByte();
		} else if (previous <= -2) {
			this.currentByte = this.readByte();
			this.nextByte = this.readByte();
		}
	}

	/**
	 * Pushes the segment's unread bytes through the lookahead until remaining reaches zero;
	 * readByte does the counting. Unlimited input is left untouched.
	 */
	final void flushPending() {
		if (this.limited) {
			while (this.remaining > 0) {
				this.currentByte = this.nextByte;
				this.nextByte = this.readByte();
			}
		}
	}

	/**
	 * Decodes one bit in context index and returns it. The lower range-estimate part of the
	 * interval normally means the predicted bit. When renormalization is needed and that part has
	 * become smaller than estimate, the parts swap meaning. For example, in a state whose estimate
	 * is 5636352, a range of 8388608 becomes 2752256, which is below estimate, so a code under
	 * 2752256 yields the unpredicted bit.
	 */
	final int decodeBit(int index, ProbModel model) {
		byte state = model.state[index];
		int prob = model.prevBit[index];
		int estimate = probTable[state];
		this.range -= estimate;
		if (this.code < this.range) {
			// Without a drop below 2^23, the predicted bit is returned and the context stays
			// unchanged.
			if (this.range < 8388608) {
				if (this.range < estimate) {
					prob = 1 - prob;
					model.state[index] = nextStateOnOne[state];
					if (stateUsesBit[state] != 0) {
						model.prevBit[index] = (byte) prob;
					} else {
						model.prevBit[index] = (byte) (1 - prob);
					}
				} else {
					model.state[index] = nextStateOnZero[state];
					model.prevBit[index] = (byte) prob;
				}

				// Doubles range and code until range is back at 2^23 or more, loading a byte
				// whenever bitsLeft runs out.
				do {
					if (this.bitsLeft == 0) {
						this.normalize();
					}

					this.range <<= 1;
					this.code <<= 1;
					--this.bitsLeft;
				} while (this.range < 8388608);
			}
		} else {
			// Upper part: code is rebased to it, and its width, estimate, becomes the new range.
			this.code -= this.range;
			if (this.range < estimate) {
				model.state[index] = nextStateOnZero[state];
				model.prevBit[index] = (byte) prob;
			} else {
				prob = 1 - prob;
				model.state[index] = nextStateOnOne[state];
				if (stateUsesBit[state] != 0) {
					model.prevBit[index] = (byte) prob;
				} else {
					model.prevBit[index] = (byte) (1 - prob);
				}
			}

			this.range = estimate;

			do {
				if (this.bitsLeft == 0) {
					this.normalize();
				}

				this.range <<= 1;
				this.code <<= 1;
				--this.bitsLeft;
			} while (this.range < 8388608);
		}

		return prob;
	}

	/**
	 * Decodes one row as alternating run lengths, starting with color 0,
	 * using the run-length forms of the two rows above as context. Returns
	 * the number of runs written.
	 */
	final int decodeMatchRun(short[] runs, short[] aboveRuns,
			short[] twoAboveRuns, int template, int width, ProbModel model) {
		byte[] states = model.state;
		byte[] bits = model.prevBit;
		int[] probs = probTable;
		int posOrLenMask;
		int twoAboveFlag;
		int aboveFlag;
		int bothFlags;
		int fullContext;
		// fullContext is 16 bits wide for template 0 and 10 bits otherwise. posOrLenMask keeps the
		// bits that survive each shift, and the flag bits are set from the current colors of the
		// two rows above.
		if (template == 0) {
			posOrLenMask = 63470;
			twoAboveFlag = 2048;
			aboveFlag = 16;
			bothFlags = 2064;
			fullContext = 65535;
		} else {
			posOrLenMask = 890;
			twoAboveFlag = 128;
			aboveFlag = 4;
			bothFlags = 132;
			fullContext = 1023;
		}

		short firstTwoAbove = twoAboveRuns[0];
		short firstAbove = aboveRuns[0];
		int runLength = 0;
		int twoAboveBits = template == 0 ? 3 : 2;
		int twoAboveLeft = firstTwoAbove;
		int twoAboveColor = 0;
		int context = 0;
		int twoAboveIndex = 0;
		int n = 0;

		// Prime the context with the leading pixels of the row two above
		while (n < twoAboveBits) {
			int shifted = context << 1;
			// An exhausted run, including a leading run of length zero, flips the color and loads
			// the next run length.
			if (twoAboveLeft == 0) {
				twoAboveColor = 1 - twoAboveColor;
				++twoAboveIndex;
				twoAboveLeft = twoAboveRuns[twoAboveIndex];
			}

			context = shifted | twoAboveColor;
			++n;
			--twoAboveLeft;
		}

		int aboveBits;
		if (template == 0) {
			context = context << 3;
			aboveBits = 4;
		} else {
			context = context << 2;
			aboveBits = 3;
		}

		int aboveIndex = 0;
		int aboveColor = 0;
		int aboveLeft = firstAbove;

		// Then with the leading pixels of the row above
		for (n = 0; n < aboveBits; ++n) {
			int shifted = context << 1;
			if (aboveLeft == 0) {
				aboveColor = 1 - aboveColor;
				++aboveIndex;
				aboveLeft = aboveRuns[aboveIndex];
			}

			context = shifted | aboveColor;
			--aboveLeft;
		}

		// Leaves low zero bits into which this row's decoded pixels are shifted.
		if (template == 0) {
			context = context << 4;
		} else {
			context = context << 2;
		}

		int outIndex = 0;
		int color = 0;
		int span;

		// Walks the row in spans over which neither row above changes color, so flags is constant
		// within a span.
		for (; width > 0; width -= span) {
			// Longest stretch over which both rows above keep their colors
			if (aboveLeft < twoAboveLeft) {
				span = aboveLeft;
			} else {
				span = twoAboveLeft;
			}

			if (span > width) {
				span = width;
			}

			int flags;
			if (twoAboveColor == 0) {
				if (aboveColor == 0) {
					flags = 0;
				} else {
					flags = aboveFlag;
				}
			} else if (aboveColor == 0) {
				flags = twoAboveFlag;
			} else {
				flags = bothFlags;
			}

			int left = span;
			// Each pass decodes one pixel with an inlined copy of decodeBit that uses the context
			// array directly.
			while (left > 0) {
				byte state = states[context];
				byte predicted = bits[context];
				int estimate = probs[state];
				this.range -= estimate;
				if (this.code < this.range && this.range >= 8388608) {
					// Most probable bit without renormalization
					if (predicted == 0) {
						if (color != 0) {
							runs[outIndex] = (short) runLength;
							++outIndex;
							color = 0;
							runLength = 1;
							--left;
							context = context << 1 & posOrLenMask | flags;
							continue;
						}

						++runLength;
						--left;
						// With context and flags both 0, the next context is again 0, so repeated
						// zeros can be taken in bulk.
						if (context != 0 || flags != 0) {
							context = context << 1 & posOrLenMask | flags;
							continue;
						}

						// Context stays all zero: skip whole stretches at once
						while (left > 0) {
							int next = this.range - estimate;
							if (this.code < next && next >= 8388608
									&& predicted == 0) {
								int count;
								if (this.code < 8388608) {
									count = (this.range - 8388608) / estimate;
								} else {
									count = (this.range - this.code - 1)
											/ estimate;
								}

								if (count > left) {
									count = left;
								}

								this.range -= estimate * count;
								runLength += count;
								left -= count;
								continue;
							}

							// The context is 0 here, so states[0] and bits[0] are reread after
							// decodeBit may have changed them.
							if (this.decodeBit(context, model) == 0) {
								--left;
								byte nextState = states[0];
								predicted = bits[0];
								estimate = probs[nextState];
								++runLength;
								continue;
							}

							runs[outIndex] = (short) runLength;
							++outIndex;
							color = 1;
							--left;
							// The context was 0, so shifting in a 1 gives 1.
							++context;
							runLength = 1;
							break;
						}
					} else {
						if (color != 1) {
							runs[outIndex] = (short) runLength;
							++outIndex;
							color = 1;
							runLength = 1;
							--left;
							context = (context << 1 & posOrLenMask | flags) + 1;
							continue;
						}

						++runLength;
						--left;
						// For both templates, (fullContext<<1 & posOrLenMask | bothFlags) + 1
						// equals fullContext (0xFFFE + 1 for template 0), so the context cannot
						// change.
						if (context != fullContext || flags != bothFlags) {
							context = (context << 1 & posOrLenMask | flags) + 1;
							continue;
						}

						// Context stays all one: skip whole stretches at once
						while (left > 0) {
							int next = this.range - estimate;
							if (this.code < next && next >= 8388608
									&& predicted == 1) {
								int count;
								if (this.code < 8388608) {
									count = (this.range - 8388608) / estimate;
								} else {
									count = (this.range - this.code - 1)
											/ estimate;
								}

								if (count > left) {
									count = left;
								}

								this.range -= estimate * count;
								runLength += count;
								left -= count;
								continue;
							}

							if (this.decodeBit(context, model) == 1) {
								--left;
								byte nextState = states[context];
								predicted = bits[context];
								estimate = probs[nextState];
								++runLength;
								continue;
							}

							runs[outIndex] = (short) runLength;
							++outIndex;
							color = 0;
							--left;
							// Equals fullContext with its low bit cleared, which is what shifting
							// in a 0 from the all-one context gives.
							context = 0xfffe & fullContext;
							runLength = 1;
							break;
						}
					}

					continue;
				}

				// Slow path, the same update and renormalization as decodeBit with predicted in
				// place of prevBit.
				int decoded;
				if (this.code < this.range) {
					if (this.range < estimate) {
						decoded = 1 - predicted;
						states[context] = nextStateOnOne[state];
						if (stateUsesBit[state] != 0) {
							bits[context] = (byte) (1 - predicted);
						} else {
							bits[context] = predicted;
						}
					} else {
						states[context] = nextStateOnZero[state];
						bits[context] = predicted;
						decoded = predicted;
					}

					do {
						if (this.bitsLeft == 0) {
							this.normalize();
						}

						this.range <<= 1;
						this.code <<= 1;
						--this.bitsLeft;
					} while (this.range < 8388608);
				} else {
					this.code -= this.range;
					if (this.range < estimate) {
						states[context] = nextStateOnZero[state];
						decoded = predicted;
						bits[context] = predicted;
					} else {
						decoded = 1 - predicted;
						states[context] = nextStateOnOne[state];
						if (stateUsesBit[state] != 0) {
							bits[context] = (byte) (1 - predicted);
						} else {
							bits[context] = predicted;
						}
					}

					this.range = estimate;

					do {
						if (this.bitsLeft == 0) {
							this.normalize();
						}

						this.range <<= 1;
						this.code <<= 1;
						--this.bitsLeft;
					} while (this.range < 8388608);
				}

				if (decoded == color) {
					++runLength;
				} else {
					runs[outIndex] = (short) runLength;
					++outIndex;
					runLength = 1;
					color = decoded;
				}

				--left;
				// The decoded pixel becomes the low bit of the shifted, masked context.
				context = decoded + (context << 1 & posOrLenMask | flags);
			}

			// Moves both rows above past the span; a run ending there flips that row's color for
			// the next span.
			twoAboveLeft -= span;
			if (twoAboveLeft == 0) {
				++twoAboveIndex;
				twoAboveLeft = twoAboveRuns[twoAboveIndex];
				twoAboveColor = 1 - twoAboveColor;
			}

			aboveLeft -= span;
			if (aboveLeft == 0) {
				aboveColor = 1 - aboveColor;
				++aboveIndex;
				aboveLeft = aboveRuns[aboveIndex];
			}
		}

		// A final run of color 0 is stored with 8 added, while a final run of color 1 is followed
		// by an extra entry of 8. Either way the list ends in a color-0 entry.
		int count;
		if (color == 0) {
			count = outIndex + 1;
			runs[outIndex] = (short) (runLength + 8);
		} else {
			count = outIndex + 1;
			runs[outIndex] = (short) runLength;
			runs[count] = 8;
			++count;
		}

		return count;
	}

	/**
	 * Decodes a sign bit, then a prefix of up to five 1 bits that selects the payload width and
	 * offset: 2 bits for 0..3, 4 plus 4, 6 plus 20, 8 plus 84, 12 plus 340, or 32 plus 4436. For
	 * example, sign 1, prefix 1 0 and payload 0011 give 3+4 = 7, returned as -7.
	 */
	final int decodeNumber(ProbModel model) {
		int result = 0;
		this.treeIndex = 1;
		int sign = this.decodeTreeBit(model);
		result = this.decodeTreeBit(model);
		long value;
		long raw;
		if (result != 0) {
			result = this.decodeTreeBit(model);
			if (result != 0) {
				result = this.decodeTreeBit(model);
				if (result != 0) {
					result = this.decodeTreeBit(model);
					if (result != 0) {
						result = this.decodeTreeBit(model);
						if (result != 0) {
							raw = 0L;

							for (result = 0; result < 32; ++result) {
								raw = raw << 1 | (long) this
										.decodeTreeBit(model);
							}

							value = raw + 4436L;
						} else {
							raw = 0L;

							for (result = 0; result < 12; ++result) {
								raw = raw << 1 | (long) this
										.decodeTreeBit(model);
							}

							value = raw + 340L;
						}
					} else {
						raw = 0L;

						for (result = 0; result < 8; ++result) {
							raw = raw << 1 | (long) this.decodeTreeBit(model);
						}

						value = raw + 84L;
					}
				} else {
					raw = 0L;

					for (result = 0; result < 6; ++result) {
						raw = raw << 1 | (long) this.decodeTreeBit(model);
					}

					value = raw + 20L;
				}
			} else {
				int high = this.decodeTreeBit(model);
				int bits = high << 1 | this.decodeTreeBit(model);
				bits = bits << 1 | this.decodeTreeBit(model);
				bits = bits << 1 | this.decodeTreeBit(model);
				value = (long) (bits + 4);
			}
		} else {
			result = this.decodeTreeBit(model);
			value = (long) (result << 1 | this.decodeTreeBit(model));
		}

		// A negative zero stands for Integer.MAX_VALUE
		if (sign != 0) {
			if (value == 0L) {
				result = Integer.MAX_VALUE;
			} else {
				result = -((int) value);
			}
		} else {
			result = (int) value;
		}

		return result;
	}

	/**
	 * Decodes one bit in context treeIndex and appends it to the path. From 256 on, the index is
	 * held to nine bits with bit 8 set, so long payloads cycle through contexts 256 to 511 and the
	 * model needs 512 entries.
	 */
	private int decodeTreeBit(ProbModel model) {
		int bit = this.decodeBit(this.treeIndex, model);
		if (this.treeIndex < 256) {
			this.treeIndex = this.treeIndex << 1 | bit;
		} else {
			this.treeIndex = ((this.treeIndex << 1) | bit) & 511 | 256;
		}

		return bit;
	}

	/**
	 * Reads bitCount bits, most significant first, each in the context of the bits before it, then
	 * strips the leading 1. For example, with 3 bits 1, 0, 1 the index goes 1, 3, 6, 13 and the
	 * result is 13-8 = 5. The model needs 2^bitCount entries.
	 */
	final int decodeBitTree(int bitCount, ProbModel model) {
		this.treeIndex = 1;

		for (int i = 0; i < bitCount; ++i) {
			this.treeIndex = this.treeIndex << 1 | this.decodeBit(
					this.treeIndex, model);
		}

		return this.treeIndex - (1 << bitCount);
	}

	// Loads the next byte; after a 0xFF byte only 7 bits are taken
	private void normalize() {
		if (this.currentByte == 255) {
			// The pair is not consumed and nothing is added to code, so the next 8 shifts bring in
			// zero bits and the next call sees the same pair again.
			if (this.nextByte > 143) {
				this.bitsLeft = 8;
			} else {
				this.currentByte = this.nextByte;
				this.nextByte = this.readByte();
				// With only 7 shifts to follow, the inverted byte is added one bit higher: 254
				// minus twice the byte.
				this.code = this.code + 254 - (this.currentByte << 1);
				this.bitsLeft = 7;
			}
		} else {
			this.currentByte = this.nextByte;
			this.nextByte = this.readByte();
			this.code = this.code + 255 - this.currentByte;
			this.bitsLeft = 8;
		}

	}
}
