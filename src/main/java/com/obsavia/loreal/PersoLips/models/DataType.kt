/*
 * Lists the kinds of data a Content item carries, such as text, image, list or table.
 */
package com.obsavia.loreal.PersoLips.models

enum class DataType {
    text, image, list, textImage, table, hasList
}
