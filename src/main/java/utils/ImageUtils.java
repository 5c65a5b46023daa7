package utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageUtils {
    private static Picasso picassoClient;

    /**
     * Returns the one Picasso instance the app loads images with. It is Picasso's own singleton,
     * the same one Picasso.get() gives elsewhere, so all screens share one memory cache. When
     * Picasso has no context of its own yet (its PicassoProvider did not run), the instance is
     * built from the given context's application context and installed as that singleton.
     */
    public static synchronized Picasso getPicassoClient(Context context) {
        if (picassoClient == null) {
            try {
                picassoClient = Picasso.get();
            } catch (IllegalStateException e) {
                picassoClient = new Picasso.Builder(context.getApplicationContext()).build();
                try {
                    Picasso.setSingletonInstance(picassoClient);
                } catch (IllegalStateException alreadySet) {
                    // Another thread set the singleton first; use that one so the cache is shared.
                    picassoClient = Picasso.get();
                }
            }
        }
        return picassoClient;
    }
}
