/*
 * Each LayoutNode is one node in a tree of layout nodes. Each node keeps its geometry, such as
 * position, size, margins and font sizes, in a ConstraintVars store keyed by short labels like
 * "l", "t", "w" and "h". applyConstraints fills that store from the node's LayoutConstraint list,
 * where each value is either a fixed number or a factor times a value on another node. applyRules
 * then writes rule values over the result. For composite parents, each child calls accumulateMax
 * to report its size; computeShifts on the parent then turns the spare room into hShift/vShift,
 * which later constraints add to positions they take from that parent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LayoutNode {
	String name;
	LayoutNode parent;
	HashMap attributes;
	HashMap extras;

	List children;

	LayoutNode prevSibling;
	LayoutNode nextSibling;

	double primFontSize;
	double secFontSize;

	/**
	 * Stores every resolved value by label; a negative entry marks a value whose referenced source
	 * was not set yet.
	 */
	ConstraintVars values;
	List constraints;
	LayoutRuleListElement ruleSet;

	NodeTestKind source;
	boolean dirty;
	boolean locked;
	int counter;

	String elementType;
	String text;
	double y;
	PresentationPointElement formatInfo;

	/**
	 * When set, receives outW/outH in the branch of applyConstraint that leaves the node's own w
	 * or h unchanged.
	 */
	LayoutNode hostTarget;

	boolean visibleFlag;
	boolean hidden;
	int rowIndex;
	int colIndex;

	boolean inheritsHeight;
	boolean inheritsWidth;

	boolean autoHeight;
	boolean autoWidth;

	/**
	 * Largest child width and height reported through accumulateMax; zero means no child has
	 * reported.
	 */
	private double hMax;
	private double vMax;
	/**
	 * Alignment offsets from computeShifts; applyConstraint adds them when it places positions
	 * relative to this node.
	 */
	private double hShift;
	private double vShift;

	double pendingX;
	double pendingY;
	double outW;
	double outH;
	double baseX;
	double baseY;
	double baseZ;

	int hAlign;
	int vAlign;

	String normMode;
	boolean hasLeftMargin;
	boolean hasRightMargin;
	boolean hasTopMargin;
	boolean hasBottomMargin;

	Double minSize;
	Double maxSize;

	LayoutAlgorithm kind;
	ShapeList context;

	String tag;
	int level;
	XPathContext data;

	/**
	 * Font sizes start at 1000, which applyConstraint treats like 0, meaning no font override.
	 * Alignments of -1 match no case in computeShifts, so the shifts stay 0.
	 */
	LayoutNode(String name) {
		this.attributes = new HashMap();
		this.extras = new HashMap();
		this.children = new ArrayList();
		this.text = new String("");
		this.normMode = new String("norm");
		this.constraints = new ArrayList();
		this.primFontSize = 1000.0D;
		this.secFontSize = 1000.0D;
		this.values = new ConstraintVars();
		this.ruleSet = null;
		this.inheritsWidth = false;
		this.inheritsHeight = false;
		this.autoWidth = true;
		this.autoHeight = true;
		this.elementType = null;
		this.prevSibling = null;
		this.nextSibling = null;
		this.hostTarget = null;
		this.formatInfo = null;
		this.visibleFlag = false;
		this.hidden = false;
		this.rowIndex = -1;
		this.colIndex = -1;
		this.dirty = false;
		this.hasLeftMargin = false;
		this.hasRightMargin = false;
		this.hasTopMargin = false;
		this.hasBottomMargin = false;
		this.pendingX = 0.0D;
		this.pendingY = 0.0D;
		this.outW = 0.0D;
		this.outH = 0.0D;
		this.hAlign = -1;
		this.vAlign = -1;
		this.hMax = 0.0D;
		this.vMax = 0.0D;
		this.hShift = 0.0D;
		this.vShift = 0.0D;
		this.locked = false;
		this.counter = 0;
		this.name = name;
		this.values.name = name;
	}

	/**
	 * Checks only direct children, in list order, and returns the first name match or null.
	 */
	final LayoutNode findChild(String childName) {
		for (int i = 0; i < this.children.size(); i++) {
			LayoutNode candidate = (LayoutNode) this.children.get(i);

			if (candidate.name.equals(childName)) {
				return candidate;
			}
		}

		return null;
	}

	/**
	 * Climbs to the root and searches the root's descendants; the root's own name is never
	 * compared.
	 */
	final LayoutNode findInTree(String name) {
		LayoutNode current = this;

		while (current.parent != null) {
			current = current.parent;
		}

		return current.searchDescendants(name);
	}

	/**
	 * Depth-first preorder: each child is compared, then its whole subtree is searched before the
	 * next sibling.
	 */
	private LayoutNode searchDescendants(String name) {
		LayoutNode candidate = null;

		for (int i = 0; i < this.children.size(); i++) {
			LayoutNode child = (LayoutNode) this.children.get(i);

			if (child.name.equals(name)) {
				candidate = child;
				break;
			}

			candidate = child.searchDescendants(name);

			if (candidate != null) {
				break;
			}
		}

		return candidate;
	}

	/**
	 * CH matches direct children by name, by identical source, or by the element's name. DES
	 * recurses and matches only by name or identical source. Any other target is logged and
	 * returns null.
	 */
	final LayoutNode findRelative(NodeTestKind element, String nodeName, NodeTarget target) {
		int i;
		LayoutNode candidate;

		if (target == NodeTarget.CH) {
			for (i = 0; i < this.children.size(); i++) {
				candidate = (LayoutNode) this.children.get(i);

				if (((nodeName != null) && candidate.name.equals(nodeName))
						|| ((element != null)
								&& (((candidate.source != null) && (candidate.source == element))
										|| ((candidate.name != null) && candidate.name.equals(element.getName())))))
					return candidate;

				// With exactly one child, that child is returned even when it did not match.
				if (this.children.size() == 1) {
					return candidate;
				}
			}
		} else if (target == NodeTarget.DES) {
			for (i = 0; i < this.children.size(); i++) {
				candidate = (LayoutNode) this.children.get(i);

				if (((nodeName != null) && candidate.name.equals(nodeName))
						|| ((element != null) && (candidate.source == element))) {
					return candidate;
				}
				candidate = candidate.findRelative(element, nodeName, target);

				if (candidate != null) {
					return candidate;
				}
			}
		} else {
			logProblem("non-CH relationship");
		}

		return null;
	}

	/**
	 * Writes each constraint's label, its reference or fixed value, and its operator to the debug
	 * log.
	 */
	final void logActiveConstraints() {
		for (LayoutConstraint cons : (List<LayoutConstraint>) this.constraints) {
			DebugLog.logString(11, "  activeConstraint %s := ", cons.label);
			if (cons.styleRef != null)
				DebugLog.logf(11, cons.styleRef.name + ":" + cons.extra + " * %.2f",
						Double.valueOf(cons.numberValue.doubleValue()));
			else if (cons.secondNumber != null)
				DebugLog.logf(11, "%.2f", Double.valueOf(cons.secondNumber.doubleValue()));
			else {
				DebugLog.log(11, "<no value>");
			}

			if (cons.text != null)
				DebugLog.logString(11, " op=%s\n", cons.text);
			else
				DebugLog.log(11, "\n");
		}
	}

	/**
	 * Requires a non-null parent. Position is first seeded from the previous sibling and size from
	 * an inheriting parent, so later constraints see these as already set.
	 */
	final void applyConstraints(int fontSize) {
		if (this.prevSibling != null) {
			this.values.setValue("l", this.prevSibling.values.get("l"));
			this.values.setValue("t", this.prevSibling.values.get("t"));
		}

		if (this.parent.inheritsHeight) {
			this.values.setValue("h", this.parent.values.get("h"));
		}

		if (this.parent.inheritsWidth) {
			this.values.setValue("w", this.parent.values.get("w"));
		}

		int n = this.constraints.size();
		int offense = 0;

		// Constraints that refer to this node itself are moved to the end so they read values the
		// others produced. For example, [A(self), B, C] becomes [B, C, A] with offense 1. At k=2,
		// the test 2 < 3-1-1 fails, so A is applied without another move. The offense bound stops
		// endless rotation.
		for (int k = 0; k < n; k++) {
			LayoutConstraint tempCn = (LayoutConstraint) this.constraints.get(k);

			while (tempCn.styleRef != null) {
				if ((tempCn.styleRef.equals(this)) && (k < n - 1 - offense)) {
					this.constraints.remove(k);
					this.constraints.add(tempCn);
					tempCn = (LayoutConstraint) this.constraints.get(k);
					offense++;
				} else {
					break;
				}
			}
			applyConstraint(this, tempCn, fontSize, true);
		}

		// Resolution runs only after every constraint has written into the store.
		this.values.resolve(this);
	}

	/**
	 * When flag is false, most debug output is suppressed; recursive re-evaluation of a referenced
	 * node passes false.
	 */
	private void applyConstraint(LayoutNode node, LayoutConstraint constraint, int fontSize, boolean flag) {
		if (flag) {
			DebugLog.logString(11, "  applying constraint %s := ", constraint.label);
		}
		String lhs = constraint.label.toLowerCase();

		boolean isLeft = (lhs.equals("l")) || (lhs.equals("r")) || (lhs.equals("ctrx"));

		boolean isTop = (lhs.equals("t")) || (lhs.equals("b")) || (lhs.equals("ctry"));

		boolean isFont = (lhs.equalsIgnoreCase("primfontsz")) || (lhs.equalsIgnoreCase("secfontsz"));

		boolean isMargin = (lhs.equals("lmarg")) || (lhs.equals("rmarg")) || (lhs.equals("tmarg"))
				|| (lhs.equals("bmarg"));

		if (!lhs.equals("w")) {
			lhs.equals("h");
		}

		// Referenced form: value = referenced node's value for extra times numberValue.
		if (constraint.styleRef != null) {
			String refLabel = constraint.extra.toLowerCase();

			boolean refIsFont = (refLabel.equalsIgnoreCase("primfontsz")) || (refLabel.equalsIgnoreCase("secfontsz"));

			boolean refIsWH = (refLabel.equals("w")) || (refLabel.equals("h"));
			double refValue;
			LayoutNode refNode;
			// When the referenced node lacks a font value and a real fontSize (not 0 or 1000) is
			// given, that size is stored as this node's primfontsz.
			if ((refIsFont) && (fontSize != 0) && (fontSize != 1000)
					&& (!constraint.styleRef.values.has(refLabel))) {
				node.values.setValue("primfontsz", fontSize);
			}

			if ((LayoutAlgorithm.CONN.equals(node.kind)) && (lhs.equals("diam"))) {
				node.extras.put("originnode", constraint.styleRef.name);
			}

			if (constraint.styleRef.values.has(refLabel)) {
				refValue = constraint.styleRef.values.get(refLabel);

				// A real font size passed in replaces the referenced font size.
				if ((refIsFont) && (!isFont) && (fontSize != 0) && (fontSize != 1000)) {
					refValue = fontSize;

					node.values.setValue("fontSz", refValue);
				}

				// A negative value means the referenced node's value is still unresolved. Its
				// first constraint with the same label is re-applied; if the result is still
				// negative, its absolute value is used. If no constraint has that label, 0 is
				// used.
				if (refValue < 0.0D) {
					refNode = constraint.styleRef;
					boolean foundState = false;

					Iterator cit = refNode.constraints.iterator();
					while (cit.hasNext()) {
						LayoutConstraint cons = (LayoutConstraint) cit.next();
						if (cons.label.equalsIgnoreCase(refLabel)) {
							foundState = true;

							DebugLog.log(11, " [reevaluate " + refNode.name + ".activeConstraint " + cons.label
									+ " := ");

							applyConstraint(refNode, cons, fontSize, false);

							refValue = refNode.values.get(refLabel);

							if (refValue < 0.0D) {
								logProblem(refNode.name + "." + refLabel + " is not resolved, returning ABS.");

								refValue = -refValue;
							}

							if (cons.styleRef != null) {
								DebugLog.logf(11, cons.styleRef.name + ":" + cons.extra + " * %.2f = %.2f] ",
										Double.valueOf(cons.numberValue.doubleValue()), Double.valueOf(refValue));
							}

							break;
						}
					}

					// no constraint of the referenced node defines the value
					if (!foundState) {
						refValue = 0.0D;
					}
				}
			} else {
				// The referenced value does not exist yet, so minus the factor is stored as an
				// unresolved marker and processing stops.
				if (flag) {
					DebugLog.logf(11, "  " + constraint.styleRef.name + ":" + constraint.extra + " * %.2f",
							Double.valueOf(constraint.numberValue.doubleValue()));

					DebugLog.log(11, " => ref not set, return -fact\n");
				}

				node.values.setValue(constraint.label, -constraint.numberValue.doubleValue());

				return;
			}

			// Example: factor 0.5 with referenced w = 40 gives 20.
			refValue *= constraint.numberValue.doubleValue();

			if (flag) {
				DebugLog.logf(11, constraint.styleRef.name + ":" + constraint.extra + " * %.2f",
						Double.valueOf(constraint.numberValue.doubleValue()));
			}

			// 0.35277... converts points to millimetres
			if ((isMargin) && (refIsWH) && (constraint.numberValue.doubleValue() > 1.0D)) {
				refValue *= 0.35277777777777775D;
				if (flag) {
					DebugLog.log(11, " (REF primFontSz to MM)");
				}
			}

			boolean pointsConverted;
			// A font size in points is scaled to millimetres for any non-font target, e.g. 12 pt
			// becomes about 4.23 mm. A margin set from a font also sets the matching has*Margin
			// flag.
			if ((refIsFont) && (!isFont)) {
				pointsConverted = true;

				refValue *= 0.35277777777777775D;
				if (flag) {
					DebugLog.log(11, " (points are converted to MM)");
				}
				if (lhs.equalsIgnoreCase("lmarg")) {
					node.hasLeftMargin = true;
				}
				if (lhs.equalsIgnoreCase("rmarg")) {
					node.hasRightMargin = true;
				}
				if (lhs.equalsIgnoreCase("tmarg")) {
					node.hasTopMargin = true;
				}
				if (lhs.equalsIgnoreCase("bmarg"))
					node.hasBottomMargin = true;
			} else {
				pointsConverted = false;
			}

			// A position taken from a width or height is offset by the referenced node's own l/t
			// plus its shift. For example, r := w * 1 with l = 10, hShift = 5, w = 40 gives 55.
			if ((isLeft) && (refIsWH)) {
				refValue += constraint.styleRef.values.get("l") + constraint.styleRef.hShift;
			} else if ((isTop) && (refIsWH))
				refValue += constraint.styleRef.values.get("t") + constraint.styleRef.vShift;

			// A label that is still unset always takes the value. Otherwise the operator decides:
			// lte keeps the smaller value, gte keeps the larger, and equ overwrites only when the
			// reference is this node or its previous sibling.
			if (!node.values.has(constraint.label)) {
				node.values.setValue(constraint.label, refValue);
				if (flag)
					DebugLog.logf(11, " => %.2f\n", Double.valueOf(refValue));
			} else if (constraint.text != null) {
				double currentValue = node.values.get(constraint.label);

				if (constraint.text.equalsIgnoreCase("lte")) {
					if (currentValue > refValue) {
						node.values.setValue(constraint.label, refValue);
						if (flag)
							DebugLog.logf(11, " => (LTE) %.2f\n", Double.valueOf(refValue));
					} else if (flag) {
						DebugLog.log(11, " (LTE) did not change\n");
					}
				} else if (constraint.text.equalsIgnoreCase("gte")) {
					if (currentValue < refValue) {
						node.values.setValue(constraint.label, refValue);
						if (flag)
							DebugLog.logf(11, " => (GTE) %.2f\n", Double.valueOf(refValue));
					} else if (flag) {
						DebugLog.log(11, " (GTE) did not change\n");
					}
				} else if (constraint.text.equalsIgnoreCase("equ")) {
					if ((node == constraint.styleRef) || (node.prevSibling == constraint.styleRef)) {
						node.values.setValue(constraint.label, refValue);
						if (flag)
							DebugLog.logf(11, " => (EQU) %.2f\n", Double.valueOf(refValue));
					} else if (flag) {
						DebugLog.log(11, " (EQU) did not change\n");
					}
				} else if ((constraint.text.equalsIgnoreCase("none")) && (flag))
					DebugLog.log(11, " (NONE) did not change\n");
			} else if (((constraint.numberValue.doubleValue() != 1.0D) && (!pointsConverted))
					|| ((constraint.numberValue.doubleValue() == 1.0D)
							&& (!constraint.label.equals(constraint.extra)))) {
				node.values.setValue(constraint.label, refValue);
				if (flag)
					DebugLog.logf(11, " => %.2f\n", Double.valueOf(refValue));
			} else {
				// Otherwise the node keeps its value, and the computed w/h goes to the host
				// target's output size instead.
				if (node.hostTarget != null) {
					if (lhs.equals("w"))
						node.hostTarget.outW = refValue;
					if (lhs.equals("h"))
						node.hostTarget.outH = refValue;
				}
				if (flag) {
					DebugLog.log(11, " did not change\n");
				}
			}
		} else if (constraint.secondNumber != null) {
			double setValue = constraint.secondNumber.doubleValue();
			if (flag) {
				DebugLog.logf(11, "%.2f", Double.valueOf(constraint.secondNumber.doubleValue()));
			}

			if ((isMargin) && (setValue != 0.0D)) {
				if (flag) {
					DebugLog.log(11, "<absoulte value not allowed!>\n");
				}
			} else if ((!constraint.secondNumber.isInfinite()) && (!constraint.secondNumber.isNaN())) {
				// A value of exactly 1.0 for an unset label first copies the parent's value.
				if ((!node.values.has(lhs)) && (setValue == 1.0D)) {
					node.values.setValue(lhs, node.parent.values.get(lhs));
					DebugLog.log(11, " (from parent)");
				}

				if (lhs.equalsIgnoreCase("primfontsz")) {
					node.primFontSize = setValue;
				}

				if (lhs.equalsIgnoreCase("secfontsz")) {
					node.secFontSize = setValue;
				}

				// Fixed positions are relative to the parent. For example, l = 5 with parent l =
				// 20 stores 25.
				if (isLeft) {
					setValue += node.parent.values.get("l");

					DebugLog.log(11, " (adj.to parL)");
				} else if (isTop) {
					setValue += node.parent.values.get("t");

					DebugLog.log(11, " (adj.to parT)");
				}

				// A width or height of 1 under a parent that passes down that dimension overwrites
				// an existing value; otherwise existing values are kept.
				boolean forceApply = ((lhs.equals("w")) && (setValue == 1.0D) && (node.parent.inheritsWidth))
						|| ((lhs.equals("h")) && (setValue == 1.0D) && (node.parent.inheritsHeight));

				if ((node.values.has(lhs)) && (!forceApply)) {
					if (flag) {
						DebugLog.logf(11, " is already set, do not change to %.2f\n", Double.valueOf(setValue));
					}
				} else {
					node.values.setValue(lhs, setValue);
					if (flag)
						DebugLog.logf(11, " => %.2f\n", Double.valueOf(setValue));
				}
			} else if (flag)
				logProblem("Skipping bogus value");
		} else if (constraint.label.equals("l")) {
			if (flag) {
				DebugLog.log(11, "<no value: using parent>\n");
			}
			node.values.setValue(constraint.label, node.parent.values.get("l") + node.parent.hShift);
		} else if (constraint.label.equals("t")) {
			if (flag) {
				DebugLog.log(11, "<no value: using parent>\n");
			}
			node.values.setValue(constraint.label, node.parent.values.get("t") + node.parent.vShift);
		} else if ((node.elementType != null) && (node.elementType.equals("line"))
				&& ((constraint.label.equals("w")) || (constraint.label.equals("h")))) {
			if (flag) {
				DebugLog.log(11, "<no value, set to 0.1>\n");
			}
			node.values.setValue(constraint.label, 0.1D);
		} else if ((lhs.equalsIgnoreCase("lmarg")) || (lhs.equalsIgnoreCase("rmarg"))
				|| (lhs.equalsIgnoreCase("tmarg")) || (lhs.equalsIgnoreCase("bmarg"))) {
			if (flag) {
				DebugLog.log(11, "<no value, set to 0>\n");
			}
			node.values.setValue(constraint.label, 0.0D);
		} else if (flag) {
			DebugLog.log(11, "<definition, no value>\n");
		}
	}

	/**
	 * Rule values are written over current values. Font sizes go under a separate "...Ruled" key,
	 * e.g. primFontSzRuled, so the constraint-derived size is kept. For font rules only the value
	 * must be finite; for others the factor must be finite too.
	 */
	final void applyRules() {
		boolean override = false;

		if ((this.ruleSet != null) && (this.ruleSet.factors != null)) {
			int n = this.ruleSet.factors.size();

			for (int i = 0; i < n; i++) {
				LayoutRuleElement scaEl = (LayoutRuleElement) this.ruleSet.factors.get(i);

				String typeLabel = scaEl.type.getName();

				String refLabel = null;

				if ((typeLabel.equals("primFontSz")) || (typeLabel.equals("secFontSz"))) {
					refLabel = typeLabel + "Ruled";
					override = true;
				} else {
					refLabel = typeLabel;
					override = false;
				}
				if ((!Double.isNaN(scaEl.value.doubleValue()))
						&& (!Double.isInfinite(scaEl.value.doubleValue()))
						&& ((override) || ((!Double.isNaN(scaEl.factor.doubleValue()))
								&& (!Double.isInfinite(scaEl.factor.doubleValue()))))) {
					DebugLog.logf(11, "  applying rule for " + refLabel + " := %.2f\n",
							Double.valueOf(scaEl.value.doubleValue()));

					if (this.values.has(refLabel)) {
						this.values.remove(refLabel);
					}
					this.values.setValue(refLabel, scaEl.value.doubleValue());
				}
			}
		}
	}

	/**
	 * Called on each child so that a composite parent records the largest child width and height
	 * seen so far. Nodes without a parent or parent kind do nothing.
	 */
	public final void accumulateMax() {
		if ((this.parent == null) || (this.parent.kind == null)) {
			return;
		}

		if (this.parent.kind.equals(LayoutAlgorithm.COMPOSITE)) {
			double parentX = this.values.get("w");
			double parentY = this.values.get("h");

			if (parentX > this.parent.hMax) {
				this.parent.hMax = parentX;
			}

			if (parentY > this.parent.vMax)
				this.parent.vMax = parentY;
		}
	}

	/**
	 * Must run after every child has called accumulateMax. With no reported child, the maximum
	 * becomes the node's own size, giving a zero shift. Case 1 centres and case 2 uses all spare
	 * room. For example, w = 100, hMax = 60: case 1 gives 20 and case 2 gives 40. Negative room
	 * clamps to 0, and other align values leave the shift unchanged.
	 */
	public final void computeShifts() {
		if (this.kind == null) {
			return;
		}

		if (this.kind.equals(LayoutAlgorithm.COMPOSITE)) {
			DebugLog.logf(11, "Composite hMax=%.2f vMax=%.2f", Double.valueOf(this.hMax), Double.valueOf(this.vMax));

			double value35 = this.values.get("w");

			if (this.hMax == 0.0D) {
				this.hMax = value35;
			}

			switch (this.hAlign) {
			case 0:
				this.hShift = 0.0D;

				break;
			case 1:
				this.hShift = Math.max(0.0D, (value35 - this.hMax) / 2.0D);

				break;
			case 2:
				this.hShift = Math.max(0.0D, value35 - this.hMax);
			}

			double value36 = this.values.get("h");

			if (this.vMax == 0.0D) {
				this.vMax = value36;
			}

			switch (this.vAlign) {
			case 0:
				this.vShift = 0.0D;

				break;
			case 1:
				this.vShift = Math.max(0.0D, (value36 - this.vMax) / 2.0D);

				break;
			case 2:
				this.vShift = Math.max(0.0D, value36 - this.vMax);
			}

			DebugLog.logf(11, " hShift=%.2f vShift=%.2f\n", Double.valueOf(this.hShift),
					Double.valueOf(this.vShift));
		}
	}

	/**
	 * These four getters truncate the stored double to an int.
	 */
	final int getPrimFontSize() {
		return (int) this.values.get("primFontSz");
	}

	final int getPrimFontSizeRuled() {
		return (int) this.values.get("primFontSzRuled");
	}

	final int getSecFontSize() {
		return (int) this.values.get("secFontSz");
	}

	final int getSecFontSizeRuled() {
		return (int) this.values.get("secFontSzRuled");
	}

	/**
	 * Debug-level message marked with an "oops" prefix.
	 */
	private static void logProblem(String msg) {
		DebugLog.logString(11, "!!!oops: %s\n", msg);
	}
}
