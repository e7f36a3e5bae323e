/*
 * Robolectric tests of ImageCropModule. The setup asks for a camera picture with appParam p7,
 * which starts a page from the host activity. One test runs that page as MainActivity, answers its
 * camera and crop requests with RESULT_OK, and feeds the result back to the module. The other test
 * sends a result string that is not JSON.
 */
package com.dallevel;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ImageCropModuleTest {

    private Activity host = Robolectric.setupActivity(Activity.class);
    private ImageCropModule module = new ImageCropModule(new UZWebView(host));
    private UZModuleContext call;

    @Before
    public void getPictureFromCamera() throws Exception {
        call = new UZModuleContext(host, new JSONObject("{\"sourceType\":\"camera\",\"appParam\":\"p7\"}"));
        module.jsmethod_getPicture(call);
    }

    @Test
    public void croppedPictureAnswersJavascript() throws Exception {
        ShadowActivity.IntentForResult page = Shadows.shadowOf(host).getNextStartedActivityForResult();
        ShadowActivity device = Shadows.shadowOf(Robolectric.buildActivity(MainActivity.class, page.intent).setup().get());
        // The first receiveResult answers the camera, whose handler then starts the crop; the
        // second answers the crop, which sets the JSON result and finishes.
        device.receiveResult(device.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        device.receiveResult(device.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        module.onActivityResult(page.requestCode, device.getResultCode(), device.getResultIntent());
        // This passes only if the module's saveFilePath extra lies under AutoImageCrop/images.
        assertTrue(call.lastSuccess.getString("path").contains("/AutoImageCrop/images/"));
        assertEquals("p7", call.lastSuccess.getString("appParam"));
    }

    @Test
    public void resultThatIsNotJsonAnswersJavascriptError() {
        module.onActivityResult(ImageCropModule.ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("result", "not json"));
        // Only the msg key of the error answer is checked.
        assertTrue(call.lastError.has("msg"));
    }
}
