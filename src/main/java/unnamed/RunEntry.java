package unnamed;

/**
 * An object that run content holds besides its text, shapes and property lists, such as a field
 * (EvaluatedRun).
 */
public interface RunEntry {
}
