/*
 * Receives the points a gradient solver produced together with the paint's opacity.
 */
package unnamed;

import java.util.Collection;

public interface StrokeSink {
	void emit(Collection points, float opacity);
}
