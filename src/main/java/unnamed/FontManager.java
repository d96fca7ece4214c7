/*
 * Holds process-wide font configuration in static fields. These cover the directories scanned for
 * fonts, a cache directory seeded with bundled font files, the alias rules, family rank table and
 * patcher read by FontCollection, and lazily created engines that name a font for a character.
 * init appends directories, prepares the cache, and then replaces the rules, table and patcher;
 * reset empties the directory list first. The cache is cleared and its signature rewritten
 * whenever the stored signature differs from the value last given to setSignature (0 if never
 * called), so setSignature has to run before init. Paths are built by appending file names to the
 * cache directory string, so that string needs a trailing separator.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class FontManager {



    private static FontEngine engines[];
    private static String cacheDir;
    private static long signature;
    private static FontNameRule[] fallbacks;
    private static final List cacheDirs = new ArrayList();
    private static FamilyRankTable nameMapper;
    private static FontPatcher patcher;
    /**
     * Keeps cacheFont names unique when two calls fall in the same millisecond.
     */
    private static final AtomicLong cacheFontSequence = new AtomicLong();

    public static void init(
        Collection directories,
        String dir,
        FontNameRule[] fallbacks,
        FamilyRankTable familyRanks,
        FontPatcher patcher2) {
        ensureEngines();

        // Directories are appended, so calling init twice without reset lists them twice.
        if (directories != null) {
            addCacheDirs(directories);
        }

        if (dir != null) {
            setupCacheDir(dir);
        }

        // These three are replaced even with null; a null fallbacks or patcher turns off alias
        // patching or substitution wherever it is checked.
        FontManager.fallbacks = fallbacks;
        nameMapper = familyRanks;
        patcher = patcher2;
    }

    static FontPatcher getPatcher() {
        return patcher;
    }

    static FamilyRankTable getNameMapper() {
        return nameMapper;
    }

    public static void reset(
        Collection directories,
        String dir,
        FontNameRule[] fallbacks,
        FamilyRankTable familyRanks,
        FontPatcher actualPatcher) {
        clearCacheDirs();
        init(directories, dir, fallbacks, familyRanks, actualPatcher);
    }

    private static void clearCacheDirs() {
        synchronized (cacheDirs) {
            cacheDirs.clear();
        }
    }

    private static final void addCacheDir(final String directory) {
        synchronized (cacheDirs) {
            cacheDirs.add(directory);
        }
    }

    private static final void addCacheDirs(final Collection directories) {
        synchronized (cacheDirs) {
            cacheDirs.addAll(directories);
        }
    }

    /**
     * Returns a snapshot copy taken under the list's lock, so callers can iterate while other
     * threads add or clear entries.
     */
    public static final List getCacheDirs() {
        synchronized (cacheDirs) {
            return new ArrayList(cacheDirs);
        }
    }

    /**
     * Synchronized on the class, so concurrent first callers create the engines only once.
     */
    private static final synchronized void ensureEngines() {
        if (engines == null) {
            engines = FontEngine.createAll();
        }
    }

    private static final FontEngine[] getEngines() {
        ensureEngines();
        return engines;
    }

    private static void setupCacheDir(final String directory) {
        // cacheDir is stored before the checks, so it stays set even when creation fails; the
        // directory is added to the scan list only after prepareCache completes.
        cacheDir = directory;

        final File f = new File(cacheDir);

        if (!f.exists()) {
            f.mkdirs();
        }

        try {
            if (!f.exists() || !f.isDirectory()) {
                ApplicationLog.error("Cannot create font cache");

                // Throwing here jumps to the handler below, skipping cache preparation and
                // registration.
                throw new IOException();
            }

            FontManager.prepareCache();
            addCacheDir(directory);
        } catch (final IOException uhoh) {
            ApplicationLog.logException(uhoh);
        }
    }

    private static boolean isSignatureValid() {
        boolean bool = false;
        final File f = new File(cacheDir + "fontCacheSignature");

        if (f.exists()) {
            FileInputStream stream = null;

            try {
                stream = new FileInputStream(f);

                // Only the first long of the signature file is compared; a missing, short or
                // unreadable file counts as invalid and causes a cache clear.
                bool = new DataReader(stream).readLong() == signature;
            } catch (final Exception e) {
                ApplicationLog.logException(e);
            } finally {
                IoUtil.closeQuietly(stream);
            }
        }

        return bool;
    }

    private static void clearCache() {
        ApplicationLog.info("Font cache cleared");

        final File root = new File(cacheDir);

        if (root.exists() && root.isDirectory()) {
            final File[] list = root.listFiles();

            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    // Deletes only direct children, including the signature file, which
                    // writeSignature recreates next.
                    list[i].delete();
                }
            }
        }
    }

    private static void writeSignature() {
        final File f = new File(cacheDir + "fontCacheSignature");

        if (f.exists()) {
            f.delete();
        }

        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(f);

            DataWriter writer = new DataWriter(stream);
            writer.writeLong(signature);
        } catch (final Exception e) {
            ApplicationLog.logException(e);
        } finally {
            IoUtil.closeQuietly(stream);
        }
    }

    private static final void prepareCache() throws IOException {
        if (cacheDir != null) {
            if (!isSignatureValid()) {
                clearCache();
                writeSignature();
            }

            // Bundled files are installed on every preparation, but installFontFile skips any file
            // already present, so existing copies are refreshed only after a signature change
            // clears them.
            loadFontFiles(new FontResourceList(
                    "/com/syveza/fontfiles/", "FontList.dat"));
        }
    }

    public static final void loadFontFiles(final FontResourceList list) {
        for (int i = 0; i < list.size(); i++) {
            ByteSource stream = null;

            try {
                stream = list.open(i);

                if (stream != null) {
                    // Only the last '/' segment of the resource name becomes the cached file name,
                    // so entries that share it collide and the first one wins.
                    final String[] s = list.getName(i).split("/");
                    FontManager.installFontFile(s[s.length - 1], stream);
                }
            } catch (final IOException uhoh) {
                ApplicationLog.logException(uhoh);
            } finally {
                IoUtil.closeQuietly(stream);
            }
        }
    }

    private static final void installFontFile(
        final String fName,
        final ByteSource stream) {
        if ((cacheDir != null) && (fName != null) && (stream != null)) {
            final File f = new File(cacheDir + fName);

            try {
                // An existing file is kept as it is; after a copy, the stream is rewound to its
                // start.
                if (!f.exists()) {
                    copyStreamToFile(stream, f);

                    stream.seek(0L, 0);
                }
            } catch (final ClosedStreamException uhoh) {
                ApplicationLog.logException(uhoh);
            } catch (final IOException uhoh) {
                ApplicationLog.logException(uhoh);
            }
        }
    }

    private static void copyStreamToFile(
        final ByteSource stream,
        final File file)
        throws IOException,
            ClosedStreamException {
        FileOutputStream dst = null;

        try {
            // Rewinding first ensures the whole source is copied even if it was read before.
            stream.seek(0L, 0);

            if (file.exists()) {
                file.delete();
            }

            if (file.createNewFile()) {
                dst = new FileOutputStream(file);

                final byte[] array = new byte[8 * 1024];
                int n = stream.read(array);

                // Copies in 8 KB chunks until read returns 0 or less; if createNewFile fails,
                // nothing is written and no error is raised.
                while (n > 0) {
                    dst.write(array, 0, n);
                    n = stream.read(array);
                }
            }
        } finally {
            IoUtil.closeQuietly(dst);
        }
    }

    public static void setSignature(final long signature) {
        FontManager.signature = signature;
    }

    public static String getCacheDir() {
        return cacheDir;
    }

    static FontNameRule[] getFallbacks() {
        return fallbacks;
    }

    public static String findFontNameForChar(
        final FontKey key,
        final int unicodeChar) {
        // Only Basic Multilingual Plane characters are looked up, and supplementary code points
        // return null; engines are asked in order, and the first non-null name wins.
        if (Character.charCount(unicodeChar) == 1) {
            final FontEngine engine[] = getEngines();

            for (int e = 0; e < engine.length; e++) {
                final String name =
                    engine[e].findFontName(key, (char) unicodeChar);

                if (name != null) {
                    return name;
                }
            }
        }

        return null;
    }

    public static String patchName(final String name) {
        // The static patchName runs only when a patcher is configured; otherwise the name passes
        // through unchanged.
        return (patcher != null) ? FontPatcher.patchName(name) : name;
    }

    /**
     * Only fontType 2 is accepted. The file is named after the current time in milliseconds and a
     * sequence number, and
     * the path is returned whether or not the write succeeded.
     */
    public static String cacheFont(final FontDescriptor font) {
        if (font.fontType != 2) {
            throw new IllegalArgumentException("Only Font Type support is OpenType!");
        }

        // The name is the cache directory followed by the milliseconds, '_' and the counter, for
        // example cacheDir + "123_0".
        final String name = getCacheDir() + Long.toString(System.currentTimeMillis())
            + "_" + Long.toString(cacheFontSequence.getAndIncrement());
        FileOutputStream dst = null;

        try {
            final File out = new File(name);

            // An existing file of the same name is deleted first so that createNewFile can
            // succeed.
            if (out.exists()) {
                out.delete();
            }

            if (out.createNewFile()) {
                dst = new FileOutputStream(out);

                final FontFileWriter woff = new FontFileWriter(font);
                woff.write(dst);

                dst.flush();
            }
        } catch (final IOException uhoh) {
            ApplicationLog.logException(uhoh);
        } finally {
            IoUtil.closeQuietly(dst);
        }

        return name;
    }

    public static FontCollection newFontCollection() {
        return new FontCollection();
    }
}
