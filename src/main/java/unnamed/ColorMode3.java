package unnamed;

/**
 * Colour handling mode. RenderContext2.setViewport takes one as its third argument.
 */
public enum ColorMode3
{
	PASSTHROUGH,
	TO_GREYSCALE
}
