package cn.domob.app.gamecenter.uihelper;

import cn.domob.app.gamecenter.connection.RequestCallback;

/**
 * Callback that handles the result of a list data load.
 */
final class DataLoadCallback implements RequestCallback {
    final DataLoadThread loader;

    DataLoadCallback(DataLoadThread owner) {
        this.loader = owner;
    }

    @Override
    public final void onResult(final String result, int pageOffset) {
        // loadingMore stays true while the lists are rebuilt, so StatusPollThread skips its pass
        // instead of reading appInfos halfway through.
        this.loader.owner.loadingMore = true;

        // A null result is reported as empty and not parsed.
        if (result == null) {
            this.loader.owner.dataSource.onEmpty();
            this.loader.owner.loadingMore = false;
            return;
        }

        int offset = this.loader.owner.itemCache.parseJson(result,
                this.loader.owner.activity);
        // A page with fewer than 20 items is taken as the last one. The noMoreData check sets
        // the flag only once.
        if (!this.loader.owner.noMoreData && offset < 20) {
            this.loader.owner.noMoreData = true;
        }
        this.loader.owner.appInfos = this.loader.owner.itemCache.getItems();
        this.loader.owner.initItemStates(
                this.loader.owner.pageOffset, offset);
        // The count adds up across pages, e.g. 20 then 7 gives 27.
        this.loader.owner.itemCount = this.loader.owner.itemCount
                + offset;
        // The first load posts message 1 and reports its count. Later pages post 2 instead.
        if (this.loader.owner.needsInitialLoad) {
            this.loader.owner.needsInitialLoad = false;
            this.loader.owner.loadHandler.sendEmptyMessage(1);
            this.loader.owner.dataSource.onDataCount(offset);
            this.loader.owner.loadHeaderImage();
        } else {
            this.loader.owner.loadHandler.sendEmptyMessage(2);
            this.loader.owner.dataSource.onDataReady();
        }

        this.loader.owner.loadingMore = false;
    }

    @Override
    public final void onError(int error) {
        // If nothing has loaded yet, an error is reported as an empty list, not as an error.
        if (this.loader.owner.needsInitialLoad) {
            this.loader.owner.dataSource.onEmpty();
        } else {
            this.loader.owner.loadHandler.sendEmptyMessage(8);
            this.loader.owner.dataSource.onError();
        }
    }
}
