// Stand-in for the Google Mobile Ads SDK: not the real SDK; a request; its builder takes what the callers give and keeps nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    public static class Builder {

        public Builder addKeyword(String keyword) {
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
