/*
 * Base for printer table handlers: a binding passes only if its OID starts with the shared prefix
 * and, when longer, its next sub-identifier is 43.
 */
package unnamed;

abstract class PrtMibHandler
    extends SnmpPacketHandler
{

    protected PrtMibHandler(String host, String community, String oid)
    {
        super(host, community, oid);
    }

    @Override
    protected final boolean matchesOid(byte value[])
    {
        return matchesPrtPacket(value);
    }

    private static final boolean matchesPrtPacket(byte value[])
    {
        boolean matches;
        if ((matches = matchesPrefix(value)) && value.length > mibPrefix.length)
            if (value[mibPrefix.length] == 43)
            {
                matches = true;
            } else
            {
                matches = false;
            }
        return matches;
    }
}
