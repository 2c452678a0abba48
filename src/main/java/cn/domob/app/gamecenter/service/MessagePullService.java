/*
 * Runs a background service that pulls push messages from a server on a repeating alarm and shows
 * them as notifications. onCreate sets a broadcast alarm only when a network is connected, and
 * otherwise stops the service. Each start command is queued to a ServiceHandler on a private
 * HandlerThread, which calls handleIntent. handleIntent starts a PullMessageTask thread for the
 * network call, and its result returns through resultHandler, a PullMessageHandler. The looper and
 * handler are static, so every instance shares them, and they must be rebuilt after onDestroy
 * clears them.
 */
package cn.domob.app.gamecenter.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.boot.PullMessageBroadcast;
import cn.domob.app.gamecenter.model.PushMessage;
import cn.domob.app.gamecenter.util.Logger;
import cn.domob.app.gamecenter.util.PullNotification;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 动态拉取消息
 * 
 */
public class MessagePullService extends Service {
	@SuppressWarnings("unused")
	private static Logger logger = new Logger(MessagePullService.class.getSimpleName());

	/**
	 * Shared with onStartCommand, which builds a new thread whenever this is null or its thread
	 * has died.
	 */
	private volatile static Looper serviceLooper;
	private volatile static ServiceHandler serviceHandler;
	Gson jsonParser;
	SharedPreferences preferences;
	Handler resultHandler;
	Context context;
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	
	public MessagePullService() {
		// Android runs the service constructor on the main thread, so this Handler binds to the
		// main looper and PullMessageTask results are handled there.
		resultHandler = new PullMessageHandler(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		preferences = getSharedPreferences("DomobGameCenter", Context.MODE_PRIVATE);
		jsonParser = new GsonBuilder().create();
		context = this;
		
		HandlerThread handlerThread = new HandlerThread("gamecent.Service");
		handlerThread.start();

		serviceLooper = handlerThread.getLooper();
		serviceHandler = new ServiceHandler(this, serviceLooper);

		connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
		
		// Without a connected network no alarm is scheduled and the service asks to stop.
		if(networkInfo != null && networkInfo.isConnected()) {
		    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		    Intent i = new Intent(this, PullMessageBroadcast.class);
		    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		    // The first broadcast fires 2 minutes from now (2*60*1000 = 120000 ms) and then every
		    // 20 minutes (1200000 ms). RTC_WAKEUP wakes the device. Reusing the same PendingIntent
		    // with FLAG_UPDATE_CURRENT makes a later onCreate replace this alarm rather than add a
		    // second one.
		    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 2*60*1000+System.currentTimeMillis(), 20*60*1000, pendingIntent);
		} else{
			stopSelf();  
		}  
	} 

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (serviceLooper == null || serviceHandler.getLooper().getThread() == null || !serviceHandler.getLooper().getThread().isAlive()) {
            /* Need to create the background thread. */
            HandlerThread bgThread = new HandlerThread("gamecent.Service");
            bgThread.start();

            serviceLooper = bgThread.getLooper();
            serviceHandler = new ServiceHandler(this, serviceLooper);
        }
        if (serviceHandler != null) {
            Message msg = serviceHandler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            serviceHandler.sendMessage(msg);
        }

        // START_STICKY lets the system restart the service after it is killed, possibly with a
        // null intent, which handleIntent ignores.
        return START_STICKY;
	}

	protected final void handleIntent(Intent intent) {
		// Only the PULL action does anything; a null intent or any other action is dropped.
		if(intent != null && "cn.domob.gamecent.action.PULL".equals(intent.getAction())) {
			new Thread(new PullMessageTask(this)).start();
			// A value of -1 means no reminder period has started, so the first pull only records
			// the current time.
			Long longV = preferences.getLong("STARTPTIME", -1);
			if(longV == -1) {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putLong("STARTPTIME", System.currentTimeMillis());
				editor.commit();
			} else {
				// 40*60*60*1000 = 144000000 ms, which is 40 hours since STARTPTIME; for example, a
				// pull 41 hours after the recorded time shows the reminder.
				if(System.currentTimeMillis() - longV >= 40* 60* 60*1000) {
					// The fixed id -1 marks this local reminder, and it is never written to
					// pullMessageId.
					PushMessage message = new PushMessage();
					message.setId("-1");
					message.setTitle(context.getString(R.string.pull_message_title));
					message.setContent(context.getString(R.string.pull_message_content));
					new PullNotification(context, message).show();
					// 提醒之后重新计时，不在每次拉取时重复提醒
					preferences.edit().putLong("STARTPTIME", System.currentTimeMillis()).commit();
				}
			}	
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting ends the HandlerThread, and nulling the statics makes onStartCommand build a
		// new one if the service starts again.
		serviceLooper.quit();
        serviceLooper = null;
        serviceHandler = null;
	}
}
