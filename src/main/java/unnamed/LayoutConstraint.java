/*
 * Plain holder that pairs a layout node reference with three strings and two boxed numbers.
 */
package unnamed;

public final class LayoutConstraint {
   LayoutNode styleRef;
   String text;
   String label;
   String extra;
   Double numberValue;
   Double secondNumber;
}
