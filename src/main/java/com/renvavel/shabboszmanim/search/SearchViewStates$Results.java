package com.renvavel.shabboszmanim.search;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;

public final class SearchViewStates$Results extends SearchViewStates
{
	/**
	 * The caller's list is stored as is, so later changes to that list show through this state.
	 */
	public final List listOfGeocodingResult;

	public SearchViewStates$Results(ArrayList listOfGeocodingResult)
	{
		this.listOfGeocodingResult = listOfGeocodingResult;
	}

	/**
	 * Equality and hashing depend only on the result list, so two states with equal lists match.
	 */
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		else if (!(object instanceof SearchViewStates$Results))
		{
			return false;
		}
		else
		{
			SearchViewStates$Results other = (SearchViewStates$Results)object;
			if (!CloseableKt.areEqual(this.listOfGeocodingResult, other.listOfGeocodingResult))
				return false;
			else
				return true;
		}
	}

	public int hashCode()
	{
		return this.listOfGeocodingResult.hashCode();
	}

	public String toString()
	{
		return "Results(listOfGeocodingResult=" + this.listOfGeocodingResult + ")";
	}
}
