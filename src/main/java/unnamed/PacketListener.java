package unnamed;

/**
 * Receives the datagrams a NetworkChannel reads: sender address and port, the buffer and the
 * number of bytes in it.
 */
public interface PacketListener {
    public void onPacket(String address, int port, byte[] data, int length);
}
