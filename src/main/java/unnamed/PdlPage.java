package unnamed;

/**
 * Page of type 2 (page-description-language output): a PageContext whose page geometry comes from
 * the paper entry in the same way, drawn straight through the driver.
 */
public class PdlPage extends PageContext
{
	public PdlPage(PrintDriver driver, PaperEntry page, boolean portrait, int copyIndex)
	{
		super(driver, page, portrait, copyIndex);
	}
}
