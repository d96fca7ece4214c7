/*
 * Holds a 2D affine transform as six floats and combines transforms in place. prepend makes t act
 * before the current transform and append makes it act after. Both build the product through
 * multiply and copy it back into this object, leaving the argument unchanged.
 */
package unnamed;

public final class WorldTransform
{   float scaleX, shearY, shearX, scaleY;
    float translateX, translateY;

    public WorldTransform(float m00, float m10, float m01,
                    float m11, float m02, float m12)
    { scaleX = m00;
        shearY = m10;
        shearX = m01;
        scaleY = m11;
        translateX = m02;
        translateY = m12;
    }

    public WorldTransform()
    { scaleX = 1.0f;
        shearY = 0.0f;
        shearX = 0.0f;
        scaleY = 1.0f;
        translateX = 0.0f;
        translateY = 0.0f;
    }

    public final void prepend(WorldTransform t)
    {   copyFrom(multiply(t, this));
    }

    public final void append(WorldTransform t)
    {   copyFrom(multiply(this, t));
    }

    private void copyFrom(WorldTransform matrix3)
    {   scaleX = matrix3.scaleX;
        shearY = matrix3.shearY;
        shearX = matrix3.shearX;
        scaleY = matrix3.scaleY;
        translateX = matrix3.translateX;
        translateY = matrix3.translateY;
    }

    /**
     * Treats each transform as a row-vector matrix, so the result applies t1 first, then t2.
     * Scaling by 2 and then translating by 5 gives scaleX 2 and translateX 5, mapping x to 2x + 5.
     */
    private static WorldTransform multiply(WorldTransform t1, WorldTransform t2)
    {   WorldTransform result = new WorldTransform();
        result.scaleX = t1.scaleX*t2.scaleX + t1.shearY*t2.shearX;
        result.shearY = t1.scaleX*t2.shearY + t1.shearY*t2.scaleY;
        result.shearX = t1.shearX*t2.scaleX + t1.scaleY*t2.shearX;
        result.scaleY = t1.shearX*t2.shearY + t1.scaleY*t2.scaleY;
        result.translateX = t1.translateX*t2.scaleX + t1.translateY*t2.shearX + t2.translateX;
        result.translateY = t1.translateX*t2.shearY + t1.translateY*t2.scaleY + t2.translateY;
        return result;
    }
}
