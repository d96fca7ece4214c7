/*
 * Integer minimum and maximum, both starting at zero.
 */
package unnamed;

final class Extent {
	int minValue;
	int maxValue;

	Extent() {
		minValue = 0;
		maxValue = 0;
	}
}
