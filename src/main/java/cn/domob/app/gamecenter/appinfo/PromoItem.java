/*
 * Builds one promotional entry from the first object of a JSON array and arranges its image. A
 * locally stored bitmap is used at once; otherwise a download starts and PromoImageCallback later
 * stores the bitmap or sets failed. Callers should expect getBitmap to return null until that
 * callback runs, and should check isFailed.
 */
package cn.domob.app.gamecenter.appinfo;

import android.content.Context;
import android.graphics.Bitmap;

import cn.domob.app.gamecenter.function.ImageFileLoader;
import cn.domob.app.gamecenter.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoItem {
	
	private static Logger log = new Logger(PromoItem.class.getSimpleName());
    
	private Bitmap bitmap = null;
	private String name;
	private String description;
	private int id;
	private long objId;
	private int type;
	private String picUrl;
	private int total;
	private Context context;
	/**
	 * Package-private so PromoImageCallback in the same package can set it directly.
	 */
	boolean failed = false;

	public boolean isFailed() {
		return failed;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getTotal() {
		return total;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
	
	public long getObjId() {
		return objId;
	}

	public PromoItem(String jsonString, Context ctx) {
		// Null input returns at once, so every field keeps its default and failed stays false.
		if (jsonString == null) {
            return;
        }
        context = ctx;
        try {
            JSONArray array = new JSONArray(jsonString);
            // Only the first element is read; an empty array or any missing key throws
            // JSONException, which sets failed.
            JSONObject obj = array.getJSONObject(0);
            id = obj.getInt("id");
            description = obj.getString("desc");
            name = obj.getString("name");
            objId = obj.getInt("obj_id");
            picUrl = obj.getString("pic");
            type = obj.getInt("type");
            total = obj.getInt("total");

            Bitmap targetBitmap = ImageFileLoader.loadLocalBitmap(picUrl, ctx);
            if (targetBitmap != null) {
                bitmap = targetBitmap;
            } else {
                ImageFileLoader loader = new ImageFileLoader((byte) 0);
                loader.downloadBitmap(picUrl, new PromoImageCallback(this),
                        ctx, true);
            }
        } catch (JSONException e) {
            failed = true;
            e.printStackTrace();
        }
    }
}
