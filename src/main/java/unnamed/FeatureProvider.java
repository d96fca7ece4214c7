package unnamed;

/**
 * Provider of optional app features, installed through ProviderHolder.
 */
public interface FeatureProvider {
}
