package unnamed;

/**
 * Property values read from a parsed document (calendar, contact) for a template.
 */
public interface PropertySource extends DocumentProperties {
}
