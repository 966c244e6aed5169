/*
 * Checks the home screen once its icon has loaded: rows in key order with their texts, colour and
 * size, the banner, and the loaded interstitial ad.
 */
package com.MX.Syvemex.simownerchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeShowsOneButtonPerRowInKeyOrderOnceTheIconHasLoaded() throws Exception {
        // Keys compare as text, so 10 comes before b and About is the first button; textcolor
        // #FF112233 becomes the colour 0xFF112233.
        App.seed("'HOME':{'b':{'type':'api','name':'Search','textcolor':'#FF112233'},'10':{'type':'dialog','name':'About'}},"
                + "'ads':{'BANNER':'banner','INTERSTITIAL':'interstitial'}");
        MainActivity home = App.home();

        RecyclerView list = home.binding.mRecyclerView;
        assertEquals(View.GONE, home.binding.topbar.progressBar.getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("About", ((Button) list.getChildAt(0)).getText().toString());
        assertEquals("Search", ((Button) list.getChildAt(1)).getText().toString());
        assertEquals(0xFF112233, ((Button) list.getChildAt(1)).getCurrentTextColor());
        // The text size comes from the Global/Size of 18 set in App.seed.
        assertEquals(18f, ((Button) list.getChildAt(0)).getTextSize(), 0.01f);
        assertEquals(1, home.binding.banner.bannerContainer.getChildCount());
        assertTrue("the banner leaves the list room", list.getChildAt(0).getGlobalVisibleRect(new Rect()));
        // The banner container is expected to be 50 dp high, converted to pixels with the display
        // density.
        assertEquals(Math.round(50 * home.getResources().getDisplayMetrics().density), home.binding.banner.bannerContainer.getHeight());
        assertNotNull(adsUtils.interstitialAd);
    }
}
