/*
 * Holds one list and answers time queries as though it were a single block starting at time 0. The
 * list is returned for any non-negative time and an empty list before that. It also maps a Passage
 * to a ListItem row.
 */
package app.support;

import app.article.Passage;

import java.util.Collections;
import java.util.List;

public final class ListChunkSource implements t5.e_2 {

    public List items;

    public ListChunkSource (List data) {
        items = data;
    }

    public ListChunkSource() {}

    @Override
    public int d() {
        return 1;
    }

    @Override
    public List c(long timeUs) {
        return timeUs >= 0 ? items : Collections.emptyList();
    }

    @Override
    public long b(int index) {
        h6.a_2.b(index == 0);
        return 0L;
    }

    @Override
    public int a(long timeUs) {
        // 0 for times before the block starts, -1 once it has started.
        return timeUs < 0 ? 0 : -1;
    }

    public ListItem toItem(Passage article) {
        ListItem item = new ListItem();
        item.label = article.category;
        item.title = article.title;
        item.subtitle = article.type;
        item.key = article.id;
        return item;
    }

}
