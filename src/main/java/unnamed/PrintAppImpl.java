/*
 * Concrete application for the printing app. After BasePrintApp.onCreate has set up storage,
 * drivers and networking, onAppCreate runs initApp. initApp wraps the job manager for the queue,
 * registers image print handlers for several format codes, loads resource-driven flags and labels,
 * binds the queue notification service and, only in the main process, restores saved printers. Job
 * events from the PrintJobManager arrive through the three onJob methods and are forwarded to the
 * notification service once its connection has delivered it; before that, or after a disconnect,
 * they are dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.syveza.activities.PrintQueueActivity;
import com.syveza.printApp.PrintQueueNotificationService;

import java.util.Collection;
import java.util.Vector;

public final class PrintAppImpl extends BasePrintApp implements PrintQueueProvider {

    /**
     * Created only in the MAIN process; getPrinterStore returns null in the preview and discovery
     * processes.
     */
    private static PrinterManager printerStore;
    /**
     * Null when no job manager existed during initApp, which is the case in the preview and
     * discovery processes; getDevice and getSharedPrinterCache return it as is.
     */
    public static PrintQueueWrapper printerCache;
    private final Vector items;
    private LocationDispatcher locationDispatcher;
    /**
     * Set and cleared by PrintQueueServiceConnection; it stays null until the bound service
     * connects.
     */
    PrintQueueNotificationService notificationService;
    private final ContextHolder holder;

    public PrintAppImpl(Context context) {
		super(context);
		this.items = new Vector();
		this.holder = new ContextHolder(this);
	}
    
    @Override
    protected final void dispatchEvent(NativeCallbacks printApp) {
        FieldMapInit.registerFieldMaps(printApp);
    }

    @Override
    protected final void onAppCreate() {
    	
        if (ApplicationLog.isInfoEnabled()) {
			ApplicationLog.info("onCreate()");
		}
        this.initApp();
    }
    
    @Override
    protected final Collection getPrinterList() {
        return null;
    }

    private void initApp() {
        if (ApplicationLog.isInfoEnabled()) {
        	ApplicationLog.info("initApp() start..");
        }
        PrintJobManager jobManager = BasePrintApp.getPrintService();
        if (jobManager != null) {
           // The queue wrapper exists only when BasePrintApp created a job manager.
           printerCache = new PrintQueueWrapper(jobManager);
        }
        Bootstrap.init();
        tabletLayout = this.getResources().getBoolean(R.bool.tabletsize);
        
        try {
           PackageManager packageManager = this.getPackageManager();
           if (packageManager != null) {
              PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
              if (packageInfo != null) {
            	  // With an app name "name" and version "2.0", the log tag becomes "name_2.0".
            	  ApplicationLog.setTag(this.getString(R.string.lowerAppName) + "_" + packageInfo.versionName);
              }
           }
        } catch (PackageManager.NameNotFoundException e) {
           ApplicationLog.logException(e);
        }
        
        CookieSyncManager.createInstance(this);
       
        try {
           // A failure to create the printer database is logged and initApp continues with no
           // model provider set.
           PrinterDatabase database = PrinterDatabase.create(this, new HardwareIdCleaner());
           PrinterModelRegistry.setProvider(database);
        } catch (Exception e) {
           ApplicationLog.logException(e);
        }
        
        ProviderHolder.setProvider(new DefaultProvider());
        // Sets both flags in one step so they always hold opposite values.
        enableHardwareLayers = !(disableHardwareLayers = this.getResources().getBoolean(R.bool.disable_hardware_layers_config_flag));
        this.registerSimSerial();
        this.locationDispatcher = new LocationDispatcher(this);
        initHttpClient();
        this.bindNotificationService();
        // This can be null when the application context is not a PrintAppImpl.
        PrintAppImpl app = getInstance(this);
        // Format codes 2, 3, 8, 9, 16 and 33 are all handled by ImagePrintThread.
        FormatHandler printHandler = new FormatHandler(2, ImagePrintThread.class);
        PrintManager.register(printHandler);
        PrintManager.register(new FormatHandler(3, ImagePrintThread.class));
        PrintManager.register(new FormatHandler(8, ImagePrintThread.class));
        PrintManager.register(new FormatHandler(9, ImagePrintThread.class));
        PrintManager.register(new FormatHandler(16, ImagePrintThread.class));
        PrintManager.register(new FormatHandler(33, ImagePrintThread.class));
        FieldMapInit.createStyles(app);
        initLabels();
        // Assigned in every process, which replaces the main-process cache that
        // BasePrintApp.onCreate built.
        printerStatus = new CacheIndex(this, this.getString(R.string.db_status));

        // Saved printers are restored only in the main process; the other processes log at error
        // level and skip the restore.
        if (printMode == ProcessType.MAIN)
    	{
    		printerStore = new PrinterManager(this);
    		
    		printerStore.restorePrinters(new PrinterRestoreListener(this));
    	}
    	else
    	{
    		if (ApplicationLog.isErrorEnabled())
    		{
    			ApplicationLog.error("Printers restore - do nothing, this is the print preview process");
    		}
    	}

        if (ApplicationLog.isInfoEnabled()) { ApplicationLog.info("initApp() done"); }
    }

    private void bindNotificationService() {
       PrintQueueServiceConnection conn = new PrintQueueServiceConnection(this);
       Intent printQueueIntent = new Intent(this, PrintQueueNotificationService.class);
       // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is not already
       // running.
       this.bindService(printQueueIntent, conn, 1);
    }

    @Override
    public final void onTerminate() {}

    private void initLabels() {
        // These resource strings are copied into static fields, so they take the locale that is
        // active at startup.
        CopyPrintThread.defaultFileName = this.getString(R.string.fileCopy);
        PrintJobManagerImpl.configure(this.getString(R.string.fileCopy));
        DriverCatalog.vendorName = this.getString(R.string.manufacturer);
    }

    public static PrinterManager getPrinterStore() {
        return printerStore;
    }

    public static final void startPrintQueue(Context context) {
       context.startActivity(PrintQueueActivity.createIntent(context));
    }

    public static final void showNoWifiDialog(FragmentActivity activity) {
       showWifiFragment(activity, false);
    }

    private static void showWifiFragment(FragmentActivity activity, boolean addPrinters) {
       NoWifiDialogFragment.show2(activity, false, null);
    }

    /**
     * Storage levels 0, 1 and 3 give the insufficient-storage toast, 2 gives no-storage and 4
     * gives unavailable. Returns true only when no toast was chosen; for example, level 2 posts
     * ShowNoStorageToast and returns false. With a null activity nothing is shown, but the result
     * is the same.
     */
    static final boolean showPlatformError(Activity activity) {
       Runnable action = null;
       switch(StorageUtils.getStorageLevel()) {
       case 0:
       case 1:
       case 3:
          action = new ShowInsufficientStorageToast(activity);
          break;
       case 2:
          action = new ShowNoStorageToast(activity);
          break;
       case 4:
          action = new ShowStorageUnavailableToast(activity);
          break;
       default:
          break;
       }

       if(activity != null && action != null) {
           activity.runOnUiThread(action);
       }

       return action == null;
    }

    static final void showToast(Context context, int id) {
       // Duration 1 is Toast.LENGTH_LONG.
       Toast.makeText(context, id, 1).show();
    }

    private final void registerSimSerial() {
       TelephonyManager manager = (TelephonyManager)this.getSystemService("phone");
       String serial = manager.getSimSerialNumber();
       if (serial != null) {
          // When a SIM serial can be read, its encoded form replaces cipher context slot 1 that
          // BasePrintApp set; otherwise that slot is left as it was.
          CipherRegistry.setContext(1, TextCodec.encode(serial));
       }
    }

    @Override
    public final void onJobAdded(QueuedJob job) {
       // Events are dropped while the notification service is unbound.
       if (job != null && this.notificationService != null) {
          this.notificationService.onJobUpdated(job);
       }
    }

    @Override
    public final void onJobStateChanged(QueuedJob job) {
       if (this.notificationService != null && job != null) {
          this.notificationService.showJobNotification(job);
       }
    }

    @Override
    public final void onJobRemoved(QueuedJob job) {
       if (job != null && this.notificationService != null) {
          this.notificationService.showJobNotification(job);
       }
    }

    public final void refreshService() {
       if (this.notificationService != null) {
          // Removes every notification the service shows, if the service is bound.
          this.notificationService.cancelAllNotifications();
       }
    }

    @Override
    public final PrintQueueWrapper getDevice() {
       return printerCache;
    }

    /**
     * Always throws; the printer list is reached through getPrinterStore.
     */
    @Override
    public final FavouritesCache getFavouritesCache() {
       
       throw new UnsupportedOperationException("getFavouritesCache() called - this should be a call to getPrinterStore()");
    }

    public static PrintQueueWrapper getSharedPrinterCache() {
       return printerCache;
    }

    public static PrintAppImpl getInstance(Context context) {
       BasePrintApp _this = BasePrintApp.fromContext(context);
       return _this instanceof PrintAppImpl ? (PrintAppImpl)_this : null;
    }
 }
