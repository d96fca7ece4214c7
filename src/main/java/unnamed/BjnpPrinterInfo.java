package unnamed;

/**
 * A printer that answered the BJNP (Canon, UDP 8611) identification with its IEEE-1284 device id.
 */
public final class BjnpPrinterInfo extends NetworkPrinterInfo {
    public BjnpPrinterInfo(String address, String deviceId) {
        super(address, deviceId, null, null);
    }
}
