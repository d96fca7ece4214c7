/*
 * Background thread that writes coverage data to a file every intervalSeconds seconds until it is
 * interrupted while sleeping.
 */
package unnamed;

final class CoverageDumpThread extends Thread {
   final int intervalSeconds;
   final String filePath;

   CoverageDumpThread(int intervalSeconds, String filePath) {
      this.intervalSeconds = intervalSeconds;
      this.filePath = filePath;
   }

   @Override
   public final void run() {
      try {
         while(true) {
            // The interval is in seconds; an interrupt ends the loop and the thread.
            Thread.sleep(this.intervalSeconds * 1000);
            ApplicationLog.info("Dumping Code Coverage data");
            EmmaCoverage.dumpCoverage(this.filePath);
         }
      } catch (InterruptedException e) {
      }
   }
}
