package app.util4;

public class ForegroundCounter {
  /**
   * Incremented in onActivityStarted and decremented in onActivityStopped of ActivityMonitor.
   */
  public static int startedCount = 0;

  /***
   * Whether any activity is currently started
   */
  public static boolean hasStartedActivity() {
    return startedCount > 0;
  }
}
