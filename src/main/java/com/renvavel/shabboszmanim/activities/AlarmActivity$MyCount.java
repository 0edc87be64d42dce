package com.renvavel.shabboszmanim.activities;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

public final class AlarmActivity$MyCount extends CountDownTimer {
   public final AlarmActivity ctx;

   public AlarmActivity$MyCount(AlarmActivity out) {
      // Runs 300000 ms (five minutes) in total, ticking every 60000 ms (one minute).
      super(300000L, 60000L);
      this.ctx = out;
   }

   @SuppressLint({"WrongConstant"})
   @Override
   public final void onFinish() {
      // stop keeping the screen on
      this.ctx.getWindow().clearFlags(128);
      this.ctx.cleanUpStuff();
      this.ctx.finish();
   }

   @SuppressLint({"DefaultLocale"})
   @Override
   public final void onTick(long millisUntilFinished) {
      if (this.ctx.alarmMinutes == 0) {
         this.ctx.finish();
      } else {
         this.ctx.setViewElements();
      }

      // Decremented after the text is shown, so 30 displays 30, then 29, and so on. Reaching 0
      // closes the alarm early.
      this.ctx.alarmMinutes--;
   }
}
