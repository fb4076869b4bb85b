/*
 * Opens the passage at a fixed list position in ToolDetailActivity when clicked, leading the
 * opposite way to the detail screen's item listener.
 */
package com.melnelia.gkenglish.ui.toollist;

import android.view.View;

import app.article.Passage;
import app.article.PassageItem;

 public  final class RecommandItemClickListener implements View.OnClickListener {

     public final ToolRecommandDetailActivity.SegmentAdapter owner;
     public final int position;

     public RecommandItemClickListener(ToolRecommandDetailActivity.SegmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


     @Override
     public final void onClick(View v) {
        // A missing item, or an item without a passage, makes the click a no-op.
        PassageItem item = owner.activity.toolEntry.getItem(position);
        if (item == null)
            return;

        Passage passage = item.passage;
        if (passage == null)
            return;

        owner.activity.startActivityWithId(ToolDetailActivity.class, passage.id);
    }
}
