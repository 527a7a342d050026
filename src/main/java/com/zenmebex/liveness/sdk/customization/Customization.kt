package com.zenmebex.liveness.sdk.customization

import android.content.Context
import android.graphics.Color

/** A colour given as a value or as a colour resource; [resolve] falls back when neither is set. */
class ColorValue(private val color: Int? = null, private val resourceId: Int? = null) {
    fun resolve(context: Context, fallback: Int): Int =
        color ?: resourceId?.let { context.getColor(it) } ?: fallback
}

/** The shape of the face frame: its height to width ratio and its corner radius. */
sealed class FrameShape(val aspectRatio: Float, val cornerRadius: Float)

class OvalShape(aspectRatio: Float = 1.3f) : FrameShape(aspectRatio, 0f)

object CircleShape : FrameShape(1f, 0f)

class RectangleShape(aspectRatio: Float = 1.3f) : FrameShape(aspectRatio, 0f)

class RoundedRectangleShape(aspectRatio: Float = 1.3f, cornerRadius: Float = 32f) : FrameShape(aspectRatio, cornerRadius)

/** Which edge of the frame the hint gradient starts at. */
enum class GradientOrientation { TOP, BOTTOM, LEFT, RIGHT }

/** The face frame's stroke: colours, width and offset in dp, shape and vertical position in percent. */
class FrameStyle(
    val fittedStrokeColor: ColorValue = ColorValue(Color.GREEN),
    private val strokeColor: ColorValue = ColorValue(Color.WHITE),
    private val strokeColorFallback: Int = Color.WHITE,
    private val strokeWidth: Int = 4,
    private val strokeOffset: Int = 4,
    private val frameShape: FrameShape = OvalShape(),
    val verticalPosition: Int = 50
) {
    fun strokeColor(): ColorValue = strokeColor
    fun strokeColorFallback(): Int = strokeColorFallback
    fun strokeWidth(): Int = strokeWidth
    fun strokeOffset(): Int = strokeOffset
    fun frameShape(): FrameShape = frameShape
}

/** The colour of the hint gradient along one edge of the frame. */
class GradientStyle(val color: ColorValue = ColorValue(), val fallbackColor: Int = Color.RED)

/** The dimmed background around the frame. */
class BackgroundStyle(private val color: ColorValue = ColorValue(), val defaultColor: Int = Color.argb(153, 0, 0, 0)) {
    fun color(): ColorValue = color
}

class FrameCustomization(
    private val frameStyle: FrameStyle = FrameStyle(),
    private val gradientStyle: GradientStyle = GradientStyle(),
    private val backgroundStyle: BackgroundStyle = BackgroundStyle()
) {
    fun frameStyle(): FrameStyle = frameStyle
    fun gradientStyle(): GradientStyle = gradientStyle
    fun backgroundStyle(): BackgroundStyle = backgroundStyle
}

/** The SDK's look. */
class Customization(private val frameCustomization: FrameCustomization = FrameCustomization()) {
    fun frameCustomization(): FrameCustomization = frameCustomization
}
