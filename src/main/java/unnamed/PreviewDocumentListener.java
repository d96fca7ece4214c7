/*
 * Callbacks for document and page start and end, for errors and for attached pages;
 * HandlerPreviewListener reposts each one to its handler thread.
 */
package unnamed;

import com.syveza.printPreview.Page;

import java.util.List;

public interface PreviewDocumentListener {
	void startDoc(String docName, int docType);

	void startPage(Page page);

	void endPage(Page page);

	void endDoc();

	void error();

	void attach(List pages, Page page, int index);
}
