package com.cyleren.android.ads.vast;

final class u {

    u(VastMediaController controller)
    {
    }
}
