/*
 * Holds one Intent, stored through its setter.
 */
package cn.domob.app.gamecenter.appinfo;

import android.content.Intent;

public final class IntentHolder{

    private Intent intent;

    public final void setIntent(Intent intent) {
        this.intent = intent;
    }

}
