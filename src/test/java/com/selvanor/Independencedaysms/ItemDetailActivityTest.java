/*
 * Reaches ItemDetailActivity as a user does, by tapping a row of MainActivity. It checks the
 * message shown, the favourite star against the database, next and previous in both lists, and how
 * ad answers gate the buttons and the back key. open returns the controller before any lifecycle
 * step, so each test chooses between setup and create only.
 */
package com.selvanor.Independencedaysms;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.selvanor.Independencedaysms.helper.DataBaseHelper;
import com.selvanor.Independencedaysms.interfaces.Extras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ItemDetailActivityTest extends Phone {

    /** Taps a row of the list screen that Extras.SELECTION names, and takes the detail screen it starts. */
    private ActivityController<ItemDetailActivity> open(int from, int row) {
        MainActivity list = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra(Extras.SELECTION, from)).setup().get();
        ((RecyclerView) list.findViewById(R.id.list)).getChildAt(row).performClick();
        return Robolectric.buildActivity(ItemDetailActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private static String title(ItemDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void opensOnTheTappedMessage() {
        ItemDetailActivity detail = open(Extras.ALL_LIST, 2).setup().get();
        assertEquals("Salute the Brave", title(detail));
        assertEquals("Today we salute everyone who gave so much so that we could live free.",
                ((TextView) detail.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void favouriteFlipsShowsAndPersists() {
        ImageButton star = open(Extras.ALL_LIST, 3).setup().get().findViewById(R.id.favourite);
        // No createDatabase is needed here, because MainActivity inside open already made the
        // database file.
        DataBaseHelper helper = new DataBaseHelper(context);
        star.performClick();
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals("Flags High", helper.getAllFavouritesRecords().get(0).getTitle());

        star.performClick();
        assertEquals(android.R.drawable.btn_star_big_off, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertTrue(helper.getAllFavouritesRecords().isEmpty());
    }

    @Test
    public void nextAndPreviousGoThroughEveryMessageAndStayAtTheEnds() {
        ItemDetailActivity detail = open(Extras.ALL_LIST, 0).setup().get();
        // Previous from the first message finds no earlier message, so the title stays.
        ItemDetailActivity.previous.performClick();
        List<String> seen = new ArrayList<>();
        // Eleven reads over ten messages: the tenth press of next finds no later message, so the
        // last title is seen twice and the set holds ten.
        for (int i = 0; i < 11; i++) {
            seen.add(title(detail));
            ItemDetailActivity.next.performClick();
        }
        assertEquals("Happy Independence Day", seen.get(0));
        assertEquals("Keep It Alive", seen.get(9));
        assertEquals("Keep It Alive", seen.get(10));
        assertEquals(10, new HashSet<>(seen).size());
        // From the last message, previous lands on the ninth.
        ItemDetailActivity.previous.performClick();
        assertEquals("Sweet Freedom", title(detail));
    }

    @Test
    public void fromTheFavouritesListNextAndPreviousVisitFavouritesOnly() {
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDatabase();
        // With only messages 3 and 7 as favourites, the favourites list starts on 3, and next and
        // previous move between the two and stay put at either end.
        helper.updateFavourite("3", true);
        helper.updateFavourite("7", true);
        ItemDetailActivity detail = open(Extras.FAVOURITE_LIST, 0).setup().get();
        ItemDetailActivity.next.performClick();
        assertEquals("Sky of Freedom", title(detail));
        ItemDetailActivity.next.performClick();
        assertEquals("Sky of Freedom", title(detail));
        ItemDetailActivity.previous.performClick();
        assertEquals("Salute the Brave", title(detail));
        ItemDetailActivity.previous.performClick();
        assertEquals("Salute the Brave", title(detail));
    }

    @Test
    public void nextAndPreviousWaitForTheNoFillAndBackFinishes() {
        // create only, so the ad answers posted on the main looper have not run yet and both
        // buttons start disabled.
        ItemDetailActivity detail = open(Extras.ALL_LIST, 0).create().get();
        assertFalse(ItemDetailActivity.next.isEnabled());
        assertFalse(ItemDetailActivity.previous.isEnabled());
        // Idling delivers the no-fill answers for the interstitial and the banner, so the buttons
        // enable and the banner is hidden.
        shadowOf(getMainLooper()).idle();
        assertTrue(ItemDetailActivity.next.isEnabled());
        assertTrue(ItemDetailActivity.previous.isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.adView).getVisibility());
        // With no interstitial loaded, back finishes the screen.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void backShowsALoadedInterstitialAndClosingItEnablesNextAndPrevious() {
        ActivityController<ItemDetailActivity> controller = open(Extras.ALL_LIST, 0);
        // Called after open, because the banner load of MainActivity inside open would otherwise
        // take the fill; onCreate loads the interstitial before the banner, so the interstitial
        // gets it and the banner answers no fill.
        AdRequest.fillNextLoad();
        ItemDetailActivity detail = controller.setup().get();
        shadowOf(getMainLooper()).idle();
        // A loaded interstitial has neither failed nor closed, so the buttons stay disabled.
        assertFalse(ItemDetailActivity.next.isEnabled());
        // Back shows the loaded interstitial instead of finishing; show posts onAdClosed, which
        // the next idle delivers and which enables the buttons.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(ItemDetailActivity.next.isEnabled());
        assertTrue(ItemDetailActivity.previous.isEnabled());
        // show cleared the loaded flag, so the second back finishes.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }
}
