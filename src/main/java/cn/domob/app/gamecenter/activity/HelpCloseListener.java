/*
 * Click listener that finishes the owning HelpActivity on any click, closing that screen.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {
  final HelpActivity owner;

  HelpCloseListener(HelpActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.finish();
  }
}
