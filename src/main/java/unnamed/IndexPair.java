/*
 * A style type paired with the index of its base style.
 */
package unnamed;

final class IndexPair
{
	int type;
	int baseStyle;
}
