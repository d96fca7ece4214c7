package unnamed;

import java.io.File;

/**
 * A document file handed to a Word template (TestPageFormatHandler): its values are TITLE (the
 * name the job shows), PATH (the file) and the test page's "_STRING" tokens, and getFile offers the
 * file, as TemplateData does for a text file. The template is filled only when enabled
 * (FilterSettings.isEnabled).
 */
public final class DocumentFileHandle {

    private final String path;
    private final String name;
    private final boolean enabled;

    public DocumentFileHandle(String path, String name, boolean enabled) {
        this.path = path;
        this.name = name;
        this.enabled = enabled;
    }

    public DocumentProperties getSource() {
        return new AbstractPropertySource() {
            @Override
            public String getProperty(String key) {
                if (key.compareTo("TITLE") == 0) {
                    return name;
                }
                if (key.compareTo("PATH") == 0) {
                    return path;
                }
                // the labels and links of the test page's string table (FieldMapInit)
                if (key.endsWith("_STRING")) {
                    return NativeBridge.convertString(1347702855, key);
                }
                return null;
            }

            @Override
            public boolean isEnabled() {
                return enabled;
            }

            @Override
            public File getFile(String key) {
                return path != null ? new File(path) : null;
            }
        };
    }
}
