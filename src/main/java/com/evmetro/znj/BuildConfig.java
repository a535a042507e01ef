package com.evmetro.znj;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
