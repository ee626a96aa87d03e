/*
 * Builds the display strings and colors for one connect-market card from a balance (left) and a
 * total (in). The card's click handler then opens the currency detail screen for the north or
 * south direction, passing both direction lists. The name picks the label in the constructor and
 * the direction on click, and the two use different lookups.
 */
package cn.galvizo.level2.main.marketnew.pojo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.galvizo.level2.main.marketnew.vm.HongKongViewModel;
import cn.galvizo.level2.main.shtohkcurrency.ShToHkCurrencyActivity;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.analytics.UBLogger;

import data.DataUtils;

import java.util.ArrayList;

/**
 * 港股通数据
 */

public class HongkongTongItemData {

    public String strNameTong;

    public int colorJlr;
    public String strJlrName;
    public String strJlrValue;


    public String strAmountName;
    public String strAmountValue;
    public int colorAmount;
    private ArrayList<Integer> tradeOrientationNorth;
    private ArrayList<Integer> tradeOrientationSouth;



    /**
     * Net inflow is in minus left. Example: in 500 and left 200 give 300, shown in C1; a result of
     * zero or less is shown in C3. The balance is colored by its own sign the same way.
     */
    public HongkongTongItemData(long left, long in,String name,ArrayList<Integer> tradeOrientationNorth, ArrayList<Integer> tradeOrientationSouth) {

        this.strNameTong=name;
        this.tradeOrientationNorth=tradeOrientationNorth;
        this.tradeOrientationSouth=tradeOrientationSouth;

        // Only the first two entries of HongKongViewModel.marketNames are labeled north; any other
        // name, including null, is labeled south.
        if (HongKongViewModel.marketNames[0].equals(name) || HongKongViewModel.marketNames[1].equals(name))
        {
            strJlrName = "净流入(北)";
        }else
        {
            strJlrName = "净流入(南)";
        }
        long amount= in - left;
        strJlrValue = DataUtils.formatAmount(amount);
        colorJlr=amount>0?Theme.C1:Theme.C3;


        strAmountName = "余额";
        strAmountValue=DataUtils.formatAmount(left);
        colorAmount=left>0? Theme.C1:Theme.C3;
    }

    public View.OnClickListener    onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Both direction lists must be non-empty, because both are always sent to the next
            // screen.
            if(TextUtils.isEmpty(strNameTong)||ArrayUtils.isEmptyList(tradeOrientationNorth)||ArrayUtils.isEmptyList(tradeOrientationSouth)){
                return;
            }
            int northorsouthorientation=-1;
            if(strNameTong.equals("沪股通")||strNameTong.equals("深股通")){
                 northorsouthorientation=0;
            }else if(strNameTong.equals("港股通(沪)")||strNameTong.equals("港股通(深)")){
                 northorsouthorientation=1;
            }
            // Names other than the four listed leave -1, so the click is neither logged nor
            // opened.
            if(northorsouthorientation!=-1){
                UBLogger.logEventWithAttr("hktongclick",strNameTong); //港股通点击埋点
                // The extras carry the direction, 0 for north and 1 for south, together with the
                // lists under the keys the target activity reads.
                view.getContext().startActivity(new Intent(view.getContext(), ShToHkCurrencyActivity.class)
                        .putExtra("northorsouthorientation",northorsouthorientation)
                        .putIntegerArrayListExtra("tradeorientationnorthup",tradeOrientationNorth)
                        .putIntegerArrayListExtra("tradeorientationsouthdown",tradeOrientationSouth));
            }
        }
    };
}
