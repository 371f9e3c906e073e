package com.talviza.bnsdrive.himchan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
