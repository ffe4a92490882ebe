/*
 * Handles two clicks on the team supervision screen, chosen by mode. Mode 0 opens a date wheel
 * picker preset from the date text and writes the chosen day back in yyyy-MM-dd form. Any other
 * mode flattens the activity's supervisionDetail into Detail entries. It sends them with the
 * contents, date text and task name through SupervisionTaskViewModel.saveTask and forwards the
 * result to TeamSupervisionResultHandler. Both paths work directly on the activity's binding, view
 * model and loading indicator.
 */
package app.handlers

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import app.api.request.SupervisionTaskViewModel
import app.binding.ActivityTeamSupervisionBinding
import app.mvvm.ForwardingObserver
import app.resources.ColorRes
import app.timepicker.TimePickerOptions
import app.timepicker.TimePickerPopup
import com.quaralin.supervision.entity.Detail
import com.quaralin.supervision.ui.TeamSupervisionActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SupervisionClickListener (val activity: TeamSupervisionActivity,
                                val binding:ActivityTeamSupervisionBinding,
                                val mode:Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode){
            0 ->{
                activity.apply{
                    val dateText = this@SupervisionClickListener.binding.tvDate
                    // calendar starts at the current time and moves to the shown date only if that
                    // text parses.
                    val calendar = Calendar.getInstance()
                    dateText.apply {
                        val options = TimePickerOptions(
                            activity
                        ) { date: Date, v: View? ->
                            dateText.text = SimpleDateFormat("yyyy-MM-dd").format(date)
                        }
                        options.submitText = "确定"
                        options.cancelText = "取消"
                        options.cancelColor = ContextCompat.getColor(activity, ColorRes.gray_97)
                        options.submitColor = ContextCompat.getColor(activity, ColorRes.blue_0154AC)
                        options.contentTextSize = 15//设置滚轮文字大小
                        options.lineSpacingMultiplier = 2f//设置两横线之间的间隔倍数
                        options.backgroundColor = ContextCompat.getColor(activity, ColorRes.white)
                        options.type = booleanArrayOf(true, true, true, false, false, false)
                        options.isCenterLabel = false
                        val picker = TimePickerPopup(options)
                        try {
                            // Empty or non-matching text throws ParseException, which is printed
                            // and ignored, so the picker opens on the current day.
                            val date = SimpleDateFormat("yyyy-MM-dd").parse(dateText.text.toString())
                            calendar.time = date
                        }catch (e: ParseException){
                            e.printStackTrace()
                        }
                        picker.date = calendar//传入已经选择好的时间戳
                        picker.updateTime()
                        // 未显示时才添加到界面
                        if (picker.rootView.parent == null && !picker.isShowing) {
                            picker.isShowing = true
                            picker.decorView.addView(picker.rootView)
                            if (picker.animationEnabled) {
                                picker.contentContainer.startAnimation(picker.inAnimation)
                            }
                            picker.rootView.requestFocus()
                        }
                    }
                }
            }
            else ->{
                activity.apply{
                    var details = arrayListOf<Detail>()
                    // With no supervisionDetail loaded, the click does nothing and the loading
                    // indicator is not shown.
                    supervisionDetail?.let {
                        showLoading()
                        for (task in it.taskDetail) {
                            for (detail in task.supSupervisionDetailDTOS) {
                                // A detail with a nested list contributes its children instead of
                                // itself. For example, a task with one detail holding three
                                // children and one plain detail yields four entries.
                                if (detail.supSupervisionDetailDTOS != null){
                                    for (detail2 in detail.supSupervisionDetailDTOS) {
                                        details.add(
                                            Detail(
                                                detail2.effectMark,detail2.groupId,detail2.id,detail2.implementMark,"",
                                                detail2.taskId
                                            )
                                        )
                                    }
                                }else{
                                    details.add(
                                        Detail(
                                            detail.effectMark,detail.groupId,detail.id,detail.implementMark,"",
                                            detail.taskId
                                        )
                                    )
                                }

                            }
                        }
                        // Nothing to send without a single entry: the loading indicator goes away.
                        if (details.isEmpty()) {
                            dismissLoading()
                            return@let
                        }
                        // groupId and taskId come from the first entry only. The fourth argument
                        // is "0" for null or empty contents and "1" otherwise, and the date is
                        // tvDate's raw text. The result is observed only when saveTask returns
                        // non-null.
                        SupervisionTaskViewModel.saveTask(viewModel ?: return@let, it.contents,
                            details,
                            details[0].groupId,
                            if (TextUtils.isEmpty(it.contents)) "0" else "1",
                            this@SupervisionClickListener.binding.tvDate.text.toString(),
                            details[0].taskId,
                            intent.getStringExtra("taskName"))?.observe(activity,ForwardingObserver(16,TeamSupervisionResultHandler(activity,2)))
                    }
                }
            }
        }
    }
}
