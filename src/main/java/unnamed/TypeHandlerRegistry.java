/*
 * Keeps one static map from value class to handler, shared by all callers; registering a class
 * again replaces its earlier handler.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Handlers registered per value type.
 */
public final class TypeHandlerRegistry {
   private static final Map handlers = new HashMap();

   public static void register(Class type, Object handler) {
      synchronized (handlers) {
         handlers.put(type, handler);
      }
   }
}
