package unnamed;

/**
 * Run length encodes a row of data into a {@link DecoderState}.
 */
public final class RowDecoder {

    /**
     * Perform the encoding.
     *
     * @return The number of bytes written into the decoder state.
     */
    public static int decode(final byte[] input, final int inputLen, final DecoderState state) {
        // Add a zero count byte followed by the first input byte
        int runIndex = 0;
        state.put((byte) 0);
        state.put(input[0]);

        // Run length encode the rest of the row
        int i = 1;
        while (i < inputLen + 0) {
            // Check for not compressible or a max counter length
            int count = state.get(runIndex);
            if (count == 127 || count == -127) {
                // Swap to a new run as this one is full
                state.put((byte) 0);
                runIndex = state.lastIndex();
                state.put(input[i]);
            } else {
                if (input[i] == state.lastByte()) {
                    if (count > 0) { // If we're on a positive run, start a new negative one
                        int newRunIndex = state.lastIndex();
                        state.put(state.lastByte());
                        count--;

                        state.set(runIndex, (byte) count);
                        state.set(newRunIndex, (byte) -1);
                        runIndex = newRunIndex;
                    } else // If we're on a negative run, continue it
                        state.set(runIndex, (byte) (count - 1));
                } else if (count < 0) { // If we're on a negative run, swap to a new positive one
                    state.put((byte) 0);
                    runIndex = state.lastIndex();
                    state.put(input[i]);
                } else { // If we're on a positive run, continue it
                    state.put(input[i]);
                    state.set(runIndex, (byte) (count + 1));
                }
            }

            i++;
        }

        // Return the number of bytes written to the run
        return state.size();
    }
}
