package app.article;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;

import callback.DetailLoadCallback;
import com.melnelia.gkenglish.R;
import com.melnelia.gkenglish.data.CommonConfigManager;
import app.support.CoverProvider;
import app.support.RandomUtils;
import app.support.StoragePaths;
import util.AdLogger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class PassageManager {
    public String aboutDesc;
    public String aboutTitle;
    public Context context;
    public Passage featuredPassage;
    public Vector passages = new Vector();
    public Passage randomPassage;
    public Passage recommendedPassage;
    public Passage userAgreement;
    public Passage userPrivate;
    public Passage privacyPassage;
    public Vector relatedPassages = new Vector();

    // Finds the first drawable whose name contains the image name and returns its resource URI.
    public static String getDrawableUri(Context context, String str) {
        if (context != null && str != null) {
            String replace = str.replace(".jpg", "").replace(".png", "");
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            Field[] declaredFields = R.drawable.class.getDeclaredFields();
            int i = 0;
            for (int i2 = 0; i2 < declaredFields.length; i2++) {
                declaredFields[i2].setAccessible(true);
                String name = declaredFields[i2].getName();
                if (name != null && !name.isEmpty() && name.contains(replace)) {
                    i = resources.getIdentifier(name, "drawable", packageName);
                    break;
                }
            }
            // Zero means no field matched or the identifier lookup failed, and yields null.
            if (i != 0) {
                return Uri.parse(new StringBuilder("android.resource://").append(resources.getResourcePackageName(i)).append("/").append(resources.getResourceTypeName(i)).append("/").append(resources.getResourceEntryName(i)).toString()).toString();
            }
        }
        return null;
    }

    // Image items become a section with the image as its only entry; all others become an empty titled section.
    public static List<Pair<String, List<String>>> buildSectionList(Passage passage) {
        ArrayList arrayList = new ArrayList();
        if (passage == null) {
            return arrayList;
        }
        int itemCount = passage.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            PassageItem item = passage.getItem(i);
            if (item != null) {
                String str = item.content;
                if (str == null || str.isEmpty()) {
                    ArrayList arrayList2 = new ArrayList();
                    arrayList.add(new Pair(item.title, arrayList2));
                } else {
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.add(item.content);
                    arrayList.add(new Pair("", arrayList3));
                }
            }
        }
        return arrayList;
    }

    /**
     * Lazily created singleton through class holder initialisation.
     */
    public static final class ManagerHolder {
        public static final PassageManager INSTANCE = new PassageManager();
    }

    /**
     * Returns null for indices at or beyond the count; negative indices throw.
     */
    public final Passage getPassage(int i) {
        if (i >= this.passages.size()) {
            return null;
        }
        return (Passage) this.passages.get(i);
    }

    /**
     * Blocked ids resolve to null before any search; ids compare case-insensitively, and a null id
     * throws once the list is non-empty.
     */
    public final Passage findPassage(String str) {
        if (CommonConfigManager.Holder.INSTANCE.isHidden(str)) {
            return null;
        }
        if (this.passages == null) {
            return null;
        }
        for (int i = 0; i < this.passages.size(); i++) {
            if (str.equalsIgnoreCase(((Passage) this.passages.get(i)).id)) {
                return (Passage) this.passages.get(i);
            }
        }
        return null;
    }

    // Appends a "related passages" header and up to 16 randomly picked passages to the given passage.
    public final void loadRelatedPassages(String str) {
        if (!CommonConfigManager.Holder.INSTANCE.relatedEnabled) {
            return;
        }
        Passage findPassage = findPassage(str);
        if (findPassage == null || findPassage.relatedLoaded) {
            return;
        }
        if (!this.relatedPassages.isEmpty()) {
            this.relatedPassages.clear();
        }
        PassageItem passageItem10 = new PassageItem();
        findPassage.addItem(passageItem10);
        passageItem10.title = "相关文章";
        passageItem10.itemType = 6;
        // Set before picking so a repeated call cannot add a second header even if no candidates
        // qualify.
        findPassage.relatedLoaded = true;
        int passageCount = getPassageCount();
        // Draws 21 candidates so that skipping the passage itself and id-less entries still tends
        // to leave 16.
        List<Integer> indices = RandomUtils.randomSample(passageCount, 21);
        int i3 = 0;
        for (int i2 = 0; i2 < indices.size(); i2++) {
            int intValue = indices.get(i2).intValue();
            Passage findPassage3 = getPassage(intValue);
            if (findPassage3 != null && findPassage3.id != null && !findPassage3.id.isEmpty() && !findPassage3.id.equalsIgnoreCase(str)) {
                PassageItem passageItem11 = new PassageItem();
                findPassage.addItem(passageItem11);
                passageItem11.passage = findPassage3;
                passageItem11.title = findPassage3.title;
                passageItem11.itemType = 7;
                this.relatedPassages.add(findPassage3);
                i3++;
                // When the list size hits 7, 15, 23 and so on, a type 9 row is inserted and the
                // passage is added again as padding, so list positions track row positions. For
                // example the 7th related row is followed by a banner row, making the size 8.
                if (this.relatedPassages.size() % 8 == 7) {
                    PassageItem passageItem12 = new PassageItem();
                    findPassage.addItem(passageItem12);
                    passageItem12.passage = null;
                    passageItem12.title = "";
                    passageItem12.itemType = 9;
                    this.relatedPassages.add(findPassage3);
                }
                // Counts only real related rows, not inserted banner rows.
                if (i3 >= 16) {
                    return;
                }
            }
        }
    }

    /**
     * A line needs at least 8 ';'-separated fields: id, title, an ignored field, category, type,
     * date, author, source. Shorter lines are dropped.
     */
    public final void parseConfigLine(int i, String str, boolean z) {
        String[] split = str.split(";");
        if (split.length <= 7) {
            return;
        }
        String str2 = split[0];
        String trim = split[1].trim();
        if (CommonConfigManager.Holder.INSTANCE.isHidden(str2)) {
            return;
        }
        Passage findPassage2 = findPassage(str2);
        // An existing id with a non-empty title is kept, so the first definition wins; otherwise a
        // new entry is appended in place of the old one.
        if (findPassage2 == null || findPassage2.title.isEmpty()) {
            this.passages.remove(findPassage2);
            Passage passage = new Passage();
            passage.title = trim;
            passage.id = str2;
            passage.category = split[3];
            passage.type = split[4];
            passage.date = split[5];
            passage.author = split[6];
            passage.source = split[7];
            passage.remote = z;
            this.passages.add(passage);
        }
    }

    public final void loadFromFile(String str) {
        Passage findPassage = findPassage(str);
        if (findPassage == null) {
            return;
        }
        // Only loads when the passage has no rows yet, so repeated calls don't duplicate content.
        if (findPassage.getItemCount() <= 0) {
            String path = StoragePaths.getLocalPath(String.format("%s.dat", str));
            try {
                if (!StoragePaths.fileExists(path)) {
                    return;
                }
                parseContent(str, new FileInputStream(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadConfig() {
        try {
            InputStream open = this.context.getResources().getAssets().open("passage/config.dat");
            int available = open.available();
            // available() is used as the whole size and read() is assumed to fill the buffer in
            // one call.
            if (available >= 1) {
                byte[] bArr = new byte[available];
                open.read(bArr);
                open.close();
                String content = AdLogger.decode(bArr);
                // Plain-text config contains ':'; otherwise it is encoded.
                if (!content.contains(":")) {
                    content = CommonConfigManager.Holder.INSTANCE.decode(content);
                }
                String replace = content.replace("\r", "");
                if (replace.contains("\n")) {
                    String[] split = replace.split("\n");
                    for (int i = 0; i < split.length; i++) {
                        String str2 = split[i];
                        // Skips empty lines, lines starting with "//" and lines without ';'.
                        if (str2 != null && !str2.isEmpty() && str2.indexOf("//") != 0 && str2.contains(";")) {
                            parseConfigLine(i, str2, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InputStream open2 = this.context.getResources().getAssets().open("passage/about.dat");
            int available2 = open2.available();
            if (available2 >= 1) {
                byte[] bArr2 = new byte[available2];
                open2.read(bArr2);
                open2.close();
                String content2 = AdLogger.decode(bArr2);
                // Plain about text is detected by a literal backslash-n escape; without it the
                // content is decoded first.
                if (!content2.contains("\\n")) {
                    content2 = CommonConfigManager.Holder.INSTANCE.decode(content2);
                }
                String replace2 = content2.replace("\r", "");
                if (replace2.contains("\n")) {
                    String[] split2 = replace2.split("\n");
                    // Line 1 is the title and line 2 the description; anything after is ignored.
                    if (split2.length > 1) {
                        String str4 = split2[0];
                        this.aboutTitle = String.format("%s%s", str4, CommonConfigManager.Holder.INSTANCE.getTitleSuffix());
                        String str6 = split2[1];
                        this.aboutDesc = str6;
                        this.aboutDesc = str6.replace("\\n", "\n");
                        // Replaces full-width spaces with ASCII spaces.
                        this.aboutDesc = this.aboutDesc.replace("　", " ");
                        this.aboutDesc = this.aboutDesc.trim();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final Drawable getDrawable(String str) {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        String packageName = this.context.getPackageName();
        Field[] declaredFields = R.drawable.class.getDeclaredFields();
        for (int i = 0; i < declaredFields.length; i++) {
            declaredFields[i].setAccessible(true);
            String name = declaredFields[i].getName();
            // Substring match like getDrawableUri; a null name throws.
            if (name.contains(str)) {
                return resources.getDrawable(resources.getIdentifier(name, "drawable", packageName));
            }
        }
        return null;
    }

    public final int getPassageCount() {
        return this.passages.size();
    }

    public final void loadPassage(String str, DetailLoadCallback detailLoadCallback) {
        Passage findPassage = findPassage(str);
        // Remote passages load from the cached file when present; otherwise a download is started
        // once, and a second request while downloading only shows an error toast. The download's
        // end, with or without the file, lets a later request start another.
        if (findPassage != null && findPassage.getItemCount() <= 0) {
            if (findPassage.remote) {
                if (StoragePaths.fileExists(StoragePaths.getLocalPath(String.format("%s.dat", str)))) {
                    loadFromFile(str);
                    return;
                } else if (findPassage.downloading) {
                    CoverProvider.showToast(this.context, "数据下载失败，请稍后重试");
                    return;
                } else {
                    findPassage.downloading = true;
                    // The callback loads from file and then forwards the result whether or not the
                    // file arrived.
                    ConfigLoader.SingletonHolder.instance.fetchPageConfig(str, false, new DetailLoadCallback() {
                        @Override
                        public final void onResult(String str2, String str3) {
                            findPassage.downloading = false;
                            PassageManager.this.loadFromFile(str);
                            DetailLoadCallback detailLoadCallback2 = detailLoadCallback;
                            if (detailLoadCallback2 != null) {
                                detailLoadCallback2.onResult(str2, str3);
                            }
                        }
                    });
                    return;
                }
            }
            // Local passages are read from bundled assets named "p" plus the id.
            Passage findPassage2 = findPassage(str);
            if (findPassage2 == null || findPassage2.getItemCount() > 0) {
                return;
            }
            String format = String.format("passage/p%s.dat", str);
            try {
                parseContent(str, this.context.getResources().getAssets().open(format));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void parseContent(String str, InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        Passage findPassage2 = findPassage(str);
        // Skips parsing if rows already exist, so the title and meta rows are added only once.
        if (findPassage2 == null || findPassage2.getItemCount() > 0) {
            return;
        }
        try {
            int available = inputStream.available();
            if (available < 1) {
                return;
            }
            byte[] bArr = new byte[available];
            inputStream.read(bArr);
            inputStream.close();
            String content = AdLogger.decode(bArr);
            // Content without any markup or line breaks is encoded.
            if (!content.contains("<h1>") && !content.contains("<pic>") && !content.contains("\n")) {
                content = CommonConfigManager.Holder.INSTANCE.decode(content);
            }
            PassageItem passageItem = new PassageItem();
            findPassage2.addItem(passageItem);
            passageItem.title = findPassage2.title;
            passageItem.itemType = 0;
            PassageItem passageItem2 = new PassageItem();
            findPassage2.addItem(passageItem2);
            passageItem2.title = String.format("来源：%s   作者：%s     %s", findPassage2.source, findPassage2.author, findPassage2.date);
            passageItem2.itemType = 1;
            String replace = content.replace("\r", "").replace("\t", "    ").replace("　", " ");
            // Single-line content gets only title and meta rows, with no body, footer, favorite
            // button or banner.
            if (replace.contains("\n")) {
                String[] split = replace.split("\n");
                for (int i = 0; i < split.length; i++) {
                    String str3 = split[i];
                    String trim;
                    // Lines beginning with "//" are comments; the text then turns literal
                    // backslash-n escapes into line breaks.
                    if (str3.indexOf("//") != 0 && !(trim = str3.trim()).isEmpty()) {
                        String replace2 = trim.replace("\\n", "\n");
                        // The "<pic>" check comes before "<img>" and "<h1>", so a line with
                        // several markers takes the first matching branch.
                        if (replace2.contains("<pic>")) {
                            String replace3 = replace2.replace("<pic>", "");
                            PassageItem passageItem3 = new PassageItem();
                            findPassage2.addItem(passageItem3);
                            passageItem3.content = resolveImage(replace3);
                            passageItem3.itemType = 4;
                        } else if (replace2.contains("<img>")) {
                            String replace4 = replace2.replace("<img>", "").replace("</img>", "");
                            PassageItem passageItem4 = new PassageItem();
                            findPassage2.addItem(passageItem4);
                            passageItem4.content = resolveImage(replace4);
                            passageItem4.itemType = 4;
                        } else if (replace2.contains("<h1>")) {
                            PassageItem passageItem5 = new PassageItem();
                            findPassage2.addItem(passageItem5);
                            passageItem5.itemType = 2;
                            passageItem5.title = replace2.replace("<h1>", "").trim();
                        } else {
                            PassageItem passageItem6 = new PassageItem();
                            findPassage2.addItem(passageItem6);
                            passageItem6.itemType = 3;
                            passageItem6.title = replace2;
                        }
                    }
                }
                PassageItem passageItem7 = new PassageItem();
                findPassage2.addItem(passageItem7);
                passageItem7.title = "\n(文章内容来源网络，如有侵权请联系客服删除)";
                passageItem7.itemType = 5;
                PassageItem passageItem8 = new PassageItem();
                findPassage2.addItem(passageItem8);
                // Row type 24 means already a favorite and 23 means not yet, matching the button
                // label.
                if (Favorites.FavoritesHolder.INSTANCE.isFavorite(str)) {
                    passageItem8.title = "已经收藏";
                    passageItem8.itemType = 24;
                } else {
                    passageItem8.title = "加入收藏";
                    passageItem8.itemType = 23;
                }
                PassageItem passageItem9 = new PassageItem();
                findPassage2.addItem(passageItem9);
                passageItem9.title = "banner";
                passageItem9.itemType = 9;
            }
            // Runs even without body lines, so related rows follow the meta rows.
            loadRelatedPassages(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String resolveImage(String str) {
        return getDrawableUri(this.context, str);
    }
}
