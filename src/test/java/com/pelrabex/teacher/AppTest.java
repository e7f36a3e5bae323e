/*
 * Robolectric tests of the app's manifest and its WeChat entry activity. Each test writes a
 * response or request into the shared bundle with toBundle and then calls sendFromWeChat. That
 * helper sends the bundle through the WeChat SDK's message channel and builds WXEntryActivity from
 * the started intent. The tests check the broadcast the activity sends for responses and that it
 * finishes. They also check that a mini program message reaches the JavaScript context held in
 * UzWx.miniToApp.
 */
package com.pelrabex.teacher;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import com.pelrabex.teacher.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.*;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Bundle bundle = new Bundle();

    private WXEntryActivity sendFromWeChat() {
        // Adds the WeChat token to the bundle alongside the response or request the test already
        // wrote into it.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // The send only starts an activity, which Robolectric records without running; that
        // recorded intent is used here to build and start WXEntryActivity.
        return Robolectric.buildActivity(WXEntryActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void jpushMessagePermissionHasSignatureProtection() throws Exception {
        PermissionInfo info = app.getPackageManager().getPermissionInfo(Manifest.permission.JPUSH_MESSAGE, 0);
        // Signature protection lets only apps signed with the same certificate be granted the
        // JPush message permission.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
    }

    @Test
    public void authResponseIsBroadcastAndActivityFinishes() {
        SendAuth.Resp resp = new SendAuth.Resp();
        // A non-zero errCode is used so the assertion differs from getIntExtra's default of 0.
        resp.errCode = -2;
        resp.errStr = "cancelled";
        resp.code = "auth-code";
        resp.toBundle(bundle);
        assertTrue(sendFromWeChat().isFinishing());
        // get(0) relies on this being the first broadcast the app sent in this test.
        Intent intent = Shadows.shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.pelrabex.teacher.weixinshare", intent.getAction());
        assertEquals("com.pelrabex.teacher", intent.getPackage());
        assertEquals(-2, intent.getIntExtra("errCode", 0));
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, intent.getIntExtra("type", 0));
        assertEquals("cancelled", intent.getStringExtra("msg"));
        assertEquals("auth-code", intent.getStringExtra("code"));
    }

    @Test
    public void miniProgramResponseCarriesExtMsg() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "from-mini";
        resp.toBundle(bundle);
        sendFromWeChat();
        assertEquals("from-mini", Shadows.shadowOf(app).getBroadcastIntents().get(0).getStringExtra("extMsg"));
    }

    @Test
    public void miniProgramMessageReachesJavascript() throws Exception {
        // miniToApp must be set before the message arrives, because the activity answers through
        // it.
        UzWx.miniToApp = new UZModuleContext(app, new JSONObject());
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        // The second argument is the extension object's file path, left null.
        req.message = new WXMediaMessage(new WXAppExtendObject("ext-info", (String) null));
        req.toBundle(bundle);
        sendFromWeChat();
        // The message's ext-info string is expected back as app_params in the success answer.
        assertEquals("ext-info", UzWx.miniToApp.lastSuccess.getString("app_params"));
    }
}
