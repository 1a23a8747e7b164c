/*
 * Holds a machine id with its versions and parameters, all mutable and defaulting to empty values.
 */
package com.obsavia.loreal.PersoLips.models

data class MachineParameter(
    var machineId: String = "",
    var versions: Versions = Versions(),
    var parameters: MachineParameterParameters = MachineParameterParameters()
)
