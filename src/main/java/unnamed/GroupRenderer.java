/*
 * Renders a group only when its bounds meet the context's scaled clip bounds. Inside saved
 * graphics state, it adds the clip rectangle and then the clip paths, both scaled by
 * scaleNum/scaleDen and shifted by the offsets. It then visits each cached item.
 */
package unnamed;

import java.util.Vector;

public final class GroupRenderer extends RendererBase {
	public static void renderGroup(GroupItem group, PrintRenderContext rs) {
		if(Bounds.intersects(group.bounds, rs.scaledClipBounds)) {
			ElementRecorder output = rs.output;
			rs.gsave();

			try {
				float scale = (float)rs.scaleNum / rs.scaleDen;
				AffineMatrix transform = new AffineMatrix(scale, 0.0D, 0.0D, scale, rs.offsetX, rs.offsetY);
				if(group.clipRect != null) {
					addClipRect(group, transform, output);
				}

				if(group.clipPaths != null) {
					addPaths(group, transform, output);
				}

				RenderVisitor visitor = new RenderVisitor(rs);

				for(CachedItem item : (Vector<CachedItem>)group.items) {
					item.accept(visitor);
				}
			} catch (PageException e) {
				throw e;
			} catch (Error e) {
				System.err.println("Error rendering group");
			} catch (Exception e) {
				System.err.println("Exception rendering group");
			} finally {
				rs.grestore();
			}

		}
	}
}
