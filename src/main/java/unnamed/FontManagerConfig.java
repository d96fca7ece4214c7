/*
 * Carries the five FontManager settings so the same values can be applied again. init appends the
 * directories to FontManager's list, while reset empties that list first, so repeated reset calls
 * do not duplicate directories.
 */
package unnamed;

import java.util.Collection;

//Box together various FontManager initialization parameters
public final class FontManagerConfig {


    private final Collection cacheDirs;
    private final String cacheName;
    private final FontNameRule[] fallbacks;
    private final FamilyRankTable nameMapper;
    private final FontPatcher patcher;

    public FontManagerConfig(
        final Collection collection,
        final String cacheDir,
        final FontNameRule[] fallbacks,
        final FamilyRankTable ranks,
        final FontPatcher prefixPatcher) {
        cacheDirs = collection;
        cacheName = cacheDir;
        this.fallbacks = fallbacks;
        nameMapper = ranks;
        patcher = prefixPatcher;
    }

    public final void reset() {
        FontManager.reset(
            cacheDirs, cacheName, fallbacks, nameMapper, patcher);
    }

    public final void init() {
        FontManager.init(
            cacheDirs, cacheName, fallbacks, nameMapper, patcher);
    }
}
