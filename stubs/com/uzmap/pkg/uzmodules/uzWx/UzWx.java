package com.uzmap.pkg.uzmodules.uzWx;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/** Stand-in for APICloud's WeChat module. */
public class UzWx {

    /** Set by the JavaScript call that waits for a mini program's message. */
    public static UZModuleContext miniToApp;
}
