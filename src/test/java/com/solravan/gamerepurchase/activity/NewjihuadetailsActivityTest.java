/*
 * Tests the new-plan screen posting to /api/cun/add: a plan with a period picked from the list is
 * created and closes the screen, a refusal shows the server's msg and keeps the screen open, and a
 * blank field is caught before any request.
 */
package com.solravan.gamerepurchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solravan.gamerepurchase.utils.ShareDataUtils;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewjihuadetailsActivityTest extends ServerTest {

    private NewjihuadetailsActivity start(String name, String amount, String amountOnce) {
        // The uid stored here is expected back as cunuserid.
        ShareDataUtils.setString(RuntimeEnvironment.getApplication(), "hjjuid", "7");
        // The type extra 3 is expected back as img.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewjihuadetailsActivity.class).putExtra("type", "3");
        // setup runs create, start and resume, so the views are bound before the fields are
        // filled.
        NewjihuadetailsActivity activity = Robolectric.buildActivity(NewjihuadetailsActivity.class, intent).setup().get();
        activity.et1.setText(name);
        activity.et2.setText(amount);
        activity.et3.setText(amountOnce);
        return activity;
    }

    @Test
    public void createsPlanWithChosenPeriod() throws Exception {
        NewjihuadetailsActivity activity = start("旅行", "12000", "1000");
        assertEquals("新建计划", activity.getTitle().toString());
        activity.date.performClick();
        // The picker stub shows a plain list dialog; item 1 is labelled 每月 and is sent as zhouqi
        // 月.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("每月", activity.date.getText().toString());

        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        activity.commit.performClick();
        Map<String, String> form = form(server.takeRequest(), "/api/cun/add");
        assertEquals("7", form.get("cunuserid"));
        assertEquals("旅行", form.get("name"));
        assertEquals("12000", form.get("amount"));
        assertEquals("月", form.get("zhouqi"));
        assertEquals("1000", form.get("amountonce"));
        assertEquals("3", form.get("img"));
        // Finishing follows the handled answer, so the looper is pumped first.
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsServerMessageWhenRefused() throws Exception {
        NewjihuadetailsActivity activity = start("旅行", "12000", "1000");
        // No period is picked here, so zhouqi goes out empty and the msg of the canned 400 reply
        // must be toasted as is.
        server.enqueue(new MockResponse().setBody("{\"code\":400,\"msg\":\"周期只能是年、月或日\"}"));
        activity.commit.performClick();
        assertEquals("", form(server.takeRequest(), "/api/cun/add").get("zhouqi"));
        // No earlier toast exists in this test, so any toast marks the handled answer.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("周期只能是年、月或日", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void asksToFillEveryField() {
        // Only amountOnce is blank, which is enough to block the request.
        NewjihuadetailsActivity activity = start("旅行", "12000", "");
        activity.commit.performClick();
        assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
