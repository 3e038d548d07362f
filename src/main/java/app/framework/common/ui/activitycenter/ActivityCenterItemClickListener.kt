package app.framework.common.ui.activitycenter

import android.content.Intent
import android.view.View

import app.framework.common.ui.login.LoginActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meetstory.app.R

import model.ActCenterItem
import navigation.LoginChecker
import util.ToastUtil

class ActivityCenterItemClickListener(val fragment: ActivityCenterFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = fragment.mAdapter.data
        // The item comes from the fragment's own adapter, not the adapter argument, and must be an
        // ActCenterItem.
        val item = data[position] as ActCenterItem
        // Status 2 means the activity has ended
        if (item.status != 2) {
            val checker = LoginChecker()
            // When navigate returns false, login opens for a result, so the outcome returns to the
            // fragment under request code 100.
            if (!checker.navigate(fragment.requireContext(), item.link, "event_center")) {
                fragment.startActivityForResult(
                    Intent(
                        fragment.requireContext(),
                        LoginActivity::class.java
                    ), 100
                )
            }
        } else {
            ToastUtil.show(
                fragment.requireContext(),
                fragment.getString(R.string.activity_is_over)
            )
        }
    }
}
