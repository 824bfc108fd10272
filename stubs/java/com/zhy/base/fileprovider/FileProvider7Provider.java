// Stand-in for the provider that FileProvider7 (com.zhy.base.fileprovider, not served here) registers:
// AndroidX FileProvider under a class of its own, so that AndroidManifest.xml declares it beside the
// app's FileProvider with the authority <package>.android7.fileprovider alone.
package com.zhy.base.fileprovider;

import androidx.core.content.FileProvider;

public class FileProvider7Provider extends FileProvider {
}
