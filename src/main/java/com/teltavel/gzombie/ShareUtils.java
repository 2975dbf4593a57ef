/*
 * Opens the system share chooser for an image file, attaching its file URI and extra text.
 */
package com.teltavel.gzombie;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareUtils {

    public static void shareImage(Activity context, String directorySD, String fileimage, String extraText) {
        // No separator is added, so directorySD must end with a slash to form a valid path.
        Uri path = Uri.parse("file://" +directorySD +fileimage);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, path);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, extraText);
        context.startActivityForResult(Intent.createChooser(sharingIntent, "Share using"), 1);
    }
}
