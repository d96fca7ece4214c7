package unnamed;

/**
 * The Android printer discovery support.
 */
public final class AndroidDiscoverySupport extends DiscoverySupport {
}
