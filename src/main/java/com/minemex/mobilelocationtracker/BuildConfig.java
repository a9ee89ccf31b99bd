package com.minemex.mobilelocationtracker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
