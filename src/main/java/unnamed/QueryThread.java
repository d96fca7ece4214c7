/*
 * Runs one LookupQuery against one server and stores its answer, which may be null, in results. It
 * then wakes every thread waiting on the query object, whose monitor runQueries holds while it
 * starts the threads and waits.
 */
package unnamed;

final class QueryThread extends Thread {

    String[] results;

    private final String server;
    private final String name;
    private final LookupQuery callback;
    private final int timeout;

    QueryThread(String server, String name, int timeout, LookupQuery callback) {
        super("ServerQueryThread");
        this.server = server;
        this.name = name;
        this.callback = callback;
        this.timeout = timeout;
    }

    @Override
    public final void run() {
        results = callback.query(server, name, timeout);		// Once we got result, we wake up everyone
        synchronized (callback) {
            callback.notifyAll();
        }
    }

}
