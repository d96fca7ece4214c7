/*
 * Holds the drawing state of a shape: a mapping mode, scale, origin, offset and ratio points, a
 * world transform, a position and index, and references to path, clip and color state objects.
 * copy yields a state whose points and transform can change independently of the original.
 */
package unnamed;

public final class ShapeState {

    private boolean hidden = false;
    PrecisePoint startPoint = null;
    PrecisePoint endPoint = null;
    int mode = 1;
    PrecisePoint scale = new PrecisePoint(1, 1);
    PrecisePoint origin = new PrecisePoint(0, 0);
    PrecisePoint offset = new PrecisePoint(0, 0);
    PrecisePoint ratio = new PrecisePoint(1, 1);
    WorldTransform worldTransform;
    public int position;
    int index;
    PictureRecord pathState;
    FieldMarker clipState;
    MetafileFont colorState;

    public ShapeState() {
        hidden = false;
        worldTransform = new WorldTransform();
        startPoint = null;
        endPoint = null;
        position = 0;
        index = -1;
        pathState = new PictureRecord();
        clipState = new FieldMarker();
        colorState = new MetafileFont();
    }

    // Copies a state; the points and the world transform are duplicated,
    // start/end points and the other referenced objects are shared.
    static ShapeState copy(ShapeState original) {
        // The constructor's fresh path, clip and color objects are replaced below by the
        // original's, so changes made through either state's clipState, pathState or colorState
        // show in both.
        ShapeState newObj = new ShapeState();
        newObj.mode = original.mode;
        newObj.scale = original.scale.copy();
        newObj.ratio = original.ratio.copy();
        newObj.origin = original.origin.copy();
        newObj.offset = original.offset.copy();
        newObj.hidden = original.hidden;
        WorldTransform temp = original.worldTransform;
        // Copied field by field, so later changes to either transform leave the other alone.
        WorldTransform tempCopy = new WorldTransform();
        tempCopy.scaleX = temp.scaleX;
        tempCopy.shearY = temp.shearY;
        tempCopy.shearX = temp.shearX;
        tempCopy.scaleY = temp.scaleY;
        tempCopy.translateX = temp.translateX;
        tempCopy.translateY = temp.translateY;
        newObj.worldTransform = tempCopy;
        newObj.position = original.position;
        newObj.startPoint = original.startPoint;
        newObj.endPoint = original.endPoint;
        newObj.clipState = original.clipState;
        newObj.pathState = original.pathState;
        newObj.colorState = original.colorState;
        newObj.index = original.index;
        return newObj;
    }
}
