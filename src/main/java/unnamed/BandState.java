/*
 * Mutable holder for one band's device matrix, bounds, size and index.
 */
package unnamed;

public class BandState {
        public FloatDimension deviceMatrix;
        public IntRect bounds;
        public IntDimension size;
        public int index;

        public BandState() {}

}
