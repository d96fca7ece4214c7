/*
 * Callback for a page's check state changing, given the page index and the new state.
 */
package unnamed;

public interface PageCheckListener {
    void onPageCheckChanged(int n, boolean b);
}
