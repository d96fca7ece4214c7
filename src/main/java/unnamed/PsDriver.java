/*
 * Device setting whose openFont returns PostScriptGraphics with mode 2 and the PJL flag, logging
 * that flag only when debug logging is enabled.
 */
package unnamed;

final class PsDriver extends AbstractDeviceSetting {
	PsDriver(String name) {
		super(18, -1, null, name);
	}

	@Override
	public final PrintDriver openFont(String fontName, boolean hasPJL) {
		if(ApplicationLog.isDebugEnabled()) {
			ApplicationLog.info(new StringBuilder("Creating PS driver. PJL ").append(hasPJL ? "supported." : "not supported.").toString());
		}

		return new PostScriptGraphics(2, hasPJL);
	}
}
