/*
 * A VideoView with only the plain context constructor and nothing added.
 */
package com.cyleren.android.ads.vast;

import android.content.Context;
import android.widget.VideoView;

public class VastVideoView extends VideoView {

    public VastVideoView(Context context)
    {
        super(context);
    }
}
