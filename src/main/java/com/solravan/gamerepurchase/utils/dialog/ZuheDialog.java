/*
 * Shows the loan result dialog for a combined loan made of two parts, each with its own principal,
 * term and annual rate, reusing the dialog_jisuan layout. Every figure is computed separately for
 * each part with the same formulas, and the two results are added before being written into the
 * shared views. All of this runs once in onCreateView. The two tab labels then only toggle which
 * result panel is visible.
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

public class ZuheDialog extends BaseDialog<ZuheDialog> {


    private Context context;
    private View view1, view2;
    private RelativeLayout rl1, rl2;
    // 定义文本
    private TextView tv1, tv2;
    private double money;
    private double year;
    private double lilv;
    private TextView yuegong;
    private TextView zhuyue;
    private TextView haikuan2;
    private TextView zhifulixi2;
    private TextView shouyue;
    private TextView zhifulixi;
    private TextView huankuan;
    /**
     * Second part's principal, term and rate, in the same units as money, year and lilv: ten
     * thousands, years and a percentage.
     */
    private double money1;
    private double year1;
    private double lilv1;

    public ZuheDialog(Context context, double money, double year, double lilv, double money1, double year1, double lilv1) {
        super(context);
        this.context = context;
        this.money = money;
        this.year = year;
        this.lilv = lilv;
        this.money1 = money1;
        this.year1 = year1;
        this.lilv1 = lilv1;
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

        //第二组数据
        double month2 = year1 * 12;
        // Monthly rate of the second part, derived exactly like lilv2.
        double lilv2a = lilv1 / 12 / 100;


        //等额本息
        long monthlyPayment = (Math.round((money * 10000) * ((Math.pow((1 + lilv2), month)) * lilv2) / ((Math.pow((1 + lilv2), month)) - 1)))
                + (Math.round((money1 * 10000) * ((Math.pow((1 + lilv2a), month2)) * lilv2a) / ((Math.pow((1 + lilv2a), month2)) - 1)));
        // Each part's payment is rounded before the two are added. For example, 10 at 12% over 1
        // year gives 8885 and 5 on the same terms gives 4442, so the view shows 13327.
        yuegong.setText(monthlyPayment + "");

        //第一组贷款的月供
        double monthlyPayment1 = Math.round((money * 10000) * ((Math.pow((1 + lilv2), month)) * lilv2) / ((Math.pow((1 + lilv2), month)) - 1));
        //第二组贷款的月供
        double monthlyPayment2 = Math.round((money1 * 10000) * ((Math.pow((1 + lilv2a), month2)) * lilv2a) / ((Math.pow((1 + lilv2a), month2)) - 1));


        // The per-part payments are kept separately so each is multiplied by its own month count,
        // because the terms may differ: 12*8885 + 12*4442 = 159924.
        huankuan.setText(Math.round(month * monthlyPayment1 + month2 * monthlyPayment2) + "");
        //一共还得利息
        double annuityInterest1 = Math.round(month * monthlyPayment1) - (money * 10000);
        double annuityInterest2 = Math.round(month2 * monthlyPayment2) - (money1 * 10000);
        // Both operands are doubles and are added before the concatenation with the empty string.
        // The text is therefore their sum with a decimal part, e.g. 6620.0 + 3304.0 shows 9924.0.
        zhifulixi.setText(annuityInterest1 + annuityInterest2 + "");

        //等额本金
        double firstMonthPayment1 = Math.round(money * 10000 / month + (money * 10000 * lilv2));
        double firstMonthPayment2 = Math.round(money1 * 10000 / month2 + (money1 * 10000 * lilv2a));
        // Same evaluation order: the two rounded first-month payments are added as doubles, then
        // turned into text.
        shouyue.setText(firstMonthPayment1 + firstMonthPayment2 + "");
        String decreaseText1 = money * 10000 / month * lilv2 + "";
        String decreaseText2 = money1 * 10000 / month2 * lilv2a + "";
        // 最多保留前 5 个字符
        String decreasePrefix1 = decreaseText1.substring(0, Math.min(5, decreaseText1.length()));
        String decreasePrefix2 = decreaseText2.substring(0, Math.min(5, decreaseText2.length()));

        // Each five-character prefix is parsed back, so the shown sum is of truncated values, e.g.
        // 83.33 + 41.66, about 124.99.
        double monthlyDecrease1 = Double.parseDouble(decreasePrefix1);
        double monthlyDecrease2 = Double.parseDouble(decreasePrefix2);
        zhuyue.setText((monthlyDecrease1 + monthlyDecrease2) + "");

        double equalPrincipalInterest1 = (money * 10000 / month + money * 10000 * lilv2 + (money * 10000 / month) * (1 + lilv2)) / 2 * month - money * 10000;
        double equalPrincipalInterest2 = (money1 * 10000 / month2 + money1 * 10000 * lilv2a + (money1 * 10000 / month2) * (1 + lilv2a)) / 2 * month2 - money1 * 10000;
        // Each part's interest is rounded on its own and the two longs are added, so the sum can
        // differ by one from rounding the exact total.
        zhifulixi2.setText((Math.round(equalPrincipalInterest1) + Math.round(equalPrincipalInterest2)) + "");
        // For each part, the total repaid is its principal plus its interest, rounded separately
        // before the two are added.
        haikuan2.setText((Math.round((money * 10000) + equalPrincipalInterest1) + Math.round(money1 * 10000 + equalPrincipalInterest2)) + "");

        // Same tab switching as the single-loan dialog: the selected label grows to 16sp, and only
        // its indicator and its panel stay visible.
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

    /**
     * Left empty because every view is filled in onCreateView.
     */
    @Override
    public void setUiBeforShow() {
    }
}
