/*
 * Declares three constants, UNKNOWN, OK and FAIL, with no fields or methods.
 */
package unnamed;

public enum LoadStatus {
	UNKNOWN, OK, FAIL;
}
