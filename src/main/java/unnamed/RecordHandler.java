/*
 * Base for BlipImage handlers; handle does nothing unless a subclass overrides it.
 */
package unnamed;

abstract class RecordHandler {
    
    public void handle(BlipImage blip) {
    }
}
