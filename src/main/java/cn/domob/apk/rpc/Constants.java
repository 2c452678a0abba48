/*
 * Declares a final class with no members.
 */
package cn.domob.apk.rpc;

public final class Constants {
}
