package com.dorvatec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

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

/**
 * Starts the app as a person would, from its launcher activity, against the backend replacement, under Robolectric
 * with native graphics. Writes a PNG of each screen it reaches to launch.out and prints the texts shown.
 * -Dlaunch.click=a,b@2,c#1,d=text taps views by id name in turn (b@2: the third view named b; c#1: row 1 of list c;
 * d=text types text into d; back: the back key), with a PNG after each.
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

    private Activity next(Activity current, String step) throws Exception {
        Activity started = Device.follow();
        Activity a = current;
        if (started != null) {
            if (!current.isFinishing()) behind.push(current);
            a = started;
        }
        while (a.isFinishing() && !behind.isEmpty()) a = behind.pop();
        show(a, step);
        return a;
    }

    private void show(Activity a, String step) throws Exception {
        Dialog d = Device.dialog();
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        File f = new File(out, (++n) + "-" + step + ".png");
        Device.shot(root, f);
        System.out.println("AppLauncher: " + a.getClass().getSimpleName() + (d != null ? " + dialog" : "") + " -> " + f);
        System.out.println("  texts: " + Device.texts(root));
    }
}
