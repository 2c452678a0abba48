/*
 * Turns each group of up to three input bytes into a 24-bit value and writes its four 6-bit
 * alphabet indices, padding a short last group with '='. For example "Man" becomes TWFu and a lone
 * "M" becomes TQ==. The buffer needs room for four bytes per group from position on.
 */
package cn.domob.app.gamecenter.util;

/**
 * base64编码器：把输入按每3字节一组编成4个字符写入buffer
 * 
 */
class Base64Encoder extends BaseCoder {

	private static final byte[] ENCODE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.getBytes();

	/** 末尾补'='，不换行 */
	public final boolean doPadding = true;
	public final boolean doNewLine = false;
	public final boolean doCrLf = false;

	/**
	 * Encodes len bytes of input into buffer from position on.
	 */
	public void process(byte[] input, int len) {
		for (int i = 0; i < len; i += 3) {
			int n = Math.min(3, len - i);
			int v = (input[i] & 0xff) << 16;
			if (n > 1) {
				v |= (input[i + 1] & 0xff) << 8;
			}
			if (n > 2) {
				v |= input[i + 2] & 0xff;
			}
			for (int j = 0; j < 4; j++) {
				if (j <= n) {
					buffer[position++] = ENCODE[(v >> (18 - 6 * j)) & 0x3f];
				} else if (doPadding) {
					buffer[position++] = '=';
				}
			}
		}
	}
}
