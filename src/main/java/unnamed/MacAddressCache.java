/*
 * Keeps host-name/MAC pairs in two pairs of hashtables: one pair for general entries and one for
 * NBNS results, each keyed by lowercased name and by lowercased MAC. A lookup that misses, or
 * finds an entry older than half an hour, waits for a running MacSearchThread, re-reading the
 * general tables every 100 ms until an entry appears or the thread ends. findMacByName falls back
 * to resolve, which sends DNS and NetBIOS queries to the printer address and checks the cache
 * after each one. resolveViaNbns clears the NBNS tables under a static lock before resolving.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Hashtable;

public final class MacAddressCache {

  /**
   * This is replaced only when it is null or its search has finished; awaitEntry reads it without
   * holding the class lock.
   */
  private static MacSearchThread searchThread;
  /**
   * Only resolveViaNbns uses this lock, so two NBNS resolutions cannot clear each other's tables
   * while they run.
   */
  private static Object lock = new Object();

  /**
   * The same CacheEntry object is stored in both tables, keyed by lowercased name here and by
   * lowercased MAC in macCache.
   */
  private static final Hashtable nameCache = new Hashtable();
  private static final Hashtable macCache = new Hashtable();

  /**
   * These tables are written only when storeEntry gets nbns true, read only by lookupEntry in NBNS
   * mode, and emptied at the start of each resolveViaNbns.
   */
  private static final Hashtable nbnsNameCache = new Hashtable();
  private static final Hashtable nbnsMacCache = new Hashtable();

  /**
   * Synchronized so two callers cannot both see a finished search and each start a new thread.
   */
  public static final synchronized void startSearch() {
    if(searchThread == null || searchThread.running == false) {
      ApplicationLog.info("Starting MAC address search.");
      searchThread = new MacSearchThread();
      searchThread.start();
    }
  }

  public static final void addEntry(String name, String address) {
    storeEntry(name, address, false);
  }

  /**
   * For general entries, conflicting pairs are removed first, so each name maps to one MAC and
   * each MAC to one name. For example, storing ("pc1", "AA:01") while "pc1" maps to "bb:02"
   * removes the pc1/bb:02 entry from both tables first. NBNS entries only overwrite. A null name
   * or address stores nothing.
   */
  public static void storeEntry(String name, String address, boolean nbns) {
    if(name != null && address != null) {
      if(ApplicationLog.isDebugEnabled()) {
        ApplicationLog.info("Updating MAC address for " + name + " to " + address);
      }
      // The MAC is lowercased so that macCache keys match the lowercased keys that lookups use.
      CacheEntry entry = new CacheEntry(name, address.toLowerCase());
      if(!nbns) {
        CacheEntry oldEntry = getEntryByName(name);
        // The comparison ignores case. Re-storing the same pair skips removal and simply replaces
        // the entry, which gives it a fresh timestamp.
        if(oldEntry != null && oldEntry.address.compareToIgnoreCase(address) != 0) {
          removeEntry(oldEntry);
        }
        CacheEntry oldMacEntry = getEntryByMac(entry.address);
        if(oldMacEntry != null && oldMacEntry.name.compareToIgnoreCase(name) != 0) {
          removeEntry(oldMacEntry);
        }
        // Finally, store the entry in the cache.
        synchronized(nameCache) {
          nameCache.put(name.toLowerCase(), entry);
        }
        synchronized(macCache) {
          macCache.put(entry.address, entry);
        }
      }
      else {
        synchronized(nbnsNameCache) {
          nbnsNameCache.put(name.toLowerCase(), entry);
        }
        synchronized(nbnsMacCache) {
          nbnsMacCache.put(entry.address, entry);
        }
      }
    }
  }

  /**
   * Joins a running search before clearing the general tables; the NBNS tables are left as they
   * are. If the join is interrupted, the interrupt flag is restored, searchThread stays set and
   * the tables are still cleared.
   */
  public static final synchronized void flushCache() {
    if(searchThread != null && searchThread.running) {
      try {
        searchThread.join();
        searchThread = null;
      } catch(InterruptedException e) {
        ApplicationLog.logException(e);
        Thread.currentThread().interrupt();
      }
    }
    synchronized(macCache) {
      macCache.clear();
    }
    synchronized(nameCache) {
      nameCache.clear();
    }
  }

  /**
   * Returns -1 when the name has no entry. The name must not be null, because getEntryByName
   * lowercases it.
   */
  public static final long getEntryAge(String name) {
    CacheEntry entry = getEntryByName(name);
    return entry != null ? entry.getAge() : -1;
  }

  /**
   * The first lookup already waits if a search is running. Only on a miss is a search started, and
   * the second lookup then waits on it.
   */
  public static final String findNameByMac(String address) {
    String name = lookup(address, true);
    if(name == null) {
      startSearch();
      name = lookup(address, true);
    }
    return name;
  }

  /**
   * Looks in the cache first and queries the network if nothing is found.
   */
  public static final String findMacByName(String name) {
    String mac = lookup(name, false);
    return mac == null ? queryMacByName(name) : mac;
  }

  public static String queryMacByName(String name) {
    return resolve(name, PrinterNameResolver.getPrinterAddress(), false);
  }

  /**
   * Clearing first means resolve only sees NBNS entries stored after this point.
   */
  public static String resolveViaNbns(String name, String broadcast) {
    synchronized(lock) {
      nbnsNameCache.clear();
      nbnsMacCache.clear();
      return resolve(name, broadcast, true);
    }
  }

  /**
   * Returns null at once when broadcast is null. Otherwise it runs up to three rounds. Each round
   * sends a DNS query, checks the cache, and sends a NetBIOS query only if the address is still
   * missing. Without NBNS the timeout doubles each round, e.g. 500, then 1000, then 2000. A last
   * check catches replies to the final NetBIOS query.
   */
  private static String resolve(String name, String broadcast, boolean nbns) {
    String address = null;
    try {
      int timeout = PortConfig.randomInRange(400, 600);
      if(broadcast == null) {
        return address;
      }
      DnsNameSender dns = new DnsNameSender(broadcast, nbns);
      NetBiosNameSender nbp = new NetBiosNameSender(broadcast, nbns);
      int retries = 3;
      while(retries-- > 0 && address == null) {
        dns.sendQuery(name, timeout);
        // The cache is checked in general or NBNS mode. On a miss, lookupEntry waits on the search
        // thread through the general tables.
        address = lookupEntry(name, false, nbns);
        if(address == null) {
          nbp.sendQuery(name, timeout);
        }
        if(!nbns) {
          timeout *= 2;
        }
      }
      if(address == null) {
        address = lookupEntry(name, false, nbns);
      }
    }
    catch(UnknownHostException e) {
      ApplicationLog.logException(e);
    }
    catch(IOException ioe) {
      ApplicationLog.logException(ioe);
    }
    return address;
  }

  public static final void removeEntryByName(String name) {
    removeEntry(getEntryByName(name));
  }

  /**
   * A null entry is ignored, so callers can pass a lookup result straight in.
   */
  private static final void removeEntry(CacheEntry entry) {
    if(entry != null) {
      if(ApplicationLog.isDebugEnabled()) {
        ApplicationLog.info("Removing entry " + entry.name + ", " + entry.address);
      }
      synchronized(macCache) {
        macCache.remove(entry.address);
      }
      synchronized(nameCache) {
        // The name is lowercased to match the key that storeEntry put.
        nameCache.remove(entry.name.toLowerCase());
      }
    }
  }

  private static final CacheEntry getEntryByMac(String address) {
    CacheEntry entry = null;
    synchronized(macCache) {
      if(macCache.containsKey(address)) {
        entry = (CacheEntry)macCache.get(address);
      }
    }
    return entry;
  }

  /**
   * A null name fails at toLowerCase; callers must pass a non-null name.
   */
  private static final CacheEntry getEntryByName(String name) {
    CacheEntry entry = null;
    synchronized(nameCache) {
      if(nameCache.containsKey(name.toLowerCase())) {
        entry = (CacheEntry)nameCache.get(name.toLowerCase());
      }
    }
    return entry;
  }

  private static final CacheEntry getNbnsEntryByMac(String address) {
    CacheEntry entry = null;
    synchronized(nbnsMacCache) {
      if(nbnsMacCache.containsKey(address)) {
        entry = (CacheEntry)nbnsMacCache.get(address);
      }
    }
    return entry;
  }

  private static final CacheEntry getNbnsEntryByName(String name) {
    CacheEntry entry = null;
    synchronized(nbnsNameCache) {
      // The key is used as given; lookupEntry lowercases it before calling.
      if(nbnsNameCache.containsKey(name)) {
        entry = (CacheEntry)nbnsNameCache.get(name);
      }
    }
    return entry;
  }

  private static final String lookup(String value, boolean reverse) {
    return lookupEntry(value, reverse, false);
  }

  /**
   * Picks one of four tables from the nbns and reverse flags. It returns the entry's name for a
   * reverse (MAC) lookup and its address otherwise, or null for a null value.
   */
  private static final String lookupEntry(String value, boolean reverse, boolean nbns) {
    CacheEntry entry = null;
    if(value != null) {
      String key = value.toLowerCase();
      if(nbns) {
        if(reverse) {
          entry = getNbnsEntryByMac(key);
        }
        else {
          entry = getNbnsEntryByName(key);
        }
      }
      else {
        if(reverse) {
          entry = getEntryByMac(key);
        }
        else {
          entry = getEntryByName(key);
        }
      }
      if(entry == null || entry.isStale()) {
        if(ApplicationLog.isDebugEnabled()) {
          if(entry == null) {
            ApplicationLog.info("No cache entry for " + value);
          }
          else {
            ApplicationLog.info("Stale cache entry for " + value);
          }
        }
        // A stale entry is never returned. If no search is running, awaitEntry gives null and the
        // lookup returns null.
        entry = awaitEntry(key, reverse);
      }
    }
    return entry != null ? (reverse ? entry.name : entry.address) : null;
  }

  /**
   * Waits only on the general tables, whatever mode the caller used. It returns as soon as an
   * entry appears, without checking whether it is stale. An interrupted join is logged and the
   * loop keeps going.
   */
  private static final CacheEntry awaitEntry(String name, boolean reverse) {
    CacheEntry entry = null;
    while(entry == null) {
      // A local copy is used because another thread can replace or null searchThread between the
      // check and the join.
      MacSearchThread thread = searchThread;
      if(thread != null && thread.running) {
        try {
          thread.join(100);
          entry = reverse ? getEntryByMac(name) : getEntryByName(name);
        }
        catch(InterruptedException e) {
          ApplicationLog.logException(e);
        }
      }
      else {
        break;
      }
    }
    return entry;
  }
}
