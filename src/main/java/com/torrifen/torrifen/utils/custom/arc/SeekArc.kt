package com.torrifen.torrifen.utils.custom.arc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * An arc open at the bottom whose progress 0..100 follows the angle of the user's touch.
 */
class SeekArc(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val stroke = 8 * resources.displayMetrics.density
    private val trackPaint = arcPaint(Color.LTGRAY)
    private val progressPaint = arcPaint(Color.MAGENTA)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.MAGENTA }
    private val oval = RectF()
    private var gradient: IntArray = intArrayOf()
    private var listener: ProgressListener? = null

    var progress: Int = 0
        set(value) {
            field = bound(0, value, 100)
            invalidate()
        }

    fun setOnProgressChangedListener(listener: ProgressListener?) {
        this.listener = listener
    }

    fun setProgressGradient(vararg colors: Int) {
        gradient = colors
        if (colors.isNotEmpty()) thumbPaint.color = colors.last()
        progressPaint.shader = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = min(width, height) / 2f - stroke
        oval.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius)
        if (gradient.size > 1 && progressPaint.shader == null) {
            progressPaint.shader = SweepGradient(oval.centerX(), oval.centerY(), gradient, null).apply {
                setLocalMatrix(Matrix().apply { setRotate(START_ANGLE, oval.centerX(), oval.centerY()) })
            }
        } else if (gradient.size == 1) progressPaint.color = gradient[0]
        canvas.drawArc(oval, START_ANGLE, SWEEP, false, trackPaint)
        val angle = START_ANGLE + SWEEP * progress / 100
        canvas.drawArc(oval, START_ANGLE, angle - START_ANGLE, false, progressPaint)
        val rad = Math.toRadians(angle.toDouble())
        canvas.drawCircle(oval.centerX() + radius * cos(rad).toFloat(), oval.centerY() + radius * sin(rad).toFloat(), stroke, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        progressPaint.shader = null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_MOVE) return true
        parent?.requestDisallowInterceptTouchEvent(true)
        val touch = Math.toDegrees(atan2((event.y - height / 2f).toDouble(), (event.x - width / 2f).toDouble()))
        var angle = ((touch - START_ANGLE) % 360 + 360) % 360
        // A touch in the gap below the arc goes to the nearer end.
        if (angle > SWEEP) angle = if (angle < (SWEEP + 360) / 2) SWEEP.toDouble() else 0.0
        progress = (angle * 100 / SWEEP).roundToInt()
        listener?.onProgressChanged(progress)
        return true
    }

    private fun arcPaint(color: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
    }

    private companion object {
        const val START_ANGLE = 135f
        const val SWEEP = 270f
    }
}
