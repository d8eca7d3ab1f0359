/*
 * Binds a home status view model to a bubble made of a Lottie view, a title and a message, each
 * styled from its own LiveData. Changes arrive through setItems or through one of seven LiveData
 * observers, and each path ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * copies and clears the flags, re-reads and re-registers only the LiveData whose bits are set, and
 * pushes those values into the views. The click listener made in the constructor is given this
 * binding as its callback, and onItemClick opens junk clean, phone boost or virus scan depending
 * on the status value.
 */
package app.ui.binding;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.function.ui.FC11VirusScanActivity;
import com.belreria.cleaner.function.ui.FC1JunkCleanActivity;
import com.belreria.cleaner.function.ui.FC2PhoneBoostActivity;

public class HomeBubbleBinding extends ListBindingBase implements ui.click.ClickListener.ClickCallback {

    /**
     * Only rv_home is looked up by id, into slot 4. Slots 0 to 3 are filled by mapBindings without
     * this table.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_home, 4);
    }
    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    @androidx.annotation.Nullable
    public final android.view.View.OnClickListener clickListener;
    // Dirty flag value
    public long mDirtyFlags = -1L;

    public HomeBubbleBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Five slots: the root layout at 0, the Lottie view at 1, two text views at 2 and 3, and
        // the recycler view at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HomeBubbleBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Seven local fields are reserved, one for each LiveData registered in executeBindings.
        // Their indices 0 to 6 match the cases in onFieldChange.
        super(bindingComponent, root, 7
                , (com.airbnb.lottie.LottieAnimationView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.lottieView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ui.click.ClickListener(this, 1);
        // invalidateAll sets flag 8, and only that flag makes executeBindings attach clickListener
        // to the Lottie view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so the initial -1L is replaced by flag 8 alone. Every
            // per-field mask in executeBindings contains 0x100, so this single bit still refreshes
            // all seven values and attaches the click listener.
            mDirtyFlags = 0x100L;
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
            // Id 3 is the only variable this layout accepts. For any other id the value is ignored
            // and false is returned.
            if (3 == variableId) {
                setItems((app.tools.menu.HomeStatusViewModel) variable);
            } else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItems(@androidx.annotation.Nullable app.tools.menu.HomeStatusViewModel Items) {
        // Flag 7 (0x80) is in every per-field mask. A new model therefore re-reads all seven
        // LiveData, and each registration moves from the old model's LiveData to the new one's.
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings, so
        // each case maps one registration to its dirty bit. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemsTitleSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeItemsTitleText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeItemsSubtitleColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeItemsSubtitleSize((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeItemsTitleColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeItemsSubtitleText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeItemsAnimationPath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets flag 0 only when fieldId is 0. Returning true tells the caller that a rebind is needed,
     * while any other field id is ignored.
     */
    private boolean onChangeItemsTitleSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemsTitleSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 1 (0x2) drives the string resource set on the title view.
     */
    private boolean onChangeItemsTitleText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemsTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 2 (0x4) drives the message text colour.
     */
    private boolean onChangeItemsSubtitleColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemsSubtitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 3 (0x8) drives the message text size.
     */
    private boolean onChangeItemsSubtitleSize(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemsSubtitleSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 4 (0x10) drives the title text colour.
     */
    private boolean onChangeItemsTitleColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemsTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 5 (0x20) drives the string resource set on the message view.
     */
    private boolean onChangeItemsSubtitleText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemsSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 6 (0x40) reloads the Lottie animation.
     */
    private boolean onChangeItemsAnimationPath(androidx.lifecycle.MutableLiveData<java.lang.String> ItemsAnimationPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. A change arriving during this pass
        // therefore sets fresh bits and requests its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemsAnimationPathGetValue = null;
        java.lang.Integer itemsTitleSizeGetValue = null;
        java.lang.Integer itemsTitleTextGetValue = null;
        int itemsTitleSizeUnboxItemsTitleText = 0;
        int itemsSubtitleColorUnboxItemsSubtitleColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> itemsTitleSize = null;
        java.lang.Integer itemsSubtitleColorGetValue = null;
        int itemsTitleSizeUnboxItemsTitleSize = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> itemsTitleText = null;
        int itemsSubtitleSizeUnboxItemsSubtitleSize = 0;
        int itemsTitleColorUnboxItemsTitleColor = 0;
        java.lang.Integer itemsTitleColorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> itemsSubtitleColor = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> itemsSubtitleSize = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> itemsTitleColor = null;
        int itemsSubtitleTextUnboxItemsSubtitleText = 0;
        java.lang.Integer itemsSubtitleSizeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> itemsAnimationPath = null;
        java.lang.Integer itemsSubtitleTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> itemsSubtitleText = null;
        // The model is read once into a local, so a setItems call during the pass cannot swap it
        // halfway.
        app.tools.menu.HomeStatusViewModel items = this.items;

        // 0x1ff covers flags 0 to 8. If none is set, no LiveData is read, and no view is touched
        // because every update below is guarded by a mask inside 0x1ff.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x181 is flag 0 (title size), flag 7 (model) and flag 8 (invalidate). For example, a
            // title size change sets only 0x1, so only this block and the title's setTextSize run,
            // while a new model (0x80) enters every block.
            if ((dirtyFlags & 0x181L) != 0) {
                if (items != null) {
                    // read items.titleSize
                    itemsTitleSize = items.getTitleSize();
                }
                // Points registration 0 at the current LiveData, or drops it when the model or the
                // LiveData is null. Later title size changes then come back through onFieldChange
                // case 0.
                updateLiveDataRegistration(0, itemsTitleSize);
                // A null model or LiveData leaves the value null, and safeUnbox turns that into 0.
                if (itemsTitleSize != null) {
                    // read items.titleSize.getValue()
                    itemsTitleSizeGetValue = itemsTitleSize.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(items.titleSize.getValue())
                itemsTitleSizeUnboxItemsTitleSize = androidx.databinding.ViewDataBinding.safeUnbox(itemsTitleSizeGetValue);
            }

            // 0x182 adds flag 1 (title text). The Integer is later passed to setText as a string
            // resource id.
            if ((dirtyFlags & 0x182L) != 0) {
                if (items != null) {
                    // read items.titleText
                    itemsTitleText = items.getTitleText();
                }
                updateLiveDataRegistration(1, itemsTitleText);
                if (itemsTitleText != null) {
                    // read items.titleText.getValue()
                    itemsTitleTextGetValue = itemsTitleText.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(items.titleText.getValue())
                itemsTitleSizeUnboxItemsTitleText = androidx.databinding.ViewDataBinding.safeUnbox(itemsTitleTextGetValue);
            }

            // 0x184 adds flag 2. The subtitle colour is applied to the message view as a colour
            // int.
            if ((dirtyFlags & 0x184L) != 0) {
                if (items != null) {
                    // read items.subtitleColor
                    itemsSubtitleColor = items.getSubtitleColor();
                }
                updateLiveDataRegistration(2, itemsSubtitleColor);
                if (itemsSubtitleColor != null) {
                    // read items.subtitleColor.getValue()
                    itemsSubtitleColorGetValue = itemsSubtitleColor.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(items.subtitleColor.getValue())
                itemsSubtitleColorUnboxItemsSubtitleColor = androidx.databinding.ViewDataBinding.safeUnbox(itemsSubtitleColorGetValue);
            }

            // 0x188 adds flag 3. The subtitle size is applied to the message view through
            // TextViewBindingAdapter.setTextSize.
            if ((dirtyFlags & 0x188L) != 0) {
                if (items != null) {
                    // read items.subtitleSize
                    itemsSubtitleSize = items.getSubtitleSize();
                }
                updateLiveDataRegistration(3, itemsSubtitleSize);
                if (itemsSubtitleSize != null) {
                    // read items.subtitleSize.getValue()
                    itemsSubtitleSizeGetValue = itemsSubtitleSize.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(items.subtitleSize.getValue())
                itemsSubtitleSizeUnboxItemsSubtitleSize = androidx.databinding.ViewDataBinding.safeUnbox(itemsSubtitleSizeGetValue);
            }

            // 0x190 adds flag 4, the title colour.
            if ((dirtyFlags & 0x190L) != 0) {
                if (items != null) {
                    // read items.titleColor
                    itemsTitleColor = items.getTitleColor();
                }
                updateLiveDataRegistration(4, itemsTitleColor);
                if (itemsTitleColor != null) {
                    // read items.titleColor.getValue()
                    itemsTitleColorGetValue = itemsTitleColor.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(items.titleColor.getValue())
                itemsTitleColorUnboxItemsTitleColor = androidx.databinding.ViewDataBinding.safeUnbox(itemsTitleColorGetValue);
            }

            // 0x1a0 adds flag 5. The subtitle text is a string resource id for the message view.
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (items != null) {
                    // read items.subtitleText
                    itemsSubtitleText = items.getSubtitleText();
                }
                updateLiveDataRegistration(5, itemsSubtitleText);
                if (itemsSubtitleText != null) {
                    // read items.subtitleText.getValue()
                    itemsSubtitleTextGetValue = itemsSubtitleText.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(items.subtitleText.getValue())
                itemsSubtitleTextUnboxItemsSubtitleText = androidx.databinding.ViewDataBinding.safeUnbox(itemsSubtitleTextGetValue);
            }

            // 0x1c0 adds flag 6. Unlike the other values, the animation path is read as a field
            // and the model is modified here. A missing LiveData is created holding the default
            // home animation path before the value reaches loadLottieAnimation.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (items != null) {
                    // read items.animationPath, created with the default animation on first use
                    if (items.animationPath == null) {
                        items.animationPath = new androidx.lifecycle.MutableLiveData<>();
                        items.animationPath.setValue("home_anim/home_good.json");
                    }
                    itemsAnimationPath = items.animationPath;
                }
                // Registration happens after that creation, so the new LiveData is the one
                // observed. A null model clears registration 6 and leaves the path null.
                updateLiveDataRegistration(6, itemsAnimationPath);
                if (itemsAnimationPath != null) {
                    // read items.animationPath.getValue()
                    itemsAnimationPathGetValue = itemsAnimationPath.getValue();
                }
            }
        }
        // Only flag 8 attaches the listener, so setItems and LiveData changes never reattach it.
        // onItemClick reads this.items when it is called, so a model swap needs no new listener.
        if ((dirtyFlags & 0x100L) != 0) {
            this.lottieView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Runs on a path change, a model change or a full invalidation. The path is null when
            // there is no model.
            app.helper.AppHelper.loadLottieAnimation(this.lottieView, itemsAnimationPathGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Each view update uses the same mask as the read that produced its value, so a value
            // is applied only in a pass that read it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.titleText, itemsTitleSizeUnboxItemsTitleSize);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.titleText.setTextColor(itemsTitleColorUnboxItemsTitleColor);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.titleText.setText(itemsTitleSizeUnboxItemsTitleText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.messageText.setText(itemsSubtitleTextUnboxItemsSubtitleText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.messageText.setTextColor(itemsSubtitleColorUnboxItemsSubtitleColor);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.messageText, itemsSubtitleSizeUnboxItemsSubtitleSize);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        // localize variables for thread safety
        app.tools.menu.HomeStatusViewModel items = this.items;
        // items != null
        boolean itemsJavaLangObjectNull = false;

        // With no model, the click does nothing.
        itemsJavaLangObjectNull = (items) != (null);
        if (itemsJavaLangObjectNull) {
                // The status is read at click time and not cached by executeBindings, so the route
                // follows the latest status value.
                androidx.lifecycle.MutableLiveData<java.lang.Integer> itemsStatus = items.getStatus();
                java.lang.Integer itemsStatusGetValue = itemsStatus.getValue();

                // Status 1 opens junk clean, 2 opens phone boost and 3 opens virus scan, and any
                // other value does nothing. Each branch records its analytics event first, then
                // launches from the application context, passing the string "from_bubble".
                if (itemsStatusGetValue.intValue() == 1) {
                    app.statistics.StatisticsTracker.getInstance().recordEvent("main","junk_clean_bubble_click");
                    FC1JunkCleanActivity.launchWithFuncCode(app.util3.AppUtils.appContext, "from_bubble", 0, true);
                } else if (itemsStatusGetValue.intValue() == 2) {
                    app.statistics.StatisticsTracker.getInstance().recordEvent("main","phone_boost_bubble_click");
                    FC2PhoneBoostActivity.launchWithFuncCode(app.util3.AppUtils.appContext, "from_bubble", 0);
                } else if (itemsStatusGetValue.intValue() == 3) {
                    app.statistics.StatisticsTracker.getInstance().recordEvent("main","virus_scan_bubble_click");
                    FC11VirusScanActivity.start(app.util3.AppUtils.appContext, "from_bubble", 0);
                }
        }
    }
    /* flag mapping
        flag 0 (0x1L): items.titleSize
        flag 1 (0x2L): items.titleText
        flag 2 (0x4L): items.subtitleColor
        flag 3 (0x8L): items.subtitleSize
        flag 4 (0x10L): items.titleColor
        flag 5 (0x20L): items.subtitleText
        flag 6 (0x40L): items.animationPath
        flag 7 (0x80L): items
        flag 8 (0x100L): null
    flag mapping end*/
}
