/*
 * Shows a push message in its own window, styled either as a top banner or as a centered popup,
 * built from a PushSnapshot passed in the launching Intent. onCreate checks the model id, push
 * type and snapshot, sizes and positions the window, binds text, icon and click listeners, reports
 * a show event, registers EventReceiver and updates a push counter in prefs. EventReceiver closes
 * the window on a self-destroy broadcast or on Home or recent apps, and on unlock schedules a
 * RecycleRunnable that closes it after the rule's stay time. pendingRecycles maps push type to
 * that scheduled runnable so it can be removed from the main handler. onResume and onDestroy
 * report screen state to PushManager.
 */
package com.belreria.cleaner.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.media.R;

import app.util3.AppUtils;
import app.util3.PrefsHelper;
import app.util.log.Logger;
import app.util4.GsonUtils;
import app.util4.ThreadUtil;
import app.push.ImitateNotificationCloseListener;
import app.push.ImitateNotificationOpenListener;
import app.push.PushConfig;
import app.push.PushManager;
import app.push.rule.PushRule;
import app.push.rule.PushSnapshot;
import push.PushStatistics;
import app.helper.AppHelper;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ImitateNotificationActivity extends AppCompatActivity {
  /**
   * Push type 0; only this type records last push times, in onCreate and on unlock.
   */
  public static final int PUSH_TYPE_DEFAULT;
  public TextView pushButton;
  public ImageView pushIcon;
  public TextView pushDesc;
  public int pushId;
  public int pushType;
  public ImageView closeButton;
  public View rootView;
  public LottieAnimationView pushButtonAnim;
  public LottieAnimationView warningAnim;
  public PushRule pushModel;
  public EventReceiver eventReceiver;
  public String triggerScene;
  /**
   * Keyed by the rule's push type; holds the RecycleRunnable posted on unlock, set back to null
   * after it runs.
   */
  public Map<Integer, Runnable> pendingRecycles = new HashMap<>();

  static {
    PUSH_TYPE_DEFAULT = 0;
  }

  /**
   * Removes the runnable stored for this push type from the main handler when one is present; the
   * map entry itself stays.
   */
  public final void cancelRecycle(int pushType) {
    if (pendingRecycles.get(pushType) != null) {
      Runnable runnable = pendingRecycles.get(pushType);
      ThreadUtil.MAIN_HANDLER.removeCallbacks(runnable);
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    if (intent == null) {
      Logger.infoWithTag("TAG_PushMgr", "onCreate: intent = null");
      finish();
      return;
    }
    // -1 means the extra is absent; such launches go to CheckIntentActivity, which relaunches
    // GoMgr's saved Intent if it has a model id.
    pushId = intent.getIntExtra("key_model_id", -1);
    if (pushId == -1) {
      Logger.infoWithTag("TAG_PushMgr", "onCreate: mPushId = -1");
      Intent checkIntent = new Intent(this, CheckIntentActivity.class);
      startActivity(checkIntent);
      finish();
      return;
    }
    pushType = intent.getIntExtra("key_push_type", -1);
    if (pushType == -1) {
      Logger.infoWithTag("TAG_PushMgr", "onCreate: mPushType = -1");
      finish();
      return;
    }
    // A missing or empty scene falls back to d, so later comparisons with unlock_user_present or
    // unlock_screen_off are false.
    triggerScene = getIntent().getStringExtra("key_trigger_scene");
    if (TextUtils.isEmpty(triggerScene)) {
      triggerScene = "d";
    }
    Logger.infoWithTag("TAG_PushMgr", "onCreate: mPushTriggerScene = " + triggerScene);
    pushModel = PushConfig.getPushModel(pushId);
    // A parcelled snapshot wins; createIntent only supplies the JSON form, so launches built there
    // take the Gson path.
    PushSnapshot uiElement = intent.getParcelableExtra("key_ui_element");
    if (uiElement == null) {
      String uiElementJson = intent.getStringExtra("key_ui_element_json");
      uiElement = GsonUtils.fromJson(uiElementJson, PushSnapshot.class);
    }
    if (uiElement == null) {
      Logger.infoWithTag("TAG_PushMgr", "onCreate: uiElement = null");
      finish();
      return;
    }
    // pushModel is used here without a check, so PushConfig must return a rule for each pushId
    // that reaches this point.
    pushModel.snapshot = uiElement;
    // isPopup picks the centered layout with 20dp side margins or the top banner with 10dp
    // margins, and also the icon size, the view that opens the push and the statistics source.
    boolean isPopup = PushManager.canShowMiddleLayout();
    View title = findViewById(R.id.title);
    title.setVisibility(View.GONE);
    //获取屏幕宽度
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    WindowManager.LayoutParams params = getWindow().getAttributes();

    //设置对话框位置
    params.gravity = isPopup ? Gravity.CENTER : Gravity.TOP;
    // The window spans the full screen width and dims nothing, so the screen behind it stays
    // visible.
    params.width = dm.widthPixels;
    params.dimAmount = 0f;
    getWindow().setAttributes(params);
    //窗体初始化布局
    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
    rootView =
        inflater.inflate(isPopup ? com.easycleaner.cleaner.R.layout.activity_notification_center
            : com.easycleaner.cleaner.R.layout.activity_notification_top, null);
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    //设置UI间距
    layoutParams.leftMargin =
        isPopup ? app.util4.AppUtils.dipToPx(AppUtils.appContext, 20.0F) : app.util4.AppUtils.dipToPx(AppUtils.appContext, 10.0F);
    layoutParams.rightMargin =
        isPopup ? app.util4.AppUtils.dipToPx(AppUtils.appContext, 20.0F) : app.util4.AppUtils.dipToPx(AppUtils.appContext, 10.0F);
    rootView.setLayoutParams(layoutParams);
    setContentView(rootView);
    // Taps outside the window do not close it; with onBackPressed empty, the close button, Home,
    // recents, the stay-time timer and the destroy broadcast end it.
    setFinishOnTouchOutside(false);
    pushButton = findViewById(com.easycleaner.cleaner.R.id.tv_push_button);
    pushIcon = findViewById(com.easycleaner.cleaner.R.id.iv_push_icon);
    pushDesc = findViewById(com.easycleaner.cleaner.R.id.tv_push_desc);
    closeButton = findViewById(com.easycleaner.cleaner.R.id.iv_push_close);
    pushButtonAnim = findViewById(com.easycleaner.cleaner.R.id.lav_push_btn);
    warningAnim = findViewById(com.easycleaner.cleaner.R.id.lav_push_warning);
    if (closeButton != null) {
      closeButton.setVisibility(View.VISIBLE);
      closeButton.setOnClickListener(new ImitateNotificationCloseListener(this, isPopup));
    }
    // An iconResId of -1 means no bundled icon; only push id 22003 then uses the installed
    // package's icon, sized 175 for popup or 139 for banner, otherwise the layout's icon is kept.
    if (uiElement.iconResId == -1) {
      String pkgName = "";
      if (pushId == 22003) {
        pkgName = PushConfig.getInstallPackageName();
      }
      if (!TextUtils.isEmpty(pkgName)) {
        Bitmap packageIcon =
            AppUtils.getPackageIconWithSize(pkgName, isPopup ? 175.0F : 139.0F);
        pushIcon.setImageBitmap(packageIcon);
      }
    } else {
      pushIcon.setImageResource(uiElement.iconResId);
    }
    pushButton.setText(uiElement.buttonText);
    // The description is parsed as HTML, so markup in the snapshot text appears styled.
    pushDesc.setText(Html.fromHtml(uiElement.description));
    // In popup mode only the animated button opens the push; in banner mode the whole root view
    // does.
    View closeClickView = isPopup ? pushButtonAnim : rootView;
    if (closeClickView != null) {
      closeClickView.setOnClickListener(new ImitateNotificationOpenListener(this, isPopup));
    }
    Logger.infoWithTag("TAG_PushMgr", "弹出Activity: " + pushModel.getPushType());
    //统计
    PushStatistics.reportMessageEvent("_show", isPopup ? "popup" : "activity",
        pushModel);
    //监听解锁和Home键事件
    eventReceiver = new EventReceiver(new WeakReference<>(this));
    // action_destroy_self lets other code close this window by broadcast; unlock and system-dialog
    // broadcasts drive the timer and Home handling in EventReceiver.
    IntentFilter intentFilter = new IntentFilter("action_destroy_self");
    intentFilter.addAction(Intent.ACTION_USER_PRESENT);
    intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    // From Android 13 the receiver is registered as not exported, so other apps cannot send it
    // broadcasts while system broadcasts such as ACTION_USER_PRESENT still arrive.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(eventReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(eventReceiver, intentFilter);
    }
    AppHelper.preloadAds(this, pushId);
    //记录次数
    if (isPopup) {
      // A popup resets the counter to 1; a banner adds one only when the AW feature is enabled by
      // key_push_nap_enable, e.g. 3 becomes 4, and the next popup sets it back to 1.
      PrefsHelper.putInt("key_push_activity_normal_time", 1, "push_global_config_file");
    } else {
      if (AppUtils.canRunFeature("TAG_PushMgr", PrefsHelper.getInt("key_push_nap_enable", 0, "push_global_config_file"),
          "AW")) {
        int num = PrefsHelper.getInt("key_push_activity_normal_time", 1, "push_global_config_file");
        PrefsHelper.putInt("key_push_activity_normal_time", num + 1, "push_global_config_file");
      }
    }
    AppHelper.startFileLock();
    //开始记录时间
    if (pushType == PUSH_TYPE_DEFAULT && PushManager.isScreenOffAllowed() && "unlock_user_present".equals(
        triggerScene)) {
      // Reached for default-type pushes triggered by unlock_user_present while screen-off showing
      // is allowed, so the show counts as seen at once; unlock_screen_off pushes are recorded
      // later in EventReceiver.
      Logger.infoWithTag("TAG_PushMgr", "用户可见，开始记录时间");
      PushConfig.recordLastPushTime();
      PushConfig.recordLastPushTimeById(pushModel.getPushType());
    }
  }

  /**
   * Builds a new-task launch Intent carrying the snapshot as JSON, tagged from_system_push;
   * modelId and pushType of -1 make onCreate finish at once.
   */
  public static Intent createIntent(Context context, int modelId, String uiElement, int pushType, String triggerScene) {
    Intent intent = new Intent(context, ImitateNotificationActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("key_model_id", modelId);
    intent.putExtra("key_push_type", pushType);
    intent.putExtra("key_ui_element_json", uiElement);
    intent.putExtra("intent_key_from", "from_system_push");
    intent.putExtra("key_trigger_scene", triggerScene);
    return intent;
  }

  //禁用返回键
  @Override public void onBackPressed() {
  }

  /**
   * Handles the three actions registered in onCreate against the activity taken from the given
   * reference.
   */
  public static class EventReceiver extends BroadcastReceiver {
    public String reasonHomeKey = "homekey";
    public String reasonKey = "reason";
    public String reasonRecentApps = "recentapps";
    public ImitateNotificationActivity activity;

    public EventReceiver(WeakReference<ImitateNotificationActivity> activityRef) {
      activity = activityRef.get();
    }

    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (TextUtils.equals(action, "action_destroy_self")) {
        activity.finish();
      } else if (TextUtils.equals(action, Intent.ACTION_USER_PRESENT)) {
        // A positive stay time schedules auto-close: a stay time of 5 posts the runnable with a
        // 5000 ms delay after unlock.
        boolean screenTimeOutEnable = activity.pushModel != null && activity.pushModel.getStayTime() > 0;
        if (screenTimeOutEnable && activity.pushModel != null) {
          RecycleRunnable recycleRunnable = new RecycleRunnable(new WeakReference<>(activity));
          activity.pendingRecycles.put(activity.pushModel.getPushType(), recycleRunnable);
          long delayMillis = TimeUnit.SECONDS.toMillis(activity.pushModel.getStayTime());
          ThreadUtil.MAIN_HANDLER.postDelayed(recycleRunnable, delayMillis);
        }
        //默认类型且是解锁亮屏场景才开始记录时间
        if (activity.pushType == PUSH_TYPE_DEFAULT && "unlock_screen_off".equals(activity.triggerScene)) {
          // For unlock_screen_off pushes, timing starts only when the user actually unlocks, not
          // when the window is created.
          if (activity.pushModel == null) {
            return;
          }
          Logger.infoWithTag("TAG_PushMgr", "用户可见，开始记录时间");
          PushConfig.recordLastPushTime();
          PushConfig.recordLastPushTimeById(activity.pushModel.getPushType());
        }
      } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
        String reason = intent.getStringExtra(reasonKey);
        // Only Home and recent-apps reasons close the window; other system dialog closes are
        // ignored.
        if (TextUtils.equals(reason, reasonHomeKey) || TextUtils.equals(reason, reasonRecentApps)) {
          activity.finish();
        }
      }
    }
  }

  /**
   * Closes the activity when the stay time expires and sets its pendingRecycles entry to null.
   */
  public static class RecycleRunnable implements Runnable {
    public ImitateNotificationActivity activity;

    public RecycleRunnable(WeakReference<ImitateNotificationActivity> activityRef) {
      activity = activityRef.get();
    }

    @Override public void run() {
      Logger.infoWithTag("TAG_PushMgr", "收回Activity: " + activity.pushModel.getPushType());
      activity.finish();
      activity.pendingRecycles.put(activity.pushModel.getPushType(), null);
    }
  }

  @Override public void onDestroy() {
    // Reports screen state false to PushManager, paired with true in onResume.
    PushManager.onScreenStateChanged(false);
    if (null != eventReceiver) {
      // The receiver stays null when onCreate finished early, so unregistering is skipped then.
      unregisterReceiver(eventReceiver);
    }
    super.onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    // Animations pause while the window is hidden; onResume reloads and restarts them.
    if (pushButtonAnim != null) {
      pushButtonAnim.pauseAnimation();
    }
    if (warningAnim != null) {
      warningAnim.pauseAnimation();
    }
  }

  @Override public void onResume() {
    super.onResume();
    PushManager.onScreenStateChanged(true);
    if (pushButtonAnim != null) {
      // Animation files are loaded from assets on each resume and repeat without end (-1).
      pushButtonAnim.setAnimation("push/push_btn_bg.json");
      pushButtonAnim.playAnimation();
      pushButtonAnim.setRepeatCount(-1);
    }
    if (warningAnim != null) {
      warningAnim.setAnimation("push/warning.json");
      warningAnim.playAnimation();
      warningAnim.setRepeatCount(-1);
    }
  }
}
