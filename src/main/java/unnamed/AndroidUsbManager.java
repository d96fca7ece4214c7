/*
 * Tracks USB printers attached to an Android device and serves them to the printing code as the
 * shared UsbHost. The constructor registers a receiver for attach, detach and permission
 * broadcasts and attaches the devices present now. attach opens each permitted printer once, reads
 * its IEEE-1284 device ID as its name and files one connection list per printer interface; detach
 * undoes that. findDevice matches a saved printer and stores it in current, which the opener turns
 * into a connection. openChannel and openConnection read the stored connections, and unregisterAll
 * closes and clears everything.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AndroidUsbManager extends UsbHost
{
   private Context mContext;
   /**
    * Maps a device key to the IEEE-1284 device ID read in attach; getDeviceName returns it and
    * findDevice compares it.
    */
   private Map deviceNames;
   /**
    * Maps an interface key to a list of connection wrappers; attach puts one wrapper per printer
    * interface, each over the same opened device connection.
    */
   private Map connectionsByKey;
   /**
    * Maps each attached AndroidUsbDevice to its printer interfaces; of the three maps only this
    * one is read and written under a lock, its own monitor.
    */
   private Map devices;
   private BroadcastReceiver receiver;
   private final UsbManager usbManager;
   private final String permissionAction;
   /** The printer's device that findDevice found last: the one the opener opens. */
   private UsbDevice current;

   /**
    * Becomes the shared UsbHost, takes the printers attached now and follows attach, detach and
    * permission broadcasts.
    */
   public AndroidUsbManager(Context context)
   {
      this.mContext = context;
      this.deviceNames = new HashMap();
      this.connectionsByKey = new HashMap();
      this.devices = new HashMap();
      this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
      // The same action names the permission PendingIntent and is added to the receiver's filter,
      // so the permission answer reaches onReceive.
      this.permissionAction = context.getPackageName() + ".USB_PERMISSION";
      this.receiver = new BroadcastReceiver()
      {
         @Override
         public void onReceive(Context context, Intent intent)
         {
            android.hardware.usb.UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null)
               return;
            // A detach removes the device; an attach broadcast or a granted permission attaches
            // it. A permission answer with EXTRA_PERMISSION_GRANTED false fails both tests and is
            // dropped, so the device stays unregistered until another attach broadcast arrives.
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction()))
               detach(device);
            else if (!permissionAction.equals(intent.getAction()) || intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
               attach(device);
         }
      };
      IntentFilter filter = new IntentFilter();
      filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
      filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
      filter.addAction(this.permissionAction);
      context.registerReceiver(this.receiver, filter);
      // Returns null until findDevice has matched a device; afterwards it returns the stored
      // connection of the last match.
      this.opener = () -> this.current != null ? openConnection(this.current) : null;
      // From here on getInstance returns this manager; findDevice and openChannel also reach it
      // through this field.
      instance = this;
      // Without the USB service no device is scanned, and attach returns early for later
      // broadcasts.
      if (this.usbManager != null)
         for (android.hardware.usb.UsbDevice device : this.usbManager.getDeviceList().values())
            attach(device);
   }

   /**
    * Registers a device with a printer interface (class 7, or 10 for isAndroidVendor devices) once
    * the app may use it: one connection per such interface, and its IEEE-1284 device ID as its
    * name. Without permission, asks for it; the answer comes back as a broadcast.
    */
   private void attach(android.hardware.usb.UsbDevice device)
   {
      AndroidUsbDevice usbDevice = new AndroidUsbDevice(device);
      List interfaces = new ArrayList();
      for (int i = 0; i < usbDevice.getInterfaceCount(); ++i)
      {
         UsbInterface iface = usbDevice.getInterface(i);
         // Class 7 is the USB printer class; class 10 counts only for devices passing
         // isAndroidVendor. A device with neither is not tracked.
         if (iface.getInterfaceClass() == 7 || isAndroidVendor(usbDevice) && iface.getInterfaceClass() == 10)
            interfaces.add(iface);
      }
      if (interfaces.isEmpty() || this.usbManager == null)
         return;
      if (!this.usbManager.hasPermission(device))
      {
         // The grant or denial comes back as a permissionAction broadcast; a grant runs attach
         // again, which then gets past hasPermission.
         this.usbManager.requestPermission(device, PendingIntent.getBroadcast(this.mContext, 0, new Intent(this.permissionAction), 0));
         return;
      }
      // Drops and closes any earlier entry for this device first, so an attach repeated by a
      // broadcast, a permission grant or the startup scan replaces it rather than adding a second
      // connection.
      detach(device);
      android.hardware.usb.UsbDeviceConnection connection = this.usbManager.openDevice(device);
      if (connection == null)
         return;
      // The device ID is read on the first printer interface only; the others share the name.
      String deviceId = readDeviceId(connection, ((AndroidUsbInterface) interfaces.get(0)).iface);
      if (deviceId == null)
      {
         ApplicationLog.warn("USB printer gives no device ID: " + device.getDeviceName());
         connection.close();
         return;
      }
      this.deviceNames.put(usbDevice.getKey(), deviceId);
      for (Object item : interfaces)
      {
         AndroidUsbInterface iface = (AndroidUsbInterface) item;
         List connections = new ArrayList();
         // Each interface gets its own wrapper but all wrap the one connection, so closing through
         // any of them closes it for all.
         connections.add(new AndroidUsbConnection(connection, iface.iface));
         this.connectionsByKey.put(iface.getKey(), connections);
      }
      synchronized (this.devices)
      {
         // Stored last, so getDevices and findDevice see the device only once its name and
         // connections are in place.
         this.devices.put(usbDevice, interfaces);
      }
   }

   private void detach(android.hardware.usb.UsbDevice device)
   {
      synchronized (this.devices)
      {
         for (Iterator it = this.devices.entrySet().iterator(); it.hasNext(); )
         {
            Map.Entry entry = (Map.Entry) it.next();
            AndroidUsbDevice known = (AndroidUsbDevice) entry.getKey();
            // Matched on the platform device, because attach builds a new wrapper each time.
            if (known.device.equals(device))
            {
               it.remove();
               this.deviceNames.remove(known.getKey());
               for (Object iface : (List) entry.getValue())
               {
                  List connections = (List) this.connectionsByKey.remove(((UsbInterface) iface).getKey());
                  if (connections != null)
                     ((AndroidUsbConnection) connections.get(0)).connection.close();
               }
            }
         }
      }
   }

   /**
    * USB printer class request GET_DEVICE_ID: a two-byte big-endian length that counts itself,
    * then the IEEE-1284 device ID. Null when the printer gives none.
    */
   private static String readDeviceId(android.hardware.usb.UsbDeviceConnection connection, android.hardware.usb.UsbInterface iface)
   {
      byte[] buffer = new byte[1024];
      // Request type 0xA1 is a class request, device to host, aimed at an interface; wIndex holds
      // the interface number in its high byte and the alternate setting in its low byte, so
      // interface 1, setting 0 gives 0x0100. A negative count means the transfer failed.
      int count = connection.controlTransfer(0xA1, 0, 0, iface.getId() << 8 | iface.getAlternateSetting(), buffer, buffer.length, 5000);
      // Clips the stated length to the bytes received. Example: count 26 with header 0x00 0x1A
      // gives 26, so 24 ID bytes follow; header 0x01 0x00 with count 26 still gives 26. A failed
      // or one-byte reply gives 0, and a length of 2 or less yields null.
      int length = count < 2 ? 0 : Math.min(count, (buffer[0] & 0xFF) << 8 | buffer[1] & 0xFF);
      return length > 2 ? new String(buffer, 2, length - 2, StandardCharsets.ISO_8859_1) : null;
   }

   public final void unregisterAll()
   {
      if (this.receiver != null)
      {
         this.mContext.unregisterReceiver(this.receiver);
         this.receiver = null;
      }

      synchronized (this.devices)
      {
         this.devices.keySet().toArray(new UsbDevice[0]);
      }

      Object[] connIds = this.connectionsByKey.keySet().toArray(new Object[0]);

      Object[] availIds = connIds;
      int size = connIds.length;
      for (int idx = 0; idx < size; ++idx)
      {
         Object key = availIds[idx];
         List connections = (List) this.connectionsByKey.get(key);
         if (connections != null)
         {
            Iterator it = connections.iterator();

            while (it.hasNext())
            {
               ((AndroidUsbConnection) it.next()).connection.close();
            }
         }
      }

      synchronized (devices)
      {
         this.devices.clear();
      }

      this.connectionsByKey.clear();
      this.deviceNames.clear();
   }

   private static boolean isAndroidVendor(UsbDevice device)
   {
      return device.getVendorId() == 6365;
   }

   @Override
   public final UsbDevice[] getDevices()
   {
      synchronized (this.devices)
      {
         return (UsbDevice[]) this.devices.keySet().toArray(new UsbDevice[0]);
      }
   }

   @Override
   public final String getDeviceName(UsbDevice device)
   {
      return (String) this.deviceNames.get(device.getKey());
   }

   @Override
   public final int connectionStatus(UsbDeviceConnection connection)
   {
      // 128 stands for no status; it is kept when getState does not return 1.
      int status = 128;
      byte[] dataStatus = new byte[1];

      if (connection.getState(dataStatus) == 1)
      {
         // The byte is signed: 0x18 gives 24, while 0x98 gives -104, which bulkWrite treats as an
         // error.
         status = dataStatus[0];
      }

      return status;
   }

   @Override
   public final UsbDevice findDevice(int vendorId, int productId, String deviceIds, String serial)
   {
      UsbDevice found = null;
      UsbDevice[] availableList;
      synchronized (this.devices)
      {
         availableList = (UsbDevice[]) this.devices.keySet().toArray(new UsbDevice[0]);
      }

      int idx = 0;

      while (idx < availableList.length && found == null)
      {
         UsbDevice candidate;
         if ((candidate = availableList[idx]).getVendorId() != vendorId || candidate.getProductId() != productId)
         {
            ++idx;
            continue;
         }

         UsbDeviceConnection connection;
         // Only devices with a stored connection are checked further.
         if ((connection = instance.openConnection(candidate)) != null)
         {
            // deviceIds is the saved IEEE-1284 device ID, compared field by field with the one
            // attach read from the printer.
            boolean idsMatch = matchDeviceIds(deviceIds, instance.getDeviceName(candidate));
            if (idsMatch)
            {
               String currSerial = connection.getSerial();

               boolean serialMatches = false;
               // Serials match when equal or when both are null; one null and one set is no match.
               if (currSerial != null && serial != null && currSerial.equals(serial))
               {
                  serialMatches = true;
               }
               else
               {
                  if (currSerial == null && serial == null)
                  {
                     serialMatches = true;
                  }
               }
               if (serialMatches)
               {
                  found = candidate;
               }
            }

            if (found != null)
            {
               // The match becomes the opener's device, so UsbDeviceOpener.open now returns its
               // connection.
               this.current = found;
               return found;
            }
         }

         ++idx;
      }

      return found;
   }

   // Compares ';'-separated device ID fields, skipping status fields
   private static boolean matchDeviceIds(String currId, String avlIds)
   {
      boolean match = false;
      // split drops trailing empty strings, so "MFG:X;MDL:Y;" and "MFG:X;MDL:Y" both give two
      // fields. Example: "MFG:X;MDL:Y;S:01" matches "MFG:X;MDL:Y;S:02" because the status field is
      // skipped, but fails against "MDL:Y;MFG:X;S:01" since fields are compared by position.
      String[] currIdTokens = currId.split(";");
      String[] avlIdTokens = avlIds.split(";");
      if (currIdTokens.length == avlIdTokens.length)
      {
         match = true;

         for (int i = 0; i != currIdTokens.length && match; ++i)
         {
            // Status prefixes are tested only on the saved side.
            if (!currIdTokens[i].startsWith("S:") && !currIdTokens[i].startsWith("STATUS:") && !currIdTokens[i].startsWith("VSTATUS:"))
            {
               if (!currIdTokens[i].equals(avlIdTokens[i]))
               {
                  if (ApplicationLog.isWarnEnabled())
                     ApplicationLog.warn("USB device ID match failed: " + currIdTokens[i] + " : " + avlIdTokens[i]);
                  match = false;
               }
            }
         }
      }

      return match;
   }

   @Override
   public final UsbBulkChannel openChannel(UsbDevice device)
   {
      UsbBulkChannel result = null;
      boolean isAndroid = isAndroidVendor(device);
      List interfaces;
      synchronized (this.devices)
      {
         interfaces = (List) this.devices.get(device);
      }
      if (interfaces == null)
         return result;

      boolean found = false;
      // The first eligible interface, connection and endpoint found ends all three loops.
      for (Iterator it = interfaces.iterator(); it.hasNext() && !found; )
      {
         UsbInterface usbInterface = (UsbInterface) it.next();

         int interfaceClass = usbInterface.getInterfaceClass();
         if (interfaceClass == 7 || isAndroid && interfaceClass == 10)
         {
            List list = (List) connectionsByKey.get(usbInterface.getKey());
            if (list != null)
            {
               for (Iterator it2 = list.iterator(); it2.hasNext() && !found; )
               {
                  UsbDeviceConnection connection = (UsbDeviceConnection) it2.next();
                  for (int idx = 0; idx < usbInterface.getEndpointCount() && !found; ++idx)
                  {
                     UsbEndpoint endpoint = usbInterface.getEndpoint(idx);
                     int direction = endpoint.getDirection();
                     int type = endpoint.getType();
                     // Needs a bulk (type 2) OUT (direction 0) endpoint on an interface with
                     // protocol 2, the bidirectional printer protocol; otherwise no channel is
                     // made and null is returned.
                     if (direction == 0 && type == 2 && usbInterface.getInterfaceProtocol() == 2)
                     {
                        result = new UsbBulkChannel(instance, connection, usbInterface, endpoint);
                        found = true;
                     }
                  }
               }
            }
         }
      }

      return result;
   }

   @Override
   public final UsbDeviceConnection openConnection(UsbDevice device)
   {
      for (int i = 0; i < device.getInterfaceCount(); ++i)
      {
         UsbInterface iface = device.getInterface(i);
         List connList = (List) this.connectionsByKey.get(iface.getKey());
         // Since attach shares one connection across a device's printer interfaces, the interface
         // found first does not change which device connection is used.
         if (connList != null && connList.size() > 0)
         {
            UsbDeviceConnection connection = (UsbDeviceConnection) connList.get(0);
            return connection;
         }
      }

      return null;
   }

   @Override
   public final int interfaceStatus(UsbDeviceConnection connection, UsbInterface iface)
   {
      int connStatus = connectionStatus(connection);
      if (connStatus == 128)
      {
         // A status of 128 means getState failed, so the interface is claimed and read once more;
         // if the claim fails, 128 is returned.
         boolean claimed = connection.claim();
         if (claimed)
         {
            connStatus = connectionStatus(connection);
         }
      }

      return connStatus;
   }
}
