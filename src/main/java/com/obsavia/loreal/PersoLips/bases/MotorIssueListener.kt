/*
 * The executor's motor-issue listener: the stalled tube is added, one-based, to the shared
 * motor-stall set that the priming failure handling reads.
 */
package com.obsavia.loreal.PersoLips.bases

internal object MotorIssueListener : (Int, Int, Int, String?) -> Unit {
    override fun invoke(deviceId: Int, tubeId: Int, motorCause: Int, motorCauseToString: String?) {
        BaseActivity.motorStallTubes.add(tubeId + 1)
    }
}
