/*
 * Base for fragments that show an AppOptionList; subclasses hold the inflated rootView and the
 * adapter bound to it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class AppListFragment extends Fragment {
    protected OptionAdapter adapter;
    protected View rootView;

    public abstract void setAppList(AppOptionList appOptionList);
}
