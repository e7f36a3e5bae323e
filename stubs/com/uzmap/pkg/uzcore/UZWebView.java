package com.uzmap.pkg.uzcore;

import android.app.Activity;

/** Stand-in for the APICloud engine's page, hosted by an Activity. */
public class UZWebView {

    public final Activity activity;

    public UZWebView(Activity activity) {
        this.activity = activity;
    }
}
