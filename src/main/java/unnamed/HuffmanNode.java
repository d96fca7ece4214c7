/*
 * Mutable holder for a node's id, left and right indices, code and code length.
 */
package unnamed;

final class HuffmanNode {
  int id;
  int left;
  int right;
  int code;
  int length;

  HuffmanNode(byte marker) {
    this();
  }

  private HuffmanNode() {
  }
}
