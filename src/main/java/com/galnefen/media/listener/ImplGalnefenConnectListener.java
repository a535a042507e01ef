/*
 * Turns failed player callback codes into a short toast, allowing one retry first. Init, login and
 * topic-login share one retry flag, and a successful topic login requests a topic follow whose
 * result arrives in onFollowTopic.
 */
package com.galnefen.media.listener;

import android.content.Context;
import android.widget.Toast;

import com.galnefen.media.IPlayer;
import com.galnefen.media.ui.R;

public class ImplGalnefenConnectListener implements IPlayer.OnGalnefenConnCallback {
    private final Context applicationContext;
    private final IPlayer mIPlayer;
    /**
     * Never cleared, so one failure in any of onInit, onLogin or onloginTopic uses up the retry
     * for all of them.
     */
    private boolean hasRetry = false;

    public ImplGalnefenConnectListener(Context context) {
        this.applicationContext = context.getApplicationContext();
        mIPlayer = IPlayer.getInstance(applicationContext);
    }

    @Override
    public void onInit(int code) {
        showTips(code);
    }

    // On the first failure a retry is attempted; later failures show a tip
    private void showTips(int code) {
        if (!isSuccess(code)) {
            // Exceptions from the toast or from retryOnce are caught and printed so the callback
            // returns normally.
            try {
                if (hasRetry) {
                    Toast.makeText(applicationContext, R.string.x1player_msg_tips,
                            Toast.LENGTH_SHORT).show();
                } else {
                    hasRetry = true;
                    retryOnce();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void retryOnce() {

    }

    @Override
    public void onLogin(int code) {
        showTips(code);
    }

    @Override
    public void onGetHistory(int resultCode) {

    }

    @Override
    public void onloginTopic(int code) {
        // On success this only requests the follow, since showTips then does nothing.
        if(isSuccess(code)) {
            mIPlayer.followTopic();
        }
        showTips(code);
    }

    @Override
    public void onLogoutTopic(int resultCode) {

    }

    @Override
    public void onFollowTopic(int resultCode) {
        // Same codes as isSuccess, but follow failures toast at once without a retry.
        boolean isSuccess = resultCode == 0 || resultCode == -29;
        if (!isSuccess) {
            try {
                Toast.makeText(applicationContext, R.string.x1player_msg_tips,
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUnFollowTopic(int resultCode) {

    }

    /**
     * Codes 0 and -29 both count as success; any other, e.g. 1, is a failure.
     */
    private boolean isSuccess(int code) {
        return code == 0 || code == -29;
    }

    
}
