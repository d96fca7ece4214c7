/*
 * Shows a title-less dialog where the user types a printer's IPv4 address and presses an add
 * button. Callers attach behaviour to the button from getAddButton and read the text through
 * getIpAddress. They gate the add on isInputValid, which rejects empty text and anything other
 * than four dot-separated integers from 0 to 255. reset clears the field so the dialog can be
 * reused.
 */
package com.syveza.printApp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

public class AddPrinterDialog extends Dialog
{
    private final IPEditText ipAddressField;
    private final Button addButton;
    public AddPrinterDialog(Context context)
    {
        super(context, R.style.CustomDialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addprinter);
        ipAddressField = (IPEditText) findViewById(R.id.edit);
        // Asks for the soft keyboard to be visible when the dialog window appears, so the user can
        // start typing straight away.
        getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        addButton = (Button) findViewById(R.id.addButton);
    }
    public final String getIpAddress()
    {
        return ipAddressField.getText().toString();
    }
    public final Button getAddButton()
    {
        return addButton;
    }
    public final boolean isInputValid()
    {
        final String enteredIp = getIpAddress();
        if (enteredIp.length() > 0)
        {
            return isValidIpAddress(enteredIp);
        }
        return false;
    }
    private static boolean isValidIpAddress(final String ip)
    {
        boolean goodIP = false;
        String IP = ip;
        // The -1 limit keeps trailing empty pieces, so "1.2.3.4." splits into five parts and is
        // rejected, where the default split would drop the last empty piece and pass it.
        String[] ipparts = IP.split("\\.", -1);
        if (ipparts.length == 4)
        {
            for (int i = 0; i < 4; ++i)
            {
                try
                {
                    final int segment = Integer.parseInt(ipparts[i]);
                    if (segment < 0 || segment > 255)
                    {
                        return goodIP;
                    }
                } catch (NumberFormatException nfe) {
                    return goodIP;
                }
            }
            goodIP = true;
        }
        return goodIP;
    }
    public final void reset()
    {
        ipAddressField.setText(null);
    }
}
