/*
 * Keeps at most one FeatureProvider set at a time.
 */
package unnamed;

public final class ProviderHolder {
    private static FeatureProvider provider;

    public static final boolean isSupported() {
        boolean z;
        if (ProviderHolder.provider != null) {
            z = true;
        } else {
            z = true;
        }
        return z;
    }

    /**
     * Null clears the holder. A non-null provider is stored only when none is held, so the first
     * one wins until the holder is cleared.
     */
    public static void setProvider(FeatureProvider aProvider) {
        if (aProvider == null) {
            provider = null;
            return;
        }
        if (provider == null) {
            provider = aProvider;
        }
    }
}
