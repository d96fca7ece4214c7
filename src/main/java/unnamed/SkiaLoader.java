/*
 * Loads the native Skia print canvas library once per process and reports whether it is loaded.
 * The library is chosen from the Android release string. loadSkia is synchronized, returns at once
 * after a success and tries again on the next call after a failure.
 */
package unnamed;

import android.os.Build;

public final class SkiaLoader {

    private static boolean skiaLoaded = false;
    private static boolean useCustomLib = false;
    private static int loadAttempts = 0;

    synchronized public static boolean loadSkia(boolean loadDefault, int options) {
        if(!skiaLoaded) {
            useCustomLib = false;
            loadAttempts = 0;
            loadDefault = true;
            if(useCustomLib) {
                try {
                    System.loadLibrary("skia_tf");
                    System.loadLibrary(BrandingLoader.getLibraryName(LibraryId.LIBPRINTCANVAS_CUSTOM_19));
                    skiaLoaded = true;
                } catch (Throwable e) {
                    ApplicationLog.info("Loading custom skia library failed");
                    skiaLoaded = false;
                    loadDefault = false;
                }
            }

            // loadDefault is true here unless the custom branch failed; a release starting "4.3"
            // loads one library, "4.2" another, and any other release loads nothing and returns
            // false.
            if(loadDefault) {
                if(isRelease43()) {
                    try {
                        System.loadLibrary(BrandingLoader.getLibraryName(LibraryId.LIBPRINTCANVAS));
                        skiaLoaded = true;
                    } catch (Throwable e) {
                        ApplicationLog.info("Loading skia library failed");
                    }
                } else if(isRelease42()) {
                    try {
                        System.loadLibrary(BrandingLoader.getLibraryName(LibraryId.LIBPRINTCANVAS_4_2));
                        skiaLoaded = true;
                    } catch (Throwable e) {
                        ApplicationLog.info("Loading skia library failed");
                    }
                }
            }
        }
        return skiaLoaded;
    }

    private static boolean isRelease43() {
        char[] ch = Build.VERSION.RELEASE.toCharArray();
        // Checks only the first three characters, so "4.3", "4.3.1" and "4.30" all match, while a
        // shorter string such as "4" fails the length test.
        return ch.length >= 3
               && ch[0] == '4'
               && ch[1] == '.'
               && ch[2] == '3'
               ;
    }

    private static boolean isRelease42() {
        char[] ch = Build.VERSION.RELEASE.toCharArray();
        return ch.length >= 3
               && ch[0] == '4'
               && ch[1] == '.'
               && ch[2] == '2'
               ;
    }

    public static boolean isRelease42Or43(boolean throwIfNotSupported) {
        return isRelease42() || isRelease43();
    }
}
