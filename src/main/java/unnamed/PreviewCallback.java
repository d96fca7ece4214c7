/*
 * Single callback telling the caller that a preview has finished.
 */
package unnamed;

public interface PreviewCallback {
    void onFinished();
}
