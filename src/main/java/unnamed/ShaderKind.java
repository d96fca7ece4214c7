/*
 * Lists the shader kinds: solid fill, three gradients and bitmap.
 */
package unnamed;

public enum ShaderKind {
    solid_fill,
    linear_gradient,
    radial_gradient,
    sweep_gradient,
    bitmap_shader,
}
