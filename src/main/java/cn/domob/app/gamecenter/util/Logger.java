package cn.domob.app.gamecenter.util;

/**
 * describe: logger that holds a log tag
 */
public final class Logger {

	private String tag;

	/**
	 * construction
	 * 
	 * @param tag
	 */
	public Logger(String tag) {
		this.tag = tag;
	}
}
