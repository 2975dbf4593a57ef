package com.teltavel.gzombie;



final public class BuildConfig {
	
    public static final boolean DEBUG = false;
    
}
