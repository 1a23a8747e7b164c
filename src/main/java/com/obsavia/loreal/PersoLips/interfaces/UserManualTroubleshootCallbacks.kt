/*
 * An item click passes the article together with its section title resource id; a separate method
 * opens URLs.
 */
package com.obsavia.loreal.PersoLips.interfaces

import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle

interface UserManualTroubleshootCallbacks {
    fun onItemClick(item: HelpAndSupportArticle, sectionTitleResId: Int)
    fun onTextClickToOpenUrlFromHelpAndSupport(url: String)
}
