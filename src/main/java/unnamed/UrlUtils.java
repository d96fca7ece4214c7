package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * URLs of print-by-PC hosts.
 */
final class UrlUtils
{
  private UrlUtils()
  {
  }

  /** "http://host:port" */
  static String buildBaseUrl(String host, int port)
  {
    return "http://" + host + ":" + port;
  }

  /** The host part of a URL; text that is no URL is returned as it is. */
  static String extractHost(String url)
  {
    try {
      return new URL(url).getHost();
    }
    catch (MalformedURLException e) {
      return url;
    }
  }
}
