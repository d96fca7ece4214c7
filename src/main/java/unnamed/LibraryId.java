/*
 * Native libraries whose load names BrandingLoader.getLibraryName supplies, unless branding
 * overrides them.
 */
package unnamed;

public enum LibraryId {
   LIBEPSONESCPR,
   LIBFREETYPE,
   LIBIMAGEUTILS,
   LIBPDLCONV,
   LIBPDLCONVJNI,
   LIBSKIAMODIFIER,
   LIBPRINTCANVAS,
   LIBPRINTCANVAS_4_2,
   LIBPRINTCANVAS_CUSTOM_19;
}
