/*
 * Declares an empty class; TextRunWriter fills its 2000-entry slots array with instances.
 */
package unnamed;

final class Placeholder {}
