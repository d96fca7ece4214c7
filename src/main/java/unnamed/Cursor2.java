/*
 * Mutable x,y integer pair, both starting at zero.
 */
package unnamed;

final class Cursor2 {
	int x;
	int y;

	Cursor2() {
		x = 0;
		y = 0;
	}
}
