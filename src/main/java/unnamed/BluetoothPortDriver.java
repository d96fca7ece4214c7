/*
 * Drives a Bluetooth printer by handing whole spool files to a PrintJob rather than streaming
 * bytes. beginDocument must run first, since it creates the job that setOutputTarget, endJob and
 * abortJob use. setOutputTarget submits each file with this driver's address and remembers which
 * ids to delete, and endJob deletes those spools after finishing the job. writeRows is a throttled
 * reachability probe, and createSpool turns a device status query, or that probe when the query
 * fails, into a cached JobError.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class BluetoothPortDriver extends PortDriver {
   /**
    * Both intervals are static, so they are shared by every driver instance.
    */
   private static int statusProbeIntervalMs = 5000;
   private static int statusCacheIntervalMs = 5000;
   private final String address;
   /**
    * Job ids whose spool files endJob deletes; setOutputTarget fills it and only beginDocument
    * empties it.
    */
   private final List pendingJobIds = new ArrayList();
   /**
    * Result of the last probe, 0 reachable or 1 not; it starts at 1 so nothing counts as reachable
    * before a probe succeeds.
    */
   private int probeResult = 1;
   private PrintJob job;
   /**
    * Both timestamps start at 0, so the first writeRows and the first createSpool always contact
    * the device.
    */
   private long lastProbeTime;
   private long lastStatusTime;
   /**
    * One JobError is reused for every status; callers get this same object, which the next refresh
    * overwrites.
    */
   final JobError statusCache = new JobError();

   public BluetoothPortDriver(String address) {
      this.address = address;
   }

   @Override
   public final void setFonts(List list) {
   }

   @Override
   public final void setPatterns(List list) {
   }

   @Override
   public final void setImages(List list) {
      list.add(new BoolOption(true));
   }

   @Override
   public final void setResources(List list) {
      // Starts at 1, so entry 0 of mediaSizes is never offered; each PaperSize takes its array
      // index as its id.
      for(int index = 1; index < MediaRegistry.mediaSizes.length; ++index) {
         PaperSize size = new PaperSize((short)index, MediaRegistry.mediaSizes[index]);
         list.add(size);
      }

   }

   @Override
   public final void setColorSpaces(List list) {
      list.add(new CopiesOption(0));
   }

   @Override
   public final void setOptions(EncryptedValue options) {
   }

   @Override
   public final void setHosts(List list) {
      CapabilityEntry entry;
      // The capability id depends only on the address prefix: 45 for either recognised prefix, 46
      // otherwise.
      if(BluetoothSupport.isKnownVendorAddress(this.address)) {
         entry = new CapabilityEntry(45, "");
         list.add(entry);
      } else {
         entry = new CapabilityEntry(46, "");
         list.add(entry);
      }

   }

   // Probes the device by opening a short connection; 0 means reachable, 1 unreachable
   @Override
   public final int writeRows(int first, int second) throws IOException {
      // Both arguments are ignored. lastProbeTime is set in finally, so a failed probe also waits
      // out the interval: after a probe fails at t=10000 ms, calls up to t=15000 return 1 without
      // reconnecting, and the next call after that probes again.
      if(System.currentTimeMillis() - this.lastProbeTime > statusProbeIntervalMs) {
         // Reset before trying, so an exception from opening or from setConnectionMode leaves the
         // result at unreachable.
         this.probeResult = 1;
         BluetoothConnection connection = null;

         try {
            connection = BluetoothSupport.openBluetooth(this.address);
            connection.setConnectionMode(1);
            this.probeResult = 0;
         } catch (IOException e) {
            ApplicationLog.error(e);
         } finally {
            this.lastProbeTime = System.currentTimeMillis();
            if(connection != null) {
               connection.close();
            }

         }
      }

      return this.probeResult;
   }

   @Override
   public final void beginDocument(String first, String second, PrintResource resource) {
      // A failure to switch Bluetooth on is only logged; the document still starts.
      if(!BluetoothSupport.isEnabled()) {
         if(!BluetoothSupport.enable()) {
            ApplicationLog.warn("Could not enable Bluetooth when sending image");
         }
      }

      this.job = new PrintJob();
      // Clears ids left over from the previous document, since endJob does not clear them.
      this.pendingJobIds.clear();
   }

   @Override
   public final void writeBytes(byte[] data, int offset, int length) throws IOException {
      // Zero-length writes are accepted and ignored; real data must reach the printer through
      // setOutputTarget instead.
      if(length > 0) {
         throw new IOException("BluetoothPortDriver does not support sendData()!");
      }
   }

   @Override
   public final void skipRows(int first, int second) {
   }

   @Override
   public final ByteRange getProgress() {
      return null;
   }

   @Override
   public final void endPage() {
   }

   @Override
   public final void startPage() {
   }

   @Override
   public final void endJob() throws IOException {
      try {
         this.job.endJob();
      } finally {
         // Runs in finally, so the spools are deleted even when finishing the job throws.
         Iterator iterator = this.pendingJobIds.iterator();

         while(iterator.hasNext()) {
            Integer jobId = (Integer)iterator.next();
            SpoolFeeder.deleteSpool(jobId);
         }

      }

   }

   @Override
   public final void flush() {
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void finish() {
   }

   @Override
   public final void abortJob() throws IOException {
      try {
         this.job.abort();
      } finally {
         // Spools are still removed through endJob when the abort throws.
         this.endJob();
      }
   }

   // Maps the device error code to a cached status, refreshed at most once per interval
   @Override
   public final JobError createSpool() throws IOException {
      // Within 5000 ms of the last refresh, the previous JobError is returned unchanged.
      // lastStatusTime is set in finally, so it also advances on the early returns from the switch
      // and when writeRows throws.
      if(System.currentTimeMillis() - this.lastStatusTime > statusCacheIntervalMs) {
         try {
            // Cleared first so no field from the previous status survives into the new one.
            this.statusCache.reset();
            PrinterStatus status = new PrinterStatus();
            if(BluetoothSupport.queryStatus(this.address, status)) {
               // Each device error code maps to a fixed category, code and action; for example,
               // error code 3 yields category 4, code 808, action 8. errorCode is a byte, so any
               // value outside 0 to 13, negatives included, takes the default branch.
               switch(status.errorCode) {
               case 0:
                  this.statusCache.category = 1;
                  this.statusCache.code = 507;
                  this.statusCache.action = 0;
                  return this.statusCache;
               case 1:
                  this.statusCache.category = 2;
                  this.statusCache.code = 20001;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 2:
                  this.statusCache.category = 4;
                  this.statusCache.code = 8;
                  this.statusCache.action = 13;
                  return this.statusCache;
               case 3:
                  this.statusCache.category = 4;
                  this.statusCache.code = 808;
                  this.statusCache.action = 8;
                  return this.statusCache;
               case 4:
                  this.statusCache.category = 4;
                  this.statusCache.code = 813;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 5:
                  this.statusCache.category = 4;
                  this.statusCache.code = 34;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 6:
                  this.statusCache.category = 4;
                  this.statusCache.code = 3;
                  this.statusCache.action = 6;
                  return this.statusCache;
               case 7:
                  this.statusCache.category = 2;
                  this.statusCache.code = 22;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 8:
                  this.statusCache.category = 2;
                  this.statusCache.code = 12;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 9:
                  this.statusCache.category = 4;
                  this.statusCache.code = 30;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 10:
                  this.statusCache.category = 4;
                  this.statusCache.code = 1002;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 11:
                  this.statusCache.category = 4;
                  this.statusCache.code = 1001;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 12:
                  this.statusCache.category = 4;
                  this.statusCache.code = 20000;
                  this.statusCache.action = 5;
                  return this.statusCache;
               case 13:
                  this.statusCache.category = 4;
                  this.statusCache.code = 1509;
                  this.statusCache.action = 14;
                  return this.statusCache;
               default:
                  this.statusCache.category = 4;
                  this.statusCache.code = 1;
                  this.statusCache.action = 5;
                  return this.statusCache;
               }
            }

            // Reached only when the status query fails. The probe keeps its own interval and may
            // return an earlier result. Reachable gives category 1, code 2; unreachable gives
            // category 4, code -2; action is 0 in both cases.
            if(this.writeRows(0, 0) == 0) {
               this.statusCache.category = 1;
               this.statusCache.code = 2;
            } else {
               this.statusCache.category = 4;
               this.statusCache.code = -2;
            }

            this.statusCache.action = 0;
         } finally {
            this.lastStatusTime = System.currentTimeMillis();
         }
      }

      return this.statusCache;
   }

   /**
    * isOnline and isReady report true without contacting the device; device state comes from
    * createSpool instead.
    */
   @Override
   public final boolean isOnline() {
      return true;
   }

   @Override
   public final Collection filter(Collection collection) {
      return collection;
   }

   @Override
   public final boolean isReady() {
      return true;
   }

   @Override
   public final void setOutputTarget(String path, int jobId, boolean deleteAfterJob) {
      // Submits at once rather than at endJob; the job id is kept only when the spool should be
      // deleted afterwards.
      this.job.submitTo(path, this.address);
      if(deleteAfterJob) {
         this.pendingJobIds.add(Integer.valueOf(jobId));
      }

   }
}
