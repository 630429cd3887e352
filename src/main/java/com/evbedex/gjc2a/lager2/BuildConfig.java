package com.evbedex.gjc2a.lager2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
