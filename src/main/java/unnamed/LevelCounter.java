/*
 * Holds one numbering level's running value and its next step.
 */
package unnamed;

final class LevelCounter {

	protected int value;
	protected int increment;
}
