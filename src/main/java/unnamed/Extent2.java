package unnamed;

/**
 * Width and height pair. The private constructor gives zero for both.
 */
public final class Extent2
{
  public int width;
  public int height;
	 
  private Extent2()
  {
	width = 0;
	height = 0;
  }
  
  public Extent2(int width, int height)
  {
	this.width = width;
	this.height = height;
  }
}
