/*
 * Shows a scanned membership card and records a purchase against it. onCreate reads VerifyCardInfo
 * from the "data" extra, fills the header and hides the amount fields for the "计次卡" type. Editing
 * the consume amount recomputes the discounted and final amounts and asks YouHuiJDao for usable
 * coupons. The requestCode 3 callback shows the coupon list, and tapping a coupon subtracts its
 * money. The confirm button validates the amounts and calls useCard, and requestCode 1 closes the
 * screen. The fields map, yhjList, yhjmoney and yhjId hold the coupon selection shared by the
 * watcher, the list and confirm.
 */
package com.norrolio.youyibao_pos.ui.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.bean.VerifyCardInfo;
import com.norrolio.youyibao_pos.bean.YouHuiJDetail;
import com.norrolio.youyibao_pos.model.VerifyCardDao;
import com.norrolio.youyibao_pos.model.YouHuiJDao;
import com.norrolio.youyibao_pos.util.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 会员卡详情界面
 */
public class CardInfoActivity extends ToolBarActivity {
    
    @InjectView(R.id.lay_out_yhj_list) LinearLayout lay_out_yhj_list;
    @InjectView(R.id.yhj_list_view) ListView yhj_list_view;
    /**最终支付金额*/
    @InjectView(R.id.last_zhifu_e) TextView last_zhifu_e;
    /**卡图片*/
    @InjectView(R.id.card_img) ImageView mCardImg;
    /**卡名称*/
    @InjectView(R.id.card_name) TextView mCardName;
    /**卡号*/
    @InjectView(R.id.card_number) TextView mCardNumber;
    /**卡详情*/
    @InjectView(R.id.card_info_txt) TextView mCardInfoTxt;
    /**卡消费金额*/
    @InjectView(R.id.card_info_consume) EditText mCardInfoConsume;
    /**卡折后金额*/
    @InjectView(R.id.card_info_umoney) EditText mCardInfoUmoney;
    @InjectView(R.id.srmoney) TextView srmoney;
    
    private VerifyCardDao dao=new VerifyCardDao(this);
    YouHuiJDao yhjDao = new YouHuiJDao(this);
    /**
     * Dereferenced throughout, so it must be set from the intent before any listener fires.
     */
    VerifyCardInfo verifyCardInfo;//需要使用的卡的对象
    String userid;//用户id
    /**
     * Stays null when no coupon is chosen and is passed to useCard as it is.
     */
    String yhjId;//优惠券id
    RadioAdapter yhjAdapter;
    /**
     * Replaced by yhjDao's list in onRequestSuccess. The adapter reads this field on every call,
     * so it sees the reassigned list.
     */
    List<YouHuiJDetail> yhjList = new ArrayList<YouHuiJDetail>();
    /**
     * The chosen coupon's value as text, "0" when none is chosen. It is subtracted from the
     * discounted amount to get the final payment.
     */
    String yhjmoney="0";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_info_activity);
        ButterKnife.inject(this);
        
        Intent intent=getIntent();
        // There is no null check, so an intent without "data" fails at getUserid.
        verifyCardInfo=(VerifyCardInfo) intent.getSerializableExtra("data");
        userid=verifyCardInfo.getUserid();
        
        if (!StringUtils.isNull(verifyCardInfo.getImage())) {
            // The image URL is Constants.IMAGE_URL followed by the card's image path, and it loads
            // only when the path is not empty.
            Arad.imageLoader.load(Constants.IMAGE_URL+verifyCardInfo.getImage()).into(mCardImg);
        }
        mCardName.setText(verifyCardInfo.getTitle());
        mCardNumber.setText("会员卡号:"+verifyCardInfo.getMember());
        mCardInfoTxt.setText(Html.fromHtml(verifyCardInfo.getAndroidContent()));
        
        // For this card type the amount fields are hidden. The coupon list below is hidden for
        // every type and is shown only after the requestCode 3 callback finds coupons.
        if (verifyCardInfo.getTypeName().equals("计次卡")) {
            mCardInfoConsume.setVisibility(View.GONE);
            mCardInfoUmoney.setVisibility(View.GONE);
            srmoney.setVisibility(View.GONE);
            last_zhifu_e.setVisibility(View.GONE);
            lay_out_yhj_list.setVisibility(View.GONE);
        }
        
        lay_out_yhj_list.setVisibility(View.GONE);
        mCardInfoConsume.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                 // Every edit drops the chosen coupon and clears the list. yhjAdapter is already
                 // set by the time a user edit fires, because it is assigned later in onCreate.
                 try {
                     yhjmoney="0";
                     yhjId=null;
                     map.clear();
                     // After the first requestCode 3 callback, yhjList refers to this same dao
                     // list, so clearing it empties the visible rows before the notify.
                     yhjDao.getYhjDiaList().clear();
                     yhjAdapter.notifyDataSetChanged();
                    double couponMoney = Double.valueOf(yhjmoney);
                    double consume = Double.valueOf(mCardInfoConsume.getText().toString());
                    // The card's zk is a tenths rate: consume 100 with zk 8 gives 100 × 8 × 0.1 =
                    // 80. The "##.##" pattern keeps at most two decimals and drops trailing zeros,
                    // so 80.0 shows as "80".
                    double discounted = consume * verifyCardInfo.getZk() * 0.1;
                    DecimalFormat df = new DecimalFormat("##.##");
                    mCardInfoUmoney.setText(df.format(discounted));
                    // The amount is re-read from the text just written, so the final payment uses
                    // the rounded figure.
                    double umoney = Double.valueOf(mCardInfoUmoney.getText().toString());
                    // Final payment is the discounted amount minus the coupon, so 80 - 10 shows
                    // "70".
                    last_zhifu_e.setText(df.format(umoney - couponMoney));
                } catch (Exception e) {
                    // 输入无法解析为金额时忽略
                }finally{
                    // In finally, the coupon request goes out on every edit, even when parsing
                    // failed (for example on empty text), with whatever text the discounted field
                    // holds.
                    yhjDao.requestDialogYhj(userid,verifyCardInfo.getId(),mCardInfoUmoney.getText().toString());
                }
            }
        });
        
        /**********************优惠券选择list***************************/
        yhjAdapter=new RadioAdapter(this);
        yhj_list_view.setAdapter(yhjAdapter);
        yhj_list_view.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    map.clear();
                    // Only the key's presence is read in getView, and the map is cleared first, so
                    // exactly one row shows as checked.
                    map.put(position, 100);
                    yhjAdapter.notifyDataSetChanged();
                    // The position indexes yhjList, the same list the adapter draws, so the tapped
                    // row and the coupon read match.
                    YouHuiJDetail data = yhjList.get(position);
                    yhjId=data.getcId();
                    yhjmoney=data.getMoney();
                    
                    double couponMoney = Double.valueOf(yhjmoney);
                    double consume = Double.valueOf(mCardInfoConsume.getText().toString());
                    double discounted = consume * verifyCardInfo.getZk() * 0.1;
                    DecimalFormat df = new DecimalFormat("##.##");
                    mCardInfoUmoney.setText(df.format(discounted));
                    double umoney = Double.valueOf(mCardInfoUmoney.getText().toString());
                    last_zhifu_e.setText(df.format(umoney - couponMoney));
                } catch (Exception e) {
                    // 输入无法解析为金额时忽略
                }
                
            }
        });
        
    }



    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }


    @Override
    public String setupToolBarTitle() {
        return "会员卡详情";
    }

    
    /**
     * Maps checked row positions to a marker. It is cleared on every edit and tap, so it holds at
     * most one entry.
     */
    private HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
    @OnFocusChange(R.id.card_info_consume)
    public void onFocusChange() {
        // Work happens only when the field loses focus.
        if (mCardInfoConsume.hasFocus()) {
            
        }else {
            String consume =  mCardInfoConsume.getText().toString();
            // Nothing typed leaves both amounts as they are.
            if (StringUtils.isNull(consume)) {
                return;
            }
            String cardtype = verifyCardInfo.getTypeName();
            // Each card type has its own rule. 打折卡 uses typeValue as the rate: 100 × 9 × 0.1 =
            // 90.0. 优惠卡 subtracts typeValue, then applies zk: (100 − 20) × 8 × 0.1 = 64.0. 积分卡 and
            // 储值卡 apply zk only. The result is written raw, such as "90.0". Any other type leaves
            // the field as it is.
            if (cardtype.equals("打折卡")) {
                double doubleconsume=Double.valueOf(consume);
                double zeSum=doubleconsume*Double.valueOf(verifyCardInfo.getTypeValue())*0.1;
                mCardInfoUmoney.setText(""+zeSum);
            }
            if (cardtype.equals("优惠卡")) {
                double doubleconsume=Double.valueOf(consume);
                double zeSum=(doubleconsume-Double.valueOf(verifyCardInfo.getTypeValue()))*verifyCardInfo.getZk()*0.1;
                mCardInfoUmoney.setText(""+zeSum);
            }
            if (cardtype.equals("积分卡")||cardtype.equals("储值卡")) {
                double doubleconsume=Double.valueOf(consume);
                double zeSum=doubleconsume*verifyCardInfo.getZk()*0.1;
                mCardInfoUmoney.setText(""+zeSum);
            }
            // The final payment follows the discounted field, less the chosen coupon.
            last_zhifu_e.setText(new DecimalFormat("##.##").format(
                    Double.valueOf(mCardInfoUmoney.getText().toString()) - Double.valueOf(yhjmoney)));
        }
    }

    /**确认使用*/
    @OnClick(R.id.card_info_btn)
    public void onClick() {
        
        String consume =  mCardInfoConsume.getText().toString();
        String umoney = mCardInfoUmoney.getText().toString();
        String lastzf = last_zhifu_e.getText().toString();
        
        // Forcing zeros lets this type pass the checks below, because its amount fields are hidden
        // and empty.
        if (verifyCardInfo.getTypeName().equals("计次卡")) {
            consume =  "0";
            umoney = "0";
            lastzf = "0";
        }
        
        // The final-payment text is not checked here; only consume and the discounted amount must
        // be non-empty.
        if (StringUtils.isNull(consume) || StringUtils.isNull(umoney) ) {
            MessageUtils.showShortToast(this, "消费不能为空");
            return;
        }
       double dumoney = Double.parseDouble(umoney);
       double dconsume =  Double.parseDouble(consume);
       Double.parseDouble(lastzf);
       // Confirm is refused when the discounted amount exceeds the consumed amount, except for
       // 计次卡. For example, consume 100 with a discounted amount of 120 shows the toast.
       if (!(dumoney<=dconsume) && !verifyCardInfo.getTypeName().equals("计次卡")) {
            MessageUtils.showShortToast(this, "实付金额大于应付金额");
            return;
      }
        // Sends the final payment, not the discounted amount, together with yhjId, which may be
        // null. The progress dialog shown next is hidden in the callbacks.
        dao.useCard(consume, lastzf, verifyCardInfo.getId(),verifyCardInfo.getTypeName(),yhjId);
        UIUtils.showProgressDialog(getSupportFragmentManager(), getString(R.string.progress));
    }



    @Override
    public void onRequestSuccess(int requestCode) {
        //消费成功
        if (requestCode==1) {
            UIUtils.hideDialog(getSupportFragmentManager());
            MessageUtils.showShortToast(this, "消费成功");
            finish();
        }else if (requestCode==3) {
            yhjDao.getCardMoney();
            // Points yhjList at the dao's list. The adapter and click handler then read that list,
            // and the watcher clears it.
            yhjList=yhjDao.getYhjDiaList();
            if (yhjList.size()>0) {
                lay_out_yhj_list.setVisibility(View.VISIBLE);
                yhjAdapter.notifyDataSetChanged();
            }else {
                lay_out_yhj_list.setVisibility(View.GONE);
            }
        }
        
    }

    @Override
    public void onRequestFaild(String code, String message) {
        // On failure only the progress dialog is hidden; no message is shown.
        UIUtils.hideDialog(getSupportFragmentManager());
    }
    
    
    class RadioAdapter extends BaseAdapter {
        private Context context;
        public RadioAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Reads the field on every call, so reassigning yhjList takes effect on the next
            // notify.
            return yhjList.size();
        }

        @Override
        public Object getItem(int i) {
            return yhjList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            YouHuiJDetail yhj = yhjList.get(position);
            YhjViewHolder viewHolder;
            if(convertView == null ) {
                convertView = LayoutInflater.from(context).inflate( R.layout.yhj_tab_item, null);
                viewHolder = new YhjViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (YhjViewHolder)convertView.getTag();
            }
            
            // Rows are recycled, so the checked state is set again on every bind from the map.
            viewHolder.radioButton.setChecked(map.get(position) != null);
            viewHolder.yhjMoney.setText(yhj.getMoney()+"元");
            viewHolder.yhjUseTime.setText(yhj.getDates());
            
            return convertView;
        }
    }
    
    /**
     * Static, so a holder keeps no reference to the activity. Its views are bound once per
     * inflated row and then reused through the view's tag.
     */
    static class YhjViewHolder {
        @InjectView(R.id.yhj_item_rl) RelativeLayout yhjRelative;
        @InjectView(R.id.yhj_img_check) RadioButton radioButton;
        @InjectView(R.id.yhj_money) TextView yhjMoney;
        @InjectView(R.id.yhj_user_time) TextView yhjUseTime;
        
        YhjViewHolder(View v) {
            ButterKnife.inject(this,v);
        }
    }
    
    
}
