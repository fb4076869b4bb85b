/*
 * Loads the passage catalogue from a bundled config asset and builds each passage's display rows
 * on demand. loadConfig turns config lines into Passage entries and reads the about text.
 * loadPassage fills a passage's rows from a bundled asset, a cached file or a download, and every
 * route ends in parseContent. parseContent turns tagged text into typed PassageItem rows, adds a
 * favorite row from Favorites and finishes with loadRelatedPassages. The single instance comes
 * from ManagerHolder, and its context must be assigned before loading, since loadConfig,
 * loadPassage and parseContent use it without a null check.
 */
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
    public Vector<Passage> passages = new Vector<>();
    public Passage randomPassage;
    public Passage recommendedPassage;
    public Passage userAgreement;
    public Passage userPrivate;
    public Passage privacyPassage;
    /**
     * Rebuilt by each loadRelatedPassages call, so it reflects only the last passage that got
     * related rows; padding rows repeat an entry so that its indexes follow the rows after the
     * header.
     */
    public Vector<Passage> relatedPassages = new Vector<>();

    // Finds the first drawable whose name contains the image name and returns its resource URI.
    public static String getDrawableUri(Context context, String imageName) {
        if (context != null && imageName != null) {
            // Extensions are stripped before matching, so "cover.jpg" looks for any drawable name
            // containing "cover", such as "cover_big"; the first field found wins, and
            // getDeclaredFields gives no defined order.
            String baseName = imageName.replace(".jpg", "").replace(".png", "");
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            Field[] declaredFields = R.drawable.class.getDeclaredFields();
            int resId = 0;
            for (int i = 0; i < declaredFields.length; i++) {
                declaredFields[i].setAccessible(true);
                String name = declaredFields[i].getName();
                if (name != null && !name.isEmpty() && name.contains(baseName)) {
                    resId = resources.getIdentifier(name, "drawable", packageName);
                    break;
                }
            }
            if (resId != 0) {
                return Uri.parse(new StringBuilder("android.resource://").append(resources.getResourcePackageName(resId)).append("/").append(resources.getResourceTypeName(resId)).append("/").append(resources.getResourceEntryName(resId)).toString()).toString();
            }
        }
        return null;
    }

    // Image items become a section with the image as its only entry; all others become an empty titled section.
    public static List<Pair<String, List<String>>> buildSectionList(Passage passage) {
        ArrayList sections = new ArrayList();
        if (passage == null) {
            return sections;
        }
        int itemCount = passage.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            PassageItem item = passage.getItem(i);
            if (item != null) {
                String content = item.content;
                // In parseContent only image rows set content, so a row whose image lookup failed
                // ends up here with a null title.
                if (content == null || content.isEmpty()) {
                    ArrayList entries = new ArrayList();
                    sections.add(new Pair(item.title, entries));
                } else {
                    ArrayList entries = new ArrayList();
                    entries.add(item.content);
                    sections.add(new Pair("", entries));
                }
            }
        }
        return sections;
    }

    /**
     * Holder idiom: INSTANCE is built on first use of this class.
     */
    public static final class ManagerHolder {
        public static final PassageManager INSTANCE = new PassageManager();
    }

    /**
     * An index past the end yields null.
     */
    public final Passage getPassage(int i) {
        if (i >= this.passages.size()) {
            return null;
        }
        return this.passages.get(i);
    }

    /**
     * Hidden ids are reported as absent even when loaded; otherwise the first case-insensitive id
     * match is returned.
     */
    public final Passage findPassage(String id) {
        if (CommonConfigManager.Holder.INSTANCE.isHidden(id)) {
            return null;
        }
        if (this.passages == null) {
            return null;
        }
        for (int i = 0; i < this.passages.size(); i++) {
            if (id.equalsIgnoreCase(this.passages.get(i).id)) {
                return this.passages.get(i);
            }
        }
        return null;
    }

    // Appends a "related passages" header and up to 16 randomly picked passages to the given passage.
    public final void loadRelatedPassages(String id) {
        if (!CommonConfigManager.Holder.INSTANCE.relatedEnabled) {
            return;
        }
        Passage passage = findPassage(id);
        // relatedLoaded makes this a one-time step per passage; it is set even when no candidate
        // qualifies, which leaves just the header.
        if (passage == null || passage.relatedLoaded) {
            return;
        }
        if (!this.relatedPassages.isEmpty()) {
            this.relatedPassages.clear();
        }
        PassageItem header = new PassageItem();
        passage.addItem(header);
        header.title = "相关文章";
        header.itemType = 6;
        passage.relatedLoaded = true;
        int passageCount = getPassageCount();
        // Twenty-one candidate indexes are requested; ones that are null, lack an id or are the
        // passage itself are skipped, and the loop stops at 16 accepted.
        List<Integer> indices = RandomUtils.randomSample(passageCount, 21);
        int added = 0;
        for (int i = 0; i < indices.size(); i++) {
            int index = indices.get(i).intValue();
            Passage related = getPassage(index);
            if (related != null && related.id != null && !related.id.isEmpty() && !related.id.equalsIgnoreCase(id)) {
                PassageItem relatedItem = new PassageItem();
                passage.addItem(relatedItem);
                relatedItem.passage = related;
                relatedItem.title = related.title;
                relatedItem.itemType = 7;
                this.relatedPassages.add(related);
                added++;
                // After the 7th and 14th accepted passage the size reaches 7 and 15, so a type-9
                // row is inserted and the same passage is added again; with 16 accepted,
                // relatedPassages ends with 18 entries, one for each row after the header.
                if (this.relatedPassages.size() % 8 == 7) {
                    PassageItem paddingItem = new PassageItem();
                    passage.addItem(paddingItem);
                    paddingItem.passage = null;
                    paddingItem.title = "";
                    paddingItem.itemType = 9;
                    this.relatedPassages.add(related);
                }
                if (added >= 16) {
                    return;
                }
            }
        }
    }

    /**
     * Needs at least eight ';'-separated fields: id, title, a third field that is not read,
     * category, type, date, author and source. For example, "a1;Title;x;news;t;d;au;src" yields id
     * a1, while shorter lines and hidden ids are dropped.
     */
    public final void parseConfigLine(int i, String line, boolean remote) {
        String[] fields = line.split(";");
        if (fields.length <= 7) {
            return;
        }
        String id = fields[0];
        String title = fields[1].trim();
        if (CommonConfigManager.Holder.INSTANCE.isHidden(id)) {
            return;
        }
        Passage existing = findPassage(id);
        // An existing id with a non-empty title is kept, so the first definition wins; otherwise a
        // new entry is appended in place of the old one.
        if (existing == null || existing.title.isEmpty()) {
            // When existing is null, this remove does nothing.
            this.passages.remove(existing);
            Passage passage = new Passage();
            passage.title = title;
            passage.id = id;
            passage.category = fields[3];
            passage.type = fields[4];
            passage.date = fields[5];
            passage.author = fields[6];
            passage.source = fields[7];
            passage.remote = remote;
            this.passages.add(passage);
        }
    }

    /**
     * Works only on a passage with no rows yet; the local file <id>.dat is handed to parseContent,
     * and a missing file returns silently.
     */
    public final void loadFromFile(String id) {
        Passage passage = findPassage(id);
        if (passage == null) {
            return;
        }
        if (passage.getItemCount() <= 0) {
            String path = StoragePaths.getLocalPath(String.format("%s.dat", id));
            try {
                if (!StoragePaths.fileExists(path)) {
                    return;
                }
                parseContent(id, new FileInputStream(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The two assets are read independently, so a failure in the config block is printed and the
     * about block still runs.
     */
    public final void loadConfig() {
        try {
            InputStream inStream = this.context.getResources().getAssets().open("passage/config.dat");
            // The whole asset is read in one call into a buffer sized by available(); an empty
            // asset skips parsing.
            int size = inStream.available();
            if (size >= 1) {
                byte[] buffer = new byte[size];
                inStream.read(buffer);
                inStream.close();
                String content = AdLogger.decode(buffer);
                // Plain-text config contains ':'; otherwise it is encoded.
                if (!content.contains(":")) {
                    content = CommonConfigManager.Holder.INSTANCE.decode(content);
                }
                String text = content.replace("\r", "");
                // Text with no line break is not parsed at all, so a one-line config yields no
                // passages; lines starting with // or lacking ';' are skipped.
                if (text.contains("\n")) {
                    String[] lines = text.split("\n");
                    for (int i = 0; i < lines.length; i++) {
                        String line = lines[i];
                        if (line != null && !line.isEmpty() && line.indexOf("//") != 0 && line.contains(";")) {
                            parseConfigLine(i, line, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InputStream aboutStream = this.context.getResources().getAssets().open("passage/about.dat");
            int aboutSize = aboutStream.available();
            if (aboutSize >= 1) {
                byte[] aboutBuffer = new byte[aboutSize];
                aboutStream.read(aboutBuffer);
                aboutStream.close();
                String aboutContent = AdLogger.decode(aboutBuffer);
                // Here the plain-text test is a literal backslash-n sequence, which the
                // description line uses for its line breaks.
                if (!aboutContent.contains("\\n")) {
                    aboutContent = CommonConfigManager.Holder.INSTANCE.decode(aboutContent);
                }
                String aboutText = aboutContent.replace("\r", "");
                if (aboutText.contains("\n")) {
                    String[] aboutLines = aboutText.split("\n");
                    // The first line is the title plus getTitleSuffix; the second is the
                    // description, with escaped \n turned into real breaks, full-width spaces
                    // turned into plain ones, and both ends trimmed.
                    if (aboutLines.length > 1) {
                        String title = aboutLines[0];
                        this.aboutTitle = String.format("%s%s", title, CommonConfigManager.Holder.INSTANCE.getTitleSuffix());
                        String desc = aboutLines[1];
                        this.aboutDesc = desc;
                        this.aboutDesc = desc.replace("\\n", "\n");
                        this.aboutDesc = this.aboutDesc.replace("　", " ");
                        this.aboutDesc = this.aboutDesc.trim();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getDrawableUri, the name is matched as given, with any extension kept, and the first
     * drawable whose name contains it is loaded.
     */
    public final Drawable getDrawable(String imageName) {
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
            if (name.contains(imageName)) {
                return resources.getDrawable(resources.getIdentifier(name, "drawable", packageName));
            }
        }
        return null;
    }

    public final int getPassageCount() {
        return this.passages.size();
    }

    /**
     * Only a known passage with no rows yet is loaded; the callback is called only after a
     * download, not for cached or bundled loads.
     */
    public final void loadPassage(String id, DetailLoadCallback callback) {
        Passage passage = findPassage(id);
        // Remote passages load from the cached file when present; otherwise a download is started
        // once, and a second request while downloading only shows an error toast. The download's
        // end, with or without the file, lets a later request start another.
        if (passage != null && passage.getItemCount() <= 0) {
            if (passage.remote) {
                if (StoragePaths.fileExists(StoragePaths.getLocalPath(String.format("%s.dat", id)))) {
                    loadFromFile(id);
                    return;
                } else if (passage.downloading) {
                    CoverProvider.showToast(this.context, "数据下载失败，请稍后重试");
                    return;
                } else {
                    passage.downloading = true;
                    ConfigLoader.SingletonHolder.instance.fetchPageConfig(id, false, new DetailLoadCallback() {
                        @Override
                        public final void onResult(String time, String path) {
                            passage.downloading = false;
                            PassageManager.this.loadFromFile(id);
                            if (callback != null) {
                                callback.onResult(time, path);
                            }
                        }
                    });
                    return;
                }
            }
            // Bundled passages are read from the asset passage/p<id>.dat.
            Passage localPassage = findPassage(id);
            if (localPassage == null || localPassage.getItemCount() > 0) {
                return;
            }
            String fileName = String.format("passage/p%s.dat", id);
            try {
                parseContent(id, this.context.getResources().getAssets().open(fileName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Exits early on a null stream, an unknown id, a passage that already has rows or an empty
     * stream, so repeated calls leave the rows unchanged.
     */
    public final void parseContent(String id, InputStream inputStream) {
        if (inputStream == null) {
            return;
        }
        Passage passage = findPassage(id);
        if (passage == null || passage.getItemCount() > 0) {
            return;
        }
        try {
            int size = inputStream.available();
            if (size < 1) {
                return;
            }
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String content = AdLogger.decode(buffer);
            // Content without any markup or line breaks is encoded.
            if (!content.contains("<h1>") && !content.contains("<pic>") && !content.contains("\n")) {
                content = CommonConfigManager.Holder.INSTANCE.decode(content);
            }
            // Every parsed passage starts with a title row (type 0) and a source/author/date row
            // (type 1).
            PassageItem titleItem = new PassageItem();
            passage.addItem(titleItem);
            titleItem.title = passage.title;
            titleItem.itemType = 0;
            PassageItem metaItem = new PassageItem();
            passage.addItem(metaItem);
            metaItem.title = String.format("来源：%s   作者：%s     %s", passage.source, passage.author, passage.date);
            metaItem.itemType = 1;
            // Tabs become four spaces and full-width spaces become plain ones before the text is
            // split into lines.
            String text = content.replace("\r", "").replace("\t", "    ").replace("　", " ");
            if (text.contains("\n")) {
                String[] lines = text.split("\n");
                for (int i = 0; i < lines.length; i++) {
                    String rawLine = lines[i];
                    String trimmed;
                    // Lines starting with // before trimming are comments; blank lines are
                    // dropped.
                    if (rawLine.indexOf("//") != 0 && !(trimmed = rawLine.trim()).isEmpty()) {
                        // An escaped \n inside a line becomes a real line break within the same
                        // row.
                        String line = trimmed.replace("\\n", "\n");
                        // Tags are found anywhere in the line and checked in this order: <pic>,
                        // <img>, <h1>. For example, "<img>map.png</img>" becomes an image row
                        // (type 4) whose content is the URI of a drawable named like "map", or
                        // null if none matches.
                        if (line.contains("<pic>")) {
                            String pic = line.replace("<pic>", "");
                            PassageItem picItem = new PassageItem();
                            passage.addItem(picItem);
                            picItem.content = resolveImage(pic);
                            picItem.itemType = 4;
                        } else if (line.contains("<img>")) {
                            String pic = line.replace("<img>", "").replace("</img>", "");
                            PassageItem imgItem = new PassageItem();
                            passage.addItem(imgItem);
                            imgItem.content = resolveImage(pic);
                            imgItem.itemType = 4;
                        } else if (line.contains("<h1>")) {
                            PassageItem headingItem = new PassageItem();
                            passage.addItem(headingItem);
                            headingItem.itemType = 2;
                            // For example, "<h1> Part One" gives the heading "Part One".
                            headingItem.title = line.replace("<h1>", "").trim();
                        } else {
                            PassageItem paragraphItem = new PassageItem();
                            passage.addItem(paragraphItem);
                            paragraphItem.itemType = 3;
                            paragraphItem.title = line;
                        }
                    }
                }
                // These closing rows are added only when the text had line breaks: a notice row
                // (5), a favorite row (23 or 24) and a banner row (9).
                PassageItem tailItem = new PassageItem();
                passage.addItem(tailItem);
                tailItem.title = "\n(文章内容来源网络，如有侵权请联系客服删除)";
                tailItem.itemType = 5;
                PassageItem favoriteItem = new PassageItem();
                passage.addItem(favoriteItem);
                // The favorite label is fixed at parse time and is not updated here by later
                // toggles.
                if (Favorites.FavoritesHolder.INSTANCE.isFavorite(id)) {
                    favoriteItem.title = "已经收藏";
                    favoriteItem.itemType = 24;
                } else {
                    favoriteItem.title = "加入收藏";
                    favoriteItem.itemType = 23;
                }
                PassageItem bannerItem = new PassageItem();
                passage.addItem(bannerItem);
                bannerItem.title = "banner";
                bannerItem.itemType = 9;
            }
            // Runs even when the content had no line breaks, in which case the related rows follow
            // just the title and meta rows.
            loadRelatedPassages(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to getDrawableUri with this manager's context and returns null when nothing
     * matches.
     */
    public final String resolveImage(String imageName) {
        return getDrawableUri(this.context, imageName);
    }
}
