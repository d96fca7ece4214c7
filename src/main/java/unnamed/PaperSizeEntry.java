/*
 * One media row: four raw size integers defaulting to 0, plus four coded values starting at 0 for
 * flags, 5 for state, 3 for unit and 3 for code, all filled by MediaTableHandler.parseBinding.
 */
package unnamed;

final class PaperSizeEntry
{
    public int feedSize;
    public int crossSize;
    public int maxSize;
    public int minSize;
    public ZeroDefaultValue flags;
    public FiveDefaultValue sizeState;
    public ThreeDefaultSlot sizeUnit;
    public ThreeDefaultValue sizeCode;
    final MediaTableHandler owner;

    PaperSizeEntry(MediaTableHandler owner)
    {
        this.owner = owner;
        sizeCode = new ThreeDefaultValue(this.owner);
        sizeUnit = new ThreeDefaultSlot(this.owner);
        sizeState = new FiveDefaultValue(this.owner);
        flags = new ZeroDefaultValue(this.owner);
    }

}
