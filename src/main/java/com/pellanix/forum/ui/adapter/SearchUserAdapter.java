/*
 * Fills a list of user search results, one inflated row per SearchUserData, showing the avatar, an
 * optional frame, a badge strip, the nickname and a post count. onCreateViewHolder inflates the
 * row and routes its click to the listener held by BMBaseAdapter. onBindViewHolder first lets the
 * base class bind, then reads the entry at that position from getDataList. Each optional part sets
 * its visibility in both branches, because rows are recycled and would otherwise keep the previous
 * user's frame or badges.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.SearchUserData;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.util.ImageHelper;
import app.base.common.view.helper.UserBadgeLoader;

public class SearchUserAdapter extends BMBaseAdapter<SearchUserData> {

    /**
     * Used for inflating rows, loading images and building badges, and held for the adapter's
     * lifetime.
     */
    public Context context;

    public SearchUserAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_boradinfos_list, parent, false);
        // The position is read from the row's tag, so the tag must hold an Integer before any
        // click. The listener is checked at click time, so it may be set after rows exist.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(view, (int) view.getTag());
            }
        });
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemViewHolder item = (ItemViewHolder) holder;
        final SearchUserData data = this.getDataList().get(position);
        // A null entry returns early, and the recycled row keeps whatever it showed last.
        if (data == null) return;

        ImageHelper.INSTANCE.loadImageAltSized(context, data.new_head_url, item.ivUserHead, R.drawable.bm_default_icon);
        // The frame shows only when both the frame object and its url are present. INVISIBLE,
        // unlike GONE, keeps the frame's layout space.
        if (data.user_head_frame != null && !TextUtils.isEmpty(data.user_head_frame.url)) {
            ImageHelper.INSTANCE.loadImageAlt(context, data.user_head_frame.url, item.ivUserHeadFrame);
            item.ivUserHeadFrame.setVisibility(View.VISIBLE);
        } else item.ivUserHeadFrame.setVisibility(View.INVISIBLE);


        // A null or empty title list collapses the strip with GONE. The loader is built only for
        // its effect on layoutUserTitle, and the instance is not kept.
        if (data.list_title_img != null && data.list_title_img.size() > 0) {
            //维护用户头衔
            new UserBadgeLoader(context, data.list_title_img, item.layoutUserTitle);
            item.layoutUserTitle.setVisibility(View.VISIBLE);
        } else {
            item.layoutUserTitle.setVisibility(View.GONE);
        }
        // The name is only written when non-empty; otherwise the recycled row's previous text
        // is cleared.
        if (data.user_nick != null && !TextUtils.isEmpty(data.user_nick)) {
            item.tvUserName.setText(data.user_nick);
        } else {
            item.tvUserName.setText("");
        }

        item.tvUserPostNum.setText(data.post_num);

        item.layoutSearchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Swallow touches so the title strip does not scroll
        item.slScrollTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks every event on the strip as consumed, so the scroll view's
                // own handling never runs and those touches go no further.
                return true;
            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through the matching
     * ViewBinding class. The R2 ids carry the same names that class looks up in R.
     */
    public class ItemViewHolder extends PageViewHolder {

        @BindView(R2.id.layout_search_user)
        public LinearLayout layoutSearchUser;//点击
        @BindView(R2.id.hv_item_boradinfos_headphoto)
        public CircleImageView ivUserHead;//头像
        @BindView(R2.id.iv_head_frame)
        public ImageView ivUserHeadFrame;
        @BindView(R2.id.tv_item_boradinfos_adminname)
        public TextView tvUserName;//用户名
        @BindView(R2.id.scroll_touxian)
        public HorizontalScrollView slScrollTitle;//称号栏的
        @BindView(R2.id.iv_board_touxian)
        public LinearLayout layoutUserTitle;//称号
        @BindView(R2.id.tv_item_boradinfos_postnumb)
        public TextView tvUserPostNum;

        public ItemViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, itemView);
        }
    }

}
