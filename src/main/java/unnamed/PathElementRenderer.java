package unnamed;

import java.util.Vector;

/**
 * Renderer class for path items. This class is mainly concerned with setting up primitive
 * rendering commands for the target.
 */
public final class PathElementRenderer extends RendererBase {

	public static void renderPath(PathElement element, PrintRenderContext renderState) {
		// See if we intersect the output renderContext..
		if (!Bounds.intersects(element.bounds, renderState.scaledClipBounds)) {
			return;
		}

		// Flags for filling and stroking
		boolean fill = (element.flags & 1) != 0, stroke = (element.flags & 2)
				!= 0;

		if (fill && !element.applyFilter('\u0004') || stroke && !element.applyFilter('\b')) {
			ElementRecorder targetRenderSurface = renderState.output;

			renderState.gsave();
			try {
				// set transforms for the new target
				float scale = renderState.scaleNum / (float) renderState.scaleDen;

				AffineMatrix matrix = new AffineMatrix(scale, 0, 0, scale, renderState.offsetX, renderState.offsetY);

				// The input path must be scaled to the requested zoom & offset
				GlyphPath copy = element.path;
				copy = (GlyphPath) copy.clone();
				copy.transform(matrix);

				addClipRect(element, matrix, targetRenderSurface);
				addPaths(element, matrix, targetRenderSurface);

				element.resolveColor();

				// fill color, possibly overridden by the render hints
				int fillColor;
				if (renderState.renderHints.colorOverride != -1 && element.color == 0xFFFFFF) {
					fillColor = renderState.renderHints.colorOverride;
				} else {
					fillColor = element.color;
				}

				// Does a paint command need to be emitted?
				GroupNode pattern = element.getPattern();
				if (fill && pattern == null) {
					targetRenderSurface.setPaint(renderState.factory.createColorNode(fillColor));
				} else if (pattern != null) {
					ShadingPaint shadingStyle = new ShadingPaint();
					shadingStyle.setOriginX(pattern.getOriginX());
					shadingStyle.setOriginY(pattern.getOriginY());

					AffineMatrix shaderMatrix = new AffineMatrix(pattern.getMatrix());
					shadingStyle.applyTransform(shaderMatrix);

					Offset offset = new Offset(pattern.getOffset());
					int offsetX = -Math.round(offset.x);
					int offsetY = -Math.round(offset.y);

					shaderMatrix.translate(offset.x, offset.y, false);

					offset.x = offset.y = 0f;

					// Render the pattern items into a new context
					PrintRenderContext renderContext = new PrintRenderContext(renderState.factory,
							targetRenderSurface.getTarget(), renderState.options);

					// Setup the clip bounds
					renderContext.setViewport(1, 1, offsetX, offsetY, offset.toBounds(), renderState.renderHints);
					renderContext.output.startRecording();
					RenderVisitor contentRenderer = new RenderVisitor(renderContext);
					for (CachedItem c : (Vector<CachedItem>) pattern.getItems()) {
						c.accept(contentRenderer);
					}

					// finish recording
					renderContext.output.stopRecording();

					shadingStyle.setStops(renderContext.output.getRecorded());

					targetRenderSurface.setPaint(shadingStyle);
				}

				// Do stroking.
				StrokeStyle strokeStyle = null;

				if (stroke) {
					float adjustedLineWidth = element.lineWidth * scale;

					if (adjustedLineWidth < 1f) {
						adjustedLineWidth = 1f;
					}

					strokeStyle = PrintDevice.createSolidStroke(adjustedLineWidth, fillColor);

					if ((element.flags & 8) != 0) {
						strokeStyle.setLineJoin(1);
						strokeStyle.setLineCap(1);
					} else {
						strokeStyle.setLineJoin(0);
						strokeStyle.setLineCap(0);
						strokeStyle.setMiterLimit(element.miterLimit);
					}

					applyStrokeStyle(element, strokeStyle, renderState);
				}

				targetRenderSurface.setStroke(strokeStyle);
				targetRenderSurface.emitPath(copy);

			} catch (PageException e) {
				// Rethrow any PageException.
				throw e;

			} catch (java.lang.Error e2) {
				// Catch java.lang.error derivatives.
				System.err.println("Error rendering path");
				ApplicationLog.error(e2);
			} catch (java.lang.Exception e3) {
				System.err.println("Exception rendering path");
				ApplicationLog.error(e3);
			} finally {
				// Restore state regardless of what happened!
				renderState.grestore();
			}
		}
	}
}
