package unnamed;

/**
 * How a NetBIOS name query is sent, as bits: 1 to the name servers (unicast), 2 to the local
 * broadcast address.
 */
public final class ResolveMode {
    public static final int UNICAST = 1;
    public static final int BROADCAST = 2;

    private ResolveMode() {
    }

    public static boolean allowsUnicast(int mode) {
        return (mode & UNICAST) != 0;
    }

    public static boolean allowsBroadcast(int mode) {
        return (mode & BROADCAST) != 0;
    }
}
