/*
 * Draws a row of grey dots below a horizontal RecyclerView and paints the dot of the first visible
 * item black over it. getItemOffsets reserves 8 dp under each item. onDrawOver paints every dot at
 * the same y, then overdraws the active dot using the same 15 dp spacing, so both passes must
 * agree on the start x and the item width.
 */
package com.obsavia.loreal.PersoLips.indicators

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CircularPagerIndicator : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Uses the system density, so dp sizes follow the device screen.
         */
        private val DP = Resources.getSystem().displayMetrics.density
    }

    private val mIndicatorHeight: Int
    private val colorActive = Color.BLACK
    private val colorInactive = Color.GRAY

    private val mIndicatorItemLength = DP * 11
    private val mIndicatorItemPadding = DP * 4
    private val mInterpolator: AccelerateDecelerateInterpolator
    private val mPaint: Paint

    init {
        mIndicatorHeight = (DP * 8).toInt()
        mInterpolator = AccelerateDecelerateInterpolator()
        mPaint = Paint()
        mPaint.style = Paint.Style.FILL
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Assumes an adapter is attached; one dot is drawn per item.
        val itemCount = parent.adapter!!.itemCount

        // Shifts the row 8 dp per item left of centre. With density 2, five items and a 1080 px
        // wide list, itemsLength is 80, so the dots sit at x 460, 490, 520, 550 and 580.
        val itemsLength = DP * 8 * (if (parent.adapter == null || parent.adapter?.itemCount == null) 4 else parent.adapter?.itemCount!!)
        val indicatorStartX = (parent.width / 2) - itemsLength
        // The dots sit 22 dp above the bottom edge of the list.
        val indicatorPosY = (parent.height) - DP * 22


        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        val layoutManager = parent.layoutManager as LinearLayoutManager
        // Returns the first item that is even partly visible, so during a swipe the highlight
        // stays on the outgoing page until that page is fully off screen.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // Progress is passed as 0f, so the highlight is a whole dot at activePosition.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, 0f, itemCount)
    }

    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        var tmpIndicatorStartX = indicatorStartX
        mPaint.color = colorInactive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding

        var i = 0
        while (i < itemCount) {
            // The radius is 8 px and is not scaled by DP, unlike the spacing.
            c.drawCircle(tmpIndicatorStartX, indicatorPosY, 8.0f, mPaint)
            tmpIndicatorStartX += itemWidth
            i++
        }
    }

    private fun drawHighlights(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, highlightPosition: Int,
                               progress: Float, itemCount: Int) {
        var tempProgress = progress
        mPaint.color = colorActive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding

        if (tempProgress == 0f) {
            // no swipe, draw a normal indicator
            val highlightStart = indicatorStartX + itemWidth * highlightPosition
            c.drawCircle(highlightStart, indicatorPosY, 8.0f, mPaint)

        } else {
            // With progress between 0 and 1, the dot shifts up to 11 dp toward the next slot, and
            // a second dot is drawn on the next item unless this is the last one.
            var highlightStart = indicatorStartX + itemWidth * highlightPosition
            // calculate partial highlight
            val partialLength = mIndicatorItemLength * tempProgress

            // draw the cut off highlight
            c.drawCircle(highlightStart + partialLength, indicatorPosY, 8.0f, mPaint)

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                highlightStart += itemWidth
                c.drawCircle(highlightStart, indicatorPosY, 8.0f, mPaint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = mIndicatorHeight
    }
}
