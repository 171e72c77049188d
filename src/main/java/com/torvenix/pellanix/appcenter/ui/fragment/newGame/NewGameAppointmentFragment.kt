/*
 * Shows a paged list of upcoming games, which the user can book or cancel, with sticky headers.
 * The base class handles paging through the adapter and view model supplied here. A tap on the
 * booking button calls the view model to subscribe or cancel, and the LiveData result updates the
 * item's local state and button and adds or cancels a calendar reminder. Subscribing needs
 * calendar read/write permission, which is requested through EasyPermissions. Its callbacks either
 * resume the subscribe call or offer a dialog leading to the app's settings page. dataId comes
 * from the arguments that newInstance sets.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.core.base.feature.notice.ReleaseNoticeManager
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameAppointmentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.NewGameAppointmentAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameAppointmentVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.StickyDecoration
import pub.devrel.easypermissions.EasyPermissions

class NewGameAppointmentFragment : BasePageLoadFragment<AppInfoEntity, FragmentNewGameAppointmentBinding>(),
	EasyPermissions.PermissionCallbacks, OnItemChildClickListener {
	private var dataId: String? = null
	private var appointmentAdapter: NewGameAppointmentAdapter? = null
	private var viewModel: NewGameAppointmentVM? = null
	/**
	 * appId, appName, subscriptionEndTime and clickedPosition hold the last tapped item. The
	 * permission callback and the async result handlers read them to know which game and which row
	 * to update.
	 */
	private var appId = 0
	private var appName: String? = null
	private var subscriptionEndTime: String? = null
	private var clickedPosition = 0
	override fun getRefreshLayoutId(): Int {
		return R.id.new_game_appointment_refresh_layout
	}

	override fun getRecyclerViewId(): Int {
		return R.id.new_game_appointment_recycler_view
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_new_game_appointment
	}

	override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
		// The adapter is kept in a field so initView, the click handler and the result handlers
		// can reach its data.
		appointmentAdapter = NewGameAppointmentAdapter(context)
		appointmentAdapter?.setOnItemChildClickListener(this)
		return appointmentAdapter as BaseQuickAdapter<AppInfoEntity, BaseViewHolder>?
	}

	override fun getViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
		return viewModel
	}

	override fun initViewModel() {
		viewModel = getFragmentViewModel(NewGameAppointmentVM::class.java)
	}

	override fun initView() {
		if (arguments != null) {
			dataId = arguments?.getString(DATA_ID_KEY)
			viewModel?.dataId = dataId
		}
		// Only clicks on the booking button are sent to onItemChildClick.
		appointmentAdapter?.addChildClickViewIds(R.id.tv_appointment)
		baseBinding?.recyclerView?.addItemDecoration(object : StickyDecoration(context) {
			// hotSubscription 2 gives the first fixed label, and the sentinel date compared below
			// gives the second. An empty date or an out-of-range position gives an empty name. Any
			// other date keeps its last five characters, so a yyyy-MM-dd value becomes MM-dd. A
			// value shorter than five characters is kept whole.
			override fun getStickyHeaderName(position: Int): String {
				val headerName = ""
				if (appointmentAdapter != null && position < (appointmentAdapter?.data?.size ?: 0)) {
					if (appointmentAdapter?.data?.get(position)?.hotSubscription == 2) {
						return "热门预约"
					} else {
						val subscriptionEndTime =
							appointmentAdapter?.data?.get(position)?.subscriptionDate

						return if ("2099-01-01" == subscriptionEndTime) {
							"敬请期待"
						} else if (TextUtils.isEmpty(subscriptionEndTime)) {
							headerName
						} else {
							if (subscriptionEndTime != null && subscriptionEndTime.length >= 5) subscriptionEndTime.substring(
								subscriptionEndTime.length - 5
							) else subscriptionEndTime ?: headerName
						}
					}
				}
			return headerName
			}
		})
	}

	override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		if (view.id == R.id.tv_appointment) {
			// The row and app are stored before any async step, because the result handlers and
			// the permission callback read these fields later.
			clickedPosition = position
			val data = appointmentAdapter?.data?.get(position)
			data?.app?.apply {
				this@NewGameAppointmentFragment.appId = id
				this@NewGameAppointmentFragment.appName = name
			}
			val newAppSubscription = data?.newAppSubscription
			// With no subscription object, the game can no longer be booked and only a toast is
			// shown.
			if (newAppSubscription != null) {
				subscriptionEndTime = newAppSubscription.subscriptionEndTime
				// Any state other than 1 takes the subscribe path after the permission check;
				// state 1 takes the cancel path.
				if (newAppSubscription.state != 1) {
					if (!ReleaseNoticeManager.calendar
							.hasCalendarPermission(context)
					) {
						// The request is asynchronous. The subscribe call is made later in
						// onPermissionsGranted, using the stored appId.
						EasyPermissions.requestPermissions(
							this@NewGameAppointmentFragment,
							"预约需要读写日历权限，否则无法预约",
							CALENDAR_REQUEST_CODE,
							*CALENDAR_PERMISSIONS
						)
					} else {
						val objectParams: MutableMap<String, Any?> =
							CommonParams.helper.objectParams(context)
						objectParams["appId"] = appId.toString()
						objectParams["subscriptionType"] = 1.toString()
						viewModel?.getNewGameAppointment(objectParams)
							?.observe(this@NewGameAppointmentFragment,
								Observer<String?> { onSubscribeResult(it)
								})
					}
				} else {
					val requestParams: MutableMap<String, String?> =
						CommonParams.helper.stringParams(context)
					requestParams["appId"] = appId.toString()
					viewModel?.cancelNewGameAppointment(requestParams)?.observe(
						this@NewGameAppointmentFragment,
						Observer<String?> { onCancelResult(it)
						})
				}
			} else {
				ToastUtils.showToast(context, "该游戏已结束预约")
			}

		}
	}

	private fun onSubscribeResult(result: String?) {
		refreshAppointmentItem(result)
	}

	private fun onCancelResult(result: String?) {
		refreshAppointmentItem(result)
	}

	/**
	 * The row comes from clickedPosition, and result is not read. If the row is off screen, the
	 * view holder is null, so only the data state changes.
	 */
	private fun refreshAppointmentItem(result: String?) {
		val viewHolder =
			baseBinding?.recyclerView?.findViewHolderForAdapterPosition(clickedPosition) as? BaseViewHolder

		val tvAppointment = viewHolder?.getViewOrNull<TextView>(R.id.tv_appointment)
		if (appointmentAdapter != null) {
			val data = appointmentAdapter?.data?.get(clickedPosition)
			val newAppSubscription = data?.newAppSubscription
			if (newAppSubscription != null) {
				// State 1 means a cancel has just finished: the state becomes 2, the button resets
				// and the calendar notice is cancelled. Otherwise a subscribe has finished: the
				// state becomes 1 and, on API 26 and above, a reminder is added with the stored
				// end time and 30.
				if (newAppSubscription.state == 1) {
					tvAppointment?.text = "预约"
					tvAppointment?.setBackgroundResource(R.drawable.bm_gradient_ff7f2c_r14)
					newAppSubscription.state = 2

					appName?.let {
						ReleaseNoticeManager.calendar
							.showCancelNotice(
								this@NewGameAppointmentFragment.context,
								it,
								"$appName$appId - 30分钟后即将首发上线"
							)
					}
					if (!ActivityUtils.isAlive(context)) {
						ToastUtils.showShortCompat(context, "已取消预约")
					}
				} else {
					tvAppointment?.text = "已预约"
					tvAppointment?.setBackgroundResource(R.drawable.bm_shape_bg_c4c4c4_r14)
					newAppSubscription.state = 1
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

						ReleaseNoticeManager.calendar.addReminder(
							this@NewGameAppointmentFragment.context,
							appName,
							"$appName$appId - 30分钟后即将首发上线", subscriptionEndTime, 30
						)
					}
					if (!ActivityUtils.isAlive(context)) {
						ToastUtils.showShortCompat(context, "预约成功")
					}
				}
			}
		}
	}

	override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
		// Only the calendar request code leads to the subscribe call, with the same parameters as
		// the direct path in onItemChildClick.
		if (!ActivityUtils.isAlive(context) && requestCode == CALENDAR_REQUEST_CODE) {
			val objectParams: MutableMap<String, Any?> =
				CommonParams.helper.objectParams(context)
			objectParams["appId"] = appId.toString()
			objectParams["subscriptionType"] = 1.toString()
			viewModel?.getNewGameAppointment(objectParams)
				?.observe(this@NewGameAppointmentFragment,
					Observer<String?> { onSubscribeResult(it)
					})
		}
	}

	override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
		if (!ActivityUtils.isAlive(context)) {
			if (requestCode == CALENDAR_REQUEST_CODE) {
				context?.let {
					DialogFactory.DialogHelper.createDialog(
						it,
						"权限拒绝提醒",
						"读写日历权限已被拒绝，无法进行游戏首发上线提醒。可前往应用权限设置页进行《读写日历权限》的授权后重新预约。",
						"取消", "前往授权", object : CommonDialog.DialogClickListener {
							// For viewId 3, this app's details page in system settings is opened
							// so the permission can be granted by hand.
							override fun onViewClick(dialog: CommonDialog?, viewId: Int) {
								if (viewId == 3) {
									val intent =
										Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
									intent.data =
										Uri.parse("package:" + context?.packageName)
									startActivity(intent)
								}
							}

						}).show()
				}

			}
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Passing the result to EasyPermissions is what sends it on to onPermissionsGranted or
		// onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
	}

	companion object {
		const val START_PAGE = 2
		const val PAGE_SIZE2 = 10
		const val DATA_ID_KEY = "data_id"
		/**
		 * Links the calendar permission request to its result callbacks.
		 */
		const val CALENDAR_REQUEST_CODE = 123
		val CALENDAR_PERMISSIONS = arrayOf(
			Manifest.permission.READ_CALENDAR,
			Manifest.permission.WRITE_CALENDAR
		)

		/**
		 * Stores dataId under DATA_ID_KEY for initView to read; a null dataId is stored as null.
		 */
		fun newInstance(dataId: String?): NewGameAppointmentFragment {
			val fragment = NewGameAppointmentFragment()
			val bundle = Bundle()
			bundle.putString(DATA_ID_KEY, dataId)
			fragment.arguments = bundle
			return fragment
		}
	}
}
