package unnamed;

/**
 * Kind of layout item whose text fills a fixed area: lines inside it keep their given height
 * (SectionLayout.fitToColumnWidth). No item of this kind is created by the files in the tree.
 */
public abstract class FillFlow extends FlowItem {
}
