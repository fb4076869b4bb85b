/*
 * Shows a list of images in a full-screen dialog that holds a ViewPager. load() only stores the
 * RequestParams and show() reads them, so load() must come first; each show() builds a new dialog.
 * Pages are created on demand as ImageViews. Each one's scale type comes from the params, and its
 * image is fetched by the params' ImageLoader from the item's string form. A one-based index label
 * follows the current page.
 */
package loader;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnelia.gkenglish.R;

import java.util.List;

import imageloader.ImageLoader;

/**
 * Full-screen image viewer: load() takes the request, show() opens a pager of its images at the
 * requested one. A tap on an image closes the viewer.
 */
public final class ImageViewer {
    public final Activity activity;
    /**
     * Set by load(). show() dereferences it, so calling show() before any load() throws a
     * NullPointerException.
     */
    public RequestParams requestParams;
    public Dialog dialog;

    public ImageViewer(Activity activity) {
        this.activity = activity;
    }

    public void load(RequestParams params) {
        this.requestParams = params;
    }

    public void show() {
        final RequestParams params = this.requestParams;
        final List items = params.items;
        final int count = items.size();
        final ImageLoader imageLoader = params.imageLoader;

        // Replaced on every show(). The page tap handlers read this field when tapped, so they
        // dismiss whichever dialog it holds at that moment.
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_image_viewer, null);
        ViewPager pager = root.findViewById(R.id.image_viewer_pager);
        final TextView indexView = root.findViewById(R.id.image_viewer_index);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The pages are the ImageViews themselves, so the key returned by instantiateItem
                // is compared by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(activity);
                // expanded wins over compact when both are set, and with neither the whole image
                // is fitted. For example, expanded=false and compact=true gives CENTER_INSIDE.
                if (params.expanded) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (params.compact) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Items may be any objects. String.valueOf turns each into the address given to
                // the loader, and a null item becomes the text "null".
                imageLoader.load(imageView, String.valueOf(items.get(position)));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page the pager drops, matching the addView in instantiateItem.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is one-based: selecting position 0 of 5 pages shows 1/5.
                indexView.setText((position + 1) + "/" + count);
            }
        });
        pager.setCurrentItem(params.position, false);
        // Sets the label for the opening page directly; for example, position 2 of 4 images gives
        // 3/4.
        indexView.setText((params.position + 1) + "/" + count);
        // The label is hidden when the indicator is off or there are fewer than two images, which
        // includes an empty list.
        indexView.setVisibility(params.showIndicator && count > 1 ? View.VISIBLE : View.GONE);

        dialog.setContentView(root);
        dialog.show();
    }
}
