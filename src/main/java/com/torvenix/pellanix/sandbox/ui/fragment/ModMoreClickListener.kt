/*
 * Builds and shows the MOD "more" popup anchored to the action bar. It first reads three device
 * states: 64-bit ABI support, whether the 64-bit manager is installed, and whether that manager
 * has an update. These states choose the first entry's label and color; the second entry is always
 * app management. The popup callback then acts on the chosen index, reusing the states captured
 * when the popup opened rather than checking them again.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.os.Message
import android.view.View
import app.common.util.ToastUtils
import app.config.callback.ResultCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.ModMorePopBean
import com.torvenix.pellanix.sandbox.utils.Mod64Utils
import com.torvenix.pellanix.sandbox.utils.PopWindowShowUtils
import com.torvenix.pellanix.sandbox.widget.ModActionBar
import org.greenrobot.eventbus.EventBus

//MOD更多 弹出框点击事件
class ModMoreClickListener(
    private val bar: ModActionBar,
    private val fragment: SandboxHomeFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Returns before any utility call can receive a missing context.
        if (null == bar.context) {
            return
        }
        val is64Phone = Mod64Utils.getInstance().is64PhoneAbi(bar.context)
        val isInstall64 = Mod64Utils.getInstance().checkAppInstalled(bar.context)
        val hasUpdate = Mod64Utils.getInstance().hasVirtualUpdate(bar.context)
        val modMorePopBeens: MutableList<ModMorePopBean> = ArrayList()
        // Without a 64-bit ABI, the entry still reads as install but uses the grey color. Grey is
        // also used for the already-upgraded state, while actionable entries use the main color.
        if (!is64Phone) {
            modMorePopBeens.add(
                ModMorePopBean(
                    R.drawable.icon_mod_updata_64,
                    "安装64位MOD",
                    -0x6F6F70
                )
            )
        } else {
            // Traced: on a 64-bit phone with the manager installed and no update, the entry is
            // "已升级64位MOD" in grey. With an update pending, it is "更新64位MOD" in the main color.
            if (isInstall64) {
                if (!hasUpdate) {
                    modMorePopBeens.add(
                        ModMorePopBean(
                            R.drawable.icon_mod_updata_64,
                            "已升级64位MOD",
                            -0x6F6F70
                        )
                    )
                } else {
                    modMorePopBeens.add(
                        ModMorePopBean(
                            R.drawable.icon_mod_updata_64,
                            "更新64位MOD",
                            bar.context.resources.getColor(R.color.main_color)
                        )
                    )
                }
            } else {
                modMorePopBeens.add(
                    ModMorePopBean(
                        R.drawable.icon_mod_updata_64,
                        "安装64位MOD",
                        bar.context.resources.getColor(R.color.main_color)
                    )
                )
            }
        }
        modMorePopBeens.add(ModMorePopBean(R.drawable.icon_mod_manage, "管理已装应用"))
        fragment.hideDelete()
        PopWindowShowUtils.showpopup(
            bar.modMoreView,
            bar.context, modMorePopBeens,
            object : ResultCallback<Int?> {
                override fun onResult(integer: Int?) {
                    // A null index is ignored.
                    if (null == integer) {
                        return
                    }
                    when (integer) {
                        // Index 0 is the 64-bit entry. Its branches check the states in the same
                        // order the label was chosen, so each label maps to one result: an
                        // unsupported toast, a download, an update, or an already-installed toast.
                        0 -> {
                            if (!is64Phone) {
                                ToastUtils.showToast(bar.context, "当前设备不支持64位MOD管理器")
                            } else if (!isInstall64) {
                                Mod64Utils.getInstance()
                                    .downloadMod64(bar.context)
                            } else if (hasUpdate) {
                                Mod64Utils.getInstance().bmVirtualUpdate(bar.context, null)
                            } else {
                                ToastUtils.showToast(bar.context, "您已安装了64位MOD管理器")
                            }
                        }
                        1 -> {
                            // Index 1 toggles delete mode. Only entering the mode posts a Message
                            // with what set to -7001; leaving it posts nothing.
                            if (fragment.isDel) {
                                fragment.isDel = false
                            } else {
                                fragment.isDel = true
                                val msg = Message()
                                msg.what = -7001
                                EventBus.getDefault().post(msg)
                            }
                            // The adapter's flag is synced to the fragment's and the list is
                            // redrawn, so item views pick up the new mode. A null adapter skips
                            // both steps.
                            if (null != fragment.mModAdapter) {
                                fragment.mModAdapter?.isDel = fragment.isDel
                            }
                            fragment.mModAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            })
    }
}
