/*
 * Callbacks for a search query's text changes and its submission, each returning a boolean.
 */
package unnamed;

public abstract interface QueryTextListener {

   public abstract boolean onQueryTextChange(String s);

   public abstract boolean onQueryTextSubmit(String s);

}
