package unnamed;

/**
 * Content handed to a table cell (RowBuilder.appendContent) or a section's box
 * (SectionRenderer.addContent), which lay it out as a FlowElement. getLength is how much it holds;
 * empty content is dropped.
 */
public interface LayoutItem extends FlowElement {

    int getLength();
}
