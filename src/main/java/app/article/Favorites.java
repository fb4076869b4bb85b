/*
 * Keeps four in-memory lists of favorite ids, one per kind of article, and stores each list in its
 * own SharedPreferences file. getFavoriteType picks an id's list by asking the article
 * repositories in turn. toggleFavorite adds or removes the id in that list and rewrites only that
 * list's file through saveFavoritesOf and saveList. The lists are static and shared by every
 * instance, while the storage context belongs to each instance and is fetched from the application
 * on first use.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.data.CommonConfigManager;
import app.support.CoverProvider;

import java.util.List;
import java.util.Vector;

public final class Favorites {
    /**
     * Each list holds id strings, is filled by loadFavorites and is stored under its own
     * preferences name by saveFavoritesOf.
     */
    public static Vector favorites = new Vector();
    public static Vector gkFavorites = new Vector();
    public static Vector toolFavorites = new Vector();
    public static Vector passageFavorites = new Vector();
    /**
     * Set from MainApplication.getContext() by loadFavorites and saveList when it is still null.
     */
    public Context context;

    public static final class FavoritesHolder {
        public static final Favorites INSTANCE = new Favorites();
    }

    // 0 = general, 1 = tool, 2 = passage, 3 = GK.
    public static int getFavoriteType(String id) {
        // The order of checks settles ties: an id known to more than one repository takes the
        // first match, and an id found in none falls through to passage (2).
        if (EnglishArticleRepository.InstanceHolder.INSTANCE.findArticle(id) != null) {
            return 0;
        }
        if (ArticleManager.SingletonHolder.instance.findArticle(id) != null) {
            return 3;
        }
        if (ToolArticleRepository.InstanceHolder.INSTANCE.findArticle(id) != null) {
            return 1;
        }
        return 2;
    }

    public final void toggleFavorite(Activity activity, String id) {
        // When collecting is disabled, the call returns without changing anything or showing a
        // toast.
        if (!CommonConfigManager.Holder.INSTANCE.canCollect()) {
            return;
        }
        if (isFavorite(id)) {
            if (id != null && !id.isEmpty()) {
                // The list to remove from is chosen by the id's current classification, not by
                // searching for the list that holds it; only that list's file is rewritten.
                int favoriteType = getFavoriteType(id);
                if (favoriteType != 0) {
                    if (favoriteType != 1) {
                        if (favoriteType != 2) {
                            if (favoriteType == 3) {
                                removeFromList(gkFavorites, id);
                            }
                        } else {
                            removeFromList(passageFavorites, id);
                        }
                    } else {
                        removeFromList(toolFavorites, id);
                    }
                } else {
                    removeFromList(favorites, id);
                }
                saveFavoritesOf(favoriteType);
            }
            CoverProvider.showToast(activity, "取消收藏！");
            return;
        }
        if (id != null && !id.isEmpty() && !isFavorite(id)) {
            int favoriteType = getFavoriteType(id);
            if (favoriteType != 0) {
                if (favoriteType != 1) {
                    if (favoriteType != 2) {
                        if (favoriteType == 3) {
                            gkFavorites.add(id);
                        }
                    } else {
                        passageFavorites.add(id);
                    }
                } else {
                    toolFavorites.add(id);
                }
            } else {
                favorites.add(id);
            }
            saveFavoritesOf(favoriteType);
        }
        CoverProvider.showToast(activity, "添加收藏成功！");
    }

    /**
     * Removes only the first case-insensitive match, then stops; a null or empty id leaves the
     * list untouched.
     */
    public final void removeFromList(List<String> list, String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.equalsIgnoreCase(list.get(i))) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * Type codes match getFavoriteType; an unknown type or an index past the end gives an empty
     * string rather than null.
     */
    public final String getFavoriteAt(int type, int index) {
        if (type == 0) {
            return getListItem(favorites, index);
        }
        if (type == 1) {
            return getListItem(toolFavorites, index);
        }
        if (type == 2) {
            return getListItem(passageFavorites, index);
        }
        if (type != 3) {
            return "";
        }
        return getListItem(gkFavorites, index);
    }

    public final String getListItem(List<String> list, int index) {
        if (index >= list.size()) {
            return "";
        }
        return list.get(index);
    }

    public final boolean isFavorite(String id) {
        if (id == null || id.isEmpty()) {
            return false;
        }
        return containsIgnoreCase(favorites, id) || containsIgnoreCase(gkFavorites, id) || containsIgnoreCase(toolFavorites, id) || containsIgnoreCase(passageFavorites, id);
    }

    public final boolean containsIgnoreCase(List<String> list, String id) {
        if (id != null && !id.isEmpty() && list != null && list.size() >= 1) {
            for (int i = 0; i < list.size(); i++) {
                if (id.equalsIgnoreCase(list.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Reads the entry count, then keys val0 through val{count-1}, and appends each value to the
     * given list without clearing it first; it returns that same list, and a missing key reads as
     * an empty string.
     */
    public final List<String> loadFavorites(String prefsName, List<String> list) {
        if (this.context == null) {
            this.context = MainApplication.getContext();
        }
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("count", 0);
        for (int i = 0; i < count; i++) {
            list.add(sharedPreferences.getString(String.format("val%d", i), ""));
        }
        return list;
    }

    // 99 saves every list.
    public final void saveFavoritesOf(int type) {
        if (type == 99 || type == 0) {
            saveList("MyCollect", favorites);
        }
        if (type == 99 || type == 3) {
            saveList("MyCollectGK", gkFavorites);
        }
        if (type == 99 || type == 1) {
            saveList("MyCollectTool", toolFavorites);
        }
        if (type == 99 || type == 2) {
            saveList("MyCollectPassage", passageFavorites);
        }
    }

    /**
     * Writes the size under "count" and each element under valN, then commits synchronously. Keys
     * left from an earlier, longer save stay in the file but are never read, since loadFavorites
     * stops at count; for example, saving 2 items after 3 leaves val2 behind unread.
     */
    public final void saveList(String prefsName, List<String> list) {
        if (this.context == null) {
            this.context = MainApplication.getContext();
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        int size = list.size();
        edit.putInt("count", size);
        for (int i = 0; i < size; i++) {
            String value = list.get(i);
            edit.putString(String.format("val%d", i), value);
        }
        edit.commit();
    }
}
