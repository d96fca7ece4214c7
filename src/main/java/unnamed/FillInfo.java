/*
 * Reports whether the reader's image counts as filled: one-bit samples for a bitmap decoder, alpha
 * availability for a metafile decoder, false with neither.
 */
package unnamed;

final class FillInfo {

    private BlipReader reader;

    FillInfo(BlipReader reader) {
        this.reader = reader;
    }

    final boolean isFilled() {
        boolean filled = this.reader.metafileDecoder != null ? this.reader.metafileDecoder.getTransparencyHandle().isAlphaAvailable() : false;
        return this.reader.bitmapDecoder != null ? this.reader.bitmapDecoder.createSampleInfo().isOneBit() : filled;
    }
}
