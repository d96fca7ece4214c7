package com.syveza.printPreview;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IPrintPreviewJob extends IInterface {
    /**
     * @param docName String the document name
     * @param pages   int the number of pages
     * @throws RemoteException
     */
    void startDoc(String docName, int pages) throws RemoteException;

    /**
     * @param pageStarted Page that is being rendered
     * @throws RemoteException
     */
    void startPage(Page pageStarted) throws RemoteException;

    /**
     * @param completedPage Page that was just rendered
     * @throws RemoteException
     */
    void endPage(Page completedPage) throws RemoteException;

    /**
     * Called when the preview job has been completed
     *
     * @throws RemoteException
     */
    void endDoc() throws RemoteException;

    /**
     * Called if error is encountered
     *
     * @throws RemoteException
     */
    void error() throws RemoteException;

    /**
     * @param page     List of the pages that were just loaded
     * @param pageImg  Page that has just been loaded
     * @param doneFlag int 0 if still rendering, 1 if completed, 2 if error
     * @throws RemoteException
     */
    void attach(List page, Page pageImg, int doneFlag) throws RemoteException;

    /**
     * @return String the path of the files
     * @throws RemoteException
     */
    String getPath() throws RemoteException;

    /**
     * @return int the type of documents the job is producing
     * @throws RemoteException
     */
    int getType() throws RemoteException;

    /**
     * @return boolean delete preview files after job or keeping them
     * @throws RemoteException
     */
    boolean deleteAfterJob() throws RemoteException;

    /**
     * @return PreviewJobSettings the settings of this job
     * @throws RemoteException
     */
    PreviewJobSettings getJobSettings() throws RemoteException;

    /**
     * @return String the filePath original with complete file name
     * @throws RemoteException
     */
    String getOriginalName() throws RemoteException;

    /**
     * @return PapersPreview getPapers
     * @throws RemoteException
     */
    PapersPreview getPapers() throws RemoteException;
}
