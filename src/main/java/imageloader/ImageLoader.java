package imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the images of the image viewer with Glide.
 */
public class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void load(ImageView view, String url) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(view);
    }
}
