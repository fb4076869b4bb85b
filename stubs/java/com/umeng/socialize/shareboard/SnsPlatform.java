// Stand-in for the Umeng share SDK's share-board entry (com.umeng.socialize.shareboard.SnsPlatform).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mShowWord;
    public String mIcon;
    public SHARE_MEDIA mPlatform;
}
