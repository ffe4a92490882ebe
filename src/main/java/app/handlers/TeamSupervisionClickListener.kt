/*
 * Handles a click on the team supervision screen according to the action code fixed at
 * construction. Code 0 shows a full-width dialog anchored to the bottom, with photo, album and
 * cancel choices. Code 1 and every other code set RESULT_OK and finish the activity. The photo and
 * album choices get TeamSupervisionDialogListener with codes 0 and 1, and cancel gets
 * DialogDismissListener with code 2, each handed the same dialog.
 */
package app.handlers

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.binding.CameraAlbumDialogBinding
import com.quaralin.supervision.ui.TeamSupervisionActivity
import com.quaralin.supervision.R

class TeamSupervisionClickListener(val activity: TeamSupervisionActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            0 -> {
                val alertDialog = AlertDialog.Builder(activity).create()
                // The dialog is shown before its window is styled and filled, because AlertDialog
                // installs its own content when first shown and would otherwise replace the view
                // set below.
                alertDialog.show()
                alertDialog.window?.setBackgroundDrawableResource(R.drawable.shape_10dp_radius_white)
                val window = alertDialog.window
                window?.apply {
                    val layoutParams = attributes
                    layoutParams.gravity = Gravity.BOTTOM
                    val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // The width is the full display width, so the dialog spans the screen edge to
                    // edge.
                    layoutParams.width = wm.defaultDisplay.width
                    attributes = layoutParams
                }
                window?.apply {
                    val binding = CameraAlbumDialogBinding.inflate(activity.layoutInflater)
                    setContentView(binding.root)
                    binding.takePhotosText.setOnClickListener(
                        TeamSupervisionDialogListener(
                            activity,
                            alertDialog,
                            0
                        )
                    )
                    binding.openAlbumText.setOnClickListener(
                        TeamSupervisionDialogListener(
                            activity,
                            alertDialog,
                            1
                        )
                    )
                    binding.cancelText.setOnClickListener(DialogDismissListener(alertDialog, 2))
                }
            }
            else -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
