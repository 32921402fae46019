package com.evvolia.jigsawgoo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
