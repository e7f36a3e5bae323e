/*
 * Runs two device steps in order for a caller that passes file extras. First the camera writes a
 * photo to tempFile. Then the crop app reads that file and writes its crop to saveImageAlbumFile.
 * onActivityResult tells the steps apart by request code. A cancel at either step finishes with no
 * result, and a finished crop returns JSON holding the saveFilePath and appParam extras.
 */
package com.dallevel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/** Takes a picture with the device's camera and crops it with the device's crop app. */
public class MainActivity extends Activity {

    static final int REQUEST_CODE_CAMERA = 1;
    static final int REQUEST_CODE_CROP = 2;

    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tempFile must be set here because the crop step later reads the same file the camera
        // wrote.
        tempFile = (File) getIntent().getSerializableExtra("tempFile");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(camera, REQUEST_CODE_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or crop closes the page with no result.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            Intent crop = new Intent("com.android.camera.action.CROP");
            crop.setDataAndType(Uri.fromFile(tempFile), "image/*");
            crop.putExtra("crop", "true");
            // The crop is written to the saveImageAlbumFile extra, while the JSON result below
            // reports the saveFilePath extra.
            crop.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile((File) getIntent().getSerializableExtra("saveImageAlbumFile")));
            startActivityForResult(crop, REQUEST_CODE_CROP);
        } else {
            try {
                String result = new JSONObject().put("path", getIntent().getStringExtra("saveFilePath"))
                        .put("appParam", getIntent().getStringExtra("appParam")).toString();
                setResult(RESULT_OK, new Intent().putExtra("result", result));
            } catch (JSONException e) {
                // On a JSON error the page still finishes, but with no result set.
                e.printStackTrace();
            }
            finish();
        }
    }
}
