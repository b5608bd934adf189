/* Stand-in for FlycoAnimation's Swing, which no registry here serves: the view swings left and right. */
package com.flyco.animation.Attention;

import android.animation.ObjectAnimator;
import android.view.View;

public class Swing {

    public void playOn(View view) {
        ObjectAnimator.ofFloat(view, "rotation", 0, 10, -10, 6, -6, 3, -3, 0).setDuration(1000).start();
    }
}
