/*
 * Static helpers shared by renderers. They map item bounds into device space using scale
 * scaleNum/scaleDen plus offsets, and copy an item's cap, join and dash settings onto a
 * StrokeStyle. They also push an item's clip rectangle and clip paths into an ElementRecorder.
 */
package unnamed;

public class RendererBase {
	/**
	 * With scaleNum 3, scaleDen 2 and offsetX 5, an x of 10 maps to 10 * 1.5 + 5 = 20; width and
	 * height are scaled without offset.
	 */
	public static BoxF scaleRect(Bounds source, PrintRenderContext rs) {
		float scale = (float)rs.scaleNum / rs.scaleDen;
		float x = source.x * scale + rs.offsetX;
		float y = source.y * scale + rs.offsetY;
		float width = source.width * scale;
		float height = scale * source.height;
		return new BoxF(x, y, width, height);
	}

	public static void applyStrokeStyle(CachedItem ctx, StrokeStyle ss, PrintRenderContext rs) {
		StrokeInfo si = ctx.strokeInfo;
		if(si != null) {
			// 48 covers option bits 16 and 32; bit 16 is checked first and gives cap 1, bit 32
			// gives cap 2, and neither leaves the cap unchanged.
			if((si.flags & 48) != 0) {
				if(ctx.hasOption('\u0010')) {
					ss.setLineCap(1);
				} else if(ctx.hasOption('\u0020')) {
					ss.setLineCap(2);
				}
			}

			// 192 covers option bits 64 and 128, mapped to joins 1 and 2 in the same first-wins
			// order.
			if((si.flags & 192) != 0) {
				if(ctx.hasOption('\u0040')) {
					ss.setLineJoin(1);
				} else if(ctx.hasOption('\u0080')) {
					ss.setLineJoin(2);
				}
			}

			if(si.dashArray != null) {
				int len = si.dashArray.length;
				// At least two slots are allocated so a one-entry array can be mirrored below;
				// scaled lengths are truncated, so 3.0 at scale 0.5 becomes 1.
				int[] ds = new int[Math.max(len, 2)];
				float scale = (float)rs.scaleNum / rs.scaleDen;

				int i;
				for(i = 0; i < len; ++i) {
					ds[i] = (int)(si.dashArray[i] * scale);
				}

				// A single dash length is used for both on and off segments.
				if(len == 1) {
					ds[1] = ds[0];
				}

				ss.setDashArray(ds, 0);
			}

		}
	}

	public static BoxF toRect(Bounds source) {
		return new BoxF(source.x, source.y, source.width, source.height);
	}

	protected static void addPaths(CachedItem ctx, AffineMatrix m, ElementRecorder rec) {
		if(ctx.clipPaths != null) {
			int count = ctx.clipPaths.length;

			for(int i = 0; i < count; ++i) {
				// Each clip path is cloned and given its own matrix copy, so neither the item's
				// paths nor the caller's matrix are modified.
				GlyphPath copy = (GlyphPath)ctx.clipPaths[i].clone();
				copy.transform(new AffineMatrix(m));
				rec.addPath(copy);
			}
		}

	}

	protected static void addClipRect(CachedItem ctx, AffineMatrix m, ElementRecorder rec) {
		if(ctx.clipRect != null) {
			BoxF copy = toRect(ctx.clipRect);
			copy.transform(new AffineMatrix(m));
			rec.addRect(copy);
		}

	}
}
