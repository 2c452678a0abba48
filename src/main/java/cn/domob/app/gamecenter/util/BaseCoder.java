/*
 * Output state shared by encoders: the buffer and how far it is filled.
 */
package cn.domob.app.gamecenter.util;

/**
 * 编码基类，
 * 
 */
abstract class BaseCoder {

	/**
	 * Output buffer and the number of bytes written to it.
	 */
	public byte[] buffer;
	public int position;

}
