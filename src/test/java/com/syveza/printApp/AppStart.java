package com.syveza.printApp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.FamilyRankTable;
import unnamed.FontManagerConfig;
import unnamed.FontPatcher;
import unnamed.FontTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start command: runs the app as Android would (the Application named in the manifest and its
 * content providers, then an activity) and shows the screen: it prints the texts on it and writes a
 * PNG of it.
 * <pre>
 *   mvn -q test -Dtest=AppStart [-Dapp.action=A] [-Dapp.data=URI|path|path:path...] [-Dapp.type=MIME]
 *       [-Dapp.extras=key=value,key2:int=2,key3:bool=true] [-Dapp.component=full.ActivityName]
 *       [-Dapp.out=target/screen.png]
 * </pre>
 * Without app.action the launcher activity starts. With it, the intent goes to the activity
 * that the manifest's intent filters pick, as when another app sends it (app.component names the
 * activity instead). Activities the screen
 * starts at once are followed, so the output shows the screen the intent leads to, once it has
 * loaded (no spinner left and its texts unchanged for 2 s, at most 30 s), with the dialog it shows, if any. The app's own services
 * are created when it binds them; the machine's DejaVu fonts stand in for the device's.
 */
@RunWith(FontTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    @Test
    public void start() throws Exception {
        // As on a device, shared storage is mounted before the app starts: its temporary files
        // and print queue live there (else BasePrintApp creates no job manager).
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // As Android does, binding one of the app's own services (manifest) creates it and connects it
        // (Robolectric connects none by itself).
        System.setProperty("robolectric.bindRealServices", "true");
        // This machine has no /system/fonts: its DejaVu faces stand in for the device's fonts.
        new FontManagerConfig(Collections.singletonList("/usr/share/fonts/truetype/dejavu/"), null, null,
                new FamilyRankTable(), new FontPatcher()).init();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // As Android does as the app's process starts, the manifest's content providers are created
        // (Robolectric creates one only when it is first asked for).
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent intent = intentFromProperties(app);
        Activity activity = launch(app, intent);
        for (int hop = 0; hop < 5; hop++) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("Started: " + next);
            activity = launch(app, next);
        }
        settle(activity);
        show(activity, System.getProperty("app.out", "target/screen.png"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the screen shows no spinner (it has loaded its content or its error) and its texts
     * have stayed the same for 2 s (a list's later files add their pages), at most 30 s.
     */
    private static void settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        idle();
        String shown = "";
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            View root = activity.getWindow().getDecorView();
            String texts = texts(root, "", new StringBuilder()).toString();
            if (!texts.equals(shown)) {
                shown = texts;
                since = System.currentTimeMillis();
            } else if (!isLoading(root) && System.currentTimeMillis() - since >= 2000) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static boolean isLoading(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (isLoading(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Intent intentFromProperties(Application app) {
        String action = System.getProperty("app.action", "");
        Intent intent;
        if (action.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            }
        } else {
            intent = new Intent(action);
        }
        String data = System.getProperty("app.data", "");
        String type = System.getProperty("app.type", "");
        boolean list = action.contains("_MULTIPLE");
        Uri uri = data.isEmpty() || list ? null : (data.contains(":") ? Uri.parse(data) : Uri.fromFile(new File(data).getAbsoluteFile()));
        if (uri != null && !type.isEmpty()) {
            intent.setDataAndType(uri, type);
        } else if (uri != null) {
            intent.setData(uri);
        } else if (!type.isEmpty()) {
            intent.setType(type);
        }
        if (uri != null && (Intent.ACTION_SEND.equals(action) || action.endsWith(".PRINT"))) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        } else if (list && !data.isEmpty()) {
            // A list's paths are joined by the path separator (':' here).
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : data.split(File.pathSeparator)) {
                uris.add(Uri.fromFile(new File(path).getAbsoluteFile()));
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        String extras = System.getProperty("app.extras", "");
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                putExtra(intent, pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        String component = System.getProperty("app.component", "");
        if (!component.isEmpty()) {
            intent.setClassName(app.getPackageName(), component);
        }
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                throw new IllegalStateException("No activity of the app takes " + intent);
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        System.out.println("Intent: " + intent);
        return intent;
    }

    /** key=value is a String extra; key:int=, key:long=, key:bool= give typed ones. */
    private static void putExtra(Intent intent, String key, String value) {
        int colon = key.lastIndexOf(':');
        String type = colon > 0 ? key.substring(colon + 1) : "";
        String name = colon > 0 ? key.substring(0, colon) : key;
        switch (type) {
            case "int": intent.putExtra(name, Integer.parseInt(value)); break;
            case "long": intent.putExtra(name, Long.parseLong(value)); break;
            case "bool": intent.putExtra(name, Boolean.parseBoolean(value)); break;
            default: intent.putExtra(name, value); break;
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Application app, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getName() + " \"" + activity.getTitle() + "\"");
        return activity;
    }

    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.print(texts(root, "  ", new StringBuilder()));
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // A message the screen shows over itself (e.g. the preview's error), centred as on a device.
            View top = dialog.getWindow().getDecorView();
            System.out.print(texts(top, "  | ", new StringBuilder()));
            canvas.translate((width - top.getWidth()) / 2f, (height - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File(png).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file);
    }

    /** The texts the view shows, a line each. */
    private static StringBuilder texts(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(indent).append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), indent, out);
            }
        }
        return out;
    }
}
