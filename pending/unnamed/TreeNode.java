package unnamed;

import java.io.IOException;

public interface TreeNode {

    int getDepth();

    boolean isLeaf();

    String getLabel();

    TreeNode getParentNode();
    
    /**
     * One overload of writeTo takes a DataInput and the other a DataOutput.
     */
    void writeTo(DataInput input) throws IOException;
    
    void writeTo(DataOutput output) throws IOException;

	boolean supportsFeature(int feature);
}
