/*
 * Reads the current GSM cell from the telephony service and passes its cell id, area code, network
 * code and country code to the shared LocationTracker.
 */
package cn.domob.app.gamecenter.device;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

final class CellLookupTask implements Runnable {
	final Context context;
	final LocationTracker locationTracker;

	@Override
	public final void run() {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
			if (tm != null) {
				// The operator string needs at least five characters: the first three are parsed
				// as the country code and the next two as the network code, so "46001" gives mcc
				// 460 and mnc 1.
				if ((tm.getNetworkOperator() != null) && (tm.getNetworkOperator().length() >= 5))
					switch (tm.getPhoneType()) {
					case TelephonyManager.PHONE_TYPE_GSM: {
						CellLocation cl = tm.getCellLocation();
						if (cl != null) {
							int cid = ((GsmCellLocation) cl).getCid();
							int lac = ((GsmCellLocation) cl).getLac();
							int mcc = Integer.valueOf(tm.getNetworkOperator().substring(0, 3)).intValue();
							int mnc = Integer.valueOf(tm.getNetworkOperator().substring(3, 5)).intValue();
							// Arguments go in the order cid, lac, mnc, mcc.
							locationTracker.setCell(cid, lac, mnc, mcc);
						}
						break;
					}
					case TelephonyManager.PHONE_TYPE_CDMA:
					default:
						break;
					}
			}
		} catch (Exception e) {
			// A parse or cast failure is printed and dropped, and no cell is recorded.
			e.printStackTrace();
		}
	}

	CellLookupTask(LocationTracker lt, Context ctx) {
		locationTracker = lt;
		context = ctx;
	}
}
