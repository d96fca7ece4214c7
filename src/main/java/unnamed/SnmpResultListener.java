/*
 * Callback receiving a numeric message type, a numeric variable id and a value.
 */
package unnamed;

import java.util.EventListener;

public interface SnmpResultListener extends EventListener {
	
	void onResult(final int messageType, final int variableId, final Object value);

}
