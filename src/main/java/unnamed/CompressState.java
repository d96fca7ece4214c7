/*
 * Per-call Mode10Compressor state: the next output index and a cached pixel, which starts at
 * 0xFFFFFF.
 */
package unnamed;

final class CompressState {
    int position;
    int lastPixel = 16777215;

    CompressState() {
    }
}
