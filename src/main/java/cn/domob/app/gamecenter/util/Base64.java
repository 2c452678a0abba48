/*
 * Sizes the output buffer exactly from the input length and the Base64Encoder padding and newline
 * flags, then lets the encoder fill it.
 */
package cn.domob.app.gamecenter.util;

/**
 * 用于base64编码
 * 
 */
public class Base64 {

	/**
	 * Encodes all bytes from the specified byte array into a newly-allocated
	 * byte array using the {@link Base64} encoding scheme.
	 * 
	 * @param src
	 *            the byte array to encode
	 * @return A newly-allocated byte array containing the resulting encoded
	 *         bytes.
	 */
	public static byte[] encode(byte[] src) {
		int origLen = src.length;
		Base64Encoder encoder = new Base64Encoder();
		// Each full 3-byte group becomes 4 characters; for 10 bytes that gives 12, plus 4 with
		// padding or 2 without for the last single byte.
		int len = origLen / 3 * 4;
		if (encoder.doPadding) {
			if (origLen % 3 > 0) {
				len += 4;
			}
		} else {
			switch (origLen % 3) {
			case 2:
				len += 3;
				break;
			case 1:
				len += 2;
				break;
			}
		}
		// one line break (CR LF or LF) per 57 input bytes
		if (encoder.doNewLine && origLen > 0) {
			len += (encoder.doCrLf ? 2 : 1) * ((origLen - 1) / 57 + 1);
		}

		encoder.buffer = new byte[len];
		encoder.process(src, origLen);
		assert encoder.position == len;
		return encoder.buffer;
	}

	// Cannot be instantiated.
	private Base64() {
	}
}
