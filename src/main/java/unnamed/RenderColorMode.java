package unnamed;

/**
 * Colour handling mode. RenderContext2.setViewport takes one as its third argument.
 */
public enum RenderColorMode
{
	PASSTHROUGH,
	TO_GREYSCALE
}
