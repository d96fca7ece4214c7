package unnamed;

/**
 * Format of the frame the layout is filling (FlowLayout.defaultFrame); null while text flows in
 * the page body.
 */
public final class ElementFormat {
}
