package com.renvavel.shabboszmanim.models;

/**
 * Defines when Motzei Shabbos is reached: a minute offset or a chosen Zman.
 */
public class MotzeiShabbosZman {

	/**
	 * Use minutes as the offset after a given Zman.
	 * If not, then use the Zman given by zmanID.
	 */
	public boolean useMinutes;
	/**
	 * Amount of minutes after a Zman, before Motzei Shabbos is reached.
	 */
	public int minutes;
	/**
	 * Which Zman, as an Int, do we use to calculate Motzei Shabbos.
	 */
	public int zmanID;

	public MotzeiShabbosZman() {
		// With useMinutes false, zmanID decides by default. minutes keeps its value for when the
		// offset is switched on.
		this.useMinutes = false;
		this.minutes = 47;
		this.zmanID = 8;
	}
}
