/*
 * Runnable that, when run, asks the shared notification permission manager whether its dialog is
 * due and, only then, shows it over the held activity with the "home" source.
 */
package app.home;

import app.notification.NotificationPermissionManager;

import com.belreria.cleaner.main.MainActivity;

public final class HomeOpener implements Runnable {

  public final MainActivity activity;

  public HomeOpener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (NotificationPermissionManager.getInstance().shouldShowPermissionDialog()) {
      NotificationPermissionManager.getInstance().showPermissionDialog(activity, "home");
    }
  }
}
