/*
 * Base for handlers whose bindings must fall under the host resources branch. The OID must start
 * with the shared prefix and, when it is longer, have 25 as the next sub-identifier.
 */
package unnamed;

public abstract class HostResourcesHandler
    extends SnmpPacketHandler
{
    protected HostResourcesHandler(String host, String community, String oid)
    {
        super(host, community, oid);
    }

    @Override
    protected final boolean matchesOid(byte value[])
    {
        return matchesHostResources(value);
    }

    private static final boolean matchesHostResources(byte value[])
    {
        boolean matches;
        // An OID exactly as long as the prefix passes on the prefix alone, because the extra test
        // needs one more byte; a failed prefix leaves matches false.
        if ((matches = matchesPrefix(value)) && value.length > mibPrefix.length)
            if (value[mibPrefix.length] == 25)
            {
                matches = true;
            } else
            {
                matches = false;
            }
        return matches;
    }
}
