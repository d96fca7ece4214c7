/*
 * Shared helpers for the launch options: four MIME type arrays built once from MimeUtils, an icon
 * lookup that falls back to a bundled drawable, and a launcher for the filtered printable-file
 * list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.syveza.printApp.NoFilterPrintableList;

public final class AppUtils {

	public static final String[] primaryMimeTypes;
	public static final String[] secondaryMimeTypes;
	public static final String[] tertiaryMimeTypes;
	public static final String[] singleMimeTypes;

	static {
		primaryMimeTypes = new String[] { MimeUtils.getMimeType(10), MimeUtils.getMimeType(11) };
		secondaryMimeTypes = new String[] { MimeUtils.getMimeType(0), MimeUtils.getMimeType(4) };
		tertiaryMimeTypes = new String[] { MimeUtils.getMimeType(12), MimeUtils.getMimeType(13) };
		singleMimeTypes = new String[] { MimeUtils.getMimeType(1) };
	}

	public static Drawable getAppIcon(Context context, int pkgRes, int defaultIcon) {
		PackageManager packageManager = context.getPackageManager();
		Drawable appIcon;
		try {
			// pkgRes names a string resource that holds a package name. Any failure falls through
			// to defaultIcon, such as an id of 0 that is not a resource, or a package that is not
			// installed.
			appIcon = packageManager.getApplicationIcon(context.getResources().getString(pkgRes));
		} catch (Exception ex) {
			appIcon = context.getResources().getDrawable(defaultIcon);
		}
		return appIcon;
	}

	public static boolean openFileTypeList(Context context, String[] mimeTypes) {
		Intent intent = new Intent(context, NoFilterPrintableList.class);
		intent.putExtra("mimetypes", mimeTypes);
		// Always returns true; unlike LaunchOption.launchIntent, nothing here catches
		// ActivityNotFoundException or shows a toast.
		context.startActivity(intent);
		return true;
	}
}
