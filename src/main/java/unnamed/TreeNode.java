package unnamed;

import java.io.IOException;

public interface TreeNode {

    int getDepth();

    boolean isLeaf();

    String getLabel();

    TreeNode getParentNode();
    
    /**
     * One overload of writeTo takes a DataReader and the other a DataWriter.
     */
    void writeTo(DataReader input) throws IOException;
    
    void writeTo(DataWriter output) throws IOException;

	boolean supportsFeature(int feature);
}
