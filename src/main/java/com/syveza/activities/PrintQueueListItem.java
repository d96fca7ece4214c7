/*
 * Displays one print-queue row. setUp fills in the status, name, description and owner from a job
 * and shows the cancel button only while the job is queued or printing. Cancel clicks go to a
 * listener installed once in the constructor, which forwards them to whatever CancelClickListener
 * was last set.
 */
package com.syveza.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.CancelButtonListener;
import unnamed.CancelClickListener;
import unnamed.QueuedJob;

/**
 * A single row in the print queue.
 */

public class PrintQueueListItem extends RelativeLayout {

    private final TextView statusView;
    private final TextView nameView;
    private final TextView detailView;
    private final TextView infoView;
    private final ImageView cancelButton;
    /**
     * Null until setCancelClickListener is called. CancelButtonListener reads it through the
     * accessor below.
     */
    private CancelClickListener cancelListener;


    // Accessor for the click helper
    public static CancelClickListener getCancelListener(PrintQueueListItem item) {
        return item.cancelListener;
    }

    public PrintQueueListItem(final Context context) {
        this(context, null);
    }

    public PrintQueueListItem(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintQueueListItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the row layout into this view itself, so the lookups below find children of
        // this row.
        inflate(context, R.layout.print_queue_list_item, this);
        statusView = (TextView) findViewById(R.id.print_job_status);
        nameView = (TextView) findViewById(R.id.print_job_name_title);
        detailView = (TextView) findViewById(R.id.print_job_name_body);
        // Long descriptions stop at three lines.
        detailView.setMaxLines(3);
        infoView = (TextView) findViewById(R.id.print_job_info);
        cancelButton = (ImageView) findViewById(R.id.print_job_cancel);

        // Registered once; the target can later be changed with setCancelClickListener without
        // touching the button.
        cancelButton.setOnClickListener(new CancelButtonListener(this));
    }

    public void setCancelClickListener(final CancelClickListener c) {
        this.cancelListener = c;
    }

    public void setUp(final QueuedJob printJob) {
        // Each case sets both the text and the button visibility because a reused row may still
        // show an earlier job; a status that matches no case leaves both as they were.
        switch (printJob.getStatus()) {
            case UNKNOWN:
                statusView.setText("");
                cancelButton.setVisibility(View.GONE);
                break;
            // QUEUED and PRINTING share one label and are the only statuses with a visible cancel
            // button.
            case QUEUED:
            case PRINTING:
                statusView.setText(R.string.ReadyToPrint);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case COMPLETE:
                statusView.setText(R.string.PrintComplete);
                cancelButton.setVisibility(View.GONE);
                break;
            case FAILED:
            case ABORTED:
                statusView.setText(R.string.PrintError);
                cancelButton.setVisibility(View.GONE);
                break;
            case CANCELLED:
                statusView.setText(R.string.Canceled);
                cancelButton.setVisibility(View.GONE);
                break;
        }
        nameView.setText(printJob.getDisplayName());
        // The job's capability description is shown under its name.
        final String sendOptions = printJob.getSpec().getCapabilities().getDescription();
        detailView.setText(sendOptions);
        // Builds the line from the localized submitted-by text, a space, and then the owner name.
        infoView.setText(getResources().getString(R.string.print_submittedby) + " " + printJob.getOwnerName());

    }
}
