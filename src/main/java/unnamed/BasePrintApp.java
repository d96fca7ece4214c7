/*
 * Android application base that, when the class loads, installs Android implementations into
 * static registries shared by the rest of the program. In onCreate it works out which process it
 * is in from the text after ":" in the process name, then sets up temporary storage, the print
 * queue store and drivers to match. Only the main process creates the shared PrintJobManager,
 * registers this app as its listener and builds the status cache. Network discovery starts if a
 * connection already exists, and connectivity broadcasts go to networkStatus. Subclasses add their
 * own setup in dispatchEvent and in onAppCreate, which runs last, before ready is set and waiting
 * threads are woken.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.syveza.android.io.net.NetworkStatus;
import com.syveza.android.logger.AndroidLogger;
import com.syveza.android.wifidirect.WifiDirectImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public abstract class BasePrintApp extends ContextWrapper implements PrintAppContext, IPrintApp, PrintJobManagerListener {

   protected static final Object keyA = new byte[]{0, 0, 0, 0};
   protected static final Object keyB = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Created once in the constructor and handed out by getCache.
    */
   private final AppCache cache;
   /**
    * Set to true under this object's lock at the very end of onCreate, together with notifyAll, so
    * threads waiting on the app's monitor can tell that startup has finished.
    */
   private boolean ready;
   /**
    * Stays MAIN until onCreate reads the process suffix. It then chooses the branches in
    * ensureTempDir, onCreate and reinitPrintService, and PrintAppImpl uses it to restore printers
    * only in the main process.
    */
   protected ProcessType printMode;
   /**
    * Guarded by its own monitor in addHandler and removeHandler.
    */
   final Collection handlers;
   protected boolean debugMode;
   /**
    * Built around this app and registered in onCreate as the receiver for connectivity-change
    * broadcasts.
    */
   final NetworkStatus networkStatus;
   private final NetworkStatusListener statusListener;
   /**
    * Static and shared across the process, but set only on the MAIN path. In the preview and
    * discovery processes it stays null, so createJob returns null and registerCallback does
    * nothing.
    */
   static PrintJobManager printService;
   protected AndroidUsbManager backgroundTask;
   /**
    * True only when OptionalFeature.probe finished without throwing anything. Any Throwable is
    * caught, so a missing class cannot stop this class from loading, and onCreate touches
    * OptionalFeature only when this is true.
    */
   protected static boolean featureAvailable;
   /**
    * Set by PrintAppImpl.initApp from a resource flag; enableHardwareLayers always holds the
    * opposite value.
    */
   public static boolean disableHardwareLayers;
   public static boolean enableHardwareLayers;
   public static boolean tabletLayout;
   /**
    * Set in onCreate for the main process only, then replaced in every process by
    * PrintAppImpl.initApp.
    */
   public CacheStore printerStatus;

   static {
      int coverageIndex = 0;
      try {
         OptionalFeature.probe();
         featureAvailable = true;
      } catch (Throwable e) {
         featureAvailable = false;
      }
      // The static block runs once per class load, before any instance exists, so these registries
      // are already filled when the constructor and onCreate use them.
      ApplicationLog.setLogger(new AndroidLogger());
      AppEnvironment.setProvider(new AndroidEnvironmentProvider());
      AwtShim.initAndroidAWTShim();
      RenderSupport.setImplementation(new AndroidRenderSupport());
      PlatformImageDecoder.setFactory(NativeSupport.getInstance());
      AbstractFontPrinter.setFontFactory(PreviewDriver.getFactory());
      PrintPictureHolder.setInstance(new SkiaPrintPicture());
      SkiaFactoryHolder.setFactory(PicturePageWriter.getFactory());
      CipherRegistry.setCipherClass(PbeCipher.class);
      CipherRegistry.setContext(0, keyA);
      CipherRegistry.setContext(1, keyB);
      StorageSupport.setImplementation(new AndroidStorageSupport());
      ResourceRegistry.setRenderer(new ColorMath());
      DisplaySupport.setImplementation(new AndroidDisplaySupport());
      DeviceInfoSupport.setImplementation(new AndroidDeviceInfo());
      LocaleSupport.setImplementation(new AndroidLocaleSupport());
      AppCallbacksHolder.setCallbacks(new PrintAppCallbacks());
      // Coverage dumps run only when coverage support is enabled and the configured mode is
      // nonzero; that same mode is passed on to the dump routine.
      if (EmmaCoverage.isEnabled() && AppEnvironment.getCoverageMode() != 0) {
         ApplicationLog.info("Running Code Coverage Thread");
         synchronized (EmmaCoverage.class) {
            // Pick the first coverage file name that does not exist yet
            do {
               // The index is raised before the first existence check, so the first candidate is
               // coverage_1.ec. If coverage_1.ec and coverage_2.ec exist, the loop stops at 3.
               coverageIndex++;
            } while (new File(Environment.getExternalStorageDirectory() + "/coverage_" + coverageIndex + ".ec").exists());
            EmmaCoverage.startCoverageDumps(Environment.getExternalStorageDirectory() + "/coverage_" + coverageIndex + ".ec", AppEnvironment.getCoverageMode());
         }
      }
      DiscoverySupport.setImplementation(new AndroidDiscoverySupport());
      PersistenceHelper.setPersister(new DefaultJobStorage());
      TypeHandlerRegistry.register(PrintSettings.class, new PrintSettingsHandler());
      ExtensionRegistry.register(new DefaultExtension());
   }

   public BasePrintApp(Context context) {
      super(context);
      this.networkStatus = new NetworkStatus(this);
      this.cache = new AppCache();
      this.handlers = new ArrayList();
      this.printMode = ProcessType.MAIN;
      this.statusListener = new NetworkStatusListener(this, (byte)0);
   }

   /**
    * Called once from onCreate with the native-callback bridge, right after that bridge is
    * installed in NativeBridge.
    */
   protected abstract void dispatchEvent(NativeCallbacks callbacks);

   protected abstract Collection getPrinterList();

   protected abstract void onAppCreate();

   /**
    * InvalidateStatusTask calls this on a background thread and logs an
    * UnsupportedOperationException instead of letting it propagate.
    */
   public abstract FavouritesCache getFavouritesCache();

   /**
    * Starts a new thread named InvalidateStatus on each call and returns at once, without waiting
    * for the invalidation to finish.
    */
   protected final void invalidateStatus(PrinterInfo printer) {
      (new Thread(new InvalidateStatusTask(this, printer), "InvalidateStatus")).start();
   }

   public final AppCache getCache() {
      return this.cache;
   }

   /**
    * For package "a.b" this gives ".a.b", which is used as the directory prefix for TempFileCache
    * and StorageDirectory.
    */
   private static String getPackageSuffix(Context context) {
      return "." + context.getPackageName();
   }

   /**
    * Zero when the package is not found. The value is passed to FontManager as the font cache signature.
    */
   private static long getAppLastModified(Context context) {
      long lastModified = 0L;

      try {
         ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
         // This is the modification time of the installed package file, so the font cache
         // signature changes whenever a different package file is installed.
         lastModified = (new File(ai.sourceDir)).lastModified();
      } catch (PackageManager.NameNotFoundException e) {
        ApplicationLog.logException(e);
      }
      return lastModified;
   }

   /**
    * Falls back to DefaultCrashReporter unless file reporting is available, is not disabled and
    * has a report path configured.
    */
   private void initCrashLogger() {
       CrashReporter logger = new DefaultCrashReporter();
       if (FileCrashReporter.isAvailable() && !AppEnvironment.isCrashReportingDisabled()) {
          String crashPath = AppEnvironment.getCrashReportPath();
          if (crashPath != null) {
             logger = new FileCrashReporter(this, crashPath);
          }
       }
       CrashReporting.setReporter(logger);
    }

   /**
    * Order matters here. The crash reporter is in place first, printMode is settled before
    * ensureTempDir and the mode switch read it, and onAppCreate runs only after every shared
    * service is registered.
    */
   public final void onCreate() {
      if (featureAvailable) {
         if(AppEnvironment.isOptionalFeatureEnabled()) {
            OptionalFeature.enable();
         } else {
            OptionalFeature.disable();
         }
      }
      this.initCrashLogger();
      // For a process named "a.b:printPreview" the suffix is "printPreview" and the mode becomes
      // PRINT_PREVIEW. The main process name has no colon, so its suffix is empty and, like any
      // unknown suffix, leaves the mode at MAIN.
      String mode = getProcessSuffix(this);
      if (StringUtil.isNotEmpty(mode)) {
         if(mode.compareTo("printPreview") == 0) {
            this.printMode = ProcessType.PRINT_PREVIEW;
         } else if(mode.compareTo("printerDiscovery") == 0) {
            this.printMode = ProcessType.PRINTER_DISCOVERY;
         }
      }
      // Must run before the TempFiles check below, which it may make available.
      this.ensureTempDir();
      FontManager.setSignature(getAppLastModified(this));
      // If TempFiles is still unavailable, queue storage, drivers and the job manager are all
      // skipped here and printService stays null; reinitPrintService repeats this setup.
      if(TempFiles.isAvailable()) {
         this.initPrintQueueFile();
         switch(printMode) {
         case PRINTER_DISCOVERY:
            break;
         case PRINT_PREVIEW:
            DriverStartup.initPreview(StorageSettings.fromContext(this));
            break;
         case MAIN:
         default:
            // Only the main process owns a job manager; registerCallback further down attaches
            // this app to it.
            printService = PrintJobManagerImpl.create();
            DriverStartup.init(StorageSettings.fromContext(this), true);
         }
      } else {
         ApplicationLog.warn("TemporaryFile is not available now. TemporaryFile and objects depending on it will be re-initialised when used.");
      }

      DateFormatter.setProvider(new AndroidDateFormatter(this));
      IndexSourceHolder.setIndexSource(new AndroidIndexSource(this));
      PrinterNameResolver.setResolver(new AndroidPrinterNameResolver(this));
      HostNameLookup.setResolver(PrinterNameResolver.getResolver());
      // Discovery services start here only when a connection exists at startup; later changes
      // reach statusListener, which is registered next.
      if (this.networkStatus.isConnected()) {
         MacAddressCache.flushCache();
         MacAddressCache.startSearch();
         PrinterDiscovery.start();
         NetBiosLookup.start();
         NetworkScanner.start();
      }
      this.networkStatus.addListener(this.statusListener, 6);
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      this.registerReceiver(this.networkStatus, filter);
      // The bridge is installed globally before it is handed to the subclass, so it is already in
      // NativeBridge when dispatchEvent receives it.
      AndroidNativeCallbacks bridge = new AndroidNativeCallbacks(this);
      NativeBridge.setBridge(bridge);
      this.dispatchEvent(bridge);
      PowerManagerHolder.setPowerManager(new AndroidPowerManager(this));
      BluetoothSupport.setImplementation(new AndroidBluetoothSupport(this));
      this.backgroundTask = new AndroidUsbManager(this);
      // Wi-Fi Direct tokens are used only when the system offers the "wifip2p" service and
      // DeviceCompat reports support.
      if (isWifiDirectEnabled(this.getSystemService("wifip2p") != null)) {
         TokenManager.setTokenProvider(new WifiDirectImpl(this));
      }
      AndroidSetup.init(this);
      // Adds this app as a job listener so the onJob callbacks fire; it does nothing when
      // printService is null.
      registerCallback(this);
      if (this.printMode == ProcessType.MAIN) {
         this.printerStatus = new CacheIndex(this, NativeBridge.lookupString(1129270867, 24));
      }
      PrintManager.create(this.debugMode);
      this.onAppCreate();
      synchronized (this) {
         this.ready = true;
         this.notifyAll();
      }
   }

   private static boolean isWifiDirectEnabled(boolean available) {
      return available && DeviceCompat.supportsWifiDirect();
   }

   /**
    * Repeats the storage and driver setup from onCreate using the reinit variants, without
    * checking TempFiles.isAvailable first.
    */
   public final void reinitPrintService() {
      this.ensureTempDir();
      this.initPrintQueueFile();
      switch(printMode) {
      case PRINTER_DISCOVERY:
         break;
      case PRINT_PREVIEW:
         DriverStartup.reinitPreview(StorageSettings.fromContext(this), true);
         break;
      case MAIN:
      default:
         // The class lock plus the null check mean that concurrent calls create at most one job
         // manager.
         synchronized (PrintJobManagerImpl.class) {
            if(printService == null) {
               printService = PrintJobManagerImpl.create();
            }
         }
         DriverStartup.reinit(StorageSettings.fromContext(this), true);
      }
   }

   private void initPrintQueueFile() {
      // Only the first call installs queue storage; once PrintEnvironment is ready, later calls
      // leave it unchanged.
      if(!PrintEnvironment.isReady()) {
         String suffix = getPackageSuffix(this);
         PrintEnvironment.setImplementation(new StorageDirectory(suffix, "PrintQueue"));
      }
   }

   private void ensureTempDir() {
      String suffix = getPackageSuffix(this);
      // A store that is already set is kept. In MAIN with package "a.b", the new store is
      // TempFileCache(".a.b", "PrintTmp").
      if (!TempFiles.isAvailable()) {
         switch(printMode) {
         // Discovery sets no temporary store, so TempFiles may stay unavailable there.
         case PRINTER_DISCOVERY:
            break;
         case PRINT_PREVIEW:
            TempFiles.setStore(new TempFileCache(suffix, "PrintPreviewTmp"));
            break;
         case MAIN:
         default:
            TempFiles.setStore(new TempFileCache(suffix, "PrintTmp"));
            break;
         }
      }
   }

   /**
    * "a.b:printPreview" gives "printPreview". "a.b", a null name, or "a.b:x:y" (which splits into
    * three parts) all give an empty string.
    */
   private static final String getProcessSuffix(Context context) {
      String processSuffix = "";
      String processName = getProcessName(context);
      if (processName != null && processName.length() > 0) {
         String[] split = processName.split(":");
         if (split.length == 2) {
            processSuffix = split[1];
         }
      }
      return processSuffix;
   }

   private static final String getProcessName(Context context) {
      String processName = null;
      int processId = android.os.Process.myPid();
      for (ActivityManager.RunningAppProcessInfo process : ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses()) {
         if(process.pid == processId) {
            processName = process.processName;
            break;
         }
      }
      return processName;
   }

   public final NetworkStatus getNetworkStatus() {
      return this.networkStatus;
   }

   public static final boolean isNetworkOnline(Context context) {
      // Goes through the application's own networkStatus, so any Context belonging to the app
      // gives the same answer.
      return ConnectionTypes.isOnline(fromContext(context).networkStatus.getConnectionType());
   }

   public final String getNetworkName() {
      return this.networkStatus != null?this.networkStatus.getNetworkName():"";
   }

   public final void addHandler(Handler handler) {
      // Null handlers are ignored, and adds and removes share the list's monitor.
      if(handler != null) {
         synchronized (this.handlers) {
            this.handlers.add(handler);
         }
      }
   }

   public final void removeHandler(Handler handler) {
      if(handler != null) {
         synchronized (this.handlers) {
            this.handlers.remove(handler);
         }
      }
   }

   public void onTerminate() {
      if(this.backgroundTask != null) {
         this.backgroundTask.unregisterAll();
      }
   }
    public static void onPreStart() {}

   public static void onPostStop() {}

   public static void onLowMemory() {}

   public static final QueuedJob createJob(PrintSource request, PrintService settings, JobSettings options) {
      return createJobInternal(request, settings, options);
   }

    private static QueuedJob createJobInternal(PrintSource request, PrintService settings, JobSettings options) {
      // Returns null when request or settings is null, or when this process has no job manager.
      if (request != null && settings != null && printService != null) {
         QueuedJob job = printService.submitJob(request, settings, options, true);
         return job;
      }
      return null;
   }

   private static void registerCallback(PrintJobManagerListener listener) {
      if (printService != null) {
         printService.addListener(listener);
      }
   }

   public static final PrintJobManager getPrintService() {
      return printService;
   }

   protected static final void initHttpClient() {
      // Any exception while installing the cipher is logged and swallowed, and startup carries on.
      try {
    	 CryptoFacade.setProvider(new RsaDesCipher());
      } catch (Exception e) {
         ApplicationLog.logException(e);
      }
   }

   public static void disableHardwareAcceleration(View viewObject) {
      if(disableHardwareLayers) {
         // Layer type 1 is View.LAYER_TYPE_SOFTWARE, which forces software rendering for this
         // view.
         viewObject.setLayerType(1, null);
      }
   }

   private static IPrintApp getPrintAppFromContext(final Context context) {
      Context appContext = context.getApplicationContext();
      IPrintApp app = null;
      // Logs an error and returns null when the application context is not an IPrintApp.
      if(appContext instanceof IPrintApp) {
         app = ((IPrintApp)appContext).getPrintApp();
      } else {
         ApplicationLog.error("Application does not derive from IPrintApp");
      }
      return app;
   }

   public static BasePrintApp fromContext(final Context context) {
      IPrintApp app = getPrintAppFromContext(context);
      // Returns null unless the IPrintApp that was found is a BasePrintApp.
      return app instanceof BasePrintApp?(BasePrintApp)app:null;
   }

   @Override
   public final IPrintApp getPrintApp() {
      // Returning itself lets fromContext resolve any Context of this app to this instance.
      return this;
   }
}
