package unnamed;

/**
 * Switches for what the Office renderers draw. renderDiagrams: SmartArt diagrams in Word
 * documents are drawn from their diagram parts.
 */
public final class RenderSettings {
    public static boolean renderDiagrams = true;

    private RenderSettings() {
    }
}
