/*
 * Starts the app when the process launches and fills shared static state that the rest of the app
 * reads. Two asset files are parsed into the config manager's entry list. A color list and an id
 * list are built from resources and from config key "1020". Module, collect and analytics
 * singletons then receive this application as their context. Each singleton's context field is
 * assigned before its load, register or init calls, and the common file is parsed after the tip
 * file so its values replace the tip ones.
 */
package com.melnelia.gkenglish;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import manager.ConfigEntry;
import manager.ModuleInitializerC;
import manager.ModuleInitializerE;
import manager.ModuleInitializerH;
import manager.ModuleInitializerK;
import manager.CollectManager;

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.umeng.commonsdk.UMConfigure;

import util.TextUtils;

import java.io.InputStream;
import java.util.Vector;

import lifecycle.ActivityTracker;

import startup.AppInitializer;

public class GKEnglishApplication extends Application {

    /**
     * Set at the start of onCreate and returned by getContext; it is null until onCreate has run.
     */
    public static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Registered first so the tracker sees every activity the app creates afterwards.
        registerActivityLifecycleCallbacks(ActivityTracker.getInstance());

        appContext = getApplicationContext();
        String tag = CommonConfigManager.TAG;
        CommonConfigManager configManager = CommonConfigManager.SingletonHolder.INSTANCE;
        // The file loading below reads assets through this context, so it must be set before
        // either verify-guarded block runs.
        configManager.context = this;
        // Each line of the tip file: key;value;extra
        if (configManager.verify() != null) {
            try {
                // available() sizes the buffer for the whole asset, and the text is read in one
                // call.
                InputStream stream = configManager.context.getResources().getAssets().open("passage/tip.dat");
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                stream.close();
                String text = TextUtils.bytesToString(bytes).replace("\r", "");
                // A file with no newline at all is ignored, so even a one-line file needs a line
                // break.
                if (text.contains("\n")) {
                    String[] lines = text.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        // Lines starting with "//" are skipped. A line must split into at least
                        // three fields; any fields after the third are dropped, and only the value
                        // is trimmed.
                        if (line.indexOf("//") != 0 && line.contains(";")) {
                            String[] parts = line.split(";");
                            if (parts.length > 2) {
                                String key = parts[0];
                                String value = parts[1].trim();
                                ConfigEntry entry = configManager.findEntry(key);
                                // The tip file only fills gaps: a key that already has a non-empty
                                // value keeps it. A key that is missing, or whose value is empty,
                                // gets a new entry appended.
                                if (entry == null || entry.value.isEmpty()) {
                                    ConfigEntry newEntry = new ConfigEntry();
                                    newEntry.value = value;
                                    newEntry.key = key;
                                    newEntry.extra = parts[2];
                                    configManager.entries.add(newEntry);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure here is printed and skipped, so startup goes on with whatever entries
                // were added before it.
                e.printStackTrace();
            }
        }
        // The common file may be encoded; plain text always contains ';'
        if (configManager.verify() != null) {
            try {
                InputStream stream = configManager.context.getResources().getAssets().open("passage/common.dat");
                byte[] bytes = new byte[stream.available()];
                stream.read(bytes);
                stream.close();
                String raw = TextUtils.bytesToString(bytes);
                // Raw text that contains a ';' is used as it is. Text without one is passed to
                // decode first.
                String text = (!raw.contains(";") ? configManager.decode(raw) : raw).replace("\r", "");
                if (text.contains("\n")) {
                    String[] lines = text.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        if (line.indexOf("//") != 0 && line.contains(";")) {
                            String[] parts = line.split(";");
                            if (parts.length > 2) {
                                String key = parts[0];
                                String value = parts[1].trim();
                                ConfigEntry entry = configManager.findEntry(key);
                                // Unlike the tip pass, this one overwrites a matching entry that
                                // has a non-empty value. A missing or empty match gets a fresh
                                // entry appended, and the fields are assigned to it below.
                                if (entry == null || entry.value.isEmpty()) {
                                    entry = new ConfigEntry();
                                    configManager.entries.add(entry);
                                }
                                entry.value = value;
                                entry.key = key;
                                entry.extra = parts[2];
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Five theme colors are appended in this fixed order, so readers of colorList can rely on
        // their index positions.
        CommonConfigManager.colorList.add(Integer.valueOf(configManager.context.getResources().getColor(2131099815)));
        CommonConfigManager.colorList.add(Integer.valueOf(configManager.context.getResources().getColor(2131099816)));
        CommonConfigManager.colorList.add(Integer.valueOf(configManager.context.getResources().getColor(2131099817)));
        CommonConfigManager.colorList.add(Integer.valueOf(configManager.context.getResources().getColor(2131099818)));
        CommonConfigManager.colorList.add(Integer.valueOf(configManager.context.getResources().getColor(2131099819)));
        // Ids like "1-5,8" expand into single ids
        String idConfig = configManager.getConfigValue("1020");
        if (idConfig != null && !idConfig.isEmpty()) {
            // The text is split on commas first, and then each item is split on '-'. For example,
            // "1-3,7" gives "1", "2", "3", "7". If the start is greater than the end, such as
            // "5-2", nothing is added for that item.
            if (idConfig.contains(",")) {
                String[] items = idConfig.split(",");
                for (int i = 0; i < items.length; i++) {
                    if (!items[i].isEmpty()) {
                        String item = items[i];
                        if (item.contains("-")) {
                            String[] bounds = item.split("-");
                            if (bounds.length > 1) {
                                String startText = bounds[0].trim();
                                String endText = bounds[1].trim();
                                int start = Integer.parseInt(startText);
                                int end = Integer.parseInt(endText);
                                for (; start <= end; start++) {
                                    CommonConfigManager.rangeIdList.add(String.format("%d", Integer.valueOf(start)));
                                }
                            } else {
                                CommonConfigManager.rangeIdList.add(bounds[0]);
                            }
                        } else {
                            CommonConfigManager.rangeIdList.add(item);
                        }
                    }
                }
            } else if (idConfig.contains("-")) {
                String[] bounds = idConfig.split("-");
                if (bounds.length > 1) {
                    String startText = bounds[0].trim();
                    String endText = bounds[1].trim();
                    int start = Integer.parseInt(startText);
                    int end = Integer.parseInt(endText);
                    for (; start <= end; start++) {
                        CommonConfigManager.rangeIdList.add(String.format("%d", Integer.valueOf(start)));
                    }
                } else {
                    CommonConfigManager.rangeIdList.add(bounds[0]);
                }
            } else {
                CommonConfigManager.rangeIdList.add(idConfig);
            }
        }
        // Each module gets its context before load, and the modules load in the order K, C, E.
        ModuleInitializerK moduleK = ModuleInitializerK.SingletonHolder.INSTANCE;
        moduleK.context = this;
        moduleK.load();
        ModuleInitializerC moduleC = ModuleInitializerC.SingletonHolder.INSTANCE;
        moduleC.context = this;
        moduleC.load();
        ModuleInitializerE moduleE = ModuleInitializerE.SingletonHolder.INSTANCE;
        moduleE.context = this;
        moduleE.load();

        ModuleInitializerH ins = ModuleInitializerH.SingletonHolder.INSTANCE;
        ins.context = this;
        // prepare is called before start on the same instance.
        ins.prepare();
        ins.start();

        Vector collectList = CollectManager.collectList;
        CollectManager collectManager = CollectManager.SingletonHolder.INSTANCE;
        collectManager.context = this;
        // Each name is bound to the matching static list in CollectManager.
        collectManager.register("MyCollect",       CollectManager.collectList);
        collectManager.register("MyCollectTool",   CollectManager.toolList);
        collectManager.register("MyCollectPassage",CollectManager.passageList);

        CommonConfigManager currentConfig = CommonConfigManager.SingletonHolder.INSTANCE;
        // Analytics pre-initialization runs only when verify returns non-null, using the channel
        // the config manager reports. Logging is turned off and encryption is turned on.
        if (currentConfig.verify() != null) {
            UMConfigure.setLogEnabled(false);
            UMConfigure.setEncryptEnabled(true);
            String channel = currentConfig.getChannel();
            UMConfigure.preInit(currentConfig.context, "YOUR_UMENG_APPKEY", channel);
        }
        // prepareInit runs before AppInitializer.init, and both are skipped unless isInitAllowed
        // is true.
        if (currentConfig.isInitAllowed()) {
            currentConfig.prepareInit();
            AppInitializer.init(this);
        }
    }

    /**
     * Lets code without a Context reach the application context; this works only after onCreate
     * has assigned it.
     */
    public static Context getContext() {
        return appContext;
    }

    static {
        // This runs when the class loads, before onCreate. It turns on vector drawables from
        // resources and loads the native library "MyColorData".
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        System.loadLibrary("MyColorData");
    }

}
