package unnamed;

/**
 * XML that a print-by-PC host sent could not be read.
 */
public class XmlException extends PrintOutputException
{
  private static final long serialVersionUID = 1L;

  public XmlException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
