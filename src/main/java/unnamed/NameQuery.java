/*
 * Runs a reverse lookup on one server for a query thread; any IOException, such as an invalid
 * address or a bind failure, is logged and gives null.
 */
package unnamed;

import java.io.IOException;

final class NameQuery implements LookupQuery {

    @Override
    public final String[] query(String server, String query, int timeout) {
        String[] results = null;
        try {
            results = DnsServiceLookup.queryNames(server, query, timeout);
        } catch (IOException e) {
            ApplicationLog.log(e);
        }
        return results;
    }

}
