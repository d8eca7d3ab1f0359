/*
 * Binds the exit dialog, filling its texts and icon from a SolleVo presenter and attaching two
 * click listeners. setPresenter and setExitDialog store their value, set a dirty bit and request a
 * rebind. executeBindings then copies the presenter's resource ids into the views. One listener is
 * a cached ExitClickListener that forwards to the presenter's onCloseClick; the other is a
 * ui.click.ClickListener built once with this binding as its callback. Flags are 0x1 for the
 * presenter, 0x2 for the exit dialog and 0x4 for a full invalidate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.sollevo.SolleVo;

import com.easycleaner.cleaner.R;

/**
 * Exit dialog binding. Texts, icon and the close click come from the SolleVo presenter. The
 * back listener calls onItemClick, which hands the exit dialog to the presenter.
 */
public class ExitDialogBinding extends ExitDialogBaseBinding implements ui.click.ClickListener.ClickCallback {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon background and the ad container are found by id; slots 1 to 5 are tagged
        // views and slot 0 is the root, eight slots in all.
        sViewsWithIds.put(R.id.dialog_iv_exit_ic_bg, 6);
        sViewsWithIds.put(R.id.flNativeAd, 7);
    }

    public final ConstraintLayout rootLayout;
    public final TextView titleText2;
    @Nullable
    public final View.OnClickListener backClickListener;
    public long pendingFlags = -1L;
    /**
     * Kept across rebinds so the close view keeps one listener instance, and only its presenter is
     * swapped.
     */
    public ExitClickListener clickHandler;

    public ExitDialogBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private ExitDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, ((TextView) bindings[3]), ((TextView) bindings[4]),
                ((ImageView) bindings[5]), ((ImageView) bindings[6]), ((TextView) bindings[1]),
                ((FrameLayout) bindings[7]));
        // Clears the tags that inflation left on each bound view.
        this.titleText.setTag(null);
        this.descText.setTag(null);
        this.iconImage.setTag(null);
        this.confirmText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (TextView) bindings[2];
        this.titleText2.setTag(null);
        setRootTag(root);
        // Created once, with this binding as the callback and 1 as the id passed to it; it is
        // attached to descText only on a full invalidate.
        backClickListener = new ui.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 and 1 are the same ids the matching setters pass to notifyPropertyChanged; any other
        // id returns false.
        if (3 == variableId) {
            setPresenter((app.sollevo.SolleVo) variable);
        } else if (1 == variableId) {
            setExitDialog((com.belreria.cleaner.dialog.ExitDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock lets setters on other threads add bits
            // for the next pass without racing this one.
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        final SolleVo presenter = mPresenter;
        ExitClickListener presenterClickListener = null;
        int presenterCancelText = 0;
        int presenterConfirmText = 0;
        int presenterIconRes = 0;
        int presenterTitleRes = 0;
        int presenterMessageRes = 0;
        // The 0x5 mask covers a presenter change or a full invalidate; with a null presenter the
        // listener stays null and every resource id stays 0.
        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            presenterClickListener = clickHandler;
            if (presenterClickListener == null) {
                presenterClickListener = new ExitClickListener();
                clickHandler = presenterClickListener;
            }
            // The presenter is replaced on the cached listener on each pass, so a later
            // setPresenter redirects clicks without creating a new listener.
            presenterClickListener.presenter = presenter;
            presenterMessageRes = presenter.getMessageRes();
            presenterTitleRes = presenter.getTitleRes();
            presenterCancelText = presenter.getCancelText();
            presenterIconRes = presenter.getIconRes();
            presenterConfirmText = presenter.getConfirmText();
        }
        // Example: after setPresenter alone the flags are 0x1, so 0x1 & 0x5 is nonzero and the
        // views are refreshed, but 0x1 & 0x4 is zero and the back listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            // titleText shows the cancel text and carries the close listener; descText shows the
            // confirm text; confirmText shows the title resource and titleText2 the message.
            this.titleText.setText(presenterCancelText);
            this.titleText.setOnClickListener(presenterClickListener);
            this.descText.setText(presenterConfirmText);
            this.iconImage.setImageResource(presenterIconRes);
            this.confirmText.setText(presenterTitleRes);
            this.titleText2.setText(presenterMessageRes);
        }
        // Only a full invalidate attaches this listener, since it does not depend on the
        // presenter.
        if ((dirtyFlags & 0x4L) != 0) {
            this.descText.setOnClickListener(backClickListener);
        }
    }

    @Override
    public void setPresenter(@Nullable final app.sollevo.SolleVo Presente) {
        this.mPresenter = Presente;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        // Property 3 is notified before the rebind request, so observers hear of the change before
        // the views update.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setExitDialog(@Nullable final com.belreria.cleaner.dialog.ExitDialog value) {
        this.mExitDialog = value;
        synchronized (this) {
            // The exit dialog is read only when the click happens, so this bit triggers a rebind
            // but executeBindings changes no view for it.
            pendingFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        final app.sollevo.SolleVo presenter = this.mPresenter;
        final com.belreria.cleaner.dialog.ExitDialog exitDialog = this.mExitDialog;
        // A null presenter makes the click do nothing; a null exit dialog is still passed on to
        // onConfirm.
        boolean presenterNotNull = (presenter) != (null);
        if (presenterNotNull) {
            presenter.onConfirm(exitDialog);
        }
    }

    public static class ExitClickListener implements android.view.View.OnClickListener{
        public app.sollevo.SolleVo presenter;
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings sets presenter before it attaches this listener to a view, so the
            // field is non-null whenever a click can reach it.
            presenter.onCloseClick(arg0);
        }
    }
}
