package com.elralix.kemai.common.customview;

import android.content.Context;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.common.view.J2WEasyDialog;

import java.util.Timer;
import java.util.TimerTask;

public class KemaiDialog extends J2WEasyDialog {

    public KemaiDialog(Context context) {
        super(context);
    }

    @Override
    public int getTriangleBottom() {
        return R.drawable.kemai_triangle_bottom;
    }

    @Override
    public int getBackgroudResourece() {
        return R.drawable.round_corner_tip_bg;
    }

    @Override
    public J2WEasyDialog show() {
        // 只弹提示两秒钟
        final Timer timer = new Timer();
        // The dismiss fires 2000 ms after show is called; each call creates a new Timer that
        // schedules a fresh TimerTask which runs the task field and then ends its Timer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                task.run();
            }
        }, 2000);
        return super.show();
    }

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's background thread, so the dismiss is posted to the
            // main looper where view work is allowed.
            KMHelper.mainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    KemaiDialog.this.dismiss();
                }
            });
        }
    };
}
