package unnamed;

public interface DiscoveryListener2 {
    public void onDiscoveryEvent(DiscoveryEvent discoveryEvent, DiscoveryResult discoveryResult, Object context);
}
