/*
 * Tracks the area a drop cap takes up beside the text that flows past it. The constructor fixes a
 * start point, the flags and a Paragraph whose dxaFromText and lastPosition supply the gap and the
 * depth. setLine must supply the LineBox before buildBounds or adjustWidth read it. Each
 * onLineAdded moves the end point down to the last drawn line and counts that line, and canFitMore
 * checks both against limits unpacked from the flags.
 */
package unnamed;

import java.util.Vector;

public final class DropCapLayout
{
	private PrecisePoint startPoint=null;
	private PrecisePoint endPoint=null;
	private LineBox currentLine=null;
	/**
	 * style holds the mode in bits 0-2 and a line limit in bits 3-7; for example, 26 gives mode 2
	 * and a limit of 3.
	 */
	private int lineCount=0,style;
	private Paragraph spacing=null;
	Paragraph pending=null;

	float indent;

	public DropCapLayout(int flags, PrecisePoint pos, Paragraph par, float hIndent, Paragraph pending)
	{
		this.style=flags;
		this.startPoint=pos.copy();
		this.endPoint=startPoint.copy();
		this.spacing=par;
		this.indent=hIndent;
		this.pending=pending;
	}

	public final short getMode(){ return (short) (this.style&7); }

	public final void setLine(LineBox lb){ this.currentLine=lb; }

	/**
	 * The x of the result is the line's right edge plus dxaFromText, and its final y is
	 * startPoint.y.
	 */
	public final PrecisePoint buildBounds()
	{
		PrecisePoint point_b = new PrecisePoint(0,0);
		point_b.x=(this.currentLine.origin.x+this.currentLine.width()+this.spacing.dxaFromText);
		point_b.y=(this.currentLine.origin.y);
		point_b.y=this.startPoint.y;
		return point_b;
	}

	public final void onLineAdded(FlowLayout line_layout)
	{
		Vector draw_list=line_layout.getDrawList();
		int size=0;
		LineBox line_box=null;
		if(draw_list!=null)
			size=draw_list.size();
		if((draw_list!=null)&&size>0)
			line_box=(LineBox) draw_list.lastElement();
		if(line_box!=null)
			this.endPoint.y=line_box.origin.y;
		// The line is counted even when the draw list is empty or null.
		this.lineCount++;
	}

	public final double adjustWidth(double minWidth)
	{
		if(this.canFitMore()&&(this.currentLine!=null))
		   return this.startPoint.x+this.currentLine.width()+this.spacing.dxaFromText;
		return minWidth;
	}

	public final double fitText(double flow_l, String text, RunStyle font)
	{
		double prev_flow_width=flow_l;
		if(this.getMode()==2)
		{
			// In mode 2 only, for example 1000 minus 200 measured minus a 50 gap leaves 750, which
			// becomes startPoint.x; the result is clamped at 0.
			flow_l-=font.measure(text, true)+this.spacing.dxaFromText;
			if(flow_l<0) flow_l=0;
			this.startPoint.x = flow_l;
			prev_flow_width=flow_l;
		}
		return prev_flow_width;
	}

	public final boolean canFitMore()
	{
		double last_line=this.startPoint.y+this.spacing.lastPosition;
		short	line_limit=(short)(style>>>3);
		line_limit=(short) (line_limit & 0x1F);
		// Both conditions must hold, so a limit of 0 never fits.
		if(this.endPoint.y<last_line&&this.lineCount<line_limit)
			return true;
		return false;
	}

	public final int getLineCount(){ return lineCount; }

	/**
	 * lineCount and style are left unchanged.
	 */
	public final void reset(PrecisePoint reset_pt)
	{
		this.startPoint = PrecisePoint.copyOf(reset_pt);
		this.endPoint = reset_pt.copy();
		this.indent=0;
		this.pending=null;
	}
}
