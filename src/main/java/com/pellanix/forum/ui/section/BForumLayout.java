/*
 * Builds the header of a forum board screen. It fills in the board's icon, introduction, post
 * count, pinned posts and moderator avatars from a ForumsInfo, and lets the user change how topics
 * are sorted. Construction inflates the layout, looks up the views, then wires the click handlers.
 * setAdapterData may then be called any number of times to rebind. Two sort fields, replySortMode
 * and topicSortMode, are shared by the tab handlers and the popup. Every change sends both current
 * values to the SortChangeListener, so a change to one mode always carries the other mode's
 * current value.
 */
package com.pellanix.forum.ui.section;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pellanix.forum.ui.BoradInfosActivity;
import com.pellanix.forum.ui.adapter.TopPostAdapter;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumUser;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.forum.module.ui.listener.SortChangeListener;
import com.jakewharton.rxbinding2.view.RxView;
import app.common.util.ToastUtils;
import app.common.util.ImageHelper;
import app.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BForumLayout extends LinearLayout {
	public Context context;
	public RelativeLayout boradInfoContainer;
	public TextView forumIntroText;
	public TextView postNumText;
	public PageRecyclerView recyclerView;
	public TopPostAdapter topPostAdapter;
	public TextView sortModeText;
	public TextView topicAllTab;
	public TextView essenceTab;
	public LinearLayout splitLine;
	public ImageView expandIcon;
	public ForumsInfo forumsInfo;
	public String replySortMode = "0"; // 1 是回复排序 0 是发表排序
	public String topicSortMode = "0"; // 1 是精华排序 0 是全部排序
	/**
	 * Called from both topic tabs without a null check, so it must be set before the user can tap
	 * a tab.
	 */
	public SortChangeListener sortModeListener;
	public ForumRoundCardImageView forumIcon;
	public LinearLayout moderatorList;
	public View hideView;

	public BForumLayout(Context context) {
		super(context);
		// The context field is assigned before initViews because initListeners builds the adapter
		// and click handlers from this field, not from getContext().
		this.context = context;
		initViews();
	}

	public BForumLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public BForumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Inflating into this view attaches the layout, and every lookup below depends on its ids.
		// A view of a different type would make the matching cast throw ClassCastException.
		inflate(getContext(), R.layout.dz_layout_borad_head, this);
		boradInfoContainer = (RelativeLayout) findViewById(R.id.rl_boradinfo);
		forumIntroText = (TextView) findViewById(R.id.tv_forum_name);
		postNumText = (TextView) findViewById(R.id.tv_post_num);
		recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview);
		sortModeText = (TextView) findViewById(R.id.reverse_order);
		topicAllTab = (TextView) findViewById(R.id.tv_topic_all);
		essenceTab = (TextView) findViewById(R.id.tv_essence);
		splitLine = (LinearLayout) findViewById(R.id.split_linear);
		expandIcon = (ImageView) findViewById(R.id.tv_expand);
		forumIcon = findViewById(R.id.tv_forum_icon);
		moderatorList = findViewById(R.id.moderator_list);
		hideView = findViewById(R.id.hide_view);
		// Runs last because the listeners and the adapter setup need every view found above.
		initListeners();
	}

	public void setAdapterData(ForumsInfo forumsInfo) {
		this.forumsInfo = forumsInfo;
		// A null argument still replaces the stored forumsInfo, so the header click then shows the
		// toast. The views keep their old content. A non-null argument must have non-null data and
		// b_forum, since both are dereferenced without checks.
		if (forumsInfo != null) {
			forumIcon.setIconImage(forumsInfo.data.b_forum.head_img_url);
			forumIntroText.setText(forumsInfo.data.b_forum.forum_introduction);
			postNumText.setText(context.getString(R.string.borad_post_number,
					forumsInfo.data.b_forum.forum_all_speak_num));

			if (topPostAdapter != null) {
				if (forumsInfo.data.list_top_post != null) {
					// Clearing and refilling the adapter's own list replaces the pinned posts
					// rather than appending to them. A non-null but empty list still makes
					// hideView visible.
					topPostAdapter.getDataList().clear();
					topPostAdapter.getDataList().addAll(forumsInfo.data.list_top_post);
					topPostAdapter.notifyDataSetChanged();
					hideView.setVisibility(VISIBLE);
				}else {
					hideView.setVisibility(GONE);
				}
			}

			ArrayList<ForumUser> list = forumsInfo.data.list_forum_admin;
			if (list != null && list.size() > 0) {
				// Old avatars are removed first so that repeated binds do not stack duplicates. A
				// null or empty admin list only hides the row, and any avatars added earlier stay
				// inside it.
				moderatorList.removeAllViews();
				for (int i = 0; i < forumsInfo.data.list_forum_admin.size(); i++) {
					ForumUser forumUser = forumsInfo.data.list_forum_admin.get(i);
					CircleImageView admin = new CircleImageView(getContext());
					LinearLayout.LayoutParams lp = new LayoutParams(DensityUtils.INSTANCE.getImageSize(R.dimen.dp15), DensityUtils.INSTANCE.getImageSize(R.dimen.dp15));
					// The dp4 left margin applies from the second avatar on, so the gaps fall
					// between avatars. For example, three admins give two gaps and no leading
					// space.
					if(i > 0){
						lp.leftMargin = DensityUtils.INSTANCE.getImageSize(R.dimen.dp4);
					}
					moderatorList.addView(admin, lp);
					ImageHelper.loadImageAltSized(context, forumUser.new_head_url, admin, R.drawable.bm_default_icon);
				}
				moderatorList.setVisibility(VISIBLE);
			}else{
				moderatorList.setVisibility(GONE);
			}
		}
	}

	@SuppressLint("CheckResult")
	private void initListeners() {
		// The initial selection matches topicSortMode "0".
		topicAllTab.setSelected(true);
		essenceTab.setSelected(false);

		topPostAdapter = new TopPostAdapter(context);
		// The adapter exists from construction on, so setAdapterData can fill it at any time
		// afterwards.
		recyclerView.setUp(new LinearLayoutManager(getContext()), false, topPostAdapter);
		boradInfoContainer.setOnClickListener(v -> {
			// Opens the board detail screen only with a non-empty board id. Any missing link in
			// the chain leads to the toast instead.
			if (forumsInfo != null && forumsInfo.data != null && forumsInfo.data.b_forum != null && forumsInfo.data.b_forum.id != null && !TextUtils.isEmpty(forumsInfo.data.b_forum.id)) {
				Intent intent = new Intent(context, BoradInfosActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("b_forum_id", forumsInfo.data.b_forum.id);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else {
				ToastUtils.showShort(context, "暂未开放");
			}
		});

		// throttleFirst lets only the first click in each one-second window through, so a quick
		// double tap opens one popup. The popup is anchored to expandIcon, not to the tapped row.
		RxView.clicks(splitLine).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->
				showSortPopup(expandIcon)
		);

		RxView.clicks(topicAllTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->{
			// Tapping the tab that is already selected does nothing, so the listener fires only on
			// a real change. replySortMode is passed unchanged.
			if (!topicAllTab.isSelected()) {
				topicAllTab.setSelected(true);
				essenceTab.setSelected(false);
				topicSortMode = "0";
				sortModeListener.onSortChanged(replySortMode, topicSortMode, "全部排序");
			}
		});

		RxView.clicks(essenceTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(click ->{
			// Mirrors the "all" tab, setting topicSortMode to "1" and keeping replySortMode.
			if (!essenceTab.isSelected()) {
				topicAllTab.setSelected(false);
				essenceTab.setSelected(true);
				topicSortMode = "1";
				sortModeListener.onSortChanged(replySortMode, topicSortMode, "精华排序");
			}
		});
	}

	public void setOnSortModeListener(SortChangeListener sortModeListener) {
		this.sortModeListener = sortModeListener;
	}

	@SuppressLint("CheckResult")
	private PopupWindow showSortPopup(View anchor) {
		// The view is inflated without a parent, so it is measured with UNSPECIFIED specs to get
		// its natural size. That size then sizes the popup.
		@SuppressLint("InflateParams") View contentView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.dz_popwindow_sort, null);
		contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		final PopupWindow popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
		// This is an x offset from the anchor's left edge. With a measured width of 200 px the
		// offset is -120, so the popup's right edge lands 80 px right of the anchor's left edge.
		int offset = 80 - contentView.getMeasuredWidth();
		contentView.setOnKeyListener((v, keyCode, event) -> {
			// Only a BACK key-down while the popup shows is consumed and dismisses it. All other
			// keys pass through.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
					popupWindow.dismiss();
					return true;
				}
			}
			return false;
		});
		TextView replySort = contentView.findViewById(R.id.reply);
		// The popup offers the opposite of the order now shown. If the label matches neither text,
		// the item keeps the text from the layout.
		if (sortModeText.getText().equals("回复时间排序")) {
			replySort.setText("发帖时间排序");
		} else if (sortModeText.getText().equals("发帖时间排序")) {
			replySort.setText("回复时间排序");
		}
		// The throttle here is three seconds. With no listener set, the click is ignored and the
		// popup stays open. The chosen order becomes the new label, so the next popup offers the
		// other one.
		RxView.clicks(replySort).throttleFirst(3, TimeUnit.SECONDS).subscribe(click -> {
			if (this.sortModeListener != null) {
				popupWindow.dismiss();
				if (replySort.getText().equals("回复时间排序")) {
					sortModeText.setText("回复时间排序");
					replySortMode = "1";
					sortModeListener.onSortChanged(replySortMode, topicSortMode, "回复时间排序");
				} else if (replySort.getText().equals("发帖时间排序")) {
					sortModeText.setText("发帖时间排序");
					replySortMode = "0";
					sortModeListener.onSortChanged(replySortMode, topicSortMode, "发帖时间排序");
				}
			}
		});
		// Setting the background, outside-touchable and focusable lets a tap outside or the back
		// key reach the popup and dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Both branches return false, so no touch is intercepted and the popup keeps its default
		// touch handling.
		popupWindow.setTouchInterceptor((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				return false;
			} else {
				return false;
			}
		});
		popupWindow.showAsDropDown(anchor, offset, 0);
		return popupWindow;
	}
}
