/*
 * Controls the WhatsApp cleaning screen using the professional clear service. The constructor
 * makes sure the shared helper exists and picks the app entry whose package is com.whatsapp, or
 * null if there is none. Scanning runs in the background through WhatsappScanRunnable. A clean
 * click removes the selected whole categories and selected single items from the activity's model,
 * then hands both lists to ClearRunnable on a background thread. ClearRunnable clears them and
 * posts its follow-up to the main-thread handler.
 */
package app.clean.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import c.j.b.s.trash.professional.ProfessionalClearHelper;
import c.j.b.s.trash.professional.ProfessionalClearManager;
import app.feedback.PopupReporter;

import com.belreria.cleaner.dialog.CommonDialog;
import com.belreria.cleaner.function.ui.FC10WhatsappActivity;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalApp;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalCategory;
import com.qihoo.cleandroid.sdk.i.professionalclear.ProfessionalInfo;

import app.util3.AppUtils;
import app.util4.ThreadUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WhatsappCleanController extends BaseController<FC10WhatsappActivity> {
  /**
   * Bound to the main looper, so background jobs such as ClearRunnable can post UI work back.
   */
  public Handler handler;
  public ProfessionalApp app;
  public CommonDialog cleanDialog;
  public CommonDialog confirmDialog;

  public ProfessionalClearManager cleanService = ProfessionalClearManager.getInstance(AppUtils
      .appContext);

  public WhatsappCleanController(FC10WhatsappActivity activity) {
    super(activity);
    handler = new Handler(Looper.getMainLooper());
    if(ProfessionalClearHelper.instance == null) {
      synchronized(ProfessionalClearHelper.class) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a helper.
        if(ProfessionalClearHelper.instance == null) {
          ProfessionalClearHelper.instance = new ProfessionalClearHelper();
        }
      }
    }

    ProfessionalApp app = null;
    Iterator<ProfessionalApp> iterator = ProfessionalClearHelper.instance.apps.iterator();
    // Takes the first matching entry; app stays null when the helper lists no such package.
    while(true) {
      if(!iterator.hasNext()) {
        break;
      }

      ProfessionalApp candidate = iterator.next();
      if(TextUtils.equals(candidate.packageName, "com.whatsapp")) {
        app = candidate;
        break;
      }
    }

    this.app = app;
  }

  @Override
  public void release() {
    if(this.cleanDialog != null && this.cleanDialog.isVisible()) {
      this.cleanDialog.dismiss();
    }

    if(this.confirmDialog != null && this.confirmDialog.isVisible()) {
      this.confirmDialog.dismiss();
    }
  }

  public void onCleanClick(View view) {
    PopupReporter.reportCleanClick(activity);
    // confirmDialog must be set before a clean click, since it is dismissed without a null check.
    confirmDialog.dismiss();
    activity.binding.toolbar.rootLayout.setVisibility(View.VISIBLE);
    activity.binding.toolbar.animation.playAnimation();
    super.onCancel();
    activity.binding.toolbar.getRoot().setVisibility(View.VISIBLE);
    List<ProfessionalCategory> selectedCategories = new ArrayList<>();
    List<ProfessionalInfo> selectedInfos = new ArrayList<>();
    // Type 2 categories are cleared whole and removed from the model. Type 1 categories keep their
    // entry but lose their selected items, and the category size drops by each removed item's
    // size. For example, a 50 MB category less a 20 MB item leaves 30 MB.
    Iterator<ProfessionalCategory> categoryIterator = activity.createModel().getCategories().iterator();
    while (categoryIterator.hasNext()) {
      ProfessionalCategory category = categoryIterator.next();
      if (category.clearType == 2 && category.isSelected) {
        selectedCategories.add(category);
        // Removal goes through the iterator, so the model list can change during the loop without
        // a concurrent modification error.
        categoryIterator.remove();
      }
      if (category.clearType == 1) {
        Iterator<ProfessionalInfo> infoIterator = category.professionalInfoList.iterator();
        while (infoIterator.hasNext()) {
          ProfessionalInfo info = infoIterator.next();
          if (info.isSelected) {
            category.size -= info.size;
            selectedInfos.add(info);
            infoIterator.remove();
          }
        }
      }
    }

    // With nothing selected, no background work starts. Progress step 5 is set and a zero-size
    // result is shown at once.
    if (selectedCategories.isEmpty() && selectedInfos.isEmpty()) {
      activity.createModel().setProgress(5);
      activity.showCleanResult(false, 0L);
    } else {
      ThreadUtil.execute(new ClearRunnable(this, selectedCategories, selectedInfos));
    }
  }

  @Override
  public void onStartScan() {
    super.onStartScan();
    // The scan runs on a background thread through ThreadUtil, not on the calling thread.
    ThreadUtil.execute(new WhatsappScanRunnable(this));
  }
}
