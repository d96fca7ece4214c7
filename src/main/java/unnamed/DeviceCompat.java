package unnamed;

import android.os.Build;

/** What the device's Android version offers. */
public final class DeviceCompat {
    private DeviceCompat() {
    }

    /** The contacts profile (the owner's own contact) came with Android 4.0 (API 14). */
    public static boolean isProfileApiAvailable() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /** Wi-Fi Direct (WifiP2pManager) came with Android 4.0 (API 14). */
    public static boolean supportsWifiDirect() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /** Native Skia picture playback works on Android 4.2 (API 17). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT == 17;
    }
}
