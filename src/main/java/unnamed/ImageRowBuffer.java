/*
 * Hands an ImageWriter's raw pixels out one row per call, last row first. The constructor fixes
 * the row stride and starts at the final row. For pattern fills of an image source of type 1 it
 * may add one TextFormat recoloring chosen by the source depth. readRows then recolors, swaps byte
 * order or delegates to ImageWriter.writePatternRow, and steps one row up.
 */
package unnamed;

import java.util.ArrayList;

final class ImageRowBuffer {

    private ArrayList effects;
    private int stride;
    private int endOffset;
    private int startOffset;
    private ImageWriter source;

    ImageRowBuffer(ImageWriter source, OfficeShape shape) {
        this.source = source;
        if (this.source.hasAlpha) {
            // Bytes per row: width times colorType, with one extra byte per pixel when alpha is
            // present.
            this.stride = this.source.width * (this.source.colorType + 1);
        } else {
            this.stride = this.source.width * this.source.colorType;
        }

        // Offsets start on the last row of the data.
        this.endOffset = this.source.height * this.stride;
        this.startOffset = this.endOffset - this.stride;
        this.effects = new ArrayList();
        if (this.source.patternFill && shape.getImageSource().getType() == 1) {
            switch (shape.getImageSource().getDepth()) {
            case 66:
                TextFormat whiteOnBlack = new TextFormat();
                whiteOnBlack.setLineColor(16777215);
                whiteOnBlack.setFillColor(0);
                whiteOnBlack.markColorSet();
                this.effects.add(whiteOnBlack);
                break;
            case 16711778:
                TextFormat blackOnWhite = new TextFormat();
                blackOnWhite.setLineColor(0);
                blackOnWhite.setFillColor(16777215);
                blackOnWhite.markColorSet();
                this.effects.add(blackOnWhite);
                break;
            case 16515210:
                // This depth adds a recoloring only for a non-zero shape fill color.
                if (shape.fillStyle.color != 0) {
                    TextFormat tinted = new TextFormat();
                    tinted.setLineColor(0);
                    tinted.setFillColor(shape.fillStyle.color);
                    tinted.markColorSet();
                    this.effects.add(tinted);
                }
            }
        }

    }

    // Copies the next row (rows are read bottom-up) into the output buffer and returns its byte count.
    final int readRows(byte[] out, OfficeShape shape, GraphicsOutput output) {
        if (!this.source.hasAlpha && !this.source.useRawPixels && !this.source.hasColorKey) {
            if (this.source.patternFill && !this.effects.isEmpty()) {
                ImageWriter.remapColors(this.source.rawData, this.startOffset, this.endOffset, out, this.effects);
            } else {
                int outIndex = 0;

                // Each 3-byte pixel is copied with its first and last bytes swapped.
                for (int offset = this.startOffset; offset < this.endOffset; offset += 3) {
                    out[outIndex + 2] = this.source.rawData[offset];
                    out[outIndex + 1] = this.source.rawData[offset + 1];
                    out[outIndex] = this.source.rawData[offset + 2];
                    outIndex += 3;
                }
            }
        } else {
            ImageWriter.writePatternRow(this.source, this.source.rawData, this.startOffset, out, this.source.useRawPixels, this.source.hasColorKey, shape, output);
        }

        // The window moves one row up; callers must stop after height calls.
        this.endOffset = this.startOffset;
        this.startOffset = this.endOffset - this.stride;
        ++this.source.rowIndex;
        // Raw-pixel or color-keyed rows report four bytes per three-byte pixel, e.g. stride 300
        // returns 400; other rows return the stride.
        return !this.source.useRawPixels && !this.source.hasColorKey ? this.stride : this.stride / 3 << 2;
    }
}
