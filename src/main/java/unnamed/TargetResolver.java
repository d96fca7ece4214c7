/*
 * Resolves a NetBIOS name for EscprPort, stopping at the first step that yields an address. The
 * preferred address is used when a NetBIOS lookup there finds the target; otherwise a NetBIOS host
 * search; otherwise DNS with each search domain. If all fail, an UnknownHostException is thrown,
 * although resolve declares none.
 */
package unnamed;

import java.net.UnknownHostException;

import lombok.SneakyThrows;

final class TargetResolver implements AddressResolver
{
    final EscprPort owner;
    private final NetbiosName target;
    private final String preferredName;

    TargetResolver(EscprPort owner, NetbiosName target, String preferredName)
    {
        this.owner = owner;
        this.target = target;
        this.preferredName = preferredName;
    }

    @Override
    @SneakyThrows
    public final void resolve()
    {
        // This check runs on every call and can replace an address kept from an earlier resolve.
        // The later steps only fill an empty one.
        if (EscprPort.containsAddress(this.preferredName, this.target))
            owner.resolvedAddress = this.preferredName;

        if (owner.resolvedAddress == null)
            owner.resolvedAddress = EscprPort.lookupAddress(new NetbiosName(this.target));

        if (owner.resolvedAddress == null)
            owner.resolvedAddress = EscprPort.resolveWithDomains(this.target);

        if (owner.resolvedAddress == null)
            throw new UnknownHostException();
    }
}
