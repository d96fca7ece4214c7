/*
 * Three peer discovery outcomes: success, failure to start, or timeout.
 */
package unnamed;

public enum DiscoveryResult {
    PEER_DISCOVERY_OK,
    PEER_DISCOVERY_START_FAILED,
    PEER_DISCOVERY_TIMEDOUT;
}
