package unnamed;

/**
  * Simple container class containing object type and version data.
  */

public final class TagVersion {
    /**
      * Object type.
      */

    public final int tag;

    /**
      * Object version data.
      */

    public final int  version;

    /**
      * Creates a TagVersion instance.
      *@param type object type
      *@param ver object version
      */

    public TagVersion(int type, int ver) {
        // The type argument is kept in the field named tag.
        tag = type;
        version = ver;
    }
}
