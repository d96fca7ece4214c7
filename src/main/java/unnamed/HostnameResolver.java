/*
 * Resolves a dotted host name for EscprPort, stopping at the first step that yields an address.
 * The preferred name is used when its DNS names include the host name; otherwise the host name's
 * first DNS address; otherwise a NetBIOS lookup of its first label. If all fail, an
 * UnknownHostException is thrown, although resolve declares none.
 */
package unnamed;

import java.net.UnknownHostException;

import lombok.SneakyThrows;

final class HostnameResolver implements AddressResolver
{
    final EscprPort owner;
    private final String hostname;
    private final String preferredName;

    HostnameResolver(EscprPort owner, String hostName, String preferredName)
    {
        this.owner = owner;
        this.hostname = hostName;
        this.preferredName = preferredName;
    }

    @Override
    @SneakyThrows
    public final void resolve()
    {
        // This check runs on every call and can replace an address kept from an earlier resolve.
        // The later steps only fill an empty one.
        if (EscprPort.hostListContains(this.preferredName, this.hostname))
            owner.resolvedAddress = this.preferredName;

        if (owner.resolvedAddress == null)
            owner.resolvedAddress = EscprPort.resolveFirstHost(this.hostname);

        if (owner.resolvedAddress == null)
            owner.resolvedAddress = EscprPort.lookupByHostname(this.hostname);

        if (owner.resolvedAddress == null)
            throw new UnknownHostException();
    }
}
