/*
 * Persists event payload strings as Realm rows and offers static helpers to save, update, delete,
 * list and unlock them, each opening the default Realm instance. An event with no id gets the
 * current maximum id plus one. The isLocked flag keeps a row out of getAllCBPEvents until
 * unlockAllEvents clears it.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CBPEvent(open var appEvent: String = "", open var isLocked: Boolean = false, @PrimaryKey open var id: Long? = null) : RealmObject() {

    companion object {

        fun saveInteraction(event: CBPEvent) {
            // With a stored maximum id of 7 the new event gets 8; an empty table yields 1.
            if (event.id == null) {
                event.id = getCurrentMaxId() + 1
            }
            val realm = Realm.getDefaultInstance()

            realm.executeTransactions {
                // insertOrUpdate replaces any row with the same id, so saving the same event twice
                // does not duplicate it.
                it.insertOrUpdate(event)
            }
        }

        fun updateEvent(event: CBPEvent) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransactions {
                it.insertOrUpdate(event)
            }
        }

        fun deleteCBPEvent(event: CBPEvent) {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // If no row has this id, nothing is deleted and the transaction still commits.
            val cycleDaysData = realm.where(CBPEvent::class.java).equalTo("id", event.id).findFirst()
            cycleDaysData?.deleteFromRealm()
            realm.commitTransaction()
            if(!realm.isClosed)
                realm.close()
        }

        fun getAllCBPEvents(): MutableList<CBPEvent> {
            val realm = Realm.getDefaultInstance()
            realm.beginTransaction()
            // The copies are detached from Realm, so the list stays readable after the instance is
            // closed; at most 50 unlocked events are returned.
            val cbpEvents = realm.copyFromRealm(realm.where(CBPEvent::class.java).equalTo("isLocked", false).limit(50).findAll())
            realm.commitTransaction()
            if(!realm.isClosed)
                realm.close()
            return cbpEvents
        }


        private fun getCurrentMaxId(): Long {
            val realm = Realm.getDefaultInstance()
            var id: Long = 0
            realm.executeTransactions {
                // max returns null on an empty table, which leaves the id at 0.
                if (it.where(CBPEvent::class.java).max("id") == null) {
                    id = 0
                } else
                    id = it.where(CBPEvent::class.java).max("id")!!.toLong()
            }
            return id
        }

        fun unlockAllEvents(){
            val realm = Realm.getDefaultInstance()
            realm.executeTransactions {
                val events = it.where(CBPEvent::class.java).equalTo("isLocked", true).findAll()
                for (event in events){
                    event.isLocked = false
                }
            }
        }
    }
}
