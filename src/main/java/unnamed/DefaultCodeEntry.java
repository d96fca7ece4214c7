/*
 * A RecordBase subtype whose constructor takes no arguments and always passes fixed values.
 */
package unnamed;

public final class DefaultCodeEntry extends RecordBase {
  public DefaultCodeEntry(
             )
  {
    // Every instance receives identical constant arguments, so instances cannot differ here.
    super( "", 41080);
  }
}
