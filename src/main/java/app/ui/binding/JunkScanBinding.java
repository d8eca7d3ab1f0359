/*
 * Binds the scan Lottie view to the LiveData file path held by a JunkCleanAnimViewModel. Three
 * dirty bits track what changed: 0x1 for the LiveData value, 0x2 for a new view model and 0x4 for
 * a full refresh. executeBindings creates the LiveData on the model if it is missing, observes it
 * through local field slot 0, and passes its current value to AppHelper.loadLottieAnimation. Later
 * value changes come back through onFieldChange and set 0x1, which runs the same path again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;

import app.clean.viewmodel.JunkCleanAnimViewModel;
import app.helper.AppHelper;

public class JunkScanBinding extends JunkScanBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the RecyclerView is looked up by id; slot 1, the Lottie view, carries a binding
    // expression and is found by its binding tag, which the constructor then clears.
    sViewsWithIds.put(R.id.rv_junk_list, 2);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public JunkScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private JunkScanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The 1 reserves one observed local field: the animationFile LiveData that executeBindings
    // registers at slot 0.
    super(bindingComponent, root, 1
        , (LottieAnimationView) bindings[1]
        , (RecyclerView) bindings[2]
    );
    this.scanAnimation.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (3 == variableId) {
      setScanViewModel((JunkCleanAnimViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setScanViewModel(@Nullable JunkCleanAnimViewModel ScanViewModel) {
    this.mScanViewModel = ScanViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeScanViewModelAnimationFile((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeScanViewModelAnimationFile(MutableLiveData<String> ScanViewModelAnimationFile,
      int fieldId) {
    // Field id 0 means the LiveData value itself changed; returning true tells the binding to
    // schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    JunkCleanAnimViewModel scanViewModel = mScanViewModel;
    java.lang.String scanViewModelAnimationFile = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> scanViewModelAnimationFile1 = null;

    if ((dirtyFlags & 0x7L) != 0) {

      if (scanViewModel != null) {
        // created on first read, starting with the default scan animation
        if (scanViewModel.animationFile == null) {
          // This assignment writes to the shared view model, so every other user of animationFile
          // sees this same object and its initial value; because it uses setValue, it must run on
          // the main thread.
          scanViewModel.animationFile = new MutableLiveData<>();
          scanViewModel.animationFile.setValue("fc1_anim/fc1_scan.json");
        }
        // read scanViewModel.animationFile
        scanViewModelAnimationFile1 = scanViewModel.animationFile;
      }
      // This is called even when the model is null, so switching to a null model drops the
      // observer on the previous LiveData instead of leaving it registered.
      updateLiveDataRegistration(0, scanViewModelAnimationFile1);


      if (scanViewModelAnimationFile1 != null) {
        // read scanViewModel.animationFile.getValue()
        scanViewModelAnimationFile = scanViewModelAnimationFile1.getValue();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      AppHelper.loadLottieAnimation(this.scanAnimation, scanViewModelAnimationFile);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): scanViewModel.animationFile
      flag 1 (0x2L): scanViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
