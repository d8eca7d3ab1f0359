/*
 * Builds video categories from type-16 rules read from the config file "o_c_s_vdo.dat".
 * scanCategories loads the rules, names a category for each rule, and for each scan root looks
 * under root/relativePath for files matching the rule's patterns, skipping .jpg files. Categories
 * with no files are dropped, those with the same name are merged, and the list is sorted before it
 * is returned. Cancellation stops the work between rules and between directory entries.
 */
package clear.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoCategory;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;
import com.qihoo.cleandroid.sdk.utils.I18NUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoScanner {
    private static final String TAG = "hu";
    private final Context context;
    /**
     * If null, the scan is never cancelled.
     */
    public CancelChecker cancelChecker;

    public interface CancelChecker {
        boolean isCancelled();
    }

    public VideoScanner(Context context, CancelChecker cancelChecker) {
        this.context = context;
        this.cancelChecker = cancelChecker;
    }

    /**
     * The path scanned is root/relativePath, plus /subPath when subPath is set; only type 16 rules
     * are scanned.
     */
    private void scanRootPath(ScanRule scanRule, String rootPath, VideoCategory category) {
        if (!isCancelled() && !TextUtils.isEmpty(rootPath)) {
            String hitPath = rootPath + File.separator + scanRule.relativePath;
            if (!TextUtils.isEmpty(scanRule.subPath)) {
                hitPath = hitPath + File.separator + scanRule.subPath;
            }
            if (scanRule.type == 16) {
                scanDirectory(hitPath, scanRule, category);
            }
        }
    }

    private void scanDirectory(String scanPath, ScanRule rule, VideoCategory category) {
        try {
            // Up to 30000 entries are listed; with a recursive rule, subdirectories are followed
            // at any depth. Any exception ends the scan of this directory, and the items already
            // added stay in the category.
            List<JniFileInfo> scanFiles = FileLister.listFiles(scanPath, 30000);
            if (scanFiles != null && scanFiles.size() > 0) {
                for (JniFileInfo fi : scanFiles) {
                    if (isCancelled()) {
                        return;
                    }
                    if (fi.isDirectory()) {
                        if (rule.recursive) {
                            scanDirectory(scanPath + File.separator + fi.mName, rule, category);
                        }
                    } else {
                        // There is no break after a match, so a file matching two patterns is
                        // added twice.
                        for (String pattern : rule.patterns) {
                            // Names ending in ".jpg" or ".JPG" are skipped whatever the pattern.
                            if (!fi.mName.endsWith(".jpg") && !fi.mName.endsWith(".JPG")
                                    && FileUtils.matchesPattern(pattern, fi.mName)) {
                                VideoInfo item = new VideoInfo();
                                item.source = rule.name;
                                item.type = rule.type;
                                // Each such entry is a file to delete, and the file itself serves
                                // as its icon and play path.
                                item.isDelFile = true;
                                item.path = scanPath + File.separator + fi.mName;
                                item.id = IdGenerator.nextVideoId();
                                item.appID = rule.appId;
                                item.size = fi.mLength;
                                item.title = fi.mName;
                                item.iconPath = item.path;
                                item.playPath = item.path;
                                item.dateAdded = fi.mTime / 1000;
                                item.hitPath = scanPath;
                                category.videoList.add(item);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each line holds ';'-separated fields: type, name, English name, appId, recursive flag ("1"
     * means true), relative path and '|'-separated patterns. For example,
     * "16;A;B;2;1;Movies;*.mp4|*.mkv" gives appId 2, recursive, path "movies" and two patterns.
     * Lines with too few fields or a bad appId throw and are skipped, and a null read gives an
     * empty list.
     */
    public List<ScanRule> loadRules() {
        List<ScanRule> rules = new ArrayList();
        List<String> lines = FileUtils.readConfigLines(this.context, "o_c_s_vdo.dat");
        if (lines == null) {
            return rules;
        }
        for (String line : lines) {
            try {
                if (!TextUtils.isEmpty(line)) {
                    String[] fields = line.split(";");
                    if (fields.length >= 2 && fields[0].equals("16")) {
                        boolean z;
                        ScanRule item = new ScanRule();
                        item.type = 16;
                        item.name = fields[1];
                        item.englishName = fields[2];
                        item.appId = Integer.parseInt(fields[3]);
                        if (fields[4].equals("1")) {
                            z = true;
                        } else {
                            z = false;
                        }
                        item.recursive = z;
                        // Locale.US keeps the lowercasing the same on every device locale.
                        item.relativePath = fields[5].toLowerCase(Locale.US);
                        String[] patterns = fields[6].split("\\|");
                        if (patterns.length > 0) {
                            item.patterns = new ArrayList(2);
                            for (String p : patterns) {
                                item.patterns.add(p);
                            }
                        }
                        rules.add(item);
                    }
                }
            } catch (Exception e) {
            }
        }
        return rules;
    }

    /**
     * A Chinese UI uses the rule's name. For other languages, appId 2 and 1 get a localized
     * lookup, and any other appId keeps the rule's name. Once cancelled, the remaining rules are
     * skipped, but the categories built so far are still sorted and returned.
     */
    public List<VideoCategory> scanCategories(List<String> scanRoots) {
        List<VideoCategory> list = new ArrayList();
        List<ScanRule> rules = loadRules();
        if (rules == null || rules.size() == 0) {
            return list;
        }
        for (ScanRule rule : rules) {
            if (isCancelled()) {
                break;
            }
            boolean isNewCategory;
            VideoCategory category = new VideoCategory();
            if (I18NUtils.isLangChinese()) {
                category.name = rule.name;
            } else if (rule.appId == 2) {
                category.name = LocalizedNames.getName(this.context, NameResIds.appId2Name, rule.name, rule.englishName);
            } else if (rule.appId == 1) {
                category.name = LocalizedNames.getName(this.context, NameResIds.appId1Name, rule.name, rule.englishName);
            } else {
                category.name = rule.name;
            }
            for (String root : scanRoots) {
                scanRootPath(rule, root, category);
            }
            if (category.videoList.size() == 0) {
                continue;
            }
            // Merge into an existing category of the same name, if any
            isNewCategory = true;
            for (VideoCategory c : list) {
                if (category.name.equals(c.name)) {
                    c.videoList.addAll(category.videoList);
                    isNewCategory = false;
                    break;
                }
            }
            // Only categories added as new get an id, so merged ones use none.
            if (isNewCategory) {
                category.id = IdGenerator.nextCategoryId();
                list.add(category);
            }
        }
        CommonVideoScanner.sortCategories(list);
        return list;
    }

    public boolean isCancelled() {
        if (this.cancelChecker != null) {
            return this.cancelChecker.isCancelled();
        }
        return false;
    }
}
