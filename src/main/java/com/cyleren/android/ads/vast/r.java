package com.cyleren.android.ads.vast;

final class r {

    r(VastMediaController controller)
    {
    }
}
