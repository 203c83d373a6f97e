package com.cyleren.android.ads.vast;

final class v {

    v(VastMediaController controller)
    {
    }
}
