/*
 * Describes one page for a PrintDriver and forwards drawing to it. Sizes come from the paper
 * entry's portrait or landscape boxes, converted from the entry's dpi to the driver's resolution.
 * The page is begun lazily: the first setPath or setTextElement calls start, which renders the
 * page once, and end closes it only if it was begun.
 */
package unnamed;

public class PageContext implements PrintPage
{
	private final PrintDriver driver;
	private boolean started;
	private final PaperEntry page;
	private final boolean portrait;
	private final int rotation;

	public PageContext(PrintDriver driver, PaperEntry page, boolean portrait, int rotation)
	{
		this.driver = driver;
		this.page = page;
		this.portrait = portrait;
		this.rotation = rotation;
	}

	@Override
	public final void setResolution(float x, float y)
	{
		this.driver.setResolution(x, y);
	}

	@Override
	public final float getX()
	{
		return this.driver.getX();
	}

	@Override
	public final float getY()
	{
		return this.driver.getY();
	}

	@Override
	public final float getWidth()
	{
		// Example: an outer width of 612 at a page dpi of 72, with a driver X resolution of 300,
		// gives 612 * 300 / 72 = 2550.
		return (this.portrait) ? this.page.portraitBox.outerRect.width * this.driver.getX() / this.page.dpi : this.page.landscapeBox.outerRect.width * this.driver.getX() / this.page.dpi;
	}

	@Override
	public final int getMediaCode()
	{
		// Passes the converted width and the driver's X resolution to MillimeterConverter;
		// getPageNumber does the same with the height and Y.
		return MillimeterConverter.toMillimetersDefault(this.getWidth(), this.driver.getX(), 1);
	}

	@Override
	public final float getHeight()
	{
		return (this.portrait) ? this.page.portraitBox.outerRect.height * this.driver.getY() / this.page.dpi : this.page.landscapeBox.outerRect.height * this.driver.getY() / this.page.dpi;
	}

	@Override
	public final int getPageNumber()
	{
		return MillimeterConverter.toMillimetersDefault(this.getHeight(), this.driver.getY(), 1);
	}

	@Override
	public final float getDpi()
	{
		// A non-zero rotation takes the extent from the driver's computeScaleX; otherwise it is
		// the inner rectangle's width, converted as in getWidth.
		return (this.isRotated()) ? this.driver.computeScaleX(this.page, this.portrait) * this.driver.getX() / this.page.dpi : ((this.portrait) ? this.page.portraitBox.innerRect.width * this.driver.getX() / this.page.dpi : this.page.landscapeBox.innerRect.width * this.driver.getX() / this.page.dpi);
	}

	@Override
	public final float getScaleX()
	{
		return (this.isRotated()) ? this.driver.computeScaleY(this.page, this.portrait) * this.driver.getY() / this.page.dpi : ((this.portrait) ? this.page.portraitBox.innerRect.height * this.driver.getY() / this.page.dpi : this.page.landscapeBox.innerRect.height * this.driver.getY() / this.page.dpi);
	}

	@Override
	public final float getScaleY()
	{
		// Margin offsets are zero for a rotated page; otherwise the margin width is converted to
		// driver units.
		return (this.isRotated()) ? 0.0F : ((this.portrait) ? this.page.portraitBox.margins.width * this.driver.getX() / this.page.dpi : this.page.landscapeBox.margins.width * this.driver.getX() / this.page.dpi);
	}

	@Override
	public final float getRotation()
	{
		return (this.isRotated()) ? 0.0F : ((this.portrait) ? this.page.portraitBox.margins.height * this.driver.getY() / this.page.dpi : this.page.landscapeBox.margins.height * this.driver.getY() / this.page.dpi);
	}

	@Override
	public final PaperEntry getFormat()
	{
		return this.page;
	}

	@Override
	public final boolean isPortrait()
	{
		return this.portrait;
	}

	@Override
	public void start()
	{
		// The started flag makes repeated starts harmless, so renderPage runs only once per page
		// until end.
		if (!this.started)
		{
			this.driver.renderPage(this);
			this.started = true;
		}

	}

	@Override
	public void setTextElement(TextElement textElement)
	{
		this.start();
		this.driver.setTextElement(textElement);
	}

	@Override
	public void end()
	{
		// Ending a page that was never started does nothing; clearing the flag lets a later
		// drawing call start a new page.
		if (this.started)
		{
			this.driver.endPage();
			this.started = false;
		}

	}

	@Override
	public void setPath(GraphicsPath path)
	{
		this.start();
		this.driver.setPath(path);
	}

	@Override
	public final int getCopyIndex()
	{
		// Returns the rotation value given to the constructor.
		return this.rotation;
	}

	private boolean isRotated()
	{
		return this.rotation != 0;
	}
}
