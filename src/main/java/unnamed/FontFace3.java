/*
 * Contract for a font face: name, size, descriptor, file binding and metrics.
 */
package unnamed;

public interface FontFace3 {
    void setFontFile(FontFile p0);
    FontMetricsTable getMetrics(boolean p0, boolean p1);
    String getName();
    double getSize();
    TextBoxSettings getDescriptor();
}
