/*
 * One shared instance holds the settings store, debug flags and lookups used by ads, login and
 * pages, while static fields keep process-wide lists such as colors and enabledIds. getInt,
 * isFeatureEnabled and getAdId are thin wrappers over getString, so a value stored in prefs
 * overrides a downloaded or shipped value under the same key. The prefs handle is created lazily
 * from the bound or application context. loadSettings resets that handle and counts a launch once
 * per process. Ad visibility combines consent from isAgreed with AccountState's VIP check.
 */
package com.melnelia.gkenglish.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.melnelia.gkenglish.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import account.AccountState;
import account.LoginState;
import app.article.ConfigLoader;
import app.article.Passage;

/**
 * The app's settings: user state in the prefs file "gkenglish_config", the downloaded config
 * (ConfigLoader, common.dat) and the config entries shipped as assets (passages, filled by
 * MainApplication from passage/tip.dat and passage/common.dat). Every string read looks in that
 * order and answers "" when no store has the key.
 */
public final class CommonConfigManager {

    public static final String TAG = "CommonConfigManager";
    public static final String PREFS_NAME = "gkenglish_config";

    public static String oaid = "";
    /**
     * Colour palette cycled by getColor; when it is empty, a fixed default blue is used.
     */
    public static final Vector<Integer> colors = new Vector<>();
    /**
     * Ids that isHidden reports as hidden, together with ConfigLoader.pageIds.
     */
    public static final Vector<String> enabledIds = new Vector<>();
    public static long lastInterstitialTime;

    /**
     * Static, so the launch count grows only once per process even if loadSettings runs again.
     */
    private static boolean settingsLoaded;

    /**
     * When null, getContext falls back to the application context.
     */
    public Context context;
    public Activity activity;
    public final Vector<Passage> passages = new Vector<>();
    /**
     * Text flag: only "1" turns on ad debug logging.
     */
    public String adDebug = "0";
    public boolean relatedEnabled = true;
    public boolean extendEnabled = true;

    private SharedPreferences prefs;

    public static final class Holder {
        public static final CommonConfigManager INSTANCE = new CommonConfigManager();
    }

    public static void log(Activity a, String msg) {
        CommonConfigManager conf = Holder.INSTANCE;
        // Messages are written under the GKAd tag only in ad debug mode or a debuggable build;
        // otherwise they are dropped.
        if (conf.isAdDebug() || conf.isDebug()) {
            Log.d("GKAd", msg);
        }
    }

    public static boolean isEmulator() {
        // String.valueOf turns a null Build field into "null" instead of throwing.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String product = String.valueOf(Build.PRODUCT);
        // A match on any of these substrings counts as an emulator; the checks are case-sensitive,
        // so the model is tested for both spellings of Emulator.
        return fingerprint.contains("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("emulator") || model.contains("sdk_gphone")
                || product.contains("sdk_gphone") || product.contains("emulator");
    }

    public static String mapKey(String key) {
        return key;
    }

    public static String getCurrentDate() {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String getBannerAdId() {
        return Holder.INSTANCE.getAdId("1409");
    }

    public static boolean hasAcceptedPrivacy() {
        return Holder.INSTANCE.isAgreed();
    }

    public Context getContext() {
        if (context != null) {
            return context;
        }
        return MainApplication.getContext();
    }

    /**
     * Cached after the first success; returns null while no context exists, and every caller
     * checks for that.
     */
    private SharedPreferences prefs() {
        if (prefs == null) {
            Context ctx = getContext();
            if (ctx == null) {
                return null;
            }
            prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String getString(String key) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // A null default tells an absent key apart from a stored empty string, which is
            // returned as is and hides the other stores.
            String value = sp.getString(key, null);
            if (value != null) {
                return value;
            }
        }
        String value = ConfigLoader.SingletonHolder.instance.getConfigValue(key);
        // An empty downloaded value counts as missing and falls through to the passages.
        if (value != null && !value.isEmpty()) {
            return value;
        }
        // The key is matched against passage ids, ignoring case, and the passage title becomes the
        // value.
        Passage passage = findPassageById(key);
        if (passage != null && passage.title != null) {
            return passage.title;
        }
        return "";
    }

    public void putString(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply writes to disk asynchronously, but getString sees the new value at once.
            sp.edit().putString(key, value).apply();
        }
    }

    public void apply() {
    }

    public int getInt(String key) {
        try {
            // Surrounding spaces are trimmed, and an empty or non-numeric value gives 0: " 12 "
            // gives 12 and "12a" gives 0.
            return Integer.parseInt(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isFeatureEnabled(String key) {
        // Only the exact text "1" after trimming enables a feature; "true" or "01" do not.
        return "1".equals(getString(key).trim());
    }

    public String getAdId(String key) {
        return getString(key);
    }

    public boolean isAdEnabled() {
        // Ads show only after consent and never to an active VIP, so a lapsed timed VIP sees ads
        // again.
        return isAgreed() && !AccountState.Holder.INSTANCE.isVip();
    }

    public boolean isHidden(String id) {
        // An id is hidden if either the static list or ConfigLoader's page ids contain it.
        return enabledIds.contains(id) || ConfigLoader.pageIds.contains(id);
    }

    public Passage findPassageById(String id) {
        for (int i = 0; i < passages.size(); i++) {
            Passage passage = passages.get(i);
            // Called with id as the receiver, so id must not be null; a passage with a null id
            // simply does not match.
            if (id.equalsIgnoreCase(passage.id)) {
                return passage;
            }
        }
        return null;
    }

    /** The code hides some texts; no decoder is written, so the text comes back unchanged. */
    public String decode(String s) {
        return s;
    }

    public int getColor(int position, int column) {
        if (colors.isEmpty()) {
            return 0xFF1677FF;
        }
        // Position and column are added before wrapping, so neighbouring cells differ: with 3
        // colours, (1, 1) takes index 2 and (2, 1) takes index 0.
        return colors.get((position + column) % colors.size());
    }

    public boolean isAgreed() {
        // Consent counts only when the stored UMint value is exactly "2"; any other value, or
        // none, means not agreed.
        return "2".equals(getString("UMint"));
    }

    public void loadSettings() {
        // The cached handle is dropped first so that a context bound since the last call is used.
        prefs = null;
        SharedPreferences sp = prefs();
        // Later calls in the same process return here and leave the count unchanged.
        if (sp == null || settingsLoaded) {
            return;
        }
        settingsLoaded = true;
        SharedPreferences.Editor editor = sp.edit();
        // One call per process adds one to the launch count, starting from 0 on a fresh install.
        editor.putInt("launch_count", sp.getInt("launch_count", 0) + 1);
        // The first sign date is written once and never overwritten.
        if (!sp.contains("SignDate")) {
            editor.putString("SignDate", getCurrentDate());
        }
        // Both edits are written in a single apply.
        editor.apply();
    }

    public void bindActivity(Activity a) {
        activity = a;
    }

    public int getStartupCount() {
        SharedPreferences sp = prefs();
        // 0 when no context exists or no launch has been counted yet.
        return sp == null ? 0 : sp.getInt("launch_count", 0);
    }

    public String getSignDate() {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString("SignDate", "");
    }

    public boolean isLoggedIn() {
        return LoginState.Holder.INSTANCE.isLoggedIn();
    }

    public boolean isReady() {
        // Ready means a context is available and consent has been given.
        return getContext() != null && isAgreed();
    }

    public boolean isFavoritesEnabled() {
        return getContext() != null;
    }

    public boolean canCollect() {
        return true;
    }

    public boolean canClover() {
        return isAdEnabled();
    }

    public boolean isDebug() {
        Context ctx = getContext();
        if (ctx == null) {
            return false;
        }
        // Read from the app's debuggable flag, so it reflects a debug build rather than ad debug
        // mode.
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isAdDebug() {
        return "1".equals(adDebug);
    }

    public boolean isSupportDeepLink() {
        return true;
    }

    public long getClickInterval() {
        return 500;
    }

    public String getChannel() {
        Context ctx = getContext();
        if (ctx != null) {
            try {
                // The channel is read from manifest meta-data; a lookup error or a missing entry
                // falls back to "official".
                ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null && meta.get("UMENG_CHANNEL") != null) {
                    // String.valueOf also covers manifest values stored as numbers, not only text.
                    return String.valueOf(meta.get("UMENG_CHANNEL"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "official";
    }

    public String getUpdateUrl() {
        return getString("1065");
    }

    public String getShareUrl() {
        return "https://share.example/app";
    }

    public String getConfigSuffix() {
        Context ctx = getContext();
        if (ctx != null) {
            try {
                PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
                // The app's version name, or "" if it is missing or the package lookup fails.
                if (info.versionName != null) {
                    return info.versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public String getTitleSuffix() {
        return "";
    }

    public String getConfigInfo() {
        // One line each for the channel, the version suffix and the counts of shipped passages and
        // downloaded configs.
        return "channel:" + getChannel() + "\nsuffix:" + getConfigSuffix()
                + "\nentries:" + passages.size() + "\nconfigs:" + ConfigLoader.configs.size();
    }

    public String getAppId() {
        return "YOUR_CSJ_APPID";
    }
}
