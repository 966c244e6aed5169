/*
 * Holds two mutable int counters, AdCounternojavascript starting at 2 and AdCounterjavascript
 * starting at 4, each with a plain getter and a setter that accepts any value.
 */
package com.MX.Syvemex.simownerchecker;

public class AppConfig
{

    private int AdCounternojavascript = 2;
    private int AdCounterjavascript= 4;

    public int getAdCounternojavascript() {
        return AdCounternojavascript;
    }

    public void setAdCounternojavascript(int adCounternojavascript) {
        AdCounternojavascript = adCounternojavascript;
    }

    public int getAdCounterjavascript() {

        return AdCounterjavascript;
    }

    public void setAdCounterjavascript(int adCounterjavascript) {
        AdCounterjavascript = adCounterjavascript;
    }
}
