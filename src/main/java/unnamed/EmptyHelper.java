/*
 * Declares a package-private final class with no members, so its instances carry no state.
 */
package unnamed;

final class EmptyHelper
{
}
