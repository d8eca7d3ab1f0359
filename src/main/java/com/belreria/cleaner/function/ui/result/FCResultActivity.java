/*
 * Shows the result screen after one cleaning function has run, together with its ad slots and
 * follow-up prompts. initData reads the CleanResult and a function code from the intent, and
 * initViews must run after it. initViews chooses four ad placement ids by headModel.type, wires
 * LiveData observers and ad listeners, and plays the result animation. When that animation ends,
 * the screen tries an interstitial, then the notification permission dialog, then the once-only
 * WhatsApp shortcut request, and starts the header transition. initRecommendList builds the
 * recommendation cards and inserts native ad slots among them. The flags declared near onResume
 * decide which prompt a later resume may show, and back presses close an open ad before leaving
 * for the main screen.
 */
package com.belreria.cleaner.function.ui.result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.pm.ShortcutInfoCompatV2;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ad.manager.AdManager;
import ad.callback.AdClickListener;
import ad.callback.AdErrorListener;
import ad.model.AdConfig;
import ad.type.AdFormat;
import app.util.log.Logger;
import app.statistics.StatisticsTracker;
import app.util4.ThreadUtil;
import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.cleaner.core.base.ActivityHolder;
import app.ui.binding.ResultBaseBinding;
import app.dialogs.CreateShortcutDialog;
import app.cleaner.model.CleanResult;
import app.cleaner.model.CleanTypeNames;
import app.clean.recommend.BigFileRecommend;
import app.clean.recommend.DeviceCoolerRecommend;
import app.clean.recommend.DuplicateFileRecommend;
import app.clean.recommend.JunkCleanRecommend;
import app.clean.recommend.NotificationCleanRecommend;
import app.clean.recommend.PhoneBoostRecommend;
import app.clean.recommend.PowerSaveRecommend;
import app.clean.recommend.RecommendCard;
import app.clean.recommend.RecommendSorter;
import app.clean.recommend.SeparatorRecommend;
import app.clean.recommend.SpacerRecommend;
import app.clean.recommend.VideoCleanRecommend;
import app.clean.recommend.VirusScanRecommend;
import app.clean.recommend.WhatsappRecommend;
import app.clean.recommend.WifiSafeRecommend;
import app.clean.viewmodel.AdViewModel;
import app.clean.result.CloseClickListener;
import app.clean.result.PermissionSettingsClickListener;
import app.clean.result.ResultAnimationEndListener;
import app.clean.result.ResultAnimationUpdateListener;
import app.clean.result.ResultCardAdapter;
import app.clean.result.ResultLoadObserver;
import app.clean.result.ResultRefreshObserver;
import app.clean.result.ResultStateObserver;
import app.clean.result.ShortcutPopupListener;
import app.notification.ForegroundNotificationManager;
import app.notification.NotificationPermissionManager;
import app.cleaner.core.util.shortcut.ShortcutSupport;
import app.helper.AppHelper;

import com.easycleaner.cleaner.R;
import com.google.android.material.appbar.AppBarLayout;
import com.belreria.cleaner.SplashActivity;
import com.belreria.cleaner.dialog.FiveStarDialog;
import com.belreria.cleaner.function.ui.FC10WhatsappActivity;
import com.belreria.cleaner.function.ui.FC5NotificationCleanSettingsActivity;
import com.belreria.cleaner.main.MainActivity;
import com.belreria.cleaner.utils.shortcut.CreateShortcutReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 清理结果页
 */
public class FCResultActivity extends ActivityHolder<ResultBaseBinding> implements AdErrorListener, AdClickListener {

    public static final int defaultCode = 0;
    /**
     * Parcelable result read from the intent in initData. Its type selects the ad placements and
     * the menu, and the recommendation list leaves it out; its titleRes supplies the toolbar
     * title.
     */
    public CleanResult headModel;
    /**
     * Recommendation cards mixed with ad slot entries. It is assigned once, when initRecommendList
     * first builds the adapter.
     */
    public List<RecommendCard> recommendList;
    /**
     * Also marks whether the list has been built: initRecommendList builds cards only while this
     * is null.
     */
    public ResultCardAdapter adapter;
    /**
     * Header transition animator. It is created when the result animation ends and cancelled in
     * onPause only if the activity is finishing.
     */
    public ValueAnimator animator;
    /**
     * Obtained through ViewModelProvider, so it lives as long as this activity's ViewModelStore.
     * It carries the placement ids, the function code in retryCount, the ad LiveData and the
     * dismissed flag.
     */
    public AdViewModel viewModel;
    /**
     * Created only on the fallback path of requestWhatsappShortcut, when the shortcut support
     * level is -1.
     */
    public CreateShortcutDialog shortcutDialog;
    /**
     * Set when the once-only shortcut request fires. While it is true, onResume shows no five-star
     * or permission prompt, and nothing in this class clears it.
     */
    public boolean shortcutDialogShown = false;
    /**
     * Created on first use in showFiveStarDialog and reused on later calls.
     */
    public FiveStarDialog fiveStarDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // initViews dereferences headModel and viewModel, so it relies on both being assigned
        // here. With no intent, neither is set.
        if (intent != null) {
            headModel = intent.getParcelableExtra("intent_key_result_head_model");
            viewModel = new ViewModelProvider(this).get(AdViewModel.class);
            // Holds the "key_result_page_func_code" extra, default 0. In this class it is used
            // only as a function code, for statistics names and for adapter.pageIndex.
            viewModel.retryCount = intent.getIntExtra("key_result_page_func_code", 0);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //埋点
        String typeName = CleanTypeNames.typeNames.get(headModel.type);
        // The fourth argument is the name looked up for the function code in retryCount, not for
        // headModel.type. The same pattern appears in every statistics call below.
        StatisticsTracker.getInstance().sendStatistics(typeName, typeName + "_animation_show", fromSource,
                CleanTypeNames.typeNames.get(viewModel.retryCount));

        // Each function type fills all four placement fields. The ad_insert_ id goes to titleText
        // and is passed to the interstitial calls, while the ad_native_, ad_smallnative_ and
        // ad_bignative_ ids go to messageText, buttonText and iconUrl. Any other type leaves the
        // fields as the view model already held them.
        switch (headModel.type) {
            //清理
            case 1:
                viewModel.titleText = "ad_insert_junk_clean";
                viewModel.messageText = "ad_native_junk_clean";
                viewModel.buttonText = "ad_smallnative_junk_clean";
                viewModel.iconUrl = "ad_bignative_junk_clean";
                break;
            //加速
            case 2:
                viewModel.titleText = "ad_insert_booster";
                viewModel.messageText = "ad_native_boost";
                viewModel.buttonText = "ad_smallnative_boost";
                viewModel.iconUrl = "ad_bignative_boost";
                break;
            //降温
            case 3:
                viewModel.titleText = "ad_insert_cooler";
                viewModel.messageText = "ad_native_cooler";
                viewModel.buttonText = "ad_smallnative_cooler";
                viewModel.iconUrl = "ad_bignative_cooler";
                break;
            //省电
            case 4:
                viewModel.titleText = "ad_insert_battery";
                viewModel.messageText = "ad_native_battery";
                viewModel.buttonText = "ad_smallnative_battery";
                viewModel.iconUrl = "ad_bignative_battery";
                break;
            //通知清理
            case 5:
                viewModel.titleText = "ad_insert_notification_clean";
                viewModel.messageText = "ad_native_notification_clean";
                viewModel.buttonText = "ad_smallnative_notificationclean";
                viewModel.iconUrl = "ad_bignative_notificationclean";
                break;
            //wifi安全
            case 6:
                viewModel.titleText = "ad_insert_wifi_security";
                viewModel.messageText = "ad_native_wifi_security";
                viewModel.buttonText = "ad_smallnative_wifi_security";
                viewModel.iconUrl = "ad_bignative_wifi_security";
                break;
            //重复文件查找
            case 7:
                viewModel.titleText = "ad_insert_duplicate_file";
                viewModel.messageText = "ad_native_duplicate_file";
                viewModel.buttonText = "ad_smallnative_duplicatefile";
                viewModel.iconUrl = "ad_bignative_duplicate_file";
                break;
            //大文件查找
            case 8:
                viewModel.titleText = "ad_insert_big_clean";
                viewModel.messageText = "ad_native_big_clean";
                viewModel.buttonText = "ad_smallnative_bigfile";
                viewModel.iconUrl = "ad_bignative_bigfile";
                break;
            //视频清理
            case 9:
                viewModel.titleText = "ad_insert_video_clean";
                viewModel.messageText = "ad_native_video_clean";
                viewModel.buttonText = "ad_smallnative_videoclean";
                viewModel.iconUrl = "ad_bignative_videoclean";
                break;
            case 10:
                //whatsapp
                viewModel.titleText = "ad_insert_whatsapp";
                viewModel.messageText = "ad_native_whatsapp";
                viewModel.buttonText = "ad_smallnative_whatsapp";
                viewModel.iconUrl = "ad_bignative_whatsapp";
                break;
            //病毒扫描
            case 11:
                viewModel.titleText = "ad_insert_virus";
                viewModel.messageText = "ad_native_virus";
                viewModel.buttonText = "ad_smallnative_virus";
                viewModel.iconUrl = "ad_bignative_virus";
                break;
            //残留扫描
            case 12:
                viewModel.titleText = "ad_insert_residual";
                viewModel.messageText = "ad_native_residual";
                viewModel.buttonText = "ad_smallnative_residual";
                viewModel.iconUrl = "ad_bignative_residual";
                break;

            //安装
            case 13:
                viewModel.titleText = "ad_insert_install";
                viewModel.messageText = "ad_native_install";
                viewModel.buttonText = "ad_smallnative_install";
                viewModel.iconUrl = "ad_bignative_install";
                break;
            default:
                break;
        }
        // The observers are bound to this activity's lifecycle, so LiveData delivers to them only
        // while the activity is started and drops them on destroy. onError and CloseRunnable write
        // the values they observe.
        viewModel.clickedLiveData.observe(this, new ResultRefreshObserver(this));
        viewModel.visibleLiveData.observe(this, new ResultLoadObserver(this));
        viewModel.state.observe(this, new ResultStateObserver(this));

        if (headModel != null) {
            binding.setResultViewModel(headModel);
        }

        binding.resultAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //动画结束，先尝试展示插屏广告，没有展示时尝试通知权限引导，都未展示时展示快捷方式弹窗
                if (!showResultInsertAd()) {
                    if (!showNotificationPermissionDialog()) {
                        showShortcutDialogOnce();
                    }
                }

                // The header transition runs whether or not a prompt was shown above.
                animator = ValueAnimator.ofFloat(0f, 1f);
                float top = binding.transferHeaderLayout.getTop();
                float width = binding.resultAnimation.getWidth();
                // translationY is the distance from the toolbar's bottom edge to the header's top.
                // For example, a header top of 600 px and a toolbar bottom of 150 px give 450 px.
                float translationY = top - binding.toolbarView.getBottom();
                animator.addUpdateListener(new ResultAnimationUpdateListener(FCResultActivity.this,
                        top, translationY, width));
                animator.addListener(new ResultAnimationEndListener(FCResultActivity.this));
                animator.setDuration(400);
                animator.start();
            }
        });
        // Every registration here is undone in onDestroy, using the same placement ids. They must
        // follow the switch so that they use this type's ids.
        AdManager.getInstance().nativeListeners.add(this);
        AdManager.getInstance().addClickListener(viewModel.messageText, this);
        AdManager.getInstance().addClickListener(viewModel.buttonText, this);
        AdManager.getInstance().addClickListener(viewModel.iconUrl, this);
        // Only the three native placements are preloaded here; the interstitial is preloaded on
        // every onResume instead.
        AdManager.getInstance().preloadNativeAd(this, viewModel.messageText);
        AdManager.getInstance().preloadNativeAd(this, viewModel.buttonText);
        AdManager.getInstance().preloadNativeAd(this, viewModel.iconUrl);

        // Starting in LOADING lets onError move a failed big-native placement to LOADED. The big
        // ad container and its close icon start hidden.
        viewModel.state.setValue(AdViewModel.LoadState.LOADING);
        binding.bigAdContainer.setVisibility(View.GONE);
        binding.closeAdIcon.setVisibility(View.GONE);
        binding.closeAdIcon.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public int getMenuId() {
        // Only the notification-clean type, 5, gets a menu; every other type returns -1.
        if (headModel.type == 5) {
            return R.menu.notification_clean_menu;
        }
        return -1;
    }

    @Override
    public void onMenuItemClick(int menuId) {
        int type = headModel.type;
        // The settings screen opens only for type 5 and only for the action_setting item.
        if (type == 5 && menuId == R.id.action_setting) {
            FC5NotificationCleanSettingsActivity.start(this, fromSource, type);
        }
    }

    @Override
    public int getTitleRes() {
        // The title is the header's title resource, or 0 when there is no header.
        return headModel != null ? headModel.titleRes : 0;
    }

    /**
     * Sets the ad state to CLOSE when run. onDestroy removes it from MAIN_HANDLER, so a pending
     * post is dropped once the activity is gone.
     */
    public CloseRunnable closeRunnable = new CloseRunnable();

    /**
     * 构建推荐列表并展示结果页
     */
    public final void initRecommendList() {
        // The cards are built only once. Later calls skip to the header and visibility steps but
        // still send the page-show event and refresh the adapter.
        if (adapter == null) {
            RecommendSorter sorter = new RecommendSorter(this);
            // 获取卡片排序
            int type = headModel.type;
            List<RecommendCard> list = new ArrayList<>();
            // sorter.order lists function codes in display order. A code 10 entry is skipped when
            // the com.whatsapp package is not installed.
            for (int i = 0; i < sorter.order.length; i++) {
                if (sorter.order[i] == 10
                        && !AppUtils.isPackageInstalled("com.whatsapp")) {
                    //WhatsApp未安装时, 不展示WhatsApp清理推荐
                    continue;
                }
                RecommendCard card;
                // A card is never made for the function that produced this result, so that
                // function is not recommended to itself.
                if (type != sorter.order[i]) {
                    // Codes 2000 and 2001 produce the spacer and separator entries directly, and
                    // any unknown code falls back to a junk-clean card.
                    switch (sorter.order[i]) {
                        case 1:
                            card = new JunkCleanRecommend(sorter.activity, type);
                            break;
                        case 2:
                            card = new PhoneBoostRecommend(sorter.activity, type);
                            break;
                        case 3:
                            card = new DeviceCoolerRecommend(sorter.activity, type);
                            break;
                        case 4:
                            card = new PowerSaveRecommend(sorter.activity, type);
                            break;
                        case 5:
                            card = new NotificationCleanRecommend(sorter.activity, type);
                            break;
                        case 6:
                            card = new WifiSafeRecommend(sorter.activity, type);
                            break;
                        case 7:
                            card = new DuplicateFileRecommend(sorter.activity, type);
                            break;
                        case 8:
                            card = new BigFileRecommend(sorter.activity, type);
                            break;
                        case 9:
                            card = new VideoCleanRecommend(sorter.activity, type);
                            break;
                        case 10:
                            card = new WhatsappRecommend(sorter.activity, type);
                            break;
                        case 11:
                            card = new VirusScanRecommend(sorter.activity, type);
                            break;
                        case 2000:
                            card = new SpacerRecommend();
                            break;
                        case 2001:
                            card = new SeparatorRecommend();
                            break;
                        default:
                            card = new JunkCleanRecommend(sorter.activity, type);
                            break;
                    }
                    // Only cards that report themselves available are added, and only those send
                    // the recommend-show event.
                    if (card.isAvailable()) {
                        list.add(card);
                        //埋点
                        StatisticsTracker.getInstance().recordEventWithExtra("result_recommend",
                                CleanTypeNames.typeNames.get(card.getFunctionId()) + "_recommend_show",
                                CleanTypeNames.typeNames.get(type));
                    }
                }

            }

            int nativeAdPosition;
            int smallAdPosition;

            // The messageText config governs the SpacerRecommend slot and the buttonText config
            // governs the SeparatorRecommend slot.
            AdConfig nativeConfig = AdManager.getInstance().getAdConfig(viewModel.messageText, AdFormat.NATIVE);
            AdConfig smallConfig = AdManager.getInstance().getAdConfig(viewModel.buttonText, AdFormat.NATIVE);
            // Config positions count from 1. A position p above 0 becomes list index p - 1, and 0
            // or a negative value becomes index 0, so a position of 4 gives index 3. This branch
            // runs when only the messageText config is enabled.
            if (!smallConfig.isEnabled() && nativeConfig.enabled) {
                nativeAdPosition = nativeConfig.position < 0 || nativeConfig.position == 0
                        ? 0 : (nativeConfig.position - 1);
                // list.add accepts any index up to list.size(), where the entry is appended. A
                // larger index is reset to 0 and logged.
                if (nativeAdPosition > list.size()) {
                    Logger.infoWithTag("ADManager", "单独老原生位置数据超长 默认配置 0");
                    nativeAdPosition = 0;
                }
                list.add(nativeAdPosition, new SpacerRecommend());
            } else if (!nativeConfig.enabled && smallConfig.isEnabled()) {
                smallAdPosition = smallConfig.position < 0 || smallConfig.position == 0
                        ? 0 : (smallConfig.position - 1);
                if (smallAdPosition > list.size()) {
                    Logger.infoWithTag("ADManager", "单独小原生位置数据超长 默认配置 0");
                    smallAdPosition = 0;
                }
                list.add(smallAdPosition, new SeparatorRecommend());
            } else {
                smallAdPosition = smallConfig.position < 0 || smallConfig.position == 0
                        ? 0 : (smallConfig.position - 1);
                if (smallAdPosition > list.size()) {
                    Logger.infoWithTag("ADManager", "小原生位置数据超长 默认配置 0");
                    smallAdPosition = 0;
                }
                // A negative native position falls back to index 2. If the native index equals the
                // small index, it moves one place later: both configs at position 3 give small 2
                // and native 3.
                if (nativeConfig.position >= 0) {
                    nativeAdPosition = nativeConfig.position == 0
                            ? 0 : nativeConfig.position - 1;
                    if (nativeAdPosition == smallAdPosition) {
                        nativeAdPosition = nativeAdPosition + 1;
                    }
                } else {
                    nativeAdPosition = 2;
                }
                // This bound is checked against the list before either slot is inserted.
                if (nativeAdPosition > list.size()) {
                    Logger.infoWithTag("ADManager", "老原生位置数据超长 默认配置 3");
                    nativeAdPosition = 2;
                }
                Logger.infoWithTag("ADManager", "initRecommendList nativeAdPosition:" + nativeAdPosition + " " + "smallAdPosition:" + smallAdPosition);
                // The second insertion indexes into a list already one entry longer. With small 2
                // and native 3, the separator goes to index 2 and the spacer lands at 3, right
                // after it. With small 2 and a fallback native 2, the spacer goes in at 2 and the
                // separator is then inserted at 2, ahead of it.
                if (smallAdPosition >= nativeAdPosition) {
                    list.add(nativeAdPosition, new SpacerRecommend());
                    list.add(smallAdPosition, new SeparatorRecommend());
                } else {
                    list.add(smallAdPosition, new SeparatorRecommend());
                    list.add(nativeAdPosition, new SpacerRecommend());
                }
            }


            recommendList = list;
            binding.resultRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            // The adapter receives both native placement ids and, for statistics, the source, the
            // function type and the function code.
            adapter = new ResultCardAdapter(recommendList, getApplicationContext());
            adapter.defaultAdId = viewModel.messageText;
            adapter.smallAdId = viewModel.buttonText;
            adapter.cardTitle = fromSource;
            adapter.sourceIndex = headModel.type;
            adapter.pageIndex = viewModel.retryCount;

            binding.resultRecyclerView.setAdapter(adapter);
        }

        // The header is made scrollable with the list once results are shown, and the list becomes
        // visible with its layout animation.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        binding.headerLayout.setLayoutParams(params);
        binding.resultRecyclerView.setVisibility(View.VISIBLE);
        binding.resultRecyclerView.scheduleLayoutAnimation();

        //埋点
        String typeName = CleanTypeNames.typeNames.get(headModel.type);
        StatisticsTracker.getInstance().sendStatistics(typeName, typeName + "_result_page_show", fromSource,
                CleanTypeNames.typeNames.get(viewModel.retryCount));
        // Both refreshes are requested after the list is attached. Each helper decides on its own
        // whether a rebind is needed.
        refreshAdapterOnBigAd();
        refreshAdapterOnSmallAd();
    }

    public void refreshAdapterOnBigAd() {
        // The adapter is rebound only when it exists, its default ad is not yet marked loaded, and
        // the view model does not report isShowing.
        if (adapter != null && !adapter.defaultAdLoaded && !viewModel.isShowing()) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshAdapterOnSmallAd() {
        // Same rule as refreshAdapterOnBigAd, but checks the small ad's loaded flag.
        if (adapter != null && !adapter.smallAdLoaded && !viewModel.isShowing()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdClick(String mPlacementId) {
        //埋点
        if (mPlacementId.equals(viewModel.iconUrl)) {
            StatisticsTracker.getInstance().sendStatistics(CleanTypeNames.typeNames.get(headModel.type),
                    "big_native_click", fromSource, CleanTypeNames.typeNames.get(viewModel.retryCount));
        } else if (mPlacementId.equals(viewModel.buttonText)) {
            StatisticsTracker.getInstance().sendStatistics(CleanTypeNames.typeNames.get(headModel.type),
                    "small_native_click", fromSource, CleanTypeNames.typeNames.get(viewModel.retryCount));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10, the pin request is retried only when the platform supports
        // shortcuts; otherwise requestWhatsappShortcut would open its dialog again.
        if (requestCode == 10 && ShortcutSupport.getSupportLevel() != -1) {
            requestWhatsappShortcut();
        }
    }

    public class CloseRunnable implements Runnable {

        @Override
        public void run() {
            // LiveData.setValue must run on the main thread, and this runnable is meant for
            // ThreadUtil.MAIN_HANDLER.
            FCResultActivity.this.viewModel.state.setValue(AdViewModel.LoadState.CLOSE);
        }
    }

    @Override
    public void onError(String placementId) {
        // A failure is routed by substring. Ids containing "smallnative" flip visibleLiveData, and
        // ids containing "bignative" advance the load state. Any other id, such as a messageText
        // id beginning "ad_native_", sets clickedLiveData.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        if (placementId.contains("smallnative")) {
            viewModel.visibleLiveData.setValue(true);
        } else if (placementId.contains("bignative")) {
            // The state only moves from LOADING, so a late failure cannot overwrite SHOW or CLOSE.
            if (viewModel.state.getValue() == AdViewModel.LoadState.LOADING) {
                viewModel.state.setValue(AdViewModel.LoadState.LOADED);
            }
        } else {
            viewModel.clickedLiveData.setValue(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registrations made in initViews and drops any pending close post before
        // the activity is released.
        ThreadUtil.MAIN_HANDLER.removeCallbacks(closeRunnable);
        AdManager.getInstance().nativeListeners.remove(this);
        AdManager.getInstance().removeClickListener(viewModel.messageText, this);
        AdManager.getInstance().removeClickListener(viewModel.buttonText, this);
        AdManager.getInstance().removeClickListener(viewModel.iconUrl, this);
    }

    public final void requestWhatsappShortcut() {
        // On API 26 and above this intent becomes the middle of the shortcut's intent array.
        Intent targetIntent = FC10WhatsappActivity.createShortcutIntent(this);
        //快捷方式API版本支持情况
        if (ShortcutSupport.getSupportLevel() != -1) {
            String title = getString(R.string.txt_title_fc10_whatsapp);
            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_whatsapp_shortcut);
            Intent actionIntent = MainActivity.createIntent(FCResultActivity.this, "from_whatsapp_shortcut");
            // These flags start the main screen in a fresh task.
            actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            actionIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            targetIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent preloadIntent = SplashActivity.newIntent(this, "from_whatsapp_shortcut", "Shortcut");
            preloadIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            Intent[] intents;
            // On API 26 and above the shortcut carries three intents, main screen, WhatsApp screen
            // and splash, in that order; below that it carries only the splash intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intents = new Intent[]{actionIntent, targetIntent, preloadIntent};
            } else {
                intents = new Intent[]{preloadIntent};
            }
            ShortcutInfoCompatV2 shortcutInfo = new ShortcutInfoCompatV2.Builder(this, title)
                    //标题简称
                    .setShortLabel(title)
                    //自动设置短标签,长标签
                    .autoCreateWithSameName(true)
                    .updateIfExist(true)
                    //快捷方式图标
                    .setIcon(iconBitmap)
                    //快捷方式启动方式
                    .setIntents(intents)
                    .build();
            Log.d("ShortcutV2", "requestPinShortcut, shortcutInfo = " + shortcutInfo.toString());
            // When no IconCompat was set, the bitmap is wrapped into one. If there is no bitmap
            // either, an IllegalArgumentException is thrown.
            if (shortcutInfo.getIcon() == null) {
                Bitmap shortcutIconBitmap = shortcutInfo.getIconBitmap();
                if (shortcutIconBitmap == null) {
                    throw new IllegalArgumentException("Shortcut should have a icon");
                }
                shortcutInfo.setIconCompat(IconCompat.createWithBitmap(shortcutIconBitmap));
            }
            // The id and label travel as extras, so CreateShortcutReceiver can tell which shortcut
            // was pinned.
            Bundle bundle = new Bundle();
            bundle.putString("id", shortcutInfo.getId());
            bundle.putCharSequence("label", shortcutInfo.getShortLabel());
            // 快捷方式创建后回调给CreateShortcutReceiver
            Intent createdIntent = new Intent("com.easycleaner.cleaner.Shortcut.create");
            createdIntent.setComponent(new ComponentName(this, CreateShortcutReceiver.class));
            createdIntent.putExtras(bundle);
            // FLAG_ONE_SHOT lets the created callback broadcast fire only once.
            ShortcutManagerCompat.requestPinShortcut(this, shortcutInfo,
                    AppUtils.getBroadcastPendingIntent(this, 0, createdIntent, PendingIntent.FLAG_ONE_SHOT).getIntentSender());
        } else {
            // Without shortcut support, the dialog's two buttons get the settings and later
            // listeners, and a popup event is sent.
            shortcutDialog = new CreateShortcutDialog(this);
            PermissionSettingsClickListener settingsClickListener = new PermissionSettingsClickListener(this);
            shortcutDialog.addNowButton.setOnClickListener(settingsClickListener);
            ShortcutPopupListener cancelClickListener = new ShortcutPopupListener(this);
            shortcutDialog.laterButton.setOnClickListener(cancelClickListener);
            shortcutDialog.show();
            //埋点
            StatisticsTracker.getInstance().sendStatistics("whatsapp",
                    "shortcut_popup_show",
                    fromSource, CleanTypeNames.typeNames.get(viewModel.retryCount));
        }
    }

    /**
     * 仅展示一次，展示后置PrefsHelper为已展示
     */
    public final void showShortcutDialogOnce() {
        // Only the WhatsApp result, type 10, can request the shortcut. The flag is stored in
        // preferences before the request, so it fires once per install even if the request fails.
        if (headModel.type == 10) {
            if (!PrefsHelper.getBooleanDefault("key_show_whatsapp_shortcut_dialog_once", false)) {
                shortcutDialogShown = true;
                PrefsHelper.putBoolean("key_show_whatsapp_shortcut_dialog_once", true, null);
                requestWhatsappShortcut();
            }
        }
    }

    /**
     * Set when showFiveStarDialog ran after the state was saved; the next qualifying onResume
     * shows the dialog instead.
     */
    public boolean pendingFiveStarDialog = false;
    /**
     * Lets the first onResume skip prompts, since the animation-end listener handles the first
     * round.
     */
    public boolean firstResume = true;
    /**
     * Makes showNotificationPermissionDialog check only once per activity instance.
     */
    public boolean notificationCheckDone = false;
    /**
     * Once the permission dialog has appeared, later resumes show no further prompts.
     */
    public boolean permissionDialogShown = false;

    @Override
    public void onResume() {
        super.onResume();
        // The tip view is toggled only when its visibility actually changes. Hiding it also calls
        // updateForeground(null).
        if (NotificationPermissionManager.getInstance().isNotificationEnabled()) {
            if (binding.permissionTipView.getVisibility() != View.GONE) {
                binding.permissionTipView.setVisibility(View.GONE);
                ForegroundNotificationManager.getInstance().updateForeground(null);
            }
        } else {
            if (binding.permissionTipView.getVisibility() != View.VISIBLE) {
                binding.permissionTipView.setVisibility(View.VISIBLE);
                // The tip is placed below the status bar plus the action bar: 24 px and 56 px give
                // a top margin of 80 px.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.permissionTipView.getLayoutParams();
                int top = app.util4.AppUtils.getStatusBarHeight(this) + app.util4.AppUtils.getActionBarSize();
                params.topMargin = top;
                binding.permissionTipView.setLayoutParams(params);
                binding.permissionTipView.setFrom("result");
            }
        }
        // The interstitial is preloaded on every resume, so the animation-end and back-press paths
        // can use it.
        AdManager.getInstance().preloadInsertAd(this, viewModel.titleText);
        //首次onResume不处理弹窗
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (shortcutDialogShown) {
            Logger.infoWithTag("FCResultActivity", "当前展示快捷方式弹窗，不展示五星弹窗");
            return;
        }
        if (permissionDialogShown) {
            Logger.infoWithTag("FCResultActivity", "已经展示了通知权限dialog,不展示五星弹窗");
            return;
        }
        // If the permission dialog shows now, the shortcut and five-star steps wait for a later
        // resume.
        if (showNotificationPermissionDialog()) {
            return;
        }
        showShortcutDialogOnce();
        // The five-star dialog shows only if an earlier attempt was deferred and the shortcut
        // request did not fire just now.
        if (pendingFiveStarDialog && !shortcutDialogShown) {
            pendingFiveStarDialog = false;
            if (AppHelper.shouldShowFiveStarDialog()) {
                showFiveStarDialog(this);
            }
        }
    }

    //展示过展示结果页的插屏广告一次，不再展示
    public boolean showResultInsertAd() {
        // viewModel.dismissed records that the interstitial was shown; once it is true, every
        // later call returns false without asking AdManager.
        if (viewModel.dismissed) {
            Logger.infoWithTag("ADManager", "Had shown result insert ad once, abort this insert show action");
            return false;
        }
        viewModel.dismissed = AdManager.getInstance().showInsertAd(this, viewModel.titleText, "");
        return viewModel.dismissed;
    }

    //展示通知权限引导dialog
    public final boolean showNotificationPermissionDialog() {
        if (notificationCheckDone) {
            return false;
        }
        // The flag is set before the check, so a failed check also ends further attempts.
        notificationCheckDone = true;
        if (NotificationPermissionManager.getInstance().shouldShowPermissionDialog()) {
            permissionDialogShown = true;
            NotificationPermissionManager.getInstance().showPermissionDialog(this, "result");
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The two events separate a back press during the animation from one on the result list;
        // both can fire together.
        if (binding.headerLayout.getVisibility() != View.VISIBLE
                && binding.resultAnimation.getVisibility() == View.VISIBLE) {
            //埋点
            String typeName = CleanTypeNames.typeNames.get(headModel.type);
            StatisticsTracker.getInstance().sendStatistics(typeName, typeName + "_animation_back", fromSource,
                    CleanTypeNames.typeNames.get(viewModel.retryCount));
        }
        if (binding.resultRecyclerView.getVisibility() == View.VISIBLE) {
            //埋点
            String typeName = CleanTypeNames.typeNames.get(headModel.type);
            StatisticsTracker.getInstance().sendStatistics(typeName, typeName + "_result_page_back", fromSource,
                    CleanTypeNames.typeNames.get(viewModel.retryCount));
        }

        // 首先关闭广告的显示
        if (viewModel.state.getValue() == AdViewModel.LoadState.SHOW
                || binding.bigAdContainer.getVisibility() == View.VISIBLE) {
            viewModel.state.setValue(AdViewModel.LoadState.CLOSE);
        } else {
            // The back-press interstitial needs the result list visible, no interstitial shown
            // yet, AdManager approval and the feature gate. The gate's count comes from
            // preferences, default 8.
            if (binding.resultRecyclerView.getVisibility() == View.VISIBLE && !viewModel.dismissed && AdManager.getInstance().checkAndShowInsert(viewModel.titleText)
                    && AppUtils.canRunFeature("ADManager", PrefsHelper.getIntDefault("key_back_insert_enable_num", 8), "back insert")) {
                if (showResultInsertAd()) {
                    //埋点
                    StatisticsTracker.getInstance().sendStatistics(CleanTypeNames.typeNames.get(headModel.type),
                            "back_ad_show", fromSource, CleanTypeNames.typeNames.get(viewModel.retryCount));
                    Logger.infoWithTag("ADManager", "Ready to launch the compensate insert AD, abort this back action");
                    return;
                }
            }
            // Leaving opens the main screen before the normal back handling runs.
            startActivity(MainActivity.createIntent(this, "from_result_page"));
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The animator is cancelled only when the activity is finishing, so a plain pause leaves
        // the header transition running.
        if (this.isFinishing() && animator != null) {
            animator.cancel();
        }
    }

    public final void showFiveStarDialog(FCResultActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Showing a DialogFragment after the state is saved would commit a transaction and throw
        // IllegalStateException, so the dialog is deferred to the next resume.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingFiveStarDialog = true;
            Logger.infoWithTag("FCResultActivity", "动画结束时当前页面已切入后台，back回到结果页时展示五星弹窗");
            return;
        }

        if (this.fiveStarDialog == null) {
            this.fiveStarDialog = new FiveStarDialog();
        }

        // Back dismisses the dialog and consumes the key; other keys pass through.
        fiveStarDialog.keyListener = new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fiveStarDialog.dismiss();
                    return true;
                }
                return false;
            }
        };
        this.fiveStarDialog.show(activity.getSupportFragmentManager(), "FiveStarShowHelper");
    }


    /**
     * 启动
     */
    public static void start(Context context, CleanResult headModel, String from, int retryCount) {
        // Builds the intent with createIntent and starts it from the given context.
        Intent starter = createIntent(context, from, headModel, retryCount);
        context.startActivity(starter);
    }

    public static Intent createIntent(Context context, String from, CleanResult headModel, int retryCount) {
        Intent starter = new Intent(context, FCResultActivity.class);
        // A context that is not an AppCompatActivity gets FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when starting an activity outside an activity context.
        if (!(context instanceof AppCompatActivity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("intent_key_from", from);
        starter.putExtra("intent_key_result_head_model", headModel);
        // initData reads this value back into viewModel.retryCount.
        starter.putExtra("key_result_page_func_code", retryCount);
        return starter;
    }
}
