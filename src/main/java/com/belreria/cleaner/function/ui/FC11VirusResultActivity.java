/*
 * Shows virus scan results from the intent's "result" extra as a sectioned list and lets the user
 * ignore or fix each item. When the adapter is empty it opens the function result page and
 * finishes. Two lists are kept. results holds the filtered items on display. remainingResults is
 * copied before filtering, loses items as they are resolved, and is used to rebuild the list when
 * the whitelist screen returns. scanListener is registered with AppListManager in initViews and
 * removed in onDestroy; its warn callback drops package threats by package name. After some fixes,
 * notifyWaiter signals condition so a thread blocked on lock can continue.
 */
package com.belreria.cleaner.function.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.ListBaseBinding;
import app.cleaner.listener.Marker;
import app.cleaner.model.CleanResult;
import app.cleaner.model.CleanTypeNames;
import app.cleaner.model.virus.ClipboardThreat;
import app.cleaner.model.virus.PackageThreat;
import app.cleaner.model.virus.UsbDebugThreat;
import app.cleaner.model.virus.VirusItem;
import app.clean.video.VirusResultAdapter;
import app.ui.listener.DangerWhitelistAddListener;
import app.ui.listener.DangerWhitelistIgnoreClickListener;
import app.ui.listener.ResolveAllClickListener;
import app.ui.listener.UsbPopupClickListener;
import app.ui.listener.VirusResultDismissListener;
import app.ui.listener.VirusUsbIgnoreClickListener;
import app.push.PushConfig;
import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.MessageSink;
import app.util4.MessageSinks;
import app.util.log.Logger;
import app.util3.AppSettings;
import ad.manager.AdManager;
import app.helper.AppHelper;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.ConfirmDialog;
import com.belreria.cleaner.function.ui.result.FCResultActivity;
import com.belreria.cleaner.main.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FC11VirusResultActivity extends ActivityHolder<ListBaseBinding>
        implements Marker {

    /**
     * Guards condition; notifyWaiter must hold this lock while signalling, as a ReentrantLock
     * Condition requires.
     */
    public final Lock lock = new ReentrantLock();
    public Condition condition = lock.newCondition();
    /**
     * Items actually shown, after filterResults has removed hidden package threats; rebuilt from
     * remainingResults when request 1002 returns.
     */
    public ArrayList<VirusItem> results;
    public VirusResultAdapter adapter;
    /**
     * Copy taken before filtering, so it also keeps items that filterResults dropped; a rebuild
     * filters it again against the current whitelist.
     */
    public ArrayList<VirusItem> remainingResults;
    public ConfirmDialog ignoreDialog;
    public ConfirmDialog fixDialog;
    /**
     * The USB debug item whose fix dialog was opened; onResume re-checks it when the user comes
     * back.
     */
    public UsbDebugThreat usbBugItem;
    /**
     * Item of the last fixItem call; onActivityResult and onResume read it to decide what was
     * resolved, then reset it to null.
     */
    public VirusItem currentItem;
    public AtomicBoolean isBusy = new AtomicBoolean(false);
    public int funcCode;

    /**
     * Receives messages from AppListManager while this page is alive; only warn changes page
     * state, the other callbacks forward to MessageSinks.
     */
    public MessageSink scanListener =
            new MessageSink() {
                @Override
                public void info(String message) {
                    MessageSinks.sendInfo(this, message);
                }

                @Override
                public void debug(String message) {
                    MessageSinks.sendError(this, message);
                }

                // Called with a package name; every matching package threat is taken out of
                // remainingResults and the adapter, so an app removed by any path disappears here.
                @Override
                public void warn(String packageName) {
                    // Iterates results but removes only from other collections, so this loop never
                    // modifies the list it walks.
                    for (VirusItem item : results) {
                        if (item instanceof PackageThreat) {
                            if (TextUtils.equals(((PackageThreat) item).packageName, packageName)) {
                                remainingResults.remove(item);
                                adapter.removeItem(item.getRiskTitle(), item);
                            }
                        }
                    }
                }

                @Override
                public void error(String message) {
                    MessageSinks.sendWarn(this, message);
                }

            };

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_result;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc11_virus_scan;
    }

    @Override
    public void initViews(Bundle bundle) {

        // Defaults to 0 when the extra is missing; the value is used as the key into
        // CleanTypeNames.typeNames for every statistics event on this page.
        funcCode = getIntent().getIntExtra("key_result_page_func_code", 0);
        StatisticsTracker.getInstance().sendStatistics("virus_scan", "virus_danger_page_show", fromSource, CleanTypeNames.typeNames.get(funcCode));

        // Registered before the list is built so package removals reported during setup are not
        // missed; onDestroy unregisters it.
        AppListManager.getInstance().listeners.add(scanListener);

        binding.list.setLayoutManager(new LinearLayoutManager(this));

        results = getIntent().getParcelableArrayListExtra("result");

        // Copied before filterResults, so remainingResults still holds items that are filtered
        // out.
        remainingResults = new ArrayList<>(results);

        filterResults();

        adapter = new VirusResultAdapter(this);

        // Each item is added under its risk title; only USB debug and clipboard items also send a
        // show event, while other types leave eventName empty and send nothing.
        for (VirusItem item : results) {
            adapter.addSection(item.getRiskTitle(), item);

            String eventName = "";
            if (item instanceof UsbDebugThreat) {
                eventName = "usb_bug_show";
            } else if (item instanceof ClipboardThreat) {
                eventName = "clipboard_show";
            }

            if (!TextUtils.isEmpty(eventName)) {
                StatisticsTracker.getInstance().sendStatistics("virus_scan", eventName, fromSource, CleanTypeNames.typeNames.get(funcCode));
            }
        }

        // The adapter calls back into this activity, as Marker, when the user acts on an item.
        adapter.callback = this;
        binding.list.setAdapter(adapter);
        // The empty-text view starts ResolveAllClickListener with this activity.
        binding.emptyText.setOnClickListener(new ResolveAllClickListener(this));

    }

    // Keeps only package threats with actions that are not adware, not system apps and not whitelisted.
    public void filterResults() {
        // Null or empty results leave nothing to filter.
        if (results == null || results.size() <= 0) {
            return;
        }

        Iterator<VirusItem> itor = results.iterator();
        // Entries are matched as prefixes. An entry "com.example" also removes "com.example.app".
        List<String> whitelist = AppHelper.getVirusScanWhiteList();
        while (itor.hasNext()) {
            VirusItem item = itor.next();
            if (item instanceof PackageThreat) {
                boolean addware = TextUtils.equals("adware", ((PackageThreat) item).category);
                // Removes a package threat with no actions or with category "adware". A threat
                // with category "adware" and two actions is dropped; one with category "trojan"
                // and one action is kept. Non-package items never reach these checks and always
                // stay.
                if (!((!((PackageThreat) item).actions.isEmpty() && !addware))) {
                    itor.remove();
                    continue;
                }

                // Apps known to AppListManager as system apps are hidden. An app it cannot find
                // returns null and is kept.
                AppInfo info = AppListManager.getInstance().findApp(((PackageThreat) item).packageName);
                if (info != null && info.isSystem) {
                    itor.remove();
                    continue;
                }

                // The break stops at the first matching prefix, so the item is removed only once.
                for (String pkg : whitelist) {
                    if (((PackageThreat) item).packageName.startsWith(pkg)) {
                        itor.remove();
                        break;
                    }
                }
            }
        }

    }

    /**
     * USB debug and clipboard items are removed straight away and may close the page. A package
     * threat instead opens a whitelist dialog and returns, leaving the item in place for the
     * dialog's listeners, which receive the threat. Any other item type is ignored.
     */
    public final void ignoreItem(VirusItem item) {

        String eventName = "";

        if (item instanceof UsbDebugThreat) {
            eventName = "usb_bug_ignore_click";
        } else if (item instanceof ClipboardThreat) {
            eventName = "clipboard_ignore_click";
        } else if (item instanceof PackageThreat) {
            StatisticsTracker.getInstance().sendStatistics("virus_scan", "dangerous_ignore_click", fromSource, CleanTypeNames.typeNames.get(funcCode));
            final PackageThreat packageThreat = (PackageThreat) item;

            // One dialog instance is reused. A second tap while it is visible returns early
            // instead of showing it twice.
            if (ignoreDialog == null) {
                ignoreDialog = new ConfirmDialog();
            }

            if (ignoreDialog.isVisible()) {
                return;
            }

            String title = packageThreat.getAppName();
            // Names that are empty or longer than 10 characters use a generic title. A
            // 12-character app name gets the generic title, but the message below still uses the
            // full name.
            if (title.isEmpty() || title.length() > 10) {
                title = getString(R.string.txt_virus_title_virus_this_app);
            }

            ignoreDialog.title = getString(R.string.txt_virus_title_virus_add_white_list, title);
            ignoreDialog.message = getString(R.string.txt_virus_virus_add_white_list_message, packageThreat.getAppName());
            ignoreDialog.cancelText = getString(R.string.txt_update_dialog_btn_later);
            ignoreDialog.cancelListener = new DangerWhitelistIgnoreClickListener(this, packageThreat);
            ignoreDialog.confirmText = getString(R.string.txt_virus_add);
            ignoreDialog.confirmListener = new DangerWhitelistAddListener(this, packageThreat);
            ignoreDialog.show(getSupportFragmentManager(), "VIRUS_SCAN");
            StatisticsTracker.getInstance().sendStatistics("virus_scan", "dangerous_whitelist_show", fromSource, CleanTypeNames.typeNames.get(funcCode));
            // Returns so that the direct removal below applies only to USB debug and clipboard
            // items.
            return;

        } else {
            return;
        }

        // Only USB debug and clipboard items get here, and both set an event name.
        if (!TextUtils.isEmpty(eventName)) {
            StatisticsTracker.getInstance().sendStatistics("virus_scan", eventName, fromSource, CleanTypeNames.typeNames.get(funcCode));
        }
        adapter.removeItem(item.getRiskTitle(), item);
        remainingResults.remove(item);
        finishIfEmpty();
    }

    /**
     * Each branch treats its item type differently. USB debug opens a confirm dialog and is
     * re-checked in onResume. Clipboard is fixed and removed at once. Package threats call
     * uninstall, and removal waits for onActivityResult or scanListener.warn.
     */
    public final void fixItem(VirusItem item) {
        currentItem = item;
        if (item instanceof UsbDebugThreat) {

            usbBugItem = (UsbDebugThreat) item;
            StatisticsTracker.getInstance().sendStatistics("virus_scan", "usb_bug_fix_click", fromSource, CleanTypeNames.typeNames.get(funcCode));

            if (fixDialog == null) {
                fixDialog = new ConfirmDialog();
            }

            // Skipped while the dialog is already added or visible, so repeated taps do not add
            // the fragment twice.
            if (!fixDialog.isAdded() && !fixDialog.isVisible()) {
                fixDialog.title = (String) item.getTitle();
                fixDialog.message = (String) item.getDescription();
                fixDialog.cancelText = getString(R.string.txt_virus_ignore);
                fixDialog.cancelListener = new VirusUsbIgnoreClickListener(this, item);
                fixDialog.confirmText = getString(R.string.txt_virus_solve);
                fixDialog.confirmListener = new UsbPopupClickListener(this, item);
                fixDialog.dismissListener = new VirusResultDismissListener(this);
                // showNow commits the fragment right away, so the next isAdded check already sees
                // it.
                fixDialog.showNow(getSupportFragmentManager(), "VIRUS_SCAN");
                StatisticsTracker.getInstance().sendStatistics("virus_scan", "usb_popup_show", fromSource, CleanTypeNames.typeNames.get(funcCode));
            }

        } else if (item instanceof ClipboardThreat) {
            // The clipboard threat is resolved in place, so the waiter is signalled as soon as the
            // item is gone.
            StatisticsTracker.getInstance().sendStatistics("virus_scan", "clipboard_fix_click", fromSource, CleanTypeNames.typeNames.get(funcCode));
            item.uninstall(this);
            adapter.removeItem(item.getRiskTitle(), item);
            remainingResults.remove(item);
            finishIfEmpty();
            notifyWaiter();

        } else if (item instanceof PackageThreat) {
            // Only starts the uninstall. The list entry stays until request 924 returns RESULT_OK
            // or warn reports the package.
            StatisticsTracker.getInstance().recordEventWithExtra("virus_scan", "dangerous_uninstall_click", ((PackageThreat) item).packageName);
            item.uninstall(this);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.info("onActivityResult:" + requestCode + ",resultCode=" + resultCode);

        // On request 924 with RESULT_OK and a package threat, the entry is removed from the
        // adapter. In every case currentItem is cleared and the waiter signalled, even when the
        // user cancels.
        if (requestCode == 924) {
            if (resultCode == RESULT_OK) {
                if (currentItem instanceof PackageThreat) {
                    adapter.removeItem(currentItem.getRiskTitle(), currentItem);
                    StatisticsTracker.getInstance().recordEventWithExtra("virus_scan", "dangerous_uninstall_success", ((PackageThreat) currentItem).packageName);
                    finishIfEmpty();
                    currentItem = null;
                }
            }

            currentItem = null;
            notifyWaiter();
        } else if (requestCode == 1002) {
            adapter.items.clear();
            results = new ArrayList<>(remainingResults);
            filterResults();

            for (VirusItem item : results) {
                adapter.addSection(item.getRiskTitle(), item);
            }

            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so the shared listener list no longer points at this
        // finished page.
        AppListManager.getInstance().listeners.remove(scanListener);
        super.onDestroy();
    }

    public void finishIfEmpty() {
        // Several paths call this method, including every onResume. The guard keeps a finishing
        // page from starting the result page twice.
        if (isFinishing()) {
            return;
        }

        // The adapter count, not remainingResults, decides when every issue is resolved.
        if (adapter.getItemCount() == 0) {

            if (TextUtils.equals(fromSource, "from_bubble")) {
                AppSettings.saveFunctionExcuseTime(11);
            }
            // Function 11 is reported with a zero result value together with the page's source and
            // funcCode.
            FCResultActivity.start(this,
                    CleanResult.create(11, 0L), fromSource, funcCode);

            PushConfig.recordExecuteTime(11);

            finish();
        }

    }

    public void notifyWaiter() {
        // Signals one thread waiting on condition, if any; the lock must be held around signal.
        lock.lock();
        condition.signal();
        lock.unlock();
    }

    @Override
    public void onBackPressed() {
        StatisticsTracker.getInstance().sendStatistics("virus_scan", "virus_danger_page_back", fromSource, CleanTypeNames.typeNames.get(funcCode));
        // Opens the main screen before super finishes this page, so back leads home rather than to
        // the scan page.
        startActivity(MainActivity.createIntent(this, fromSource));
        super.onBackPressed();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Setting the app's class loader lets Parcelable classes in the saved state be
            // restored when the activity is recreated.
            savedInstanceState.setClassLoader(getClass().getClassLoader());
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.virus_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().preloadInsertAdChecked(this, "ad_insert_virus_scan_result");
        // Applies only when the last fix was the USB debug item. If check() now returns false, the
        // item is treated as resolved, removed from both lists and the waiter signalled. Otherwise
        // the item stays.
        if (currentItem == usbBugItem && usbBugItem != null) {
            if (!usbBugItem.check()) {
                adapter.removeItem(usbBugItem.getRiskTitle(), usbBugItem);
                remainingResults.remove(usbBugItem);
                usbBugItem = null;
                finishIfEmpty();
                notifyWaiter();
                currentItem = null;
            } else {
                finishIfEmpty();
            }
        } else {
            // Also runs on ordinary resumes, so a list emptied while the page was in the
            // background still closes it.
            finishIfEmpty();
        }


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_whitelist) {
            String source = fromSource;
            Intent intent = new Intent(this, FC11VirusWhitelistActivity.class);
            intent.putExtra("intent_key_from", PopupReporter.normalizeSource(source));
            // Request 1002 is handled in onActivityResult, which rebuilds the list whatever result
            // the whitelist screen returns.
            startActivityForResult(intent, 1002);
            StatisticsTracker.getInstance().sendStatistics("virus_scan", "whitelist_click", fromSource, CleanTypeNames.typeNames.get(funcCode));
        }

        return super.onOptionsItemSelected(item);
    }
}
