package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

/** Stand-in for the APICloud engine's module base. */
public class UZModule {

    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Activity context() {
        return webView.activity;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        context().startActivityForResult(intent, requestCode);
    }

    /** The engine calls this with the result of startActivityForResult. */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
