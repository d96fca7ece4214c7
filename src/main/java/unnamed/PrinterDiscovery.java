/*
 * Sends identity probes over UDP to one host and caches each host's replies, keyed by its address
 * string, in two static maps. discover drives the flow: it restarts the shared instance when the
 * lookup key changes and opens a UdpChannel through ensureListening. It then sends the probe list
 * from buildQueries in up to three rounds and waits on the idResponses monitor. Replies arrive on
 * the ReceiveThread through PrinterIdListener, which calls parseSnmpResponse or parseBjnpResponse;
 * these fill the maps and wake waiters. buildResult then turns the cached entries into a
 * NetworkPrinterInfo whose type depends on the reply's port. All state is static; each map is
 * guarded by its own monitor, and instance by the class lock.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

public class PrinterDiscovery {
    /**
     * Set by start and cleared by stop; sending and parsing happen only while it is true and
     * instance exists, as isRunning checks.
     */
    private static boolean started;
    /**
     * The single listening instance, created lazily by ensureListening and detached by stop.
     */
    private static PrinterDiscovery instance;
    private final String host;
    /**
     * Non-null only between startListener and stopListener; sendPacket checks it before each send.
     */
    private UdpChannel channel;
    private ReceiveThread receiveThread;
    private final PrinterIdListener listener = new PrinterIdListener();
    /**
     * Last non-null key passed to discover; ensureListening uses it as the bind host of the next
     * instance.
     */
    private static String lookupKey;
    /**
     * Device-id replies by host. The map is also the monitor that waitForResponse waits on and
     * that the store methods and PrinterIdListener notify.
     */
    static final Map idResponses = new TreeMap();
    /**
     * sysObject replies by host; stored without notifying, since nothing waits on this map.
     */
    private static final Map sysObjectResponses = new TreeMap();

    private PrinterDiscovery(String str) {
        this.host = str;
    }

    /**
     * Returns null when neither cache holds a fresh entry for the host after probing, or when the
     * entry's port is neither 161 nor 8611.
     */
    public static final NetworkPrinterInfo discover(String str, String str2, boolean z) {
        // A new non-null key restarts everything: stop drops the listener and both caches, start
        // enables probing again, and the stored key sets the bind host. A null key keeps the
        // current setup.
        if (!(str2 == null || str2.equals(lookupKey))) {
            stop();
            start();
            lookupKey = str2;
        }
        // Passing true forces new probes by dropping this host's cached entries first.
        if (z) {
            clearEntries(str);
        }
        // Probing is skipped while a fresh id entry exists; a sysObject entry alone does not
        // prevent a new round.
        if (started && ensureListening()) {
            if (!hasValidEntry(str, idResponses)) {
                queryAll(buildQueries(), str, 3000, 3);
            }
        }
        // Runs even when probing was skipped, returning whatever fresh entries are cached.
        return buildResult(str, str2);
    }

    public static final void start() {
        synchronized (PrinterDiscovery.class) {
            started = true;
        }
    }

    /**
     * Instance is detached under the class lock before its listener is stopped, so concurrent
     * sendQuery calls see isRunning false; the caches are cleared afterwards.
     */
    public static final void stop() {
        started = false;
        synchronized (PrinterDiscovery.class) {
            PrinterDiscovery printerDiscovery = instance;
            instance = null;
            if (printerDiscovery != null) {
                printerDiscovery.stopListener();
            }
        }
        clear();
    }

    private static void clear() {
        synchronized (idResponses) {
            idResponses.clear();
        }
        synchronized (sysObjectResponses) {
            sysObjectResponses.clear();
        }
    }

    /**
     * Runs up to three rounds. Each sends every probe 10 ms apart, leaving the send loop early
     * once a complete id reply is cached, then waits up to j ms. With j = 3000 and no reply, that
     * adds up to about 9 s of waiting plus the send gaps.
     */
    private static void queryAll(List list, String str, long j, int i) {
        for (int i2 = 0; isRunning() && i2 < 3; i2++) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                sendQuery(str, (ProbeRequest) it.next());
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    ApplicationLog.logException(e);
                    // Restores the interrupt flag for the caller and gives up the remaining
                    // rounds.
                    Thread.currentThread().interrupt();
                    return;
                }
                // break only leaves the send loop; the wait below still runs and returns true at
                // once when the reply is already complete.
                if (!isRunning() || hasCompleteResponse(str)) {
                    break;
                }
            }
            if (!isRunning() || waitForResponse(str, j)) {
                return;
            }
        }
    }

    static final boolean isRunning() {
        return started && instance != null;
    }

    /**
     * Builds the instance under the class lock, bound to lookupKey. If the key is null or opening
     * the channel fails, instance stays null and false is returned.
     */
    private static final boolean ensureListening() {
        synchronized (PrinterDiscovery.class) {
            if (instance == null && started) {
                String key = lookupKey;
                if (key != null) {
                    instance = new PrinterDiscovery(key);
                    try {
                        instance.startListener();
                    } catch (IOException e) {
                        // Dropping the half-built instance lets the next discover call try again.
                        instance = null;
                        ApplicationLog.logException(e);
                    }
                }
            }
        }
        return isRunning();
    }

    private synchronized void stopListener() {
        if (this.receiveThread != null) {
            // The receiver is ended on its own thread so the caller does not block.
            new Thread(new PortCloseTask(this, this.receiveThread), "portClose").start();
            // Fields are cleared at once so sendPacket logs instead of sending while the receiver
            // is being ended.
            this.channel = null;
            this.receiveThread = null;
        }
    }

    private synchronized void startListener() throws IOException {
        // A second call while a channel exists does nothing.
        if (this.channel == null) {
            this.channel = new UdpChannel(this.host, PortConfig.getListenPort());
            // UdpChannel.receive does nothing while no listener is set, so the listener is
            // attached before the receive thread starts.
            this.channel.setListener(this.listener);
            this.channel.open();
            this.receiveThread = new ReceiveThread("1284Receiver", this.channel);
            this.receiveThread.start();
        }
    }

    private void sendPacket(String str, int i, byte[] bArr) {
        // Read once into a local so that stopListener nulling the field between the check and the
        // send cannot cause a null dereference.
        UdpChannel networkChannel = this.channel;
        if (networkChannel == null || networkChannel.isClosed()) {
            ApplicationLog.warn("Socket closed.");
        } else {
            networkChannel.send(str, i, bArr);
        }
    }

    /**
     * Order is the sysObject probe, then the probe for port 8611, then one probe per device-id
     * OID; the counts the add methods return are ignored.
     */
    private static final List buildQueries() {
        List arrayList = new ArrayList();
        addSysObjectQuery(arrayList);
        addCanonQuery(arrayList);
        addStandardQueries(arrayList, 1);
        return arrayList;
    }

    private static final int addSysObjectQuery(List list) {
        try {
            // -96 is the request PDU tag byte (0xA0).
            byte[] request = SnmpUtil.buildGetRequest(".1.3.6.1.2.1.1.2.0", -96, 0);
            // 161 is the SNMP port; the last build argument is 0 here, while addStandardQueries
            // passes 1, 2, 3 and so on.
            list.add(new ProbeRequest(request, 161));
        } catch (IOException e) {
            ApplicationLog.logException(e);
        }
        // Returns 1 even when building failed and nothing was added.
        return 1;
    }

    /**
     * Builds the probe bytes from a default BerStringRecord and sends them to port 8611 rather
     * than 161.
     */
    private static final int addCanonQuery(List list) {
        BerStringRecord berStringRecord = new BerStringRecord();
        try {
            list.add(new ProbeRequest(berStringRecord.getData(), 8611));
        } catch (IOException e) {
            ApplicationLog.logException(e);
        }
        return 1;
    }

    /**
     * Walks deviceIdOids with a 1-based index and numbers the probes from 1. With three OIDs, i3
     * ends at 4 and 3 is returned; a probe that fails to build is still counted.
     */
    private static final int addStandardQueries(List list, int i) {
        String[] strArr = SnmpOids.deviceIdOids;
        int length = strArr.length;
        int i2 = 1;
        int i3 = 1;
        while (i2 <= length) {
            String str = strArr[i2 - 1];
            int i4 = i3 + 1;
            try {
                byte[] request = SnmpUtil.buildGetRequest(str, -96, i3);
                list.add(new ProbeRequest(request, 161));
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
            i2++;
            i3 = i4;
        }
        return i3 - 1;
    }

    private static final void sendQuery(String str, ProbeRequest probeRequest) {
        // instance is read again after isRunning because stop may clear it in between.
        if (isRunning()) {
            PrinterDiscovery printerDiscovery = instance;
            if (printerDiscovery != null) {
                printerDiscovery.sendPacket(str, probeRequest.port, probeRequest.data);
            }
        }
    }

    /**
     * Returns false for a null or empty host or a missing entry. A stale entry is removed as it is
     * checked, so a later get for that host returns null. Callers that already hold the map's lock
     * re-enter it here.
     */
    private static final boolean hasValidEntry(String str, Map map) {
        boolean z = false;
        synchronized (map) {
            if (!(str == null || "".equals(str) || !map.containsKey(str))) {
                z = ((CachedResponse) map.get(str)).isFresh();
                if (!z) {
                    map.remove(str);
                }
            }
        }
        return z;
    }

    private static final void removeEntry(String str, Map map) {
        synchronized (map) {
            map.remove(str);
        }
    }

    /**
     * A reply counts as complete only if it is fresh and PrinterIdentity parses at least one
     * command from it. Holding the lock keeps the entry from being replaced between the check and
     * the get.
     */
    private static final boolean hasCompleteResponse(String str) {
        boolean z = false;
        synchronized (idResponses) {
            if (hasValidEntry(str, idResponses)) {
                z = hasDeviceList(((CachedResponse) idResponses.get(str)).response);
            }
        }
        return z;
    }

    /**
     * Waits in slices of at most 50 ms, subtracting the measured elapsed time from j after each
     * slice, until a complete reply arrives, discovery stops or j runs out. With j = 3000 and no
     * reply that is about 60 slices. The final re-check lets a reply that lands just before the
     * timeout still count.
     */
    private static final boolean waitForResponse(String str, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean hasCompleteResponse;
        synchronized (idResponses) {
            while (isRunning() && !hasCompleteResponse(str) && j > 0) {
                try {
                    // wait releases the lock so the parsers can store a reply and notifyAll to end
                    // the slice early. Short slices also notice a stop, which sends no
                    // notification.
                    idResponses.wait(Math.min(j, 50));
                } catch (InterruptedException e) {
                    ApplicationLog.logException(e);
                    Thread.currentThread().interrupt();
                    break;
                }
                long now = System.currentTimeMillis();
                j -= now - currentTimeMillis;
                currentTimeMillis = now;
            }
            hasCompleteResponse = hasCompleteResponse(str);
        }
        return hasCompleteResponse;
    }

    /**
     * Locks idResponses and then sysObjectResponses. A result is built when either map has a fresh
     * entry for the host, so the other entry may be null.
     */
    private static final NetworkPrinterInfo buildResult(String str, String str2) {
        NetworkPrinterInfo printerInfo2 = null;
        synchronized (idResponses) {
            synchronized (sysObjectResponses) {
                if (hasValidEntry(str, idResponses) || hasValidEntry(str, sysObjectResponses)) {
                    printerInfo2 = buildFromEntries(str, str2, (CachedResponse) idResponses.get(str), (CachedResponse) sysObjectResponses.get(str));
                }
            }
        }
        return printerInfo2;
    }

    private static final void clearEntries(String str) {
        removeEntry(str, sysObjectResponses);
        removeEntry(str, idResponses);
    }

    private static final NetworkPrinterInfo buildFromEntries(String str, String str2, CachedResponse cachedResponse, CachedResponse cachedResponse2) {
        // Port comes from the id entry if present, else from the sysObject entry, else -1. For
        // example, only a sysObject reply gives 161, and so a PrintSettings with a null id string.
        return createPrinterInfo(str, cachedResponse != null ? cachedResponse.port : cachedResponse2 != null ? cachedResponse2.port : -1, str2, cachedResponse != null ? cachedResponse.response : null, cachedResponse2 != null ? cachedResponse2.response : null);
    }

    private static final NetworkPrinterInfo createPrinterInfo(String str, int i, String str2, String str3, String str4) {
        NetworkPrinterInfo printerInfo2 = null;
        // 161 yields a PrintSettings built from both reply strings, PrintSettings.transform of
        // host and key, and the key. 8611 yields a BjnpPrinterInfo from the id string alone. Any
        // other port, including -1, gives null.
        if (i == 161) {
            printerInfo2 = new PrintSettings(str, str3, str4, PrintSettings.transform(str, str2), str2);
        } else if (i == 8611) {
            printerInfo2 = new BjnpPrinterInfo(str, str3);
        }
        return printerInfo2;
    }

    /**
     * Decodes only the first i bytes. Expects a BER SEQUENCE (tag 48) holding version, community
     * and a PDU; octet-string values go to the id cache, OID values to the sysObject
     * cache.
     */
    static void parseSnmpResponse(String str, byte[] bArr, int i) {
        BERInputStream berInput = new BERInputStream(ByteBuffer.wrap(bArr, 0, i));
        BER.MutableByte berTag = new BER.MutableByte();
        try {
            BER.decodeHeader(berInput, berTag);
            // A reply whose outer tag is not 48 is ignored without logging.
            if (berTag.getValue() == 48) {
                // Version and community are decoded only to move the stream on to the PDU; their
                // values are discarded.
                new Integer32().decodeBER(berInput);
                new OctetString().decodeBER(berInput);
                PDU snmpPduListImpl = new PDUv1();
                snmpPduListImpl.decodeBER(berInput);
                Iterator it = snmpPduListImpl.getVariableBindings().iterator();
                while (it.hasNext()) {
                    Variable value = ((VariableBinding) it.next()).getVariable();
                    if (value != null) {
                        // Each binding is routed by its value type; bindings of any other type are
                        // dropped.
                        if (value instanceof OctetString) {
                            storeIdResponse(str, value.toString());
                        } else if (value instanceof OID) {
                            storeSysObjectResponse(str, value.toString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            ApplicationLog.logException(e);
        }
    }

    /**
     * True only when the reply parses into a non-empty command list; null gives false.
     */
    private static final boolean hasDeviceList(String str) {
        boolean z = false;
        if (str != null) {
            List list = PrinterIdentity.parseCommands(PrinterIdentity.parseDeviceId(str));
            if (list != null && list.size() > 0) {
                z = true;
            }
        }
        return z;
    }

    private static final void storeIdResponse(String str, String str2) {
        if (str2 != null) {
            synchronized (idResponses) {
                // A fresh entry is replaced only when it has no device list. This lets a partial
                // reply be upgraded, while a complete one stays until it goes stale.
                if (!hasValidEntry(str, idResponses) || !hasDeviceList(((CachedResponse) idResponses.get(str)).response)) {
                    CachedResponse cachedResponse = new CachedResponse(161, str2);
                    if (ApplicationLog.isDebugEnabled()) {
                        ApplicationLog.debug("SNMP 1284 id response from " + str + ": " + cachedResponse.response);
                    }
                    idResponses.put(str, cachedResponse);
                    // Wakes waitForResponse so it can re-check at once.
                    idResponses.notifyAll();
                }
            }
        }
    }

    private static final void storeSysObjectResponse(String str, String str2) {
        if (str2 != null) {
            synchronized (sysObjectResponses) {
                // The first reply wins until it goes stale.
                if (!hasValidEntry(str, sysObjectResponses)) {
                    CachedResponse cachedResponse = new CachedResponse(161, str2);
                    if (ApplicationLog.isDebugEnabled()) {
                        ApplicationLog.debug("SNMP sysObjectId response from " + str + ": " + cachedResponse.response);
                    }
                    sysObjectResponses.put(str, cachedResponse);
                }
            }
        }
    }

    static void parseBjnpResponse(String str, byte[] bArr, int i) throws IOException {
        // Decodes only the first i bytes. For command code 48 the decoder is read as a
        // BerStringRecord to get the device id.
        BerDecoder decoder = BerDecoder.decode(bArr, i);
        if (decoder.getCommandCode() == 48) {
            String deviceId = ((BerStringRecord) decoder).getDeviceId();
            synchronized (idResponses) {
                // Unlike storeIdResponse, this never replaces a fresh entry, even one that has no
                // device list.
                if (!hasValidEntry(str, idResponses)) {
                    if (ApplicationLog.isDebugEnabled()) {
                        ApplicationLog.debug("BJNP 1284 id response from " + str + ": " + deviceId);
                    }
                    idResponses.put(str, new CachedResponse(8611, deviceId));
                    idResponses.notifyAll();
                }
            }
        }
    }
}
