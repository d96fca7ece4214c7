/*
 * Holds the default run styles for five outline levels of one schema.
 */
package unnamed;

final class StyleSet {
    RunStyle[] styles = new RunStyle[5];
}
