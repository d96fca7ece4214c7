/*
 * Plain pair of begin and end ints with no behaviour.
 */
package unnamed;

final class SpanRef {
    int begin;
    int end;
}
