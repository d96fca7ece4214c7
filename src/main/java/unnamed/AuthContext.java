package unnamed;

import jcifs.smb.NtlmPasswordAuthentication;

/**
 * The NTLM credentials a Windows host is logged on with: user (primary value), domain (secondary)
 * and password (tertiary), as PrinterAdder stores them. No credentials log on anonymously.
 */
final class AuthContext
{
  private final NtlmPasswordAuthentication authentication;

  AuthContext(EncryptedValue credentials)
  {
    if (credentials == null || credentials.isPrimaryNull())
      authentication = NtlmPasswordAuthentication.ANONYMOUS;
    else
      authentication = new NtlmPasswordAuthentication(credentials.getSecondaryString(),
          credentials.getPrimaryString(), credentials.getTertiaryString());
  }

  final NtlmPasswordAuthentication getAuthentication()
  {
    return authentication;
  }
}
