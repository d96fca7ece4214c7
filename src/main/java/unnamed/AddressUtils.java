package unnamed;

/**
 * Checks on address text.
 */
public final class AddressUtils {
    private AddressUtils() {
    }

    /** True for a dotted IPv4 address: four decimal parts from 0 to 255. */
    public static boolean isIpAddress(String text) {
        if (text == null) {
            return false;
        }
        String[] parts = text.trim().split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.length() == 0 || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /** True for an IPv4 address that can be sent to: not 0.0.0.0 and not a broadcast address. */
    public static boolean isValidAddress(String text) {
        if (!isIpAddress(text)) {
            return false;
        }
        String address = text.trim();
        return !"0.0.0.0".equals(address) && !"255.255.255.255".equals(address);
    }
}
