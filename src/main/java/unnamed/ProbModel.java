/*
 * Holds one table of adaptive contexts for the range decoder, where each index has a state number
 * and a predicted bit, both zero after reset. copy and copyFrom duplicate whole tables, and
 * setEntry forces one state and clears its bit.
 */
package unnamed;

import java.util.Arrays;

public final class ProbModel {
	private final int size;
	byte[] state;
	byte[] prevBit;

	ProbModel(int size) {
		this.size = size;
		this.state = new byte[this.size];
		this.prevBit = new byte[this.size];
		this.reset();
	}

	final ProbModel copy() {
		ProbModel copy = new ProbModel(this.size);
		System.arraycopy(this.state, 0, copy.state, 0, this.size);
		System.arraycopy(this.prevBit, 0, copy.prevBit, 0, this.size);
		return copy;
	}

	final void reset() {
		Arrays.fill(this.state, (byte) 0);
		Arrays.fill(this.prevBit, (byte) 0);
	}

	final int getSize() {
		return this.size;
	}

	/**
	 * Copies this table's size entries, so other must be at least as large.
	 */
	final void copyFrom(ProbModel other) {
		System.arraycopy(other.state, 0, this.state, 0, this.size);
		System.arraycopy(other.prevBit, 0, this.prevBit, 0, this.size);
	}

	final void setEntry(int index, int value) {
		this.state[index] = (byte) value;
		this.prevBit[index] = 0;
	}
}
