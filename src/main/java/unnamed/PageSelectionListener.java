/*
 * PreviewPageAdapter calls this when the pages to print become either all disabled or all enabled.
 */
package unnamed;

public interface PageSelectionListener {
    void onNoPagesSelected();
    
    void onAllPagesSelected();
}
