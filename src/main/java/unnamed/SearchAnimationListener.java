package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.syveza.printApp.PrinterSelectionActivity;

/**
 * End of the search box's fade-out: the box stays hidden (invisible, keeping its place) until it is
 * shown again.
 */
public final class SearchAnimationListener implements Animation.AnimationListener {
    final PrinterSelectionActivity activity;

    public SearchAnimationListener(PrinterSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ViewGroup box = PrinterSelectionActivity.getSearchBox(this.activity);
        if (box != null) {
            box.setVisibility(View.INVISIBLE);
        }
    }
}
