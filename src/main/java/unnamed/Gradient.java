/*
 * Base for gradient shapes. It keeps an ordered list of GradientStop2 entries plus a spread value
 * and exposes the offsets and colors as parallel arrays in insertion order. The copy constructor
 * rebuilds each stop so that it points at the new gradient.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class Gradient extends Shape {

    /**
     * Raw list of GradientStop2. addStop appends without sorting or removing duplicates, so
     * offsets come back in the order they were added.
     */
    private final List stops = new ArrayList();

	private int spread;

    public Gradient(byte type) {
        super(type);
    }

    protected Gradient(Gradient original) {
        super(original);

        for (Iterator iterator = original.stops.iterator(); iterator
				.hasNext();) {
            GradientStop2 stop = (GradientStop2) iterator.next();
            this.stops.add(new GradientStop2(this, stop));
        }

        this.spread = original.spread;
    }

	private void addEntry(GradientStop2 stop) {
		this.stops.add(stop);
	}

	public final void addStop(float offset, int color) {
		addEntry(new GradientStop2(this, offset, color));
	}

	/**
	 * Returns the internal list itself, not a copy.
	 */
	public final List getStops() {
		return this.stops;
	}

	public final float[] getOffsets() {
		// Index i here matches index i of getColors, since both walk the same list in order; an
		// empty list gives an empty array.
		float[] offsets = new float[this.stops.size()];
		Iterator iterator = this.stops.iterator();
		int i = 0;

		while (iterator.hasNext()) {
			offsets[i] = ((GradientStop2) iterator.next()).getOffset();
			i++;
		}

		return offsets;
	}

	public final int[] getColors() {
		int[] colors = new int[this.stops.size()];
		Iterator iterator = this.stops.iterator();
		int i = 0;

		while (iterator.hasNext()) {
			colors[i] = ((GradientStop2) iterator.next()).getColor();
			i++;
		}

		return colors;
	}

	public final int getSpread() {
		return this.spread;
	}

	public final void setSpread(int spread) {
		this.spread = spread;
	}
}
