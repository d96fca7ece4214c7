package unnamed;

/**
 * A product reported with an analytics event (Event.setProduct). The code reads none of its
 * data.
 */
public final class Product {
}
