/*
 * Loads a small binary index file from app-private storage into an in-memory map from key to
 * CacheEntry2. The constructor starts a CacheLoader thread straight away, and that thread calls
 * loadIndex. The map therefore fills asynchronously and may still be empty just after
 * construction. A missing file or a read error is logged, and the map keeps whatever entries were
 * read before the failure.
 */
package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class CacheIndex implements CacheStore {

    private final Context context;
    private final String indexFile;
    private final Map entries;
    private Thread loaderThread;

    public CacheIndex(Context context, String indexFile) {
        this.context = context;
        this.indexFile = indexFile;
        this.entries = new HashMap();
        // Started in the constructor, so loading begins as soon as the index object exists.
        this.loaderThread = new Thread(new CacheLoader(this));
        this.loaderThread.start();
    }

    final void loadIndex() {
        FileInputStream fileInputStream = null;
        try {
            // clear all existing entries
            this.entries.clear();
            // then read in each entry in the cache index and save each one
            fileInputStream = this.context.openFileInput(this.indexFile);
            DataInputStream dataInputStream = new DataInputStream(fileInputStream);
            // The header int must be 0; any other value skips the body, which leaves the map empty
            // after the clear above.
            if(dataInputStream.readInt() == 0) {
                // Each record is a UTF key, an int count and a long timestamp, read in that order;
                // for example, a count of 2 reads two such triples.
                int iCnt = dataInputStream.readInt();
                for(int iIdx=0; iIdx<iCnt; iIdx++) {
                    String sCue = dataInputStream.readUTF();
                    if(sCue != null) {
                        // Keys are trimmed, so the same key with extra surrounding whitespace maps
                        // to one entry.
                        sCue = sCue.trim();
                    }
                    final int iCount = dataInputStream.readInt();
                    final long lTimestamp = dataInputStream.readLong();
                    final CacheEntry2 vCacheEntry = new CacheEntry2((byte)0);
                    vCacheEntry.count = iCount;
                    vCacheEntry.timestamp = lTimestamp;
                    // A repeated key overwrites the earlier entry.
                    this.entries.put(sCue, vCacheEntry);
                }
            }
            fileInputStream.close();
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch(IOException e) {
                    ApplicationLog.logException(e);
                }
            }
        }catch(FileNotFoundException ex) {
            ApplicationLog.logException(ex);
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch(IOException e) {
                    ApplicationLog.logException(e);
                }
            }
        }catch(IOException exception) {
            ApplicationLog.logException(exception);
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch(IOException e) {
                    ApplicationLog.logException(e);
                }
            }
        }finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    ApplicationLog.logException(e);
                }
            }
        }
    }
}
