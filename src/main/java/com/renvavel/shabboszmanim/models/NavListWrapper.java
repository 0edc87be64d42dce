/*
 * Tags entries of a navigation list as a header, a saved location or a footer; each entry comes
 * from one of three factories, because the constructor is private.
 */
package com.renvavel.shabboszmanim.models;

public class NavListWrapper {

	private NavListWrapper() {}

	public static final int TYPE_HEADER = 0;
	public static final int TYPE_LOCATION = 1;
	public static final int TYPE_FOOTER = 2;

	public int type;
	/**
	 * Only location entries set this; in header and footer entries it stays null.
	 */
	public UserLocation location;

	public static NavListWrapper buildHeader() {
		NavListWrapper newWrapper = new NavListWrapper();
		newWrapper.type = TYPE_HEADER;
		return newWrapper;
	}

	public static NavListWrapper buildLocationItem(UserLocation userLocation) {
		NavListWrapper newWrapper = new NavListWrapper();
		newWrapper.location = userLocation;
		newWrapper.type = TYPE_LOCATION;
		return newWrapper;
	}

	public static NavListWrapper buildFooter() {
		NavListWrapper newWrapper = new NavListWrapper();
		newWrapper.type = TYPE_FOOTER;
		return newWrapper;
	}
}
