package com.syveza.printPreview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import unnamed.ProgressSource;
import unnamed.ProgressProvider;
import unnamed.SetPictureTask;

/**
 * Draws a Picture through two matrices: baseMatrix fits and centres it in the view, and
 * supportMatrix holds the user's pan and zoom on top. The context must implement ProgressProvider,
 * or construction throws.
 */
public class ImageViewTouch extends View {
  private static final Paint grayPaint = new Paint();

  static {
    // Saturation 0 turns every colour into grey. The same paint serves as the desaturating layer
    // paint and as the border paint.
    final ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation (0.0f);

    grayPaint.setColorFilter (new ColorMatrixColorFilter (matrix));
  }

  private final int maxPosition = 4;
  private final float maxZoom   = 3.5f;
  private final ProgressSource controller;
  private 
    long       lastKeyTime;
  private float zoomStep   = 1.25f;
  private boolean zoomStarted;

  private final Matrix baseMatrix = new Matrix();
  private final Matrix supportMatrix = new Matrix();
  private final Matrix displayMatrix = new Matrix();

  private final float matrixValues[] = new float[9];

  // view size at the first layout with a picture...
  private float initViewHeight = -1f, initViewWidth = -1f;

  // zoom limits under this condition...
  private float minScale = 1f;
  private float fullScreenZoom;

  private Runnable pendingLayout;
  private Picture picture;
  private RectF targetRect, focusRect;

  public ImageViewTouch (Context context, AttributeSet attributeSet) {
    super (context, attributeSet);
    controller = getController (context);
  }

  public ImageViewTouch (Context context) {
    super (context);
    controller = getController (context);
  }

  @Override
  public boolean onKeyDown (int keyCode, KeyEvent event) {
    // Our simple book-page-moving function
    if (controller != null && !controller.isPaused()) {
      int index = controller.getCurrentPosition();

      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
          translateAndRefresh (0, 20);
          centerImage (false, true);
          return true;

        case KeyEvent.KEYCODE_DPAD_DOWN:
          translateAndRefresh (0, -20);
          centerImage (false, true);
          return true;

        case KeyEvent.KEYCODE_DPAD_LEFT:
          // Zoomed in (and also a NaN scale, because of the negated test), or pressed within 500
          // ms of the last page turn: pan instead of turning the page. -2 marks "panned" so the
          // full recentre below is skipped.
          if (!(getScale() <= 1.0f) || event.getEventTime() < lastKeyTime) {
            translateAndRefresh (20f, 0);
            centerImage (true, false);
            index = -2;
          }
          else {
            index--;
            // After a page turn, presses in the next 500 ms pan instead, so a held key can't flip
            // through many pages.
            lastKeyTime = event.getEventTime() + 500;
          }
          break;

        case KeyEvent.KEYCODE_DPAD_RIGHT:
          if (!(getScale() <= 1.0f) || event.getEventTime() < lastKeyTime) {
            translateAndRefresh (-20f, 0);
            centerImage (true, false);
            index = -2;
          }
          else {
            index++;
            lastKeyTime = event.getEventTime() + 500;
          }
          break;

        default:
          return super.onKeyDown (keyCode, event);
      }

      // Only an index inside 0..getTotalPages()-1 drops the current pan and zoom.
      if (index >= 0 && index < controller.getTotalPages()) {
        resetSupportMatrix();
        synchronized (controller) {
          return true;
        }
      }

      // A page turn that ran past either end recentres on both axes instead.
      if (index != -2)
        centerImage (true, true);

      return true;
    }

    return false;
  }

  @Override
  protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
    super.onLayout (changed, left, top, right, bottom);

    final Runnable pending = pendingLayout;

    // The field is cleared before running, so a deferred task runs only once. Without one, the
    // current picture is refitted to the new size.
    if (pending != null) {
      pendingLayout = null;
      pending.run();
    }
    else if (picture != null) {
      setPicture (picture);
    }
  }

  @Override
  protected void onDraw (Canvas canvas) {
    if (picture != null) {
      // When the controller reports done, everything drawn in this layer, border included, comes
      // out grey.
      if (shouldDesaturate())
        canvas.saveLayer (null, grayPaint, Canvas.MATRIX_SAVE_FLAG);
      else
        canvas.save (Canvas.MATRIX_SAVE_FLAG);

      canvas.setMatrix (displayMatrix);

      picture.draw (canvas);

      // draw the border...
      final float w = picture.getWidth() - 1f;
      final float h = picture.getHeight() - 1f;

      canvas.drawLine (0, 0, w, 0, grayPaint);
      canvas.drawLine (0, 0, 0, h, grayPaint);
      canvas.drawLine (0, h, w, h, grayPaint);
      canvas.drawLine (w, 0, w, h, grayPaint);

      canvas.restore();
    }
  }

  /**
   * Before the first layout the width is 0 and no fit can be computed, so the work is deferred to
   * onLayout. A null picture resets baseMatrix to identity.
   */
  public void setPicture (final Picture picture) {
    // should we load this picture now or wait...
    if (getWidth() <= 0)
      pendingLayout = new SetPictureTask (this, picture);
    else {
      // fit the base matrix to the picture
      if (picture != null)
        resetFitMatrix (picture, baseMatrix);
      else
        baseMatrix.reset();

      this.picture = picture;

      updateZoomLimits();
      updateDisplayMatrix();
    }
  }

  private void resetSupportMatrix() {
    supportMatrix.reset();
    updateDisplayMatrix();
  }

  public void setZoomStarted (boolean started) {
    zoomStarted = started;
  }

  private float getScale() {
    return getMatrixScale (supportMatrix);
  }

  private float getMatrixScaleX (Matrix matrix) {
    matrix.getValues (matrixValues);
    return matrixValues [Matrix.MSCALE_X];
  }

  private float getMatrixScale (Matrix matrix) {
    return getMatrixScaleX (matrix);
  }

  /**
   * The display matrix is always baseMatrix followed by supportMatrix. focusRect and targetRect
   * are used once and then cleared.
   */
  private void updateDisplayMatrix() {
    displayMatrix.set (baseMatrix);
    displayMatrix.postConcat (supportMatrix);

    if (picture != null) {
      // first compute the area of the picture in screen coords...
      final RectF raw = new RectF (0, 0, picture.getWidth(), picture.getHeight());
      final Matrix support = new Matrix (supportMatrix);

      // If we have extra specs on where we want things to be...
      if (focusRect != null && targetRect != null) {
        // Get the bounds of the display image, so that we can get the ratio
        // of the target rect to the zoomed and scaled width of the source rect

        displayMatrix.mapRect (raw);

        // The picture widths cancel, leaving targetRect.width / displayed width. A 400 target over
        // a 200-wide display gives 2, so the view overzooms by 2.
        final float scalar = targetRect.width() / picture.getWidth() / (raw.width() / picture.getWidth());
        final float cx, cy;

        if (scalar > 1) {
          // Overzoom the display so that it highlights what we want to display
          support.postScale (scalar, scalar);
          displayMatrix.set (baseMatrix);
          displayMatrix.postConcat (support);

          cx = (focusRect.left + focusRect.right) / 2f;
          cy = (focusRect.top + focusRect.bottom) / 2f;
        } else {
          cx = (focusRect.left + focusRect.right) / 2f / scalar;
          cy = (focusRect.top + focusRect.bottom) / 2f / scalar;
        }

        // reset the raw area because it means something different when we're zoomed in...
        raw.set (0, 0, picture.getWidth(), picture.getHeight());
        displayMatrix.mapRect (raw);
        // raw becomes the view rectangle measured from the mapped picture's top-left. tx and ty
        // then move the focus centre to the view centre.
        raw.set (-raw.left, -raw.top, getWidth() - raw.left, getHeight() - raw.top);

        final float tx = (raw.left + raw.right) / 2f - cx;
        final float ty = (raw.top + raw.bottom) / 2f - cy;

        support.postTranslate (tx, ty);

        displayMatrix.set (baseMatrix);
        displayMatrix.postConcat (support);
      }

      raw.set (0, 0, picture.getWidth(), picture.getHeight());
      displayMatrix.mapRect (raw);

      // we only constrain the matrix if the picture is at least half the view width...
      if (raw.width() >= getWidth() / 2) {
        // center the width if it fits in the view, otherwise keep the horizontal
        // bounds clamped so that there's no gaps at the edges
        if (raw.width() < getWidth()) {
          support.postTranslate (((getWidth() - raw.width()) / 2f) - raw.left, 0);
        } else {
          clampHorizontal (raw, support);
        }

        // same for the height...
        if (raw.height() < getHeight()) {
          support.postTranslate (0, ((getHeight() - raw.height()) / 2f) - raw.top);
        } else {
          clampVertical (raw, support);
        }

        // Set the new bounding rect
        supportMatrix.set (support);
      }

      // and this is the final display matrix
      displayMatrix.set (baseMatrix);
      displayMatrix.postConcat (supportMatrix);
    }

    // Get rid of these special ones if they're there, we do these one
    // time only after they've been set...
    focusRect = targetRect = null;
  }

  /**
   * Called only when the picture is at least as tall as the view, so at most one edge can show a
   * gap. That edge is pulled back to the view edge.
   */
  private final void clampVertical (RectF raw, Matrix support) {
    if (raw.top > 0f)
      support.postTranslate (0, -raw.top);

    if (raw.bottom < getHeight())
      support.postTranslate (0, getHeight() - raw.bottom);
  }

  private final void clampHorizontal (RectF raw, Matrix support) {
    if (raw.left > 0f)
      support.postTranslate (-raw.left, 0);

    if (raw.right < getWidth())
      support.postTranslate (getWidth() - raw.right, 0);
  }

  private void updateZoomLimits() {
    if (picture != null) {
      // Captured once, at the first picture. Later resizes measure zoom against this first size.
      if (initViewWidth < 0f) {
        // remember the view size at the first picture
        initViewWidth = getWidth();
        initViewHeight = getHeight();
      }

      final float fullScale = 3.5f * computeFitScale (picture, initViewWidth, initViewHeight);

      fullScreenZoom = fullScale / computeFitScale (picture, getWidth(), getHeight());

      // now that we know the span of zooms, work out the minimal zoom
      // scalar across the number of steps
      zoomStep = (float) Math.pow (10d, Math.log10 (fullScreenZoom) / (float) maxPosition);
    }
  }

  private void translateSupport (float dx, float dy) {
    supportMatrix.postTranslate (dx, dy);
  }

  private void translateAndRefresh (float dx, float dy) {
    translateSupport (dx, dy);
    updateDisplayMatrix();
  }

  private boolean shouldDesaturate() {
    return (controller != null) ? controller.isDone() : false;
  }

  /**
   * Throws unless the context implements ProgressProvider.
   */
  private static ProgressSource getController (Context context) {
    if (context instanceof ProgressProvider)
      return ((ProgressProvider) context).getProgress();

    throw new UnsupportedOperationException ("The context (activity) does not implement IViewImageController");
  }

  /**
   * On each requested axis, a picture smaller than the view is centred. Otherwise a gap at either
   * edge is closed.
   */
  private void centerImage (boolean horz, boolean vert) {
    // center / move after zooming out
    if (picture != null) {
      // force processing of transformations so that we can be sure our bounds are good...
      updateDisplayMatrix();

      final RectF raw = new RectF (0, 0, picture.getWidth(), picture.getHeight());

      displayMatrix.mapRect (raw);

      final float height = raw.height();
      final float width = raw.width();
      float dx, dy;

      dx = 0;
      dy = 0;

      if (vert) {
        final int viewHeight = getHeight();

        // center the height if it fits in the view, otherwise keep the vertical bounds clamped
        // so that there's no gaps at the edges
        if (height < viewHeight)
          dy = (viewHeight - height) / 2f - raw.top;
        else if (raw.top > 0)
          dy = -raw.top;
        else if (raw.bottom < viewHeight)
          dy = getHeight() - raw.bottom;
      }

      if (horz) {
        final int viewWidth = getWidth();

        if (width < viewWidth)
          dx = (viewWidth - width) / 2f - raw.left;
        else if (raw.left > 0)
          dx = -raw.left;
        else if (raw.right < viewWidth)
          dx = viewWidth - raw.right;
      }

      translateSupport (dx, dy);

      updateDisplayMatrix();
      invalidate();
    }
  }

  private void resetFitMatrix (Picture picture, Matrix matrix) {
    matrix.reset();

    if (picture != null) {
      final float scale = computeFitScale (picture, getWidth(), getHeight());

      matrix.postScale (scale, scale);

      final PointF offset = computeCenterOffset (picture, getWidth(), getHeight(), scale);
      matrix.postTranslate (offset.x, offset.y);
    }
  }

  private static final float computeFitScale (Picture picture, float width, float height) {
    // The smaller axis ratio, capped at 3. In a 1080x1920 view a 540x960 picture gets 2, and a
    // 100x100 picture gets 3 rather than 10.8.
    return Math.min (Math.min (width / picture.getWidth(), 3.0f), Math.min (height / picture.getHeight(), 3.0f));
  }

  private static final PointF computeCenterOffset (Picture picture, float width, float height, float scale) {
    return new PointF (centerOffset (width, picture.getWidth(), scale), centerOffset (height, picture.getHeight(), scale));
  }

  private static final float centerOffset (float dimension, float pictureDim, float scale) {
    // Half the leftover space. (1080 - 540*2) / 2 = 0.
    return (dimension - (pictureDim * scale)) / 2f;
  }
}
