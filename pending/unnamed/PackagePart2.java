package unnamed;

/**
 * This interface defines a base package part.
 * <p>
 */
public interface PackagePart2 {

    // Returns the RelationshipSet associated with this part.
    RelationshipSet getPackageRef();
    // Returns the data contained in the part.
    byte[] getBytes();

}
