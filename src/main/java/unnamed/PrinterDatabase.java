/*
 * Looks up printer models in a read-only SQLite database by hardware id or driver name, and lists
 * a model's personality and paper sizes. On creation it compares a stored "LastUpdateTime"
 * preference with the app package's timestamp. A mismatch hands the work to a
 * PrinterDatabaseLoader thread, while a match opens the database file at once. Each lookup first
 * joins that loader and then drops it, so queries wait until the loader ends. If the database is
 * still null after that, lookups return null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class PrinterDatabase implements PrinterProvider {
    private static final String[] printerColumns = { "Id", "Capabilities" };
    /**
     * These are 27 single bits, 1 through 1 << 26. In getMediaTypes, bit i-1 of a Printer's
     * Capabilities maps to the PaperSize row with Id i.
     */
    public static final int[] capabilityFlags = { 0x001, 0x002, 0x004, 0x008, 0x010, 0x020, 0x040, 0x080, 0x100, 0x200, 0x400, 0x800, 
                                                  0x1000, 0x2000, 0x4000, 0x8000, 0x10000, 0x20000, 0x40000, 0x80000, 0x100000, 0x200000, 0x400000, 0x800000, 
                                                  0x1000000, 0x2000000, 0x4000000 }; 
    /**
     * This is null until open runs, and null again after closeDatabase.
     */
    SQLiteDatabase database;
    /**
     * This is non-null only until the first lookup joins the loader thread and clears it.
     */
    private PrinterDatabaseLoader loader;
    
    public static PrinterDatabase create(Context context, DatabaseOpenListener callback) {
        PrinterDatabase db = new PrinterDatabase();
        db.load(context, callback);
        return db;
    }

    private void load(Context context, DatabaseOpenListener callback) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The default of 0 equals what a failed timestamp lookup returns, so a failed lookup with
        // nothing stored opens the existing file directly.
        long last = sharedPreferences.getLong("LastUpdateTime", 0);
        long lastModified = getDatabaseTimestamp(context);
        
        if (last != lastModified) {
            // The stored timestamp differs; prepare the database on a background thread.
            loader = new PrinterDatabaseLoader(this, context, callback, lastModified);
            loader.start();
        } else {
            open(context.getDatabasePath("PrinterDatabase.db").getAbsolutePath());
        }
    }
      
    /**
     * The time source is picked by SDK level, and either helper logs its error and returns 0 on
     * failure.
     */
    private static long getDatabaseTimestamp(Context context) {
        long result;
        
        if (Build.VERSION.SDK_INT >= 9) {
            result = getPackageUpdateTime(context);
        }
        else {
            result = getApkEntryTime(context);
        }
        
        return result;
    }

    // From API level 9 the package manager reports the last update time
    private static long getPackageUpdateTime(Context context) {
        long result = 0;
        
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 
            	    PackageManager.GET_META_DATA);
            result = packageInfo.lastUpdateTime;
        } catch (NameNotFoundException e) {
            ApplicationLog.logException(e);
        }
        
        return result;
    }
    
    // Before API level 9 we use the time of the database entry in the APK
    private static long getApkEntryTime(Context context) {
        long result = 0;
        ZipFile packageFile = null;
        
        try {                           
            final PackageManager packageManager = context.getPackageManager();
            final ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The APK is read as a zip file, and the finally block closes it even when the entry
            // is missing or a lookup throws. Errors on close are ignored.
            packageFile = new ZipFile(appInfo.sourceDir);    

            ZipEntry entry = packageFile.getEntry("com/syveza/printerdatabase/printer.db");
            if (entry != null) {
                result = entry.getTime();
            } else {
                ApplicationLog.error("Cannot find printer database");
            }
        } catch (IOException e) {
            ApplicationLog.logException(e);
        } catch (NameNotFoundException e) {
            ApplicationLog.logException(e);
        } finally {
            if (packageFile != null) {
                try {
                    packageFile.close();
                } catch (IOException e) { }
            }
        }
        
        return result;
    }

    /**
     * Calling this again does nothing, because the field is nulled after closing.
     */
    final void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
        
    }
    
    @Override
    protected final void finalize() throws Throwable {
        try {
            if (database != null) { 
                ApplicationLog.warn("Closing PrinterDatabase in finalize()");
                closeDatabase();            
            }
        } finally {
            super.finalize();
        }
    }
    
/* Looks up the printer by hardware id first and falls back to the driver name
 * when the hardware id gives no match.
 */  
@Override
public final PrinterModelEntry findPrinter(String drivername, String hwid) {
    PrinterModelEntry result = null;
    Cursor printersCursor = null;

    if (ApplicationLog.isDebugEnabled()) {
        ApplicationLog.debug("Printer Database Lookup - Hardware Id: " + hwid + " Driver Name:" + drivername);
    }

    try {
        // join blocks until the loader thread ends, and clearing the field lets later lookups skip
        // it. An interrupt returns null without clearing the field, so the next lookup joins
        // again.
        if (loader != null) {
            loader.join();
            loader = null;
        }
    } catch (InterruptedException e) {
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("Printer Database - Database initialization failed.");
        }
        
        return result;
    }
    
    if (database != null) {
        if (hwid != null) {
            // The lookup takes two steps: map the hardware id string to its numeric Id, then fetch
            // Printer rows linked through PrinterHardwareId. Only the first matching Id is used.
            Cursor cursor = database.rawQuery(
                "SELECT Id from HardwareId WHERE HardwareId = ?",
                new String[] { hwid });
            if (cursor != null) {
                if (cursor.moveToFirst()) {                    
                    printersCursor = database.query("Printer", printerColumns, 
                        "Id IN (SELECT Printer FROM PrinterHardwareId WHERE HardwareId = ?)",
                        new String[] { Integer.toString(cursor.getInt(0)) },
                        null, null, null);
                }

                cursor.close();
            }
        }

        // The driver-name query runs when no hwid was given, when the hwid was unknown, or when it
        // matched no Printer rows.
        if (printersCursor == null || printersCursor.getCount() == 0) {
            // HW ID not found, so use the driver name instead
            if (printersCursor != null) {
                printersCursor.close();  // close query which returned 0 rows
                printersCursor = null;
            }

            if (drivername != null) {
                printersCursor = database.query("Printer", printerColumns, "Name = ?",
                    new String[] { drivername }, null, null, null);

            }
        }

        // Only the first row is used. The three booleans come from Capabilities bits 0x40000000,
        // 0x20000000 and 0x80000000. The last is the int sign bit, so any negative Capabilities
        // value sets the third flag.
        if (printersCursor != null && printersCursor.moveToFirst()) {
            result = new PrinterModelEntry(                         
                printersCursor.getInt(0),
                (printersCursor.getInt(1) & 0x40000000) != 0,
                (printersCursor.getInt(1) & 0x20000000) != 0,
                (printersCursor.getInt(1) & 0x80000000) != 0);
        }
        
        if (printersCursor != null) {
            printersCursor.close();
        }        
    }
    
    if (ApplicationLog.isDebugEnabled()) {
        if (result != null) {
            ApplicationLog.debug("Printer Database - Lookup succeeded.");
        } else {
            ApplicationLog.debug("Printer Database - Lookup failed - not in database");
        }
    }

    
    return result;
}

@Override
public final List getPageSizes(PrinterModelEntry printer) {
    List result = null;

    try {
        if (loader != null) {
            loader.join();
            loader = null;
        }
    } catch (InterruptedException e) {        
        return result;
    }
    
    if (database != null) {
        // The list holds at most one entry: the first Personality row as parsed by
        // PrinterModelEntry.parsePersonality. It stays empty when no row matches or parsing
        // returns null.
        result = new ArrayList();
        Cursor personalityCursor = database.query("Personality", new String[] { "Name" }, 
            "Id IN (SELECT Personality FROM Printer WHERE Id = ?)",
            new String[] { Integer.toString(printer.id) }, null, null, null);
        if (personalityCursor != null) {
            if (personalityCursor.moveToFirst()) {
                CapabilityEntry capabilityEntry = PrinterModelEntry.parsePersonality(personalityCursor.getString(0));                
                
                if (capabilityEntry != null) {                
                    result.add(capabilityEntry);
                }
            }

            personalityCursor.close();
        }

    }
    
    return result;
}

@Override
public final List getMediaTypes(PrinterModelEntry printer) {
    List result = null;

    try {
        if (loader != null) {
            loader.join();
            loader = null;
        }
    } catch (InterruptedException e) {
        return result;
    }
    
    // Get the paper sizes supported by the printer
    if (database != null) {
        // The list is empty when the printer row is missing or no capability bit is set.
        result = new ArrayList();
        Cursor printerCursor = database.query("Printer", new String[] { "Capabilities" }, "Id = ?",
            new String[] { Integer.toString(printer.id) }, null, null, null);
        
        if (printerCursor != null) {
            if (printerCursor.moveToFirst()) {
                int capabilities = printerCursor.getInt(0);
                // Each set bit runs one PaperSize query. For example, Capabilities 0x5 sets bits 0
                // and 2, so the rows with Id 1 and 3 are added. Each row's width and height are
                // multiplied by 100.
                for (int i = 1; i <= capabilityFlags.length; i++) {
                    if ((capabilityFlags[i - 1] & capabilities) != 0) {
                        Cursor sizeCursor = database.query("PaperSize", new String[] { "IdUsed", "Width", "Height" }, "Id = ?",
                            new String[] { Integer.toString(i) }, null, null, null);
                        sizeCursor.moveToFirst();
                        result.add(new PaperSize((short)sizeCursor.getInt(0),
                                new MediaDimensions(sizeCursor.getInt(1) * 100, sizeCursor.getInt(2) * 100, 3)));                        
                        sizeCursor.close();
                    }
                }
            }

            printerCursor.close();
        }
        
    }
    
    return result;
}


/**
 * Any previously open database is closed first, so only one handle is held. The file is opened
 * read-only and without localized collators.
 */
final void open(String path) {
    closeDatabase();    
    database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
}

}
