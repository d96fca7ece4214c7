package unnamed;

/**
 * The Android device information support.
 */
public final class AndroidDeviceInfo extends DeviceInfoSupport {
}
