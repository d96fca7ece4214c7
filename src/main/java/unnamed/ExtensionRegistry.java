/*
 * Appends each non-null argument to one shared static list, locking that list so concurrent
 * registrations do not interleave; null is ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Extensions registered at start-up.
 */
public final class ExtensionRegistry {
   private static final List extensions = new ArrayList();

   public static void register(Object extension) {
      if (extension != null) {
         synchronized (extensions) {
            extensions.add(extension);
         }
      }
   }
}
