package unnamed;

/**
 * Property values that a template is rendered with (TemplateRenderer). The same thing as the
 * filter settings the Word package loader reads.
 */
public interface DocumentProperties extends FilterSettings {
}
