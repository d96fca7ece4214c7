/*
 * Converts between 8-bit RGB and a hue, saturation and lightness triple with the max/min formulas,
 * and rebuilds each channel through hueToChannel with the hue shifted by a third of a turn.
 */
package unnamed;

/**
 * Colour conversions for theme colour modifiers: rgbToHsv gives {hue 0..360, saturation 0..1,
 * lightness 0..1} (the HSL model DrawingML's sat and lum modifiers work in), and hsvToColor turns
 * such a triple back into 0xRRGGBB.
 */
public final class ColorMath {

	public ColorMath() {
	}

	public static float[] rgbToHsv(int r, int g, int b) {
		float red = clamp(r / 255f);
		float green = clamp(g / 255f);
		float blue = clamp(b / 255f);
		float max = Math.max(red, Math.max(green, blue));
		float min = Math.min(red, Math.min(green, blue));
		float lightness = (max + min) / 2f;
		float hue = 0f;
		float saturation = 0f;
		float delta = max - min;
		// Grey input has delta 0 and keeps hue and saturation 0. For (255, 0, 0): max 1, min 0,
		// lightness 0.5, saturation 1 / 1 = 1, and red is the maximum, so hue is 0, giving {0, 1,
		// 0.5}.
		if (delta > 0f) {
			saturation = lightness > 0.5f ? delta / (2f - max - min) : delta / (max + min);
			if (max == red) {
				// Adding 6 when green is below blue keeps the hue non-negative before it is scaled
				// by 60.
				hue = (green - blue) / delta + (green < blue ? 6f : 0f);
			} else if (max == green) {
				hue = (blue - red) / delta + 2f;
			} else {
				hue = (red - green) / delta + 4f;
			}
			hue *= 60f;
		}
		return new float[] { hue, saturation, lightness };
	}

	public static int hsvToColor(float h, float s, float l) {
		s = clamp(s);
		l = clamp(l);
		// Wraps any hue into 0..1 of a turn. For h = -30, -30 % 360 is -30 in Java, plus 360 gives
		// 330, so hue is 330 / 360.
		float hue = ((h % 360f) + 360f) % 360f / 360f;
		float red, green, blue;
		if (s == 0f) {
			red = green = blue = l;
		} else {
			float q = l < 0.5f ? l * (1f + s) : l + s - l * s;
			float p = 2f * l - q;
			red = hueToChannel(p, q, hue + 1f / 3f);
			green = hueToChannel(p, q, hue);
			blue = hueToChannel(p, q, hue - 1f / 3f);
		}
		return Math.round(red * 255f) << 16 | Math.round(green * 255f) << 8 | Math.round(blue * 255f);
	}

	private static float hueToChannel(float p, float q, float t) {
		// t arrives at most a third of a turn outside 0..1, so one shift by 1 brings it back into
		// range.
		if (t < 0f) {
			t += 1f;
		}
		if (t > 1f) {
			t -= 1f;
		}
		if (t < 1f / 6f) {
			return p + (q - p) * 6f * t;
		}
		if (t < 0.5f) {
			return q;
		}
		if (t < 2f / 3f) {
			return p + (q - p) * (2f / 3f - t) * 6f;
		}
		return p;
	}

	private static float clamp(float v) {
		return v < 0f ? 0f : (v > 1f ? 1f : v);
	}
}
