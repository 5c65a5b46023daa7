/*
 * Opens FullScreenViewActivity for one image, passing its URL in the "imageUrl" extra.
 */
package utils;

import android.content.Context;
import android.content.Intent;

import com.lorveren.chicagoauto.FullScreenViewActivity;

public class Image {
    public static void OpenInFullScreen(Context context, String imageUrl) {
        Intent intent = new Intent(context, FullScreenViewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }
}
