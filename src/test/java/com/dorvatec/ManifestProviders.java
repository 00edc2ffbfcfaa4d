package com.dorvatec;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.util.Arrays;
import java.util.Comparator;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric (4.18.1) does not create the ContentProviders declared in the manifest by itself
 * (AndroidTestEnvironment.installContentProviders defaults to false). Libraries that initialise from a
 * provider (FirebaseInitProvider, PicassoProvider) need this, as on a device.
 */
final class ManifestProviders {
    static void installAll() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_PROVIDERS);
        if (pi.providers == null) return;
        ProviderInfo[] ps = pi.providers.clone();
        Arrays.sort(ps, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : ps) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> c = (Class<? extends ContentProvider>) Class.forName(p.name);
            Robolectric.setupContentProvider(c, p.authority);
        }
    }
}
