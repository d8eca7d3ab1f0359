/*
 * Click handler for the smart-select button. It logs a statistics event, flips the button's
 * selected state and applies the new state to every item through the presenter.
 */
package app.clean.ui;

import android.view.View;

import app.feedback.PopupReporter;
import app.statistics.StatisticsTracker;

public final class SmartSelectClickListener implements View.OnClickListener {
    public final DuplicateFilePresenter presenter;

    public SmartSelectClickListener(DuplicateFilePresenter duplicateFilePresenter) {
        this.presenter = duplicateFilePresenter;
    }

    @Override
    public final void onClick(View view) {
        DuplicateFilePresenter duplicateFilePresenter = this.presenter;
        StatisticsTracker.getInstance().sendStatistics(duplicateFilePresenter.activity.getFuncName(), "smart_select_click", duplicateFilePresenter.activity.fromSource, PopupReporter.getPopupName(duplicateFilePresenter.activity.resultFuncCode));
        // The state is read before the toggle, so !isSelected is the new state: a selected button
        // becomes unselected and selectAll(false) runs.
        boolean isSelected = duplicateFilePresenter.activity.binding.resultLayout.smartSelectButton.isSelected();
        duplicateFilePresenter.activity.binding.resultLayout.smartSelectButton.setSelected(!isSelected);
        duplicateFilePresenter.selectAll(!isSelected);
    }
}
