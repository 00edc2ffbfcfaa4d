package com.dorvatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a person would, from its launcher activity, against the backend replacement, under Robolectric
 * with native graphics. Writes a PNG of each screen it reaches to launch.out and prints the texts shown, a new toast,
 * an intent started for another app and the URL a web view was asked to load.
 * -Dlaunch.click=a,b@2,c#1,d=text taps views by id name in turn (b@2: the third view named b; c#1: row 1 of list c
 * or page 1 of carousel c; d=text types text into d; back: the back key), with a PNG after each.
 * Run: mvn -B -q test-compile exec:exec@launch [-Dlaunch.click=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("AppLauncher: " + (r.wasSuccessful() ? "ok" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    private File out;
    private int n;

    @Test
    public void launch() throws Exception {
        Device.boot();
        // As on a device, frames come only as the clock passes, and it passes while the app works. Robolectric's default
        // moves the clock on with each frame, so Home's ticker, which scrolls for good once its 2 s ticks begin, would
        // never let the looper go idle.
        ShadowChoreographer.setPaused(true);
        out = new File(System.getProperty("launch.out", "target/screens"));
        out.mkdirs();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dorvatec");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        Activity a = Device.start(cls, main);
        show(a, "launch");
        Device.endVideo(a, Device.id("vv_splash"));
        a = next(a, "video-ended");
        String clicks = System.getProperty("launch.click", "");
        for (String click : clicks.split(",")) {
            if (click.isEmpty()) continue;
            Dialog d = Device.dialog();
            if (click.equals("back")) {
                if (d != null) d.onBackPressed(); else a.onBackPressed();
                Device.settle();
            } else {
                Device.tap(d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView(), click);
            }
            a = next(a, "after-" + click);
        }
    }

    private final Deque<Activity> behind = new ArrayDeque<>();
    private Intent sent;
    private int toasts;

    private Activity next(Activity current, String step) throws Exception {
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity started = Device.follow();
        if (asked != null && asked.getComponent() == null) sent = asked;
        Activity a = current;
        if (started != null) {
            if (!current.isFinishing()) behind.push(current);
            a = started;
        }
        while (a.isFinishing() && !behind.isEmpty()) a = behind.pop();
        show(a, step);
        return a;
    }

    /** Lets the screen's images arrive, writes its PNG and prints its texts, a new toast, what went to another app. */
    private void show(Activity a, String step) throws Exception {
        for (int i = 0; i < 2; i++) Device.images();  // the second lets Picasso fade in, over 200 ms, what it handed over
        Dialog d = Device.dialog();
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        File f = new File(out, (++n) + "-" + step + ".png");
        Device.shot(root, f);
        System.out.println("AppLauncher: " + a.getClass().getSimpleName() + (d != null ? " + dialog" : "") + " -> " + f);
        System.out.println("  texts: " + Device.texts(root));
        if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        if (sent != null) {
            Intent i = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
            System.out.println("  to another app: " + i.getAction() + " " + (i.getData() != null ? i.getData() : i.getStringExtra(Intent.EXTRA_TEXT)));
            sent = null;
        }
        for (View web : Device.all(a.getWindow().getDecorView(), Device.id("wv_url")))
            System.out.println("  web view loads: " + shadowOf((WebView) web).getLastLoadedUrl());
    }
}
