/*
 * Builds the types available for the activity's selected year and shows them in a single-choice
 * picker. The types are the distinct volumes of the articles in the article manager whose category
 * matches that year, and they go into the manager's shared names list after a leading 全部 entry.
 * Picking one stores its index as the activity's type index and reloads the list.
 */
package com.melnelia.gkenglish.ui.gk;

import android.view.View;

import app.article.Article;
import app.article.ArticleManager;
import callback.DetailLoadCallback;
import dialog.ActivityHolder;

import java.util.HashMap;
import java.util.Set;

public final class CustomTypeFilterListener implements View.OnClickListener {
    public CustomTypeFilterListener(GKCustomListActivity.ItemAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActivityHolder.activity = GKCustomListActivity.instance;
        ArticleManager manager = ArticleManager.SingletonHolder.instance;
        String year = manager.getYear(this.owner.activity.yearIndex);
        manager.names.clear();
        // Strips the 年 suffix before the comparison with article categories, so "2023年" becomes
        // "2023".
        if (year.contains("年")) {
            year = year.replace("年", "");
        }

        // The map serves only as a set of distinct volumes; its value 1 is never read.
        HashMap types = new HashMap();
        // With 全部 selected, every article with a non-null category counts, whatever its year.
        boolean all = year.equalsIgnoreCase("全部");

        for(int i = 0; i < manager.articles.size(); ++i) {
            Article article = manager.articles.get(i);
            if (article != null && article.category != null && (all || article.category.equalsIgnoreCase(year)) && !types.containsKey(article.volume)) {
                types.put(article.volume, 1);
            }
        }

        manager.names.add("全部");
        // HashMap iteration order is unspecified, so types follow 全部 in no set order.
        for (String type : (Set<String>) types.keySet()) {
            manager.names.add(type);
        }

        ActivityHolder.showSinglePicker(manager.names, new DetailLoadCallback() {
            @Override
            public final void onCancel() {
            }

            @Override
            public final void onSelected(int index) {
                // The index counts the leading 全部 entry, so 0 means all types.
                CustomTypeFilterListener.this.owner.activity.typeIndex = index;
                CustomTypeFilterListener.this.owner.activity.loadList();
                ActivityHolder.activity = null;
            }
        }).show();
    }

    public final GKCustomListActivity.ItemAdapter owner;
}
