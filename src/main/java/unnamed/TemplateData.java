package unnamed;

import java.io.File;

/**
 * Template values for one plain text file: TITLE, CHARSET and PATH. The file itself is offered
 * through getFile.
 */
public final class TemplateData extends AbstractPropertySource {
    private final String path;
    private final String title;
    private final String charset;

    public TemplateData(String path, String title, String charset) {
        this.path = path;
        this.title = title;
        this.charset = charset;
    }

    @Override
    public String getProperty(String name) {
        if (name.compareTo("TITLE") == 0) {
            return title;
        }
        if (name.compareTo("CHARSET") == 0) {
            return charset;
        }
        if (name.compareTo("PATH") == 0) {
            return path;
        }
        return null;
    }

    @Override
    public File getFile(String name) {
        return path != null ? new File(path) : null;
    }

}
