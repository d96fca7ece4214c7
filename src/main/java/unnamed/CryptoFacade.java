/*
 * Keeps one process-wide CryptoProvider in a static field and routes encryption through it;
 * setProvider loads its key at once, and encrypt with no provider set throws.
 */
package unnamed;

public final class CryptoFacade {
   static CryptoProvider provider;

   public static void setProvider(CryptoProvider newProvider) {
      provider = newProvider;
      if (provider != null) {
         provider.loadPublicKey();
      }

   }

   public static byte[] encrypt(byte[] data, byte[] sessionKey) {
      try {
         if (provider == null) {
            throw new Exception("Public key not set");
         } else {
            return provider.encrypt(data, sessionKey);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable leaves unchanged, checked or not.
      throw (T) thrown;
   }
}
