/*
 * Stores selected direct children of a chart content element in typed fields, choosing the field
 * by the current element id. Eight more ids are dropped silently, and any other child goes to the
 * superclass.
 */
package unnamed;

public final class ChartContent extends XmlElement2 {
	public ChartContent(int utf8ElementId, ParseContext context) {
		super(utf8ElementId, context);
	}

	public ChartSurfaceElement fillRef;
	public DisplayBlanksAsElement lineRef;
	public LegendElement effectRef;
	public ChartTitleElement geometry;

	public PlotAreaElement plotArea;
	@Override
	public final void attachChild(int level, ParseContext context,
			ElementHandler child) 
	{
		// Only level-one children are matched here; a child at any other level always reaches
		// super.attachChild.
		if(level==1) {
		switch(context.getElementId()) {
		case 457:
			fillRef=(ChartSurfaceElement)child;
			return;
		case 883:
			lineRef=(DisplayBlanksAsElement)child;
			return;
		case 1371:
			effectRef=(LegendElement)child;
			return;
		case 2258:
			geometry=(ChartTitleElement)child;
			return;
		case 1728:
			plotArea=(PlotAreaElement)child;
			return;
		case 448:
		case 1089:
		case 1036:
		case 1729:
		case 1715:
		case 1991:
		case 2008:
		case 2368:
			return;
		}
		}
		super.attachChild(level, context, child);
	}
}
