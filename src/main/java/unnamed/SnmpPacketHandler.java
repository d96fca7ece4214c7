/*
 * Shared base that issues one request for a host, community and OID and routes each result
 * callback. poll builds a request spec and a worker, hands the worker this handler as its
 * listener, and runs it on the calling thread. onResult logs messages and OIDs, and passes each
 * variable binding whose OID passes the subclass's matchesOid to that subclass's parseBinding.
 * Subclasses supply both hooks and own whatever state parseBinding builds.
 */
package unnamed;

import org.snmp4j.smi.VariableBinding;

public abstract class SnmpPacketHandler
    implements SnmpResultListener
{
    /**
     * Six bytes compared at the start of every OID. The byte after them is the subtree that
     * matchesOid tests, and the byte after that is where parseBinding starts.
     */
    protected final static byte mibPrefix[] = { 1, 3, 6, 1, 2, 1 };
    /**
     * Indexed by the clamped request type; entry 10 covers out-of-range types.
     */
    private final static String requestTypeNames[] = {
            "failed", "finished", "timed out", "error", "unexpected error", "message", "IO exception",
            "variable binding", "variable binding", "starting", "unknown"
        };

    private final String community;
    protected final String host;
    protected final String oid;

    protected SnmpPacketHandler(String host, String community, String oid)
    {
        this.host = host;
        this.oid = oid;
        this.community = community;
    }

    /**
     * run is called directly rather than on a new thread, so poll returns only when run does.
     */
    public final void poll()
    {
        SnmpRequestSpec requestSpec = new SnmpRequestSpec(host, oid);
        SnmpRequestWorker worker = new SnmpRequestWorker(this, requestSpec, community);
        worker.run();
    }

    @Override
    public final void onResult(int type, int field, Object value)
    {
        int typeIndex = type;
        // Types outside 0..9 become index 10, so the name lookup stays in bounds.
        if (typeIndex < 0 || typeIndex > 9)
            typeIndex = 10;
        // Type 8 returns before the field switch, so bindings reported with that type are never
        // parsed or logged as bindings.
        if (typeIndex == 8)
        {
            ApplicationLog.debug("Requesting MIB");
            return;
        }
        switch (field)
        {
            default:
                break;

            case 0: // '\0'
                ApplicationLog.debug("Message:");
                ApplicationLog.debug("\tRequest type: " + requestTypeNames[typeIndex]);
                ApplicationLog.debug("\tText: " + (String)value);
                break;

            case 1: // '\001'
                ApplicationLog.debug("OID:");
                ApplicationLog.debug("\tRequest type: " + requestTypeNames[typeIndex]);
                ApplicationLog.debug("\tOID: " + (String)value);
                break;

            // Example: OID 1.3.6.1.2.1.43.10.2.1.2.1.1 passes a printer matchesOid, is longer than
            // 7, and reaches parseBinding with position 7, where byte 10 names the table. The
            // binding is logged whether or not it was parsed.
            case 2: // '\002'
                VariableBinding snmpReader = (VariableBinding)value;
                byte b[] = snmpReader.getOid().toByteArray();
                int index = mibPrefix.length + 1;
                // The length test guarantees that variable[position] exists inside parseBinding.
                if (matchesOid(b) && b.length > index)
                    parseBinding(b, index, snmpReader);
                ApplicationLog.debug("Variable Binding:");
                ApplicationLog.debug("\tRequest type: " + requestTypeNames[typeIndex]);
                ApplicationLog.debug("\tVariable Binding String: " + snmpReader.toString());
                break;
        }
    }

    protected abstract void parseBinding(byte variable[], int position, VariableBinding reader);

    protected abstract boolean matchesOid(byte value[]);

    /**
     * True only when the array has at least six bytes and the first six equal mibPrefix; bytes
     * after that are not examined.
     */
    protected static final boolean matchesPrefix(byte value[])
    {
        boolean matches = false;
        if (value.length >= mibPrefix.length)
            matches = true;
        if (matches)
        {
            for (int i = 0; i < mibPrefix.length; i++)
                if (value[i] != mibPrefix[i])
                {
                    matches = false;
                    break;
                }

        }
        return matches;
    }
}
