/*
 * Keeps named numeric constraints for one layout node in a map keyed by lowercased names, so
 * lookups ignore case. The resolve method turns whatever subset of these constraints is present
 * into a complete box. It first settles left, width, right and horizontal center against the
 * parent's resolved values, then does the same for top, height, bottom and vertical center, then
 * may shrink one axis to keep an aspect ratio. The results are written back into the same map,
 * replacing the inputs.
 */
package unnamed;

import java.util.Hashtable;

public final class ConstraintVars
{
    /**
     * Used only to label the message logged when get finds no value.
     */
    String name;
    /**
     * Maps lowercased constraint names to Double values.
     */
    private Hashtable constraints;

    public ConstraintVars()
    {
        constraints = new Hashtable();
    }

    final void setValue(String name, double value)
    {
        // Every accessor lowercases in the same way, so "W" and "w" name one entry; a new accessor
        // must do the same or it will miss stored values.
        name = name.toLowerCase();
        constraints.put(name, new Double(value));
    }

    final void remove(String name)
    {
        name = name.toLowerCase();
        constraints.remove(name);
    }

    /**
     * Needed because get returns 0 for a missing name, which cannot be told apart from a stored
     * zero.
     */
    final boolean has(String name)
    {
        name = name.toLowerCase();
        Double d = (Double)constraints.get(name);
        return d != null;
    }

    /**
     * An undefined name is logged and yields 0 rather than failing, so callers that must tell
     * absence apart from zero call has first.
     */
    final double get(String name)
    {
        name = name.toLowerCase();
        Double d = (Double)constraints.get(name);
        if(d == null)
        {
            DebugLog.log(11, "Constraint " + this.name + "." + name + " undefined, returning 0\n");
            return 0.0D;
        } else
        {
            return d.doubleValue();
        }
    }

    /**
     * The parent's l, w, t and h must already be resolved, since a missing one reads as 0. On
     * return l, r, w, ctrx, t, b, h and ctry always hold values, so a second call treats them all
     * as given and takes the center-plus-size rule.
     */
    final void resolve(LayoutNode node)
    {
        LayoutNode lnode = node.parent;
        double pl = lnode.values.get("l");
        double pw = lnode.values.get("w");
        double pt = lnode.values.get("t");
        double ph = lnode.values.get("h");
        // The -1 placeholders are read only when the matching flag is set, or as leftovers in the
        // fallback branches.
        double cltmp = -1D;
        double crtmp = -1D;
        double cwtmp = -1D;
        double cctmp = -1D;
        boolean hasL = has("l");
        if(hasL)
            cltmp = get("l");
        boolean hasR = has("r");
        if(hasR)
            crtmp = get("r");
        boolean hasCtrX = has("ctrx");
        if(hasCtrX)
            cctmp = get("ctrx");
        boolean hasW = has("w");
        if(hasW)
        {
            cwtmp = get("w");
            // A given width larger than the parent's is clamped to the parent's width.
            if(pw < cwtmp)
                cwtmp = pw;
        }
        // anchor offset is stored in units of 1/100000 of the width
        double xoff = 0.0D;
        if(node.formatInfo != null && node.formatInfo.connectionSite != null)
        {
            PropertySetElement ai = node.formatInfo.connectionSite;
            boolean referencingCoordinates = ai.refX == null && ai.refY == null && ai.refWidth == null && ai.refHeight == null;
            if(referencingCoordinates && ai.xOffset != null)
            {
                // Example: an xOffset of 50000 gives rx 0.5, and with a width of 200 every given
                // l, r or ctrx moves right by 100. Without a given width the offset adds nothing.
                double rx = ai.xOffset.doubleValue() / 100000D;
                if(hasW)
                    xoff += cwtmp * rx;
            }
        }
        if(hasL)
            cltmp += xoff;
        if(hasCtrX)
            cctmp += xoff;
        if(hasR)
            crtmp += xoff;
        double cl = -1D;
        // Rules are tried in order, so center plus width wins and any given l or r is overridden.
        // Example: ctrx 150 and w 100 give l 100 and r 200.
        if(hasW && hasCtrX)
        {
            cl = cctmp - cwtmp / 2D;
            crtmp = cl + cwtmp;
        } else
        if(hasL && hasW && !hasR)
        {
            crtmp = cltmp + cwtmp;
            cl = cltmp;
        } else
        if(!hasL && hasW && hasR)
            cl = crtmp - cwtmp;
        else
        if(hasL && !hasW && !hasCtrX && hasR)
        {
            cwtmp = crtmp - cltmp;
            cl = cltmp;
        } else
        if(!hasL && !hasW && !hasCtrX && hasR)
        {
            // Only r: the box starts at the parent's left edge. Example: pl 10 and r 60 give w 50.
            DebugLog.log(11, "    got r; using parent for l\n");
            cl = pl;
            cwtmp = crtmp - pl;
        } else
        if(!hasL && hasW && !hasCtrX && !hasR)
        {
            // Only w: a connector whose origin node is found starts at that node's center.
            // Otherwise it starts at the parent's left edge, centered in the space left when the
            // parent has autoWidth. Example: pl 0, pw 300, pendingX 100 and w 100 give l 50.
            LayoutNode originNode = null;
            String originName = (String)node.extras.get("originnode");
            if(originName != null)
                originNode = node.findInTree(originName);
            if(node.kind.equals(LayoutAlgorithm.CONN) && originNode != null)
            {
                DebugLog.log(11, "    got w ; using origin node's ctrX for l\n");
                cl = originNode.values.get("ctrx");
            } else
            {
                DebugLog.log(11, "    got w; using parent for l\n");
                cl = pl;
                if(lnode.autoWidth)
                    cl += (pw - lnode.pendingX - cwtmp) / 2D;
            }
            crtmp = cl + cwtmp;
        } else
        if(hasL && !hasW && !hasCtrX && !hasR)
        {
            // Only l: the width becomes the full parent width, so r is l plus pw even when that
            // passes the parent's right edge.
            DebugLog.log(11, "    got l; using parent for w\n");
            crtmp = cltmp + pw;
            cwtmp = pw;
            cl = cltmp;
        } else
        if(!hasL && !hasW && !hasCtrX && !hasR)
        {
            DebugLog.log(11, "    no horizontal constraints; using parent\n");
            cl = pl;
            cwtmp = pw;
            crtmp = pl + pw;
        } else
        {
            // Any mix without a rule, such as l, w and r all given, keeps l as given. r and w stay
            // as given, or -1 when absent.
            reportProblem("problem during resolving width constraints");
            cl = cltmp;
        }
        if(has("ctrxoff"))
        {
            // Shifts both edges by the same amount, so the width is unchanged.
            cl += get("ctrxoff");
            crtmp += get("ctrxoff");
        }
        // text placed over the previous sibling stays within that sibling's text margins
        if(node.kind == LayoutAlgorithm.TX)
            if(node.prevSibling != null)
            {
                double pxl = node.prevSibling.values.get("l");
                double pxw = node.prevSibling.values.get("w");
                double pxmin = node.prevSibling.values.get("xmin");
                double pxmax = node.prevSibling.values.get("xmax");
                pxmin *= pxw;
                pxmax *= pxw;
                // Applies only when this box starts at the sibling's left edge and the sibling has
                // a nonzero xmin or xmax (missing ones read as 0). Example: sibling l 0, w 200,
                // xmin 0.1 and xmax 0.9 give a span of 20 to 180, so l 0 and r 200 become 20 and
                // 180 and w becomes 160.
                if(MetricMath.sameValue(cl, pxl) && (pxmin > 0.0D || pxmax > 0.0D))
                {
                    double cxl = pxmin + pxl;
                    double cxr = pxl + pxmax;
                    if(cxl > cl)
                        cl = cxl;
                    if(cxr < crtmp)
                        crtmp = cxr;
                    cwtmp = crtmp - cl;
                }
            }
        // The center is recomputed from the final edges, so it stays in step after the offset and
        // sibling clamping.
        setValue("l", cl);
        setValue("r", crtmp);
        setValue("w", cwtmp);
        setValue("ctrx", (crtmp + cl) / 2D);
        double cttmp = -1D;
        double cbtmp = -1D;
        double chtmp = -1D;
        double cctmp2 = -1D;
        // The vertical pass mirrors the horizontal one, using t, b, h, ctry and ctryoff with the
        // parent's top and height.
        boolean hasT = has("t");
        if(hasT)
            cttmp = get("t");
        boolean hasB = has("b");
        if(hasB)
            cbtmp = get("b");
        boolean hasCtrY = has("ctry");
        if(hasCtrY)
            cctmp2 = get("ctry");
        boolean hasH = has("h");
        if(hasH)
        {
            chtmp = get("h");
            // A given height larger than the parent's is clamped to the parent's height.
            if(ph < chtmp)
                chtmp = ph;
        }
        // anchor offset is stored in units of 1/100000 of the height
        double yoff = 0.0D;
        if(node.formatInfo != null && node.formatInfo.connectionSite != null)
        {
            PropertySetElement ai = node.formatInfo.connectionSite;
            boolean referencingCoordinates = ai.refX == null && ai.refY == null && ai.refWidth == null && ai.refHeight == null;
            if(referencingCoordinates && ai.yOffset != null)
            {
                double ry = ai.yOffset.doubleValue() / 100000D;
                if(hasH)
                    yoff += chtmp * ry;
            }
        }
        if(hasT)
            cttmp += yoff;
        if(hasCtrY)
            cctmp2 += yoff;
        if(hasB)
            cbtmp += yoff;
        double ct2 = -1D;
        if(hasH && hasCtrY)
        {
            ct2 = cctmp2 - chtmp / 2D;
            cbtmp = ct2 + chtmp;
        } else
        if(hasT && hasH && !hasB)
        {
            cbtmp = cttmp + chtmp;
            ct2 = cttmp;
        } else
        if(!hasT && hasH && hasB)
            ct2 = cbtmp - chtmp;
        else
        if(hasT && !hasH && !hasCtrY && hasB)
        {
            chtmp = cbtmp - cttmp;
            ct2 = cttmp;
        } else
        if(!hasT && !hasH && !hasCtrY && hasB)
        {
            DebugLog.log(11, "    got b; using parent for t\n");
            ct2 = pt;
            chtmp = cbtmp - pt;
        } else
        if(!hasT && hasH && !hasCtrY && !hasB)
        {
            LayoutNode originNode = null;
            String originName = (String)node.extras.get("originnode");
            if(originName != null)
                originNode = node.findInTree(originName);
            if(node.kind.equals(LayoutAlgorithm.CONN) && originNode != null)
            {
                DebugLog.log(11, "    got h ; using origin node's ctrY for t\n");
                ct2 = originNode.values.get("ctry");
            } else
            {
                DebugLog.log(11, "    got h; using parent for t\n");
                ct2 = pt;
                if(lnode.autoHeight)
                    ct2 += (ph - lnode.pendingY - chtmp) / 2D;
            }
            cbtmp = ct2 + chtmp;
        } else
        if(hasT && !hasH && !hasCtrY && !hasB)
        {
            DebugLog.log(11, "    got t; using parent for h\n");
            // Only t: the height becomes the full parent height, so b may pass the parent's bottom
            // edge.
            cbtmp = cttmp + ph;
            chtmp = ph;
            ct2 = cttmp;
        } else
        if(!hasT && !hasH && !hasCtrY && !hasB)
        {
            DebugLog.log(11, "    no vertical constraints; using parent\n");
            ct2 = pt;
            chtmp = ph;
            cbtmp = pt + ph;
        } else
        {
            // Any mix without a rule, such as t, h and b all given, lands here, and t keeps its
            // given value.
            reportProblem("problem during resolving height constraints");
            ct2 = cttmp;
        }
        if(has("ctryoff"))
        {
            ct2 += get("ctryoff");
            cbtmp += get("ctryoff");
        }
        if(node.kind == LayoutAlgorithm.TX)
            if(node.prevSibling != null)
            {
                double pxt = node.prevSibling.values.get("t");
                double pxh = node.prevSibling.values.get("h");
                double pymin = node.prevSibling.values.get("ymin");
                double pymax = node.prevSibling.values.get("ymax");
                pymin *= pxh;
                pymax *= pxh;
                // Same clamp as the horizontal one, using the sibling's ymin and ymax as fractions
                // of its height.
                if(MetricMath.sameValue(ct2, pxt) && (pymin > 0.0D || pymax > 0.0D))
                {
                    double cyt = pymin + pxt;
                    double cyb = pxt + pymax;
                    if(cyt > ct2)
                        ct2 = cyt;
                    if(cyb < cbtmp)
                        cbtmp = cyb;
                    chtmp = cbtmp - ct2;
                }
            }
        setValue("t", ct2);
        setValue("b", cbtmp);
        setValue("h", chtmp);
        setValue("ctry", (cbtmp + ct2) / 2D);
        // keep the aspect ratio by shrinking the dimension that is too large
        if(node.minSize != null)
        {
            Double maxa = node.minSize;
            double wval = get("w");
            double hval = get("h");
            // minSize is used as a width-to-height ratio. wh is the width the current height
            // allows, and hw is the height the current width allows. Example: ratio 2, w 300 and h
            // 100 give wh 200 below 300, so the width shrinks to 200 and l moves right by 50.
            double wh = maxa.doubleValue() * hval;
            double hw = wval / maxa.doubleValue();
            if(wh < wval)
            {
                // Half the removed width goes on each side, so ctrx is unchanged and needs no
                // rewrite.
                double cx = get("l") + (wval - wh) / 2D;
                node.inheritsWidth = true;
                setValue("l", cx);
                setValue("w", wh);
                setValue("r", cx + wh);
                DebugLog.logDoubleDouble(11, "  for ar=%.2f adjusting X shrink=%.2f\n", maxa.doubleValue(), wh / wval);
                // Composites record the alignment as 0, 1 or 2 for "l", "ctr" or "r", with "ctr"
                // as the default. Any other value leaves hAlign as it was.
                if(node.kind.equals(LayoutAlgorithm.COMPOSITE))
                {
                    String horzAlign = (String)node.extras.get("horzAlign");
                    if(horzAlign == null)
                        horzAlign = "ctr";
                    if(horzAlign.equals("l"))
                        node.hAlign = 0;
                    if(horzAlign.equals("ctr"))
                        node.hAlign = 1;
                    if(horzAlign.equals("r"))
                        node.hAlign = 2;
                }
            } else
            if(hw < hval)
            {
                // Same centering as for the width: half the removed height goes above, so ctry is
                // unchanged.
                double cy = get("t") + (hval - hw) / 2D;
                node.inheritsHeight = true;
                setValue("t", cy);
                setValue("h", hw);
                setValue("b", cy + hw);
                DebugLog.logDoubleDouble(11, "  for ar=%.2f adjusting Y shrink=%.2f\n", maxa.doubleValue(), hw / hval);
                if(node.kind.equals(LayoutAlgorithm.COMPOSITE))
                {
                    String vertAlign = (String)node.extras.get("vertAlign");
                    if(vertAlign == null)
                        vertAlign = "mid";
                    if(vertAlign.equals("t"))
                        node.vAlign = 0;
                    if(vertAlign.equals("mid"))
                        node.vAlign = 1;
                    if(vertAlign.equals("b"))
                        node.vAlign = 2;
                }
            }
        }
        // Read back only to log the final box.
        double id = get("t");
        double ih = get("h");
        double ib = get("b");
        double il = get("l");
        double iw = get("w");
        double ir = get("r");
        DebugLog.logFourDoubles(11, "  derive x:%.2f/%.2f/%.2f ctr:%.2f\n", il, iw, ir, (il + ir) / 2D);
        DebugLog.logFourDoubles(11, "         y:%.2f/%.2f/%.2f ctr:%.2f\n", id, ih, ib, (id + ib) / 2D);
    }

    /**
     * Logs at the same level-11 channel as the rest of resolve.
     */
    private static void reportProblem(String msg)
    {
        DebugLog.logString(11, "!!!oops ConstraintVars: %s\n", msg);
    }
}
