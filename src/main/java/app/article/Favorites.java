package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.melnelia.gkenglish.MainApplication;
import com.melnelia.gkenglish.data.CommonConfigManager;
import app.support.CoverProvider;

import java.util.List;
import java.util.Vector;

/**
 * Favorite ids are held in four static lists, each saved to its own preferences file.
 */
public final class Favorites {
    public static Vector favorites = new Vector();
    public static Vector gkFavorites = new Vector();
    public static Vector toolFavorites = new Vector();
    public static Vector passageFavorites = new Vector();
    public Context context;

    public static final class FavoritesHolder {
        public static final Favorites INSTANCE = new Favorites();
    }

    // 0 = general, 1 = tool, 2 = passage, 3 = GK.
    public static int getFavoriteType(String str) {
        if (EnglishArticleRepository.InstanceHolder.INSTANCE.findArticle(str) != null) {
            return 0;
        }
        if (ArticleManager.SingletonHolder.instance.findArticle(str) != null) {
            return 3;
        }
        if (ToolArticleRepository.InstanceHolder.INSTANCE.findArticle(str) != null) {
            return 1;
        }
        return 2;
    }

    public final void toggleFavorite(Activity activity, String str) {
        if (!CommonConfigManager.Holder.INSTANCE.canCollect()) {
            return;
        }
        // Removal goes to the list that matches the id's current type; an id stored under another
        // type stays in place.
        if (isFavorite(str)) {
            if (str != null && !str.isEmpty()) {
                int favoriteType = getFavoriteType(str);
                if (favoriteType != 0) {
                    if (favoriteType != 1) {
                        if (favoriteType != 2) {
                            if (favoriteType == 3) {
                                removeFromList(gkFavorites, str);
                            }
                        } else {
                            removeFromList(passageFavorites, str);
                        }
                    } else {
                        removeFromList(toolFavorites, str);
                    }
                } else {
                    removeFromList(favorites, str);
                }
                saveFavoritesOf(favoriteType);
            }
            CoverProvider.showToast(activity, "取消收藏！");
            return;
        }
        if (str != null && !str.isEmpty() && !isFavorite(str)) {
            int favoriteType2 = getFavoriteType(str);
            if (favoriteType2 != 0) {
                if (favoriteType2 != 1) {
                    if (favoriteType2 != 2) {
                        if (favoriteType2 == 3) {
                            gkFavorites.add(str);
                        }
                    } else {
                        passageFavorites.add(str);
                    }
                } else {
                    toolFavorites.add(str);
                }
            } else {
                favorites.add(str);
            }
            saveFavoritesOf(favoriteType2);
        }
        // The success toast also shows when the id was null or empty and nothing was added.
        CoverProvider.showToast(activity, "添加收藏成功！");
    }

    public final void removeFromList(List<String> list, String str) {
        if (str == null || str.isEmpty()) {
            return;
        }
        // Removes only the first case-insensitive match.
        for (int i = 0; i < list.size(); i++) {
            if (str.equalsIgnoreCase(list.get(i))) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * An unknown type or an out-of-range index gives an empty string.
     */
    public final String getFavoriteAt(int i, int i2) {
        if (i == 0) {
            return getListItem(favorites, i2);
        }
        if (i == 1) {
            return getListItem(toolFavorites, i2);
        }
        if (i == 2) {
            return getListItem(passageFavorites, i2);
        }
        if (i != 3) {
            return "";
        }
        return getListItem(gkFavorites, i2);
    }

    public final String getListItem(List<String> list, int i) {
        if (i >= list.size()) {
            return "";
        }
        return list.get(i);
    }

    public final boolean isFavorite(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        return containsIgnoreCase(favorites, str) || containsIgnoreCase(gkFavorites, str) || containsIgnoreCase(toolFavorites, str) || containsIgnoreCase(passageFavorites, str);
    }

    public final boolean containsIgnoreCase(List<String> list, String str) {
        if (str != null && !str.isEmpty() && list != null && list.size() >= 1) {
            for (int i = 0; i < list.size(); i++) {
                if (str.equalsIgnoreCase(list.get(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Appends to the given list without clearing it, so loading twice duplicates entries.
     */
    public final List<String> loadFavorites(String str, List<String> list) {
        if (this.context == null) {
            this.context = MainApplication.getContext();
        }
        SharedPreferences sharedPreferences = this.context.getSharedPreferences(str, 0);
        int i = sharedPreferences.getInt("count", 0);
        for (int i2 = 0; i2 < i; i2++) {
            list.add(sharedPreferences.getString(String.format("val%d", i2), ""));
        }
        return list;
    }

    // 99 saves every list.
    public final void saveFavoritesOf(int i) {
        if (i == 99 || i == 0) {
            saveList("MyCollect", favorites);
        }
        if (i == 99 || i == 3) {
            saveList("MyCollectGK", gkFavorites);
        }
        if (i == 99 || i == 1) {
            saveList("MyCollectTool", toolFavorites);
        }
        if (i == 99 || i == 2) {
            saveList("MyCollectPassage", passageFavorites);
        }
    }

    /**
     * Writes count plus keys val0 to val(n-1); stale keys past the new count stay but are never
     * read because count bounds loading. commit() writes synchronously.
     */
    public final void saveList(String str, List<String> list) {
        if (this.context == null) {
            this.context = MainApplication.getContext();
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(str, 0).edit();
        int size = list.size();
        edit.putInt("count", size);
        for (int i = 0; i < size; i++) {
            String str2 = list.get(i);
            edit.putString(String.format("val%d", i), str2);
        }
        edit.commit();
    }
}
