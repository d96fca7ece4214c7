/*
 * Holds the ordered set of launch options that the app list fragments show through OptionAdapter.
 * buildOptions fills it with a fixed sequence of AppOption instances and keeps only those whose
 * isAvailable returns true. OptionAdapter then reads the options back by position through getCount
 * and getOption, so on-screen positions follow the order of the checks below. AppListLoadTask
 * calls buildOptions on a background thread.
 */
package unnamed;

import android.app.Activity;

import java.util.Vector;

public class AppOptionList {
    private static final String sTag = AppOptionList.class.getCanonicalName();
    private final Vector options = new Vector();

    /**
     * Constructing each option resolves its label and icon at once, so every call reloads these
     * resources, even for options that are then dropped.
     */
    public final void buildOptions(Activity activity) {
        // Clearing first lets repeated calls rebuild the list instead of appending duplicates.
        this.options.clear();

        AppOption vAppOption = new BrowserOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new BrowserHideBarOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new PrintableAppsOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        // PackageLaunchOption.isAvailable returns false, so this option is never added.
        vAppOption = new PackageLaunchOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new DesktopBrowserOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new ShareOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new ExtraAppOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new SmsOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new AltTypeOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new FileTypeOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new PairedTypeOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }

        vAppOption = new SingleTypeOption(activity);
        if(vAppOption.isAvailable(activity)) {
            this.options.add(vAppOption);
        }
    }

    public final int getCount() {
        return this.options.size();
    }

    public final AppOption getOption(int position) {
        return (AppOption)this.options.get(position);
    }
}
