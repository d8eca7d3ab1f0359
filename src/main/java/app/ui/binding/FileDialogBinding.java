/*
 * Fills a file dialog's views from a DialogParams object. setFileItem stores the params and sets
 * dirty bit 0x1, invalidateAll sets bit 0x2, and both ask for a rebind. executeBindings later
 * takes and clears those bits under the lock, copies the params' texts, colour and close listener
 * into the views, and shows each optional part only when its text or listener is present. The
 * constructor has to collect every view through mapBindings before the first bind runs.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.dialogs.DialogParams;

import com.easycleaner.cleaner.R;

public class FileDialogBinding extends AbstractFileDialogBinding {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    // Views reached only by id get their own slots, the size title in 10 and the path title in 11,
    // after the bound views in slots 0 to 9. That is why mapBindings is asked for 12 entries.
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.dialog_tv_size_title, 10);
    VIEW_ID_MAP.put(R.id.dialog_tv_path_title, 11);
  }

  // views
  @NonNull
  public final FrameLayout dialogRoot;

  public FileDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and returns the views indexed by slot. The private
    // constructor then casts them into the superclass fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
  }
  private FileDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The order of the casts must match the superclass constructor's parameter order. A view of
    // the wrong type in a slot fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[1]
        );
    // Each bound view's tag is cleared once the lookup is done. The id-only title views in slots
    // 10 and 11 are left as they are.
    this.cancelButton.setTag(null);
    this.tagButton.setTag(null);
    this.closeImage.setTag(null);
    this.subtitleLayout.setTag(null);
    this.confirmTextLayout.setTag(null);
    this.messageText.setTag(null);
    this.subtitleText.setTag(null);
    this.confirmTextView.setTag(null);
    this.titleText.setTag(null);
    this.dialogRoot = (FrameLayout) bindings[0];
    this.dialogRoot.setTag(null);
    // setRootTag records this binding on the root view, and invalidateAll then schedules the first
    // full bind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit. Any bit in the mask 0x3 makes executeBindings refresh every
      // view.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true from construction until the first executeBindings clears the flags, and again
      // after each setFileItem or invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 3 is accepted, the same id setFileItem announces. The cast throws
    // ClassCastException if the value is not a DialogParams, and any other id returns false.
    if (3 == variableId) {
      setFileItem((DialogParams) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFileItem(@Nullable DialogParams FileItem) {
    // A null params object is allowed. The next bind then clears every text and hides every
    // optional part.
    this.mFileItem = FileItem;
    synchronized(this) {
      // Bit 0x1 marks the params as changed. It is set under the lock because executeBindings
      // reads and zeroes the same field.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no outside change can make this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and zeroed together under the lock. A setFileItem that arrives during
      // the bind therefore sets a fresh bit and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // mFileItem is read once, so the whole pass works on a single params object.
    DialogParams fileItem = mFileItem;
    String subtitle = null;
    int textColor = 0;
    String message = null;
    View.OnClickListener closeListener = null;
    String tag = null;
    String cancelText = null;
    String confirmText = null;
    String title = null;
    int cancelTextVisibility = 0;
    int subtitleVisibility = 0;
    int confirmTextVisibility = 0;
    int closeVisibility = 0;
    int tagVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if (fileItem != null) {
            // The callers give the positive button's text as subtitle and the path line as
            // cancelText.
            subtitle = fileItem.cancelText;
            textColor = fileItem.textColor;
            message = fileItem.message;
            closeListener = fileItem.closeListener;
            tag = fileItem.tag;
            cancelText = fileItem.subtitle;
            confirmText = fileItem.confirmText;
            title = fileItem.title;
        }

        // TextUtils.isEmpty is true for null as well as for zero length, so either case hides the
        // matching part.
        boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
        boolean closeListenerNull = closeListener == null;
        boolean tagEmpty = TextUtils.isEmpty(tag);
        boolean cancelTextEmpty = TextUtils.isEmpty(cancelText);
        boolean confirmTextEmpty = TextUtils.isEmpty(confirmText);
        // record which branch each condition took
        if((dirtyFlags & 0x3L) != 0) {
            if(subtitleEmpty) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(closeListenerNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(tagEmpty) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(cancelTextEmpty) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(confirmTextEmpty) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // Example: a params object whose cancelText is "Delete" and whose tag is empty gives
        // subtitleVisibility VISIBLE and tagVisibility GONE. Null params leave every value null,
        // so all five parts end up GONE.
        cancelTextVisibility = cancelTextEmpty ? View.GONE : View.VISIBLE;
        subtitleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
        confirmTextVisibility = confirmTextEmpty ? View.GONE : View.VISIBLE;
        closeVisibility = closeListenerNull ? View.GONE : View.VISIBLE;
        tagVisibility = tagEmpty ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Texts are set even on hidden views, so a hidden button holds the current null or empty
        // value rather than an older one.
        TextViewBindingAdapter.setText(this.cancelButton, cancelText);
        this.cancelButton.setVisibility(cancelTextVisibility);
        TextViewBindingAdapter.setText(this.tagButton, tag);
        this.tagButton.setVisibility(tagVisibility);
        this.closeImage.setVisibility(closeVisibility);
        this.subtitleLayout.setVisibility(subtitleVisibility);
        this.confirmTextLayout.setVisibility(confirmTextVisibility);
        TextViewBindingAdapter.setText(this.messageText, message);
        // With null params textColor stays 0, an ARGB value that draws the message fully
        // transparent.
        this.messageText.setTextColor(textColor);
        TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        TextViewBindingAdapter.setText(this.confirmTextView, confirmText);
        TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
