/*
 * Holds one cached reply for a host: the port it came from, its text, and its creation time, which
 * isFresh measures against.
 */
package unnamed;

final class CachedResponse {
    final int port;
    final String response;
    private final long timestamp;

    CachedResponse(int i, String str) {
        this.port = i;
        this.response = str;
        this.timestamp = System.currentTimeMillis();
    }

    // Responses stay valid for two minutes.
    public final boolean isFresh() {
        return System.currentTimeMillis() - this.timestamp < 120000;
    }
}
