/*
 * Preview service whose only customization is the intent action string.
 */
package com.syveza.printPreview;

public class PrintPreviewService extends AbstractPreviewService {
	@Override
	protected final String getPreviewAction() {
		return "com.syveza.printService.DELLPRINT_PREVIEW";
	}
}
