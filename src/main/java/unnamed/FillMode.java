package unnamed;

/**
 * How SkiaFacade paints the next shape: a solid colour, one of the gradients last set up, or the
 * bitmap shader.
 */
public enum FillMode {
    solid_fill,
    linear_gradient,
    radial_gradient,
    sweep_gradient,
    bitmap_shader
}
