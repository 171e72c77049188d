/*
 * Shows a RecyclerView list of DressUpInfo titles and tracks which titles the user has chosen in
 * selectedTitles. Each bind loads the title image with Glide and shows its name and label. On the
 * first bind of a position, a title marked in use is restored into selectedTitles. Both checkboxes
 * are then set from that list. Tapping the image area toggles the title, rechecks the image
 * checkboxes and sends the list to HeadItemOperator.updateDressUp, whose result reports the
 * checkbox map and the list to SelectionCallback. setCallback must run before notifySelection or
 * any tap result, since callback is used without a null check.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import app.common.util.EventReporter;
import app.callback.ResultCallback;
import app.forum.comment.HeadItemOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TitleAdapter extends BMBaseAdapter<DressUpInfo> {


	/**
	 * Maps each adapter position to the image checkbox of the holder currently bound there; it is
	 * rebuilt on every bind.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, CheckBox> imageCheckBoxes = new HashMap<>();
	@SuppressLint("UseSparseArrays")
	private Map<Integer, CheckBox> selectedCheckBoxes = new HashMap<>();

	/**
	 * Titles currently chosen; this same list is sent to updateDressUp and passed to the callback.
	 */
	private ArrayList<TitleInfo> selectedTitles = new ArrayList<>();
	private ArrayList<TitleInfo> pendingTitles = new ArrayList<>();
	private boolean enabled;
	/**
	 * Number of in-use titles restored so far across first binds; it is capped at
	 * countUsedItems().
	 */
	private int usedCount;
	/**
	 * Positions whose in-use state has already been restored, so rebinding a recycled row does not
	 * add its title again.
	 */
	private Set<Integer> restoredPositions = new HashSet<>();
	/**
	 * When true, the next tap removes the last entry of selectedTitles once, after clearing
	 * lastCheckBoxes.
	 */
	private boolean extraSelected;

	/**
	 * Position of the last tap, or -1 before any tap; an image checkbox is checked only at this
	 * position.
	 */
	private int selectedPosition = -1;

	private Context context;
	private HeadItemOperator dressUpService;
	/**
	 * lastCheckBoxes comes from setData, and every checkbox in it is unchecked at the start of
	 * each tap.
	 */
	private Map<Integer, CheckBox> externalCheckBoxes, lastCheckBoxes;
	private SelectionCallback callback;

	public TitleAdapter(Context context, HeadItemOperator dressUpService) {
		this.context = context;
		this.dressUpService = dressUpService;
	}

	public void notifySelection() {
		callback.onSelectionChanged(imageCheckBoxes, selectedTitles);
	}

	/**
	 * Scans the whole data list on each call. For example, items with is_use "1", "0" and "1" give
	 * 2.
	 */
	public int countUsedItems() {

		List<DressUpInfo> lists = getDataList();
		int usedCount = 0;
		for (int i = 0; i < lists.size(); i++) {
			DressUpInfo userTitleInfo = lists.get(i);
			if (TextUtils.equals(userTitleInfo.is_use, "1")) {
				usedCount++;
			}
		}

		return usedCount;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		final TitleViewHolder viewHolder = (TitleViewHolder) holder;
		// The tag holds the position this row was last bound to.
		viewHolder.itemView.setTag(position);
		final DressUpInfo dressUpInfo = getDataList().get(position);

		// A null entry returns early and leaves the recycled holder showing its previous row.
		if (dressUpInfo == null) {
			return;
		}

		RequestOptions options = new RequestOptions()
				.placeholder(R.drawable.dz_touxian_empty)
				.error(R.drawable.dz_touxian_empty)
				.priority(Priority.HIGH);

		Glide.with(context)
				.load(dressUpInfo.url)
				.apply(options)
				.into(viewHolder.ivTitleItemPortrait);

		viewHolder.tvTitleItemName.setText(dressUpInfo.t_name);

		if (TextUtils.equals(dressUpInfo.source, "0")) {
			viewHolder.layoutTitleItemLabel.setVisibility(View.VISIBLE);
		} else {
			viewHolder.layoutTitleItemLabel.setVisibility(View.GONE);
		}

		// Only the first bind of each position restores the title already in use
		if (restoredPositions.add(position)) {
			// For example, with 2 in-use items, the first two first-binds of in-use rows check the
			// box and add the title. If usedCount would pass the current count, it is reset to
			// that count instead.
			if (TextUtils.equals(dressUpInfo.is_use, "1")) {
				usedCount += 1;
				if (usedCount <= countUsedItems()) {
					viewHolder.cbtTitleItemSelected.setChecked(true);
					selectedTitles.add(new TitleInfo(dressUpInfo.id, dressUpInfo.url));
				} else {
					usedCount = countUsedItems();
				}
			} else {
				viewHolder.cbtTitleItemSelected.setChecked(false);
			}

		}

		// Checks selectedTitles by id so a recycled holder shows this row's state, not that of the
		// row it held before.
		boolean titleSelected = false;
		for (TitleInfo titleInfo : selectedTitles) {
			if (TextUtils.equals(titleInfo.id, dressUpInfo.id)) {
				titleSelected = true;
				break;
			}
		}
		viewHolder.cbtTitleItemSelected.setChecked(titleSelected);
		viewHolder.cbTitleItemImage.setChecked(titleSelected && selectedPosition == position);

		// Removing by value first drops the holder's old position key. If a holder moves from
		// position 3 to 10, only key 10 maps to its checkbox, so each live checkbox has one entry.
		imageCheckBoxes.values().remove(viewHolder.cbTitleItemImage);
		selectedCheckBoxes.values().remove(viewHolder.cbtTitleItemSelected);
		imageCheckBoxes.put(position, viewHolder.cbTitleItemImage);
		selectedCheckBoxes.put(position, viewHolder.cbtTitleItemSelected);
		viewHolder.layoutTitleItemImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				EventReporter.trackEvent(context, "个性头衔", dressUpInfo.head_name);
				if (lastCheckBoxes != null) {
					for (int pos : lastCheckBoxes.keySet()) {
						CheckBox cb = lastCheckBoxes.get(pos);
						cb.setChecked(false);
					}
					if (extraSelected) {
						selectedTitles.remove(selectedTitles.size() - 1);
						extraSelected = false;
					}
				}
				// Tapping a title that is already selected makes this position the focus and
				// checks only its image box. The branch below then deselects it.
				if (viewHolder.cbtTitleItemSelected.isChecked()) {
					selectedPosition = position;

					for (int pos : imageCheckBoxes.keySet()) {
						if (pos == position) {
							CheckBox cb = imageCheckBoxes.get(pos);
							cb.setChecked(true);
						} else {
							CheckBox cb = imageCheckBoxes.get(pos);
							cb.setChecked(false);
						}
					}
				}

				// Tapping the focused position toggles the title. Tapping any other position
				// selects its title and moves the image check there.
				if (selectedPosition == position) {
					if (viewHolder.cbtTitleItemSelected.isChecked()) {
						viewHolder.cbtTitleItemSelected.setChecked(false);
						viewHolder.cbTitleItemImage.setChecked(false);

						for (int i = 0; i < selectedTitles.size(); i++) {

							if (selectedTitles.get(i).id == dressUpInfo.id) {
								selectedTitles.remove(selectedTitles.get(i));
							}
						}
					} else {
						if (!viewHolder.cbTitleItemImage.isChecked()) {
							viewHolder.cbTitleItemImage.setChecked(true);
						}
						viewHolder.cbtTitleItemSelected.setChecked(true);
						selectedTitles.add(new TitleInfo(dressUpInfo.id, dressUpInfo.url));
					}
				} else {
					// Only checkboxes of positions present in the maps are touched; rows that were
					// never bound keep their state.
					for (int pos : imageCheckBoxes.keySet()) {
						if (pos == position) {
							CheckBox cb = imageCheckBoxes.get(pos);
							cb.setChecked(true);
						} else {
							CheckBox cb = imageCheckBoxes.get(pos);
							cb.setChecked(false);
						}
					}

					for (int pos : selectedCheckBoxes.keySet()) {
						if (pos == position) {
							CheckBox cb = selectedCheckBoxes.get(pos);
							cb.setChecked(true);
							// This adds the title at most once, since only one key equals
							// position.
							selectedTitles.add(new TitleInfo(dressUpInfo.id, dressUpInfo.url));
						}
					}
				}

				// The whole selectedTitles list is sent, and the callback fires whatever code the
				// result carries.
				dressUpService.updateDressUp("0", String.valueOf(dressUpInfo.id), selectedTitles, new ResultCallback() {
					@Override
					public void onResult(int code, int resultCode, String msg, int paramsCode) {

						callback.onSelectionChanged(imageCheckBoxes, selectedTitles);
					}
				});

				// Recorded so that the next tap at this position toggles the title instead of
				// picking it anew.
				selectedPosition = position;
			}
		});

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated without attaching it to the parent; RecyclerView attaches it itself.
		View item = LayoutInflater.from(context).inflate(R.layout.dz_item_title_layout, parent, false);
		return new TitleViewHolder(item);
	}

	/**
	 * Supplies the checkboxes to clear and whether selectedTitles ends with an extra entry; both
	 * are used on the next tap.
	 */
	public void setData(Map<Integer, CheckBox> lastCheckBoxes, ArrayList<TitleInfo> pendingTitles, boolean hasExtraDress) {
		this.lastCheckBoxes = lastCheckBoxes;
		this.pendingTitles = pendingTitles;
		this.extraSelected = hasExtraDress;
	}

	public void setExternalCheckBoxes(Map<Integer, CheckBox> externalCheckBoxes) {
		this.externalCheckBoxes = externalCheckBoxes;
	}

	public void setCallback(SelectionCallback callback) {
		this.callback = callback;
	}

	/**
	 * Fields are filled by ButterKnife.bind in the constructor, using the R2 ids.
	 */
	public class TitleViewHolder extends RecyclerView.ViewHolder {
		@BindView(R2.id.iv_title_item_portrait)
		ImageView ivTitleItemPortrait;
		@BindView(R2.id.layout_title_item_image)
		LinearLayout layoutTitleItemImage;
		@BindView(R2.id.cb_title_item_image)
		CheckBox cbTitleItemImage;
		@BindView(R2.id.layout_title_item_selected)
		LinearLayout layoutHeadItemSelected;
		@BindView(R2.id.cb_title_item_selected)
		CheckBox cbtTitleItemSelected;
		@BindView(R2.id.layout_title_item_label)
		LinearLayout layoutTitleItemLabel;
		@BindView(R2.id.tv_title_item_name)
		TextView tvTitleItemName;
		@BindView(R2.id.layout_title_item_exchange)
		LinearLayout layoutTitleItemExchange;
		@BindView(R2.id.tv_title_item_price)
		TextView tvTitleItemPrice;
		@BindView(R2.id.tv_title_item_exchange)
		TextView tvTitleItemExchange;
		@BindView(R2.id.tv_title_item_label_name)
		TextView tvHeadTitleLabelName;

		public TitleViewHolder(View item) {
			super(item);
			ButterKnife.bind(this, item);
		}
	}

	public interface SelectionCallback {
		void onCheckBoxesChanged(Map<Integer, CheckBox> imageCheckBoxes);

		/**
		 * Receives the adapter's own map and list, not copies.
		 */
		void onSelectionChanged(Map<Integer, CheckBox> imageCheckBoxes, ArrayList<TitleInfo> selectedTitles);
	}
}
