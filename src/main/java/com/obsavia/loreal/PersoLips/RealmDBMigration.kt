/*
 * Upgrades an existing Realm file one schema version at a time, up to version 6, the schema
 * version set in PersoApp's configuration. Each block handles exactly one old version and then
 * advances a local counter, so a file at version 2 runs the steps for 2, 3, 4 and 5 in that order
 * within a single call. All changes go through the DynamicRealm schema using class and field names
 * as strings, so these strings must match the model classes.
 */
package com.obsavia.loreal.PersoLips

import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime
import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import java.util.Date

class RealmDBMigration: RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {

        val schema = realm.schema
        // A local var shadows the read-only parameter so that each step can advance it; newVersion
        // is never read, so the chain always runs through to the last step.
        var oldVersion = oldVersion

        // schema.get returns null when the class is absent; ?.apply then skips the change, but the
        // version still advances.
        if (oldVersion == 1L) {
            /* Add the new Field to table KnownDevice */
             schema.get("KnownDevice")?.apply {
                 // A REQUIRED field needs a value in every existing row, so transform fills them:
                 // every stored device becomes enabled for auto-connect and gets the migration
                 // time as its last connection.
                 addField(
                     "isEnableForAutoConnect",
                     Boolean::class.java,
                     FieldAttribute.REQUIRED
                 ).addField("lastConnectedAt", Date::class.java, FieldAttribute.REQUIRED)
                     .transform { obj ->
                         obj.setBoolean("isEnableForAutoConnect", true)
                         obj.setDate("lastConnectedAt", getCurrentDateTime())
                     }
            }
            oldVersion++
        }

        if (oldVersion == 2L) {
            /* Add the new Field to table UserInformation */
             schema.get("UserInformation")?.apply {
                 // Existing users get an empty phone number, which meets the REQUIRED constraint.
                 addField("phoneNumber", String::class.java, FieldAttribute.REQUIRED).transform {
                     it.setString("phoneNumber", "")
                 }
            }
            oldVersion++
        }

        if (oldVersion == 3L) {
            /* Set nameResId in table ShadeCollection from colorUniverse */
             schema.get("ShadeCollection")?.apply {
                 // Visits every ShadeCollection row; a colorUniverse missing from the list below,
                 // such as "blue", leaves nameResId unchanged.
                 transform {
                     val colorUniverse = it.getString("colorUniverse")
                     val nameResId = it.get<Long?>("nameResId")
                     // Rows with no colorUniverse count as favorites unless nameResId already
                     // holds 0: null with null gives Favorites_text, while null with 0 is left as
                     // it is.
                     if ((colorUniverse == null &&  (nameResId == null || nameResId != 0L)) /* Favorites */) {
                         it.setInt("nameResId", R.string.Favorites_text)
                     } else if (colorUniverse == "fuschia") {
                         it.setInt("nameResId", R.string.ColorUniverse_Pink_text)
                     } else if (colorUniverse == "orange") {
                         it.setInt("nameResId", R.string.ColorUniverse_Orange_text)
                     } else if (colorUniverse == "nude") {
                         it.setInt("nameResId", R.string.ColorUniverse_Nude_text)
                     } else if (colorUniverse == "red") {
                         it.setInt("nameResId", R.string.ColorUniverse_Red_text)
                     } else if (colorUniverse == "discovery1") {
                         it.setInt("nameResId", R.string.ColorUniverse_Discovery1_text)
                     } else if (colorUniverse == "discovery2") {
                         it.setInt("nameResId", R.string.ColorUniverse_Discovery2_text)
                     } else if (colorUniverse == "warmnude") {
                         it.setInt("nameResId", R.string.ColorUniverse_Warmnude_text)
                     } else if (colorUniverse == "coolnude") {
                         it.setInt("nameResId", R.string.ColorUniverse_Coolnude_text)
                     } else if (colorUniverse == "warmred") {
                         it.setInt("nameResId", R.string.ColorUniverse_Warmred_text)
                     }
                 }
            }
            oldVersion++
        }

        if (oldVersion == 4L) {
            /* Add the new Field to table KnownDevice */
             schema.get("KnownDevice")?.apply {
                 // Existing devices start with a dialog count of 0.
                 addField("connectionIssueDialogCount", Int::class.java, FieldAttribute.REQUIRED).transform {
                     it.setInt("connectionIssueDialogCount", 0)
                 }
            }
            oldVersion++
        }

        // Final step, with no increment after it: creates VideoTutorial with four REQUIRED string
        // fields plus two Boolean and two Int fields.
        if (oldVersion == 5L) {
            /* Create the new table VideoTutorial */
            schema.create("VideoTutorial").addField("title", String::class.java, FieldAttribute.REQUIRED)
                .addField("videoUri", String::class.java, FieldAttribute.REQUIRED)
                .addField("previewPortrait", String::class.java, FieldAttribute.REQUIRED)
                .addField("previewLandscape", String::class.java, FieldAttribute.REQUIRED)
                .addField("isTrending", Boolean::class.java)
                .addField("titleInInt", Int::class.java)
                .addField("contentInInt", Int::class.java)
                .addField("isRemote", Boolean::class.java)
        }
    }
}
