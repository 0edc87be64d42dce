package com.renvavel.shabboszmanim.search;

public final class SearchViewStates$LoadingState extends SearchViewStates
{
	/**
	 * This state carries no data, so one shared instance serves every use.
	 */
	public static final SearchViewStates$LoadingState INSTANCE = new SearchViewStates$LoadingState();
}
