package unnamed;

/**
 * The checksum state of a NodeFactory stream. The stream's checksumValue is kept by InflateState
 * and Window from the platform inflater and deflater.
 */
final class Buffer2 {
}
