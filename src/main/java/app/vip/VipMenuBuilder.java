/*
 * Builds the list behind a menu, either as VipMenuItem rows holding three benefits each or as
 * ToolContent entries taken two table cells at a time. The raw items vector holds one element type
 * or the other, depending on the constructor argument. buildToolList clears the vector first, so
 * calling it again replaces the list instead of appending to it.
 */
package app.vip;

import java.util.Vector;

import app.toolcontent.ToolContent;

public final class VipMenuBuilder {
    /**
     * Element type depends on the path taken: VipMenuItem for any type other than 1, ToolContent
     * for type 1.
     */
    public Vector items;

    // Type 1 lists tool entries; any other type lists the VIP benefits three to a row
    public VipMenuBuilder(int type) {
        if (type != 1) {
            items = new Vector();
            int[] listNm = {6};

            if (!items.isEmpty()) {
                items.clear();
            }

            int i = 0;
            int row = 0;
            // With a limit of 6 and a step of 3, this makes two items: i=0 takes entries 0 to 2
            // and i=3 takes entries 3 to 5. At i=6 the loop stops.
            while (i < listNm[0]) {
                VipMenuItem item = new VipMenuItem();

                // Each bounds check leaves that slot at its empty-string default when the row has
                // fewer entries than the slot index.
                if (i < item.titles[row].length) {
                    item.titleOne = item.titles[row][i];
                }
                if (i < item.iconNames[row].length) {
                    item.iconOne = item.iconNames[row][i];
                }
                int second = i + 1;
                if (second < item.titles[row].length) {
                    item.titleTwo = item.titles[row][second];
                }
                if (second < item.iconNames[row].length) {
                    item.iconTwo = item.iconNames[row][second];
                }
                int third = i + 2;
                if (third < item.titles[row].length) {
                    item.titleThree = item.titles[row][third];
                }
                if (third < item.iconNames[row].length) {
                    item.iconThree = item.iconNames[row][third];
                }

                items.add(item);
                i += 3;
                row = 0;
            }
            return;
        }
        // The vector must exist before buildToolList runs, because that method calls isEmpty and
        // clear on it.
        items = new Vector();
        buildToolList(0);
    }

    /**
     * group must be 0, 1 or 2, because it indexes listNm directly. Those groups yield 3, 2 or 4
     * entries.
     */
    public final void buildToolList(int group) {
        int[] listNm = {6, 4, 8};

        if (!items.isEmpty()) {
            items.clear();
        }

        for (int i = 0; i < listNm[group]; i += 2) {
            ToolContent content = new ToolContent();
            String[][] titles = content.titleTable;
            // Cell i becomes name and cell i+1 becomes formula. For group 0 at i=2, cells 2 and 3
            // are used.
            content.name = titles[group][i];
            String[] groupTitles = titles[group];
            int second = i + 1;
            content.formula = groupTitles[second];
            String[][] iconNames = content.descriptionTable;
            content.summary = iconNames[group][i];
            content.note = iconNames[group][second];
            items.add(content);
        }
    }
}
