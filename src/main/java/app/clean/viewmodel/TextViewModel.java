/*
 * Adds a plain text field that is not LiveData, so changing it notifies no observers.
 */
package app.clean.viewmodel;

public class TextViewModel extends ScanProgressViewModel {
    public String text;
}
