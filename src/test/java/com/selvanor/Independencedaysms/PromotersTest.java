/*
 * Launches the app against a PromotersServer and checks that MainActivity copies the ad ids from a
 * reply with an ads block and keeps them when the reply has none.
 */
package com.selvanor.Independencedaysms;

import com.selvanor.Independencedaysms.utils.MobyiUtils;

import org.junit.Test;

import java.nio.file.Paths;

import server.PromotersServer;

import static org.junit.Assert.assertEquals;

public class PromotersTest extends Phone {

    @Test
    public void startTakesTheAdIdsFromThePromotersServer() throws Exception {
        // Ids starting with YOUR let the loop below see when the reply has landed.
        MobyiUtils.banner_ad_id = "YOUR_BANNER_AD_UNIT_ID";
        MobyiUtils.full_ad_id = "YOUR_FULL_AD_UNIT_ID";
        PromotersServer promoters = new PromotersServer(Paths.get("stubs/promoters/ads.json"));
        MobyiUtils.getInstance().URLLOCAL = promoters.url();
        launch();
        // Polls at most 100 times, 50 ms apart, about five seconds in all.
        for (int i = 0; i < 100 && MobyiUtils.full_ad_id.startsWith("YOUR"); i++) {
            Thread.sleep(50);
        }
        promoters.stop();
        assertEquals("promoters-banner-unit", MobyiUtils.banner_ad_id);
        assertEquals("promoters-full-unit", MobyiUtils.full_ad_id);
    }

    @Test
    public void anAnswerWithoutAdsKeepsTheIds() throws Exception {
        MobyiUtils.banner_ad_id = "kept-banner";
        MobyiUtils.full_ad_id = "kept-full";
        int answered = noAds.answered.get();
        launch();
        for (int i = 0; i < 100 && noAds.answered.get() == answered; i++) {
            Thread.sleep(50);
        }
        // Waits longer after the answer, so that a late callback would have had time to change the
        // ids.
        Thread.sleep(300);
        assertEquals(answered + 1, noAds.answered.get());
        assertEquals("kept-banner", MobyiUtils.banner_ad_id);
        assertEquals("kept-full", MobyiUtils.full_ad_id);
    }
}
