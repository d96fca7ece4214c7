/*
 * Describes a print server host: it builds the port driver for one queue there and writes itself
 * to a stream.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

interface PortAddress
{
    PortDriver createPort(EncryptedValue listener, String queueName, AtomicBoolean failed);

    void writeTo(DataWriter output) throws IOException;

    String getHostName();
}
