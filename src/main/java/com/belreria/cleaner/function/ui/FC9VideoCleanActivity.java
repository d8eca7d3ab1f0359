/*
 * Shows video scan results as an expandable list of groups, each a header row followed by its
 * video rows while it is open. onPermissionsGranted builds a VideoGroupAdapter with two callbacks:
 * one handles selection of a whole group or a single video, the other expands or collapses a
 * header or opens a play dialog for a video. It then starts the VideoCleanController scan. When
 * results are logged, logScanResultShow builds group and video nodes from the controller's
 * categories, fills the size text and hands the nodes to the adapter. Selection flags live on the
 * VideoGroup and VideoInfo objects that the controller and the adapter share.
 */
package com.belreria.cleaner.function.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ad.manager.AdManager;
import app.base.BaseBindingAdapter;
import app.base.BindingViewHolder;
import app.clean.ui.BaseController;
import app.clean.ui.TrashDialogOkListener;
import app.clean.ui.VideoCleanController;
import app.clean.ui.VideoConfirmBackKeyListener;
import app.clean.ui.WifiDialogDismissListener;
import app.clean.ui.OpenMainVideoClickListener;
import app.clean.ui.VideoPlayClickListener;
import app.clean.video.VideoGroupAdapter;
import app.clean.viewmodel.CategoryNode;
import app.clean.viewmodel.VideoCleanAnimViewModel;
import app.clean.viewmodel.ScanProgressViewModel;
import app.dialogs.DialogParams;
import app.feedback.PopupReporter;
import app.home.list.VideoGroup;
import app.home.list.VideoItem;
import app.ui.binding.AbstractImageButtonsBinding;
import app.ui.binding.AbstractScanContainerBinding;
import app.ui.binding.GroupItemBinding;
import app.ui.listener.ScanResultBaseActivity;
import app.ui.listener.VideoDeleteClick;
import app.util.FileSizeFormatter;

import com.easycleaner.cleaner.R;
import com.belreria.cleaner.dialog.CommonDialog;
import com.qihoo.cleandroid.sdk.i.videoclear.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class FC9VideoCleanActivity
    extends ScanResultBaseActivity<AbstractScanContainerBinding, BaseController, ScanProgressViewModel> {
    /**
     * Null until onPermissionsGranted; the controller reaches this same adapter as
     * activity.adapter to rebind rows and to receive nodes.
     */
    public VideoGroupAdapter adapter;
    @Nullable
    @Override
    public ScanProgressViewModel createModel() {
        // ViewModelProvider returns the same activity-scoped instance on every call, so calling
        // createModel again in initViews does not create a second view model.
        VideoCleanAnimViewModel videoCleanAnimViewModel = new ViewModelProvider(this,
                new ViewModelProvider.NewInstanceFactory()).get(VideoCleanAnimViewModel.class);

        return videoCleanAnimViewModel;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        VideoCleanAnimViewModel videoCleanAnimViewModel = (VideoCleanAnimViewModel) createModel();
        // The scan animation path comes from the view model and is set on the view before the base
        // class setup runs.
        binding.animationView.setAnimation(videoCleanAnimViewModel.getScanAnimPath());
        super.initViews(savedInstanceState);
    }

    @Override
    public BaseController createWorker() {
        // Every cast of worker in this file expects a VideoCleanController, so this must keep
        // returning one.
        return new VideoCleanController(this);
    }

    @Override
    public void onPermissionsGranted() {
        super.onPermissionsGranted();
        VideoGroupAdapter videoGroupAdapter = new VideoGroupAdapter(new ArrayList<>(), this);
        adapter = videoGroupAdapter;
        videoGroupAdapter.listener = new VideoGroupAdapter.ExpandableItem() {
            @Override
            public void onItemClick(boolean isFirst, CategoryNode node) {
                // Level 0 nodes are group headers and level 1 nodes are single videos; nodes at
                // any other level are ignored.
                int level = node.level;
                boolean allSelected = false;
                if (level == 0) {
                    VideoCleanController mWorker = (VideoCleanController) worker;
                    VideoGroup group = node.categoryInfo;
                    if (mWorker.isAttached()) {
                        // Tapping a group flips its flag and copies it to every video in it. Then
                        // every group's flag is recomputed from its videos, not only the tapped
                        // group's.
                        group.allSelected = !group.allSelected;
                        for (VideoItem item : group.videos) {
                            item.info.isSelected = group.allSelected;
                        }
                        // a group is selected only while all of its videos are
                        for (VideoGroup category : mWorker.categories) {
                            // A group with no videos ends up selected, since the inner loop never
                            // clears groupSelected.
                            boolean groupSelected = true;
                            for (VideoItem item : category.videos) {
                                if (!item.info.isSelected) {
                                    groupSelected = false;
                                    break;
                                }
                            }
                            category.allSelected = groupSelected;
                        }
                        mWorker.refreshButton();
                        // The rebind goes through the controller's activity reference, which
                        // points at this activity's adapter.
                        mWorker.activity.adapter.notifyDataSetChanged();
                    }
                } else if (level == 1) {
                    VideoCleanController mWorker = (VideoCleanController) worker;
                    VideoItem videoItem = node.categoryType;
                    VideoGroup group = node.categoryInfo;
                    if (mWorker.isAttached()) {
                        // The video's flag is toggled. The group becomes selected only if this tap
                        // selected the video and every other video is already selected. Example:
                        // with three videos and two selected, tapping the third sets the group;
                        // tapping a selected one clears the group without scanning the list.
                        boolean selected = videoItem.info.isSelected = !videoItem.info.isSelected;
                        if (selected) {
                            allSelected = true;
                            for (VideoItem item : group.videos) {
                                if (!item.info.isSelected) {
                                    allSelected = false;
                                    break;
                                }
                            }
                        }
                        group.allSelected = allSelected;
                        mWorker.refreshButton();
                        mWorker.activity.adapter.notifyDataSetChanged();
                    }
                }
            }
        };
        videoGroupAdapter.onItemClickListener = new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BindingViewHolder holder, int i, Object o) {
                CategoryNode node = (CategoryNode) o;
                ViewDataBinding itemBinding = holder.binding;
                if (itemBinding instanceof AbstractImageButtonsBinding) {
                    // Header rows (AbstractImageButtonsBinding) expand or collapse; video rows
                    // (GroupItemBinding) open the play dialog.
                    AbstractImageButtonsBinding binding = (AbstractImageButtonsBinding) itemBinding;
                    boolean expanded = node.expanded;
                    if (expanded) {
                        binding.secondIcon.setImageResource(expanded ? R.mipmap.ic_arrow_open : R.mipmap.ic_arrow_close);
                        // Collapsing removes the node's children from the adapter list and reports
                        // the range just below the header, so the children must sit directly after
                        // it, as the expand branch places them. Example: a header at position 4
                        // with 3 children reports positions 5 to 7 removed.
                        int start = holder.getBindingAdapterPosition() + 1;
                        List<CategoryNode> children = node.children;
                        adapter.items.removeAll(children);
                        adapter.notifyItemRangeRemoved(start, children.size());
                    } else {
                        // Expanding inserts the children right after the header. Example: a header
                        // at position 2 with 4 children fills positions 3 to 6.
                        int start = holder.getBindingAdapterPosition() + 1;
                        List<CategoryNode> children = node.children;
                        adapter.items.addAll(start, children);
                        adapter.notifyItemRangeInserted(start, children.size());
                    }
                } else if (itemBinding instanceof GroupItemBinding) {
                    VideoItem videoItem = node.categoryType;
                    VideoCleanController mWorker = (VideoCleanController) worker;
                    // The flag is wrapped in a one-element array so the listener it is passed to
                    // can change it.
                    boolean[] played = {false};
                    // A new dialog is built only while the controller holds no confirmDialog, so
                    // repeated taps do not stack dialogs.
                    if (mWorker.confirmDialog == null) {
                        DialogParams params = new DialogParams();
                        VideoInfo info = videoItem.info;
                        params.title = info.title;
                        params.cancelText = info.playPath;
                        // The video's title, play path and formatted size fill title, cancelText
                        // and confirmText, while the play and cancel strings go into subtitle and
                        // tag.
                        params.confirmText = FileSizeFormatter.formatSize(info.size);
                        (mWorker.confirmDialog = new CommonDialog(params)).setCancelable(false);
                        params.subtitle = mWorker.activity.getString(R.string.txt_video_play);
                        params.positiveListener = new VideoPlayClickListener(mWorker, played, videoItem);
                        params.tag = mWorker.activity.getString(R.string.txt_dialog_btn_cancel);
                        params.negativeListener = new TrashDialogOkListener(mWorker);
                        params.keyListener = new VideoConfirmBackKeyListener(mWorker);
                        mWorker.confirmDialog.show(mWorker.activity.getSupportFragmentManager(), "VideoClear");
                        PopupReporter.reportFileOpenShow(mWorker.activity);
                    }
                }
                // The expanded flag is flipped for every tapped row, video rows included, and then
                // the tapped row is rebound.
                node.expanded = !node.expanded;
                adapter.notifyItemChanged(holder.getBindingAdapterPosition());
            }
        };

        binding.scanResultLayout.resultList.setAdapter(videoGroupAdapter);
        binding.scanResultLayout.resultList.setLayoutManager(new LinearLayoutManager(this));

        VideoCleanController mWorker = (VideoCleanController) worker;
        mWorker.onStartScan();
        // Clear-button clicks go to VideoDeleteClick, which receives this activity.
        binding.scanResultLayout.clearButton.setOnClickListener(new VideoDeleteClick(this));

    }

    @Override
    public void onBackPressed() {
        // Every back press is logged first.
        logBackEvent();
        VideoCleanController mWorker = (VideoCleanController) worker;
        // Until the controller reports loaded, back opens an exit confirmation stored in
        // resultDialog; afterwards the default back runs. With a detached controller or a
        // finishing activity, the press does nothing.
        if (!mWorker.loaded) {
            if (mWorker.isAttached()) {
                ScanResultBaseActivity activity = mWorker.activity;
                if (activity != null && !activity.isFinishing()) {
                    DialogParams params = new DialogParams();
                    params.title = mWorker.activity.getString(R.string.txt_title_fc9_video_clean);
                    params.message = mWorker.activity.getString(R.string.txt_duplicate_file_exit_scan);
                    mWorker.resultDialog = new CommonDialog(params);
                    params.subtitle = mWorker.activity.getString(R.string.txt_btn_fc1_exit_cancel);
                    params.positiveListener = new OpenMainVideoClickListener(mWorker);
                    params.tag = mWorker.activity.getString(R.string.txt_btn_fc1_exit_confirm);
                    params.negativeListener = new WifiDialogDismissListener(mWorker);
                    PopupReporter.reportBackConfirmShow(mWorker.activity);
                    mWorker.resultDialog.show(mWorker.activity.getSupportFragmentManager(), "FC7DuplicationFileActivity");
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void logScanResultShow(boolean isEmpty, String scanResultAdId) {
        // The base logging runs for every result; the rest runs only for a non-empty result with
        // an attached controller.
        super.logScanResultShow(isEmpty, scanResultAdId);
        if (isEmpty) {
            return;
        }

        VideoCleanController videoCleanPresenter = (VideoCleanController) worker;
        if (!videoCleanPresenter.isAttached()) {
            return;
        }

        // A null or empty category list goes straight to the clean result with size 0, and no list
        // is built.
        if (videoCleanPresenter.categories == null || videoCleanPresenter.categories.isEmpty()) {
            videoCleanPresenter.activity.showCleanResult(false, 0L);
            return;
        } else {
            // An interstitial ad is requested only when an ad id is set and the activity is
            // resumed.
            if (!TextUtils.isEmpty(videoCleanPresenter.activity.getScanResultAdId()))
                if (videoCleanPresenter.activity.isResumed)
                    AdManager.getInstance().showInsertAdChecked(videoCleanPresenter.activity, videoCleanPresenter.activity.getScanResultAdId(), "");
        }

        AbstractScanContainerBinding resultBinding = videoCleanPresenter.activity.binding;
        // The scan view is hidden and the result container is shown before the list is filled.
        resultBinding.scanContainer.setVisibility(View.GONE);
        resultBinding.scanResultLayout.listContainer.setVisibility(View.VISIBLE);
        // Only group nodes go into the adapter list; each group's video nodes are held in its
        // children and enter the list when the header is tapped. Example: two groups of 3 and 5
        // videos give a 2-row list, with 3 and 5 children held back.
        ArrayList<CategoryNode> nodes = new ArrayList<>();
        for (int i = 0; i < videoCleanPresenter.categories.size(); i++) {
            VideoGroup category = videoCleanPresenter.categories.get(i);

            CategoryNode videoGroupNode = new CategoryNode();
            videoGroupNode.level = 0;
            videoGroupNode.categoryInfo = category;

            for (int j = 0; j < videoGroupNode.categoryInfo.videos.size(); j++) {
                CategoryNode childNode = new CategoryNode();
                // Each video node also points at its group, so a selection change on the video can
                // recompute the group's flag.
                childNode.categoryInfo = category;
                childNode.level = 1;
                childNode.categoryType = videoGroupNode.categoryInfo.videos.get(j);

                videoGroupNode.children.add(childNode);
            }
            nodes.add(videoGroupNode);
        }

        // The two parts returned for the total size go to sizeText and unitText.
        String[] sizeParts = FileSizeFormatter.formatSizeParts(videoCleanPresenter.totalSize);
        resultBinding.scanResultLayout.sizeText.setText(sizeParts[0]);
        resultBinding.scanResultLayout.unitText.setText(sizeParts[1]);

        resultBinding.scanResultLayout.resultList.setVisibility(View.VISIBLE);
        videoCleanPresenter.activity.adapter.setData(nodes);
        // The button state is refreshed after the adapter holds the new nodes.
        videoCleanPresenter.refreshButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fc9_video_clean;
    }

    @Override
    public int getFuncCode() {
        return 9;
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_title_fc9_video_clean;
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because the platform
     * requires it then; the normalized source is stored under intent_key_from.
     */
    public static Intent createIntent(Context context, String from) {
        Intent intent = new Intent(context, FC9VideoCleanActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from = PopupReporter.normalizeSource(from);
        intent.putExtra("intent_key_from", from);
        return intent;
    }

    /**
     * Stores the return function code under key_result_page_func_code and starts the screen;
     * normalizeSource runs here and again inside createIntent.
     */
    public static void launch(Context context, String from, int returnFuncCode) {
        from = PopupReporter.normalizeSource(from);
        Intent intent = createIntent(context, from);
        intent.putExtra("key_result_page_func_code", returnFuncCode);
        context.startActivity(intent);
    }
}
