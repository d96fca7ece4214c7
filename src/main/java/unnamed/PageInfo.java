package unnamed;

/** Opaque page information passed to the emitter. */
public interface PageInfo {}
