/*
 * Glide bitmap transformation that paints the source bitmap through a shader into a same-size
 * bitmap from the pool, clipped to a rounded rectangle whose corners are each either radius or
 * square. Call setNeedCorner before the transform reaches Glide, because the corner flags feed
 * equals and the disk cache key. That keeps transforms with different corners cached apart.
 */
package cn.garbevel.shmapp.admin.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds the chosen corners of the (already cropped) bitmap by [radius] px; all four
 * until [setNeedCorner] picks some.
 */
class RoundedCornersTransform(context: Context?, private val radius: Int) : BitmapTransformation() {

    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    /**
     * The output takes the source bitmap's size rather than outWidth and outHeight, so the CLAMP
     * shader maps pixel for pixel.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // The corner areas outside the path are never drawn, so the bitmap must carry alpha for
        // them to read as see-through.
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = radius.toFloat()
        fun corner(on: Boolean) = if (on) r else 0F
        // Path.addRoundRect takes x,y radius pairs clockwise from top-left. With radius 12 and
        // only the top flags on, this holds 12,12,12,12,0,0,0,0, which rounds the top corners and
        // leaves the bottom ones square.
        val radii = floatArrayOf(
            corner(leftTop), corner(leftTop), corner(rightTop), corner(rightTop),
            corner(rightBottom), corner(rightBottom), corner(leftBottom), corner(leftBottom)
        )
        val path = Path()
        path.addRoundRect(RectF(0F, 0F, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransform && other.radius == radius && other.leftTop == leftTop &&
                other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom

    /**
     * The hash leaves out the flags and still agrees with equals. Transforms that differ only in
     * corners share a hash, and equals tells them apart.
     */
    override fun hashCode(): Int = ID.hashCode() * 31 + radius

    private companion object {
        const val ID = "cn.garbevel.shmapp.admin.common.RoundedCornersTransform"
    }
}
