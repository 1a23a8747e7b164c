/*
 * Builds the help and support content as fixed, in-memory collections of titled sections, where
 * each section is a HelpAndSupportData holding articles whose text comes from string resources.
 * The user manual and troubleshooting lists are built once, when the object is first used. Their
 * text is resolved through getString at that moment, and some strings have link markers filled in
 * by concatenateLinkMarker or rewritten by the replace extensions on the resource id. Video
 * tutorial sections are built on every call from a Context, because they come from VideoTutorial
 * data. Callers either take one stored list as it is, or take the combined view, which flattens
 * each source into one titled group.
 */
package com.obsavia.loreal.PersoLips.utils

import android.content.Context
import android.view.View
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.getResource
import com.obsavia.loreal.PersoLips.extensions.replaceEachOccurence
import com.obsavia.loreal.PersoLips.extensions.replaceFirstOccurence
import com.obsavia.loreal.PersoLips.models.ArticleDataType
import com.obsavia.loreal.PersoLips.models.Content
import com.obsavia.loreal.PersoLips.models.DataType
import com.obsavia.loreal.PersoLips.models.Description
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.HelpAndSupportData
import com.obsavia.loreal.PersoLips.models.VideoTutorial

/**
 * Because this is a Kotlin object, both list properties are initialized once, on the first access
 * to any member, and the same instances are shared across the app. Every getString and
 * concatenateLinkMarker call in those initializers runs at that moment, so whatever getString
 * relies on must be ready before the first call into this object. The results are stored as plain
 * Strings, so later changes to the resources are not seen until the process restarts.
 */
object HelpAndSupportDataSeeder {

    /**
     * Twelve user manual sections holding 34 articles in display order: Getting Started 10, The
     * Essentials 4, Managing Cartridges 3, Creating A Color 4, then 1, 2, 2, 4, 1, 1, 1 and 1.
     * Only The Essentials article 4 uses DataType.table and sets tableIsCentralised. All four
     * Creating A Color articles share one note resource. Tips And Tricks articles 1 and 2 fill
     * markers with "home_tour" and "shade_tour". The last four sections use R.string.Empty_String
     * as their heading. Three of those four put an image Content first, and the two that follow it
     * with a list set iconRecyclerViewVisibility to View.GONE.
     */
    private val userManualCollectionList = mutableListOf(
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article1_Content_text), type = DataType.list)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article2_Content_text), type = DataType.list)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article2_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article3_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article3_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article4_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article4_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article5_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article5_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article6_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article6_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article7_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article7_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article8_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article8_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article9_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article9_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_GettingStarted_Article10_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_GettingStarted_Article10_Heading_text
                )
            ),
            sectionTitle = R.string.UM_GettingStarted_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TheEssentials_Article1_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_TheEssentials_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TheEssentials_Article2_Content_text), type = DataType.list)
                        )
                    ),
                    heading = R.string.UM_TheEssentials_Article2_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TheEssentials_Article3_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_TheEssentials_Article3_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TheEssentials_Article4_Content_text), type = DataType.table)
                        ),
                        tableIsCentralised = true
                    ),
                    heading = R.string.UM_TheEssentials_Article4_Heading_text
                )
            ),
            sectionTitle = R.string.UM_TheEssentials_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_ManagingCartridges_Article1_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_ManagingCartridges_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_ManagingCartridges_Article2_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_ManagingCartridges_Article2_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_ManagingCartridges_Article3_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_ManagingCartridges_Article3_Heading_text
                )
            ),
            sectionTitle = R.string.UM_ManagingCartridges_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_CreatingAColor_Article1_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_CreatingAColor_Article1_Heading_text,
                    note = R.string.UM_CreatingAColor_Note_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_CreatingAColor_Article2_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_CreatingAColor_Article2_Heading_text,
                    note = R.string.UM_CreatingAColor_Note_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_CreatingAColor_Article3_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_CreatingAColor_Article3_Heading_text,
                    note = R.string.UM_CreatingAColor_Note_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_CreatingAColor_Article4_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_CreatingAColor_Article4_Heading_text,
                    note = R.string.UM_CreatingAColor_Note_text
                )
            ),
            sectionTitle = R.string.UM_CreatingAColor_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_CuratingYourShadeCollections_Article1_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_CuratingYourShadeCollections_Article1_Heading_text
                )
            ),
            sectionTitle = R.string.UM_CuratingYourShadeCollections_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TakingRougeSurMesureOnTheGo_Article1_Content_text), type = DataType.list)
                        )
                    ),
                    heading = R.string.UM_TakingRougeSurMesureOnTheGo_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TakingRougeSurMesureOnTheGo_Article2_Content_text), type = DataType.list)
                        )
                    ),
                    heading = R.string.UM_TakingRougeSurMesureOnTheGo_Article2_Heading_text
                )
            ),
            sectionTitle = R.string.UM_TakingRougeSurMesureOnTheGo_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_CleaningRougeSurMesure_Article1_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_CleaningRougeSurMesure_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_CleaningRougeSurMesure_Article2_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_CleaningRougeSurMesure_Article2_Heading_text
                )
            ),
            sectionTitle = R.string.UM_CleaningRougeSurMesure_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = concatenateLinkMarker(
                                    R.string.UM_TipsAndTricks_Article1_Content_text,
                                    "home_tour"
                                ), type = DataType.text
                            )
                        )
                    ),
                    heading = R.string.UM_TipsAndTricks_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = concatenateLinkMarker(
                                    R.string.UM_TipsAndTricks_Article2_Content_text,
                                    "shade_tour",
                                    null
                                ), type = DataType.text
                            )
                        )
                    ),
                    heading = R.string.UM_TipsAndTricks_Article2_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TipsAndTricks_Article3_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.UM_TipsAndTricks_Article3_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.UM_TipsAndTricks_Article4_Content_text), type = DataType.list)
                        )
                    ),
                    heading = R.string.UM_TipsAndTricks_Article4_Heading_text
                )
            ),
            sectionTitle = R.string.UM_TipsAndTricks_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(smallImageValue = R.drawable.ic_userful_information, type = DataType.image),
                            Content(stringValue = getString(R.string.UM_UsefulInformationAndStorage_Article1_Content_text), type = DataType.list, iconRecyclerViewVisibility = View.GONE)
                        )
                    ),
                    heading = R.string.Empty_String
                )
            ),
            sectionTitle = R.string.UM_UsefulInformationAndStorage_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(smallImageValue = R.drawable.ic_warning, type = DataType.image),
                            Content(stringValue = getString(R.string.UM_ImportantSafetyInformation_Article1_Content_text), type = DataType.list, iconRecyclerViewVisibility = View.GONE)
                        )
                    ),
                    heading = R.string.Empty_String
                )
            ),
            sectionTitle = R.string.UM_ImportantSafetyInformation_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(smallImageValue = R.drawable.ic_environment_outlined, type = DataType.image),
                            Content(stringValue = getString(R.string.UM_EnvironmentalResponsibility_Article1_Content_text), type = DataType.textImage)
                        )
                    ),
                    heading = R.string.Empty_String
                )
            ),
            sectionTitle = R.string.UM_EnvironmentalResponsibility_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = concatenateLinkMarker(
                                    R.string.UM_LimitedWarrantyInformation_Article1_Content_text,
                                    "customer_care_link",
                                    "customer_care_link"
                                ), type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.Empty_String
                )
            ),
            sectionTitle = R.string.UM_LimitedWarrantyInformation_Title_text
        )
    )

    /**
     * Five troubleshooting sections holding 13 articles: Device 2, Compact 2, App 3, Cartridges 2
     * and Formula 4. Links are embedded in two ways. concatenateLinkMarker fills a format
     * placeholder with "customer_care_link". The replaceEachOccurence and replaceFirstOccurence
     * functions are called with the resource id and the literal pattern type="%s"> and a
     * replacement tag. A trouble_link replacement names its target by the dotted form of a heading
     * resource name, such as TS.Compact.Article1.Heading.text. App article 2 passes two
     * pattern-and-replacement pairs: the first points at TS.App.Article1.Heading.text and the
     * second at customer_care_link.
     */
    private val troubleshootingCollectionList = mutableListOf(
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = concatenateLinkMarker(
                                    R.string.TS_Device_Article1_Content_text, "customer_care_link"
                                ), type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_Device_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = getString(R.string.TS_Device_Article2_Content_text), type = DataType.text
                            )
                        )
                    ),
                    heading = R.string.TS_Device_Article2_Heading_text
                )
            ),
            sectionTitle = R.string.TS_Device_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = replaceEachOccurence(R.string.TS_Compact_Article1_Content_text, "type=\"%s\">", "link type=customer_care_link>"),
                                type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_Compact_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = getString(R.string.TS_Compact_Article2_Content_text),
                                type = DataType.text
                            )
                        )
                    ),
                    heading = R.string.TS_Compact_Article2_Heading_text,
                )
            ),
            sectionTitle = R.string.TS_Compact_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = concatenateLinkMarker(R.string.TS_App_Article1_Content_text, "customer_care_link"),
                                type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_App_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = replaceFirstOccurence(R.string.TS_App_Article2_Content_text, "type=\"%s\">", "type=trouble_link value=TS.App.Article1.Heading.text>", "type=\"%s\">", "link type=customer_care_link>"),
                                type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_App_Article2_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = replaceEachOccurence(R.string.TS_App_Article3_Content_text, "type=\"%s\">", "type=trouble_link value=TS.Compact.Article1.Heading.text>"),
                                type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_App_Article3_Heading_text
                )
            ),
            sectionTitle = R.string.TS_App_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = getString(
                                    R.string.TS_Cartridges_Article1_Content_text
                                ), type = DataType.text
                            )
                        )
                    ),
                    heading = R.string.TS_Cartridges_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = concatenateLinkMarker(R.string.TS_Cartridges_Article2_Content_text, "customer_care_link"),
                                type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_Cartridges_Article2_Heading_text
                )
            ),
            sectionTitle = R.string.TS_Cartridges_Title_text
        ),
        HelpAndSupportData(
            articles = mutableListOf(
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = replaceEachOccurence(R.string.TS_Formula_Article1_Content_text, "type=\"%s\">", "type=trouble_link value=TS.Compact.Article1.Heading.text>"),
                                type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_Formula_Article1_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(stringValue = getString(R.string.TS_Formula_Article2_Content_text), type = DataType.text)
                        )
                    ),
                    heading = R.string.TS_Formula_Article2_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = getString(R.string.TS_Formula_Article3_Content_text), type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_Formula_Article3_Heading_text
                ),
                HelpAndSupportArticle(
                    ArticleDataType.article,
                    description = Description(
                        items = mutableListOf(
                            Content(
                                stringValue = getString(R.string.TS_Formula_Article4_Content_text), type = DataType.list
                            )
                        )
                    ),
                    heading = R.string.TS_Formula_Article4_Heading_text
                )
            ),
            sectionTitle = R.string.TS_Formula_Title_text
        )
    )

    /**
     * Builds the video tutorial section from the VideoTutorial list for the given context. Unlike
     * the two stored lists, it is rebuilt on each call. Each call therefore returns new article
     * objects that reflect whatever VideoTutorial returns at that time, and it needs a Context
     * that the stored lists never take.
     */
    private fun getVideoTutorialList(context: Context): List<HelpAndSupportData> {
        // The map produces exactly one article per tutorial, in the order VideoTutorial returns
        // them, so an empty tutorial list yields no articles. it.title.getResource(context) is
        // evaluated twice per tutorial: once for the heading and once as the first argument of the
        // single text Content. Both values therefore come from the same title.
        val videoTutorialList = VideoTutorial.getVideoTutorialList(context).map {
            // Every tutorial article uses ArticleDataType.video, while all stored articles use
            // ArticleDataType.article. videoUri and videoPreview are taken directly from the
            // tutorial, with the landscape preview chosen. None of the user manual or
            // troubleshooting articles set either field.
            HelpAndSupportArticle(
                ArticleDataType.video,
                heading = it.title.getResource(context),
                description = Description(
                    items = mutableListOf(
                        Content(it.title.getResource(context), type = DataType.text)
                    )
                ),
                videoUrl = it.videoUri,
                previewUrl = it.previewLandscape
            )
        }
        // Wraps every tutorial article into a single section titled Device_Video_Tutorials_text.
        // The returned list therefore always has exactly one element, even with no tutorials, in
        // which case that section's article list is empty. The articles are copied into a fresh
        // mutable list rather than wrapping the mapped list.
        return listOf(
            HelpAndSupportData(
                articles = mutableListOf<HelpAndSupportArticle>().apply { addAll(videoTutorialList) },
                sectionTitle = R.string.Device_Video_Tutorials_text
            )
        )
    }

    /**
     * Returns the stored user manual list itself, not a copy. Every caller receives the same
     * section and article objects, and those are the same objects that
     * getUserManualAndTroubleShootArticlesList flattens. Its text was resolved when the object was
     * initialized, so no Context is needed here.
     */
    fun getUserManuals(): List<HelpAndSupportData> {
        return userManualCollectionList
    }

    /**
     * Returns the stored troubleshooting list itself. As with getUserManuals, the declared List
     * type does not stop this from being the same mutable list held by the object, shared by every
     * caller and by the combined view.
     */
    fun getTroubleshootingList(): List<HelpAndSupportData> {
        return troubleshootingCollectionList
    }

    /**
     * Builds the combined view as three sections, in the order video tutorials, user manual,
     * troubleshooting. Each section holds the articles of every section from its source in one
     * flat list. The per-section titles of the source lists are dropped, and only the new group
     * title remains. With the data above, the user manual group holds 34 articles and the
     * troubleshooting group 13, while the video group holds one article per tutorial.
     */
    fun getUserManualAndTroubleShootArticlesList(context: Context): List<HelpAndSupportData> {
        // A new ArrayList is created on each call, so the outer list is never shared between
        // callers. The article objects inside it are the same instances the stored lists hold,
        // because flatten copies references, not articles.
        return ArrayList<HelpAndSupportData>().apply {
            // getVideoTutorialList always returns exactly one section, so mapping and flattening
            // it simply copies that section's articles into a new list. The cast to MutableList
            // holds because the Kotlin standard library's flatten collects its result into an
            // ArrayList.
            add(
                HelpAndSupportData(
                    sectionTitle = R.string.Device_Video_Tutorials_text,
                    articles = getVideoTutorialList(context).map { it.articles }.flatten() as MutableList<HelpAndSupportArticle>
                )
            )
            // Flattens the twelve user manual sections in their declared order. Getting Started
            // article 1 lands at index 0, The Essentials article 1 at index 10, and the warranty
            // article last at index 33.
            add(
                HelpAndSupportData(
                    sectionTitle = R.string.User_Manual_Title_text,
                    articles = userManualCollectionList.map { it.articles }.flatten() as MutableList<HelpAndSupportArticle>
                )
            )
            // Applies the same flattening to the five troubleshooting sections. With 2 + 2 + 3 + 2
            // + 4 articles, this gives 13 articles, with Device article 1 first and Formula
            // article 4 last at index 12.
            add(
                HelpAndSupportData(
                    sectionTitle = R.string.Troubleshooting_Title_text,
                    articles = troubleshootingCollectionList.map { it.articles }.flatten() as MutableList<HelpAndSupportArticle>
                )
            )
        }
    }

    // Fills the format placeholders of the given string resource with one or two link markers.
    fun concatenateLinkMarker(stringValue: Int, linkmarker1: String, linkmarker2: String? = null): String {
        // Chooses the format call by whether a second marker was given. Passing null explicitly,
        // as Tips And Tricks article 2 does, takes the same one-argument path as leaving the
        // parameter out.
        return if (linkmarker2 == null) {
            // String.format fills placeholders in order, using the default locale. For example, a
            // resource reading "A %s B" with marker "home_tour" becomes "A home_tour B". On this
            // path, a resource with a second placeholder would make String.format throw
            // MissingFormatArgumentException during object initialization. One-marker callers
            // therefore need a resource with exactly one placeholder.
            String.format(getString(stringValue), linkmarker1)
        } else {
            // The two-marker path is used by the warranty article, which passes
            // "customer_care_link" for both markers, so both placeholders receive the same text.
            // Any argument beyond the placeholders in the resource is ignored by the formatter
            // rather than raising an error.
            String.format(getString(stringValue), linkmarker1, linkmarker2)
        }
    }
}
