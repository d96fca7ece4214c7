package unnamed;

public final class ImageRenderer extends RendererBase {

	public static void renderImage(BitmapElement image, PrintRenderContext renderState) {
		// See if we intersect the outputTarget context..
		if (!Bounds.intersects(image.bounds, renderState.scaledClipBounds)) {
			return;
		}

		BoxF targetRect;
		// compute the target rect: the area on the page where the image should
		// go
		targetRect = scaleRect(image.bounds, renderState);

		if (image.filter != null) {
			image.applyFilter('\u0004');
		}

		ElementRecorder outputTarget = renderState.output;
		ImageData imagePtr = null;
		renderState.gsave();

		try {
			PdfImage imageData = image.imageData;

			// no imageData data?
			if (imageData == null || !imageData.isValid()) {
				if ((image.flags & 1) == 0) {
					ApplicationLog.warn("There was a problem with the image");
				} else {
					ApplicationLog.warn("Failed to load the image");
				}
				return;
			}

			float scale = renderState.scaleNum / (float) renderState.scaleDen;
			AffineMatrix scalingMatrix = new AffineMatrix(scale, 0, 0, scale, renderState.offsetX, renderState.offsetY);

			BoxF clipRect = null;
			if (image.clipRect != null) {
				clipRect = toRect(image.clipRect);
				clipRect.applyTransform(scalingMatrix);
			}

			addPaths(image, scalingMatrix, outputTarget);

			AffineMatrix itemMatrix = new AffineMatrix();

			// alternate image available?
			BitmapElement alternate = image.getAlternate();
			boolean needsRendering = true;

			if (alternate != null && alternate.imageData != null && alternate.imageData.isValid()) {
				needsRendering = false;
			}

			if (needsRendering) {
				computeImageTransform(image, imageData, targetRect, image.crop, renderState, itemMatrix);

				// set the clipRect
				if (clipRect != null) {
					outputTarget.addRect(clipRect);
				}

				// Create an imageData pointer
				imagePtr = imageData.createImageData();

				// Is a colorize operation required?
				ColorMatrix2 colorSpace = new ColorMatrix2(imageData.getColorValues());

				if (colorSpace.isIdentity()) {
					colorSpace = null;
				}

				if ((image.flags & 2) == 2) {
					throw new UnsupportedOperationException("Tiling is not supported in the PDF image renderer!");
				}

				else {
					drawImage(renderState, imagePtr, itemMatrix, colorSpace);
				}
			}

		} catch (PageException e) {
			throw e;
		} catch (Exception e) {
			// other rendering failures are logged
			ApplicationLog.warn("Failed to render the image: " + e);
		} finally {
			// release the image data created above
			if (imagePtr != null) {
				imagePtr.close();
			}

			renderState.grestore();
		}

	}

	public static void drawImage(PrintRenderContext renderState, ImageData data, AffineMatrix transform, ColorMatrix2 style) {
		ElementRecorder outputTarget = renderState.output;
		GlyphPath filledBox = new GlyphPath();
		IntDimension size = data.getSize();
		BoxF imageBounds = new BoxF(0, 0, size.width, size.height);

		filledBox.extendBounds(imageBounds);
		filledBox.applyTransform(transform);

		PathNode node = PrintDevice.newImageLayerCropped(data, imageBounds, imageBounds);
		node.setStyle(style);
		node.applyTransform(transform);
		outputTarget.setPaint(node);
		outputTarget.emitPath(filledBox);
	}

	/**
	 * Computes the transform matrix for a particular image and stores it in
	 * transform, the matrix that is set up before rendering.
	 */
	private static void computeImageTransform(BitmapElement image, PdfImage bitmap, BoxF targetRect, float[] crop,
			PrintRenderContext renderContext, AffineMatrix transform) {
		float scale = renderContext.scaleNum / (float) renderContext.scaleDen;

		if (bitmap.orientation == 5) {
			transform.a = crop[0] / 100f / bitmap.getWidthPx() * scale;
			transform.b = crop[1] / 100f / bitmap.getWidthPx() * scale;
			transform.c = crop[2] / 100f / bitmap.getHeightPx() * scale;
			transform.d = crop[3] / 100f / bitmap.getHeightPx() * scale;

			// Now, where does the origin of the imageData go to?
			transform.tx = image.posX * scale + renderContext.offsetX;
			transform.ty = (image.posY) * scale + renderContext.offsetY;

		}

		else {
			// rotate or mirror according to the orientation
			if (bitmap.orientation == 1) {
				transform.rotate(90, true);
			} else if (bitmap.orientation == 2) {
				transform.rotate(270, true);
			} else if (bitmap.orientation == 3) {
				transform.scale(1, -1, true);
			} else if (bitmap.orientation == 4) {
				transform.scale(-1, 1, true);
			}

			float[] imageRect = {0, 0, bitmap.getWidthPx(), bitmap.getHeightPx()};

			// For scaling we need to matrix.transform the image by the orientation
			transform.transformPoints(imageRect);
			ClipBounds box = new ClipBounds(imageRect[0], imageRect[1], imageRect[2], imageRect[3]);
			BoxF renderrect = box.toBox();
			Dimensions dim = image.getDimensions();

			if (dim != null) {
				BoxF paintrect = new BoxF(0, 0, dim.width * scale, dim.height * scale);
				targetRect = paintrect;
			}

			// Compute the exact transform from the render rect to the targetrect
			AffineMatrix fittingMatrix = computeFitTransform(renderrect, targetRect);

			// ...and apply this matrix to the image matrix...
			transform.concatenate(fittingMatrix);
		}
	}

	/**
	 * Returns a matrix that maps the input rectangle to the output rectangle.
	 */
	private static AffineMatrix computeFitTransform(BoxF inRect, BoxF outRect) {
		// scale x values
		float scalex = outRect.width / inRect.width;
		// scale y values
		float scaley = outRect.height / inRect.height;
		// match x values
		float adjustx = outRect.x - inRect.x * scalex;
		// match y values
		float adjusty = outRect.y - inRect.y * scaley;

		return new AffineMatrix(scalex, 0, 0, scaley, adjustx, adjusty);
	}
}
