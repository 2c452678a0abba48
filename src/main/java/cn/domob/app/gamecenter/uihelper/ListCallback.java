/*
 * List load outcomes: page ready, first page count, empty or failed.
 */
package cn.domob.app.gamecenter.uihelper;

public interface ListCallback {
    void onDataReady();
    void onDataCount(int itemCount);
    void onEmpty();
    void onError();
}
