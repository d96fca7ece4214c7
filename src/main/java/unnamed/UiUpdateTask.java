/*
 * Runnable posted by ActivityCallback that tells the owning callback's activity a test page was
 * created.
 */
package unnamed;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;

final class UiUpdateTask implements Runnable {
	final ActivityCallback owner;

	UiUpdateTask(ActivityCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PrintTestPageActivity.notifyTestPageCreated(this.owner.activity);
	}
}
