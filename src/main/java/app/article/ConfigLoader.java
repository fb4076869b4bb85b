/*
 * Downloads text configuration files and parses them into the static configs list, the pageIds
 * list and, for page files, the passage and article repositories. fetchCommonConfig chains two
 * downloads. After common.dat arrives, loadCommonConfig runs and the callback is called; then
 * page.dat is fetched, and PageLoadCallback runs loadPageConfig and calls the same callback again,
 * so that callback sees two results. Every fetch does nothing below API level 24. Both loaders
 * read the whole file, skip a 404 page, decode text that has no semicolon, and split each
 * non-comment line into semicolon-separated fields.
 */
package app.article;

import android.content.Context;
import android.os.Build;

import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.data.CommonConfigManager;

import account.LoginState;
import callback.DetailLoadCallback;
import download.Downloader;
import app.support.StoragePaths;
import util.AdLogger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ConfigLoader {

    public ConfigLoader() {
    }

    public final String getConfigValue(String key) {
        // Returns the matched entry's title, or "" when there is no entry or its title is null or
        // empty.
        Passage config = findConfig(key);
        if (config != null && config.title != null && !config.title.isEmpty()) {
            return config.title;
        }
        return "";
    }

    public final Passage findConfig(String key) {
        if (configs.size() < 1) {
            return null;
        }

        // The key as mapped by CommonConfigManager.mapKey is tried first over the whole list, and
        // the raw key is searched through findConfigExact only when nothing matches. Ids compare
        // case-insensitively.
        String mappedKey = CommonConfigManager.mapKey(key);
        for (int i = 0; i < configs.size(); i++) {
            if (mappedKey.equalsIgnoreCase(configs.get(i).id)) {
                return configs.get(i);
            }
        }

        return findConfigExact(key);
    }

    public final Passage findConfigExact(String key) {
        if (configs.size() < 1) {
            return null;
        }

        for (int i = 0; i < configs.size(); i++) {
            if (key.equalsIgnoreCase(configs.get(i).id)) {
                return configs.get(i);
            }
        }

        return null;
    }

    public final boolean hasConfig(String key) {
        if (configs.size() < 1) {
            return false;
        }

        String mappedKey = CommonConfigManager.mapKey(key);
        for (int i = 0; i < configs.size(); i++) {
            // Unlike findConfig, either form of the key matches in a single pass.
            if (key.equalsIgnoreCase(configs.get(i).id) || mappedKey.equalsIgnoreCase(configs.get(i).id)) {
                return true;
            }
        }

        return false;
    }

    public final Context getContext() {
        if (context == null) {
            // Falls back to the application context when none was assigned.
            context = MainApplication.getContext();
        }

        return context;
    }

    public final void fetchVipConfig(final DetailLoadCallback callback) {
        // 24 is the same level as Build.VERSION_CODES.N, which the other fetches use.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }

        String user = LoginState.Holder.INSTANCE.userId;
        // User ids shorter than two characters cannot supply the two-character directory, so
        // nothing is fetched.
        if (user.length() < 2) {
            return;
        }

        // Example: user "ab123" is fetched from the vip/ab/ directory as ab123.txt and saved as
        // ab123.dat.
        String key = user.substring(0, 2);
        String url = String.format("https://www.app-config.example/config/gkenglish/vip/%s/%s.txt", key, user);

        String name = String.format("%s.dat", user);
        // The downloaded file is not parsed here; the forwarder only passes the result on.
        DetailLoadCallback configCallback = new ConfigCallbackForwarder(callback);
        Downloader.download(url, name, configCallback);
    }

    public final void fetchCommonConfig(final DetailLoadCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        String url = String.format("https://www.app-config.example/config/gkenglish/common_%s.txt", CommonConfigManager.Holder.INSTANCE.getConfigSuffix());
        String name = "common.dat";
        DetailLoadCallback commonCallback = new DetailLoadCallback() {
            @Override
            public void onResult(String time, String path) {
                // Parsing runs before the caller's callback, so that callback already sees the new
                // configs and pageIds.
                loadCommonConfig();

                if (callback != null) {
                    callback.onResult(time, path);
                }

                // After the common config, fetch the page config
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Second download chained after the first; PageLoadCallback calls the caller's
                    // callback again once page.dat is done.
                    String pageUrl = String.format("https://www.app-config.example/config/gkenglish/page_%s.txt", CommonConfigManager.Holder.INSTANCE.getConfigSuffix());
                    Downloader.download(pageUrl, "page.dat", new PageLoadCallback(ConfigLoader.this, callback));
                }
            }
        };
        Downloader.download(url, name, commonCallback);
    }

    public final void fetchPageConfig(String key, boolean isVip, final DetailLoadCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        // Saved as <key>.dat, the name ArticleManager reads for built-in articles.
        String name = String.format("%s.dat", key);

        String urlFmt;
        // isVip picks the eng path over the page path; ArticleManager always passes true.
        if (isVip) {
            urlFmt = "https://www.app-config.example/config/gkenglish/eng/%s.txt";
        } else {
            urlFmt = "https://www.app-config.example/config/gkenglish/page/%s.txt";
        }

        String url = String.format(urlFmt, key);
        DetailLoadCallback configCallback = new EngPageCallbackForwarder(callback);
        Downloader.download(url, name, configCallback);
    }

    public final void loadCommonConfig() {
        InputStream inStream;
        int size;
        byte[] buffer;
        String text;

        if (getContext() != null) {
            String name = "common.dat";

            String path = Downloader.getLocalPath(name);
            try {
                if (StoragePaths.fileExists(path)) {
                    inStream = new FileInputStream(path);
                    size = inStream.available();
                    if (size >= 1) {
                        buffer = new byte[size];
                        inStream.read(buffer);
                        inStream.close();
                        text = AdLogger.decode(buffer);

                        // 404 Not Found
                        if (!text.contains("404 Not Found")) {
                            // Text without any semicolon is taken as encoded and decoded first.
                            if (!text.contains(";")) {
                                text = CommonConfigManager.Holder.INSTANCE.decode(text);
                            }

                            text = text.replace("\r", "");
                            String entry;
                            if (text.contains("\n")) {
                                String[] lines = text.split("\n");
                                for (int i = 0; i < lines.length; i++) {
                                    entry = lines[i];
                                    // Only lines that start exactly with // are comments.
                                    if (entry.indexOf("//") == 0) {
                                        continue;
                                    }
                                    if (entry.contains(";")) {
                                        String[] props = entry.split(";");
                                        // Lines need at least three fields, id;title;type. Since
                                        // split drops trailing empty strings, an empty type field
                                        // makes the line too short.
                                        if (props.length > 2) {
                                            String id = props[0];
                                            String title = props[1].trim();

                                            // Entries are updated in place by exact id, so a later
                                            // line or a reload overwrites the title and type
                                            // instead of adding a duplicate.
                                            Passage config = findConfigExact(id);
                                            if (config == null) {
                                                config = new Passage();
                                                configs.add(config);
                                            }

                                            config.title = title;
                                            config.id = id;
                                            config.type = props[2];
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }

        if (getContext() != null) {
            // pageIds is rebuilt on every call, even when common.dat was missing or rejected. The
            // ids then come from whatever entry 1020 the configs still hold.
            pageIds.clear();

            // Entry "1020" lists page ids as comma-separated items or ranges, e.g. "3,7-9" gives
            // 3,7,8,9; a value without a comma is a single id or a range. Range ends must be
            // integers or parsing throws; a range with start > end adds nothing.
            String pageId = getConfigValue("1020");
            if (pageId != null && !pageId.isEmpty()) {
                if (pageId.contains(",")) {
                    String[] ids = pageId.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        if (ids[i].isEmpty()) {
                            continue;
                        }

                        String id = ids[i];
                        if (id.contains("-")) {
                            String[] subIds = id.split("-");
                            if (subIds.length > 1) {
                                String startStr = subIds[0];
                                String endStr = subIds[1];
                                // Range ends in this branch are not trimmed, so "3, 7-9" throws on
                                // " 7". The NumberFormatException is not caught in this method,
                                // and it stops the common-config callback before it reaches the
                                // caller's callback.
                                int start = Integer.parseInt(startStr);
                                int end = Integer.parseInt(endStr);
                                int step = 1;
                                for (int j = start; j <= end; j += step) {
                                    String rangeId = String.format("%d", j);
                                    pageIds.add(rangeId);
                                }
                            } else {
                                // A segment such as "5-" splits to just "5", because trailing
                                // empty strings are dropped, and it is added as one id.
                                pageIds.add(subIds[0]);
                            }
                        } else {
                            pageIds.add(id);
                        }
                    }
                } else if (pageId.contains("-")) {
                    // In this branch the range ends are trimmed, so "7 - 9" gives 7, 8, 9.
                    String[] ids = pageId.split("-");
                    if (ids.length > 1) {
                        String startStr = ids[0].trim();
                        String endStr = ids[1].trim();
                        int start = Integer.parseInt(startStr);
                        int end = Integer.parseInt(endStr);
                        int step = 1;
                        int j = start;
                        while (j <= end) {
                            String id = String.format("%d", j);
                            pageIds.add(id);

                            j += step;
                        }
                    } else {
                        pageIds.add(ids[0]);
                    }
                } else {
                    // Any other value is a single id, trimmed.
                    pageIds.add(pageId.trim());
                }
            }
        }
    }

    /**
     * Reads page.dat and routes each line by its field count. Lines with eight or more fields go
     * to PassageManager along with the line's index, lines with exactly seven go to
     * EnglishArticleRepository, and shorter lines are ignored.
     */
    public final void loadPageConfig() {
        if (getContext() == null) {
            return;
        }

        String name = "page.dat";

        String path = Downloader.getLocalPath(name);
        try {
            if (!StoragePaths.fileExists(path)) {
                return;
            }

            InputStream inStream = new FileInputStream(path);
            int size = inStream.available();
            if (size < 1) {
                return;
            }

            byte[] buffer = new byte[size];
            inStream.read(buffer);
            inStream.close();
            String text = AdLogger.decode(buffer);

            // 404 Not Found
            if (text.contains("404 Not Found")) {
                return;
            }

            if (!text.contains(";")) {
                text = CommonConfigManager.Holder.INSTANCE.decode(text);
            }

            text = text.replace("\r", "");
            String entry;
            if (text.contains("\n")) {
                String[] lines = text.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    entry = lines[i];
                    if (entry.indexOf("//") == 0) {
                        continue;
                    }
                    if (entry.contains(";")) {
                        String[] props = entry.split(";");
                        if (props.length > 7) {
                            // The index i counts every line of the file, comment lines included.
                            PassageManager.ManagerHolder.INSTANCE.parseConfigLine(i, entry, true);
                        }
                        else if (props.length > 6) {
                            EnglishArticleRepository.InstanceHolder.INSTANCE.addArticleFromLine(entry, true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Runs a task (the daily login report) on the loader's background thread. */
    public void submit(Runnable r) {
        if (executor == null) {
            // Created on first use; submitted tasks then run one at a time, in submission order,
            // on that one thread.
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(r);
    }

    public ExecutorService executor;

    /**
     * Static, so these lists are shared by every ConfigLoader instance, not only the shared one.
     */
    public static Vector<Passage> configs = new Vector<>();
    public static Vector<String> pageIds = new Vector<>();

    public Context context;

    public static final class SingletonHolder {
        public static final ConfigLoader instance = new ConfigLoader();
    }

}
