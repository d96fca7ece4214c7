/*
 * Buffers the items of one drawable level and paints them once, optionally under a horizontal rule
 * set up by layoutLabel. layoutLabel computes the rule's end points from the SectionLayout's
 * position and margins, then moves that position past the label. flush draws the rule and the
 * primary items through FlowLayout.drawTarget and passes the secondary items to updateItems. The
 * done flag makes flush act only once until reset clears both lists and the rule.
 */
package unnamed;

import java.util.Vector;

public final class SegmentDrawer
{
	Vector primary=new Vector();
	FlowLayout context=null;

	Vector secondary=new Vector();
	public int level=0;
	private boolean done=false;
	private PrecisePoint lineStart=null;
	private PrecisePoint lineEnd=null;

	public SegmentDrawer(int drawableLevel, FlowLayout fl_context)
	{
		this.level=drawableLevel;
		this.context=fl_context;
	}

	public final void flush(FlowLayout flowLayout)
	{
		// While output is disabled, nothing is drawn and done stays false, so a later flush can
		// still paint.
		if(!FlowLayout.drawTarget.outputDisabled()&&!done)
		{
			if(this.primary!=null&&primary.size()>0)
			{
				FlowLayout.drawTarget.setLineWidth(10.0);
				if(this.lineStart!=null&&this.lineEnd!=null)
					FlowLayout.drawTarget.drawLine(this.lineStart,this.lineEnd);
				flowLayout.paintFittedItems(this.primary, flowLayout.baseline, true, true, 0.0, flowLayout.currentPoint, flowLayout.pageLimit);
			}
			if(this.secondary!=null)
				flowLayout.updateItems(secondary, false);
			this.done=true;
		}
	}

	public static void flushAll(Vector stack, FlowLayout flowLayout)
	{
		if(stack.size()>0)
	    {
			// Only the last drawer is reset; the others are simply dropped from the stack, and an
			// empty stack is left as it is.
			SegmentDrawer head=(SegmentDrawer) stack.lastElement();

			head.reset();

			stack.removeAllElements();

			// Keep the last drawer when the top item is a line break.
			if(flowLayout.getTopItem() instanceof LineBreakItem)
				stack.add(head);
		}

	}

	public final void reset()
	{
			this.done=false;
			this.primary.removeAllElements();
			this.secondary.removeAllElements();
			this.lineStart=null;
			this.lineEnd=null;
	}

	public final void layoutLabel(FlowLayout flowLayout, boolean single_label)
	{
		double taf=0;

		if(flowLayout.cachedLine!=null)
			taf=flowLayout.cachedLine.getSpacingWidth();

		SectionLayout flowManager=flowLayout.context;
		double labelStart=flowManager.currentX;
		double labelOrigin=flowManager.currentY;
		int pageWidth=flowManager.pageWidth;
		int pageMargin=flowManager.getLeftMargin(flowManager.level);
		// This is the width between the margins, cut to a third unless single_label is set; for
		// example, a page of 12000 with 1500 on each side gives 9000, then 3000.
		double w_1_TO_3=pageWidth-(flowManager.getRightMargin(flowManager.level)+pageMargin);
		if(!single_label) w_1_TO_3=w_1_TO_3/3;

		RunStyle style=new RunStyle(flowLayout);
		style.rotation=24;
		style.setFontName("TimesNewRoman");
		style.inheritFrom(style);
		double firstLine = style.getFont().getAscent();

		// The rule sits half the ascent below the origin plus the cached line's spacing, and the
		// position then moves down a full ascent.
		this.lineStart=new PrecisePoint(labelStart,labelOrigin+taf+firstLine/2);
		this.lineEnd=new PrecisePoint(labelStart+w_1_TO_3,labelOrigin+taf+firstLine/2);
		flowManager.setPosition(new PrecisePoint(labelStart, taf+(labelOrigin+firstLine)));
	}

}
