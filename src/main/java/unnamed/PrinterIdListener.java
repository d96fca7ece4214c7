/*
 * Receives each packet UdpChannel delivers and routes it by format: packets
 * BerDecoder.isBjnpPacket accepts go to parseBjnpResponse, the rest to parseSnmpResponse, with i2
 * as the valid length. While discovery is not running, it only sets idReceived and wakes threads
 * waiting on idResponses. The source port i is only logged.
 */
package unnamed;

import java.io.IOException;

public final class PrinterIdListener implements PacketListener {
    private boolean idReceived;

    @Override
    public final void onPacket(String str, int i, byte[] bArr, int i2) {
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("Printer id response from " + str + ":" + i);
        }
        if (PrinterDiscovery.isRunning()) {
            try {
                if (BerDecoder.isBjnpPacket(bArr)) {
                    PrinterDiscovery.parseBjnpResponse(str, bArr, i2);
                } else {
                    PrinterDiscovery.parseSnmpResponse(str, bArr, i2);
                }
            } catch (IOException e) {
                ApplicationLog.logException(e);
            }
        } else {
            synchronized (PrinterDiscovery.idResponses) {
                this.idReceived = true;
                PrinterDiscovery.idResponses.notifyAll();
            }
        }
    }
}
