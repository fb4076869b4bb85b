// Stand-in for the Umeng share SDK's platform list (com.umeng.socialize.bean.SHARE_MEDIA); the label
// is what the stand-in share board shows.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博"), BYTEDANCE("抖音"),
    MORE("更多"), SMS("短信"), EMAIL("邮件"), FLICKR("Flickr"), FOURSQUARE("Foursquare"), TUMBLR("Tumblr"),
    POCKET("Pocket"), PINTEREST("Pinterest"), INSTAGRAM("Instagram"), GOOGLEPLUS("Google+"),
    YNOTE("有道云笔记"), EVERNOTE("印象笔记");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    public String getName() {
        return label;
    }
}
