/*
 * Sends each display-list element to the static renderer for its type, all drawing into one shared
 * PrintRenderContext; pattern fills reuse this visitor on a separate context to record their
 * items.
 */
package unnamed;

/**
 * A visitor class that calls each page item type's respective renderer.
 * 
 */
public final class RenderVisitor implements DisplayListVisitor {
	/**
	 * Public and mutable, so reassigning it sends later visits to another context.
	 */
	public PrintRenderContext renderState;

	public RenderVisitor(PrintRenderContext renderState) {
		this.renderState = renderState;
	}

	@Override
	public final void visit(PathElement element) {
		PathElementRenderer.renderPath(element, renderState);
	}

	@Override
	public final void visit(PendingShape element) {
		TextRenderer.drawText(element, renderState);
	}

	@Override
	public final void visit(GroupItem element) {
		GroupRenderer.renderGroup(element, renderState);
	}

	@Override
	public final void visit(BitmapElement element) {
		ImageRenderer.renderImage(element, renderState);
	}
}
