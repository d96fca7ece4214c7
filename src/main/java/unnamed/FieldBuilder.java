/*
 * Mutable holder of values, name and reference tied to a parent field.
 */
package unnamed;

final class FieldBuilder {
  PdfArray values;
  String name;
  PdfReference reference;
  final FormField parent;
  
  FieldBuilder(FormField localPlatformEFMgr) {
    parent = localPlatformEFMgr;
  }
}
