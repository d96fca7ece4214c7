package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for a launcher option whose target the code does not name (it sits between the
 * contact and SMS options). It is never available, so buildOptions does not list it.
 */
public final class ExtraAppOption implements AppOption {

    public ExtraAppOption(Activity activity) {
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return false;
    }

    @Override
    public boolean launch(Activity activity) {
        return false;
    }
}
