package unnamed;

final class TextStyle4 extends RecordHandler
{
    int index;
    public int kind;
    public boolean isHeader;
    public boolean isDate;
    public boolean isField;
    public boolean isFooter;
    int size = 32;
    String text;

    TextStyle4()
    {
    }

    public TextStyle4(String text)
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
