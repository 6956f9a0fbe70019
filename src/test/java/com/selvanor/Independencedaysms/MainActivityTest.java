/*
 * Starts MainActivity through the manifest's launcher intent and checks the list of all messages,
 * the Favourites menu and the favourites list it opens, and the banner's visibility after an ad
 * answer.
 */
package com.selvanor.Independencedaysms;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.selvanor.Independencedaysms.helper.DataBaseHelper;
import com.selvanor.Independencedaysms.interfaces.Extras;
import com.selvanor.Independencedaysms.utils.DividerItemDecoration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 1000dp tall screen lays out all ten rows, since titles reads only the children that the
 * RecyclerView has laid out.
 */
@Config(qualifiers = "h1000dp")
public class MainActivityTest extends Phone {

    @Test
    public void launcherListsEveryMessageWithTheDivider() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        RecyclerView list = main.findViewById(R.id.list);
        List<String> titles = titles(list);
        assertEquals(10, titles.size());
        assertEquals("Happy Independence Day", titles.get(0));
        assertEquals("Keep It Alive", titles.get(9));
        assertTrue(list.getItemDecorationAt(0) instanceof DividerItemDecoration);
    }

    @Test
    public void favouritesMenuOpensTheFavouritesOnly() throws Exception {
        MainActivity main = this.<MainActivity>launch().get();
        Menu menu = shadowOf(main).getOptionsMenu();
        assertEquals("Favourites", menu.getItem(0).getTitle());
        main.onOptionsItemSelected(menu.getItem(0));
        ActivityController<MainActivity> favourites = Robolectric.buildActivity(MainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = favourites.get().findViewById(R.id.list);
        assertEquals(List.of(), titles(list));

        // Message 5 becomes a favourite while the screen is up; pausing and resuming runs
        // onResume, which reloads from the database, and idling lets the RecyclerView lay out the
        // new row.
        new DataBaseHelper(context).updateFavourite("5", true);
        favourites.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of("One Nation"), titles(list));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(favourites.get()).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the id as text and keeps the favourites mode.
        assertEquals("5", detail.getStringExtra(Extras.DATA));
        assertEquals(Extras.FAVOURITE_LIST, detail.getIntExtra(Extras.SELECTION, -1));
    }

    @Test
    public void bannerShowsOnLoadAndIsGoneOnNoFill() throws Exception {
        View banner = this.<MainActivity>launch().get().findViewById(R.id.adView);
        // The launch requested a banner that answers no fill once the looper idles, and that hides
        // the banner view.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        // Set before the second launch so that its banner load, the only ad load on this screen,
        // takes the fill.
        AdRequest.fillNextLoad();
        banner = this.<MainActivity>launch().get().findViewById(R.id.adView);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
