package unnamed;

import java.io.IOException;

/**
 * Forward lookup for QueryThread. Returns null when the query fails with an IOException.
 */
final class AddressQuery implements LookupQuery {

    @Override
    public final String[] query(String server, String query, int timeout) {
        String[] results = null;
        try {
            results = DnsServiceLookup.queryAddresses(server, query, timeout);
        } catch (Exception e) {
            // A bind failure reaches here undeclared; anything else goes on up
            if (!(e instanceof IOException)) {
                throw e;
            }
            ApplicationLog.log(e);
        }
        return results;
    }

}
