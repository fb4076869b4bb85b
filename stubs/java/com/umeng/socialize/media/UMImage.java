// Stand-in for the Umeng share SDK's image media (com.umeng.socialize.media.UMImage).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, int resId) {
    }
}
