package loader;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.regex.Pattern;

import imageloader.ImageLoader;
import progress.ProgressListener;
import strategy.ImageStrategy;

/**
 * What the image viewer shows: the image addresses, the one to open at, and display options.
 */
public final class RequestParams {
    /** Network image addresses. */
    public static final Pattern PATTERN = Pattern.compile("^https?://.*", Pattern.CASE_INSENSITIVE);

    /**
     * items holds the image addresses. position is the index to open at and must lie within items.
     */
    public List items;
    public int position;
    public ImageLoader imageLoader;
    public ProgressListener progressListener;
    /** Show the "n/total" page indicator. */
    public boolean showIndicator = true;
    /** Keep small images at their own size. */
    public boolean compact;
    /** Fill the screen, cropping the image. */
    public boolean expanded;

    // Released by MyImgBaseActivity.onDestroy; the viewer sets none of them.
    public Object responseCallback;
    public Object headers;
    public Object queryParams;
    public Object cancelled;
    public Object url;
    public Object tag;
    public Object cacheKey;
    public Object fileParams;
    public Object fileName;
    public Object bodyParams;
    public Object requestBody;

    /**
     * The fields are set directly and copied by build(). Its defaults match RequestParams, with
     * the indicator on.
     */
    public static final class RequestBuilder {
        public ProgressListener progressListener;
        public ImageStrategy imageStrategy;
        public ImageLoader imageLoader;
        public boolean showIndicator = true;
        public boolean compact;
        public boolean expanded;
        public int position;
        public List items;

        /** The list the tapped image belongs to. */
        public RequestParams build(RecyclerView listView) {
            // listView is not read. imageStrategy is not copied, because RequestParams has no
            // field for it.
            RequestParams params = new RequestParams();
            params.items = items;
            params.position = position;
            params.imageLoader = imageLoader;
            params.progressListener = progressListener;
            params.showIndicator = showIndicator;
            params.compact = compact;
            params.expanded = expanded;
            return params;
        }
    }
}
