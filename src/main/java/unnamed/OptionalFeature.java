package unnamed;

/**
 * A feature that can be switched on or off with AppEnvironment.isOptionalFeatureEnabled. probe()
 * throws when the feature can't run; BasePrintApp then leaves it alone.
 */
public final class OptionalFeature {
   private static volatile boolean enabled;

   public static void probe() {
   }

   public static void enable() {
      enabled = true;
   }

   public static void disable() {
      enabled = false;
   }
}
