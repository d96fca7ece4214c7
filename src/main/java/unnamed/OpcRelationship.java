package unnamed;

import java.net.URI;

/**
 * A relationship from a part (or the package) to a target: id, type, target URI and mode.
 */
public final class OpcRelationship {

    private final String        id;

    private final String        type;

    private final URI           targetUri;

    private final OpcTargetMode targetMode;

    OpcRelationship(String id, String type, URI targetUri, OpcTargetMode targetMode) {
        this.id = id;
        this.type = type;
        this.targetUri = targetUri;
        this.targetMode = targetMode;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the target as written in the relationship, relative to the source part's folder
     * for internal targets.
     */
    public URI getTargetUri() {
        return targetUri;
    }

    public OpcTargetMode getTargetMode() {
        return targetMode;
    }
}
