/*
 * One probe packet and the UDP port it is sent to.
 */
package unnamed;

final class ProbeRequest {
    final byte[] data;
    final int port;

    ProbeRequest(byte[] bArr, int i) {
        this.data = bArr;
        this.port = i;
    }
}
