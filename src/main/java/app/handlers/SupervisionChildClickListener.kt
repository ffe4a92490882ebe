/*
 * Opens the list screen for a tapped child row of the supervision expandable list. It takes the
 * child from the group at groupPosition of detail.taskDetail and sends its task module and nested
 * detail list, along with the date shown in the binding and the detail's contents and task name.
 * The screen is launched through the activity's result launcher, so the activity receives its
 * result.
 */
package app.handlers

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import app.binding.ActivityTeamSupervisionBinding
import com.quaralin.supervision.entity.SupSupervisionDetail
import com.quaralin.supervision.entity.SupervisionDetailDTOSGroup
import com.quaralin.supervision.ui.SupervisionListActivity
import com.quaralin.supervision.ui.TeamSupervisionActivity
import download.Logger

class SupervisionChildClickListener(val detail: SupSupervisionDetail, val activity: TeamSupervisionActivity, val binding: ActivityTeamSupervisionBinding) :
    ExpandableListView.OnChildClickListener {
    override fun onChildClick(
        parent: ExpandableListView?,
        v: View?, groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        Logger.log("i: " + groupPosition + ", i2: " + childPosition + ", l: " + id)
        // The group at groupPosition is cast to SupervisionDetailDTOSGroup, so a group of any
        // other type throws ClassCastException here, before any screen opens.
        Logger.log("taskModule: " + (detail.taskDetail[groupPosition] as SupervisionDetailDTOSGroup).supSupervisionDetailDTOS[childPosition].taskModule)
        val intent = Intent(activity, SupervisionListActivity::class.java).putExtra(
            "taskModule",
            (detail.taskDetail[groupPosition] as SupervisionDetailDTOSGroup).supSupervisionDetailDTOS[childPosition].taskModule
        ).putExtra(
            "supervisionDate",
            binding.dateText.text.toString()
        ).putExtra("contents", detail.contents).putExtra("taskName", detail.taskName).putExtra(
            "list",
            (detail.taskDetail[groupPosition] as SupervisionDetailDTOSGroup).supSupervisionDetailDTOS[childPosition].supSupervisionDetailDTOS
        )
        activity.resultLauncher.launch(intent)
        return false
    }
}
