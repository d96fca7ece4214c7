package unnamed;

import java.util.List;

/**
 * The description a print-by-PC host serves (a UPnP device description): the document, its
 * device element, and the URL it is read at, against which the print service's control URL is
 * resolved.
 */
final class DeviceDescriptor
{
  private final XmlElement document;
  private final XmlElement device;
  private String baseUrl;

  DeviceDescriptor(XmlElement document, XmlElement device)
  {
    this.document = document;
    this.device = device;
  }

  final void setBaseUrl(String baseUrl)
  {
    this.baseUrl = baseUrl;
  }

  final String getBaseUrl()
  {
    return baseUrl;
  }

  final XmlElement getDocument()
  {
    return document;
  }

  final XmlElement getDeviceElement()
  {
    return device;
  }

  /** The device's friendly name, or null. */
  final String getFriendlyName()
  {
    return getText(device, "friendlyName");
  }

  /** The first service of the device's service list, or null. */
  final XmlElement getService()
  {
    XmlElement services = device == null ? null : device.getChild("serviceList");
    return services == null ? null : services.getChild("service");
  }

  static String getText(XmlElement element, String childName)
  {
    XmlElement child = element == null ? null : element.getChild(childName);
    return child == null || child.data == null ? null : child.data.toString();
  }

  /** The text of every child of that name, in order. */
  static String[] getTexts(XmlElement element, String childName)
  {
    java.util.ArrayList<String> texts = new java.util.ArrayList<String>();
    List children = element == null ? null : element.children;
    if (children != null) {
      for (Object child : children) {
        XmlElement e = (XmlElement) child;
        if (childName.equals(e.name) && e.data != null)
          texts.add(e.data.toString());
      }
    }
    return texts.toArray(new String[texts.size()]);
  }
}
