/*
 * Contract for a segment that a FlowLayout evaluates between two x positions and attaches at an
 * endpoint.
 */
package unnamed;

public interface SceneSegment {
	int getLevel();
	int getCapacity();
	void evaluate(double currentX, double previousX, boolean checkCollision, double spacing, FlowLayout layout);
	double getSpeed();
	void setEndpoint(PrecisePoint endpoint);
	void attach(PrecisePoint endpoint, FlowLayout layout);
}
