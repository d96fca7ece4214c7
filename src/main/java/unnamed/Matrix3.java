package unnamed;

public final class Matrix3
{   float scaleX, shearY, shearX, scaleY;
    float translateX, translateY;

    public Matrix3(float m00, float m10, float m01,
                    float m11, float m02, float m12)
    { scaleX = m00;
        shearY = m10;
        shearX = m01;
        scaleY = m11;
        translateX = m02;
        translateY = m12;
    }

    public Matrix3()
    { scaleX = 1.0f;
        shearY = 0.0f;
        shearX = 0.0f;
        scaleY = 1.0f;
        translateX = 0.0f;
        translateY = 0.0f;
    }

    public final void prepend(Matrix3 t)
    {   copyFrom(multiply(t, this));
    }

    public final void append(Matrix3 t)
    {   copyFrom(multiply(this, t));
    }

    private void copyFrom(Matrix3 matrix3)
    {   scaleX = matrix3.scaleX;
        shearY = matrix3.shearY;
        shearX = matrix3.shearX;
        scaleY = matrix3.scaleY;
        translateX = matrix3.translateX;
        translateY = matrix3.translateY;
    }

    private static Matrix3 multiply(Matrix3 t1, Matrix3 t2)
    {   Matrix3 result = new Matrix3();
        result.scaleX = t1.scaleX*t2.scaleX + t1.shearY*t2.shearX;
        result.shearY = t1.scaleX*t2.shearY + t1.shearY*t2.scaleY;
        result.shearX = t1.shearX*t2.scaleX + t1.scaleY*t2.shearX;
        result.scaleY = t1.shearX*t2.shearY + t1.scaleY*t2.scaleY;
        result.translateX = t1.translateX*t2.scaleX + t1.translateY*t2.shearX + t2.translateX;
        result.translateY = t1.translateX*t2.shearY + t1.translateY*t2.scaleY + t2.translateY;
        return result;
    }
}
