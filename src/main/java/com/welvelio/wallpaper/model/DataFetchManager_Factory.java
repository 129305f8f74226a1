/*
 * Dagger factory held in a single enum constant; every get() or newInstance() call builds a fresh
 * DataFetchManager, and nothing is cached.
 */
package com.welvelio.wallpaper.model;

import dagger.internal.Factory;

public enum DataFetchManager_Factory implements Factory<DataFetchManager> {
	INSTANCE;

	@Override
	@SuppressWarnings("unchecked")
	public DataFetchManager get() {
		return newInstance();
	}
	
	public DataFetchManager newInstance() {
	    return new DataFetchManager();
	  }

	public static Factory<DataFetchManager> create() {
		return INSTANCE;
	}
}
