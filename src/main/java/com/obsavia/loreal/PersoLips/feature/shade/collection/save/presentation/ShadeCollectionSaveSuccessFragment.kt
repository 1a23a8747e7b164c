/*
 * Confirmation screen shown after a shade collection is saved. getInstance puts the collection id
 * into the arguments; setupUI looks the collection up by that id and shows its name in the success
 * message. The dismiss, close and new-collection buttons, and the back key, are forwarded to the
 * host through Callback. The host is picked up in onAttach and dropped in onDetach. All three
 * button listeners share one debounce timestamp, so a second tap soon after any of them is
 * ignored.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCollectionSaveSuccessFragment : BaseFragment() {
    interface Callback {
        fun onSuccessCloseClick()

        fun onSuccessNewShadeCollectionClick(collectionId: Long)
    }

    /**
     * Read lazily from the arguments on first use; when the argument is absent it falls back to
     * -1, which no lookup is expected to match.
     */
    private val collectionId: Long by lazy {
        requireArguments().getLong(EXTRA_COLLECTION_ID, -1L)
    }

    private var callback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_shade_collection_save_success,
            container,
            false
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements Callback receives events; otherwise callback stays null and
        // every button and back press does nothing.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    override fun onBackPressed(): Boolean {
        callback?.onSuccessCloseClick()
        // Returning true marks the back press as handled here, so the default back navigation does
        // not also run.
        return true
    }

    private fun setupUI() {
        val shadeCollection = ShadeCollection.getCollectionFromId(collectionId)
        // If no collection has this id, the message is still formatted, with an empty name.
        requireView().findViewById<TextView>(R.id.tv_shade_collection_save_success_created_message)
            .text = resources.getString(
            R.string.Collection_Name_Added_Success_text,
            shadeCollection?.getProperShadeCollectionName() ?: ""
        )
    }

    private fun setupListeners() {
        requireView().findViewById<TextView>(R.id.shade_collection_save_success_button_dismiss)
            .setOnClickListener {
                // Debounce: with lastClickTime at 1000 ms, a tap at 1400 ms gives 400 < 600 and is
                // dropped; a tap at 1700 ms passes and becomes the new lastClickTime.
                val now: Long = System.currentTimeMillis()
                if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                } else {
                    lastClickTime = now
                    callback?.onSuccessCloseClick()
                }
            }
        requireView().findViewById<TextView>(R.id.shade_collection_save_success_button_new_shade_collection)
            .setOnClickListener {
                val now: Long = System.currentTimeMillis()
                if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                } else {
                    lastClickTime = now
                    // Passes along the id of the collection just saved, the same value read from
                    // the arguments.
                    callback?.onSuccessNewShadeCollectionClick(collectionId)
                }
            }

        requireView().findViewById<ImageButton>(R.id.shade_collection_save_success_button_close)
            .setOnClickListener {
                val now: Long = System.currentTimeMillis()
                if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                } else {
                    lastClickTime = now
                    callback?.onSuccessCloseClick()
                }
            }
    }

    companion object {
        private const val EXTRA_COLLECTION_ID = "extra_collecion_id"
        /**
         * Creating the fragment through this method is what supplies the collection id; without
         * it, requireArguments throws when the id is first read.
         */
        fun getInstance(collectionId: Long): ShadeCollectionSaveSuccessFragment {
            return ShadeCollectionSaveSuccessFragment().apply {
                arguments = bundleOf(EXTRA_COLLECTION_ID to collectionId)
            }
        }
    }
}
