/*
 * Keeps the in-memory list of essay articles and turns each one into display rows. Index lines go
 * through addArticleFromLine into articles. Later, ensureLoaded picks the cached download or the
 * bundled asset, and parseStream splits the body into typed ArticleItem rows, appends related rows
 * through loadRelated and fills the share text. An article with any items counts as loaded, so
 * every loading step returns early once rows exist. Lookups go through findArticle, which hides
 * keys that the common config marks hidden.
 */
package app.article;

import android.content.Context;
import android.util.Pair;

import com.melnelia.gkenglish.data.CommonConfigManager;

import callback.DetailLoadCallback;

import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public final class EnglishArticleRepository {
    /**
     * Starts null and must be set before asset loading; otherwise opening the asset fails inside
     * the try and the error is only printed.
     */
    public Context context = null;
    /**
     * Kept in insertion order; getArticle indexes it directly, and each cover name depends on the
     * list size when the article was inserted.
     */
    public Vector<Article> articles = new Vector<>();
    /**
     * Rebuilt on each loadRelated call and kept index-aligned with the rows after the related
     * header, padding rows included.
     */
    public Vector<Article> relatedArticles = new Vector<>();
    public Vector<String> categories = new Vector<>();
    public Vector<Integer> tags = new Vector<>();
    public Vector<String> authors = new Vector<>();
    public Vector<String> sources = new Vector<>();

    /**
     * Flattens rows into pairs: a row with non-empty text becomes ("", [text]) and any other row
     * becomes (title, []). A picture row with uri U gives ("", [U]), a paragraph titled T gives
     * (T, []), and a null or unloaded article gives an empty list.
     */
    public static List<Pair<String, List<String>>> buildPairs(Article article) {
        List<Pair<String, List<String>>> list = new ArrayList<>();
        if (article == null)
            return list;
        for (int i = 0; i < article.getItemCount(); i++) {
            ArticleItem item = article.getItem(i);
            if (item == null)
                continue;
            if (item.text != null && !item.text.isEmpty()) {
                List<String> c = new ArrayList<>();
                c.add(item.text);
                Pair<String, List<String>> entry = new Pair<String, List<String>>("", c);
                list.add(entry);
            } else {
                List<String> c = new ArrayList<>();
                Pair<String, List<String>> entry = new Pair<String, List<String>>(item.title, c);
                list.add(entry);
            }
        }
        return list;
    }

    /**
     * shareText is the plain title, and shareTitle wraps subheadline in a fixed promotional
     * sentence, so this has to run after parseStream has built subheadline.
     */
    public final void formatShareText(Article a) {
        a.shareText = String.format("%s", a.title);
        a.shareTitle = String.format("【高考英语满分作文】%s (下载【高考英语满分作文】，帮您快速学习历届高考英语满分作文。各大应用市场输入【高考英语满分作文】即可下载。 https://share.example/app )", a.subheadline);
    }

    /**
     * Counts whole days until the next June 7 at local midnight, or reports the exam as running
     * from June 7 to 9. Any exception leaves days at 0, so the text then reads zero days.
     */
    public final String getExamCountdown() {
        int days = 0;
        try {
            int month;
            int year;
            int day;
            Date now = Calendar.getInstance().getTime();
            // Date's year is offset by 1900 and its month is 0-based, hence the corrections.
            year = now.getYear() + 1900;
            month = now.getMonth() + 1;
            day = now.getDate();
            // -1 marks the exam days (June 7-9)
            if ((month == 6) && (day >= 7) && (day <= 9)) {
                days = -1;
            } else {
                int examYear;
                // After June 9, and in any later month, the target is next year's exam; before
                // June 7 it is this year's.
                if ((month == 6) && (day > 9)) {
                    examYear = year + 1;
                }else{
                    if(month > 6){
                        examYear = year + 1;
                    }else{
                        examYear = year;
                    }
                }
                String dateText = String.format("%d-06-07", examYear);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date examDate = formatter.parse(dateText);
                // Integer division truncates: at noon on June 5 the gap is 1.5 days and shows as
                // 1, and at any time on June 6 it shows 0.
                days = (int) ((examDate.getTime() - now.getTime()) / 24 / 3600 / 1000);
            }
        } catch (Exception e) {
        }
        // Only the exam-day branch sets -1, because the computed gap is never negative before the
        // target date.
        if(days == -1){
            return "高考进行中...预祝考生考试顺利!";
        }
        return String.format("高考倒计时：%d天", days);
    }

    public final Article getArticle(int pos) {
        if (pos >= this.articles.size())
            return null;
        return this.articles.get(pos);
    }

    /**
     * Matches case-insensitively and returns the first hit; a hidden key gives null even when it
     * is present.
     */
    public final Article findArticle(String key) {
        if (CommonConfigManager.Holder.INSTANCE.isHidden(key))
            return null;

        if (this.articles == null)
            return null;
        for (int i = 0; i < this.articles.size(); i++) {
            if (key.equalsIgnoreCase(this.articles.get(i).key))
                return this.articles.get(i);
        }
        return null;
    }

    /**
     * Appends a related header row (type 6) and up to 16 randomly picked other articles (type 7)
     * to the current article, once per article. Does nothing when the common config disables
     * related lists.
     */
    public final void loadRelated(String key) {
        if (!CommonConfigManager.Holder.INSTANCE.relatedEnabled)
            return;

        Article current = findArticle(key);
        if (current == null)
            return;
        if (current.relatedAdded)
            return;
        if (!this.relatedArticles.isEmpty())
            this.relatedArticles.clear();
        ArticleItem header = new ArticleItem();
        current.addItem(header);
        header.title = "相关文章";
        header.type = 6;
        // Set before picking, so a later call never adds a second header.
        current.relatedAdded = true;

        int articleCount = getArticleCount();
        int n = 21;

        int added = 0;
        // 21 indices are drawn and at most 16 rows are kept; indices that land past the end, on an
        // empty key or on the current article are skipped.
        List<Integer> indices = app.support.RandomUtils.randomSample(articleCount, n);
        for (int i = 0; i < indices.size(); i++) {
            // Reads from the shared instance rather than this one; for that instance both are the
            // same list.
            Article a = InstanceHolder.INSTANCE.getArticle(indices.get(i));
            if (a != null && a.key != null && !a.key.isEmpty() && !a.key.equalsIgnoreCase(key)) {
                ArticleItem relatedItem = new ArticleItem();
                current.addItem(relatedItem);
                relatedItem.relatedArticle = a;
                relatedItem.title = a.title;
                relatedItem.type = 7;
                this.relatedArticles.add(a);
                added++;
                // After the 7th and 14th related rows the size is 7 and then 15, so a type-9
                // padding row follows. The article is added a second time so that relatedArticles
                // stays aligned with the rows.
                if (this.relatedArticles.size() % 8 == 7) {
                    ArticleItem paddingItem = new ArticleItem();
                    current.addItem(paddingItem);
                    paddingItem.relatedArticle = null;
                    paddingItem.title = "";
                    paddingItem.type = 9;
                    this.relatedArticles.add(a);
                }
                // Counts only real related rows, so a full run adds 16 articles plus two padding
                // rows.
                if (added >= 16)
                    break;
            }
        }
    }

    /**
     * Gives "" for an index past the end instead of throwing; getCategory behaves the same way.
     */
    public final String getAuthor(int pos) {
        if (this.authors != null && pos < this.authors.size())
            return this.authors.get(pos);
        return "";
    }

    public final String getCategory(int pos) {
        if (this.categories != null && pos < this.categories.size())
            return this.categories.get(pos);
        return "";
    }

    /**
     * Reads one semicolon-separated index line: key, category, title, author, volume, an unread
     * field at index 5, then summary. A line with fewer than seven fields is dropped.
     */
    public final void addArticleFromLine(String line, boolean builtIn) {
        String fields[] = line.split(";");

        if (fields.length <= 6)
            return;
        String key = fields[0];
        String category = fields[1];

        if (CommonConfigManager.Holder.INSTANCE.isHidden(key))
            return;

        Article a = findArticle(key);
        // A known key with a non-empty title is kept unchanged, so a repeated line never replaces
        // an entry; one with an empty title is replaced.
        if (a == null || a.title.isEmpty()) {
            // Vector.remove(null) finds nothing, so this does nothing for a new key; an entry with
            // an empty title is dropped, and its replacement goes to the end of the list.
            this.articles.remove(a);
            a = new Article();
            a.key = key;
            a.category = category;
            a.title = fields[2].trim();
            a.builtIn = builtIn;
            a.author = fields[3].trim();
            a.volume = fields[4].trim();
            // The suffix is added only when missing, so "2" becomes "2卷" and "2卷" stays as it is.
            if (!a.volume.contains("卷"))
                a.volume += "卷";
            // Cover names cycle by position: 0 earlier articles give title1, 64 give title65, and
            // 65 wrap back to title1.
            a.coverTitle = String.format("title%d", articles.size() % 65 + 1);
            a.summary = fields[6];
            if (!a.summary.contains("..."))
                a.summary += "...";
            this.articles.add(a);
        }
    }

    /**
     * Only fills an article with no items yet. A built-in article is read from the cached
     * download. A missing cache starts a single download, and a later call while it runs shows a
     * failure toast. Other articles are read from the bundled assets.
     */
    public final void ensureLoaded(final String key, final DetailLoadCallback callback) {
        Article a = findArticle(key);
        if (a == null)
            return;
        if (a.getItemCount() > 0)
            return;
        if (a.builtIn) {
            String localDataCache = app.support.StoragePaths.getLocalPath(String.format("%s.dat", key));
            boolean exists = app.support.StoragePaths.fileExists(localDataCache);
            if (exists) {
                loadFromCache(key);
                return;
            } else if (!a.loadRequested) {
                a.loadRequested = true;
                ConfigLoader.SingletonHolder.instance.fetchPageConfig(key, true, new DetailLoadCallback() {
                    @Override
                    public final void onResult(String name, String path) {
                        // Cleared before the load, so a download that left no cache file lets a
                        // later call try again; the callback runs either way.
                        findArticle(key).loadRequested = false;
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
        // Reached only by articles that are not built in; they read the bundled english/<key>.dat,
        // and a missing asset is only printed.
        a = findArticle(key);
        if (a == null)
            return;
        if (a.getItemCount() > 0)
            return;
        String filename = String.format("english/%s.dat", key);
        try {
            parseStream(key, context.getResources().getAssets().open(filename));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an article's rows from a whole data stream: a title row, an author row, the body
     * rows, a source notice, a favourite toggle and a banner, then related rows and share text.
     * Does nothing for an unknown article, an already loaded article or an empty stream.
     */
    public final void parseStream(String key, InputStream stream) {
        if (stream == null)
            return;

        Article a = findArticle(key);
        if (a == null)
            return;
        if (a.getItemCount() > 0)
            return;
        try {
            // The body comes from a single read of available() bytes; a length of zero leaves the
            // article unloaded.
            int len = stream.available();
            if (len < 1)
                return;

            byte[] buff = new byte[len];
            stream.read(buff);
            stream.close();
            String body = util.AdLogger.decode(buff);

            // A body with no line break, space, <h1> or <pic> is treated as encoded and goes
            // through the config decoder first.
            if (!body.contains("\r") && !body.contains("\n") && !body.contains(" ") && !body.contains("<h1>")
                    && !body.contains("<pic>"))
                body = CommonConfigManager.Holder.INSTANCE.decode(body);

            ArticleItem title = new ArticleItem();
            a.addItem(title);
            title.title = a.title;
            title.type = 0;

            ArticleItem subtitle = new ArticleItem();
            a.addItem(subtitle);
            subtitle.article = a;
            subtitle.title = String.format("%s", a.author);
            subtitle.type = 1;

            // Carriage returns are dropped, tabs become four spaces and full-width spaces become
            // ASCII spaces.
            body = String.format("%s", body).replace("\r", "");
            body = body.replace("\t", "    ");
            body = body.replace("　", " ");
            a.headline = "";
            a.subheadline = "";


            // A body without a newline adds no body, notice, favourite or banner rows, only the
            // title and author rows plus the related rows.
            if (body.contains("\n")) {
                String lines[] = body.split("\n");
                boolean end_head = false;
                ArticleItem joinedItem = null;
                for (int i = 0; i < lines.length; i++) {
                    String line = lines[i];

                    // Only lines with // at column 0 are skipped; the check runs before trim, so
                    // an indented // line is kept as text.
                    if (line.indexOf("//") == 0)
                        continue;

                    line = line.trim();
                    if (line.isEmpty())
                        continue;
                    // A literal backslash-n becomes a real line break inside one row.
                    line = line.replace("\\n", "\n");

                    // A marker line ends the head. It is not shown as a row; it adds the title to
                    // subheadline and sends all later text to subheadline and the merged row.
                    if (line.contains("【满分作文") || line.contains("【高分作文") || line.contains("【参考作文") || line.contains("【优秀满分")) {
                        a.subheadline += a.title;
                        end_head = true;
                    } else if (line.contains("<pic>")) {
                        String pic = line.replace("<pic>", "");
                        ArticleItem picItem = new ArticleItem();
                        a.addItem(picItem);
                        picItem.text = PassageManager.getDrawableUri(context, pic);
                        picItem.type = 4;
                    } else if (line.contains("<img>")) {
                        String pic = line.replace("<img>", "");
                        pic = pic.replace("</img>", "");
                        ArticleItem picItem = new ArticleItem();
                        a.addItem(picItem);
                        picItem.text = PassageManager.getDrawableUri(context, pic);
                        picItem.type = 4;
                    } else if (line.contains("<h1>")) {
                        ArticleItem headingItem = new ArticleItem();
                        a.addItem(headingItem);
                        headingItem.type = 2;
                        headingItem.title = line.replace("<h1>", "");
                        headingItem.title = headingItem.title.trim();

                        // Headings before the marker extend headline; later headings extend
                        // subheadline.
                        if (!end_head)
                            a.headline += headingItem.title;
                        else
                            a.subheadline += headingItem.title;
                    } else {

                        // After the marker, all plain lines share one type-26 row, each followed
                        // by a newline, so lines A and B give "A\nB\n". Before it, each line gets
                        // its own type-3 row.
                        if (end_head) {
                            if (joinedItem == null) {
                                joinedItem = new ArticleItem();
                                a.addItem(joinedItem);
                                joinedItem.type = 26;
                                joinedItem.title = "";
                            }

                            joinedItem.title += line.trim();
                            joinedItem.title += "\n";

                        } else {
                            ArticleItem paragraphItem = new ArticleItem();
                            a.addItem(paragraphItem);
                            paragraphItem.type = 3;
                            paragraphItem.title = line.trim();
                        }

                        // Text is appended with no separator, so headline and subheadline are
                        // plain concatenations.
                        if (!end_head)
                            a.headline += line;
                        else
                            a.subheadline += line;
                    }

                }

                ArticleItem tail = new ArticleItem();
                a.addItem(tail);
                tail.title = "\n(文章内容来源网络，如有侵权请联系客服删除)";
                tail.type = 5;

                ArticleItem favoriteItem = new ArticleItem();
                a.addItem(favoriteItem);
                // Captures the favourite state at parse time: type 24 if the key is already a
                // favourite, otherwise 23.
                if (!Favorites.FavoritesHolder.INSTANCE.isFavorite(key)) {
                    favoriteItem.title = "加入收藏";
                    favoriteItem.type = 23;
                } else {
                    favoriteItem.title = "已经收藏";
                    favoriteItem.type = 24;
                }

                ArticleItem bannerItem = new ArticleItem();
                a.addItem(bannerItem);
                bannerItem.title = "banner";
                bannerItem.type = 9;
            }

            // Runs after the body rows so related rows come last, and runs even when the body had
            // no newline.
            loadRelated(key);
            formatShareText(a);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the downloaded <key>.dat from local storage; a missing file or an already loaded
     * article leaves everything unchanged.
     */
    public final void loadFromCache(String key) {
        Article a = findArticle(key);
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
     * The shared repository is created when this holder class is first used, and static callers
     * such as loadRelated go through it.
     */
    public static final class InstanceHolder {
        public static final EnglishArticleRepository INSTANCE = new EnglishArticleRepository();
    }
}
