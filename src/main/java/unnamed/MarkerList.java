/*
 * Keeps markers sorted by ascending position, with one per position, in a growable array. Lookups
 * scan linearly from the front.
 */
package unnamed;

public final class MarkerList {
	private Marker[] markers;
	private int size;

	public MarkerList() {
		markers = new Marker[16];
	}

	/**
	 * Grows to double the old size, or to minCapacity if that is larger, and copies only the used
	 * slots.
	 */
	private void ensureCapacity(final int minCapacity) {
		var oldCapacity = markers.length;
		if (minCapacity > oldCapacity) {
			var newArr = new Marker[Math.max(oldCapacity * 2, minCapacity)];
			System.arraycopy(markers, 0, newArr, 0, size);
			markers = newArr;
		}
	}

	public final int size() {
		return size;
	}

	public final int indexOfPosition(final int position) {
		var found = -1;
		for (var i = 0; i < size; i++) {
			if (position == markers[i].getPosition()) {
				found = i;
				break;
			}
		}
		return found;
	}

	/**
	 * Returns the first marker strictly after position, or null; this relies on the sort order.
	 */
	public final Marker findAfter(final int position) {
		Marker result = null;
		if (size > 0) {
			for (var i = 0; i < size; i++) {
				var marker = markers[i];
				if (position < marker.getPosition()) {
					result = marker;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Takes an array index, not a position. For example, removing index 1 when size is 4 copies
	 * slots 2..3 into slots 1..2.
	 */
	public final void remove(final int position) {
		this.checkIndex(position);
		markers[position] = null;
		int y = position + 1;
		if (y < size) {
			System.arraycopy(markers, y, markers, position, size - position - 1);
		}
		--size;
	}

	/**
	 * Stops at the first slot whose position is not smaller. An equal position is replaced in
	 * place; otherwise the tail shifts right. For example, 15 goes into 10, 20, 30 at index 1.
	 */
	public final void insert(final Marker marker) {
		var insertionIndex = 0;
		var replace = false;
		for (var markerPosition = marker.getPosition(); insertionIndex < size;
						++insertionIndex) {
			if (markerPosition > markers[insertionIndex].getPosition()) {
				continue;
			}
			if (markerPosition == markers[insertionIndex].getPosition()) {
				replace = true;
			}
			break;
		}
		if (replace) {
			markers[insertionIndex] = marker;
		} else {
			if (size == markers.length) {
				this.ensureCapacity(size + 1);
			}

			if (size != insertionIndex) {
				System.arraycopy(markers, insertionIndex, markers, insertionIndex + 1,
					size
					- insertionIndex);
			}

			markers[insertionIndex] = marker;
			size++;
		}
	}

	private void checkIndex(final int index) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size);
		}
	}
}
