/*
 * Static front for one TokenProvider. Until a provider is set, every call does nothing, and
 * requestToken returns null.
 */
package unnamed;

public abstract class TokenManager {
    private static TokenProvider tokenProvider;

    public static void setTokenProvider(TokenProvider provider) {
        // Null is ignored, so once a provider is set it can be replaced but never cleared.
        if (provider != null) {
            tokenProvider = provider;
        }
    }

    public static String requestToken(String arg) {
        // The timeout passed is 120 * 1000 = 120000 milliseconds.
        return tokenProvider != null ? tokenProvider.fetchToken(arg, 120 * 1000) : null;
    }

    public static void beginSession() {
        if (tokenProvider != null) {
            tokenProvider.beginSession();
        }
    }

    public static void endSession() {
        if (tokenProvider != null) {
            tokenProvider.endSession();
        }
    }
}
