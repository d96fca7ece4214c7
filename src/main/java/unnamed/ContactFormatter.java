package unnamed;

/**
 * The template that contact fields are written into; FieldMapInit sets it from the raw resources.
 */
public final class ContactFormatter {
   public static InputStreamSource fieldTemplate;
}
