/*
 * Parses a JSON array text into AppInfo objects that accumulate in a single list owned by the
 * instance.
 */
package cn.domob.app.gamecenter.appinfo;

import android.content.Context;

import cn.domob.app.gamecenter.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class represents the result list of a request
 */
public class AppInfoList {

	private static Logger log = new Logger(AppInfoList.class.getSimpleName());
	
    /**
     * Only ever appended to, so repeated parseJson calls add to the earlier results.
     */
    private ArrayList items = new ArrayList();

    public final ArrayList getItems() {
        return items;
    }
    
    /**
     * Returns the array length on success and -1 for null input or bad JSON; objects added before
     * a failing element stay in the list, so a bad third element leaves two items and returns -1.
     */
    public final int parseJson(String jsonString, Context ctx) {
        if (jsonString == null) {
            return -1;
        }
        
        int _count = -1;
        JSONArray array;
        try {
            array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); ++i) {
                JSONObject obj = array.getJSONObject(i);
                AppInfo info = new AppInfo(obj, ctx);
                items.add(info);
                
            }
            _count = array.length();
        } catch (JSONException e) {
            e.printStackTrace();
            
        }
        return _count;
    }

}
