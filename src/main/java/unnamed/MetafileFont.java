/*
 * When handled, becomes both the BlipImage's font and its state's colorState; size starts at 32
 * with either constructor.
 */
package unnamed;

final class MetafileFont extends RecordHandler
{
    int index;
    public int kind;
    public boolean isHeader;
    public boolean isDate;
    public boolean isField;
    public boolean isFooter;
    int size = 32;
    String text;

    MetafileFont()
    {
    }

    public MetafileFont(String text)
    {
	size = 32;
	this.text = text;
    }

    @Override
    public final void handle(BlipImage context)
    {
	context.font = this;
	context.getState().colorState = this;
    }

}
