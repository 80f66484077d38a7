package com.example.unwoproject;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
