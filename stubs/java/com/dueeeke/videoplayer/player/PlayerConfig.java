// Stand-in for dueeeke videoplayer: how a video view plays (looping, cache, auto rotate, kept by the player manager).
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    public final boolean isLooping;
    public final boolean isCache;
    public final boolean mAutoRotate;
    public final boolean mAddToPlayerManager;

    private PlayerConfig(Builder builder) {
        isLooping = builder.isLooping;
        isCache = builder.isCache;
        mAutoRotate = builder.mAutoRotate;
        mAddToPlayerManager = builder.mAddToPlayerManager;
    }

    /**
     * This stub builder keeps only these four switches, while the library's builder offers more
     * settings than these.
     */
    public static class Builder {

        private boolean isLooping;
        private boolean isCache;
        private boolean mAutoRotate;
        private boolean mAddToPlayerManager;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        public Builder enableCache() {
            isCache = true;
            return this;
        }

        public Builder autoRotate() {
            mAutoRotate = true;
            return this;
        }

        public Builder addToPlayerManager() {
            mAddToPlayerManager = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
