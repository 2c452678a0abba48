/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package cn.domob.apk.rpc;

public final class Constants2 {
}
