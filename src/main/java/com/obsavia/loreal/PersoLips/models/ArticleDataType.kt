/*
 * Two content kinds, video and article; name returns these lowercase constant names unchanged.
 */
package com.obsavia.loreal.PersoLips.models

enum class ArticleDataType {
    video, article;
}
