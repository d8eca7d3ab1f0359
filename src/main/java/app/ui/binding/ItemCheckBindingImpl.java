/*
 * Binds one recommendation card. setItem, or setVariable with id 3, stores the card and sets flag
 * 0x1, while invalidateAll sets 0x2. Each binding pass takes and clears the flags, then copies the
 * card's icon, title, message and button text resources into the views. Construction maps five
 * slots, tags the root and leaves the binding dirty with 0x2, so a first pass is scheduled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.clean.recommend.RecommendCard;
import com.easycleaner.cleaner.R;

/**
 * Binds one recommendation card from its RecommendCard.
 */
public class ItemCheckBindingImpl extends ItemCheckBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_card_icon, 1);
    sViewsWithIds.put(R.id.tv_card_title, 2);
    sViewsWithIds.put(R.id.tv_card_message, 3);
    sViewsWithIds.put(R.id.btn_card_action, 4);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 and the four mapped ids at 1 to 4, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Any id other than 3 returns false, so a caller can tell the variable was not taken.
    if (3 == variableId) {
      setItem((RecommendCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable RecommendCard Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells observers of this binding that property 3 changed. requestRebind
    // then schedules the pass that applies it.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A setItem that arrives during the pass sets
    // a fresh flag and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RecommendCard item = mItem;

    // Resource ids are read only from a card; with no card the views keep what they show.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      this.icon.setImageResource(item.getIconRes());
      this.titleText.setText(item.getTitleRes());
      this.messageText.setText(item.getMessageRes());
      this.button.setText(item.getButtonTextRes());
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
