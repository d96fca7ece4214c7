/*
 * Works out how a shading pattern's tiles cover an area. The tile size comes from the composed
 * path and shading transform, and the tile matrix is that transform with the tile scale and its
 * translation taken out. The bounds are in tile space, snapped outward to whole pads. Every field
 * is set once in the constructor.
 */
package unnamed;

public final class PatternTile
{
	public final float tileWidth;
	public final float tileHeight;
	public final float padX;
	public final float padY;
	public final AffineMatrix tileMatrix;
	public final float boundLeft;
	public final float boundTop;
	public final float boundRight;
	public final float boundBottom;

	public PatternTile(ClipBounds area, GraphicsPath path, ShadingPaint shading)
	{
		final AffineMatrix m = TransformUtil.composeWithNode(path, shading);
		final float[] vals = m.toArray();
		this.tileWidth = Math.abs(vals[0]);
		this.tileHeight = Math.abs(vals[1]);
		// Each pad is the shading origin times the tile size, and the area grows by one pad on
		// every side.
		this.padX = Math.abs(shading.getOriginX() * this.tileWidth);
		this.padY = Math.abs(shading.getOriginY() * this.tileHeight);
		final ClipBounds bnds = new ClipBounds(area.getLeft() - this.padX, area.getTop() - this.padY, area.getRight() + this.padX, area.getBottom() + this.padY);
		final AffineMatrix norm = new AffineMatrix();
		norm.scale(this.tileWidth, this.tileHeight, true);
		norm.invert();
		norm.multiply(m);
		this.tileMatrix = new AffineMatrix(norm);
		this.tileMatrix.translate(-norm.tx, -norm.ty, true);
		final AffineMatrix invTfm = new AffineMatrix(this.tileMatrix);
		invTfm.invert();
		final float[] offsetPt = { (float) norm.tx, (float) norm.ty };
		invTfm.transformPoints(offsetPt);
		// The translation, mapped into tile space and reduced modulo the pad, gives the phase
		// added to the left and top bounds.
		final float offX = offsetPt[0] % this.padX;
		final float offY = offsetPt[1] % this.padY;
		final GlyphPath gp = new GlyphPath();
		gp.addRect(new BoxF(bnds.getLeft(), bnds.getTop(), bnds.getWidth(), bnds.getHeight()));
		final ClipBounds g = gp.transformedBounds(invTfm);
		// Example with padX 10: a left edge of 23 floors to 2, so boundLeft is offX + 20 - 10 =
		// offX + 10; a right edge of 41 ceils to 5, so boundRight is 60.
		final double tl_x = Math.floor(g.getLeft() / this.padX);
		final double tl_y = Math.floor(g.getTop() / this.padY);
		final double br_x = Math.ceil(g.getRight() / this.padX);
		final double br_y = Math.ceil(g.getBottom() / this.padY);
		this.boundLeft = offX + ((float) (tl_x * this.padX) - this.padX);
		this.boundTop = (float) (tl_y * this.padY) - this.padY + offY;
		this.boundRight = (float) (br_x * this.padX) + this.padX;
		this.boundBottom = (float) (br_y * this.padY) + this.padY;
	}
}
