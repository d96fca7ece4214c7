/*
 * Callbacks that mark a load: one at its start and one at its end.
 */
package unnamed;

public interface LoadCallbacks {
    void onLoadEnd();

    void onLoadStart();
}
