/*
 * Builds a single-source feed list. fillItems adds fixed rows of types 22, 28, optionally 20, and
 * 21, then random non-hidden articles from ArticleManager. appendItems adds a type 6 divider and
 * up to 12 more articles, and loadItems chains the two on mainItems.
 */
package app.support;

import com.melnelia.gkenglish.data.CommonConfigManager;

import app.article.Article;
import app.article.ArticleManager;

import java.util.List;
import java.util.Vector;

// Manage the data list
public final class ListDataManager {

    public List<ListItem> mainItems;
    public List<ListItem> secondaryItems;
    public List<ListItem> tertiaryItems;
    public List<ListItem> quaternaryItems;
    public List<ListItem> extraItems;

    /**
     * Size of mainItems between fillItems and appendItems, so the appended section is excluded.
     */
    public int itemCount = 0;

    public Vector<ListItem> indexPool = new Vector<>();

    /**
     * Returns dataSet itself after adding to it, or untouched when extension is off in
     * CommonConfigManager.
     */
    public List<ListItem> appendItems(List<ListItem> dataSet) {
        if (!CommonConfigManager.Holder.INSTANCE.extendEnabled)
            return dataSet;

        int sourceSize = ArticleManager.SingletonHolder.instance.getArticleCount();

        ListItem divItem = new ListItem();
        divItem.type = 6;
        dataSet.add(divItem);

        // Extend article
        int limit = 12;
        // Up to 12 distinct indices in ascending order. With an empty source, randomSample gives
        // just index 0, and a null article there is skipped.
        List<Integer> indices = RandomUtils.randomSample(sourceSize, limit);
        for (int iter = 0; iter < indices.size(); iter ++) {
            Article article = ArticleManager.SingletonHolder.instance.getArticle(indices.get(iter));

            if (article == null)
                continue;
            // Bỏ qua các bài viết bị chặn
            if (CommonConfigManager.Holder.INSTANCE.isHidden(article.key)) {
                continue;
            }

            dataSet.add(toItem(article));

            // Chèn một mục trống khi kích thước danh sách chia 8 dư 7
            if (dataSet.size() % 8 == 7) {
                ListItem adItem = new ListItem();
                adItem.title = "";
                dataSet.add(adItem);
            }
        }

        return dataSet;
    }

    public List<ListItem> loadItems() {
        mainItems = fillItems(mainItems, true, 40);
        itemCount = mainItems.size();
        // Runs after fillItems so the appended rows follow the first batch; since fillItems clears
        // the list, the reverse order would drop them.
        mainItems = appendItems(mainItems);
        return mainItems;
    }

    public ListItem toItem(Article article) {
        ListItem item = new ListItem();
        item.label = article.coverTitle;
        item.title = article.title;
        item.subtitle = article.summary;
        item.category = article.category;
        item.volume = article.volume;
        item.author = article.author;
        item.key = article.key;
        return item;
    }

    /**
     * Clears and reuses dataSet, so a list returned earlier is emptied in place; limit counts
     * draws, not guaranteed rows.
     */
    public List<ListItem> fillItems(List<ListItem> dataSet, boolean needOptionItem, int limit) {
        if (dataSet == null) {
            dataSet = new Vector<>();
        }
        if (!dataSet.isEmpty()) {
            dataSet.clear();
        }
        ListItem headerItem = new ListItem();
        headerItem.type = 22;
        dataSet.add(headerItem);
        ListItem searchterms = new ListItem();
        searchterms.type = 28;
        dataSet.add(searchterms);

        if (needOptionItem) {
            ListItem searchItem = new ListItem();
            searchItem.type = 20;
            dataSet.add(searchItem);
        }

        ListItem encourageItem = new ListItem();
        encourageItem.type = 21;
        dataSet.add(encourageItem);

        List<Integer> indices = RandomUtils.randomSample(ArticleManager.SingletonHolder.instance.getArticleCount(), limit);
        for (int i = 0; i < indices.size(); i ++) {
            Article article= ArticleManager.SingletonHolder.instance.getArticle(indices.get(i));
            if (article != null && !CommonConfigManager.Holder.INSTANCE.isHidden(article.key)) {
                dataSet.add(toItem(article));

                // Chèn một mục trống khi kích thước danh sách chia 8 dư 7
                if (dataSet.size() % 8 == 7) {
                    article = new Article();
                    article.title = "";
                    dataSet.add(toItem(article));
                }
            }
        }

        return dataSet;
    }

}
