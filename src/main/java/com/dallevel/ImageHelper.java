package com.dallevel;

import android.content.Context;

import java.io.File;
import java.util.UUID;

public class ImageHelper {

    /** A new .jpg file in folder, made if missing, under the app's external files directory. */
    public static File createSaveFile(Context context, String folder) {
        File dir = new File(context.getExternalFilesDir(null), folder);
        dir.mkdirs();
        return new File(dir, UUID.randomUUID() + ".jpg");
    }
}
