/*
 * Keeps only each kind's latest answer for tests; the delete flag is ignored.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the APICloud engine's JavaScript call; keeps the last answer for the caller. */
public class UZModuleContext {

    private final Context context;
    private final JSONObject args;
    public JSONObject lastSuccess;
    public JSONObject lastError;

    public UZModuleContext(Context context, JSONObject args) {
        this.context = context;
        this.args = args;
    }

    public Context getContext() {
        return context;
    }

    public String optString(String name) {
        return args.optString(name);
    }

    public void success(JSONObject ret, boolean delete) {
        lastSuccess = ret;
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        lastError = err;
    }
}
