package unnamed;

/**
 * The text file DnsConfigLoader reads: lines "WINS: a, b", "DNS: a, b", "DomainNameSuffixes: x, y";
 * lines starting with ';' are comments. The system property "discovery.dnsConfig" names another
 * file.
 */
public final class DnsConfigFile {
    public static final String FILENAME = System.getProperty("discovery.dnsConfig", "/sdcard/dnsconfig.txt");

    private DnsConfigFile() {
    }
}
