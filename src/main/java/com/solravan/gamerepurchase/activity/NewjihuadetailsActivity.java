/*
 * Collects a name, an amount, a per-occurrence amount and a period chosen from a three-item
 * picker. It posts them with the stored user id and the intent's type to create a record. On a
 * "200" reply it shows a toast, posts a FindBean event and closes; otherwise it shows the server's
 * msg. The layout and header come from BaseActivity through getLayoutId and initView.
 */
package com.solravan.gamerepurchase.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.solravan.gamerepurchase.BaseActivity;
import com.solravan.gamerepurchase.DXEApplication;
import com.solravan.gamerepurchase.R;
import com.solravan.gamerepurchase.eventbusbean.FindBean;
import com.solravan.gamerepurchase.utils.ShareDataUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewjihuadetailsActivity extends BaseActivity {
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.et1)
    EditText et1;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.et3)
    EditText et3;
    /**
     * Built once in initChooseDialog and reused by every tap on date.
     */
    private OptionsPickerView pvOption;
    private List<String> list;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jihuadetails;
    }

    @Override
    protected void initView() {
        super.initView();
        setHeaderTitle("新建计划");
        // Null if the launching intent has no type extra; it is forwarded unchanged as the img
        // parameter.
        type = getIntent().getStringExtra("type");
        initChooseDialog();
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOption.show();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the three text fields are required, so whatever text date holds is sent
                // even if nothing was picked. Both amounts are sent as entered text without
                // numeric parsing.
                if (!et1.getText().toString().equals("") &&
                        !et2.getText().toString().equals("") && !et3.getText().toString().equals("")) {
                    Map<String, Object> params = new HashMap<>();
                    // Reads the uid that LoginActivity stores under hjjuid; if it is absent, the
                    // empty default is sent.
                    DXEApplication.mInstance().put(params, "cunuserid", ShareDataUtils.getString(NewjihuadetailsActivity.this, "hjjuid", ""));
                    DXEApplication.mInstance().put(params, "name", et1.getText().toString());
                    DXEApplication.mInstance().put(params, "amount", et2.getText().toString());
                    // Removes 每 from the picker label, so 每月 becomes 月 and the server receives
                    // just the unit.
                    DXEApplication.mInstance().put(params, "zhouqi", date.getText().toString().replace("每", ""));
                    DXEApplication.mInstance().put(params, "amountonce", et3.getText().toString());
                    DXEApplication.mInstance().put(params, "img", type);
                    OkGo.<String>post("https://api.plan.example/api/cun/add")
                            .params(DXEApplication.mInstance().encryptionParm(params))
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String json = response.body();
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        // A non-JSON body or a missing code key ends in the catch
                                        // below with only a log entry.
                                        if (jsonObject.getString("code").equals("200")) {
                                            showToast("创建成功");
                                            // This is the same FindBean("1") event LoginActivity
                                            // posts, so its listeners refresh once the new record
                                            // exists.
                                            EventBus.getDefault().post(new FindBean("1"));
                                            finish();
                                        } else {
                                            showToast(jsonObject.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                } else {
                    showToast("请填写信息");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after BaseActivity's onCreate has run.
        ButterKnife.bind(this);
    }

    private void initChooseDialog() {
        // Kept in a field because the selection listener reads it back by index.
        list = new ArrayList<String>();
        list.add("每年");
        list.add("每月");
        list.add("每日");
        pvOption = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the selected index in list, so 1 yields 每月.
                date.setText(list.get(options1));
            }
        }).build();
        // Only one level of options is supplied, so options2 and options3 are ignored.
        pvOption.setPicker(list);
    }
}
