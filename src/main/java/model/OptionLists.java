package model;

import java.util.ArrayList;
import java.util.List;

import app.support.OptionItem;

/** The two row lists of the settings screen. */
public class OptionLists {
    public List<OptionItem> list1 = new ArrayList<>();
    public List<OptionItem> list2 = new ArrayList<>();

    /**
     * type is not read. Both lists start empty.
     */
    public OptionLists(int type) {
    }
}
