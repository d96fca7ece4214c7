/*
 * One lookup of a name or address against one server within a timeout.
 */
package unnamed;

interface LookupQuery {

    public abstract String[] query(String server, String query, int timeout);

}
