/*
 * Keeps the in-memory list of articles, builds each article's list of typed display items, and
 * loads article bodies from bundled assets or downloaded files. parseEntry adds catalog rows as
 * bare Article records with no items. ensureArticleLoaded later picks a source from the builtIn
 * flag and hands the stream to parseArticleStream. That method fills the items, appends a
 * related-articles section through loadRelatedArticles and sets the share strings through
 * formatTitles. Each loader returns early once an article already has items, so a second load of
 * the same article does nothing. The context field must be set before any asset, drawable or toast
 * call; the shared instance lives in SingletonHolder.
 */
package app.article;

import android.content.Context;
import android.util.Pair;

import com.melnelia.gkenglish.data.CommonConfigManager;

import callback.DetailLoadCallback;
import download.Downloader;
import app.support.CoverProvider;
import app.support.RandomUtils;
import app.support.StoragePaths;
import util.AdLogger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class ArticleManager {

    public ArticleManager() {
        articles = new Vector<>();
        relatedArticles = new Vector<>();
        years = new Vector<>();
        ids = new Vector();
        names = new Vector<>();
        urls = new Vector();
    }

    // Items with text become ("", [text]); the others become (title, []).
    public static List<Pair<String, List<String>>> getItemPairs(Article article){
        // A null article gives an empty list, and null items are skipped, so the result can be
        // shorter than getItemCount().
        ArrayList list = new ArrayList<>();
        if(article == null){
            return list;
        }

        int count = article.getItemCount();
        for(int i = 0; i < count; i++){
            ArticleItem item = article.getItem(i);
            if(item == null){
                continue;
            }

            if(item.text != null && !item.text.isEmpty()){
                ArrayList texts = new ArrayList<>();
                texts.add(item.text);
                list.add(new Pair("", texts));
            }
            else{
                list.add(new Pair(item.title, new ArrayList<>()));
            }
        }

        return list;
    }

    public final void formatTitles(Article article){
        // shareTitle wraps subheadline, which parseArticleStream builds, in the fixed share
        // message, so this must run after the body is parsed, as parseArticleStream does.
        article.shareText = String.format("%s", article.title);

        String shareFormat = "【高考英语满分作文】%s (" +
                "下载【高考英语满分作文】，帮您快速学习历届高考英语满分作文。" +
                "各大应用市场输入【高考英语满分作文】即可下载。 https://app.example/download )";

        article.shareTitle = String.format("%s", article.subheadline);
        article.shareTitle = String.format(shareFormat, article.shareTitle);
    }

    public final Article getArticle(int i){
        // Only the upper bound is checked: indices at or past the end give null, while a negative
        // index reaches Vector.get and throws.
        if(i >= articles.size()){
            return null;
        }

        return articles.get(i);
    }

    public final Article findArticle(String key){
        Article article;
        // Hidden keys are treated as absent before the list is searched, so every caller of
        // findArticle also skips hidden articles.
        if(CommonConfigManager.Holder.INSTANCE.isHidden(key)){
            return null;
        }

        if(articles == null){
            return null;
        }

        // Keys match case-insensitively, and the first match in list order wins.
        for(int i = 0; i < articles.size(); i++){
            if(key.equalsIgnoreCase(articles.get(i).key)){
                article = articles.get(i);

                return article;
            }
        }

        return null;
    }

    /**
     * Appends a related-articles section to the article once: a header item of type 6, then up to
     * 16 type-7 items pointing at other articles, with a type-9 spacer after the 7th and the 14th
     * of them. Nothing is added when the feature flag is off, the key is unknown or hidden, or
     * relatedAdded is already set.
     */
    public final void loadRelatedArticles(String key){
        Article article;
        List<Integer> list;

        if(!CommonConfigManager.Holder.INSTANCE.relatedEnabled){
            return;
        }

        article = findArticle(key);
        if(article == null){
            return;
        }

        if(article.relatedAdded){
            return;
        }

        // relatedArticles is shared by all articles and holds only the section built last, so it
        // is emptied before refilling.
        if(!relatedArticles.isEmpty()){
            relatedArticles.clear();
        }

        ArticleItem item = new ArticleItem();
        article.addItem(item);
        item.title = "相关文章";
        item.type = 6;

        // Set before the loop, so a repeated call adds no second section, even when this one found
        // fewer than 16 candidates.
        article.relatedAdded = true;

        int count = getArticleCount();
        Article related;

        // Indices of the articles to list as related
        list = RandomUtils.randomSample(count, 21);
        int n = 0;
        for(int i = 0; i < list.size(); i++){
            related = ArticleManager.SingletonHolder.instance.getArticle(list.get(i));
            // Candidates that are null, have no key or are the article itself are skipped, so the
            // section can end up with fewer than 16 links.
            if(related == null || related.key == null || related.key.isEmpty() || related.key.equalsIgnoreCase(key)){
                continue;
            }

            ArticleItem relatedItem = new ArticleItem();
            article.addItem(relatedItem);
            relatedItem.relatedArticle = related;
            relatedItem.title = related.title;
            relatedItem.type = 7;
            relatedArticles.add(related);

            n++;
            // Each spacer also adds a duplicate entry, so relatedArticles keeps one entry per item
            // appended after the header. The size reaches 7 after the 7th link and 15 after the
            // 14th, and those are the points where spacers go in.
            if((relatedArticles.size() % 8 == 7)){
                item = new ArticleItem();
                article.addItem(item);
                item.relatedArticle = null;
                item.title = "";
                item.type = 9;
                relatedArticles.add(related);
            }

            // n counts links only, not spacers, so the loop stops after the 16th link.
            if(n >= 16){
                break;
            }
        }
    }

    public final String getName(int i){
        // Out-of-range indices give an empty string; getYear below follows the same rule.
        if(names != null && i < names.size()){
            return names.get(i);
        }

        return "";
    }

    public final String getYear(int i){
        if(years != null && i < years.size()){
            return years.get(i);
        }

        return "";
    }

    /**
     * Adds one catalog row as a bare Article with no items. The row is semicolon-separated as
     * id;category;title;author;volume, with the summary at field index 6; field index 5 is not
     * read here. Rows with fewer than seven fields are ignored, and because String.split drops
     * trailing empty strings, a row with an empty summary also counts as short.
     */
    public final void parseEntry(String line){
        String category;
        Article article;
        String author;

        String[] fields = line.split(";");
        if(fields.length > 6){
            String id = fields[0];
            category = fields[1];
            if(CommonConfigManager.Holder.INSTANCE.isHidden(id)){
                return;
            }

            // Check if there is a record for this
            article = findArticle(id);
            // An existing article for this id with a non-empty title wins, and the row is skipped.
            if(article != null && !article.title.isEmpty()){
                return;
            }

            article = new Article();
            article.key = id;
            article.category = category;
            article.title = fields[2].trim();
            // builtIn false makes ensureArticleLoaded read the body from the bundled assets
            // instead of downloading it.
            article.builtIn = false;

            author = fields[3];
            article.author = author.trim();

            String volume = fields[4].trim();
            // The volume gets the suffix unless it already contains it; likewise the summary below
            // gets an ellipsis unless one is already there.
            if(!volume.contains("卷")){
                volume += "卷";
            }
            article.volume = volume;

            // Cover names cycle through title1 to title65 by list position: the 1st article gets
            // title1, the 65th gets title65 and the 66th gets title1 again.
            article.coverTitle = String.format("title%d", (articles.size() % 65) + 1);

            String summary = fields[6];
            if(!summary.contains("...")){
                summary += "...";
            }
            article.summary = summary;

            articles.add(article);
        }
    }

    /**
     * Loads the body of an article that has no items yet. Built-in articles come from <key>.dat in
     * the download folder and are downloaded first if that file is missing; other articles come
     * from gk/<key>.dat in the assets. The callback is called only after a download, not when a
     * file or asset is read directly.
     */
    public final void ensureArticleLoaded(String key, final DetailLoadCallback callback){
        Article articleRef = findArticle(key);
        if(articleRef == null || articleRef.getItemCount() > 0){
            return;
        }

        if(articleRef.builtIn){
            String path = Downloader.getLocalPath(String.format("%s.dat", key));

            if(StoragePaths.fileExists(path)){
                // 已经有了内容
                loadArticleFromFile(key);
            }
            else{
                // Only one download is started per article; a second request while it is still
                // running shows a failure toast instead of retrying.
                if(!articleRef.loadRequested){
                    articleRef.loadRequested = true;
                    DetailLoadCallback downloadCallback = new DetailLoadCallback() {
                        @Override
                        public void onResult(String time, String path) {
                            // The flag is cleared before parsing, so a later request can start a
                            // new download.
                            findArticle(key).loadRequested = false;
                            loadArticleFromFile(key);

                            if(callback != null){
                                callback.onResult(time, path);
                            }
                        }
                    };
                    // Passing true selects the first of the two URL patterns in fetchPageConfig.
                    ConfigLoader.SingletonHolder.instance.fetchPageConfig(key, true, downloadCallback);
                }
                else{
                    // 这里提示数据下载失败，不继续
                    CoverProvider.showToast(context, "数据下载失败，请稍后重试");
                }
            }
        }
        else{
            articleRef = findArticle(key);
            if(articleRef == null || articleRef.getItemCount() > 0){
                return;
            }

            String path = String.format("gk/%s.dat", key);
            try{
                // Read errors, including a missing asset, are printed and leave the article
                // without items, so a later call tries again.
                InputStream inputStream = context.getResources().getAssets().open(path);

                parseArticleStream(key, inputStream);
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills an empty article from the stream. It adds a title item (type 0) and an author item
     * (type 1), then one item per body line, then a footer notice (type 5), a favorite toggle
     * (type 23 or 24) and a banner (type 9); the related section and share strings follow.
     */
    public final void parseArticleStream(final String key, InputStream inStream){
        if(inStream == null){
            return;
        }

        Article article = findArticle(key);
        if(article == null || article.getItemCount() > 0){
            return;
        }

        try{
            // The whole stream is taken in a single read of available() bytes, and an empty stream
            // adds nothing.
            int size = inStream.available();
            if(size < 1){
                return;
            }

            byte[] buffer = new byte[size];
            inStream.read(buffer);
            inStream.close();
            String text = AdLogger.decode(buffer);

            // Text with no line break, space, <h1> or <pic> is taken as encoded and passed through
            // CommonConfigManager's decode first.
            if(!(text.contains("\r")
                    || text.contains("\n")
                    || text.contains(" ")
                    || text.contains("<h1>")
                    || text.contains("<pic>"))){
                text = CommonConfigManager.Holder.INSTANCE.decode(text);
            }

            ArticleItem item = new ArticleItem();
            article.addItem(item);
            item.title = article.title;
            item.type = 0;

            item = new ArticleItem();
            article.addItem(item);
            item.article = article;
            item.title = String.format("%s", article.author);
            item.type = 1;

            // Before the lines are split, carriage returns are dropped, tabs become four spaces
            // and ideographic spaces (U+3000) become plain spaces.
            text = String.format("%s", text);
            text = text.replace("\r", "");
            text = text.replace("\t", "    ");
            text = text.replace("\u3000", " ");

            article.headline = "";
            article.subheadline = "";

            // A body without any newline gets only the title and author items, with no footer,
            // favorite or banner items.
            if(text.contains("\n")){
                String[] para = text.split("\n");
                boolean headline_done = false;
                ArticleItem sub_item = null;
                for(int j = 0; j < para.length; j++){
                    String line = para[j];
                    // Only lines whose very first characters are // count as comments; indented
                    // ones are trimmed and kept.
                    if(line.indexOf("//") != 0){
                        line = line.trim();
                        if(!line.isEmpty()){
                            // A literal backslash-n in a line becomes a real line break within
                            // that item.
                            line = line.replace("\\n", "\n");

                            // A marker line switches to the second part of the body. It adds the
                            // title to subheadline and is not shown itself, and every later
                            // heading and text line goes to subheadline instead of headline.
                            if(line.contains("【满分作文")
                                    || line.contains("【高分作文")
                                    || line.contains("【参考作文")
                                    || line.contains("【优秀满分")){
                                headline_done = true;
                                article.subheadline += article.title;
                                continue;
                            }

                            // Both picture forms become type-4 items whose text is the URI from
                            // PassageManager.getDrawableUri, and <pic> is checked first.
                            if(line.contains("<pic>")){
                                String picName = line.replace("<pic>", "");
                                item = new ArticleItem();
                                article.addItem(item);
                                item.text = PassageManager.getDrawableUri(context, picName);
                                item.type = 4;
                            }
                            else if(line.contains("<img>")){
                                String picName = line.replace("<img>", "").replace("</img>", "");
                                item = new ArticleItem();
                                article.addItem(item);
                                item.text = PassageManager.getDrawableUri(context, picName);
                                item.type = 4;
                            }
                            else if(line.contains("<h1>")){
                                item = new ArticleItem();
                                article.addItem(item);
                                item.type = 2;
                                item.title = line.replace("<h1>", "").trim();

                                if(!headline_done){
                                    article.headline += item.title;
                                }
                                else{
                                    article.subheadline += item.title;
                                }
                            }
                            else{
                                // Trace for the lines "A", a marker, "B", "C": A becomes its own
                                // type-3 item and the headline. B and C join one type-26 item
                                // titled "B\nC\n", and subheadline becomes the title followed by
                                // "BC".
                                if(headline_done){
                                    if(sub_item == null){
                                        sub_item = new ArticleItem();
                                        article.addItem(sub_item);
                                        sub_item.type = 26;
                                        sub_item.title = "";
                                    }
                                    sub_item.title += line.trim();
                                    sub_item.title += "\n";
                                }
                                else{
                                    item = new ArticleItem();
                                    article.addItem(item);
                                    item.type = 3;
                                    item.title = line.trim();
                                }

                                if(!headline_done){
                                    article.headline += line;
                                }
                                else{
                                    article.subheadline += line;
                                }
                            }
                        }
                    }
                }

                item = new ArticleItem();
                article.addItem(item);
                item.title = "\n(文章内容来源网络，如有侵权请联系客服删除)";
                item.type = 5;

                item = new ArticleItem();
                article.addItem(item);
                // The toggle shows the favorite state at parse time: type 24 when the key is a
                // favorite, 23 otherwise.
                if(Favorites.FavoritesHolder.INSTANCE.isFavorite(key)){
                    item.title = "已经收藏";
                    item.type = 24;
                }
                else{
                    item.title = "加入收藏";
                    item.type = 23;
                }

                item = new ArticleItem();
                article.addItem(item);
                item.title = "banner";
                item.type = 9;
            }

            // This runs even when the body had no newline, so the related section can follow right
            // after the author item.
            loadRelatedArticles(key);

            formatTitles(article);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Parses <key>.dat from the download folder, and does nothing when the article is unknown,
     * already loaded or the file is absent.
     */
    public final void loadArticleFromFile(String key){
        Article articleRef = findArticle(key);
        if(articleRef == null || articleRef.getItemCount() > 0){
            return;
        }

        String path = Downloader.getLocalPath(String.format("%s.dat", key));
        try{
            if(!StoragePaths.fileExists(path)){
                return;
            }

            InputStream inStream = new FileInputStream(path);

            parseArticleStream(key, inStream);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public final int getArticleCount(){
        return articles.size();
    }

    // instances
    public Context context;
    /**
     * Catalog order from parseEntry; getArticle indices and cover names depend on this order.
     */
    public Vector<Article> articles;
    /**
     * Holds the related section of the article processed last, including duplicate entries for
     * spacer rows.
     */
    public Vector<Article> relatedArticles;
    public Vector<String> years;
    public Vector ids;
    public Vector<String> names;
    public Vector urls;
    /**
     * The holder class creates the shared instance on the first use of SingletonHolder.instance.
     */
    public static final class SingletonHolder {
        public static final ArticleManager instance = new ArticleManager();
    }

}
