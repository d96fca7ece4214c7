/*
 * Supplies an int index; IndexSourceHolder keeps one and forwards getIndex calls to it.
 */
package unnamed;

public interface IndexSource {
    int getIndex();
}
