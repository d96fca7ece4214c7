/*
 * Print-run callbacks that AbstractPrintJob implements and JobListenerList fans out to many jobs.
 */
package unnamed;

public interface JobListener
{
    
    void onJobStart();
    
    void onJobComplete();

    void onProgress(ByteRange progress);

    void abortJob();
    
    void endJob();
    
    void endPage();

    void onPageStart(int page);

}
