/*
 * Touch listener that returns false for every event. Touches are never consumed, so the view's own
 * click handling still runs.
 */
package cn.domob.app.gamecenter.activity;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
  final TransmissionViews owner;

  NoopTouchListener(TransmissionViews owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    return false;
  }
}
