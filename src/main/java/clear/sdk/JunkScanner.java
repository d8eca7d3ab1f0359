/*
 * Finds junk files on storage for a set of packages in two phases. After configure, prepareScan
 * reads the scan flags and builds the item list through loadScanList: a database query, owner
 * resolution for each item on a thread pool, cache records, then filters. It repeats this for
 * clone paths, prunes both lists with prepareItems and counts progress units. runScan then passes
 * each list to scanParallel, which walks directories through scanPath and scanDirectory, adds
 * counts and sizes into the items, and sends finished items through finalizeItem and reportItem to
 * the reporter. scannedPaths, the lock and the progress counters are shared by the worker threads.
 */
package clear.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.qihoo.cleandroid.sdk.i.JniFileInfo;
import com.qihoo.cleandroid.sdk.i.plugins.ISDKAssist;
import com.qihoo.cleandroid.sdk.utils.OpLog;
import com.qihoo.cleandroid.sdk.utils.StorageDeviceUtils;

import app.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Junk scanner: loads cache and residual items from the database, resolves the
 * packages they belong to, then walks their directories in parallel and reports
 * the sizes found.
 */
public class JunkScanner extends BaseScanner {
    /**
     * Set by configure and used by loadScanList and resolveItem for alias lookup, child collection
     * and cache records, so configure must run before prepareScan.
     */
    private ScanRules scanRules;
    /**
     * Opened at the start of each loadScanList call and closed and cleared at its end; resolve
     * tasks fetch it through create, and cancel flags it only while it is open.
     */
    private DbHelper dbHelper;
    /**
     * Pool that exists only during scanParallel; scanDirectory hands it to ScanUtils.calcDirSize
     * when it estimates a large directory.
     */
    private ExecutorService executor = null;
    /**
     * Read by ScanUtils.sizeLimit to choose the size cap for the storage root being walked.
     */
    private List<StorageDeviceUtils.StorageDevice> storageDevices = null;
    private List<String> excludeList;
    private ItemResolver itemResolver;
    /**
     * Receives media files or large files seen in scanDirectory, depending on mediaEnabled and
     * largeFileEnabled.
     */
    private FileCallback fileCallback = null;
    /**
     * Created lazily under lock by cleanWithSubScanner and then shared by all workers; cancel
     * forwards to it.
     */
    private SubScanner subScanner = null;
    /**
     * Paths already claimed by earlier items. Cache records whose path is listed here are skipped,
     * and prepareItems removes items lying under these paths; getScannedPaths returns this same
     * list.
     */
    private List<String> scannedPaths = null;
    /**
     * Used both as the query input for loadScanList and as the base directories that scanPath
     * joins each relative item path onto.
     */
    private ArrayList<String> packageNames;
    /**
     * Clone paths read from ClearSdkModule in configure and handled like packageNames in a second
     * load and scan pass.
     */
    private ArrayList<String> cloneNames;

    /**
     * Incremented under lock each time a unit finishes; totalCount is set by countItems and raised
     * by one for each days-ago copy that scanParallel creates.
     */
    private int progressCount = 0;
    private int totalCount = 0;

    private final PackageManager packageManager;
    /**
     * Guards lazy creation of subScanner and every setProgress call made from worker threads.
     */
    private final Object lock = new Object();

    /**
     * Maps a lower-cased path to its display entry. loadCleanInfo and buildCleanInfoMap do nothing
     * while it is null, and prepareScan creates it.
     */
    public HashMap<String, CacheInfo.Entry> cleanInfoMap;
    /**
     * Result of prepareItems; countItems and runScan read it, so prepareScan has to run before
     * runScan.
     */
    private ArrayList<CleanItem> normalItems;
    /**
     * May be null; when it is enabled it receives the children of items whose owner app was
     * resolved.
     */
    private CacheMonitor cacheMonitor;

    /**
     * Taken from ScanConfig at construction; scanPath checks relative paths against it.
     */
    private List<String> skipList = null;
    private RuleSet ruleSet;
    private ArrayList<CleanItem> cloneItems;
    private SizeCollector sizeCollector;
    /**
     * These flags are set by prepareScan from the scan flags. filterItems reads residual, hidden
     * and sdcard to keep item types 321, 323 and 33, and scanDirectory reads media and largeFile
     * to pick files for fileCallback.
     */
    private boolean sdcardEnabled = false;
    private boolean residualEnabled = false;
    private boolean hiddenEnabled = false;
    private boolean largeFileEnabled = false;
    private boolean mediaEnabled = false;
    private boolean cacheEnabled = false;
    private ProgressListener progressListener = null;
    private static List<String> protectedPackages;
    private static List<String> excludedPackages;

    /**
     * Only captures context-level helpers; the rules, storage devices and package lists stay null
     * until configure is called.
     */
    public JunkScanner(Context context, RuleSet ruleSet, ItemResolver itemResolver, CacheMonitor cacheMonitor) {
        super(context);
        this.ruleSet = ruleSet;
        this.itemResolver = itemResolver;
        packageManager = this.context.getPackageManager();
        this.skipList = ScanConfig.getInstance().getSkipList();
        scannedPaths = new ArrayList<>();
        this.cacheMonitor = cacheMonitor;
        this.sizeCollector = new SizeCollector(context);
    }

    /**
     * Static accessor used by the resolve tasks; it returns the helper of the loadScanList call in
     * progress, and null before or after one.
     */
    public static DbHelper create(JunkScanner js) {
        return js.dbHelper;
    }

    /**
     * Returns null when the item's own path is protected and appSystemCacheSwitch is off.
     * Otherwise it removes protected children, walking from the end so that earlier indices stay
     * valid, and drops the parent if that empties its child list. Example: children [protected a,
     * b] become [b] and the item is kept. Any exception is swallowed and the item is returned as
     * it stands at that point.
     */
    private CleanItem pruneItem(CleanItem cleanItem) {
        try {
            if (ScanUtils.isProtectedPath(cleanItem.path, null) && !ClearSdkModule.appSystemCacheSwitch) {
                return null;
            }
            if (!FileUtils.isEmpty(cleanItem.children)) {
                for (int i = cleanItem.children.size() - 1; i >= 0; i--) {
                    if (ScanUtils.isProtectedPath(cleanItem.children.get(i).path, null) && !ClearSdkModule.appSystemCacheSwitch) {
                        cleanItem.children.remove(i);
                    }
                }
                if (FileUtils.isEmpty(cleanItem.children)) {
                    return null;
                }
            }
        } catch (Throwable ignore) {
        }
        return cleanItem;
    }

    /**
     * Applies queryMode: 11 keeps the item unchanged, 12 keeps checked or expandable children, 13
     * keeps unchecked ones, and any other mode returns null so the item is dropped.
     */
    private CleanItem filterByType(CleanItem item, int type) {
        if (11 == type) {
            return item;
        }

        if (12 == type) { //只保留有子结点或勾选的
            final List<CleanItem> children = item.children;
            if (children != null && children.size() != 0) {
                final ArrayList<CleanItem> filtered = new ArrayList<>();
                for (CleanItem child : item.children) {
                    // Example for mode 12: children [checked x, expandable y, unchecked z] become
                    // [x, y]; if only [y] were left, the item would be dropped by the check below.
                    if (child.checked || child.expandable) {
                        filtered.add(child);
                    }
                }
                if (filtered.size() == 0) {
                    return null;
                }

                // 扩展结点，单独存在则丢弃
                if (filtered.size() == 1 && filtered.get(0).expandable) {
                    return null;
                }
                item.children = filtered;
            } else {
                // A childless item survives mode 12 only when it is itself checked.
                if (!item.checked) {
                    return null;
                }
            }
            return item;
        }

        // Mirror of mode 12 that keeps unchecked children; a childless item survives only when it
        // is unchecked, and a lone expandable child is kept here.
        if (13 == type) {
            final List<CleanItem> children = item.children;
            if (children != null && children.size() != 0) {
                final ArrayList<CleanItem> filtered = new ArrayList<>();
                for (CleanItem child : item.children) {
                    if (!child.checked) {
                        filtered.add(child);
                    }
                }
                if (filtered.size() == 0) {
                    return null;
                }
                item.children = filtered;
            } else {
                if (item.checked) {
                    return null;
                }
            }
            return item;
        }
        return null;
    }

    /**
     * 多渠道收集扫描结果，
     * 三种方式：默认，规则和规则机动。
     */
    public static List<CleanItem> collectResults(List<String> oemPaths, ScanRules rules, CleanItem item, String label, String path, List<CleanItem> arrayList, DbHelper helper) {
        // Appends three sources in order: default items, matched items, then fallback items.
        // appendChildren links each one in the database under the item. Nested paths are dropped
        // once, right after the matched set is added. The result is null when arrayList and all
        // three sources are null.
        List<CleanItem> results = arrayList;

        results = appendChildren(item, label, results, rules.getDefaultItems(path, item), helper);

        // Nested-path pruning runs only when matched items exist, so the fallback items added
        // afterwards are not pruned against the others.
        List<CleanItem> children = rules.getMatchedItems(path, oemPaths, item);
        if (children != null) {
            results = appendChildren(item, label, results, children, helper);
            JunkScanner.dropNestedPaths(results);
        }

        return appendChildren(item, label, results, rules.getFallbackItems(path, oemPaths, item), helper);
    }

    /**
     * Links every child of other to item with its rank, then merges. When than is null, the other
     * list itself becomes the result, so later appends go into that list object.
     */
    private static List<CleanItem> appendChildren(CleanItem item, String app, List<CleanItem> than, List<CleanItem> other, DbHelper dbHelper) {
        List<CleanItem> unionList = than;
        if (other != null) {
            for (CleanItem child: other) {
                dbHelper.link(item, child, app, child.rank);
            }

            if (unionList == null) {
                unionList = other;
            } else {
                unionList.addAll(other);
            }
        }
        return unionList;
    }

    /**
     * 扫描预处理：从数据库获取扫描列表，并为每一项解析所属的应用
     */
    private ArrayList<CleanItem> loadScanList(ArrayList<String> packages, boolean appClone) {
        // Shared by every resolve task below, which add to it from pool threads; type 323 items
        // are added to it directly by this thread.
        List<CleanItem> arrayList = StringUtils.emptyList();

        long start = System.currentTimeMillis();

        // A new helper is opened for each call, and scanRules is pointed at it before any query or
        // resolve step uses it.
        QueryParams queryParams = QueryBuilder.build(context, packages);
        dbHelper = new DbHelper(context);
        scanRules.setDbHelper(dbHelper);
        scanRules.setExcludeList(excludeList);

        //处理卸载残留数据
        final ItemChecker itemChecker = new ItemChecker(context, packages);
        List<String> uninstallPkgs = new ArrayList<>();
        if (ClearSdkModule.isUninstallTrashCheckerSwitch()) {
            itemChecker.begin();
        }

        List<CleanItem> items = null;
        // A failed or null query closes the helper and returns an empty copy without running any
        // resolve step.
        try {
            items = dbHelper.query(queryParams);
        } catch (Throwable ignore) {
        }

        if (null == items) {
            dbHelper.close();
            dbHelper = null;
            return new ArrayList<>(arrayList);
        }

        int index = 0;
        final ArrayList<String> notSetupedPkg = new ArrayList<>(4);
        final String suspectedLabel = LocalizedNames.get(context, NameResIds.SUSPECTED, "疑似", "Suspected");
        // Core and maximum size are both the core count with an unbounded queue, so every task is
        // queued and none is rejected while the pool runs; CallerRunsPolicy would run a rejected
        // task on this thread.
        final int nThread = LocalizedNames.getCoreCount();
        ScanExecutor scanPool = new ScanExecutor("s_cl-p-scanp-0", nThread, nThread,
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.CallerRunsPolicy());
        scanPool.stopped = false;

        while (true) {

            // Submission stops early on cancel or when the pool is marked stopped; tasks already
            // queued still run.
            if (index >= items.size() || isCancelled() || scanPool.stopped) {
                break;
            }

            final CleanItem item = items.get(index);
            if (item == null) {
                index++;
                continue;
            }

            // Type 323 items skip owner resolution and go straight into the list; all other types
            // are resolved on the pool.
            if (323 != item.type) {

                // Final copies are needed because the anonymous Runnable can only capture
                // effectively final locals.
                final List<CleanItem> finalArrayList = arrayList;
                final ArrayList<String> finalNotSetupedPkg = notSetupedPkg;
                final ItemChecker finalItemChecker = itemChecker;
                final List<String> finalUninstallPkgs = uninstallPkgs;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Exceptions from one item are swallowed, so that item only goes
                            // missing from the results and the other tasks go on.
                            resolveItemFor(JunkScanner.this, JunkScanner.create(JunkScanner.this), item, finalArrayList, appClone, finalNotSetupedPkg, suspectedLabel, packages, finalItemChecker, finalUninstallPkgs);
                        } catch (Throwable ignore) {
                        }
                    }
                };
                scanPool.execute(runnable);
            } else {
                arrayList.add(item);
            }
            index++;
        }

        // shutdown lets queued tasks finish; awaitTermination then waits at most 90 seconds, and
        // an interrupt ends the wait early without being rethrown.
        try {
            scanPool.shutdown();
        } catch (Exception e) {
        }

        try {
            scanPool.awaitTermination(90L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
        }
        scanPool.stopped = true;

        // Stores the ids of items marked suspected and the "seconds,path" records of uninstall
        // residue found by resolveItem.
        ScanPrefs.putList(context, "tct_std_pkg_notsetuped", notSetupedPkg);
        ScanPrefs.putList(context, "tct_std_uninstall_pkg_missed", uninstallPkgs);

        if (ClearSdkModule.isUninstallTrashCheckerSwitch()) {
            itemChecker.end();
        }

        dbHelper.close();
        dbHelper = null;

        OpLog.log(1, "cl", "queryDB time: " + (System.currentTimeMillis() - start), "clear_sdk_trash_clear");

        if (isCancelled()) {
            return new ArrayList<>();
        }

        // Cache records are added after the database items: a record whose path is already claimed
        // is skipped, and for record types "20" and "21" children with already claimed paths are
        // removed, the record being skipped if none remain.
        List<CacheRecord> cacheRecords = scanRules.getRecords(packages);
        if (cacheRecords != null) {
            for (CacheRecord record : cacheRecords) {
                if (isCancelled()) {
                    return new ArrayList<>();
                }

                if (scannedPaths.contains(record.path)) {
                    continue;
                }

                if (!TextUtils.isEmpty(record.type)) {
                    if (record.type.equals("20") || record.type.equals("21")) {
                        if (record.children != null && !record.children.isEmpty()) {
                            Iterator<CleanItem> iterator = record.children.iterator();
                            while (iterator.hasNext()) {
                                CleanItem child = iterator.next();
                                if (!TextUtils.isEmpty(child.path) && scannedPaths.contains(child.path)) {
                                    iterator.remove();
                                }
                            }

                            if (record.children.isEmpty()) {
                                continue;
                            }
                        }
                    }
                }

                // Claiming the path here stops a later record with the same path from being added
                // twice.
                scannedPaths.add(record.path);
                DbHelper.markUsed(record);
                arrayList.add(record);
            }
        }

        // The count taken before applyFilter is passed on to sizeCollector together with the
        // filtered list.
        int preCount = arrayList.size();
        ScanUtils.applyFilter(context, packages, arrayList, excludeList, true, ruleSet, itemResolver);

        sizeCollector.apply(context, packages, arrayList, preCount, excludeList, ruleSet, itemResolver);

        // Claims the leaf paths of everything loaded, so prepareItems and later cache-record
        // checks treat them as taken.
        collectScannedPaths(new ArrayList<>(arrayList));

        if (TraceLog.enabled) {
            TraceLog.begin(context);
        }

        if (AppDebug.DEBUG) {
            OpLog.log(2, "cl", "loadScanList end", "clear_sdk_trash_clear");
        }
        return new ArrayList<>(arrayList);
    }

    /**
     * Runs on a loadScanList pool thread. It looks for the first listed package that isValidName
     * (clone user) or isValidNameAlt accepts, then falls back to an alias found by path. If no
     * owner is found and the assist does not report any listed package as uninstalled, the item
     * gets state 10 and a suspected label. Items with no owner and without state 10 are scanned as
     * folders (type 33) under the uninstall checker; all others go through processSpecialItem as
     * type 321.
     */
    private void resolveItem(DbHelper dbHelper, CleanItem item, List<CleanItem> dbItems, boolean appClone, List<String> notSetupedPkg, String suspectedLabel, ArrayList<String> packages, ItemChecker itemChecker, List<String> uninstallPkgs) {
        String lowerCasePath = item.path.toLowerCase(Locale.US);
        String foundPkg = null;
        boolean nameValid = false;
        List<String> pkList = item.packages;
        if (pkList != null) {
            for (String pk : pkList) {
                nameValid = appClone ?
                        LocalizedNames.isValidName(context, pk, ClearSdkModule.getAppCloneUserId())
                        : LocalizedNames.isValidNameAlt(context, pk);
                if (nameValid) {
                    foundPkg = pk;
                    break;
                }
            }

            // The alias is appended to item.packages, so later package-based exclusion in
            // filterItems also checks it.
            if (!nameValid) {
                String alias = scanRules.findAlias(lowerCasePath);
                if (alias != null) {
                    if (item.packages != null) {
                        item.packages.add(alias);
                    }
                    nameValid = true;
                    foundPkg = alias;
                }
            }

            if (nameValid) {
                item.label = AppInfoUtils.getAppLabel(foundPkg, packageManager);
                item.pkgName = foundPkg;

                // Clears state 10 once an owner is found, so an item marked suspected before
                // returns to normal handling.
                if (10 == item.state) {
                    item.state = 0;
                }
            }

            // no installed package found: ask the assist whether any of them is known to be uninstalled
            if (!nameValid) {
                ISDKAssist sdkAssist = ClearSdkModule.getInstance().getSdkAssist();
                if (sdkAssist != null && item.packages != null) {
                    boolean uninstalled = false;
                    for (String p: item.packages) {
                        uninstalled = sdkAssist.isAppUninstalled(p);
                        if (uninstalled) {
                            break;
                        }
                    }

                    // If the assist is null or item.packages is null, nothing changes here, and
                    // the item goes to the folder branch below.
                    if (!uninstalled) {
                        notSetupedPkg.add(String.valueOf(item.id));
                        item.state = 10;
                        item.label = StringUtils.joinPrefix("(", suspectedLabel, ")").append(item.label).toString();
                    }
                }
            }
        }

        // An item marked suspected (state 10) takes the else branch and is scanned like an
        // installed app's item, only with the prefixed label.
        if (!nameValid && 10 != item.state) {
            // 1: owner app not installed, scan as folder

            int checkResult = 1;
            if (ClearSdkModule.isUninstallTrashCheckerSwitch()) {
                checkResult = itemChecker.check(item, appClone);
            }

            // daysAgo is reset to 0, which turns off scanDirectory's age filter for these items.
            item.type = 33;
            item.daysAgo = 0;

            List<CleanItem> children = dbHelper.findChildren(item, foundPkg, packages, scanRules);

            List<CleanItem> collectedChildren = collectResults(packages, scanRules, item, foundPkg, lowerCasePath, children, dbHelper);

            if (collectedChildren != null) {
                for (CleanItem child : collectedChildren) {
                    child.type = 33;
                }
                item.children = collectedChildren;

            } else {
                // With no collected children, pkgName falls back to the first listed package when
                // no owner set it.
                if (TextUtils.isEmpty(item.pkgName)) {
                    if (item.packages != null && item.packages.size() > 0) {
                        item.pkgName = item.packages.get(0);
                    }
                }
            }

            // The item is added before the SubScanner pass so that pass can see it; result 3 below
            // takes it out again.
            dbItems.add(item);

            SubScanner resolver = new SubScanner(context, null);
            // The database is updated only when the SubScanner pass returns false and the item has
            // children.
            if (!resolver.resolve(item, dbItems, packages) && item.children != null) {
                dbHelper.update(item, item.children);
            }

            // Result 3 records "<epoch seconds>,<path>", marks the item handled and removes it, so
            // it is not scanned.
            if (checkResult == 3) {
                uninstallPkgs.add(StringUtils.newBuilder("").append(System.currentTimeMillis() / 1000L).append(",").append(item.path).toString());
                item.handled = true;
                dbItems.remove(item);
                return;
            }

            // Result 2 sets status 1 on the children, or on the item when it has none, and links
            // with "2" only for entries whose status actually changed.
            if (checkResult == 2) {
                if (collectedChildren != null) {
                    for (CleanItem child : collectedChildren) {
                        final int oldStatus = child.status;
                        child.status = 1;
                        if (oldStatus != 1) {
                            dbHelper.link(item, child, "2");
                        }
                    }
                } else {
                    final int oldStatus = item.status;
                    item.status = 1;
                    if (oldStatus != 1) {
                        dbHelper.link(item, item, "2");
                    }
                }
                item.handled = true;
            }
        } else {
            // 2: owner app installed or uninstalled
            processSpecialItem(dbHelper, packages, dbItems, scanRules, item, foundPkg, lowerCasePath, appClone);

            // The field is read into a local once, so a concurrent reassignment cannot split the
            // null check and the use.
            CacheMonitor monitor = cacheMonitor;
            if (monitor != null && monitor.isEnabled()) {
                if (item.children != null) {
                    cacheMonitor.onItems(item.path, item.children);
                }
            }

            SubScanner resolver = new SubScanner(context, null);
            resolver.resolve(item, dbItems, packages);
        }
    }

    /**
     * Marks the item type 321 and collects its children. A null result adds the item without
     * children and records its path in TraceLog. An empty but non-null result leaves the item out.
     * Otherwise every child is retyped 321 and attached before the item is added.
     */
    public static void processSpecialItem(DbHelper dbHelper, List<String> packages, List<CleanItem> dbItems, ScanRules scanRules, CleanItem item, String pkg, String path, boolean appClone) {
        item.type = 321;
        List<CleanItem> children = dbHelper.findChildren(item, pkg, packages, scanRules, appClone);

        List<CleanItem> results = collectResults(packages, scanRules, item, pkg, path, children, dbHelper);

        if (results == null) {
            dbItems.add(item);
            TraceLog.markSeen(packages, item.path);
        } else if (results.size() > 0) {
            for (CleanItem child : results) {
                child.type = 321;
            }
            item.children = results;
            dbItems.add(item);
        }
    }

    /**
     * 调用清理（及扫描）函数
     */
    private void cleanItem(CleanItem item, CleanItem root, ArrayList<String> packages, DirTaskCallback dirCallback) {
        // Keyed items (keyType 1) are replaced in root by the items ChildSearcher finds, inserted
        // at the front. Items with ownerPath go to the shared SubScanner and are dropped from root
        // when they come back with size 0. Everything else is scanned by path.
        if (!TextUtils.isEmpty(item.keyName) && item.keyType == 1) {
            root.children.remove(item);
            ChildSearcher searcher = new ChildSearcher(dirCallback);
            List<CleanItem> result = searcher.search(packages, item);

            if (!FileUtils.isEmpty(result)) {
                root.children.addAll(0, result);
            }

        } else if (!TextUtils.isEmpty(item.ownerPath)) {
            cleanWithSubScanner(item, packages, root, dirCallback);
            if (item.size == 0) {
                root.children.remove(item);
            }

        } else {
            cleanItem(item, packages, root, dirCallback);
        }
    }

    /**
     * Only creation takes the lock; the scan itself runs outside it, so workers call scan on the
     * shared instance at the same time.
     */
    private void cleanWithSubScanner(CleanItem item, ArrayList<String> packages, CleanItem result, DirTaskCallback dirCallback) {
        synchronized (lock) {
            if (subScanner == null) {
                subScanner = new SubScanner(context, dirCallback);
            }
        }

        this.subScanner.scan(item, packages, result);
    }

    /**
     * Decides whether a scanned item reaches reportItem. A scan that found directories but gave
     * size 0 marks an unhandled item status 2, except for the "autonavidata60" path. Type 368 is
     * reported only with size above 0. Non-empty items of other types lose zero-size children and
     * are reported only if children remain. Zero-size items are reported only when of type 33 and
     * not a childless kind 2.
     */
    private void finalizeItem(CleanItem item, boolean result) {
        if (result && item.size == 0) {
            final String path = item.path;
            if (path != null && !path.equals("autonavidata60")) {
                if (!item.handled) {
                    item.status = 2;
                }
            }
        }

        final int type = item.type;
        if (368 == type) {
            if (item.size <= 0) {
                return;
            }
        } else {
            // For type 33, expandable children whose directories were never found or entered are
            // dropped.
            if (type == 33) {
                if (item.children != null && item.children.size() > 0) {
                    for (int i = item.children.size() - 1; i >= 0; i--) {
                        CleanItem child = item.children.get(i);
                        if (child.expandable && !child.expanded) {
                            item.children.remove(i);
                        }
                    }
                }
            }

            if (item.size != 0) {
                if (item.children != null && item.type != 33) {
                    for (int i = item.children.size() - 1; i >= 0; i--) {
                        try {
                            CleanItem child = item.children.get(i);
                            if (child.size == 0) {
                                item.children.remove(child);
                                // Subtracting the child's extraSize keeps the parent's debris
                                // total matching the children it keeps.
                                item.extraSize -= child.extraSize;
                            }
                        } catch (Exception e) {
                        }
                    }

                    if (item.children.size() <= 0) {
                        return;
                    }
                }
            } else {
                if (item.kind == 2 && (item.children == null || item.children.size() == 0)) {
                    return;
                }
                if (item.type != 33) {
                    return;
                }
            }
        }

        reportItem(item);
    }

    /**
     * Before reporting, type 33 items that are not handled get status 2 on zero-size children, and
     * on themselves when their own size and every child's size is 0. With scanFileDebris and
     * extraSize above 0, a copy carrying only the debris part is reported first, and the rest of
     * the item is then reported with extraSize 0.
     */
    private void reportItem(CleanItem item) {
        if (isCancelled()) {
            return;
        }

        if (33 == item.type) {
            if (!item.handled) {
                boolean allEmpty = item.size == 0;
                if (item.children != null) {
                    for (CleanItem child: item.children) {
                        if (child.size == 0) {
                            child.status = 2;
                        } else {
                            allEmpty = false;
                        }
                    }
                }

                if (allEmpty) {
                    item.status = 2;
                }
            }
        }

        if (ClearSdkModule.scanFileDebris && item.extraSize > 0) {
            CleanItem itemCopy = null;
            try {
                itemCopy = item.copy();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            if (itemCopy != null) {
                if (itemCopy.children != null && itemCopy.children.size() > 0) {
                    ArrayList<CleanItem> splitChildren = new ArrayList<>();
                    // Index i is used in both the copy and the original, so they must list
                    // children in the same order; removals happen only at i while walking down,
                    // which keeps the lower indices aligned.
                    for (int i = itemCopy.children.size() - 1; i >= 0; i--) {
                        if (itemCopy.children.get(i).extraSize == 0) {
                            itemCopy.count -= itemCopy.children.get(i).count;
                            itemCopy.size -= itemCopy.children.get(i).size;
                            itemCopy.children.remove(i);
                        } else {
                            // A copied child's size becomes its rawSize, the size of the files
                            // counted as debris; if that equals the original child's size, every
                            // file was debris, so the original gives up that child's count and
                            // size.
                            itemCopy.children.get(i).size = itemCopy.children.get(i).rawSize; // 真实大小
                            if (itemCopy.children.get(i).size == item.children.get(i).size) { // 只有残留
                                item.count -= item.children.get(i).count;
                                item.size -= item.children.get(i).size;
                            } else {
                                // Otherwise the original keeps a copy of the child with extraSize
                                // 0, and the split copies are appended after the loop.
                                CleanItem itemChildCopy = null;
                                try {
                                    itemChildCopy = item.children.get(i).copy();
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                                if (itemChildCopy != null) {
                                    itemChildCopy.extraSize = 0;
                                    splitChildren.add(itemChildCopy);
                                }
                            }
                            item.children.remove(i);
                        }
                    }

                    if (splitChildren.size() > 0) {
                        item.children.addAll(splitChildren);
                    }

                    if (reporter != null) {
                        reporter.report(itemCopy);
                    }

                    if (item.children == null || item.children.size() == 0) {
                        return;
                    }
                } else {
                    if (reporter != null) {
                        reporter.report(itemCopy);
                    }

                    // Each counted debris file adds 3 to extraSize in scanDirectory, so equality
                    // means every file was debris and only the copy is reported. Example: count 4
                    // with extraSize 12 stops here.
                    if (item.count * 3L == itemCopy.extraSize) {
                        return;
                    }
                }
            }

            item.extraSize = 0;
        }

        if (reporter != null) {
            reporter.report(item);
        }
    }

    /**
     * Scans each entry of paths, or path when paths is null; the returned flag is the result of
     * the last path scanned.
     */
    private boolean cleanItem(CleanItem itemCopy, ArrayList<String> packages, CleanItem root, DirTaskCallback dirCallback) {
        boolean tesing = false;
        if (itemCopy.paths != null) {
            for (String path : itemCopy.paths) {
                tesing = scanPath(path, packages, itemCopy, root, dirCallback);
            }
        } else {
            tesing = scanPath(itemCopy.path, packages, itemCopy, root, dirCallback);
        }

        return tesing;
    }

    /**
     * Static forwarders to the private methods; the Runnables in loadScanList and scanParallel
     * call through them.
     */
    public static void resolveItemFor(JunkScanner scanner, DbHelper dbHelper, CleanItem item, List<CleanItem> dbItems, boolean appClone, List<String> notSetupedPkg, String suspectedLabel, ArrayList<String> packages, ItemChecker itemChecker, List<String> uninstallPkgs) {
        scanner.resolveItem(dbHelper, item, dbItems, appClone, notSetupedPkg, suspectedLabel, packages, itemChecker, uninstallPkgs);
    }

    public static void cleanItemFor(JunkScanner scanner, CleanItem item, CleanItem root, ArrayList<String> packages, DirTaskCallback dirCallback) {
        scanner.cleanItem(item, root, packages, dirCallback);
    }

    /**
     * This overload, with packages before root, does the plain path scan and is used for days-ago
     * copies; the other cleanItemFor dispatches on keyName and ownerPath.
     */
    public static boolean cleanItemFor(JunkScanner scanner, CleanItem item, ArrayList<String> packages, CleanItem root, DirTaskCallback dirCallback) {
        return scanner.cleanItem(item, packages, root, dirCallback);
    }

    public static void finalizeItemFor(JunkScanner scanner, CleanItem item, boolean result) {
        scanner.finalizeItem(item, result);
    }

    public static boolean scanItemFor(JunkScanner scanner, CleanItem item, ArrayList<String> packages, DirTaskCallback dirCallback) {
        return scanner.scanItem(item, packages, dirCallback);
    }

    public static int getTotalCount(JunkScanner scanner) {
        return scanner.totalCount;
    }

    /**
     * An empty list is returned as is. Otherwise the order is: filter by flags and rules, drop
     * nested multi-path entries, remove items under already claimed paths, then convert to the
     * result list.
     */
    private ArrayList<CleanItem> prepareItems(ArrayList<CleanItem> normalItems) {
        if (normalItems.size() == 0) {
            return normalItems;
        }
        normalItems = filterItems(normalItems);

        JunkScanner.dropNestedPaths(normalItems);

        ScanUtils.removeSubPaths(normalItems, scannedPaths);

        return ScanUtils.toResultList(context, normalItems);
    }

    /**
     * Paths strictly inside a single-path item's path are removed from multi-path items. The next
     * character must be "/", so with top "/a/b", "/a/b/c" is dropped and "/a/bc" is kept. item.paths
     * is changed in place, and a multi-path item left with no paths is removed from items.
     */
    public static void dropNestedPaths(List<CleanItem> items) {
        if (items == null) {
            return;
        }

        // Only single-path items act as tops, so multi-path items never prune each other's paths.
        final ArrayList<String> topPaths = new ArrayList<>();
        for (CleanItem item : items) {
            if (item.paths == null) {
                topPaths.add(item.path);
            }
        }

        final ArrayList<CleanItem> finalized = new ArrayList<>();
        for (CleanItem item : items) {
            if (item.paths != null) {
                final ArrayList<String> collected = new ArrayList<>();
                for (String path : item.paths) {
                    boolean isTopPath = false;
                    for (String top : topPaths) {
                        // The length check keeps a path equal to a top path and guards the
                        // substring call against running past the end.
                        if (path.startsWith(top) && path.length() > top.length()
                                && path.substring(top.length(), top.length() + 1).equals("/")) {
                            isTopPath = true;
                            break;
                        }
                    }
                    if (!isTopPath) {
                        collected.add(path);
                    }
                }

                if (collected.size() > 0) {
                    item.paths = collected;
                } else {
                    continue;
                }
            }
            finalized.add(item);
        }

        // Rebuilding in place lets callers keep their own reference to the list.
        items.clear();
        items.addAll(finalized);
    }

    /**
     * Items with ownerPath go to the SubScanner and return false; others return whether any base
     * directory held the path. Progress advances under the lock in both cases.
     */
    private boolean scanItem(CleanItem item, ArrayList<String> arrayList, DirTaskCallback dirCallback) {
        boolean tesing = false;
        if (!TextUtils.isEmpty(item.ownerPath)) {
            cleanWithSubScanner(item, arrayList, item, dirCallback);
        } else {
            tesing = scanPath(item.path, arrayList, item, item, dirCallback);
        }

        synchronized (lock) {
            setProgress(++progressCount, totalCount, item.label);
            return tesing;
        }
    }

    /**
     * Not synchronized itself; each caller shown wraps it in the lock together with setProgress.
     */
    public static int incrementProgress(JunkScanner scanner) {
        return ++scanner.progressCount;
    }

    /**
     * Returns the input untouched when ruleSet or itemResolver is missing. Otherwise an item is
     * kept only if its type flag is on, ItemResolver.process and filterByType return an item, none
     * of the original item's packages is excluded or skipped, and pruneItem leaves something.
     * Example: a type 33 item is dropped at once while sdcardEnabled is false.
     */
    private ArrayList<CleanItem> filterItems(ArrayList<CleanItem> normalItems) {
        if (ruleSet == null) {
            return normalItems;
        }

        if (itemResolver == null) {
            return normalItems;
        }

        ArrayList<CleanItem> filtered = new ArrayList<>();
        for (CleanItem item : normalItems) {
            if (321 == item.type) {
                if (!residualEnabled) {
                    continue;
                }
            } else if (323 == item.type) {
                if (!hiddenEnabled) {
                    continue;
                }
            } else if (33 == item.type) {
                if (!sdcardEnabled) {
                    continue;
                }
            }

            CleanItem newItem = ItemResolver.process(ruleSet, itemResolver, item);
            if (newItem == null) {
                continue;
            }

            newItem = filterByType(newItem, queryMode);
            if (null == newItem) {
                continue;
            }

            // The exclusion check reads the original item's packages, not those of the item
            // returned by the resolver.
            if (item.packages != null) {
                boolean skip = false;
                for (String pk: item.packages) {
                    if (ruleSet.isExcluded(pk) || itemResolver.isSkippedPackage(pk)) {
                        skip = true;
                        break;
                    }
                }

                if (skip) {
                    continue;
                }
            }

            CleanItem processedItem = pruneItem(newItem);

            if (processedItem != null) {
                filtered.add(processedItem);
            }
        }

        return filtered;
    }

    /**
     * Items with children claim each child's path or paths, not their own; children with ownerPath
     * are not claimed. Childless items claim their own path. Empty paths are ignored.
     */
    private void collectScannedPaths(ArrayList<CleanItem> subList) {
        for (CleanItem item : subList) {
            if (item == null) {
                continue;
            }

            if (item.children != null && item.children.size() > 0) {
                for (CleanItem child : item.children) {
                    if (!TextUtils.isEmpty(child.ownerPath)) {
                        continue;
                    }
                    if (child.paths != null) {
                        for (String path : child.paths) {
                            if (!TextUtils.isEmpty(path)) {
                                scannedPaths.add(path);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(child.path)) {
                            scannedPaths.add(child.path);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(item.path)) {
                    scannedPaths.add(item.path);
                }
            }
        }
    }

    /**
     * Counts progress units: one per childless item, otherwise one per child, over normal and
     * clone items. Example: an item with 3 children plus a childless one gives 4. The total is
     * floored at 1.
     */
    private int countItems() {
        int total = 0;
        for (CleanItem item : (normalItems)) {
            if (item.children == null || item.children.size() == 0) {
                total++;
            } else {
                total += item.children.size();
            }
        }
        for (CleanItem item : (cloneItems)) {
            if (item.children == null || item.children.size() == 0) {
                total++;
            } else {
                total += item.children.size();
            }
        }

        if (total == 0) {
            total = 1;
        }

        totalCount = total;
        return total;
    }

    /**
     * Every stored key and value pair becomes an entry whose value is used as both names, with
     * kind 3, keyed by the lower-cased path. Any failure keeps whatever was read so far, and the
     * helper is closed either way.
     */
    private void loadCleanInfo() {
        if (cleanInfoMap == null) {
            return;
        }
        HashMap<String, CacheInfo.Entry> temp = new HashMap<>();
        DbHelper helper = null;
        try {
            helper = new DbHelper(context);
            HashMap<String, String> records = helper.loadAll();
            if (records != null) {
                for (Map.Entry<String, String> entry : records.entrySet()) {
                    CacheInfo.Entry info = new CacheInfo.Entry(entry.getKey(), entry.getValue(), entry.getValue(), null, 3);
                    temp.put(info.path.toLowerCase(Locale.US), info);
                }
            }
        } catch (Exception e) {
        } finally {
            if (helper != null) {
                helper.close();
            }
        }

        cleanInfoMap.putAll(temp);
    }

    /**
     * A directory waiting in scanDirectory's breadth-first queue with its depth; the root starts
     * at 1.
     */
    public static final class DirTask {
        public DirTask(String path,int depth) {
            this.path = path;
            this.depth = depth;
        }

        public String path;
        public int depth;
    }

    /**
     * 扫描函数的核心逻辑函数：按层遍历 rootPath 下的目录（最多 2000 个目录、深度 20），
     * 统计文件数和大小，并在 expandable 为 true 时识别多媒体文件。
     */
    public ScanResult scanDirectory(String rootPath, boolean expandable, int relPosition, CleanItem item, DirTaskCallback dirCallback) {
        ScanResult scanResult = new ScanResult();

        // The age filter is used only when daysAgo is above 0. With keepNewer only files inside
        // the window count, without it only older ones. Example: daysAgo 3 gives a 259200000 ms
        // window, and a file 5 days old is counted only when keepNewer is false.
        boolean keepNewer = true;
        long now = 0;
        long expiryTime = 0;
        boolean applyFreshFilter = false;
        if (item.daysAgo > 0) {
            applyFreshFilter = true;
            keepNewer = item.keepNewer;
            now = System.currentTimeMillis();
            expiryTime = item.daysAgo * 86400000L;
        }

        // relPosition is the length of the storage root, so selectPath is the root and everything
        // after it is the relative path.
        final String selectPath = rootPath.substring(0, relPosition);
        final String selectPathLC = selectPath.toLowerCase(Locale.US);

        long totalSize = 0;

        long maxSize = ScanUtils.sizeLimit(storageDevices, selectPath);
        int mediaType = 0;
        boolean hasMedia = false;
        boolean matched = false;
        final LinkedList<DirTask> dirs = new LinkedList<DirTask>();
        dirs.offer(new DirTask(rootPath, 1));

        // Only configured sub-directories that exist under this root are kept; the walk below
        // stops at them.
        ArrayList<String> subDirs = null;
        if (item.subDirs != null && item.subDirs.size() > 0) {
            subDirs = new ArrayList<String>();
            for (String sd : item.subDirs) {
                final CacheFile sddf = new CacheFile(StringUtils.join(StringUtils.newBuilder(selectPath), File.separator, sd));
                if (sddf.isDirectory()) {
                    subDirs.add(sd);
                }
            }
        }

        long count = 0;
        // One-element arrays act as out-parameters that FileLister fills with the listed
        // directory's total size and file count.
        final long[] size = { 0 };
        final long[] fileCount = { 0 };
        long itemCount = 0;

        while (!dirs.isEmpty()) {
            // At most 2000 directories are taken from the queue per call; anything still queued is
            // not counted.
            if (++count > 2000 || isCancelled()) {
                break;
            }

            final DirTask currentTask = dirs.poll();
            String currentPath = null;
            size[0] = 0;
            fileCount[0] = 0;
            final List<JniFileInfo> jiList = FileLister.listFiles(currentTask.path, 30000, size, fileCount);

            if (null != dirCallback && dirCallback.isCancelled()) {
                break;
            }

            // An unreadable or empty root of an expandable item marks it expanded and returns an
            // empty result at once; in other cases the directory counts as one entry.
            if (jiList == null) {
                if (count == 1 && item.expandable) {
                    item.expanded = true;
                    return scanResult;
                }

                itemCount++;
            } else {
                currentPath = currentTask.path;

                if (jiList.size() == 0) {
                    if (count == 1 && item.expandable) {
                        item.expanded = true;
                        return scanResult;
                    }

                    itemCount++;
                } else {
                    // directories with more than 50 files are estimated instead of listed
                    if (fileCount[0] > 50 && !item.expandable) {
                        // The estimate is per file and is multiplied by the file count, then
                        // capped. Example: 100 files with an estimate of 50000 give 5000000 plus
                        // size[0]. Subdirectories of an estimated directory are not queued, and a
                        // negative estimate falls through to the full listing.
                        long selectResult = ScanUtils.calcDirSize(currentPath.substring(relPosition + 1), fileCount[0], currentPath, jiList, executor);

                        if (selectResult >= 0) {
                            selectResult *= ((int) fileCount[0]);
                            // 单个目录大小上限，暂定为4GB
                            if (selectResult > 4294967296L) {
                                selectResult = 4294967296L;
                            }
                            totalSize += (size[0] + selectResult);
                            itemCount++;

                            continue;
                        }
                    }

                    boolean classified = false;
                    boolean callbackHit = false;
                    for (JniFileInfo info : jiList) {
                        if (isCancelled()) {
                            return scanResult;
                        }

                        // Child paths are lower-cased, so every directory queued below the root
                        // carries a lower-case path.
                        String fullPath = StringUtils.newBuilder(currentPath).append(File.separator).append(info.mName).toString().toLowerCase();
                        String rootPathLC = currentTask.path.toLowerCase();
                        if (info.isDirectory()) {
                            boolean filtered = false;
                            boolean intersect = false;
                            // 与配置的子目录完全相同的目录不再进入队列
                            if (subDirs != null) {
                                for (String sd : subDirs) {
                                    final String dir2File = StringUtils.join(StringUtils.newBuilder(selectPathLC), File.separator, sd);
                                    if (dir2File.equals(fullPath)) {
                                        filtered = true;
                                        break;
                                    } else if (dir2File.startsWith(fullPath)) {
                                        // A directory that is an ancestor of a configured
                                        // sub-directory is still walked but is not recorded in
                                        // matchedPaths.
                                        intersect = true;
                                    }
                                }
                            }

                            //深度小于20，深度+1，加入队列
                            if (currentTask.depth < 20 && !filtered) {
                                dirs.offer(new DirTask(fullPath, currentTask.depth + 1));
                                if (item.expandable) {
                                    if (!intersect) {
                                        if (!item.expanded) {
                                            item.expanded = true;
                                        }

                                        if (item.matchedPaths == null) {
                                            item.matchedPaths = new ArrayList<String>();
                                        }
                                        item.matchedPaths.add(fullPath);
                                        matched = true;
                                    }
                                }
                            }
                        } else if (info.isFile()) {
                            // size[0] is the listing total of the current directory, so when it
                            // exceeds the root's limit every file in that directory is skipped.
                            if (size[0] > maxSize) {
                                continue;
                            }
                            if (item.expandable) {
                                if (!item.expanded) {
                                    item.expanded = true;
                                }
                                //文件列表不重复
                                if (!classified) {
                                    if (item.matchedPaths == null) {
                                        item.matchedPaths = new ArrayList<String>();
                                    }

                                    if (!item.matchedPaths.contains(rootPathLC)) {
                                        item.matchedPaths.add(rootPathLC);
                                    }

                                    classified = true;
                                }

                                matched = true;
                            }
                            if (applyFreshFilter) {
                                boolean expired = Math.abs(now - info.mTime) > expiryTime;
                                if (keepNewer && expired || !keepNewer && !expired) {
                                    continue;
                                }
                            }

                            long length = info.mLength;

                            // Only the first file over its threshold sets mediaType: classify kind
                            // 0 over 60 KiB gives 3, kind 1 over 512 KiB gives 1, kind 2 over 1
                            // MiB gives 2, kind 4 over 10 KiB gives 4. Example: a kind 1 file of
                            // 600 KiB sets mediaType 1.
                            if (expandable && !hasMedia) {
                                int kind = FileTypes.classify(info.mName);
                                switch (kind) {
                                    case 0:
                                        if (length > 61440L) {
                                            mediaType = 3;
                                            hasMedia = true;
                                        }
                                        break;
                                    case 1:
                                        if (length > 524288L) {
                                            mediaType = 1;
                                            hasMedia = true;
                                        }
                                        break;
                                    case 2:
                                        if (length > 1048576L) {
                                            mediaType = 2;
                                            hasMedia = true;
                                        }
                                        break;
                                    case 4:
                                        if (length > 10240L) {
                                            mediaType = 4;
                                            hasMedia = true;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }

                            totalSize += length;
                            itemCount++;

                            // For items with status 2, each file under 20 MiB adds 3 to extraSize
                            // and its length to rawSize; reportItem uses both to split off the
                            // debris copy.
                            if (ClearSdkModule.scanFileDebris && length < 20971520L && item.status == 2) {
                                item.extraSize += 3L;
                                item.rawSize += length;
                            }

                            // A file goes to the callback either as a media name when mediaEnabled
                            // is on, or as a large file when largeFileEnabled is on; the OR keeps
                            // hasReportedFiles true once any call returns true.
                            if (fileCallback != null) {
                                if (mediaEnabled && LocalizedNames.isMediaName(info.mName)) {
                                    boolean back = fileCallback.onFile(info, currentPath, relPosition, item);
                                    callbackHit = callbackHit || back;
                                } else if (largeFileEnabled && info.mLength > BigFileConfig.sizeThreshold) {
                                    boolean back = fileCallback.onFile(info, currentPath, relPosition, item);
                                    callbackHit = callbackHit || back;
                                }
                            }
                        }
                    }

                    item.hasReportedFiles = item.hasReportedFiles || callbackHit;
                }
            }
        }

        scanResult.mediaType = mediaType;
        scanResult.hasMedia = hasMedia;
        scanResult.fileCount = itemCount;
        scanResult.totalSize = totalSize;

        // The lower-cased root is added to subPaths once per call when something matched, and an
        // item with status 0 in which media was found gets status 1 and the media label.
        if (item.expandable && item.expanded) {
            if (matched) {
                if (item.subPaths == null) {
                    item.subPaths = new ArrayList<String>();
                }
                item.subPaths.add(selectPath.toLowerCase(Locale.US));
            }

            if (item.status == 0 && scanResult.hasMedia) {
                item.status = 1;
                item.label = LocalizedNames.get(context, NameResIds.MEDIA_FILES, "媒体文件", "Media Files");
            }
        }

        return scanResult;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setFileCallback(FileCallback callback) {
        this.fileCallback = callback;
    }

    /**
     * Children with ownerPath are skipped, and expandable children take the parent's label.
     * Wildcard children register each concrete path, but the wildcard path is what is remembered,
     * and one with null paths registers nothing. The parent is registered under its own path
     * unless a child already used that exact path; later entries overwrite earlier ones for the
     * same lower-cased key.
     */
    public void buildCleanInfoMap(ArrayList<CleanItem> cleanItems) {
        if (cleanInfoMap == null) {
            return;
        }

        HashMap<String, CacheInfo.Entry> temp = new HashMap<>();

        for (CleanItem item : cleanItems) {
            if (item.children != null && item.children.size() > 0) {
                ArrayList<String> alreadyItems = new ArrayList<>();
                for (CleanItem child : item.children) {
                    if (!TextUtils.isEmpty(child.ownerPath)) {
                        continue;
                    }

                    String cleanName = child.label;
                    if (child.expandable) {
                        cleanName = item.label;
                    }
                    if (child.path.contains("*")) {
                        if (child.paths != null) {
                            for (String path: child.paths) {
                                CacheInfo.Entry info = new CacheInfo.Entry(path, cleanName, item.label, item.pkgName, child.kind);
                                temp.put(info.path.toLowerCase(Locale.US), info);
                                alreadyItems.add(child.path);
                            }
                        }
                    } else {
                        CacheInfo.Entry info = new CacheInfo.Entry(child.path, cleanName, item.label, item.pkgName, child.kind);
                        temp.put(info.path.toLowerCase(Locale.US), info);
                        alreadyItems.add(child.path);
                    }

                }

                if (alreadyItems.contains(item.path)) {
                    continue;
                }
            }

            CacheInfo.Entry info = new CacheInfo.Entry(item.path, item.label, item.label, item.pkgName, item.kind);
            temp.put(info.path.toLowerCase(Locale.US), info);
        }

        cleanInfoMap.putAll(temp);
    }

    /**
     * 并发扫描：有子项的条目把子项拆成任务放入队列，由工作线程处理；
     * 其余条目直接提交到线程池。
     */
    public void scanParallel(final ArrayList<String> packages, ArrayList<CleanItem> items) {

        // A null list is treated as empty; the method then only sets up and tears down the pools.
        items = (items == null) ? new ArrayList<>() : items;

        final int nThread = LocalizedNames.getCoreCount();

        ScanExecutor dirScanPool = new ScanExecutor("s_cl-p-scanp-1", nThread, nThread,
                0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.CallerRunsPolicy());

        dirScanPool.stopped = false;

        // A snapshot of the roots; every ItemTask index points into this list, so indices stay
        // stable while roots change.
        final ArrayList<CleanItem> c = new ArrayList<>(items);
        final LinkedBlockingQueue<ItemTask> q = new LinkedBlockingQueue<>();
        // Number of queued child tasks not yet completed; workers keep looping until it reaches
        // zero.
        final AtomicInteger todo = new AtomicInteger(0);
        final Object monitor = new Object();
        // Set by the first worker that leaves its loop; the calling thread waits on monitor until
        // then.
        final boolean[] finished = { false };
        final DirTaskCallback dirCallback = new DirTaskCallback() {

            // onPath does nothing more than once per second; cancellation follows the stopped flag
            // of this pool.
            private long lasttime = System.currentTimeMillis();

            @Override
            public void onPath(String path) {
                long now = System.currentTimeMillis();
                if (Math.abs(now - lasttime) < 1000L) {
                    return;
                }
                lasttime = now;
                synchronized (JunkScanner.getLock(JunkScanner.this)) {
                }
            }

            @Override
            public boolean isCancelled() {
                return dirScanPool.stopped;
            }
        };

        // Pending child tasks for each root index; the worker that brings a count to zero adds up
        // and finalizes that root.
        final ConcurrentHashMap<Integer, AtomicInteger> recursiveTodo = new ConcurrentHashMap<>();
        // Sized at half the cores plus one, for example 5 threads on 8 cores.
        executor = Executors.newFixedThreadPool(LocalizedNames.getCoreCount() / 2 + 1, new ThreadHelper.NamedThreadFactory("s_cl-p-scanp-2"));

        for (int i = 0; i < c.size(); i++) {
            CleanItem item = c.get(i);
            // Children are moved out of the root into the queue, and workers add back only those
            // that end with size above 0.
            if (item.children != null && !item.children.isEmpty()) {
                List<CleanItem> result = item.children;
                ArrayList<CleanItem> children = new ArrayList<>(item.children);
                AtomicInteger n = new AtomicInteger(0);
                for (int j = 0; j < children.size(); j++) {
                    CleanItem child = children.get(j);
                    if (isCancelled()) {
                        return;
                    }

                    // A child with daysAgo is split: the copy is checked, has keepNewer false and
                    // counts only older files, while the original has keepNewer true and counts
                    // newer ones. The copy's status is 1 when the root is handled and 2 otherwise,
                    // and each copy adds one progress unit.
                    if (child.daysAgo > 0) {
                        CleanItem newItem = null;
                        try {
                            newItem = child.copy();
                        } catch (CloneNotSupportedException e) {
                            continue;
                        }
                        newItem.checked = true;
                        newItem.status = (item.handled) ? 1 : 2;
                        newItem.keepNewer = false;

                        child.keepNewer = true;

                        newItem.label = newItem.label + String.format(" (%d" + LocalizedNames.get(context, NameResIds.DAYS_AGO, "天前", "days ago") + ") ", newItem.daysAgo);

                        ++totalCount;

                        // The days-ago flag makes the worker use the plain path-scan overload for
                        // the copy.
                        q.offer(new ItemTask(newItem, i, true));
                        todo.incrementAndGet();
                        n.incrementAndGet();
                    }
                    q.offer(new ItemTask(child, i));
                    todo.incrementAndGet();
                    n.incrementAndGet();
                    // Removal works on the root's live list while the loop walks the copy.
                    result.remove(child);
                }

                recursiveTodo.put(i, n);
                // A root left with no children gets a fresh list from StringUtils.emptyList, which
                // workers later add to.
                if (result.isEmpty()) {
                    item.children = StringUtils.emptyList();
                }
            } else {
                // Childless roots run as one pool task each: scan, progress step, then
                // finalizeItem with the scan result.
                final CleanItem taskItem = item;
                final DirTaskCallback taskCallback = dirCallback;
                dirScanPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isCancelled()) {
                            return;
                        }
                        boolean scanned = scanItemFor(JunkScanner.this, taskItem, packages, taskCallback);

                        synchronized (getLock(JunkScanner.this)) {
                            setProgress(incrementProgress(JunkScanner.this), getTotalCount(JunkScanner.this), taskItem.label);
                        }

                        finalizeItemFor(JunkScanner.this, taskItem, scanned);
                    }
                });
            }
        }

        // The worker loops are queued behind the childless-root tasks, so with nThread threads and
        // an unbounded queue they start as those tasks finish.
        for (int i = 0; i < nThread; i++) {
            final LinkedBlockingQueue<ItemTask> finalQ = q;
            final AtomicInteger finalTodo = todo;
            final DirTaskCallback finalDirCallback = dirCallback;
            final ConcurrentHashMap<Integer, AtomicInteger> finalRecursiveTodo = recursiveTodo;
            final ScanExecutor dp = dirScanPool;
            dirScanPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each worker loops until the shared counter reaches zero. take() blocks
                        // while another worker still holds the last tasks, so workers that are
                        // left waiting are released by the empty tasks that a leaving worker
                        // queues below.
                        while (!isCancelled() && (!finalQ.isEmpty() || finalTodo.get() != 0)) {
                            ItemTask task = finalQ.take();

                            // A task with a null item is the stop token that leaving workers
                            // queue.
                            if (task.item == null) {
                                break;
                            }

                            if (isCancelled()) {
                                break;
                            }

                            int index = task.index;
                            CleanItem root = c.get(index);
                            CleanItem item = task.item;

                            if (task.daysAgo) {
                                cleanItemFor(JunkScanner.this, item, packages, root, finalDirCallback);
                            } else {
                                cleanItemFor(JunkScanner.this, item, root, packages, finalDirCallback);
                            }

                            synchronized (getLock(JunkScanner.this)) {
                                setProgress(incrementProgress(JunkScanner.this), getTotalCount(JunkScanner.this), root.label);
                            }

                            if (item.size > 0) {
                                root.children.add(item);
                            }

                            // The last child of a root adds every kept child's count and size into
                            // the root and finalizes it with false, so the zero-size status rule
                            // in finalizeItem does not apply. Example: children of size 10 and 0
                            // keep only the first, and the root grows by 10.
                            if (finalRecursiveTodo.get(index).decrementAndGet() == 0) {
                                List<CleanItem> children = root.children;
                                for (int j = 0; j < children.size(); j++) {
                                    CleanItem child = children.get(j);
                                    root.count += child.count;
                                    root.size += child.size;
                                }

                                finalizeItemFor(JunkScanner.this, root, false);
                            }
                            // The shared counter drops only after the root is finalized, so no
                            // worker leaves while a root is still being added up.
                            finalTodo.decrementAndGet();
                        }
                    } catch (InterruptedException e) {
                    }

                    // A finishing worker queues empty tasks that release any sibling still
                    // blocked in take(), and lets running scans complete.
                    for (int k = 0; k < nThread; k++) {
                        finalQ.offer(new ItemTask(null, -1));
                    }
                    // shutdown refuses new tasks but lets the childless-root tasks and other
                    // workers still queued run to the end.
                    dp.shutdown();

                    // Only the first notify matters; the flag stays true for later workers.
                    synchronized (monitor) {
                        finished[0] = true;
                        monitor.notify();
                    }
                }
            });
        }

        try {
            // First wait for a worker to finish its loop, then for the pool to drain every queued
            // task.
            synchronized (monitor) {
                while (!finished[0]) {
                    monitor.wait();
                }
            }
            dirScanPool.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }

        // The estimation pool is shut down and cleared, so scanDirectory outside a scan passes
        // null.
        ExecutorService pool = executor;
        if (pool != null) {
            pool.shutdown();
            executor = null;
        }
        if (TraceLog.enabled) {
            TraceLog.end(context);
        }
        dirScanPool.stopped = true;
    }

    /**
     * Must run before prepareScan; the clone paths are read from ClearSdkModule at this point, not
     * at scan time.
     */
    public void configure(List<StorageDeviceUtils.StorageDevice> devices, ArrayList<String> packageNames, List<String> exclude, ScanRules scanRules) {
        this.storageDevices = devices;
        this.packageNames = packageNames;
        this.excludeList = exclude;
        this.scanRules = scanRules;
        this.cloneNames = ClearSdkModule.getAppClonePaths();
    }

    /**
     * Scans the relative path under every storage root. Media detection is only
     * done while the item is still unchecked (status 0).
     */
    public boolean scanPath(String path, List<String> packages, CleanItem itemCopy, CleanItem root, DirTaskCallback dir) {
        boolean exists = false;
        long elapsedTime = 0;
        boolean multiMedia;
        if (TraceLog.enabled) {
            elapsedTime = System.currentTimeMillis();
        }

        // Media detection starts only for items with status 0 and stops at the first base
        // directory where media is found.
        multiMedia = itemCopy.status == 0;

        // The path is skipped only when it is in skipList and ScanUtils.shouldScan returns true;
        // in every other case each base directory is tried.
        if (!skipList.contains(path) || !ScanUtils.shouldScan(itemCopy, packages)) {
            for (String selectPath : packages) {
                if (isCancelled()) {
                    break;
                }

                CacheFile item = new CacheFile(StringUtils.join(StringUtils.newBuilder(selectPath), File.separator, path));
                if (item.isDirectory()) {
                    // Passing the base directory's length lets scanDirectory split the absolute
                    // path into storage root and relative part.
                    ScanResult scanResult = scanDirectory(item.getAbsolutePath(), multiMedia, selectPath.length(), itemCopy, dir);

                    if (multiMedia && scanResult.hasMedia) {
                        itemCopy.status = 1;
                        // The first media type found is kept; later base directories do not
                        // overwrite a mediaType already set.
                        if (itemCopy.mediaType == 0) {
                            itemCopy.mediaType = scanResult.mediaType;
                        }
                    }
                    if (scanResult.hasMedia) {
                        itemCopy.mediaFound = scanResult.hasMedia;
                    }

                    itemCopy.count += scanResult.fileCount;
                    itemCopy.size += scanResult.totalSize;

                    // Debris gathered in a child is added up into its root; nothing is added when
                    // the item is its own root.
                    if (itemCopy.extraSize > 0 && !itemCopy.equals(root)) {
                        root.extraSize += itemCopy.extraSize;
                    }

                    if (multiMedia) {
                        multiMedia = !scanResult.hasMedia;
                    }

                    exists = true;
                }
            }

            // An expandable item that was entered and still has status 0 takes status 1 when its
            // root is handled and 2 otherwise, before finish is called.
            if (itemCopy.expandable && itemCopy.expanded) {
                if (itemCopy.status == 0) {
                    if (root.handled) {
                        itemCopy.status = 1;
                    } else {
                        itemCopy.status = 2;
                    }
                }
                itemCopy.finish();
            }
        }

        if (TraceLog.enabled) {
            elapsedTime = System.currentTimeMillis() - elapsedTime;
            // Only paths that took more than one second are written to TraceLog.
            if (elapsedTime > 1000L) {
                TraceLog.log(context, path);
            }
        }
        return exists;
    }

    @Override
    public void cancel() {
        // Locals keep each null check and the call that follows it on the same object.
        DbHelper helper = dbHelper;
        if (helper != null) {
            helper.cancelled = true;
        }

        SubScanner scanner = subScanner;
        if (scanner != null) {
            scanner.cancel();
        }

        super.cancel();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getScannedPaths() {
        return scannedPaths;
    }

    /**
     * Maps the scan flags to the enable fields, loads normal items and clone items, keeps only
     * clone items of type 321 or 33, tags them and their children as clones, and adds the clone
     * label to the parent. After a cancel check it fills cleanInfoMap, prunes both lists and
     * counts progress units.
     */
    public void prepareScan() {
        residualEnabled = ScanFlags.has(flags, 32);
        sdcardEnabled = ScanFlags.has(flags, 33);
        hiddenEnabled = ScanFlags.has(flags, 323);
        largeFileEnabled = ScanFlags.has(flags, 35);
        mediaEnabled = ScanFlags.has(flags, 34);
        cacheEnabled = ScanFlags.has(flags, 36);

        ArrayList<CleanItem> normalItems = loadScanList(packageNames, false);

        // 分身处理
        ArrayList<CleanItem> cloneItems = new ArrayList<>();
        if (cloneNames != null && cloneNames.size() > 0) {
            // The clone pass calls loadScanList again, which reopens and closes its own database
            // helper and claims more paths in scannedPaths.
            ArrayList<CleanItem> cloneList = loadScanList(cloneNames, true);
            if (cloneList.size() > 0) {
                for (CleanItem ci : cloneList) {
                    if (321 == ci.type || 33 == ci.type) {
                        cloneItems.add(ci);
                    }
                }

                String label = LocalizedNames.get(context, NameResIds.APP_CLONE, "分身", "AppClone");
                for (CleanItem cloneItem : cloneItems) {
                    cloneItem.appClone = true;
                    cloneItem.label = StringUtils.concat(new StringBuilder(), cloneItem.label, "(", label, ")");
                    List<CleanItem> children = cloneItem.children;
                    if (children != null && children.size() > 0) {
                        for (CleanItem child : cloneItem.children) {
                            child.appClone = true;
                        }
                    }
                }
            }
        }

        if (isCancelled()) {
            return;
        }

        // cleanInfoMap is created here, so the database entries load only after a scan was
        // prepared without being cancelled.
        this.cleanInfoMap = new HashMap<>();
        loadCleanInfo();
        this.normalItems = prepareItems(normalItems);

        this.cloneItems = prepareItems(cloneItems);

        countItems();
    }

    /**
     * Returns without calling finish when packageNames is empty; otherwise it scans normal items,
     * then clone items if any, and finishes with 0 on cancel and 1 otherwise.
     */
    public void runScan() {
        begin();
        if (FileUtils.isEmpty(packageNames)) {
            return;
        }
        scanParallel(packageNames, normalItems);

        if (cloneItems.size() > 0 && cloneNames != null) {
            scanParallel(cloneNames, cloneItems);
        }
        finish(isCancelled() ? 0 : 1);
    }

    public static Object getLock(JunkScanner scanner) {
        return scanner.lock;
    }

    /**
     * One unit of work in scanParallel: a child and the index of its root in the snapshot, with
     * daysAgo choosing the scan overload; a null item tells a worker to stop.
     */
    public static class ItemTask {
        public ItemTask(CleanItem item, int index) {
            this(item, index, false);
        }

        public ItemTask(CleanItem item, int index, boolean daysAgo) {
            this.item = item;
            this.index = index;
            this.daysAgo = daysAgo;
        }

        public CleanItem item;
        public int index;
        public boolean daysAgo;
    }
}
