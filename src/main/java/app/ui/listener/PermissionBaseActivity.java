/*
 * Gates a feature screen behind runtime permissions. onInit works out which permission the feature
 * code needs (storage for codes 1, 7, 8, 9 and 10, location for code 6), then shows or requests
 * it. The subclass's onPermissionsGranted is called only once that permission is held. Grants come
 * back through onRequestPermissionsResult for system prompts and through onActivityResult for the
 * transition page or the settings screen, keyed by request codes 1011 (storage), 1012 (fine
 * location) and 1013 (background location). One permissionDialog field holds whichever explanation
 * dialog is up, and each new dialog replaces the previous one.
 */
package app.ui.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;

import app.util.log.Logger;
import app.statistics.StatisticsTracker;
import app.util4.PermissionUtil;
import app.util4.AppUtils;
import app.cleaner.core.base.ActivityHolder;
import app.dialogs.DialogParams;
import app.cleaner.model.CleanTypeNames;
import app.feedback.PopupReporter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.BaseDialog;
import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.dialog.WifiPermissionDialog;
import com.belreria.cleaner.function.permission.PermissionTransitionActivity;

import java.util.ArrayList;

/**
 * 要求用户必须授权才能进入功能。
 */
public abstract class PermissionBaseActivity<BINDING
        extends ViewDataBinding>
        extends ActivityHolder<BINDING> {

    /**
     * Asked for through the runtime prompt only below Android 11; from Android 11 storage access
     * goes through PermissionTransitionActivity instead.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Copied from getFuncCode() at the start of onInit, so it stays 0 until onInit runs.
     */
    public int funcCode;
    /**
     * Feature code of the result page this screen leads to, read from the
     * key_result_page_func_code extra; 0 when the extra is absent. Used here only as a statistics
     * label.
     */
    public int resultFuncCode = 0;
    /**
     * Permission dialog currently tracked, or null; the earlier one is dismissed and cleared
     * before another is shown, so only one is tracked at a time.
     */
    public BaseDialog permissionDialog;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        funcCode = getFuncCode();
        resultFuncCode = getIntent().getIntExtra("key_result_page_func_code", 0);
        // Feature codes outside both lists, or subclasses that return false from
        // needsPermissionCheck, fall through to onPermissionsGranted at once.
        if (needsPermissionCheck()) {
            if ((funcCode == 1
                    || funcCode == 7
                    || funcCode == 8
                    || funcCode == 9
                    || funcCode == 10) && !PermissionUtil.hasStorageAccess()) {
                int apiVer = android.os.Build.VERSION.SDK_INT;
                // On Android 11 and later an explanation dialog is shown first and the request
                // starts from its listeners; below that the system prompt is requested straight
                // away.
                if (apiVer >= Build.VERSION_CODES.R) {
                    if (permissionDialog != null && permissionDialog.isVisible()) {
                        permissionDialog.dismiss();
                        permissionDialog = null;
                    }
                    DialogParams dialogParams = new DialogParams();
                    dialogParams.title = getString(R.string.txt_dialog_head_storage_permission);
                    dialogParams.message = getString(R.string.txt_dialog_message_storage_permission);
                    String allow = getString(R.string.txt_dialog_btn_allow);
                    dialogParams.tag = allow;
                    dialogParams.negativeListener = new RefreshClick(this);
                    dialogParams.closeListener = new ConfirmDismissClick(this);
                    permissionDialog = new CommonDialog(dialogParams);
                    dialogParams.keyListener = KeyConsumeListener.INSTANCE;
                    permissionDialog.setCancelable(false);
                    permissionDialog.show(getSupportFragmentManager(), "TAG-Permission");
                } else {
                    requestStoragePermission();
                }
                // Returning here defers onPermissionsGranted until a grant callback arrives; if
                // the user never grants, it is never called.
                return;
            }

            // The feature with code 6 needs location; hasLocationPermission decides which
            // permissions count on each Android version.
            if (funcCode == 6 && !hasLocationPermission()) {
                showWifiPermissionDialog();
                return;
            }
        }
        onPermissionsGranted();
    }

    public void dismissDialog() {
        // Only a dialog whose window is actually showing is dismissed and cleared; otherwise the
        // field keeps its value.
        if (permissionDialog != null && permissionDialog.getDialog() != null && permissionDialog.getDialog().isShowing()) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * Subclasses can override this to return false and skip every permission check.
     */
    public boolean needsPermissionCheck() {
        return true;
    }

    /**
     * Below Android 9 no location permission is needed and this returns true. From 9 fine location
     * is required, and from 10 background location as well; for example, on API 29 with only fine
     * location granted it returns false.
     */
    public boolean hasLocationPermission() {
        //Android 9以上需要定位权限
        int apiVer = Build.VERSION.SDK_INT;
        if (apiVer >= Build.VERSION_CODES.P) {
            if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return false;
            }
            if (apiVer >= Build.VERSION_CODES.Q) {
                if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void showWifiPermissionDialog() {
        // Clears any earlier permission dialog so the wifi dialog takes the single slot.
        dismissDialog();
        WifiPermissionDialog wifiDialog = new WifiPermissionDialog();
        permissionDialog = wifiDialog;
        wifiDialog.rightClickListener = new CancelDismissClick(this);
        wifiDialog.leftClickListener = new ActivityActionClick(this);
        // Not cancelable, so the user must answer through one of its two buttons.
        permissionDialog.setCancelable(false);
        permissionDialog.show(getSupportFragmentManager(), "TAG-Permission");
        StatisticsTracker.getInstance()
                .sendStatistics(PopupReporter.getPopupName(getFuncCode()), "location_permission_show", fromSource,
                        PopupReporter.getPopupName(resultFuncCode));
    }

    public final void requestStoragePermission() {
        // From Android 11 the transition page reports back through onActivityResult with code
        // 1011; below that the runtime prompt answers through onRequestPermissionsResult with the
        // same code.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent permissionIntent = new Intent(this, PermissionTransitionActivity.class);
            permissionIntent.putExtra("key_permission_type", 1);
            startActivityForResult(permissionIntent, 1011);
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1011);
        }
        String source = this.fromSource;
        int funcCode = getFuncCode();
        int resultFuncCode = this.resultFuncCode;
        ArrayList<Integer> popupTypes = PopupReporter.popupTypes;
        String resultFuncName = CleanTypeNames.typeNames.get(resultFuncCode);
        // Logged each time a request starts, tagged with the feature name and the result-page
        // feature name.
        StatisticsTracker.getInstance().sendStatistics(CleanTypeNames.typeNames.get(funcCode), "storage_permission_show",
                source, resultFuncName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1011 returns from the storage transition page; 1013 and 1012 return from the app
        // settings screen that openAppSettings opened with those codes.
        if (requestCode == 1011) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On Android 11 and later the transition page's result code decides; a cancel
                // leaves the screen open with nothing started.
                if (resultCode == Activity.RESULT_OK) {
                    onStoragePermissionGranted();
                } else {
                    Logger.infoWithTag("TAG-Permission", "Android 11 及以上 权限拒绝，啥也不做");
                }
            } else {
                // Below Android 11 the result code is ignored and storage access is checked again
                // directly.
                if (PermissionUtil.hasStorageAccess()) {
                    onStoragePermissionGranted();
                } else {
                    Logger.infoWithTag("TAG-Permission", "Android 10   权限拒绝，啥也不做");
                }
            }
        } else if (requestCode == 1013) {
            // Back from settings after a permanent background-location denial: the full check runs
            // again, and the wifi dialog comes back while anything is still missing.
            if (!hasLocationPermission()) {
                showWifiPermissionDialog();
            } else {
                onLocationPermissionEnabled();
            }
        } else if (requestCode == 1012) {
            // Back from settings after fine location was denied. Without fine location nothing
            // happens. With it, Android 10 and later still need background location, which is
            // requested next.
            if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                return;
            }
            // Android版本小于Android 10.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                onLocationPermissionEnabled();
                //Android版本大于等于Android 10.0
            } else if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                requestLocationPermission();
            } else {
                onLocationPermissionEnabled();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1011：存储权限；1012：精确定位权限；1013：后台定位权限
        if (requestCode == 1011) {
            // selectDenied returns the permissions whose grant result was not granted; an empty
            // array means the whole request succeeded.
            String[] deinedPermissions = PermissionUtil.selectDenied(permissions, grantResults);
            if (deinedPermissions.length == 0) {
                onStoragePermissionGranted();
            } else {
                boolean neverAskAgain = false;
                // The first denied permission with no rationale to show is treated as permanently
                // denied (don't ask again), which ends the loop.
                for (int i = 0; i < deinedPermissions.length; i++) {
                    neverAskAgain = !ActivityCompat.shouldShowRequestPermissionRationale(this, deinedPermissions[i]);
                    if (neverAskAgain) {
                        break;
                    }
                }
                // A permanent denial can only be undone in settings, so a non-cancelable dialog
                // explaining it is shown instead of prompting again.
                if (neverAskAgain) {
                    if (permissionDialog != null && permissionDialog.isVisible()) {
                        permissionDialog.dismiss();
                        permissionDialog = null;
                    }
                    String wait = getString(R.string.txt_hint_guide_storage_permission);
                    String storageDesc = getString(R.string.txt_dialog_message_storage_permission);
                    DialogParams dialogParams = new DialogParams();
                    dialogParams.title = getString(R.string.txt_dialog_head_storage_permission);
                    dialogParams.message = wait + "\n" + storageDesc;
                    dialogParams.closeListener = new DialogDismissClick(this);
                    String goToSetting = getString(R.string.txt_dialog_btn_go_set);
                    dialogParams.tag = goToSetting;
                    dialogParams.negativeListener = new ActivityCodeClick(this);
                    permissionDialog = new CommonDialog(dialogParams);
                    permissionDialog.setCancelable(false);
                    permissionDialog.show(getSupportFragmentManager(), "TAG-Permission");
                } else {
                    // An ordinary denial closes the screen, since the feature cannot start without
                    // storage.
                    Logger.infoWithTag("TAG-Permission", "Android 11 以下: 权限拒绝，退出当前页面");
                    finish();
                }
            }
        } else if (requestCode == 1012) {
            String[] deinedPermissions1 = PermissionUtil.selectDenied(permissions, grantResults);
            // Every requested permission was granted. On Android 10 and later, fine and background
            // location are then checked one at a time and the missing one is pursued; for example,
            // with fine granted but background missing, the 1013 prompt follows.
            if (deinedPermissions1.length == 0) {
                // Android版本小于Android 10.0
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    onLocationPermissionEnabled();
                    // Android版本大于等于Android 10.0
                } else if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    openAppSettings(1012);
                    AppUtils.showToastReplacing(this, getString(R.string.wifi_location_permission_denied_tips));
                } else if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    requestLocationPermission();
                } else {
                    onLocationPermissionEnabled();
                }
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // user not select permission but reject
            } else {
                // 权限被拒绝。
                openAppSettings(1012);
                // Reached when fine location is denied and no rationale would be shown, the
                // permanent case. A denial that still allows a rationale does nothing and leaves
                // the screen waiting.
                AppUtils.showToastReplacing(this, getString(R.string.wifi_location_permission_denied_tips));
            }
        } else if (requestCode == 1013) {
            // Background-location result. A permanent denial of any requested permission sends the
            // user to settings, which returns with 1013. Otherwise the full check decides between
            // showing the wifi dialog again and continuing.
            String[] deinedPermissions2 = PermissionUtil.selectDenied(permissions, grantResults);
            boolean neverAskAgain2 = false;
            for (int i2 = 0; i2 < deinedPermissions2.length; i2++) {
                neverAskAgain2 = !ActivityCompat.shouldShowRequestPermissionRationale(this, deinedPermissions2[i2]);
                if (neverAskAgain2) {
                    break;
                }
            }
            if (neverAskAgain2) {
                openAppSettings(1013);
            } else if (!hasLocationPermission()) {
                showWifiPermissionDialog();
            } else {
                onLocationPermissionEnabled();
            }
        }
    }

    /**
     * Opens this app's details page in system settings; the given request code comes back to
     * onActivityResult when the user returns, and that branch checks the permission again.
     */
    public void openAppSettings(int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /**
     * Requests fine location first; Android 10 and later go on to background location only once
     * fine location is held. Nothing is requested when both are held, or when fine location is
     * held below Android 10.
     */
    public final void requestLocationPermission() {
        if (!PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1012);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                    1013);
        }
    }

    public final void onLocationPermissionEnabled() {
        // Logs location_permission_enable with popup-style names before handing control to the
        // subclass.
        StatisticsTracker.getInstance().sendStatistics(PopupReporter.getPopupName(getFuncCode()), "location_permission_enable",
                fromSource, PopupReporter.getPopupName(resultFuncCode));
        onPermissionsGranted();
    }

    /**
     * Shared end point of every storage grant path: logs storage_permission_click, then starts the
     * feature.
     */
    public final void onStoragePermissionGranted() {
        String source = this.fromSource;
        int funcCode = getFuncCode();
        int resultFuncCode = this.resultFuncCode;
        ArrayList<Integer> popupTypes = PopupReporter.popupTypes;
        String resultFuncName = CleanTypeNames.typeNames.get(resultFuncCode);
        StatisticsTracker.getInstance()
                .sendStatistics(CleanTypeNames.typeNames.get(funcCode), "storage_permission_click",
                        source, resultFuncName);
        onPermissionsGranted();
    }

    /**
     * Feature code this screen serves; read by onInit and by the statistics calls.
     */
    public abstract int getFuncCode();

    /**
     * Called once the required permission is held, or at once when none is needed; the feature
     * starts from here.
     */
    public abstract void onPermissionsGranted();
}
