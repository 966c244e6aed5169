package com.MX.Syvemex.simownerchecker;

import static org.junit.Assert.assertEquals;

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
        App.seed("'HOME':{'b':{'type':'api','name':'Search'},'10':{'type':'dialog','name':'About'}}");
        MainActivity home = App.home();

        RecyclerView list = home.binding.mRecyclerView;
        assertEquals(View.GONE, home.binding.topbar.progressBar.getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("About", ((Button) list.getChildAt(0)).getText().toString());
        assertEquals("Search", ((Button) list.getChildAt(1)).getText().toString());
    }
}
