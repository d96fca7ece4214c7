package unnamed;

/** Renderer without device fonts; device font calls are rejected. */
public final class NoDeviceFont extends AbstractModeRenderer
{
	NoDeviceFont()
	{
	}

	/**
	 * Always throws IllegalStateException, whatever the scale.
	 */
	@Override
	public final void wrap(final float scale)
	{
		throw new IllegalStateException(
				"This method is for device font and XL driver does not use any devie font");
	}

}
