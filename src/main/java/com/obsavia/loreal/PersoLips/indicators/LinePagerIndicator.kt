/*
 * Draws short line segments under a horizontal RecyclerView, one per item, with the segment of the
 * first visible item painted solid over the translucent ones. In left-to-right mode the row starts
 * 24 dp from the left. Otherwise it is placed from the right edge, and the active index is
 * mirrored so the highlight moves the other way. getItemOffsets reserves 40 dp below the items,
 * the same height at which onDrawOver draws the row.
 */
package com.obsavia.loreal.PersoLips.indicators

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinePagerIndicator(private val isLtr: Boolean = true) : RecyclerView.ItemDecoration() {

    companion object {
        private val DP = Resources.getSystem().displayMetrics.density
    }

    private val mIndicatorHeight: Int
    /**
     * Opaque white as an ARGB int; the inactive colour is the same white with 0x66 alpha.
     */
    private val colorActive = -0x1
    private val colorInactive = 0x66FFFFFF

    private val mIndicatorStrokeWidth = DP * 2
    private val mIndicatorItemLength = DP * 11
    private val mIndicatorItemPadding = DP * 4
    private val mInterpolator: AccelerateDecelerateInterpolator
    private val mPaint: Paint

    init {
        mIndicatorHeight = (DP * 40).toInt()
        mInterpolator = AccelerateDecelerateInterpolator()
        mPaint = Paint()
        // Round caps extend each 11 dp segment by half the 2 dp stroke at both ends.
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mIndicatorStrokeWidth
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val itemCount = parent.adapter!!.itemCount
        val indicatorStartX: Float
        // Right-to-left start: with density 2, a 1080 px list and 5 items, this is 1080 - 48*5 =
        // 840, so the segments start at x 840 and repeat every 30 px.
        indicatorStartX = if (isLtr) {
            DP * 24
        } else {
            (parent.width) - DP * 24 *
                    (if (parent.adapter?.itemCount == null) 4 else parent.adapter?.itemCount!!)
        }
        // The row sits 40 dp above the bottom of the list, inside the space that getItemOffsets
        // reserves.
        val indicatorPosY = (parent.height) - DP * 40


        drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount)

        val layoutManager = parent.layoutManager as LinearLayoutManager
        var activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition)

        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val left = activeChild!!.left
        val width = activeChild.width

        if (!isLtr) {
            // Mirrors the index: with 5 items, first visible item 1 lights the segment in slot 3.
            activePosition = (parent.adapter?.itemCount ?: 3) - activePosition - 1
        }

        // While swiping, left runs from 0 to -width, so the ratio runs from 0 to 1. For example,
        // left -540 on a 1080 px page gives 0.5, which the accelerate-decelerate curve maps back
        // to 0.5.
        val progress = mInterpolator.getInterpolation(left * -1 / width.toFloat())

        // Called with 0f, so the full segment at activePosition is drawn rather than a split one.
        drawHighlights(c, indicatorStartX, indicatorPosY, activePosition, 0f, itemCount)
    }

    private fun drawInactiveIndicators(c: Canvas, indicatorStartX: Float, indicatorPosY: Float, itemCount: Int) {
        var tpIndicatorStartX = indicatorStartX
        mPaint.color = colorInactive

        // width of item indicator including padding
        val itemWidth = mIndicatorItemLength + mIndicatorItemPadding

        var i = 0
        while (i < itemCount) {
            // draw the line for every item
            c.drawLine(tpIndicatorStartX, indicatorPosY, tpIndicatorStartX + mIndicatorItemLength, indicatorPosY, mPaint)
            tpIndicatorStartX += itemWidth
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
            c.drawLine(highlightStart, indicatorPosY,
                    highlightStart + mIndicatorItemLength, indicatorPosY, mPaint)

        } else {
            // Example: progress 0.5 with density 2 gives partialLength 11 px. The current segment
            // is then drawn from its 11th px to its end, and the first 11 px of the next segment
            // are lit.
            var highlightStart = indicatorStartX + highlightPosition * itemWidth

            // calculate partial highlight
            val partialLength = mIndicatorItemLength * tempProgress

            // draw the cut off highlight
            c.drawLine(highlightStart + partialLength, indicatorPosY,
                    highlightStart + mIndicatorItemLength, indicatorPosY, mPaint)

            // draw the highlight overlapping to the next item as well
            if (highlightPosition < itemCount - 1) {
                highlightStart += itemWidth
                c.drawLine(highlightStart, indicatorPosY,
                        highlightStart + partialLength, indicatorPosY, mPaint)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The offset is added below every item, not only the last, so each page leaves 40 dp for
        // the row.
        outRect.bottom = mIndicatorHeight
    }
}
