/*
 * A page drawn by a PrintDriver: start and end bracket its content, and it reports its format,
 * orientation, copy index, size, scale, rotation and resolution.
 */
package unnamed;

public abstract interface PrintPage extends PathCursor
{
  public abstract void start();

  public abstract void end();

  public abstract int getPageNumber();

  public abstract int getMediaCode();

  public abstract float getRotation();

  public abstract float getScaleX();

  public abstract float getScaleY();

  public abstract float getWidth();

  public abstract float getHeight();

  public abstract PaperEntry getFormat();

  public abstract int getCopyIndex();

  public abstract boolean isPortrait();

  public abstract float getDpi();
}
