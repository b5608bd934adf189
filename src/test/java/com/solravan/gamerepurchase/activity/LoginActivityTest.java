/*
 * Drives LoginActivity under Robolectric against the mock server from ServerTest: one test walks
 * image code, SMS code and quick login end to end, and the other checks that bad input only toasts
 * and sends nothing.
 */
package com.solravan.gamerepurchase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.solravan.gamerepurchase.utils.ShareDataUtils;

import java.time.Duration;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    @Test
    public void logsInWithImageCodeAndSmsCode() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The answer is queued before the click that sends the request; its data 4821 should
        // appear in numberCode.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":\"4821\"}"));
        activity.phone.setText("13800138000");
        activity.getCode.performClick();
        // The code panel shows on the click itself, before any answer is handled.
        assertEquals(View.VISIBLE, activity.loginNumberCode.getVisibility());
        assertEquals("13800138000", form(server.takeRequest(), "/ShopV2/UserInfo/getCode.html").get("phone"));
        // The answer is posted to the main looper, so it is handled only while idleUntil pumps it.
        idleUntil(() -> activity.numberCode.length() > 0);
        assertEquals("4821", activity.numberCode.getText().toString());

        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        // Matches the shown code; a mismatch only toasts, as the next test shows.
        activity.numberEt.setText("4821");
        activity.numberConfirm.performClick();
        Map<String, String> sms = form(server.takeRequest(), "/ShopV2/UserInfo/sendSmsCode.html");
        assertEquals("13800138000", sms.get("phone"));
        // The request carries tpl_id 37 and the typed image code.
        assertEquals("37", sms.get("tpl_id"));
        assertEquals("4821", sms.get("code"));
        assertEquals(View.GONE, activity.loginNumberCode.getVisibility());
        // Success starts a countdown that makes getCode unclickable.
        idleUntil(() -> !activity.getCode.isClickable());
        // One second in, the label reads 59 seconds; 60 more seconds take it past zero to the
        // resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", activity.getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", activity.getCode.getText().toString());

        // The uid and phone in this answer are expected in preferences under hjjuid and phone once
        // the screen finishes.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":\"7\",\"phone\":\"13800138000\"}}"));
        activity.yan.setText("123456");
        activity.login.performClick();
        Map<String, String> login = form(server.takeRequest(), "/ShopV2/UserInfo/loginQuick.html");
        assertEquals("13800138000", login.get("phone"));
        assertEquals("123456", login.get("captcha"));
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("7", ShareDataUtils.getString(activity, "hjjuid", ""));
        assertEquals("13800138000", ShareDataUtils.getString(activity, "phone", ""));
    }

    @Test
    public void refusesMissingOrWrongInput() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.getCode.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        activity.phone.setText("13800138000");
        activity.login.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The second digit 2 makes this number fail the format check.
        activity.phone.setText("12800138000");
        activity.yan.setText("123456");
        activity.login.performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        // The image-code step refuses an empty entry, then one that differs from numberCode (4812
        // against 4821).
        activity.numberConfirm.performClick();
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        activity.numberCode.setText("4821");
        activity.numberEt.setText("4812");
        activity.numberConfirm.performClick();
        assertEquals("请输入正确的图形验证码", ShadowToast.getTextOfLatestToast());
        // None of these refusals reached the server.
        assertEquals(0, server.getRequestCount());
    }
}
