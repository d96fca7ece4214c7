/*
 * A RecordHandler whose handle only defers to the base's empty handle.
 */
package unnamed;

final class DefaultRecordHandler extends RecordHandler {
    
    @Override
    public final void handle(BlipImage blip) {
        super.handle(blip);
    }
}
