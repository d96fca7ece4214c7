/*
 * Links a FlowItem with a Paragraph and a weight; the constructor stores its index argument in
 * depth and sets index to -1.
 */
package unnamed;

public final class PathRecord {
	short weight;
	Paragraph lane;
	FlowItem path;
	Object payload;
    int depth, index;
    
    public PathRecord(int index, short weight, Paragraph lane, FlowItem path) {
    	this.index = -1;
        this.depth = index;
        this.weight = weight;
        this.lane = lane;
        this.path = path;
    }
}
