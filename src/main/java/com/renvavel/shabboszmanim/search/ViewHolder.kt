/*
 * Holds the title and subtitle views of one search row, together with the callback to run when its
 * ListItem is tapped.
 */
package com.renvavel.shabboszmanim.search

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renvavel.easyzmanim_free.R

class ViewHolder(view: View, val clickListener: (ListItem) -> Unit) : RecyclerView.ViewHolder(view) {

    val title: TextView = view.findViewById(R.id.title)
    val subTitle : TextView = view.findViewById(R.id.subTitle)

}
