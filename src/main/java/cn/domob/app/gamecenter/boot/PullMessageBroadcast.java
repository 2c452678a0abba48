/*
 * Turns each broadcast into an explicit startService call on MessagePullService with the pull
 * action and ignores the contents of the incoming intent.
 */
package cn.domob.app.gamecenter.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.domob.app.gamecenter.service.MessagePullService;

/**
 * Fired by MessagePullService's alarm: starts the service to pull a message.
 */
public class PullMessageBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, MessagePullService.class);
		service.setAction("cn.domob.gamecent.action.PULL");
		context.startService(service);
	}
}
