/*
 * Looks up six views through mapBindings with no id table and renders the inherited model in one
 * pass. setModel and invalidateAll both set a bit inside mask 0x3, so any rebind re-reads every
 * getter and rewrites every bound view property. Clicks go through two cached listener objects
 * whose value field is pointed at the current model on each rebind, so the listeners are created
 * once and then reused.
 */
package app.ui.binding;

/**
 * Binds an AnimatedSolleVo to a title, a subtitle, two buttons and a Lottie view. Model
 * fields are read directly, so later changes inside the model are not seen until setModel is
 * called again.
 */
public class ResultActionBinding extends ResultActionBaseBinding  {

    // cached click listeners
    public app.ui.binding.ResultActionBinding.FirstButtonListenerAndroidViewViewOnClickListener firstButtonListener;
    /**
     * Both cached listeners are created on the first rebind that has a non-null model and reused
     * after that. Only their value field changes.
     */
    public app.ui.binding.ResultActionBinding.SecondButtonListenerAndroidViewViewOnClickListener secondButtonListener;
    // Dirty flag value
    public long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    public ResultActionBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Six slots: root (0), title (1), Lottie view (2), subtitle (3), first button (4) and
        // second button (5).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ResultActionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // No LiveData is observed, so zero local fields are reserved and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4], (android.widget.Button) bindings[5], (com.airbnb.lottie.LottieAnimationView) bindings[2]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.animationView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks full invalidation. Like the model bit, it falls inside mask 0x3, so both
            // cases render identically.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
            // Id 3 is the model. Any other id is refused with false.
            if (3 == variableId) {
                setModel((app.sollevo.AnimatedSolleVo) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable app.sollevo.AnimatedSolleVo Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0 marks a new model. The rebind requested below re-reads every field, because
            // 0x3 is the only mask used.
            mDirtyFlags |= 0x1L;
        }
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
        // The flags are copied and cleared under the lock, so a setModel arriving during the pass
        // sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAnimationPath = null;
        int modelTitleRes = 0;
        int modelGuideConfirmText = 0;
        int modelMessageRes = 0;
        int modelGuideCancelText = 0;
        app.sollevo.AnimatedSolleVo model = this.model;
        app.ui.binding.ResultActionBinding.FirstButtonListenerAndroidViewViewOnClickListener modelOnCancelClickAndroidViewViewOnClickListener = null;
        app.ui.binding.ResultActionBinding.SecondButtonListenerAndroidViewViewOnClickListener modelOnConfirmClickAndroidViewViewOnClickListener = null;

        // With a null model nothing is read, and the views receive the defaults declared above:
        // null listeners, 0 resource ids and a null animation path.
        if ((dirtyFlags & 0x3L) != 0) {

                if (model != null) {
                    // read model.guideCancelText
                    modelGuideCancelText = model.getGuideCancelText();
                    // read model.messageRes
                    modelMessageRes = model.getMessageRes();
                    // read model.titleRes
                    modelTitleRes = model.getTitleRes();
                    // read model.guideConfirmText
                    modelGuideConfirmText = model.getGuideConfirmText();

                    // Reuses the cached cancel listener, creating it only the first time. It is
                    // then pointed at the current model, so clicks reach this model and not a
                    // previous one.
                    modelOnCancelClickAndroidViewViewOnClickListener = this.firstButtonListener;
                    if (modelOnCancelClickAndroidViewViewOnClickListener == null) {
                        modelOnCancelClickAndroidViewViewOnClickListener = new app.ui.binding.ResultActionBinding.FirstButtonListenerAndroidViewViewOnClickListener();
                        this.firstButtonListener = modelOnCancelClickAndroidViewViewOnClickListener;
                    }
                    modelOnCancelClickAndroidViewViewOnClickListener.value = model;

                    // The confirm listener is cached and retargeted in the same way.
                    modelOnConfirmClickAndroidViewViewOnClickListener = this.secondButtonListener;
                    if (modelOnConfirmClickAndroidViewViewOnClickListener == null) {
                        modelOnConfirmClickAndroidViewViewOnClickListener = new app.ui.binding.ResultActionBinding.SecondButtonListenerAndroidViewViewOnClickListener();
                        this.secondButtonListener = modelOnConfirmClickAndroidViewViewOnClickListener;
                    }
                    modelOnConfirmClickAndroidViewViewOnClickListener.value = model;

                    // read model.animationPath
                    modelAnimationPath = model.getAnimationPath();
                }
        }
        // Uses the same mask as the read block, so the values are applied only in a pass that read
        // them.
        if ((dirtyFlags & 0x3L) != 0) {
            // The first button is wired to onCancelClick and the second button to onConfirmClick.
            this.firstButton.setOnClickListener(modelOnCancelClickAndroidViewViewOnClickListener);
            this.firstButton.setText(modelGuideCancelText);
            this.secondButton.setOnClickListener(modelOnConfirmClickAndroidViewViewOnClickListener);
            this.secondButton.setText(modelGuideConfirmText);
            app.helper.AppHelper.loadLottieAnimation(this.animationView, modelAnimationPath);
            this.titleText.setText(modelTitleRes);
            this.subtitleText.setText(modelMessageRes);
        }
    }
    // Listener Stub Implementations
    public static class SecondButtonListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        /**
         * Set by executeBindings before the listener is attached. onClick passes the clicked view
         * to this model's onConfirmClick.
         */
        public app.sollevo.AnimatedSolleVo value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onConfirmClick(view);
        }
    }
    /**
     * Passes clicks to the current model's onCancelClick. Its value field is set by
     * executeBindings before the listener is attached to the first button.
     */
    public static class FirstButtonListenerAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        public app.sollevo.AnimatedSolleVo value;
        @Override
        public void onClick(android.view.View view) {
            this.value.onCancelClick(view);
        }
    }
}
