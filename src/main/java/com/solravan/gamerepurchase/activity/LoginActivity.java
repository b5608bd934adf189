/*
 * Runs a phone-number login screen in three stages that share the activity's views and one
 * countdown timer. Tapping the get-code button fetches a code from the server and shows it in an
 * overlay. Only an exact retyping of that code calls sendSms, and a successful send starts the
 * 60-second countdown that keeps the button disabled. The login button then validates the phone
 * and SMS-code fields and posts them with network and brand info. On success it stores the
 * returned uid and phone in shared preferences, broadcasts three refresh events and closes.
 */
package com.solravan.gamerepurchase.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.FindBean;
import com.solravan.gamerepurchase.eventbusbean.IndexRefreshBean;
import com.solravan.gamerepurchase.eventbusbean.MyBean;
import com.solravan.gamerepurchase.utils.BaseUtils;
import com.solravan.gamerepurchase.utils.NetworkUtils;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity {

    @BindView(R.id.background)
    ImageView background;
    @BindView(R.id.logintext)
    TextView logintext;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.iv_yan)
    ImageView ivYan;
    @BindView(R.id.yan)
    EditText yan;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.rltop)
    RelativeLayout rltop;
    @BindView(R.id.rl_yzm)
    RelativeLayout rlYzm;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.number_code)
    TextView numberCode;
    @BindView(R.id.number_refresh)
    TextView numberRefresh;
    @BindView(R.id.number_et)
    EditText numberEt;
    @BindView(R.id.number_cancel)
    TextView numberCancel;
    @BindView(R.id.number_confirm)
    TextView numberConfirm;
    @BindView(R.id.login_number_code)
    FrameLayout loginNumberCode;
    /**
     * Created in onCreate and cleared in onDestroy; sendSms checks it for null, so a reply
     * arriving after destroy does not restart a cancelled timer.
     */
    TimeCount time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.loginbg).into(background);
        // 60,000 ms in total with a tick every 1,000 ms, so the button label counts down about
        // once a second for one minute.
        time = new TimeCount(60000, 1000);
        // Fetches a fresh server code into the overlay; getCode also sets the overlay visible,
        // which changes nothing when it is already showing.
        numberRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        // Hides the overlay without calling sendSms, so no countdown starts.
        numberCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginNumberCode.setVisibility(View.GONE);
            }
        });
        numberConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.equals makes the match exact, including case and spaces, against whatever
                // numberCode displays at that moment; before the server reply arrives that is the
                // view's earlier text.
                if (TextUtils.isEmpty(numberEt.getText().toString())) {
                    BaseUtils.toast(LoginActivity.this, "请输入图形验证码");
                } else if (!numberEt.getText().toString().equals(numberCode.getText().toString())) {
                    BaseUtils.toast(LoginActivity.this, "请输入正确的图形验证码");
                } else {
                    String phoneNumber = phone.getText().toString();
                    // The phone is read at confirm time rather than when the code was fetched, so
                    // editing the field while the overlay is open sends to the edited number; 37
                    // is passed through unchanged as tpl_id.
                    sendSms(phoneNumber, numberEt.getText().toString(), 37);
                    loginNumberCode.setVisibility(View.GONE);
                }
            }
        });
        // Only emptiness is checked here; the phone format is checked only when logging in.
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    getCode();
                }
            }
        });
        // Checks run in the order empty phone, empty code, bad format, so each tap shows at most
        // one toast and no request is sent unless all three pass.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else if (yan.getText().toString().equals("")) {
                    Toast.makeText(LoginActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!ShareDataUtils.isTelPhoneNumber(phone.getText().toString())) {
                    Toast.makeText(LoginActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                } else {
                    // Each value goes through DXEApplication's put, and the whole map goes through
                    // encryptionParm before OkGo sends it as request parameters.
                    Map<String, Object> params = new HashMap<>();
                    DXEApplication.mInstance().put(params, "phone", phone.getText().toString());
                    DXEApplication.mInstance().put(params, "captcha", yan.getText().toString());
                    DXEApplication.mInstance().put(params, "network", NetworkUtils.getNetworkNumber(LoginActivity.this));
                    DXEApplication.mInstance().put(params, "mobile_brand", Build.BRAND);

                    OkGo.<String>post("https://www.shop.example/ShopV2/UserInfo/loginQuick.html")
                            .tag(this)
                            .params(DXEApplication.mInstance().encryptionParm(params))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject answer = new JSONObject(json);
                                        // The code is compared as a string, so anything other than
                                        // the text "200" shows the server's msg and stops. A
                                        // missing code or msg key throws JSONException and lands
                                        // in the catch without a toast.
                                        if (!answer.getString("code").equals("200")) {
                                            BaseUtils.toast(LoginActivity.this, answer.getString("msg"));
                                            return;
                                        }
                                        // data holds a nested JSON object in string form, which is
                                        // parsed a second time to read uid and phone.
                                        String data = answer.getString("data");
                                        JSONObject jsonObject = new JSONObject(data);
                                        // The uid is stored under the key hjjuid, which
                                        // NewjihuadetailsActivity reads back as cunuserid when it
                                        // creates a record.
                                        ShareDataUtils.setString(LoginActivity.this, "hjjuid", jsonObject.getString("uid"));
                                        ShareDataUtils.setString(LoginActivity.this, "phone", jsonObject.getString("phone"));
                                        // Each event carries "1"; they are posted before finish so
                                        // subscribers elsewhere can refresh for the logged-in
                                        // user.
                                        EventBus.getDefault().post(new IndexRefreshBean("1"));
                                        EventBus.getDefault().post(new MyBean("1"));
                                        EventBus.getDefault().post(new FindBean("1"));
                                        finish();
                                    } catch (JSONException e) {
                                        // Malformed bodies are only logged, and the screen stays
                                        // open with no message.
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick calls from touching getCode after destruction; setting the
        // field to null lets a pending sendSms reply skip start.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * 从服务器获得验证码
     */

    private void getCode() {
        // The phone is checked again here because numberRefresh reaches this method without the
        // get-code button's check. The overlay is shown before the request finishes, so it
        // displays the previous code text until onSuccess replaces it.
        String phoneNumber = phone.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            BaseUtils.toast(this, "请输入手机号");
        } else {
            loginNumberCode.setVisibility(View.VISIBLE);
            Map<String, Object> params = new HashMap<>();
            DXEApplication.mInstance().put(params, "phone", phone.getText().toString());
            OkGo.<String>post("https://www.shop.example/ShopV2/UserInfo/getCode.html")
                    .params(DXEApplication.mInstance().encryptionParm(params))
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body();
                            try {
                                JSONObject answer = new JSONObject(json);
                                // On a non-200 code the previously displayed code stays in place
                                // and remains the value compared on confirm.
                                if (!answer.getString("code").equals("200")) {
                                    BaseUtils.toast(LoginActivity.this, answer.getString("msg"));
                                    return;
                                }
                                String data = answer.getString("data");
                                // The server's data string is shown as-is and becomes the exact
                                // value numberConfirm compares against.
                                numberCode.setText(data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    //短信验证
    public void sendSms(String phone, String code, int tpl_id) {
        // Sends the phone, the template id and the code the user retyped. Only a "200" reply
        // starts the countdown, so a rejected send leaves getCode clickable for another try.
        Map<String, Object> params = new HashMap<>();
        DXEApplication.mInstance().put(params, "phone", phone);
        DXEApplication.mInstance().put(params, "tpl_id", tpl_id);
        DXEApplication.mInstance().put(params, "code", code);

        OkGo.<String>post("https://www.shop.example/ShopV2/UserInfo/sendSmsCode.html")
                .tag(this)
                .params(DXEApplication.mInstance().encryptionParm(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject answer = new JSONObject(json);
                            if (!answer.getString("code").equals("200")) {
                                BaseUtils.toast(LoginActivity.this, answer.getString("msg"));
                            } else if (time != null) {
                                time.start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            //参数依次为总时长,和计时的时间间隔
        }

        /**
         * Restores the label and re-enables the button so another code can be requested.
         */
        @Override
        public void onFinish() {
            //计时完毕时触发
            getCode.setText("重新发送");
            getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            getCode.setClickable(false);
            // Integer division drops the fraction, so 42,700 ms remaining shows 42. Clickable is
            // set to false on every tick, and it becomes true again only in onFinish.
            getCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
