/*
 * Builds the row list for a feed. fillItems clears or creates a list, then adds fixed marker rows
 * and randomly chosen, non-hidden articles from EnglishArticleRepository. buildItems appends a
 * divider and up to 12 more random entries from one of four sources picked by sourceType. Both
 * insert an empty-title row whenever a content row leaves the size at 7 modulo 8. loadItems runs
 * the two in that order on mainItems.
 */
package app.support;

import com.melnelia.gkenglish.data.CommonConfigManager;

import app.article.Article;
import app.article.EnglishArticleRepository;
import app.article.Passage;
import app.article.PassageManager;
import app.article.ToolArticleRepository;
import app.article.ArticleManager;

import java.util.List;
import java.util.Vector;

public final class EnglishItemStore {

    public List<ListItem> mainItems;
    public List<ListItem> secondaryItems;
    public List<ListItem> tertiaryItems;
    public List<ListItem> quaternaryItems;
    public List<ListItem> reservedItems;
    public List<ListItem> trailingItems;
    public List<ListItem> extraItems;

    /**
     * Size of mainItems after fillItems and before buildItems, so it counts the fixed rows, the
     * first-batch articles and their blanks, but not the appended section.
     */
    public int itemCount = 0;

    public Vector<ListItem> indexPool = new Vector<>();

    /**
     * Adds to dataSet and returns that same list, or returns it unchanged when extension is off in
     * CommonConfigManager. sourceType 0 reads EnglishArticleRepository, 1 ToolArticleRepository, 2
     * PassageManager and 3 ArticleManager.
     */
    public List<ListItem> buildItems(List<ListItem> dataSet, int sourceType) {
        if (!CommonConfigManager.Holder.INSTANCE.extendEnabled)
            return dataSet;
        
        // Any other sourceType leaves the size at 0 but still reaches the PassageManager branch
        // below, where randomSample then yields only index 0.
        int sourceSize = 0;
        if (sourceType == 0) {
            sourceSize = EnglishArticleRepository.InstanceHolder.INSTANCE.getArticleCount();
        } 
        else if (sourceType == 3) {
            sourceSize = ArticleManager.SingletonHolder.instance.getArticleCount();
        } 
        else if (sourceType == 2) {
            sourceSize = PassageManager.ManagerHolder.INSTANCE.getPassageCount();
        } 
        else if (sourceType == 1) {
            sourceSize = ToolArticleRepository.InstanceHolder.INSTANCE.getArticleCount();
        }

        ListItem divItem = new ListItem();
        divItem.type = 6;
        dataSet.add(divItem);

        // Extend article
        int limit = 12;
        // Sorted, distinct indices below sourceSize; there may be fewer than 12 when draws repeat
        // or the source is small, so sourceSize 5 yields at most 5.
        List<Integer> indices = RandomUtils.randomSample(sourceSize, limit);
        for (int iter = 0; iter < indices.size(); iter ++) {
            ListItem listItem = null;
            Article article = null;
            Passage passage = null;
            if (sourceType == 0) {
                article = EnglishArticleRepository.InstanceHolder.INSTANCE.getArticle(indices.get(iter));
                if (article == null)
                    continue;
                // Bỏ qua các bài viết bị chặn
                if (CommonConfigManager.Holder.INSTANCE.isHidden(article.key))
                    continue;

                listItem = toItem(article);
            }
            else if (sourceType == 3) {
                article = ArticleManager.SingletonHolder.instance.getArticle(indices.get(iter));
                if (article == null)
                    continue;
                // Bỏ qua các bài viết bị chặn
                if (CommonConfigManager.Holder.INSTANCE.isHidden(article.key))
                    continue;

                listItem = toItem(article);
            }
            else if (sourceType == 1) {
                passage = ToolArticleRepository.InstanceHolder.INSTANCE.getArticle(indices.get(iter));
                if (passage == null)
                    continue;
                // Bỏ qua các bài viết bị chặn
                if (CommonConfigManager.Holder.INSTANCE.isHidden(passage.id))
                    continue;
                // Passages from this source whose type contains a hyphen are left out.
                if (passage.type.contains("-"))
                    continue;

                listItem = toJItem(passage);
            } 
            else {
                passage = PassageManager.ManagerHolder.INSTANCE.getPassage(indices.get(iter));
                if (passage == null)
                    continue;
                // Bỏ qua các bài viết bị chặn
                if (CommonConfigManager.Holder.INSTANCE.isHidden(passage.id))
                    continue;

                listItem = toJItem(passage);
            }

            dataSet.add(listItem);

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
        mainItems = buildItems(mainItems, 0);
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
     * The passage category goes into label and its type into subtitle; category, volume and author
     * stay unset.
     */
    public ListItem toJItem(Passage passage) {
        ListItem item = new ListItem();
        item.label = passage.category;
        item.title = passage.title;
        item.subtitle = passage.type;
        item.key = passage.id;
        return item;
    }

    /**
     * Reuses dataSet when one is given and clears it first, so a list returned earlier by
     * loadItems is emptied in place.
     */
    public List<ListItem> fillItems(List<ListItem> dataSet, boolean needOptionItem, int limit) {
        if (dataSet == null) {
            dataSet = new Vector<>();
        }
        if (!dataSet.isEmpty()) {
            dataSet.clear();
        }
        // Fixed rows of types 22 and 27, then 20 when needOptionItem is set, then 21: four rows
        // ahead of the articles, or three without the option row.
        ListItem headerItem = new ListItem();
        headerItem.type = 22;
        dataSet.add(headerItem);
        ListItem searchterms = new ListItem();
        searchterms.type = 27;
        dataSet.add(searchterms);

        if (needOptionItem) {
            ListItem searchItem = new ListItem();
            searchItem.type = 20;
            dataSet.add(searchItem);
        }

        ListItem encourageItem = new ListItem();
        encourageItem.type = 21;
        dataSet.add(encourageItem);

        // limit is the number of draws per pass, not a guaranteed row count; duplicate draws and
        // hidden or missing articles reduce the number of rows.
        List<Integer> indices = RandomUtils.randomSample(EnglishArticleRepository.InstanceHolder.INSTANCE.getArticleCount(), limit);

        for (int i = 0; i < indices.size(); i ++) {
            Article article= EnglishArticleRepository.InstanceHolder.INSTANCE.getArticle(indices.get(i));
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
