package unnamed;

/**
 * Colour handling mode. PathRasterizer.setViewport takes one as its third argument.
 */
public enum RenderColorMode
{
	PASSTHROUGH,
	TO_GREYSCALE
}
