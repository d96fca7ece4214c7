/*
 * Records cp and an index; when handled, it installs itself as the image's pen and as its state's
 * clip state.
 */
package unnamed;

final class FieldMarker extends RecordHandler {
    int cp;
    int index;

    int lastOffset;
	   
	   FieldMarker()
	   {
	   }

	   FieldMarker(int cp, int index)
	   {
	       this.cp = cp;
	       this.index = index;
	   }

   @Override
   public final void handle(BlipImage r)
   {
       r.penPen = this;
       r.getState().clipState = this;
   }
}
