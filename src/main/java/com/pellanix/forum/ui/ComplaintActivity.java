/*
 * Shows the complaint screen for a post, comment or reply and submits the user's complaint.
 * initViews reads the target type flag and id from the intent extras, passes them to a
 * ComplaintPresenter that loads the target's details, and sets up the option list. The presenter
 * answers through the ComplaintView callbacks, where showComplaint fills in the header, supplies
 * the options and preselects the first one. The action bar's submit button gathers the chosen
 * option and the typed description, then either returns silently if a required value is missing or
 * calls submitComplaint, whose result arrives in showComplaintMessage.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;
import com.pellanix.forum.ui.adapter.ForumComplaintAdapter;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumImage;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.module.ui.presenter.comment.ComplaintPresenter;
import app.forum.view.ComplaintView;
import lib.app.base.common.utils.ImageLoader;
import app.common.util.ToastUtils;
import app.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 帖子|评论|回复投诉页面
 */

@Route(path = "/forum/ComplaintActivity")
public class ComplaintActivity extends BaseAppCompatActivity implements ComplaintView {
    /**
     * 结构体(两个参数:请求的类型和帖子ID)请求的类型:flag 帖子:0 评论:1 回复:2
     */
    //帖子
    public static final String FLAG_POST = "0";
    //评论
    public static final String FLAG_COMMENT = "1";
    //回复
    public static final String FLAG_REPLY = "2";
    /**
     * These view fields are filled by ComplaintActivity_ViewBinding and set back to null by its
     * unbind, so they are usable only while bound.
     */
    @BindView(R.id.actionBar)
    public BamenActionBar actionBar;
    @BindView(R.id.iv_complaint_portrait)
    public CircleImageView mIvComplaintPortrait;
    @BindView(R.id.tv_complaint_nick)
    public TextView mIvComplaintNick;
    @BindView(R.id.tv_complaint_content)
    public TextView mIvComplaintContent;
    @BindView(R.id.iv_complaint_image)
    public ImageView mIvComplaintImage;
    @BindView(R.id.rv_complaint_list)
    public RecyclerView mRvComplaintList;
    @BindView(R.id.et_complaint_describe)
    public EditText mEtComplaintDescribe;
    @BindView(R.id.layout_complaint_image)
    public LinearLayout mLayoutComplaintImage;
    @BindView(R.id.tv_complaint_explain)
    public TextView mTvComplaintExplain;
    /**
     * Built with the flag and id as read in initViews; the submit handler passes those same field
     * values again.
     */
    public ComplaintPresenter presenter;
    /**
     * 请求的类型
     */
    public String flag;
    /**
     * 帖子ID
     */
    public String bId;
    /**
     * 选中的投诉内容
     */
    public String optionContent;
    /**
     * 选中的投诉内容id
     */
    public int optionId;
    /**
     * 用户填写的投诉描述
     */
    public String complaintDescribe;
    /**
     * 界面详情数据
     */
    public ComplaintBean complaintBean;
    /**
     * 投诉选项列表
     */
    public List<ComplaintOptionsInfo> optionsList;
    /**
     * Starts on an empty list and receives the real options only when showComplaint calls
     * setNewData.
     */
    public ForumComplaintAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_complaint;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // Without extras, flag and bId stay null. The presenter is still built with them, and the
        // submit handler later returns at its empty-flag check.
        if (null != getIntent().getExtras()) {
            flag = getIntent().getStringExtra("flag");
            bId = getIntent().getStringExtra("b_id");
        }
        initActionBar();
        presenter = new ComplaintPresenter(this, this, flag, bId);
        presenter.loadComplaintInfo();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvComplaintList.setLayoutManager(linearLayoutManager);
        optionsList = new ArrayList<>();
        adapter = new ForumComplaintAdapter(optionsList);
        mRvComplaintList.setAdapter(adapter);

        // The listener reads the optionsList field at tap time, so after showComplaint replaces
        // that field, position indexes the list handed to setNewData. Clearing every item first
        // keeps at most one option selected, and notifyDataSetChanged redraws all rows to show the
        // change.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //单选：清除其他选项后选中当前项
            for (ComplaintOptionsInfo info : optionsList) {
                info.setSelected(false);
            }
            optionsList.get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        });

        // 触摸输入框时阻止父布局拦截事件，抬起后恢复

        mEtComplaintDescribe.setOnTouchListener((v, event) -> {
            // Asks the parent, and through it each ancestor, not to intercept touches, so a
            // scrolling container does not take drags meant to scroll text inside the field.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK strips the pointer index bits so the comparison sees only the bare
            // action.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the EditText itself, so focus, cursor placement
            // and text scrolling still work.
            return false;
        });


    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_post_complaint);
    }

    /**
     * 显示被投诉对象的信息
     */
    private void showComplaintInfo() {
        // Called only from showComplaint; the null check stops the method from dereferencing data
        // that has not arrived.
        if (complaintBean == null) {
            return;
        }
        ImageLoader.loadImageAlt(this, complaintBean.data.new_head_url, mIvComplaintPortrait, R.drawable.bm_default_icon);
        mIvComplaintNick.setText(complaintBean.data.user_nick);
        mTvComplaintExplain.setText(getResources().getString(R.string.dz_complaint_hint));
        // The flag picks which content field to show; for example, FLAG_COMMENT ("1") uses
        // comment_user_content. An empty field or an unknown flag hides the text view instead of
        // leaving a blank line, and Html.fromHtml turns markup in the text into styled text.
        switch (flag) {
            case FLAG_POST:
                if (TextUtils.isEmpty(complaintBean.data.post_content_introduction)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    mIvComplaintContent.setText(Html.fromHtml(complaintBean.data.post_content_introduction));
                }
                break;
            case FLAG_COMMENT:
                if (TextUtils.isEmpty(complaintBean.data.comment_user_content)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    mIvComplaintContent.setText(Html.fromHtml(complaintBean.data.comment_user_content));
                }

                break;
            case FLAG_REPLY:
                if (TextUtils.isEmpty(complaintBean.data.reply_comments_content)) {
                    mIvComplaintContent.setVisibility(View.GONE);
                } else {
                    mIvComplaintContent.setText(Html.fromHtml(complaintBean.data.reply_comments_content));
                }
                break;
            default:
                mIvComplaintContent.setVisibility(View.GONE);
                break;
        }
        ArrayList<ForumImage> listBImg = complaintBean.data.list_b_img;
        // Only the first image is shown. A null or empty list hides the whole image area.
        if (listBImg == null || listBImg.isEmpty()) {
            mLayoutComplaintImage.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageAlt(this, listBImg.get(0).b_img_url, mIvComplaintImage, R.drawable.default_show);
        }
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
        actionBar.setMiddleTitle("投诉", R.color.black_000000);
        actionBar.setRightTitle("提交", R.color.color_505050);
        // The first selected option wins. If none is selected, optionContent and optionId keep
        // whatever an earlier tap stored, starting as null and 0.
        actionBar.getRightTitle().setOnClickListener(view -> {
            //获取item选中的内容

            if (null != optionsList && optionsList.size() > 0) {
                for (ComplaintOptionsInfo option : optionsList) {
                    if (option.isSelected()) {
                        optionContent = option.option_content;
                        optionId = option.id;
                        break;
                    }
                }
            }
            //获取填写的投诉内容
            if (mEtComplaintDescribe.getText() != null) {
                // The description may be empty; the checks below require only the flag, the id,
                // the option and the target user's id and nick.
                complaintDescribe = String.valueOf(mEtComplaintDescribe.getText());
            }


            // Each failed check returns without showing the user any message.
            if (TextUtils.isEmpty(flag)) {
                return;
            }

            if (TextUtils.isEmpty(bId)) {
                return;
            }
            if ((complaintBean == null) || (TextUtils.isEmpty(complaintBean.data.b_user_id))) {
                return;
            }
            if ((complaintBean != null) && (TextUtils.isEmpty(complaintBean.data.user_nick))) {
                return;
            }

            if (TextUtils.isEmpty(String.valueOf(optionId))) {
                return;
            }
            if (TextUtils.isEmpty(optionContent)) {
                return;
            }


            // The target user's id and nick come from the loaded details, so no submit can happen
            // before showComplaint has stored complaintBean.
            presenter.submitComplaint(flag, bId, complaintBean.data.b_user_id, complaintBean.data.user_nick,
                    optionId, optionContent, complaintDescribe);


        });
    }


    /**
     * Left empty, so any message sent here is not shown to the user.
     */
    @Override
    public void showError(String message) {
    }

    /**
     * 隐藏进度框
     */
    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * 显示消息
     */
    @Override
    public void showComplaintMessage(MsgInfo msgInfo) {
        // State 1 counts as success: a dialog appears, and the screen finishes only when the
        // dialog callback reports button 3. Any other state shows msgInfo.msg as a short toast.
        if (msgInfo.state == 1) {
            DialogFactory.DialogHelper.createDialog(context, getString(R.string.dz_complaint_succeed), getString(R.string.dz_complaint_succeed_context), (dialog, button) -> {
                if (button == 3) {
                    finish();
                }
            }).show();
        } else {
            ToastUtils.showShortCompat(this, msgInfo.msg);
        }
    }

    /**
     * 显示进度框
     */
    @Override
    public void showLoading(String message) {
        // The message argument is ignored; the base class's progress dialog is shown as it is.
        showProgressDialog();
    }

    @Override
    public void showComplaint(ComplaintBean complaintBean) {
        this.complaintBean = complaintBean;
        //设置界面显示
        showComplaintInfo();
        // The field is replaced with the loaded list so the item click listener and the submit
        // handler work on the options the adapter shows. Preselecting the first option means a
        // submit with no tap still sends that option's content and id.
        optionsList = complaintBean.data.list_complaint_options;
        if (null != optionsList && optionsList.size() > 0) {
            complaintBean.data.list_complaint_options.get(0).setSelected(true);
        }
        //设置投诉选项类型
        adapter.setNewData(complaintBean.data.list_complaint_options);
    }

    @Override
    public void showComplaintError(String message) {
        ToastUtils.showShortCompat(this, message);
    }
}
