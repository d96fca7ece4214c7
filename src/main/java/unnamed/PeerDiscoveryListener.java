/*
 * Callback receiving a discovery event together with its result and a context object.
 */
package unnamed;

public interface PeerDiscoveryListener {
    public void onDiscoveryEvent(DiscoveryEvent discoveryEvent, DiscoveryResult discoveryResult, Object context);
}
