/*
 * Passes the outcome of a promo image download back to its PromoItem, storing the bitmap or
 * setting the failed flag.
 */
package cn.domob.app.gamecenter.appinfo;

import android.graphics.Bitmap;

import cn.domob.app.gamecenter.function.BitmapCallback;

final class PromoImageCallback implements BitmapCallback {
    final PromoItem owner;

    PromoImageCallback(PromoItem instance) {
        owner = instance;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap marks a failed download, and the item's bitmap stays as it was.
        if (bitmap == null) {
            owner.failed = true;
        } else {
            owner.setBitmap(bitmap);
        }
    }
}
