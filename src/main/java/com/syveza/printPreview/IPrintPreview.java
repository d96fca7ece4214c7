package com.syveza.printPreview;

import android.os.IInterface;
import android.os.RemoteException;

public interface IPrintPreview extends IInterface {
    /**
     * @param preview PrintPreview that should be disconnected from any updates
     * @throws RemoteException
     */
    public void disconnect(IPrintPreviewJob preview) throws
            RemoteException;

    /**
     * @param preview PrintPreview that should be reconnected to updates
     * @throws RemoteException
     */
    public void reconnect(IPrintPreviewJob preview) throws
            RemoteException;

    /**
     * @param preview PrintPreview that is finished and should be removed
     * @throws RemoteException
     */
    public void finish(IPrintPreviewJob preview) throws
            RemoteException;

    /**
     * @param filePath String the path to delete
     * @throws RemoteException
     */
    public void delete(String filePath) throws
            RemoteException;

    /**
     * @param preview       IPrintPreviewJob the job to generate the pages for
     * @param printFilePath String path to the file to generate a preview for
     * @throws RemoteException
     */
    void generatePreviewPages(IPrintPreviewJob preview, String printFilePath) throws RemoteException;
}
