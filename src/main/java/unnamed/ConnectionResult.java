/*
 * Outcomes a connection attempt can report, passed to StateListener.
 */
package unnamed;

public enum ConnectionResult {
    OK,
    FAILED,
    FAILED_INFO,
    DISCOVERY_FAILED,
    BUSY,
    P2P_UNSUPPORTED,
    TIMEOUT;
}
