/*
 * Dialog built from a layout with a title, one button and a web view, which applies the root
 * layout's custom width each time it is shown.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.syveza.printApp.ui.CustomDialog;
import com.syveza.printApp.ui.DialogRootLinearLayout;

public final class WebViewDialog extends CustomDialog implements DialogInterface.OnShowListener
{
   private final Button okButton;
   private final TextView titleView;
   private final WebView webView;

   public WebViewDialog(Context context)
   {
      super(context, 0x7f030034);
      titleView = (TextView)findViewById(0x7f070003);
      okButton = (Button)findViewById(0x7f0700ab);
      webView = (WebView)findViewById(0x7f070011);
      // Registering itself as show listener is what triggers setCustomWidth, and a later
      // setOnShowListener call would replace it.
      setOnShowListener(this);
   }

   public WebView getWebView()
   {
      return webView;
   }

   public void onShow(DialogInterface dialoginterface)
   {
      ((DialogRootLinearLayout)findViewById(0x7f07001e)).setCustomWidth();
   }

   /**
    * Replaces any earlier text and click listener of the single button, and the listener is not
    * wrapped, so the click does not dismiss the dialog unless the listener does.
    */
   public void setButton(CharSequence charsequence, View.OnClickListener onclicklistener)
   {
      okButton.setText(charsequence);
      okButton.setOnClickListener(onclicklistener);
   }

   /**
    * Overrides Dialog.setTitle to fill the layout's own title view instead of the window title.
    */
   public void setTitle(CharSequence charsequence)
   {
      titleView.setText(charsequence);
   }
}
