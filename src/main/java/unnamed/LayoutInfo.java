/*
 * Plain holder for the direction, algorithm and shape type gathered for one layout node.
 */
package unnamed;

public final class LayoutInfo {
    LayoutInfo() {
    }

    String direction;
    LayoutAlgorithm algorithm;
    String shapeType = null;
}
