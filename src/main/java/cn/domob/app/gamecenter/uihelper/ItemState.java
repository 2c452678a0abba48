package cn.domob.app.gamecenter.uihelper;

/**
 * Download state of one row in the listview.
 */
final class ItemState {
    final AppListAdapter owner;
    protected int progress;
    protected boolean active;

    /**
     * A new row starts with progress 0 and inactive.
     */
    private ItemState(AppListAdapter owner) {
        this.owner = owner;
        this.progress = 0;
        this.active = false;
    }

    /**
     * The byte argument is ignored.
     */
    ItemState(AppListAdapter owner, byte unused) {
        this(owner);
    }
}
