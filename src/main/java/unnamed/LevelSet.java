/*
 * Holds paragraph properties for the five outline levels of one schema.
 */
package unnamed;

final class LevelSet {
    ParaProps[] levels = new ParaProps[5];
}
