/*
 * Draws a face-placement overlay. It fills a background, punches a transparent oval or
 * rounded-rectangle frame, optionally adds an edge gradient inside it, outlines it with a stroke,
 * and can briefly flash solid green. Styles are read from SdkSettings at construction.
 * onSizeChanged computes clipRect, frameRect, framePath and frameMatrix, and onDraw consumes them.
 * clipRect and frameRect are only set while relativeWidth is non-null, so relativeWidth must be
 * assigned before any geometry exists. gradientOrientation snapshots frameRect when it is set, so
 * it should be set after layout.
 */
package com.zenmebex.liveness.sdk.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.zenmebex.internal.Dimensions
import com.zenmebex.liveness.sdk.core.SdkSettings
import com.zenmebex.liveness.sdk.customization.CircleShape
import com.zenmebex.liveness.sdk.customization.FrameStyle
import com.zenmebex.liveness.sdk.customization.GradientOrientation
import com.zenmebex.liveness.sdk.customization.GradientStyle
import com.zenmebex.liveness.sdk.customization.OvalShape
import com.zenmebex.liveness.sdk.customization.RectangleShape
import com.zenmebex.liveness.sdk.customization.RoundedRectangleShape
import kotlin.math.roundToInt

internal class FaceFrameView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    private val styleConfig: FrameStyle
    private val gradientConfig: GradientStyle
    /**
     * This is the fraction of view height that bounds the frame width in onSizeChanged.
     */
    private val heightRatio = 0.75f
    private val clearPaint: Paint
    private val flashPaint: Paint
    val strokePaint: Paint
    private val gradientPaint: Paint
    private val clipRect = RectF()
    val frameRect = RectF()
    private val framePath = Path()
    private val frameMatrix = Matrix()

    private var flashOn: Boolean = false

    internal var faceRect: RectF? = null

    var backgroundPaint: Paint

    internal var debugVisualization: Boolean = false

    var faceFitted: Boolean = false
        set(isFaceFitted) {
            // Repaints only when the value actually changes. The field is stored either way.
            if (isFaceFitted != field) {
                val strokeColor = when {
                    isFaceFitted -> {
                        styleConfig.fittedStrokeColor
                    }
                    else -> {
                        styleConfig.strokeColor()
                    }
                }
                strokePaint.color = strokeColor.resolve(context, styleConfig.strokeColorFallback())
                invalidate()
            }
            field = isFaceFitted
        }

    var gradientOrientation: GradientOrientation? = null
        set(orientation) {
            // The shader is built from frameRect as it is now. A later resize does not move the
            // gradient until the orientation changes.
            if (orientation != field) {
                val gradientColors = intArrayOf(gradientConfig.color.resolve(context, gradientConfig.fallbackColor), Color.TRANSPARENT)
                gradientPaint.reset()
                val gradient = when (orientation) {
                    // Each gradient fades from the configured color to transparent over 30% of the
                    // frame, starting at the named edge. For example, bottom 500 and height 400
                    // make it end at y 380.
                    GradientOrientation.BOTTOM -> LinearGradient(
                        0.0f, frameRect.bottom, 0.0f, frameRect.bottom - frameRect.height() * 0.3f,
                        gradientColors, null, Shader.TileMode.CLAMP
                    )
                    GradientOrientation.LEFT -> LinearGradient(
                        frameRect.left, 0.0f, frameRect.width() * 0.3f + frameRect.left, 0.0f,
                        gradientColors, null, Shader.TileMode.CLAMP
                    )
                    GradientOrientation.RIGHT -> LinearGradient(
                        frameRect.right, 0.0f, frameRect.right - frameRect.width() * 0.3f, 0.0f,
                        gradientColors, null, Shader.TileMode.CLAMP
                    )
                    else -> LinearGradient(
                        0.0f, frameRect.top, 0.0f, frameRect.height() * 0.3f + frameRect.top,
                        gradientColors, null, Shader.TileMode.CLAMP
                    )
                }
                gradientPaint.shader = gradient
                invalidate()
            }
            field = orientation
        }

    internal var relativeWidth: Float? = null
        set(value) {
            // Re-running onSizeChanged with the current dimensions recomputes the frame for the
            // new width.
            if (field == value) return
            field = value
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    init {
        val customization = SdkSettings.customization
        styleConfig = customization.frameCustomization().frameStyle()
        gradientConfig = customization.frameCustomization().gradientStyle()

        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        clearPaint.color = Color.TRANSPARENT
        // CLEAR erases pixels under the frame path, which creates the see-through hole.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        val background = customization.frameCustomization().backgroundStyle()
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = background.color().resolve(context, background.defaultColor)
        }

        flashPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        flashPaint.color = Color.GREEN

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = Dimensions.toPx(styleConfig.strokeWidth().toFloat(), context)
        strokePaint.color = styleConfig.strokeColor().resolve(context, styleConfig.strokeColorFallback())

        gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        gradientPaint.color = Color.TRANSPARENT

        setWillNotDraw(false)

        // The hardware layer keeps CLEAR inside this view's own layer, so the hole shows the
        // content beneath instead of a black area.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private fun setFlash(on: Boolean) {
        flashOn = on
        invalidate()
    }

    private fun clearFlash() {
        setFlash(false)
        invalidate()
    }

    fun triggerFlash() {
        setFlash(true)
        // After 150 ms the flash is cleared on the main thread. Each trigger posts its own clear.
        Handler(Looper.getMainLooper()).postDelayed(::clearFlash, 150L)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // While flashing, only the green rectangle is drawn and the frame is skipped.
        if (flashOn) {
            canvas.drawRect(clipRect, flashPaint)
            return
        }

        // The order matters: background first, then the hole is cleared, then the gradient is
        // drawn inside the hole, then the stroke.
        canvas.drawRect(clipRect, backgroundPaint)
        canvas.drawPath(framePath, clearPaint)
        canvas.drawPath(framePath, gradientPaint)
        val save = canvas.save()
        // The matrix enlarges only the stroke path about the frame center, so the border sits just
        // outside the cut-out.
        canvas.concat(frameMatrix)
        try {
            canvas.drawPath(framePath, strokePaint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        // This is the stroke offset in pixels, enlarged by 1.5.
        val strokeWidthPx = Dimensions.toPx(styleConfig.strokeOffset().toFloat(), context) * BOLD_BORDER // a bit thicker border

        // In case relativeWidth is specified use it intersected with default width
        val relWidth = relativeWidth
        if (relWidth != null) {
            // Example: width 1000, height 2000, relativeWidth 0.5. This gives maxFillCircleHeight
            // 1500, horizontalShift 250 and actualWidth 750, so radiusX is 375. centerX always
            // works out to width/2, here 500.
            val maxFillCircleHeight = height * heightRatio
            val horizontalShift = (maxFillCircleHeight - width) / 2.0f
            val actualWidth = (relativeWidth ?: 0.0f) * maxFillCircleHeight
            // A width of 95% of the view or more is replaced by 90% of the view width.
            val radiusX = ((actualWidth.takeIf { it < width * 0.95f } ?: width * 0.9f) / 2.0f).roundToInt()
            // With aspectRatio 1.0, radiusY is 375 in the example above.
            val radiusY = (radiusX * styleConfig.frameShape().aspectRatio).roundToInt()
            val centerX = (maxFillCircleHeight / 2.0f - horizontalShift).roundToInt()
            val top = radiusY.toFloat()
            val availableHeight = (height - radiusY * 2).toFloat()
            // verticalPosition is a percentage that places the center between radiusY and height
            // minus radiusY. In the example, 50 gives 0.5 × 1250 + 375 = 1000.
            val centerY = (styleConfig.verticalPosition / 100.0f * availableHeight + top).toInt()

            clipRect.set(0f, 0f, newWidth.toFloat(), newHeight.toFloat())
            // The frame is padded by the stroke width on every side.
            frameRect.set(
                centerX - radiusX - strokePaint.strokeWidth,
                centerY - radiusY - strokePaint.strokeWidth,
                strokePaint.strokeWidth + (centerX + radiusX),
                strokePaint.strokeWidth + (centerY + radiusY)
            )
        }

        if (styleConfig.strokeWidth() == 0) {
            // A zero scale collapses the stroke path, so no border is visible.
            frameMatrix.setScale(0f, 0f)
        } else {
            // This scales up so the stroke grows by strokeWidthPx across each axis. For example, 6
            // px on a 600 px wide frame gives 1.01, or 3 px per side.
            frameMatrix.setScale(strokeWidthPx / frameRect.width() + 1, strokeWidthPx / frameRect.height() + 1, frameRect.centerX(), frameRect.centerY())
        }
        framePath.reset()

        val frame = styleConfig.frameShape()

        // Any other shape leaves framePath empty, so no hole or stroke is drawn.
        when (frame) {
            is OvalShape, is CircleShape -> {
                framePath.addOval(frameRect, Path.Direction.CW)
            }

            is RectangleShape, is RoundedRectangleShape -> {
                val radius = styleConfig.frameShape().cornerRadius
                framePath.addRoundRect(frameRect, radius, radius, Path.Direction.CW)
            }
        }
    }

    companion object {
        private const val BOLD_BORDER = 1.5f
    }
}
