package unnamed;

/**
 * Told of each device that answered a WS-Discovery probe: its address and what it said.
 */
public interface ServiceHost {
    public void deviceFound(String address, ProbeMatchInfo info);
}
