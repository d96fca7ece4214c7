package unnamed;

/**
 * Decoding parameters of an image filter (/DecodeParms): CCITT K, Columns, Rows and BlackIs1,
 * and the DCT ColorTransform (-1 when not given).
 */
final class FilterParams {
    int k;
    int columns = 1728;
    int rows;
    boolean blackIs1;
    int colorTransform = -1;

    FilterParams() {
    }
}
