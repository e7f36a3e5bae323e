/*
 * Lets JavaScript request a picture: for the "camera" source it opens MainActivity for a result,
 * handing it two files created under the crop folder, and later passes the JSON string that
 * activity returns back to the caller. The caller's context is kept in a field between the launch
 * and onActivityResult, so only the most recent request receives the answer.
 */
package com.dallevel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.annotation.UzJavascriptMethod;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ImageCropModule extends UZModule {

    /**
     * Request code that onActivityResult checks to pick out the result of the activity this module
     * starts.
     */
    static final int ACTIVITY_REQUEST_CODE = 100;

    //图片保存路径
    private static final String cropFolder = "/AutoImageCrop/images/";
    private String sourceType;
    private UZModuleContext moduleContext;
    private File saveImageAlbumFile;
    private File tempFile;

    public ImageCropModule(UZWebView webView) {
        super(webView);
    }

    @UzJavascriptMethod
    public void jsmethod_getPicture(UZModuleContext moduleContext) {

        // Kept so onActivityResult can answer this call; a second call before the result arrives
        // replaces it.
        this.moduleContext = moduleContext;

        sourceType = moduleContext.optString("sourceType");

        saveImageAlbumFile = ImageHelper.createSaveFile(moduleContext.getContext(), cropFolder);

        tempFile = ImageHelper.createSaveFile(moduleContext.getContext(), cropFolder);

        // Any other sourceType, including an empty or missing one, starts no activity, and this
        // method sends the call no answer.
        if ("camera".equals(sourceType)) {

            Intent destPage = new Intent(context(), MainActivity.class);

            destPage.putExtra("needResult", true);

            destPage.putExtra("appParam", moduleContext.optString("appParam"));

            String saveFilePath = saveImageAlbumFile.getAbsoluteFile().getPath();
            destPage.putExtra("saveFilePath", saveFilePath);

            destPage.putExtra("saveImageAlbumFile", saveImageAlbumFile);
            destPage.putExtra("tempFile", tempFile);
            startActivityForResult(destPage, ACTIVITY_REQUEST_CODE);

        }

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent intent) {

        // The result extra must be a JSON object string. On success the stored context is cleared,
        // so a repeated result is ignored. A parse failure reports the exception text under "msg".
        if (resultCode == Activity.RESULT_OK && requestCode == ACTIVITY_REQUEST_CODE) {
            String result = intent.getStringExtra("result");

            if (result != null && moduleContext != null) {

                try {
                    JSONObject ret = new JSONObject(result);
                    moduleContext.success(ret, true);
                    moduleContext = null;
                } catch (JSONException e) {
                    JSONObject err = new JSONObject();
                    try {
                        err.put("msg", e.toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    moduleContext.error(null, err, false);
                    e.printStackTrace();

                }
            }
        }
    }

}
