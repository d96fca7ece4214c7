/*
 * Reads DnsConfigFile.FILENAME once in the constructor and keeps WINS servers, DNS servers and
 * domain suffixes as arrays. Any read error is logged, and fields keep whatever was parsed before
 * it; a field with no usable line stays null. Server lists keep only entries that
 * AddressUtils.isValidAddress accepts, while suffixes are kept as split.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

public final class DnsConfigLoader implements DnsSettings {

    private String[] winsServers;

    private String[] dnsServers;

    private String[] domainSuffixes;

    public DnsConfigLoader() {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(DnsConfigFile.FILENAME));

            // A null line marks end of file; it is checked after the parse step, which already
            // skips null.
            do {
                String line = reader.readLine();

                // Lines starting with ';' are comments
                if (line != null && !line.startsWith(";")) {
                    // Checks run in this order, so a line containing both "WINS:" and "DNS:"
                    // counts as WINS. A later matching line replaces an earlier result.
                    if (line.contains("WINS:")) {
                        winsServers = parseServers(line, "WINS:");
                    } else if (line.contains("DNS:")) {
                        dnsServers = parseServers(line, "DNS:");
                    } else if (line.contains("DomainNameSuffixes:")) {
                        domainSuffixes = splitValues(line, "DomainNameSuffixes:");
                    }
                }
                if (line == null)
                    break;
            } while (true);
        } catch (Exception exception) {
            ApplicationLog.logException(exception);
        } finally {
            IoUtil.closeQuietly(reader);
        }
    }

    @Override
    public final String[] getWinsServers() {
        return winsServers;
    }

    @Override
    public final String[] getDnsServers() {
        return dnsServers;
    }

    @Override
    public final String[] getDomainSuffixes() {
        return domainSuffixes;
    }

    private static final String[] parseServers(String data, String prefix) {
        // Returns null when the value part is missing or no entry is a valid address.
        String values[] = splitValues(data, prefix);
        if (values == null)
            return null;

        ArrayList list = new ArrayList();
        int i = 0;
        for (int j = values.length; i < j; i++) {
            String s = values[i];
            if (AddressUtils.isValidAddress(s))
                list.add(s);
        }

        int count = list.size();

        return count > 0 ? (String[]) list.toArray(new String[count])
                : null;
    }

    private static final String[] splitValues(String data, String prefix) {
        String values[] = data.split(prefix);

        return values != null && values.length == 2 ? values[1].split(",") : null;
    }

}
