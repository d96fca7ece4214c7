/*
 * Resolves names to IPv4 addresses and addresses to names by sending DNS queries over UDP to port
 * 53. resolveAddresses and resolveNames run one query per configured server, each on its own
 * QueryThread, through runQueries, which waits on the LookupQuery object for the first thread with
 * answers. Each thread builds its message in queryAddresses or queryNames and sends it with
 * sendQuery, which binds a new UDP channel, starts a receiver thread and polls a listener until a
 * response arrives or the timeout runs out.
 */
package unnamed;

import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DnsServiceLookup extends PortConfig {

    /**
     * An IP literal is returned as-is and no query is sent. Otherwise one recursive question of
     * type 1 and class 1 is sent, and only the type-1 answers of a reply with response code 0 are
     * kept; when there are none, an empty array is returned.
     */
    public static String[] queryAddresses(String server, String name, int timeout) {
        ArrayList list = new ArrayList();
        if (AddressUtils.isIpAddress(name)) {
            list.add(name);
        } else {
            DnsMessage query = DnsMessage.create(0);
            query.setRecursionDesired();
            query.addQuestion(new DnsQuestion(name, 1, 1));

            DnsServiceLookup agent = new DnsServiceLookup();
            DnsMessage answer = agent.sendQuery(PrinterNameResolver.getLocalAddress(), server, query, timeout);
            if (answer != null && answer.getResponseCode() == 0) {
                List r = answer.getAnswersByType(1);
                for (DnsRecord a : (List<DnsRecord>) r) {
                    list.add(((DnsAddressRecord) a).getAddress());
                }
            }
        }

        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("Lookup on: " + name);
            if (list.size() > 0) {
                for (Iterator it = list.iterator(); it.hasNext();) {
                    ApplicationLog.debug("\t" + (String) it.next());
                }
            } else {
                ApplicationLog.debug("\tNo replies");
            }
        }

        return (String[]) list.toArray(new String[list.size()]);
    }

    /**
     * Sends a type-12 question for the in-addr.arpa form of an IPv4 address. Unlike
     * queryAddresses, it returns null when there is no reply, an error code or no PTR answer; a
     * malformed address throws IOException before anything is sent.
     */
    public static String[] queryNames(String server, String address, int timeout) throws IOException {
        String reverse = toReverseName(address);

        DnsMessage query = DnsMessage.create(0);
        query.setRecursionDesired();
        query.addQuestion(new DnsQuestion(reverse, 12, 1));

        DnsServiceLookup agent = new DnsServiceLookup();
        DnsMessage answer = agent.sendQuery(PrinterNameResolver.getLocalAddress(), server, query, timeout);
        String[] names = null;
        if (answer != null && answer.getResponseCode() == 0) {
            ArrayList ptrs = new ArrayList();
            List r = answer.getAnswersByType(12);
            for (DnsRecord ptr : (List<DnsRecord>) r) {
                ptrs.add(((PtrRecord) ptr).getTarget());
            }
            if (ptrs.size() > 0) {
                names = (String[]) ptrs.toArray(new String[ptrs.size()]);
            }
        }

        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("Reverse lookup on: " + address);
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    ApplicationLog.debug("\t" + names[i]);
                }
            } else {
                ApplicationLog.debug("\tNo replies");
            }
        }

        return names;
    }

    /**
     * Waits at most 2000 ms in total for the first server that answers.
     */
    public static String[] resolveAddresses(String name) {
        AddressQuery query = new AddressQuery();
        return runQueries(name, query, 2000);
    }

    public static String[] resolveNames(String address) {
        NameQuery query = new NameQuery();
        return runQueries(address, query, 2000);
    }

    /**
     * Returns the results of the first thread, in server order, found holding answers, or an empty
     * array when no server is configured or none answers in time. The threads are started while
     * this method holds the callback's monitor, and QueryThread notifies under that same monitor,
     * so no notify can come before wait has released it. The threads are not joined and may still
     * be running when this returns.
     */
    private static String[] runQueries(String query, LookupQuery callback, int timeout) {
        ArrayList results = new ArrayList();

        // Query on all configured servers
        String[] servers = PrinterNameResolver.getDnsServers();
        if (servers != null && servers.length > 0) {
            ArrayList threads = new ArrayList();
            for (String server : servers) {
                threads.add(new QueryThread(server, query, timeout, callback));
            }

            synchronized (callback) {
                for (QueryThread thread : (ArrayList<QueryThread>) threads) {
                    thread.start();
                }

                long timepass = 0;
                long pre = System.currentTimeMillis();
                try {
                    callback.wait(timeout);	// Give it some time
                    timepass = System.currentTimeMillis() - pre;
                } catch (InterruptedException e) {
                    ApplicationLog.log(e);
                }

                // Keeps waiting until some thread adds a result or the time since the first wait
                // reaches timeout; a wake-up that brings nothing new waits only for the time that
                // is left.
                while (!collectResults(results, threads) && timepass < timeout) {
                    long delta = timeout - timepass;
                    try {
                        callback.wait(delta);
                    } catch (InterruptedException e) {
                        ApplicationLog.log(e);
                    }
                    timepass = System.currentTimeMillis() - pre;
                }
            }
        }

        return (String[]) results.toArray(new String[results.size()]);
    }

    /**
     * Adds results that are not yet collected and stops at the first thread that added any,
     * returning true; threads with null results or only duplicates are passed over.
     */
    private static final boolean collectResults(ArrayList results, ArrayList threads) {
        boolean yep = false;
        for (QueryThread thread : (ArrayList<QueryThread>) threads) {
            if (thread.results != null) {
                for (String result : thread.results) {
                    if (!results.contains(result)) {
                        results.add(result);
                        yep = true;
                    }
                }
            }
            if (yep) {
                break;
            }
        }
        return yep;
    }

    private static String toReverseName(String address) throws IOException {
        String[] bytes = null;
        if (address != null) {
            bytes = address.split("\\.");
            if (bytes.length == 4) {
                try {
                    for (int i = 0; i < bytes.length; i++) {
                        int b = Integer.parseInt(bytes[i]);
                        if (b < 0 || b > 255) {
                            bytes = null;
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    bytes = null;
                }
            } else {
                bytes = null;
            }
        }

        if (bytes == null) {
            throw new IOException("Invalid IPV4 address");
        }

        StringBuilder buffer = new StringBuilder();
        for (int pos = bytes.length; --pos >= 0;) {
            buffer.append(bytes[pos]);
            buffer.append(".");
        }
        return buffer.append("in-addr.arpa").toString();
    }

    /**
     * Closes any channel left from an earlier call, then binds a new one on ip, trying up to five
     * ports from nextPort; err is non-null only when all five tries failed, and then that
     * BindException is thrown. Once bound, a receiver thread starts, the query goes to port 53 of
     * the server, and the listener is polled every 100 ms until it has a response or timeout ms
     * have passed, e.g. 2000 allows about 20 polls.
     */
    private DnsMessage sendQuery(String ip, String server, DnsMessage query, int timeout) {
        try {
            DnsListener listener = new DnsListener();

            if (channel != null) {
                channel.close();
            }

            int tries = 5;
            BindException err = null;
            boolean success = false;
            while (!success && tries-- > 0) {
                int port = nextPort();
                channel = new UdpChannel(ip, port);
                channel.setListener(listener);

                err = null;
                try {
                    channel.open();
                    success = true;
                } catch (BindException e) {
                    err = e;
                    if (ApplicationLog.isWarnEnabled()) {
                        ApplicationLog.warn(String.format("Failed bind to %s:%d", ip, port));
                    }
                    ApplicationLog.log(err);
                }
            }

            if (err != null) {
                throw err;
            }

            receiver = new ReceiveThread("DNSReceiver", channel);
            receiver.start();

            channel.send(server, 53, query.toBytes(PrinterNameResolver.getPacketSize(ip)));
            long delta = timeout;

            while (!listener.hasResponse() && delta > 0) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    ApplicationLog.log(e);
                }
                delta -= 100;
            }

            this.stop();
            return listener.getResponse();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so a checked exception is rethrown
     * unwrapped and undeclared; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

}
