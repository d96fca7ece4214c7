package unnamed;

/**
 * The root of the preset table style file (presetTableStyles): one field per built-in table style,
 * groupN for the style whose element id is N (244 TableStyleDark1 to 303 TableStyleMedium9). A
 * style absent from the file leaves its field null; the pivot styles are dropped.
 */
public final class PresetTableStyles extends XmlElement2 {
    public PresetTableStyle group244;
    public PresetTableStyle group245;
    public PresetTableStyle group246;
    public PresetTableStyle group247;
    public PresetTableStyle group248;
    public PresetTableStyle group249;
    public PresetTableStyle group250;
    public PresetTableStyle group251;
    public PresetTableStyle group252;
    public PresetTableStyle group253;
    public PresetTableStyle group254;
    public PresetTableStyle group255;
    public PresetTableStyle group256;
    public PresetTableStyle group257;
    public PresetTableStyle group258;
    public PresetTableStyle group259;
    public PresetTableStyle group260;
    public PresetTableStyle group261;
    public PresetTableStyle group262;
    public PresetTableStyle group263;
    public PresetTableStyle group264;
    public PresetTableStyle group265;
    public PresetTableStyle group266;
    public PresetTableStyle group267;
    public PresetTableStyle group268;
    public PresetTableStyle group269;
    public PresetTableStyle group270;
    public PresetTableStyle group271;
    public PresetTableStyle group272;
    public PresetTableStyle group273;
    public PresetTableStyle group274;
    public PresetTableStyle group275;
    public PresetTableStyle group276;
    public PresetTableStyle group277;
    public PresetTableStyle group278;
    public PresetTableStyle group279;
    public PresetTableStyle group280;
    public PresetTableStyle group281;
    public PresetTableStyle group282;
    public PresetTableStyle group283;
    public PresetTableStyle group284;
    public PresetTableStyle group285;
    public PresetTableStyle group286;
    public PresetTableStyle group287;
    public PresetTableStyle group288;
    public PresetTableStyle group289;
    public PresetTableStyle group290;
    public PresetTableStyle group291;
    public PresetTableStyle group292;
    public PresetTableStyle group293;
    public PresetTableStyle group294;
    public PresetTableStyle group295;
    public PresetTableStyle group296;
    public PresetTableStyle group297;
    public PresetTableStyle group298;
    public PresetTableStyle group299;
    public PresetTableStyle group300;
    public PresetTableStyle group301;
    public PresetTableStyle group302;
    public PresetTableStyle group303;

    public PresetTableStyles(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 244:
                    this.group244 = (PresetTableStyle) child;
                    return;
                case 245:
                    this.group245 = (PresetTableStyle) child;
                    return;
                case 246:
                    this.group246 = (PresetTableStyle) child;
                    return;
                case 247:
                    this.group247 = (PresetTableStyle) child;
                    return;
                case 248:
                    this.group248 = (PresetTableStyle) child;
                    return;
                case 249:
                    this.group249 = (PresetTableStyle) child;
                    return;
                case 250:
                    this.group250 = (PresetTableStyle) child;
                    return;
                case 251:
                    this.group251 = (PresetTableStyle) child;
                    return;
                case 252:
                    this.group252 = (PresetTableStyle) child;
                    return;
                case 253:
                    this.group253 = (PresetTableStyle) child;
                    return;
                case 254:
                    this.group254 = (PresetTableStyle) child;
                    return;
                case 255:
                    this.group255 = (PresetTableStyle) child;
                    return;
                case 256:
                    this.group256 = (PresetTableStyle) child;
                    return;
                case 257:
                    this.group257 = (PresetTableStyle) child;
                    return;
                case 258:
                    this.group258 = (PresetTableStyle) child;
                    return;
                case 259:
                    this.group259 = (PresetTableStyle) child;
                    return;
                case 260:
                    this.group260 = (PresetTableStyle) child;
                    return;
                case 261:
                    this.group261 = (PresetTableStyle) child;
                    return;
                case 262:
                    this.group262 = (PresetTableStyle) child;
                    return;
                case 263:
                    this.group263 = (PresetTableStyle) child;
                    return;
                case 264:
                    this.group264 = (PresetTableStyle) child;
                    return;
                case 265:
                    this.group265 = (PresetTableStyle) child;
                    return;
                case 266:
                    this.group266 = (PresetTableStyle) child;
                    return;
                case 267:
                    this.group267 = (PresetTableStyle) child;
                    return;
                case 268:
                    this.group268 = (PresetTableStyle) child;
                    return;
                case 269:
                    this.group269 = (PresetTableStyle) child;
                    return;
                case 270:
                    this.group270 = (PresetTableStyle) child;
                    return;
                case 271:
                    this.group271 = (PresetTableStyle) child;
                    return;
                case 272:
                    this.group272 = (PresetTableStyle) child;
                    return;
                case 273:
                    this.group273 = (PresetTableStyle) child;
                    return;
                case 274:
                    this.group274 = (PresetTableStyle) child;
                    return;
                case 275:
                    this.group275 = (PresetTableStyle) child;
                    return;
                case 276:
                    this.group276 = (PresetTableStyle) child;
                    return;
                case 277:
                    this.group277 = (PresetTableStyle) child;
                    return;
                case 278:
                    this.group278 = (PresetTableStyle) child;
                    return;
                case 279:
                    this.group279 = (PresetTableStyle) child;
                    return;
                case 280:
                    this.group280 = (PresetTableStyle) child;
                    return;
                case 281:
                    this.group281 = (PresetTableStyle) child;
                    return;
                case 282:
                    this.group282 = (PresetTableStyle) child;
                    return;
                case 283:
                    this.group283 = (PresetTableStyle) child;
                    return;
                case 284:
                    this.group284 = (PresetTableStyle) child;
                    return;
                case 285:
                    this.group285 = (PresetTableStyle) child;
                    return;
                case 286:
                    this.group286 = (PresetTableStyle) child;
                    return;
                case 287:
                    this.group287 = (PresetTableStyle) child;
                    return;
                case 288:
                    this.group288 = (PresetTableStyle) child;
                    return;
                case 289:
                    this.group289 = (PresetTableStyle) child;
                    return;
                case 290:
                    this.group290 = (PresetTableStyle) child;
                    return;
                case 291:
                    this.group291 = (PresetTableStyle) child;
                    return;
                case 292:
                    this.group292 = (PresetTableStyle) child;
                    return;
                case 293:
                    this.group293 = (PresetTableStyle) child;
                    return;
                case 294:
                    this.group294 = (PresetTableStyle) child;
                    return;
                case 295:
                    this.group295 = (PresetTableStyle) child;
                    return;
                case 296:
                    this.group296 = (PresetTableStyle) child;
                    return;
                case 297:
                    this.group297 = (PresetTableStyle) child;
                    return;
                case 298:
                    this.group298 = (PresetTableStyle) child;
                    return;
                case 299:
                    this.group299 = (PresetTableStyle) child;
                    return;
                case 300:
                    this.group300 = (PresetTableStyle) child;
                    return;
                case 301:
                    this.group301 = (PresetTableStyle) child;
                    return;
                case 302:
                    this.group302 = (PresetTableStyle) child;
                    return;
                case 303:
                    this.group303 = (PresetTableStyle) child;
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }

    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext context) {
        if (namespace == 28) {
            int id = context.getElementId();
            if (id >= 244 && id <= 303) {
                return new PresetTableStyle(namespace, context);
            }
        }
        return super.createChild(namespace, context);
    }
}
