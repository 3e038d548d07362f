/*
 * Handles taps on rows of the activity-center list. It looks up the tapped ActivityEvent in the
 * fragment's adapter data. For an event that has not ended, it asks LoginChecker.navigate to open
 * the event's url, tagged "event_center". When navigate returns false, it opens LoginActivity for
 * a result instead. Ended events only show a toast.
 */
package app.framework.common.ui.activitycenter

import android.content.Intent
import android.view.View

import app.framework.common.ui.login.LoginActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meetstory.app.R

import app.model.ActivityEvent
import navigation.LoginChecker
import toast.ToastUtils

class ActivityCenterItemClickListener(val fragment: ActivityCenterFragment) :
    OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = fragment.mAdapter.data
        // Reads the row from fragment.mAdapter.data rather than the adapter parameter, and the
        // cast assumes every entry is an ActivityEvent; any other element type throws
        // ClassCastException.
        val item = data[position] as ActivityEvent
        // Status 2 means the activity has ended
        if (item.eventStatus != 2) {
            val checker = LoginChecker()
            // Only a false return from navigate leads to the login screen; a true return ends the
            // click here.
            if (!checker.navigate(fragment.requireContext(), item.url, "event_center")) {
                // Started through the fragment, so the result comes back to the fragment's
                // onActivityResult with request code 100.
                fragment.startActivityForResult(
                    Intent(
                        fragment.requireContext(),
                        LoginActivity::class.java
                    ), 100
                )
            }
        } else {
            ToastUtils.showToast(
                fragment.requireContext(),
                fragment.getString(R.string.activity_is_over)
            )
        }
    }
}
