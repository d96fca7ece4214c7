package unnamed;

/**
 * The Android locale support.
 */
public final class AndroidLocaleSupport extends LocaleSupport {
}
