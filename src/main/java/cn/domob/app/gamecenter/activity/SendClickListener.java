/*
 * Shows a long toast on the owner's activity telling the user to connect to a friend before
 * sending.
 */
package cn.domob.app.gamecenter.activity;

import android.view.View;
import android.widget.Toast;

final class SendClickListener implements View.OnClickListener {
  final TransmissionViews owner;

  SendClickListener(TransmissionViews owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Toast.makeText(owner.activity, "请先和基友建立连接，再点击发送！", Toast.LENGTH_LONG).show();
  }
}
