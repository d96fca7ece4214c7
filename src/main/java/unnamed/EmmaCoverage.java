/*
 * Reaches an optional code coverage runtime through reflection, so the code still runs without
 * that runtime on the classpath. isEnabled reports whether its class can be found and dumpCoverage
 * writes its data once. startCoverageDumps starts a CoverageDumpThread that repeats the dump on a
 * fixed interval.
 */
package unnamed;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EmmaCoverage {
   // Asks the EMMA runtime, via reflection, to write its coverage data to the given file
   public static void dumpCoverage(String path) {
      File file = new File(path);

      try {
         Class runtimeClass = Class.forName("com.vladium.emma.rt.RT");
         // The parameter types must match exactly: a File and two primitive booleans, both passed
         // as false.
         Method dumpMethod = runtimeClass.getMethod("dumpCoverageData", new Class[]{file.getClass(), Boolean.TYPE, Boolean.TYPE});
         Object[] arguments = new Object[]{file, Boolean.valueOf(false), Boolean.valueOf(false)};
         // The method is static, so the target object is null; each reflective failure is logged
         // and swallowed.
         dumpMethod.invoke(null, arguments);
      } catch (ClassNotFoundException e) {
         ApplicationLog.error("Is emma jar on classpath?", e);
      } catch (SecurityException e) {
         ApplicationLog.error(e);
      } catch (NoSuchMethodException e) {
         ApplicationLog.error(e);
      } catch (IllegalAccessException e) {
         ApplicationLog.error(e);
      } catch (InvocationTargetException e) {
         ApplicationLog.error(e);
      }

   }

   public static boolean isEnabled() {
      boolean enabled = false;

      // Any Throwable, including linkage errors, leaves the result false.
      try {
         Class runtimeClass = Class.forName("com.vladium.emma.rt.RT");
         if(runtimeClass != null) {
            enabled = true;
         }
      } catch (Throwable e) {
      }

      return enabled;
   }

   /**
    * Each call starts another thread; the argument order here differs from that of
    * CoverageDumpThread's constructor.
    */
   public static void startCoverageDumps(String path, int intervalSeconds) {
      (new CoverageDumpThread(intervalSeconds, path)).start();
   }
}
