package unnamed;

/**
 * The Android display support.
 */
public final class AndroidDisplaySupport extends DisplaySupport {
}
