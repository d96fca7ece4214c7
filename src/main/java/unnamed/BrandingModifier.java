/*
 * Supplies a branded value and library name that BrandingLoader prefers over its defaults.
 */
package unnamed;

public interface BrandingModifier {
   int getBrandedValue();

   String getBrandedLibraryName();
}
