package unnamed;

/**
 * Kind of layout item standing for a break inside a line; while one is the innermost item,
 * SegmentDrawer.flushAll keeps the last label drawer. No item of this kind is created by the
 * files in the tree.
 */
public abstract class LineBreakItem extends FlowItem {
}
