/*
 * Records one drawing's graphics state (transform, stroke style, shape container, two colour nodes
 * and a GlyphPath) and forwards every path-building call to that GlyphPath. Bounds combine the
 * path's bounds under the stored transform with half the stroke width. The copy constructor fills
 * a new state through each part's duplicate(), copy() or copy constructor instead of taking the
 * source's references.
 */
package unnamed;

public final class DrawState implements GraphicsPath
{
	/**
	 * Transform used by getBounds; it stays null until applyTransform sets it.
	 */
	private AffineMatrix matrix;
	private StrokeStyle stroke;
	private ShapeContainer font;
	private GlyphPath path;
    /**
     * Returned by getNode and set by addNode.
     */
    private PathNode fillColour;
    /**
     * Returned by getFillNode and set by removeNode; the copy constructor keeps this pairing, so
     * each node is copied into the same field.
     */
    private PathNode strokeColour;

    /**
     * Starts with a fresh GlyphPath and no transform, stroke, container or nodes.
     */
    public DrawState()
	{
		this.path = new GlyphPath();
	}

	/**
	 * Keeps the given path itself, so later path calls change the caller's GlyphPath too.
	 */
	public DrawState(GlyphPath path) {
		this.path = path;
	}

	/**
	 * Parts that are null in the source stay null here, but the path is always passed to new
	 * GlyphPath without a null check.
	 */
	public DrawState(DrawState i)
	{
		ShapeContainer font = i.getShapeContainer();
		if (font != null)
		{
			this.setShapeContainer(font.duplicate());
		}

		PathNode strokeColour = i.getNode();
		if (strokeColour != null)
		{
			this.addNode(strokeColour.copy());
		}

		PathNode n = i.getFillNode();
		if (n != null)
		{
			this.removeNode(n.copy());
		}

        StrokeStyle stroke = i.getStroke();
		if (stroke != null)
		{
			this.setStrokeStyle(stroke.duplicate());
		}

		AffineMatrix tfm = i.getTransform();
		if (tfm != null)
		{
			this.applyTransform(new AffineMatrix(tfm));
		}

		GlyphPath gp = i.getLastSegment();
		this.setPath(new GlyphPath(gp));
	}

	@Override
	public final PathNode getNode()
	{
		return fillColour;
	}

	@Override
	public final void addNode(PathNode fillColour)
	{
		this.fillColour = fillColour;
	}

	@Override
	public final PathNode getFillNode()
	{
		return strokeColour;
	}

	@Override
	public final void removeNode(PathNode strokeColour)
	{
		this.strokeColour = strokeColour;
	}

	@Override
	public final StrokeStyle getStroke()
	{
		return this.stroke;
	}

	@Override
	public final void setStrokeStyle(StrokeStyle stroke)
	{
		this.stroke = stroke;
	}

	@Override
	public final byte getFlags()
	{
		return this.path.getFlags();
	}

	@Override
	public final void applyTransform(AffineMatrix tfm)
	{
		this.matrix = tfm;
	}

	@Override
	public final AffineMatrix getTransform()
	{
		return this.matrix;
	}

	@Override
	public final void setShapeContainer(ShapeContainer font)
	{
		this.font = font;
	}

	@Override
	public final ShapeContainer getShapeContainer()
	{
		return this.font;
	}

	@Override
	public final GlyphPath getLastSegment()
	{
		return this.path;
	}

	public final void setPath(GlyphPath g)
	{
		this.path = g;
	}

	@Override
	public final void moveToOrigin()
	{
		this.path.moveTo(0.0F, 0.0F);
	}

	@Override
	public final void moveTo(float x, float y)
	{
		this.path.moveTo(x, y);
	}

	@Override
	public final void closePath()
	{
		this.path.close();
	}

	public final void lineToInt(int x, int y)
	{
		this.path.lineTo(x, y);
	}

	@Override
	public final void lineTo(float x, float y)
	{
		this.path.lineTo(x, y);
	}

	@Override
	public final void hLineToInt(int x)
	{
		this.path.hLineTo(x);
	}

	@Override
	public final void hLineTo(float x)
	{
		this.path.hLineTo(x);
	}

	/**
	 * Adds a vertical line to y = 1.
	 */
	@Override
	public final void vLineToOne()
	{
		this.path.vLineTo(1.0F);
	}

	@Override
	public final void vLineTo(float y)
	{
		this.path.vLineTo(y);
	}

	@Override
	public final void addCubicCurve(float x1, float y1, float x2, float y2, float x3, float y3)
	{
		this.path.curveTo(x1, y1, x2, y2, x3, y3);
	}

	@Override
	public final void addCurve(float two, float three, float five, boolean one, boolean six, float oned, float fd)
	{
		this.path.arcTo(two, three, five, one, six, oned, fd);
	}

	@Override
	public final ClipBounds getBounds()
	{
		AffineMatrix t = this.matrix;
		ClipBounds g = this.path.transformedBounds(t);
		if (this.stroke != null)
		{
			// Example: a stroke width of 4 gives inflate(2, 2) on the transformed path bounds,
			// taking in the half of the stroke that lies outside the path.
			float w = this.stroke.getStrokeWidth() / 2.0F;
			g.inflate(w, w);
		}

		return g;
	}

	@Override
	public final boolean isClosed()
	{
		return this.path.isClosed();
	}

	@Override
	public final boolean isEmpty()
	{
		return this.path.isEmpty();
	}
}
