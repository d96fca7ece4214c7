/*
 * Encodes one row of packed 24-bit RGB pixels against the previous row into bytes and returns how
 * many were written. encodeRows skips pixels that equal those above and passes each changed
 * stretch to encodeSegments, with its start measured from the end of the previous stretch.
 * encodeSegments splits a stretch into literal runs of differing pixels and repeated runs of one
 * pixel. emitRun then writes a command byte, optional offset and length bytes, and pixel data from
 * emitPixel. A fresh CompressState per call carries the output position and the pixel cached by
 * getPixelSource.
 */
package unnamed;

final class Mode10Compressor {
    private static int getRed(int pixel) {
        return pixel >> 16 & 255;
    }

    private static int getGreen(int pixel) {
        return pixel >> 8 & 255;
    }

    private static int getBlue(int pixel) {
        return pixel >> 0 & 255;
    }

    static int encodeRows(ScanLine row, ScanLine prevRow, int numPixels, byte[] outData) {
        CompressState compressState = new CompressState();
        int i = 0;
        int i0 = 0;
        // Counts pending pixels that differ from the previous row, plus any extension below; i0
        // marks where the unchanged pixels before them began.
        int unmodifiedRun = 0;

        while(i < numPixels) {
            while(i < numPixels && row.getPixel(i) == prevRow.getPixel(i)) {
                if(unmodifiedRun > 0) {
                    // A pending run is flushed at the first matching pixel after it, starting at i
                    // - unmodifiedRun; e.g. previous row A,A,A,A and row A,B,B,A flush with i0 0,
                    // start 1 and end 3.
                    encodeSegments(row, prevRow, outData, i0, i - unmodifiedRun, i, compressState);
                    i0 = i;
                    unmodifiedRun = 0;
                }

                ++i;
            }

            if(i == numPixels) {
                break;
            }

            while(i < numPixels && row.getPixel(i) != prevRow.getPixel(i)) {
                ++unmodifiedRun;
                ++i;
            }

            if(unmodifiedRun > 0) {
                int firstPixel = row.getPixel(i - 1);

                int j;
                for(j = i; j < numPixels && firstPixel == row.getPixel(j); ++j) {
                    ;
                }

                // extend the run over repeats of its last pixel unless they reach the end of the row
                if(j > i && j < numPixels) {
                    unmodifiedRun = unmodifiedRun + (j - i);
                    i = j;
                }
            }
        }

        // A run that reaches the row's end meets no matching pixel, so it is flushed here.
        if(unmodifiedRun > 0) {
            encodeSegments(row, prevRow, outData, i0, i - unmodifiedRun, i, compressState);
        }

        return compressState.position;
    }

    private static void encodeSegments(ScanLine row, ScanLine prevRow, byte[] outData, int segmentStart, int pos, int end, CompressState compressState) {
        int runLength = 0;
        boolean isRepeated = false;

        while(pos < end) {
            if(runLength != 0) {
                // The offset is the run's start minus segmentStart; only a segment's first run can
                // have a nonzero offset, because segmentStart then moves to the end of each
                // emitted run.
                int offset = pos - segmentStart - runLength;
                emitRun(getPixelSource(row, prevRow, segmentStart + offset, compressState), isRepeated, offset, outData, row, prevRow, segmentStart + offset, runLength, compressState);
                runLength = 0;
                isRepeated = false;
                segmentStart = pos;
            }

            int pixel = row.getPixel(pos);
            ++runLength;

            for(++pos; pos < end && row.getPixel(pos) == pixel; isRepeated = true) {
                ++runLength;
                ++pos;
            }

            if(isRepeated) {
                int offset = pos - segmentStart - runLength;
                emitRun(getPixelSource(row, prevRow, segmentStart + offset, compressState), isRepeated, offset, outData, row, prevRow, segmentStart + offset, runLength, compressState);
                runLength = 0;
                isRepeated = false;
                segmentStart = pos;
            }

            if(pos == end) {
                break;
            }

            // A literal run stops before two equal neighbours so they can begin a repeated run; a
            // single last pixel joins the literal run.
            while(pos + 1 < end && row.getPixel(pos) != row.getPixel(pos + 1)) {
                ++runLength;
                ++pos;
            }

            if(pos + 1 == end) {
                ++runLength;
                ++pos;
            }
        }

        if(runLength != 0) {
            int offset = pos - segmentStart - runLength;
            emitRun(getPixelSource(row, prevRow, segmentStart + offset, compressState), isRepeated, offset, outData, row, prevRow, segmentStart + offset, runLength, compressState);
        }

    }

    /**
     * Codes 3, 2, 1 and 0 mean the pixel equals the cached pixel, the previous row's pixel one to
     * the right, its left neighbour, or none of these; only code 0 updates the cache.
     */
    private static int getPixelSource(ScanLine row, ScanLine prevRow, int off, CompressState compressState) {
        final int pixel = row.getPixel(off);

        if (pixel == compressState.lastPixel) {
            return 3;
        }

        if (off < prevRow.width - 1 && pixel == prevRow.getPixel(off + 1)) {
            return 2;
        }
        if (off > 0 && pixel == row.getPixel(off - 1)) {
            return 1;
        }
        compressState.lastPixel = pixel;
        return 0;
    }

    private static void emitRun(int pixelSource, boolean isRepeated, int offset, byte[] outData, ScanLine row, ScanLine prevRow, int start, int count, CompressState compressState) {
        int rlb = 0;
        boolean needsTerminator = false;

        int length;
        byte command;
        if(isRepeated) {
            // Literal runs store count - 1 and repeated runs store count - 2, since a repeat holds
            // at least two pixels.
            length = count - 2;
            command = -128;
        } else {
            length = count - 1;
            command = 0;
        }

        switch(pixelSource) {
            case 0:
                break;
            case 1:
                command = (byte)(command | 32);
                break;
            case 2:
                command = (byte)(command | 64);
                break;
            case 3:
                command = (byte)(command | 96);
                break;
            default:
                ApplicationLog.warn("Unexpected pixelSource value in mode 10 compression");
        }

        // Bits 4-3 hold offsets 0 to 2; a 3 there means offset bytes follow.
        if(offset > 2) {
            command = (byte)(command | 24);
        } else {
            command = (byte)(command | offset << 3);
        }

        // Bits 2-0 hold lengths up to 6; a 7 means length - 7 follows in bytes of at most 255,
        // plus a 0 byte when that value is a multiple of 255, including 0; e.g. repeated count 9
        // sends a single 0.
        if(length > 6) {
            command = (byte)(command | 7);
            rlb = length - 7;
            if(rlb % 255 == 0) {
                needsTerminator = true;
            }
        } else {
            command = (byte)(command | length);
        }

        outData[compressState.position++] = command;
        int sizeVal;
        // Offset bytes carry offset - 3 in chunks of 255; e.g. offset 260 writes 255, 2 and offset
        // 258 writes 255, 0.
        if(offset > 2) {
            sizeVal = offset - 3;
            int bytesToWrite;
            do {
                bytesToWrite = Math.min(sizeVal, 255);
                outData[compressState.position++] = (byte)bytesToWrite;
                sizeVal -= bytesToWrite;
            } while(sizeVal > 0);

            if(bytesToWrite == 255) {
                outData[compressState.position++] = 0;
            }
        }

        for(sizeVal = 0; sizeVal < count; ++sizeVal) {
            if(sizeVal == 0) {
                // The first pixel's bytes are sent only when no source code stands for it.
                if(pixelSource == 0) {
                    emitPixel(row, prevRow, sizeVal + start, outData, compressState);
                }

                if(isRepeated) {
                    for(; rlb > 0; rlb -= 255) {
                        if(rlb > 255) {
                            outData[compressState.position++] = -1;
                        } else {
                            outData[compressState.position++] = (byte)rlb;
                            rlb = 0;
                        }
                    }
                    break;
                }
            } else {
                emitPixel(row, prevRow, sizeVal + start, outData, compressState);
                // Literal runs insert length bytes after the pixels at index 7, 262 and so on;
                // e.g. count 10 sends its rlb of 2 right after the pixel at index 7.
                if(sizeVal >= 7 && (sizeVal - 7) % 255 == 0 && rlb > 0) {
                    if(rlb > 255) {
                        outData[compressState.position++] = -1;
                        rlb -= 255;
                    } else {
                        outData[compressState.position++] = (byte)rlb;
                        rlb = 0;
                    }
                }
            }
        }

        if(needsTerminator) {
            outData[compressState.position++] = 0;
        }

    }

    private static void emitPixel(ScanLine row, ScanLine prevRow, int offset, byte[] outData, CompressState compressState) {
        int pixel = row.getPixel(offset);
        int prevPixel = prevRow.getPixel(offset);
        int red = getRed(pixel);
        int green = getGreen(pixel);
        int blue = getBlue(pixel);
        int deltaRed = red - getRed(prevPixel);
        int deltaGreen = green - getGreen(prevPixel);
        // Blue is compared at 7 bits, so its lowest bit is dropped in both forms.
        int deltaBlue = (blue >> 1) - (getBlue(prevPixel) >> 1);

        if (deltaRed <= 15 && deltaRed >= -16 && deltaGreen <= 15 && deltaGreen >= -16 && deltaBlue <= 15 && deltaBlue >= -16) {
            // Deltas in -16..15 fill 5-bit two's complement fields under a set top bit; e.g. a red
            // delta of -1 sets bits 14-10.
            int ret = 0x8000 | deltaRed << 10 & 31744 | deltaGreen << 5 & 992 | deltaBlue & 31;
            outData[compressState.position++] = (byte)(ret >> 8);
            outData[compressState.position++] = (byte)ret;
        } else {
            // Otherwise red fills bits 22-15, green bits 14-7 and blue bits 6-0, leaving the first
            // byte's top bit clear; e.g. red 255, green 0, blue 255 gives 7F 80 7F.
            int ret = blue >> 1 | red << 15 | green << 7;
            outData[compressState.position++] = (byte)(ret >> 16);
            outData[compressState.position++] = (byte)(ret >> 8);
            outData[compressState.position++] = (byte)ret;
        }

    }
}
