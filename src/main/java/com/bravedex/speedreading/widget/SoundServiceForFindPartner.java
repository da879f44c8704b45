/*
 * Hands the superclass constructor the "playing_find" extra key and the findpartnermusic raw
 * resource.
 */
package com.bravedex.speedreading.widget;

import com.bravedex.speedreading.R;

/**
 * 找朋友和记忆方格的背景音乐：intent中"playing_find"为true时循环播放，false时停止
 */
public class SoundServiceForFindPartner extends SoundService {

    public SoundServiceForFindPartner() {
        super("playing_find", R.raw.findpartnermusic);
    }
}
