/*
 * Extension helpers that turn tagged resource text into styled Android text and handle other
 * string chores. Markup helpers use regexes and substringAfter/substringBefore to pull values out
 * of pseudo-tags such as link, list, tr and underline, or to strip those tags. toStringClickList
 * turns link strings into StringClick entries, and the changeSubStringToClickableAndBold overloads
 * then find those values in the stripped text and put font, click, size, bold and colour spans on
 * each match. Smaller helpers convert colours, hash or decrypt strings, and look up resource ids
 * by name.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.CustomTypefaceSpan
import com.obsavia.loreal.PersoLips.utils.EncryptionTools
import com.obsavia.loreal.PersoLips.utils.LinkType
import com.obsavia.loreal.PersoLips.utils.getString
import java.security.MessageDigest
import java.util.Base64

/**
 * Applies the spans to this builder in place, in list order. Each value is searched
 * case-insensitively from the end of the previous match, so repeated words map to successive
 * occurrences. The list must follow text order. Example: in "Help or Help" with values [Help,
 * Help], the spans cover 0..4 and then 8..12. Spans already set on earlier items stay if a later
 * item throws.
 */
fun SpannableStringBuilder.changeSubStringToClickableAndBold(
    context: Context,
    linkTagStrings: List<StringClick>,
    textColor: Int = Color.BLACK,
    textSize: Int = 14,
    callback: (StringClick) -> Unit
) {
    val boldFont = context.resources.getFont(R.font.itc_avant_garde_std_demi)
    try {
        if(linkTagStrings.isNotEmpty()){
            var lastIndexAt = 0
            for (linkTagString in linkTagStrings){
                // The search starts at lastIndexAt, not 0, so one occurrence is never used twice
                // by equal values.
                val indexOf = indexOf(linkTagString.value, lastIndexAt, true)
                if (indexOf == -1) continue
                lastIndexAt = indexOf + (linkTagString.value.length)
                setSpan(
                    CustomTypefaceSpan(linkTagString.value, boldFont), indexOf, lastIndexAt,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback(linkTagString)
                    }

                    // super applies ClickableSpan's default link colour and underline.
                    // changeUnderlineState runs afterwards so its changes to the paint win.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        context.changeUnderlineState(ds)
                    }
                }, indexOf, lastIndexAt, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The true flag reads textSize as dp rather than pixels.
                setSpan(
                    AbsoluteSizeSpan(textSize, true),
                    indexOf,
                    lastIndexAt,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOf,
                    lastIndexAt,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(textColor),
                    indexOf,
                    lastIndexAt,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }catch (e: Exception){
        Log.e("error", "exception : $e")
    }
}

/**
 * Same sequential matching as the builder overload, but it works on a new builder copied from this
 * string and returns it. If a value is missing, the exception is logged and the builder comes back
 * with the spans set before it.
 */
fun String.changeSubStringToClickableAndBold(
    context: Context,
    linkTagStrings: List<StringClick>,
    textColor: Int = Color.BLACK,
    textSize: Int = 14,
    callback: (StringClick) -> Unit
): SpannableStringBuilder {
    val boldFont = context.resources.getFont(R.font.itc_avant_garde_std_demi)
    val spannableString = SpannableStringBuilder(this)
    try{
        if (linkTagStrings.isNotEmpty()){
            var lastIndexAt = 0
            for (linkTagString in linkTagStrings){
                val indexOf = indexOf(linkTagString.value, lastIndexAt, true)
                if (indexOf == -1) continue
                lastIndexAt = indexOf + (linkTagString.value.length)
                spannableString.setSpan(
                    CustomTypefaceSpan(linkTagString.value, boldFont), indexOf, lastIndexAt,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        callback(linkTagString)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        context.changeUnderlineState(ds)
                    }
                }, indexOf, lastIndexAt, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    AbsoluteSizeSpan(textSize, true),
                    indexOf,
                    lastIndexAt,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOf,
                    lastIndexAt,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(textColor),
                    indexOf,
                    lastIndexAt,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }catch (e: Exception){
        Log.e("error", "exception : $e")
    }
    return spannableString
}

/**
 *  This function turns target string to bold
 */
fun String.changeSubStringToClickableAndBold(
    context: Context,
    subString: String,
    subString2: String? = null,
    callback: () -> Unit,
    callback2: (() -> Unit)? = null,
    isLinkInBlue: Boolean = false
): SpannableStringBuilder {
    // Links a single substring, plus an optional second one, through setSpansAsRequried. The
    // second is searched only after the end of the first, so it never lands on the first match.
    val spannableString = SpannableStringBuilder(this)
    val boldFont = context.resources.getFont(R.font.itc_avant_garde_std_demi)
    val subStringIndexOf = indexOf(subString, 0, true)

    //first link
    if (subStringIndexOf != -1) spannableString.setSpansAsRequried(
        context,
        subStringIndexOf,
        subString,
        boldFont,
        callback,
        isLinkInBlue
    )

    //second link
    subString2?.let{
        val subString2IndexOf = spannableString.indexOf(it,
            if (subStringIndexOf == -1) 0 else subStringIndexOf + subString.length, true)

        if (subString2IndexOf != -1) spannableString.setSpansAsRequried(
            context,
            subString2IndexOf,
            subString2,
            boldFont,
            callback2,
            isLinkInBlue
        )
    }
    return spannableString
}

/**
 * Puts a font, click, fixed 14dp size and bold span on [subStringIndexOf, subStringIndexOf +
 * subString.length). Blue text is added only when isLinkInBlue is set. A null callback leaves the
 * text clickable, but a click does nothing. The caller must pass an index where subString really
 * starts.
 */
fun SpannableStringBuilder.setSpansAsRequried(
    context: Context,
    subStringIndexOf: Int,
    subString: String,
    boldFont: Typeface,
    callback: (() -> Unit)? = null,
    isLinkInBlue: Boolean = false
) {
    setSpan(
        CustomTypefaceSpan(subString, boldFont), subStringIndexOf,
        subString.length + subStringIndexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            callback?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            context.changeUnderlineState(ds)
        }
    }, subStringIndexOf, subStringIndexOf + subString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpan(
        AbsoluteSizeSpan(14, true),
        subStringIndexOf,
        subStringIndexOf + subString.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    setSpan(
        StyleSpan(Typeface.BOLD),
        subStringIndexOf,
        subStringIndexOf + subString.length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )

    if (isLinkInBlue) {
        setSpan(
            ForegroundColorSpan(Color.BLUE),
            subStringIndexOf,
            subStringIndexOf + subString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Bolds the whole string with the demi font plus a bold style. An empty string gives spans of
 * length zero.
 */
fun String.changeFontAndToBold(context: Context): SpannableStringBuilder {
    val boldFont = context.resources.getFont(R.font.itc_avant_garde_std_demi)
    val spannableString = SpannableStringBuilder(this)
    spannableString.setSpan(
        CustomTypefaceSpan(this, boldFont),
        0,
        this.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return  spannableString
}

/**
 * Gives the text of the first link element. Example: "a <link>b</link> c" gives "b". With no tags
 * the whole string comes back, because substringAfter/substringBefore return the receiver when the
 * delimiter is missing.
 */
fun String.getValueBetweenLinkTags() =
    substringAfter("<link>").substringBefore("</link>")

/**
 * Matches a whole element for tag name this, attributes and body included. [\s\S] lets the lazy
 * body cross line breaks. Example: "image" matches "<image src=x>\n</image>".
 */
fun String.getTagRegexStringForValue() = "<$this(.*?)>[\\s\\S]*?</$this>".toRegex()

/**
 * Matches a bare opening or closing tag, such as "<bold>" or "</bold>", but not one with
 * attributes.
 */
fun String.getTagRegex() = "</?$this>".toRegex()

fun String.getTagWithPropertyRegex() = "</?$this(.*?)>".toRegex()

/**
 * Strips opening and closing tags of the given name, with any attributes, and keeps their content.
 * Example: "<link type=a>Help</link>" gives "Help".
 */
fun String.removeTag(tag: String) = tag.getTagWithPropertyRegex().replace(this,"")

fun String.removeLinkTags() = replace("<link>", "").replace("</link>", "")

/**
 * Lazily removes every "<...>" run, so only the text between tags is left.
 */
fun String.removeAllTags() = replace("<(.*?)>".toRegex(), "")

fun String.removeImageTags() = "image".getTagRegexStringForValue().replace(this, "")

/**
 * Lower-cases each space-separated word, then upper-cases its first letter. Empty pieces from
 * double spaces are kept, so the spacing survives the join.
 */
fun String.capitalizeWords(): String {
    val split = split(" ")
    val capitalizedWords : MutableList<String> = mutableListOf()
    for (word in split) {
        capitalizedWords.add(word.toLowerCase().capitalize())
    }
    return capitalizedWords.joinToString(" ")
}

fun String.getValueBetweenTrTags() =
    substringAfter("<tr>").substringBefore("</tr>")

/**
 * Text before the first "<list " opening. With no list, the whole string is returned.
 */
fun String.getValueBeforeList() = substringBefore("<list ")

fun String.getValueAfterList() = substringAfter("</list>")

/**
 * Returns the attributes of the first list tag. Example: "<list type=a>" gives "type=a".
 */
fun String.getValueBetweenListTag() =
    substringAfter("<list ").substringBefore(">")

fun String.getValueOfListItemTag() = substringAfter("<listItem").substringBefore(">")

fun String.getValueOfSubListItemTag() = substringAfter("<subList").substringBefore(">")

fun String.getValueBetweenListItemTag() = substringAfter("<listItem>").substringBefore("</listItem>")

/**
 * Splits text that holds several list elements into chunks. Fewer than two "/list>" markers return
 * the string whole. Otherwise split with limit = index gives index pieces, the last one holding
 * the rest. Example: "A<list>x</list>B<list>y</list>C" has index 2, so it yields "A<list>x</list>"
 * and "B<list>y</list>C".
 */
fun String.divideTextInListElements(): List<String> {
    val split: MutableList<String> = mutableListOf()
    val index = this.split("/list>").dropLastWhile { it.isEmpty() }.lastIndex
    if (index < 2) {
        split.add(this)
    } else {
        val splittedString = this.split("/list>", limit = index)
        splittedString.forEach {
            var mutableIt = it
            // split removes the delimiter, so a piece that ends in "<" had a closing tag cut off,
            // and it is put back here.
            if (it.endsWith("<")) {
                mutableIt += "/list>"
            }
            split.add(mutableIt)
        }
    }
    return split
}

fun String.getValueBetweenUnderlineTags() =
    substringAfter("<underline>").substringBefore("</underline>")

/**
 * Parses "#RRGGBB" by skipping the first character and reading three pairs of hex digits. Example:
 * "#FF8800" gives [255, 136, 0]. A string shorter than seven characters gives an empty list.
 */
fun String.convertToRGB(): List<Int> {
    val listColor : MutableList<Int> = mutableListOf()
    try {
        listColor.add(substring(1,3).toInt(16))
        listColor.add(substring(3,5).toInt(16))
        listColor.add(substring(5,7).toInt(16))
    }catch (exception: java.lang.StringIndexOutOfBoundsException){
        return listOf()
    }
    return listColor
}

/**
 * Removes only the space character, not tabs or newlines.
 */
fun String.removeAllSpaces() = replace(" ","")

/**
 * Hashes this string with a fixed salt appended, then writes each digest byte as two lowercase hex
 * digits. SHA-256 therefore gives 64 characters. Any other type must be an algorithm name known to
 * MessageDigest.getInstance.
 */
fun String.toShaHashString(type: String = "SHA-256"): String {
    var hashString = ""
    val md = MessageDigest.getInstance(type)
    val digest = md.digest((this + "HASH_SALT_PLACEHOLDER").toByteArray())
    for (byte in digest) {
        hashString += String.format("%02x", byte)
    }
    return hashString
}

/**
 * Searches both values from index 0, each on its own, and links only those that are found (index
 * != -1). Unlike the sequential overloads, value2 may match text before value1.
 */
fun String.changeTwoStringClickableAndBold(
    context: Context,
    value1: String,
    value2: String,
    callbackValue1: () -> Unit,
    callbackValue2: () -> Unit
): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder(this)
    val boldFont = context.resources.getFont(R.font.itc_avant_garde_std_demi)
    val subString1IndexOf = indexOf(value1, 0, true)
    val subString2IndexOf = indexOf(value2, 0, true)
    if (subString1IndexOf != (-1)) {
        spannableString.setSpan(
            CustomTypefaceSpan(value1, boldFont), subString1IndexOf,
                subString1IndexOf+value1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callbackValue1()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context.changeUnderlineState(ds)
            }
        }, subString1IndexOf, subString1IndexOf + value1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            subString1IndexOf,
            subString1IndexOf + value1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
    if (subString2IndexOf != (-1)) {
        spannableString.setSpan(
            CustomTypefaceSpan(value2, boldFont), subString2IndexOf,
            subString2IndexOf+value2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                callbackValue2()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context.changeUnderlineState(ds)
            }
        }, subString2IndexOf, subString2IndexOf + value2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            subString2IndexOf,
            subString2IndexOf + value2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}

/**
 * Looks up a string resource id by name in the app package. getIdentifier returns 0 when no
 * resource has that name.
 */
fun String.getResource(context: Context) = context.resources.getIdentifier(this,
    "string", context.packageName)

fun String.getDrawable(context: Context) = context.resources.getIdentifier(this,
    "drawable", context.packageName)

/**
 * False for null or empty input. Otherwise every character must be a digit, so "12" passes while
 * "-1" and "1.5" fail.
 */
fun String?.isNumber() = !isNullOrEmpty() && all { it.isDigit()}

/**
 * Maps each link string to a StringClick, using the first keyword found in the text after "type=".
 * The order of checks matters because the first match wins. The label is the string with its link
 * tags removed. Strings with no known keyword are dropped, so the result can be shorter than the
 * input.
 */
fun List<String>.toStringClickList(context: Context): List<StringClick>{
    val stringClickList: MutableList<StringClick> = mutableListOf()
    forEach { linkString ->
        val value = linkString.substringAfter("type=")
        if (value.contains("open_user_manual")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.OPEN_UM))
        } else if (value.contains("open_trouble_shoot")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.OPEN_TS))
        } else if (value.contains("home_tour")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.HOME_TOUR))
        } else if (value.contains("shade_tour")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.SHADE_TOUR))
        } else if (value.contains("customer_care_link")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.CONTACT_SUPPORT))
        } else if (value.contains("trouble_link")){
            // For help items, the name after "value=" (up to ">") is looked up as a string
            // resource. An unknown name yields id 0.
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.HELP_ITEM,
            value.substringAfter("value=").substringBefore(">").getResource(context)))
        }  else if (value.contains("phone_number")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.PHONE_NUMBER))
        } else if (value.contains("privacy_policy")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.PRIVACY_POLICY))
        } else if (value.contains("terms_of_use")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.TERMS_OF_USE))
        } else if (value.contains("legal_note")){
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.LEGAL_NOTE))
        } else if(value.contains("color_articles")) {
            stringClickList.add(StringClick(linkString.removeTag("link"), LinkType.COLOR_ARTICLES))
        }

    }
    return  stringClickList
}

/**
 * Counts the td cells in the first table row. Example: "<tr><td>a</td><td>b</td></tr>" gives 2.
 */
fun String.getRows() = getValueBetweenTrTags().countMatches("<td>")

/**
 * Flattens a table into a cell list in row order. Example:
 * "<table><tr><td>a</td><td>b</td></tr></table>" becomes "a</td>b</td>", which splits into [a, b,
 * ""].
 */
fun String.createTable(): MutableList<String> {
    val createTable = removeTag("table")
        .removeTag("tr")
        .replace("<td>","")
        .split("</td>").toMutableList()
    // Drops the piece after the last </td>. split always returns at least one element, so removeAt
    // always has something to remove.
    createTable.removeAt(createTable.lastIndex)
    return createTable
}

/**
 * Counts occurrences as the number of pieces minus one, after trailing empty pieces are dropped.
 * Example: "<td>a</td><td>b</td>" split on "<td>" gives ["", "a</td>", "b</td>"], so the result is
 * 2.
 */
private fun String.countMatches(s: String): Int {
    var count = 0
    split(s).dropLastWhile { it.isEmpty() }.forEach { _ ->
        count++
    }
    return count -1
}

/**
 * One bold tag anywhere bolds the whole text once the tags are removed. It does not bold only the
 * tagged part.
 */
fun String.makeItBoldIfRequired(context: Context): SpannableStringBuilder{
    return if (this.contains("<bold>".toRegex())){
        this.removeTag("bold").changeFontAndToBold(context)
    }else{
        SpannableStringBuilder(this)
    }
}

/**
 * Handles only the first underline element. Its inner text is searched case-insensitively in the
 * tag-free string and the first hit is underlined, which can be an earlier identical word.
 * Example: "Read <underline>terms</underline>" becomes "Read terms" with 5..10 underlined.
 */
fun String.makeItUnderlinedIfRequired(): SpannableStringBuilder{
    return if (this.contains("<underline>".toRegex())){
        val valueBetweenUnderlineTags = this.getValueBetweenUnderlineTags()
        val removeTag = this.removeTag("underline")
        val indexOf = removeTag.indexOf(valueBetweenUnderlineTags, 0, true)
        val spannableStringBuilder = SpannableStringBuilder(removeTag)
            if (indexOf >= 0) {
                spannableStringBuilder.setSpan(
                    UnderlineSpan(), indexOf,
                    indexOf + valueBetweenUnderlineTags.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        spannableStringBuilder
    }else{
        SpannableStringBuilder(this)
    }
}

/**
 * Loads the string resource with getString, then replaces every occurrence of oldValue1 and, when
 * oldValue2 is given, of oldValue2.
 */
fun replaceEachOccurence(stringValue: Int, oldValue1: String, newValue1 : String, oldValue2: String? = null, newValue2: String? = null): String {
    return if(oldValue2 == null){
        getString(stringValue).replace(oldValue1, newValue1)
    } else {
        getString(stringValue).replace(oldValue1, newValue1).replace(oldValue2, newValue2.toString())
    }
}

/**
 * Like replaceEachOccurence, but only the first occurrence of each placeholder is replaced.
 */
fun replaceFirstOccurence(stringValue: Int, oldValue1: String, newValue1 : String, oldValue2: String? = null, newValue2: String? = null): String {
    return if(oldValue2 == null){
        getString(stringValue).replaceFirst(oldValue1, newValue1)
    } else {
        getString(stringValue).replaceFirst(oldValue1, newValue1).replaceFirst(oldValue2, newValue2.toString())
    }
}

/**
 * Decodes standard Base64 to bytes before handing them to EncryptionTools.decrypt. The decoder
 * throws IllegalArgumentException on text that is not valid Base64.
 */
fun String.decrypt():String{
    val decodedStringAsBytes = Base64.getDecoder().decode(this)
    return EncryptionTools.decrypt(decodedStringAsBytes)
}
