package utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageUtils {

    /**
     * Returns the Picasso instance the app loads images with: Picasso's own singleton, which its
     * PicassoProvider sets up, so all screens share one memory cache.
     */
    public static Picasso getPicassoClient(Context context) {
        // Each call returns the same instance, whatever context is passed in.
        return Picasso.get();
    }
}
