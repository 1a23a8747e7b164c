package com.obsavia.loreal.PersoLips.utils
