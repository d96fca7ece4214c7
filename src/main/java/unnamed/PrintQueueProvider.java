/*
 * An interface with one method, which returns a PrintQueueWrapper.
 */
package unnamed;

public interface PrintQueueProvider {
	
	PrintQueueWrapper getDevice();

}
