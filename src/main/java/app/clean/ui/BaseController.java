/*
 * Base for screen controllers that keep an activity and pass scan and clean UI events on to it.
 * Each forwarding method first checks the activity for null, so it does nothing once the field has
 * been cleared.
 */
package app.clean.ui;

import app.ui.listener.ScanResultBaseActivity;

public abstract class BaseController<ACTIVITY extends ScanResultBaseActivity> {
  public ACTIVITY activity;

  public BaseController(ACTIVITY activity) {
    this.activity = activity;
  }

  public void release() {

  }

  /**
   * Attached means both the activity and its view binding exist. Callers that touch binding views
   * check this first.
   */
  public boolean isAttached() {
    return activity != null && activity.binding != null;
  }

  public void showMessage(boolean isShow, String message) {
    if (activity != null) {
      activity.logScanResultShow(isShow, message);
    }
  }

  public void showResult(boolean isShow, long cleanSize) {
    if (activity != null) {
      activity.showCleanResult(isShow, cleanSize);
    }
  }

  public void onCancel() {
    if (activity != null) {
      activity.setStateDismiss();
    }
  }

  public void onStartScan() {
    if (activity != null) {
      activity.logScanShow();
    }
  }

  public void hideProgress() {
    if (activity != null) {
      activity.setStateSkip();
    }
  }
}
