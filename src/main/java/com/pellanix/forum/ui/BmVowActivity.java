/*
 * Screen where a user submits a game request. It loads selectable categories and pinned posts
 * through ForumPresenter, builds radio buttons and notice rows from the results, and sends the
 * form through the same presenter. initView runs init first, which wires the action bar, the
 * submit button, the name watcher and the category listener. It then runs loadCategories, which
 * creates the presenter and fires both requests with forum_id 1. classId and the game-name text
 * together decide whether submit is clickable, and vowPhone is saved as the user's contact only
 * after a successful reply.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.ui.base.BamenActivity;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;

import app.forum.contract.ForumContract;
import app.forum.presenter.ForumPresenter;
import app.common.util.CommonParams;
import app.common.util.DensityUtils;
import app.common.util.RouteNavigator;
import app.common.util.ToastUtils;
import app.core.common.data.check.AppCheckHelpers;
import app.prefs.ContactStore;
import app.prefs.UserManager;
import app.rx.binding.widget.RxTextChanges;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/forum/BmVowActivity")
public class BmVowActivity extends BamenActivity implements ForumContract.ForumView{
    @BindView(R.id.id_activity_actionBar)
    public BamenActionBar actionBar;
    @BindView(R.id.et_game_name)
    public EditText etGameName;
    @BindView(R.id.et_description_content)
    public EditText etDescriptionContent;
    @BindView(R.id.et_vow_phone)
    public EditText etVowPhone;
    @BindView(R.id.id_radio_group)
    public RadioGroup radioGroup;
    @BindView(R.id.btn_submit)
    public Button btnSubmit;
    @BindView(R.id.linear_sticky_notes)
    public LinearLayout stickyNotes;
    @BindView(R.id.linear_vow_notice)
    public LinearLayout linearVowNotice;
    /**
     * Created in loadCategories; the submit handler relies on it being set.
     */
    public ForumPresenter forumPresenter;
    /**
     * Phone text captured on each submit and reused in onVowAdded to store the contact.
     */
    public String vowPhone;
    public ContactStore contactStore;
    /**
     * Id of the checked radio button, as a string; it stays empty until a category is picked, and
     * while empty it blocks submission.
     */
    public String classId;
    /**
     * Any match in the game name or the description cancels the submit with a not-supported toast.
     */
    public Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);;

    /*
    获取许愿分类和置顶帖子
     */
    private void loadCategories() {
        // A new presenter is created on each call, and the same params map with forum_id 1 drives
        // both the category request and the pinned-post request.
        forumPresenter = new ForumPresenter(this);
        Map<String, String> params = new HashMap<>();
        params.put("forum_id","1");
        forumPresenter.classList(params);
        forumPresenter.getTopPostList(params);

    }

    @SuppressLint("CheckResult")
    private void init(){
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(R.string.vow,"#000000");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        contactStore = new ContactStore(this,"contact");
        // throttleFirst keeps only the first click in any 3-second window, so rapid taps send one
        // request.
        RxView.clicks(btnSubmit).throttleFirst(3, TimeUnit.SECONDS).subscribe(unit -> {
            // Only plain spaces are stripped, so "My Game" is sent as "MyGame"; the phone text is
            // sent unchanged and may be empty.
            String name = etGameName.getText().toString().replace(" ", "");
            String content = etDescriptionContent.getText().toString().replace(" ", "");
            vowPhone = etVowPhone.getText().toString();
            Matcher emojiMatcher = emojiPattern.matcher(name);
            Matcher emojiMatcherContent = emojiPattern.matcher(content);
            if (emojiMatcher.find()||emojiMatcherContent.find()){
                ToastUtils.INSTANCE.showText(this, R.string.not_support_emoji);
                return;
            }

            //进行排错处理

            if (TextUtils.isEmpty(classId)){
                ToastUtils.show(this, "请选择许愿内容类型");
                return;
            }
            if (TextUtils.isEmpty(name)){
                ToastUtils.show(this, "游戏名不能为空");
                return;
            }
            // The result comes back through onVowAdded.
            Map<String, String> params = CommonParams.getCommonParams(this);
            params.put("b_forum_id","1");
            params.put("post_name",name);
            params.put("post_content",content);
            params.put("class_id",classId);
            params.put("contact_information",vowPhone);
            forumPresenter.addVow(params);
        });

        // After 500 ms without typing, an empty name greys out and disables the button. A
        // non-empty name enables it only if a category is already chosen; otherwise the button is
        // left as it was.
        RxTextChanges.textChanges(etGameName).debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editable -> {
                    if (editable == null || TextUtils.isEmpty(editable.toString())){
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_hui_bg));
                    }else{
                        if (!TextUtils.isEmpty(classId)){
                            btnSubmit.setClickable(true);
                            btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_bg));
                        }
                    }
                });
        // The stored contact is looked up by the current user id; a value of "-1" is treated as no
        // saved contact and leaves the phone field blank.
        String phone = contactStore.getContact((int) UserManager.getUserInfo().userId);
        if (!TextUtils.equals("-1", phone)){
            etVowPhone.setText(contactStore.getContact((int) UserManager.getUserInfo().userId));
        }
        // The radio id becomes classId, so a button created for class_id "3" sets classId to "3".
        // The button is enabled here only when the name, with spaces stripped, is non-empty.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            classId = String.valueOf(i);
            if (!TextUtils.isEmpty(etGameName.getText().toString().replace(" ",""))){
                btnSubmit.setClickable(true);
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.bm_vow_btn_bg));
            }
        });
    }

    @Override
    public void onTopPostsLoaded(List<StickyNotesBean> results) {
        // A null or empty list hides the whole notice block.
        if (results!=null&&results.size()>0){
            linearVowNotice.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated callback from stacking duplicate rows.
            stickyNotes.removeAllViews();
            for (StickyNotesBean t : results) {
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.sticky_vow_item,null);
                view.setText(t.getPost_name());
                stickyNotes.addView(view);
                // Each row opens the topic screen, passing the post id as the string "topicId".
                view.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId",String.valueOf(t.getId()));
                    RouteNavigator.navigate(bundle,"/forum/TopicActivity");
                });
            }
        }else{
            linearVowNotice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVowAdded(GVDataObject gvDataObject) {
        if (!AppCheckHelpers.INSTANCE.isValid(gvDataObject)){
            // State "1" counts as success: the phone is saved under the user id if one was
            // entered, and the screen closes. Any other state shows the server message instead.
            if (TextUtils.equals(String.valueOf(1), gvDataObject.getState())){
                if (!TextUtils.isEmpty(vowPhone)) {
                    contactStore.saveContact(String.valueOf(UserManager.getUserInfo().userId), vowPhone);
                }
                ToastUtils.show(this, "您的许愿已提交，会由海量社区玩家为您提供资源~");
                finish();
            }else{
                ToastUtils.show(this,gvDataObject.getMsg());
            }
        }
        }

    @Override
    public String getClassName() {
        return getString(R.string.vow);
    }

    @Override
    public void initView() {
        init();
        loadCategories();
    }

    @Override
    public int layoutId() {
        return R.layout.bm_vow_activity;
    }

    @Override
    public void onClassListLoaded(List<ClassListInfo> results) {
        // Entries with an empty class_id are skipped, and each of the rest becomes a radio button
        // whose view id is the parsed class_id. A non-numeric class_id makes Integer.parseInt
        // throw.
        if (!AppCheckHelpers.INSTANCE.isValid(results)){
            for (ClassListInfo t: results){
                if (!TextUtils.isEmpty(t.getClass_id())){
                    // A fresh params object is made for each button, because createRadioButton
                    // changes its margins.
                    RadioGroup.LayoutParams rbParams = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT
                    );
                    radioGroup.addView(createRadioButton(Integer.parseInt(t.getClass_id()),t.getClass_name(),rbParams),rbParams);
                }
            }
        }
    }

    /**
     * 创建单选框
     */
    private RadioButton createRadioButton(int id, String text, RadioGroup.LayoutParams layoutParams) {
        // Adds a 15dp right margin, converted to pixels, after each button; the same params object
        // is set on the button and also passed to addView.
        layoutParams.setMargins(0,0, DensityUtils.INSTANCE.dpToPx(BmVowActivity.this,15.0F),0);
        RadioButton radioButton = (RadioButton)LayoutInflater.from(this).inflate(R.layout.bm_vow_radiobutton,null);;
        radioButton.setLayoutParams(layoutParams);
        radioButton.setText(text);
        // The id set here is what the group's change listener receives and stores as classId.
        radioButton.setId(id);
        return radioButton;
    }
}
