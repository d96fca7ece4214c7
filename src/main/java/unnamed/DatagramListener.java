package unnamed;

/**
 * A PacketListener whose implementors name the callback onDatagram.
 */
public interface DatagramListener extends PacketListener {
    public void onDatagram(String address, int port, byte[] data, int length);

    @Override
    public default void onPacket(String address, int port, byte[] data, int length) {
        onDatagram(address, port, data, length);
    }
}
