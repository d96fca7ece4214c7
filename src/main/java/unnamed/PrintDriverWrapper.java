/*
 * Puts one PrintDriver behind a final class. Each PrintDriver method passes its arguments to the
 * wrapped driver and returns that driver's result unchanged, and the class keeps no state beyond
 * the driver reference. Checked exceptions from the driver (FontException, IOException) reach the
 * caller as they are, and getDriverClass looks up the wrapped driver's class on each call.
 */
package unnamed;

import java.io.IOException;

/**
 * Passes every call on to the wrapped driver and remembers the driver's class.
 */
public final class PrintDriverWrapper implements PrintDriver
{
	/**
	 * Set once in the constructor and never replaced, so every forwarded call goes to the same
	 * driver.
	 */
	private final PrintDriver driver;

	/**
	 * No null check is made here, so a null driver only shows up as a NullPointerException on the
	 * first forwarded call.
	 */
	public PrintDriverWrapper(PrintDriver driver)
	{
		this.driver = driver;
	}

	/**
	 * Calling getClass on the wrapper itself always gives PrintDriverWrapper, so this method is
	 * how a caller learns which driver implementation sits behind it.
	 */
	public final Class getDriverClass()
	{
		return driver.getClass();
	}

	@Override
	public final void setResolution(float x, float y)
	{
		driver.setResolution(x, y);
	}

	@Override
	public final void setPath(GraphicsPath path)
	{
		driver.setPath(path);
	}

	@Override
	public final void setTextElement(TextElement text)
	{
		driver.setTextElement(text);
	}

	@Override
	public final float getX()
	{
		return driver.getX();
	}

	@Override
	public final float getY()
	{
		return driver.getY();
	}

	@Override
	public final OutputType getOutputType()
	{
		return driver.getOutputType();
	}

	@Override
	public final PaperSizeCatalog getDeviceTable()
	{
		return driver.getDeviceTable();
	}

	@Override
	public final boolean isColor()
	{
		return driver.isColor();
	}

	@Override
	public final boolean isDuplexCapable()
	{
		return driver.isDuplexCapable();
	}

	@Override
	public final FontSlot[] getMediaSizes()
	{
		return driver.getMediaSizes();
	}

	@Override
	public final boolean isOpen()
	{
		return driver.isOpen();
	}

	@Override
	public final boolean isReady()
	{
		return driver.isReady();
	}

	@Override
	public final void startJob(DriverPrintJob job)
	{
		driver.startJob(job);
	}

	@Override
	public final void endJob()
	{
		driver.endJob();
	}

	@Override
	public final void close()
	{
		driver.close();
	}

	@Override
	public final float computeScaleX(PaperEntry format, boolean portrait)
	{
		return driver.computeScaleX(format, portrait);
	}

	@Override
	public final float computeScaleY(PaperEntry format, boolean portrait)
	{
		return driver.computeScaleY(format, portrait);
	}

	@Override
	public final void renderPage(PrintPage page)
	{
		driver.renderPage(page);
	}

	@Override
	public final StyleData findFont(FontKey key) throws FontException
	{
		return driver.findFont(key);
	}

	@Override
	public final StyleData loadFont(FontKey key) throws FontException
	{
		return driver.loadFont(key);
	}

	@Override
	public final String getModelName()
	{
		return driver.getModelName();
	}

	@Override
	public final void writeCodes(short[] codes)
	{
		driver.writeCodes(codes);
	}

	@Override
	public final FallbackGlyph lookupGlyph(FontKey key, int code)
	{
		return driver.lookupGlyph(key, code);
	}

	/**
	 * An IOException from the wrapped driver reaches the caller as is, because the wrapper neither
	 * catches nor logs it.
	 */
	@Override
	public final void setPrintStream(PrintOutput output) throws IOException
	{
		driver.setPrintStream(output);
	}

	@Override
	public final void abortJob() throws IOException
	{
		driver.abortJob();
	}

	@Override
	public final void endPage()
	{
		driver.endPage();
	}

	@Override
	public final PrintOutput getPrintStream()
	{
		return driver.getPrintStream();
	}

	@Override
	public final boolean supportsPreview()
	{
		return driver.supportsPreview();
	}
}
