package com.zalnelor.tools.audio;

import android.content.Context;

/**
 * The game's background music. It keeps the context it is created with.
 */
public class ZalnelorMusic
{
    private final Context mContext;

    public ZalnelorMusic(Context context)
    {
        mContext = context;
    }
}
