/*
 * Callback with no arguments, run when some watched value changes.
 */
package unnamed;

public abstract interface ChangeListener {

   abstract void onChanged();

}
