/*
 * Read access to a MIME part's content, content id and MIME type.
 */
package unnamed;

import java.io.InputStream;

public interface MimePart
{
  public InputStream getInputStream();

  public String getContentId();

  public String getMimeType();
}
