package unnamed;

public interface Printer2
        extends
            PrintEntity
{

    String getPrinterName();


    String getModelName();


    void setOptions(EncryptedValue options);


    boolean isSameAs(Printer2 printer2);


    String getAddress();


    String getHostName();


    void setLocation(String location);


    boolean isLocal();


    EncryptedValue getOptions();


    String getDriverName();


    boolean isDefault();


    /**
     * PrintJobQueue uses this to decide whether pausing aborts the current job and which queued jobs
     * it may still take.
     */
    boolean isBusy();


    ConnectionType getConnectionType();


    /**
     * The name the user gave this printer, or null when none was given.
     */
    String getJobTitle();


    void setJobTitle(String jobTitle);

}
