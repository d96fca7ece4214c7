/*
 * Callback that PrinterDatabaseLoader invokes, when one is given, with the database it has just
 * opened.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseOpenListener
{
  public abstract void onDatabaseOpened(SQLiteDatabase db);
}
