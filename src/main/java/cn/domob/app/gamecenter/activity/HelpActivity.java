/*
 * Shows the help layout and gives its top back image a HelpCloseListener bound to this activity.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import cn.domob.app.gamecenter.R;

public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_act);

		ImageView backImage = (ImageView) findViewById(R.id.help_top_backid);
		backImage.setOnClickListener(new HelpCloseListener(this));
	}

}
