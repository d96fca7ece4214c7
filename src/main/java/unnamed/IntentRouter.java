/*
 * Chooses which activity an intent opens from the document type that MimeUtils derives from a MIME
 * string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.syveza.printApp.Browser;
import com.syveza.printPreview.PrintPreviewPhoneActivity;
import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class IntentRouter
{
   public static void setIntentClass(Context context, Intent intent, String s)
   {
      // Types 5 and 7 open the browser activity, and every other type goes to the preview activity
      // in its tablet or phone form, chosen by BasePrintApp.tabletLayout.
      switch(MimeUtils.getDocumentType(s))
      {
      case 6:
      case 8:
      case 9:
      default:
         if(BasePrintApp.tabletLayout)
            intent.setClass(context, PrintPreviewTabletActivity.class);
         else
            intent.setClass(context, PrintPreviewPhoneActivity.class); 
         break;

      case 5:
      case 7:
         intent.setClass(context, Browser.class);
         break;
      }
   }
}
