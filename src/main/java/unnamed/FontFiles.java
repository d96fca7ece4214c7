/*
 * Holds a primary and a fallback file name, set together by the package-private constructor.
 */
package unnamed;

public final class FontFiles
{

  public String primaryFile;
  public String fallbackFile;

  FontFiles(String primaryFile, String fallbackFile)
  {
    this.primaryFile = primaryFile;
    this.fallbackFile = fallbackFile;
  }
}
