/*
 * Holds a view and a Picture and, when run, calls setPicture with that picture on whichever thread
 * runs it.
 */
package unnamed;

import android.graphics.Picture;

import com.syveza.printPreview.ImageViewTouch;

public final class SetPictureTask implements Runnable
{
  final ImageViewTouch view;
  final Picture picture;

  public SetPictureTask(ImageViewTouch view, Picture picture)
  {
    this.view = view;
    this.picture = picture;
  }

  @Override
  public final void run()
  {
    view.setPicture(picture);
  }
}
