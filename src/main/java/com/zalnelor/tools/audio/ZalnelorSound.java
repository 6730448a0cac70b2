package com.zalnelor.tools.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's sound effects, kept on a SoundPool that pauses while the game is in the background and
 * is released at the end.
 */
public class ZalnelorSound
{
    private static final int MAX_STREAMS = 5;

    private final SoundPool mSoundPool;

    public ZalnelorSound(Context context)
    {
        mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
    }

    public void onEnterBackground()
    {
        mSoundPool.autoPause();
    }

    public void onEnterForeground()
    {
        mSoundPool.autoResume();
    }

    public void endMethod()
    {
        mSoundPool.release();
    }
}
