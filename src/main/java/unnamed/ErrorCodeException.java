/*
 * An IOException whose message shows the code as eight uppercase hex digits followed by its text
 * from the message table. For example, code 255 appears as 0x000000FF.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeException extends IOException
{
  private static final long serialVersionUID = -4673351935296103262L;
  private final int errorCode;

  public ErrorCodeException( int code )
  {
    super( String.format( "Error Code: 0x%08X. Msg: %s", code,
        ErrorMessages.getMessage( code ) ) );
    errorCode = code;
  }
}
