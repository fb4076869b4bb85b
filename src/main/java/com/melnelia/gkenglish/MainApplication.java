/*
 * Process-wide Application that, in onCreate, points a series of singleton holders at this context
 * and fills their lists from asset files before any activity starts. Passages come from
 * passage/tip.dat and then passage/common.dat. English, tool and gk articles come from their
 * config.dat files, and the enabled id set comes from config value "1020". Later steps use
 * CommonConfigManager state set up earlier, so its context is assigned first. Favourite lists and
 * the ad and startup initialisers run last, and only when favourites are enabled. Static fields
 * give other code the application, its context and activity references.
 */
package com.melnelia.gkenglish;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;

import app.ad.AdSdkInitializer;
import app.article.ArticleManager;
import app.article.ConfigLoader;
import app.article.EnglishArticleRepository;
import app.article.Favorites;
import app.article.Passage;
import app.article.PassageManager;
import app.article.ToolArticleRepository;
import app.tasks.MainTabSelector;

import app.support.AppForegroundTracker;

import com.melnelia.gkenglish.data.CommonConfigManager;
import com.umeng.commonsdk.UMConfigure;

import startup.AppInitializer;

import java.io.InputStream;
import java.util.Vector;

import util.AdLogger;

public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context appContext;

    public static Activity activity;
    public static MainActivity mainActivity;

    static {
        // Runs once when the class is initialised, before onCreate, so vector resources and the
        // native library are set up ahead of any lifecycle callback.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // 加载指定的动态库（不带 lib 前缀和 .so 后缀）
        System.loadLibrary("MyColorData");
    }

    /**
     * Posts a MainTabSelector for the stored main activity 500 ms later, on a Handler tied to the
     * calling thread's Looper. While mainActivity is null the call does nothing, so early calls
     * are dropped rather than queued.
     */
    public final void scheduleMainActivity() {
        MainActivity main = mainActivity;
        if (main == null) return;
        Handler handler = new Handler();
        handler.postDelayed(new MainTabSelector(main), 500);
    }

    /**
     * Returns the most recently added tracked activity, or null when the list is empty.
     * The tracker instance is touched first so it exists before its static list is read.
     */
    public final Activity getTopActivity()
    {
        AppForegroundTracker tracker = AppForegroundTracker.InstanceHolder.INSTANCE;
        int size = AppForegroundTracker.activities.size();
        Activity result = null;
        if (size != 0)
        {
            result = (Activity) AppForegroundTracker.activities.get(size - 1);
        }
        return result;
    }

    @Override
    public final void onCreate() {
        InputStream is;
        String tipText;
        String tipTextReplaced;
        super.onCreate();
        // Registered before anything else so the tracker sees every activity created after this
        // point; getTopActivity reads its list.
        registerActivityLifecycleCallbacks(AppForegroundTracker.InstanceHolder.INSTANCE);

        instance = this;
        // appContext holds the application context, not this instance, and is what getContext
        // returns.
        appContext = getApplicationContext();

        ConfigLoader configLoader = ConfigLoader.SingletonHolder.instance;
        configLoader.context = this;
        configLoader.loadCommonConfig();
        configLoader.loadPageConfig();

        CommonConfigManager config = CommonConfigManager.Holder.INSTANCE;
        config.context = this;
        // tip.dat is passed through AdLogger.decode only once, unlike the files below, which fall
        // back to a second decode when no ';' appears.
        if (config.getContext() != null) {
            try {
                is = config.context.getResources().getAssets().open("passage/tip.dat");
                int size = is.available();
                byte[] buf = new byte[size];
                is.read(buf);
                is.close();
                tipText = AdLogger.decode(buf);
                // Carriage returns are stripped so CRLF files split into the same lines as LF
                // files. A file with no newline at all is skipped by the next check, even if it
                // holds one valid line.
                tipTextReplaced = tipText.replace("\r", "");

                if (tipTextReplaced.contains("\n")) {
                    String[] parts = tipTextReplaced.split("\n");
                    for (int j = 0; j < parts.length; j++) {
                        String part = parts[j];
                        // Lines beginning with "//" are treated as comments; other lines must have
                        // at least three ';' fields, id;title;type. For "12; Intro ;A" the id is
                        // "12", the title is trimmed to "Intro" and the type stays "A" untrimmed.
                        if (part.indexOf("//") != 0 && part.contains(";")) {
                            String[] fields = part.split(";");
                            if (fields.length > 2) {
                                String title = fields[1].trim();
                                String partid = fields[0];

                                Passage passage = config.findPassageById(partid);
                                // A passage is added only when the id is unknown or its existing
                                // entry has an empty title; an entry that already has a title is
                                // left unchanged here.
                                if (passage == null || passage.title.isEmpty()) {
                                    Passage newPassage = new Passage();
                                    newPassage.title = title;
                                    newPassage.id = partid;
                                    newPassage.type = fields[2];
                                    config.passages.add(newPassage);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure stops the rest of tip.dat only; common.dat below is still read.
                e.printStackTrace();
            }
        }

        if(config.getContext() != null)
        {
            try
            {
                InputStream isCommon = config.context.getResources().getAssets().open("passage/common.dat");
                int length = isCommon.available();
                byte[] keysCommon = new byte[length];
                isCommon.read(keysCommon);
                isCommon.close();
                String text = AdLogger.decode(keysCommon);
                // Text with no ';' is taken as still encoded and passed through config.decode once
                // more before parsing.
                if(!text.contains(";"))
                {
                    text = config.decode(text);
                }
                String textReplaced = text.replace("\r", "");
                if(textReplaced.contains("\n"))
                {
                    String[] lines = textReplaced.split("\n");
                    for(int i = 0; i < lines.length; i++)
                    {
                        String line = lines[i];
                        if(line.indexOf("//") != 0 && line.contains(";"))
                        {
                            String[] fields = line.split(";");
                            if(fields.length > 2)
                            {
                                String title = fields[1].trim();

                                String partid = fields[0];
                                Passage item = config.findPassageById(partid);
                                // Unlike tip.dat, an entry found with a non-empty title is
                                // overwritten in place, so common.dat wins for ids present in both
                                // files. If the entry found has an empty title, a fresh Passage is
                                // appended and the old one stays in the list.
                                if(item == null || item.title.isEmpty())
                                {
                                    item = new Passage();
                                    config.passages.add(item);
                                }
                                item.title = title;
                                item.id = partid;
                                item.type = fields[2];
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        // The five colours are appended in a fixed order (blue, red, black, green, purple), so
        // they sit at indexes 0 to 4 when the list starts empty.
        CommonConfigManager.colors.add(config.context.getResources().getColor(R.color.article_blue));
        CommonConfigManager.colors.add(config.context.getResources().getColor(R.color.article_red));
        CommonConfigManager.colors.add(config.context.getResources().getColor(R.color.article_black));
        CommonConfigManager.colors.add(config.context.getResources().getColor(R.color.article_green));
        CommonConfigManager.colors.add(config.context.getResources().getColor(R.color.article_purple));
        // Value "1020" is a comma-separated list of single ids or inclusive ranges "start-end".
        // For example, "1,3-5" enables "1", "3", "4" and "5". Without a comma, the value is a single id
        // or a range. Range bounds must parse as integers, or NumberFormatException leaves onCreate.
        String ids = config.getString("1020");
        if(ids != null && !ids.isEmpty())
        {
            if(ids.contains(","))
            {
                String[] items = ids.split(",");
                for(int i=0; i<items.length; i++)
                {
                    // Empty items, as in "1,,2" or after a trailing comma, are skipped.
                    if(items[i].isEmpty())
                        continue;
                    String id = items[i];
                    if(id.contains("-"))
                    {
                        String[] enables = id.split("-");
                        // split drops trailing empty strings, so an item like "7-" yields one
                        // element and "7" is added as a single id.
                        if(enables.length > 1)
                        {
                            String start = enables[0].trim();
                            String end = enables[1].trim();
                            int iStart = Integer.parseInt(start);
                            int iEnd = Integer.parseInt(end);
                            // A reversed range such as "5-3" adds nothing. String.format("%d")
                            // drops leading zeros, so "03-05" adds "3", "4" and "5".
                            for (int j = iStart; j <= iEnd; j++)
                            {
                                String idName = String.format("%d", j);
                                CommonConfigManager.enabledIds.add(idName);
                            }
                        }
                        else
                        {
                            CommonConfigManager.enabledIds.add(enables[0]);
                        }
                    }
                    else
                    {
                        // Single ids in the comma form are added as written, without trim, so "1,
                        // 4" stores " 4"; the lone id in the branch below is trimmed.
                        CommonConfigManager.enabledIds.add(id);
                    }
                }
            }
            else
            {
                if(ids.contains("-"))
                {
                    String[] enables = ids.split("-");
                    if(enables.length > 1)
                    {
                        String start = enables[0].trim();
                        String end = enables[1].trim();
                        int iStart = Integer.parseInt(start);
                        int iEnd = Integer.parseInt(end);
                        for (int j = iStart; j <= iEnd; j++)
                        {
                            String idName = String.format("%d", j);
                            CommonConfigManager.enabledIds.add(idName);
                        }
                    }
                    else
                    {
                        CommonConfigManager.enabledIds.add(enables[0]);
                    }
                }
                else
                {
                    CommonConfigManager.enabledIds.add(ids.trim());
                }
            }

        }

        PassageManager passageManager = PassageManager.ManagerHolder.INSTANCE;
        passageManager.context = this;
        // PassageManager gets its context before loadConfig, in the same order as ConfigLoader
        // above.
        passageManager.loadConfig();

        EnglishArticleRepository englishRepository = EnglishArticleRepository.InstanceHolder.INSTANCE;
        englishRepository.context = this;
        // tags and categories are parallel lists: index 0 pairs 9999 with "全部", then years 2022
        // down to 1995 follow, giving 29 entries in each.
        englishRepository.tags.clear();
        englishRepository.categories.clear();
        englishRepository.categories.add("全部");
        englishRepository.tags.add(9999);

        for (int i = 2022; i >= 1995; i--) {
            englishRepository.tags.add(i);
            englishRepository.categories.add(String.format("%d年", i));
        }
        // authors gets the same "全部" head entry; sources is only cleared.
        englishRepository.authors.clear();
        englishRepository.sources.clear();
        englishRepository.authors.add("全部");

        try {
            InputStream isArticle = englishRepository.context.getResources().getAssets().open("english/config.dat");
            int length = isArticle.available();
            // An empty asset is skipped. Otherwise the text is decoded once, and again through
            // CommonConfigManager.decode when no ';' is present.
            if (length >= 1) {
                byte[] keysArticle = new byte[length];
                isArticle.read(keysArticle);
                String text = AdLogger.decode(keysArticle);
                if (!text.contains(";")) {
                    text = CommonConfigManager.Holder.INSTANCE.decode(text);
                }
                String textReplaced = text.replace("\r", "");
                if (textReplaced.contains("\n")) {
                    String[] lines = textReplaced.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        // Each line that is non-empty, is not a "//" comment and contains ';' is
                        // handed whole to addArticleFromLine.
                        if (line != null && !line.isEmpty() && line.indexOf("//") != 0 && line.contains(";")) {
                            englishRepository.addArticleFromLine(line, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure here ends the English list early, but the tool and gk files are still
            // read.
            e.printStackTrace();
        }
        ToolArticleRepository toolRepository = ToolArticleRepository.InstanceHolder.INSTANCE;
        toolRepository.context = this;
        try {
            InputStream isTool = getResources().getAssets().open("tool/config.dat");
            int length = isTool.available();
            if (length >= 1) {
                byte[] keysTool = new byte[length];
                isTool.read(keysTool);
                String text = AdLogger.decode(keysTool);
                // Here the second decode is chosen by the absence of ':', not ';' as in the other
                // files.
                if (!text.contains(":")) {
                    text = CommonConfigManager.Holder.INSTANCE.decode(text);
                }
                String textReplaced = text.replace("\r", "");
                if (textReplaced.contains("\n")) {
                    String[] lines = textReplaced.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        if (line != null && !line.isEmpty() && line.indexOf("//") != 0 && line.contains(";")) {
                            String[] fields = line.split(";");
                            int len = fields.length;
                            // Only lines with eight or more ';' fields reach addArticleFromLine.
                            // Because split drops trailing empty strings, "a;b;;;;;;;" counts as
                            // two fields and is skipped.
                            if (len <= 7) {
                                String.format("###Invalid line[%d]:%s", i, line);
                            } else {
                                toolRepository.addArticleFromLine(line);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (config.getContext() != null) {
            // 初始化友盟
            UMConfigure.setLogEnabled(false);
            UMConfigure.setEncryptEnabled(true);
            // The channel comes from CommonConfigManager; only preInit is called here, with
            // logging off and encryption on.
            String channel = config.getChannel();
            UMConfigure.preInit(config.context, "YOUR_UMENG_APPKEY", channel);
        }
        ArticleManager articleManager = ArticleManager.SingletonHolder.instance;
        articleManager.context = this;
        // Same layout as the English lists: "全部" with id 9999 first, then 2023 down to 2006,
        // keeping ids and years aligned.
        articleManager.ids.clear();
        articleManager.years.clear();
        articleManager.years.add("全部");
        articleManager.ids.add(9999);

        for (int i = 2023; i >= 2006; i--) {
            articleManager.ids.add(i);
            articleManager.years.add(String.format("%d年", i));
        }
        // names mirrors authors above: "全部" comes first and urls is just cleared.
        articleManager.names.clear();
        articleManager.urls.clear();
        articleManager.names.add("全部");

        try {
            InputStream isGk = articleManager.context.getResources().getAssets().open("gk/config.dat");
            int length = isGk.available();
            if (length >= 1) {
                byte[] keysArticle = new byte[length];
                isGk.read(keysArticle);
                String text = AdLogger.decode(keysArticle);
                if (!text.contains(";")) {
                    text = CommonConfigManager.Holder.INSTANCE.decode(text);
                }
                String textReplaced = text.replace("\r", "");
                if (textReplaced.contains("\n")) {
                    String[] lines = textReplaced.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        if (line != null && !line.isEmpty() && line.indexOf("//") != 0 && line.contains(";")) {
                            // Each accepted line goes whole to parseEntry, after the same comment
                            // and ';' checks as the English file.
                            articleManager.parseEntry(line);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Favourite loading and SDK initialisation both sit inside this check, so neither runs
        // when favourites are disabled. loadSettings is called before the privacy flag is read.
        if (config.isFavoritesEnabled()) {
            config.loadSettings();
            Vector vector = Favorites.favorites;  // 先尝试触发静态初始化
            Favorites favoritesStore = Favorites.FavoritesHolder.INSTANCE;
            favoritesStore.context = this;
            // Four stored list names fill four separate static lists on the shared Favorites
            // store.
            favoritesStore.loadFavorites("MyCollect",
                    Favorites.favorites);

            favoritesStore.loadFavorites("MyCollectGK",
                    Favorites.gkFavorites);

            favoritesStore.loadFavorites("MyCollectTool",
                    Favorites.toolFavorites);

            favoritesStore.loadFavorites("MyCollectPassage",
                    Favorites.passageFavorites);
            // The ad and third-party SDKs are initialised only once the privacy consent is stored.
            boolean privacyAccepted = CommonConfigManager.hasAcceptedPrivacy();
            if (privacyAccepted)
            {
                AdSdkInitializer.init(this);
                AppInitializer.init(appContext);
            }
        }
    }

    public static Activity getActivity() {
        // Returns the static activity field as it stands, which is null until something assigns
        // it.
        return activity;
    }

    public static Context getContext() {
        // Returns the application context stored in onCreate, or null if called before then.
        return appContext;
    }
}
