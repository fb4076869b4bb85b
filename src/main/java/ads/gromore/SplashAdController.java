/*
 * Runs the opening-screen ad and leads to the main screen. showSplash, after the superclass check,
 * maps a fixed key to an ad id kept in logTag, creates the listener and loader and starts the
 * load. closeSplash destroys any loaded ad, drops the loader's references, starts MainActivity,
 * clears the container and finishes this activity; the listener and load callback call it on
 * dismiss, skip, timeout and load failure.
 */
package ads.gromore;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.melnelia.gkenglish.MainActivity;
import com.melnelia.gkenglish.data.CommonConfigManager;

import app.ad.SplashAdChecker;
import loader.SplashAdLoader;

/**
 * 聚合广告开屏
 */
public final class SplashAdController extends SplashAdChecker {

    // 广告
    public SplashAdLoader splashAdLoader;

    // 广告监听
    public SplashAdListener splashListener;

    /**
     * 显示开屏
     * @param activity 这个画面
     * @param container 承载开屏页面
     * @return 是否显示成功
     */
    @Override
    public boolean showSplash(Activity activity, FrameLayout container) {
        // Returns false without loading when the superclass rejects the request.
        if (!super.showSplash(activity,container))return false;

        // 生成对应于广告参数的配置
        final String rawLogTag = "1101";
        CommonConfigManager.log(this.activity,String.format("showOpenScreenAdGro[%s]",rawLogTag));
        // logTag now holds the mapped id, which SplashAdListener reuses to reload after a first
        // show failure.
        this.logTag  = CommonConfigManager.Holder.INSTANCE.getAdId(rawLogTag);

        // 设置监听与加载器
        splashListener = new SplashAdListener(this);
        splashAdLoader = new SplashAdLoader(this.activity, new SplashLoadCallback(this), splashListener);

        log("ad_splash_req_gro");

        if (splashAdLoader != null){
            splashAdLoader.load(logTag);
        }

        return true;
    }

    /**
     * 关闭启动页
     */
    public void closeSplash(){
        if (splashAdLoader != null){
            if (splashAdLoader.splashAd != null){
                splashAdLoader.splashAd.destroy();
            }
            // Clearing these drops the loader's hold on this activity and on both callbacks once
            // the splash ends.
            splashAdLoader.activity = null;
            splashAdLoader.loadCallback = null;
            splashAdLoader.listener = null;
        }

        // 进入首页
        Intent intent = new Intent(this.activity,MainActivity.class);
        this.activity.startActivity(intent);
        // The main screen is started before the container is cleared and this activity finishes.
        if (null != container){
            container.removeAllViews();
        }
        // Finishing removes the splash activity, so going back from the main screen does not
        // return here.
        this.activity.finish();
    }
}
