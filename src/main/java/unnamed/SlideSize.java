/*
 * Holds an integer width and height; the private constructor sets both to zero.
 */
package unnamed;

public final class SlideSize
{
  public int width;
  public int height;
	 
  private SlideSize()
  {
	width = 0;
	height = 0;
  }
  
  public SlideSize(int width, int height)
  {
	this.width = width;
	this.height = height;
  }
}
