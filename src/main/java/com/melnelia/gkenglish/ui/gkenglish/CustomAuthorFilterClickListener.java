/*
 * Rebuilds the shared author list from the articles in the chosen category and shows it in a
 * single-choice picker. The picked index becomes the activity's subjectIndex, and then the list is
 * reloaded. The category comes from yearIndex, which CustomListFilterClickListener sets, so the
 * two pickers work as a category-then-author filter.
 */
package com.melnelia.gkenglish.ui.gkenglish;

import android.view.View;

import app.article.Article;
import app.article.EnglishArticleRepository;

import callback.DetailLoadCallback;

import dialog.ActivityHolder;

import java.util.HashMap;

public final class CustomAuthorFilterClickListener implements View.OnClickListener {

    public CustomAuthorFilterClickListener(final EnglishCustomListActivity.CustomListAdapter adapter) {
        this.adapter = adapter;
    }

    public final EnglishCustomListActivity.CustomListAdapter adapter;

    @Override
    public final void onClick(View v) {
        ActivityHolder.activity = EnglishCustomListActivity.instance;

        final EnglishArticleRepository eng = EnglishArticleRepository.InstanceHolder.INSTANCE;
        String category = eng.getCategory(adapter.activity.yearIndex);
        // The shared list is cleared and refilled on every tap, so entries never pile up between
        // opens.
        eng.authors.clear();
        // The 年 character is stripped so the label can be compared with article categories; for
        // example "2020年" becomes "2020".
        if(category.contains("年")){
            category = category.replace("年","");
        }
        // The map serves only as a set: each distinct volume is kept once, and its value is never
        // read.
        HashMap<String, Integer> authorMap = new HashMap<>();
        // When the category is "全部", every article with a non-null category counts, whatever its
        // value.
        boolean loadAll = category.equalsIgnoreCase("全部");
        for (int i = 0; i < eng.articles.size(); i++) {
            Article item = eng.articles.get(i);
            if(item == null)
                continue;
            if (item.category == null)
                continue;
            if (loadAll || item.category.equalsIgnoreCase(category)) {
                if(!authorMap.containsKey(item.volume)){
                    authorMap.put(item.volume, 1);
                }
            }
        }
        // Picker index 0 is always "全部". The volumes follow in HashMap key order, which is
        // unspecified, so an index only has meaning for the list built on this tap.
        eng.authors.add("全部");
        for(String author: authorMap.keySet()){
            eng.authors.add(author);
        }

        ActivityHolder.showSinglePicker(eng.authors, new DetailLoadCallback() {
            @Override
            public void onSelected(int selectedIndex) {
                // The picked index is stored as-is, so 0 means the "全部" entry.
                // ActivityHolder.activity is cleared only after a selection; onCancel does
                // nothing.
                adapter.activity.subjectIndex = selectedIndex;
                adapter.activity.reloadList();
                ActivityHolder.activity = null;
            }

            @Override
            public void onCancel() {

            }
        }).show();

    }
}
