/*
 * Binds a NotificationInfo to a notification row. setItem stores the item and sets dirty bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object
 * lock, then refreshes every view when either bit is set. The icon is loaded from the item's
 * package, the time becomes a clock time or a relative label, and the item's text and title fill
 * the two text views.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.notification.NotificationInfo;
import app.util3.AppUtils;

import com.easycleaner.cleaner.R;

import java.text.SimpleDateFormat;

public class CacheItemBindingImpl extends CacheItemBinding {

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public CacheItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Looks up five views, the root at index 0 and four children. No id table is given, so each
    // view is located through its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }
  private CacheItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears the tags used for lookup, so the views no longer carry binding markers.
    this.icon.setTag(null);
    this.title.setTag(null);
    this.time.setTag(null);
    this.description.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first full bind; when construction ends the flags hold 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x2 alone means a full refresh, and executeBindings treats
        // it like an item change through the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a refresh is still owed; the flags drop to zero only inside
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
        // Id 3 is the item variable, the same id announced in setItem; any other id is reported as
        // unhandled by returning false.
        if (3 == variableId) {
            setItem((NotificationInfo) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable NotificationInfo Item) {
    this.mItem = Item;
    synchronized(this) {
      // Set under the same lock that executeBindings uses to read and reset the flags, so an
      // update cannot be lost between that read and reset.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    // Only schedules a rebind; the views change later, when executeBindings runs.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (local field count 0), so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot, then resets. A setItem arriving during the refresh sets a fresh bit and
      // causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local, so the whole pass uses one item even if mItem is replaced meanwhile.
    NotificationInfo item = mItem;
    String itemText = null;
    String itemTitle = null;
    String itemPackageName = null;
    // These defaults apply when item is null: null strings clear the text views, and time 0 skips
    // the time label.
    long itemTime = 0L;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            itemText = item.text;
            itemTitle = item.title;
            itemPackageName = item.packageName;
            itemTime = item.time;
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // app icon, falling back to the launcher icon when none can be loaded
        if (!TextUtils.isEmpty(itemPackageName)) {
            // An empty or null package name skips this block entirely, so the icon keeps whatever
            // it showed before.
            Bitmap bitmap = AppUtils.getPackageIcon(itemPackageName);
            Drawable drawable = null;
            // A recycled bitmap cannot be drawn, so it is treated like a missing icon and the
            // launcher icon is used instead.
            if (bitmap != null && !bitmap.isRecycled()) {
                drawable = new BitmapDrawable(AppUtils.appContext.getResources(), bitmap);
            }
            this.icon.setImageDrawable(drawable == null
                ? ResourcesCompat.getDrawable(AppUtils.appContext.getResources(), R.mipmap.ic_launcher, null)
                : drawable);
        }
        TextViewBindingAdapter.setText(this.title, itemText);
        // older than a day: relative label, otherwise the clock time
        if (itemTime > 0L) {
            Context context = AppUtils.appContext;
            String timeLabel;
            // 86400000 ms is 24 hours. An item stamped 25 hours ago gets the string-resource
            // label; one stamped 3 hours ago gets a clock time such as 14:05.
            if (System.currentTimeMillis() - itemTime > 86400000L) {
                timeLabel = context.getString(R.string.txt_message_fc5_time_format, Integer.valueOf(1));
            } else {
                // HH is the 24-hour clock, so 2:05 pm shows as 14:05. Formatting uses the device's
                // default locale and time zone.
                timeLabel = new SimpleDateFormat("HH:mm").format(Long.valueOf(itemTime));
            }
            if (!TextUtils.isEmpty(timeLabel)) {
                this.time.setText(timeLabel);
            }
        }
        TextViewBindingAdapter.setText(this.description, itemTitle);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
