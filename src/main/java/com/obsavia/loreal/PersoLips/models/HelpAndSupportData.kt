/*
 * Groups articles under one section title and turns a list of sections into expandable entries,
 * each starting collapsed.
 */
package com.obsavia.loreal.PersoLips.models

data class HelpAndSupportData(
    val sectionTitle: Int,
    val articles: List<HelpAndSupportArticle>
) {
    constructor(data: HelpAndSupportData, articles: List<HelpAndSupportArticle>) :
            this(data.sectionTitle, articles)

    companion object {
        // Keeps the input order, and an empty input gives an empty list.
        fun List<HelpAndSupportData>.toIsExpandedList(): List<HelpAndSupportExpand> {
            val list = ArrayList<HelpAndSupportExpand>()
            forEach {
                list.add(HelpAndSupportExpand(it, false))
            }
            return list
        }
    }
}
