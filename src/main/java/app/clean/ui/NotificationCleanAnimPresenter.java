/*
 * Ties BaseController to FC5NotificationCleanAnimActivity, adding only the constructor.
 */
package app.clean.ui;

import com.belreria.cleaner.function.ui.FC5NotificationCleanAnimActivity;

public class NotificationCleanAnimPresenter extends BaseController<FC5NotificationCleanAnimActivity> {

  public NotificationCleanAnimPresenter(FC5NotificationCleanAnimActivity activity) {
    super(activity);
  }
}
