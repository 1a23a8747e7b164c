/*
 * Drives a RecyclerView of shade collections in which the first row turns into a strip of recently
 * used shades whenever the recent list is non-empty. setShadeList swaps both lists, and
 * getItemViewType picks each row's kind, which onCreateViewHolder maps to a layout and
 * onBindViewHolder to a bind method on the view holder. Each row gets its own nested adapter over
 * its shades and passes shade taps and long presses to the caller's callbacks, with the collection
 * id and whether the tap came from the recent row. Taps on rows, on view-all and on edit all share
 * one 600 ms debounce timestamp.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * ShadeClosetAdapter
 *
 * For handling types of shade closet
 * Recent Shade Types which are TYPE_RECENT
 * Shade Collection Types which are TYPE_SHADE_COLLECTION
 *
 **/
class ShadeClosetAdapter(private var shadeCollectionList: List<ShadeCollection> = listOf(), private var recentShadeList: List<Shade> = listOf(), private val onCollectionClick: (position: Int)->Unit,
                         private val onShadeClick: (shade: Shade, shadeCollectionId: Long, isRecentShade: Boolean) -> Unit, private val onShadeLongClick: (shade: Shade, itemPosition: Int, view: View) -> Unit,
                         private val onViewAllClick:(shadeCollection:ShadeCollection)->Unit, private val onEditClick:(shadeCollection:ShadeCollection)->Unit) : RecyclerView.Adapter<ShadeClosetAdapter.ShadeClosetViewHolder>() {

    /**
     * Replaces both lists and redraws every row, so row kinds are worked out again. For example,
     * an empty recent list turns row 0 back into a normal collection row.
     */
    fun setShadeList(collections: List<ShadeCollection>, recentShades: List<Shade>) {
        this.shadeCollectionList = collections
        this.recentShadeList = recentShades
        notifyDataSetChanged()
    }

    /**
     * The view type comes from getItemViewType, so only position 0 can get the recent layout.
     * Every other value gets the collection layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeClosetViewHolder {
        return when(viewType) {
            TYPE_RECENT -> ShadeClosetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shade_closet_recent, parent, false))
            else -> ShadeClosetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shade_closet_collection, parent, false))
        }
    }

    /**
     * The row count is only the number of collections, so the recent row adds no extra row. When
     * it shows, it takes the place of the first collection's row.
     */
    override fun getItemCount() = this.shadeCollectionList.size

    override fun onBindViewHolder(holder: ShadeClosetViewHolder, position: Int) {
        // On the recent row this first collection is not drawn. It only supplies the id passed
        // with taps on recent shades.
        val collection = shadeCollectionList[position]
        when(getItemViewType(position)) {
            TYPE_RECENT -> holder.bindRecentCollection(collection, recentShadeList)
            else -> {
                holder.bindCollection(collection)
                holder.itemView.findViewById<TextView>(R.id.button_view_all).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val currentTime = System.currentTimeMillis()
                        // lastClickTime is shared by all three listeners, so any accepted tap
                        // blocks the others for 600 ms. For example, with a tap accepted at 1000,
                        // one at 1400 is dropped and one at 1700 goes through.
                        if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                            return
                        }
                        lastClickTime = currentTime
                        onViewAllClick(collection)
                    }
                })
                // Both branches are needed because holders are recycled. Without show(), a holder
                // that once showed a collection with a nameResId would keep its edit button hidden
                // for every later collection.
                if(isSystemGeneratedCollection(collection)){
                    holder.itemView.findViewById<ImageButton>(R.id.iv_edit).hide()
                }else{
                    holder.itemView.findViewById<ImageButton>(R.id.iv_edit).show()
                }
                holder.itemView.findViewById<ImageButton>(R.id.iv_edit).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                            return
                        }
                        lastClickTime = currentTime
                        onEditClick(collection)
                    }
                })
            }
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return
                }
                lastClickTime = currentTime
                // position is the one captured at bind time. The callback receives that value, not
                // a position read when the tap happens.
                onCollectionClick(position)
            }
        })
    }

    /**
     * For view type of position
     */
    override fun getItemViewType(position: Int): Int {
        // If recent shade list is not empty and position is zero then returns view type recent
        return if(!recentShadeList.isNullOrEmpty() && position == 0) {
            TYPE_RECENT
        } else {
            TYPE_SHADE_COLLECTION
        }
    }

    private fun isSystemGeneratedCollection(sc: ShadeCollection): Boolean {
        return (sc.nameResId != null)
    }

    /**
     * Shade Closet ViewHolder
     */
    inner class ShadeClosetViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Binds shade closet recent collection
         *
         */
        internal fun bindRecentCollection(collection: ShadeCollection, shadeList: List<Shade>) {
            // The item position from the recent adapter is dropped for taps. Shade taps always
            // report isRecentShade as true with the first collection's id.
            val adapter = RecentShadeAdapter(shadeList, { shade, itemPosition -> onShadeClick(shade, collection.id, true) }, { shade, itemPosition, view -> onShadeLongClick(shade, itemPosition, view) })
            itemView.findViewById<RecyclerView>(R.id.shade_closet_recycler_recent).adapter = adapter
        }

        /**
         * Binds shade closet collection
         *
         */
        fun bindCollection(collection: ShadeCollection) {
            // Copying before reversing leaves collection.shadeList unchanged. The copy lists the
            // shades from the last entry of shadeList to the first.
            val list = ArrayList<Shade>()
            list.addAll(collection.shadeList)
            list.reverse()
            // The add-shade element is built but not placed in this list
            Shade.addShadeElement
            // At most six shades are shown. For example, nine shades show the first six of the
            // reversed copy, and the count still reads 9.
            val subList = if(list.size > 6) {
                    list.subList(0, 6)
                } else {
                    list
                }

            val adapter = ShadeClosetCollectionAdapter(subList, { shade, itemposition ->
                onShadeClick(shade, collection.id, false)
            }, { shade, itemPosition, view ->
                onShadeLongClick(shade, itemPosition, view)
            })

            itemView.findViewById<RecyclerView>(R.id.shade_closet_recycler_shades).adapter = adapter
            // The count uses the full list, not subList, so it can be larger than the number of
            // shades shown.
            itemView.findViewById<TextView>(R.id.shade_count).text = list.size.toString()
            itemView.findViewById<TextView>(R.id.collection_name).text = collection.getProperShadeCollectionName()
        }

    }

    /**
     * These ids are what getItemViewType returns and what onCreateViewHolder and onBindViewHolder
     * switch on. Any value other than TYPE_RECENT is treated as a collection row.
     */
    companion object{
        const val TYPE_RECENT = 1
        const val TYPE_SHADE_COLLECTION = 2
    }
}
