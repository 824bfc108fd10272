// Stand-in for hongyangAndroid's FileProvider7 (com.zhy.base.fileprovider, not served here): the Uri
// to hand another app (the camera) for a file: from API 24 a content Uri of AndroidX FileProvider
// under the authority <package>.android7.fileprovider (FileProvider7Provider in AndroidManifest.xml, with
// @xml/file_paths), below it a plain file Uri.
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context,
                    context.getPackageName() + ".android7.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
