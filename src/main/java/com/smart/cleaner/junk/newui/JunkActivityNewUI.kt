/*
 * Drives the animated scanning screen of JunkActivity. initNewUI caches its views in the
 * file-level variables, starts a looping pulse on the wave image and the progress circle, and
 * builds the group list. It also registers a detach listener that stops the pulse and releases
 * those views. updateNewUiSize and updateNewUIList refresh the cached views while the scan runs.
 * onNewUIScanEnd plays the closing sequence: it moves the value onto sizeNumberView, then fades
 * the whole layer and hides it.
 */
package com.smart.cleaner.junk.newui

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.smart.cleaner.junk.JunkActivity
import com.smart.phone.cleaner.R
import com.smart.cleaner.junk.cache.CallbackRunnable
import com.smart.shortvideo.app.getHandler

/**
 * File-level, so shared across calls. They stay null until initNewUI runs, are cleared when that
 * activity's window goes away, and the ?. calls below do nothing while they are null.
 */
private var localValueView: TextView? = null
private var localWaveView: ImageView? = null
private var localUnitView: TextView? = null
private var localGroupList: RecyclerView? = null
private var localProgressCircle: JunkProgressCircle? = null

internal fun JunkActivity.initNewUI() {
    localWaveView = findViewById<ImageView>(R.id.wave)
    localValueView = findViewById<TextView>(R.id.value)
    localUnitView = findViewById<TextView>(R.id.unit)
    // In each 2000 ms cycle the wave grows from 1x to 2x. Its alpha rises from 0 to 1 over the
    // first 10% (200 ms) and falls back to 0 by the end.
    val scaleXAnimator = ObjectAnimator.ofFloat(localWaveView, View.SCALE_X, 1.0f, 2.0f)
    val scaleYAnimator = ObjectAnimator.ofFloat(localWaveView, View.SCALE_Y, 1.0f, 2.0f)
    configureAnimator(scaleXAnimator)
    configureAnimator(scaleYAnimator)
    val startKeyframe = Keyframe.ofFloat(0.0f, 0.0f)
    val peakKeyframe = Keyframe.ofFloat(0.1f, 1.0f)
    val endKeyframe = Keyframe.ofFloat(1.0f, 0.0f)
    val alphaHolder = PropertyValuesHolder.ofKeyframe(View.ALPHA, startKeyframe, peakKeyframe, endKeyframe)
    val alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(localWaveView, alphaHolder)
    configureAnimator(alphaAnimator)
    val animatorSet = AnimatorSet()
    // All three share the same duration and repeat settings, so started together they stay in
    // step.
    animatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator)
    animatorSet.start()
    localProgressCircle = findViewById<JunkProgressCircle>(R.id.junk_progress_circle)
    localProgressCircle?.startBoost(true)
    setupGroupList(this)
    // These are captured so the detach listener can tell whether a later initNewUI call has
    // already replaced the file-level views.
    val wave = localWaveView
    val value = localValueView
    val unit = localUnitView
    val list = localGroupList
    val circle = localProgressCircle
    window.decorView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            // The listener removes itself, so the cleanup runs once.
            v.removeOnAttachStateChangeListener(this)
            // The animators repeat forever, so they keep running until this cancel.
            animatorSet.cancel()
            // A variable is cleared only while it still holds this activity's view, so an older
            // window detaching does not wipe a newer activity's views.
            if (localWaveView === wave) localWaveView = null
            if (localValueView === value) localValueView = null
            if (localUnitView === unit) localUnitView = null
            if (localGroupList === list) localGroupList = null
            if (localProgressCircle === circle) localProgressCircle = null
        }
    })
}

private fun setupGroupList(activity: JunkActivity) {
    localGroupList = activity.findViewById<RecyclerView>(R.id.group_list)
    val recyclerView = localGroupList
    recyclerView?.setLayoutManager(MyLinearLayoutManager(activity, 1, false))

    localGroupList?.adapter = object : RecyclerView.Adapter<JunkViewHolder>() {
        override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
        ): JunkViewHolder {
            val itemView: View =
                View.inflate(viewGroup.context, R.layout.junk_new_ui_junk_group_item, null)
            // Inflating with a null parent drops the XML root's layout params, so they are set
            // here.
            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.layoutParams = layoutParams
            // The cast needs the layout's root to be a ViewGroup; otherwise it throws
            // ClassCastException.
            return JunkViewHolder(itemView as ViewGroup)
        }

        override fun onBindViewHolder(junkViewHolder: JunkViewHolder, position: Int) {
            val iconRes: Int
            val textRes: Int
            // Icon and title depend only on the row position, not on the group's content, and any
            // position past 4 reuses the position-0 pair.
            when (position) {
                0 -> {
                    iconRes = R.drawable.new_ui_junk_group_sys
                    textRes = R.string.junk_sys_cache
                }
                1 -> {
                    iconRes = R.drawable.new_ui_junk_group_app
                    textRes = R.string.junk_app_cache
                }
                2 -> {
                    iconRes = R.drawable.new_ui_junk_group_uninstalled
                    textRes = R.string.junk_residual_cache
                }
                3 -> {
                    iconRes = R.drawable.new_ui_junk_group_ad
                    textRes = R.string.junk_ad_rubblish
                }
                4 -> {
                    iconRes = R.drawable.new_ui_junk_group_apk
                    textRes = R.string.junk_useless_apk
                }
                else -> {
                    iconRes = R.drawable.new_ui_junk_group_sys
                    textRes = R.string.junk_sys_cache
                }
            }
            junkViewHolder.icon?.setImageResource(iconRes)
            junkViewHolder.title?.setText(textRes)
            // Spinner while the group's status is still 0, check mark otherwise.
            val isWorking = position < activity.junkGroups.size &&
                activity.junkGroups[position].status == 0
            // A position past the end of junkGroups is treated as finished and shows the check
            // mark.
            if (isWorking) {
                junkViewHolder.progressBarView?.visibility = View.VISIBLE
                junkViewHolder.ok?.visibility = View.GONE
            } else {
                junkViewHolder.ok?.visibility = View.VISIBLE
                junkViewHolder.progressBarView?.visibility = View.GONE
            }

            // Rows fade with distance from position 2. Position 2 gives 1.0, 1 or 3 gives 0.6, and
            // 0 or 4 gives 0.2.
            val alpha = 1.0f - (
                kotlin.math.abs(position - 2) * 0.4f
            )
            junkViewHolder.itemView.alpha = alpha
        }

        override fun getItemCount(): Int {
            // There is one row per group, so updateNewUIList has to be called after junkGroups or
            // a group's status changes.
            return activity.junkGroups?.size ?: 0
        }
    }
}

internal fun configureAnimator(animator: ObjectAnimator) {
    animator.duration = 2000
    // The animation runs until cancelled.
    animator.repeatCount = ValueAnimator.INFINITE
    // RESTART jumps back to the start values each cycle instead of reversing, so the wave snaps
    // from 2x back to 1x while its alpha is 0.
    animator.repeatMode = ValueAnimator.RESTART
}

internal fun JunkActivity.updateNewUiSize(value: String, unit: String) {
    localValueView?.text = value
    localUnitView?.text = unit
}

internal fun JunkActivity.onNewUIScanEnd() {
    localProgressCircle?.startRingAnimation()
    val handler = com.smart.shortvideo.app.context.getHandler()
    // Timeline from the call: the ring starts now. At 3000 ms the value starts a 1000 ms move. At
    // 4000 ms the fade starts and lasts 1000 ms. At 5000 ms the layer is set to GONE.
    handler.postDelayed(CallbackRunnable {
        try {
            val targetLocation = IntArray(2)
            val valueLocation = IntArray(2)
            sizeNumberView.getLocationOnScreen(targetLocation)
            localValueView?.getLocationOnScreen(valueLocation)
            // translationXBy adds to the current offset. For example, a target x of 100 and a
            // value x of 300 move the value by -200 px.
            localValueView?.animate()
                ?.translationXBy((targetLocation[0] - valueLocation[0]).toFloat())?.translationYBy(
                    (targetLocation[1] - valueLocation[1]).toFloat()
                )
                ?.setDuration(1000)?.start()
            val fadeHandler = com.smart.shortvideo.app.context.getHandler()
            // This runnable runs later, after the try block has returned, so an exception thrown
            // inside it, such as from the !! below, is not caught here.
            val fadeRunnable = CallbackRunnable {
                val viewGroup = findViewById<ViewGroup>(R.id.junk_new_ui)!!
                val animator = viewGroup.animate()
                    .alpha(0f)
                animator.duration = 1000
                animator.start()
                val hideHandler = com.smart.shortvideo.app.context.getHandler()
                val hideRunnable = CallbackRunnable {
                    // GONE comes after the alpha reaches 0, so the invisible layer stops taking
                    // touches and layout space.
                    viewGroup.visibility = View.GONE
                }
                hideHandler.postDelayed(hideRunnable, 1000)
            }
            fadeHandler.postDelayed(fadeRunnable, 1000)
        } catch (e: Exception) {
            // The animation is best-effort; failures are ignored.
        }
    }, 3000)
}

internal fun JunkActivity.updateNewUIList() {
    // A full rebind refreshes every row's spinner or check mark from the current group statuses.
    localGroupList?.adapter?.notifyDataSetChanged()
}
