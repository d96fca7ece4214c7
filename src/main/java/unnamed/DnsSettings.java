package unnamed;

/**
 * Name servers and search suffixes set up for the device, each list null when not given.
 */
public interface DnsSettings {
    public String[] getWinsServers();

    public String[] getDnsServers();

    public String[] getDomainSuffixes();
}
