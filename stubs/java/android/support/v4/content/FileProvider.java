// Stand-in for the support-library FileProvider: builds the content:// Uri of a file under a root-path entry; serves no files.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    public static Uri getUriForFile(Context context, String authority, File file) {
        // Any file gets a /root Uri; the real FileProvider throws IllegalArgumentException for a
        // file outside its configured paths.
        return new Uri.Builder().scheme("content").authority(authority)
                .encodedPath("/root" + Uri.encode(file.getAbsolutePath(), "/")).build();
    }
}
