/*
 * Sorts the depth-1 children of a bar chart element by record type. Series and one more type
 * collect into lists, direction, grouping and an int value fill single fields, and several listed
 * types are dropped. createChild builds the series and grouping handlers that the casts in
 * attachChild expect.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Bar3DChart extends XmlElement2 {
	private List items;

	public List sheets;

	public BarDirection header;

	public IntValueElement styles;

	public ChartGroupingElement footer;

	public Bar3DChart(int _depth, ParseContext _ctx)  {
		super(_depth, _ctx);
	}

	@Override
	public final void attachChild(int _depth, ParseContext _ctx, ElementHandler _child)  {
		if (_depth == 1) {
			switch (_ctx.getRecordType()) {
			// The lists are created on the first child of their type, so they stay null when none
			// arrives; a repeated single-valued type keeps the last one attached.
			case 1955:
				if (this.sheets == null)
					this.sheets = new ArrayList(); 
				this.sheets.add((BarSeries)_child);
				return;
			case 453:
				if (this.items == null)
					this.items = new ArrayList(); 
				this.items.add((LongValueElement)_child);
				return;
			case 471:
				this.header = (BarDirection)_child;
				return;
			case 813:
				return;
			case 1197:
				this.footer = (ChartGroupingElement)_child;
				return;
			case 1164:
				return;
			case 1165:
				this.styles = (IntValueElement)_child;
				return;
			case 1965:
				return;
			case 2358:
				return;
			case 1036:
				return;
			}
		}
		// Deeper children and unlisted types reach the superclass unchanged.
		super.attachChild(_depth, _ctx, _child);
	}

	@Override
	public final ElementHandler createChild(int _depth, ParseContext _ctx)  {
		if (_depth == 1)
			switch (_ctx.getRecordType()) {
			// Only these two types get a specific handler here; all others come from the
			// superclass.
			case 1955:
				return new BarSeries(_depth, _ctx);
			case 1197:
				return new ChartGroupingElement(_depth, _ctx);
			}
		return super.createChild(_depth, _ctx);
	}
}
