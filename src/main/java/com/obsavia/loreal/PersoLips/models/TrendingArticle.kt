/*
 * Holds a fixed catalogue of seven trending articles and moves each article between Android
 * components through a Parcel. getTrendingArticleList builds the catalogue in code from string
 * keys, asset URIs and enum choices. The CREATOR object and writeToParcel are a matching pair that
 * must read and write fields in exactly the same order. Nested ArticleContent, ArticleFeature and
 * ShadeListInfo values are written and read through their own writeToParcel and CREATOR members,
 * so an article's parcel layout also depends on theirs. Articles link to one another only by
 * number, through referenceArticleId.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import kotlinx.parcelize.parcelableCreator

/**
 * An article has a title image, up to three content sections, a feature list and up to three
 * optional shade-list descriptors. Every property has a default, so an instance built with no
 * arguments has id -1, empty strings and lists, null shade infos and referenceArticleId -1. As a
 * data class, two articles with equal properties compare equal, and the nested lists are compared
 * element by element.
 */
data class TrendingArticle(
    val id : Int = -1,
    val title : String = "",
    val description : String = "",
    val titleImageUri : String = "",
    val isGif : Boolean = false,
    val contentList : List<ArticleContent> = listOf(),
    val contentList2: List<ArticleContent> = listOf(),
    val contentList3: List<ArticleContent> = listOf(),
    val featureList : List<ArticleFeature> = listOf(),
    val firstShadeListInfo : ShadeListInfo? = null,
    val secondShadeListInfo : ShadeListInfo? = null,
    val thirdShadeListInfo : ShadeListInfo? = null,
    val referenceArticleId : Int = -1
) : Parcelable {
    /**
     * Holds both the hard-coded catalogue and the CREATOR that the Android Parcelable contract
     * expects to find as a static field on the class.
     */
    companion object {

        /**
         * Builds new objects on every call. The id does not match the number inside the keys: id 3
         * uses TA.7 keys, id 4 uses TA.5, id 5 uses TA.3, id 6 uses TA.4 and id 7 uses TA.6, so
         * look articles up by id. Each referenceArticleId points to the next id, and the last
         * points back to 1, which gives the loop 1→2→3→4→5→6→7→1. Adding or removing an entry
         * therefore means re-linking its neighbours so that no reference names a missing id.
         */
        fun getTrendingArticleList() : List<TrendingArticle> {

            // Trending article 1
            val article1 = TrendingArticle(
                id = 1,
                title = "TA.1.title",
                description = "TA.1.subTitle",
                titleImageUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_01_title.gif",
                isGif = true,
                contentList = listOf(
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.1.Content.1.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.1.Content.2.text", ContentPosition.CENTER)
                ),
                featureList = listOf(
                    ArticleFeature(titleResId = "TA.1.Feature.1.title", descriptionResId = "TA.1.Feature.1.description",
                        imageResUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_01_sw.webp", "TA.1.Feature.1.CTA.title", ContentPosition.LEFT, CTA.SHADE_WHEEL),
                    ArticleFeature(titleResId = "TA.1.Feature.2.title", descriptionResId = "TA.1.Feature.2.description",
                        imageResUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_01_sm.webp", "TA.1.Feature.2.CTA.title", ContentPosition.RIGHT, CTA.SHADE_MATCH),
                    ArticleFeature(titleResId = "TA.1.Feature.3.title", descriptionResId = "TA.1.Feature.3.description",
                        imageResUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_01_ss.webp", "TA.1.Feature.3.CTA.title", ContentPosition.LEFT, CTA.SHADE_STYLIST)
                ),
                referenceArticleId = 2
            )

            // Trending article 2
            val article2 = TrendingArticle(
                id = 2,
                title = "TA.2.title",
                description = "TA.2.subTitle",
                titleImageUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_02_title_image.webp",
                contentList = listOf(
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.2.Content.1.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_02_image_01.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_HEADING, "TA.2.Content.2.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.2.Content.3.text", ContentPosition.CENTER)
                ),
                featureList = listOf(
                    ArticleFeature(titleResId = "TA.2.Feature.1.title", descriptionResId = "TA.2.Feature.1.description",
                        imageResUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_02_feature_01.webp", ctaResId = "TA.2.Feature.1.CTA.title", imagePosition =  ContentPosition.RIGHT,
                        ctaDirection = CTA.WATCH_TUTORIAL, videoUri = "https://videos.example/storage/tutorials/tutorial_13-taking_shades_on_the_go_portrait_vi.mp4"),
                    ArticleFeature(titleResId = "TA.2.Feature.2.title", descriptionResId = "TA.2.Feature.2.description",
                        imageResUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_02_feature_02.webp", ctaResId = "TA.2.Feature.2.CTA.title", imagePosition =  ContentPosition.LEFT,
                        ctaDirection = CTA.WATCH_TUTORIAL, videoUri = "https://videos.example/storage/tutorials/tutorial_13-taking_shades_on_the_go_portrait_vi.mp4")
                ),
                referenceArticleId = 3
            )

            // Trending article 3
            val article3 = TrendingArticle(
                id = 3,
                title = "TA.7.Title",
                description = "TA.7.subTitle",
                titleImageUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_07_title_image.webp",
                contentList = listOf(
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.7.Content.1.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_07_image_01.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_07_image_02.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.7.Content.2.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_HEADING, "TA.7.Content.3.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.7.Cta.1.text", ContentPosition.CENTER, cta = CTA.DISCOVERY_1_SHADE_WHEEL)
                ),
                contentList2 = listOf(
                    ArticleContent(ContentType.TEXT_HEADING, "TA.7.Content.3.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.7.Cta.2.text", ContentPosition.CENTER, cta = CTA.DISCOVERY_2_SHADE_WHEEL)
                ),
                firstShadeListInfo = ShadeListInfo(title = "TA.8.Content.6.text", description = "TA.8.Content.6.text", colorUniverse = ColorUniverse.CU_DISCOVERY_1),
                secondShadeListInfo = ShadeListInfo(title = "TA.8.Content.6.text", description = "TA.8.Content.6.text", colorUniverse = ColorUniverse.CU_DISCOVERY_2),
                referenceArticleId = 4
            )

            // Trending article 4
            val article4 = TrendingArticle(
                id = 4,
                title = "TA.5.title",
                description = "TA.5.subTitle",
                titleImageUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_05_title_image.webp",
                contentList = listOf(
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.5.Content.1.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_05_image_01.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_05_image_02.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.5.Content.2.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.5.Content.4.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_HEADING, "TA.5.Content.3.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.5.Cta.1.text", ContentPosition.CENTER, cta = CTA.RED_SHADE_WHEEL)
                ),
                contentList2 = listOf(
                    ArticleContent(ContentType.TEXT_HEADING, "TA.7.Content.4.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.5.Cta.2.text", ContentPosition.CENTER, cta = CTA.WARM_RED_SHADE_WHEEL)
                ),
                firstShadeListInfo = ShadeListInfo(title = "TA.8.Content.6.text", description = "TA.8.Content.6.text", colorUniverse = ColorUniverse.CU_RED),
                secondShadeListInfo = ShadeListInfo(title = "TA.8.Content.6.text", description = "TA.8.Content.6.text", colorUniverse = ColorUniverse.CU_WARM_RED),
                referenceArticleId = 5
            )


            // Trending article 5
            val article5 = TrendingArticle(
                id = 5,
                title = "TA.3.title",
                description = "TA.3.subTitle",
                titleImageUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_03_title_image.webp",
                contentList = listOf(
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.3.Content.1.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_03_image_01.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_03_image_02.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_03_image_03.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.3.Content.2.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.3.Content.4.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_HEADING, "TA.3.Content.3.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.3.Cta.1.text", ContentPosition.CENTER, cta = CTA.NUDE_SHADE_WHEEL)
                ),
                contentList2 = listOf(
                    ArticleContent(ContentType.TEXT_HEADING, "TA.7.Content.5.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.3.Cta.3.text", ContentPosition.CENTER, cta = CTA.WARM_NUDE_SHADE_WHEEL)
                ),
                contentList3 = listOf(
                    ArticleContent(ContentType.TEXT_HEADING, "TA.7.Content.6.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.3.Cta.2.text", ContentPosition.CENTER, cta = CTA.COOL_NUDE_SHADE_WHEEL)
                ),
                firstShadeListInfo = ShadeListInfo(title = "TA.8.Content.6.text", description = "TA.8.Content.6.text", colorUniverse = ColorUniverse.CU_NUDE),
                secondShadeListInfo = ShadeListInfo(title = "TA.8.Content.6.text", description = "TA.8.Content.6.text", colorUniverse = ColorUniverse.CU_WARM_NUDE),
                thirdShadeListInfo = ShadeListInfo(title = "TA.8.Content.6.text", description = "TA.8.Content.6.text", colorUniverse = ColorUniverse.CU_COOL_NUDE),
                referenceArticleId = 6
            )

            // Trending article 6
            val article6 = TrendingArticle(
                id = 6,
                title = "TA.4.title",
                description = "TA.4.subTitle",
                titleImageUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_04_title_image.webp",
                contentList = listOf(
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.4.Content.1.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_04_image_01.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.4.Content.2.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.4.Content.4.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_HEADING, "TA.4.Content.3.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.4.Cta.1.text", ContentPosition.CENTER, cta = CTA.ORANGE_SHADE_WHEEL)
                ),
                firstShadeListInfo = ShadeListInfo(title = "TA.4.Content.3.text", description = "TA.4.Content.4.text", colorUniverse = ColorUniverse.CU_ORANGE),
                referenceArticleId = 7
            )

            // Trending article 7
            val article7 = TrendingArticle(
                id = 7,
                title = "TA.6.title",
                description = "TA.6.subTitle",
                titleImageUri = "file:///android_asset/OfflineAssets/TrendingArticles/article_06_title_image.webp",
                contentList = listOf(
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.6.Content.1.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.IMAGE, "file:///android_asset/OfflineAssets/TrendingArticles/article_06_image_01.webp", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.6.Content.2.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_NORMAL, "TA.6.Content.4.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.TEXT_HEADING, "TA.6.Content.3.text", ContentPosition.CENTER),
                    ArticleContent(ContentType.CTA, "TA.6.Cta.1.text", ContentPosition.CENTER, cta = CTA.PINK_SHADE_WHEEL)
                ),
                firstShadeListInfo = ShadeListInfo(title = "TA.6.Content.3.text", description = "TA.6.Content.4.text", colorUniverse = ColorUniverse.CU_FUSCHIA),
                referenceArticleId = 1
            )


            // The list is in ascending id order, so index i holds the article with id i + 1. For
            // example, index 2 holds id 3, whose keys start with TA.7. Only id 1 sets isGif. Ids 1
            // and 2 carry features and no shade info, and ids 3 to 7 are the reverse. A
            // contentList2 or contentList3 appears only together with the matching second or third
            // shade info.
            return listOf(
                article1,
                article2,
                article3,
                article4,
                article5,
                article6,
                article7
            )
        }

        @JvmField val CREATOR: Parcelable.Creator<TrendingArticle> = object : Parcelable.Creator<TrendingArticle> {
            // Rebuilds an article by reading values in the exact order writeToParcel wrote them:
            // id, three strings, the gif flag, four size-prefixed lists, three flagged optional
            // shade infos, then referenceArticleId. Each shade info is preceded by an int: 0 means
            // null and nothing follows, while any other value means a ShadeListInfo record comes
            // next. A change on either side must be mirrored on the other, or every later read is
            // shifted.
            override fun createFromParcel(source: Parcel): TrendingArticle {
                // The three strings are asserted non-null with !!. This holds for parcels produced
                // by writeToParcel, because those properties are non-null, but a parcel carrying
                // null in one of those slots throws a NullPointerException here. isGif becomes
                // true for any non-zero int, which matches the 1 or 0 that is written.
                return TrendingArticle(
                   id = source.readInt(),
                   title = source.readString()!!,
                   description = source.readString()!!,
                   titleImageUri = source.readString()!!,
                   isGif = source.readInt() != 0,
                   contentList = mutableListOf<ArticleContent>().apply {
                       // This count tells how many ArticleContent records follow. A count of 0
                       // gives an empty list and reads nothing further.
                       val size = source.readInt()
                       // Each element consumes its own fields from the same parcel, so the read
                       // position ends just past the last element, ready for the next list's
                       // count.
                       repeat(size) {
                           add(ArticleContent.CREATOR.createFromParcel(source))
                       }
                   },
                   contentList2 = mutableListOf<ArticleContent>().apply {
                       // Uses the same size-prefixed layout as contentList and is read second
                       // because writeToParcel writes contentList2 second.
                       val size = source.readInt()
                       repeat(size) {
                           add(ArticleContent.CREATOR.createFromParcel(source))
                       }
                   },
                   contentList3 = mutableListOf<ArticleContent>().apply {
                       // For catalogue entries other than id 5, this count is 0.
                       val size = source.readInt()
                       repeat(size) {
                           add(ArticleContent.CREATOR.createFromParcel(source))
                       }
                   },
                   featureList = mutableListOf<ArticleFeature>().apply {
                       // Features are read with ArticleFeature's CREATOR, so this block stays in
                       // step only while that CREATOR matches ArticleFeature.writeToParcel.
                       val size = source.readInt()
                       repeat(size) {
                           add(ArticleFeature.CREATOR.createFromParcel(source))
                       }
                   },
                   firstShadeListInfo = source.readInt().let { isNotNull -> if (isNotNull != 0) parcelableCreator<ShadeListInfo>().createFromParcel(source) else null },
                   secondShadeListInfo = source.readInt().let { isNotNull -> if (isNotNull != 0) parcelableCreator<ShadeListInfo>().createFromParcel(source) else null },
                   thirdShadeListInfo = source.readInt().let { isNotNull -> if (isNotNull != 0) parcelableCreator<ShadeListInfo>().createFromParcel(source) else null },
                   referenceArticleId = source.readInt()
                )
            }

            // Lets the framework allocate a typed article array. Every slot starts as null until
            // the caller fills it.
            override fun newArray(size: Int): Array<TrendingArticle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0, meaning this class itself writes no file descriptors into the parcel.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * Writes the fields in the order createFromParcel reads them, with each list as its size
     * followed by its elements. For example, an article with two content entries, empty second and
     * third lists and three features writes 2, two content records, 0, 0, 3, then three feature
     * records before the shade flags.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeInt(id)
       dest.writeString(title)
       dest.writeString(description)
       dest.writeString(titleImageUri)
       // The Boolean is stored as the int 1 or 0, and the reader treats any non-zero value as
       // true.
       dest.writeInt(if(isGif) 1 else 0)
       // The size goes first so that the reader knows how many records to consume before the next
       // field.
       dest.writeInt(contentList.size)
       // The same flags are passed down, so nested records are written under the same conditions
       // as the article.
       contentList.forEach {
           it.writeToParcel(dest, flags)
       }
       dest.writeInt(contentList2.size)
       contentList2.forEach {
           it.writeToParcel(dest, flags)
       }
       dest.writeInt(contentList3.size)
       contentList3.forEach {
           it.writeToParcel(dest, flags)
       }
       dest.writeInt(featureList.size)
       featureList.forEach {
           it.writeToParcel(dest, flags)
       }
       // The presence flag precedes the optional value: either 1 followed by the record, or only
       // 0. The smart cast to non-null works because the property is a val.
       if(firstShadeListInfo != null) {
           dest.writeInt(1)
           firstShadeListInfo.writeToParcel(dest, flags)
       } else {
           dest.writeInt(0)
       }
       // Uses the same flag-then-record pattern. The flag must still be written when the value is
       // null, or the reader would take the next field as this flag.
       if(secondShadeListInfo != null) {
           dest.writeInt(1)
           secondShadeListInfo.writeToParcel(dest, flags)
       } else {
           dest.writeInt(0)
       }
       // The third shade info is set only on id 5 in the catalogue, so most articles write 0 here.
       if(thirdShadeListInfo != null) {
           dest.writeInt(1)
           thirdShadeListInfo.writeToParcel(dest, flags)
       } else {
           dest.writeInt(0)
       }
       // Written last, so createFromParcel must read it last, after all three shade-info slots.
       dest.writeInt(referenceArticleId)
    }

}
