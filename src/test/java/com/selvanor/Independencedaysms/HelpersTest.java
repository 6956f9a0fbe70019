/*
 * Checks DataBaseHelper's copy of the shipped database, its delete and its shared connection, and
 * MobyiUtils' network and tablet checks, on the Robolectric phone that Phone prepares.
 */
package com.selvanor.Independencedaysms;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selvanor.Independencedaysms.helper.DataBaseHelper;
import com.selvanor.Independencedaysms.interfaces.Extras;
import com.selvanor.Independencedaysms.utils.MobyiUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpersTest extends Phone {

    @Test
    public void copiesTheShippedFileOnceAndAgainAfterDelete() {
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDatabase();
        assertEquals(10, helper.getCount());
        helper.updateFavourite("1", true);
        // A second createDatabase leaves the existing file alone, so the favourite set on message
        // 1 survives.
        helper.createDatabase();
        assertTrue(helper.getRecordUsingid("1").isFavorite());

        helper.db_delete();
        // After db_delete, getCount answers 0 rather than failing, and the next createDatabase
        // copies a fresh file, so the favourite is gone again.
        assertEquals(0, helper.getCount());
        helper.createDatabase();
        assertFalse(helper.getRecordUsingid("1").isFavorite());
    }

    @Test
    public void openAndCloseTheSharedConnection() {
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDatabase();
        helper.openDatabase();
        assertEquals(2, helper.getNextItemId(Extras.ALL_LIST, 1));
        helper.closeDataBase();
        // Once closeDataBase has run, queries through the shared connection throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> helper.getNextItemId(Extras.ALL_LIST, 1));
    }

    @Test
    public void networkConnectionNeedsAConnectedActiveNetwork() {
        // The default Robolectric phone has a connected active network; a disconnected one and no
        // active network at all both count as offline.
        assertTrue(MobyiUtils.isNetworkConnection(context));
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(MobyiUtils.isNetworkConnection(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(MobyiUtils.isNetworkConnection(context));
    }

    @Test
    public void tabletOnLargeAndExtraLargeScreens() {
        assertFalse(MobyiUtils.getInstance().isTablet(context));
        // The large and xlarge screen-size qualifiers both count as a tablet; the default phone
        // does not.
        RuntimeEnvironment.setQualifiers("large");
        assertTrue(MobyiUtils.getInstance().isTablet(context));
        RuntimeEnvironment.setQualifiers("xlarge");
        assertTrue(MobyiUtils.getInstance().isTablet(context));
    }
}
