package com.jallelor.sdk.protected_

import android.graphics.PointF

class PointFReceiver(private val view: AnimatedView) : Function1<PointF, Unit> {
    override fun invoke(pointF: PointF) = onPoint(pointF)

    private fun onPoint(pointF: PointF) {
        // Each builder gets the point with one axis negated
        this.view.xMirroredPathBuilder().addPoint(-pointF.x, pointF.y)
        // The y-mirrored builder gets y flipped, so a point (3, 4) becomes (3, -4).
        this.view.yMirroredPathBuilder().addPoint(pointF.x, -pointF.y)
        // Invalidated once, after both builders have the point, so the redraw shows both.
        this.view.invalidate()
    }
}
