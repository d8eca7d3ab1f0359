/*
 * Concrete binding for the result layout. mapBindings fills an 18-slot array, and the private
 * constructor passes slots 1 to 17 to the base class in its parameter order while keeping slot 0
 * as the root ConstraintLayout. One variable, the CleanResult, is bound, and executeBindings
 * copies its message into both the title and the transfer title text. Two dirty bits drive this:
 * 0x1 when a result is set and 0x2 for a full refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.easycleaner.cleaner.R;
import com.google.android.material.appbar.AppBarLayout;
import com.belreria.cleaner.widget.NotificationPermissionTipView;

import app.cleaner.model.CleanResult;

public class ResultBinding extends ResultBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3 to 17 are looked up by id. Slots 1 and 2, the two title texts, are bound to the
    // message and found by their binding tags instead, so their tags are cleared in the
    // constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.cl_function_root, 4);
    sViewsWithIds.put(R.id.abl_head, 5);
    sViewsWithIds.put(R.id.ll_header, 6);
    sViewsWithIds.put(R.id.lav_result_gou, 7);
    sViewsWithIds.put(R.id.fl_result_big_native, 8);
    sViewsWithIds.put(R.id.fl_result_big_native_ad, 9);
    sViewsWithIds.put(R.id.ll_big_ative_ad_loading, 10);
    sViewsWithIds.put(R.id.iv_loading, 11);
    sViewsWithIds.put(R.id.iv_ad_close, 12);
    sViewsWithIds.put(R.id.rv_result, 13);
    sViewsWithIds.put(R.id.ll_root_transfer, 14);
    sViewsWithIds.put(R.id.ll_header_transfer, 15);
    sViewsWithIds.put(R.id.lav_result_gou_transfer, 16);
    sViewsWithIds.put(R.id.permissionTipView, 17);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  private ResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Each cast must match the static map; for example, R.id.abl_head is at 5, so bindings[5] is
    // the AppBarLayout, and R.id.toolbar is at 3, so bindings[3] becomes toolbarView.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (CoordinatorLayout) bindings[4]
        , (FrameLayout) bindings[8]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[2]
        , (ImageView) bindings[12]
        , (ImageView) bindings[11]
        , (LottieAnimationView) bindings[7]
        , (LottieAnimationView) bindings[16]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[15]
        , (FrameLayout) bindings[14]
        , (NotificationPermissionTipView) bindings[17]
        , (RecyclerView) bindings[13]
        , (View) bindings[3]
        , (TextView) bindings[1]
    );
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.transferTitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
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
    // Variable id 2 is the only one this layout accepts; any other id returns false.
    if (2 == variableId) {
      setResultViewModel((CleanResult) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setResultViewModel(@Nullable CleanResult ResultViewModel) {
    this.mResultViewModel = ResultViewModel;
    synchronized(this) {
      // The CleanResult is not observed, since there are no local fields and onFieldChange returns
      // false. A later change to its message shows only after setResultViewModel is called again
      // or the binding is invalidated.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CleanResult resultViewModel = mResultViewModel;
    java.lang.String resultViewModelMessage = null;

    // For example, after invalidateAll with no result set, the flags are 0x2; 0x2 & 0x3 is
    // non-zero, the message stays null, and both titles are given null text.
    if ((dirtyFlags & 0x3L) != 0) {

      if (resultViewModel != null) {
        // read resultViewModel.message
        resultViewModelMessage = resultViewModel.message;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, resultViewModelMessage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transferTitleText, resultViewModelMessage);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): resultViewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
