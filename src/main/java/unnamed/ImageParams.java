package unnamed;

/**
 * Read-only description of an image handed to GraphicsOutput.imageStart: its pixel size (width,
 * height), the box it fills (boxWidth, boxHeight, in the layout's units) with its offsets and
 * bounds, its rotation, the pixel format (mode), flags and five boxes.
 */
public interface ImageParams
{
  boolean isOutlined();

  boolean isFilled();

  int getBoxWidth();

  int getBoxHeight();

  int getAngle();

  int getMode();

  int getOffsetX();

  int getBoundsWidth();

  int getOffsetY();

  int getBoundsHeight();

  boolean isRescaled();

  int getWidth();

  int getHeight();

  PrecisePoint getClipBox();

  PrecisePoint getPaddingBox();

  PrecisePoint getInnerBox();

  PrecisePoint getMarginBox();

  PrecisePoint getOuterBox();
}
