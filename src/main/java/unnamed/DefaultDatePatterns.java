/*
 * Uses the base LocalizedDateFormats table unchanged and adds no patterns of its own.
 */
package unnamed;

import java.util.Locale;

public final class DefaultDatePatterns extends LocalizedDateFormats
{
    public DefaultDatePatterns(Locale localeParam)
    {
        super(localeParam);
    }
}
