/*
 * Two discovery notifications: a device was found, and peer discovery ended.
 */
package unnamed;

public enum DiscoveryEvent {
    DEVICE_DISCOVERED,
    PEER_DISCOVERY_ENDED;
}
