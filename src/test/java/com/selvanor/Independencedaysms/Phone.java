package com.selvanor.Independencedaysms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selvanor.Independencedaysms.helper.DataBaseHelper;
import com.selvanor.Independencedaysms.utils.MobyiUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.PromotersServer;

/**
 * The test and start harness for the phone that Robolectric stands for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Phone {

    /** Holds no ads, so a start in a test keeps the ad ids and calls no .example host. */
    static PromotersServer noAds;
    Context context;

    @Before
    public void layDataFolder() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // As on a phone, DATABASE_PATH is the folder of the helper's own database.
        Path link = Paths.get(DataBaseHelper.DATABASE_PATH).getParent();
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, context.getDataDir().toPath());
        Files.createDirectories(link.resolve("databases"));
        if (noAds == null) {
            Path none = Files.createTempFile("no-ads", ".json");
            Files.writeString(none, "{}");
            noAds = new PromotersServer(none);
        }
        MobyiUtils.getInstance().URLLOCAL = noAds.url();
    }

    /** Starts the activity that the manifest's launcher intent names, as a user does. */
    @SuppressWarnings("unchecked")
    <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }
}
