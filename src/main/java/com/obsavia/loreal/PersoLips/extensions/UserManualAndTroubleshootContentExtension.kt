/*
 * Builds the body of a help-and-support article by inflating child views into the
 * ll_article_container layout of a given view. setUpContent sets the title, renders an optional
 * note, then passes each Content item to updateTheContent, which dispatches on its DataType.
 * Tables, images and plain text are inflated directly, while list and textImage items are split
 * into smaller Content items and fed back through updateTheContent. Every text row ends in
 * implementLinkAndSetText, which collects tagged pieces from the raw string, applies fonts via
 * checkTagAndChangeText and wires link spans to the three callbacks passed down from setUpContent.
 * Views are appended in call order, so the order of the recursion fixes the order on screen.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment.ContentType
import com.obsavia.loreal.PersoLips.models.Content
import com.obsavia.loreal.PersoLips.models.DataType
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.ListType
import com.obsavia.loreal.PersoLips.utils.CustomTypefaceSpan
import com.obsavia.loreal.PersoLips.utils.LinkType

/**
 * Does nothing when view is null. Otherwise the article must be non-null, because its heading is
 * read with !!.
 */
fun Context.setUpContent(
    @StringRes sectionTitle: Int,
    helpAndSupportArticle: HelpAndSupportArticle?,
    view: View?,
    onTextClickToOpenTourFromHelpAndSupport: (isHomeTour: Boolean) -> Unit,
    onTextClickToOpenArticleFromHelpAndSupport: (articleId: Int) -> Unit,
    onTextContactSupportClick: () -> Unit
) {
    if (view != null) {
        // A heading equal to R.string.Empty_String counts as absent, so the section title passed
        // in is shown instead.
        val title = if (helpAndSupportArticle?.heading!! == R.string.Empty_String) sectionTitle else helpAndSupportArticle.heading
        view.findViewById<TextView>(R.id.tv_main_title)?.text = getString(title)
        // The note, when present, is rendered first as an undecorated row, so it sits above every
        // description item.
        helpAndSupportArticle.note?.let { noteResId ->
            implementLinkAndSetText(
                this,
                view,
                onTextClickToOpenTourFromHelpAndSupport,
                onTextClickToOpenArticleFromHelpAndSupport,
                onTextContactSupportClick,
                getString(noteResId),
                ContentType.NONE
            )
        }
        // Items are appended in list order, and the index is forwarded unchanged through the
        // nested calls.
        helpAndSupportArticle.description.items.forEachIndexed { index, content ->
            updateTheContent(
                this,
                view,
                onTextClickToOpenTourFromHelpAndSupport,
                onTextClickToOpenArticleFromHelpAndSupport,
                onTextContactSupportClick,
                content,
                index
            )
        }
    }


}

/**
 * Puts a typeface span and a size span on each listed substring of contentToFormat, which is
 * expected to be free of tags already. Within each group the search is case-insensitive and
 * resumes at the end of the previous match, so repeated strings map to successive occurrences. For
 * example, with text "a b a" and a bold list of ["a","a"], the spans land on 0..1 and then 4..5.
 */
fun checkTagAndChangeText(
    context: Context,
    contentToFormat: String,
    boldValueStrings: List<String>,
    italicValuesStrings: List<String>,
    boldItalicValueStrings: List<String>,
    normalValueStrings: List<String>
): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(contentToFormat)
    var startIndex = 0
    var endIndex = 0
    boldValueStrings.forEach {
        startIndex = contentToFormat.indexOf(it, endIndex, true)
        endIndex = startIndex + it.length
        val boldTypeface = context.resources.getFont(R.font.itc_avant_garde_std_demi)

        spannableStringBuilder.setSpan(
            CustomTypefaceSpan(
                it,
                boldTypeface
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Passing true makes 14 a dp size rather than a pixel size.
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(
                14,
                true
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    // The cursor is reset so the italic group scans from the start, independently of where the
    // bold matches ended.
    endIndex = 0
    italicValuesStrings.forEach {
        startIndex = contentToFormat.indexOf(it, endIndex, true)
        endIndex = startIndex + it.length
        val boldTypeface = context.resources.getFont(R.font.itc_avant_garde_std_bk_obl)

        spannableStringBuilder.setSpan(
            CustomTypefaceSpan(
                it,
                boldTypeface
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(
                14,
                true
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    // The normal group is applied before the boldItalic group, and each group restarts its search
    // at offset 0.
    endIndex = 0
    normalValueStrings.forEach {
        startIndex = contentToFormat.indexOf(it, endIndex, true)
        endIndex = startIndex + it.length
        val boldTypeface = context.resources.getFont(R.font.itc_avant_garde_std_bk)

        spannableStringBuilder.setSpan(
            CustomTypefaceSpan(
                it,
                boldTypeface
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(
                14,
                true
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    endIndex = 0
    boldItalicValueStrings.forEach {
        startIndex = contentToFormat.indexOf(it, endIndex, true)
        endIndex = startIndex + it.length
        val boldTypeface = context.resources.getFont(R.font.itc_avant_garde_std_demi_obl)

        spannableStringBuilder.setSpan(
            CustomTypefaceSpan(
                it,
                boldTypeface
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(
                14,
                true
            ), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    return spannableStringBuilder
}

/**
 * Inflates one text row, sets its prefix from type, formats content, and appends the row to
 * parentView. When parentView is not passed, it defaults to the ll_article_container found inside
 * view.
 */
fun implementLinkAndSetText(
    context: Context,
    view: View?,
    onTextClickToOpenTourFromHelpAndSupport: (isHomeTour: Boolean) -> Unit,
    onTextClickToOpenArticleFromHelpAndSupport: (articleId: Int) -> Unit,
    onTextContactSupportClick: () -> Unit,
    content: String,
    type: ContentType,
    index: String = "",
    parentView: LinearLayout? = view?.findViewById(R.id.ll_article_container),
    topPadding: Int = 8,
    startPadding: Int = 0,
    isPrefixBold: Boolean = false
) {
    val articleView =
        LayoutInflater.from(context)
            .inflate(R.layout.layout_help_and_support_article_text, parentView, false)
    // NUMERIC and ALPHA_NUMERIC both show index as the prefix, such as "2." for a second list
    // item. The prefix is passed through changeFontAndToBold only when isPrefixBold is set.
    when (type) {
        ContentType.BULLET -> {
            articleView?.findViewById<ImageView?>(R.id.iv_bullet)?.show()
            articleView?.findViewById<TextView>(R.id.tv_number)?.hide()
        }
        ContentType.NUMERIC, ContentType.ALPHA_NUMERIC -> {
            articleView?.findViewById<ImageView?>(R.id.iv_bullet)?.hide(true)
            articleView?.findViewById<TextView>(R.id.tv_number)?.show()
            articleView?.findViewById<TextView>(R.id.tv_number)?.text =
                if (isPrefixBold) index.changeFontAndToBold(
                    context
                ) else index
        }
        ContentType.SPACE -> {
            articleView?.findViewById<ImageView?>(R.id.iv_bullet)?.hide(true)
            articleView?.findViewById<TextView>(R.id.tv_number)?.hide()
        }
        // Only this branch touches tv_hyphen, so in every other case its visibility comes from the
        // layout itself.
        ContentType.HYPHEN -> {
            articleView?.findViewById<TextView?>(R.id.tv_hyphen)?.show()
            articleView?.findViewById<ImageView?>(R.id.iv_bullet)?.hide(true)
            articleView?.findViewById<TextView>(R.id.tv_number)?.hide()
        }
        ContentType.NONE -> {
            articleView?.findViewById<ImageView?>(R.id.iv_bullet)?.hide()
            articleView?.findViewById<TextView>(R.id.tv_number)?.hide()
        }
    }

    // Link matches are stored whole, tags included, for toStringClickList. The style groups below
    // store each match after passing it through removeTag.
    val stringClickItem: MutableList<String> = mutableListOf()

    "link".getTagRegexStringForValue().findAll(content)
        .forEach { stringClickItem.add(it.value) }

    val boldValue: MutableList<String> = mutableListOf()
    "bold".getTagRegexStringForValue().findAll(content)
        .forEach { boldValue.add(it.value.removeTag("bold")) }

    val italicValues: MutableList<String> = mutableListOf()
    "italic".getTagRegexStringForValue().findAll(content)
        .forEach { italicValues.add(it.value.removeTag("italic")) }

    val normalValues: MutableList<String> = mutableListOf()
    "normal".getTagRegexStringForValue().findAll(content)
        .forEach { normalValues.add(it.value.removeTag("normal")) }

    val boldItalicValues: MutableList<String> = mutableListOf()
    "boldItalic".getTagRegexStringForValue().findAll(content)
        .forEach { boldItalicValues.add(it.value.removeTag("boldItalic")) }


    // Styling runs on removeAllTags(content), and spans are placed by searching that text. The
    // style lists must therefore match the text as it reads once the tags are removed.
    val listValuesWithFormat = checkTagAndChangeText(
        context,
        content.removeAllTags(),
        boldValue,
        italicValues,
        boldItalicValues,
        normalValues
    )

    // Each link type maps to a callback. HOME_TOUR opens the tour with true and SHADE_TOUR with
    // false. HELP_ITEM passes linkValue as the article id, CONTACT_SUPPORT calls the support
    // callback, and any other type does nothing.
    listValuesWithFormat.changeSubStringToClickableAndBold(
        context, stringClickItem.toStringClickList(context)
    ) { linkItem ->
        when (linkItem.type) {
            LinkType.HOME_TOUR -> onTextClickToOpenTourFromHelpAndSupport(true)
            LinkType.SHADE_TOUR -> onTextClickToOpenTourFromHelpAndSupport(false)
            LinkType.HELP_ITEM -> onTextClickToOpenArticleFromHelpAndSupport(linkItem.linkValue)
            LinkType.CONTACT_SUPPORT -> onTextContactSupportClick()
            else -> {}
        }
    }

    articleView?.findViewById<TextView>(R.id.tv_content)?.text = listValuesWithFormat
    // LinkMovementMethod lets clickable spans in the text receive taps.
    articleView?.findViewById<TextView>(R.id.tv_content)?.movementMethod = LinkMovementMethod.getInstance()
    articleView?.let {
        // Both values are scaled: startPadding counts steps of 8 and topPadding counts steps of 4.
        // With the defaults, a topPadding of 8 gives a top margin of 32, and an indent of 2 gives
        // a start margin of 16.
        it.setMargin(startPadding * 8, topPadding * 4, 0, 0)
        parentView?.addView(it)
    }
}

/**
 * Renders a text item as one row with no prefix. It prefers textValue and falls back to
 * stringValue when textValue is blank.
 */
fun getTextContentView(
    context: Context,
    view: View?,
    onTextClickToOpenTourFromHelpAndSupport: (isHomeTour: Boolean) -> Unit,
    onTextClickToOpenArticleFromHelpAndSupport: (articleId: Int) -> Unit,
    onTextContactSupportClick: () -> Unit,
    content: Content
) {
    implementLinkAndSetText(
        context,
        view,
        onTextClickToOpenTourFromHelpAndSupport,
        onTextClickToOpenArticleFromHelpAndSupport,
        onTextContactSupportClick,
        if (content.textValue.isNotBlank()) content.textValue else content.stringValue,
        ContentType.NONE
    )
}

/**
 * Walks a string of listItem elements and renders one row per item, recursing for nested subLists.
 * The index counts items at this level from 1 and becomes the "1.", "2." prefix.
 */
fun getListContentView(
    context: Context,
    view: View?,
    onTextClickToOpenTourFromHelpAndSupport: (isHomeTour: Boolean) -> Unit,
    onTextClickToOpenArticleFromHelpAndSupport: (articleId: Int) -> Unit,
    onTextContactSupportClick: () -> Unit,
    content: Content,
    type: ListType,
    topPadding: Int = 0,
    indent: Int = 0,
    isPrefixBold: Boolean = false
) {
    var finalListItem: String
    val finalContent = if (content.textValue.isNotBlank()) content.textValue else content.stringValue
    finalListItem = finalContent

    // List types other than number, dot and hyphen render their rows without any prefix.
    val contentType = when (type) {
        ListType.number -> ContentType.NUMERIC
        ListType.dot -> ContentType.BULLET
        ListType.hyphen -> ContentType.HYPHEN
        else -> ContentType.NONE
    }
    var index = 1
    // Each pass consumes one leading item from finalListItem. The loop stops once no closing
    // listItem tag is left.
    while (finalListItem.contains("</listItem>")) {
        when {
            // When getValueOfListItemTag returns a non-empty value, the item is handled as one
            // that carries a nested subList.
            finalListItem.getValueOfListItemTag().isNotEmpty() -> {
                // The item's own text is what lies between the first "subList>" and the next
                // "<subList". It is rendered before the nested rows.
                val beforeSubList = finalListItem.substringAfter("subList>").substringBefore("<subList")
                implementLinkAndSetText(
                    context, view, onTextClickToOpenTourFromHelpAndSupport,
                    onTextClickToOpenArticleFromHelpAndSupport, onTextContactSupportClick, beforeSubList, contentType,
                    "${index}.", topPadding = topPadding, startPadding = indent, isPrefixBold = isPrefixBold
                )
                val listTagValues = finalListItem.getValueOfSubListItemTag()
                // Drops any text before the first <listItem>, so the string now starts at that
                // tag.
                finalListItem = finalListItem.removeRange(0, finalListItem.substringBefore("<listItem>").length)
                val afterSubList = finalListItem.substringBefore("</subList></listItem>")
                // Attributes are read as key=value pairs, each ending at the next space. A
                // non-numeric indent or topPadding falls back to 0, so "type=dot indent=2 " yields
                // dot and 2.
                val listType = listTagValues.substringAfter("type=").substringBefore(" ")
                val listIndent = listTagValues.substringAfter("indent=").substringBefore(" ")
                val listTopPadding = listTagValues.substringAfter("topPadding=").substringBefore(" ")
                // The nested list is rendered by recursion, and its numbering restarts at 1.
                // isPrefixBold is left at its default of false there.
                getListContentView(
                    context,
                    view,
                    onTextClickToOpenTourFromHelpAndSupport,
                    onTextClickToOpenArticleFromHelpAndSupport, onTextContactSupportClick,
                    Content(
                        type = DataType.hasList,
                        stringValue = afterSubList,
                        listType = when (listType) {
                            "number" -> ListType.number
                            "dot" -> ListType.dot
                            "hyphen" -> ListType.hyphen
                            else -> ListType.none
                        },
                        indent = if (listIndent.isNumber()) listIndent.toInt() else 0,
                        topPadding = if (listTopPadding.isNumber()) listTopPadding.toInt() else 0
                    ),
                    when (listType) {
                        "number" -> ListType.number
                        "dot" -> ListType.dot
                        "hyphen" -> ListType.hyphen
                        else -> ListType.none
                    },
                    if (listTopPadding.isNumber()) listTopPadding.toInt() else 0,
                    if (listIndent.isNumber()) listIndent.toInt() else 0
                )

                // Removes the handled item up to and including its closing </subList></listItem>
                // pair, so the next pass starts at the following item.
                val length = finalListItem.substringBefore("</subList></listItem>").length
                finalListItem = finalListItem.removeRange(0, length + "</subList></listItem>".length)
            }
            else -> {
                implementLinkAndSetText(
                    context, view, onTextClickToOpenTourFromHelpAndSupport,
                    onTextClickToOpenArticleFromHelpAndSupport, onTextContactSupportClick, finalListItem.getValueBetweenListItemTag(), contentType,
                    "${index}.", topPadding = topPadding, startPadding = indent, isPrefixBold = isPrefixBold
                )
                // Here length holds the item's text rather than a count. That text plus the
                // closing tag gives the number of characters to drop. For example,
                // "<listItem>A</listItem><listItem>B</listItem>" loses its first 22 characters,
                // which leaves only the B item.
                val length = finalListItem.substringBefore("</listItem>")
                finalListItem = finalListItem.removeRange(0, "${length}</listItem>".length)
            }
        }
        index++
    }
}

/**
 * listType, topPadding, indent and isPrefixBold only affect the hasList branch. The list branch
 * fills them from the Content items it builds.
 */
fun updateTheContent(
    context: Context,
    view: View,
    onTextClickToOpenTourFromHelpAndSupport: (isHomeTour: Boolean) -> Unit,
    onTextClickToOpenArticleFromHelpAndSupport: (articleId: Int) -> Unit,
    onTextContactSupportClick: () -> Unit,
    article: Content,
    index: Int,
    listType: ListType = ListType.none,
    topPadding: Int = 0,
    indent: Int = 0,
    isPrefixBold: Boolean = false
) {
    when (article.type) {
        DataType.table -> updateContentTable(context, view, article)
        DataType.text -> getTextContentView(
            context,
            view,
            onTextClickToOpenTourFromHelpAndSupport,
            onTextClickToOpenArticleFromHelpAndSupport, onTextContactSupportClick, article
        )
        DataType.hasList -> getListContentView(
            context,
            view,
            onTextClickToOpenTourFromHelpAndSupport,
            onTextClickToOpenArticleFromHelpAndSupport, onTextContactSupportClick, article, listType, topPadding, indent, isPrefixBold
        )
        // A list string is split by divideTextInListElements. updateContentList turns each piece
        // into leading text, the list and trailing text, and each of these is rendered recursively
        // in order.
        DataType.list -> {
            val subList = article.stringValue.divideTextInListElements()
            subList.forEach {
                updateContentList(article, it).forEach { content ->
                    updateTheContent(
                        context, view, onTextClickToOpenTourFromHelpAndSupport,
                        onTextClickToOpenArticleFromHelpAndSupport, onTextContactSupportClick, content, index, content.listType,
                        content.topPadding, content.indent, content.isPrefixBold
                    )
                }
            }
        }
        DataType.image -> updateContentImage(context, view, article)
        // A textImage item is split into text and image items, which recurse with the default list
        // settings.
        DataType.textImage -> updateContentTextImage(context, article)
            .forEach { content ->
                updateTheContent(
                    context, view, onTextClickToOpenTourFromHelpAndSupport,
                    onTextClickToOpenArticleFromHelpAndSupport, onTextContactSupportClick, content, index
                )
            }
    }
}

/**
 * Lays out the cells from createTable in rows of noOfColumns, a count taken from getRows. A row
 * starts at every index divisible by that count and reads the cells index + i. The cell count must
 * therefore be a whole number of rows.
 */
fun updateContentTable(context: Context, view: View, article: Content) {
    val table = article.stringValue
    val tableList = table.createTable()
    val noOfColumns = table.getRows()
    tableList.forEachIndexed { index, content ->
        if ((index % noOfColumns) == 0) {
            val tableRow =
                LayoutInflater.from(context).inflate(
                    R.layout.layout_help_and_support_article_table_row,
                    view.findViewById<LinearLayout>(R.id.ll_article_container),
                    false
                )
            for (i in 0 until noOfColumns) {
                val elementView =
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_help_and_support_article_table_element,
                        tableRow.findViewById<LinearLayout>(R.id.ll_table_row),
                        false
                    )
                elementView?.findViewById<TextView>(R.id.tv_tupple_name)?.text = tableList[index + i].makeItBoldIfRequired(context)

                // The cells have zero width, with weight 1 for the first column and 2 for the
                // rest. In a three-column row the first cell takes one fifth of the width and each
                // other cell two fifths.
                val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, if (i == 0) 1f else 2f)
                elementView?.findViewById<LinearLayout>(R.id.ll_tupple)?.layoutParams = params
                elementView?.let { tableRow.findViewById<LinearLayout>(R.id.ll_table_row)?.addView(it) }
            }
            // The last row starts at size minus columns; for example, 9 cells in 3 columns give a
            // start index of 6. Only that row hides its v_margin view.
            if (index == tableList.size - noOfColumns) {
                tableRow.findViewById<View>(R.id.v_margin).hide()
            }
            tableRow?.let {
                view.findViewById<LinearLayout>(R.id.ll_article_container)?.addView(it)
            }
        }
    }
}

/**
 * Splits one list element into at most three items: the text before it, the list itself and the
 * text after it. Surrounding text that contains "<image>" becomes textImage, so updateTheContent
 * splits it again; any other text becomes text, and blank text is dropped.
 */
fun updateContentList(
    article: Content,
    listElement: String
): List<Content> {
    val content = mutableListOf<Content>()
    val beforeList = listElement.getValueBeforeList()
    val listContent = listElement.drop(beforeList.length)
    val afterList = listContent.getValueAfterList()
    // finalList is the list markup alone. The leading and trailing text are sliced off by their
    // lengths.
    val finalList = listContent.dropLast(afterList.length)
    val listTagValues =  finalList.getValueBetweenListTag()
    val listType = listTagValues.substringAfter("type=").substringBefore(" ")
    val listIndent = listTagValues.substringAfter("indent=").substringBefore(" ")
    val listTopPadding = listTagValues.substringAfter("topPadding=").substringBefore(" ")
    // isBold counts as true only when its value is exactly "1".
    val listIsBold = listTagValues.substringAfter("isBold=").substringBefore(" ")
    // skip the opening list tag together with its attributes
    val listItemString = finalList.drop(listTagValues.length + 7).replace("</list>", "")
    if(beforeList.isNotBlank()) {
        if(beforeList.contains("<image>")) {
            content.add(
                Content(
                    type = DataType.textImage,
                    stringValue = beforeList
                )
            )
        } else {
            content.add(
                Content(
                    type = DataType.text,
                    stringValue = beforeList
                )
            )
        }
    }
    // A missing topPadding inherits the parent article's topPadding, while a missing indent
    // becomes 0.
    content.add(
        Content(
            type = DataType.hasList,
            stringValue = listItemString,
            listType = when (listType) {
                "number" -> ListType.number
                "dot" -> ListType.dot
                "hyphen" -> ListType.hyphen
                else -> ListType.none
            },
            indent = if (listIndent.isNumber()) listIndent.toInt() else 0,
            topPadding = if (listTopPadding.isNumber()) listTopPadding.toInt() else  article.topPadding,
            isPrefixBold = listIsBold == "1"
        )
    )
    if(afterList.isNotBlank()) {
        if(afterList.contains("<image>")) {
            content.add(
                Content(
                    type = DataType.textImage,
                    stringValue = afterList
                )
            )
        } else {
            content.add(
                Content(
                    type = DataType.text,
                    stringValue = afterList
                )
            )
        }
    }
    return content
}

/**
 * Inflates one image row and appends it to ll_article_container.
 */
fun updateContentImage(context: Context, view: View, article: Content) {

    val imageArticleView =
        LayoutInflater.from(context)
            .inflate(
                R.layout.layout_help_and_support_article_image,
                view.findViewById<LinearLayout>(R.id.ll_article_container),
                false
            )
    // A value of -1 selects the smallImageValue resource. Any other value is loaded into the same
    // ImageView through Glide.
    if (article.value == -1) {
        imageArticleView.findViewById<ImageView>(R.id.iv_article).setImageResource(article.smallImageValue)
    } else
        Glide.with(imageArticleView.context).load(article.value)
            .into(imageArticleView.findViewById<ImageView>(R.id.iv_article))
    // Margin and padding are both zeroed, so this row adds no spacing of its own around the image.
    imageArticleView.setMargin(0, 0, 0, 0)
    imageArticleView.setPadding(0, 0, 0, 0)
    view.findViewById<LinearLayout>(R.id.ll_article_container)?.addView(imageArticleView)
}

/**
 * Cuts text containing image tags into text and image items in reading order. Image names are
 * gathered first, then located in the text after removeTag("image"). middle marks where the
 * previous image name ended. For the text "Intro X more" with image "X", this yields "Intro \n",
 * then the image for X, then " more".
 */
fun updateContentTextImage(context: Context, article: Content): List<Content> {
    val content = mutableListOf<Content>()
    val finalContent = if (article.textValue.isNotBlank()) article.textValue else article.stringValue
    val imageRes = mutableListOf<String>()
    "image".getTagRegexStringForValue().findAll(finalContent)
        .forEach { imageRes.add(it.value.removeTag("image")) }
     val removeTagFinalContent = finalContent.removeTag("image")
    var middle = 0
    imageRes.forEach {
        val imagePosition = removeTagFinalContent.indexOf(it, middle, true)
        // Text before an image is added only when the image is not at position 0, and it gets a
        // trailing newline.
        if(imagePosition != 0 ) content.add(
            Content(
                type = DataType.text,
                stringValue = removeTagFinalContent.substring(middle, imagePosition) + "\n"
            )
        )
        content.add(
            Content(
                type = DataType.image,
                value = it.getDrawable(context)
            )
        )
        middle = imagePosition + it.length
    }
    // Any text after the last image is added without a newline. Nothing is added when the last
    // image ends the string.
    if (middle != removeTagFinalContent.length) content.add(
        Content(
            type = DataType.text,
            stringValue = removeTagFinalContent.substring(middle)
        )
    )
    return content
}
