/*
 * Lets the user edit a stored phone name. onCreate sizes each view of the update_user layout from
 * ScreenMetrics, fills the name box from the phoneName preferences, and wires three click
 * listeners. The confirm text saves the box's text under userName and finishes, while the back
 * layout and back button finish without saving.
 */
package cn.domob.app.gamecenter.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.domob.app.gamecenter.R;
import cn.domob.app.gamecenter.display.ScreenMetrics;
import cn.domob.app.gamecenter.util.Logger;

public class UpdateUserActivity extends Activity {

    private static Logger LOG = new Logger(UpdateUserActivity.class
            .getSimpleName());

    private RelativeLayout topLayout;
    private RelativeLayout backLayout;
    private Button backButton;
    private TextView tipText;
    private RelativeLayout userImgLayout;
    private ImageView phoneImage;
    private TextView mestipText;
    /**
     * Left package-visible, unlike the other views; the confirm listener reads it when saving.
     */
    EditText nameEdit;
    private TextView sureText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_user);
        
        this.topLayout = (RelativeLayout)findViewById(R.id.update_top_id);
        // The top bar height uses heightScale while most other sizes use scale, so it follows
        // screen height: a heightScale of 2 gives 88 pixels.
        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                (int)(ScreenMetrics.heightScale*44));
        this.topLayout.setLayoutParams(topLayoutParams);
        
        this.backLayout = (RelativeLayout)findViewById(R.id.update_top_back_layoutid);
        // The 90 by 60 back layout is a larger touch area than the 36 by 36 button centred in it,
        // so taps near the button still go back.
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams((int)(ScreenMetrics.scale*90),(int)(ScreenMetrics.scale*60));
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backLayout.setLayoutParams(backLayoutParams);
        
        this.backButton = (Button)findViewById(R.id.update_top_backid);
        RelativeLayout.LayoutParams backButtonParams = new RelativeLayout.LayoutParams((int)(ScreenMetrics.scale*36),
                (int)(ScreenMetrics.scale*36));
        backButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backButton.setLayoutParams(backButtonParams);
        
        this.tipText = (TextView)findViewById(R.id.update_tiptext_id);
        this.tipText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams tipTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,(int) (ScreenMetrics.scale*93));
        // Text sizes multiply a base size by textScale, so fonts scale along with the layout.
        tipText.setTextSize(ScreenMetrics.titleTextSize*ScreenMetrics.textScale);
        // RelativeLayout rules refer to sibling ids, so each BELOW or RIGHT_OF rule here needs
        // that id to exist in update_user.
        tipTextParams.addRule(RelativeLayout.BELOW,R.id.update_top_id);
        tipText.setLayoutParams(tipTextParams);
        
        this.userImgLayout = (RelativeLayout)findViewById(R.id.update_userimg_layoutid);
        // The user image block is 453 by 104 scaled units, centred horizontally below the tip text
        // with an 18-unit gap.
        RelativeLayout.LayoutParams userImgLayoutParams = new RelativeLayout.LayoutParams((int)(ScreenMetrics.scale*453),(int)(ScreenMetrics.scale*104));
        userImgLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        userImgLayoutParams.addRule(RelativeLayout.BELOW,R.id.update_tiptext_id);
        userImgLayoutParams.topMargin = (int)(ScreenMetrics.scale*18);
        userImgLayout.setLayoutParams(userImgLayoutParams);
        
        this.phoneImage = (ImageView)findViewById(R.id.user_phoneimg_id);
        RelativeLayout.LayoutParams phoneImageParams = new RelativeLayout.LayoutParams((int)(ScreenMetrics.scale*85),(int)(ScreenMetrics.scale*85));
        phoneImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
        phoneImageParams.leftMargin = (int)(ScreenMetrics.scale*20);
        phoneImage.setLayoutParams(phoneImageParams);
        
        this.mestipText = (TextView)findViewById(R.id.update_mestip_id);
        RelativeLayout.LayoutParams mestipTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The hint text and the edit box both sit to the right of the phone image, with the box
        // below the hint, forming a column beside the picture.
        mestipTextParams.addRule(RelativeLayout.RIGHT_OF,R.id.user_phoneimg_id);
        mestipTextParams.leftMargin = (int)(ScreenMetrics.scale*10);
        mestipTextParams.topMargin = (int)(ScreenMetrics.scale*15);
        mestipText.setLayoutParams(mestipTextParams);
        
        this.nameEdit = (EditText)findViewById(R.id.update_edit_textid);
        nameEdit.setTextSize(ScreenMetrics.inputTextSize*ScreenMetrics.textScale);
        RelativeLayout.LayoutParams nameEditParams = new RelativeLayout.LayoutParams((int)(ScreenMetrics.scale*245),(int)(ScreenMetrics.scale*40));
        nameEditParams.addRule(RelativeLayout.RIGHT_OF,R.id.user_phoneimg_id);
        nameEditParams.addRule(RelativeLayout.BELOW,R.id.update_mestip_id);
        nameEditParams.leftMargin = (int)(ScreenMetrics.scale*10);
        nameEditParams.topMargin = (int)(ScreenMetrics.scale*5);
        nameEdit.setLayoutParams(nameEditParams);
        
        this.sureText = (TextView)findViewById(R.id.update_sureid);
        sureText.setTextSize(ScreenMetrics.buttonTextSize*ScreenMetrics.textScale);
        RelativeLayout.LayoutParams sureTextParams = new RelativeLayout.LayoutParams((int) (ScreenMetrics.scale*77),
                (int) (ScreenMetrics.scale*100));
        // The confirm text is pinned to its parent's right edge; with no vertical rule it stays at
        // the top.
        sureTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sureText.setLayoutParams(sureTextParams);
        
        // The save below writes to the same file and key.
        final SharedPreferences sharedPre = getSharedPreferences("phoneName", MODE_PRIVATE);
        try {
            // A missing key returns "none"; both that and an empty saved name fall back to
            // Build.MODEL, so the box shows the device model instead of an empty name.
            String userName = sharedPre.getString("userName", "none");
            if (userName.equals("none") || userName.equals("")) {
                nameEdit.setText(android.os.Build.MODEL);

            } else {
                nameEdit.setText(userName);
            }
        } catch (Exception e) {
            Logger logger = LOG;
            String message = "getPhoneName() error:" + e.getMessage();
        }
        
        /**
         * 确定按钮（更新名字)
         */
        sureText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // commit writes synchronously. An empty box is saved as "", which the next
                // onCreate replaces with the device model.
                final Editor editor = sharedPre.edit();
                editor.putString("userName", nameEdit.getText().toString());
                editor.commit();
                finish();

            }
        });
        //点击返回键
        backLayout.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Both back controls finish without writing to the preferences, so any edit in the
				// box is dropped.
				finish();
			}
        	
        });
        backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
        	
        });
    }
}
