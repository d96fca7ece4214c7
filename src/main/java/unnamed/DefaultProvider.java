/*
 * Adds no members to FeatureProvider, so an instance can go wherever a FeatureProvider is
 * expected.
 */
package unnamed;

public final class DefaultProvider implements FeatureProvider {
}
