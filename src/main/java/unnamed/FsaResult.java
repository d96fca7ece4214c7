/*
 * Carries one decoded record: its leading int and a Box holding coordinates and layout flags.
 */
package unnamed;

final class FsaResult
{

  int    fsaOffset;
  Box header = new Box();
}
