// Stand-in for the cocos2d-x engine's activity.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.WindowManager;

public class Cocos2dxActivity extends Activity {

    /**
     * Empty in this stub, so the value changes nothing, unlike the engine's activity, which uses
     * it to show or hide the system's virtual buttons.
     */
    public void setEnableVirtualButton(boolean value) {
    }

    public void setKeepScreenOn(boolean value) {
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setFlags(value ? flag : 0, flag);
    }
}
