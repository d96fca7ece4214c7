/*
 * Address of a print server given by host name, with an optional share name. It creates an
 * EscprPort for the host, compares and hashes on both fields, and writes itself as type 1.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

final class SharedPortAddress implements PortAddress
{
    private final String hostName;
    private final String shareName;

    SharedPortAddress(String hostName, String shareName)
    {
        this.hostName = hostName;
        this.shareName = shareName;
    }

    @Override
    public final int hashCode()
    {
        int prime = 31;
        int result = 1;
        result = prime * result + (this.hostName == null ? 0 : this.hostName.hashCode());
        result = prime * result + (this.shareName == null ? 0 : this.shareName.hashCode());
        return result;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SharedPortAddress other = (SharedPortAddress) obj;
        if (this.hostName == null)
        {
            if (other.hostName != null)
                return false;
        }
        else if (!this.hostName.equals(other.hostName))
            return false;
        if (this.shareName == null)
        {
            if (other.shareName != null)
                return false;
        }
        else if (!this.shareName.equals(other.shareName))
            return false;
        return true;
    }

    @Override
    public final PortDriver createPort(EncryptedValue listener, String queueName, AtomicBoolean failed)
    {
        // The share name is passed on as the resolver's preferred address. Whether the host name
        // contains a dot decides between DNS-first and NetBIOS resolution.
        return new EscprPort(listener, this.hostName, queueName, shareName, failed);
    }

    @Override
    public final String getHostName()
    {
        return this.hostName;
    }

    @Override
    public final void writeTo(DataWriter output) throws IOException
    {
        // Writes type 1, then the nullable share name, then the host. SharedPort reads the type
        // and share name itself, and readAddress reads the host.
        output.writeInt(1);
        output.writeNullableString(shareName);
        output.writeString(hostName);
    }
}
