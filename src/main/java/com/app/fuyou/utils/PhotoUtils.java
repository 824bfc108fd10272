package com.app.fuyou.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Picks a picture from the gallery: getPhotoFromGallery opens it, handleResult gives the picked
 * file's path from onActivityResult.
 */
public class PhotoUtils {

    private static final int REQUEST_CODE_GALLERY = 160;

    public static void getPhotoFromGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * The path of the picture picked, or null when this result is not a picked picture.
     */
    public static String handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_GALLERY || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return null;
        }
        return FileUtil.getFilePathByUri(activity, data.getData());
    }
}
