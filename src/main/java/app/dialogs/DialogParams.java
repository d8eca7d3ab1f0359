/*
 * Plain holder of the text, tag and listeners used to configure a dialog, with a default text
 * color. It has no logic.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util3.AppUtils;

import com.easycleaner.cleaner.R;

public class DialogParams {

     public String tag;

     public String title;

     public String subtitle;

     public String message;

     public View.OnClickListener positiveListener;

     public String confirmText;

     public View.OnClickListener negativeListener;

     public String cancelText;

     public DialogInterface.OnKeyListener keyListener;

     public View.OnClickListener closeListener;

     /**
      * The default is resolved when each instance is created, so AppUtils.appContext must already
      * be set by then.
      */
     public int textColor = ContextCompat.getColor(AppUtils.appContext, R.color.color_282828);
}
