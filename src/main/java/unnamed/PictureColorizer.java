/*
 * Recolors picture pixels according to settings made beforehand: a fixed color, brightness,
 * contrast, grayscale with an optional threshold, and a gradient between two stops. Setters clamp
 * input to -100..100, and contrast is then warped through sinh. The stops are stored in rgbToHsv's
 * packed layout and balanced once both are set. recolorPixel applies the gradient, then brightness
 * and contrast in an order set by the contrast sign, then grayscale; recolorBuffer runs it over a
 * byte buffer in place.
 */
package unnamed;

import java.util.ArrayList;

public final class PictureColorizer {

    /**
     * color is -1 when unset. startColor and endColor stay -1 until their setters store a packed
     * rgbToHsv result, and recolorPixel uses the gradient only when neither is -1.
     */
    private int color, startColor, endColor;
    /**
     * Scratch channels for the pixel being recolored: recolorPixel loads them, applyBrightness and
     * applyContrast change them in place, and recolorPixel packs them again.
     */
    private int red, green, blue;
    /**
     * Null until addStop is first called; hasAdjustments counts any non-null list, including an
     * empty one the copy constructor builds from an empty source.
     */
    ArrayList stops;
    private int contrast, brightness;
    private boolean threshold, grayscale;

    public PictureColorizer() {
        this.color = -1; // No color
        this.contrast = 0;
        this.brightness = 0;
        this.threshold = false;
        this.grayscale = false;
        this.startColor = -1;
        this.endColor = -1;
        this.stops = null;
    }
    
    /**
     * Copies every setting but the scratch channels; each stop is passed to new TextFormat(...)
     * and added, so the copy gets its own list.
     */
    public PictureColorizer(PictureColorizer p) {
        this.color = p.color;
        this.contrast = p.contrast;
        this.brightness = p.brightness;
        this.threshold = p.threshold;
        this.grayscale = p.grayscale;
        this.startColor = p.startColor;
        this.endColor = p.endColor;
        if (p.stops != null) {
        	this.stops = new ArrayList();
            for (int i = 0; i < p.stops.size(); ++i) {
                TextFormat p2 = (TextFormat) p.stops.get(i);
                addStop(new TextFormat(p2));
            }
        } else
            this.stops = null;
    }
    
    /**
     * Maps a -100..100 percent to 27*sinh(percent/50), truncated toward zero: 10 gives 5, 50 gives
     * 31, 100 gives 97 and -100 gives -97.
     */
    private static int warpContrast(int percent) {
        double towarp = (double) percent/50;
        percent = (int) (27*Math.sinh(towarp));
        return percent;
    }
    
    public final void setColor(int value) {
        this.color = value;
    }
    
    /**
     * Swaps the low and high bytes of the stored color, so 0x112233 comes back as 0x332211; the -1
     * marker passes through unchanged.
     */
    public final int getColor() {        
        return (color != -1) ?  ((color << 16) & 0xFF0000) | (color & 0x00FF00) | ((color >> 16) & 0x0000FF) : -1;
    }

	/**
	 * Scales so that 32768 maps to 100: 16384 gives 50 and -32768 gives -100. Out-of-range values
	 * are logged and clamped.
	 */
	public final void setBrightnessScaled(int value) {

        if (value < -32768) {
            DebugLog.log(1, "pictureBrightness below minimum!\n");
            brightness = -100;
        } else if (value > 0x8000) {
            DebugLog.log(1, "pictureBrightness above maximum!\n");
            brightness = 100;
        } else {
            brightness = value * 100 / 32768;
        }
    }
    
    public final void setBrightness(int percent) {
        if (percent < -100) {
            DebugLog.log(1, "pictureBrightness below minimum!\n");
            brightness = -100;
        } else if (percent > 100) {
            DebugLog.log(1, "pictureBrightness above maximum!\n");
            brightness = 100;
        } else {
            brightness = percent;
        }
    }
    
    /**
     * Maps the value through log2(1 + value) / 32, shifted by 0.5, scaled by 15 and squashed with
     * tanh into -100..100 before warping. So 65536 gives 0, and 0 gives -99, then -95 after
     * warping; negative input is logged and ends as -97.
     */
    public final void setContrastLog(int value) {

        if (value < 0) {
            DebugLog.log(1, "pictureContrast below minimum!\n");
            contrast = -100;
        } else if (value > Integer.MAX_VALUE) {
            DebugLog.log(1, "pictureContrast above maximum!\n");
            contrast = 100;
        } else {
            double d = Math.log1p(value) / (32 * Math.log(2));
            d = d - 0.5f;
            d = d * 15;
            d = Math.tanh(d);
            d = d * 100;
            contrast = (int)d;
        }
        
        if (contrast < -100){
            contrast = -100;  
        } else if(contrast > 100){
            contrast = 100;
        } 

        contrast = warpContrast(contrast);
    }
    
    public final void setContrast(int percent) {
        if (percent < -100) {
            DebugLog.log(1, "pictureContrast below minimum!\n");
            contrast = -100;
        } else if (percent > 100) {
            DebugLog.log(1, "pictureContrast above maximum!\n");
            contrast = 100;
        } else {
            contrast = percent;
        }
        contrast = warpContrast(contrast);
    }
    
    /**
     * Read only inside the grayscale step of recolorPixel, so it changes nothing unless
     * setGrayscale is also called.
     */
    public final void setThreshold() {
        threshold = true;
    }
    
    public final boolean isThresholdOnly() {
        return (threshold && color == -1 && brightness == 0 && contrast == 0);
    }
    
    public final void setGrayscale() {
        grayscale = true;
    }
    
    public final boolean isGrayscaleOnly() {
        return (grayscale && color == -1 && threshold == false && brightness == 0 &&
                contrast == 0);
    }
    
    /**
     * Threshold alone does not count here, since it acts only with grayscale; the gradient counts
     * only when both stops are set.
     */
    public final boolean hasAdjustments() {
        return ((color != -1) || (brightness != 0) || (contrast != 0) || grayscale == true ||
                (startColor != -1 && endColor != -1 ) || stops != null);
    }
    
    public final boolean hasColor() {
        return (color != -1);
    }
    
    /* upsidedown conversion !!! */
    public static int rgbToHsv(int argb) {
        double r = (double) ((argb >> 16) & 0xFF) / 255.0;
        double g = (double) ((argb >> 8) & 0xFF) / 255.0;
        double b = (double) (argb & 0xFF) / 255.0;
        
        double temp = 0.0;
        double t_sub = 0.0;
        double r_sub = 0.0;
        double h_sub = 0.0;
        
        double h = 0.0;
        double s = 0.0;
        double v = 0.0;
        
        temp = (b > g) ? b : g;
        temp = (temp > r) ? temp : r;
        
        t_sub = (b < g) ? b : g;
        t_sub = (t_sub < r) ? t_sub : r;
        
        v = temp;
        
        r_sub = temp - t_sub;
        
        // A spread under 0.0001 counts as grey, with hue and saturation 0; this also avoids
        // dividing by temp for black.
        if (r_sub < 0.0001) {
            h = s = 0.0;
        } else {
            s = r_sub / temp;
            
            // The hue sextant follows from which channel is largest and which is smallest, giving
            // h_sub between 0 and 6. For 0xFF00FF, blue ties red as largest, this branch runs with
            // green smallest, and h_sub is 5.
            if (b == temp) {
                if (g == t_sub) {
                    h_sub = (temp - r) / r_sub + 5.0;
                    h = h_sub / 6.0;
                } else {
                    h_sub = (temp - g) / r_sub;
                    h_sub = 1.0 - h_sub;
                    h = h_sub/6.0;
                }
            } else if (g == temp) {
                if (r == t_sub) {
                    h_sub = (temp - b) / r_sub + 1.0;
                    h = h_sub / 6.0;
                } else {
                    h_sub = (temp - r) / r_sub;
                    h_sub = 3.0 - h_sub;
                    h = h_sub/6.0;
                }
            } else {
                if (b == t_sub) {
                    h_sub = (temp - g) / r_sub + 3.0;
                    h = h_sub / 6.0;
                } else {
                    h_sub = (temp - b) / r_sub;
                    h_sub = 5.0 - h_sub;
                    h = h_sub/6.0;
                }
            }
        }
    
        h = h * 255.0;
        h = (h < 0) ? 0 : ((h > 255.0) ? 255.0 : h);
        
        s = s * 255.0;
        s = (s < 0) ? 0 : ((s > 255.0) ? 255.0 : s);
        
        v = v * 255.0;
        v = (v < 0) ? 0 : ((v > 255.0) ? 255.0 : v);
        
        int hi = (int)h;
        hi = (hi < 0) ? 0 : ((hi > 255) ? 255 : hi);
        
        int si = (int)s;
        si = (si < 0) ? 0 : ((si > 255) ? 255 : si);
        
        int vi = (int)v;
        vi = (vi < 0) ? 0 : ((vi > 255) ? 255 : vi);

        // Packs hue into the low byte, saturation into the middle and value into the high byte:
        // white gives 0xFF0000, black gives 0 and 0xFF00FF gives 0xFFFFD4.
        return (hi & 0xFF) | ((si<<8)& 0xFF00) | ((vi<<16)& 0xFF0000);
    }
    
    /**
     * Reads value from bits 16-23, saturation from 8-15 and hue from 0-7, and returns red in the
     * low byte, green in the middle and blue in the high byte. For example, 0xFF0000 gives
     * 0xFFFFFF.
     */
    public static int hsvToRgb(int h) {
        double r = (double) ((h >> 16)& 0xFF) / 255.0;
        double g = (double) ((h >> 8)& 0xFF) / 255.0;
        double b = (double) ((h)& 0xFF) / 255.0;
        int sextant;
        double r1, g1, b1;
        double f, v;
    
        v = r;
            // Hue times 6 gives the sextant and f the position within it; a hue byte of 255
            // reaches 6, which the default case treats like 0.
            r = b * 6.0;
        if (r > 6.0) r = 6.0;
            sextant = (int) r;
        if (sextant < 0) sextant = 0;
            f = r - sextant;
            r1 = v * (1.0 - g);
            g1 = v * (1.0 - g * f);
            b1 = v * (1.0 - g * (1.0 - f));
        switch (sextant) {
            case 0: r = v; g = b1; b = r1; break;
            case 1: r = g1; g = v; b = r1; break;
            case 2: r = r1; g = v; b = b1; break;
            case 3: r = r1; g = g1; b = v; break;
            case 4: r = b1; g = r1; b = v; break;
            case 5: r = v; g = r1; b = g1; break;
            default: r = v; g = b1; b = r1; break;
        }
        r = r * 255.0;
        r = (r < 0) ? 0 : ((r > 255.0) ? 255.0 : r);
        int ri = (int)r;
        ri = (ri < 0) ? 0 : ((ri > 255) ? 255 : ri);
        
        g = g * 255.0;
        g = (g < 0) ? 0 : ((g > 255.0) ? 255.0 : g);
        
        int gi = (int)g;
        gi = (gi < 0) ? 0 : ((gi > 255) ? 255 : gi);
            
        b = b * 255.0;
        b = (b < 0) ? 0 : ((b > 255.0) ? 255.0 : b);
        int bi = (int)b;
        bi = (bi < 0) ? 0 : ((bi > 255) ? 255 : bi);
        
        return (ri & 0xFF) | ((gi<<8)& 0xFF00) | ((bi<<16)& 0xFF0000);
    }
    
    /**
     * Compares each stop's saturation byte (bits 8-15) with ConversionConfig.maxColumn; a stop at
     * or below it takes the other stop's hue byte. The start is checked first, so when both are
     * low only the start changes.
     */
    private void balanceStops() {
        /* If startColor has a very low value, then use the endColor's value */
        /* otherwise use startColor's value */
        int i = (startColor >> 8) & 0xFF;
        
        if (i <= ConversionConfig.maxColumn) {
            startColor = ((endColor & 0xFF) | (startColor & 0xFFFF00));
        } else {
            i = (endColor >> 8) & 0xFF;
            if (i <= ConversionConfig.maxColumn)
                endColor = ((startColor & 0xFF) | (endColor & 0xFFFF00));
        }
    }
    
    public final void setStartColor(int color) {
        int tmpColor = rgbToHsv(color);
        startColor = tmpColor;
        if (endColor != -1)
            balanceStops();
    }
    
    public final void setEndColor(int color) {
        int tmpColor = rgbToHsv(color);
        endColor = tmpColor;
        if (startColor != -1)
            balanceStops();
    }
    
    /**
     * Shifts all three channels by one third of an adjustment measured on their sum, that percent
     * of the way toward 765 or toward 0. Example: brightness 50 on 100,100,100 gives (465*50)/100
     * = 232, so each channel gains 77 and becomes 177.
     */
    private void applyBrightness() {
        if (brightness != 0) {
            int loBound = 0;
            int hiBound = 255*3;
            int sum = red+green+blue;
            int adjustment;
            if (brightness > 0) {
                adjustment = ((hiBound - sum) * brightness) / 100;
            } else {
                adjustment = (sum * brightness) / 100;
            }
            
            if ((sum+adjustment) > hiBound) {
                red = green = blue = 255;
            } else if ((sum+adjustment) < loBound) {
                red = green = blue = 0;
            } else {
                sum = adjustment / 3;
                red += sum;
                green += sum;
                blue += sum;
                int over = 0;
                // A channel past 255 is capped, and half its excess goes to each other channel
                // until all fit. Example: brightness 100 on 250,10,10 gives 415,175,175; red's
                // excess of 160 then adds 80 to each, ending at 255,255,255.
                if (sum >= 0) {
                    while (red > 255 || green > 255 || blue > 255) {
                        if (green > 255) {
                            over = (green - 255) / 2;
                            green = 255;
                            red += over;
                            blue += over;
                        }
                        if (red > 255) {
                            over = (red - 255) / 2;
                            red = 255;
                            green += over;
                            blue += over;
                        }
                        if (blue > 255) {
                            over = (blue - 255) / 2;
                            blue = 255;
                            green += over;
                            red += over;
                        }
                    }
                } else {
                    // Mirror of the loop above, passing half of a channel's shortfall below 0 to
                    // the other two.
                    while (red < 0 || green < 0 || blue < 0) {
                        if (green < 0) {
                            over = (green) / 2;
                            green = 0;
                            red += over;
                            blue += over;
                        }
                        if (red < 0) {
                            over = (red) / 2;
                            red = 0;
                            green += over;
                            blue += over;
                        }
                        if (blue < 0) {
                            over = (blue) / 2;
                            blue = 0;
                            green += over;
                            red += over;
                        }
                    }
                }
                
            }
        }
    }
    
    /**
     * Positive contrast pushes each channel away from the middle: below 128 it loses that percent
     * of itself, otherwise it gains that percent of its distance to 255. Contrast 50 turns 100
     * into 50 and 200 into 227.
     */
    private void applyContrast() {
        if (contrast != 0) {
            if (contrast > 0) {
                if (red < 128) {
                    red = red - (red * contrast) / 100;
                } else {
                    red = red + ((255 - red) * contrast) / 100;
                }
                if (green < 128) {
                    green = green - (green * contrast) / 100;
                } else {
                    green = green + ((255 - green) * contrast) / 100;
                }
                if (blue < 128) {
                    blue = blue - (blue * contrast) / 100;
                } else {
                    blue = blue + ((255 - blue) * contrast) / 100;
                }
            } else {
                // Negative contrast pulls channels toward 128 by that percent of their distance,
                // so -50 turns 200 into 164 and 100 into 114.
                red += ((red - 128) * contrast) / 100;
                green += ((green - 128) * contrast) / 100;
                blue += ((blue - 128) * contrast) / 100;
            }
        }
    }
    
    public final int recolorPixel(int srcPixel) {
        int pixelCopy = srcPixel;
        red = (srcPixel>> 16) & 0xff;
        green = (srcPixel >> 8) & 0xff;
        blue = srcPixel & 0xff;
        boolean stopGradient = (startColor != -1 && endColor != -1 ? true : false);
        
        if (stopGradient) {
            // The key is the pixel's value byte (bits 16-23 of rgbToHsv); hi and lo are the value
            // bytes of the start and end stops.
            int htemp = (rgbToHsv((red << 16) & 0xFF0000 | (green << 8)& 0xFF00 | ((blue)& 0xFF)) >> 16)& 0xFF;
            int hi = (startColor>> 16)& 0xFF;
            int lo = (endColor>> 16)& 0xFF;
            int ltemp, stemp;
            
            // With the start brighter, pixels at or past either stop are clamped to it and take
            // its saturation and hue. Between the stops, saturation is blended from both and hue
            // comes from the nearer stop. Example: hi 200, lo 100, pixel 180, saturations 100 and
            // 0 give (0*20 + 100*80)/100 = 80 with the start's hue.
            if (hi > lo) {
                if (htemp >= hi) {
                    htemp = hi;
                    ltemp = ((startColor >> 8)& 0xFF);
                    stemp = (startColor & 0xFF);
                } else if (htemp <= lo) {
                    htemp = lo;
                    ltemp = ((endColor >> 8)& 0xFF);
                    stemp = (endColor & 0xFF);
                } else {
                    if (htemp - lo > hi - htemp) {
                        ltemp = ((((endColor >> 8)& 0xFF) * (hi - htemp) +
                                ((startColor >> 8)& 0xFF) * (htemp - lo))/(hi - lo));
                        stemp = (startColor & 0xFF);
                    } else {
                        ltemp = ((((startColor >> 8)& 0xFF) * (hi - htemp) +
                                ((endColor >> 8)& 0xFF) * (htemp - lo))/(hi - lo));
                        stemp = (endColor & 0xFF);
                    }
                }
            } else {
                // Mirror case with the end as the upper bound; equal stop values always land in a
                // clamping branch, so lo - hi is never 0 in a division.
                if (htemp >= lo) {
                    htemp = lo;
                    ltemp = ((endColor>> 8)& 0xFF);
                    stemp = (endColor & 0xFF);
                } else if (htemp <= hi) {
                    htemp = hi;
                    ltemp = ((startColor>> 8)& 0xFF);
                    stemp = (startColor & 0xFF);
                } else {
                    if (htemp - hi > lo - htemp) {
                        ltemp = ((((startColor >> 8)& 0xFF) * (lo - htemp) +
                                ((endColor >> 8)& 0xFF) * (htemp - hi))/(lo - hi));
                        stemp = (endColor & 0xFF);
                    } else {
                        ltemp = ((((endColor >> 8)& 0xFF) * (lo - htemp) +
                                ((startColor >> 8)& 0xFF) * (htemp - hi))/(lo - hi));
                        stemp = (startColor & 0xFF);
                    }
                }
            }
            
            // Repacks value, saturation and hue in the layout hsvToRgb reads.
            htemp = ((htemp << 16)& 0xFF0000 | (ltemp << 8)& 0xFF00 | stemp & 0xFF);
            
            htemp = hsvToRgb(htemp);
            
            red = (htemp >> 16)& 0xFF;
            green = (htemp >> 8)& 0xFF;
            blue = htemp & 0xFF;
            
        }
	

		// Brightness runs before contrast unless contrast is negative.
		if (contrast >= 0) {
            applyBrightness();
            applyContrast();
        } else {
            applyContrast();
            applyBrightness();
        }
    
        if (grayscale) {
            // Based on NTSC standard formula
            int valY = ((((red * 66) + (green * 129) + (blue * 25) + 128) >> 8) + 16);
            // Luma ranges 16..235 (white gives 235, black 16); with threshold, 125 and below
            // become black and anything higher white.
            if (threshold) {
                valY = (valY <= 125 ? 0 : 255);
                red = blue = green = valY;
            } else {
                red = blue = green = valY;
            }
        }
        return (pixelCopy << 24) & 0xFF000000 | (red << 16)& 0xFF0000 |
        (green << 8)& 0xFF00 | (blue) & 0xFF;
    }
    
    /**
     * Recolors pixels in place, three bytes each in red, green, blue order, or four when
     * indexAlpha is set, where each group's first byte is skipped and left as is.
     */
    public final void recolorBuffer(byte[] srcPixel, int srcWidth, boolean indexAlpha) {
        int len = srcWidth;
        int index = 0;
        
        int pixel = 0;
        
        // A short buffer is logged and only its whole pixels are processed, so width 10 with
        // indexAlpha and 36 bytes handles 9.
        if (indexAlpha == true) {
            if (srcPixel.length < (srcWidth<<2)) {
                len = srcPixel.length/4;
                DebugLog.log(1, "Recoloring buffer size mismatches srcWidth!\n");
            }
        } else {
            if (srcPixel.length < (srcWidth*3)) {
                len = srcPixel.length/3;
                DebugLog.log(1, "Recoloring buffer size mismatches srcWidth!\n");
            }
        }
        for (int i = 0; i < len; ++i) {
            if (indexAlpha == true) {
                index++;
            }
            
            // index points at the red byte here; the writes move it to blue, and the final
            // increment moves it to the next group.
            pixel = recolorPixel(srcPixel[index] << 16 & 0xff0000 | srcPixel[index+1] << 8 & 0xff00 | srcPixel[index+2] & 0xff);
            
            srcPixel[index] = (byte)((pixel >> 16));
            srcPixel[++index] = (byte)((pixel >> 8));
            srcPixel[++index] = (byte)((pixel & 0x000000FF));
            ++index;
        }
    }

    public final void addStop(TextFormat aForm){
        if (stops == null) {
            stops = new ArrayList();
            stops.add(aForm);
          
        } else {
            stops.add(aForm);
        }
    }
}
