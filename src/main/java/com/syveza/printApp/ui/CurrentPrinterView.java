/*
 * Compound view for the currently selected printer session, built around a ViewFlipper. Its first
 * child is the not-connected page; its second shows the session's name, status text and a status
 * icon. setPrinterConnection stores the session, has it refresh its status and capabilities, then
 * redraws, and onItemChanged redraws again whenever that same session reports a change. Clicks on
 * the status icon go to a toggle listener, which reaches the session and change listener through
 * the static accessors.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import unnamed.ChangeListener;
import unnamed.PrintStatusMessages;
import unnamed.ItemChangeListener;
import unnamed.PrinterSession;
import unnamed.PrinterToggleListener;

public class CurrentPrinterView extends FrameLayout implements ItemChangeListener
{
	private final ViewFlipper flipper;
	private final TextView printerNameView;
	private final TextView statusView;
	private final TextView detailView;
	private final ImageView statusIcon;
	private PrinterSession printerConnection;
	/**
	 * Mirrors the flipper page last requested through setConnected.
	 */
	private boolean connected;
	private final View.OnClickListener clickListener = new PrinterToggleListener(this);
	private ChangeListener currentPrinterListener;

	// Static accessors for the connection and the listener
	public static PrinterSession printerConnectionOf(CurrentPrinterView view)
	{
		return view.printerConnection;
	}

	public static ChangeListener currentPrinterListenerOf(CurrentPrinterView view)
	{
		return view.currentPrinterListener;
	}

	public final PrinterSession getPrinterConnection()
	{
		return printerConnection;
	}

	public CurrentPrinterView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflate(context, R.layout.currentprinterview, this);
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
		printerNameView = (TextView) findViewById(R.id.currentPrinterNameView);
		printerNameView.setMaxLines(3);
		statusView = (TextView) findViewById(R.id.currentPrinterStatus);
		statusIcon = (ImageView) findViewById(R.id.currentPrinterStatusIcon);
		statusIcon.setOnClickListener(clickListener);
		detailView = (TextView) findViewById(R.id.currentPrinterDetailView);
		detailView.setMaxLines(4);
	}
	public CurrentPrinterView(Context context)
	{
		this(context, null);
	}

	public void setPrinterConnection(PrinterSession currentConnection)
	{
		printerConnection = currentConnection;
		// Starting from the disconnected page means a session whose status is 3 stays there when
		// refreshDisplay returns early.
		setConnected(false);
		// currentConnection must not be null, since it is dereferenced here; the detail line reads
		// as the info label, one space, then the display name.
		StringBuffer sb = new StringBuffer(getContext().getString(R.string.work_infoLabelNoSpace)).append(" ").append(printerConnection.getDisplayName());
		detailView.setText(sb);
		printerConnection.updateStatusAndCaps();
		refreshDisplay();
	}
	public final void refreshDisplay()
	{
		// With no session set, the view is left as it is.
		if (printerConnection != null)
		{
			// status 3 is shown as not connected
			if (printerConnection.getStatus() == 3)
			{
				setConnected(false);
				return;
			}
			setConnected(true);
			if (printerConnection.isConnectionOk())
			{
				statusIcon.setBackgroundResource(R.drawable.ab_icon);
			}
			else
			{
				statusIcon.setBackgroundResource(R.drawable.ab_icon_alert);
			}
			// The boxed connection-ok flag is stored as the icon's tag right after the matching
			// drawable is chosen, so the tag and the image always agree.
			statusIcon.setTag(printerConnection.isConnectionOk());
			printerNameView.setText(printerConnection.getDisplayName());
			statusView.setText(PrintStatusMessages.describeError(getContext(), printerConnection.getPrinterSettings()));
		}
	}
	public void setConnected(boolean connected)
	{
		this.connected = connected;
		if (connected)
		{
			if (printerConnection == null)
			{
				throw new IllegalStateException("Attempted to set the CurrentPrinterView to state connected when it has no Printer object");
			}
			// Flips only from the first child, so repeated calls with the same state do nothing
			// and never wrap past the second page.
			if (flipper.getCurrentView() == flipper.getChildAt(0))
			{
				flipper.showNext();
			}
		}
		else
		{
			// Likewise, flips back only when the connected page is showing.
			if (flipper.getCurrentView() == flipper.getChildAt(1))
			{
				flipper.showPrevious();
			}
		}
	}
	public final boolean isConnected()
	{
		return connected;
	}
	public void setCurrentPrinterListener(ChangeListener currentPrinterListener)
	{
		this.currentPrinterListener = currentPrinterListener;
	}
	@Override
	public final void onItemChanged(PrinterSession item)
	{
		// Identity comparison: only the exact session object on display triggers a redraw, not
		// another instance for the same printer.
		if (item == printerConnection)
		{
			refreshDisplay();
		}
	}
}
