/*
 * Receives callbacks from the WeChat SDK: each launching or new intent is passed to the SDK, which
 * calls onReq or onResp. Requests that carry app-extend data are forwarded to the UzWx
 * mini-program callback. Every response is rebroadcast inside this package, and then the activity
 * closes.
 */
package com.pelrabex.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uzmap.pkg.uzmodules.uzWx.UzWx;
import com.uzmap.pkg.uzmodules.uzWx.utils.Util;

import org.json.JSONObject;

/**
 * Receives requests and responses from WeChat and forwards them to the app.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		String appId = Util.getAppId(getApplicationContext());
		
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the intent just handled.
		setIntent(intent);
		api.handleIntent(intent, this);
	}


	@Override
	public void onReq(BaseReq req) {
		if ( req != null ) {
			try {
				// Any other request type makes this cast throw, and the empty catch drops it, as
				// it does a missing message or a JSON error.
				ShowMessageFromWX.Req info = (ShowMessageFromWX.Req) req;
				if ( info != null ) {
					
					WXAppExtendObject obj = (WXAppExtendObject) info.message.mediaObject;
					JSONObject result = new JSONObject();
					result.put("app_params", obj.extInfo);
					// Nothing is sent when no mini-program callback is registered in UzWx.
					if ( UzWx.miniToApp != null ) {
						UzWx.miniToApp.success(result, false);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent();
		intent.putExtra("errCode", resp.errCode);
		intent.putExtra("type", resp.getType());
		intent.putExtra("msg", resp.errStr);
		// Auth responses also carry the login code, and mini-program launches carry extMsg; other
		// types send only the common fields.
		if ( resp.getType() == ConstantsAPI.COMMAND_SENDAUTH ) {
			intent.putExtra("code", ((SendAuth.Resp) resp).code);
		} else if ( resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			intent.putExtra("extMsg", ((WXLaunchMiniProgram.Resp) resp).extMsg);
		}
		// Setting the package limits delivery to receivers in this app that listen for the package
		// name plus ".weixinshare".
		intent.setAction(getPackageName() + ".weixinshare");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				Log.v(TAG, "发送成功");
				break;
				
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.v(TAG, "发送取消");
				break;
				
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				Log.v(TAG, "发送被拒绝");
				break;
				
			default:
				Log.v(TAG, "发送返回");
				break;
		}

		finish();
	}

}
