/*
 * Records a bit depth; isOneBit is true only when that depth equals 1.
 */
package unnamed;

public final class SampleInfo {
	private int bitDepth = 0;

	protected SampleInfo(int _bd) {
		this.bitDepth = _bd;
	}

	public final boolean isOneBit() {
		boolean res;
		switch (this.bitDepth) {
		case 1:
			res = true;
			break;
		default:
			res = false;
			break;
		}
		return res;
	}
}
