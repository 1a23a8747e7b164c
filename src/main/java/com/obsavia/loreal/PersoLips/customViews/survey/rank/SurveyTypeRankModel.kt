/*
 * Holds one option and its rank, where 0 means unranked, and converts between option names and
 * these models.
 */
package com.obsavia.loreal.PersoLips.customViews.survey.rank

data class SurveyTypeRankModel(
        var rank: Int,
        val optionName: String
) {
    companion object {
        /**
         * A null list gives an empty result, and every model starts unranked.
         */
        fun toSurveyTypeRankModels(options: List<String>?): List<SurveyTypeRankModel> = ArrayList<SurveyTypeRankModel>().also {
            options?.forEach { option ->
                it.add(SurveyTypeRankModel(0, option))
            }
        }

        fun toStrings(rankList: List<SurveyTypeRankModel>?): List<String> = ArrayList<String>().also {
            rankList?.forEach { item ->
                it.add(item.optionName)
            }
        }
    }
}
