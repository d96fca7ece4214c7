package unnamed;

/**
 * This interface defines a base package part.
 * <p>
 */
public interface PackagePart2 {

    // Returns the relationships of this part.
    RelationshipTable getPackageRef();
    // Returns the data contained in the part.
    byte[] getBytes();

}
