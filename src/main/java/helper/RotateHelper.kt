package helper

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import java.util.WeakHashMap

/** Keeps a view (a refresh icon) spinning while work runs. */
object RotateHelper {

    /** The running spin of each view; weak, so a dropped view takes its entry with it. */
    private val animators = WeakHashMap<View, ValueAnimator>()

    /** Spins [view] one full turn every [duration] ms until [stop]; a running spin is restarted. */
    fun start(view: View, duration: Long) {
        stop(view)
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            this.duration = duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        animators[view] = animator
        animator.start()
    }

    /** Stops the spin [start] began on [view], leaving the view where it is. */
    fun stop(view: View) {
        animators.remove(view)?.cancel()
    }
}
