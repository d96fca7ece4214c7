/*
 * Server side of the IPrintPreviewJob binder interface, through which the preview service reports
 * progress to a job and queries it. onTransact maps codes 1 to 6 to startDoc, startPage, endPage,
 * endDoc, attach and error. It maps codes 7 to 12 to getters whose results follow the no-exception
 * marker in the reply. asInterface returns the local job for a binder in this process and
 * otherwise wraps it in PrintPreviewJobProxy.
 */
package com.syveza.printPreview;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import unnamed.PrintPreviewJobProxy;

public abstract class IPrintPreviewJob$Stub extends Binder implements IPrintPreviewJob {
    public IPrintPreviewJob$Stub() {
        attachInterface(this, IPrintPreviewJob.class.getName());
    }

    public static IPrintPreviewJob asInterface(IBinder iBinder) {
        IInterface intf;

        if (iBinder == null) {
            return null;
        }
        intf = iBinder.queryLocalInterface(IPrintPreviewJob.class.getName());
        // A non-null queryLocalInterface result means the job lives in this process and is called
        // directly; any other binder is wrapped in the proxy.
        return (intf != null && (intf instanceof IPrintPreviewJob))
                ? (IPrintPreviewJob)intf
                : new PrintPreviewJobProxy(iBinder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int transactionFlag) throws RemoteException {
        switch (code) {
            case 1: {
                // Each case checks the interface token before reading anything, so a parcel for
                // another interface throws SecurityException.
                data.enforceInterface(IPrintPreviewJob.class.getName());

                final String docName = data.readString();
                final int pages = data.readInt();

                startDoc(docName, pages);
                reply.writeNoException();
                return true;
            }

            case 2: {
                Page page;

                data.enforceInterface(IPrintPreviewJob.class.getName());
                // A leading int flags whether a Page follows: 0 gives null, any other value has
                // Page.CREATOR read the page from the following data.
                page = (data.readInt() != 0)
                        ? (Page) Page.CREATOR.createFromParcel(data)
                        : null;
                startPage(page);
                reply.writeNoException();
                return true;
            }

            case 3: {
                Page page;

                data.enforceInterface(IPrintPreviewJob.class.getName());
                page = (data.readInt() != 0)
                        ? (Page) Page.CREATOR.createFromParcel(data)
                        : null;
                endPage(page);
                reply.writeNoException();
                return true;
            }

            case 4: {
                data.enforceInterface(IPrintPreviewJob.class.getName());

                endDoc();
                reply.writeNoException();
                return true;
            }

            case 5: {
                Page page;
                List pageList;
                final int flag;

                data.enforceInterface(IPrintPreviewJob.class.getName());
                // attach's arguments are read in the order they were written: the typed page list,
                // then the flagged optional page, then the state int, which the job reads as 0
                // rendering, 1 complete, 2 error.
                pageList = data.createTypedArrayList(Page.CREATOR);
                page = (data.readInt() != 0)
                        ? (Page) Page.CREATOR.createFromParcel(data)
                        : null;
                flag = data.readInt();
                attach(pageList, page, flag);
                reply.writeNoException();
                return true;
            }

            case 6: {
                data.enforceInterface(IPrintPreviewJob.class.getName());

                error();
                reply.writeNoException();
                return true;
            }

            case 7: {
                data.enforceInterface(IPrintPreviewJob.class.getName());

                // The getter runs before anything is written, so the reply holds the no-exception
                // marker first and the result after it.
                final String path = getPath();

                reply.writeNoException();
                reply.writeString(path);
                return true;
            }

            case 8: {
                data.enforceInterface(IPrintPreviewJob.class.getName());

                final int type = getType();

                reply.writeNoException();
                reply.writeInt(type);
                return true;
            }

            case 9: {
                data.enforceInterface(IPrintPreviewJob.class.getName());

                final boolean deleteAfterFlag = deleteAfterJob();

                reply.writeNoException();
                // The boolean travels as an int, 1 for true and 0 for false.
                reply.writeInt(deleteAfterFlag ? 1 : 0);
                return true;
            }

            case 10: {
                data.enforceInterface(IPrintPreviewJob.class.getName());

                final PreviewJobSettings settings = getJobSettings();

                reply.writeNoException();
                // A nullable parcelable goes out as a presence flag followed by its fields; the
                // flag value 1 given to writeToParcel is PARCELABLE_WRITE_RETURN_VALUE, marking
                // the object as a return value.
                if (settings != null) {
                    reply.writeInt(1);
                    settings.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            case 11: {

                data.enforceInterface(IPrintPreviewJob.class.getName());

                final String originalName = getOriginalName();

                reply.writeNoException();
                reply.writeString(originalName);
                return true;
            }
            case 12: {

                data.enforceInterface(IPrintPreviewJob.class.getName());

                final PapersPreview papers = getPapers();

                reply.writeNoException();
                // Same layout as the settings: 0 for a null result, or 1 and then the papers'
                // fields.
                if (papers != null) {
                    reply.writeInt(1);
                    papers.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }

            // Answers the descriptor query without an interface check.
            case INTERFACE_TRANSACTION: {
                reply.writeString(IPrintPreviewJob.class.getName());
                return true;
            }
        }
        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, transactionFlag);
    }
}
