package app.support;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageDisplayUtils {

    /** Loads the image at uri (an android.resource or http URI) into view. */
    public static void display(Context context, ImageView view, String uri) {
        // Glide loads asynchronously and ties the request to the context's lifecycle.
        Glide.with(context).load(uri).into(view);
    }
}
