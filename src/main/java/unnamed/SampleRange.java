/*
 * Maps target pixel indices, stepped by the sample size, to fractional mask positions along one
 * axis for applyMask, clamped to the mask's valid indices.
 */
package unnamed;

final class SampleRange {
    final int scale;
    float position;
    final int firstIndex;
    final float increment;
    int maxIndex;
    int endIndex;
    final int minIndex;

    SampleRange(int mimX, int maxX,
                int xOriginX,
                int left,
                int right,
                int maskWidth,
                int targetWidth,
                int sampleSize) {
        scale = sampleSize;
        position = left;
        int relativeLimit = mimX - xOriginX;
        // Mask units per output unit: a mask span of 100 over an output span of 200 gives 0.5, and
        // with sample size 2 the increment is 1.0.
        float tiw = ((float)(right - left) / (maxX - mimX));
        if (relativeLimit < 0) {
            position -= relativeLimit * tiw;
            relativeLimit = 0;
        }
        firstIndex = relativeLimit / scale;
        int xTmp = relativeLimit - firstIndex * scale;
        position -= xTmp * tiw;
        increment = scale * tiw;
        maxIndex = Math.min(maskWidth, right);
        endIndex = (int)Math.ceil(firstIndex + (maxIndex - position) / increment);
        endIndex = Math.min(endIndex, targetWidth);
        --maxIndex;
        minIndex = Math.max(0, left);
    }
}
