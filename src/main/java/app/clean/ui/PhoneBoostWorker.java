package app.clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.util.log.Logger;
import app.util3.AppUtils;
import app.util4.AppInfo;
import app.util4.AppListManager;
import app.util4.RunningAppScanner;
import app.util4.ThreadUtil;

import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PhoneBoostWorker extends BaseController<FC2PhoneBoostActivity> {
    public List<Drawable> icons;
    public List<AppInfo> pendingApps;
    public List<AppInfo> allApps;
    public Runnable iconCycler;
    public boolean animationDone;
    public CommonDialog dialog;


    public PhoneBoostWorker(FC2PhoneBoostActivity activity) {
        super(activity);
        icons = new ArrayList<Drawable>();
        pendingApps = new ArrayList<AppInfo>();
        allApps = new ArrayList<AppInfo>();
        iconCycler = new TextCycleRunnable(this);

    }

    @Override
    public void release() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
    }


    @Override
    public void onCancel() {
        showMessage(false, "" + pendingApps.size());
        super.onCancel();
        if (!this.isAttached()) {
            return;
        }
        activity.binding.scrollRecyclerView.stopAutoScroll();
        activity.binding.scrollRecyclerView.setVisibility(View.GONE);
        activity.binding.scanHeaderLayout.setVisibility(View.GONE);
        activity.binding.processCleanAnimation.setVisibility(View.VISIBLE);
        activity.binding.processCleanAnimation.playAnimation();
        activity.binding.processCleanAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationDone = true;
                showResult(false, allApps.size());
            }
        });
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < allApps.size(); i++) {
                    AppInfo app = allApps.get(i);
                    if (app != null && !TextUtils.isEmpty(app.packageName)) {
                        Logger.infoWithTag("TAG_KILL", "run: kill : " + app.packageName);
                        AppUtils.killBackgroundProcesses(app.packageName);
                    }
                }
            }
        });
    }

    @Override
    public void onStartScan() {
        super.onStartScan();
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                Collection<AppInfo> runningApps = RunningAppScanner.getRunningUserApps();
                pendingApps.addAll(runningApps);
                allApps.addAll(runningApps);
                if (pendingApps.size() < 10) {
                    List<AppInfo> apps = AppListManager.getInstance().getApps();
                    int result = AppUtils.randomInRange(10, 15);
                    int range = 0;
                    for (AppInfo app : apps) {
                        if (range > result) {
                            break;
                        }
                        if (!app.isSystem && !pendingApps.contains(app) && app.icon != null) {
                            pendingApps.add(app);
                            range++;
                        }
                    }
                }
                for (AppInfo appInfo : pendingApps) {
                    icons.add(appInfo.icon);
                }
                ThreadUtil.runOnMainThread(new PhoneBoostRunnable(PhoneBoostWorker.this));
            }
        });
    }

}
