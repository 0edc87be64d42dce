package com.renvavel.shabboszmanim.search;

public final class SearchViewStates$NoResults extends SearchViewStates
{
	public static final SearchViewStates$NoResults INSTANCE$1 = new SearchViewStates$NoResults();
	
	/**
	 * The two constants are separate objects. Without an equals override, they compare by
	 * identity.
	 */
	public static final SearchViewStates$NoResults INSTANCE = new SearchViewStates$NoResults();
}
