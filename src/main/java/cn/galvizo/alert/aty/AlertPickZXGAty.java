/*
 * Lists goods a user can pick for alert setup and opens AlertSettingAty for the tapped one. The
 * ids come from the intent's goodsIdList extra or, when that gives none, from
 * DialogUtils.getZxgGoodsIds(); in both cases only ids whose group is one of the five tested by
 * isAStockGroup are kept. PickAdapter reads goodsIds directly and looks up each id in YMDataMemory
 * for its name and code, so notifyDataSetChanged must follow any change to the list. initBlock
 * creates goodsIds and the adapter, and initData then fills the list.
 */
package cn.galvizo.alert.aty;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.DialogUtils;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;
import cn.galvizo.widget.CTitleBar;

import java.util.ArrayList;
import java.util.Iterator;

public class AlertPickZXGAty extends BaseAty {
   private TextView emptyTip;
   private ListView listView;
   private AlertPickZXGAty.PickAdapter adapter;
   /**
    * Shared with PickAdapter, which reads it for count, items and rows; initData may replace it
    * with the list from the extras.
    */
   ArrayList<Integer> goodsIds;

   public void initBlock() {
      this.setContentView(R.layout.activity_alert_pick_zxg);
      CTitleBar titleBar = (CTitleBar)this.findViewById(R.id.titleBar);
      titleBar.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.titleBarBgColor));
      titleBar.setIcon(0, ThemeUtils.getResId(ThemeRes.ThemeAttr.titleBackIcon));
      titleBar.setIcon(3, ThemeUtils.getResId(ThemeRes.ThemeAttr.titleSearchIcon));
      titleBar.setOnClickListener(new CTitleBar.OnTitleButtonClickListener() {
         public final void onTitleButtonClicked(int buttonId) {
            switch(buttonId) {
            case 0:
               AlertPickZXGAty.this.finish();
               break;
            case 3:
               AlertPickZXGAty.this.startGoodSeach();
            }

         }
      });
      this.goodsIds = new ArrayList();
      this.listView = (ListView)this.findViewById(R.id.listView);
      this.emptyTip = (TextView)this.findViewById(R.id.emptyTip);
      // The empty tip shows in place of the list whenever goodsIds has no entries.
      this.listView.setEmptyView(this.emptyTip);
      this.adapter = new AlertPickZXGAty.PickAdapter();
      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions outside goodsIds are ignored, so a tap on a stale row opens nothing.
            if(ListUtils.isValidIndex(AlertPickZXGAty.this.goodsIds, position)) {
               Integer goodsId = AlertPickZXGAty.this.goodsIds.get(position);
               Goods goods = YMDataMemory.getInstance().getGoods(goodsId.intValue());
               Intent intent = new Intent(AlertPickZXGAty.this, AlertSettingAty.class);
               // The extra holds the id read from the looked-up goods, not the raw list entry.
               intent.putExtra("goodsId", goods.id);
               AlertPickZXGAty.this.startActivity(intent);
            }

         }
      });
   }

   public void initData() {
      super.initData();
      Bundle bundle = this.getIntent().getExtras();
      if(bundle != null && bundle.containsKey("goodsIdList")) {
         // The list from the extras replaces the one made in initBlock; the filtering below edits
         // it in place.
         this.goodsIds = (ArrayList)bundle.getSerializable("goodsIdList");
      }

      // With no ids supplied, the candidates come from getZxgGoodsIds() and are appended to
      // goodsIds after filtering.
      if(ListUtils.isEmpty(this.goodsIds)) {
         Iterator filtedGoodsIds = DialogUtils.getZxgGoodsIds().iterator();

         while(filtedGoodsIds.hasNext()) {
            Integer goodId = (Integer)filtedGoodsIds.next();
            if(isAStockGroup(goodId.intValue())) {
               this.goodsIds.add(goodId);
            }
         }
      } else {
         // Supplied ids are filtered into a separate list and copied back, e.g. ids in groups
         // SH_A, another group and CYB become a two-entry list of the SH_A and CYB ids.
         ArrayList filteredIds = new ArrayList();
         Iterator iter = this.goodsIds.iterator();

         while(iter.hasNext()) {
            Integer integer = (Integer)iter.next();
            if(isAStockGroup(integer.intValue())) {
               filteredIds.add(integer);
            }
         }

         this.goodsIds.clear();
         this.goodsIds.addAll(filteredIds);
      }

      // Refreshes the rows once the filtered ids are in place.
      this.adapter.notifyDataSetChanged();
   }

   protected void applyTheme() {
      ((RelativeLayout)this.findViewById(R.id.rootView)).setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.listBgColor));
      this.listView.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.listBgColor));
      this.listView.setDivider(this.getResources().getDrawable(ThemeUtils.getResId(ThemeRes.ThemeAttr.listDivider)));
      this.emptyTip.setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.emptyTipTextColor));
      this.emptyTip.setBackgroundColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.listBgColor));
      ((LinearLayout)this.findViewById(R.id.alert_mng_subtitle)).setBackgroundResource(ThemeUtils.getResId(ThemeRes.ThemeAttr.subtitleBarBg));
      ((TextView)this.findViewById(R.id.txt_name_one)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.subtitleTextColor));
      ((TextView)this.findViewById(R.id.txt_name_two)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.subtitleTextColor));
      ((TextView)this.findViewById(R.id.txt_name_three)).setTextColor(ThemeUtils.getColor(this, ThemeRes.ThemeAttr.subtitleTextColor));
   }

   /**
    * True when the id's group is SH_A, SZ_A, CYB, ZXB or XSB; getGroup may be called up to five
    * times for one id.
    */
   private static boolean isAStockGroup(int goodsId) {
      return GoodsUtils.getGroup(goodsId) == Goods.GROUP.SH_A || GoodsUtils.getGroup(goodsId) == Goods.GROUP.SZ_A || GoodsUtils.getGroup(goodsId) == Goods.GROUP.CYB || GoodsUtils.getGroup(goodsId) == Goods.GROUP.ZXB || GoodsUtils.getGroup(goodsId) == Goods.GROUP.XSB;
   }

   /**
    * Each item is an Integer goods id from goodsIds, and the item id is simply its position.
    */
   private final class PickAdapter extends BaseAdapter {
      private PickAdapter() {
      }

      public final int getCount() {
         return AlertPickZXGAty.this.goodsIds.size();
      }

      public final Object getItem(int position) {
         return AlertPickZXGAty.this.goodsIds.get(position);
      }

      public final long getItemId(int position) {
         return (long)position;
      }

      public final View getView(int position, View convertView, ViewGroup root) {
         AlertPickZXGAty.PickAdapter.ViewHolder holder = null;
         // A new row is inflated, given a holder and themed once; a recycled row reuses its tagged
         // holder and keeps the colors and sizes it already has.
         if(convertView == null) {
            convertView = AlertPickZXGAty.this.getLayoutInflater().inflate(R.layout.alert_pick_zxg_list_item, (ViewGroup)null);
            holder = new AlertPickZXGAty.PickAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
            holder.resultView.setBackgroundColor(ThemeUtils.getColor(AlertPickZXGAty.this, ThemeRes.ThemeAttr.listBgColor));
            holder.nameView.setTextColor(ThemeUtils.getColor(AlertPickZXGAty.this, ThemeRes.ThemeAttr.itemNameTextColor));
            // The unit is pixels, which matches getDimension's pixel result, so
            // the size is not scaled again.
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AlertPickZXGAty.this.getResources().getDimension(ThemeRes.ThemeAttr.itemNameTextSize));
            holder.codeView.setTextColor(ThemeUtils.getColor(AlertPickZXGAty.this, ThemeRes.ThemeAttr.itemCodeTextColor));
            holder.codeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AlertPickZXGAty.this.getResources().getDimension(ThemeRes.ThemeAttr.itemCodeTextSize));
         } else {
            holder = (AlertPickZXGAty.PickAdapter.ViewHolder)convertView.getTag();
         }

         // The goods is looked up on every bind, so each row shows the current name and code held
         // in memory for its id.
         Integer goodsId = (Integer)this.getItem(position);
         Goods goods = YMDataMemory.getInstance().getGoods(goodsId.intValue());
         holder.nameView.setText(GoodsUtils.getStr(goods, Goods.ID.NAME));
         holder.codeView.setText(GoodsUtils.getStr(goods, Goods.ID.CODE));
         return convertView;
      }

      /**
       * Caches the row's child views so findViewById runs only when a row is first inflated.
       */
      final class ViewHolder {
         TextView codeView;
         TextView nameView;
         ImageView iconView;
         View resultView;

         public ViewHolder(View v) {
            this.resultView = v.findViewById(R.id.alert_result_out);
            this.nameView = (TextView)v.findViewById(R.id.alert_manager_name);
            this.codeView = (TextView)v.findViewById(R.id.alert_manager_code);
            this.iconView = (ImageView)v.findViewById(R.id.alert_manager_icon);
         }
      }
   }
}
