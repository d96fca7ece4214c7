/*
 * Pairs a destination address with the encoded NBNS packet sent to it.
 */
package unnamed;

final class NbnsRequest {
	final String address;
	final byte[] packet;
	NbnsRequest(String address, byte[] packet) {
		this.address = address;
		this.packet = packet;
	}
}
