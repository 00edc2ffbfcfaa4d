package com.dorvatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.BackendServer;

/** Plays the device's part for tests and the launcher: providers, the backend replacement, the main looper, the video player. */
final class Device {
    static BackendServer server;

    /** Starts the backend replacement once per sandbox and installs the manifest's providers. */
    static BackendServer boot() throws Exception {
        // On a device Retrofit finds the Android platform and calls back on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) server = BackendServer.start();
        ManifestProviders.installAll();
        return server;
    }

    /**
     * Runs the main looper until the server, the app's calls and the looper have all been quiet for a while. Where the
     * choreographer is paused (the launcher), frames come only as the clock passes, so each turn moves it a frame on,
     * as time passes on a device; tests keep Robolectric's default and the clock still.
     */
    static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, i = 0; quiet < 4 && i < 400; i++) {
            boolean busy = !looper.isIdle() || server.inFlight() > 0 || Thread.getAllStackTraces().keySet().stream().anyMatch(Device::working);
            if (ShadowChoreographer.isPaused()) looper.idleFor(Duration.ofMillis(15)); else looper.idle();
            quiet = busy ? 0 : quiet + 1;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
    }

    /** A thread of the app's libraries that is doing work: an OkHttp call, an Algolia or Picasso request. */
    private static boolean working(Thread t) {
        // OkHttp names a thread "OkHttp http..." only while a call runs; idle pool threads wait
        return t.getName().startsWith("OkHttp http")
                || (t.getName().startsWith("pool-") || t.getName().startsWith("Picasso-")) && t.getState() == Thread.State.RUNNABLE;
    }

    /** Settles until done holds: a chain of calls, or a library's own threads, can outlast one quiet spell. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) settle();
    }

    /** How many times the server had this call. */
    static long requests(String request) {
        return server.requests.stream().filter(request::equals).count();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Starts the activity the app asked for last, as the system would; null when it asked for none. */
    @SuppressWarnings("unchecked")
    static Activity follow() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Ends the splash video as the player does when it reaches its end. */
    static void endVideo(Activity a, int id) {
        VideoView v = a.findViewById(id);
        shadowOf(v).getOnCompletionListener().onCompletion(null);
        settle();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.dorvatec");
    }

    /** Every view with that id under root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return found;
    }

    /**
     * Taps the view named "id", "id@n" (the n-th such view, from 0) or "list#n" (row n of the list, or page n of the
     * carousel, with that id), as a finger would (the nearest clickable view takes it), or types into it: "id=text".
     * Then lets the app react.
     */
    static void tap(View root, String name) {
        String[] p = name.split("[@#=]", 2);
        char how = p.length > 1 ? name.charAt(p[0].length()) : ' ';
        List<View> views = all(root, id(p[0]));
        if (views.isEmpty()) throw new IllegalArgumentException("no view with id " + p[0]);
        View v = views.get(how == '@' ? Integer.parseInt(p[1]) : 0);
        if (how == '=') {
            if (v instanceof SearchView) ((SearchView) v).setQuery(p[1], false); else ((TextView) v).setText(p[1]);
        } else {
            if (how == '#') v = v instanceof RecyclerView ? ((RecyclerView) v).findViewHolderForAdapterPosition(Integer.parseInt(p[1])).itemView
                    : page(v, Integer.parseInt(p[1]));
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        }
        settle();
    }

    /** Page n of a carousel (a ViewPager, or a view holding one first), turned to as a swipe would. */
    static View page(View carousel, int n) {
        ViewPager pager = (ViewPager) (carousel instanceof ViewPager ? carousel : ((ViewGroup) carousel).getChildAt(0));
        pager.setCurrentItem(n, false);
        images();  // the frame that lays the page out, and its image
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new IllegalArgumentException("no page " + n);
    }

    /** Lets Picasso deliver the images it fetched: it hands them over in batches after 200 ms of the device's clock. */
    static void images() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        settle();
    }

    /** The texts of the shown text views under root. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    static void shot(View root, File f) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
