package com.renvavel.shabboszmanim.search;

import kotlin.io.CloseableKt;

public final class SearchViewStates$Error extends SearchViewStates
{
	public final Exception exception;

	public SearchViewStates$Error(Exception exception)
	{
		this.exception = exception;
	}

	/**
	 * Equality rests only on the exception, and hashCode uses the same field.
	 */
	public boolean equals(Object object)
	{
		if (this == object)
		{
			return true;
		}
		else if (!(object instanceof SearchViewStates$Error))
		{
			return false;
		}
		else {
			SearchViewStates$Error other = (SearchViewStates$Error)object;
			if (!CloseableKt.areEqual(this.exception, other.exception))
				return false;
			else
				return true;
		}
	}

	public int hashCode()
	{
		// Requires a non-null exception.
		return this.exception.hashCode();
	}

	public String toString()
	{
		return "Error(exception=" + this.exception + ")";
	}
}
