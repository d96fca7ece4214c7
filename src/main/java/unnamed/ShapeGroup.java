/*
 * Stores new shapes built from the arguments rather than the objects passed in: each add method
 * and appendAll constructs a GlyphPath, BoxF or RectRegion from its input. appendAll picks the
 * constructor by runtime type. The transform methods dispatch through applyTransform and
 * getTransform in the same way and log any other type. prependTransform and appendTransform
 * combine each shape's transform with a given matrix and apply the product back to that shape.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Holds a mixed list of GlyphPath, BoxF and RectRegion shapes. The list is created on first add, so a
 * null list means the group is empty.
 */
public class ShapeGroup 
{
	protected List shapes;
	
	/**
	 * Clears first and then appends, so assigning a group to itself leaves it empty; a null or
	 * empty g also leaves it empty.
	 */
	public final void assign (ShapeGroup g)
	{
		if (shapes != null)
			shapes.clear ();
		
		appendAll (g);
	}
	
	public final void addLine (GlyphPath line)
	{
		// Null arguments are ignored, and no list is created for them.
		if (line == null)
			return;
		
		if (shapes == null)
			shapes = new Vector ();
		
		GlyphPath value = new GlyphPath (line);
		shapes.add (value);
	}
	
	public final void addArc (BoxF arc)
	{
		if (arc == null)
			return;
		
		if (shapes == null)
			shapes = new Vector ();
		
		BoxF value = new BoxF (arc);
		shapes.add (value);
	}
	
	public final void addCurve (RectRegion curve)
	{
		if (curve == null)
			return;
		
		if (shapes == null)
			shapes = new Vector ();
		
		RectRegion value = new RectRegion (curve);
		shapes.add (value);
	}
	
	public final void appendAll (ShapeGroup g)
	{
		if (g == null || g.shapes == null)
			return;

		if (shapes == null)
			shapes = new Vector ();
		
		Object obj;
		Iterator j = g.shapes.iterator ();
		
		while (j.hasNext ())
		{
			obj = j.next ();
			if (obj instanceof GlyphPath)
			{
				GlyphPath path = new GlyphPath ((GlyphPath) obj);
				shapes.add (path);
			}
			else if (obj instanceof BoxF)
			{
				BoxF box = new BoxF ((BoxF) obj);
				shapes.add (box);
			}
			else if (obj instanceof RectRegion)
			{
				RectRegion curve = new RectRegion ((RectRegion) obj);
				shapes.add (curve);
			}
			else
			{
				// Unknown objects are logged and left out, and copying goes on with the rest.
				ApplicationLog.error ("Unknown shape was found");
				continue;
			}
		}
	}
	
	public final Iterator iterator ()
	{
		// Returns null, not an empty iterator, until the first shape is added; after a clear it
		// returns an empty one.
		return (shapes != null ? shapes.iterator () : null);
	}
	
	public final boolean isEmpty ()
	{
		return (shapes == null || shapes.size () == 0);
	}
	
	private static void applyTransform (Object shape, AffineMatrix transform)
	{
		if (shape instanceof GlyphPath)
		{
			GlyphPath path = (GlyphPath) shape;
			path.applyTransform (transform);
		}
		else if (shape instanceof BoxF)
		{
			BoxF box = (BoxF) shape;
			box.applyTransform (transform);
		}
		else if (shape instanceof RectRegion)
		{
			RectRegion curve = (RectRegion) shape;
			curve.applyTransform (transform);
		}
		else
			ApplicationLog.error ("Unknown shape was found");
	}
	
	private static AffineMatrix getTransform (Object shape)
	{
		AffineMatrix result = null;
		if (shape instanceof GlyphPath)
		{
			GlyphPath path = (GlyphPath) shape;
			result = path.getTransform ();
		}
		else if (shape instanceof BoxF)
		{
			BoxF box = (BoxF) shape;
			result = box.getTransform ();
		}
		else if (shape instanceof RectRegion)
		{
			RectRegion curve = (RectRegion) shape;
			result = curve.getTransform ();
		}
		else
			ApplicationLog.error ("Unknown shape was found");
		
		return result;
	}
	
	/**
	 * transform goes on the left: a new AffineMatrix from transform is multiplied by the shape's own.
	 * appendTransform puts transform on the right instead.
	 */
	public final void prependTransform (AffineMatrix transform)
	{
		if (shapes == null)
			return;
		
		AffineMatrix m, n;
		Iterator j = shapes.iterator ();
		
		while (j.hasNext ())
		{
			Object obj = j.next ();
			// A fresh copy is made for each shape, since multiply changes the matrix it is called
			// on and transform must stay the same.
			m = new AffineMatrix (transform);
			n = getTransform (obj);
			
			m.multiply (n);
			applyTransform (obj, m);
		}
	}
	
	public final void appendTransform (AffineMatrix transform)
	{
		if (shapes == null)
			return;
		
		AffineMatrix m, n;
		Iterator j = shapes.iterator ();
		
		while (j.hasNext ())
		{
			Object obj = j.next ();
			n = getTransform (obj);
			// Works on a copy, so multiply does not change the shape's own matrix before
			// applyTransform receives the product.
			m = new AffineMatrix (n);
			
			m.multiply (transform);
			applyTransform (obj, m);
		}
	}
	
	public static ShapeGroup fromTransformed (GlyphPath src, AffineMatrix transform)
	{
		BoxF localArc = src.getArc ();
		ShapeGroup dst = new ShapeGroup ();
		
		// A path with an arc contributes that arc, transformed and then copied in; otherwise a
		// transformed copy of the path is added.
		if (localArc != null)
		{
			localArc.applyTransform (transform);
			dst.addArc (localArc);
		}
		else
		{
			GlyphPath transformed = new GlyphPath (src);
			transformed.applyTransform (transform);
			dst.addLine (transformed);
		}
		
		return dst;
	}
}
