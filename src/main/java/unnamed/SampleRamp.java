/*
 * Linearly interpolates integer channel values between two gradient stops across the positions
 * start to end. The constructor stores each channel's start value and its delta to the end stop,
 * plus the largest absolute delta. interpolate and distanceToNextStep both work from these values.
 * Only mode 0 is accepted.
 */
package unnamed;

public final class SampleRamp {
    private final double start, end;
    private final long[] startValues, deltas;

    private final int mode;
    private final long maxDelta;

    SampleRamp(final GradientStop start, final GradientStop end, final int mode) {
        if (mode != 0)
            throw new IllegalArgumentException();
        final int n = start.getChannelCount();
        if (n != end.getChannelCount())
            throw new IllegalArgumentException();
        this.start = start.getPosition();
        this.end = end.getPosition();
        this.startValues = new long[n];
        this.deltas = new long[n];
        this.mode = mode;
        // Called only after start and end are set, because computeDeltas uses span(); with a zero
        // span, the values and deltas stay 0 and maxDelta is 0.
        this.maxDelta = computeDeltas(start, end);
    }

    public final boolean interpolate(double offset, int[] sample) {
        if ((sample == null) || (startValues.length != sample.length))
            throw new IllegalArgumentException();
        final double s = span();
        // A zero span returns false before any division, leaving sample untouched.
        final boolean ret = contains(offset) && (s != 0.0);
        if (ret) {
            for (int i = 0; i < startValues.length; ++i) {
                if (mode == 1)
                    throw new UnsupportedOperationException();
                // Example: start 0, end 1, start value 0, delta 255, offset 0.5 gives 127.5, which
                // rounds to 128.
                sample[i] = (int) Math.round(startValues[i] + ((deltas[i] * (offset - start)) / s));
            }
        }
        return ret;
    }

    final double span() {
        return end - start;
    }

    /**
     * Both ends are inclusive.
     */
    public final boolean contains(double offset) {
        return !isBefore(offset) && !isAfter(offset);
    }

    private boolean isBefore(double offset) {
        return offset < start;
    }

    private boolean isAfter(double offset) {
        return offset > end;
    }

    public final boolean isNotBefore(double offset) {
        return offset >= start;
    }

    private final long computeDeltas(final GradientStop start, final GradientStop end) {
        long ret = 0;
        if (span() != 0.0) {
            for (int i = 0; i < start.getChannelCount(); ++i) {
                if (mode == 1)
                    throw new UnsupportedOperationException();
                startValues[i] = start.getValue(i);
                deltas[i] = end.getValue(i) - startValues[i];

                final long prop = Math.abs(deltas[i]);
                if (prop > ret)
                    ret = prop;
            }
        }
        return ret;
    }

    public final long getMaxDelta() {
        return maxDelta;
    }

    /**
     * step is the position distance per unit change of the largest channel, and the result is the
     * gap to the next multiple of step counted from 0. Example: span 1 and maxDelta 4 give step
     * 0.25, and offset 0.3 gives 0.5 - 0.3 = 0.2. An offset outside the range gives 0.
     */
    public final double distanceToNextStep(double offset) {
        double ret = 0.0;
        if (contains(offset)) {
            if (maxDelta == 0) {
                ret = end - offset;
            } else {
                final double step = span() / maxDelta;
                ret = (step * Math.ceil(offset / step)) - offset;
            }
        }
        return ret;
    }
}
