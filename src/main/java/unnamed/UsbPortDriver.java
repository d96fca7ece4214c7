/*
 * Drives a print job on a USB printer through a UsbPrinterSpec. beginDocument opens and claims a
 * bulk channel, writeBytes sends data over it and endJob releases and drops it, so writeBytes
 * needs beginDocument first; abortJob goes to the spec instead. The list setters fill option lists
 * from the printer identity parsed out of the device ID, createSpool turns the port status into a
 * JobError, and filter reorders settings by the first capability entry.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class UsbPortDriver extends PortDriver
{
   private final UsbPrinterSpec config;
   private UsbBulkChannel channel;

   public UsbPortDriver(UsbPrinterSpec spec)
   {
      this.config = spec;
   }

   @Override
   public final void startPage()
   {
   }

   @Override
   public final void endPage()
   {
   }

   @Override
   public final void abortJob()
   {
      this.config.releaseDevice();
   }

   @Override
   public final int writeRows(int byteLength, int rows)
   {
      int result;
      // Only checks presence: 0 when the spec finds an attached device, 1 when not.
      if (this.config.findDevice() != null)
         result = 0;
      else
         result = 1;

      return result;
   }

   @Override
   public final void beginDocument(String jobName, String documentName, PrintResource resource) throws IOException
   {
      // Null when no device matches or it has no bulk OUT printer interface; a failed claim only
      // logs, and later surfaces as a write error.
      this.channel = this.config.openDeviceChannel();
      if (this.channel == null)
         throw new IOException();
      else
         this.channel.claim();
   }

   @Override
   public final void writeBytes(byte[] bytes, int off, int len) throws IOException
   {
      if (len > 0)
      {
         if (this.channel == null)
            throw new IOException();
         else if (this.channel.bulkWrite(bytes, off, len) < 0)
            throw new IOException();
      }
   }

   @Override
   public final void skipRows(int byteLength, int rows)
   {
   }

   @Override
   public final void endJob()
   {
      this.channel.release();
      this.channel = null;
   }

   @Override
   public final void setFonts(List target)
   {
      if (this.config.isColorCapable())
         target.add(new AlertEntry(1, true));
   }

   @Override
   public final void setPatterns(List target)
   {
      target.add(new ConfigEntry(this.config.getDefaultMedia()));
   }

   @Override
   public final void setImages(List target)
   {
      // The flag passed is the inverse of isDuplexCapable.
      if (this.config.isDuplexCapable())
         target.add(new BoolOption(false));
      else
         target.add(new BoolOption(true));
   }

   @Override
   public final void setColorSpaces(List target)
   {
      target.add(new CopiesOption(0));
      if (this.config.hasMultipleCopies())
      {
         target.add(new CopiesOption(1));
         target.add(new CopiesOption(2));
      }
   }

   @Override
   public final void setResources(List target)
   {
      List options = this.config.getOptionList();
      if (options == null || options.size() == 0)
      {
         // Used only when the printer identity lists no formats; the two codes index
         // MediaRegistry.names.
         short[] sizeCodes = new short[]
         { 9, 1 };
         for (short i = 0; i < sizeCodes.length; i++)
         {
            int code = sizeCodes[i];
            target.add(new PaperSize((short) code, MediaRegistry.names[code]));
         }
      }
      else
      {
         Iterator it = options.iterator();
         while (it.hasNext())
            target.add(it.next());
      }

   }

   @Override
   public final void setOptions(EncryptedValue options)
   {
   }

   @Override
   public final void setHosts(List target)
   {
      this.config.fillFeatures(target);
   }

   @Override
   public final void flush()
   {
   }

   @Override
   public final void setOutputTarget(String target, int port, boolean flag)
   {
   }

   @Override
   public final void reset()
   {
   }

   @Override
   public final void finish()
   {
   }

   @Override
   public final JobError createSpool()
   {
      JobError result = null;
      int status = this.config.getStatus();
      // 128 means no status could be read, so no error is raised. Otherwise the bits are tested in
      // order: 32 set, then 16 clear, then 8 clear. Example: 24 (16 and 8 set) gives null, 56
      // gives the 808 error because bit 32 wins, and 8 alone gives -2.
      if (status != 128)
      {
         if ((status & 32) == 32)
            result = new JobError(3, 808);
         else if ((status & 16) == 0)
            result = new JobError(3, -2);
         else if ((status & 8) == 0)
            result = new JobError(3, 20000);
      }

      return result;
   }

   @Override
   public final ByteRange getProgress()
   {
      return null;
   }

   @Override
   public final boolean isOnline()
   {
      boolean result;
      PrinterIdentity info = this.config.getPrinterInfo();
      // True when a printer identity with an entry list was parsed; no device query is made.
      if (info != null && info.hasEntryList())
         result = true;
      else
         result = false;

      return result;
   }

   @Override
   public final boolean isReady()
   {
      return false;
   }

   // Moves the settings matching the printer's first capability entry to the front
   @Override
   public final Collection filter(Collection settings)
   {
      // Matching settings move to the front in reverse order: with A, B, C where A and C match,
      // the result is C, A, B. When nothing matches or there are no entries, the given collection
      // is returned as is.
      boolean unchanged = true;
      LinkedList sorted = new LinkedList();
      PrinterIdentity info = this.config.getPrinterInfo();
      if (info != null && info.hasEntryList())
      {
         List entries = info.getEntryList();
         CapabilityList capabilities = new CapabilityList();
         if (entries != null && entries.size() > 0)
         {
            capabilities.addEntry((CapabilityEntry) entries.get(0));
            for (Object item : settings)
            {
               AbstractDeviceSetting setting = (AbstractDeviceSetting) item;
               if (capabilities.matches(setting.getCode(), setting.getIndex(), setting.getName()))
               {
                  sorted.addFirst(setting);
                  unchanged = false;
               }
               else
                  sorted.add(setting);
            }
         }
      }

      return unchanged ? settings : sorted;
   }
}
