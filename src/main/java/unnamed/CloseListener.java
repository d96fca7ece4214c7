/*
 * Single close callback that answers with a boolean.
 */
package unnamed;

public abstract interface CloseListener {

    public abstract boolean onClose();

}
