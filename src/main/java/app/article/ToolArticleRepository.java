/*
 * Loads tool passages the same way the essay repository loads essays, but over Passage objects.
 * Index lines fill articles. ensureLoaded reads the cached download for remote passages or the
 * bundled tool asset otherwise, and parseStream turns the body into typed PassageItem rows and
 * then appends related rows. An item count above zero marks a passage as loaded and stops every
 * later load. No headline text or share text is built here.
 */
package app.article;

import android.content.Context;
import android.util.Pair;

import com.melnelia.gkenglish.data.CommonConfigManager;

import callback.DetailLoadCallback;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class ToolArticleRepository {
    /**
     * Starts null and must be set before asset loading; otherwise opening the asset fails inside
     * the try and the error is only printed.
     */
    public Context context = null;
    public Vector<Passage> articles = new Vector<>();
    /**
     * Rebuilt on each loadRelated call and index-aligned with the rows after the related header,
     * padding rows included.
     */
    public Vector<Passage> relatedArticles = new Vector<>();

    /**
     * A row with non-empty content becomes ("", [content]) and any other row becomes (title, []);
     * a null or unloaded passage gives an empty list.
     */
    public static List<Pair<String, List<String>>> buildPairs(Passage a) {
        List<Pair<String, List<String>>> list = new ArrayList<>();
        if (a == null)
            return list;
        for (int i = 0; i < a.getItemCount(); i++) {
            PassageItem item = a.getItem(i);
            if (item == null)
                continue;
            if (item.content != null && !item.content.isEmpty()) {
                List<String> contents = new ArrayList<>();
                contents.add(item.content);
                Pair<String, List<String>> entry = new Pair<String, List<String>>("", contents);
                list.add(entry);
            } else {
                List<String> contents = new ArrayList<>();
                Pair<String, List<String>> entry = new Pair<String, List<String>>(item.title, contents);
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * Only an index at or past the end gives null; a negative index throws from Vector.get.
     */
    public final Passage getArticle(int pos) {
        if (pos >= this.articles.size())
            return null;
        return this.articles.get(pos);
    }

    /**
     * Matches id case-insensitively and returns the first hit; a hidden key gives null even when
     * it is present.
     */
    public final Passage findArticle(String key) {
        if (CommonConfigManager.Holder.INSTANCE.isHidden(key))
            return null;

        if (this.articles == null)
            return null;
        for (int i = 0; i < this.articles.size(); i++) {
            if (key.equalsIgnoreCase(this.articles.get(i).id))
                return this.articles.get(i);
        }
        return null;
    }

    /**
     * Adds a type-6 header and up to 16 type-7 rows for other passages drawn from 21 random
     * indices, once per passage. Does nothing when the config disables related lists.
     */
    public final void loadRelated(String key) {
        if (!CommonConfigManager.Holder.INSTANCE.relatedEnabled)
            return;
        Passage current = findArticle(key);
        if (current == null)
            return;
        if (current.relatedLoaded)
            return;
        if (!this.relatedArticles.isEmpty())
            this.relatedArticles.clear();
        PassageItem header = new PassageItem();
        current.addItem(header);
        header.title = "相关文章";
        header.itemType = 6;
        current.relatedLoaded = true;

        int articleCount = getArticleCount();
        int n = 21;

        int added = 0;
        List<Integer> indices = app.support.RandomUtils.randomSample(articleCount, n);
        for (int i = 0; i < indices.size(); i++) {
            Passage a = getArticle(indices.get(i));
            if (a != null && a.id != null && !a.id.isEmpty() && !a.id.equalsIgnoreCase(key)) {
                PassageItem relatedItem = new PassageItem();
                current.addItem(relatedItem);
                relatedItem.passage = a;
                relatedItem.title = a.title;
                relatedItem.itemType = 7;
                this.relatedArticles.add(a);
                added++;
                // After the 7th and 14th related rows the size is 7 and then 15, so a type-9
                // padding row follows. The passage is added again so the list stays aligned with
                // the rows.
                if (this.relatedArticles.size() % 8 == 7) {
                    PassageItem paddingItem = new PassageItem();
                    current.addItem(paddingItem);
                    paddingItem.passage = null;
                    paddingItem.title = "";
                    paddingItem.itemType = 9;
                    this.relatedArticles.add(a);
                }
                if (added >= 16)
                    break;
            }
        }
    }

    /**
     * Fields read: key, title, then indices 3, 5, 6 and 7 as type, date, author and source.
     */
    public final void addArticleFromLine(String line) {
        // A line needs at least eight fields; indices 2 and 4 are not read.
        String fields[] = line.split(";");

        if (fields.length <= 7)
            return;
        String key = fields[0];
        String title = fields[1].trim();

        if (CommonConfigManager.Holder.INSTANCE.isHidden(key))
            return;

        Passage a = findArticle(key);
        // A known id with a non-empty title is kept unchanged; an empty title is replaced, and the
        // new entry goes to the end of the list.
        if (a == null || a.title.isEmpty()) {
            this.articles.remove(a);
            a = new Passage();
            a.title = title;
            a.id = key;
            a.type = fields[3];
            // The numbering counts down with size: 0 earlier passages give title1, 1 gives
            // title65, and 2 give title64.
            a.category = String.format("title%d", (195 - this.articles.size()) % 65 + 1);
            a.date = fields[5];
            a.author = fields[6];
            a.source = fields[7];
            this.articles.add(a);
        }
    }

    /**
     * Only fills an empty passage. A remote passage loads from cache or starts a single download;
     * a repeat call while the download is pending shows a toast. The callback fires only after a
     * download, which also lets a later call try again.
     */
    public final void ensureLoaded(final String key, final DetailLoadCallback callback) {
        Passage a = findArticle(key);
        if (a == null)
            return;
        if (a.getItemCount() > 0)
            return;
        if (a.remote) {
            String localDataCache = app.support.StoragePaths.getLocalPath(String.format("%s.dat", key));
            boolean exists = app.support.StoragePaths.fileExists(localDataCache);
            if (exists) {
                loadFromCache(key);
                return;
            } else if (!a.downloading) {
                a.downloading = true;
                ConfigLoader.SingletonHolder.instance.fetchPageConfig(key, true, new DetailLoadCallback() {
                    @Override
                    public final void onResult(String name, String path) {
                        // Cleared before the load, so a download that left no cache file lets a
                        // later call try again.
                        findArticle(key).downloading = false;
                        loadFromCache(key);
                        if (callback != null)
                            callback.onResult(name, path);
                    }
                });
                return;
            } else {
                app.support.CoverProvider.showToast(context, "数据下载失败，请稍后重试");
                return;
            }
        }
        // Passages that are not remote read the bundled tool/p<key>.dat; a missing asset is only
        // printed.
        a = findArticle(key);
        if (a == null)
            return;
        if (a.getItemCount() > 0)
            return;
        String filename = String.format("tool/p%s.dat", key);
        try {
            parseStream(key, context.getResources().getAssets().open(filename));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a title row, a source, author and date row, the body rows, a notice, a favourite
     * toggle and a banner, then related rows. Does nothing for an unknown passage, an already
     * loaded passage or an empty stream.
     */
    public final void parseStream(String key, InputStream stream) {
        if (stream == null)
            return;
        Passage a = findArticle(key);
        if (a == null)
            return;
        if (a.getItemCount() > 0)
            return;
        try {
            // The body comes from a single read of available() bytes; a length of zero leaves the
            // passage unloaded.
            int len = stream.available();
            if (len < 1)
                return;
            byte[] buff = new byte[len];
            stream.read(buff);
            stream.close();
            String body = util.AdLogger.decode(buff);

            // Unlike the essay check, spaces and carriage returns do not block decoding; only
            // <h1>, <pic> or a newline do.
            if (!body.contains("<h1>") && !body.contains("<pic>") && !body.contains("\n"))
                body = CommonConfigManager.Holder.INSTANCE.decode(body);

            PassageItem title = new PassageItem();
            a.addItem(title);
            title.title = a.title;
            title.itemType = 0;

            PassageItem subtitle = new PassageItem();
            a.addItem(subtitle);
            subtitle.title = String.format("来源：%s   作者：%s     %s", a.source, a.author, a.date);
            subtitle.itemType = 1;

            body = String.format("%s", body).replace("\r", "");
            body = body.replace("\t", "    ");
            body = body.replace("　", " ");

            String lines[];

            // Without a newline, only the title and subtitle rows plus the related rows are added.
            if (body.contains("\n")) {
                lines = body.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];

                    // Only lines with // at column 0 are skipped, because the check runs before
                    // trim.
                    if (line.indexOf("//") == 0)
                        continue;

                    line = line.trim();
                    if (line.isEmpty())
                        continue;
                    // A literal backslash-n becomes a real line break inside one row.
                    line = line.replace("\\n", "\n");

                    if (line.contains("<pic>")) {
                        String pic = line.replace("<pic>", "");
                        PassageItem picItem = new PassageItem();
                        a.addItem(picItem);
                        picItem.content = PassageManager.getDrawableUri(context, pic);
                        picItem.itemType = 4;
                    } else if (line.contains("<img>")) {
                        String pic = line.replace("<img>", "");
                        pic = pic.replace("</img>", "");
                        PassageItem picItem = new PassageItem();
                        a.addItem(picItem);
                        picItem.content = PassageManager.getDrawableUri(context, pic);
                        picItem.itemType = 4;
                    } else if (line.contains("<h1>")) {
                        PassageItem headingItem = new PassageItem();
                        a.addItem(headingItem);
                        headingItem.itemType = 2;
                        headingItem.title = line.replace("<h1>", "");
                        headingItem.title = headingItem.title.trim();
                    } else {
                        // Every plain line gets its own type-3 row; there is no merged row here.
                        PassageItem paragraphItem = new PassageItem();
                        a.addItem(paragraphItem);
                        paragraphItem.itemType = 3;
                        paragraphItem.title = line;
                    }

                }

                PassageItem tail = new PassageItem();
                a.addItem(tail);
                tail.title = "\n(文章内容来源网络，如有侵权请联系客服删除)";
                tail.itemType = 5;

                PassageItem favoriteItem = new PassageItem();
                a.addItem(favoriteItem);
                // Captures the favourite state at parse time: type 24 if the key is already a
                // favourite, otherwise 23.
                if (!Favorites.FavoritesHolder.INSTANCE.isFavorite(key)) {
                    favoriteItem.title = "加入收藏";
                    favoriteItem.itemType = 23;
                } else {
                    favoriteItem.title = "已经收藏";
                    favoriteItem.itemType = 24;
                }

                PassageItem bannerItem = new PassageItem();
                a.addItem(bannerItem);
                bannerItem.title = "banner";
                // The banner here is type 8, while type 9 marks the related padding rows.
                bannerItem.itemType = 8;
            }

            // Runs after the body rows so related rows come last, and runs even when the body had
            // no newline.
            loadRelated(key);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the downloaded <key>.dat from local storage; a missing file or an already loaded
     * passage leaves everything unchanged.
     */
    public final void loadFromCache(String key) {
        Passage a = findArticle(key);
        if (a == null)
            return;
        if (a.getItemCount() > 0)
            return;
        String filename = app.support.StoragePaths.getLocalPath(String.format("%s.dat", key));
        try {
            if (!app.support.StoragePaths.fileExists(filename))
                return;
            FileInputStream inStream = new FileInputStream(filename);
            parseStream(key, inStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getArticleCount() {
        return this.articles.size();
    }

    /**
     * The shared repository is created when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final ToolArticleRepository INSTANCE = new ToolArticleRepository();
    }
}
