/*
 * Runs the card-opening screen: the user picks a card type by swiping a pager, enters customer
 * details and submits them through OpenCardDao. Card types come from ManagerCardDao, and the
 * pager's page index doubles as the index into that list on submit. Leaving the phone field asks
 * the dao for an existing customer, whose details then fill the form. Results come back through
 * onRequestSuccess with a request code or through onRequestFaild with a message. Both paths hide
 * the progress dialog shown before submitting, and a successful opening also clears the form.
 */
package com.norrolio.youyibao_pos.ui.opencard;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.arad.utils.StringUtils;
import com.norrolio.arad.utils.UIUtils;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.adapter.CardItemAdapter;
import com.norrolio.youyibao_pos.bean.Consumer;
import com.norrolio.youyibao_pos.model.ManagerCardDao;
import com.norrolio.youyibao_pos.model.OpenCardDao;
import com.norrolio.youyibao_pos.ui.managercard.ManagerCardActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class OpenActivity extends ToolBarActivity {

    @InjectView(R.id.open_card_circle)
    CirclePageIndicator openCardCircle;
    @InjectView(R.id.open_card_viewpager)
    ViewPager openCardViewpager;
    @InjectView(R.id.open_card_phone)
    EditText openCardPhone;
    @InjectView(R.id.open_card_info)
    EditText openCardInfo;
    @InjectView(R.id.open_card_sex)
    TextView mOpenCardSex;
    @InjectView(R.id.open_card_birthday)
    TextView mOpenCardBirthday;
    @InjectView(R.id.open_card_email)
    EditText mOpenCardEmail;
    @InjectView(R.id.open_card_edu)
    TextView mOpenCardEdu;
    @InjectView(R.id.open_card_job)
    EditText mOpenCardJob;
    @InjectView(R.id.open_card_wage)
    EditText mOpenCardWage;
    @InjectView(R.id.open_card_hobby)
    EditText mOpenCardHobby;
    @InjectView(R.id.open_events_info)
    EditText mOpenEventsInfo;
    @InjectView(R.id.open_card_address)
    EditText mOpenCardAddress;
    @InjectView(R.id.open_card_photocard)
    EditText mOpenCardPhotocard;

    /**
     * Holds the card list given at creation. Request code 0 tells it to refresh once the list has
     * loaded.
     */
    CardItemAdapter adapter;
    /**
     * Both daos are built at construction with the activity as their argument, before onCreate
     * runs. Their data is read later, the consumer through getConsumer and the cards by index.
     */
    OpenCardDao dao = new OpenCardDao(this);
    ManagerCardDao managerCardDao = new ManagerCardDao(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.open_activity);

        // Injection must come before any use of the annotated fields, which stay null until it
        // runs.
        ButterKnife.inject(this);

        managerCardDao.getAllCard();

        // The adapter gets the list held by managerCardDao. On submit, the chosen card is looked
        // up in this same list by the pager's current page index.
        adapter = new CardItemAdapter(getSupportFragmentManager(), this, managerCardDao.getAllCards());
        openCardViewpager.setAdapter(adapter);

        // The indicator follows the pager, so it is attached only after the pager has its adapter.
        openCardCircle.setViewPager(openCardViewpager);

        // Look up an existing customer once the phone field loses focus
        openCardPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus triggers a lookup, and a blank phone is skipped, so no request
                // is sent for an empty field.
                if (!hasFocus) {
                    String phone = openCardPhone.getText().toString();
                    if (!StringUtils.isNull(phone))
                        dao.requestUserInfo(phone);
                }
            }
        });
    }

    @Override
    public void onRequestSuccess(int whichRequest) {
        // 0: card list loaded, 1: card opened, 2: customer info loaded
        if (whichRequest == 0) {
            // Refreshes the pager so it shows cards that arrived after the adapter was built.
            adapter.notifyDataSetChanged();
        } else if (whichRequest == 1) {
            // Hides the progress dialog shown before the open-card request, then empties every
            // input so the next customer starts from a blank form. The pager's selected card is
            // left as it was.
            UIUtils.hideDialog(getSupportFragmentManager());
            MessageUtils.showShortToast(this, "开卡成功");

            openCardPhone.setText("");
            openCardInfo.setText("");
            mOpenCardSex.setText("");
            mOpenCardBirthday.setText("");
            mOpenCardEmail.setText("");
            mOpenCardEdu.setText("");
            mOpenCardJob.setText("");
            mOpenCardWage.setText("");
            mOpenCardHobby.setText("");
            mOpenEventsInfo.setText("");
            mOpenCardAddress.setText("");
            mOpenCardPhotocard.setText("");

        } else if (whichRequest == 2) {
            // Customer data fetched after the phone field lost focus replaces the current form
            // contents.
            updateUI(dao.getConsumer());
        }
    }

    /**
     * Every failure, whatever the request, hides the progress dialog and shows the returned
     * message as a toast.
     */
    @Override
    public void onRequestFaild(String code, String msg) {
        UIUtils.hideDialog(getSupportFragmentManager());
        MessageUtils.showShortToast(this, msg);
    }

    /**
     * Copies the customer's fields into the form, overwriting what the user typed. Only sex is
     * converted: M shows the male label and any other non-null value, such as F or X, shows the
     * female label. A null sex leaves the sex field unchanged.
     */
    private void updateUI(Consumer consumer) {
        openCardInfo.setText(consumer.getName());
        if (consumer.getSex() != null)
            mOpenCardSex.setText(consumer.getSex().equals("M") ? "男" : "女");

        mOpenCardBirthday.setText(consumer.getBirth());
        mOpenCardEmail.setText(consumer.getEmail());
        mOpenCardEdu.setText(consumer.getEdu());
        mOpenCardJob.setText(consumer.getJob());
        mOpenCardWage.setText(consumer.getSalary());
        mOpenCardHobby.setText(consumer.getInterset());
        mOpenEventsInfo.setText(consumer.getEvents());
        mOpenCardAddress.setText(consumer.getAddress());
        mOpenCardPhotocard.setText(consumer.getPhotocard());
    }

    /**
     * One handler serves the four picker fields and the submit button, dispatched by the clicked
     * view's ID. The same IDs are wired to this method in the injector.
     */
    @OnClick({R.id.open_card_sex, R.id.open_card_birthday,
            R.id.open_card_edu, R.id.open_events_info,
            R.id.open_card_btn})
    public void openCardClick(View v) {
        switch (v.getId()) {

            case R.id.open_card_btn:
                String phone = openCardPhone.getText().toString();
                String name = openCardInfo.getText().toString();
                String sex = mOpenCardSex.getText().toString();
                String birth = mOpenCardBirthday.getText().toString();
                String email = mOpenCardEmail.getText().toString();
                String edu = mOpenCardEdu.getText().toString();
                String job = mOpenCardJob.getText().toString();
                String salary = mOpenCardWage.getText().toString();
                String interset = mOpenCardHobby.getText().toString();
                String events = mOpenEventsInfo.getText().toString();
                String address = mOpenCardAddress.getText().toString();
                String photocard = mOpenCardPhotocard.getText().toString();

                // Only a card, name, sex and birthday are required; phone and the other fields may be
                // sent empty.
                if (managerCardDao.getAllCards().isEmpty()
                        || StringUtils.isNull(name) || StringUtils.isNull(sex) || StringUtils.isNull(birth)) {
                    MessageUtils.showShortToast(this, "信息不全");
                } else {

                    // The progress dialog stays up until onRequestSuccess with code 1 or
                    // onRequestFaild hides it.
                    UIUtils.showProgressDialog(getSupportFragmentManager(), getString(R.string.progress));

                    // The card sent is the list entry at the pager's current page; for example,
                    // page 2 sends the id of the third card. The emptiness check above keeps this
                    // get in range. The sex label is turned back into M or F, the reverse of
                    // updateUI.
                    dao.requestOpenCard(phone,
                            managerCardDao.getAllCards().get(openCardViewpager.getCurrentItem()).getId(),
                            sex.equals("男") ? "M" : "F",
                            birth, name, email, edu, job, salary, interset, events, address, photocard);
                }
                break;

            case R.id.open_card_sex:
                // A fresh listener for each dialog records the last tapped option. Its starting
                // value of 0 matches the preselected first item, so confirming without a tap picks
                // the first option.
                final ChoiceOnClickListener choiceListener = new ChoiceOnClickListener();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("性别");

                builder.setSingleChoiceItems(new String[]{"男", "女"}, 0, choiceListener);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the remembered index because the positive button's own which
                        // argument is the button code, not a list position.
                        int choiceNo = choiceListener.getWhich();
                        if (choiceNo == 0) {
                            mOpenCardSex.setText("男");
                        } else {
                            mOpenCardSex.setText("女");
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
                break;

            case R.id.open_card_birthday:
                DatePickerDialog.OnDateSetListener dateLis = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // onDateSet gives a zero-based month, hence the +1. Parts are not
                        // zero-padded, so a pick of 1990, month 2, day 5 is shown as 1990-3-5.
                        mOpenCardBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                };
                DatePickerDialog datePicker = new DatePickerDialog(this, dateLis, 1988, 1, 1);
                datePicker.show();
                break;

            case R.id.open_card_edu:
                final ChoiceOnClickListener eduChoiceListener = new ChoiceOnClickListener();
                AlertDialog.Builder eduBuilder = new AlertDialog.Builder(this);
                eduBuilder.setTitle("教育程度");

                // The order of these labels must match the positive handler's chain below, which
                // maps indexes 0 to 5 back to the same labels.
                eduBuilder.setSingleChoiceItems(new String[]{"中专", "大专", "本科", "硕士", "博士", "其他"}, 0, eduChoiceListener);
                eduBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Like the sex dialog, this reads the listener's remembered index, not the
                        // button's which.
                        int choiceNo = eduChoiceListener.getWhich();
                        if (choiceNo == 0) {
                            mOpenCardEdu.setText("中专");
                        } else if (choiceNo == 1) {
                            mOpenCardEdu.setText("大专");
                        } else if (choiceNo == 2) {
                            mOpenCardEdu.setText("本科");
                        } else if (choiceNo == 3) {
                            mOpenCardEdu.setText("硕士");
                        } else if (choiceNo == 4) {
                            mOpenCardEdu.setText("博士");
                        } else if (choiceNo == 5) {
                            mOpenCardEdu.setText("其他");
                        }
                    }
                });
                eduBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                AlertDialog eduDialog = eduBuilder.create();
                eduDialog.show();
                break;

            case R.id.open_events_info:
                DatePickerDialog.OnDateSetListener eventsDateLis = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Uses the same month shift and unpadded format as the birthday picker,
                        // but writes into the events field.
                        mOpenEventsInfo.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                };
                DatePickerDialog eventsDatePicker = new DatePickerDialog(this, eventsDateLis, 1988, 1, 1);
                eventsDatePicker.show();
                break;

        }
    }

    // Remembers the last selected item of a single-choice dialog
    public static class ChoiceOnClickListener implements DialogInterface.OnClickListener {
        private int which = 0;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Overwritten on each tap, so after several taps only the last one counts.
            this.which = which;
        }

        public int getWhich() {
            return which;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "开卡";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        // The left toolbar button acts as back, leaving this screen the same way the system back
        // key does.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public boolean setupToolBarRightButton(ImageView rightButton) {
        rightButton.setImageResource(R.drawable.ic_card_manage);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 会员卡管理
                Intent intent = new Intent(OpenActivity.this, ManagerCardActivity.class);
                startActivity(intent);
                // The slide-in transition is applied right after starting the card management
                // screen.
                AnimUtil.intentSlidIn(OpenActivity.this);
            }
        });
        return true;
    }
}
