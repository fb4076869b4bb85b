/*
 * Requests a native banner through the mediation SDK and builds the view that shows it. showBanner
 * maps the topic key to an ad id, creates a fresh listener, video listener and loader, empties the
 * container and starts the load. createAdView inflates a media-style layout, fills a
 * NativeAdMediaHolder from it, builds a GMViewBinder with the same view ids and hands both to
 * bindAdView. bindAdView registers the creative and click views with the ad, then fills the title,
 * description, source, icon, compliance block and call-to-action button. The holder classes share
 * one base of common views, and bindAdView reads each subclass's extra views by its type.
 */
package ads.gromore;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeAdInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;

import java.util.ArrayList;
import java.util.Map;

import app.ad.AdProvider;
import loader.BannerAdLoader;

/**
 * 聚合广告横幅广告管理
 */
public final class GromoreBannerAd extends AdProvider {
    /**
     * A new listener, video listener and loader are created on every showBanner call. They
     * replace those from the previous request.
     */
    public BannerAdListener adListener;
    public BannerVideoListener videoListener;
    public BannerAdLoader adLoader;
    /**
     * Cleared by every showBanner call before the new load starts.
     */
    public boolean adLoaded;

    /**
     * Returns false without loading when the superclass rejects the request; otherwise returns
     * true as soon as the load is started, before any ad has arrived.
     */
    @Override
    public boolean showBanner(Activity activity, FrameLayout container, String topic, int adWidth) {
        if (!super.showBanner(activity, container, topic, adWidth))return false;
        // The topic argument is only a key: the field keeps the mapped ad id, which the loader
        // uses, while the log line below still prints the raw key.
        this.topic = CommonConfigManager.Holder.INSTANCE.getAdId(topic);
        CommonConfigManager.log(this.activity, String.format("showBannerGro[%s-%d-%d]",topic, 600,adWidth));
        log("ad_banner_req_gro");
        adListener = new BannerAdListener(this);
        videoListener = new BannerVideoListener(this);
        // The loader is built with the activity the superclass call stored, not the argument
        // directly, and gets both listeners so display and video events reach this provider.
        adLoader = new BannerAdLoader(this.activity, new BannerLoadCallback(this), adListener, videoListener);
        adLoaded = false;
        // Views left by an earlier banner are removed before the new request so they do not stay
        // on screen while it loads.
        this.container.removeAllViews();
        if (null != adListener){
            adLoader.load(this.topic);
        }
        return true;
    }

    /**
     * 绑定广告
     */
    public void bindAdView(
            View adLayoutView,
            NativeAdViewHolder nativeAdViewHolder,
            GMNativeAdInfo adInfo,
            GMViewBinder gmViewBinder
    ) {
        // 注册视图
        ArrayList<View> clickViewList = new ArrayList<>();
        // The whole layout is the first creative view and its text, icon and image children are
        // added below; the click list gets only the call-to-action button.
        ArrayList<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(adLayoutView);

        // The dislike dialog is fetched once per bind; each tap shows it and then attaches a
        // callback whose selection and cancel handlers only log.
        if (adInfo.hasDislike()) {
            final GMAdDislike dislike = adInfo.getDislikeDialog(activity);
            nativeAdViewHolder.dislikeButton.setVisibility(View.VISIBLE);
            nativeAdViewHolder.dislikeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislike.showDislikeDialog();
                    dislike.setDislikeCallback(new GMDislikeCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int position, String s) {
                            CommonConfigManager.log(activity, "点击 " + s);
                        }

                        @Override
                        public void onCancel() {
                            CommonConfigManager.log(activity, "dislike 点击了取消");
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }
            });
        }else {
            // When the ad offers no dislike, the button is hidden if the layout has one.
            if (nativeAdViewHolder.dislikeButton != null) {
                nativeAdViewHolder.dislikeButton.setVisibility(View.GONE);
            }
        }
        TTNativeAdAppInfo appInfo = adInfo.getNativeAdAppInfo();
        // Without app info the whole compliance block is hidden, so its text views keep whatever
        // they held before.
        if (appInfo == null) {
            nativeAdViewHolder.appInfoLayout.setVisibility(View.GONE);
        }else {
            nativeAdViewHolder.appInfoLayout.setVisibility(View.VISIBLE);
            nativeAdViewHolder.appNameView.setText("应用名称：" + appInfo.getAppName());
            nativeAdViewHolder.developerView.setText("开发者：" + appInfo.getAuthorName());
            // The size is shown as the raw byte count after the label.
            nativeAdViewHolder.packageSizeView.setText("包大小：" + appInfo.getPackageSizeBytes());
            nativeAdViewHolder.permissionUrlView.setText("权限url:" + appInfo.getPermissionsUrl());
            nativeAdViewHolder.privacyUrlView.setText("隐私url：" + appInfo.getPrivacyAgreement());
            nativeAdViewHolder.versionView.setText("版本号：" + appInfo.getVersionName());
            StringBuilder stringBuilder = new StringBuilder();
            Map<String, String> map = appInfo.getPermissionsMap();
            // Each permission becomes one "key : value" line, so an entry a to b gives "a : b \n";
            // a null map leaves only the label.
            if (map != null) {
                StringBuffer toShowPermissionsBuffer = new StringBuffer();
                for (String key : map.keySet()) {
                    toShowPermissionsBuffer.append(key).append(" : ").append(map.get(key)).append(" \n");
                }
                stringBuilder.append(toShowPermissionsBuffer.toString());
            }
            nativeAdViewHolder.permissionContentView.setText("权限内容:" + stringBuilder.toString());
        }

        creativeViewList.add(nativeAdViewHolder.sourceView);
        creativeViewList.add(nativeAdViewHolder.titleView);
        creativeViewList.add(nativeAdViewHolder.descriptionView);
        creativeViewList.add(nativeAdViewHolder.iconView);

        // At most one branch matches, by the holder's concrete type; a plain NativeAdViewHolder
        // adds no extra creative view. The holder built in createAdView takes the media branch.
        if (nativeAdViewHolder instanceof NativeAdImageHolderA){
            creativeViewList.add(((NativeAdImageHolderA) nativeAdViewHolder).imageView);
        }else if (nativeAdViewHolder instanceof NativeAdImageHolderB){
            creativeViewList.add(((NativeAdImageHolderB) nativeAdViewHolder).imageView);
        }else if (nativeAdViewHolder instanceof NativeAdImageHolderC){
            creativeViewList.add(((NativeAdImageHolderC) nativeAdViewHolder).imageView);
        }else if (nativeAdViewHolder instanceof NativeAdMediaHolder){
            creativeViewList.add(((NativeAdMediaHolder) nativeAdViewHolder).mediaContainer);
        }else if (nativeAdViewHolder instanceof NativeAdTripleImageHolder){
            creativeViewList.add( ((NativeAdTripleImageHolder) nativeAdViewHolder).imageOne);
            creativeViewList.add( ((NativeAdTripleImageHolder) nativeAdViewHolder).imageTwo);
            creativeViewList.add( ((NativeAdTripleImageHolder) nativeAdViewHolder).imageThree);
        }

        clickViewList.add(nativeAdViewHolder.ctaButton);

        // Registration happens before the text and icon are filled, using the holder's views and
        // the binder's ids.
        adInfo.registerView(activity, (ViewGroup) adLayoutView, creativeViewList, clickViewList, gmViewBinder);

        // 刷新或填充视图
        nativeAdViewHolder.titleView.setText(adInfo.getTitle());
        nativeAdViewHolder.descriptionView.setText(adInfo.getDescription());
        // A null or empty source falls back to a fixed label.
        nativeAdViewHolder.sourceView.setText(TextUtils.isEmpty(adInfo.getSource())?"广告来源":adInfo.getSource());

        // Glide loads the icon asynchronously into the view; a null URL leaves the icon view as it
        // was.
        if (adInfo.getIconUrl() != null){
            Glide.with(activity).load(adInfo.getIconUrl()).into(nativeAdViewHolder.iconView);
        }

        Button ctaButton = nativeAdViewHolder.ctaButton;
        // Types 2, 3 and 4 show the ad's action text, each falling back to its own fixed label
        // when that text is empty; type 5 always shows a fixed label.
        switch (adInfo.getInteractionType()) {
            case 4:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(adInfo.getActionText())?"立即下载":adInfo.getActionText());
                break;
            case 5:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText("立即拨打");
                break;
            case 2:
            case 3:
                ctaButton.setVisibility(View.VISIBLE);
                ctaButton.setText(TextUtils.isEmpty(adInfo.getActionText())?"查看详情":adInfo.getActionText());
                break;
            // Any other interaction type hides the button and logs the case.
            default:
                ctaButton.setVisibility(View.GONE);
                CommonConfigManager.log(activity, "交互类型异常");
                break;
        }
    }

    /**
     * 生成广告视图
     */
    public View createAdView(@NonNull GMNativeAdInfo ad){
        // Stays null and is returned as null if inflation throws.
        View view = null; // 默认为null
        try {
            // Inflated with no parent and not attached, so the caller must add the returned view
            // to a container.
            view = LayoutInflater.from(activity).inflate(R.layout.lay_element_ad_media_b,null,false);

            NativeAdMediaHolder viewHolder = new NativeAdMediaHolder();
            viewHolder.titleView        = view.findViewById(R.id.tv_listitem_ad_title);
            viewHolder.descriptionView  = view.findViewById(R.id.tv_listitem_ad_desc);
            viewHolder.sourceView       = view.findViewById(R.id.tv_listitem_ad_source);
            viewHolder.mediaContainer   = view.findViewById(R.id.lay_listitem_ad_media);
            viewHolder.iconView         = view.findViewById(R.id.image_listitem_ad_icon);
            viewHolder.dislikeButton    = view.findViewById(R.id.iv_listitem_ad_dislike);
            viewHolder.ctaButton        = view.findViewById(R.id.btn_listitem_ad_cta);

            viewHolder.appInfoLayout            = view.findViewById(R.id.ll_listitem_ad_app_info_layout);
            viewHolder.appNameView              = view.findViewById(R.id.tv_listitem_ad_app_name);
            viewHolder.developerView            = view.findViewById(R.id.tv_listitem_ad_developer);
            viewHolder.packageSizeView          = view.findViewById(R.id.tv_listitem_ad_size);
            viewHolder.permissionUrlView        = view.findViewById(R.id.tv_listitem_ad_permission_url);
            viewHolder.permissionContentView    = view.findViewById(R.id.tv_listitem_ad_permission_content);
            viewHolder.privacyUrlView           = view.findViewById(R.id.tv_listitem_ad_privacy);
            viewHolder.versionView              = view.findViewById(R.id.tv_listitem_ad_version);

            // The builder names the same layout and view ids the holder was filled from, plus a
            // logo layout id that the holder does not keep.
            GMViewBinder viewBinder = new GMViewBinder.Builder(R.layout.lay_element_ad_media_b)
                    .titleId(R.id.tv_listitem_ad_title)
                    .sourceId(R.id.tv_listitem_ad_source)
                    .descriptionTextId(R.id.tv_listitem_ad_desc)
                    .mediaViewIdId(R.id.lay_listitem_ad_media)
                    .callToActionId(R.id.btn_listitem_ad_cta)
                    .logoLayoutId(R.id.mSplashAdLogoLayout)
                    .iconImageId(R.id.image_listitem_ad_icon)
                    .build();
            bindAdView(view,viewHolder,ad,viewBinder);
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The image holder variants differ only in their type, which selects their branch in
     * bindAdView.
     */
    public static final class NativeAdImageHolderA extends NativeAdViewHolder {
        public ImageView imageView;
    }

    public static final class NativeAdImageHolderB extends NativeAdViewHolder {
        public ImageView imageView;
    }

    public static final class NativeAdImageHolderC extends NativeAdViewHolder {
        public ImageView imageView;
    }

    public static final class NativeAdMediaHolder extends NativeAdViewHolder {
        public FrameLayout mediaContainer;
    }

    public static final class NativeAdTripleImageHolder extends NativeAdViewHolder {
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
    }

    /**
     * 广告公共部分视图
     */
    public static class NativeAdViewHolder {
        public TextView   titleView; //创意广告标题
        public TextView   descriptionView; //创意广告描述
        public TextView   sourceView; //广告来源
        public ImageView  iconView; // 广告平台Logo或者应用的图标
        public ImageView  dislikeButton; //dislike事件出发按钮
        public Button     ctaButton; //创意按钮（根据广告的交互类型来确定显示下载或查看详情等）

        public TextView   appNameView; // 应用名称
        public TextView   developerView; // 开发者
        public TextView   packageSizeView; // 包大小
        public TextView   permissionUrlView; // 权限url
        public TextView   permissionContentView; // 权限详细内容
        public TextView   privacyUrlView; // 隐私政策地址
        public TextView   versionView; // 版本号
        public LinearLayout   appInfoLayout; // 合规信息布局
    }
}
