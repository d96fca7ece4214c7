/*
 * Device setting whose openFont returns PostScriptGraphics with mode 3 and the PJL flag, logging
 * that flag only when debug logging is enabled.
 */
package unnamed;

final class Psl3Driver extends AbstractDeviceSetting {
	Psl3Driver(String name) {
		super(18, 3, null, name);
	}

	@Override
	public final PrintDriver openFont(String fontName, boolean hasPJL) {
		if(ApplicationLog.isDebugEnabled()) {
			ApplicationLog.info(new StringBuilder("Creating PSL3 driver. PJL ").append(hasPJL ? "supported." : "not supported.").toString());
		}

		return new PostScriptGraphics(3, hasPJL);
	}
}
