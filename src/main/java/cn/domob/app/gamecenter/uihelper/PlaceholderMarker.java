/*
 * A final class with no fields or methods.
 */
package cn.domob.app.gamecenter.uihelper;

public final class PlaceholderMarker {
}
