/*
 * Document-control states; aborting stays in force until a new job resets it.
 */
package unnamed;

enum DocControlState
{
	inDocControl,
	outOfDocControl,
	aborting;
}
