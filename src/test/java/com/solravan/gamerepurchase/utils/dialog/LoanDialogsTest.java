/*
 * Checks the figures that two loan dialogs show, and how the tv1 and tv2 tabs switch between the
 * rl1 and rl2 panels.
 */
package com.solravan.gamerepurchase.utils.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.solravan.gamerepurchase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanDialogsTest {

    /**
     * JUnit builds a fresh host activity for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(Dialog dialog, int id) {
        // A missing id fails at getText with NullPointerException; a view that is not a TextView
        // fails the cast.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void oneLoanShowsBothRepaymentMethods() {
        JisuanDialog dialog = new JisuanDialog(activity, 100, 30, 4.9);
        dialog.show();
        assertEquals("5307", text(dialog, R.id.yuegong));
        // The expected figures agree: 1910520 is 5307 × 360, and it exceeds the zhifulixi value
        // 910520.0 by 1000000.
        assertEquals("1910520", text(dialog, R.id.huankuan));
        assertEquals("910520.0", text(dialog, R.id.zhifulixi));

        // tv2 shows rl2 and hides rl1; tv1 switches them back.
        dialog.findViewById(R.id.tv2).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl2).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl1).getVisibility());
        assertEquals("6861", text(dialog, R.id.shouyue));
        assertEquals("11.34", text(dialog, R.id.zhuyue));
        assertEquals("737042", text(dialog, R.id.zhifulixi2));
        // Here too 1737042 exceeds the zhifulixi2 value 737042 by 1000000.
        assertEquals("1737042", text(dialog, R.id.haikuan2));

        dialog.findViewById(R.id.tv1).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl2).getVisibility());
    }

    @Test
    public void twoLoansAddUp() {
        // Its first three arguments repeat the single-loan test, and the monthly figure 8143 is
        // larger than that test's 5307.
        ZuheDialog dialog = new ZuheDialog(activity, 100, 30, 4.9, 50, 20, 3.25);
        dialog.show();
        assertEquals("8143", text(dialog, R.id.yuegong));
        dialog.findViewById(R.id.tv2).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl2).getVisibility());
        assertEquals("10299.0", text(dialog, R.id.shouyue));
    }
}
