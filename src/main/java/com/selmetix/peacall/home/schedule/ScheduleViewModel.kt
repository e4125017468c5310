package com.selmetix.peacall.home.schedule

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ap.ScheduleRepository
import callback.ResultCallback
import com.selmetix.peacall.home.schedule.api.data.SchedulesDetailsData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The user's schedules by day (yyyy-MM-dd) for the live home's schedule pages; the activity keeps
 * it, so the loaded days outlive a page's view. Each day is asked of the live server
 * (ScheduleRepository); its answer replaces that day's entry, a failure leaves the day as it was.
 * Every answer hands the whole map on again.
 */
class ScheduleViewModel : ViewModel() {

    private val days = ConcurrentHashMap<String, SchedulesDetailsData>()

    private val scheduleMap = MutableLiveData<Map<String, SchedulesDetailsData>>(emptyMap())

    fun getScheduleMap(): LiveData<Map<String, SchedulesDetailsData>> = scheduleMap

    /** Asks for the schedule of day (yyyy-MM-dd). */
    fun loadDaySchedules(activity: Activity?, day: String) {
        ScheduleRepository.loadScheduleDetails(day, object : ResultCallback<SchedulesDetailsData> {
            override fun call(data: SchedulesDetailsData?) {
                data?.let { days[day] = it }
                scheduleMap.postValue(HashMap(days))
            }

            override fun onError(code: Int) {
                scheduleMap.postValue(HashMap(days))
            }
        })
    }

    /** Asks for the schedule of each day from start to end (yyyy-MM-dd, both included). */
    fun loadWeekSchedules(start: String, end: String) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val day = java.util.Calendar.getInstance().apply { time = format.parse(start)!! }
        val last = format.parse(end)!!
        while (!day.time.after(last)) {
            loadDaySchedules(null, format.format(day.time))
            day.add(java.util.Calendar.DATE, 1)
        }
    }

    /** Forgets the loaded days (the date or the time zone changed); the pages load them again. */
    fun refresh() {
        days.clear()
        scheduleMap.value = emptyMap()
    }
}
