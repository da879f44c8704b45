/*
 * Failure screen that runs UWinActivity's flow with its own layout, the wrong sound and the
 * error-count key.
 */
package com.bravedex.speedreading.ui.activity;

import com.bravedex.speedreading.R;
import com.bravedex.speedreading.constants.Constants;

/**
 * 失败界面：同过关界面，播放失败的声音，点错的次数+1
 */
public class UFaild extends UWinActivity {

    public UFaild() {
        super(R.layout.ufaild_activity, R.raw.wrong, Constants.SP_FINDPARTNER_ERROR);
    }
}
