package com.renvavel.shabboszmanim.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.renvavel.easyzmanim_free.R;

import okio.Okio;

/**
 * A tap on the share button and a long press on the card both produce the same share text. They
 * differ only in the event name sent.
 */
public final class ZmanimRecyclerAdapter$ZmanListingViewHolder extends RecyclerView$ViewHolder implements View.OnLongClickListener, View.OnClickListener {
    public final ZmanimRecyclerAdapter owner;
    public final TextView textViewTitle, textViewSubTitle, textViewSubTitleA, textViewSubTitleB, textViewSubTitleC, textViewSubTitleD;
    public final TextView textViewZman1Title, textViewZman1Time, textViewZman2Title, textViewZman2Time, textViewZman3Title, textViewZman3Time;


    public ZmanimRecyclerAdapter$ZmanListingViewHolder(ZmanimRecyclerAdapter outerClass, View itemView) {
        super(itemView);

        owner = outerClass;
        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        textViewSubTitle = itemView.findViewById(R.id.textViewSubTitle);
        textViewSubTitleA = itemView.findViewById(R.id.textViewSubTitleA);
        textViewSubTitleB = itemView.findViewById(R.id.textViewSubTitleB);
        textViewSubTitleC = itemView.findViewById(R.id.textViewSubTitleC);
        textViewSubTitleD = itemView.findViewById(R.id.textViewSubTitleD);
        textViewZman1Title = itemView.findViewById(R.id.textViewZman1Title);
        textViewZman1Time = itemView.findViewById(R.id.textViewZman1Time);
        textViewZman2Title = itemView.findViewById(R.id.textViewZman2Title);
        textViewZman2Time = itemView.findViewById(R.id.textViewZman2Time);
        textViewZman3Title = itemView.findViewById(R.id.textViewZman3Title);
        textViewZman3Time = itemView.findViewById(R.id.textViewZman3Time);

        // set up listeners to share the card's text
        View shareButton = itemView.findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Okio.sendEvent(null, "share_via_button_press");
        sendShareIntent(v.getContext());
    }

    @Override
    public boolean onLongClick(View v) {
        Okio.sendEvent(null, "share_via_long_press");
        sendShareIntent(v.getContext());
        // Returning true consumes the long press so no click fires after it.
        return true;
    }

    public final void sendShareIntent(Context context) {
        StringBuilder sb = new StringBuilder();

        String space = "\n";
        sb.append(textViewTitle.getText());
        sb.append(space);

        String placeName;
        int textSubtitleVisibility;

        // For a type-0 adapter locationName is null, so this line is skipped. A non-String value
        // would throw on the cast.
        if (!TextUtils.isEmpty((String) owner.locationName)) {
            placeName = (String) owner.locationName;
            sb.append(placeName);
            sb.append(space);
        }

        textSubtitleVisibility = textViewSubTitle.getVisibility();
        // 0 is VISIBLE. The subtitle is included only when onBindViewHolder left it shown.
        if (textSubtitleVisibility == 0) {
            placeName = textViewSubTitle.getText().toString();
            sb.append(placeName);
            sb.append(space);
        }

        // Times come before titles. The text reads: blank line, "A - B", "time1 - title1", blank
        // line, "C - D", "time2 - title2", "time3 - title3", blank line, share message, link.
        placeName = space + textViewSubTitleA.getText().toString()
                + " - " + textViewSubTitleB.getText().toString()
                + space + textViewZman1Time.getText().toString()
                + " - " + textViewZman1Title.getText().toString()
                + space + space + textViewSubTitleC.getText().toString()
                + " - " + textViewSubTitleD.getText().toString()
                + space + textViewZman2Time.getText().toString()
                + " - " + textViewZman2Title.getText().toString()
                + space + textViewZman3Time.getText().toString()
                + " - " + textViewZman3Title.getText().toString()
                + space + space
                + context.getString(R.string.share_message)
                + "\nhttp://bit.ly/shabbat-times-app";

        sb.append(placeName);

        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        sendIntent.setType("text/plain");

        // A chooser is always shown, even if the user has set a default app for text/plain.
        Intent shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share_via));
        context.startActivity(shareIntent);
    }
}
