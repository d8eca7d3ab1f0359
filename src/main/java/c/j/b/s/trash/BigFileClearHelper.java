/*
 * Wraps the SDK's base clear helper for a large-file scan and clear. The constructor registers one
 * scan callback and one clear callback, both delivered through a main-looper Handler. init sets
 * the scan to group 11 with six category IDs, while getCategoryList reports only category 35 of
 * that group. When a scan ends, the scan callback stores the first category in the listener's
 * presenter and shows its size. When clearing ends, the clear callback hooks a ClearAnimListener
 * onto the toolbar animation. release shares a static reference count with its callers and tears
 * the helper down only when that count reaches zero.
 */
package c.j.b.s.trash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.airbnb.lottie.LottieAnimationView;
import app.util.log.Logger;
import app.ui.binding.AbstractScanFileBinding;
import app.clean.ui.BigFileClearCallback;
import app.clean.ui.BigFilePresenter;
import app.clean.ui.BigFileScanCallback;
import app.clean.ui.ClearAnimListener;
import com.belreria.cleaner.function.ui.FC8BigFileActivity;
import com.qihoo.cleandroid.sdk.BaseClearHelper;
import com.qihoo.cleandroid.sdk.i.IClear;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashCategory;
import com.qihoo.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.Collections;
import java.util.List;

/**
 * 大文件扫描清理
 */

public class BigFileClearHelper extends BaseClearHelper {

  /**
   * Static count guarded by the class lock in release; release returns false until a decrement
   * lands exactly on zero.
   */
  public static int refCount = 0;

  /**
   * Used only for a null check and then cast to BigFileScanCallback in onAllTaskEnd, so any other
   * implementation assigned here fails there with ClassCastException.
   */
  public BigFileScanListener scanListener;
  /**
   * Used only for a null check and then cast to BigFileClearCallback in onFinish; the same cast
   * rule applies as for the scan listener.
   */
  public ClearListener clearListener;

  /**
   * getCategoryList reads its category through this field, so calling it while the field is null
   * throws NullPointerException; release clears it only after a successful destroy.
   */
  public static volatile BigFileClearHelper instance;

  public interface ClearListener {

  }

  public interface BigFileScanListener {

  }

  public IClear.ICallbackScan scanCallback = new IClear.ICallbackScan() {

    @Override
    public void onStart() {

      // Scan start is only logged, and only when a listener is attached.
      if (scanListener != null) {
        Logger.infoWithTag("FC8BigFile", "onScanStart");
      }
    }

    @Override
    public void onProgressUpdate(int itemIndex, int process, String path) {

    }

    @Override
    public void onSingleTaskEnd(int itemIndex, long totalSize, long realSize) {

    }

    @Override
    public void onAllTaskEnd(boolean allSuccessful) {

      if (scanListener != null) {
        BigFileScanCallback scanCallback = (BigFileScanCallback) scanListener;

        Logger.infoWithTag("FC8BigFile", "onScanFinish");
        BigFilePresenter presenter = scanCallback.presenter;
        // Keeps the first category of the presenter's clearer on the presenter, then turns its
        // size into text for the message along with the success flag.
        presenter.trashCategory = presenter.trashClearer.getCategoryList().get(0);
        presenter.showMessage(allSuccessful, presenter.trashCategory.size + "");
      }
    }

    @Override
    public void onFoundJunk(int categoryId, long totalSize, long realSize, TrashInfo trashInfo) {

    }

    @Override
    public void onFoundJunk(long totalSize, long realSize, TrashInfo trashInfo) {

    }
  };

  public IClear.ICallbackClear clearCallback = new IClear.ICallbackClear() {

    @Override
    public void onStart() {

      if (clearListener != null) {
        Logger.infoWithTag("FC8BigFile", "onClearStart");
      }
    }

    @Override
    public void onProgressUpdate(int itemIndex, int process, TrashInfo trashInfo) {

    }

    @Override
    public void onFinish(boolean allSuccessful) {

      // The cast chain requires the presenter's activity to be an FC8BigFileActivity whose binding
      // is an AbstractScanFileBinding.
      if (clearListener != null) {
        BigFileClearCallback clearCallback = (BigFileClearCallback) clearListener;
        FC8BigFileActivity activity = clearCallback.presenter.activity;
        // Gives the toolbar animation a finite repeat count so it can end, and the listener added
        // next receives its lifecycle events together with the clear result.
        activity.binding.toolbar.animation.setRepeatCount(1);
        LottieAnimationView lottieView = activity.binding.toolbar.animation;
        lottieView.addAnimatorListener(new ClearAnimListener(clearCallback, allSuccessful));
      }
    }
  };

  public BigFileClearHelper(Context context) {
    super(context, "BigFileClear");

    // Callbacks are posted to the main thread because both of them reach into presenter and view
    // objects.
    registerCallback(scanCallback, clearCallback, new Handler(Looper.getMainLooper()));
  }

  public boolean release() {

    // The class lock matches the static counter, so concurrent releases on different references
    // cannot both see the same value.
    synchronized (BigFileClearHelper.class) {
      refCount -= 1;

      if (refCount != 0) {
        return false;
      }

      // Callbacks are unregistered before the base destroy, using the same tag the constructor
      // passed.
      unregisterCallback(scanCallback, clearCallback);

      boolean success = super.destroy("BigFileClear");
      if (success) {
        instance = null;
      }
      return success;
    }
  }

  @Override
  public void init() {
    // Scans group 11 for six category IDs, but only category 35 is returned by getCategoryList.
    setScanParams(11, new int[]{36, 32, 323, 33, 34, 35});
  }

  @Override
  public boolean isContainProcess() {
    return false;
  }

  @Override
  public List<TrashCategory> getCategoryList() {
    // Wraps the single category in an immutable one-element list; if the lookup returns null, the
    // list holds null.
    TrashCategory bigFile = instance.getTrashCategory(11, 35);
    return Collections.singletonList(bigFile);
  }

}
