package com.renvavel.shabboszmanim.search;

/**
 * Common parent of the search view states defined as its subclasses.
 */
public abstract class SearchViewStates {}
