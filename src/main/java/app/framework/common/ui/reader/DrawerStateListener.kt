/*
 * Keeps the drawer locked closed except while it is open. Opening unlocks it so it can be swiped
 * shut, and closing locks it again. Each change is reported to the analytics tracker.
 */
package app.framework.common.ui.reader

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class DrawerStateListener(private val fragment: ReaderFragment) : DrawerLayout.SimpleDrawerListener() {

  @SensorsDataInstrumented
  override fun onDrawerOpened(drawerView: View) {
    fragment.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView)
  }

  @SensorsDataInstrumented
  override fun onDrawerClosed(drawerView: View) {
    // Locking the drawer closed stops edge swipes from opening it, so it opens only through code,
    // such as openDrawer.
    fragment.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView)
  }
}
