/*
 * Shows a loan result dialog. From a principal, a term in years and an annual rate, it computes
 * the equal-payment and equal-principal figures and writes them into the dialog_jisuan views. All
 * computation runs once in onCreateView, after the views are looked up. The two tab labels then
 * only switch which result panel is visible.
 */
package com.solravan.gamerepurchase.utils.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.widget.base.BaseDialog;
import com.solravan.gamerepurchase.R;

public class JisuanDialog extends BaseDialog<JisuanDialog> {


    private Context context;
    private View view1, view2;
    private RelativeLayout rl1, rl2;
    // 定义文本
    private TextView tv1, tv2;
    /**
     * Principal in units of ten thousand; every formula multiplies it by 10000 first.
     */
    private double money;
    private double year;
    /**
     * Annual rate as a percentage, so 12 means 12%. It is divided by 12 and by 100 to get the
     * monthly rate.
     */
    private double lilv;
    private TextView yuegong;
    private TextView zhuyue;
    private TextView haikuan2;
    private TextView zhifulixi2;
    private TextView shouyue;
    private TextView zhifulixi;
    private TextView huankuan;

    public JisuanDialog(Context context, double money, double year, double lilv) {
        super(context);
        this.context = context;
        this.money = money;
        this.year = year;
        this.lilv = lilv;
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        showAnim(new Swing());


        View inflate = View.inflate(context, R.layout.dialog_jisuan, null);

        tv1 = inflate.findViewById(R.id.tv1);
        tv2 = inflate.findViewById(R.id.tv2);
        view1 = inflate.findViewById(R.id.view1);
        view2 = inflate.findViewById(R.id.view2);

        yuegong = inflate.findViewById(R.id.yuegong);

        huankuan = inflate.findViewById(R.id.huankuan);
        zhifulixi = inflate.findViewById(R.id.zhifulixi);
        shouyue = inflate.findViewById(R.id.shouyue);
        zhuyue = inflate.findViewById(R.id.zhuyue);
        zhifulixi2 = inflate.findViewById(R.id.zhifulixi2);
        haikuan2 = inflate.findViewById(R.id.haikuan2);

        rl1 = inflate.findViewById(R.id.rl1);
        rl2 = inflate.findViewById(R.id.rl2);

        double month = year * 12;
        double lilv2 = lilv / 12 / 100;

        //等额本息
        long monthlyPayment = Math.round((money * 10000) * ((Math.pow((1 + lilv2), month)) * lilv2) / ((Math.pow((1 + lilv2), month)) - 1));
        // The payment is P*r*(1+r)^n/((1+r)^n-1), rounded. With money 10, year 1 and lilv 12, this
        // is 100000*0.01*1.126825/0.126825, about 8884.88, shown as 8885. A zero rate gives 0/0,
        // which is NaN, and Math.round turns that into 0.
        yuegong.setText(monthlyPayment + "");
        huankuan.setText(Math.round(month * monthlyPayment) + "");
        double annuityInterest = Math.round(month * monthlyPayment) - (money * 10000);
        // The total reuses the rounded payment (12*8885 = 106620). The interest is a double, so it
        // shows as 6620.0.
        zhifulixi.setText(annuityInterest + "");

        //等额本金
        long firstMonthPayment = Math.round(money * 10000 / month + (money * 10000 * lilv2));
        shouyue.setText(firstMonthPayment + "");
        String decreaseText = money * 10000 / month * lilv2 + "";
        // 最多保留前 5 个字符
        String substring = decreaseText.substring(0, Math.min(5, decreaseText.length()));
        zhuyue.setText(substring);
        // Total interest is the average of the first payment and the last payment, principal
        // share*(1+r), times the month count, minus the principal. For the example, (9333.33 +
        // 8416.67)/2*12 - 100000 = 6500.
        double equalPrincipalInterest = (money * 10000 / month + money * 10000 * lilv2 + (money * 10000 / month) * (1 + lilv2)) / 2 * month - money * 10000;
        zhifulixi2.setText(Math.round(equalPrincipalInterest) + "");
        haikuan2.setText(Math.round((money * 10000) + equalPrincipalInterest) + "");

        // tv1 and tv2 act as tabs. The selected label grows to 16sp, and its indicator and its
        // matching panel show while the other two are hidden.
        tv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                rl1.setVisibility(View.GONE);
                rl2.setVisibility(View.VISIBLE);
            }
        });


        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }
}
